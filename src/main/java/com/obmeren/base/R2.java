/*
 * Declares integer constants grouped by resource kind into nested static classes (styleable,
 * style, layout, menu, plurals, string, id_2, integer, drawable, dimen, color, attr, bool and id),
 * which other code reads by qualified name such as R2.layout.activity_main. There are no methods
 * and no mutable state: every field is a public static final int set from a literal. That makes
 * each one a compile-time constant that may appear in annotation values and switch labels, and
 * that the compiler copies into each class that uses it. Within a class the values mostly rise by
 * one per entry. Several classes carry on one another's numbering; for example, bool ends at 1393
 * and color begins at 1394. No call order applies, since reading one of these constants runs no
 * initialiser.
 */
package com.obmeren.base;

/**
 * Acts purely as a namespace: it declares no fields or methods of its own, so callers reach a
 * value through a nested class, as in R2.string.title. Because the nested classes are static, no
 * R2 object is needed. Two nested classes may also hold fields with the same simple name without
 * conflict, and this file relies on that: colorAccent is 1467 in color but 436 in attr.
 */
public final class R2 {

  /**
   * Holds 521 constants, 9717 through 10237, one value per entry with no repeats and no skipped
   * numbers, so a position can be checked by subtraction: TextInputLayout_counterMaxLength at 9994
   * sits 277 past OnClick_targetId. Each name joins a group name to an attribute suffix, and each
   * group's entries form one unbroken run. The block ends one below id.HandWriteSeekBar at 10238,
   * so a new entry given the next free number here would repeat that id value.
   */
  public static final class styleable {
    /**
     * The single OnClick_ entry takes the lowest value of the class, and OnSwipe_ starts at the
     * very next number.
     */
    public static final int OnClick_targetId = 9717;

    /**
     * The OnSwipe_ group runs eleven values, 9718 to 9728. Its suffixes ascend by character code,
     * so dragDirection comes first and touchRegionId last.
     */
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
     * OperateItemView_ takes fourteen values, 9729 to 9742. Suffixes are ordered by character
     * code, where an underscore sorts after capital letters, so logo_state (9737) follows
     * logoWidth (9736) and title_state (9742) ends the group after titleSize. bgColor and
     * bgDrawable here (9729, 9730) are separate from attr.bgColor (318) and attr.bgDrawable (319);
     * the two pairs differ by 9411.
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

    /**
     * PageSizeTextView_ holds five values, 9743 to 9747. Its border_color and border_width
     * suffixes also appear in SquareImage_ (9873, 9874) and in attr (324, 325), each time as a
     * different constant.
     */
    public static final int PageSizeTextView_border_color = 9743;

    public static final int PageSizeTextView_border_width = 9744;

    public static final int PageSizeTextView_text = 9745;

    public static final int PageSizeTextView_text_color = 9746;

    public static final int PageSizeTextView_text_size = 9747;

    /**
     * PhotoView_ has a single entry, 9748, which sits between the PageSizeTextView_ run ending at
     * 9747 and PopupWindow_ starting at 9749.
     */
    public static final int PhotoView_photoView_alignTop = 9748;

    /**
     * PopupWindow_ covers 9749 to 9751, and PopupWindowBackgroundState_ follows alone at 9752.
     * They are separate groups even though one name begins with the other, so code that picks
     * entries by group must match the whole group name, not just the common start.
     */
    public static final int PopupWindow_android_popupAnimationStyle = 9749;

    public static final int PopupWindow_android_popupBackground = 9750;

    public static final int PopupWindow_overlapAnchor = 9751;

    public static final int PopupWindowBackgroundState_state_above_anchor = 9752;

    /**
     * PropertySet_ takes five values, 9753 to 9757. Two carry the android_ prefix (alpha,
     * visibility) and three do not.
     */
    public static final int PropertySet_android_alpha = 9753;

    public static final int PropertySet_android_visibility = 9754;

    public static final int PropertySet_layout_constraintTag = 9755;

    public static final int PropertySet_motionProgress = 9756;

    public static final int PropertySet_visibilityMode = 9757;

    /**
     * RangeSlider_values (9758) is its own one-entry group, distinct from the nineteen Slider_
     * entries at 9834 to 9852.
     */
    public static final int RangeSlider_values = 9758;

    /**
     * RecycleListView_ (9759, 9760) and RecyclerView_ (9761 onward) are different groups whose
     * names differ by one letter, so the spelling decides which constants are meant.
     */
    public static final int RecycleListView_paddingBottomNoButtons = 9759;

    public static final int RecycleListView_paddingTopNoTitle = 9760;

    /**
     * RecyclerView_ spans twelve values, 9761 to 9772. The three android_ suffixes come first
     * because 'a' precedes 'f', 'l', 'r' and 's' in character order.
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

    /**
     * ScrimInsetsFrameLayout_ is a one-entry group at 9773.
     */
    public static final int ScrimInsetsFrameLayout_insetForeground = 9773;

    /**
     * ScrollPickerView_ holds six values, 9774 to 9779, all with an spv_ suffix prefix.
     * StringScrollPicker_ reuses that spv_ part for its own six values (9891 to 9896), so an spv_
     * suffix alone does not identify a group: ScrollPickerView_spv_orientation is 9778, while
     * StringScrollPicker_spv_alignment is 9891.
     */
    public static final int ScrollPickerView_spv_center_item_background = 9774;

    public static final int ScrollPickerView_spv_center_item_position = 9775;

    public static final int ScrollPickerView_spv_disallow_intercept_touch = 9776;

    public static final int ScrollPickerView_spv_is_circulation = 9777;

    public static final int ScrollPickerView_spv_orientation = 9778;

    public static final int ScrollPickerView_spv_visible_item_count = 9779;

    /**
     * The group name here, ScrollingViewBehavior_Layout, itself contains an underscore, so
     * splitting a name at its first underscore does not recover the group. This entry's value,
     * 9780, differs from attr.behavior_overlapTop, which is 314.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 9780;

    /**
     * SearchView_ is one of the larger groups, with seventeen values from 9781 to 9797. Its four
     * android_ suffixes come first, at 9781 to 9784.
     */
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

    /**
     * ShapeAppearance_ uses ten values, 9798 to 9807: cornerFamily, then its four corner variants,
     * then cornerSize and its four variants. The attr class lists the same names with cornerRadius
     * (486) in between, so the gap between matching entries is not constant across the two
     * classes.
     */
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

    /**
     * ShapeableImageView_ takes four values, 9808 to 9811. Its shapeAppearance suffixes have
     * counterparts in TextInputLayout_ at 10031 and 10032.
     */
    public static final int ShapeableImageView_shapeAppearance = 9808;

    public static final int ShapeableImageView_shapeAppearanceOverlay = 9809;

    public static final int ShapeableImageView_strokeColor = 9810;

    public static final int ShapeableImageView_strokeWidth = 9811;

    /**
     * ShareRadioBtnView_ holds seven values, 9812 to 9818, with the group name repeated inside
     * each suffix. attr has the same seven suffixes in the same order at 162 to 168. Each pair
     * differs by exactly 9650, as in 9812 minus 162, but nothing in the code links the two, so
     * neither should be computed from the other.
     */
    public static final int ShareRadioBtnView_ShareRadioBtnView_checked = 9812;

    public static final int ShareRadioBtnView_ShareRadioBtnView_icon = 9813;

    public static final int ShareRadioBtnView_ShareRadioBtnView_is_vip_limit = 9814;

    public static final int ShareRadioBtnView_ShareRadioBtnView_rbTag = 9815;

    public static final int ShareRadioBtnView_ShareRadioBtnView_showLine = 9816;

    public static final int ShareRadioBtnView_ShareRadioBtnView_tips = 9817;

    public static final int ShareRadioBtnView_ShareRadioBtnView_title = 9818;

    /**
     * ShareRadioItemView_ takes nine values, 9819 to 9827. They match attr's ShareRadioItemView_
     * entries 169 to 177 suffix for suffix, again 9650 apart; for example, showOcrTimes is 9825
     * here and 175 there.
     */
    public static final int ShareRadioItemView_ShareRadioItemView_checked = 9819;

    public static final int ShareRadioItemView_ShareRadioItemView_icon = 9820;

    public static final int ShareRadioItemView_ShareRadioItemView_is_vip_limit = 9821;

    public static final int ShareRadioItemView_ShareRadioItemView_operateText = 9822;

    public static final int ShareRadioItemView_ShareRadioItemView_rbTag = 9823;

    public static final int ShareRadioItemView_ShareRadioItemView_showLine = 9824;

    public static final int ShareRadioItemView_ShareRadioItemView_showOcrTimes = 9825;

    public static final int ShareRadioItemView_ShareRadioItemView_tips = 9826;

    public static final int ShareRadioItemView_ShareRadioItemView_title = 9827;

    /**
     * SignaturePad_ holds five values, 9828 to 9832. Its clearOnDoubleClick (9828) and
     * attr.clearOnDoubleClick (421) are separate constants.
     */
    public static final int SignaturePad_clearOnDoubleClick = 9828;

    public static final int SignaturePad_penColor = 9829;

    public static final int SignaturePad_penMaxWidth = 9830;

    public static final int SignaturePad_penMinWidth = 9831;

    public static final int SignaturePad_velocityFilterWeight = 9832;

    /**
     * SizeImageView_autoSize (9833) differs from attr.autoSize (260); both are plain ints, so the
     * compiler accepts either wherever an int is expected.
     */
    public static final int SizeImageView_autoSize = 9833;

    /**
     * Slider_ spans nineteen values, 9834 to 9852. The five android_ suffixes take 9834 to 9838,
     * and the rest run from haloColor to trackHeight.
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

    /**
     * SmartDrawingView_ has two values, 9853 and 9854, unrelated to attr.SmartDrawingViewStyle at
     * 179.
     */
    public static final int SmartDrawingView_smart_finger_color = 9853;

    public static final int SmartDrawingView_smart_stroke_width = 9854;

    /**
     * Snackbar_ takes three values, 9855 to 9857, and SnackbarLayout_ continues with eight, 9858
     * to 9865. They are two separate groups.
     */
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
     * SpinKitView_ holds two values, 9866 and 9867. attr.SpinKit_Color (181) and
     * attr.SpinKit_Style (182) share the suffixes and sit 9685 below them.
     */
    public static final int SpinKitView_SpinKit_Color = 9866;

    public static final int SpinKitView_SpinKit_Style = 9867;

    /**
     * Spinner_ covers five values, 9868 to 9872. Four carry the android_ prefix, and popupTheme
     * comes last.
     */
    public static final int Spinner_android_dropDownWidth = 9868;

    public static final int Spinner_android_entries = 9869;

    public static final int Spinner_android_popupBackground = 9870;

    public static final int Spinner_android_prompt = 9871;

    public static final int Spinner_popupTheme = 9872;

    /**
     * SquareImage_ holds three values, 9873 to 9875.
     */
    public static final int SquareImage_border_color = 9873;

    public static final int SquareImage_border_width = 9874;

    public static final int SquareImage_square_corner_radius = 9875;

    /**
     * Four separate groups begin with State: State_ (9876, 9877), StateListDrawable_ (9878 to
     * 9883), StateListDrawableItem_ (9884) and StateSet_ (9885).
     */
    public static final int State_android_id = 9876;

    public static final int State_constraints = 9877;

    public static final int StateListDrawable_android_constantSize = 9878;

    public static final int StateListDrawable_android_dither = 9879;

    public static final int StateListDrawable_android_enterFadeDuration = 9880;

    public static final int StateListDrawable_android_exitFadeDuration = 9881;

    public static final int StateListDrawable_android_variablePadding = 9882;

    public static final int StateListDrawable_android_visible = 9883;

    public static final int StateListDrawableItem_android_drawable = 9884;

    public static final int StateSet_defaultState = 9885;

    /**
     * StickerView_ has five values, 9886 to 9890. Each of its suffixes that also appears in attr
     * there has a different value, for example borderAlpha at 321 and bringToFrontCurrentSticker
     * at 346.
     */
    public static final int StickerView_borderAlpha = 9886;

    public static final int StickerView_borderColor = 9887;

    public static final int StickerView_bringToFrontCurrentSticker = 9888;

    public static final int StickerView_showBorder = 9889;

    public static final int StickerView_showIcons = 9890;

    /**
     * StringScrollPicker_ holds six values, 9891 to 9896.
     */
    public static final int StringScrollPicker_spv_alignment = 9891;

    public static final int StringScrollPicker_spv_end_color = 9892;

    public static final int StringScrollPicker_spv_max_line_width = 9893;

    public static final int StringScrollPicker_spv_max_text_size = 9894;

    public static final int StringScrollPicker_spv_min_text_size = 9895;

    public static final int StringScrollPicker_spv_start_color = 9896;

    /**
     * SwipeMenuLayout_ takes three view-id suffixes, 9897 to 9899. Its contentViewId differs from
     * attr.contentViewId, which is 477.
     */
    public static final int SwipeMenuLayout_contentViewId = 9897;

    public static final int SwipeMenuLayout_leftViewId = 9898;

    public static final int SwipeMenuLayout_rightViewId = 9899;

    /**
     * SwitchCompat_ runs fourteen values, 9900 to 9913, and SwitchMaterial_ follows alone at 9914.
     */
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

    public static final int SwitchMaterial_useMaterialThemeColors = 9914;

    /**
     * TabItem_ uses three android_ values, 9915 to 9917, directly before the TabLayout_ group.
     */
    public static final int TabItem_android_icon = 9915;

    public static final int TabItem_android_layout = 9916;

    public static final int TabItem_android_text = 9917;

    /**
     * TabLayout_ spans twenty-five values, 9918 to 9942. Every suffix begins with tab, from
     * tabBackground to tabUnboundedRipple.
     */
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

    /**
     * TagGroup_ holds nineteen values, 9943 to 9961, each with an atg_ suffix. attr repeats the
     * same nineteen suffixes in the same order at 238 to 256, 9705 lower; for example,
     * atg_textSize is 9959 here and 254 in attr.
     */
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
     * TextAppearance_ takes sixteen values, 9962 to 9977. The twelve android_ suffixes fill 9962
     * to 9973, and four plain ones follow, so android_fontFamily (9962) and fontFamily (9974) are
     * two distinct entries.
     */
    public static final int TextAppearance_android_fontFamily = 9962;

    public static final int TextAppearance_android_shadowColor = 9963;

    public static final int TextAppearance_android_shadowDx = 9964;

    public static final int TextAppearance_android_shadowDy = 9965;

    public static final int TextAppearance_android_shadowRadius = 9966;

    public static final int TextAppearance_android_textColor = 9967;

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

    /**
     * TextInputEditText_ has a single entry, 9978, directly before the TextInputLayout_ group.
     */
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 9978;

    /**
     * TextInputLayout_ is the largest group, with sixty-two values from 9979 to 10040. Position
     * follows from the value: boxStrokeWidthFocused at 9992 is the fourteenth entry. Its eleven
     * box suffixes match attr's 334 to 344, offset by 9648.
     */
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

    /**
     * The six counter suffixes here (9993 to 9998) match attr's 492 to 497 in order, each 9501
     * apart.
     */
    public static final int TextInputLayout_counterEnabled = 9993;

    public static final int TextInputLayout_counterMaxLength = 9994;

    public static final int TextInputLayout_counterOverflowTextAppearance = 9995;

    public static final int TextInputLayout_counterOverflowTextColor = 9996;

    public static final int TextInputLayout_counterTextAppearance = 9997;

    public static final int TextInputLayout_counterTextColor = 9998;

    /**
     * The four endIcon suffixes here (9999 to 10002) appear in the same order at the end of attr
     * (563 to 566), 9436 lower.
     */
    public static final int TextInputLayout_endIconCheckable = 9999;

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

    /**
     * The five passwordToggle suffixes occupy 10020 to 10024, between hintTextColor and
     * placeholderText.
     */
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
     * ThemeEnforcement_ takes three values, 10041 to 10043. Themes_ follows as a separate
     * one-entry group at 10044.
     */
    public static final int ThemeEnforcement_android_textAppearance = 10041;

    public static final int ThemeEnforcement_enforceMaterialTheme = 10042;

    public static final int ThemeEnforcement_enforceTextAppearance = 10043;

    public static final int Themes_tagGroupStyle = 10044;

