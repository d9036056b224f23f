package com.obmeren.base;

/**
 * Every field is a static final int with a literal initializer, so each is a compile-time
 * constant. Java copies the value into every class that reads it, so a changed value only reaches
 * those classes after they are recompiled as well. Being constants, they can also serve as switch
 * case labels and as annotation element values.
 */
public final class R2 {
  /**
   * Values run from 9717 to 10074 with no gap and no repeat, rising by one in declaration order.
   * Because no two fields share a value, a switch that uses several of them as case labels
   * compiles; two equal values would make those labels clash.
   */
  public static final class styleable {
    /**
     * This is the lowest value in the run. Any field whose name sorts before OnClick_targetId
     * would take 9717 if the run stays gap-free, and every value below would move up by one.
     */
    public static final int OnClick_targetId = 9717;

    public static final int OnSwipe_dragDirection = 9718;

    public static final int OnSwipe_dragScale = 9719;

    public static final int OnSwipe_limitBoundsTo = 9720;

    public static final int OnSwipe_maxAcceleration = 9721;

    public static final int OnSwipe_maxVelocity = 9722;

    public static final int OnSwipe_moveWhenScrollAtTop = 9723;

    public static final int OnSwipe_nestedScrollFlags = 9724;

    public static final int OnSwipe_onTouchUp = 9725;

    public static final int OnSwipe_touchAnchorId = 9726;

    public static final int OnSwipe_touchAnchorSide = 9727;

    public static final int OnSwipe_touchRegionId = 9728;

    /**
     * Within one prefix, attributes also follow ASCII order, and an underscore sorts after
     * letters. That is why logoHeight and logoWidth come before logo_state here, and titleColor
     * and titleSize come before title_state. Adding a field in its sorted place while keeping the
     * run gap-free renumbers every field after it.
     */
    public static final int OperateItemView_bgColor = 9729;

    public static final int OperateItemView_bgDrawable = 9730;

    public static final int OperateItemView_drawablePad = 9731;

    public static final int OperateItemView_hasLogo = 9732;

    public static final int OperateItemView_hasTitle = 9733;

    public static final int OperateItemView_logo = 9734;

    public static final int OperateItemView_logoHeight = 9735;

    public static final int OperateItemView_logoWidth = 9736;

    public static final int OperateItemView_logo_state = 9737;

    public static final int OperateItemView_title = 9738;

    public static final int OperateItemView_titleColor = 9739;

    public static final int OperateItemView_titleColor_state = 9740;

    public static final int OperateItemView_titleSize = 9741;

    public static final int OperateItemView_title_state = 9742;

    public static final int PageSizeTextView_border_color = 9743;

    public static final int PageSizeTextView_border_width = 9744;

    public static final int PageSizeTextView_text = 9745;

    public static final int PageSizeTextView_text_color = 9746;

    public static final int PageSizeTextView_text_size = 9747;

    public static final int PhotoView_photoView_alignTop = 9748;

    public static final int PopupWindow_android_popupAnimationStyle = 9749;

    /**
     * PopupWindow_android_popupBackground (9750) and Spinner_android_popupBackground (9870) end
     * alike, but they hold different values.
     */
    public static final int PopupWindow_android_popupBackground = 9750;

    public static final int PopupWindow_overlapAnchor = 9751;

    /**
     * PopupWindowBackgroundState sorts after every PopupWindow field because PopupWindow is the
     * shorter prefix. Comparing the underscore with 'B' plays no part, since prefixes are compared
     * before attributes.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 9752;

    public static final int PropertySet_android_alpha = 9753;

    public static final int PropertySet_android_visibility = 9754;

    public static final int PropertySet_layout_constraintTag = 9755;

    public static final int PropertySet_motionProgress = 9756;

    public static final int PropertySet_visibilityMode = 9757;

    public static final int RangeSlider_values = 9758;

    public static final int RecycleListView_paddingBottomNoButtons = 9759;

    public static final int RecycleListView_paddingTopNoTitle = 9760;

    /**
     * RecyclerView comes after RecycleListView because 'L' is below 'r' in ASCII. Both prefixes
     * start with Recycle.
     */
    public static final int RecyclerView_android_clipToPadding = 9761;

    public static final int RecyclerView_android_descendantFocusability = 9762;

    public static final int RecyclerView_android_orientation = 9763;

    public static final int RecyclerView_fastScrollEnabled = 9764;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9765;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 9766;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 9767;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 9768;

    public static final int RecyclerView_layoutManager = 9769;

