package com.torlevio.forum.api;

/**
 * get_subscribed_topic: the topics the user subscribed to.
 */
public class SubscribedTopicsCommand extends LatestTopicsCommand {

	public String getKey() {
		return "get_subscribed_topic";
	}
}