    /**
     * Toolbar_ spans thirty values, 10045 to 10074. Its logo (10056) and title (10066) are
     * distinct from OperateItemView_logo (9734) and OperateItemView_title (9738).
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

    public static final int Toolbar_titleMargin = 10067;

    public static final int Toolbar_titleMarginBottom = 10068;

    public static final int Toolbar_titleMarginEnd = 10069;

    public static final int Toolbar_titleMarginStart = 10070;

    public static final int Toolbar_titleMarginTop = 10071;

    public static final int Toolbar_titleMargins = 10072;

    public static final int Toolbar_titleTextAppearance = 10073;

    public static final int Toolbar_titleTextColor = 10074;
  


    

        /**
         * Tooltip_ picks up at 10075, one past Toolbar_titleTextColor, and takes seven values up
         * to 10081. The different spacing around the equals sign has no effect on the value.
         */
        public static final int Tooltip_android_layout_margin= 10075;
        public static final int Tooltip_android_minHeight= 10076;
        public static final int Tooltip_android_minWidth= 10077;
        public static final int Tooltip_android_padding= 10078;
        public static final int Tooltip_android_text= 10079;
        public static final int Tooltip_android_textAppearance= 10080;
        public static final int Tooltip_backgroundTint= 10081;
        /**
         * TopTitleBackView_ has a single entry, 10082. It differs from
         * attr.bgTopTitleBackViewColor, which is 320.
         */
        public static final int TopTitleBackView_bgTopTitleBackViewColor= 10082;
        /**
         * TopTitleView_ takes ten values, 10083 to 10092. Its bottomLineColor and btnBgColor have
         * counterparts in attr at 330 and 347.
         */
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
        /**
         * Transform_ spans fourteen values, 10093 to 10106: eleven android_ entries, then
         * pivotAnchor, pivotX and pivotY.
         */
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
        /**
         * Transition_ holds ten values, 10107 to 10116. Its autoTransition, constraintSetEnd and
         * constraintSetStart differ from attr's 266, 459 and 460.
         */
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
        /**
         * Variant_ takes five values, 10117 to 10121.
         */
        public static final int Variant_constraints= 10117;
        public static final int Variant_region_heightLessThan= 10118;
        public static final int Variant_region_heightMoreThan= 10119;
        public static final int Variant_region_widthLessThan= 10120;
        public static final int Variant_region_widthMoreThan= 10121;
        /**
         * View_ holds five values, 10122 to 10126. Both android_theme (10123) and theme (10126)
         * are present as separate constants.
         */
        public static final int View_android_focusable= 10122;
        public static final int View_android_theme= 10123;
        public static final int View_paddingEnd= 10124;
        public static final int View_paddingStart= 10125;
        public static final int View_theme= 10126;
        /**
         * ViewBackgroundHelper_ (10127 to 10129), ViewPager2_ (10130) and ViewStubCompat_ (10131
         * to 10133) are the last capital-led groups.
         */
        public static final int ViewBackgroundHelper_android_background= 10127;
        public static final int ViewBackgroundHelper_backgroundTint= 10128;
        public static final int ViewBackgroundHelper_backgroundTintMode= 10129;
        public static final int ViewPager2_android_orientation= 10130;
        public static final int ViewStubCompat_android_id= 10131;
        public static final int ViewStubCompat_android_inflatedId= 10132;
        public static final int ViewStubCompat_android_layout= 10133;
        /**
         * From here to 10236, all groups share the ksad_ prefix: 103 values in fifteen groups.
         * Lowercase letters sort after every capital, which puts these after ViewStubCompat_. This
         * first group holds three values, 10134 to 10136.
         */
        public static final int ksad_ComplianceTextView_ksad_privacy_color= 10134;
        public static final int ksad_ComplianceTextView_ksad_show_clickable_underline= 10135;
        public static final int ksad_ComplianceTextView_ksad_width_in_landscape= 10136;
        /**
         * The DividerView group takes five values, 10137 to 10141.
         */
        public static final int ksad_DividerView_ksad_color= 10137;
        public static final int ksad_DividerView_ksad_dashGap= 10138;
        public static final int ksad_DividerView_ksad_dashLength= 10139;
        public static final int ksad_DividerView_ksad_dashThickness= 10140;
        public static final int ksad_DividerView_ksad_orientation= 10141;
        /**
         * The DownloadProgressView group spans seven values, 10142 to 10148.
         */
        public static final int ksad_DownloadProgressView_ksad_backgroundDrawable= 10142;
        public static final int ksad_DownloadProgressView_ksad_downloadLeftTextColor= 10143;
        public static final int ksad_DownloadProgressView_ksad_downloadRightTextColor= 10144;
        public static final int ksad_DownloadProgressView_ksad_downloadTextColor= 10145;
        public static final int ksad_DownloadProgressView_ksad_downloadTextSize= 10146;
        public static final int ksad_DownloadProgressView_ksad_downloadingFormat= 10147;
        public static final int ksad_DownloadProgressView_ksad_progressDrawable= 10148;
        /**
         * JinniuCouponLayout has two values (10149, 10150), and KSCornerImageView follows with
         * four (10151 to 10154).
         */
        public static final int ksad_JinniuCouponLayout_ksad_outerRadius= 10149;
        public static final int ksad_JinniuCouponLayout_ksad_verticalRadius= 10150;
        public static final int ksad_KSCornerImageView_ksad_bottomLeftCorner= 10151;
        public static final int ksad_KSCornerImageView_ksad_leftTopCorner= 10152;
        public static final int ksad_KSCornerImageView_ksad_rightBottomCorner= 10153;
        public static final int ksad_KSCornerImageView_ksad_topRightCorner= 10154;
        /**
         * KSCouponLabelTextView covers 10155 to 10158, and KSLayout covers 10159 to 10161.
         */
        public static final int ksad_KSCouponLabelTextView_ksad_labelRadius= 10155;
        public static final int ksad_KSCouponLabelTextView_ksad_sideRadius= 10156;
        public static final int ksad_KSCouponLabelTextView_ksad_strokeColor= 10157;
        public static final int ksad_KSCouponLabelTextView_ksad_strokeSize= 10158;
        public static final int ksad_KSLayout_ksad_clipBackground= 10159;
        public static final int ksad_KSLayout_ksad_radius= 10160;
        public static final int ksad_KSLayout_ksad_ratio= 10161;
        /**
         * KSRatingBar holds ten values, 10162 to 10171. Groups named with KS come before those
         * named with Ks because capital S sorts before lowercase s.
         */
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
        /**
         * KsRadiusStrokeTextView is the second-largest ksad_ group, with seventeen values from
         * 10172 to 10188.
         */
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
        /**
         * KsShadowImageView takes six values, 10189 to 10194.
         */
        public static final int ksad_KsShadowImageView_ksad_enableBottomShadow= 10189;
        public static final int ksad_KsShadowImageView_ksad_enableLeftShadow= 10190;
        public static final int ksad_KsShadowImageView_ksad_enableRightShadow= 10191;
        public static final int ksad_KsShadowImageView_ksad_enableTopShadow= 10192;
        public static final int ksad_KsShadowImageView_ksad_shadowColor= 10193;
        public static final int ksad_KsShadowImageView_ksad_shadowSize= 10194;
        /**
         * KsShakeView holds eight values, 10195 to 10202.
         */
        public static final int ksad_KsShakeView_ksad_innerCirclePadding= 10195;
        public static final int ksad_KsShakeView_ksad_innerCircleStrokeColor= 10196;
        public static final int ksad_KsShakeView_ksad_innerCircleStrokeWidth= 10197;
        public static final int ksad_KsShakeView_ksad_outerStrokeColor= 10198;
        public static final int ksad_KsShakeView_ksad_outerStrokeWidth= 10199;
        public static final int ksad_KsShakeView_ksad_shakeIcon= 10200;
        public static final int ksad_KsShakeView_ksad_shakeViewStyle= 10201;
        public static final int ksad_KsShakeView_ksad_solidColor= 10202;
        /**
         * KsVerticalMarqueeTextView holds eight values, 10203 to 10210.
         */
        public static final int ksad_KsVerticalMarqueeTextView_ksad_autoStartMarquee= 10203;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_marqueeSpeed= 10204;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_text= 10205;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_textAppearance= 10206;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_textColor= 10207;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_textSize= 10208;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_textStyle= 10209;
        public static final int ksad_KsVerticalMarqueeTextView_ksad_typeface= 10210;
        /**
         * The SeekBar group under ksad_ spans nineteen values, 10211 to 10229, the largest of the
         * ksad_ groups.
         */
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
        /**
         * SlideTipsView has one value, 10230, and ViewPagerIndicator follows with six, 10231 to
         * 10236.
         */
        public static final int ksad_SlideTipsView_ksad_is_left_slide= 10230;
        public static final int ksad_ViewPagerIndicator_ksad_default_color= 10231;
        public static final int ksad_ViewPagerIndicator_ksad_dot_distance= 10232;
        public static final int ksad_ViewPagerIndicator_ksad_dot_height= 10233;
        public static final int ksad_ViewPagerIndicator_ksad_dot_selected_width= 10234;
        public static final int ksad_ViewPagerIndicator_ksad_dot_unselected_width= 10235;
        public static final int ksad_ViewPagerIndicator_ksad_height_color= 10236;
        /**
         * roundView_ sorts last because 'r' follows 'k'. Its 10237 is the top of the styleable
         * range.
         */
        public static final int roundView_backgroundColor= 10237;
  }


  /**
   * Holds 125 constants, 7518 to 7642, each one above the last. The range starts one past
   * string.zanbu at 7517, so string and style together form one unbroken run from 7400.
   */
  public static final class style {
        /**
         * Six capital-led names that do not start with Animation_ take 7518 to 7523, ahead of the
         * five Animation_ entries.
         */
        public static final int ActionImageView= 7518;
        public static final int AlbumCheckBox= 7519;
        public static final int AlertDialog_AppCompat= 7520;
        public static final int AlertDialog_AppCompat_Light= 7521;
        public static final int AlphaAnimation= 7522;
        public static final int AndroidThemeColorAccentYellow= 7523;
        /**
         * The Animation_ entries fill 7524 to 7528.
         */
        public static final int Animation_AppCompat_Dialog= 7524;
        public static final int Animation_AppCompat_DropDownUp= 7525;
        public static final int Animation_AppCompat_Tooltip= 7526;
        public static final int Animation_Design_BottomSheetDialog= 7527;
        public static final int Animation_MaterialComponents_BottomSheetDialog= 7528;
        /**
         * AppTheme and its three variants take 7529 to 7532.
         */
        public static final int AppTheme= 7529;
        public static final int AppTheme_AppBarOverlay= 7530;
        public static final int AppTheme_NoActionBar= 7531;
        public static final int AppTheme_PopupOverlay= 7532;
        /**
         * BaseTheme (7533) precedes every Base_ name because 'T' sorts before '_' by character
         * code.
         */
        public static final int BaseTheme= 7533;
        /**
         * Base_AlertDialog_ takes 7534 and 7535, and Base_Animation_ takes 7536 to 7538.
         */
        public static final int Base_AlertDialog_AppCompat= 7534;
        public static final int Base_AlertDialog_AppCompat_Light= 7535;
        public static final int Base_Animation_AppCompat_Dialog= 7536;
        public static final int Base_Animation_AppCompat_DropDownUp= 7537;
        public static final int Base_Animation_AppCompat_Tooltip= 7538;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (7540) comes before
         * Base_DialogWindowTitle_AppCompat (7541) because 'B' sorts before '_'.
         */
        public static final int Base_CardView= 7539;
        public static final int Base_DialogWindowTitleBackground_AppCompat= 7540;
        public static final int Base_DialogWindowTitle_AppCompat= 7541;
        /**
         * The three Base_MaterialAlertDialog_ entries take 7542 to 7544.
         */
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon= 7542;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel= 7543;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text= 7544;
        /**
         * Base_TextAppearance_ spans fifty-two values, 7545 to 7596: forty-five AppCompat entries
         * (7545 to 7589), four MaterialComponents entries (7590 to 7593) and three Widget entries
         * (7594 to 7596).
         */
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
         * Base_ThemeOverlay_ takes twelve values, 7597 to 7608. It sorts before Base_Theme_
         * because 'O' precedes '_'.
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
        /**
         * Base_Theme_ spans thirty-three values, 7609 to 7641: fourteen AppCompat entries, then
         * nineteen MaterialComponents entries starting at 7623.
         */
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
         * Base_V11_ThemeOverlay_AppCompat_Dialog takes 7642, the last value of the class.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog= 7642;
    
   // end style
  }

/*
 * Nested resource-identifier holders for string, plurals, menu and layout constants.
 */

  public static final class layout {
    /**
     * Layout values run 6048 to 6721 without a break, 674 in all, carrying on from integer, which
     * ends at 6047; menu and plurals then take 6722 and 6723. The abc_ names use the first
     * twenty-nine values, up to abc_tooltip at 6076.
     */
    public static final int abc_action_bar_title_item=6048;
    public static final int abc_action_bar_up_container=6049;
    public static final int abc_action_bar_view_list_nav_layout=6050;
    public static final int abc_action_menu_item_layout=6051;
    public static final int abc_action_menu_layout=6052;
    public static final int abc_action_mode_bar=6053;
    public static final int abc_action_mode_close_item_material=6054;
    public static final int abc_activity_chooser_view=6055;
    public static final int abc_activity_chooser_view_list_item=6056;
    public static final int abc_alert_dialog_button_bar_material=6057;
    public static final int abc_alert_dialog_material=6058;
    public static final int abc_alert_dialog_title_material=6059;
    public static final int abc_cascading_menu_item_layout=6060;
    public static final int abc_dialog_title_material=6061;
    public static final int abc_expanded_menu_layout=6062;
    public static final int abc_list_menu_item_checkbox=6063;
    public static final int abc_list_menu_item_icon=6064;
    public static final int abc_list_menu_item_layout=6065;
    public static final int abc_list_menu_item_radio=6066;
    public static final int abc_popup_menu_header_item_layout=6067;
    public static final int abc_popup_menu_item_layout=6068;
    public static final int abc_screen_content_include=6069;
    public static final int abc_screen_simple=6070;
    public static final int abc_screen_simple_overlay_action_mode=6071;
    public static final int abc_screen_toolbar=6072;
    public static final int abc_search_dropdown_item_icons_2line=6073;
    public static final int abc_search_view=6074;
    public static final int abc_select_dialog_material=6075;
    public static final int abc_tooltip=6076;
    /**
     * The activity_ names occupy 119 consecutive values, 6077 to 6195.
     */
    public static final int activity_aboutus=6077;
    public static final int activity_basecamera=6078;
    public static final int activity_binding=6079;
    public static final int activity_camera=6080;
    public static final int activity_camera_system=6081;
    public static final int activity_cameracommon=6082;
    public static final int activity_cancelisvip=6083;
    public static final int activity_cancellation=6084;
    public static final int activity_card_ocr=6085;
    public static final int activity_custome_service=6086;
    public static final int activity_document_new_translate=6087;
    public static final int activity_document_pdfsize=6088;
    public static final int activity_document_translate=6089;
    public static final int activity_document_typeset2=6090;
    public static final int activity_documentsign=6091;
    public static final int activity_drawad=6092;
    public static final int activity_floderpager=6093;
    public static final int activity_ftp=6094;
    public static final int activity_ftp_course=6095;
    public static final int activity_functiondetail=6096;
    public static final int activity_functiondimgoperate=6097;
    public static final int activity_functionjigsaw=6098;
    public static final int activity_functionmulteditpage=6099;
    public static final int activity_functionoperate=6100;
    public static final int activity_functionoperate_test=6101;
    public static final int activity_getorrenewvip=6102;
    public static final int activity_getvippage1=6103;
    public static final int activity_getvippage2=6104;
    public static final int activity_getvippage3=6105;
    public static final int activity_getvipwindow=6106;
    public static final int activity_historyshow=6107;
    public static final int activity_image_crop=6108;
    public static final int activity_image_grid=6109;
    public static final int activity_image_preview=6110;
    public static final int activity_img_jigsawresult=6111;
    public static final int activity_img_jigsawresultcanmove=6112;
    public static final int activity_img_operate=6113;
    public static final int activity_img_preview=6114;
    public static final int activity_img_preview2=6115;
    public static final int activity_img_preview_test=6116;
    public static final int activity_imgdaobrowse=6117;
    public static final int activity_imgocroperate=6118;
    public static final int activity_jigsawpage=6119;
    public static final int activity_language_select=6120;
    public static final int activity_login=6121;
    public static final int activity_login1=6122;
    public static final int activity_login_new=6123;
    public static final int activity_loginpage=6124;
    public static final int activity_longimgedit=6125;
    public static final int activity_main=6126;
    public static final int activity_main_container=6127;
    public static final int activity_material=6128;
    public static final int activity_mipush=6129;
    public static final int activity_msg=6130;
    public static final int activity_multimg_crop=6131;
    public static final int activity_multimg_preview=6132;
    public static final int activity_multimgedit=6133;
    public static final int activity_mydocument=6134;
    public static final int activity_new_excel_functiondimgoperate=6135;
    public static final int activity_new_excel_functionoperate=6136;
    public static final int activity_new_excel_ocr=6137;
    public static final int activity_new_ocr=6138;
    public static final int activity_new_pdf_historyshow=6139;
    public static final int activity_ocr=6140;
    public static final int activity_ocrmult_imgmove=6141;
    public static final int activity_ocrmult_pagemove=6142;
    public static final int activity_octimg=6143;
    public static final int activity_pdf_new_pdfmaker=6144;
    public static final int activity_pdfbrowse=6145;
    public static final int activity_pdfmaker=6146;
    public static final int activity_pdfpreview=6147;
    public static final int activity_pdfreceiver=6148;
    public static final int activity_pdfsharepreview=6149;
    public static final int activity_picker=6150;
    public static final int activity_picpreview=6151;
    public static final int activity_picsize=6152;
    public static final int activity_popupmultimg=6153;
    public static final int activity_preview=6154;
    public static final int activity_project=6155;
    public static final int activity_puzzlecamera=6156;
    public static final int activity_puzzleedit=6157;
    public static final int activity_puzzleimgedit=6158;
    public static final int activity_puzzlepage=6159;
    public static final int activity_recentocr=6160;
    public static final int activity_recycler=6161;
    public static final int activity_returninterfacead=6162;
    public static final int activity_searchpage=6163;
    public static final int activity_selectdocument=6164;
    public static final int activity_selectfloder=6165;
    public static final int activity_selectimgproj=6166;
    public static final int activity_settingpage=6167;
    public static final int activity_share_accept=6168;
    public static final int activity_share_preview=6169;
    public static final int activity_signature=6170;
    public static final int activity_signature_pic=6171;
    public static final int activity_signature_zoom=6172;
    public static final int activity_signatureboard=6173;
    public static final int activity_signcamera=6174;
    public static final int activity_simulate=6175;
    public static final int activity_sort=6176;
    public static final int activity_splashadcontainer=6177;
    public static final int activity_sub_documentsign=6178;
    public static final int activity_sub_functionoperate=6179;
    public static final int activity_sub_jigsawpage=6180;
    public static final int activity_sub_pdfmaker=6181;
    public static final int activity_suggest=6182;
    public static final int activity_tabcamera=6183;
    public static final int activity_tag=6184;
    public static final int activity_tagmanager=6185;
    public static final int activity_test=6186;
    public static final int activity_textshow=6187;
    public static final int activity_traditiontabcamera=6188;
    public static final int activity_translatedetail=6189;
    public static final int activity_translation=6190;
    public static final int activity_userinfo=6191;
    public static final int activity_vip_center=6192;
    public static final int activity_web_act=6193;
    public static final int activity_webview=6194;
    public static final int activity_wxmini_preview=6195;
    /**
     * adapter_ takes 6196 to 6198, followed by single names up to custom and crash-related entries
     * at 6206.
     */
    public static final int adapter_camera_item=6196;
    public static final int adapter_folder_list_item=6197;
    public static final int adapter_image_list_item=6198;
    public static final int agreement_layout=6199;
    public static final int bottom_login_layout=6200;
    public static final int bottomsheet_layout_imgselect=6201;
    public static final int bottomsheet_layout_maker_add=6202;
    public static final int bottomsheet_layout_maker_edit=6203;
    public static final int container_layout=6204;
    public static final int custom_dialog=6205;
    public static final int customactivityoncrash_default_error_activity=6206;
    /**
     * design_ holds fifteen values, 6207 to 6221.
     */
    public static final int design_bottom_navigation_item=6207;
    public static final int design_bottom_sheet_dialog=6208;
    public static final int design_layout_snackbar=6209;
    public static final int design_layout_snackbar_include=6210;
    public static final int design_layout_tab_icon=6211;
    public static final int design_layout_tab_text=6212;
    public static final int design_menu_item_action_area=6213;
    public static final int design_navigation_item=6214;
    public static final int design_navigation_item_header=6215;
    public static final int design_navigation_item_separator=6216;
    public static final int design_navigation_item_subheader=6217;
    public static final int design_navigation_menu=6218;
    public static final int design_navigation_menu_item=6219;
    public static final int design_text_input_end_icon=6220;
    public static final int design_text_input_start_icon=6221;
    /**
     * dialog_ holds fifteen values, 6222 to 6236. dlg_ and empty_list follow at 6237 and 6238.
     */
    public static final int dialog_bottomedit_layout=6222;
    public static final int dialog_bottomedittext=6223;
    public static final int dialog_bottomlistedit=6224;
    public static final int dialog_cancellation=6225;
    public static final int dialog_create_floder=6226;
    public static final int dialog_excel_commuser=6227;
    public static final int dialog_excel_vip=6228;
    public static final int dialog_fr_bottom=6229;
    public static final int dialog_fr_bottom_share_new=6230;
    public static final int dialog_fr_file_bottom_share=6231;
    public static final int dialog_ftp_close=6232;
    public static final int dialog_new_people=6233;
    public static final int dialog_title_layout=6234;
    public static final int dialog_update=6235;
    public static final int dialog_viplimit_layout=6236;
    public static final int dlg_dislike_custom=6237;
    public static final int empty_list=6238;
    /**
     * Three differently spelled prefixes sort into separate runs: frag_ (6239, 6240), fragment_
     * (6241 to 6254) and frgament_ (6255 to 6258).
     */
    public static final int frag_img_crop=6239;
    public static final int frag_img_fliter=6240;
    public static final int fragment_app=6241;
    public static final int fragment_edit_hyperlink=6242;
    public static final int fragment_edit_table=6243;
    public static final int fragment_editor_menu=6244;
    public static final int fragment_font_setting=6245;
    public static final int fragment_history=6246;
    public static final int fragment_index=6247;
    public static final int fragment_indexwebpage=6248;
    public static final int fragment_material=6249;
    public static final int fragment_my=6250;
    public static final int fragment_picker=6251;
    public static final int fragment_previewimg=6252;
    public static final int fragment_previewpdf=6253;
    public static final int fragment_previewtext=6254;
    public static final int frgament_empty_youtu=6255;
    public static final int frgament_excel_youtu=6256;
    public static final int frgament_ocrcard_youtu=6257;
    public static final int frgament_ocrtext_youtu=6258;
    /**
     * header_ takes 6259 to 6261, and image_ follows with ten values, 6262 to 6271.
     */
    public static final int header_index=6259;
    public static final int header_index_operate=6260;
    public static final int header_mainact=6261;
    public static final int image_color_layout=6262;
    public static final int image_edit_activity=6263;
    public static final int image_edit_clip_layout=6264;
    public static final int image_edit_opt_layout=6265;
    public static final int image_gallery_activity=6266;
    public static final int image_layout_gallery_menu_item=6267;
    public static final int image_layout_gallery_pop=6268;
    public static final int image_layout_image=6269;
    public static final int image_text_dialog=6270;
    public static final int image_text_dialog2=6271;
    /**
     * include_ (6272, 6273) and ip_ (6274, 6275) lie between image_ and the item_ run.
     */
    public static final int include_item_imgdao=6272;
    public static final int include_top_bar=6273;
    public static final int ip_activity_image_preview=6274;
    public static final int ip_include_top_bar=6275;
    /**
     * item_ spans 101 values, 6276 to 6376, and continues unbroken past item_tag at 6372.
     */
    public static final int item_adapter_fliter=6276;
    public static final int item_adapter_indexheader=6277;
    public static final int item_adapter_msg=6278;
    public static final int item_adapter_vipcomment=6279;
    public static final int item_adapter_vipitem=6280;
    public static final int item_adapter_vipprice=6281;
    public static final int item_advpadapter=6282;
    public static final int item_album=6283;
    public static final int item_app_adbanner=6284;
    public static final int item_app_advp=6285;
    public static final int item_app_item=6286;
    public static final int item_app_item_border=6287;
    public static final int item_app_line=6288;
    public static final int item_app_normal=6289;
    public static final int item_app_right=6290;
    public static final int item_app_title=6291;
    public static final int item_bottomoperatemenu=6292;
    public static final int item_bottompopu=6293;
    public static final int item_bottompopu_activity=6294;
    public static final int item_bottomsharemenuimg_sort=6295;
    public static final int item_bottomsheet_imgselect=6296;
    public static final int item_camera=6297;
    public static final int item_cropimageview=6298;
    public static final int item_dry_floder=6299;
    public static final int item_floder=6300;
    public static final int item_font_setting=6301;
    public static final int item_functionhistory_img=6302;
    public static final int item_functionhistory_normal=6303;
    public static final int item_grid_management=6304;
    public static final int item_grid_title=6305;
    public static final int item_image=6306;
    /**
     * The fifteen item_img_preview_type_ entries (6307 to 6321) order their suffixes as text, so
     * the digit forms 1x2 through 8x1 come before bizlicense.
     */
    public static final int item_img_preview_type_1x2=6307;
    public static final int item_img_preview_type_2x1=6308;
    public static final int item_img_preview_type_2x2=6309;
    public static final int item_img_preview_type_2x3=6310;
    public static final int item_img_preview_type_3x1=6311;
    public static final int item_img_preview_type_3x2=6312;
    public static final int item_img_preview_type_8x1=6313;
    public static final int item_img_preview_type_bizlicense=6314;
    public static final int item_img_preview_type_card=6315;
    public static final int item_img_preview_type_driverlicense=6316;
    public static final int item_img_preview_type_empty=6317;
    public static final int item_img_preview_type_housecard=6318;
    public static final int item_img_preview_type_idcard=6319;
    public static final int item_img_preview_type_passport=6320;
    public static final int item_img_preview_type_puzzle=6321;
    public static final int item_imgdaobrowse=6322;
    public static final int item_index_banner=6323;
    public static final int item_index_floder=6324;
    public static final int item_index_proj=6325;
    public static final int item_index_title=6326;
    public static final int item_jigsaw_type=6327;
    public static final int item_main_itemfloderlayout=6328;
    public static final int item_main_itemfloderlayout_grid=6329;
    public static final int item_main_itemfloderlayout_table=6330;
    public static final int item_main_itemimgprojlayout=6331;
    public static final int item_main_sort=6332;
    public static final int item_mainact_titletag=6333;
    public static final int item_mainbase_list=6334;
    public static final int item_material=6335;
    public static final int item_movecopy=6336;
    public static final int item_multimgbuilder=6337;
    public static final int item_mydocument=6338;
    public static final int item_mydocument_empty=6339;
    public static final int item_mydocument_item=6340;
    public static final int item_mydocument_title=6341;
    public static final int item_new_shareradioitemview=6342;
    public static final int item_new_shareradioitemview2=6343;
    public static final int item_newsetting=6344;
    public static final int item_ocrcard=6345;
    public static final int item_ocrmult_excel=6346;
    public static final int item_ocrmult_list=6347;
    public static final int item_ocrmult_new_excel=6348;
    public static final int item_ocrmult_new_text=6349;
    public static final int item_ocrmult_text=6350;
    public static final int item_pagesize=6351;
    public static final int item_pdfmaker_img2piiic=6352;
    public static final int item_pdfmaker_single=6353;
    public static final int item_pdfsize=6354;
    public static final int item_picker=6355;
    public static final int item_picpreview_selected=6356;
    public static final int item_popwindow_album=6357;
    public static final int item_projectitem=6358;
    public static final int item_rec_language=6359;
    public static final int item_recentocr=6360;
    public static final int item_recycler=6361;
    public static final int item_searchresult=6362;
    public static final int item_selectdocument_img=6363;
    public static final int item_selectdocument_imgproj=6364;
    public static final int item_share=6365;
    public static final int item_share_radiobtn_view=6366;
    public static final int item_shareradioitemview=6367;
    public static final int item_show_preview=6368;
    public static final int item_show_single_pdf_preview=6369;
    public static final int item_sub_pdfmaker_single=6370;
    public static final int item_tabcmaeratips=6371;
    public static final int item_tag=6372;
  
  

