/*
 * Drives the owner's web container, info text and progress bar from WebView load callbacks. A page
 * start shows the progress state, a normal finish reveals the page, and an error shows its
 * description instead. The failed flag carries an error forward so the finish that follows does
 * not hide it.
 */
package com.torlevio.forumreader.view;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DefaultImageWebClient extends WebViewClient {
	final DefaultImageView owner;
	// set by an error, so the page-finished call that follows it keeps the error shown
	boolean failed;
	
	DefaultImageWebClient(DefaultImageView owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		if (failed) return;
		owner.webContainer.setVisibility(View.VISIBLE);
		owner.infoText.setVisibility(View.GONE);
		owner.progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Clearing the flag here means each new load starts fresh, whatever the previous load
		// ended with.
		failed = false;
		owner.webContainer.setVisibility(View.GONE);
		owner.infoText.setVisibility(View.VISIBLE);
		owner.progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		failed = true;
		owner.webContainer.setVisibility(View.GONE);
		owner.infoText.setText(description);
		owner.infoText.setVisibility(View.VISIBLE);
		owner.progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load each navigated URL itself, inside this same view.
		return false;
	}
}
