/*
 * A topic as shown in a listing: id, text, icon, author, last reply time, counts and subscription
 * flags.
 */
package com.torlevio.forum.model;

import java.util.Date;

public interface Topic extends Holder {
	
	String getTopicId();
	String getTitle();
	String getShortContent();
	String getIconUrl();
	String getAuthorName();
	Date getLastReplyTime();
	int getViewCount();
	int getReplyCount();
	boolean isSubscribed();
	boolean canSubscribe();
}
