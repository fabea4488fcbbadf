/*
 * Loads one page of topics for a forum off the main thread, with the kind of list picked by a
 * TopicListMode. createRequest builds the command for the mode and sets its page range. load runs
 * that command against the named forum's session and returns the topic list, or null with the
 * error recorded.
 */
package com.torlevio.forumreader.activity.task;

import android.content.Context;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.model.Capabilities;
import com.torlevio.forum.model.TopicList;
import com.torlevio.forum.api.ApiContext;
import com.torlevio.forum.api.LatestTopicsCommand;
import com.torlevio.forum.api.ParticipatedTopicsCommand;
import com.torlevio.forum.api.RecentTopicsCommand;
import com.torlevio.forum.api.SubscribedTopicsCommand;
import com.torlevio.forum.api.TopicsRefreshCommand;
import com.torlevio.forum.api.UnreadTopicsCommand;
import com.torlevio.a.a.session.Session;
import com.torlevio.forumreader.activity.TopicListMode;
import com.torlevio.forumreader.util.Pagination;

public class TopicListLoader extends BaseLoader {
  String forumName, forumId;
  int page;
  TopicListMode mode;

  public TopicListLoader(Context context, String forumName, String forumId, int page,
      TopicListMode mode) {
    super(context);
    this.forumName = forumName;
    this.forumId = forumId;
    this.page = page;
    this.mode = mode;
  }

  /**
   * Only a successful capabilities call that reports no latest-topic support yields
   * RecentTopicsCommand; a failed call or any throwable falls back to LatestTopicsCommand.
   */
  private TopicsRefreshCommand selectLatestRequest() {
    try {
      ApiContext ctx = new ApiContext();
      Session session = SessionManager.getSession(forumName);
      ctx.execute(session);
      if (ctx.isSuccessful()) {
        Capabilities c = ctx.getResult();
        if (!c.supportsLatestTopic()) {
          return new RecentTopicsCommand();
        }
      }
    } catch (Throwable t) {
      // fall back to the default latest-topics request
    }
    return new LatestTopicsCommand();
  }

  private TopicsRefreshCommand createRequest() {
    TopicsRefreshCommand request = null;
    switch (mode) {
      // Only the default mode sets a forum id; the other modes are built without one.
      case DEFAULT:
        request = new TopicsRefreshCommand();
        request.setForumId(forumId);
        break;
      case LATEST:
        request = selectLatestRequest();
        break;
      case PARTICIPATED:
        ParticipatedTopicsCommand participatedTopics = new ParticipatedTopicsCommand();
        // The participated request carries the session token, so this mode looks up the session
        // here as well as in load.
        Session session = SessionManager.getSession(forumName);
        participatedTopics.setToken(session.getToken());
        request = participatedTopics;
        break;
      case SUBSCRIBED:
        request = new SubscribedTopicsCommand();
        break;
      case UNREAD:
        request = new UnreadTopicsCommand();
        break;
      // None of the five current modes reaches this branch; a null mode makes the switch itself
      // throw instead, and load catches either throw and records it as the error.
      default:
        throw new IllegalArgumentException("Unknown topic list mode");
    }
    // Every mode gets its start and end from Pagination for the same page number.
    request.setStart(Pagination.getPageOffset(page));
    request.setEnd(Pagination.getPageEnd(page));
    return request;
  }

  public TopicList load() {
    TopicList topicList = null;
    try {
      Session session = SessionManager.getSession(forumName);
      TopicsRefreshCommand request = createRequest();
      request.execute(session);
      // An unsuccessful request is reported ahead of the status check; a failed status turns its
      // result text into the error.
      if (!request.isSuccessful()) {
        setError(request.getError());
      } else if (request.hasStatus() && !request.getStatus().isSuccess()) {
        setError(new Exception(request.getStatus().getResultText()));
      } else {
        topicList = request.getResult();
      }
    } catch (Throwable e) {
      setError(e);
      e.printStackTrace();
    }
    return topicList;
  }

  @Override public Object loadInBackground() {
    return load();
  }
}