    /**
     * item_view_pager_drawad takes 6373, exactly one past item_tag, so the layout numbering has no
     * break here.
     */
    public static final int item_view_pager_drawad = 6373;
    public static final int item_viewpager_takepicture_mode = 6374;
    public static final int item_vp_documentsign = 6375;
    public static final int item_vp_imgpre = 6376;
    /**
     * The ksad_ layouts take 154 values, 6377 to 6530, the largest prefix run in this class.
     */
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
     * layout_ holds eight values, 6531 to 6538, and live_ and loadingsuccesfaileddialog follow at
     * 6539 and 6540.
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
    /**
     * md_ runs nineteen values, 6541 to 6559. Its stub entries come after the listitem entries
     * because 's' follows 'l'.
     */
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
    /**
     * mtrl_ holds twenty-eight values, 6560 to 6587.
     */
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
    /**
     * native_ and navigation_ take 6588 and 6589, and the sixteen notification_ entries follow at
     * 6590 to 6605.
     */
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
     * pop_ (6606), popu_ (6607 to 6612), popup_ (6613 to 6622) and popupwindow (6623) sort apart
     * because their prefixes differ.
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
    public static final int popup_window_projfloat = 6622;
    public static final int popupwindow = 6623;
    /**
     * The three select_dialog_ entries take 6624 to 6626, followed by single names up to 6629.
     */
    public static final int select_dialog_item_material = 6624;
    public static final int select_dialog_multichoice_material = 6625;
    public static final int select_dialog_singlechoice_material = 6626;
    public static final int simple_spinner_item = 6627;
    public static final int snakerbar_add_layout = 6628;
    public static final int socialize_share_menu_item = 6629;
    /**
     * The splash_guide_ entries take six values, 6630 to 6635.
     */
    public static final int splash_guide_item1 = 6630;
    public static final int splash_guide_item2 = 6631;
    public static final int splash_guide_item3 = 6632;
    public static final int splash_guide_item4 = 6633;
    public static final int splash_guide_item5 = 6634;
    public static final int splash_guide_view = 6635;
    public static final int support_simple_spinner_dropdown_item = 6636;
    public static final int surface_view = 6637;
    /**
     * test_ spans nine values, 6638 to 6646, and text_view_ follows with five, 6647 to 6651.
     */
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
    /**
     * Five single names run from texture_view at 6652 to toptitle_rightbtn_text at 6656.
     */
    public static final int texture_view = 6652;
    public static final int toast_layout = 6653;
    public static final int tooltip = 6654;
    public static final int toptitle_rightbtn_img = 6655;
    public static final int toptitle_rightbtn_text = 6656;
    /**
     * The tt_appdownloader_ and ttdownloader_ names take six values, 6657 to 6662.
     */
    public static final int tt_appdownloader_notification_layout = 6657;
    public static final int ttdownloader_activity_app_detail_info = 6658;
    public static final int ttdownloader_activity_app_privacy_policy = 6659;
    public static final int ttdownloader_dialog_appinfo = 6660;
    public static final int ttdownloader_dialog_select_operation = 6661;
    public static final int ttdownloader_item_permission = 6662;
    /**
     * The next nine entries, 6663 to 6671, share two related prefixes.
     */
    public static final int umeng_fi_layout = 6663;
    public static final int umeng_interstitial_btm_layout = 6664;
    public static final int umeng_interstitial_layout = 6665;
    public static final int umeng_socialize_oauth_dialog = 6666;
    public static final int umeng_socialize_share = 6667;
    public static final int upush_bar_image_notification = 6668;
    public static final int upush_notification = 6669;
    public static final int upush_notification_banner_layout = 6670;
    public static final int upush_notification_shade_layout = 6671;
    /**
     * view_ spans forty-four values, 6672 to 6715, and viewstub_myfragment follows at 6716.
     */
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
    /**
     * window_ takes 6717 and 6718. x_recycler_ entries sort before xrecyclerview_header because
     * '_' comes before 'r', which puts 6721 last.
     */
    public static final int window_select = 6717;
    public static final int window_select_item = 6718;
    public static final int x_recycler_view_item = 6719;
    public static final int x_recycler_view_load_more = 6720;
    public static final int xrecyclerview_header = 6721;
  }

  public static final class menu {
    /**
     * The one menu constant takes 6722, one past layout's last value.
     */
    public static final int image_menu_gallery=6722;
  }

  public static final class plurals {
    /**
     * The one plurals constant takes 6723, closing the integer, layout, menu and plurals run that
     * starts at 6025.
     */
    public static final int mtrl_badge_content_description=6723;
  }

  /**
   * Holds 118 constants, 7400 to 7517, consecutive. The next value, 7518, opens the style class.
   */
  public static final class string {
    public static final int tip_share=7400;
    public static final int tip_sort=7401;
    public static final int tips_camera_forbidden=7402;
    public static final int tips_share_tocopy_success=7403;
    public static final int title=7404;
    public static final int title_activity_main2=7405;
    /**
     * Ordering is by character code, so toHere (7406) precedes todaySurplusOcrTimes because 'H'
     * sorts before 'd'. Likewise translateArticle and translateErr come before translate_auto
     * because capitals sort before '_'.
     */
    public static final int toHere=7406;
    public static final int todaySurplusOcrTimes=7407;
    public static final int translateArticle=7408;
    public static final int translateErr=7409;
    public static final int translate_auto=7410;
    public static final int translate_chinese=7411;
    public static final int translate_english=7412;
    public static final int translation_title=7413;
    public static final int tryAgain=7414;
    /**
     * tt_appdownloader_ spans forty-nine values, 7415 to 7463, the largest prefix run among the
     * strings.
     */
    public static final int tt_appdownloader_button_cancel_download=7415;
    public static final int tt_appdownloader_button_queue_for_wifi=7416;
    public static final int tt_appdownloader_button_start_now=7417;
    public static final int tt_appdownloader_download_percent=7418;
    public static final int tt_appdownloader_download_remaining=7419;
    public static final int tt_appdownloader_download_unknown_title=7420;
    public static final int tt_appdownloader_duration_hours=7421;
    public static final int tt_appdownloader_duration_minutes=7422;
    public static final int tt_appdownloader_duration_seconds=7423;
    public static final int tt_appdownloader_jump_unknown_source=7424;
    public static final int tt_appdownloader_label_cancel=7425;
    public static final int tt_appdownloader_label_cancel_directly=7426;
    public static final int tt_appdownloader_label_ok=7427;
    public static final int tt_appdownloader_label_reserve_wifi=7428;
    public static final int tt_appdownloader_notification_download=7429;
    public static final int tt_appdownloader_notification_download_complete_open=7430;
    public static final int tt_appdownloader_notification_download_complete_with_install=7431;
    public static final int tt_appdownloader_notification_download_complete_without_install=7432;
    public static final int tt_appdownloader_notification_download_continue=7433;
    public static final int tt_appdownloader_notification_download_delete=7434;
    public static final int tt_appdownloader_notification_download_failed=7435;
    public static final int tt_appdownloader_notification_download_install=7436;
    public static final int tt_appdownloader_notification_download_open=7437;
    public static final int tt_appdownloader_notification_download_pause=7438;
    public static final int tt_appdownloader_notification_download_restart=7439;
    public static final int tt_appdownloader_notification_download_resume=7440;
    public static final int tt_appdownloader_notification_download_space_failed=7441;
    public static final int tt_appdownloader_notification_download_waiting_net=7442;
    public static final int tt_appdownloader_notification_download_waiting_wifi=7443;
    public static final int tt_appdownloader_notification_downloading=7444;
    public static final int tt_appdownloader_notification_install_finished_open=7445;
    public static final int tt_appdownloader_notification_insufficient_space_error=7446;
    public static final int tt_appdownloader_notification_need_wifi_for_size=7447;
    public static final int tt_appdownloader_notification_no_internet_error=7448;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net=7449;
    public static final int tt_appdownloader_notification_paused_in_background=7450;
    public static final int tt_appdownloader_notification_pausing=7451;
    public static final int tt_appdownloader_notification_prepare=7452;
    public static final int tt_appdownloader_notification_request_btn_no=7453;
    public static final int tt_appdownloader_notification_request_btn_yes=7454;
    public static final int tt_appdownloader_notification_request_message=7455;
    public static final int tt_appdownloader_notification_request_title=7456;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler=7457;
    public static final int tt_appdownloader_resume_in_wifi=7458;
    public static final int tt_appdownloader_tip=7459;
    public static final int tt_appdownloader_wifi_recommended_body=7460;
    public static final int tt_appdownloader_wifi_recommended_title=7461;
    public static final int tt_appdownloader_wifi_required_body=7462;
    public static final int tt_appdownloader_wifi_required_title=7463;
    /**
     * tumo and txtFile take 7464 and 7465.
     */
    public static final int tumo=7464;
    public static final int txtFile=7465;
    /**
     * The next seven entries, 7466 to 7472, share one prefix. The first is a button label and the
     * rest share a longer socialize prefix.
     */
    public static final int umeng_btn_detail=7466;
    public static final int umeng_socialize_sharetodouban=7467;
    public static final int umeng_socialize_sharetolinkin=7468;
    public static final int umeng_socialize_sharetorenren=7469;
    public static final int umeng_socialize_sharetosina=7470;
    public static final int umeng_socialize_sharetotencent=7471;
    public static final int umeng_socialize_sharetotwitter=7472;
    /**
     * unfiled and its two suffixed forms take 7473 to 7475, three separate constants.
     */
    public static final int unfiled=7473;
    public static final int unfiled_cn=7474;
    public static final int unfiled_en=7475;
    /**
     * Single names run from 7476 to 7485, ending with the two useSystemCamera entries.
     */
    public static final int unknownErr_tryAgain=7476;
    public static final int unknownUser=7477;
    public static final int unlock=7478;
    public static final int updateForce=7479;
    public static final int updating=7480;
    public static final int uploadAccount=7481;
    public static final int useSystemAlbum=7482;
    public static final int useSystemAlbumTips=7483;
    public static final int useSystemCamera=7484;
    public static final int useSystemCameraTips=7485;
    /**
     * The verification_ and version_ entries fill 7486 to 7490.
     */
    public static final int verification_code=7486;
    public static final int verification_code_err=7487;
    public static final int version_update_content=7488;
    public static final int version_update_download=7489;
    public static final int version_update_title=7490;
    /**
     * vipSlogan and vipUser (7491, 7492) precede the seven vip_limit_ entries (7493 to 7499)
     * because capitals sort before '_'.
     */
    public static final int vipSlogan=7491;
    public static final int vipUser=7492;
    public static final int vip_limit_floder_title1=7493;
    public static final int vip_limit_floder_title2=7494;
    public static final int vip_limit_ocr_title1=7495;
    public static final int vip_limit_ocr_title2=7496;
    public static final int vip_limit_ocrmore_title1=7497;
    public static final int vip_limit_ocrmore_title2=7498;
    public static final int vip_limit_use=7499;
    /**
     * watermark and watermark_empty_err take 7500 and 7501.
     */
    public static final int watermark=7500;
    public static final int watermark_empty_err=7501;
    public static final int wholeSelect=7502;
    public static final int width=7503;
    public static final int wordFile=7504;
    public static final int wrongSize=7505;
    /**
     * wxPay (7506) sorts before the four wx_ entries (7507 to 7510).
     */
    public static final int wxPay=7506;
    public static final int wx_circle=7507;
    public static final int wx_friend=7508;
    public static final int wx_mini_programer_share=7509;
    public static final int wx_share=7510;
    /**
     * x_recycler_ holds five values, 7511 to 7515.
     */
    public static final int x_recycler_click_load_more=7511;
    public static final int x_recycler_data_empty=7512;
    public static final int x_recycler_load_error=7513;
    public static final int x_recycler_load_more_message=7514;
    public static final int x_recycler_more_not=7515;
    /**
     * year and zanbu close the class at 7516 and 7517.
     */
    public static final int year=7516;
    public static final int zanbu=7517;
  }

  /**
   * Holds 821 constants in three consecutive runs: 3138 to 3178, then 4099 to 4469, then 4470 to
   * 4878, the last run written in hex. The first value is one past drawable's last, 0x0c41 (3137).
   * Some names here also appear in R2.id with other values, so the qualifying class decides which
   * number a caller gets.
   */
  public static final class id_2 {
    /**
     * Thirty-two capital-led names take 3138 to 3169, and lowercase names begin at accelerate
     * (3170).
     */
    public static final int ALT = 3138;
    public static final int BOTTOM_END = 3139;
    public static final int BOTTOM_START = 3140;
    public static final int CTRL = 3141;
    public static final int ChasingDots = 3142;
    public static final int Circle = 3143;
    public static final int CommentTagView_id = 3144;
    public static final int CubeGrid = 3145;
    public static final int DoubleBounce = 3146;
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
    public static final int accelerate = 3170;
    public static final int accessibility_action_clickable_span = 3171;
    /**
     * Numbered suffixes sort as text, so _10 through _14 follow _1 and precede any _2. These seven
     * entries take 3172 to 3178, the end of the first run.
     */
    public static final int accessibility_custom_action_0 = 3172;
    public static final int accessibility_custom_action_1 = 3173;
    public static final int accessibility_custom_action_10 = 3174;
    public static final int accessibility_custom_action_11 = 3175;
    public static final int accessibility_custom_action_12 = 3176;
    public static final int accessibility_custom_action_13 = 3177;
    public static final int accessibility_custom_action_14 = 3178;
  


    

