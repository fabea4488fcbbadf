/*
 * Loads a forum's list of forums, or only the subscribed ones, off the main thread by trying three
 * sources in turn. It uses a cached successful response first, then a ForumListImpl left in the
 * session store under the request's cache key, and otherwise a fresh fetch on a new thread. That
 * thread fills the result's queue through a TopicParseListener while this loader waits on the
 * queue.
 */
package com.torlevio.forumreader.activity.task;

import android.content.Context;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.data.json.JsonArray;
import com.torlevio.forum.rpc.result.Response;
import com.torlevio.forum.model.ForumList;
import com.torlevio.forum.model.impl.ForumListImpl;
import com.torlevio.forum.api.CommandTask;
import com.torlevio.forum.api.ForumRefreshCommand;
import com.torlevio.forum.api.SubscribedForumsRefreshCommand;
import com.torlevio.a.a.session.cache.CachingSession;
import com.torlevio.forumreader.util.QueueUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apache.xmlrpc.XmlParserListener;

public class TopicParseLoader extends BaseLoader {
  private String forumName;
  /**
   * Chooses SubscribedForumsRefreshCommand over ForumRefreshCommand in newRequest; the
   * two-argument constructor leaves it false.
   */
  private boolean subscribedOnly = false;

  public TopicParseLoader(Context context, String forumName) {
    this(context, forumName, false);
  }

  public TopicParseLoader(Context context, String forumName, boolean subscribedOnly) {
    super(context);
    this.forumName = forumName;
    this.subscribedOnly = subscribedOnly;
  }

  /**
   * Returns null unless the cached response succeeded and has data, which then backs a new result
   * without any fetch.
   */
  private ForumListImpl resolveResult(CachingSession session, CommandTask forumRequest) {
    ForumListImpl result = null;
    Response response = session.getCached(forumRequest);
    if (response != null && response.isSuccess() && response.hasData()) {
      result = new ForumListImpl(null, response.getData());
    }
    return result;
  }

  private Runnable newFetchRunnable(final ForumRefreshCommand request,
      final ForumListImpl result) {
    return new TopicFetchRunnable(this, request, result);
  }

  private XmlParserListener newParserListener(final ForumListImpl result) {
    return new TopicParseListener(this, result);
  }

  private ForumRefreshCommand newRequest() {
    return subscribedOnly ? new SubscribedForumsRefreshCommand() : new ForumRefreshCommand();
  }

  public ForumList load() {
    ForumListImpl result = null;
    try {
      CachingSession session = SessionManager.getSession(forumName);
      ForumRefreshCommand request = newRequest();
      result = resolveResult(session, request);
      if (result == null) {
        result = (ForumListImpl) session.getStore().get(request.getCacheKey());
        // The fetch thread removes this entry when done, so a stored result comes from a fetch
        // still in progress and is waited on instead of being fetched twice; one with an error is
        // replaced by a new fetch.
        if (result == null || result.hasError()) {
          // Fetch in the background and hand parsed entries over through the result's queue.
          result = new ForumListImpl(null, new JsonArray(new ArrayList()));
          result.setQueue(new LinkedList());
          result.setLoaded(false);
          request.setParserListener(newParserListener(result));
          request.setSession(session);
          // The result goes into the store before the thread starts, so a concurrent load finds it
          // instead of starting a second fetch.
          session.getStore().put(request.getCacheKey(), result);
          new Thread(newFetchRunnable(request, result)).start();
          QueueUtils.waitForQueue(result, 15);
          QueueUtils.drainQueue(result);
        } else {
          QueueUtils.waitForQueue(result, 15);
        }
      }
    } catch (Throwable t) {
      // Any throwable yields null with the error recorded, as in the other loaders.
      setError(t);
      t.printStackTrace();
      result = null;
    }
    return result;
  }

  @Override public Object loadInBackground() {
    return load();
  }
}
