/*
 * Acts on a context menu choice for one saved forum: remove it and reload the list, browse it, or
 * open its login screen. The forum name is the key for deletion and is also the ForumName extra
 * passed to the next activity.
 */
package com.torlevio.forumreader.activity;

import android.content.Intent;
import android.view.MenuItem;

import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.storage.ForumManager;
import com.torlevio.forumreader.view.menu.MenuActionListener;

class MyForumsMenuListener implements MenuActionListener {
  final MyForumsListActivity activity;
  com.torlevio.api.entity.forum.Forum forum;

  MyForumsMenuListener(MyForumsListActivity activity,
      com.torlevio.api.entity.forum.Forum forum) {
    this.activity = activity;
    this.forum = forum;
  }

  @Override public boolean onMenuItemSelected(MenuItem menuItem) {
    int menuId = menuItem.getItemId();
    if (menuId == IdResources.menuRemoveFromMyForum) {
      ForumManager.getInstance().deleteForum(forum.getName());
      // After deletion the progress view is shown and loader 0 restarts with the activity as its
      // callbacks, so the list reloads without the removed forum.
      activity.progressView.showProgress("Loading My Forums...");
      activity.getSupportLoaderManager().restartLoader(0, null, activity);
    } else if (menuId == IdResources.menuBrowse) {
      Intent forumIntent = new Intent(activity, ForumActivity.class);
      forumIntent.putExtra("ForumName", forum.getName());
      activity.startActivity(forumIntent);
    } else if (menuId == IdResources.menuSignIn) {
      Intent loginIntent = new Intent(activity, LoginActivity.class);
      loginIntent.putExtra("ForumName", forum.getName());
      activity.startActivity(loginIntent);
    }
    // The forum is dropped after each choice and every id returns true, as in the search menu
    // listener.
    forum = null;
    return true;
  }
}
