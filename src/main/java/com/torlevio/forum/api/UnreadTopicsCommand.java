package com.torlevio.forum.api;

/**
 * get_unread_topic: topics with posts the user has not read.
 */
public class UnreadTopicsCommand extends LatestTopicsCommand {

	public String getKey() {
		return "get_unread_topic";
	}
}
