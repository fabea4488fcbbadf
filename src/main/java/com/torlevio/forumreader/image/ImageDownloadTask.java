/*
 * Runs one image load off the UI thread. doInBackground passes the first string parameter to
 * ImageManager.getBitmap, and onPostExecute hands the result to the callback on the UI thread
 * along with the tag.
 */
package com.torlevio.forumreader.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class ImageDownloadTask extends AsyncTask {
	private final ImageCallback listener;
	private String imageUrl;
	private Object tag;

	public ImageDownloadTask(Object tag, ImageCallback callback) {
		this.listener = callback;
		this.tag = tag;
	}

	protected Bitmap downloadBitmap(String... params) {
		imageUrl = params[0];
		Bitmap result = null;
		try {
			result = ImageManager.getInstance().getBitmap(imageUrl);
		} catch (Throwable e) {
		}
		return result;
	}

	/**
	 * onImageError fires only for a null result, meaning getBitmap threw or returned null.
	 */
	protected void deliverResult(Bitmap result) {
		if (listener != null) {
			if (result != null) {
				listener.onImageLoaded(imageUrl, result, tag);
			} else {
				listener.onImageError(imageUrl, tag, "Error downloading image");
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return downloadBitmap((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((Bitmap) result);

	}
}
