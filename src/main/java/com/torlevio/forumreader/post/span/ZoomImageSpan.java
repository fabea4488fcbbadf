package com.torlevio.forumreader.post.span;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torlevio.forumreader.activity.ViewImageActivity;

/**
 * Makes a post's image tappable: a tap shows the image's source in ViewImageActivity.
 */
public class ZoomImageSpan extends ClickableSpan {

	String source;

	public ZoomImageSpan(String source) {
		this.source = source;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(widget.getContext(), ViewImageActivity.class);
		intent.putExtra("Url", source);
		widget.getContext().startActivity(intent);
	}
}
