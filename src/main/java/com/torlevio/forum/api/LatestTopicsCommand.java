package com.torlevio.forum.api;

/**
 * get_latest_topic: the newest topics of the whole forum.
 */
public class LatestTopicsCommand extends TopicsRefreshCommand {

	public String getKey() {
		return "get_latest_topic";
	}

	public Object[] getParams() {
		return new Object[] { start, end - 1 };
	}
}
