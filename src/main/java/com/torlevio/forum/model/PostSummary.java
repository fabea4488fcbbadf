/*
 * Short view of a post: just a title and its content.
 */
package com.torlevio.forum.model;

public interface PostSummary extends Holder {

	String getTitle();
	String getContent();
}