    public static final int RecyclerView_reverseLayout = 9770;

    public static final int RecyclerView_spanCount = 9771;

    public static final int RecyclerView_stackFromEnd = 9772;

    public static final int ScrimInsetsFrameLayout_insetForeground = 9773;

    public static final int ScrollPickerView_spv_center_item_background = 9774;

    public static final int ScrollPickerView_spv_center_item_position = 9775;

    public static final int ScrollPickerView_spv_disallow_intercept_touch = 9776;

    public static final int ScrollPickerView_spv_is_circulation = 9777;

    public static final int ScrollPickerView_spv_orientation = 9778;

    public static final int ScrollPickerView_spv_visible_item_count = 9779;

    /**
     * This name holds more than one underscore before the attribute. It still sorts after
     * ScrollPickerView because 'i' is above 'P' in ASCII.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9780;

    public static final int SearchView_android_focusable = 9781;

    public static final int SearchView_android_imeOptions = 9782;

    public static final int SearchView_android_inputType = 9783;

    public static final int SearchView_android_maxWidth = 9784;

    public static final int SearchView_closeIcon = 9785;

    public static final int SearchView_commitIcon = 9786;

    public static final int SearchView_defaultQueryHint = 9787;

    public static final int SearchView_goIcon = 9788;

    public static final int SearchView_iconifiedByDefault = 9789;

    public static final int SearchView_layout = 9790;

    public static final int SearchView_queryBackground = 9791;

    public static final int SearchView_queryHint = 9792;

    public static final int SearchView_searchHintIcon = 9793;

    public static final int SearchView_searchIcon = 9794;

    public static final int SearchView_submitBackground = 9795;

    public static final int SearchView_suggestionRowLayout = 9796;

    public static final int SearchView_voiceIcon = 9797;

    public static final int ShapeAppearance_cornerFamily = 9798;

    public static final int ShapeAppearance_cornerFamilyBottomLeft = 9799;

    public static final int ShapeAppearance_cornerFamilyBottomRight = 9800;

    public static final int ShapeAppearance_cornerFamilyTopLeft = 9801;

    public static final int ShapeAppearance_cornerFamilyTopRight = 9802;

    public static final int ShapeAppearance_cornerSize = 9803;

    public static final int ShapeAppearance_cornerSizeBottomLeft = 9804;

    public static final int ShapeAppearance_cornerSizeBottomRight = 9805;

    public static final int ShapeAppearance_cornerSizeTopLeft = 9806;

    public static final int ShapeAppearance_cornerSizeTopRight = 9807;

    public static final int ShapeableImageView_shapeAppearance = 9808;

    public static final int ShapeableImageView_shapeAppearanceOverlay = 9809;

    public static final int ShapeableImageView_strokeColor = 9810;

    public static final int ShapeableImageView_strokeWidth = 9811;

    /**
     * The doubled ShareRadioBtnView prefix is the name as declared, and callers must spell it in
     * full. The same applies to the ShareRadioItemView fields below.
     */
    public static final int ShareRadioBtnView_ShareRadioBtnView_checked = 9812;

    public static final int ShareRadioBtnView_ShareRadioBtnView_icon = 9813;

    public static final int ShareRadioBtnView_ShareRadioBtnView_is_vip_limit = 9814;

    public static final int ShareRadioBtnView_ShareRadioBtnView_rbTag = 9815;

    public static final int ShareRadioBtnView_ShareRadioBtnView_showLine = 9816;

    public static final int ShareRadioBtnView_ShareRadioBtnView_tips = 9817;

    public static final int ShareRadioBtnView_ShareRadioBtnView_title = 9818;

    public static final int ShareRadioItemView_ShareRadioItemView_checked = 9819;

    public static final int ShareRadioItemView_ShareRadioItemView_icon = 9820;

    public static final int ShareRadioItemView_ShareRadioItemView_is_vip_limit = 9821;

    public static final int ShareRadioItemView_ShareRadioItemView_operateText = 9822;

    public static final int ShareRadioItemView_ShareRadioItemView_rbTag = 9823;

    public static final int ShareRadioItemView_ShareRadioItemView_showLine = 9824;

    public static final int ShareRadioItemView_ShareRadioItemView_showOcrTimes = 9825;

    public static final int ShareRadioItemView_ShareRadioItemView_tips = 9826;

    public static final int ShareRadioItemView_ShareRadioItemView_title = 9827;

    public static final int SignaturePad_clearOnDoubleClick = 9828;

