/*
 * Image span that draws through its own BorderedBitmapDrawable instead of the drawable passed to
 * the constructor; that drawable shows a bordered placeholder until setBitmap supplies the image.
 */
package com.torlevio.forumreader.post.span;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class BorderedImageSpan extends ImageSpan {

	BorderedBitmapDrawable drawable;
	Rect bounds = new Rect();
	Paint borderPaint = new Paint();


	public BorderedImageSpan(Drawable drawable, String source) {
		super(drawable, source);

		borderPaint.setColor(Color.BLACK);
		borderPaint.setStrokeWidth(1.0f);
		borderPaint.setStyle(Paint.Style.STROKE);

		this.drawable = new BorderedBitmapDrawable(this);
		// Placeholder size before any bitmap arrives; setBitmap replaces these bounds.
		this.drawable.setBounds(0, 0, 52, 52);
	}

	public void setBitmap(Bitmap b, Resources res) {
		drawable.setBitmap(b, res);
	}

	@Override
	public Drawable getDrawable() {
		return drawable;
	}
}
