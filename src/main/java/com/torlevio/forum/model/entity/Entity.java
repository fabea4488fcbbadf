package com.torlevio.forum.model.entity;

import com.torlevio.forum.model.callback.Callback;

import java.util.Queue;

/**
 * Data that arrives while it is shown: items come through a queue and the callback is told.
 */
public interface Entity {

	void setCallback(Callback callback);

	void add(Object item);

	Throwable getError();

	boolean isLoading();

	boolean hasError();

	Queue getQueue();
}
