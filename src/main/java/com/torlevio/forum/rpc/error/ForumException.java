package com.torlevio.forum.rpc.error;

/**
 * A forum's settings or reply cannot be used.
 */
public class ForumException extends Exception {

	public ForumException(String message, Throwable cause) {
		super(message, cause);
	}
}
