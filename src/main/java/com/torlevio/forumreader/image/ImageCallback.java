package com.torlevio.forumreader.image;

import android.graphics.Bitmap;

/**
 * Results of ImageDownloadTask arrive here on the UI thread.
 */
public interface ImageCallback {
	/**
	 * Called with the loaded bitmap for imageUrl and the tag given when the load was requested.
	*/
	public void onImageLoaded(String imageUrl, Bitmap imageBitmap,Object tag);
	/**
	 * Error caused while downloading the image will be reported using this callback.
	*/
	public void onImageError(String imageUrl, Object tag,String errorMessage);
}
