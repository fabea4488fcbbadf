/*
 * Holds one page of posts from a JSON reply, with the page number supplied by the caller. Posts
 * come from the "posts" array, an empty array being the default, and each getPost builds a new
 * PostImpl.
 */
package com.torlevio.forum.model.impl;

import com.torlevio.forum.data.json.JsonArray;
import com.torlevio.forum.data.json.JsonObject;
import com.torlevio.forum.model.Post;
import com.torlevio.forum.model.PostList;
import java.util.ArrayList;

public class PostListImpl extends AbstractHolder implements PostList{
	
	JsonObject api;
	JsonArray posts;
	int page;
	int pageSize;
	
	public PostListImpl(JsonObject api, int page, int pageSize) {
		this.api = api;
		this.page = page;
		this.pageSize = pageSize;
		this.posts = api.get("posts", new JsonArray(new ArrayList()));
	}
	
	@Override
	public int size() {
		return posts.size();
	}

	public Object get(int index) {
		// The untyped PagedList accessor delegates to getPost.
		return getPost(index);
	}

	@Override
	public int getTotal() {
		// The total comes from the server with 0 as the default, not from this page's size.
		return api.get("total_post_num", 0);
	}

	public Post getPost(int index) {
		JsonObject post = posts.get(index);
		return new PostImpl(post);
	}

	@Override
	public int getPage() {
		return page;
	}

	@Override
	public String getForumId() {
		return api.get("forum_id", "");
	}

	@Override
	public boolean canReply() {
		return api.get("can_reply", false);
	}

	
}
