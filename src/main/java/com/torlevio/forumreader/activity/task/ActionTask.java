/*
 * Runs one TaskAction on an AsyncTask background thread and reports the outcome to an
 * ActionCallback on the main thread.
 */
package com.torlevio.forumreader.activity.task;

import android.os.AsyncTask;

public class ActionTask extends AsyncTask<TaskAction, Void, TaskAction> {
  ActionCallback callback;
  Throwable error;
  TaskAction action;

  public ActionTask(ActionCallback callback) {
    this.callback = callback;
  }

  /**
   * Only the first argument runs; a throwable is stored in error, and the null return tells
   * deliver that the action failed.
   */
  protected TaskAction runAction(TaskAction... action) {
    TaskAction t = null;
    try {
      this.action = action[0];
      this.action.execute();
      t = this.action;
    } catch (Throwable throwable) {
      error = throwable;
    }
    return t;
  }

  protected void deliver(TaskAction action) {
    // With no callback the outcome is dropped; setCallback can replace the callback before the
    // task finishes.
    if (callback == null) return;
    if (action != null) {
      callback.onSuccess(action);
    } else {
      callback.onFailure(this.action, error);
    }
  }

  public void setCallback(ActionCallback callback) {
    this.callback = callback;
  }

  @Override protected TaskAction doInBackground(TaskAction... action) {
    return runAction(action);
  }

  @Override protected void onPostExecute(TaskAction action) {
    deliver(action);
  }
}
