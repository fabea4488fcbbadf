/*
 * Wraps one forum's JSON object and links it into a tree: the parent is the list it came from, and
 * the children are a ForumListImpl over its "child" array, built once here. Getters read the JSON
 * on each call, and setSubscribed writes back into the same object.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonArray;
import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.Forum;
import com.torlevio.forum.model.ForumList;
import java.util.ArrayList;

public class ForumImpl extends AbstractHolder implements Forum {
	
	ForumList parent;
	ForumList children;
	JsonObject api;
	
	public ForumImpl(ForumList parent, JsonObject api) {
		this.api = api;
		this.parent = parent;
		// This only wraps the array; child ForumImpl objects are created later, one per call to
		// the list's get.
		this.children= buildChildren(api);
	}
	
	
	private ForumList buildChildren(JsonObject api) {
		JsonArray childArray = api.get("child", new JsonArray(new ArrayList()));
		return new ForumListImpl(this, childArray);
	}
	
	public String getForumId() { 
		return this.api.get("forum_id", "0");
	}

	public void setSubscribed(boolean subscribed) {
		this.api.put("is_subscribed", subscribed);
	}
	
	public String getName() {
		// The fallback here is the string "0", not an empty string.
		return this.api.get("forum_name", "0");
	}
	public String getLogoUrl() {
		return this.api.get("logo_url", "");
	}
	public boolean isProtected() {
		return this.api.get("is_protected", false);
	}
	public boolean isSubscribed() {
		return this.api.get("is_subscribed", false);
	}
	public boolean canSubscribe() {
		return this.api.get("can_subscribe", false);
	}
	public boolean isSubOnly() {
		// Unlike the other flags, this defaults to true.
		return this.api.get("sub_only", true);
	}
	
	public ForumList getChildren() {
		return children;
	}
	
	public ForumList getParent() {
		return parent;
	}
	
}
