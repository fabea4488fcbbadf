package com.torlevio.forum.api;

/**
 * subscribe_topic: subscribes the user to a topic.
 */
public class SubscribeTopicCommand extends TargetCommand {

	public String getKey() {
		return "subscribe_topic";
	}
}