    public static final int SignaturePad_penColor = 9829;

    public static final int SignaturePad_penMaxWidth = 9830;

    public static final int SignaturePad_penMinWidth = 9831;

    public static final int SignaturePad_velocityFilterWeight = 9832;

    public static final int SizeImageView_autoSize = 9833;

    /**
     * Slider's android_ attributes come first within its group because 'a' sorts before 'h' and
     * 't'. The same pattern holds for every prefix that has android_ fields.
     */
    public static final int Slider_android_enabled = 9834;

    public static final int Slider_android_stepSize = 9835;

    public static final int Slider_android_value = 9836;

    public static final int Slider_android_valueFrom = 9837;

    public static final int Slider_android_valueTo = 9838;

    public static final int Slider_haloColor = 9839;

    public static final int Slider_haloRadius = 9840;

    public static final int Slider_labelBehavior = 9841;

    public static final int Slider_labelStyle = 9842;

    public static final int Slider_thumbColor = 9843;

    public static final int Slider_thumbElevation = 9844;

    public static final int Slider_thumbRadius = 9845;

    public static final int Slider_tickColor = 9846;

    public static final int Slider_tickColorActive = 9847;

    public static final int Slider_tickColorInactive = 9848;

    public static final int Slider_trackColor = 9849;

    public static final int Slider_trackColorActive = 9850;

    public static final int Slider_trackColorInactive = 9851;

    public static final int Slider_trackHeight = 9852;

    public static final int SmartDrawingView_smart_finger_color = 9853;

    public static final int SmartDrawingView_smart_stroke_width = 9854;

    public static final int Snackbar_snackbarButtonStyle = 9855;

    public static final int Snackbar_snackbarStyle = 9856;

    public static final int Snackbar_snackbarTextViewStyle = 9857;

    public static final int SnackbarLayout_actionTextColorAlpha = 9858;

    public static final int SnackbarLayout_android_maxWidth = 9859;

    public static final int SnackbarLayout_animationMode = 9860;

    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 9861;

    public static final int SnackbarLayout_backgroundTint = 9862;

    public static final int SnackbarLayout_backgroundTintMode = 9863;

    public static final int SnackbarLayout_elevation = 9864;

    public static final int SnackbarLayout_maxActionInlineWidth = 9865;

    /**
     * SpinKitView comes before Spinner because 'K' is below 'n' in ASCII. Both prefixes start with
     * Spin.
     */
    public static final int SpinKitView_SpinKit_Color = 9866;

    public static final int SpinKitView_SpinKit_Style = 9867;

    public static final int Spinner_android_dropDownWidth = 9868;

    public static final int Spinner_android_entries = 9869;

    public static final int Spinner_android_popupBackground = 9870;

    public static final int Spinner_android_prompt = 9871;

    /**
     * Spinner_popupTheme (9872) and Toolbar_popupTheme (10062) are unrelated values despite the
     * shared suffix.
     */
    public static final int Spinner_popupTheme = 9872;

    public static final int SquareImage_border_color = 9873;

    public static final int SquareImage_border_width = 9874;

    public static final int SquareImage_square_corner_radius = 9875;

    public static final int State_android_id = 9876;

    public static final int State_constraints = 9877;

    /**
     * StateListDrawable fields come between State and StateSet: after State as the longer prefix,
     * and before StateSet because 'L' is below 'S'. StateListDrawableItem follows
     * StateListDrawable as its longer extension.
     */
    public static final int StateListDrawable_android_constantSize = 9878;

    public static final int StateListDrawable_android_dither = 9879;

    public static final int StateListDrawable_android_enterFadeDuration = 9880;

    public static final int StateListDrawable_android_exitFadeDuration = 9881;

    public static final int StateListDrawable_android_variablePadding = 9882;

    public static final int StateListDrawable_android_visible = 9883;

    public static final int StateListDrawableItem_android_drawable = 9884;

    public static final int StateSet_defaultState = 9885;

    public static final int StickerView_borderAlpha = 9886;

    public static final int StickerView_borderColor = 9887;

    public static final int StickerView_bringToFrontCurrentSticker = 9888;

    public static final int StickerView_showBorder = 9889;

    public static final int StickerView_showIcons = 9890;

    public static final int StringScrollPicker_spv_alignment = 9891;

    public static final int StringScrollPicker_spv_end_color = 9892;

    public static final int StringScrollPicker_spv_max_line_width = 9893;

