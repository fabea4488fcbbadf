package com.torlevio.forumreader.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that a pinch zooms (ZoomScaleListener) and a drag moves (ZoomTouchListener). The
 * image is fitted and centred whenever the view is measured; saveScale then runs from minScale
 * to maxScale over that fit.
 */
public class ZoomImageView extends ImageView {

	Matrix matrix = new Matrix();

	float[] matrixValues = new float[9];

	// 0 none, 1 drag, 2 zoom
	int mode = 0;

	PointF last = new PointF();

	PointF start = new PointF();

	float minScale = 1f;

	float maxScale = 4f;

	float saveScale = 1f;

	float viewWidth, viewHeight;

	float origWidth, origHeight;

	float redundantXSpace, redundantYSpace;

	float maxTranslateX, maxTranslateY;

	ScaleGestureDetector scaleDetector;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ZoomTouchListener(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float bitmapWidth = drawable.getIntrinsicWidth();
		float bitmapHeight = drawable.getIntrinsicHeight();
		// fit the whole image into the view and centre it
		float scale = Math.min(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
		matrix.setScale(scale, scale);
		saveScale = 1f;
		redundantXSpace = (viewWidth - scale * bitmapWidth) / 2;
		redundantYSpace = (viewHeight - scale * bitmapHeight) / 2;
		matrix.postTranslate(redundantXSpace, redundantYSpace);
		origWidth = viewWidth - 2 * redundantXSpace;
		origHeight = viewHeight - 2 * redundantYSpace;
		maxTranslateX = 0;
		maxTranslateY = 0;
		setImageMatrix(matrix);
	}
}
