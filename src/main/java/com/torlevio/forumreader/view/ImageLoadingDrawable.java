/*
 * Drawable that shows a shared placeholder bitmap until an image loader calls back with the real
 * bitmap, then switches to that bitmap and invalidates itself so its host redraws. Drawing, size,
 * opacity, alpha and color filter all go to whichever drawable is current, so the reported size
 * changes from the placeholder's to the image's once loading succeeds.
 */
package com.torlevio.forumreader.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.torlevio.forumreader.DrawableResources;
import com.torlevio.forumreader.image.ImageCallback;

public class ImageLoadingDrawable extends Drawable implements ImageCallback {
	/**
	 * Decoded lazily on first use and shared by every instance, using the Resources passed to the
	 * first instance created.
	 */
	private static BitmapDrawable placeholder = null;
	
	String url;
	Drawable drawable;
	Resources resources;
	
	public ImageLoadingDrawable(Resources resources, String url) {
		this.url = url;
		this.drawable = loadPlaceholder(resources);
		this.resources = resources;
	}

	private Drawable loadPlaceholder(Resources resources) {
		if (placeholder == null) {
			Bitmap bmp = BitmapFactory.decodeResource(resources, DrawableResources.ic_unknown);
			placeholder = new BitmapDrawable(resources, bmp);
			placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
		} 
		
		return placeholder;
	}
	
	@Override
	public void onImageLoaded(String imgUrl, Bitmap bitmap, Object token) {
		// Bounds are set to the bitmap's intrinsic size, so the image draws at its own size from
		// the top-left corner.
		this.drawable = new BitmapDrawable(resources, bitmap);
		this.drawable.setBounds(0, 0, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
		invalidateSelf();
	}

	/**
	 * A failed load leaves the current drawable, normally the placeholder, on screen.
	 */
	@Override
	public void onImageError(String imgUrl, Object token, String error) {
		//ignore error
	}
	
	@Override
	public void draw(Canvas canvas) {
		drawable.draw(canvas);
	}

	@Override
	public int getIntrinsicHeight() {
		return drawable.getIntrinsicHeight();
	}

	@Override
	public int getIntrinsicWidth() {
		return drawable.getIntrinsicWidth();
	}

	@Override
	public int getOpacity() {
		return drawable.getOpacity();
	}

	@Override
	public void setAlpha(int alpha) {
		// Before the image arrives this changes the shared placeholder object, and so every
		// instance still showing it.
		drawable.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		drawable.setColorFilter(cf);
	}
}
