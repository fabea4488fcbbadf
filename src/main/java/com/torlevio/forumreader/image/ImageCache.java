/*
 * Keeps decoded bitmaps keyed by file name: a soft-reference memory layer in a synchronized LRU
 * map, backed by files in cacheDir. getCachedBitmap tries memory first and otherwise decodes the
 * file downsampled toward targetSize, then stores the result back in memory. putBitmap only fills
 * memory, since the caller writes the file.
 */
package com.torlevio.forumreader.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.torlevio.forumreader.util.BitmapUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Map;

public class ImageCache {
	File cacheDir;
	Map memoryCache;
	private Point targetSize;

	public ImageCache(Context ctx, File cacheDir) {
		this.cacheDir = cacheDir;
		targetSize = BitmapUtils.getScreenSize(ctx, 0.5);
		memoryCache = createLruMap();
	}

	Bitmap getCachedBitmap(String fileName) {
		Bitmap b = null;
		SoftReference sr = (SoftReference) memoryCache.get(fileName);
		if (sr != null && sr.get() != null) {
			b = (Bitmap) sr.get();
		} else {
			File f = new File(cacheDir, fileName);
			if (f.exists()) {
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(f.getPath(), options);
					// Two-pass decode: the first pass only reads dimensions, so the sample size is
					// chosen before any pixels are allocated.
					int scale = BitmapUtils.calculateSampleSize(options, targetSize.x, targetSize.x);
					BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
					scaledOptions.inJustDecodeBounds = false;
					scaledOptions.inSampleSize = scale;
					b = BitmapFactory.decodeFile(f.getPath(), scaledOptions);
					if (b != null) {
						sr = new SoftReference(b);
						memoryCache.put(fileName, sr);
					}
				} catch (Throwable th) {
					// Any failure, including OutOfMemoryError, yields null, the same as a missing
					// file.
					b = null;
				}
			}
		}
		return b;
	}

	Map createLruMap() {
		// Access order makes each get move its entry to the end, so LruBitmapMap evicts the least
		// recently used key once it passes 300 entries. The synchronized wrapper matters because
		// reads also reorder entries.
		return Collections.synchronizedMap(new LruBitmapMap(this, 301, 0.75f, true));
	}

	void putBitmap(String imagePath, Bitmap bitmap) {
		if (bitmap != null) {
			SoftReference sr = new SoftReference(bitmap);
			memoryCache.put(imagePath, sr);
		}
	}

}
