/*
 * Names the kinds of topic list that TopicListLoader can request.
 */
package com.torlevio.forumreader.activity;

public enum TopicListMode {
  DEFAULT,
  SUBSCRIBED,
  UNREAD,
  LATEST,
  PARTICIPATED;
}
