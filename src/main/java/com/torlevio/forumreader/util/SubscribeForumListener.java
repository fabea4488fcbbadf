package com.torlevio.forumreader.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlevio.api.SessionManager;
import com.torlevio.api.command.LoginCommand;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.ConfirmDialog;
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
    public void onCancelClicked(Activity activity, ConfirmDialog dialog, int actionId) {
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
            progress.showDialog(my.getSupportFragmentManager(), "subscribe_forum");
        } else {
            progress.showWithTarget(tag, my.getSupportFragmentManager(), "subscribe_forum");
        }
    }
}
