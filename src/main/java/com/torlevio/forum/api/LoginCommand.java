package com.torlevio.forum.api;

/**
 * subscribe_forum: subscribes the user to a forum.
 */
public class LoginCommand extends TargetCommand {

	public String getKey() {
		return "subscribe_forum";
	}
}
