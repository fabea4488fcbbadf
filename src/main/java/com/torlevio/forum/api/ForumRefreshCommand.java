package com.torlevio.forum.api;

/**
 * get_forum: the forum tree, read as an array of top-level forums.
 */
public class ForumRefreshCommand extends CommandTask {

	public String getKey() {
		return "get_forum";
	}

	public Object[] getParams() {
		return new Object[] {};
	}
}
