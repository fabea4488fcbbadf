package com.torlevio.forum.api;

/**
 * unsubscribe_topic: removes the user's subscription to a topic.
 */
public class UnsubscribeTopicCommand extends TargetCommand {

	public String getKey() {
		return "unsubscribe_topic";
	}
}
