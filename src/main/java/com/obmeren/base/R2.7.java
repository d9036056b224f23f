package com.obmeren.base;

/**
 * Every field below is a static final int with a constant initializer, so javac copies the literal
 * value into each class that reads it rather than loading it from here at run time. Changing a
 * number here has no effect on a class compiled against the old value until that class is rebuilt
 * too. For the same reason the fields can serve as switch case labels and as annotation values.
 */
public final class R2 {
	/**
	 * Values here run from 0x0bf5 (3061) to 0x0c41 (3137), each one more than the field above it,
	 * which gives 3137 - 3061 + 1 = 77 fields. Names follow ascending character-code order, so the
	 * numeric order and the name order match.
	 */
	public static final class drawable {
		/**
		 * The first value in this group. The value of any field can be found as 0x0bf5 plus its
		 * position from zero, e.g. the fifth field, switch_custom_thumb_off, is 0x0bf5 + 4 =
		 * 0x0bf9.
		 */
		public static final int share_ad_btn=0x0bf5;
		public static final int sign_title_line=0x0bf6;
		public static final int splash_guide_btn_bg=0x0bf7;
		public static final int sticker_transparent_background=0x0bf8;
		public static final int switch_custom_thumb_off=0x0bf9;
		public static final int switch_custom_thumb_on=0x0bfa;
		public static final int switch_custom_thumb_selector=0x0bfb;
		public static final int switch_custom_track_off=0x0bfc;
		public static final int switch_custom_track_on=0x0bfd;
		public static final int switch_custom_track_selector=0x0bfe;
		public static final int test_custom_background=0x0bff;
		/**
		 * The step from 0x0bff (3071) to 0x0c00 (3072) is still a plus-one step; only the hex
		 * digits roll over. Nothing here treats the value as having separate high and low bytes.
		 */
		public static final int tooltip_frame_dark=0x0c00;
		public static final int tooltip_frame_light=0x0c01;
		public static final int transpant_bg=0x0c02;
		public static final int tt_appdownloader_action_bg=0x0c03;
		public static final int tt_appdownloader_action_new_bg=0x0c04;
		public static final int tt_appdownloader_ad_detail_download_progress=0x0c05;
		public static final int tt_appdownloader_detail_download_success_bg=0x0c06;
		public static final int tt_appdownloader_download_progress_bar_horizontal=0x0c07;
		public static final int tt_appdownloader_download_progress_bar_horizontal_new=0x0c08;
		public static final int tt_appdownloader_download_progress_bar_horizontal_night=0x0c09;
		/**
		 * tt_gdt_logo sorts before ttdownloader_... because '_' (0x5F) has a lower character code
		 * than 'd' (0x64). A new name placed by a different sort rule would break the match
		 * between name order and value order.
		 */
		public static final int tt_gdt_logo=0x0c0a;
		public static final int tt_ks_logo=0x0c0b;
		public static final int ttdownloader_bg_appinfo_btn=0x0c0c;
		public static final int ttdownloader_bg_appinfo_dialog=0x0c0d;
		public static final int ttdownloader_bg_button_blue_corner=0x0c0e;
		public static final int ttdownloader_bg_kllk_btn1=0x0c0f;
		public static final int ttdownloader_bg_kllk_btn2=0x0c10;
		public static final int ttdownloader_bg_transparent=0x0c11;
		public static final int ttdownloader_bg_white_corner=0x0c12;
		public static final int ttdownloader_dash_line=0x0c13;
		public static final int ttdownloader_icon_back_arrow=0x0c14;
		public static final int ttdownloader_icon_download=0x0c15;
		public static final int ttdownloader_icon_yes=0x0c16;
		public static final int umeng_btn_blue=0x0c17;
		public static final int umeng_push_notification_default_large_icon=0x0c18;
		public static final int umeng_push_notification_default_small_icon=0x0c19;
		public static final int umeng_socialize_back_icon=0x0c1a;
		public static final int umeng_socialize_btn_bg=0x0c1b;
		public static final int umeng_socialize_copy=0x0c1c;
		public static final int umeng_socialize_copyurl=0x0c1d;
		public static final int umeng_socialize_delete=0x0c1e;
		public static final int umeng_socialize_ding=0x0c1f;
		public static final int umeng_socialize_edit_bg=0x0c20;
		public static final int umeng_socialize_fav=0x0c21;
		public static final int umeng_socialize_gmail=0x0c22;
		public static final int umeng_socialize_menu_default=0x0c23;
		public static final int umeng_socialize_more=0x0c24;
		public static final int umeng_socialize_qq=0x0c25;
		public static final int umeng_socialize_qzone=0x0c26;
		public static final int umeng_socialize_share_music=0x0c27;
		public static final int umeng_socialize_share_video=0x0c28;
		public static final int umeng_socialize_share_web=0x0c29;
		public static final int umeng_socialize_sina=0x0c2a;
		public static final int umeng_socialize_tim=0x0c2b;
		public static final int umeng_socialize_wechat=0x0c2c;
		public static final int umeng_socialize_wxcircle=0x0c2d;
		/**
		 * A name sorts before any longer name that starts with it, so umeng_union_close comes
		 * before umeng_union_close2 and takes the lower value.
		 */
		public static final int umeng_union_close=0x0c2e;
		public static final int umeng_union_close2=0x0c2f;
		public static final int umeng_union_mark=0x0c30;
		public static final int umeng_union_mark2=0x0c31;
		public static final int umeng_union_mark3=0x0c32;
		public static final int umeng_union_sound_off=0x0c33;
		public static final int umeng_union_sound_on=0x0c34;
		public static final int user_proto_checkbox=0x0c35;
		/**
		 * vip1_charge_selector sorts before vip_action_... because '1' (0x31) has a lower
		 * character code than '_' (0x5F).
		 */
		public static final int vip1_charge_selector=0x0c36;
		public static final int vip_action_flag_count_bg=0x0c37;
		public static final int vip_center_buy_bg=0x0c38;
		public static final int vip_center_buy_bg1=0x0c39;
		public static final int vip_center_part_price_flag=0x0c3a;
		public static final int vip_center_pay_bg=0x0c3b;
		public static final int vip_center_point=0x0c3c;
		public static final int vip_center_price_bg=0x0c3d;
		public static final int vip_center_price_flag=0x0c3e;
		public static final int vip_charge_selector=0x0c3f;
		public static final int water_logo=0x0c40;
		/**
		 * The last and highest drawable value, 0x0c41 (3137). Adding a name that sorts after this
		 * one can take 0x0c42 without changing any other field. Adding one in the middle means
		 * either giving it an out-of-sequence number or shifting every later field by one, and
		 * each shifted value is then stale in every class compiled before the change.
		 */
		public static final int web_progress=0x0c41;
	}
	/**
	 * Values here run from 0x070f (1807) to 0x0832 (2098), each one more than the field above it,
	 * which gives 2098 - 1807 + 1 = 292 fields. The highest value here, 2098, is below the lowest
	 * drawable value, 3061. So within this class no value appears in both groups, and a value
	 * alone tells which group it came from.
	 */
	public static final class dimen {
		/**
		 * The first value in this group. Position from zero plus 0x070f gives any field's value,
		 * e.g. the tenth field, abc_action_bar_progress_bar_size, is 0x070f + 9 = 0x0718.
		 */
		public static final int abc_action_bar_content_inset_material=0x070f;
		public static final int abc_action_bar_content_inset_with_nav=0x0710;
		public static final int abc_action_bar_default_height_material=0x0711;
		public static final int abc_action_bar_default_padding_end_material=0x0712;
		public static final int abc_action_bar_default_padding_start_material=0x0713;
		public static final int abc_action_bar_elevation_material=0x0714;
		public static final int abc_action_bar_icon_vertical_padding_material=0x0715;
		public static final int abc_action_bar_overflow_padding_end_material=0x0716;
		public static final int abc_action_bar_overflow_padding_start_material=0x0717;
		public static final int abc_action_bar_progress_bar_size=0x0718;
		public static final int abc_action_bar_stacked_max_height=0x0719;
		public static final int abc_action_bar_stacked_tab_max_width=0x071a;
		public static final int abc_action_bar_subtitle_bottom_margin_material=0x071b;
		public static final int abc_action_bar_subtitle_top_margin_material=0x071c;
		public static final int abc_action_button_min_height_material=0x071d;
		public static final int abc_action_button_min_width_material=0x071e;
		public static final int abc_action_button_min_width_overflow_material=0x071f;
		public static final int abc_alert_dialog_button_bar_height=0x0720;
		public static final int abc_alert_dialog_button_dimen=0x0721;
		public static final int abc_button_inset_horizontal_material=0x0722;
		public static final int abc_button_inset_vertical_material=0x0723;
		public static final int abc_button_padding_horizontal_material=0x0724;
		public static final int abc_button_padding_vertical_material=0x0725;
		public static final int abc_cascading_menus_min_smallest_width=0x0726;
		public static final int abc_config_prefDialogWidth=0x0727;
		public static final int abc_control_corner_material=0x0728;
		public static final int abc_control_inset_material=0x0729;
		public static final int abc_control_padding_material=0x072a;
		public static final int abc_dialog_corner_radius_material=0x072b;
		public static final int abc_dialog_fixed_height_major=0x072c;
		public static final int abc_dialog_fixed_height_minor=0x072d;
		public static final int abc_dialog_fixed_width_major=0x072e;
		public static final int abc_dialog_fixed_width_minor=0x072f;
		public static final int abc_dialog_list_padding_bottom_no_buttons=0x0730;
		public static final int abc_dialog_list_padding_top_no_title=0x0731;
		public static final int abc_dialog_list_padding_vertical_material=0x0732;
		public static final int abc_dialog_min_width_major=0x0733;
		public static final int abc_dialog_min_width_minor=0x0734;
		public static final int abc_dialog_padding_material=0x0735;
		public static final int abc_dialog_padding_top_material=0x0736;
		public static final int abc_dialog_title_divider_material=0x0737;
		public static final int abc_disabled_alpha_material_dark=0x0738;
		public static final int abc_disabled_alpha_material_light=0x0739;
		public static final int abc_dropdownitem_icon_width=0x073a;
		public static final int abc_dropdownitem_text_padding_left=0x073b;
		public static final int abc_dropdownitem_text_padding_right=0x073c;
		public static final int abc_edit_text_inset_bottom_material=0x073d;
		public static final int abc_edit_text_inset_horizontal_material=0x073e;
		public static final int abc_edit_text_inset_top_material=0x073f;
		public static final int abc_floating_window_z=0x0740;
		public static final int abc_list_item_height_large_material=0x0741;
		public static final int abc_list_item_height_material=0x0742;
		public static final int abc_list_item_height_small_material=0x0743;
		public static final int abc_list_item_padding_horizontal_material=0x0744;
		public static final int abc_panel_menu_list_width=0x0745;
		public static final int abc_progress_bar_height_material=0x0746;
		public static final int abc_search_view_preferred_height=0x0747;
		public static final int abc_search_view_preferred_width=0x0748;
		public static final int abc_search_view_text_min_width=0x0749;
		public static final int abc_seekbar_track_background_height_material=0x074a;
		public static final int abc_seekbar_track_progress_height_material=0x074b;
		public static final int abc_select_dialog_padding_start_material=0x074c;
		public static final int abc_switch_padding=0x074d;
		public static final int abc_text_size_body_1_material=0x074e;
		public static final int abc_text_size_body_2_material=0x074f;
		public static final int abc_text_size_button_material=0x0750;
		public static final int abc_text_size_caption_material=0x0751;
		public static final int abc_text_size_display_1_material=0x0752;
		public static final int abc_text_size_display_2_material=0x0753;
		public static final int abc_text_size_display_3_material=0x0754;
		public static final int abc_text_size_display_4_material=0x0755;
		public static final int abc_text_size_headline_material=0x0756;
		public static final int abc_text_size_large_material=0x0757;
		public static final int abc_text_size_medium_material=0x0758;
		public static final int abc_text_size_menu_header_material=0x0759;
		public static final int abc_text_size_menu_material=0x075a;
		public static final int abc_text_size_small_material=0x075b;
		public static final int abc_text_size_subhead_material=0x075c;
		public static final int abc_text_size_subtitle_material_toolbar=0x075d;
		public static final int abc_text_size_title_material=0x075e;
		public static final int abc_text_size_title_material_toolbar=0x075f;
		/**
		 * Names without the shared prefixes above still slot into the same single sequence.
		 * action_bar_size follows abc_text_size_title_material_toolbar because 'c' comes after
		 * 'b', and it takes the next value, 0x0760.
		 */
		public static final int action_bar_size=0x0760;
		public static final int activity_horizontal_margin=0x0761;
		public static final int activity_vertical_margin=0x0762;
		public static final int appcompat_dialog_background_inset=0x0763;
		/**
		 * A name with an upper-case letter is ordered by character code like the others.
		 * "bottomBarHeight" follows "appcompat_..." because 'b' follows 'a', and its upper-case
		 * 'B' does not move it out of sequence.
		 */
		public static final int bottomBarHeight=0x0764;
		public static final int bottomBarTextMargin=0x0765;
		public static final int cameratopsetting_height=0x0766;
		public static final int cardview_compat_inset_shadow=0x0767;
		public static final int cardview_default_elevation=0x0768;
		public static final int cardview_default_radius=0x0769;
		public static final int circular_progress_border=0x076a;
		public static final int compat_button_inset_horizontal_material=0x076b;
		public static final int compat_button_inset_vertical_material=0x076c;
		public static final int compat_button_padding_horizontal_material=0x076d;
		public static final int compat_button_padding_vertical_material=0x076e;
		public static final int compat_control_corner_material=0x076f;
		public static final int compat_notification_large_icon_max_height=0x0770;
		public static final int compat_notification_large_icon_max_width=0x0771;
		public static final int customactivityoncrash_activity_horizontal_margin=0x0772;
		public static final int customactivityoncrash_activity_vertical_margin=0x0773;
		public static final int customactivityoncrash_error_activity_error_details_text_size=0x0774;
		public static final int default_dimension=0x0775;
		public static final int design_appbar_elevation=0x0776;
		public static final int design_bottom_navigation_active_item_max_width=0x0777;
		public static final int design_bottom_navigation_active_item_min_width=0x0778;
		public static final int design_bottom_navigation_active_text_size=0x0779;
		public static final int design_bottom_navigation_elevation=0x077a;
		public static final int design_bottom_navigation_height=0x077b;
		public static final int design_bottom_navigation_icon_size=0x077c;
		public static final int design_bottom_navigation_item_max_width=0x077d;
		public static final int design_bottom_navigation_item_min_width=0x077e;
		public static final int design_bottom_navigation_margin=0x077f;
		public static final int design_bottom_navigation_shadow_height=0x0780;
		public static final int design_bottom_navigation_text_size=0x0781;
		public static final int design_bottom_sheet_elevation=0x0782;
		public static final int design_bottom_sheet_modal_elevation=0x0783;
		public static final int design_bottom_sheet_peek_height_min=0x0784;
		public static final int design_fab_border_width=0x0785;
		public static final int design_fab_elevation=0x0786;
		public static final int design_fab_image_size=0x0787;
		public static final int design_fab_size_mini=0x0788;
		public static final int design_fab_size_normal=0x0789;
		public static final int design_fab_translation_z_hovered_focused=0x078a;
		public static final int design_fab_translation_z_pressed=0x078b;
		public static final int design_navigation_elevation=0x078c;
		public static final int design_navigation_icon_padding=0x078d;
		public static final int design_navigation_icon_size=0x078e;
		public static final int design_navigation_item_horizontal_padding=0x078f;
		public static final int design_navigation_item_icon_padding=0x0790;
		public static final int design_navigation_max_width=0x0791;
		public static final int design_navigation_padding_bottom=0x0792;
		public static final int design_navigation_separator_vertical_padding=0x0793;
		public static final int design_snackbar_action_inline_max_width=0x0794;
		public static final int design_snackbar_action_text_color_alpha=0x0795;
		public static final int design_snackbar_background_corner_radius=0x0796;
		public static final int design_snackbar_elevation=0x0797;
		public static final int design_snackbar_extra_spacing_horizontal=0x0798;
		public static final int design_snackbar_max_width=0x0799;
		public static final int design_snackbar_min_width=0x079a;
		public static final int design_snackbar_padding_horizontal=0x079b;
		public static final int design_snackbar_padding_vertical=0x079c;
		public static final int design_snackbar_padding_vertical_2lines=0x079d;
		public static final int design_snackbar_text_size=0x079e;
		public static final int design_tab_max_width=0x079f;
		public static final int design_tab_scrollable_min_width=0x07a0;
		public static final int design_tab_text_size=0x07a1;
		/**
		 * A longer name that extends a shorter one comes right after it, so
		 * design_tab_text_size_2line takes 0x07a2, one above design_tab_text_size.
		 */
		public static final int design_tab_text_size_2line=0x07a2;
		public static final int design_textinput_caption_translate_y=0x07a3;
		public static final int disabled_alpha_material_dark=0x07a4;
		public static final int disabled_alpha_material_light=0x07a5;
		public static final int fab_margin=0x07a6;
		public static final int fab_width=0x07a7;
		public static final int fastscroll_default_thickness=0x07a8;
		public static final int fastscroll_margin=0x07a9;
		public static final int fastscroll_minimum_range=0x07aa;
		public static final int highlight_alpha_material_colored=0x07ab;
		public static final int highlight_alpha_material_dark=0x07ac;
		public static final int highlight_alpha_material_light=0x07ad;
		public static final int hint_alpha_material_dark=0x07ae;
		public static final int hint_alpha_material_light=0x07af;
		public static final int hint_pressed_alpha_material_dark=0x07b0;
		public static final int hint_pressed_alpha_material_light=0x07b1;
		public static final int image_color=0x07b2;
		public static final int image_color_margin=0x07b3;
		public static final int image_mode_space=0x07b4;
		public static final int item_touch_helper_max_drag_scroll_per_frame=0x07b5;
		public static final int item_touch_helper_swipe_escape_max_velocity=0x07b6;
		public static final int item_touch_helper_swipe_escape_velocity=0x07b7;
		public static final int jigsaw_bordermaigin=0x07b8;
		public static final int jigsaw_bordermaigin_hosecard=0x07b9;
		public static final int jigsaw_page_size_height=0x07ba;
		public static final int jigsaw_page_size_width=0x07bb;
		public static final int ksad_action_bar_height=0x07bc;
		public static final int ksad_activity_title_bar_height=0x07bd;
		public static final int ksad_coupon_dialog_height=0x07be;
		public static final int ksad_coupon_dialog_value_prefix_text_size=0x07bf;
		public static final int ksad_coupon_dialog_width=0x07c0;
		public static final int ksad_fullscreen_shake_center_hand_size=0x07c1;
		public static final int ksad_fullscreen_shake_center_icon_size=0x07c2;
		public static final int ksad_fullscreen_shake_center_tips_height=0x07c3;
		public static final int ksad_fullscreen_shake_center_tips_start_width=0x07c4;
		public static final int ksad_fullscreen_shake_center_tips_width=0x07c5;
		public static final int ksad_fullscreen_shake_tips_height=0x07c6;
		/**
		 * Upper-case letters compare by code as well: marginBottom ('B', 0x42) sorts before
		 * marginLeft ('L', 0x4C). The two fields take 0x07c7 and 0x07c8 in that order.
		 */
		public static final int ksad_fullscreen_shake_tips_icon_marginBottom=0x07c7;
		public static final int ksad_fullscreen_shake_tips_icon_marginLeft=0x07c8;
		public static final int ksad_fullscreen_shake_tips_icon_padding=0x07c9;
		public static final int ksad_fullscreen_shake_tips_icon_size=0x07ca;
		public static final int ksad_fullscreen_shake_tips_icon_stroke_size=0x07cb;
		public static final int ksad_fullscreen_shake_tips_title_marginBottom=0x07cc;
		public static final int ksad_fullscreen_shake_tips_width=0x07cd;
		public static final int ksad_hand_slide_hand_height=0x07ce;
		public static final int ksad_hand_slide_height=0x07cf;
		public static final int ksad_hand_slide_tail_height_end=0x07d0;
		public static final int ksad_hand_slide_tail_height_start=0x07d1;
		public static final int ksad_hand_slide_tail_shadow_width=0x07d2;
		public static final int ksad_hand_slide_tail_width=0x07d3;
		public static final int ksad_hand_slide_up=0x07d4;
		public static final int ksad_hand_slide_width=0x07d5;
		public static final int ksad_image_player_sweep_wave_height_end=0x07d6;
		public static final int ksad_image_player_sweep_wave_height_start=0x07d7;
		public static final int ksad_image_player_sweep_wave_width_end=0x07d8;
		public static final int ksad_image_player_sweep_wave_width_start=0x07d9;
		public static final int ksad_install_tips_bottom_height=0x07da;
		public static final int ksad_install_tips_bottom_margin_bottom=0x07db;
		public static final int ksad_install_tips_bottom_margin_left=0x07dc;
		public static final int ksad_install_tips_card_elevation=0x07dd;
		public static final int ksad_install_tips_card_height=0x07de;
		public static final int ksad_install_tips_card_margin=0x07df;
		public static final int ksad_install_tips_card_padding_left=0x07e0;
		public static final int ksad_install_tips_card_padding_right=0x07e1;
		public static final int ksad_interstitial_card_radius=0x07e2;
		public static final int ksad_interstitial_download_bar_height=0x07e3;
		public static final int ksad_interstitial_icon_radius=0x07e4;
		public static final int ksad_jinniu_light_sweep_margin_left=0x07e5;
		public static final int ksad_jinniu_light_sweep_width=0x07e6;
		public static final int ksad_live_base_card_full_height=0x07e7;
		public static final int ksad_live_card_tips_animation_y=0x07e8;
		public static final int ksad_live_card_tips_height=0x07e9;
		public static final int ksad_live_card_tips_margin_bottom=0x07ea;
		public static final int ksad_live_card_tips_margin_left=0x07eb;
		public static final int ksad_live_origin_dialog_height=0x07ec;
		public static final int ksad_live_shop_card_full_height=0x07ed;
		public static final int ksad_live_subscribe_card_count_area_margin_top=0x07ee;
		public static final int ksad_live_subscribe_card_count_area_trans_y=0x07ef;
		public static final int ksad_live_subscribe_card_follower_avatar_size=0x07f0;
		public static final int ksad_live_subscribe_card_full_height=0x07f1;
		public static final int ksad_live_subscribe_card_height=0x07f2;
		public static final int ksad_live_subscribe_card_logo_margin_bottom=0x07f3;
		public static final int ksad_live_subscribe_card_margin=0x07f4;
		public static final int ksad_live_subscribe_card_width_horizontal=0x07f5;
		public static final int ksad_live_subscribe_dialog_height=0x07f6;
		public static final int ksad_live_subscribe_dialog_icon_size=0x07f7;
		public static final int ksad_live_subscribe_dialog_width=0x07f8;
		public static final int ksad_live_subscribe_end_dialog_height=0x07f9;
		public static final int ksad_live_subscribe_end_dialog_icon_size=0x07fa;
		public static final int ksad_live_subscribe_end_dialog_width=0x07fb;
		public static final int ksad_play_again_dialog_btn_height=0x07fc;
		public static final int ksad_play_again_end_icon_size=0x07fd;
		public static final int ksad_play_again_end_icon_size_horizontal=0x07fe;
		public static final int ksad_playable_action_btn_height=0x07ff;
		/**
		 * Crossing from 0x07ff (2047) to 0x0800 (2048) is still a plus-one step. The values stay
		 * small positive ints with no risk of overflow.
		 */
		public static final int ksad_playable_end_btn_margin_top=0x0800;
		public static final int ksad_playable_end_btn_margin_top_small=0x0801;
		public static final int ksad_playable_end_content_width=0x0802;
		public static final int ksad_playable_end_desc_margin_top=0x0803;
		public static final int ksad_playable_end_desc_margin_top_small=0x0804;
		public static final int ksad_reward_apk_info_card_actionbar_text_size=0x0805;
		public static final int ksad_reward_apk_info_card_height=0x0806;
		public static final int ksad_reward_apk_info_card_icon_size=0x0807;
		public static final int ksad_reward_apk_info_card_margin=0x0808;
		public static final int ksad_reward_apk_info_card_step_area_height=0x0809;
		public static final int ksad_reward_apk_info_card_step_divider_height=0x080a;
		public static final int ksad_reward_apk_info_card_step_icon_radius=0x080b;
		public static final int ksad_reward_apk_info_card_step_icon_size=0x080c;
		public static final int ksad_reward_apk_info_card_step_icon_text_size=0x080d;
		public static final int ksad_reward_apk_info_card_tags_height=0x080e;
		public static final int ksad_reward_apk_info_card_width=0x080f;
		public static final int ksad_reward_author_height=0x0810;
		public static final int ksad_reward_author_icon_anim_start=0x0811;
		public static final int ksad_reward_author_icon_inner_width=0x0812;
		public static final int ksad_reward_author_icon_stroke_width=0x0813;
		public static final int ksad_reward_author_icon_width=0x0814;
		public static final int ksad_reward_author_width=0x0815;
		public static final int ksad_reward_follow_author_icon_margin_bottom=0x0816;
		public static final int ksad_reward_follow_card_height=0x0817;
		public static final int ksad_reward_follow_card_margin=0x0818;
		public static final int ksad_reward_follow_card_width_horizontal=0x0819;
		public static final int ksad_reward_follow_dialog_card_height=0x081a;
		public static final int ksad_reward_follow_dialog_height=0x081b;
		public static final int ksad_reward_follow_dialog_icon_size=0x081c;
		public static final int ksad_reward_follow_dialog_width=0x081d;
		public static final int ksad_reward_follow_end_card_height=0x081e;
		public static final int ksad_reward_follow_end_height=0x081f;
		public static final int ksad_reward_follow_end_width=0x0820;
		public static final int ksad_reward_follow_logo_margin_bottom=0x0821;
		public static final int ksad_reward_followed_card_height=0x0822;
		public static final int ksad_reward_followed_card_width=0x0823;
		public static final int ksad_reward_jinniu_card_btn_height=0x0824;
		public static final int ksad_reward_jinniu_card_height=0x0825;
		public static final int ksad_reward_jinniu_card_height_full=0x0826;
		public static final int ksad_reward_jinniu_card_icon_size=0x0827;
		public static final int ksad_reward_jinniu_card_margin=0x0828;
		public static final int ksad_reward_jinniu_card_padding=0x0829;
		public static final int ksad_reward_jinniu_dialog_close_size=0x082a;
		public static final int ksad_reward_jinniu_dialog_height=0x082b;
		public static final int ksad_reward_jinniu_dialog_icon_size=0x082c;
		public static final int ksad_reward_jinniu_dialog_width=0x082d;
		public static final int ksad_reward_jinniu_end_height=0x082e;
		public static final int ksad_reward_jinniu_end_icon_size=0x082f;
		public static final int ksad_reward_jinniu_end_max_width=0x0830;
		public static final int ksad_reward_jinniu_end_origin_text_size=0x0831;
		/**
		 * The last and highest dimen value, 0x0832 (2098). No two fields in either group share a
		 * value, which keeps a switch over any mix of these constants free of duplicate case
		 * labels. A value copied from another field would make such a switch fail to compile.
		 */
		public static final int ksad_reward_jinniu_logo_margin_bottom=0x0832;
	}
}
