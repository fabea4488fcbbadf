package com.torlevio.forum.api;

import java.util.Arrays;

/**
 * A call whose reply CachingSession may keep: the same method with the same parameters gets the
 * same reply until it expires or is invalidated.
 */
public abstract class CommandTask extends ListenableTask {

	public String getCacheKey() {
		return getKey() + Arrays.deepToString(getParams());
	}

	/**
	 * Milliseconds a cached reply is served.
	 */
	public long getTtl() {
		return 60000;
	}
}
