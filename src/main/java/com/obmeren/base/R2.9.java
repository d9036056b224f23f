package com.obmeren.base;

/**
 * Holds only int constants, grouped by nested class. Each field is static final with a literal
 * initializer, so javac copies its value into every class that reads it. Changing a number here
 * therefore has no effect on those classes until they are recompiled, and reading a field does not
 * even load R2 at run time. Because they are constant expressions, they can also be used as switch
 * case labels and annotation arguments, which a non-final or computed field could not.
 */
public final class R2 {
  /**
   * Values run from 96 to 566, one apart with no gaps or repeats: 566 - 96 + 1 = 471 names. Names
   * are in plain character-code order: uppercase-initial names come first, '_' sorts between
   * uppercase and lowercase letters, and lowercase-initial names come last. Adding a name at its
   * sorted place while keeping the one-apart sequence means raising every later value by one.
   * Every class that copied an old value would then point at a different entry until recompiled.
   */
  public static final class attr {
    /**
     * Lowest attr value. Any code that switches on or compares these ids relies on each number
     * belonging to exactly one name within attr.
     */
    public static final int BottomOperateMenuView_showLine=96;
    public static final int BottomOperateMenuView_showOcrTimes=97;
    public static final int BottomOperateMenuView_tips=98;
    public static final int BottomOperateMenuView_title=99;
    public static final int CameraFlashPopupItemRadioButton_logo=100;
    public static final int CameraFlashPopupItemRadioButton_tag=101;
    public static final int CameraFlashPopupItemRadioButton_title=102;
    public static final int CameraTopSettingView_mode=103;
    public static final int CommonTextToolBar_bottomLine=104;
    public static final int CommonTextToolBar_moretext=105;
    public static final int CommonTextToolBar_showEditLine=106;
    public static final int CommonTextToolBar_showMore=107;
    public static final int CommonTextToolBar_themeColor=108;
    /**
     * A value belongs to the whole name, not its suffix. CommonTextToolBar_title is 109,
     * CommonToolBar_title is 120 and MyTopToolBar_title is 159, so using one of these in place of
     * another selects a different id.
     */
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
    public static final int SmartDrawableCardViewStyle=178;
    public static final int SmartDrawingViewStyle=179;
    /**
     * SpinKitViewStyle (180) comes before SpinKit_Color (181) because 'V' sorts before '_'. An
     * order that ignored case or underscores would swap them and break the ascending sequence.
     */
    public static final int SpinKitViewStyle=180;
    public static final int SpinKit_Color=181;
    public static final int SpinKit_Style=182;
    /**
     * First lowercase-initial name. It follows SpinKit_Style (182) directly because every
     * uppercase letter sorts before every lowercase one.
     */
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
    public static final int bgColor=318;
    public static final int bgDrawable=319;
    public static final int bgTopTitleBackViewColor=320;
    public static final int borderAlpha=321;
    /**
     * borderColor (322) and border_color (324), and borderWidth (323) and border_width (325), are
     * distinct names with distinct values. Swapping one spelling for the other compiles but yields
     * a different id. The underscore forms sit between the camelCase ones and
     * borderlessButtonStyle because '_' sorts after 'W' and before 'l'.
     */
    public static final int borderColor=322;
    public static final int borderWidth=323;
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
    /**
     * Follows civShowMagnifier (415) for the same reason: 'S' sorts before '_'. civLineColor and
     * civ_border_color are separate entries, 408 and 416.
     */
    public static final int civ_border_color=416;
    public static final int civ_border_overlay=417;
    public static final int civ_border_width=418;
    public static final int civ_circle_background_color=419;
    public static final int civ_fill_color=420;
    public static final int clearOnDoubleClick=421;
    public static final int clickAction=422;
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
    public static final int counterEnabled=492;
    public static final int counterMaxLength=493;
    public static final int counterOverflowTextAppearance=494;
    public static final int counterOverflowTextColor=495;
    public static final int counterTextAppearance=496;
    public static final int counterTextColor=497;
    public static final int cropBorderColor=498;
    public static final int cropBorderWidth=499;
    public static final int cropFocusHeight=500;
    public static final int cropFocusWidth=501;
    public static final int cropMaskColor=502;
    public static final int cropStyle=503;
    public static final int crossfade=504;
    public static final int currentState=505;
    public static final int curveFit=506;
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
    public static final int endIconCheckable=563;
    public static final int endIconContentDescription=564;
    public static final int endIconDrawable=565;
    /**
     * Highest attr value. The bool values start at 1385, so 567 through 1384, 818 numbers, belong
     * to neither nested class shown here. An attr value never falls inside the bool range.
     */
    public static final int endIconMode=566;
  }
  /**
   * "bool" is a legal Java identifier, since the keyword is "boolean", so references such as
   * R2.bool.abc_action_bar_embed_tabs compile. Renaming this class to boolean would not. Its
   * fields are int ids like those in attr, not true/false flags.
   */
  public static final class bool {
    /**
     * Values run from 1385 to 1393, one apart: nine names in the same character-code order as
     * attr, so every abc_ name precedes mtrl_. The same renumbering and recompile rules apply when
     * adding or moving a name.
     */
    public static final int abc_action_bar_embed_tabs=1385;
    public static final int abc_action_bar_embed_tabs_pre_jb=1386;
    public static final int abc_action_bar_expanded_action_views_exclusive=1387;
    public static final int abc_allow_stacked_button_bar=1388;
    public static final int abc_config_actionMenuItemAllCaps=1389;
    public static final int abc_config_allowActionMenuItemTextWithIcon=1390;
    public static final int abc_config_closeDialogWhenTouchOutside=1391;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=1392;
    /**
     * Highest bool value. Nothing here uses a number above 1393.
     */
    public static final int mtrl_btn_textappearance_all_caps=1393;
  }
}
