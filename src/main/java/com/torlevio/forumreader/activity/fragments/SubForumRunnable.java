/*
 * Posted work that redraws a SubForumsFragment for a changed list, once it runs on the handler's
 * thread.
 */
package com.torlevio.forumreader.activity.fragments;

import com.torlevio.forum.model.ForumList;
import com.torlevio.forumreader.activity.adapter.SubForumAdapter;

class SubForumRunnable implements Runnable {

    final SubForumsFragment fragment;
    final ForumList subForums;

    SubForumRunnable(SubForumsFragment fragment, ForumList subForums) {
        this.fragment = fragment;
        this.subForums = subForums;
    }

    @Override
    public void run() {
        SubForumAdapter adapter = fragment.currentAdapter();
        if (adapter != null) {
            // This is a reference comparison, so the redraw happens only if the changed list is
            // still the one shown. A stale post after the user navigated elsewhere does nothing.
            if (subForums == adapter.getSubForums()) {
                fragment.showSubForums(subForums);
            }
        }
    }
}
