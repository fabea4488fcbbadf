package com.torlevio.forum.model.callback;

/**
 * Told when an Entity changes.
 */
public interface Callback {

	void onUpdate(Object message);
}
