/*
 * Proceed handler for the topic subscribe confirmation. It dismisses the dialog and builds a
 * SubscribeTopicCommand for the topic id, with the session looked up by forum name. A
 * CommandDialog then shows progress and runs the command under fragment tag subscribe_topic.
 */
package com.torlevio.forumreader.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.SubscribeTopicCommand;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

final class SubscribeTopicListener implements DialogButtonListener {
    final String topicId;
    final String forumName;

    SubscribeTopicListener(String topicId, String forumName) {
        this.topicId = topicId;
        this.forumName = forumName;
    }

    @Override
    public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int actionId) {
        // Throws ClassCastException if the host activity is not a FragmentActivity.
        FragmentActivity fragmentActivity = (FragmentActivity) activity;
        dialog.dismiss();
        SubscribeTopicCommand command = new SubscribeTopicCommand();
        command.setTarget(topicId);
        command.setSession(SessionManager.getSession(forumName));
        // Unlike the unsubscribe listeners, this progress dialog keeps its default cancelable
        // setting.
        CommandDialog progress = CommandDialog
                .newInstance(command, "Subscribing to topic");
        progress.showAndRun(fragmentActivity.getSupportFragmentManager(), "subscribe_topic");
    }
}
