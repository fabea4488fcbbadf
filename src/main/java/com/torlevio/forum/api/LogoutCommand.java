package com.torlevio.forum.api;

/**
 * logout_user: ends the forum's session.
 */
public class LogoutCommand extends ListenableTask {

	public String getKey() {
		return "logout_user";
	}

	public Object[] getParams() {
		return new Object[] {};
	}
}
