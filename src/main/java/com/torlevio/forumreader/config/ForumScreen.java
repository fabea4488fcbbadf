/*
 * Screens a forum can start on, saved in preferences by constant name.
 */
package com.torlevio.forumreader.config;

public enum ForumScreen {
    BROWSE_SUBFORUMS, SUBSCRIBED_FORUMS, LATEST_TOPICS, SUBSCRIBED_TOPICS, UNREAD_TOPICS, PARTICIPATED_TOPICS
}
