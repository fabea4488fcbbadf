/*
 * Receives the outcome of the image cache delete and tears down the progress dialog and task
 * reference that the confirm listener put on the settings activity.
 */
package com.torlevio.forumreader.activity;

import android.widget.Toast;

import com.torlevio.forumreader.activity.task.ActionCallback;
import com.torlevio.forumreader.activity.task.TaskAction;

class ClearCacheCallback implements ActionCallback {
  final ClearCacheConfirmListener owner;

  ClearCacheCallback(ClearCacheConfirmListener owner) {
    this.owner = owner;
  }

  /**
   * Both outcomes reset deleteTask to null, which lets the next confirm start a new delete; only
   * success shows a toast.
   */
  @Override public void onSuccess(TaskAction action) {
    owner.settingsActivity.progressDialog.dismiss();
    owner.settingsActivity.progressDialog = null;
    owner.settingsActivity.deleteTask = null;
    Toast.makeText(owner.settingsActivity, "Image Cache cleared.", Toast.LENGTH_SHORT).show();
  }

  @Override public void onFailure(TaskAction action, Throwable error) {
    owner.settingsActivity.progressDialog.dismiss();
    owner.settingsActivity.progressDialog = null;
    owner.settingsActivity.deleteTask = null;
  }
}
