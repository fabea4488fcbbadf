package com.torlevio.forum.api;

import com.torlevio.forum.model.TopicList;
import com.torlevio.forum.model.impl.TopicListImpl;

/**
 * get_topic: one page of a forum's topics, from start up to (not including) end.
 */
public class TopicsRefreshCommand extends CommandTask {

	String forumId;

	int start;

	int end;

	public String getKey() {
		return "get_topic";
	}

	public Object[] getParams() {
		return new Object[] { forumId, start, end - 1 };
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public TopicList getResult() {
		return new TopicListImpl(response.getData(), start, end - start);
	}
}
