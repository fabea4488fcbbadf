/*
 * Fixed-size square tile that shows either a bitmap background or one white, bold, monospace
 * character on a color chosen by UiUtils.colorAt. Its size is 50 dp, converted to pixels once in
 * the constructor, and onMeasure reports that size whatever the parent's constraints.
 */
package com.torlevio.forumreader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.torlevio.forumreader.util.UiUtils;

public class IconView extends TextView {

	/**
	 * Starts in dp; applyStyle overwrites both sizes with pixels.
	 */
	int height = 50;
	int width = 50;

	public IconView(Context context) {
		this(context, null);
	}

	public IconView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyStyle(context);
	}

	/**
	 * Returns the first letter or digit, else the first character: "#42" gives '4' and "--" gives
	 * '-'. The text must be non-empty.
	 */
	private char pickIconChar(String text) {
		//Iterate over each letter and check if its a letter or digit 
		for (int i = 0; i < text.length(); i++)
			if (Character.isLetterOrDigit(text.charAt(i)))
				return text.charAt(i);

		return text.charAt(0);
	}

	private void applyStyle(Context context) {
		this.setTextColor(Color.WHITE);
		this.setGravity(Gravity.CENTER);
		this.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);

		height = UiUtils.dpToPx(height, context);
		width = UiUtils.dpToPx(width, context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(width, height);
	}

	public void setIconBitmap(Bitmap bitmap) {
		final BitmapDrawable icon = new BitmapDrawable(getResources(), bitmap); 
		// Clearing the text keeps an earlier letter from drawing over the bitmap.
		this.setText("");
		this.setBackgroundDrawable(icon);
	}

	/**
	 * Sets the icon text whose background color is determined by its first
	 * letter or digit
	 */
	public void setIconText(String text) {
		// Null or empty text leaves the current icon unchanged.
		if (text != null && text.length() > 0) {
			char iconLetter = pickIconChar(text);
			this.setBackgroundColor(UiUtils.colorAt(iconLetter));
			this.setText("" + iconLetter);
		}
	}

}
