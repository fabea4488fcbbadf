/*
 * Adds a cancel flag to TaskAction; volatile lets a worker thread see a cancel set from the main
 * thread.
 */
package com.torlevio.forumreader.activity.task;

public abstract class CancellableTask implements TaskAction {
  volatile boolean cancelled = false;

  @Override public void cancel() {
    cancelled = true;
  }

  public boolean isCancelled() {
    return cancelled;
  }
}
