/*
 * Deletes the entries directly inside the image cache directory, checking the cancel flag before
 * each one so that a dialog cancel ends the loop early.
 */
package com.torlevio.forumreader.activity;

import com.torlevio.forumreader.activity.task.CancellableTask;
import com.torlevio.forumreader.activity.task.TaskAction;

import java.io.File;

class DeleteCacheTask extends CancellableTask implements TaskAction {
  final AppSettingsActivity settingsActivity;
  File cacheDir;

  DeleteCacheTask(AppSettingsActivity settingsActivity, File cacheDir) {
    this.settingsActivity = settingsActivity;
    this.cacheDir = cacheDir;
  }

  @Override public void execute() {
    // A path that is not a directory returns normally, so ActionTask reports success.
    if (!cacheDir.isDirectory()) return;
    String[] children = cacheDir.list();
    for (int i = 0; i < children.length && !isCancelled(); i++) {
      new File(cacheDir, children[i]).delete();
    }
  }
}
