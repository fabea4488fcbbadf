/*
 * Presents a bare JSON array of topics as one complete page: the total equals the size, the page
 * is always 1, and posting is never allowed.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonArray;
import com.torlevio.forum.model.Topic;
import com.torlevio.forum.model.TopicList;

public class TopicPage extends AbstractHolder implements TopicList {
	JsonArray topics;
	public TopicPage(JsonArray topics) {
		this.topics = topics;
	}

	@Override
	public int size() {
		return topics.size();
	}

	@Override
	public Object get(int index) {
		return getTopic(index);
	}

	@Override
	public int getTotal() {
		return topics.size();
	}

	public Topic getTopic(int index) {
		// Each call wraps the entry in a new TopicImpl.
		return new TopicImpl(topics.get(index));
	}

	@Override
	public int getPage() {
		return 1;
	}

	@Override
	public boolean canPost() {
		return false;
	}

}