        /**
         * The second run opens here at 4099, 921 above the end of the first. Extra spaces before
         * the equals sign do not change the value.
         */
        public static final int ksad_install_tv        = 4099;
        /**
         * ksad_interstitial_ spans twenty-seven values, 4100 to 4126.
         */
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
        /**
         * ksad_js_ holds nine values, 4127 to 4135.
         */
        public static final int ksad_js_container = 4127;
        public static final int ksad_js_full_card = 4128;
        public static final int ksad_js_interact = 4129;
        public static final int ksad_js_live_card = 4130;
        public static final int ksad_js_reward_card = 4131;
        public static final int ksad_js_reward_image_card = 4132;
        public static final int ksad_js_task = 4133;
        public static final int ksad_js_tk_back_dialog = 4134;
        public static final int ksad_js_topfloor = 4135;
        /**
         * ksad_kwad_ takes 4136 to 4140, and the land and landing page entries follow at 4141 to
         * 4145.
         */
        public static final int ksad_kwad_titlebar  = 4136;
        public static final int ksad_kwad_titlebar_title  = 4137;
        public static final int ksad_kwad_web_navi_back = 4138;
        public static final int ksad_kwad_web_navi_close = 4139;
        public static final int ksad_kwad_web_title_bar = 4140;
        public static final int ksad_land_page_logo  = 4141;
        public static final int ksad_land_page_root  = 4142;
        public static final int ksad_landing_page_container = 4143;
        public static final int ksad_landing_page_root = 4144;
        public static final int ksad_landing_page_webview = 4145;
        public static final int ksad_left_slide = 4146;
        /**
         * ksad_live_ spans forty-nine values, 4147 to 4195. Many entries have a _landscape twin
         * one value higher, such as ksad_live_end_bottom_action_btn at 4152 and its landscape form
         * at 4153.
         */
        public static final int ksad_live_actionbar_btn = 4147;
        public static final int ksad_live_author_icon = 4148;
        public static final int ksad_live_bg_img  = 4149;
        public static final int ksad_live_container = 4150;
        public static final int ksad_live_end_bg_mantle = 4151;
        public static final int ksad_live_end_bottom_action_btn = 4152;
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
        /**
         * The subscribe dialog entries take 4180 to 4187, and the subscribe end entries 4188 to
         * 4194.
         */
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
        /**
         * ksad_logo_ uses 4196 to 4198.
         */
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
        /**
         * ksad_play_ covers 4215 to 4221, directly before the playabale spellings.
         */
        public static final int ksad_play_detail_top_toolbar = 4215;
        public static final int ksad_play_end_top_toolbar = 4216;
        public static final int ksad_play_end_web_card_container = 4217;
        public static final int ksad_play_right_area = 4218;
        public static final int ksad_play_right_area_bg_img = 4219;
        public static final int ksad_play_right_area_container = 4220;
        public static final int ksad_play_web_card_webView = 4221;
        /**
         * Three spellings form separate runs: ksad_playabale_ (4222 to 4232), ksad_playabel_
         * (4233, 4234) and ksad_playable_ (4235 to 4240).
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
        /**
         * The five ksad_preview_topbar_ entries take 4246 to 4250.
         */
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
        /**
         * ksad_reward_ spans 124 values, 4258 to 4381, the largest prefix run in the decimal part
         * of this class.
         */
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
        /**
         * The thirty ksad_reward_jinniu_ entries take 4280 to 4309.
         */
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
        /**
         * The twenty-three ksad_reward_order_ entries take 4330 to 4352.
         */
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
        /**
         * ksad_reward_task_ takes 4366 to 4373, and the time_close_dialog entries take 4375 to
         * 4381.
         */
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
        /**
         * Just two score entries exist here: fifth at 4392 and fourth at 4393, in text order.
         */
        public static final int ksad_score_fifth = 4392;
        public static final int ksad_score_fourth = 4393;
        public static final int ksad_second_confirm_cancle = 4394;
        public static final int ksad_second_confirm_content_view = 4395;
        public static final int ksad_second_confirm_ensure = 4396;
        public static final int ksad_second_confirm_root_view = 4397;
        /**
         * ksad_shake_ holds twelve values, 4398 to 4409, and the skip entries follow at 4410 to
         * 4414.
         */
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
        /**
         * ksad_splash_ spans thirty-nine values, 4417 to 4455.
         */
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
         * ksad_top_left takes 4469, the last decimal entry of the run; the next entry continues at
         * 4470 in hex.
         */
        public static final int ksad_top_left = 4469;
    
  

    /**
     * 0x1176 equals 4352 plus 118, which is 4470, one past ksad_top_left. From here to the end of
     * the class each entry is one above the last, written in hex. Hex and decimal literals of the
     * same number compile to the same int.
     */
    public static final int ksad_top_toolbar_close_tip=0x1176;

    public static final int ksad_total_count_down_text=0x1177;

    public static final int ksad_video_app_tail_frame=0x1178;

    public static final int ksad_video_blur_bg=0x1179;

    public static final int ksad_video_complete_app_container=0x117a;

    public static final int ksad_video_complete_app_icon=0x117b;

    public static final int ksad_video_complete_h5_container=0x117c;

    public static final int ksad_video_container=0x117d;

    public static final int ksad_video_control_button=0x117e;

    public static final int ksad_video_control_container=0x117f;

    public static final int ksad_video_control_fullscreen=0x1180;

    public static final int ksad_video_control_fullscreen_container=0x1181;

    public static final int ksad_video_control_fullscreen_title=0x1182;

    public static final int ksad_video_control_play_button=0x1183;

    public static final int ksad_video_control_play_duration=0x1184;

    public static final int ksad_video_control_play_status=0x1185;

    public static final int ksad_video_control_play_total=0x1186;

    /**
     * Numbering continues through a hex digit boundary: 0x1187 is 4487, directly after 0x1186.
     */
    public static final int ksad_video_count_down=0x1187;

    public static final int ksad_video_cover=0x1188;

    public static final int ksad_video_cover_image=0x1189;

    public static final int ksad_video_error_container=0x118a;

    public static final int ksad_video_fail_tip=0x118b;

    public static final int ksad_video_first_frame=0x118c;

    public static final int ksad_video_first_frame_container=0x118d;

    public static final int ksad_video_h5_tail_frame=0x118e;

    public static final int ksad_video_immerse_text=0x118f;

    public static final int ksad_video_immerse_text_container=0x1190;

    public static final int ksad_video_network_unavailable=0x1191;

    public static final int ksad_video_play_bar_app_landscape=0x1192;

    public static final int ksad_video_play_bar_app_portrait=0x1193;

    public static final int ksad_video_play_bar_h5=0x1194;

    public static final int ksad_video_player=0x1195;

    public static final int ksad_video_progress=0x1196;

    public static final int ksad_video_root_container=0x1197;

    public static final int ksad_video_sound_switch=0x1198;

    public static final int ksad_video_tail_frame=0x1199;

    public static final int ksad_video_tail_frame_container=0x119a;

    public static final int ksad_video_text_below=0x119b;

    public static final int ksad_video_text_below_action_bar=0x119c;

    public static final int ksad_video_text_below_action_icon=0x119d;

    public static final int ksad_video_text_below_action_icon_layout=0x119e;

    public static final int ksad_video_text_below_action_title=0x119f;

    /**
     * ksad_video_tf_logo takes 0x11a0 (4512). The thumb entries follow up to 0x11a6 (4518).
     */
    public static final int ksad_video_tf_logo=0x11a0;

    public static final int ksad_video_thumb_container=0x11a1;

    public static final int ksad_video_thumb_image=0x11a2;

    public static final int ksad_video_thumb_img=0x11a3;

    public static final int ksad_video_thumb_left=0x11a4;

    public static final int ksad_video_thumb_mid=0x11a5;

    public static final int ksad_video_thumb_right=0x11a6;

    public static final int ksad_video_webView=0x11a7;

    public static final int ksad_video_webview=0x11a8;

    /**
     * The ksad_web_ entries run from 0x11a9 to 0x11b7, which is 4521 to 4535.
     */
    public static final int ksad_web_bottom_card_webView=0x11a9;

    public static final int ksad_web_card_container=0x11aa;

    public static final int ksad_web_card_frame=0x11ab;

    public static final int ksad_web_card_webView=0x11ac;

    public static final int ksad_web_default_bottom_card_webView=0x11ad;

    public static final int ksad_web_download_container=0x11ae;

    public static final int ksad_web_download_progress=0x11af;

    public static final int ksad_web_exit_intercept_negative_btn=0x11b0;

    public static final int ksad_web_exit_intercept_positive_btn=0x11b1;

    public static final int ksad_web_reward_task_layout=0x11b2;

    public static final int ksad_web_reward_task_text=0x11b3;

    public static final int ksad_web_tip_bar=0x11b4;

    public static final int ksad_web_tip_bar_textview=0x11b5;

    public static final int ksad_web_tip_close_btn=0x11b6;

    public static final int ksad_web_video_seek_bar=0x11b7;

    /**
     * kwad_ (0x11b8, 0x11b9, or 4536 and 4537) is a separate prefix from the ksad_kwad_ entries at
     * 4136 to 4140.
     */
    public static final int kwad_actionbar_des_text=0x11b8;

    public static final int kwad_actionbar_title=0x11b9;

    public static final int labeled=0x11ba;

    public static final int largeLabel=0x11bb;

    public static final int lastPage=0x11bc;

    public static final int last_refresh_time=0x11bd;

    /**
     * This int field named layout (0x11be, or 4542) is separate from the nested class R2.layout; a
     * caller writes R2.id_2.layout for the number.
     */
    public static final int layout=0x11be;

    /**
     * layout_ spans 284 values from here, 0x11bf (4543), to layout_translation_main at 0x12da
     * (4826).
     */
    public static final int layout_adocrmult_operate=0x11bf;

    public static final int layout_adocrmult_sacnning=0x11c0;

    public static final int layout_app_root=0x11c1;

    public static final int layout_bothsidestextview=0x11c2;

    public static final int layout_camera_cardrect=0x11c3;

    public static final int layout_cameraact_camera=0x11c4;

    public static final int layout_cameraact_guide=0x11c5;

    public static final int layout_cameraact_midTips=0x11c6;

    public static final int layout_cameraact_sleep=0x11c7;

    public static final int layout_cameraact_sleep_tip=0x11c8;

    public static final int layout_cameraact_takecallback=0x11c9;

    public static final int layout_cameraact_takephoto=0x11ca;

    public static final int layout_cameratype_rect=0x11cb;

    public static final int layout_cameratype_rect_midinfo=0x11cc;

    public static final int layout_check=0x11cd;

    public static final int layout_clear_tag=0x11ce;

    public static final int layout_comment_tag=0x11cf;

    public static final int layout_container=0x11d0;

    public static final int layout_content=0x11d1;

    public static final int layout_cropact_uploadding=0x11d2;

    public static final int layout_dialog_content=0x11d3;

    public static final int layout_dialog_img=0x11d4;

    public static final int layout_documentsign_bottom=0x11d5;

    public static final int layout_dot=0x11d6;

    public static final int layout_edit=0x11d7;

    public static final int layout_et_phone=0x11d8;

    public static final int layout_floder=0x11d9;

    public static final int layout_footer=0x11da;

    public static final int layout_functionjigsaw_adjust=0x11db;

    public static final int layout_getorrenewvip_main=0x11dc;

    public static final int layout_getorrenewvip_scroll=0x11dd;

    public static final int layout_getorrenewvip_vipitem=0x11de;

    public static final int layout_handwriteimageselect_add=0x11df;

    /**
     * The layout_imgcropact_ entries take 0x11e0 to 0x11e6, which is 4576 to 4582.
     */
    public static final int layout_imgcropact_bottom_menu=0x11e0;

    public static final int layout_imgcropact_bottom_menu_ok=0x11e1;

    public static final int layout_imgcropact_bottom_menu_rotate_back=0x11e2;

    public static final int layout_imgcropact_bottom_menu_rotate_left=0x11e3;

    public static final int layout_imgcropact_bottom_menu_rotate_right=0x11e4;

    public static final int layout_imgcropact_bottom_menu_selectType=0x11e5;

    public static final int layout_imgcropact_main=0x11e6;

    public static final int layout_imgdaobrowese=0x11e7;

    public static final int layout_imgdaobrowese_detail=0x11e8;

    public static final int layout_imgdaobrowese_operate=0x11e9;

    /**
     * The layout_imgfliterfrag_ entries take 0x11ea to 0x11ef, which is 4586 to 4591.
     */
    public static final int layout_imgfliterfrag_bottom_menu=0x11ea;

    public static final int layout_imgfliterfrag_bottom_menu_ok=0x11eb;

    public static final int layout_imgfliterfrag_bottom_menu_orc=0x11ec;

    public static final int layout_imgfliterfrag_bottom_menu_rotate_left=0x11ed;

    public static final int layout_imgfliterfrag_bottom_menu_rotate_right=0x11ee;

    public static final int layout_imgfliterfrag_main=0x11ef;

    public static final int layout_imgoperateact_fragcontainer=0x11f0;

    /**
     * layout_imgpreact_ holds seventeen values, 0x11f1 to 0x1201, which is 4593 to 4609.
     */
    public static final int layout_imgpreact_bottom_adjust=0x11f1;

    public static final int layout_imgpreact_bottom_delmenu=0x11f2;

    public static final int layout_imgpreact_bottom_menu=0x11f3;

    public static final int layout_imgpreact_bottom_menu_crop=0x11f4;

    public static final int layout_imgpreact_bottom_menu_del=0x11f5;

    public static final int layout_imgpreact_bottom_menu_more=0x11f6;

    public static final int layout_imgpreact_bottom_menu_ok=0x11f7;

    public static final int layout_imgpreact_bottom_menu_orc=0x11f8;

    public static final int layout_imgpreact_bottom_menu_rotateLeft=0x11f9;

    public static final int layout_imgpreact_bottom_menu_rotateRight=0x11fa;

    public static final int layout_imgpreact_bottom_menu_selectType=0x11fb;

    public static final int layout_imgpreact_bottom_menu_share=0x11fc;

    public static final int layout_imgpreact_bottom_menu_signature=0x11fd;

    public static final int layout_imgpreact_delMask=0x11fe;

    public static final int layout_imgpreact_delMask_bottom=0x11ff;

    /**
     * 0x1200 (4608) directly follows 0x11ff (4607). The carry into the third hex digit does not
     * break the run.
     */
    public static final int layout_imgpreact_main=0x1200;

    public static final int layout_imgpreact_mask=0x1201;

    /**
     * layout_imgpreedit_ takes 0x1202 to 0x1205, and layout_imgpremore_ takes 0x1206 to 0x1209.
     */
    public static final int layout_imgpreedit_pizhu=0x1202;

    public static final int layout_imgpreedit_sign=0x1203;

    public static final int layout_imgpreedit_tumo=0x1204;

    public static final int layout_imgpreedit_watermark=0x1205;

    public static final int layout_imgpremore_pdfview=0x1206;

    public static final int layout_imgpremore_print=0x1207;

    public static final int layout_imgpremore_remake=0x1208;

    public static final int layout_imgpremore_save=0x1209;

    public static final int layout_include_top=0x120a;

    public static final int layout_item_adapter_bg=0x120b;

    public static final int layout_item_dry_floder=0x120c;

    public static final int layout_item_mydocument_content=0x120d;

    public static final int layout_item_mydocument_empty=0x120e;

    public static final int layout_item_pdfmaker_root=0x120f;

    public static final int layout_item_share=0x1210;

    public static final int layout_item_sort_lock=0x1211;

    public static final int layout_item_sort_rootview=0x1212;

    public static final int layout_item_tag=0x1213;

    public static final int layout_items=0x1214;

    /**
     * The jigsaw result entries take 0x1215 to 0x1218. layout_jigsawresultcanmoveAct_container is
     * 0x1218 (4632) here, but 10310 in R2.id.
     */
    public static final int layout_jigsawresultAct_adjust=0x1215;

    public static final int layout_jigsawresultcanmoveAct_adjust=0x1216;

    public static final int layout_jigsawresultcanmoveAct_bottom=0x1217;

    public static final int layout_jigsawresultcanmoveAct_container=0x1218;

    public static final int layout_leftbtn=0x1219;

    public static final int layout_leftdrawermenuitem_select=0x121a;

    public static final int layout_listheader_floders=0x121b;

    public static final int layout_loading=0x121c;

    public static final int layout_login_qq=0x121d;

    public static final int layout_login_wx=0x121e;

    public static final int layout_longimgedit_adjust=0x121f;

    public static final int layout_main=0x1220;

    public static final int layout_main_item=0x1221;

    public static final int layout_main_item_rootview=0x1222;

    public static final int layout_main_lock=0x1223;

    public static final int layout_main_select=0x1224;

    public static final int layout_mainact_item_floder=0x1225;

    public static final int layout_mainact_item_floder_edit=0x1226;

    public static final int layout_mainact_item_floder_root=0x1227;

    /**
     * These five bottom-menu names are 0x1228 to 0x122c (4648 to 4652) here and 10313 to 10317 in
     * R2.id, 5665 apart. The gap is not shared by other duplicated names.
     */
    public static final int layout_mainact_select_bottomMenu_copymove=0x1228;

    public static final int layout_mainact_select_bottomMenu_del=0x1229;

    public static final int layout_mainact_select_bottomMenu_merge=0x122a;

    public static final int layout_mainact_select_bottomMenu_more=0x122b;

    public static final int layout_mainact_select_bottomMenu_rename=0x122c;

    public static final int layout_midselect_container=0x122d;

    /**
     * layout_more_ spans twenty-one values, 0x122e to 0x1242, which is 4654 to 4674.
     */
    public static final int layout_more=0x122e;

    public static final int layout_more_album=0x122f;

    public static final int layout_more_copy=0x1230;

    public static final int layout_more_del=0x1231;

    public static final int layout_more_email=0x1232;

    public static final int layout_more_fromablum=0x1233;

    public static final int layout_more_help=0x1234;

    public static final int layout_more_jigsaw=0x1235;

    public static final int layout_more_kefu=0x1236;

    public static final int layout_more_ocr=0x1237;

    public static final int layout_more_pdfView=0x1238;

    public static final int layout_more_printer=0x1239;

    public static final int layout_more_save=0x123a;

    public static final int layout_more_saveToAlbum=0x123b;

    public static final int layout_more_select=0x123c;

    public static final int layout_more_setting=0x123d;

    public static final int layout_more_share=0x123e;

    public static final int layout_more_signin=0x123f;

    public static final int layout_more_sort=0x1240;

    public static final int layout_more_tag=0x1241;

    public static final int layout_more_takephoto=0x1242;

    public static final int layout_msg_empty=0x1243;

    /**
     * layout_multimgcrop_ takes 0x1244 to 0x1249, and layout_multimgedit_ follows with seventeen
     * values, 0x124a to 0x125a.
     */
    public static final int layout_multimgcrop_bottom_menu=0x1244;

    public static final int layout_multimgcrop_bottom_menu_ok=0x1245;

    public static final int layout_multimgcrop_bottom_menu_rotate_left=0x1246;

    public static final int layout_multimgcrop_bottom_menu_rotate_right=0x1247;

    public static final int layout_multimgcrop_bottom_menu_selectType=0x1248;

    public static final int layout_multimgcrop_main=0x1249;

    public static final int layout_multimgedit_bottom_adjust=0x124a;

    public static final int layout_multimgedit_bottom_adjust_isCard=0x124b;

    public static final int layout_multimgedit_bottom_menu_del=0x124c;

    public static final int layout_multimgedit_bottom_menu_edit_isCard=0x124d;

    public static final int layout_multimgedit_bottom_menu_finish_isCard=0x124e;

    public static final int layout_multimgedit_bottom_menu_ok=0x124f;

    public static final int layout_multimgedit_bottom_menu_ok_isCard=0x1250;

    public static final int layout_multimgedit_bottom_menu_rotateLeft=0x1251;

    public static final int layout_multimgedit_bottom_menu_rotateRight=0x1252;

    public static final int layout_multimgedit_bottom_menu_selectType=0x1253;

    public static final int layout_multimgedit_bottom_menu_selectType_isCard=0x1254;

    public static final int layout_multimgedit_bottom_menu_toAdjust=0x1255;

    public static final int layout_multimgedit_bottom_toAdjust=0x1256;

    public static final int layout_multimgedit_bottom_toAdjust_isCard=0x1257;

    public static final int layout_multimgedit_delMask=0x1258;

    public static final int layout_multimgedit_delMask_bottom=0x1259;

