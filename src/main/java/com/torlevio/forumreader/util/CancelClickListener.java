package com.torlevio.forumreader.util;

import android.app.Activity;

import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.CommandDialogListener;

/**
 * Negative-button action. It only dismisses the dialog; activity and dialogId are ignored.
 */
final class CancelClickListener implements CommandDialogListener {

	@Override
	public void onButtonClicked(Activity activity, CommandDialog dialog, int dialogId) {
		dialog.dismiss();
	}
}
