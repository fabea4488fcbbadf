/*
 * Reads a post's title and content from its JSON object on each call, with empty strings as
 * defaults.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.PostSummary;

public class PostSummaryImpl extends AbstractHolder implements PostSummary{
	JsonObject api;
	public PostSummaryImpl(JsonObject api) {
		this.api = api;
	}
	
	public String getTitle() {
		return api.get("post_title", "");
	}
	public String getContent() {
		return api.get("post_content", "");
	}
}
