/*
 * Gathers the image spans of a set of pages into one concurrent queue. On start it launches five
 * loader threads, which fill in the spans and refresh the post adapter. The volatile cancelled
 * flag is read by those threads between spans, so cancel stops them after their current span.
 * start does nothing once cancelled or when no spans were queued.
 */
package com.torlevio.forumreader.post;

import com.torlevio.forumreader.activity.PostListActivity;
import com.torlevio.forumreader.image.ImageManager;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PostImageLoader {
    volatile boolean cancelled = false;
    PostListActivity activity;
    AdapterRefresher refresher;

    ImageManager imageManager;
    Queue pending = new ConcurrentLinkedQueue();
    PostPage[] pages;

    public PostImageLoader(PostPage[] pages, PostListActivity activity) {
        this.pages = pages;
        this.activity = activity;
        this.imageManager = ImageManager.getInstance();
        this.refresher = new AdapterRefresher(this, activity.getPostAdapter());
        queueSpans(pages);
    }

    private void queueSpans(PostPage[] pages) {
        for (PostPage page : pages) {
            this.pending.addAll(page.spanQueue);
        }
    }

    public void cancel() {
        this.cancelled = true;
    }

    public void start() {
        if (!this.cancelled && this.pending.size() > 0) {
            for (int i = 0; i < 5; i++) {
                new LoaderThread(this).start();
            }
        }
    }
}
