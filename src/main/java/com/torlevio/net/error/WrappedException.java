/*
 * Wraps any Throwable in this BaseException subclass through the superclass constructor.
 */
package com.torlevio.net.error;

import com.torlevio.net.core.BaseException;

public class WrappedException extends BaseException {
	public WrappedException(Throwable e) {
		super(e);
	}
}
