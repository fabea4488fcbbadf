/*
 * Text span that fetches its drawable from the ImageManager cache by key on every getDrawable call
 * and sizes it to its intrinsic dimensions.
 */
package com.torlevio.forumreader.post.span;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.torlevio.forumreader.image.ImageManager;

public class CachedImageSpan extends DynamicDrawableSpan {

	String cacheKey = null;

	@Override
	public Drawable getDrawable() {
		// The cached entry must be a BitmapDrawable, and setCacheKey must be called first because
		// the key starts as null.
		BitmapDrawable d = (BitmapDrawable) ImageManager.getInstance()
				.getDrawableById(cacheKey);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return d;
	}

	public void setCacheKey(String key) {
		this.cacheKey = key;
	}
}
