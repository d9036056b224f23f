package com.obmeren.discount.umengpush;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131755053;
        public static final int umeng_btn_detail = 2131755737;

        private string() {
        }
    }

    public static final class layout {
        public static final int umeng_fi_layout = 2131427940;
        public static final int umeng_interstitial_btm_layout = 2131427941;
        public static final int umeng_interstitial_layout = 2131427942;
        public static final int upush_bar_image_notification = 2131427945;
        public static final int upush_notification = 2131427946;
        public static final int upush_notification_banner_layout = 2131427947;
        public static final int upush_notification_shade_layout = 2131427948;

        private layout() {
        }
    }

    public static final class IdRes {
        public static final int notification_bar_image = 2131232622;
        public static final int notification_large_icon1 = 2131232623;
        public static final int notification_large_icon2 = 2131232624;
        public static final int notification_text = 2131232627;
        public static final int notification_title = 2131232628;
        public static final int um_interstitial_bottom = 2131233508;
        public static final int um_interstitial_btn_detail = 2131233509;
        public static final int um_interstitial_content = 2131233510;
        public static final int um_interstitial_frame = 2131233511;
        public static final int um_interstitial_iv_close = 2131233512;
        public static final int um_interstitial_iv_logo = 2131233513;
        public static final int um_interstitial_mark = 2131233514;
        public static final int um_interstitial_tv_content = 2131233515;
        public static final int um_interstitial_tv_title = 2131233516;
        public static final int umeng_fi_close = 2131233519;
        public static final int umeng_fi_img = 2131233520;
        public static final int umeng_fi_mark = 2131233521;
        public static final int upush_notification1 = 2131233540;
        public static final int upush_notification2 = 2131233541;
        public static final int upush_notification_app_name = 2131233542;
        public static final int upush_notification_banner = 2131233543;
        public static final int upush_notification_content = 2131233544;
        public static final int upush_notification_content_layout = 2131233545;
        public static final int upush_notification_date = 2131233546;
        public static final int upush_notification_large_iv = 2131233547;
        public static final int upush_notification_shade_iv = 2131233548;
        public static final int upush_notification_small_icon = 2131233549;
        public static final int upush_notification_title = 2131233550;
        public static final int upush_notification_top_layout = 2131233551;

        private IdRes() {
        }
    }

    public static final class drawable {
        public static final int umeng_btn_blue = 2131165815;
        public static final int umeng_push_notification_default_large_icon = 2131165816;
        public static final int umeng_push_notification_default_small_icon = 2131165817;
        public static final int umeng_union_close = 2131165838;
        public static final int umeng_union_close2 = 2131165839;
        public static final int umeng_union_mark = 2131165840;
        public static final int umeng_union_mark2 = 2131165841;
        public static final int umeng_union_mark3 = 2131165842;
        public static final int umeng_union_sound_off = 2131165843;
        public static final int umeng_union_sound_on = 2131165844;

        private drawable() {
        }
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131034461;
        public static final int upush_notification_title_color = 2131034462;

        private color() {
        }
    }
}
