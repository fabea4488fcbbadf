package com.torlevio.forum.api;

import com.torlevio.forum.model.TopicList;
import com.torlevio.forum.model.impl.TopicPage;

/**
 * get_new_topic: the newest topics, for forums without get_latest_topic; the reply is a bare
 * topic array.
 */
public class RecentTopicsCommand extends LatestTopicsCommand {

	public String getKey() {
		return "get_new_topic";
	}

	public TopicList getResult() {
		return new TopicPage(response.getData());
	}
}
