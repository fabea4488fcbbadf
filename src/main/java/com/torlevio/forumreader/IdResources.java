package com.torlevio.forumreader;

/**
 * Unlike the drawable and layout classes, field order says nothing about value. For example,
 * action_bar holds 2131230748, while the next field, action_bar_activity_content, holds
 * 2131230741. Later fields such as actionClearAll and always are not in name order either. A new
 * value therefore cannot be inferred from its neighbours; check it against the whole list. The
 * values shown span 2131230720 (normal) to 2131230898 (actionNewTopic). Many IDs here are looked
 * up by short common names such as home, title, up, end and none. A field renamed or removed here
 * breaks every reference to that name at compile time. A changed number, however, compiles
 * silently. As in the other resource classes, the fields are static and not final, so they cannot
 * be switch case labels, and any run-time assignment is seen by all later readers.
 */
public final class IdResources {
	// Resource ID for id named: action_bar
	public static int action_bar = 2131230748;
	// Resource ID for id named: action_bar_activity_content
	public static int action_bar_activity_content = 2131230741;
	// Resource ID for id named: action_bar_container
	public static int action_bar_container = 2131230747;
	// Resource ID for id named: action_bar_overlay_layout
	public static int action_bar_overlay_layout = 2131230751;
	// Resource ID for id named: action_bar_root
	public static int action_bar_root = 2131230746;
	// Resource ID for id named: action_bar_subtitle
	public static int action_bar_subtitle = 2131230755;
	// Resource ID for id named: action_bar_title
	public static int action_bar_title = 2131230754;
	// Resource ID for id named: action_context_bar
	public static int action_context_bar = 2131230749;
	// Resource ID for id named: action_menu_divider
	public static int action_menu_divider = 2131230742;
	// Resource ID for id named: action_menu_presenter
	public static int action_menu_presenter = 2131230743;
	// Resource ID for id named: action_mode_bar
	public static int action_mode_bar = 2131230769;
	// Resource ID for id named: action_mode_bar_stub
	public static int action_mode_bar_stub = 2131230768;
	// Resource ID for id named: action_mode_close_button
	public static int action_mode_close_button = 2131230756;
	// Resource ID for id named: activity_chooser_view_content
	public static int activity_chooser_view_content = 2131230757;
	// Resource ID for id named: ad
	public static int ad = 2131230848;
	// Resource ID for id named: addToMyForum
	public static int addToMyForum = 2131230807;
	// Resource ID for id named: artImageView
	public static int artImageView = 2131230825;
	// Resource ID for id named: browseForum
	public static int browseForum = 2131230806;
	// Resource ID for id named: button1
	public static int button1 = 2131230827;
	// Resource ID for id named: buttonCancel
	public static int buttonCancel = 2131230812;
	// Resource ID for id named: buttonCurrentPage
	public static int buttonCurrentPage = 2131230837;
	// Resource ID for id named: buttonFirst
	public static int buttonFirst = 2131230835;
	// Resource ID for id named: buttonGo
	public static int buttonGo = 2131230813;
	// Resource ID for id named: buttonLast
	public static int buttonLast = 2131230839;
	// Resource ID for id named: buttonNext
	public static int buttonNext = 2131230838;
	// Resource ID for id named: buttonPrevious
	public static int buttonPrevious = 2131230836;
	// Resource ID for id named: buttonUpDown
	public static int buttonUpDown = 2131230841;
	// Resource ID for id named: checkbox
	public static int checkbox = 2131230765;
	// Resource ID for id named: commandProgress
	public static int commandProgress = 2131230789;
	// Resource ID for id named: commandTitle
	public static int commandTitle = 2131230788;
	// Resource ID for id named: contact_image
	public static int contact_image = 2131230859;
	// Resource ID for id named: contentFrame
	public static int contentFrame = 2131230809;
	// Resource ID for id named: copyRightText
	public static int copyRightText = 2131230828;
	// Resource ID for id named: currentButtons
	public static int currentButtons = 2131230744;
	// Resource ID for id named: defaultImageView
	public static int defaultImageView = 2131230872;
	// Resource ID for id named: default_activity_button
	public static int default_activity_button = 2131230760;
	// Resource ID for id named: detailsForumDescription
	public static int detailsForumDescription = 2131230804;
	// Resource ID for id named: detailsForumLogo
	public static int detailsForumLogo = 2131230802;
	// Resource ID for id named: detailsForumTitle
	public static int detailsForumTitle = 2131230801;
	// Resource ID for id named: drawer_layout
	public static int drawer_layout = 2131230808;
	// Resource ID for id named: edit_query
	public static int edit_query = 2131230776;
	// Resource ID for id named: expand_activities_button
	public static int expand_activities_button = 2131230758;
	// Resource ID for id named: expanded_menu
	public static int expanded_menu = 2131230764;
	// Resource ID for id named: forumDescription
	public static int forumDescription = 2131230831;
	// Resource ID for id named: forumLogo
	public static int forumLogo = 2131230829;
	// Resource ID for id named: forumName
	public static int forumName = 2131230830;
	// Resource ID for id named: forumlogo
	public static int forumlogo = 2131230850;
	// Resource ID for id named: forumsListGrid
	public static int forumsListGrid = 2131230849;
	// Resource ID for id named: gotoPage
	public static int gotoPage = 2131230811;
	// Resource ID for id named: home
	public static int home = 2131230740;
	// Resource ID for id named: icon
	public static int icon = 2131230762;
	// Resource ID for id named: iconGroupLayout
	public static int iconGroupLayout = 2131230864;
	// Resource ID for id named: iconLocked
	public static int iconLocked = 2131230856;
	// Resource ID for id named: image
	public static int image = 2131230759;
	// Resource ID for id named: imageWebViewContainer
	public static int imageWebViewContainer = 2131230798;
	// Resource ID for id named: infoText
	public static int infoText = 2131230796;
	// Resource ID for id named: layoutLoginSubmit
	public static int layoutLoginSubmit = 2131230816;
	// Resource ID for id named: layoutTopicSubmit
	public static int layoutTopicSubmit = 2131230792;
	// Resource ID for id named: left_icon
	public static int left_icon = 2131230771;
	// Resource ID for id named: listMode
	public static int listMode = 2131230721;
	// Resource ID for id named: list_item
	public static int list_item = 2131230761;
	// Resource ID for id named: loadingMoreProgressBar
	public static int loadingMoreProgressBar = 2131230853;
	// Resource ID for id named: loadingMoreTextView
	public static int loadingMoreTextView = 2131230854;
	// Resource ID for id named: loginDivider
	public static int loginDivider = 2131230794;
	// Resource ID for id named: loginSubmit
	public static int loginSubmit = 2131230817;
	// Resource ID for id named: loginUserName
	public static int loginUserName = 2131230814;
	// Resource ID for id named: loginUserPassword
	public static int loginUserPassword = 2131230815;
	// Resource ID for id named: menuAddToMyForum
	public static int menuAddToMyForum = 2131230883;
	// Resource ID for id named: menuBrowse
	public static int menuBrowse = 2131230889;
	// Resource ID for id named: menuBrowseForum
	public static int menuBrowseForum = 2131230884;
	// Resource ID for id named: menuRemoveFromMyForum
	public static int menuRemoveFromMyForum = 2131230890;
	// Resource ID for id named: menuSignIn
	public static int menuSignIn = 2131230885;
	// Resource ID for id named: messageActionButton
	public static int messageActionButton = 2131230821;
	// Resource ID for id named: messageActionLayout
	public static int messageActionLayout = 2131230820;
	// Resource ID for id named: messageIcon
	public static int messageIcon = 2131230818;
	// Resource ID for id named: messageText
	public static int messageText = 2131230819;
	// Resource ID for id named: messageView
	public static int messageView = 2131230795;
	// Resource ID for id named: middle
	public static int middle = 2131230738;
	// Resource ID for id named: myForumsList
	public static int myForumsList = 2131230822;
	// Resource ID for id named: nameAndPopupLayout
	public static int nameAndPopupLayout = 2131230851;
	// Resource ID for id named: navDrawer
	public static int navDrawer = 2131230810;
	// Resource ID for id named: navigationLayout
	public static int navigationLayout = 2131230834;
	// Resource ID for id named: newTopicBody
	public static int newTopicBody = 2131230791;
	// Resource ID for id named: newTopicTitle
	public static int newTopicTitle = 2131230790;
	// Resource ID for id named: nextButtons
	public static int nextButtons = 2131230745;
	// Resource ID for id named: noDataMessageText
	public static int noDataMessageText = 2131230826;
	// Resource ID for id named: paginationView
	public static int paginationView = 2131230833;
	// Resource ID for id named: popupMenuButton
	public static int popupMenuButton = 2131230832;
	// Resource ID for id named: postAuthorAndTime
	public static int postAuthorAndTime = 2131230844;
	// Resource ID for id named: postAvatarIcon
	public static int postAvatarIcon = 2131230845;
	// Resource ID for id named: postContent
	public static int postContent = 2131230846;
	// Resource ID for id named: postInfoLayout
	public static int postInfoLayout = 2131230842;
	// Resource ID for id named: postList
	public static int postList = 2131230840;
	// Resource ID for id named: postNumber
	public static int postNumber = 2131230843;
	// Resource ID for id named: progressBar
	public static int progressBar = 2131230797;
	// Resource ID for id named: progressView
	public static int progressView = 2131230823;
	// Resource ID for id named: progress_circular
	public static int progress_circular = 2131230774;
	// Resource ID for id named: progress_horizontal
	public static int progress_horizontal = 2131230775;
	// Resource ID for id named: radio
	public static int radio = 2131230767;
	// Resource ID for id named: readThisForum
	public static int readThisForum = 2131230855;
	// Resource ID for id named: replyCount
	public static int replyCount = 2131230868;
	// Resource ID for id named: replyCountIcon
	public static int replyCountIcon = 2131230867;
	// Resource ID for id named: replyTopicBody
	public static int replyTopicBody = 2131230847;
	// Resource ID for id named: right_container
	public static int right_container = 2131230772;
	// Resource ID for id named: right_icon
	public static int right_icon = 2131230773;
	// Resource ID for id named: search_badge
	public static int search_badge = 2131230778;
	// Resource ID for id named: search_bar
	public static int search_bar = 2131230777;
	// Resource ID for id named: search_button
	public static int search_button = 2131230779;
	// Resource ID for id named: search_close_btn
	public static int search_close_btn = 2131230784;
	// Resource ID for id named: search_edit_frame
	public static int search_edit_frame = 2131230780;
	// Resource ID for id named: search_go_btn
	public static int search_go_btn = 2131230786;
	// Resource ID for id named: search_mag_icon
	public static int search_mag_icon = 2131230781;
	// Resource ID for id named: search_plate
	public static int search_plate = 2131230782;
	// Resource ID for id named: search_src_text
	public static int search_src_text = 2131230783;
	// Resource ID for id named: search_voice_btn
	public static int search_voice_btn = 2131230787;
	// Resource ID for id named: shortcut
	public static int shortcut = 2131230766;
	// Resource ID for id named: split_action_bar
	public static int split_action_bar = 2131230750;
	// Resource ID for id named: subForumLogo
	public static int subForumLogo = 2131230858;
	// Resource ID for id named: subForumName
	public static int subForumName = 2131230857;
	// Resource ID for id named: subForumsList
	public static int subForumsList = 2131230852;
	// Resource ID for id named: submit_area
	public static int submit_area = 2131230785;
	// Resource ID for id named: tabMode
	public static int tabMode = 2131230722;
	// Resource ID for id named: title
	public static int title = 2131230763;
	// Resource ID for id named: title_container
	public static int title_container = 2131230770;
	// Resource ID for id named: top_action_bar
	public static int top_action_bar = 2131230752;
	// Resource ID for id named: topicAuthorName
	public static int topicAuthorName = 2131230861;
	// Resource ID for id named: topicAvatarIcon
	public static int topicAvatarIcon = 2131230870;
	// Resource ID for id named: topicDate
	public static int topicDate = 2131230860;
	// Resource ID for id named: topicShortContent
	public static int topicShortContent = 2131230863;
	// Resource ID for id named: topicSubmit
	public static int topicSubmit = 2131230793;
	// Resource ID for id named: topicTitle
	public static int topicTitle = 2131230862;
	// Resource ID for id named: topicsList
	public static int topicsList = 2131230869;
	// Resource ID for id named: totalGuests
	public static int totalGuests = 2131230805;
	// Resource ID for id named: totalOnline
	public static int totalOnline = 2131230803;
	// Resource ID for id named: up
	public static int up = 2131230753;
	// Resource ID for id named: useLogo
	public static int useLogo = 2131230723;
	// Resource ID for id named: viewCount
	public static int viewCount = 2131230865;
	// Resource ID for id named: viewCountIcon
	public static int viewCountIcon = 2131230866;
	// Resource ID for id named: welcomeMessageLayout
	public static int welcomeMessageLayout = 2131230873;
	// Resource ID for id named: zeroForumsLayout
	public static int zeroForumsLayout = 2131230824;
	// Resource ID for id named: zoomImageView
	public static int zoomImageView = 2131230871;
	// Resource ID for id named: actionClearAll
	public static int actionClearAll = 2131230882;
	// Resource ID for id named: actionInsertImage
	public static int actionInsertImage = 2131230874;
	// Resource ID for id named: actionInsertLink
	public static int actionInsertLink = 2131230875;
	// Resource ID for id named: actionLogin
	public static int actionLogin = 2131230896;
	// Resource ID for id named: actionLogo
	public static int actionLogo = 2131230800;
	// Resource ID for id named: actionLogout
	public static int actionLogout = 2131230897;
	// Resource ID for id named: actionName
	public static int actionName = 2131230799;
	// Resource ID for id named: actionNewTopic
	public static int actionNewTopic = 2131230898;
	// Resource ID for id named: actionRefresh
	public static int actionRefresh = 2131230891;
	// Resource ID for id named: actionReplyTopic
	public static int actionReplyTopic = 2131230892;
	// Resource ID for id named: actionSearch
	public static int actionSearch = 2131230887;
	// Resource ID for id named: actionSearchForum
	public static int actionSearchForum = 2131230895;
	// Resource ID for id named: actionSettings
	public static int actionSettings = 2131230888;
	// Resource ID for id named: actionStyleBold
	public static int actionStyleBold = 2131230877;
	// Resource ID for id named: actionStyleItalic
	public static int actionStyleItalic = 2131230878;
	// Resource ID for id named: actionStyleSelection
	public static int actionStyleSelection = 2131230876;
	// Resource ID for id named: actionStyleStrike
	public static int actionStyleStrike = 2131230880;
	// Resource ID for id named: actionStyleUnderline
	public static int actionStyleUnderline = 2131230879;
	// Resource ID for id named: actionSubscribe
	public static int actionSubscribe = 2131230893;
	// Resource ID for id named: actionTopicSend
	public static int actionTopicSend = 2131230881;
	// Resource ID for id named: actionUnSubscribe
	public static int actionUnSubscribe = 2131230894;
	// Resource ID for id named: action_settings
	public static int action_settings = 2131230886;
	// Resource ID for id named: beginning
	public static int beginning = 2131230737;
	// Resource ID for id named: collapseActionView
	public static int collapseActionView = 2131230733;
	// Resource ID for id named: dialog
	public static int dialog = 2131230734;
	// Resource ID for id named: disableHome
	public static int disableHome = 2131230728;
	// Resource ID for id named: dropdown
	public static int dropdown = 2131230735;
	// Resource ID for id named: end
	public static int end = 2131230739;
	// Resource ID for id named: homeAsUp
	public static int homeAsUp = 2131230725;
	// Resource ID for id named: ifRoom
	public static int ifRoom = 2131230730;
	// Resource ID for id named: none
	public static int none = 2131230736;
	// Resource ID for id named: normal
	public static int normal = 2131230720;
	// Resource ID for id named: never
	public static int never = 2131230729;
	// Resource ID for id named: showCustom
	public static int showCustom = 2131230727;
	// Resource ID for id named: showHome
	public static int showHome = 2131230724;
	// Resource ID for id named: showTitle
	public static int showTitle = 2131230726;
	// Resource ID for id named: withText
	public static int withText = 2131230732;
	// Resource ID for id named: always
	public static int always = 2131230731;
}