    public static final int layout_multimgedit_main=0x125a;

    public static final int layout_normal=0x125b;

    /**
     * The OCR-related layout_ entries run from 0x125c to 0x1269, which is 4700 to 4713.
     */
    public static final int layout_ocr_result=0x125c;

    public static final int layout_ocr_splash=0x125d;

    public static final int layout_ocr_splash_ad=0x125e;

    public static final int layout_ocr_splash_sacnning=0x125f;

    public static final int layout_ocr_splash_scanning=0x1260;

    public static final int layout_ocr_splash_uploadding=0x1261;

    public static final int layout_ocrcardact_rowFG=0x1262;

    public static final int layout_ocrimg_result=0x1263;

    public static final int layout_ocrpopu_mask_orc=0x1264;

    public static final int layout_ocrpopu_sacnning=0x1265;

    public static final int layout_ocrpopu_scanning=0x1266;

    public static final int layout_ocrpopu_uploadding=0x1267;

    public static final int layout_ocrresult_main=0x1268;

    public static final int layout_ocryouturesult=0x1269;

    public static final int layout_op_sub=0x126a;

    public static final int layout_operateitemview=0x126b;

    public static final int layout_pdfpre_bottom_menu=0x126c;

    public static final int layout_pdfsize=0x126d;

    public static final int layout_picsize_dot=0x126e;

    /**
     * layout_popu_ holds twenty-five values, 0x126f to 0x1287, which is 4719 to 4743.
     */
    public static final int layout_popu_activity=0x126f;

    public static final int layout_popu_activity_cancle=0x1270;

    public static final int layout_popu_activity_container=0x1271;

    public static final int layout_popu_activity_mask=0x1272;

    public static final int layout_popu_activity_operate=0x1273;

    public static final int layout_popu_activity_title=0x1274;

    public static final int layout_popu_documentpwd_cancle=0x1275;

    public static final int layout_popu_documentpwd_fingerprint=0x1276;

    public static final int layout_popu_documentpwd_input=0x1277;

    public static final int layout_popu_documentpwd_input_container=0x1278;

    public static final int layout_popu_documentpwd_mask=0x1279;

    public static final int layout_popu_documentpwd_operate=0x127a;

    public static final int layout_popu_documentpwd_text=0x127b;

    public static final int layout_popu_documentpwd_title=0x127c;

    public static final int layout_popu_radiogroup_mask=0x127d;

    public static final int layout_popu_radiogroup_operate=0x127e;

    public static final int layout_popu_radiogroup_tips=0x127f;

    public static final int layout_popu_radiogroup_title=0x1280;

    public static final int layout_popu_saveOrMove=0x1281;

    public static final int layout_popu_saveOrMove_cancle=0x1282;

    public static final int layout_popu_saveOrMove_container=0x1283;

    public static final int layout_popu_saveOrMove_mask=0x1284;

    public static final int layout_popu_saveOrMove_move=0x1285;

    public static final int layout_popu_saveOrMove_operate=0x1286;

    public static final int layout_popu_saveOrMove_title=0x1287;

    /**
     * layout_popupprojfloat takes 0x1288 to 0x128b, and the project entries follow at 0x128c to
     * 0x1295.
     */
    public static final int layout_popupprojfloat=0x1288;

    public static final int layout_popupprojfloat_del=0x1289;

    public static final int layout_popupprojfloat_rename=0x128a;

    public static final int layout_popupprojfloat_tag=0x128b;

    public static final int layout_project=0x128c;

    public static final int layout_project_bottom=0x128d;

    public static final int layout_project_detail=0x128e;

    public static final int layout_project_operate=0x128f;

    public static final int layout_projectact_main=0x1290;

    public static final int layout_projectact_top_select=0x1291;

    public static final int layout_projectmore_jigsaw=0x1292;

    public static final int layout_projectmore_pdfview=0x1293;

    public static final int layout_projectmore_print=0x1294;

    public static final int layout_projectmore_save=0x1295;

    /**
     * The puzzle entries run from 0x1296 to 0x12a5. layout_puzzlepage_container at 0x12a5 (4773)
     * differs from R2.id's 10319.
     */
    public static final int layout_puzzleact_bottom_adjust=0x1296;

    public static final int layout_puzzleact_bottom_item_del=0x1297;

    public static final int layout_puzzleact_bottom_item_nextShoot=0x1298;

    public static final int layout_puzzleact_bottom_item_retake=0x1299;

    public static final int layout_puzzleact_bottom_item_rotate=0x129a;

    public static final int layout_puzzleact_bottom_item_selecttype=0x129b;

    public static final int layout_puzzleact_main=0x129c;

    public static final int layout_puzzleimgact_bottom_adjust=0x129d;

    public static final int layout_puzzleimgact_bottom_item_back=0x129e;

    public static final int layout_puzzleimgact_bottom_item_del=0x129f;

    public static final int layout_puzzleimgact_bottom_item_ok=0x12a0;

    public static final int layout_puzzleimgact_bottom_item_rotate=0x12a1;

    public static final int layout_puzzleimgact_bottom_item_selecttype=0x12a2;

    public static final int layout_puzzleimgact_main=0x12a3;

    public static final int layout_puzzlepage_bottom=0x12a4;

    public static final int layout_puzzlepage_container=0x12a5;

    public static final int layout_recentocr=0x12a6;

    public static final int layout_recentocr_rootview=0x12a7;

    public static final int layout_recycler=0x12a8;

    public static final int layout_recycler_rootview=0x12a9;

    public static final int layout_recycler_select=0x12aa;

    public static final int layout_root=0x12ab;

    /**
     * The three layout_search_ entries are 0x12ac to 0x12ae (4780 to 4782) here and 10320 to 10322
     * in R2.id. That is a 5540 gap, unlike the 5665 of the bottom-menu names, so no single offset
     * maps one class to the other.
     */
    public static final int layout_search_historyclear=0x12ac;

    public static final int layout_search_historytitle=0x12ad;

    public static final int layout_search_tagtitle=0x12ae;

    public static final int layout_seekbar=0x12af;

    public static final int layout_selectfloderact_back=0x12b0;

    public static final int layout_selectfloderact_empty=0x12b1;

    public static final int layout_selectfloderact_newFloder=0x12b2;

    public static final int layout_selectfloderact_toptitle=0x12b3;

    public static final int layout_selectimg_detail=0x12b4;

    public static final int layout_selectimg_operate=0x12b5;

    public static final int layout_selectimgproj_expand=0x12b6;

    public static final int layout_selectimgproj_lock=0x12b7;

    public static final int layout_selectimgprojact_back=0x12b8;

    public static final int layout_selectimgprojact_newFloder=0x12b9;

    public static final int layout_selectimgprojact_toptitle=0x12ba;

    /**
     * The five layout_setting_ entries take 0x12bb to 0x12bf.
     */
    public static final int layout_setting_cut=0x12bb;

    public static final int layout_setting_filter=0x12bc;

    public static final int layout_setting_flash=0x12bd;

    public static final int layout_setting_grid=0x12be;

    public static final int layout_setting_level=0x12bf;

    /**
     * layout_share_preview_ holds ten values, 0x12c0 to 0x12c9.
     */
    public static final int layout_share_preview_adjust=0x12c0;

    public static final int layout_share_preview_edit=0x12c1;

    public static final int layout_share_preview_menu=0x12c2;

    public static final int layout_share_preview_operate=0x12c3;

    public static final int layout_share_preview_print=0x12c4;

    public static final int layout_share_preview_save=0x12c5;

    public static final int layout_share_preview_share=0x12c6;

    public static final int layout_share_preview_share_wxmini=0x12c7;

    public static final int layout_share_preview_sort=0x12c8;

    public static final int layout_share_preview_watermark=0x12c9;

    public static final int layout_sharepopu_mask=0x12ca;

    /**
     * layout_signactivity_ takes 0x12cb to 0x12cf, and layout_signatureact_ takes 0x12d0 to
     * 0x12d5.
     */
    public static final int layout_signactivity_colorBlack=0x12cb;

    public static final int layout_signactivity_colorBlue=0x12cc;

    public static final int layout_signactivity_colorRed=0x12cd;

    public static final int layout_signactivity_hand=0x12ce;

    public static final int layout_signactivity_text=0x12cf;

    public static final int layout_signatureact_add=0x12d0;

    public static final int layout_signatureact_bottom=0x12d1;

    public static final int layout_signatureact_handwrite=0x12d2;

    public static final int layout_signatureact_img=0x12d3;

    public static final int layout_signatureact_main=0x12d4;

    public static final int layout_signatureact_seekbar=0x12d5;

    public static final int layout_stickerContainer=0x12d6;

    public static final int layout_tag=0x12d7;

    public static final int layout_titleedit_title=0x12d8;

    public static final int layout_toptitle_text_top=0x12d9;

    public static final int layout_translation_main=0x12da;

    /**
     * After layout_ ends at 0x12da, the short names from left onward continue at 0x12db (4827).
     */
    public static final int left=0x12db;

    public static final int leftText=0x12dc;

    public static final int line=0x12dd;

    public static final int line1=0x12de;

    public static final int line3=0x12df;

    public static final int lineHeight=0x12e0;

    public static final int line_cut_dry=0x12e1;

    public static final int line_view=0x12e2;

    public static final int linear=0x12e3;

    public static final int link=0x12e4;

    /**
     * listEmptyView is 0x12e5 (4837) here but 10323 in R2.id.
     */
    public static final int listEmptyView=0x12e5;

    public static final int listMode=0x12e6;

    public static final int listView=0x12e7;

    public static final int list_item=0x12e8;

    /**
     * listview_header_ holds four values, 0x12e9 to 0x12ec.
     */
    public static final int listview_header_arrow=0x12e9;

    public static final int listview_header_content=0x12ea;

    public static final int listview_header_progressbar=0x12eb;

    public static final int listview_header_text=0x12ec;

    public static final int live_progress_cancel=0x12ed;

    /**
     * ll takes 0x12ee (4846), and the ll_ names run from 0x12ef to 0x130e, the end of the class.
     */
    public static final int ll=0x12ee;

    public static final int ll_action_bar_container=0x12ef;

    public static final int ll_alipay=0x12f0;

    public static final int ll_bottom=0x12f1;

    /**
     * The seven ll_bottomshare_ entries take 0x12f2 to 0x12f8.
     */
    public static final int ll_bottomshare_computer=0x12f2;

    public static final int ll_bottomshare_download=0x12f3;

    public static final int ll_bottomshare_email=0x12f4;

    public static final int ll_bottomshare_more=0x12f5;

    public static final int ll_bottomshare_qq=0x12f6;

    public static final int ll_bottomshare_watermark=0x12f7;

    public static final int ll_bottomshare_wx=0x12f8;

    public static final int ll_btnContainer=0x12f9;

    public static final int ll_btns=0x12fa;

    public static final int ll_buy1=0x12fb;

    public static final int ll_buy2=0x12fc;

    public static final int ll_cardtype=0x12fd;

    public static final int ll_color_container=0x12fe;

    public static final int ll_dir=0x12ff;

    public static final int ll_download=0x1300;

    public static final int ll_errView=0x1301;

    public static final int ll_file_type=0x1302;

    public static final int ll_font_size=0x1303;

    public static final int ll_fragment_preview_title=0x1304;

    public static final int ll_fragment_previewpdf_title=0x1305;

    public static final int ll_functiondetail_bg=0x1306;

    public static final int ll_functiondetail_deskbg=0x1307;

    /**
     * ll_functionjigsaw_container is 0x1308 (4872) here but 10324 in R2.id.
     */
    public static final int ll_functionjigsaw_container=0x1308;

    /**
     * ll_h1 to ll_h6 take 0x1309 to 0x130e. The last, 0x130e (4864 plus 14, or 4878), is the top
     * of this class.
     */
    public static final int ll_h1=0x1309;

    public static final int ll_h2=0x130a;

    public static final int ll_h3=0x130b;

    public static final int ll_h4=0x130c;

    public static final int ll_h5=0x130d;

    public static final int ll_h6=0x130e;
  }


  /**
   * Holds twenty-three constants, 6025 to 6047. The next number, 6048, is the first layout value.
   */
  public static final class integer {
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
    /**
     * The ten mtrl_ entries take 6036 to 6045, between min_screen_width_bucket and
     * show_password_duration.
     */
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


	  /**
	   * Holds seventy-seven constants written in hex, 0x0bf5 to 0x0c41, or 3061 to 3137, ending
	   * one below id_2's first value. A leading zero is harmless in a hex literal, but a decimal
	   * literal with a leading zero would be read as octal.
	   */
	  public static final class drawable {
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
		 * 0x0c00 (3072) follows 0x0bff (3071) without a break.
		 */
		public static final int tooltip_frame_dark=0x0c00;
		public static final int tooltip_frame_light=0x0c01;
		public static final int transpant_bg=0x0c02;
		/**
		 * tt_ takes 0x0c03 to 0x0c0b, and ttdownloader_ takes 0x0c0c to 0x0c16.
		 */
		public static final int tt_appdownloader_action_bg=0x0c03;
		public static final int tt_appdownloader_action_new_bg=0x0c04;
		public static final int tt_appdownloader_ad_detail_download_progress=0x0c05;
		public static final int tt_appdownloader_detail_download_success_bg=0x0c06;
		public static final int tt_appdownloader_download_progress_bar_horizontal=0x0c07;
		public static final int tt_appdownloader_download_progress_bar_horizontal_new=0x0c08;
		public static final int tt_appdownloader_download_progress_bar_horizontal_night=0x0c09;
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
		/**
		 * Thirty entries sharing one prefix run from 0x0c17 to 0x0c34, which is 3095 to 3124.
		 */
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
		public static final int umeng_union_close=0x0c2e;
		public static final int umeng_union_close2=0x0c2f;
		public static final int umeng_union_mark=0x0c30;
		public static final int umeng_union_mark2=0x0c31;
		public static final int umeng_union_mark3=0x0c32;
		public static final int umeng_union_sound_off=0x0c33;
		public static final int umeng_union_sound_on=0x0c34;
		/**
		 * user_proto_checkbox takes 0x0c35. The ten vip entries follow at 0x0c36 to 0x0c3f.
		 */
		public static final int user_proto_checkbox=0x0c35;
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
		public static final int web_progress=0x0c41;
  }

	  /**
	   * Holds two runs: 292 hex values from 0x070f to 0x0832 (1807 to 2098), then sixteen decimal
	   * values from 2449 to 2464. The first run starts one past color's last value, 1806.
	   */
	  public static final class dimen {
		/**
		 * abc_ spans eighty-one values, 0x070f to 0x075f, which is 1807 to 1887.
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
		 * Single names continue from 0x0760 (1888) up to the design_ run.
		 */
		public static final int action_bar_size=0x0760;
		public static final int activity_horizontal_margin=0x0761;
		public static final int activity_vertical_margin=0x0762;
		public static final int appcompat_dialog_background_inset=0x0763;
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
		/**
		 * design_ holds forty-six values, 0x0776 to 0x07a3, which is 1910 to 1955.
		 */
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
		/**
		 * The four jigsaw_ entries take 0x07b8 to 0x07bb.
		 */
		public static final int jigsaw_bordermaigin=0x07b8;
		public static final int jigsaw_bordermaigin_hosecard=0x07b9;
		public static final int jigsaw_page_size_height=0x07ba;
		public static final int jigsaw_page_size_width=0x07bb;
		/**
		 * ksad_ spans 119 values from here, 0x07bc (1980), to the end of the hex run at 0x0832
		 * (2098).
		 */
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
		 * 0x0832 (2048 plus 50, or 2098) ends the hex run. The decimal entries that follow resume
		 * at 2449.
		 */
		public static final int ksad_reward_jinniu_logo_margin_bottom=0x0832;
	
    

        /**
         * The decimal run starts at 2449, 351 above 2098, and rises by one per entry to 2464.
         */
        public static final int text_medium = 2449;
        public static final int text_micro = 2450;
        public static final int text_small = 2451;
        public static final int text_super = 2452;
        public static final int textandiconmargin = 2453;
        public static final int titleHeight = 2454;
        public static final int toolbarHeight = 2455;
        /**
         * The eight tooltip_ entries take 2456 to 2463. topbarHeight then closes the class at
         * 2464.
         */
        public static final int tooltip_corner_radius = 2456;
        public static final int tooltip_horizontal_padding = 2457;
        public static final int tooltip_margin = 2458;
        public static final int tooltip_precise_anchor_extra_offset = 2459;
        public static final int tooltip_precise_anchor_threshold = 2460;
        public static final int tooltip_vertical_padding = 2461;
        public static final int tooltip_y_offset_non_touch = 2462;
        public static final int tooltip_y_offset_touch = 2463;
        public static final int topbarHeight = 2464;
  }



