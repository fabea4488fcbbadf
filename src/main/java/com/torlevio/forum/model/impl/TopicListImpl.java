/*
 * Holds one page of topics from a JSON reply, with the page number supplied by the caller and each
 * getTopic wrapping its entry in a new TopicImpl.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonArray;
import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.Topic;
import com.torlevio.forum.model.TopicList;
import java.util.ArrayList;

public class TopicListImpl extends AbstractHolder implements TopicList{
	
	JsonObject api;
	JsonArray topics;
	int page;
	int pageSize;
	
	public TopicListImpl(JsonObject api, int page, int pageSize) {
		this.api = api;
		this.page = page;
		this.pageSize = pageSize;
		// An empty array is the default when the reply has no "topics" key.
		this.topics = api.get("topics", new JsonArray(new ArrayList()));
	}
	
	@Override
	public int size() {
		return topics.size();
	}

	public Object get(int index) {
		return getTopic(index);
	}

	@Override
	public int getTotal() {
		// The default is this page's count, so a page of 20 topics without total_topic_num reports
		// 20.
		return api.get("total_topic_num", topics.size());
	}

	public Topic getTopic(int index) {
		JsonObject topic = topics.get(index);
		return new TopicImpl(topic);
	}

	@Override
	public int getPage() {
		return page;
	}

	@Override
	public boolean canPost() {
		return api.get("can_post", false);
	}

}
