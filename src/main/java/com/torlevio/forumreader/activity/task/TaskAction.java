/*
 * Unit of work for ActionTask: execute runs on its background thread, and cancel asks the work to
 * stop.
 */
package com.torlevio.forumreader.activity.task;

public interface TaskAction {
  void execute();
  void cancel();
}
