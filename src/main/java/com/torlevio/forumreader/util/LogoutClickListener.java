/*
 * Runs a logout for one forum when the dialog's positive button is pressed. It dismisses the
 * confirm dialog, then shows a CommandDialog that runs a LogoutCommand bound to that forum's
 * session.
 */
package com.torlevio.forumreader.util;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torlevio.forum.SessionManager;
import com.torlevio.forum.api.LogoutCommand;
import com.torlevio.forumreader.activity.fragments.CommandDialog;
import com.torlevio.forumreader.activity.fragments.ConfirmDialogFragment;
import com.torlevio.forumreader.activity.fragments.DialogButtonListener;

/**
 * Positive-button action of the logout dialog. It holds the forum name and the optional progress
 * title until the click.
 */
final class LogoutClickListener implements DialogButtonListener {

	final String forumName;
	final String title;

	LogoutClickListener(String forumName, String title) {
		this.forumName = forumName;
		this.title = title;
	}

	@Override
	public void onDialogButton(Activity activity, ConfirmDialogFragment dialog, int dialogId) {
		// The cast throws unless the dialog was shown from a FragmentActivity.
		FragmentActivity fragmentActivity = (FragmentActivity) activity;
		dialog.dismiss();
		LogoutCommand cmd = new LogoutCommand();
		cmd.setSession(SessionManager.getSession(forumName));
		CommandDialog progress = CommandDialog.newInstance(cmd, "Loging Out");
		// A null title keeps the default progress text; otherwise the supplied title is shown.
		// Both paths use the fragment tag "logout_cmd".
		if (title == null) {
			progress.showAndRun(fragmentActivity.getSupportFragmentManager(), "logout_cmd");
		} else {
			CommandDialog.newInstance(cmd, title).showAndRun(fragmentActivity.getSupportFragmentManager(), "logout_cmd");
		}
	}

}
