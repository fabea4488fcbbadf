/*
 * Shows the general preference screen and attaches a click listener to its clear_image_cache
 * entry. onPause dismisses whichever of the two dialog fields is showing and clears the callback
 * on deleteTask before the activity pauses.
 */
package com.torlevio.forumreader.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.torlevio.forumreader.XmlIds;
import com.torlevio.forumreader.activity.task.ActionTask;

public class AppSettingsActivity extends PreferenceActivity {

    ProgressDialog progressDialog = null;
    AlertDialog dialog = null;
    ActionTask deleteTask = null;
    DialogInterface.OnClickListener dialogListener = new ClearCacheConfirmListener(this);

    private void bindClearCacheAction() {
        // findPreference returns null if the key is not in the loaded XML, so this must run after
        // addPreferencesFromResource.
        Preference clearCache = findPreference("clear_image_cache");
        clearCache.setOnPreferenceClickListener(new ClearCacheClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(XmlIds.pref_general);
        bindClearCacheAction();
    }

    @Override
    public void onPause() {
        // Each dialog is dismissed only if it exists and is showing, so a null or hidden one is
        // skipped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (deleteTask != null) {
            deleteTask.setCallback(null);
        }
        super.onPause();
    }
}
