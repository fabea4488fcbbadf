/*
 * Marks quoted text by filling a rounded rectangle behind each of its lines and indenting the text
 * by 4 pixels.
 */
package com.torlevio.forumreader.post.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.text.Layout;
import android.text.ParcelableSpan;
import android.text.style.LeadingMarginSpan;

public class CustomQuoteSpan implements ParcelableSpan ,LeadingMarginSpan  {
	private final int quoteColor;

	public CustomQuoteSpan() {
		quoteColor = 0x7fc0c0c0;
	}

	public CustomQuoteSpan(int color) {
		this();
	}

    @Override
    public int describeContents() { return 0; }
	
    @Override
	public void drawLeadingMargin(Canvas c, Paint p, int x, int dir,
			int top, int baseline, int bottom, CharSequence text, int start,
			int end, boolean first, Layout layout) {
		 // The Paint is shared with the text drawing, so its style and color are saved here and
		 // restored below; otherwise the text would be drawn with the quote fill.
		 Paint.Style style = p.getStyle();
         int color = p.getColor();

         p.setStyle(Paint.Style.FILL);
         p.setColor(quoteColor);
         // The rectangle runs from the margin start x across the full canvas width and from the
         // line's top to its bottom, with corner radius 3.
         c.drawRoundRect(new RectF(x, top, x + c.getWidth(), bottom), 3, 3, p);

         p.setStyle(style);
         p.setColor(color);
	}

	@Override
	public int getLeadingMargin(boolean arg0) {
		return 4;
	}

	@Override
	public int getSpanTypeId() {
		return 9;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        // Only the color is written.
        dest.writeInt(quoteColor);
		
	}
	


	public int getSpanTypeIdInternal() {
		return getSpanTypeId();
	}

	public void writeToParcelInternal(Parcel dest, int flags) {
		writeToParcel(dest, flags);
	}
}
