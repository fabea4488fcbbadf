package com.torlevio.forum.api;

import com.torlevio.forum.model.PostList;
import com.torlevio.forum.model.impl.PostListImpl;

/**
 * get_thread: one page of a topic's posts, from start up to (not including) end.
 */
public class ThreadRequestCommand extends PagedCommand {

	String topicId;

	public String getKey() {
		return "get_thread";
	}

	public Object[] getParams() {
		return new Object[] { topicId, start, end - 1 };
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public PostList getResult() {
		return new PostListImpl(response.getData(), start, end - start);
	}
}
