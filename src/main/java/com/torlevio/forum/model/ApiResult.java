/*
 * Common result shape: a success flag plus a message, carried as a Holder.
 */
package com.torlevio.forum.model;

public interface ApiResult extends Holder{
	boolean isSuccess();
	String getResultText();
}
