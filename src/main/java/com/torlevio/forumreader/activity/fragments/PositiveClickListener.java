/*
 * Routes the positive button of a ConfirmDialogFragment to its positive listener.
 */
package com.torlevio.forumreader.activity.fragments;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialogFragment dialog;

    PositiveClickListener(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface di, int which) {
        // The listener is read at click time. With none set, the button acts as a plain close.
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onDialogButton(dialog.getActivity(), dialog, which);
        } else {
            dialog.dismiss();
        }
    }
}
