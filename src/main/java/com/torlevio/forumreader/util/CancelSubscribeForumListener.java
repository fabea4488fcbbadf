/*
 * Cancel handler for the subscribe-to-forum confirmation; it only dismisses the dialog, so no
 * command is created or run.
 */
package com.torlevio.forumreader.util;

import android.app.Activity;

import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

final class CancelSubscribeForumListener implements DialogButtonListener {
    @Override
    public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int actionId) {
        dialog.dismiss();
    }
}
