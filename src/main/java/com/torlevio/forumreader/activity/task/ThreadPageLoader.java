/*
 * Loads one page of posts for a topic through the named forum's session, off the main thread. It
 * returns the post list, or null with the loader's error set.
 */
package com.torlevio.forumreader.activity.task;

import android.content.Context;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.model.PostList;
import com.torlevio.forum.api.ThreadRequestCommand;
import com.torlevio.a.a.session.Session;
import com.torlevio.forumreader.util.Pagination;

public class ThreadPageLoader extends BaseLoader {
  String forumName, topicId;
  int page;

  public ThreadPageLoader(Context context, String forumName, String topicId, int page) {
    super(context);
    this.forumName = forumName;
    this.topicId = topicId;
    this.page = page;
  }

  public PostList load() {
    PostList postList = null;
    try {
      Session session = SessionManager.getSession(forumName);
      ThreadRequestCommand request = new ThreadRequestCommand();
      request.setTopicId(topicId);
      // The page sets the start and end of the range.
      request.setStart(Pagination.getPageOffset(page));
      request.setEnd(Pagination.getPageEnd(page));
      request.execute(session);
      // Failure is checked in order: an unsuccessful request first, then a status that is not
      // successful, whose result text becomes the error message.
      if (!request.isSuccessful()) {
        setError(request.getError());
      } else if (request.hasStatus() && !request.getStatus().isSuccess()) {
        setError(new Exception(request.getStatus().getResultText()));
      } else {
        postList = request.getResult();
      }
    } catch (Throwable t) {
      // Any throwable, including one from the session lookup, is recorded and printed instead of
      // escaping the loader.
      setError(t);
      t.printStackTrace();
    }
    return postList;
  }

  @Override public Object loadInBackground() {
    return load();
  }
}