    public static final int StringScrollPicker_spv_max_text_size = 9894;

    public static final int StringScrollPicker_spv_min_text_size = 9895;

    public static final int StringScrollPicker_spv_start_color = 9896;

    public static final int SwipeMenuLayout_contentViewId = 9897;

    public static final int SwipeMenuLayout_leftViewId = 9898;

    public static final int SwipeMenuLayout_rightViewId = 9899;

    public static final int SwitchCompat_android_textOff = 9900;

    public static final int SwitchCompat_android_textOn = 9901;

    public static final int SwitchCompat_android_thumb = 9902;

    public static final int SwitchCompat_showText = 9903;

    public static final int SwitchCompat_splitTrack = 9904;

    public static final int SwitchCompat_switchMinWidth = 9905;

    public static final int SwitchCompat_switchPadding = 9906;

    public static final int SwitchCompat_switchTextAppearance = 9907;

    public static final int SwitchCompat_thumbTextPadding = 9908;

    public static final int SwitchCompat_thumbTint = 9909;

    public static final int SwitchCompat_thumbTintMode = 9910;

    public static final int SwitchCompat_track = 9911;

    public static final int SwitchCompat_trackTint = 9912;

    public static final int SwitchCompat_trackTintMode = 9913;

    /**
     * SwitchMaterial follows SwitchCompat because 'M' is above 'C'. SwipeMenuLayout precedes both
     * because 'p' is below 't'.
     */
    public static final int SwitchMaterial_useMaterialThemeColors = 9914;

    public static final int TabItem_android_icon = 9915;

    public static final int TabItem_android_layout = 9916;

    public static final int TabItem_android_text = 9917;

    public static final int TabLayout_tabBackground = 9918;

    public static final int TabLayout_tabContentStart = 9919;

    public static final int TabLayout_tabGravity = 9920;

    public static final int TabLayout_tabIconTint = 9921;

    public static final int TabLayout_tabIconTintMode = 9922;

    public static final int TabLayout_tabIndicator = 9923;

    public static final int TabLayout_tabIndicatorAnimationDuration = 9924;

    public static final int TabLayout_tabIndicatorColor = 9925;

    public static final int TabLayout_tabIndicatorFullWidth = 9926;

    public static final int TabLayout_tabIndicatorGravity = 9927;

    public static final int TabLayout_tabIndicatorHeight = 9928;

    public static final int TabLayout_tabInlineLabel = 9929;

    public static final int TabLayout_tabMaxWidth = 9930;

    public static final int TabLayout_tabMinWidth = 9931;

    public static final int TabLayout_tabMode = 9932;

    public static final int TabLayout_tabPadding = 9933;

    public static final int TabLayout_tabPaddingBottom = 9934;

    public static final int TabLayout_tabPaddingEnd = 9935;

    public static final int TabLayout_tabPaddingStart = 9936;

    public static final int TabLayout_tabPaddingTop = 9937;

    public static final int TabLayout_tabRippleColor = 9938;

    public static final int TabLayout_tabSelectedTextColor = 9939;

    public static final int TabLayout_tabTextAppearance = 9940;

    public static final int TabLayout_tabTextColor = 9941;

    public static final int TabLayout_tabUnboundedRipple = 9942;

    public static final int TagGroup_atg_backgroundColor = 9943;

    public static final int TagGroup_atg_borderColor = 9944;

    public static final int TagGroup_atg_borderStrokeWidth = 9945;

    public static final int TagGroup_atg_checkedBackgroundColor = 9946;

    public static final int TagGroup_atg_checkedBorderColor = 9947;

    public static final int TagGroup_atg_checkedMarkerColor = 9948;

    public static final int TagGroup_atg_checkedTextColor = 9949;

    public static final int TagGroup_atg_dashBorderColor = 9950;

    public static final int TagGroup_atg_horizontalPadding = 9951;

    public static final int TagGroup_atg_horizontalSpacing = 9952;

    public static final int TagGroup_atg_inputHint = 9953;

    public static final int TagGroup_atg_inputHintColor = 9954;

    public static final int TagGroup_atg_inputTextColor = 9955;

    public static final int TagGroup_atg_isAppendMode = 9956;

    public static final int TagGroup_atg_pressedBackgroundColor = 9957;

    public static final int TagGroup_atg_textColor = 9958;

    public static final int TagGroup_atg_textSize = 9959;

    public static final int TagGroup_atg_verticalPadding = 9960;

    public static final int TagGroup_atg_verticalSpacing = 9961;

