package com.obmeren.base;

// Resource identifier constants, grouped by resource type.
public final class R2 {
  /**
   * Every field here is a static final int set from a literal, so it is a compile-time constant.
   * Other classes that read it get the number copied in when they compile, so changing a value
   * here has no effect on already-built callers until they are recompiled. No two fields in this
   * file share a value, so any set of them can serve as case labels in one switch; two labels with
   * the same value would not compile.
   */
  public static final class id_2 {
    /**
     * This group runs from 3138 to 3178 with no gaps, one value per name, 41 identifiers in all.
     * The whole range lies below the other two groups, which start at 6025, so none of these can
     * equal a value there.
     */
    public static final int ALT = 3138;
    public static final int BOTTOM_END = 3139;
    public static final int BOTTOM_START = 3140;
    public static final int CTRL = 3141;
    /**
     * Values rise by exactly one in the order the names appear, and names are ordered by plain
     * character code, so case matters. ChasingDots precedes Circle because 'h' is lower than 'i',
     * and CommentTagView_id (3144) precedes CubeGrid (3145) because 'o' is lower than 'u'.
     */
    public static final int ChasingDots = 3142;
    public static final int Circle = 3143;
    public static final int CommentTagView_id = 3144;
    public static final int CubeGrid = 3145;
    public static final int DoubleBounce = 3146;
    /**
     * FUNCTION (3147) comes before FadingCircle (3148) because uppercase 'U' (85) is lower than
     * lowercase 'a' (97). Every all-caps or capitalised name therefore sorts ahead of every
     * lowercase one.
     */
    public static final int FUNCTION = 3147;
    public static final int FadingCircle = 3148;
    public static final int FoldingCube = 3149;
    public static final int JigsawLayout_Parent = 3150;
    public static final int META = 3151;
    public static final int MultiplePulse = 3152;
    public static final int MultiplePulseRing = 3153;
    public static final int NO_DEBUG = 3154;
    public static final int Pulse = 3155;
    public static final int PulseRing = 3156;
    public static final int RotatingCircle = 3157;
    public static final int RotatingPlane = 3158;
    public static final int SHIFT = 3159;
    public static final int SHOW_ALL = 3160;
    public static final int SHOW_PATH = 3161;
    public static final int SHOW_PROGRESS = 3162;
    public static final int SYM = 3163;
    public static final int TOP_END = 3164;
    public static final int TOP_START = 3165;
    public static final int TagShowView_isTag = 3166;
    public static final int ThreeBounce = 3167;
    public static final int WanderingCubes = 3168;
    public static final int Wave = 3169;
    /**
     * accelerate follows Wave (3169) and starts the lowercase run at 3170 under the same
     * character-code order. Inserting a name anywhere above would shift every later value by one,
     * or else break the one-step order.
     */
    public static final int accelerate = 3170;
    public static final int accessibility_action_clickable_span = 3171;
    public static final int accessibility_custom_action_0 = 3172;
    public static final int accessibility_custom_action_1 = 3173;
    /**
     * Numeric suffixes are compared as text, digit by digit, not as numbers. That is why _10 takes
     * 3174 straight after _1 at 3173, ahead of the single-digit suffixes that would otherwise
     * follow _1.
     */
    public static final int accessibility_custom_action_10 = 3174;
    public static final int accessibility_custom_action_11 = 3175;
    public static final int accessibility_custom_action_12 = 3176;
    public static final int accessibility_custom_action_13 = 3177;
    public static final int accessibility_custom_action_14 = 3178;
  }

