/*
 * Feeds parsed items from a forum-list refresh into a ForumListImpl and tells the result's
 * callback when something is ready. A map is one forum entry, a throwable is a failure stored on
 * the result, and null is the end signal sent on success.
 */
package com.torlevio.forumreader.activity.task;

import com.torlevio.forum.model.impl.ForumListImpl;
import com.torlevio.forum.model.callback.Callback;

import java.util.Map;
import java.util.Queue;

import org.apache.xmlrpc.XmlParserListener;

class TopicParseListener implements XmlParserListener {
  final TopicParseLoader owner;
  final ForumListImpl result;

  TopicParseListener(TopicParseLoader owner, ForumListImpl result) {
    this.owner = owner;
    this.result = result;
  }

  @Override public void onParse(Object o) {
    Callback callback = result.getCallback();
    boolean ready = false;
    if (o instanceof Map) {
      // Only top-level forums (no parent, or parent -1/0) are queued.
      String parentId = (String) ((Map) o).get("parent_id");
      if (parentId == null || "-1".equals(parentId) || "0".equals(parentId)) {
        ready = true;
        Queue queue = result.getQueue();
        if (queue != null) {
          queue.add(o);
        } else {
          // With no queue the entry is lost and no update is sent, just as for child entries.
          ready = false;
        }
      }
    } else if (o instanceof Throwable) {
      result.setError((Throwable) o);
      ready = true;
    } else if (o == null) {
      ready = true;
    }
    // Objects of other types are ignored, and no update goes out when the result has no callback.
    if (callback != null && ready) {
      callback.onUpdate(result);
    }
  }
}
