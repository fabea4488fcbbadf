/*
 * Routes the negative button of a ConfirmDialogFragment to its negative listener.
 */
package com.torlevio.forumreader.activity.fragments;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

    final ConfirmDialogFragment dialog;

    NegativeClickListener(ConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface di, int which) {
        // The listener is read at click time, not at construction. With no listener, the click
        // only dismisses the fragment.
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onDialogButton(dialog.getActivity(), dialog, which);
        } else {
            dialog.dismiss();
        }
    }
}
