package com.torlevio.forumreader;

/**
 * Each field is one more than the field above, and names are in alphabetical order. The values
 * form one unbroken block from 2130903040 (abc_action_bar_decor) to 2130903093 (welcome), so
 * 2130903093 - 2130903040 + 1 = 54 layouts. The block sits above every DrawableResources value and
 * below every IdResources value. Keeping the one-step order means a layout inserted between two
 * names shifts every later value by one. The fields are static and not final, so they are read at
 * run time and cannot be used as switch case labels.
 */
public final class LayoutResources {
	// Resource ID for layout named: abc_action_bar_decor
	public static int abc_action_bar_decor = 2130903040;
	// Resource ID for layout named: abc_action_bar_decor_include
	public static int abc_action_bar_decor_include = 2130903041;
	// Resource ID for layout named: abc_action_bar_decor_overlay
	public static int abc_action_bar_decor_overlay = 2130903042;
	// Resource ID for layout named: abc_action_bar_home
	public static int abc_action_bar_home = 2130903043;
	// Resource ID for layout named: abc_action_bar_tab
	public static int abc_action_bar_tab = 2130903044;
	// Resource ID for layout named: abc_action_bar_tabbar
	public static int abc_action_bar_tabbar = 2130903045;
	// Resource ID for layout named: abc_action_bar_title_item
	public static int abc_action_bar_title_item = 2130903046;
	// Resource ID for layout named: abc_action_bar_view_list_nav_layout
	public static int abc_action_bar_view_list_nav_layout = 2130903047;
	// Resource ID for layout named: abc_action_menu_item_layout
	public static int abc_action_menu_item_layout = 2130903048;
	// Resource ID for layout named: abc_action_menu_layout
	public static int abc_action_menu_layout = 2130903049;
	// Resource ID for layout named: abc_action_mode_bar
	public static int abc_action_mode_bar = 2130903050;
	// Resource ID for layout named: abc_action_mode_close_item
	public static int abc_action_mode_close_item = 2130903051;
	// Resource ID for layout named: abc_activity_chooser_view
	public static int abc_activity_chooser_view = 2130903052;
	// Resource ID for layout named: abc_activity_chooser_view_include
	public static int abc_activity_chooser_view_include = 2130903053;
	// Resource ID for layout named: abc_activity_chooser_view_list_item
	public static int abc_activity_chooser_view_list_item = 2130903054;
	// Resource ID for layout named: abc_expanded_menu_layout
	public static int abc_expanded_menu_layout = 2130903055;
	// Resource ID for layout named: abc_list_menu_item_checkbox
	public static int abc_list_menu_item_checkbox = 2130903056;
	// Resource ID for layout named: abc_list_menu_item_icon
	public static int abc_list_menu_item_icon = 2130903057;
	// Resource ID for layout named: abc_list_menu_item_layout
	public static int abc_list_menu_item_layout = 2130903058;
	// Resource ID for layout named: abc_list_menu_item_radio
	public static int abc_list_menu_item_radio = 2130903059;
	// Resource ID for layout named: abc_popup_menu_item_layout
	public static int abc_popup_menu_item_layout = 2130903060;
	// Resource ID for layout named: abc_screen
	public static int abc_screen = 2130903061;
	// Resource ID for layout named: abc_search_dropdown_item_icons_2line
	public static int abc_search_dropdown_item_icons_2line = 2130903062;
	// Resource ID for layout named: abc_search_view
	public static int abc_search_view = 2130903063;
	// Resource ID for layout named: command_progress
	public static int command_progress = 2130903064;
	// Resource ID for layout named: create_topic
	public static int create_topic = 2130903065;
	// Resource ID for layout named: default_imageview_component
	public static int default_imageview_component = 2130903066;
	// Resource ID for layout named: drawer_list_row
	public static int drawer_list_row = 2130903067;
	// Resource ID for layout named: forum_details
	public static int forum_details = 2130903068;
	// Resource ID for layout named: forum_main
	public static int forum_main = 2130903069;
	// Resource ID for layout named: goto_page
	public static int goto_page = 2130903070;
	// Resource ID for layout named: login
	public static int login = 2130903071;
	// Resource ID for layout named: messageview_component
	public static int messageview_component = 2130903072;
	// Resource ID for layout named: myforums_list
	public static int myforums_list = 2130903073;
	// Resource ID for layout named: myforums_list_row
	public static int myforums_list_row = 2130903074;
	// Resource ID for layout named: nodata_list_row
	public static int nodata_list_row = 2130903075;
	// Resource ID for layout named: pagination
	public static int pagination = 2130903076;
	// Resource ID for layout named: pagination_component
	public static int pagination_component = 2130903077;
	// Resource ID for layout named: post_list
	public static int post_list = 2130903078;
	// Resource ID for layout named: post_list_row
	public static int post_list_row = 2130903079;
	// Resource ID for layout named: progressview_component
	public static int progressview_component = 2130903080;
	// Resource ID for layout named: reply_topic
	public static int reply_topic = 2130903081;
	// Resource ID for layout named: search_forums_list
	public static int search_forums_list = 2130903082;
	// Resource ID for layout named: search_forums_list_row
	public static int search_forums_list_row = 2130903083;
	// Resource ID for layout named: sub_forums_list
	public static int sub_forums_list = 2130903084;
	// Resource ID for layout named: sub_forums_list_footer_row_loading
	public static int sub_forums_list_footer_row_loading = 2130903085;
	// Resource ID for layout named: sub_forums_list_footer_row_read
	public static int sub_forums_list_footer_row_read = 2130903086;
	// Resource ID for layout named: sub_forums_list_row
	public static int sub_forums_list_row = 2130903087;
	// Resource ID for layout named: support_simple_spinner_dropdown_item
	public static int support_simple_spinner_dropdown_item = 2130903088;
	// Resource ID for layout named: test
	public static int test = 2130903089;
	// Resource ID for layout named: topics_list
	public static int topics_list = 2130903090;
	// Resource ID for layout named: topics_list_row
	public static int topics_list_row = 2130903091;
	// Resource ID for layout named: view_image
	public static int view_image = 2130903092;
	// Resource ID for layout named: welcome
	public static int welcome = 2130903093;
}
