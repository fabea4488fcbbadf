package com.torlevio.forumreader.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.LogoutCommand;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

/**
 * Positive-button action of the logout dialog. It holds the account and the optional forum title
 * until the click.
 */
final class LogoutClickListener implements DialogButtonListener {

	final String accountName;
	final String forumName;

	LogoutClickListener(String accountName, String forumName) {
		this.accountName = accountName;
		this.forumName = forumName;
	}

	@Override
	public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int dialogId) {
		// The activity must be a FragmentActivity. Otherwise the cast throws before anything is
		// dismissed.
		FragmentActivity fa = (FragmentActivity) activity;
		dialog.dismiss();
		LogoutCommand cmd = new LogoutCommand();
		cmd.setSession(SessionManager.getSession(accountName));
		CommandDialog logindialog = CommandDialog.newInstance(cmd, "Loging Out");
		// Both branches use the tag "logout_cmd". Only the title differs.
		if (forumName == null) {
			logindialog.showAndRun(fa.getSupportFragmentManager(), "logout_cmd");
		} else {
			CommandDialog.newInstance(cmd, forumName).showAndRun(fa.getSupportFragmentManager(), "logout_cmd");
		}
	}

}
