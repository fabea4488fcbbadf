package com.torlevio.forumreader.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.LoginCommand;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

/**
 * Proceed handler: dismisses the confirm dialog, then runs a LoginCommand for the forum behind a
 * progress dialog.
 */
final class SubscribeForumListener implements DialogButtonListener {
    final String forumName;
    final String forumUrl;
    final String tag;

    SubscribeForumListener(String forumName, String forumUrl, String tag) {
        this.forumName = forumName;
        this.forumUrl = forumUrl;
        this.tag = tag;
    }

    @Override
    public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int actionId) {
        FragmentActivity my = (FragmentActivity) activity;
        dialog.dismiss();
        LoginCommand command = new LoginCommand();
        command.setTarget(forumName);
        // The session is found by forum URL, while the command targets the forum name.
        command.setSession(SessionManager.getSession(forumUrl));
        CommandDialog progress = CommandDialog
                .newInstance(command, "Subscribing to forum");
        // A non-null tag selects showWithTarget. The fragment tag is subscribe_forum in both
        // branches.
        if (tag == null) {
            progress.showAndRun(my.getSupportFragmentManager(), "subscribe_forum");
        } else {
            progress.showForTarget(tag, my.getSupportFragmentManager(), "subscribe_forum");
        }
    }
}
