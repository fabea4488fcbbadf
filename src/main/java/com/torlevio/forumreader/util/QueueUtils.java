/*
 * Moves queued forums into a ForumList and waits, polling, for its queue to fill.
 */
package com.torlevio.forumreader.util;

import com.torlevio.forum.model.ForumList;

import java.util.Queue;

public class QueueUtils {
    /**
     * Class-level lock, so two drains never interleave their removals. The result is the number of
     * items moved.
     */
    public static synchronized int drainQueue(ForumList list) {
        int n = 0;
        // A null queue fails instanceof, so nothing moves and 0 is returned.
        if (list.getQueue() instanceof Queue) {
            Queue queue = list.getQueue();
            while (queue != null && queue.isEmpty() == false) {
                list.add(queue.remove());
                n++;
            }
        }
        return n;
    }

    // Polls once a second until items arrive, loading stops or the timeout passes
    public static void waitForQueue(ForumList list, int timeoutSeconds) {
        // Also stops once the list holds any item or the queue goes null; a timeout of 5 waits at
        // most about five seconds.
        for (int i = 0; i < timeoutSeconds && list.isLoading() && list.getQueue() != null && list.size() <= 0; i++) {
            Queue queue = list.getQueue();
            if (queue != null && queue.size() > 0)
                break;
            else
                try {
                    Thread.sleep(1000);
                } catch (Throwable t) {

                }
        }
    }
}
