/*
 * Runs one API call in the background and hands it to a CommandDialog on the main thread.
 */
package com.torlevio.forumreader.activity.task;

import android.os.AsyncTask;

import com.torlevio.forum.api.ApiCall;

public class RequestTask extends AsyncTask<ApiCall, Void, ApiCall> {
  com.torlevio.forumreader.activity.fragments.CommandDialog callback;
  Throwable error;

  public RequestTask(com.torlevio.forumreader.activity.fragments.CommandDialog callback) {
    this.callback = callback;
  }

  protected ApiCall runRequest(ApiCall... req) {
    ApiCall call = null;
    try {
      // Only the first call runs; a throwable is stored and the call is set to null, so deliver
      // treats it as a failure.
      call = req[0];
      call.execute();
    } catch (Throwable t) {
      error = t;
      call = null;
    }
    return call;
  }

  /**
   * A null result means failure, and the stored error goes to the dialog's onError.
   */
  protected void deliver(ApiCall result) {
    // A call that returns normally reaches onResult; only a thrown error counts as failure here.
    if (result != null) {
      callback.onResult(result);
    } else {
      callback.onError(error);
    }
  }

  @Override protected ApiCall doInBackground(ApiCall... req) {
    return runRequest(req);
  }

  @Override protected void onPostExecute(ApiCall apiCall) {
    deliver(apiCall);
  }
}
