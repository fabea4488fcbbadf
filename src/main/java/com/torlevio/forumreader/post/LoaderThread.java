/*
 * Worker thread that empties the loader's shared pending queue of image spans. For each span it
 * sets a bitmap from the image manager and schedules the adapter refresher on the UI thread.
 * Several of these threads drain the same queue, and each stops when the queue is empty or the
 * loader is cancelled.
 */
package com.torlevio.forumreader.post;

import com.torlevio.forumreader.post.span.BorderedImageSpan;

class LoaderThread extends Thread {
    final PostImageLoader owner;

    LoaderThread(PostImageLoader owner) {
        this.owner = owner;
    }

    /**
     * Returns null when the queue is empty or removal throws, and that null ends the loop in run.
     */
    synchronized BorderedImageSpan nextSpan() {
        try {
            if (this.owner.pending.size() > 0) {
                return (BorderedImageSpan) this.owner.pending.remove();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    public void run() {
        // Cached images only trigger one refresh at the end; downloaded ones refresh immediately.
        boolean needRefresh = false;
        while (!this.owner.cancelled) {
            BorderedImageSpan span = nextSpan();
            if (span != null) {
                if (this.owner.imageManager.hasCached(span.getSource())) {
                    span.setBitmap(this.owner.imageManager.getBitmap(span.getSource()), this.owner.activity.getResources());
                    needRefresh = true;
                } else {
                    span.setBitmap(this.owner.imageManager.getBitmap(span.getSource()), this.owner.activity.getResources());
                    this.owner.activity.runOnUiThread(this.owner.refresher);
                    needRefresh = false;
                }
            } else {
                break;
            }
        }
        // A final refresh covers cached images set after the last refresh that a download
        // triggered; for example, a cached, then downloaded, then cached sequence ends with
        // needRefresh true.
        if (needRefresh && !this.owner.cancelled) {
            this.owner.activity.runOnUiThread(this.owner.refresher);
        }
    }
}