    /**
     * TextAppearance_android_fontFamily (9962) and TextAppearance_fontFamily (9974) are separate
     * constants with different values. The android_ part is part of the name, so one cannot be
     * used in place of the other.
     */
    public static final int TextAppearance_android_fontFamily = 9962;

    public static final int TextAppearance_android_shadowColor = 9963;

    public static final int TextAppearance_android_shadowDx = 9964;

    public static final int TextAppearance_android_shadowDy = 9965;

    public static final int TextAppearance_android_shadowRadius = 9966;

    public static final int TextAppearance_android_textColor = 9967;

    /**
     * Other owners use the same attribute suffix with their own value:
     * TextAppearance_android_textColorHint is 9968 and TextInputLayout_android_textColorHint is
     * 10034 minus 53, that is 9981. A constant always belongs to its prefix, never to the suffix
     * alone.
     */
    public static final int TextAppearance_android_textColorHint = 9968;

    public static final int TextAppearance_android_textColorLink = 9969;

    public static final int TextAppearance_android_textFontWeight = 9970;

    public static final int TextAppearance_android_textSize = 9971;

    public static final int TextAppearance_android_textStyle = 9972;

    public static final int TextAppearance_android_typeface = 9973;

    public static final int TextAppearance_fontFamily = 9974;

    public static final int TextAppearance_fontVariationSettings = 9975;

    public static final int TextAppearance_textAllCaps = 9976;

    public static final int TextAppearance_textLocale = 9977;

    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 9978;

    public static final int TextInputLayout_android_enabled = 9979;

    public static final int TextInputLayout_android_hint = 9980;

    public static final int TextInputLayout_android_textColorHint = 9981;

    public static final int TextInputLayout_boxBackgroundColor = 9982;

    public static final int TextInputLayout_boxBackgroundMode = 9983;

    public static final int TextInputLayout_boxCollapsedPaddingTop = 9984;

    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 9985;

    public static final int TextInputLayout_boxCornerRadiusBottomStart = 9986;

    public static final int TextInputLayout_boxCornerRadiusTopEnd = 9987;

    public static final int TextInputLayout_boxCornerRadiusTopStart = 9988;

    public static final int TextInputLayout_boxStrokeColor = 9989;

    public static final int TextInputLayout_boxStrokeErrorColor = 9990;

    public static final int TextInputLayout_boxStrokeWidth = 9991;

    public static final int TextInputLayout_boxStrokeWidthFocused = 9992;

    public static final int TextInputLayout_counterEnabled = 9993;

    public static final int TextInputLayout_counterMaxLength = 9994;

    public static final int TextInputLayout_counterOverflowTextAppearance = 9995;

    public static final int TextInputLayout_counterOverflowTextColor = 9996;

    public static final int TextInputLayout_counterTextAppearance = 9997;

    public static final int TextInputLayout_counterTextColor = 9998;

    public static final int TextInputLayout_endIconCheckable = 9999;

    /**
     * The run passes from 9999 to 10000 with no break. Nothing in this class treats 10000
     * differently from its neighbours.
     */
    public static final int TextInputLayout_endIconContentDescription = 10000;

    public static final int TextInputLayout_endIconDrawable = 10001;

    public static final int TextInputLayout_endIconMode = 10002;

    public static final int TextInputLayout_endIconTint = 10003;

    public static final int TextInputLayout_endIconTintMode = 10004;

    public static final int TextInputLayout_errorContentDescription = 10005;

    public static final int TextInputLayout_errorEnabled = 10006;

    public static final int TextInputLayout_errorIconDrawable = 10007;

    public static final int TextInputLayout_errorIconTint = 10008;

    public static final int TextInputLayout_errorIconTintMode = 10009;

    public static final int TextInputLayout_errorTextAppearance = 10010;

    public static final int TextInputLayout_errorTextColor = 10011;

    public static final int TextInputLayout_helperText = 10012;

    public static final int TextInputLayout_helperTextEnabled = 10013;

    public static final int TextInputLayout_helperTextTextAppearance = 10014;

    public static final int TextInputLayout_helperTextTextColor = 10015;

    public static final int TextInputLayout_hintAnimationEnabled = 10016;

    public static final int TextInputLayout_hintEnabled = 10017;

    public static final int TextInputLayout_hintTextAppearance = 10018;

    public static final int TextInputLayout_hintTextColor = 10019;

    public static final int TextInputLayout_passwordToggleContentDescription = 10020;