  /**
   * This group runs from 6373 to 6721 with no gaps, 349 identifiers. The integer group ends at
   * 6047, so the values 6048 through 6372 (325 of them) are used by neither group in this file.
   */
  public static final class layout {
    /**
     * The underscore (95) sorts after uppercase letters but before every lowercase letter. So
     * item_view_pager_drawad (6373) precedes item_viewpager_takepicture_mode (6374): at the first
     * difference, '_' is lower than 'p' (112).
     */
    public static final int item_view_pager_drawad = 6373;
    public static final int item_viewpager_takepicture_mode = 6374;
    public static final int item_vp_documentsign = 6375;
    public static final int item_vp_imgpre = 6376;
    public static final int ksad_activity_ad_land_page = 6377;
    public static final int ksad_activity_ad_video_webview = 6378;
    public static final int ksad_activity_ad_webview = 6379;
    public static final int ksad_activity_apk_info_landscape = 6380;
    public static final int ksad_activity_feed_download = 6381;
    public static final int ksad_activity_fullscreen_native = 6382;
    public static final int ksad_activity_fullscreen_tk = 6383;
    public static final int ksad_activity_fullscreen_video_legacy = 6384;
    public static final int ksad_activity_land_page_horizontal = 6385;
    public static final int ksad_activity_landpage = 6386;
    public static final int ksad_activity_playable = 6387;
    public static final int ksad_activity_preview_topbar = 6388;
    public static final int ksad_activity_reward_neo = 6389;
    public static final int ksad_activity_reward_neo_native = 6390;
    public static final int ksad_activity_reward_preview = 6391;
    public static final int ksad_activity_reward_video_legacy = 6392;
    public static final int ksad_activity_simple_ad_webview = 6393;
    public static final int ksad_activity_title_bar = 6394;
    public static final int ksad_ad_land_page_native = 6395;
    public static final int ksad_ad_landingpage_layout = 6396;
    public static final int ksad_ad_web_card_layout = 6397;
    public static final int ksad_app_score = 6398;
    public static final int ksad_author_icon = 6399;
    public static final int ksad_auto_close = 6400;
    public static final int ksad_card_tips = 6401;
    public static final int ksad_common_app_card = 6402;
    public static final int ksad_common_app_card_land = 6403;
    public static final int ksad_content_alliance_toast = 6404;
    public static final int ksad_content_alliance_toast_2 = 6405;
    public static final int ksad_content_alliance_toast_light = 6406;
    public static final int ksad_datail_webview_container = 6407;
    public static final int ksad_detail_webview = 6408;
    public static final int ksad_download_dialog_layout = 6409;
    public static final int ksad_download_progress_bar = 6410;
    public static final int ksad_download_progress_layout = 6411;
    public static final int ksad_draw_card_app = 6412;
    public static final int ksad_draw_card_h5 = 6413;
    public static final int ksad_draw_download_bar = 6414;
    public static final int ksad_draw_layout = 6415;
    public static final int ksad_draw_video_tailframe = 6416;
    public static final int ksad_endcard_close_view = 6417;
    public static final int ksad_feed_app_download = 6418;
    public static final int ksad_feed_label_dislike = 6419;
    public static final int ksad_feed_open_h5 = 6420;
    public static final int ksad_feed_shake = 6421;
    public static final int ksad_feed_text_above_group_image = 6422;
    public static final int ksad_feed_text_above_image = 6423;
    public static final int ksad_feed_text_above_video = 6424;
    public static final int ksad_feed_text_below_image = 6425;
    public static final int ksad_feed_text_below_video = 6426;
    public static final int ksad_feed_text_immerse_image = 6427;
    public static final int ksad_feed_text_left_image = 6428;
    public static final int ksad_feed_text_right_image = 6429;
    public static final int ksad_feed_tkview = 6430;
    public static final int ksad_feed_video = 6431;
    public static final int ksad_feed_video_palyer_controller = 6432;
    public static final int ksad_feed_webview = 6433;
    public static final int ksad_fullscreen_detail_top_toolbar = 6434;
    public static final int ksad_fullscreen_end_top_toolbar = 6435;
    public static final int ksad_hand_slide = 6436;
    public static final int ksad_image_player_sweep = 6437;
    public static final int ksad_install_dialog = 6438;
    public static final int ksad_install_tips = 6439;
    public static final int ksad_install_tips_bottom = 6440;
    public static final int ksad_interstitial = 6441;
    public static final int ksad_interstitial_aggregate_manual_tips = 6442;
    public static final int ksad_interstitial_download = 6443;
    public static final int ksad_interstitial_exit_intercept_dialog = 6444;
    public static final int ksad_interstitial_left_slide_to_next = 6445;
    public static final int ksad_interstitial_multi_ad = 6446;
    public static final int ksad_interstitial_native = 6447;
    public static final int ksad_interstitial_native_above = 6448;
    public static final int ksad_interstitial_native_element = 6449;
    public static final int ksad_interstitial_right_slide_to_return = 6450;
    public static final int ksad_interstitial_toast_layout = 6451;
    public static final int ksad_layout_splash_slideview = 6452;
    public static final int ksad_live_origin_dialog = 6453;
    public static final int ksad_live_subscribe_card = 6454;
    public static final int ksad_live_subscribe_dialog = 6455;
    public static final int ksad_live_subscribe_end_dialog = 6456;
    public static final int ksad_logo_layout = 6457;
    public static final int ksad_native_live_layout = 6458;
    public static final int ksad_native_video_layout = 6459;
    public static final int ksad_no_title_common_dialog_content_layout = 6460;
    public static final int ksad_notification_download_completed = 6461;
    public static final int ksad_notification_download_progress_with_control = 6462;
    public static final int ksad_notification_download_progress_without_control = 6463;
    public static final int ksad_play_card_default_info = 6464;
    public static final int ksad_playable_end_info = 6465;
    public static final int ksad_playable_pre_tips = 6466;
    public static final int ksad_promote_ad_click = 6467;
    public static final int ksad_push_ad_container = 6468;
    public static final int ksad_reward_actionbar_live_shop = 6469;
    public static final int ksad_reward_actionbar_origin_live_base = 6470;
    public static final int ksad_reward_apk_info_card = 6471;
    public static final int ksad_reward_apk_info_card_native = 6472;
    public static final int ksad_reward_apk_info_card_tag_item = 6473;
    public static final int ksad_reward_apk_info_card_tag_white_item = 6474;
    public static final int ksad_reward_coupon_dialog = 6475;
    public static final int ksad_reward_detail_top_toolbar = 6476;
    public static final int ksad_reward_end_top_toolbar = 6477;
    public static final int ksad_reward_jinniu_dialog = 6478;
    public static final int ksad_reward_jinniu_end = 6479;
    public static final int ksad_reward_live_end_page = 6480;
    public static final int ksad_reward_live_end_page_landscape = 6481;
    public static final int ksad_reward_order_card = 6482;
    public static final int ksad_reward_order_card_coupon = 6483;
    public static final int ksad_reward_order_dialog = 6484;
    public static final int ksad_reward_order_end_dialog = 6485;
    public static final int ksad_reward_order_jinniu = 6486;
    public static final int ksad_reward_playend_native = 6487;
    public static final int ksad_reward_task_dialog_dash = 6488;
    public static final int ksad_reward_task_launch_app_dialog = 6489;
    public static final int ksad_reward_task_step_item_checked = 6490;
    public static final int ksad_reward_task_step_item_unchecked = 6491;
    public static final int ksad_reward_time_close_dialog = 6492;
    public static final int ksad_reward_video_area = 6493;
    public static final int ksad_seconed_confirm_dialog_layout = 6494;
    public static final int ksad_shake_center = 6495;
    public static final int ksad_shake_tips_title = 6496;
    public static final int ksad_skip_view = 6497;
    public static final int ksad_splash_action_native = 6498;
    public static final int ksad_splash_bottom_view = 6499;
    public static final int ksad_splash_end_card_area = 6500;
    public static final int ksad_splash_end_card_area_land = 6501;
    public static final int ksad_splash_end_card_native = 6502;
    public static final int ksad_splash_rotate_layout = 6503;
    public static final int ksad_splash_screen_layout = 6504;
    public static final int ksad_splash_shake_layout = 6505;
    public static final int ksad_splash_slidelayout = 6506;
    public static final int ksad_split_land_page = 6507;
    public static final int ksad_split_mini_video = 6508;
    public static final int ksad_tk_page = 6509;
    public static final int ksad_toast_corner = 6510;
    public static final int ksad_video_action_bar_landscape_layout = 6511;
    public static final int ksad_video_action_bar_portrait_layout = 6512;
    public static final int ksad_video_actionbar_app_landscape = 6513;
    public static final int ksad_video_actionbar_app_portrait = 6514;
    public static final int ksad_video_actionbar_h5 = 6515;
    public static final int ksad_video_close_dialog = 6516;
    public static final int ksad_video_close_extend_dialog = 6517;
    public static final int ksad_video_play_bar_app_portrait_for_live = 6518;
    public static final int ksad_video_tf_bar_app_landscape = 6519;
    public static final int ksad_video_tf_bar_app_portrait_horizontal = 6520;
    public static final int ksad_video_tf_bar_app_portrait_vertical = 6521;
    public static final int ksad_video_tf_bar_h5_landscape = 6522;
    public static final int ksad_video_tf_bar_h5_portrait_horizontal = 6523;
    public static final int ksad_video_tf_bar_h5_portrait_vertical = 6524;
    public static final int ksad_video_tf_view_landscape_horizontal = 6525;
    public static final int ksad_video_tf_view_landscape_vertical = 6526;
    public static final int ksad_video_tf_view_portrait_horizontal = 6527;
    public static final int ksad_video_tf_view_portrait_vertical = 6528;
    public static final int ksad_video_tk_dialog_layout = 6529;
    public static final int ksad_web_exit_intercept_content_layout = 6530;
    /**
     * layout_camera_setting (6531) follows ksad_web_exit_intercept_content_layout (6530) because
     * only the first character decides here, and 'k' is lower than 'l'.
     */
    public static final int layout_camera_setting = 6531;
    public static final int layout_child_createpdfsize = 6532;
    public static final int layout_imgpre_bottom_edit = 6533;
    public static final int layout_imgpre_bottom_more = 6534;
    public static final int layout_mainact_bottom_more = 6535;
    public static final int layout_projact_bottom_more = 6536;
    public static final int layout_project_more = 6537;
    public static final int layout_toptitle_text = 6538;
    public static final int live_init_progress_dialog = 6539;
    public static final int loadingsuccesfaileddialog = 6540;
    public static final int md_dialog_basic = 6541;
    public static final int md_dialog_basic_check = 6542;
    public static final int md_dialog_custom = 6543;
    public static final int md_dialog_input = 6544;
    public static final int md_dialog_input_check = 6545;
    public static final int md_dialog_list = 6546;
    public static final int md_dialog_list_check = 6547;
    public static final int md_dialog_progress = 6548;
    public static final int md_dialog_progress_indeterminate = 6549;
    public static final int md_dialog_progress_indeterminate_horizontal = 6550;
    public static final int md_listitem = 6551;
    public static final int md_listitem_multichoice = 6552;
    public static final int md_listitem_singlechoice = 6553;
    public static final int md_stub_actionbuttons = 6554;
    public static final int md_stub_progress = 6555;
    public static final int md_stub_progress_indeterminate = 6556;
    public static final int md_stub_progress_indeterminate_horizontal = 6557;
    public static final int md_stub_titleframe = 6558;
    public static final int md_stub_titleframe_lesspadding = 6559;
    public static final int mtrl_alert_dialog = 6560;
    public static final int mtrl_alert_dialog_actions = 6561;
    public static final int mtrl_alert_dialog_title = 6562;
    public static final int mtrl_alert_select_dialog_item = 6563;
    public static final int mtrl_alert_select_dialog_multichoice = 6564;
    public static final int mtrl_alert_select_dialog_singlechoice = 6565;
    public static final int mtrl_calendar_day = 6566;
    public static final int mtrl_calendar_day_of_week = 6567;
    public static final int mtrl_calendar_days_of_week = 6568;
    public static final int mtrl_calendar_horizontal = 6569;
    public static final int mtrl_calendar_month = 6570;
    public static final int mtrl_calendar_month_labeled = 6571;
    public static final int mtrl_calendar_month_navigation = 6572;
    public static final int mtrl_calendar_months = 6573;
    public static final int mtrl_calendar_vertical = 6574;
    public static final int mtrl_calendar_year = 6575;
    public static final int mtrl_layout_snackbar = 6576;
    public static final int mtrl_layout_snackbar_include = 6577;
    public static final int mtrl_picker_actions = 6578;
    public static final int mtrl_picker_dialog = 6579;
    public static final int mtrl_picker_fullscreen = 6580;
    public static final int mtrl_picker_header_dialog = 6581;
    public static final int mtrl_picker_header_fullscreen = 6582;
    public static final int mtrl_picker_header_selection_text = 6583;
    public static final int mtrl_picker_header_title_text = 6584;
    public static final int mtrl_picker_header_toggle = 6585;
    public static final int mtrl_picker_text_input_date = 6586;
    public static final int mtrl_picker_text_input_date_range = 6587;
    public static final int native_draw_action_item = 6588;
    public static final int navigation_tab_layout = 6589;
    public static final int notification_action = 6590;
    public static final int notification_action_tombstone = 6591;
    public static final int notification_media_action = 6592;
    public static final int notification_media_cancel_action = 6593;
    public static final int notification_template_big_media = 6594;
    public static final int notification_template_big_media_custom = 6595;
    public static final int notification_template_big_media_narrow = 6596;
    public static final int notification_template_big_media_narrow_custom = 6597;
    public static final int notification_template_custom_big = 6598;
    public static final int notification_template_icon_group = 6599;
    public static final int notification_template_lines = 6600;
    public static final int notification_template_lines_media = 6601;
    public static final int notification_template_media = 6602;
    public static final int notification_template_media_custom = 6603;
    public static final int notification_template_part_chronometer = 6604;
    public static final int notification_template_part_time = 6605;
    /**
     * pop_folder (6606) sorts ahead of popu_bottomitem (6607) because '_' is lower than 'u' at the
     * fourth character. The shorter prefix does not win by length alone.
     */
    public static final int pop_folder = 6606;
    public static final int popu_bottomitem = 6607;
    public static final int popu_bottomitem_activity = 6608;
    public static final int popu_documentpwd = 6609;
    public static final int popu_ocr = 6610;
    public static final int popu_radiogroup = 6611;
    public static final int popu_share = 6612;
    public static final int popup_cameraflashpopup = 6613;
    public static final int popup_camerafliterpopup = 6614;
    public static final int popup_cameramorepopup = 6615;
    public static final int popup_cameraorientationpopup = 6616;
    public static final int popup_floder_more = 6617;
    public static final int popup_index_more = 6618;
    public static final int popup_ocr_type = 6619;
    public static final int popup_window_agreement = 6620;
    public static final int popup_window_loading = 6621;
    /**
     * popup_window_projfloat (6622) precedes popupwindow (6623) by the same rule: '_' is lower
     * than 'w'.
     */
    public static final int popup_window_projfloat = 6622;
    public static final int popupwindow = 6623;
    public static final int select_dialog_item_material = 6624;
    public static final int select_dialog_multichoice_material = 6625;
    public static final int select_dialog_singlechoice_material = 6626;
    public static final int simple_spinner_item = 6627;
    public static final int snakerbar_add_layout = 6628;
    public static final int socialize_share_menu_item = 6629;
    public static final int splash_guide_item1 = 6630;
    public static final int splash_guide_item2 = 6631;
    public static final int splash_guide_item3 = 6632;
    public static final int splash_guide_item4 = 6633;
    public static final int splash_guide_item5 = 6634;
    public static final int splash_guide_view = 6635;
    public static final int support_simple_spinner_dropdown_item = 6636;
    public static final int surface_view = 6637;
    public static final int test_action_chip = 6638;
    public static final int test_chip_zero_corner_radius = 6639;
    public static final int test_design_checkbox = 6640;
    public static final int test_design_radiobutton = 6641;
    public static final int test_reflow_chipgroup = 6642;
    public static final int test_toolbar = 6643;
    public static final int test_toolbar_custom_background = 6644;
    public static final int test_toolbar_elevation = 6645;
    public static final int test_toolbar_surface = 6646;
    public static final int text_view_with_line_height_from_appearance = 6647;
    public static final int text_view_with_line_height_from_layout = 6648;
    public static final int text_view_with_line_height_from_style = 6649;
    public static final int text_view_with_theme_line_height = 6650;
    public static final int text_view_without_line_height = 6651;
    public static final int texture_view = 6652;
    public static final int toast_layout = 6653;
    public static final int tooltip = 6654;
    public static final int toptitle_rightbtn_img = 6655;
    public static final int toptitle_rightbtn_text = 6656;
    public static final int tt_appdownloader_notification_layout = 6657;
    public static final int ttdownloader_activity_app_detail_info = 6658;
    public static final int ttdownloader_activity_app_privacy_policy = 6659;
    public static final int ttdownloader_dialog_appinfo = 6660;
    public static final int ttdownloader_dialog_select_operation = 6661;
    public static final int ttdownloader_item_permission = 6662;
    public static final int umeng_fi_layout = 6663;
    public static final int umeng_interstitial_btm_layout = 6664;
    public static final int umeng_interstitial_layout = 6665;
    public static final int umeng_socialize_oauth_dialog = 6666;
    public static final int umeng_socialize_share = 6667;
    public static final int upush_bar_image_notification = 6668;
    public static final int upush_notification = 6669;
    public static final int upush_notification_banner_layout = 6670;
    public static final int upush_notification_shade_layout = 6671;
    public static final int view_adbanner = 6672;
    public static final int view_adjumpview = 6673;
    public static final int view_bothsidestextview = 6674;
    public static final int view_camera_cardtype = 6675;
    public static final int view_camera_rect = 6676;
    public static final int view_cameraflashpopupitemradiobutton = 6677;
    public static final int view_cameratopsetting = 6678;
    public static final int view_checkview = 6679;
    public static final int view_color_palette = 6680;
    public static final int view_comment_tag = 6681;
    public static final int view_common_top_toolbar = 6682;
    public static final int view_commontoolbar = 6683;
    public static final int view_function = 6684;
    public static final int view_functiondetailviptip = 6685;
    public static final int view_guide_multpage = 6686;
    public static final int view_guide_simple = 6687;
    public static final int view_guide_txtocr = 6688;
    public static final int view_handwritecolorselect = 6689;
    public static final int view_handwriteimageselect = 6690;
    public static final int view_handwriteseekbar = 6691;
    public static final int view_inputedit = 6692;
    public static final int view_itemwithmorelayout = 6693;
    public static final int view_itemwithswitchlayout = 6694;
    public static final int view_leftdrawermenuitem = 6695;
    public static final int view_listempty = 6696;
    public static final int view_mytoptoolbar = 6697;
    public static final int view_nativeexpress = 6698;
    public static final int view_nativeunifiedad = 6699;
    public static final int view_ocr_popup_feed = 6700;
    public static final int view_ocr_popup_feed_mult = 6701;
    public static final int view_ocr_popup_feed_mult2 = 6702;
    public static final int view_ocr_popup_splash = 6703;
    public static final int view_operateitem = 6704;
    public static final int view_picsizeselect = 6705;
    public static final int view_progress_userspare = 6706;
    public static final int view_scrollitemselector_text = 6707;
    public static final int view_splashad = 6708;
    public static final int view_splashad_csj = 6709;
    public static final int view_tag_show = 6710;
    public static final int view_timecountdown = 6711;
    public static final int view_titleedit = 6712;
    public static final int view_toptitle = 6713;
    public static final int view_toptitlebackview = 6714;
    public static final int view_vip_action1 = 6715;
    public static final int viewstub_myfragment = 6716;
    public static final int window_select = 6717;
    public static final int window_select_item = 6718;
    /**
     * x_recycler_view_item (6719) precedes xrecyclerview_header (6721) because '_' is lower than
     * 'r' at the second character. The load-more entry (6720) sits between them since 'v' follows
     * '_'.
     */
    public static final int x_recycler_view_item = 6719;
    public static final int x_recycler_view_load_more = 6720;
    /**
     * 6721 is the highest value in this file. Every identifier in the other two groups lies below
     * the start of this group.
     */
    public static final int xrecyclerview_header = 6721;
  }

