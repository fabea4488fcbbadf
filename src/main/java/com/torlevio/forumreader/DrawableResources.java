package com.torlevio.forumreader;

public final class DrawableResources {
	// Resource ID for drawable named: abc_ab_bottom_solid_dark_holo
	public static int abc_ab_bottom_solid_dark_holo = 2130837504;
	// Resource ID for drawable named: abc_ab_bottom_solid_light_holo
	public static int abc_ab_bottom_solid_light_holo = 2130837505;
	// Resource ID for drawable named: abc_ab_bottom_transparent_dark_holo
	public static int abc_ab_bottom_transparent_dark_holo = 2130837506;
	// Resource ID for drawable named: abc_ab_bottom_transparent_light_holo
	public static int abc_ab_bottom_transparent_light_holo = 2130837507;
	// Resource ID for drawable named: abc_ab_share_pack_holo_dark
	public static int abc_ab_share_pack_holo_dark = 2130837508;
	// Resource ID for drawable named: abc_ab_share_pack_holo_light
	public static int abc_ab_share_pack_holo_light = 2130837509;
	// Resource ID for drawable named: abc_ab_solid_dark_holo
	public static int abc_ab_solid_dark_holo = 2130837510;
	// Resource ID for drawable named: abc_ab_solid_light_holo
	public static int abc_ab_solid_light_holo = 2130837511;
	// Resource ID for drawable named: abc_ab_stacked_solid_dark_holo
	public static int abc_ab_stacked_solid_dark_holo = 2130837512;
	// Resource ID for drawable named: abc_ab_stacked_solid_light_holo
	public static int abc_ab_stacked_solid_light_holo = 2130837513;
	// Resource ID for drawable named: abc_ab_stacked_transparent_dark_holo
	public static int abc_ab_stacked_transparent_dark_holo = 2130837514;
	// Resource ID for drawable named: abc_ab_stacked_transparent_light_holo
	public static int abc_ab_stacked_transparent_light_holo = 2130837515;
	// Resource ID for drawable named: abc_ab_transparent_dark_holo
	public static int abc_ab_transparent_dark_holo = 2130837516;
	// Resource ID for drawable named: abc_ab_transparent_light_holo
	public static int abc_ab_transparent_light_holo = 2130837517;
	// Resource ID for drawable named: abc_cab_background_bottom_holo_dark
	public static int abc_cab_background_bottom_holo_dark = 2130837518;
	// Resource ID for drawable named: abc_cab_background_bottom_holo_light
	public static int abc_cab_background_bottom_holo_light = 2130837519;
	// Resource ID for drawable named: abc_cab_background_top_holo_dark
	public static int abc_cab_background_top_holo_dark = 2130837520;
	// Resource ID for drawable named: abc_cab_background_top_holo_light
	public static int abc_cab_background_top_holo_light = 2130837521;
	// Resource ID for drawable named: abc_ic_ab_back_holo_dark
	public static int abc_ic_ab_back_holo_dark = 2130837522;
	// Resource ID for drawable named: abc_ic_ab_back_holo_light
	public static int abc_ic_ab_back_holo_light = 2130837523;
	// Resource ID for drawable named: abc_ic_cab_done_holo_dark
	public static int abc_ic_cab_done_holo_dark = 2130837524;
	// Resource ID for drawable named: abc_ic_cab_done_holo_light
	public static int abc_ic_cab_done_holo_light = 2130837525;
	// Resource ID for drawable named: abc_ic_clear
	public static int abc_ic_clear = 2130837526;
	// Resource ID for drawable named: abc_ic_clear_disabled
	public static int abc_ic_clear_disabled = 2130837527;
	// Resource ID for drawable named: abc_ic_clear_holo_light
	public static int abc_ic_clear_holo_light = 2130837528;
	// Resource ID for drawable named: abc_ic_clear_normal
	public static int abc_ic_clear_normal = 2130837529;
	// Resource ID for drawable named: abc_ic_clear_search_api_disabled_holo_light
	public static int abc_ic_clear_search_api_disabled_holo_light = 2130837530;
	// Resource ID for drawable named: abc_ic_clear_search_api_holo_light
	public static int abc_ic_clear_search_api_holo_light = 2130837531;
	// Resource ID for drawable named: abc_ic_commit_search_api_holo_dark
	public static int abc_ic_commit_search_api_holo_dark = 2130837532;
	// Resource ID for drawable named: abc_ic_commit_search_api_holo_light
	public static int abc_ic_commit_search_api_holo_light = 2130837533;
	// Resource ID for drawable named: abc_ic_go
	public static int abc_ic_go = 2130837534;
	// Resource ID for drawable named: abc_ic_go_search_api_holo_light
	public static int abc_ic_go_search_api_holo_light = 2130837535;
	// Resource ID for drawable named: abc_ic_menu_moreoverflow_normal_holo_dark
	public static int abc_ic_menu_moreoverflow_normal_holo_dark = 2130837536;
	// Resource ID for drawable named: abc_ic_menu_moreoverflow_normal_holo_light
	public static int abc_ic_menu_moreoverflow_normal_holo_light = 2130837537;
	// Resource ID for drawable named: abc_ic_menu_share_holo_dark
	public static int abc_ic_menu_share_holo_dark = 2130837538;
	// Resource ID for drawable named: abc_ic_menu_share_holo_light
	public static int abc_ic_menu_share_holo_light = 2130837539;
	// Resource ID for drawable named: abc_ic_search
	public static int abc_ic_search = 2130837540;
	// Resource ID for drawable named: abc_ic_search_api_holo_light
	public static int abc_ic_search_api_holo_light = 2130837541;
	// Resource ID for drawable named: abc_ic_voice_search
	public static int abc_ic_voice_search = 2130837542;
	// Resource ID for drawable named: abc_ic_voice_search_api_holo_light
	public static int abc_ic_voice_search_api_holo_light = 2130837543;
	// Resource ID for drawable named: abc_item_background_holo_dark
	public static int abc_item_background_holo_dark = 2130837544;
	// Resource ID for drawable named: abc_item_background_holo_light
	public static int abc_item_background_holo_light = 2130837545;
	// Resource ID for drawable named: abc_list_divider_holo_dark
	public static int abc_list_divider_holo_dark = 2130837546;
	// Resource ID for drawable named: abc_list_divider_holo_light
	public static int abc_list_divider_holo_light = 2130837547;
	// Resource ID for drawable named: abc_list_focused_holo
	public static int abc_list_focused_holo = 2130837548;
	// Resource ID for drawable named: abc_list_longpressed_holo
	public static int abc_list_longpressed_holo = 2130837549;
	// Resource ID for drawable named: abc_list_pressed_holo_dark
	public static int abc_list_pressed_holo_dark = 2130837550;
	// Resource ID for drawable named: abc_list_pressed_holo_light
	public static int abc_list_pressed_holo_light = 2130837551;
	// Resource ID for drawable named: abc_list_selector_background_transition_holo_dark
	public static int abc_list_selector_background_transition_holo_dark = 2130837552;
	// Resource ID for drawable named: abc_list_selector_background_transition_holo_light
	public static int abc_list_selector_background_transition_holo_light = 2130837553;
	// Resource ID for drawable named: abc_list_selector_disabled_holo_dark
	public static int abc_list_selector_disabled_holo_dark = 2130837554;
	// Resource ID for drawable named: abc_list_selector_disabled_holo_light
	public static int abc_list_selector_disabled_holo_light = 2130837555;
	// Resource ID for drawable named: abc_list_selector_holo_dark
	public static int abc_list_selector_holo_dark = 2130837556;
	// Resource ID for drawable named: abc_list_selector_holo_light
	public static int abc_list_selector_holo_light = 2130837557;
	// Resource ID for drawable named: abc_menu_dropdown_panel_holo_dark
	public static int abc_menu_dropdown_panel_holo_dark = 2130837558;
	// Resource ID for drawable named: abc_menu_dropdown_panel_holo_light
	public static int abc_menu_dropdown_panel_holo_light = 2130837559;
	// Resource ID for drawable named: abc_menu_hardkey_panel_holo_dark
	public static int abc_menu_hardkey_panel_holo_dark = 2130837560;
	// Resource ID for drawable named: abc_menu_hardkey_panel_holo_light
	public static int abc_menu_hardkey_panel_holo_light = 2130837561;
	// Resource ID for drawable named: abc_search_dropdown_dark
	public static int abc_search_dropdown_dark = 2130837562;
	// Resource ID for drawable named: abc_search_dropdown_light
	public static int abc_search_dropdown_light = 2130837563;
	// Resource ID for drawable named: abc_spinner_ab_default_holo_dark
	public static int abc_spinner_ab_default_holo_dark = 2130837564;
	// Resource ID for drawable named: abc_spinner_ab_default_holo_light
	public static int abc_spinner_ab_default_holo_light = 2130837565;
	// Resource ID for drawable named: abc_spinner_ab_disabled_holo_dark
	public static int abc_spinner_ab_disabled_holo_dark = 2130837566;
	// Resource ID for drawable named: abc_spinner_ab_disabled_holo_light
	public static int abc_spinner_ab_disabled_holo_light = 2130837567;
	// Resource ID for drawable named: abc_spinner_ab_focused_holo_dark
	public static int abc_spinner_ab_focused_holo_dark = 2130837568;
	// Resource ID for drawable named: abc_spinner_ab_focused_holo_light
	public static int abc_spinner_ab_focused_holo_light = 2130837569;
	// Resource ID for drawable named: abc_spinner_ab_holo_dark
	public static int abc_spinner_ab_holo_dark = 2130837570;
	// Resource ID for drawable named: abc_spinner_ab_holo_light
	public static int abc_spinner_ab_holo_light = 2130837571;
	// Resource ID for drawable named: abc_spinner_ab_pressed_holo_dark
	public static int abc_spinner_ab_pressed_holo_dark = 2130837572;
	// Resource ID for drawable named: abc_spinner_ab_pressed_holo_light
	public static int abc_spinner_ab_pressed_holo_light = 2130837573;
	// Resource ID for drawable named: abc_tab_indicator_ab_holo
	public static int abc_tab_indicator_ab_holo = 2130837574;
	// Resource ID for drawable named: abc_tab_selected_focused_holo
	public static int abc_tab_selected_focused_holo = 2130837575;
	// Resource ID for drawable named: abc_tab_selected_holo
	public static int abc_tab_selected_holo = 2130837576;
	// Resource ID for drawable named: abc_tab_selected_pressed_holo
	public static int abc_tab_selected_pressed_holo = 2130837577;
	// Resource ID for drawable named: abc_tab_unselected_pressed_holo
	public static int abc_tab_unselected_pressed_holo = 2130837578;
	// Resource ID for drawable named: abc_textfield_search_default_holo_dark
	public static int abc_textfield_search_default_holo_dark = 2130837579;
	// Resource ID for drawable named: abc_textfield_search_default_holo_light
	public static int abc_textfield_search_default_holo_light = 2130837580;
	// Resource ID for drawable named: abc_textfield_search_right_default_holo_dark
	public static int abc_textfield_search_right_default_holo_dark = 2130837581;
	// Resource ID for drawable named: abc_textfield_search_right_default_holo_light
	public static int abc_textfield_search_right_default_holo_light = 2130837582;
	// Resource ID for drawable named: abc_textfield_search_right_selected_holo_dark
	public static int abc_textfield_search_right_selected_holo_dark = 2130837583;
	// Resource ID for drawable named: abc_textfield_search_right_selected_holo_light
	public static int abc_textfield_search_right_selected_holo_light = 2130837584;
	// Resource ID for drawable named: abc_textfield_search_selected_holo_dark
	public static int abc_textfield_search_selected_holo_dark = 2130837585;
	// Resource ID for drawable named: abc_textfield_search_selected_holo_light
	public static int abc_textfield_search_selected_holo_light = 2130837586;
	// Resource ID for drawable named: abc_textfield_searchview_holo_dark
	public static int abc_textfield_searchview_holo_dark = 2130837587;
	// Resource ID for drawable named: abc_textfield_searchview_holo_light
	public static int abc_textfield_searchview_holo_light = 2130837588;
	// Resource ID for drawable named: abc_textfield_searchview_right_holo_dark
	public static int abc_textfield_searchview_right_holo_dark = 2130837589;
	// Resource ID for drawable named: abc_textfield_searchview_right_holo_light
	public static int abc_textfield_searchview_right_holo_light = 2130837590;
	// Resource ID for drawable named: bg_retina_wood
	public static int bg_retina_wood = 2130837591;
	// Resource ID for drawable named: button_rounded
	public static int button_rounded = 2130837592;
	// Resource ID for drawable named: button_rounded_state_normal
	public static int button_rounded_state_normal = 2130837593;
	// Resource ID for drawable named: button_rounded_state_pressed
	public static int button_rounded_state_pressed = 2130837594;
	// Resource ID for drawable named: drawer_shadow
	public static int drawer_shadow = 2130837595;
	// Resource ID for drawable named: ic_accept
	public static int ic_accept = 2130837596;
	// Resource ID for drawable named: ic_action_discard
	public static int ic_action_discard = 2130837597;
	// Resource ID for drawable named: ic_action_first
	public static int ic_action_first = 2130837598;
	// Resource ID for drawable named: ic_action_last
	public static int ic_action_last = 2130837599;
	// Resource ID for drawable named: ic_action_list
	public static int ic_action_list = 2130837600;
	// Resource ID for drawable named: ic_action_next
	public static int ic_action_next = 2130837601;
	// Resource ID for drawable named: ic_action_previous
	public static int ic_action_previous = 2130837602;
	// Resource ID for drawable named: ic_action_stack
	public static int ic_action_stack = 2130837603;
	// Resource ID for drawable named: ic_action_updown
	public static int ic_action_updown = 2130837604;
	// Resource ID for drawable named: ic_browse
	public static int ic_browse = 2130837605;
	// Resource ID for drawable named: ic_cancel
	public static int ic_cancel = 2130837606;
	// Resource ID for drawable named: ic_chat
	public static int ic_chat = 2130837607;
	// Resource ID for drawable named: ic_delete
	public static int ic_delete = 2130837608;
	// Resource ID for drawable named: ic_directory_search
	public static int ic_directory_search = 2130837609;
	// Resource ID for drawable named: ic_drawer
	public static int ic_drawer = 2130837610;
	// Resource ID for drawable named: ic_edit
	public static int ic_edit = 2130837611;
	// Resource ID for drawable named: ic_error
	public static int ic_error = 2130837612;
	// Resource ID for drawable named: ic_folder
	public static int ic_folder = 2130837613;
	// Resource ID for drawable named: ic_forum_default
	public static int ic_forum_default = 2130837614;
	// Resource ID for drawable named: ic_gif
	public static int ic_gif = 2130837615;
	// Resource ID for drawable named: ic_go_first
	public static int ic_go_first = 2130837616;
	// Resource ID for drawable named: ic_go_last
	public static int ic_go_last = 2130837617;
	// Resource ID for drawable named: ic_latest_topics
	public static int ic_latest_topics = 2130837618;
	// Resource ID for drawable named: ic_launcher
	public static int ic_launcher = 2130837619;
	// Resource ID for drawable named: ic_locked
	public static int ic_locked = 2130837620;
	// Resource ID for drawable named: ic_locked_small
	public static int ic_locked_small = 2130837621;
	// Resource ID for drawable named: ic_login
	public static int ic_login = 2130837622;
	// Resource ID for drawable named: ic_menu_overflow_normal
	public static int ic_menu_overflow_normal = 2130837623;
	// Resource ID for drawable named: ic_menu_overflow_normal_grey
	public static int ic_menu_overflow_normal_grey = 2130837624;
	// Resource ID for drawable named: ic_menu_overflow_normal_white
	public static int ic_menu_overflow_normal_white = 2130837625;
	// Resource ID for drawable named: ic_menu_overflow_pressed
	public static int ic_menu_overflow_pressed = 2130837626;
	// Resource ID for drawable named: ic_msg_error
	public static int ic_msg_error = 2130837627;
	// Resource ID for drawable named: ic_msg_info
	public static int ic_msg_info = 2130837628;
	// Resource ID for drawable named: ic_msg_success
	public static int ic_msg_success = 2130837629;
	// Resource ID for drawable named: ic_msg_warning
	public static int ic_msg_warning = 2130837630;
	// Resource ID for drawable named: ic_myforums
	public static int ic_myforums = 2130837631;
	// Resource ID for drawable named: ic_myforums_blue
	public static int ic_myforums_blue = 2130837632;
	// Resource ID for drawable named: ic_myforums_green
	public static int ic_myforums_green = 2130837633;
	// Resource ID for drawable named: ic_myforums_red
	public static int ic_myforums_red = 2130837634;
	// Resource ID for drawable named: ic_nav_next
	public static int ic_nav_next = 2130837635;
	// Resource ID for drawable named: ic_nav_prev
	public static int ic_nav_prev = 2130837636;
	// Resource ID for drawable named: ic_nodata
	public static int ic_nodata = 2130837637;
	// Resource ID for drawable named: ic_participated_topics
	public static int ic_participated_topics = 2130837638;
	// Resource ID for drawable named: ic_person
	public static int ic_person = 2130837639;
	// Resource ID for drawable named: ic_person_add
	public static int ic_person_add = 2130837640;
	// Resource ID for drawable named: ic_person_green
	public static int ic_person_green = 2130837641;
	// Resource ID for drawable named: ic_person_red
	public static int ic_person_red = 2130837642;
	// Resource ID for drawable named: ic_posts
	public static int ic_posts = 2130837643;
	// Resource ID for drawable named: ic_refresh
	public static int ic_refresh = 2130837644;
	// Resource ID for drawable named: ic_reply
	public static int ic_reply = 2130837645;
	// Resource ID for drawable named: ic_search
	public static int ic_search = 2130837646;
	// Resource ID for drawable named: ic_send
	public static int ic_send = 2130837647;
	// Resource ID for drawable named: ic_settings
	public static int ic_settings = 2130837648;
	// Resource ID for drawable named: ic_square_locked
	public static int ic_square_locked = 2130837649;
	// Resource ID for drawable named: ic_subforum_locked
	public static int ic_subforum_locked = 2130837650;
	// Resource ID for drawable named: ic_subforum_normal
	public static int ic_subforum_normal = 2130837651;
	// Resource ID for drawable named: ic_subforum_subscribed
	public static int ic_subforum_subscribed = 2130837652;
	// Resource ID for drawable named: ic_subforums
	public static int ic_subforums = 2130837653;
	// Resource ID for drawable named: ic_subscribed_forums
	public static int ic_subscribed_forums = 2130837654;
	// Resource ID for drawable named: ic_subscribed_topics
	public static int ic_subscribed_topics = 2130837655;
	// Resource ID for drawable named: ic_threads
	public static int ic_threads = 2130837656;
	// Resource ID for drawable named: ic_unknown
	public static int ic_unknown = 2130837657;
	// Resource ID for drawable named: ic_unknown_forum
	public static int ic_unknown_forum = 2130837658;
	// Resource ID for drawable named: ic_unknown_user
	public static int ic_unknown_user = 2130837659;
	// Resource ID for drawable named: ic_unread_topics
	public static int ic_unread_topics = 2130837660;
	// Resource ID for drawable named: ic_warning
	public static int ic_warning = 2130837661;
	// Resource ID for drawable named: ic_write_paper
	public static int ic_write_paper = 2130837662;
	// Resource ID for drawable named: ic_write_pen
	public static int ic_write_pen = 2130837663;
	// Resource ID for drawable named: layout_bg_pattern
	public static int layout_bg_pattern = 2130837664;
	// Resource ID for drawable named: layout_item_bg_round_bot_rect
	public static int layout_item_bg_round_bot_rect = 2130837665;
	// Resource ID for drawable named: layout_item_bg_round_rect
	public static int layout_item_bg_round_rect = 2130837666;
	// Resource ID for drawable named: layout_item_bg_round_top_rect
	public static int layout_item_bg_round_top_rect = 2130837667;
	// Resource ID for drawable named: overflow_button_grey
	public static int overflow_button_grey = 2130837668;
	// Resource ID for drawable named: overflow_button_white
	public static int overflow_button_white = 2130837669;
	// Resource ID for drawable named: page_button_style
	public static int page_button_style = 2130837670;
	// Resource ID for drawable named: rounded_rect
	public static int rounded_rect = 2130837671;
	// Resource ID for drawable named: smiley_afro
	public static int smiley_afro = 2130837672;
	// Resource ID for drawable named: smiley_angel
	public static int smiley_angel = 2130837673;
	// Resource ID for drawable named: smiley_angry
	public static int smiley_angry = 2130837674;
	// Resource ID for drawable named: smiley_arrow
	public static int smiley_arrow = 2130837675;
	// Resource ID for drawable named: smiley_banghead
	public static int smiley_banghead = 2130837676;
	// Resource ID for drawable named: smiley_biggrin
	public static int smiley_biggrin = 2130837677;
	// Resource ID for drawable named: smiley_blink
	public static int smiley_blink = 2130837678;
	// Resource ID for drawable named: smiley_blush
	public static int smiley_blush = 2130837679;
	// Resource ID for drawable named: smiley_cheerful
	public static int smiley_cheerful = 2130837680;
	// Resource ID for drawable named: smiley_confused
	public static int smiley_confused = 2130837681;
	// Resource ID for drawable named: smiley_cool
	public static int smiley_cool = 2130837682;
	// Resource ID for drawable named: smiley_cry
	public static int smiley_cry = 2130837683;
	// Resource ID for drawable named: smiley_dizzy
	public static int smiley_dizzy = 2130837684;
	// Resource ID for drawable named: smiley_dodgy
	public static int smiley_dodgy = 2130837685;
	// Resource ID for drawable named: smiley_dry
	public static int smiley_dry = 2130837686;
	// Resource ID for drawable named: smiley_eek
	public static int smiley_eek = 2130837687;
	// Resource ID for drawable named: smiley_embeer
	public static int smiley_embeer = 2130837688;
	// Resource ID for drawable named: smiley_ermm
	public static int smiley_ermm = 2130837689;
	// Resource ID for drawable named: smiley_evil
	public static int smiley_evil = 2130837690;
	// Resource ID for drawable named: smiley_exclamation
	public static int smiley_exclamation = 2130837691;
	// Resource ID for drawable named: smiley_frown
	public static int smiley_frown = 2130837692;
	// Resource ID for drawable named: smiley_geek
	public static int smiley_geek = 2130837693;
	// Resource ID for drawable named: smiley_happy
	public static int smiley_happy = 2130837694;
	// Resource ID for drawable named: smiley_heart
	public static int smiley_heart = 2130837695;
	// Resource ID for drawable named: smiley_huh
	public static int smiley_huh = 2130837696;
	// Resource ID for drawable named: smiley_idea
	public static int smiley_idea = 2130837697;
	// Resource ID for drawable named: smiley_kissing
	public static int smiley_kissing = 2130837698;
	// Resource ID for drawable named: smiley_laugh
	public static int smiley_laugh = 2130837699;
	// Resource ID for drawable named: smiley_lipsrsealed
	public static int smiley_lipsrsealed = 2130837700;
	// Resource ID for drawable named: smiley_lol
	public static int smiley_lol = 2130837701;
	// Resource ID for drawable named: smiley_mellow
	public static int smiley_mellow = 2130837702;
	// Resource ID for drawable named: smiley_mrgreen
	public static int smiley_mrgreen = 2130837703;
	// Resource ID for drawable named: smiley_neutral
	public static int smiley_neutral = 2130837704;
	// Resource ID for drawable named: smiley_pinch
	public static int smiley_pinch = 2130837705;
	// Resource ID for drawable named: smiley_police
	public static int smiley_police = 2130837706;
	// Resource ID for drawable named: smiley_razz
	public static int smiley_razz = 2130837707;
	// Resource ID for drawable named: smiley_redface
	public static int smiley_redface = 2130837708;
	// Resource ID for drawable named: smiley_rolleyes
	public static int smiley_rolleyes = 2130837709;
	// Resource ID for drawable named: smiley_sad
	public static int smiley_sad = 2130837710;
	// Resource ID for drawable named: smiley_shocked
	public static int smiley_shocked = 2130837711;
	// Resource ID for drawable named: smiley_sick
	public static int smiley_sick = 2130837712;
	// Resource ID for drawable named: smiley_sideways
	public static int smiley_sideways = 2130837713;
	// Resource ID for drawable named: smiley_silly
	public static int smiley_silly = 2130837714;
	// Resource ID for drawable named: smiley_sleep
	public static int smiley_sleep = 2130837715;
	// Resource ID for drawable named: smiley_smile
	public static int smiley_smile = 2130837716;
	// Resource ID for drawable named: smiley_thumbdown
	public static int smiley_thumbdown = 2130837717;
	// Resource ID for drawable named: smiley_thumbup
	public static int smiley_thumbup = 2130837718;
	// Resource ID for drawable named: smiley_tongue
	public static int smiley_tongue = 2130837719;
	// Resource ID for drawable named: smiley_twisted
	public static int smiley_twisted = 2130837720;
	// Resource ID for drawable named: smiley_ugeek
	public static int smiley_ugeek = 2130837721;
	// Resource ID for drawable named: smiley_undecided
	public static int smiley_undecided = 2130837722;
	// Resource ID for drawable named: smiley_whistling
	public static int smiley_whistling = 2130837723;
	// Resource ID for drawable named: smiley_wink
	public static int smiley_wink = 2130837724;
}
