package com.torlevio.forumreader.activity.task;

import android.app.Activity;

import com.torlevio.api.entity.forum.Forum;
import com.torlevio.forumreader.directory.ForumDirectory;

public class SubForumsLoader extends BaseLoader {
  String forumUrl;

  public SubForumsLoader(Activity activity, String url) {
    super(activity);
    forumUrl = url;
  }

  public Forum[] load() {
    ForumDirectory directory = ForumDirectory.getInstance();
    // Searches the forum directory using the stored URL and the fixed second argument 60.
    return directory.search(forumUrl, 60);
  }

  @Override public Object loadInBackground() {
    return load();
  }
}
