/*
 * Yes handler for the topic unsubscribe confirmation. It dismisses the dialog and builds an
 * UnsubscribeTopicCommand for the topic id, with the session found by forum name. A non-cancelable
 * CommandDialog then runs it under fragment tag unsubscribe_topic.
 */
package com.torlevio.forumreader.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.UnsubscribeTopicCommand;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

final class UnsubscribeTopicListener implements DialogButtonListener {
    final String topicId;
    final String forumName;

    UnsubscribeTopicListener(String topicId, String forumName) {
        this.topicId = topicId;
        this.forumName = forumName;
    }

    @Override
    public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int actionId) {
        dialog.dismiss();
        // Throws ClassCastException for a host that is not a FragmentActivity, after the dismiss
        // above.
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        UnsubscribeTopicCommand command = new UnsubscribeTopicCommand();
        command.setTarget(topicId);
        command.setSession(SessionManager.getSession(forumName));
        CommandDialog progress = CommandDialog
                .newInstance(command, "UnSubscribing from topic");
        // Keeps the progress dialog up until the command finishes.
        progress.setCancelable(false);
        progress.showAndRun(fragmentActivity.getSupportFragmentManager(), "unsubscribe_topic");
    }
}
