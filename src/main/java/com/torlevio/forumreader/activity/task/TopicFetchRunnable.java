/*
 * Runs a forum-list refresh on its own thread for TopicParseLoader and reports the outcome through
 * the request's parser listener. A failure is stored on the loader and passed to the listener;
 * success passes null, which the listener turns into a final update.
 */
package com.torlevio.forumreader.activity.task;

import com.torlevio.forum.model.ApiResult;
import com.torlevio.forum.model.impl.ForumListImpl;
import com.torlevio.forum.api.ForumRefreshCommand;

import org.apache.xmlrpc.XmlParserListener;

class TopicFetchRunnable implements Runnable {
  final TopicParseLoader owner;
  final ForumRefreshCommand request;
  final ForumListImpl result;

  TopicFetchRunnable(
      TopicParseLoader owner, ForumRefreshCommand request, ForumListImpl result) {
    this.owner = owner;
    this.request = request;
    this.result = result;
  }

  @Override public void run() {
    XmlParserListener listener = request.getParserListener();
    try {
      // The loaded flag is false while the request runs; if execute throws, it stays false and the
      // catch still notifies the listener.
      result.setLoaded(false);
      request.execute();
      result.setLoaded(true);
      if (!request.isSuccessful()) {
        owner.setError(request.getError());
        listener.onParse(request.getError());
      } else if (!request.hasStatus()) {
        listener.onParse(null);
      } else {
        ApiResult r = request.getStatus();
        if (r.isSuccess()) {
          listener.onParse(null);
        } else {
          Exception t = new Exception(r.getResultText());
          owner.setError(t);
          listener.onParse(t);
        }
      }
    } catch (Throwable t) {
      owner.setError(t);
      listener.onParse(t);
    }

    // The finished request no longer needs its cached entry.
    if (request.getSession() != null) {
      request.getSession().getStore().remove(request.getCacheKey());
    }
  }
}
