/*
 * Copies string resource ids from R into public static int fields. They cover the app's own
 * strings and the abc_ strings of the support library. The static initializer sets every field
 * when the class is first used, and any field read triggers it.
 */
package com.torlevio.forumreader;

public final class StringIds {
    /**
     * Fields are declared in alphabetical order, but the initializer assigns them in a different
     * order. That has no effect, since each assignment is independent of the others.
     */
    public static int abc_action_bar_home_description;
    public static int abc_action_bar_up_description;
    public static int abc_action_menu_overflow_description;
    public static int abc_action_mode_done;
    public static int abc_activity_chooser_view_see_all;
    public static int abc_activitychooserview_choose_application;
    public static int abc_searchview_description_clear;
    public static int abc_searchview_description_query;
    public static int abc_searchview_description_search;
    public static int abc_searchview_description_submit;
    public static int abc_searchview_description_voice;
    public static int abc_shareactionprovider_share_with;
    public static int abc_shareactionprovider_share_with_application;
    public static int action_settings;
    public static int ad_unit_id;
    public static int app_name;
    public static int app_name_free;
    public static int close_drawer;
    public static int load_on_create;
    public static int my_forums_title;
    public static int open_drawer;
    public static int ringtone_silent;
    public static int test_devices;
    public static int test_devices1;

    static {
        // These hold resource ids, not text. Pass them to getString or another API that takes a
        // resource id to get the string.
        app_name = R.string.app_name;
        app_name_free = R.string.app_name_free;
        my_forums_title = R.string.my_forums_title;
        open_drawer = R.string.open_drawer;
        close_drawer = R.string.close_drawer;
        action_settings = R.string.action_settings;
        ringtone_silent = R.string.ringtone_silent;
        // The abc_ ids are read through this app's R, because resources of the support library are
        // merged into it at build time.
        abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
        abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
        abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
        abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
        abc_searchview_description_voice = R.string.abc_searchview_description_voice;
        abc_searchview_description_submit = R.string.abc_searchview_description_submit;
        abc_searchview_description_clear = R.string.abc_searchview_description_clear;
        abc_searchview_description_query = R.string.abc_searchview_description_query;
        abc_searchview_description_search = R.string.abc_searchview_description_search;
        abc_action_bar_up_description = R.string.abc_action_bar_up_description;
        abc_action_bar_home_description = R.string.abc_action_bar_home_description;
        abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
        abc_action_mode_done = R.string.abc_action_mode_done;
        // Like the rest, these are ints that resolve to text only through Resources at runtime.
        ad_unit_id = R.string.ad_unit_id;
        test_devices1 = R.string.test_devices1;
        test_devices = R.string.test_devices;
        load_on_create = R.string.load_on_create;
    }
}
