package com.torlevio.net.core;

/**
 * Unchecked carrier of a failure from the network layer.
 */
public class BaseException extends RuntimeException {

	public BaseException(Throwable cause) {
		super(cause);
	}
}
