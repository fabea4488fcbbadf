/*
 * Runnable that tells the post adapter its data changed; it is posted to the UI thread after image
 * bitmaps are set, skips a null adapter and swallows any throwable.
 */
package com.torlevio.forumreader.post;

import android.widget.BaseAdapter;

class AdapterRefresher implements Runnable {
    BaseAdapter adapter;
    final PostImageLoader owner;

    AdapterRefresher(PostImageLoader owner, BaseAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        try {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        } catch (Throwable ignored) {
        }
    }
}
