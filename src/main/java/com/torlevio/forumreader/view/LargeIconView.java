/*
 * IconView variant that keeps the inherited styling and setters but measures at a fixed 150 by
 * 150.
 */
package com.torlevio.forumreader.view;

import android.content.Context;
import android.util.AttributeSet;

public class LargeIconView extends IconView {

	public LargeIconView(Context context) {
		super(context);
		
	}

	public LargeIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LargeIconView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// These are raw pixels, not dp, so the size on screen varies with density.
		setMeasuredDimension(150,150);
	}
}
