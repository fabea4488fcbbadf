/*
 * Checks the settings screen and two of its effects. Clearing the image cache deletes files only
 * after the user confirms. The default forum screen and post display order lists decide what
 * ForumActivity starts and which page a topic opens on. Values are set through the ListPreference
 * objects, and the last check confirms they reach the default shared preferences.
 */
package com.torlevio.forumreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.torlevio.forumreader.activity.AppSettingsActivity;
import com.torlevio.forumreader.activity.ForumActivity;
import com.torlevio.forumreader.activity.TopicsListActivity;
import com.torlevio.forumreader.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and what its settings change. */
public class SettingsTest extends AppTestSupport {

    @Test
    public void clearingTheImageCacheDeletesTheCachedImagesAfterConfirming() throws Exception {
        File images = StorageUtils.getImagesDir(RuntimeEnvironment.getApplication());
        // Two empty files are created in the images directory as cached images.
        new FileOutputStream(new File(images, "a1b2")).close();
        new FileOutputStream(new File(images, "c3d4")).close();
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        Preference clear = activity.findPreference("clear_image_cache");
        clear.getOnPreferenceClickListener().onPreferenceClick(clear);
        // The negative button cancels, so both files remain.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, images.list().length);
        clear.getOnPreferenceClickListener().onPreferenceClick(clear);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Deletion finishes asynchronously, and the toast marks its end.
        waitFor("cache cleared", () -> "Image Cache cleared.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, images.list().length);
    }

    @Test
    public void displayOrderAndDefaultScreenAreListSettingsTheScreensFollow() {
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        ListPreference order = (ListPreference) activity.findPreference("post_display_order");
        assertEquals("FIRST_TO_LAST,LAST_TO_FIRST", String.join(",", toStrings(order.getEntryValues())));
        ListPreference screen = (ListPreference) activity.findPreference("default_forum_screen");
        // With LATEST_TOPICS chosen, ForumActivity built next starts TopicsListActivity in LATEST
        // mode.
        screen.setValue("LATEST_TOPICS");

        saveForum("Settings Forum", "settings.example.org");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class,
                new Intent().putExtra("ForumName", "Settings Forum")).setup().get();
        Intent latest = shadowOf(forum).getNextStartedActivity();
        assertEquals(TopicsListActivity.class.getName(), latest.getComponent().getClassName());
        assertEquals("LATEST", latest.getStringExtra("TopicMode"));

        // FIRST_TO_LAST makes the topic open on page 1 instead of its last page, which PostsTest
        // shows is 3.
        order.setValue("FIRST_TO_LAST");
        Intent topic = PostsTest.openTopic("Settings Forum", "Hello everyone", "General", "Introductions");
        assertEquals(1, topic.getIntExtra("CurrentPageNo", 0));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).contains("post_display_order"));
    }

    /**
     * Converts each entry with toString() so that String.join can list the entry values.
     */
    static String[] toStrings(CharSequence[] values) {
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            strings[i] = values[i].toString();
        }
        return strings;
    }
}