    public static final int TextInputLayout_passwordToggleDrawable = 10021;

    public static final int TextInputLayout_passwordToggleEnabled = 10022;

    public static final int TextInputLayout_passwordToggleTint = 10023;

    public static final int TextInputLayout_passwordToggleTintMode = 10024;

    public static final int TextInputLayout_placeholderText = 10025;

    public static final int TextInputLayout_placeholderTextAppearance = 10026;

    public static final int TextInputLayout_placeholderTextColor = 10027;

    public static final int TextInputLayout_prefixText = 10028;

    public static final int TextInputLayout_prefixTextAppearance = 10029;

    public static final int TextInputLayout_prefixTextColor = 10030;

    /**
     * TextInputLayout_shapeAppearance (10031) and ShapeableImageView_shapeAppearance (9808) share
     * a suffix, but they are distinct constants. The same holds for the two shapeAppearanceOverlay
     * fields (10032 and 9809).
     */
    public static final int TextInputLayout_shapeAppearance = 10031;

    public static final int TextInputLayout_shapeAppearanceOverlay = 10032;

    public static final int TextInputLayout_startIconCheckable = 10033;

    public static final int TextInputLayout_startIconContentDescription = 10034;

    public static final int TextInputLayout_startIconDrawable = 10035;

    public static final int TextInputLayout_startIconTint = 10036;

    public static final int TextInputLayout_startIconTintMode = 10037;

    public static final int TextInputLayout_suffixText = 10038;

    public static final int TextInputLayout_suffixTextAppearance = 10039;

    public static final int TextInputLayout_suffixTextColor = 10040;

    /**
     * ThemeEnforcement comes before Themes because 'E' is below 's' in ASCII.
     */
    public static final int ThemeEnforcement_android_textAppearance = 10041;

    public static final int ThemeEnforcement_enforceMaterialTheme = 10042;

    public static final int ThemeEnforcement_enforceTextAppearance = 10043;

    public static final int Themes_tagGroupStyle = 10044;

    /**
     * Toolbar_android_gravity and Toolbar_android_minHeight come before Toolbar_buttonGravity
     * because the android_ prefix sorts first.
     */
    public static final int Toolbar_android_gravity = 10045;

    public static final int Toolbar_android_minHeight = 10046;

    public static final int Toolbar_buttonGravity = 10047;

    public static final int Toolbar_collapseContentDescription = 10048;

    public static final int Toolbar_collapseIcon = 10049;

    public static final int Toolbar_contentInsetEnd = 10050;

    public static final int Toolbar_contentInsetEndWithActions = 10051;

    public static final int Toolbar_contentInsetLeft = 10052;

    public static final int Toolbar_contentInsetRight = 10053;

    public static final int Toolbar_contentInsetStart = 10054;

    public static final int Toolbar_contentInsetStartWithNavigation = 10055;

    public static final int Toolbar_logo = 10056;

    public static final int Toolbar_logoDescription = 10057;

    public static final int Toolbar_maxButtonHeight = 10058;

    public static final int Toolbar_menu = 10059;

    public static final int Toolbar_navigationContentDescription = 10060;

    public static final int Toolbar_navigationIcon = 10061;

    public static final int Toolbar_popupTheme = 10062;

    public static final int Toolbar_subtitle = 10063;

    public static final int Toolbar_subtitleTextAppearance = 10064;

    public static final int Toolbar_subtitleTextColor = 10065;

    public static final int Toolbar_title = 10066;

    /**
     * Toolbar_titleMargin precedes titleMarginBottom, titleMarginEnd, titleMarginStart and
     * titleMarginTop. The shorter name sorts first, and those four follow in the ASCII order of
     * their endings.
     */
    public static final int Toolbar_titleMargin = 10067;

    public static final int Toolbar_titleMarginBottom = 10068;

    public static final int Toolbar_titleMarginEnd = 10069;

    public static final int Toolbar_titleMarginStart = 10070;

    public static final int Toolbar_titleMarginTop = 10071;

    /**
     * Toolbar_titleMargins (10072) is a different constant from Toolbar_titleMargin (10067). The
     * trailing s is the only difference, so the two are easy to confuse.
     */
    public static final int Toolbar_titleMargins = 10072;

    public static final int Toolbar_titleTextAppearance = 10073;

    /**
     * This is the highest value in the run. A field that sorts after Toolbar_titleTextColor would
     * take 10075 and leave every other value unchanged.
     */
    public static final int Toolbar_titleTextColor = 10074;
  }
}
