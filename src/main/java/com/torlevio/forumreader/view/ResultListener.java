package com.torlevio.forumreader.view;

/**
 * Callback that receives a single string result.
 */
interface ResultListener {
	void onResult(String value);
}
