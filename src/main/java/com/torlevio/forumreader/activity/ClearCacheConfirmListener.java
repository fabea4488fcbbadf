/*
 * Handles the clear-cache confirmation dialog. The positive button builds a delete task for the
 * images directory, shows a progress dialog tied to that task, and runs the task on an ActionTask
 * whose callback clears the activity's state when done. Other buttons do nothing.
 */
package com.torlevio.forumreader.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.torlevio.forumreader.activity.task.ActionTask;
import com.torlevio.forumreader.util.StorageUtils;

import java.io.File;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
  final AppSettingsActivity settingsActivity;

  ClearCacheConfirmListener(AppSettingsActivity settingsActivity) {
    this.settingsActivity = settingsActivity;
  }

  @Override public void onClick(DialogInterface dialogInterface, int which) {
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE: {
        File dir = StorageUtils.getImagesDir(settingsActivity.getApplicationContext());
        DeleteCacheTask task = new DeleteCacheTask(settingsActivity, dir);
        // A non-null deleteTask means a delete is still running, so a repeated confirm starts
        // nothing; the callback resets it on success or failure.
        if (settingsActivity.deleteTask == null) {
          // The progress dialog can be cancelled, and its cancel listener stops the delete loop.
          settingsActivity.progressDialog = ProgressDialog.show(settingsActivity, "Deleting images",
              "Clearing image cache...", true, true, new ClearCacheCancelListener(this, task));
          settingsActivity.deleteTask = new ActionTask(new ClearCacheCallback(this));
          settingsActivity.deleteTask.execute(task);
        }
      }
      break;
    default:
      break;
    }
  }
}
