/*
 * Confirmation dialog built with chained setters for the message and for optional positive and
 * negative buttons. Each button delegates to a DialogButtonListener through package-private click
 * listener classes that read this fragment's fields. A button with no listener simply dismisses.
 */
package com.torlevio.forumreader.activity.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {

    AlertDialog dialog;
    CharSequence title;
    CharSequence message;
    CharSequence positiveText;
    CharSequence negativeText;

    DialogButtonListener positiveListener;
    DialogButtonListener negativeListener;
    /**
     * Buttons are added only when their setter was called, so the setter itself, not a non-null
     * text, decides whether a button appears.
     */
    boolean hasPositive = false;
    boolean hasNegative = false;

    public ConfirmDialogFragment setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogFragment setPositiveButton(CharSequence text, DialogButtonListener listener) {
        positiveText = text;
        positiveListener = listener;
        hasPositive = true;
        return this;
    }

    public ConfirmDialogFragment setNegativeButton(CharSequence text, DialogButtonListener listener) {
        negativeText = text;
        negativeListener = listener;
        hasNegative = true;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Title and message are applied only when non-null. A dialog built with no setters shows
        // no text and no buttons.
        dialog = new AlertDialog.Builder(getActivity()).create();
        if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }

        if (hasPositive) {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, new PositiveClickListener(this));
        }
        if (hasNegative) {
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, new NegativeClickListener(this));
        }

        // Retained so that the listener references set through the setters survive a configuration
        // change. The onDestroyView override keeps the retained dialog from being dismissed at
        // that point.
        setRetainInstance(true);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
