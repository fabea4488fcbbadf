package com.torlevio.forumreader.util;

import android.app.Activity;

import com.torlevio.forumreader.activity.fragments.ConfirmDialog;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

/**
 * Only closes the confirm dialog; no command is sent.
 */
final class CancelUnsubscribeForumListener implements DialogButtonListener {
    @Override
    public void onCancelClicked(Activity activity, ConfirmDialog dialog, int actionId) {
        dialog.dismiss();
    }
}
