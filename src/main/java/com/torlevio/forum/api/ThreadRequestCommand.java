package com.torlevio.forum.api;

import com.torlevio.forum.model.PostList;
import com.torlevio.forum.model.impl.PostListImpl;

/**
 * get_thread: one page of a topic's posts, from start up to (not including) end.
 */
public class ThreadRequestCommand extends CommandTask {

	String topicId;

	int start;

	int end;

	public String getKey() {
		return "get_thread";
	}

	public Object[] getParams() {
		return new Object[] { topicId, start, end - 1 };
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public PostList getResult() {
		return new PostListImpl(response.getData(), start, end - start);
	}
}
