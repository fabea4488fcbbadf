/*
 * Callback for a ConfirmDialogFragment button, given the host activity, the dialog and the button
 * code.
 */
package com.torlevio.forumreader.activity.fragments;

import android.app.Activity;

public interface DialogButtonListener {

    /**
     * Dismissing is left to the implementation.
     */
    public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int which);
}
