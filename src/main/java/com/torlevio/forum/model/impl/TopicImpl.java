/*
 * Reads one topic's fields from its JSON object on each call; setSubscribed writes into that same
 * object, so later isSubscribed calls see the change.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.Topic;
import java.util.Date;

public class TopicImpl extends AbstractHolder implements Topic {
	JsonObject api;
	public TopicImpl(JsonObject api) {
		this.api = api;
	}
	
	public String getTopicId() {
		return this.api.get("topic_id", "");
	}
	
	public void setSubscribed(boolean subscribed) {
		api.put("is_subscribed", subscribed);
	}

	public String getTitle() {
		return this.api.get("topic_title", "");
	}

	public String getShortContent() {
		return this.api.get("short_content", "");
	}

	public String getIconUrl() {
		return this.api.get("icon_url", "");
	}
	
	public String getAuthorName() {
		// Prefers topic_author_name; an object holding only post_author_name "x" yields "x".
		return this.api.has("topic_author_name") ? this.api.get("topic_author_name", "") : this.api.get("post_author_name", "");
	}
	
	public Date getLastReplyTime() {
		// Same choice: last_reply_time if present, otherwise post_time, with the current time as
		// the final default.
		return this.api.has("last_reply_time") ? this.api.get("last_reply_time", new Date()) : this.api.get("post_time", new Date());
	}
	
	public int getViewCount() {
		// Both counts use 0 as the default.
		return this.api.get("view_number", 0);
	}
	
	public int getReplyCount() {
		return this.api.get("reply_number", 0);
	}
	
	public boolean isSubscribed() {
		return this.api.get("is_subscribed", false);
	}
	
	public boolean canSubscribe() {
		return this.api.get("can_subscribe", false);
	}
	
	
}
