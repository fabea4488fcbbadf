/*
 * Shows a sub-forum list on the activity, but only if the adapter still holds that same list
 * object.
 */
package com.torlevio.forumreader.activity;

import com.torlevio.forum.model.ForumList;
import com.torlevio.forumreader.activity.adapter.SubForumAdapter;

class SubForumsLoadRunnable implements Runnable {
  final SubForumsListActivity activity;
  final ForumList forumData;

  SubForumsLoadRunnable(SubForumsListActivity activity, ForumList forumData) {
    this.activity = activity;
    this.forumData = forumData;
  }

  @Override public void run() {
    SubForumAdapter adapter = activity.getSubForumAdapter();
    // The check compares references, so a run for a list that has since been replaced, or a run
    // with no adapter, shows nothing.
    if (adapter != null && forumData == adapter.getSubForums()) {
      activity.showForum(forumData);
    }
  }
}
