/*
 * Index-based view over a JSON array of forums that also holds load state, an error, a callback
 * and a queue for whoever fills it. Each get builds a fresh ForumImpl whose parent is this list,
 * and add appends to the same array.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonArray;
import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.Forum;
import com.torlevio.forum.model.ForumList;
import com.torlevio.forum.model.callback.Callback;
import java.util.Queue;

public class ForumListImpl extends AbstractHolder implements ForumList {

	Forum owner;
	Callback callback;
	/**
	 * Starts false, so a new list reports itself as not loading.
	 */
	boolean loading = false;
	Throwable error;
	JsonArray forums;
	Queue queue;
	
	public ForumListImpl(Forum owner, JsonArray forums) {
		this.owner = owner;
		this.forums = forums;
	}

	@Override
	public int size() {
		 return forums.size();
	}
	
	public void setError(Throwable error) {
		this.error = error;
	}
	@Override
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public void setLoaded(boolean loaded) {
		// The flag is inverted: setLoaded(true) leaves loading false and setLoaded(false) makes it
		// true.
		this.loading = !loaded;
	}
	
	public Forum get(int index) {
		JsonObject json = forums.get(index);
		return new ForumImpl(this, json);
	}

	
	@Override
	public Forum getOwner() {
		return owner;
	}

	@Override
	public void add(Object item) {
		forums.add(item);
	}
	
	public void setQueue(Queue queue) {
		this.queue = queue;
	}

	@Override
	public Queue getQueue() {
		return queue;
	}

	public Callback getCallback() {
		return callback;
	}
	
	@Override
	public Throwable getError() {
		return error;
	}

	@Override
	public boolean isLoading() {
		return loading;
	}

	@Override
	public boolean hasError() {
		// Passing null to setError clears the error state again.
		return error != null;
	}

}