  /**
   * Holds 413 constants, 1394 to 1806, one apart. The run continues bool, which ends at 1393, and
   * dimen picks up at 1807.
   */
  public static final class color {
        /**
         * Capital-led names come first, so these two take 1394 and 1395 before any abc_ entry.
         */
        public static final int BlackAaa = 1394;
        public static final int CADADADe0 = 1395;
        /**
         * abc_ holds twenty-five values, 1396 to 1420.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1396;
        public static final int abc_background_cache_hint_selector_material_light = 1397;
        public static final int abc_btn_colored_borderless_text_material = 1398;
        public static final int abc_btn_colored_text_material = 1399;
        public static final int abc_color_highlight_material = 1400;
        public static final int abc_hint_foreground_material_dark = 1401;
        public static final int abc_hint_foreground_material_light = 1402;
        public static final int abc_input_method_navigation_guard = 1403;
        public static final int abc_primary_text_disable_only_material_dark = 1404;
        public static final int abc_primary_text_disable_only_material_light = 1405;
        public static final int abc_primary_text_material_dark = 1406;
        public static final int abc_primary_text_material_light = 1407;
        public static final int abc_search_url_text = 1408;
        public static final int abc_search_url_text_normal = 1409;
        public static final int abc_search_url_text_pressed = 1410;
        public static final int abc_search_url_text_selected = 1411;
        public static final int abc_secondary_text_material_dark = 1412;
        public static final int abc_secondary_text_material_light = 1413;
        public static final int abc_tint_btn_checkable = 1414;
        public static final int abc_tint_default = 1415;
        public static final int abc_tint_edittext = 1416;
        public static final int abc_tint_seek_thumb = 1417;
        public static final int abc_tint_spinner = 1418;
        public static final int abc_tint_switch_thumb = 1419;
        public static final int abc_tint_switch_track = 1420;
        public static final int accent_material_dark = 1421;
        public static final int accent_material_light = 1422;
        public static final int activityTopColor = 1423;
        public static final int androidx_core_ripple_material_light = 1424;
        public static final int androidx_core_secondary_text_default_material_light = 1425;
        /**
         * The eleven app_ entries take 1426 to 1436.
         */
        public static final int app_cardocr = 1426;
        public static final int app_excel = 1427;
        public static final int app_highocr = 1428;
        public static final int app_img2long = 1429;
        public static final int app_login_uer_proto = 1430;
        public static final int app_pdf = 1431;
        public static final int app_scan = 1432;
        public static final int app_sign = 1433;
        public static final int app_textocr = 1434;
        public static final int app_translate = 1435;
        public static final int app_typeset = 1436;
        public static final int backgroundBlack33Color = 1437;
        public static final int backgroundBlackColor = 1438;
        public static final int backgroundGrayColor = 1439;
        public static final int background_floating_material_dark = 1440;
        public static final int background_floating_material_light = 1441;
        public static final int background_light_dark = 1442;
        public static final int background_material_dark = 1443;
        public static final int background_material_light = 1444;
        public static final int background_w = 1445;
        public static final int black = 1446;
        public static final int blue = 1447;
        public static final int bottomMenuGrayColor = 1448;
        public static final int bright_foreground_disabled_material_dark = 1449;
        public static final int bright_foreground_disabled_material_light = 1450;
        public static final int bright_foreground_inverse_material_dark = 1451;
        public static final int bright_foreground_inverse_material_light = 1452;
        public static final int bright_foreground_material_dark = 1453;
        public static final int bright_foreground_material_light = 1454;
        public static final int bule_color = 1455;
        public static final int button_material_dark = 1456;
        public static final int button_material_light = 1457;
        public static final int cameraBg = 1458;
        public static final int cancleColor = 1459;
        public static final int card_title_color = 1460;
        public static final int cardview_dark_background = 1461;
        public static final int cardview_light_background = 1462;
        public static final int cardview_shadow_end_color = 1463;
        public static final int cardview_shadow_start_color = 1464;
        public static final int checkbox_themeable_attribute_color = 1465;
        /**
         * colorAccent (1467), colorControlActivated (1468) and colorPrimary (1469) share names
         * with attr entries at 436, 439 and 449. They are separate constants.
         */
        public static final int color1 = 1466;
        public static final int colorAccent = 1467;
        public static final int colorControlActivated = 1468;
        public static final int colorPrimary = 1469;
        public static final int colorPrimaryDark = 1470;
        public static final int colorSplashBackground = 1471;
        public static final int colorToolbarText = 1472;
        public static final int colorTransparent = 1473;
        public static final int colorTransparent_15 = 1474;
        public static final int color_929292 = 1475;
        public static final int color_999999 = 1476;
        public static final int color_e6e6e6 = 1477;
        public static final int color_excel_tv_selector = 1478;
        public static final int comm_bg_grey = 1479;
        public static final int comm_bg_grey_color = 1480;
        public static final int common_line_color = 1481;
        public static final int cropLineColor = 1482;
        public static final int defaultDivisionLine = 1483;
        public static final int defaultHintText = 1484;
        public static final int defaultLinkText = 1485;
        public static final int defaultMainText = 1486;
        public static final int descIconColor = 1487;
        /**
         * design_ spans thirty-eight values, 1488 to 1525.
         */
        public static final int design_bottom_navigation_shadow_color = 1488;
        public static final int design_box_stroke_color = 1489;
        public static final int design_dark_default_color_background = 1490;
        public static final int design_dark_default_color_error = 1491;
        public static final int design_dark_default_color_on_background = 1492;
        public static final int design_dark_default_color_on_error = 1493;
        public static final int design_dark_default_color_on_primary = 1494;
        public static final int design_dark_default_color_on_secondary = 1495;
        public static final int design_dark_default_color_on_surface = 1496;
        public static final int design_dark_default_color_primary = 1497;
        public static final int design_dark_default_color_primary_dark = 1498;
        public static final int design_dark_default_color_primary_variant = 1499;
        public static final int design_dark_default_color_secondary = 1500;
        public static final int design_dark_default_color_secondary_variant = 1501;
        public static final int design_dark_default_color_surface = 1502;
        public static final int design_default_color_background = 1503;
        public static final int design_default_color_error = 1504;
        public static final int design_default_color_on_background = 1505;
        public static final int design_default_color_on_error = 1506;
        public static final int design_default_color_on_primary = 1507;
        public static final int design_default_color_on_secondary = 1508;
        public static final int design_default_color_on_surface = 1509;
        public static final int design_default_color_primary = 1510;
        public static final int design_default_color_primary_dark = 1511;
        public static final int design_default_color_primary_variant = 1512;
        public static final int design_default_color_secondary = 1513;
        public static final int design_default_color_secondary_variant = 1514;
        public static final int design_default_color_surface = 1515;
        public static final int design_error = 1516;
        public static final int design_fab_shadow_end_color = 1517;
        public static final int design_fab_shadow_mid_color = 1518;
        public static final int design_fab_shadow_start_color = 1519;
        public static final int design_fab_stroke_end_inner_color = 1520;
        public static final int design_fab_stroke_end_outer_color = 1521;
        public static final int design_fab_stroke_top_inner_color = 1522;
        public static final int design_fab_stroke_top_outer_color = 1523;
        public static final int design_icon_tint = 1524;
        public static final int design_snackbar_background_color = 1525;
        public static final int dialog_btn_color = 1526;
        public static final int dialog_tip_bg = 1527;
        public static final int dialog_tip_progress = 1528;
        public static final int dialog_title_color = 1529;
        public static final int dim_foreground_disabled_material_dark = 1530;
        public static final int dim_foreground_disabled_material_light = 1531;
        public static final int dim_foreground_material_dark = 1532;
        public static final int dim_foreground_material_light = 1533;
        public static final int ec_store_window_background = 1534;
        public static final int error_color_material = 1535;
        public static final int error_color_material_dark = 1536;
        public static final int error_color_material_light = 1537;
        public static final int file_title_color = 1538;
        public static final int foreground_material_dark = 1539;
        public static final int foreground_material_light = 1540;
        public static final int gray_100 = 1541;
        public static final int green = 1542;
        public static final int high_light_color = 1543;
        public static final int highlighted_text_material_dark = 1544;
        public static final int highlighted_text_material_light = 1545;
        public static final int hint_foreground_material_dark = 1546;
        public static final int hint_foreground_material_light = 1547;
        public static final int ic_back_press = 1548;
        /**
         * The ten image_color_ entries take 1549 to 1558.
         */
        public static final int image_color_accent = 1549;
        public static final int image_color_black = 1550;
        public static final int image_color_blue = 1551;
        public static final int image_color_cyan = 1552;
        public static final int image_color_line = 1553;
        public static final int image_color_primary = 1554;
        public static final int image_color_red = 1555;
        public static final int image_color_text = 1556;
        public static final int image_color_white = 1557;
        public static final int image_color_yellow = 1558;
        public static final int indexBottomMenuNormal = 1559;
        public static final int indexBottomMenuSelect = 1560;
        /**
         * ip_ holds eight values, 1561 to 1568.
         */
        public static final int ip_camera_pre = 1561;
        public static final int ip_color_accent = 1562;
        public static final int ip_color_press = 1563;
        public static final int ip_color_primary = 1564;
        public static final int ip_color_primary_dark = 1565;
        public static final int ip_color_primary_trans = 1566;
        public static final int ip_text_primary_inverted = 1567;
        public static final int ip_text_secondary_inverted = 1568;
        /**
         * ksad_ spans thirty-four values, 1569 to 1602.
         */
        public static final int ksad_88_white = 1569;
        public static final int ksad_99_black = 1570;
        public static final int ksad_99_white = 1571;
        public static final int ksad_black_6c = 1572;
        public static final int ksad_black_alpha100 = 1573;
        public static final int ksad_black_alpha20 = 1574;
        public static final int ksad_black_alpha35 = 1575;
        public static final int ksad_black_alpha50 = 1576;
        public static final int ksad_default_dialog_bg_color = 1577;
        public static final int ksad_default_privacy_link_color = 1578;
        public static final int ksad_default_shake_btn_bg_color = 1579;
        public static final int ksad_gray_9c = 1580;
        public static final int ksad_jinniu_end_origin_color = 1581;
        public static final int ksad_no_title_common_dialog_negativebtn_color = 1582;
        public static final int ksad_no_title_common_dialog_positivebtn_color = 1583;
        public static final int ksad_play_again_horizontal_bg = 1584;
        public static final int ksad_play_again_horizontal_bg_light = 1585;
        public static final int ksad_playable_pre_tips_icon_bg = 1586;
        public static final int ksad_reward_main_color = 1587;
        public static final int ksad_reward_original_price = 1588;
        public static final int ksad_reward_undone_color = 1589;
        public static final int ksad_secondary_btn_color = 1590;
        public static final int ksad_shake_icon_bg_start_color = 1591;
        public static final int ksad_splash_endcard_appdesc_color = 1592;
        public static final int ksad_splash_endcard_appversion_color = 1593;
        public static final int ksad_splash_endcard_bg_color = 1594;
        public static final int ksad_splash_endcard_developer_color = 1595;
        public static final int ksad_splash_endcard_name_color = 1596;
        public static final int ksad_splash_endcard_ompliance_color = 1597;
        public static final int ksad_splash_endcard_title_color = 1598;
        public static final int ksad_text_black_222 = 1599;
        public static final int ksad_translucent = 1600;
        public static final int ksad_white = 1601;
        public static final int ksad_white_alpha_20 = 1602;
        public static final int light_blue_500 = 1603;
        public static final int lineGrayColor = 1604;
        public static final int lineGrayColor99 = 1605;
        public static final int line_color = 1606;
        public static final int line_color2 = 1607;
        public static final int line_dialog_color = 1608;
        public static final int login_tip_color = 1609;
        public static final int login_tip_grey = 1610;
        public static final int login_title_black = 1611;
        /**
         * material_ holds twenty-eight values, 1612 to 1639.
         */
        public static final int material_blue_grey_800 = 1612;
        public static final int material_blue_grey_900 = 1613;
        public static final int material_blue_grey_950 = 1614;
        public static final int material_deep_teal_200 = 1615;
        public static final int material_deep_teal_500 = 1616;
        public static final int material_grey_100 = 1617;
        public static final int material_grey_300 = 1618;
        public static final int material_grey_50 = 1619;
        public static final int material_grey_600 = 1620;
        public static final int material_grey_800 = 1621;
        public static final int material_grey_850 = 1622;
        public static final int material_grey_900 = 1623;
        public static final int material_on_background_disabled = 1624;
        public static final int material_on_background_emphasis_high_type = 1625;
        public static final int material_on_background_emphasis_medium = 1626;
        public static final int material_on_primary_disabled = 1627;
        public static final int material_on_primary_emphasis_high_type = 1628;
        public static final int material_on_primary_emphasis_medium = 1629;
        public static final int material_on_surface_disabled = 1630;
        public static final int material_on_surface_emphasis_high_type = 1631;
        public static final int material_on_surface_emphasis_medium = 1632;
        public static final int material_on_surface_stroke = 1633;
        public static final int material_slider_active_tick_marks_color = 1634;
        public static final int material_slider_active_track_color = 1635;
        public static final int material_slider_halo_color = 1636;
        public static final int material_slider_inactive_tick_marks_color = 1637;
        public static final int material_slider_inactive_track_color = 1638;
        public static final int material_slider_thumb_color = 1639;
        /**
         * md_ takes seven values, 1640 to 1646.
         */
        public static final int md_btn_selected = 1640;
        public static final int md_btn_selected_dark = 1641;
        public static final int md_divider_black = 1642;
        public static final int md_divider_white = 1643;
        public static final int md_edittext_error = 1644;
        public static final int md_material_blue_600 = 1645;
        public static final int md_material_blue_800 = 1646;
        /**
         * mtrl_ spans fifty-one values, 1647 to 1697, the largest prefix run in this class.
         */
        public static final int mtrl_bottom_nav_colored_item_tint = 1647;
        public static final int mtrl_bottom_nav_colored_ripple_color = 1648;
        public static final int mtrl_bottom_nav_item_tint = 1649;
        public static final int mtrl_bottom_nav_ripple_color = 1650;
        public static final int mtrl_btn_bg_color_selector = 1651;
        public static final int mtrl_btn_ripple_color = 1652;
        public static final int mtrl_btn_stroke_color_selector = 1653;
        public static final int mtrl_btn_text_btn_bg_color_selector = 1654;
        public static final int mtrl_btn_text_btn_ripple_color = 1655;
        public static final int mtrl_btn_text_color_disabled = 1656;
        public static final int mtrl_btn_text_color_selector = 1657;
        public static final int mtrl_btn_transparent_bg_color = 1658;
        public static final int mtrl_calendar_item_stroke_color = 1659;
        public static final int mtrl_calendar_selected_range = 1660;
        public static final int mtrl_card_view_foreground = 1661;
        public static final int mtrl_card_view_ripple = 1662;
        public static final int mtrl_chip_background_color = 1663;
        public static final int mtrl_chip_close_icon_tint = 1664;
        public static final int mtrl_chip_ripple_color = 1665;
        public static final int mtrl_chip_surface_color = 1666;
        public static final int mtrl_chip_text_color = 1667;
        public static final int mtrl_choice_chip_background_color = 1668;
        public static final int mtrl_choice_chip_ripple_color = 1669;
        public static final int mtrl_choice_chip_text_color = 1670;
        public static final int mtrl_error = 1671;
        public static final int mtrl_fab_bg_color_selector = 1672;
        public static final int mtrl_fab_icon_text_color_selector = 1673;
        public static final int mtrl_fab_ripple_color = 1674;
        public static final int mtrl_filled_background_color = 1675;
        public static final int mtrl_filled_icon_tint = 1676;
        public static final int mtrl_filled_stroke_color = 1677;
        public static final int mtrl_indicator_text_color = 1678;
        public static final int mtrl_navigation_item_background_color = 1679;
        public static final int mtrl_navigation_item_icon_tint = 1680;
        public static final int mtrl_navigation_item_text_color = 1681;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 1682;
        public static final int mtrl_outlined_icon_tint = 1683;
        public static final int mtrl_outlined_stroke_color = 1684;
        public static final int mtrl_popupmenu_overlay_color = 1685;
        public static final int mtrl_scrim_color = 1686;
        public static final int mtrl_tabs_colored_ripple_color = 1687;
        public static final int mtrl_tabs_icon_color_selector = 1688;
        public static final int mtrl_tabs_icon_color_selector_colored = 1689;
        public static final int mtrl_tabs_legacy_text_color_selector = 1690;
        public static final int mtrl_tabs_ripple_color = 1691;
        public static final int mtrl_text_btn_text_color_selector = 1692;
        public static final int mtrl_textinput_default_box_stroke_color = 1693;
        public static final int mtrl_textinput_disabled_color = 1694;
        public static final int mtrl_textinput_filled_box_default_background_color = 1695;
        public static final int mtrl_textinput_focused_box_stroke_color = 1696;
        public static final int mtrl_textinput_hovered_box_stroke_color = 1697;
        public static final int my_des_color = 1698;
        public static final int my_titile_color = 1699;
        public static final int my_title2_color = 1700;
        public static final int notification_action_color_filter = 1701;
        public static final int notification_icon_bg_color = 1702;
        public static final int notification_material_background_media_default_color = 1703;
        public static final int pdfColor = 1704;
        /**
         * The eight primary_ entries take 1705 to 1712.
         */
        public static final int primary_dark_material_dark = 1705;
        public static final int primary_dark_material_light = 1706;
        public static final int primary_material_dark = 1707;
        public static final int primary_material_light = 1708;
        public static final int primary_text_default_material_dark = 1709;
        public static final int primary_text_default_material_light = 1710;
        public static final int primary_text_disabled_material_dark = 1711;
        public static final int primary_text_disabled_material_light = 1712;
        public static final int radiobutton_themeable_attribute_color = 1713;
        public static final int red = 1714;
        public static final int ripple_material_dark = 1715;
        public static final int ripple_material_light = 1716;
        public static final int secondary_text_default_material_dark = 1717;
        public static final int secondary_text_default_material_light = 1718;
        public static final int secondary_text_disabled_material_dark = 1719;
        public static final int secondary_text_disabled_material_light = 1720;
        public static final int selectTextColor = 1721;
        public static final int selectTextColor_a8 = 1722;
        public static final int setting_line_color = 1723;
        public static final int setting_title_color = 1724;
        public static final int setting_tv2_color = 1725;
        public static final int share_line_bg = 1726;
        public static final int switch_blue = 1727;
        public static final int switch_thumb_disabled_material_dark = 1728;
        public static final int switch_thumb_disabled_material_light = 1729;
        public static final int switch_thumb_material_dark = 1730;
        public static final int switch_thumb_material_light = 1731;
        public static final int switch_thumb_normal_material_dark = 1732;
        public static final int switch_thumb_normal_material_light = 1733;
        public static final int test_mtrl_calendar_day = 1734;
        public static final int test_mtrl_calendar_day_selected = 1735;
        public static final int textBlackColor = 1736;
        public static final int textGrayColor = 1737;
        public static final int textPrimary = 1738;
        public static final int textWhiteColor = 1739;
        public static final int text_grey_color = 1740;
        /**
         * themeColor and its three numbered forms take 1741 to 1744. They are separate from attr's
         * CommonTextToolBar_themeColor, CommonToolBar_themeColor and MyTopToolBar_themeColor.
         */
        public static final int themeColor = 1741;
        public static final int themeColor0 = 1742;
        public static final int themeColor1 = 1743;
        public static final int themeColor2 = 1744;
        public static final int tintColor = 1745;
        public static final int tipBgGrayColor = 1746;
        public static final int toolbarBgGrayColor = 1747;
        public static final int tooltip_background_dark = 1748;
        public static final int tooltip_background_light = 1749;
        public static final int transparent = 1750;
        /**
         * tt_appdownloader_ takes 1751 to 1757. Its numbered suffixes sort as text, so s1, s13 and
         * s18 precede s4 and s8.
         */
        public static final int tt_appdownloader_notification_material_background_color = 1751;
        public static final int tt_appdownloader_notification_title_color = 1752;
        public static final int tt_appdownloader_s1 = 1753;
        public static final int tt_appdownloader_s13 = 1754;
        public static final int tt_appdownloader_s18 = 1755;
        public static final int tt_appdownloader_s4 = 1756;
        public static final int tt_appdownloader_s8 = 1757;
        public static final int ttdownloader_transparent = 1758;
        public static final int upush_notification_content_color = 1759;
        public static final int upush_notification_title_color = 1760;
        public static final int useRed = 1761;
        public static final int user_proto_blue = 1762;
        /**
         * vipTextColor (1763) comes before the thirty vip_ entries (1764 to 1793) because a
         * capital sorts before '_'.
         */
        public static final int vipTextColor = 1763;
        public static final int vip_btn_tv_color = 1764;
        public static final int vip_buy_btn_bg = 1765;
        public static final int vip_center_price_desc = 1766;
        public static final int vip_center_price_title = 1767;
        public static final int vip_comment_content_color = 1768;
        /**
         * The seven background tags (1769 to 1775) and seven text tags (1776 to 1782) use matching
         * digits 1 to 7. Each pair with the same digit is seven apart.
         */
        public static final int vip_comment_tag_bg_color1 = 1769;
        public static final int vip_comment_tag_bg_color2 = 1770;
        public static final int vip_comment_tag_bg_color3 = 1771;
        public static final int vip_comment_tag_bg_color4 = 1772;
        public static final int vip_comment_tag_bg_color5 = 1773;
        public static final int vip_comment_tag_bg_color6 = 1774;
        public static final int vip_comment_tag_bg_color7 = 1775;
        public static final int vip_comment_tag_txt_color1 = 1776;
        public static final int vip_comment_tag_txt_color2 = 1777;
        public static final int vip_comment_tag_txt_color3 = 1778;
        public static final int vip_comment_tag_txt_color4 = 1779;
        public static final int vip_comment_tag_txt_color5 = 1780;
        public static final int vip_comment_tag_txt_color6 = 1781;
        public static final int vip_comment_tag_txt_color7 = 1782;
        public static final int vip_comment_username_color = 1783;
        public static final int vip_hear_bord_color = 1784;
        public static final int vip_horn_bg_color = 1785;
        public static final int vip_price_select_tv2_color = 1786;
        public static final int vip_price_selected_color = 1787;
        public static final int vip_price_unselect_tv2_color = 1788;
        public static final int vip_price_unselected_color = 1789;
        public static final int vip_statusbar_bg_color = 1790;
        public static final int vip_title_color = 1791;
        public static final int vip_username_txt_color = 1792;
        public static final int vip_usertime_color = 1793;
        /**
         * w1 to w5 take 1794 to 1798.
         */
        public static final int w1 = 1794;
        public static final int w2 = 1795;
        public static final int w3 = 1796;
        public static final int w4 = 1797;
        public static final int w5 = 1798;
        public static final int white = 1799;
        public static final int whiteAa = 1800;
        public static final int windowagreement_refuse_color = 1801;
        public static final int x_recycler_color_loading_color1 = 1802;
        public static final int x_recycler_color_loading_color2 = 1803;
        public static final int x_recycler_color_loading_color3 = 1804;
        public static final int x_recycler_color_text_gray = 1805;
        /**
         * yellow closes the class at 1806, one below dimen's first value.
         */
        public static final int yellow = 1806;
  }


