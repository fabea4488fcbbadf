/*
 * Proceed handler for the forum subscribe confirmation. It dismisses the dialog and builds a
 * LoginCommand aimed at the forum id, using the session stored under the forum name. A
 * CommandDialog then shows progress under fragment tag subscribe_forum and runs the command.
 */
package com.torlevio.forumreader.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.LoginCommand;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

final class SubscribeForumListener implements DialogButtonListener {
    final String forumId;
    final String forumName;
    /**
     * Null, or the target passed on to showForTarget.
     */
    final String tag;

    SubscribeForumListener(String forumId, String forumName, String tag) {
        this.forumId = forumId;
        this.forumName = forumName;
        this.tag = tag;
    }

    @Override
    public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int actionId) {
        // A host that is not a FragmentActivity throws ClassCastException here, before the dialog
        // is dismissed.
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        dialog.dismiss();
        LoginCommand command = new LoginCommand();
        command.setTarget(forumId);
        // The session is found by forum name, while the command targets the forum id.
        command.setSession(SessionManager.getSession(forumName));
        CommandDialog progress = CommandDialog
                .newInstance(command, "Subscribing to forum");
        // A non-null tag selects showForTarget. The fragment tag is subscribe_forum in both
        // branches.
        if (tag == null) {
            progress.showAndRun(fragmentActivity.getSupportFragmentManager(), "subscribe_forum");
        } else {
            progress.showForTarget(tag, fragmentActivity.getSupportFragmentManager(), "subscribe_forum");
        }
    }
}
