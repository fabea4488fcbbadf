package com.torlevio.forumreader.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.SubscribeTopicCommand;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

/**
 * Proceed handler: dismisses the confirm dialog, then runs a SubscribeTopicCommand behind a
 * progress dialog.
 */
final class SubscribeTopicListener implements DialogButtonListener {
    final String topicName;
    final String topicUrl;

    SubscribeTopicListener(String topicName, String topicUrl) {
        this.topicName = topicName;
        this.topicUrl = topicUrl;
    }

    @Override
    public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int actionId) {
        FragmentActivity my = (FragmentActivity) activity;
        dialog.dismiss();
        SubscribeTopicCommand command = new SubscribeTopicCommand();
        command.setTarget(topicName);
        command.setSession(SessionManager.getSession(topicUrl));
        CommandDialog progress = CommandDialog
                .newInstance(command, "Subscribing to topic");
        // Always shown without a target, unlike the forum variant.
        progress.showAndRun(my.getSupportFragmentManager(), "subscribe_topic");
    }
}
