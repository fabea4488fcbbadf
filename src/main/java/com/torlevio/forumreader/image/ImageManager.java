/*
 * Process-wide image loader, created once by init and reached through getInstance. getBitmap looks
 * a URL up in ImageCache under a key from hashKey. On a miss it holds a per-key lock and checks
 * again, then fetchBitmap downloads the image to a temporary file, decodes it downsampled and
 * renames it to the key name so ImageCache finds it later. Failed loads return placeholderBitmap
 * instead of null.
 */
package com.torlevio.forumreader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.torlevio.forumreader.DrawableResources;
import com.torlevio.forumreader.util.BitmapUtils;
import com.torlevio.forumreader.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class ImageManager {

	/**
	 * Returned by fetchBitmap for any failed download or decode.
	 */
	public Bitmap placeholderBitmap = null;
	public Drawable placeholderDrawable = null;

	private File cacheDir;
	private Point thumbSize;
	private Context context;
	private ImageCache diskCache;
	/**
	 * Maps cache keys to lock objects; it is read and written only while holding this
	 * ImageManager's monitor.
	 */
	private HashMap pendingLocks = new HashMap();
	private static ImageManager instance;

	private ImageManager(Context context) {
		this.context = context;
		cacheDir = StorageUtils.getImagesDir(context);
		diskCache = new ImageCache(context, cacheDir);
		thumbSize = BitmapUtils.getScreenSize(context, 0.5);
		placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableResources.ic_unknown);
		placeholderDrawable = context.getResources().getDrawable(DrawableResources.smiley_smile);
	}

	public static ImageManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException("ImageManager is not initialized");
		}
		return instance;
	}

	/**
	 * Only the first call creates the instance; contexts passed later are ignored.
	 */
	public static synchronized void init(Context context) {
		if (instance == null) {
			instance = new ImageManager(context);
		}
	}

	/**
	 * The key is the hex of hashCode followed by the decimal length. For "abc" the hash 96354
	 * gives "17862" plus "3", so the key is "178623".
	 */
	private String hashKey(String originalKey) {
		return Integer.toHexString(originalKey.hashCode()) + originalKey.length();
	}

	// One lock object per key, so the same image is not fetched twice at once
	private synchronized Object getLock(String imageUrl) {
		Object lockObject = pendingLocks.get(imageUrl);
		if (lockObject == null) {
			lockObject = new Object();
			pendingLocks.put(imageUrl, lockObject);
		}
		return lockObject;
	}

	/**
	 * Returns at once; the result arrives through callback, with state passed back as its tag.
	 */
	public void loadAsync(String imageUrl, ImageCallback callback, Object state) {
		new ImageDownloadTask(state, callback).execute(new String[] { imageUrl });
	}

	/**
	 * Goes through getCachedBitmap, so a file on disk is decoded and pulled into memory just to
	 * answer.
	 */
	public boolean hasCached(String imageUrl) {
		return diskCache.getCachedBitmap(hashKey(imageUrl)) != null;
	}

	/**
	 * Writes the body to outputFile only for a 2xx status and returns true after the copy. Other
	 * statuses give false, and so does any exception, after its stack trace is printed. The
	 * finally block closes whichever streams were opened.
	 */
	public boolean downloadTo(String imageUrl, File outputFile) {
		InputStream input = null;
		OutputStream output = null;
		try {

			URL url = new URL(imageUrl);
			HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setConnectTimeout(45000);
			httpConnection.setReadTimeout(30000);
			// This static call turns on redirect following for every HttpURLConnection in the
			// process, not just this one.
			HttpURLConnection.setFollowRedirects(true);
			httpConnection.setInstanceFollowRedirects(true);
			httpConnection.setDoInput(true);
			httpConnection.connect();
			input = httpConnection.getInputStream();
			int response = httpConnection.getResponseCode();
			if (response >= 200 && response <= 299) {
				byte[] buffer = new byte[4096];
				int len;
				output = new FileOutputStream(outputFile);
				while ((len = input.read(buffer)) != -1) {
					output.write(buffer, 0, len);
				}
				output.close();
				return true;
			} else {
				return false;
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception closeEx) {
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (Exception closeEx) {
				}
			}
		}
		return false;
	}

	public File cacheFileFor(String imageUri) {
		return new File(cacheDir, hashKey(imageUri));
	}

	public Drawable getDrawableById(String drawableId) {
		if ((drawableId != null) && (drawableId.length() > 0)) {
			try {
				int id = Integer.parseInt(drawableId);
				return context.getResources().getDrawable(id);
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return placeholderDrawable;
	}

	/**
	 * Double-checked load: the first lookup is unlocked and the second runs under the per-key
	 * lock, so concurrent callers for one URL wait for a single download instead of starting their
	 * own. A placeholder returned by fetchBitmap is also stored in memory under the key.
	 */
	public Bitmap getBitmap(String imageUrl) {
		String imageKey = hashKey(imageUrl);
		Bitmap cached = diskCache.getCachedBitmap(imageKey);
		if (cached == null) {
			synchronized (getLock(imageKey)) {
				try {
					cached = diskCache.getCachedBitmap(imageKey);
					if (cached == null) {
						cached = fetchBitmap(imageUrl);
						diskCache.putBitmap(imageKey, cached);
					}
				} finally {
					// Once the entry is removed, a later caller gets a fresh lock but finds the
					// bitmap already cached. The map is guarded by this, as in getLock.
					synchronized (this) {
						pendingLocks.remove(imageKey);
					}
				}
			}
		}
		return cached;
	}

	/**
	 * Downloads to key plus ".tmp" first, so a partial or undecodable download never sits under
	 * the final name that getCachedBitmap reads.
	 */
	Bitmap fetchBitmap(String imageUrl) {
		Bitmap b = null;
		String key = hashKey(imageUrl);
		File outputFile = new File(cacheDir, key + ".tmp");
		if (downloadTo(imageUrl, outputFile)) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(outputFile.getPath(), options);
				int scale = BitmapUtils.calculateSampleSize(options, thumbSize.x, thumbSize.x);
				BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
				scaledOptions.inJustDecodeBounds = false;
				scaledOptions.inSampleSize = scale;
				b = BitmapFactory.decodeFile(outputFile.getPath(), scaledOptions);
				if (b != null) {
					File finalFile = new File(cacheDir, key);
					// Any existing file under the final name is removed before the rename;
					// whatever .tmp file remains is deleted below.
					if (finalFile.exists()) finalFile.delete();
					outputFile.renameTo(finalFile);
				} else {
					b = placeholderBitmap;
				}
			} catch (Throwable decodEx) {
				b = placeholderBitmap;
			}
		} else {
			b = placeholderBitmap;
		}
		if (outputFile.exists()) {
			outputFile.delete();
		}
		return b;
	}
}
