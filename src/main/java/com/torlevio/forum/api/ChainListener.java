package com.torlevio.forum.api;

/**
 * Told when a call starts and when it has finished.
 */
public interface ChainListener {

	void onStart(ApiCall apiCall);

	void onFinish(ApiCall apiCall);
}