  /**
   * Holds 471 constants, 96 to 566, the lowest values in the file. Many suffixes here reappear in
   * styleable at much higher values; both are plain ints, so passing one where the other is meant
   * still compiles.
   */
  public static final class attr {
    /**
     * Capital-led names fill 96 to 182, and lowercase names start at actionBarDivider (183).
     */
    public static final int BottomOperateMenuView_showLine=96;
    public static final int BottomOperateMenuView_showOcrTimes=97;
    public static final int BottomOperateMenuView_tips=98;
    public static final int BottomOperateMenuView_title=99;
    public static final int CameraFlashPopupItemRadioButton_logo=100;
    public static final int CameraFlashPopupItemRadioButton_tag=101;
    public static final int CameraFlashPopupItemRadioButton_title=102;
    public static final int CameraTopSettingView_mode=103;
    /**
     * CommonTextToolBar_ (104 to 109), CommonToolBar_ (110 to 121) and MyTopToolBar_ (151 to 161)
     * each have their own title, themeColor and bottomLine entries with different values.
     */
    public static final int CommonTextToolBar_bottomLine=104;
    public static final int CommonTextToolBar_moretext=105;
    public static final int CommonTextToolBar_showEditLine=106;
    public static final int CommonTextToolBar_showMore=107;
    public static final int CommonTextToolBar_themeColor=108;
    public static final int CommonTextToolBar_title=109;
    public static final int CommonToolBar_backColor=110;
    public static final int CommonToolBar_bottomLine=111;
    public static final int CommonToolBar_operateType=112;
    public static final int CommonToolBar_rightText=113;
    public static final int CommonToolBar_rightText2=114;
    public static final int CommonToolBar_rightText3=115;
    public static final int CommonToolBar_rightTextColor=116;
    public static final int CommonToolBar_showMore=117;
    public static final int CommonToolBar_showrightbutton=118;
    public static final int CommonToolBar_themeColor=119;
    public static final int CommonToolBar_title=120;
    public static final int CommonToolBar_titleEditable=121;
    /**
     * Easy_ spans twenty-eight values, 122 to 149.
     */
    public static final int Easy_addAlignBottom=122;
    public static final int Easy_addAsFragment=123;
    public static final int Easy_addIconSize=124;
    public static final int Easy_addLayoutBottom=125;
    public static final int Easy_addLayoutHeight=126;
    public static final int Easy_addLayoutRule=127;
    public static final int Easy_addNormalTextColor=128;
    public static final int Easy_addSelectTextColor=129;
    public static final int Easy_addTextSize=130;
    public static final int Easy_addTextTopMargin=131;
    public static final int Easy_hasPadding=132;
    public static final int Easy_hintPointLeft=133;
    public static final int Easy_hintPointSize=134;
    public static final int Easy_hintPointTop=135;
    public static final int Easy_lineColor=136;
    public static final int Easy_lineHeight=137;
    public static final int Easy_msgPointLeft=138;
    public static final int Easy_msgPointSize=139;
    public static final int Easy_msgPointTextSize=140;
    public static final int Easy_msgPointTop=141;
    public static final int Easy_navigationBackground=142;
    public static final int Easy_navigationHeight=143;
    public static final int Easy_scaleType=144;
    public static final int Easy_tabIconSize=145;
    public static final int Easy_tabNormalColor=146;
    public static final int Easy_tabSelectColor=147;
    public static final int Easy_tabTextSize=148;
    public static final int Easy_tabTextTop=149;
    public static final int ImgEditButton_text=150;
    public static final int MyTopToolBar_backColor=151;
    public static final int MyTopToolBar_bottomLine=152;
    public static final int MyTopToolBar_operateType=153;
    public static final int MyTopToolBar_rightText=154;
    public static final int MyTopToolBar_rightTextColor=155;
    public static final int MyTopToolBar_showPrint=156;
    public static final int MyTopToolBar_showrightbutton=157;
    public static final int MyTopToolBar_themeColor=158;
    public static final int MyTopToolBar_title=159;
    public static final int MyTopToolBar_titleEditable=160;
    public static final int MyTopToolBar_title_color=161;
    /**
     * These seven values (162 to 168) and the nine ShareRadioItemView_ values (169 to 177) each
     * sit 9650 below the matching styleable entry.
     */
    public static final int ShareRadioBtnView_checked=162;
    public static final int ShareRadioBtnView_icon=163;
    public static final int ShareRadioBtnView_is_vip_limit=164;
    public static final int ShareRadioBtnView_rbTag=165;
    public static final int ShareRadioBtnView_showLine=166;
    public static final int ShareRadioBtnView_tips=167;
    public static final int ShareRadioBtnView_title=168;
    public static final int ShareRadioItemView_checked=169;
    public static final int ShareRadioItemView_icon=170;
    public static final int ShareRadioItemView_is_vip_limit=171;
    public static final int ShareRadioItemView_operateText=172;
    public static final int ShareRadioItemView_rbTag=173;
    public static final int ShareRadioItemView_showLine=174;
    public static final int ShareRadioItemView_showOcrTimes=175;
    public static final int ShareRadioItemView_tips=176;
    public static final int ShareRadioItemView_title=177;
    /**
     * Five capital-led style and SpinKit names take 178 to 182.
     */
    public static final int SmartDrawableCardViewStyle=178;
    public static final int SmartDrawingViewStyle=179;
    public static final int SpinKitViewStyle=180;
    public static final int SpinKit_Color=181;
    public static final int SpinKit_Style=182;
    public static final int actionBarDivider=183;
    public static final int actionBarItemBackground=184;
    public static final int actionBarPopupTheme=185;
    public static final int actionBarSize=186;
    public static final int actionBarSplitStyle=187;
    public static final int actionBarStyle=188;
    public static final int actionBarTabBarStyle=189;
    public static final int actionBarTabStyle=190;
    public static final int actionBarTabTextStyle=191;
    public static final int actionBarTheme=192;
    public static final int actionBarWidgetTheme=193;
    public static final int actionButtonStyle=194;
    public static final int actionDropDownStyle=195;
    public static final int actionLayout=196;
    public static final int actionMenuTextAppearance=197;
    public static final int actionMenuTextColor=198;
    public static final int actionModeBackground=199;
    public static final int actionModeCloseButtonStyle=200;
    public static final int actionModeCloseDrawable=201;
    public static final int actionModeCopyDrawable=202;
    public static final int actionModeCutDrawable=203;
    public static final int actionModeFindDrawable=204;
    public static final int actionModePasteDrawable=205;
    public static final int actionModePopupWindowStyle=206;
    public static final int actionModeSelectAllDrawable=207;
    public static final int actionModeShareDrawable=208;
    public static final int actionModeSplitBackground=209;
    public static final int actionModeStyle=210;
    public static final int actionModeWebSearchDrawable=211;
    public static final int actionOverflowButtonStyle=212;
    public static final int actionOverflowMenuStyle=213;
    public static final int actionProviderClass=214;
    public static final int actionTextColorAlpha=215;
    public static final int actionType=216;
    public static final int actionViewClass=217;
    public static final int activityChooserViewStyle=218;
    public static final int albumbuttonCompat=219;
    public static final int alertDialogButtonGroupStyle=220;
    public static final int alertDialogCenterButtons=221;
    public static final int alertDialogStyle=222;
    public static final int alertDialogTheme=223;
    public static final int alignContent=224;
    public static final int alignItems=225;
    public static final int allowStacking=226;
    public static final int alpha=227;
    public static final int alphabeticModifiers=228;
    public static final int altSrc=229;
    public static final int animate_relativeTo=230;
    public static final int animationMode=231;
    public static final int appBarLayoutStyle=232;
    public static final int applyMotionScene=233;
    public static final int arcMode=234;
    public static final int arrowHeadLength=235;
    public static final int arrowShaftLength=236;
    public static final int aspectRatio=237;
    /**
     * atg_ holds nineteen values, 238 to 256, with the same suffixes in the same order as
     * styleable's TagGroup_atg_ run.
     */
    public static final int atg_backgroundColor=238;
    public static final int atg_borderColor=239;
    public static final int atg_borderStrokeWidth=240;
    public static final int atg_checkedBackgroundColor=241;
    public static final int atg_checkedBorderColor=242;
    public static final int atg_checkedMarkerColor=243;
    public static final int atg_checkedTextColor=244;
    public static final int atg_dashBorderColor=245;
    public static final int atg_horizontalPadding=246;
    public static final int atg_horizontalSpacing=247;
    public static final int atg_inputHint=248;
    public static final int atg_inputHintColor=249;
    public static final int atg_inputTextColor=250;
    public static final int atg_isAppendMode=251;
    public static final int atg_pressedBackgroundColor=252;
    public static final int atg_textColor=253;
    public static final int atg_textSize=254;
    public static final int atg_verticalPadding=255;
    public static final int atg_verticalSpacing=256;
    public static final int attributeName=257;
    public static final int autoCompleteTextViewStyle=258;
    public static final int autoFocus=259;
    public static final int autoSize=260;
    public static final int autoSizeMaxTextSize=261;
    public static final int autoSizeMinTextSize=262;
    public static final int autoSizePresetSizes=263;
    public static final int autoSizeStepGranularity=264;
    public static final int autoSizeTextType=265;
    public static final int autoTransition=266;
    public static final int background=267;
    public static final int backgroundColor=268;
    public static final int backgroundInsetBottom=269;
    public static final int backgroundInsetEnd=270;
    public static final int backgroundInsetStart=271;
    public static final int backgroundInsetTop=272;
    public static final int backgroundOverlayColorAlpha=273;
    public static final int backgroundSplit=274;
    public static final int backgroundStacked=275;
    public static final int backgroundTint=276;
    public static final int backgroundTintMode=277;
    public static final int badgeGravity=278;
    public static final int badgeStyle=279;
    public static final int badgeTextColor=280;
    /**
     * banner_ spans twenty-two values, 281 to 302.
     */
    public static final int banner_auto_loop=281;
    public static final int banner_indicator_gravity=282;
    public static final int banner_indicator_height=283;
    public static final int banner_indicator_margin=284;
    public static final int banner_indicator_marginBottom=285;
    public static final int banner_indicator_marginLeft=286;
    public static final int banner_indicator_marginRight=287;
    public static final int banner_indicator_marginTop=288;
    public static final int banner_indicator_normal_color=289;
    public static final int banner_indicator_normal_width=290;
    public static final int banner_indicator_radius=291;
    public static final int banner_indicator_selected_color=292;
    public static final int banner_indicator_selected_width=293;
    public static final int banner_indicator_space=294;
    public static final int banner_infinite_loop=295;
    public static final int banner_loop_time=296;
    public static final int banner_orientation=297;
    public static final int banner_radius=298;
    public static final int banner_round_bottom_left=299;
    public static final int banner_round_bottom_right=300;
    public static final int banner_round_top_left=301;
    public static final int banner_round_top_right=302;
    public static final int barLength=303;
    public static final int barrierAllowsGoneWidgets=304;
    public static final int barrierDirection=305;
    public static final int barrierMargin=306;
    /**
     * behavior_ holds eleven values, 307 to 317.
     */
    public static final int behavior_autoHide=307;
    public static final int behavior_autoShrink=308;
    public static final int behavior_draggable=309;
    public static final int behavior_expandedOffset=310;
    public static final int behavior_fitToContents=311;
    public static final int behavior_halfExpandedRatio=312;
    public static final int behavior_hideable=313;
    public static final int behavior_overlapTop=314;
    public static final int behavior_peekHeight=315;
    public static final int behavior_saveFlags=316;
    public static final int behavior_skipCollapsed=317;
    /**
     * bgColor and bgDrawable (318, 319) correspond by name to OperateItemView_ entries 9729 and
     * 9730.
     */
    public static final int bgColor=318;
    public static final int bgDrawable=319;
    public static final int bgTopTitleBackViewColor=320;
    public static final int borderAlpha=321;
    public static final int borderColor=322;
    public static final int borderWidth=323;
    /**
     * Both spellings exist as distinct constants: borderColor and borderWidth at 322 and 323,
     * border_color and border_width at 324 and 325.
     */
    public static final int border_color=324;
    public static final int border_width=325;
    public static final int borderlessButtonStyle=326;
    public static final int bothsidestextview_showline=327;
    public static final int bothsidestextview_title=328;
    public static final int bottomAppBarStyle=329;
    public static final int bottomLineColor=330;
    public static final int bottomNavigationStyle=331;
    public static final int bottomSheetDialogTheme=332;
    public static final int bottomSheetStyle=333;
    /**
     * The eleven box entries (334 to 344) match TextInputLayout_'s box run in order, 9648 lower.
     */
    public static final int boxBackgroundColor=334;
    public static final int boxBackgroundMode=335;
    public static final int boxCollapsedPaddingTop=336;
    public static final int boxCornerRadiusBottomEnd=337;
    public static final int boxCornerRadiusBottomStart=338;
    public static final int boxCornerRadiusTopEnd=339;
    public static final int boxCornerRadiusTopStart=340;
    public static final int boxStrokeColor=341;
    public static final int boxStrokeErrorColor=342;
    public static final int boxStrokeWidth=343;
    public static final int boxStrokeWidthFocused=344;
    public static final int brightness=345;
    public static final int bringToFrontCurrentSticker=346;
    public static final int btnBgColor=347;
    public static final int bubbleColor=348;
    public static final int bubbleRadius=349;
    public static final int bubbleRuleColor=350;
    public static final int bubbleRuleRadius=351;
    public static final int bubbleRuleWidth=352;
    public static final int buttonBarButtonStyle=353;
    public static final int buttonBarNegativeButtonStyle=354;
    public static final int buttonBarNeutralButtonStyle=355;
    public static final int buttonBarPositiveButtonStyle=356;
    public static final int buttonBarStyle=357;
    public static final int buttonCompat=358;
    public static final int buttonGravity=359;
    public static final int buttonIconDimen=360;
    public static final int buttonPanelSideLayout=361;
    public static final int buttonStyle=362;
    public static final int buttonStyleSmall=363;
    public static final int buttonTint=364;
    public static final int buttonTintMode=365;
    /**
     * The eight card entries take 366 to 373.
     */
    public static final int cardBackgroundColor=366;
    public static final int cardCornerRadius=367;
    public static final int cardElevation=368;
    public static final int cardForegroundColor=369;
    public static final int cardMaxElevation=370;
    public static final int cardPreventCornerOverlap=371;
    public static final int cardUseCompatPadding=372;
    public static final int cardViewStyle=373;
    public static final int chainUseRtl=374;
    public static final int checkboxStyle=375;
    public static final int checkedButton=376;
    public static final int checkedChip=377;
    public static final int checkedIcon=378;
    public static final int checkedIconEnabled=379;
    public static final int checkedIconTint=380;
    public static final int checkedIconVisible=381;
    public static final int checkedTextViewStyle=382;
    /**
     * Twenty chip entries run from 383 to 402.
     */
    public static final int chipBackgroundColor=383;
    public static final int chipCornerRadius=384;
    public static final int chipEndPadding=385;
    public static final int chipGroupStyle=386;
    public static final int chipIcon=387;
    public static final int chipIconEnabled=388;
    public static final int chipIconSize=389;
    public static final int chipIconTint=390;
    public static final int chipIconVisible=391;
    public static final int chipMinHeight=392;
    public static final int chipMinTouchTargetSize=393;
    public static final int chipSpacing=394;
    public static final int chipSpacingHorizontal=395;
    public static final int chipSpacingVertical=396;
    public static final int chipStandaloneStyle=397;
    public static final int chipStartPadding=398;
    public static final int chipStrokeColor=399;
    public static final int chipStrokeWidth=400;
    public static final int chipStyle=401;
    public static final int chipSurfaceColor=402;
    public static final int circleRadius=403;
    public static final int circleType=404;
    /**
     * The civ names without an underscore take 405 to 415. The five civ_ names follow at 416 to
     * 420 because '_' sorts after letters.
     */
    public static final int civGuideLineColor=405;
    public static final int civGuideLineWidth=406;
    public static final int civIsSign=407;
    public static final int civLineColor=408;
    public static final int civLineWidth=409;
    public static final int civMagnifierCrossColor=410;
    public static final int civMaskAlpha=411;
    public static final int civPointFillAlpha=412;
    public static final int civPointFillColor=413;
    public static final int civShowGuideLine=414;
    public static final int civShowMagnifier=415;
    public static final int civ_border_color=416;
    public static final int civ_border_overlay=417;
    public static final int civ_border_width=418;
    public static final int civ_circle_background_color=419;
    public static final int civ_fill_color=420;
    public static final int clearOnDoubleClick=421;
    public static final int clickAction=422;
    /**
     * closeIcon and its six variants take 423 to 429.
     */
    public static final int closeIcon=423;
    public static final int closeIconEnabled=424;
    public static final int closeIconEndPadding=425;
    public static final int closeIconSize=426;
    public static final int closeIconStartPadding=427;
    public static final int closeIconTint=428;
    public static final int closeIconVisible=429;
    public static final int closeItemLayout=430;
    public static final int collapseContentDescription=431;
    public static final int collapseIcon=432;
    public static final int collapsedTitleGravity=433;
    public static final int collapsedTitleTextAppearance=434;
    /**
     * color (435) is followed by twenty-one color-prefixed names, 436 to 456.
     */
    public static final int color=435;
    public static final int colorAccent=436;
    public static final int colorBackgroundFloating=437;
    public static final int colorButtonNormal=438;
    public static final int colorControlActivated=439;
    public static final int colorControlHighlight=440;
    public static final int colorControlNormal=441;
    public static final int colorError=442;
    public static final int colorOnBackground=443;
    public static final int colorOnError=444;
    public static final int colorOnPrimary=445;
    public static final int colorOnPrimarySurface=446;
    public static final int colorOnSecondary=447;
    public static final int colorOnSurface=448;
    public static final int colorPrimary=449;
    public static final int colorPrimaryDark=450;
    public static final int colorPrimarySurface=451;
    public static final int colorPrimaryVariant=452;
    public static final int colorSecondary=453;
    public static final int colorSecondaryVariant=454;
    public static final int colorSurface=455;
    public static final int colorSwitchThumbNormal=456;
    public static final int commitIcon=457;
    public static final int constraintSet=458;
    public static final int constraintSetEnd=459;
    public static final int constraintSetStart=460;
    public static final int constraint_referenced_ids=461;
    public static final int constraints=462;
    public static final int content=463;
    public static final int contentDescription=464;
    public static final int contentInsetEnd=465;
    public static final int contentInsetEndWithActions=466;
    public static final int contentInsetLeft=467;
    public static final int contentInsetRight=468;
    public static final int contentInsetStart=469;
    public static final int contentInsetStartWithNavigation=470;
    public static final int contentPadding=471;
    public static final int contentPaddingBottom=472;
    public static final int contentPaddingLeft=473;
    public static final int contentPaddingRight=474;
    public static final int contentPaddingTop=475;
    public static final int contentScrim=476;
    public static final int contentViewId=477;
    public static final int contrast=478;
    public static final int controlBackground=479;
    public static final int coordinatorLayoutStyle=480;
    /**
     * The eleven corner names take 481 to 491, with cornerRadius at 486 between the family and
     * size entries.
     */
    public static final int cornerFamily=481;
    public static final int cornerFamilyBottomLeft=482;
    public static final int cornerFamilyBottomRight=483;
    public static final int cornerFamilyTopLeft=484;
    public static final int cornerFamilyTopRight=485;
    public static final int cornerRadius=486;
    public static final int cornerSize=487;
    public static final int cornerSizeBottomLeft=488;
    public static final int cornerSizeBottomRight=489;
    public static final int cornerSizeTopLeft=490;
    public static final int cornerSizeTopRight=491;
    /**
     * The six counter entries (492 to 497) sit 9501 below their TextInputLayout_ counterparts.
     */
    public static final int counterEnabled=492;
    public static final int counterMaxLength=493;
    public static final int counterOverflowTextAppearance=494;
    public static final int counterOverflowTextColor=495;
    public static final int counterTextAppearance=496;
    public static final int counterTextColor=497;
    /**
     * The six crop entries take 498 to 503.
     */
    public static final int cropBorderColor=498;
    public static final int cropBorderWidth=499;
    public static final int cropFocusHeight=500;
    public static final int cropFocusWidth=501;
    public static final int cropMaskColor=502;
    public static final int cropStyle=503;
    public static final int crossfade=504;
    public static final int currentState=505;
    public static final int curveFit=506;
    /**
     * The nine custom entries take 507 to 515.
     */
    public static final int customBoolean=507;
    public static final int customColorDrawableValue=508;
    public static final int customColorValue=509;
    public static final int customDimension=510;
    public static final int customFloatValue=511;
    public static final int customIntegerValue=512;
    public static final int customNavigationLayout=513;
    public static final int customPixelDimension=514;
    public static final int customStringValue=515;
    public static final int dayInvalidStyle=516;
    public static final int daySelectedStyle=517;
    public static final int dayStyle=518;
    public static final int dayTodayStyle=519;
    public static final int defaultDuration=520;
    public static final int defaultQueryHint=521;
    public static final int defaultState=522;
    public static final int deltaPolarAngle=523;
    public static final int deltaPolarRadius=524;
    public static final int deriveConstraintsFrom=525;
    public static final int dialogCornerRadius=526;
    public static final int dialogPreferredPadding=527;
    public static final int dialogTheme=528;
    public static final int displayOptions=529;
    /**
     * The seven divider entries take 530 to 536.
     */
    public static final int divider=530;
    public static final int dividerDrawable=531;
    public static final int dividerDrawableHorizontal=532;
    public static final int dividerDrawableVertical=533;
    public static final int dividerHorizontal=534;
    public static final int dividerPadding=535;
    public static final int dividerVertical=536;
    public static final int dragDirection=537;
    public static final int dragScale=538;
    public static final int drawPath=539;
    public static final int drawable=540;
    /**
     * drawable and its twelve variants take 540 to 552.
     */
    public static final int drawableBottomCompat=541;
    public static final int drawableEndCompat=542;
    public static final int drawableHeight=543;
    public static final int drawableLeftCompat=544;
    public static final int drawablePad=545;
    public static final int drawableRightCompat=546;
    public static final int drawableSize=547;
    public static final int drawableStartCompat=548;
    public static final int drawableTint=549;
    public static final int drawableTintMode=550;
    public static final int drawableTopCompat=551;
    public static final int drawableWidth=552;
    public static final int drawerArrowStyle=553;
    public static final int dropDownListViewStyle=554;
    public static final int dropdownListPreferredItemHeight=555;
    public static final int duration=556;
    public static final int editTextBackground=557;
    public static final int editTextColor=558;
    public static final int editTextStyle=559;
    public static final int elevation=560;
    public static final int elevationOverlayColor=561;
    public static final int elevationOverlayEnabled=562;
    /**
     * The four endIcon entries close the class at 563 to 566.
     */
    public static final int endIconCheckable=563;
    public static final int endIconContentDescription=564;
    public static final int endIconDrawable=565;
    public static final int endIconMode=566;
  }

