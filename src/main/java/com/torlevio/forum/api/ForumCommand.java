package com.torlevio.forum.api;

/**
 * unsubscribe_forum: removes the user's subscription to a forum.
 */
public class ForumCommand extends TargetCommand {

	public String getKey() {
		return "unsubscribe_forum";
	}
}
