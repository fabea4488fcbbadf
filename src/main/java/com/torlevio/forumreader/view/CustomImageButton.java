/*
 * Image button that tints its icon when disabled and removes the tint when enabled.
 */
package com.torlevio.forumreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class CustomImageButton extends ImageButton {

	public CustomImageButton(Context context) {
		super(context);
		
	}

	public CustomImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		if(enabled) {
			// A null filter drops any earlier tint, so re-enabling restores the icon's own colors.
			setColorFilter(null);
		}
		else {
			//Fade the icon with a translucent white tint
			setColorFilter(0xbfffffff); 
		}
	}
}
