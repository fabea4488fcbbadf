/*
 * Lists the navigation menu entries, each with a numeric code, a display title and an icon
 * resource id.
 */
package com.torlevio.forumreader.activity;

import com.torlevio.forumreader.DrawableResources;

public enum MenuItemType {
  /**
   * Codes run from 100 to 107 in declaration order, and login and logout share one icon.
   */
  LOGIN(100, "Login", DrawableResources.ic_login),
  LOGOUT(101, "Logout", DrawableResources.ic_login),
  ALL_FORUMS(102, "Browse Forums", DrawableResources.ic_browse),
  SUBSCRIBED_FORUMS(103, "Subscribed Forums",
      DrawableResources.ic_subscribed_forums),
  SUBSCRIBED_TOPICS(104, "Subscribed Topics",
      DrawableResources.ic_subscribed_topics),
  LATEST_TOPICS(105, "Latest Topics", DrawableResources.ic_latest_topics),
  UNREAD_TOPICS(106, "Unread Topics", DrawableResources.ic_unread_topics),
  PARTICIPATED_TOPICS(107, "Participated Topics",
      DrawableResources.ic_participated_topics);

  public final int code;
  public final String title;
  public final int iconRes;

  private MenuItemType(int code, String title, int iconRes) {
    this.code = code;
    this.title = title;
    this.iconRes = iconRes;
  }
}
