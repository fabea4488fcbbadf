/*
 * Page of topics that also says whether a new post is allowed.
 */
package com.torlevio.forum.model;

public interface TopicList extends PagedList{
	boolean canPost();
}
