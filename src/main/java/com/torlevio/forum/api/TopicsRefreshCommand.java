package com.torlevio.forum.api;

import com.torlevio.forum.model.TopicList;
import com.torlevio.forum.model.impl.TopicListImpl;

/**
 * get_topic: one page of a forum's topics, from start up to (not including) end.
 */
public class TopicsRefreshCommand extends PagedCommand {

	String forumId;

	public String getKey() {
		return "get_topic";
	}

	public Object[] getParams() {
		return new Object[] { forumId, start, end - 1 };
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public TopicList getResult() {
		return new TopicListImpl(response.getData(), start, end - start);
	}
}
