/*
 * Runnable posted by ProgressView for a delayed hide; running it shows the content again.
 */
package com.torlevio.forumreader.view;

class ProgressHider implements Runnable {
	final ProgressView progressView;
	
	ProgressHider(ProgressView progressView) {
		this.progressView = progressView;
	}
	
	@Override
	public void run() {
		progressView.showContent();
	}
}
