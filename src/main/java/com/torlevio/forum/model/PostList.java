/*
 * Page of posts that also carries its forum id and reply permission.
 */
package com.torlevio.forum.model;

public interface PostList extends PagedList {
	String getForumId();
	boolean canReply();
	Post getPost(int index);
}
