/*
 * Shows a yes/no confirmation dialog when the preference is clicked, and stores it on the settings
 * activity's dialog field; both buttons report to that activity's dialogListener.
 */
package com.torlevio.forumreader.activity;

import android.app.AlertDialog;
import android.preference.Preference;

class ClearCacheClickListener implements Preference.OnPreferenceClickListener {

	final AppSettingsActivity settingsActivity;

	ClearCacheClickListener(AppSettingsActivity settingsActivity) {
		this.settingsActivity = settingsActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		settingsActivity.dialog = new AlertDialog.Builder(settingsActivity)
				.setMessage("Clear all chached images?")
				.setPositiveButton("Yes", settingsActivity.dialogListener)
				.setNegativeButton("No", settingsActivity.dialogListener)
				.show();

		// Returning true marks the click as handled.
		return true;
	}

}
