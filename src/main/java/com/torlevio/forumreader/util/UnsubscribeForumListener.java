package com.torlevio.forumreader.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.ForumCommand;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

/**
 * Yes handler: dismisses the confirm dialog, then runs a ForumCommand for the forum behind a
 * progress dialog.
 */
final class UnsubscribeForumListener implements DialogButtonListener {
    final String forumName;
    final String forumUrl;
    final String tag;

    UnsubscribeForumListener(String forumName, String forumUrl, String tag) {
        this.forumName = forumName;
        this.forumUrl = forumUrl;
        this.tag = tag;
    }

    @Override
    public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int actionId) {
        dialog.dismiss();
        FragmentActivity my = (FragmentActivity) activity;
        ForumCommand command = new ForumCommand();
        command.setTarget(forumName);
        command.setSession(SessionManager.getSession(forumUrl));
        CommandDialog progress = CommandDialog
                .newInstance(command, "UnSubscribing from forum");
        // Once unsubscribing starts, the user cannot dismiss the progress dialog.
        progress.setCancelable(false);
        if (tag == null) {
            progress.showAndRun(my.getSupportFragmentManager(), "unsubscribe_forum");
        } else {
            progress.showForTarget(tag, my.getSupportFragmentManager(), "unsubscribe_forum");
        }
    }
}