  /**
   * This group runs from 6025 to 6047 with no gaps, 23 identifiers. It sits between the id_2 group
   * (ending at 3178) and the layout group (starting at 6373), overlapping neither.
   */
  public static final class integer {
    /**
     * abc_config_activityDefaultDur (6025) precedes abc_config_activityShortDur (6026) because
     * uppercase 'D' is lower than uppercase 'S'. The mixed-case suffix follows the same
     * character-code order as every other name.
     */
    public static final int abc_config_activityDefaultDur = 6025;
    public static final int abc_config_activityShortDur = 6026;
    public static final int abc_max_action_buttons = 6027;
    public static final int app_bar_elevation_anim_duration = 6028;
    public static final int bottom_sheet_slide_duration = 6029;
    public static final int cancel_button_image_alpha = 6030;
    public static final int config_tooltipAnimTime = 6031;
    public static final int design_snackbar_text_max_lines = 6032;
    public static final int design_tab_indicator_anim_duration_ms = 6033;
    public static final int hide_password_duration = 6034;
    public static final int min_screen_width_bucket = 6035;
    public static final int mtrl_badge_max_character_count = 6036;
    public static final int mtrl_btn_anim_delay_ms = 6037;
    public static final int mtrl_btn_anim_duration_ms = 6038;
    public static final int mtrl_calendar_header_orientation = 6039;
    public static final int mtrl_calendar_selection_text_lines = 6040;
    public static final int mtrl_calendar_year_selector_span = 6041;
    public static final int mtrl_card_anim_delay_ms = 6042;
    public static final int mtrl_card_anim_duration_ms = 6043;
    public static final int mtrl_chip_anim_duration = 6044;
    public static final int mtrl_tab_indicator_anim_duration_ms = 6045;
    public static final int show_password_duration = 6046;
    public static final int status_bar_notification_info_maxnum = 6047;
  }
}
