/*
 * Receives an ActionTask's outcome on the main thread, from its onPostExecute.
 */
package com.torlevio.forumreader.activity.task;

public interface ActionCallback {
  void onSuccess(TaskAction action);
  void onFailure(TaskAction action, Throwable error);
}
