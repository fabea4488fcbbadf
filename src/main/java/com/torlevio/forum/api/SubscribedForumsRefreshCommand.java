package com.torlevio.forum.api;

/**
 * get_subscribed_forum: the user's subscribed forums, read as a forum array.
 */
public class SubscribedForumsRefreshCommand extends ForumRefreshCommand {

	public String getKey() {
		return "get_subscribed_forum";
	}
}
