/*
 * Link span with no URL whose clicks do nothing.
 */
package com.torlevio.forumreader.post.span;

import android.text.style.URLSpan;
import android.view.View;

public class CustomURLSpan extends URLSpan {

	// Clicks are ignored
	@Override
	public void onClick(View view) {
	}

	protected CustomURLSpan() {
		// The String cast selects URLSpan's String constructor.
		super((String) null);
	}

}
