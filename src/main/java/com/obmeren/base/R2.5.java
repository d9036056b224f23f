package com.obmeren.base;

/**
 * Holds only integer constants, grouped in the nested class id_2. Nothing here is computed at run
 * time, so every value below is fixed when this file is compiled.
 */
public final class R2 {

    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it. A changed number reaches a caller only after that caller is recompiled too. A caller
     * built against the old value keeps using the old value.
     */
    public final static class id_2{
        /**
         * This is the lowest value in the run. Values rise by exactly one per declaration, from
         * 4099 to 4469, which gives 4469 - 4099 + 1 = 371 constants with no gaps and no repeats.
         * Because no two values are equal, any set of these can serve as case labels in one
         * switch. Names are declared in ascending character order, and the values follow that same
         * order. Inserting a name at its sorted position breaks the one-step run unless every
         * later value is renumbered. Renumbering changes values that already-compiled callers
         * still hold.
         */
        public static final int ksad_install_tv        = 4099;
        public static final int ksad_interstitial_aggregate_convert = 4100;
        public static final int ksad_interstitial_aggregate_cut = 4101;
        public static final int ksad_interstitial_aggregate_refresh = 4102;
        public static final int ksad_interstitial_auto_close = 4103;
        public static final int ksad_interstitial_close_outer = 4104;
        public static final int ksad_interstitial_count_down = 4105;
        public static final int ksad_interstitial_desc = 4106;
        public static final int ksad_interstitial_download_btn = 4107;
        public static final int ksad_interstitial_full_bg = 4108;
        public static final int ksad_interstitial_intercept_app_icon = 4109;
        public static final int ksad_interstitial_intercept_app_title = 4110;
        public static final int ksad_interstitial_intercept_dialog_btn_continue = 4111;
        public static final int ksad_interstitial_intercept_dialog_btn_deny = 4112;
        public static final int ksad_interstitial_intercept_dialog_desc = 4113;
        public static final int ksad_interstitial_intercept_dialog_detail = 4114;
        public static final int ksad_interstitial_logo  = 4115;
        public static final int ksad_interstitial_mute = 4116;
        public static final int ksad_interstitial_name = 4117;
        public static final int ksad_interstitial_native = 4118;
        public static final int ksad_interstitial_native_container = 4119;
        public static final int ksad_interstitial_native_video_container = 4120;
        public static final int ksad_interstitial_play_end = 4121;
        public static final int ksad_interstitial_playable_timer = 4122;
        public static final int ksad_interstitial_playing = 4123;
        public static final int ksad_interstitial_tail_frame = 4124;
        public static final int ksad_interstitial_toast_container = 4125;
        public static final int ksad_interstitial_video_blur = 4126;
        public static final int ksad_js_container = 4127;
        public static final int ksad_js_full_card = 4128;
        public static final int ksad_js_interact = 4129;
        public static final int ksad_js_live_card = 4130;
        public static final int ksad_js_reward_card = 4131;
        public static final int ksad_js_reward_image_card = 4132;
        public static final int ksad_js_task = 4133;
        public static final int ksad_js_tk_back_dialog = 4134;
        public static final int ksad_js_topfloor = 4135;
        public static final int ksad_kwad_titlebar  = 4136;
        public static final int ksad_kwad_titlebar_title  = 4137;
        public static final int ksad_kwad_web_navi_back = 4138;
        public static final int ksad_kwad_web_navi_close = 4139;
        public static final int ksad_kwad_web_title_bar = 4140;
        /**
         * ksad_land_page_logo and ksad_land_page_root differ from the ksad_landing_page_* fields
         * (4143 to 4145) only by "ing". Each name has its own value, so picking the wrong one
         * still compiles.
         */
        public static final int ksad_land_page_logo  = 4141;
        public static final int ksad_land_page_root  = 4142;
        public static final int ksad_landing_page_container = 4143;
        public static final int ksad_landing_page_root = 4144;
        public static final int ksad_landing_page_webview = 4145;
        public static final int ksad_left_slide = 4146;
        public static final int ksad_live_actionbar_btn = 4147;
        public static final int ksad_live_author_icon = 4148;
        public static final int ksad_live_bg_img  = 4149;
        public static final int ksad_live_container = 4150;
        public static final int ksad_live_end_bg_mantle = 4151;
        public static final int ksad_live_end_bottom_action_btn = 4152;
        /**
         * Each _landscape field is a separate constant, one above its counterpart without the
         * suffix, as 4152 and 4153 are here. Code meant to match either layout has to test for
         * both values.
         */
        public static final int ksad_live_end_bottom_action_btn_landscape = 4153;
        public static final int ksad_live_end_bottom_des_btn = 4154;
        public static final int ksad_live_end_bottom_des_btn_landscape = 4155;
        public static final int ksad_live_end_bottom_divider = 4156;
        public static final int ksad_live_end_bottom_divider_landscape = 4157;
        public static final int ksad_live_end_bottom_title = 4158;
        public static final int ksad_live_end_bottom_title_landscape = 4159;
        public static final int ksad_live_end_detail_layout = 4160;
        public static final int ksad_live_end_detail_layout_landscape = 4161;
        public static final int ksad_live_end_detail_like_person_count = 4162;
        public static final int ksad_live_end_detail_like_person_count_landscape = 4163;
        public static final int ksad_live_end_detail_watch_person_count = 4164;
        public static final int ksad_live_end_detail_watch_person_count_landscape = 4165;
        public static final int ksad_live_end_detail_watch_time = 4166;
        public static final int ksad_live_end_detail_watch_time_landscape = 4167;
        public static final int ksad_live_end_page_author_icon = 4168;
        public static final int ksad_live_end_page_author_icon_landscape = 4169;
        public static final int ksad_live_end_page_bg = 4170;
        public static final int ksad_live_end_page_bg_landscape = 4171;
        public static final int ksad_live_end_page_close_btn = 4172;
        public static final int ksad_live_end_page_layout_root = 4173;
        public static final int ksad_live_end_page_layout_root_landscape = 4174;
        public static final int ksad_live_end_text = 4175;
        public static final int ksad_live_end_top_divider = 4176;
        public static final int ksad_live_end_top_divider_landscape = 4177;
        public static final int ksad_live_end_txt = 4178;
        public static final int ksad_live_end_txt_landscape = 4179;
        public static final int ksad_live_subscribe_dialog_btn_close = 4180;
        public static final int ksad_live_subscribe_dialog_btn_continue = 4181;
        public static final int ksad_live_subscribe_dialog_btn_deny = 4182;
        public static final int ksad_live_subscribe_dialog_content = 4183;
        public static final int ksad_live_subscribe_dialog_content_txt = 4184;
        public static final int ksad_live_subscribe_dialog_icon  = 4185;
        public static final int ksad_live_subscribe_dialog_title = 4186;
        public static final int ksad_live_subscribe_dialog_vide_detail = 4187;
        public static final int ksad_live_subscribe_end_btn_close = 4188;
        public static final int ksad_live_subscribe_end_btn_subscribe = 4189;
        public static final int ksad_live_subscribe_end_icon = 4190;
        public static final int ksad_live_subscribe_end_root = 4191;
        public static final int ksad_live_subscribe_end_start_time = 4192;
        public static final int ksad_live_subscribe_end_subscribe_count = 4193;
        public static final int ksad_live_subscribe_end_title = 4194;
        public static final int ksad_live_video_container = 4195;
        public static final int ksad_logo_container = 4196;
        public static final int ksad_logo_icon = 4197;
        public static final int ksad_logo_text  = 4198;
        public static final int ksad_manual_tips_view = 4199;
        public static final int ksad_message_toast_txt = 4200;
        public static final int ksad_middle_end_card = 4201;
        public static final int ksad_middle_end_card_webview_container = 4202;
        public static final int ksad_multi_ad_container = 4203;
        public static final int ksad_multi_ad_indicator = 4204;
        public static final int ksad_native_container_stub = 4205;
        public static final int ksad_no_title_common_content_layout = 4206;
        public static final int ksad_no_title_common_content_text = 4207;
        public static final int ksad_no_title_common_dialog_layout = 4208;
        public static final int ksad_no_title_common_negative_btn = 4209;
        public static final int ksad_no_title_common_positive_btn = 4210;
        public static final int ksad_normal_text  = 4211;
        public static final int ksad_origin_live_bottom_layout = 4212;
        public static final int ksad_origin_live_bottom_text = 4213;
        public static final int ksad_outside_circle = 4214;
        public static final int ksad_play_detail_top_toolbar = 4215;
        public static final int ksad_play_end_top_toolbar = 4216;
        public static final int ksad_play_end_web_card_container = 4217;
        public static final int ksad_play_right_area = 4218;
        public static final int ksad_play_right_area_bg_img = 4219;
        public static final int ksad_play_right_area_container = 4220;
        public static final int ksad_play_web_card_webView = 4221;
        /**
         * ksad_playabale_* (4222 to 4232), ksad_playabel_* (4233 to 4234) and ksad_playable_*
         * (4235 to 4240) are three separate name families as written. Their one-letter differences
         * select different values.
         */
        public static final int ksad_playabale_end_blur_img = 4222;
        public static final int ksad_playabale_end_btn_action = 4223;
        public static final int ksad_playabale_end_btn_container = 4224;
        public static final int ksad_playabale_end_card = 4225;
        public static final int ksad_playabale_end_content = 4226;
        public static final int ksad_playabale_end_desc = 4227;
        public static final int ksad_playabale_end_icon = 4228;
        public static final int ksad_playabale_end_title = 4229;
        public static final int ksad_playabale_logo = 4230;
        public static final int ksad_playabale_middle_divider = 4231;
        public static final int ksad_playabale_try = 4232;
        public static final int ksad_playabel_pre_tips_icon = 4233;
        public static final int ksad_playabel_pre_tips_text = 4234;
        public static final int ksad_playable_activity_root = 4235;
        public static final int ksad_playable_end_stub = 4236;
        public static final int ksad_playable_end_tags = 4237;
        public static final int ksad_playable_pre_tips_root = 4238;
        public static final int ksad_playable_pre_tips_stub = 4239;
        public static final int ksad_playable_webview = 4240;
        public static final int ksad_playend_native_container = 4241;
        public static final int ksad_playend_native_jinniu = 4242;
        public static final int ksad_pre_form_card = 4243;
        public static final int ksad_preload_left_container = 4244;
        public static final int ksad_preload_right_container = 4245;
        public static final int ksad_preview_topbar_close = 4246;
        public static final int ksad_preview_topbar_progress = 4247;
        public static final int ksad_preview_topbar_reward_count = 4248;
        public static final int ksad_preview_topbar_reward_gift_icon = 4249;
        public static final int ksad_preview_topbar_reward_tips = 4250;
        public static final int ksad_preview_webview_container = 4251;
        public static final int ksad_product_price = 4252;
        public static final int ksad_progress_bar = 4253;
        public static final int ksad_progress_bg = 4254;
        public static final int ksad_push_ad_contaiber = 4255;
        public static final int ksad_recycler_container = 4256;
        public static final int ksad_recycler_view = 4257;
        public static final int ksad_reward_apk_info_card_h5 = 4258;
        public static final int ksad_reward_apk_info_card_native_container = 4259;
        public static final int ksad_reward_apk_info_card_root = 4260;
        public static final int ksad_reward_apk_info_desc = 4261;
        public static final int ksad_reward_apk_info_desc_2 = 4262;
        public static final int ksad_reward_apk_info_icon = 4263;
        public static final int ksad_reward_apk_info_install_action = 4264;
        public static final int ksad_reward_apk_info_install_container = 4265;
        public static final int ksad_reward_apk_info_install_start = 4266;
        public static final int ksad_reward_apk_info_name = 4267;
        public static final int ksad_reward_apk_info_score = 4268;
        public static final int ksad_reward_apk_info_stub = 4269;
        public static final int ksad_reward_apk_info_tags = 4270;
        public static final int ksad_reward_app_download_btn = 4271;
        public static final int ksad_reward_btn_for_live_cover = 4272;
        public static final int ksad_reward_close_extend_dialog_btn_continue = 4273;
        public static final int ksad_reward_close_extend_dialog_btn_deny = 4274;
        public static final int ksad_reward_close_extend_dialog_gift = 4275;
        public static final int ksad_reward_close_extend_dialog_play_time_tips = 4276;
        public static final int ksad_reward_deep_task_count_down = 4277;
        public static final int ksad_reward_deep_task_count_down_playend = 4278;
        public static final int ksad_reward_deep_task_sound_switch = 4279;
        public static final int ksad_reward_jinniu_btn_buy = 4280;
        public static final int ksad_reward_jinniu_card = 4281;
        public static final int ksad_reward_jinniu_coupon = 4282;
        public static final int ksad_reward_jinniu_coupon_layout  = 4283;
        public static final int ksad_reward_jinniu_coupon_prefix = 4284;
        public static final int ksad_reward_jinniu_desc = 4285;
        public static final int ksad_reward_jinniu_dialog_btn_close = 4286;
        public static final int ksad_reward_jinniu_dialog_btn_continue = 4287;
        public static final int ksad_reward_jinniu_dialog_btn_deny = 4288;
        public static final int ksad_reward_jinniu_dialog_desc = 4289;
        public static final int ksad_reward_jinniu_dialog_detail = 4290;
        public static final int ksad_reward_jinniu_dialog_icon  = 4291;
        public static final int ksad_reward_jinniu_dialog_play_time_tips = 4292;
        public static final int ksad_reward_jinniu_dialog_title = 4293;
        public static final int ksad_reward_jinniu_end_btn_buy = 4294;
        public static final int ksad_reward_jinniu_end_btn_vide_detail = 4295;
        public static final int ksad_reward_jinniu_end_card = 4296;
        public static final int ksad_reward_jinniu_end_card_root = 4297;
        public static final int ksad_reward_jinniu_end_desc = 4298;
        public static final int ksad_reward_jinniu_end_icon = 4299;
        public static final int ksad_reward_jinniu_end_price = 4300;
        public static final int ksad_reward_jinniu_end_title = 4301;
        public static final int ksad_reward_jinniu_icon = 4302;
        public static final int ksad_reward_jinniu_light_sweep = 4303;
        public static final int ksad_reward_jinniu_price = 4304;
        public static final int ksad_reward_jinniu_price_layout = 4305;
        public static final int ksad_reward_jinniu_right_label = 4306;
        public static final int ksad_reward_jinniu_root = 4307;
        public static final int ksad_reward_jinniu_text_area = 4308;
        public static final int ksad_reward_jinniu_title  = 4309;
        public static final int ksad_reward_land_page_open_colon = 4310;
        public static final int ksad_reward_land_page_open_desc = 4311;
        public static final int ksad_reward_land_page_open_minute = 4312;
        public static final int ksad_reward_land_page_open_second = 4313;
        public static final int ksad_reward_land_page_open_tip = 4314;
        /**
         * ksad_reward_live_kwai_logo (4315) and ksad_reward_live_subscribe_kwai_logo (4325) share
         * a suffix but not a value.
         */
        public static final int ksad_reward_live_kwai_logo = 4315;
        public static final int ksad_reward_live_subscribe_badge = 4316;
        public static final int ksad_reward_live_subscribe_btn_follow = 4317;
        public static final int ksad_reward_live_subscribe_count = 4318;
        public static final int ksad_reward_live_subscribe_desc = 4319;
        public static final int ksad_reward_live_subscribe_follower_area = 4320;
        public static final int ksad_reward_live_subscribe_follower_icon1 = 4321;
        public static final int ksad_reward_live_subscribe_follower_icon2 = 4322;
        public static final int ksad_reward_live_subscribe_follower_icon3 = 4323;
        public static final int ksad_reward_live_subscribe_icon = 4324;
        public static final int ksad_reward_live_subscribe_kwai_logo = 4325;
        public static final int ksad_reward_live_subscribe_name = 4326;
        public static final int ksad_reward_live_subscribe_right = 4327;
        public static final int ksad_reward_live_subscribe_root = 4328;
        public static final int ksad_reward_live_subscribe_stub = 4329;
        public static final int ksad_reward_order_btn_buy = 4330;
        public static final int ksad_reward_order_card = 4331;
        public static final int ksad_reward_order_coupon = 4332;
        public static final int ksad_reward_order_coupon_list = 4333;
        public static final int ksad_reward_order_dialog_btn_close = 4334;
        public static final int ksad_reward_order_dialog_btn_deny = 4335;
        public static final int ksad_reward_order_dialog_btn_view_detail = 4336;
        public static final int ksad_reward_order_dialog_desc = 4337;
        public static final int ksad_reward_order_dialog_icon  = 4338;
        public static final int ksad_reward_order_end_btn_buy = 4339;
        public static final int ksad_reward_order_end_btn_close = 4340;
        public static final int ksad_reward_order_end_card = 4341;
        public static final int ksad_reward_order_end_card_root = 4342;
        public static final int ksad_reward_order_end_desc = 4343;
        public static final int ksad_reward_order_end_icon = 4344;
        public static final int ksad_reward_order_end_price = 4345;
        public static final int ksad_reward_order_end_title = 4346;
        public static final int ksad_reward_order_icon = 4347;
        public static final int ksad_reward_order_kwai_logo = 4348;
        public static final int ksad_reward_order_price = 4349;
        public static final int ksad_reward_order_root = 4350;
        public static final int ksad_reward_order_text_area = 4351;
        public static final int ksad_reward_order_title = 4352;
        /**
         * ksad_reward_origin_live_base1 (4353) comes before ksad_reward_origin_live_base_stub
         * (4354) because the digit '1' sorts before '_' in character order.
         */
        public static final int ksad_reward_origin_live_base1 = 4353;
        public static final int ksad_reward_origin_live_base_stub = 4354;
        public static final int ksad_reward_origin_live_end_page_stub = 4355;
        public static final int ksad_reward_origin_live_end_page_stub_landscape = 4356;
        public static final int ksad_reward_origin_live_relative = 4357;
        public static final int ksad_reward_origin_live_root = 4358;
        public static final int ksad_reward_origin_live_shop_stub = 4359;
        public static final int ksad_reward_play_layout = 4360;
        public static final int ksad_reward_preview_hand_slide = 4361;
        public static final int ksad_reward_preview_hand_slide_container = 4362;
        public static final int ksad_reward_preview_logo = 4363;
        public static final int ksad_reward_preview_topbar = 4364;
        public static final int ksad_reward_right_arrow = 4365;
        public static final int ksad_reward_task_dialog_abandon = 4366;
        public static final int ksad_reward_task_dialog_continue = 4367;
        public static final int ksad_reward_task_dialog_icon  = 4368;
        public static final int ksad_reward_task_dialog_steps = 4369;
        public static final int ksad_reward_task_dialog_title = 4370;
        public static final int ksad_reward_task_step_item_icon = 4371;
        public static final int ksad_reward_task_step_item_icon_text = 4372;
        public static final int ksad_reward_task_step_item_text = 4373;
        public static final int ksad_reward_text_aera = 4374;
        public static final int ksad_reward_time_close_dialog_btn_continue = 4375;
        public static final int ksad_reward_time_close_dialog_btn_deny = 4376;
        public static final int ksad_reward_time_close_dialog_desc = 4377;
        public static final int ksad_reward_time_close_dialog_detail = 4378;
        public static final int ksad_reward_time_close_dialog_icon = 4379;
        public static final int ksad_reward_time_close_dialog_play_time_tips = 4380;
        public static final int ksad_reward_time_close_dialog_title = 4381;
        public static final int ksad_right_area_webview = 4382;
        public static final int ksad_right_area_webview_container = 4383;
        public static final int ksad_right_close = 4384;
        public static final int ksad_right_slide = 4385;
        public static final int ksad_root_container = 4386;
        public static final int ksad_rotate_action = 4387;
        public static final int ksad_rotate_layout = 4388;
        public static final int ksad_rotate_root = 4389;
        public static final int ksad_rotate_text = 4390;
        public static final int ksad_rotate_view = 4391;
        public static final int ksad_score_fifth = 4392;
        public static final int ksad_score_fourth = 4393;
        public static final int ksad_second_confirm_cancle = 4394;
        public static final int ksad_second_confirm_content_view = 4395;
        public static final int ksad_second_confirm_ensure = 4396;
        public static final int ksad_second_confirm_root_view = 4397;
        public static final int ksad_shake_action = 4398;
        public static final int ksad_shake_center_circle_area = 4399;
        public static final int ksad_shake_center_circle_area_bg = 4400;
        public static final int ksad_shake_center_icon = 4401;
        public static final int ksad_shake_center_root = 4402;
        public static final int ksad_shake_center_sub_title = 4403;
        public static final int ksad_shake_center_title = 4404;
        public static final int ksad_shake_layout = 4405;
        public static final int ksad_shake_root = 4406;
        public static final int ksad_shake_text = 4407;
        public static final int ksad_shake_tips_label = 4408;
        public static final int ksad_shake_view = 4409;
        public static final int ksad_skip_icon = 4410;
        public static final int ksad_skip_view_area = 4411;
        public static final int ksad_skip_view_divider = 4412;
        public static final int ksad_skip_view_skip = 4413;
        public static final int ksad_skip_view_timer = 4414;
        public static final int ksad_slide_layout = 4415;
        public static final int ksad_space = 4416;
        public static final int ksad_splash_actionbar_full_screen = 4417;
        public static final int ksad_splash_actionbar_native = 4418;
        public static final int ksad_splash_actionbar_native_root = 4419;
        public static final int ksad_splash_actionbar_native_stub = 4420;
        public static final int ksad_splash_actionbar_text = 4421;
        public static final int ksad_splash_background = 4422;
        public static final int ksad_splash_circle_skip_left_view = 4423;
        public static final int ksad_splash_circle_skip_right_view = 4424;
        public static final int ksad_splash_default_desc = 4425;
        public static final int ksad_splash_default_icon = 4426;
        public static final int ksad_splash_default_image_view = 4427;
        public static final int ksad_splash_default_image_view_container = 4428;
        public static final int ksad_splash_default_img = 4429;
        public static final int ksad_splash_default_tips = 4430;
        public static final int ksad_splash_default_title = 4431;
        public static final int ksad_splash_end_card_giftbox_view = 4432;
        public static final int ksad_splash_end_card_native_bg = 4433;
        public static final int ksad_splash_end_card_native_dialog_root = 4434;
        public static final int ksad_splash_end_card_native_root = 4435;
        public static final int ksad_splash_end_card_native_view = 4436;
        public static final int ksad_splash_endcard_actionbar = 4437;
        public static final int ksad_splash_endcard_close_img = 4438;
        public static final int ksad_splash_endcard_view_stub = 4439;
        public static final int ksad_splash_foreground = 4440;
        public static final int ksad_splash_left_top_root = 4441;
        public static final int ksad_splash_logo_container = 4442;
        public static final int ksad_splash_preload_left_tips = 4443;
        public static final int ksad_splash_preload_right_tips = 4444;
        public static final int ksad_splash_right_top_root = 4445;
        public static final int ksad_splash_root_container = 4446;
        public static final int ksad_splash_skip_left_view = 4447;
        public static final int ksad_splash_skip_right_view = 4448;
        /**
         * ksad_splash_slideTouchView and ksad_splash_slideView come before
         * ksad_splash_slide_actiontext because upper-case letters sort before '_'. The three
         * values are 4449, 4450 and 4451, matching that order.
         */
        public static final int ksad_splash_slideTouchView = 4449;
        public static final int ksad_splash_slideView = 4450;
        public static final int ksad_splash_slide_actiontext = 4451;
        public static final int ksad_splash_slide_title = 4452;
        public static final int ksad_splash_sound = 4453;
        public static final int ksad_splash_video_player = 4454;
        public static final int ksad_splash_webview_container = 4455;
        public static final int ksad_split_land_ad_feed_video = 4456;
        public static final int ksad_split_mini_close_btn = 4457;
        public static final int ksad_split_texture = 4458;
        public static final int ksad_status_tv = 4459;
        public static final int ksad_tf_h5_ad_desc = 4460;
        public static final int ksad_tf_h5_open_btn = 4461;
        public static final int ksad_title = 4462;
        public static final int ksad_tk_dialog_container = 4463;
        public static final int ksad_tk_root_container = 4464;
        public static final int ksad_tk_view = 4465;
        public static final int ksad_toast_view = 4466;
        public static final int ksad_top_flag_layout = 4467;
        public static final int ksad_top_layout = 4468;
        /**
         * This is the highest value in the run, and the next unused value above it is 4470. Giving
         * 4470 to a name that sorts before this one would break the match between name order and
         * value order.
         */
        public static final int ksad_top_left = 4469;
    }
}
