/*
 * Sizing helpers for image decoding. One picks a power-free sample factor from decoded bounds. The
 * other returns the default display size scaled by a ratio.
 */
package com.torlevio.forumreader.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class BitmapUtils {
    /**
     * Example: 1000x800 into 300x300 gives ratios 3 and 3, so 3. Then 1000/3 = 333 > 300 bumps it
     * to 4. Rounding can leave the width or the height too large, hence the extra step.
     */
    public static int calculateSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // When the image already fits both bounds, the factor stays 1 and the check below does not
        // bump it.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        // Integer division, as the decoder effectively shrinks by the factor.
        if (width / inSampleSize > reqWidth || height / inSampleSize > reqHeight) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    public static Point getScreenSize(final Context context, double ratio) {
        // A negative ratio becomes 1. A ratio of 0.5 turns 1080x1920 into 540x960, and the int
        // cast drops any fraction.
        if (ratio < 0) ratio = 1;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        size.x = (int) (display.getWidth() * ratio);
        size.y = (int) (display.getHeight() * ratio);
        return size;
    }
}
