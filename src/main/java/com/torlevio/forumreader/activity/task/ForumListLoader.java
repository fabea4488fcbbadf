/*
 * Loads every saved forum from ForumManager in the background; BaseLoader then reuses the returned
 * array when the loader restarts.
 */
package com.torlevio.forumreader.activity.task;

import android.content.Context;

import com.torlevio.forumreader.model.ReaderForum;
import com.torlevio.forumreader.storage.ForumManager;

public class ForumListLoader extends BaseLoader {
  public ForumListLoader(Context context) {
    super(context);
  }

  public ReaderForum[] loadForums() {
    return ForumManager.getInstance().getAllForums();
  }

  @Override public Object loadInBackground() {
    return loadForums();
  }
}
