/*
 * Displays the image at the intent's "Url". On each resume, a cached non-GIF file is decoded
 * downsampled into ZoomImageView; otherwise DefaultImageView loads the URL itself.
 * DefaultImageView is cleared on pause and destroyed with the activity.
 */
package com.torlevio.forumreader.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.LayoutResources;
import com.torlevio.forumreader.image.ImageManager;
import com.torlevio.forumreader.util.BitmapUtils;
import com.torlevio.forumreader.view.DefaultImageView;
import com.torlevio.forumreader.view.ZoomImageView;

import java.io.File;

public class ViewImageActivity extends ActionBarActivity {

	ZoomImageView zoomImageView = null;
	DefaultImageView defaultImageView = null;
	String url = null;

	private void showImageFile(File f) {

		if (f.exists()) {
			final Point screenSize = BitmapUtils.getScreenSize(this, 1.5);

			// read the bounds first to pick a sample size, then decode
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixels, and
			// these feed the sample-size calculation.
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(f.getPath(), options);

			final int sampleSize = BitmapUtils.calculateSampleSize(options, screenSize.x, screenSize.y);

			// Fresh options are used, so only the sample size applies to the real decode.
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			final Bitmap bitmap = BitmapFactory.decodeFile(f.getPath(), options);
			zoomImageView.setImageBitmap(bitmap);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutResources.view_image);

		zoomImageView = (ZoomImageView) findViewById(IdResources.zoomImageView);
		defaultImageView = (DefaultImageView) findViewById(IdResources.defaultImageView);

		url = getIntent().getStringExtra("Url");

		if (url == null || url.length() < 1) {
			// finish() does not return from onCreate, so the remaining statements still run.
			finish();
		}

	}

	@Override
	public void onDestroy() {

		defaultImageView.destroyWebView();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		defaultImageView.clearPage();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		final ImageManager imageManager = ImageManager.getInstance();
		final File f = imageManager.cacheFileFor(url);

		try {
			// GIF URLs always go to DefaultImageView, even when a cached file exists.
			if (f.exists() && !url.toLowerCase().endsWith(".gif")) {
				defaultImageView.setVisibility(View.GONE);
				zoomImageView.setVisibility(View.VISIBLE);

				showImageFile(f);
			} else {
				zoomImageView.setVisibility(View.GONE);
				defaultImageView.setVisibility(View.VISIBLE);

				defaultImageView.loadContent(url);
			}
		} catch (Throwable t) {
			// Failures are only printed; the views stay as they were set before the exception.
			t.printStackTrace();
		}

	}

}
