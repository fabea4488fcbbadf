package com.torlevio.forumreader.activity.task;

import android.content.Context;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.model.PostList;
import com.torlevio.forum.api.ThreadRequestCommand;
import com.torlevio.a.a.session.Session;
import com.torlevio.forumreader.util.Pagination;

public class ThreadPageLoader extends BaseLoader {
  /**
   * token holds the topic id.
   */
  String url, token;
  int mode;

  public ThreadPageLoader(Context context, String url, String topicId, int mode) {
    super(context);
    this.url = url;
    this.token = topicId;
    this.mode = mode;
  }

  public PostList load() {
    PostList postList = null;
    try {
      Session session = SessionManager.getSession(url);
      ThreadRequestCommand request = new ThreadRequestCommand();
      request.setTopicId(token);
      // mode is the argument passed to the paging helpers for the start and end of the range.
      request.setStart(Pagination.getPageOffset(mode));
      request.setEnd(Pagination.getPageEnd(mode));
      request.execute(session);
      // A failed request and a server status that reports failure both set an error and return
      // null.
      if (!request.isSuccessful()) {
        setError(request.getError());
      } else if (request.hasStatus() && !request.getStatus().isSuccess()) {
        setError(new Exception(request.getStatus().getResultText()));
      } else {
        postList = request.getResult();
      }
    } catch (Throwable t) {
      setError(t);
      t.printStackTrace();
    }
    return postList;
  }

  @Override public Object loadInBackground() {
    return load();
  }
}
