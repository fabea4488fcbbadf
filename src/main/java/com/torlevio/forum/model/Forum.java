/*
 * One forum node: identity, display data, subscription flags, and links to its child list and its
 * enclosing list.
 */
package com.torlevio.forum.model;

public interface Forum extends Holder{
	public String getForumId();
	public String getName();
	public String getLogoUrl();
	public boolean isProtected();
	public boolean isSubscribed();
	public boolean canSubscribe();
	public boolean isSubOnly();
	public ForumList getChildren();
	public ForumList getParent();
	
}
