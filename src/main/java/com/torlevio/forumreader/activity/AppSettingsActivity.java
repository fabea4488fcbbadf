package com.torlevio.forumreader.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.torlevio.forumreader.XmlIds;
import com.torlevio.forumreader.activity.task.ActionTask;
import com.torlevio.forumreader.activity.task.DeleteImageCacheTask;
import com.torlevio.forumreader.util.UiUtils;

/**
 * Settings screen built from pref_general. Adds a clear-image-cache action that asks for
 * confirmation, then shows a progress dialog while the task runs.
 */
public class AppSettingsActivity extends PreferenceActivity {
    ProgressDialog progressDialog = null;
    AlertDialog alertDialog = null;
    ActionTask imageCache = null;

    private void bindClearCacheAction() {
        // Needs a preference keyed clear_image_cache in pref_general. Without it findPreference
        // returns null and the next line throws.
        Preference clearCache = findPreference("clear_image_cache");
        clearCache.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AppSettingsActivity.this.alertDialog = new AlertDialog.Builder(AppSettingsActivity.this).setTitle("Delete Image Chache").setMessage("Are you sure?").setPositiveButton("Yes", clickListener).setNegativeButton("No", clickListener).show();
                // Returning true marks the click as consumed.
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(XmlIds.pref_general);
        bindClearCacheAction();
    }

    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Cleared first so onPause won't try to dismiss a dialog that is already closing.
            alertDialog = null;
            // Yes and No share this listener, and anything but Yes just closes.
            if (i != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            // Indeterminate and not cancelable, so it stays up until the task calls back.
            AppSettingsActivity.this.progressDialog = ProgressDialog.show(AppSettingsActivity.this, "", "Deleting Image Cache", true, false);
            AppSettingsActivity.this.imageCache = new DeleteImageCacheTask(AppSettingsActivity.this.getApplicationContext());
            AppSettingsActivity.this.imageCache.setCallback(new ActionTask.Callback() {
                @Override
                public void onComplete() {
                    progressDialog.dismiss();
                    progressDialog = null;
                    imageCache = null;
                }

                @Override
                public void onError(Throwable error) {
                    UiUtils.showAlert(AppSettingsActivity.this, "Error", error.getLocalizedMessage());
                    progressDialog.dismiss();
                    progressDialog = null;
                    imageCache = null;
                }
            });
            // Both callbacks dismiss the progress dialog and drop the task reference, so a new
            // delete can start cleanly.
            AppSettingsActivity.this.imageCache.execute(null);
        }
    };

    @Override
    public void onPause() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (imageCache != null) {
            // The task is not cancelled here. Only its callback is removed, so a completion after
            // pause no longer reaches this activity's dialogs.
            imageCache.setCallback(null);
        }
        super.onPause();
    }
}
