/*
 * Yes handler for the forum unsubscribe confirmation. It dismisses the dialog and builds a
 * ForumCommand aimed at the forum id, with the session found by forum name. A non-cancelable
 * CommandDialog then runs it under fragment tag unsubscribe_forum.
 */
package com.torlevio.forumreader.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.ForumCommand;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

final class UnsubscribeForumListener implements DialogButtonListener {
    final String forumId;
    final String forumName;
    final String tag;

    UnsubscribeForumListener(String forumId, String forumName, String tag) {
        this.forumId = forumId;
        this.forumName = forumName;
        this.tag = tag;
    }

    @Override
    public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int actionId) {
        // The dialog is dismissed before the cast, so a wrong host type fails after it has closed.
        dialog.dismiss();
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        ForumCommand command = new ForumCommand();
        command.setTarget(forumId);
        command.setSession(SessionManager.getSession(forumName));
        CommandDialog progress = CommandDialog
                .newInstance(command, "UnSubscribing from forum");
        // The user cannot back out of the progress dialog while the command runs.
        progress.setCancelable(false);
        // A non-null tag selects showForTarget; both branches use the same fragment tag.
        if (tag == null) {
            progress.showAndRun(fragmentActivity.getSupportFragmentManager(), "unsubscribe_forum");
        } else {
            progress.showForTarget(tag, fragmentActivity.getSupportFragmentManager(), "unsubscribe_forum");
        }
    }
}
