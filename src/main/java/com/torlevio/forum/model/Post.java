/*
 * A single post, given by its id and its body text.
 */
package com.torlevio.forum.model;

public interface Post extends Holder {
	String getPostId();
	String getContent();
}
