/*
 * Reads one post's fields from its JSON object on each call, with empty strings as defaults.
 * getApi exposes that same object to callers.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.Post;
import java.util.Date;

public class PostImpl extends AbstractHolder implements Post {
	JsonObject api;
	
	public PostImpl(JsonObject api) {
		super();
		this.api = api;
	}

	@Override
	public String getPostId() {
		return api.get("post_id", "");
	}
	
	@Override
	public String getContent() {
		return api.get("post_content", "");
	}
	
	public String getAuthorName() {
		return api.get("post_author_name", "");
	}
	
	public Date getPostTime() {
		// The default is a fresh Date, so a missing post_time reads as the moment of the call.
		return api.get("post_time", new Date());
	}
	
	public String getIconUrl() {
		return api.get("icon_url", "");
	}

	public JsonObject getApi() {
		return api;
	}
	
}
