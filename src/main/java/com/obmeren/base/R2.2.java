package com.obmeren.base;

/**
 * Every field here is a static final int with a literal value, so it is a compile-time constant.
 * Java copies such values into each class that reads them when that class is compiled. Changing a
 * number here has no effect on already-compiled callers until they are rebuilt, and a stale caller
 * keeps the old value with no error. Because they are constant expressions, these fields can also
 * serve as switch case labels and annotation arguments, which a non-final or computed field could
 * not.
 */
public final class R2 {

    /**
     * These constants run without gaps from 10075 to 10237, which is 163 entries, one per name in
     * sorted order. Inserting or removing a name in the middle renumbers every entry after it. Any
     * compiled code that still holds an old number would then point at a different entry. The
     * range does not overlap the style block, so no styleable value here equals a style value.
     */
    public static final class styleable {
        /**
         * This is the lowest styleable value shown. Each following name is exactly one higher; for
         * example, Tooltip_android_minHeight is 10076 and Tooltip_android_minWidth is 10077. Keep
         * that step when adding an entry, so that no two names share a value.
         */
        public static final int Tooltip_android_layout_margin= 10075;
        public static final int Tooltip_android_minHeight= 10076;
        public static final int Tooltip_android_minWidth= 10077;
        public static final int Tooltip_android_padding= 10078;
        public static final int Tooltip_android_text= 10079;
        public static final int Tooltip_android_textAppearance= 10080;
        public static final int Tooltip_backgroundTint= 10081;
        public static final int TopTitleBackView_bgTopTitleBackViewColor= 10082;
        public static final int TopTitleView_bottomLineColor= 10083;
        public static final int TopTitleView_btnBgColor= 10084;
        public static final int TopTitleView_isEditTitle= 10085;
        public static final int TopTitleView_isEditTitleMid= 10086;
        public static final int TopTitleView_isShowDownTip= 10087;
        public static final int TopTitleView_isShowTitle= 10088;
        public static final int TopTitleView_leftImg= 10089;
        public static final int TopTitleView_topBgColor= 10090;
        public static final int TopTitleView_topTitleColor= 10091;
        public static final int TopTitleView_topTitleSize= 10092;
        public static final int Transform_android_elevation= 10093;
        public static final int Transform_android_rotation= 10094;
        public static final int Transform_android_rotationX= 10095;
        public static final int Transform_android_rotationY= 10096;
        public static final int Transform_android_scaleX= 10097;
        public static final int Transform_android_scaleY= 10098;
        public static final int Transform_android_transformPivotX= 10099;
        public static final int Transform_android_transformPivotY= 10100;
        public static final int Transform_android_translationX= 10101;
        public static final int Transform_android_translationY= 10102;
        public static final int Transform_android_translationZ= 10103;
        public static final int Transform_pivotAnchor= 10104;
        public static final int Transform_pivotX= 10105;
        public static final int Transform_pivotY= 10106;
        public static final int Transition_android_id= 10107;
        public static final int Transition_autoTransition= 10108;
        public static final int Transition_constraintSetEnd= 10109;
        public static final int Transition_constraintSetStart= 10110;
        public static final int Transition_duration= 10111;
        public static final int Transition_layoutDuringTransition= 10112;
        public static final int Transition_motionInterpolator= 10113;
        public static final int Transition_pathMotionArc= 10114;
        public static final int Transition_staggered= 10115;
        public static final int Transition_transitionDisable= 10116;
        public static final int Variant_constraints= 10117;
        public static final int Variant_region_heightLessThan= 10118;
        public static final int Variant_region_heightMoreThan= 10119;
        public static final int Variant_region_widthLessThan= 10120;
        public static final int Variant_region_widthMoreThan= 10121;
        public static final int View_android_focusable= 10122;
        public static final int View_android_theme= 10123;
        public static final int View_paddingEnd= 10124;
        public static final int View_paddingStart= 10125;
        public static final int View_theme= 10126;
        public static final int ViewBackgroundHelper_android_background= 10127;
        public static final int ViewBackgroundHelper_backgroundTint= 10128;
        public static final int ViewBackgroundHelper_backgroundTintMode= 10129;
        public static final int ViewPager2_android_orientation= 10130;
        public static final int ViewStubCompat_android_id= 10131;
        public static final int ViewStubCompat_android_inflatedId= 10132;
        public static final int ViewStubCompat_android_layout= 10133;
        /**
         * Entries whose names start with lowercase letters come after every uppercase name,
         * because the list is in plain character-code order rather than case-insensitive order. A
         * new lowercase-prefixed name must go in this tail block, after
         * ViewStubCompat_android_layout at 10133 and before roundView_backgroundColor at 10237.
         * The values from that point on then shift up by one.
         */
        public static final int ksad_ComplianceTextView_ksad_privacy_color= 10134;
        public static final int ksad_ComplianceTextView_ksad_show_clickable_underline= 10135;
        public static final int ksad_ComplianceTextView_ksad_width_in_landscape= 10136;
        public static final int ksad_DividerView_ksad_color= 10137;
        public static final int ksad_DividerView_ksad_dashGap= 10138;
        public static final int ksad_DividerView_ksad_dashLength= 10139;
        public static final int ksad_DividerView_ksad_dashThickness= 10140;
        public static final int ksad_DividerView_ksad_orientation= 10141;
        public static final int ksad_DownloadProgressView_ksad_backgroundDrawable= 10142;
        public static final int ksad_DownloadProgressView_ksad_downloadLeftTextColor= 10143;
        public static final int ksad_DownloadProgressView_ksad_downloadRightTextColor= 10144;
        public static final int ksad_DownloadProgressView_ksad_downloadTextColor= 10145;
        public static final int ksad_DownloadProgressView_ksad_downloadTextSize= 10146;
        public static final int ksad_DownloadProgressView_ksad_downloadingFormat= 10147;
        public static final int ksad_DownloadProgressView_ksad_progressDrawable= 10148;
        public static final int ksad_JinniuCouponLayout_ksad_outerRadius= 10149;
        public static final int ksad_JinniuCouponLayout_ksad_verticalRadius= 10150;
        public static final int ksad_KSCornerImageView_ksad_bottomLeftCorner= 10151;
        public static final int ksad_KSCornerImageView_ksad_leftTopCorner= 10152;
        public static final int ksad_KSCornerImageView_ksad_rightBottomCorner= 10153;
        public static final int ksad_KSCornerImageView_ksad_topRightCorner= 10154;
        public static final int ksad_KSCouponLabelTextView_ksad_labelRadius= 10155;
        public static final int ksad_KSCouponLabelTextView_ksad_sideRadius= 10156;
        public static final int ksad_KSCouponLabelTextView_ksad_strokeColor= 10157;
        public static final int ksad_KSCouponLabelTextView_ksad_strokeSize= 10158;
        public static final int ksad_KSLayout_ksad_clipBackground= 10159;
        public static final int ksad_KSLayout_ksad_radius= 10160;
        public static final int ksad_KSLayout_ksad_ratio= 10161;
        public static final int ksad_KSRatingBar_ksad_clickable= 10162;
        public static final int ksad_KSRatingBar_ksad_halfstart= 10163;
        public static final int ksad_KSRatingBar_ksad_starCount= 10164;
        public static final int ksad_KSRatingBar_ksad_starEmpty= 10165;
        public static final int ksad_KSRatingBar_ksad_starFill= 10166;
        public static final int ksad_KSRatingBar_ksad_starHalf= 10167;
        public static final int ksad_KSRatingBar_ksad_starImageHeight= 10168;
        public static final int ksad_KSRatingBar_ksad_starImagePadding= 10169;
        public static final int ksad_KSRatingBar_ksad_starImageWidth= 10170;
        public static final int ksad_KSRatingBar_ksad_totalStarCount= 10171;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textDrawable= 10172;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textIsSelected= 10173;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textLeftBottomRadius= 10174;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textLeftTopRadius= 10175;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textNoBottomStroke= 10176;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textNoLeftStroke= 10177;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textNoRightStroke= 10178;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textNoTopStroke= 10179;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textNormalSolidColor= 10180;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textNormalTextColor= 10181;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textPressedSolidColor= 10182;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textRadius= 10183;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textRightBottomRadius= 10184;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textRightTopRadius= 10185;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textSelectedTextColor= 10186;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textStrokeColor= 10187;
        public static final int ksad_KsRadiusStrokeTextView_ksad_textStrokeWidth= 10188;
        public static final int ksad_KsShadowImageView_ksad_enableBottomShadow= 10189;
        public static final int ksad_KsShadowImageView_ksad_enableLeftShadow= 10190;
        public static final int ksad_KsShadowImageView_ksad_enableRightShadow= 10191;
        public static final int ksad_KsShadowImageView_ksad_enableTopShadow= 10192;
        public static final int ksad_KsShadowImageView_ksad_shadowColor= 10193;
        public static final int ksad_KsShadowImageView_ksad_shadowSize= 10194;
        public static final int ksad_KsShakeView_ksad_innerCirclePadding= 10195;
        public static final int ksad_KsShakeView_ksad_innerCircleStrokeColor= 10196;
        public static final int ksad_KsShakeView_ksad_innerCircleStrokeWidth= 10197;
        public static final int ksad_KsShakeView_ksad_outerStrokeColor= 10198;
        public static final int ksad_KsShakeView_ksad_outerStrokeWidth= 10199;
        public static final int ksad_KsShakeView_ksad_shakeIcon= 10200;
        public static final int ksad_KsShakeView_ksad_shakeViewStyle= 10201;
        public static final int ksad_KsShakeView_ksad_solidColor= 10202;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_autoStartMarquee= 10203;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_marqueeSpeed= 10204;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_text= 10205;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_textAppearance= 10206;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_textColor= 10207;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_textSize= 10208;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_textStyle= 10209;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_typeface= 10210;
        public static final int ksad_SeekBar_ksad_SeekBarBackground= 10211;
        public static final int ksad_SeekBar_ksad_SeekBarDefaultIndicator= 10212;
        public static final int ksad_SeekBar_ksad_SeekBarDefaultIndicatorPass= 10213;
        public static final int ksad_SeekBar_ksad_SeekBarDisplayProgressText= 10214;
        public static final int ksad_SeekBar_ksad_SeekBarHeight= 10215;
        public static final int ksad_SeekBar_ksad_SeekBarLimitProgressText100= 10216;
        public static final int ksad_SeekBar_ksad_SeekBarPaddingBottom= 10217;
        public static final int ksad_SeekBar_ksad_SeekBarPaddingLeft= 10218;
        public static final int ksad_SeekBar_ksad_SeekBarPaddingRight= 10219;
        public static final int ksad_SeekBar_ksad_SeekBarPaddingTop= 10220;
        public static final int ksad_SeekBar_ksad_SeekBarProgress= 10221;
        public static final int ksad_SeekBar_ksad_SeekBarProgressTextColor= 10222;
        public static final int ksad_SeekBar_ksad_SeekBarProgressTextMargin= 10223;
        public static final int ksad_SeekBar_ksad_SeekBarProgressTextSize= 10224;
        public static final int ksad_SeekBar_ksad_SeekBarRadius= 10225;
        public static final int ksad_SeekBar_ksad_SeekBarSecondProgress= 10226;
        public static final int ksad_SeekBar_ksad_SeekBarShowProgressText= 10227;
        public static final int ksad_SeekBar_ksad_SeekBarThumb= 10228;
        public static final int ksad_SeekBar_ksad_SeekBarWidth= 10229;
        public static final int ksad_SlideTipsView_ksad_is_left_slide= 10230;
        public static final int ksad_ViewPagerIndicator_ksad_default_color= 10231;
        public static final int ksad_ViewPagerIndicator_ksad_dot_distance= 10232;
        public static final int ksad_ViewPagerIndicator_ksad_dot_height= 10233;
        public static final int ksad_ViewPagerIndicator_ksad_dot_selected_width= 10234;
        public static final int ksad_ViewPagerIndicator_ksad_dot_unselected_width= 10235;
        public static final int ksad_ViewPagerIndicator_ksad_height_color= 10236;
        /**
         * This is the last and highest styleable value. An entry whose name sorts after this one
         * would take 10238.
         */
        public static final int roundView_backgroundColor= 10237;
    }

