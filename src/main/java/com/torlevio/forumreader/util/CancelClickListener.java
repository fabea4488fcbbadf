/*
 * Negative-button action that only dismisses the confirm dialog it was attached to, with no other
 * effect.
 */
package com.torlevio.forumreader.util;

import android.app.Activity;

import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

final class CancelClickListener implements DialogButtonListener {

	@Override
	public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int dialogId) {
		dialog.dismiss();
	}
}
