package com.torlevio.forum.core.config;

/**
 * Settings of one session: the forum's mobiquo.php endpoint.
 */
public class Forum {

	String url;

	String token;

	public Forum(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public String getToken() {
		return token;
	}
}