  public static final class bool {
    /**
     * Holds nine constants, 1385 to 1393: eight abc_ entries and one mtrl_ entry. color continues
     * the numbering at 1394.
     */
    public static final int abc_action_bar_embed_tabs=1385;
    public static final int abc_action_bar_embed_tabs_pre_jb=1386;
    public static final int abc_action_bar_expanded_action_views_exclusive=1387;
    public static final int abc_allow_stacked_button_bar=1388;
    public static final int abc_config_actionMenuItemAllCaps=1389;
    public static final int abc_config_allowActionMenuItemTextWithIcon=1390;
    public static final int abc_config_closeDialogWhenTouchOutside=1391;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=1392;
    public static final int mtrl_btn_textappearance_all_caps=1393;
  }
  /**
   * The view ids read by the @BindView and @OnClick annotations. ButterKnife reads the bindings from
   * the committed *_ViewBinding classes, which use R.id, so these values only need to be unique.
   */
  public static final class id {
    /**
     * Values start at 10238, one past styleable's last, and run without a break to 10477, 240 in
     * all. 10477 is the highest value in the file. Several names repeat ones in id_2 with
     * different numbers: here layout_handwriteimageselect_add is 10309, while id_2 has it at
     * 0x11df (4575).
     */
    public static final int HandWriteSeekBar = 10238;
    public static final int appContainer = 10239;
    public static final int backIv = 10240;
    /**
     * The eight bomv_bottommenu_ entries take 10241 to 10248.
     */
    public static final int bomv_bottommenu_ablum = 10241;
    public static final int bomv_bottommenu_ocrcard = 10242;
    public static final int bomv_bottommenu_ocrtext = 10243;
    public static final int bomv_bottommenu_pdf = 10244;
    public static final int bomv_bottommenu_scan = 10245;
    public static final int bomv_bottommenu_scanagain = 10246;
    public static final int bomv_bottommenu_share = 10247;
    public static final int bomv_bottommenu_take = 10248;
    public static final int bottomLine = 10249;
    public static final int bottomMenuLayout = 10250;
    /**
     * The six bstv_userinfo_ entries take 10251 to 10256, and the four btn_signatureact_ entries
     * follow at 10257 to 10260.
     */
    public static final int bstv_userinfo_avatar = 10251;
    public static final int bstv_userinfo_cloudocrtimes = 10252;
    public static final int bstv_userinfo_id = 10253;
    public static final int bstv_userinfo_membership = 10254;
    public static final int bstv_userinfo_nickname = 10255;
    public static final int bstv_userinfo_ocrtimes = 10256;
    public static final int btn_signatureact_fromimg = 10257;
    public static final int btn_signatureact_handwrite = 10258;
    public static final int btn_signatureact_share = 10259;
    public static final int btn_signatureact_text = 10260;
    public static final int btn_undo = 10261;
    public static final int cb_login_xy = 10262;
    public static final int cg_colors = 10263;
    public static final int civ_functionoperate_img = 10264;
    public static final int cntv_material_select = 10265;
    public static final int ctsv_traditiontabcamera = 10266;
    public static final int cv_login_qq = 10267;
    public static final int cv_login_wx = 10268;
    public static final int cv_material_layout = 10269;
    public static final int emptyView = 10270;
    public static final int err_view = 10271;
    public static final int et_search_content = 10272;
    /**
     * et_translation_dest (10273) sorts before et_translation_src (10274) by text order.
     */
    public static final int et_translation_dest = 10273;
    public static final int et_translation_src = 10274;
    public static final int exchange = 10275;
    /**
     * The four fl_item_pdfmaker_ entries take 10276 to 10279.
     */
    public static final int fl_item_pdfmaker_clip = 10276;
    public static final int fl_item_pdfmaker_container = 10277;
    public static final int fl_item_pdfmaker_del = 10278;
    public static final int fl_item_pdfmaker_edit = 10279;
    public static final int fl_material_select = 10280;
    public static final int fl_search_history = 10281;
    public static final int fl_search_tags = 10282;
    public static final int frameComtainer = 10283;
    public static final int fromimageView = 10284;
    public static final int handwriteView = 10285;
    public static final int ib_mainact_takephoto = 10286;
    public static final int ibtn_index_takePhoto = 10287;
    public static final int indexHeaderOperateView = 10288;
    /**
     * The twenty iv_ entries take 10289 to 10308.
     */
    public static final int iv_app_activity = 10289;
    public static final int iv_app_shop = 10290;
    public static final int iv_handwriteseekbar_cu = 10291;
    public static final int iv_handwriteseekbar_xi = 10292;
    public static final int iv_index_closeSelect = 10293;
    public static final int iv_indexweb_shop = 10294;
    public static final int iv_item_pdfmaker_poster = 10295;
    public static final int iv_item_pdfmaker_watermark = 10296;
    public static final int iv_jigsawresultcanmoveAct_adjust_tag = 10297;
    public static final int iv_jigsawresultcanmoveAct_remove_tag = 10298;
    public static final int iv_material_img = 10299;
    public static final int iv_puzzlepage_adjust_tag = 10300;
    public static final int iv_puzzlepage_remove_tag = 10301;
    public static final int iv_search_clear = 10302;
    public static final int iv_search_tagmanager = 10303;
    public static final int iv_signatureact_back = 10304;
    public static final int iv_toobal_open_more = 10305;
    public static final int iv_toobal_open_search = 10306;
    public static final int iv_toobal_open_user_avatar = 10307;
    public static final int iv_toobal_open_user_nickname = 10308;
    /**
     * layout_ holds fourteen values, 10309 to 10322. Most of these names also exist in id_2 with
     * lower values, and the differences are not uniform.
     */
    public static final int layout_handwriteimageselect_add = 10309;
    public static final int layout_jigsawresultcanmoveAct_container = 10310;
    public static final int layout_main_select_bottomMenu = 10311;
    public static final int layout_main_select_topMenu = 10312;
    public static final int layout_mainact_select_bottomMenu_copymove = 10313;
    public static final int layout_mainact_select_bottomMenu_del = 10314;
    public static final int layout_mainact_select_bottomMenu_merge = 10315;
    public static final int layout_mainact_select_bottomMenu_more = 10316;
    public static final int layout_mainact_select_bottomMenu_rename = 10317;
    public static final int layout_mainact_select_topMenu_selectcounttips_tv = 10318;
    public static final int layout_puzzlepage_container = 10319;
    public static final int layout_search_historyclear = 10320;
    public static final int layout_search_historytitle = 10321;
    public static final int layout_search_tagtitle = 10322;
    /**
     * listEmptyView is 10323 here and 0x12e5 (4837) in id_2.
     */
    public static final int listEmptyView = 10323;
    public static final int ll_functionjigsaw_container = 10324;
    public static final int ll_jigsawresultcanmoveAct_item_container = 10325;
    public static final int ll_login_xy = 10326;
    public static final int ll_puzzlepage_container = 10327;
    public static final int ll_search_guide = 10328;
    public static final int ll_search_result = 10329;
    /**
     * mAllMenu (10330) and mallMenu (10332) differ only in case. Java names are case-sensitive, so
     * they are two distinct constants.
     */
    public static final int mAllMenu = 10330;
    public static final int mIMGView = 10331;
    public static final int mallMenu = 10332;
    public static final int mall_functionoperate = 10333;
    /**
     * The six nsiv_bottomsheetedit_ entries take 10334 to 10339.
     */
    public static final int nsiv_bottomsheetedit_pageSize = 10334;
    public static final int nsiv_bottomsheetedit_showTitle = 10335;
    public static final int nsiv_bottomsheetedit_sort = 10336;
    public static final int nsiv_bottomsheetedit_type = 10337;
    public static final int nsiv_bottomsheetedit_watermark = 10338;
    public static final int nsiv_bottomsheetedit_wholeMode = 10339;
    /**
     * The twenty-one oiv_ entries take 10340 to 10360.
     */
    public static final int oiv_functionjigsaw_edit = 10340;
    public static final int oiv_functionjigsaw_ok = 10341;
    public static final int oiv_functionjigsaw_watermark = 10342;
    public static final int oiv_functionoperate_back = 10343;
    public static final int oiv_functionoperate_finish = 10344;
    public static final int oiv_functionoperate_rotate_left = 10345;
    public static final int oiv_functionoperate_rotate_right = 10346;
    public static final int oiv_functionoperate_select = 10347;
    public static final int oiv_jigsawresultcanmoveAct_finish = 10348;
    public static final int oiv_jigsawresultcanmoveAct_gallery = 10349;
    public static final int oiv_jigsawresultcanmoveAct_newpage = 10350;
    public static final int oiv_jigsawresultcanmoveAct_template = 10351;
    public static final int oiv_jigsawresultcanmoveAct_template_card = 10352;
    public static final int oiv_jigsawresultcanmoveAct_watermark = 10353;
    public static final int oiv_longimgedit_edit = 10354;
    public static final int oiv_longimgedit_ocr = 10355;
    public static final int oiv_longimgedit_printer = 10356;
    public static final int oiv_longimgedit_saveToAblum = 10357;
    public static final int oiv_longimgedit_share = 10358;
    public static final int oiv_longimgedit_watermark = 10359;
    public static final int oiv_ok_vip_gv = 10360;
    /**
     * The thirteen otv_ entries take 10361 to 10373.
     */
    public static final int otv_historyshow_del = 10361;
    public static final int otv_historyshow_edit = 10362;
    public static final int otv_historyshow_saveToLocal = 10363;
    public static final int otv_historyshow_share = 10364;
    public static final int otv_pdfbrowse_import = 10365;
    public static final int otv_pdfmaker_add = 10366;
    public static final int otv_pdfmaker_edit = 10367;
    public static final int otv_pdfmaker_finish = 10368;
    public static final int otv_pdfmaker_pagesize = 10369;
    public static final int otv_pdfmaker_share = 10370;
    public static final int otv_pdfmaker_sort = 10371;
    public static final int otv_pdfmaker_sucai = 10372;
    public static final int otv_pdfmaker_watermark = 10373;
    public static final int pr_level = 10374;
    /**
     * The ten proj_ entries take 10375 to 10384.
     */
    public static final int proj_childNumCntv = 10375;
    public static final int proj_posterIv = 10376;
    public static final int proj_rootLayout = 10377;
    public static final int proj_searchkeyTv = 10378;
    public static final int proj_selectIconIv = 10379;
    public static final int proj_selectLayout = 10380;
    public static final int proj_selectStateIv = 10381;
    public static final int proj_tagsTv = 10382;
    public static final int proj_titleTv = 10383;
    public static final int proj_updatadateTv = 10384;
    /**
     * The thirteen publicCamera entries take 10385 to 10397.
     */
    public static final int publicCameraAblumView = 10385;
    public static final int publicCameraFinishView = 10386;
    public static final int publicCameraFlashView = 10387;
    public static final int publicCameraLoadingView = 10388;
    public static final int publicCameraMidTipsView = 10389;
    public static final int publicCameraMultCount = 10390;
    public static final int publicCameraMultImg = 10391;
    public static final int publicCameraMultLayout = 10392;
    public static final int publicCameraOperateView = 10393;
    public static final int publicCameraRootView = 10394;
    public static final int publicCameraTakePhotoView = 10395;
    public static final int publicCameraTopSettingView = 10396;
    public static final int publicCameraView = 10397;
    public static final int pv_historyshow = 10398;
    public static final int pv_longimgedit_img = 10399;
    public static final int rb_mosaic = 10400;
    public static final int removeWaterTv = 10401;
    /**
     * The five rl_ entries take 10402 to 10406.
     */
    public static final int rl_history_empty = 10402;
    public static final int rl_jigsawresultcanmoveAct_card_tempt_list = 10403;
    public static final int rl_jigsawresultcanmoveAct_img = 10404;
    public static final int rl_jigsawresultcanmoveAct_template = 10405;
    public static final int rl_material_empty = 10406;
    public static final int root_material_layout = 10407;
    /**
     * The nine rv_ entries take 10408 to 10416.
     */
    public static final int rv_functionoperate_list = 10408;
    public static final int rv_handwriteimageselect_List = 10409;
    public static final int rv_history_list = 10410;
    public static final int rv_list = 10411;
    public static final int rv_material_list = 10412;
    public static final int rv_pageSize_list = 10413;
    public static final int rv_search_list = 10414;
    public static final int rv_selectdocument_list = 10415;
    public static final int rv_traditiontabcamera = 10416;
    public static final int sb_handwriteseekbar = 10417;
    public static final int sign_finish_tv = 10418;
    public static final int sign_title_tv = 10419;
    public static final int signatureact_save_view = 10420;
    public static final int srl_refresh = 10421;
    public static final int srv_index_list = 10422;
    public static final int srv_list = 10423;
    public static final int ssp_tabcamera_tab = 10424;
    /**
     * statusView (10425) and status_view (10426) are separate constants, so the exact spelling
     * decides which one a caller gets.
     */
    public static final int statusView = 10425;
    public static final int status_view = 10426;
    public static final int stv_item_pdfmaker_title = 10427;
    public static final int sv_jigsawresultcanmoveAct = 10428;
    public static final int sv_jigsawresultcanmoveAct_item_container = 10429;
    public static final int sv_puzzlepage_scrollview = 10430;
    public static final int titleTv = 10431;
    public static final int toobal_open_user_vip = 10432;
    /**
     * toolBar (10433) and toolbar (10434) differ only in case and hold different values.
     */
    public static final int toolBar = 10433;
    public static final int toolbar = 10434;
    public static final int toolbar_jigsawresultcanmoveAct_top = 10435;
    public static final int toolbar_layout_back_icon = 10436;
    public static final int toolbar_layout_title = 10437;
    public static final int toolbar_layout_water_tv_ = 10438;
    /**
     * The five translate_ entries take 10439 to 10443.
     */
    public static final int translate_back_iv = 10439;
    public static final int translate_copy_tv = 10440;
    public static final int translate_finish_tv = 10441;
    public static final int translate_import_tv = 10442;
    public static final int translate_share_tv = 10443;
    /**
     * tv_ spans twenty-eight values, 10444 to 10471.
     */
    public static final int tv_activitytext_content = 10444;
    public static final int tv_bottommenu_finish = 10445;
    public static final int tv_bottommenu_title = 10446;
    public static final int tv_bottomsheetadd_ablum = 10447;
    public static final int tv_bottomsheetadd_camera = 10448;
    public static final int tv_bottomsheetadd_cancle = 10449;
    public static final int tv_bottomsheetadd_document = 10450;
    public static final int tv_err_retry = 10451;
    public static final int tv_handwriteimageselect_counttips = 10452;
    public static final int tv_item_pdfmaker_pageTips = 10453;
    public static final int tv_jigsawresultcanmoveAct_pageNum = 10454;
    public static final int tv_login_xy = 10455;
    public static final int tv_mainact_select_count_tips = 10456;
    public static final int tv_material_title = 10457;
    public static final int tv_pagenum = 10458;
    public static final int tv_puzzlepage_numpage = 10459;
    public static final int tv_search_empty_layout = 10460;
    public static final int tv_search_emptylist = 10461;
    public static final int tv_search_emptytag = 10462;
    public static final int tv_search_quit = 10463;
    public static final int tv_tabcamera_locked = 10464;
    public static final int tv_title = 10465;
    public static final int tv_traditiontabcamera_title = 10466;
    public static final int tv_translation_destLanguage = 10467;
    public static final int tv_translation_fromClip = 10468;
    public static final int tv_translation_ok = 10469;
    public static final int tv_translation_srcLanguage = 10470;
    public static final int tv_userinfo_quit = 10471;
    public static final int vRvImgEmpty = 10472;
    public static final int v_item_pdfmaker_titleLine = 10473;
    public static final int view_jigsawresultcanmoveAct_img_empty = 10474;
    public static final int vp_tabcamera_tab = 10475;
    public static final int wv_web = 10476;
    /**
     * xrvList closes the class at 10477, the top of the numbering in this file.
     */
    public static final int xrvList = 10477;
  }
}
