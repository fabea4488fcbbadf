package com.torlevio.forum.api;

/**
 * get_participated_topic: the topics the user named by the token has posted in.
 */
public class ParticipatedTopicsCommand extends TopicsRefreshCommand {

	String token;

	public String getKey() {
		return "get_participated_topic";
	}

	public Object[] getParams() {
		return new Object[] { toBytes(token), start, end - 1 };
	}

	public void setToken(String token) {
		this.token = token;
	}
}
