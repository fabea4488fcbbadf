/*
 * Searches the forum directory for a query in the background and returns the matching forums;
 * BaseLoader reuses the array on restart rather than searching again.
 */
package com.torlevio.forumreader.activity.task;

import android.app.Activity;

import com.torlevio.api.entity.forum.Forum;
import com.torlevio.forumreader.directory.ForumDirectory;

public class SubForumsLoader extends BaseLoader {
  String query;

  public SubForumsLoader(Activity activity, String query) {
    super(activity);
    this.query = query;
  }

  public Forum[] load() {
    ForumDirectory directory = ForumDirectory.getInstance();
    // Searches the forum directory for the stored query, at most 60 results.
    return directory.search(query, 60);
  }

  @Override public Object loadInBackground() {
    return load();
  }
}
