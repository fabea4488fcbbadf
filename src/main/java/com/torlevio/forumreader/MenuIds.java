/*
 * Copies menu resource ids from R into public static fields, assigned in a static initializer when
 * the class is first used. Reading any field runs that initializer first, so callers never see the
 * zero default.
 */
package com.torlevio.forumreader;

public final class MenuIds {
    public static int bbcode_style_menu;
    public static int create_topic_actionbar_menu;
    public static int forum_search_item_popup;
    public static int main;
    public static int myforums_actionbar_menu;
    public static int myforums_item_popup;
    public static int post_list_actionbar_menu;
    public static int post_list_context_menu;
    public static int reply_topic_actionbar_menu;
    public static int search_forum_actionbar_menu;
    public static int subforums_list_actionbar_menu;
    public static int topic_list_actionbar_menu;

    static {
        // These fields are plain ints, not compile-time constants, so they cannot serve as switch
        // case labels; compare them with if and ==.
        create_topic_actionbar_menu = R.menu.create_topic_actionbar_menu;
        reply_topic_actionbar_menu = R.menu.reply_topic_actionbar_menu;
        myforums_actionbar_menu = R.menu.myforums_actionbar_menu;
        main = R.menu.main;
        search_forum_actionbar_menu = R.menu.search_forum_actionbar_menu;
        topic_list_actionbar_menu = R.menu.topic_list_actionbar_menu;
        forum_search_item_popup = R.menu.forum_search_item_popup;
        post_list_actionbar_menu = R.menu.post_list_actionbar_menu;
        bbcode_style_menu = R.menu.bbcode_style_menu;
        myforums_item_popup = R.menu.myforums_item_popup;
        subforums_list_actionbar_menu = R.menu.subforums_list_actionbar_menu;
        post_list_context_menu = R.menu.post_list_context_menu;
    }
}
