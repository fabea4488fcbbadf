/*
 * Base for the app's loaders: it keeps the last delivered result so that a restart hands it back
 * without reloading, and it holds an error that subclasses record.
 */
package com.torlevio.forumreader.activity.task;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

public abstract class BaseLoader extends AsyncTaskLoader<Object> {
  Throwable error;
  boolean delivered = false;
  Object result;

  public BaseLoader(Context context) {
    super(context);
  }

  protected void setError(Throwable t) {
    this.error = t;
  }

  public Throwable getError() {
    // Never returns null: without a recorded error, a generic Exception is returned.
    return error != null ? error : new Exception("Unknown Error");
  }

  @Override public void deliverResult(Object o) {
    delivered = true;
    result = o;
    super.deliverResult(o);
  }

  @Override protected void onStartLoading() {
    if (delivered) {
      deliverResult(result);
    } else {
      forceLoad();
    }
  }
}