    /**
     * The style constants run without gaps from 7518 to 7642, which is 125 entries. They follow
     * the same sorted, step-by-one rule as the styleable block. In the names, underscores join the
     * parts of each style name. For example, AlertDialog_AppCompat_Light, at 7521, comes directly
     * after AlertDialog_AppCompat, at 7520.
     */
    public static final class style {
        /**
         * This is the lowest style value shown. Each following name adds one, so
         * Base_AlertDialog_AppCompat, the seventeenth name, is 7518 + 16 = 7534.
         */
        public static final int ActionImageView= 7518;
        public static final int AlbumCheckBox= 7519;
        public static final int AlertDialog_AppCompat= 7520;
        public static final int AlertDialog_AppCompat_Light= 7521;
        public static final int AlphaAnimation= 7522;
        public static final int AndroidThemeColorAccentYellow= 7523;
        public static final int Animation_AppCompat_Dialog= 7524;
        public static final int Animation_AppCompat_DropDownUp= 7525;
        public static final int Animation_AppCompat_Tooltip= 7526;
        public static final int Animation_Design_BottomSheetDialog= 7527;
        public static final int Animation_MaterialComponents_BottomSheetDialog= 7528;
        public static final int AppTheme= 7529;
        public static final int AppTheme_AppBarOverlay= 7530;
        public static final int AppTheme_NoActionBar= 7531;
        public static final int AppTheme_PopupOverlay= 7532;
        public static final int BaseTheme= 7533;
        public static final int Base_AlertDialog_AppCompat= 7534;
        public static final int Base_AlertDialog_AppCompat_Light= 7535;
        public static final int Base_Animation_AppCompat_Dialog= 7536;
        public static final int Base_Animation_AppCompat_DropDownUp= 7537;
        public static final int Base_Animation_AppCompat_Tooltip= 7538;
        public static final int Base_CardView= 7539;
        /**
         * The name ending in "TitleBackground_AppCompat" sorts before "Title_AppCompat" because
         * 'B' has a lower character code than '_'. The numbering follows that same order, so the
         * two values here are 7540 and then 7541.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat= 7540;
        public static final int Base_DialogWindowTitle_AppCompat= 7541;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon= 7542;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel= 7543;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text= 7544;
        public static final int Base_TextAppearance_AppCompat= 7545;
        public static final int Base_TextAppearance_AppCompat_Body1= 7546;
        public static final int Base_TextAppearance_AppCompat_Body2= 7547;
        public static final int Base_TextAppearance_AppCompat_Button= 7548;
        public static final int Base_TextAppearance_AppCompat_Caption= 7549;
        public static final int Base_TextAppearance_AppCompat_Display1= 7550;
        public static final int Base_TextAppearance_AppCompat_Display2= 7551;
        public static final int Base_TextAppearance_AppCompat_Display3= 7552;
        public static final int Base_TextAppearance_AppCompat_Display4= 7553;
        public static final int Base_TextAppearance_AppCompat_Headline= 7554;
        public static final int Base_TextAppearance_AppCompat_Inverse= 7555;
        public static final int Base_TextAppearance_AppCompat_Large= 7556;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse= 7557;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large= 7558;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small= 7559;
        public static final int Base_TextAppearance_AppCompat_Medium= 7560;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse= 7561;
        public static final int Base_TextAppearance_AppCompat_Menu= 7562;
        public static final int Base_TextAppearance_AppCompat_SearchResult= 7563;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle= 7564;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title= 7565;
        public static final int Base_TextAppearance_AppCompat_Small= 7566;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse= 7567;
        public static final int Base_TextAppearance_AppCompat_Subhead= 7568;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse= 7569;
        public static final int Base_TextAppearance_AppCompat_Title= 7570;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse= 7571;
        public static final int Base_TextAppearance_AppCompat_Tooltip= 7572;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu= 7573;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle= 7574;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse= 7575;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title= 7576;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse= 7577;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle= 7578;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title= 7579;
        public static final int Base_TextAppearance_AppCompat_Widget_Button= 7580;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored= 7581;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored= 7582;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse= 7583;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem= 7584;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header= 7585;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large= 7586;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small= 7587;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch= 7588;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem= 7589;
        public static final int Base_TextAppearance_MaterialComponents_Badge= 7590;
        public static final int Base_TextAppearance_MaterialComponents_Button= 7591;
        public static final int Base_TextAppearance_MaterialComponents_Headline6= 7592;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2= 7593;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item= 7594;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle= 7595;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title= 7596;
        /**
         * The ThemeOverlay names sort before the Theme_ names for the same reason: 'O' has a lower
         * character code than '_'. So the block from 7597 to 7608 comes ahead of
         * Base_Theme_AppCompat at 7609, even though the shorter prefix might look like it should
         * come first.
         */
        public static final int Base_ThemeOverlay_AppCompat= 7597;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar= 7598;
        public static final int Base_ThemeOverlay_AppCompat_Dark= 7599;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar= 7600;
        public static final int Base_ThemeOverlay_AppCompat_Dialog= 7601;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert= 7602;
        public static final int Base_ThemeOverlay_AppCompat_Light= 7603;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog= 7604;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert= 7605;
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework= 7606;
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework= 7607;
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog= 7608;
        public static final int Base_Theme_AppCompat= 7609;
        public static final int Base_Theme_AppCompat_CompactMenu= 7610;
        public static final int Base_Theme_AppCompat_Dialog= 7611;
        public static final int Base_Theme_AppCompat_DialogWhenLarge= 7612;
        public static final int Base_Theme_AppCompat_Dialog_Alert= 7613;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize= 7614;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth= 7615;
        public static final int Base_Theme_AppCompat_Light= 7616;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar= 7617;
        public static final int Base_Theme_AppCompat_Light_Dialog= 7618;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge= 7619;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert= 7620;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize= 7621;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth= 7622;
        public static final int Base_Theme_MaterialComponents= 7623;
        public static final int Base_Theme_MaterialComponents_Bridge= 7624;
        public static final int Base_Theme_MaterialComponents_CompactMenu= 7625;
        public static final int Base_Theme_MaterialComponents_Dialog= 7626;
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge= 7627;
        public static final int Base_Theme_MaterialComponents_Dialog_Alert= 7628;
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge= 7629;
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize= 7630;
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth= 7631;
        public static final int Base_Theme_MaterialComponents_Light= 7632;
        public static final int Base_Theme_MaterialComponents_Light_Bridge= 7633;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar= 7634;
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge= 7635;
        public static final int Base_Theme_MaterialComponents_Light_Dialog= 7636;
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge= 7637;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert= 7638;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge= 7639;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize= 7640;
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth= 7641;
        /**
         * This is the last and highest style value. It sorts after every Base_Theme_ name because
         * 'V' has a higher character code than 'T'. An entry appended after it would take 7643.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog= 7642;
    }   // end style
}
