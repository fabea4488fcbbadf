/*
 * Stops a running image cache delete when the user cancels its progress dialog, by raising the
 * cancel flag on the delete task.
 */
package com.torlevio.forumreader.activity;

import android.content.DialogInterface;

import com.torlevio.forumreader.activity.task.TaskAction;

class ClearCacheCancelListener implements DialogInterface.OnCancelListener {
  final ClearCacheConfirmListener owner;
  final TaskAction task;

  ClearCacheCancelListener(ClearCacheConfirmListener owner, TaskAction task) {
    this.owner = owner;
    this.task = task;
  }

  @Override public void onCancel(DialogInterface dialogInterface) {
    task.cancel();
  }
}
