/*
 * Draws an image inside a one-pixel border for BorderedImageSpan, and draws only the border while
 * no bitmap is set. It owns no Rect or Paint: each draw copies its bounds into the span's shared
 * bounds Rect and strokes with the span's borderPaint.
 */
package com.torlevio.forumreader.post.span;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class BorderedBitmapDrawable extends Drawable {
	final BorderedImageSpan owner;
	Bitmap bitmap;
	Rect bitmapBounds;
	int scaledWidth;
	int scaledHeight;

	BorderedBitmapDrawable(BorderedImageSpan owner) {
		this.owner = owner;
	}

	void setBitmap(Bitmap b, Resources res) {
		int density = res.getDisplayMetrics().densityDpi;

		scaledWidth = b.getScaledWidth(density);
		scaledHeight = b.getScaledHeight(density);

		bitmapBounds = new Rect(0, 0, b.getWidth(), b.getHeight());
		// Adds 2 pixels per side for the border: a 100x80 bitmap at display density gets bounds
		// 104x84, the stroke runs at inset 1, and the bitmap fills (2,2)-(102,82).
		setBounds(0, 0, scaledWidth + 4, scaledHeight + 4);
		bitmap = b;
	}

	@Override
	public void draw(Canvas canvas) {
		copyBounds(owner.bounds);

		if (bitmap != null) {
			owner.bounds.inset(1, 1);
			canvas.drawRect(owner.bounds, owner.borderPaint);
			owner.bounds.inset(1, 1);
			canvas.drawBitmap(bitmap, bitmapBounds, owner.bounds, null);
		} else {
			owner.bounds.inset(1, 1);
			canvas.drawRect(owner.bounds, owner.borderPaint);
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
