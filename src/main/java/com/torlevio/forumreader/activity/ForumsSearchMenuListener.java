/*
 * Acts on a context menu choice for one forum from the directory search results: add it to the
 * saved forums, open it for browsing, or open its login screen. Saving and caching go through the
 * ForumManager singleton, and the next activity receives only the forum name, under the ForumName
 * extra.
 */
package com.torlevio.forumreader.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.torlevio.forumreader.model.impl.ForumImpl;
import com.torlevio.forumreader.IdResources;
import com.torlevio.forumreader.storage.ForumManager;
import com.torlevio.forumreader.view.menu.MenuActionListener;

class ForumsSearchMenuListener implements MenuActionListener {
  final ForumsSearchActivity activity;
  com.torlevio.api.entity.forum.Forum forum;

  ForumsSearchMenuListener(ForumsSearchActivity activity,
      com.torlevio.api.entity.forum.Forum forum) {
    this.activity = activity;
    this.forum = forum;
  }

  @Override public boolean onMenuItemSelected(MenuItem menuItem) {
    int menuId = menuItem.getItemId();
    ForumManager manager;
    if (menuId == IdResources.menuAddToMyForum) {
      manager = ForumManager.getInstance();
      String message;
      // The name is the lookup key, so a saved forum with the same name blocks the add and only a
      // notice is shown.
      if (manager.loadForum(forum.getName()) == null) {
        manager.saveForum(new ForumImpl(forum));
        message = "Forum \"" + forum.getName() + "\" added to MyForums";
      } else {
        message = "Forum \"" + forum.getName() + "\" already exists in MyForums";
      }
      Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    } else if (menuId == IdResources.menuBrowseForum) {
      // Browse and sign-in cache the forum in ForumManager before starting an activity that
      // receives only its name.
      ForumManager.getInstance().cacheForum(new ForumImpl(forum));
      Intent forumIntent = new Intent(activity, ForumActivity.class);
      forumIntent.putExtra("ForumName", forum.getName());
      activity.startActivity(forumIntent);
    } else if (menuId == IdResources.menuSignIn) {
      ForumManager.getInstance().cacheForum(new ForumImpl(forum));
      Intent loginIntent = new Intent(activity, LoginActivity.class);
      loginIntent.putExtra("ForumName", forum.getName());
      activity.startActivity(loginIntent);
    }
    // The forum is cleared after any choice, so each listener serves one selection; unmatched ids
    // are still reported as handled.
    forum = null;
    return true;
  }
}
