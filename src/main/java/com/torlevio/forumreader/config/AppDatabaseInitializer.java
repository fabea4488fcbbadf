/*
 * Wraps the app's default SharedPreferences in a process-wide singleton. init creates it once from
 * a Context, and getInstance throws IllegalStateException if called before init. Enum preferences
 * are stored as constant names and read back with valueOf.
 */
package com.torlevio.forumreader.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppDatabaseInitializer {
    private static AppDatabaseInitializer instance = null;
    private final String searchQueryKey = "directory_search_query";
    private final String sortOrderKey = "post_display_order";
    private final String defaultScreenKey = "default_forum_screen";
    Context context;
    SharedPreferences preferences = null;

    private AppDatabaseInitializer(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AppDatabaseInitializer getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ConfigManager is not initialized");
        }
        return instance;
    }

    /**
     * The default passes through toString, which for these enums is the constant name, for example
     * LAST_TO_FIRST.
     */
    private String getStringPreference(String key, Enum defaultValue) {
        return this.preferences.getString(key, defaultValue.toString());
    }

    public static void init(Context context) {
        // Later calls are ignored, so the first Context passed in is the one kept.
        if (instance == null) {
            instance = new AppDatabaseInitializer(context);
        }
    }

    public void setDirectorySearchQuery(String query) {
        // commit writes synchronously before returning.
        preferences.edit().putString(searchQueryKey, query).commit();
    }

    public String getDirectorySearchQuery() {
        // Returns android when no query has been saved.
        return preferences.getString(searchQueryKey, "android");
    }

    public PageOrder getPostDisplayOrder() {
        String value = getStringPreference(sortOrderKey, PageOrder.LAST_TO_FIRST);
        // valueOf throws IllegalArgumentException if the stored string is not a PageOrder constant
        // name.
        return PageOrder.valueOf(value);
    }

    public ForumScreen getDefaultForumScreen() {
        String value = getStringPreference(defaultScreenKey, ForumScreen.BROWSE_SUBFORUMS);
        // With nothing stored, this yields BROWSE_SUBFORUMS.
        return ForumScreen.valueOf(value);
    }
}
