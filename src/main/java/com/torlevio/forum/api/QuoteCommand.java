/*
 * Fetches a post's title and its content as a quote through get_quote_post, with the post id as
 * the only parameter.
 */
package com.torlevio.forum.api;

import com.torlevio.forum.model.PostSummary;
import com.torlevio.forum.model.impl.PostSummaryImpl;

/**
 * get_quote_post: a post's title and its content as a quote.
 */
public class QuoteCommand extends ListenableTask {

	String postId;

	public String getKey() {
		return "get_quote_post";
	}

	public Object[] getParams() {
		return new Object[] { postId };
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	/**
	 * Valid only after a run, since response is null before then.
	 */
	public PostSummary getSummary() {
		return new PostSummaryImpl(response.getData());
	}
}
