/*
 * Runs an OnlineUsersCommand against the named forum's session off the main thread, then writes
 * the totals into the details activity's views on the main thread. A throwable during the fetch is
 * printed and turned into a null command.
 */
package com.torlevio.forumreader.activity.task;

import android.os.AsyncTask;
import android.widget.TextView;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.model.OnlineStats;
import com.torlevio.forum.api.OnlineUsersCommand;
import com.torlevio.a.a.session.Session;
import com.torlevio.forumreader.activity.ForumDetailsActivity;
import com.torlevio.forumreader.IdResources;

/**
 * Fetches online-user counts for a forum name and writes them into the activity's two count views.
 */
public class OnlineStatsTask extends AsyncTask<String, Void, OnlineUsersCommand> {
  ForumDetailsActivity view;
  String lastForumName;

  public OnlineStatsTask(ForumDetailsActivity activity) {
    this.view = activity;
  }

  protected OnlineUsersCommand fetchStats(String... forumName) {
    OnlineUsersCommand command = null;
    try {
      // lastForumName is recorded before the session lookup, so it holds the name even when the
      // fetch fails.
      lastForumName = forumName[0];
      Session s = SessionManager.getSession(forumName[0]);
      command = new OnlineUsersCommand();
      command.execute(s);
    } catch (Throwable t) {
      t.printStackTrace();
      command = null;
    }
    return command;
  }

  protected void showStats(OnlineUsersCommand request) {
    // A null command from a thrown error, or one that reports failure, leaves the views showing
    // what they already had.
    if (request == null || !request.isSuccessful()) {
      return;
    }
    OnlineStats stats = request.getResult();
    TextView totalOnline = (TextView) view.findViewById(IdResources.totalOnline);
    TextView totalGuests = (TextView) view.findViewById(IdResources.totalGuests);
    // For a result of 12 online and 5 guests, the views read Total Online: 12 and Total Guests: 5.
    totalOnline.setText("Total Online: " + stats.getTotalOnline());
    totalGuests.setText("Total Guests: " + stats.getGuestOnline());
  }

  @Override protected OnlineUsersCommand doInBackground(String... forumName) {
    return fetchStats(forumName);
  }

  @Override protected void onPostExecute(OnlineUsersCommand request) {
    showStats(request);
  }
}
