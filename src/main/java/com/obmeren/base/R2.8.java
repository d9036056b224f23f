package com.obmeren.base;

/**
 * Holder for integer constants grouped by resource kind in nested classes. Every field is static
 * final with a literal value, so each is a compile-time constant. Callers may use one as an
 * annotation argument or a switch case label, which a non-final field would not allow. javac
 * copies the value into every class that reads it, so changing a number here only reaches callers
 * once they are recompiled.
 */
public final class R2 {

    /**
     * Color constants, read as R2.color.name. Values run 1394 through 1806 with no gap, one per
     * field: 1806 - 1394 + 1 = 413 entries. Fields are ordered by name, and each value is one more
     * than the one above. Inserting a name in the middle therefore shifts every later value, and
     * the whole block has to stay consistent.
     */
    public final static class color {
        /**
         * Names sort by plain character code, not ignoring case. Upper-case letters come before
         * '_', which comes before lower-case letters. That is why this name and the next one open
         * the block, ahead of every lower-case name.
         */
        public static final int BlackAaa = 1394;
        public static final int CADADADe0 = 1395;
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
        /**
         * This mixed-case name sits after accent_material_light because the two names first differ
         * at their third character, and 'c' sorts before 't'. The capital letters later in the
         * name do not move it.
         */
        public static final int activityTopColor = 1423;
        public static final int androidx_core_ripple_material_light = 1424;
        public static final int androidx_core_secondary_text_default_material_light = 1425;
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
        public static final int color1 = 1466;
        /**
         * This follows color1 because a digit sorts before an upper-case letter: '1' comes before
         * 'A'. color1 gets 1466 and this name gets 1467.
         */
        public static final int colorAccent = 1467;
        public static final int colorControlActivated = 1468;
        public static final int colorPrimary = 1469;
        public static final int colorPrimaryDark = 1470;
        public static final int colorSplashBackground = 1471;
        public static final int colorToolbarText = 1472;
        public static final int colorTransparent = 1473;
        public static final int colorTransparent_15 = 1474;
        /**
         * '_' sorts after every upper-case letter. So color_929292 comes after
         * colorTransparent_15, which branches at 'T', and before colorAccent would if it were
         * lower-case. The digits in the name are part of the name only; the field's value is 1475.
         */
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
        public static final int ip_camera_pre = 1561;
        public static final int ip_color_accent = 1562;
        public static final int ip_color_press = 1563;
        public static final int ip_color_primary = 1564;
        public static final int ip_color_primary_dark = 1565;
        public static final int ip_color_primary_trans = 1566;
        public static final int ip_text_primary_inverted = 1567;
        public static final int ip_text_secondary_inverted = 1568;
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
        public static final int md_btn_selected = 1640;
        public static final int md_btn_selected_dark = 1641;
        public static final int md_divider_black = 1642;
        public static final int md_divider_white = 1643;
        public static final int md_edittext_error = 1644;
        public static final int md_material_blue_600 = 1645;
        public static final int md_material_blue_800 = 1646;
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
        public static final int vipTextColor = 1763;
        public static final int vip_btn_tv_color = 1764;
        public static final int vip_buy_btn_bg = 1765;
        public static final int vip_center_price_desc = 1766;
        public static final int vip_center_price_title = 1767;
        public static final int vip_comment_content_color = 1768;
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
        public static final int w1 = 1794;
        public static final int w2 = 1795;
        public static final int w3 = 1796;
        public static final int w4 = 1797;
        public static final int w5 = 1798;
        /**
         * A name that is a prefix of another sorts first, so white (1799) comes before whiteAa
         * (1800).
         */
        public static final int white = 1799;
        public static final int whiteAa = 1800;
        public static final int windowagreement_refuse_color = 1801;
        public static final int x_recycler_color_loading_color1 = 1802;
        public static final int x_recycler_color_loading_color2 = 1803;
        public static final int x_recycler_color_loading_color3 = 1804;
        public static final int x_recycler_color_text_gray = 1805;
        /**
         * Last color entry. Its value, 1806, equals the first value plus the entry count minus one
         * (1394 + 413 - 1). A mismatch there means the run has a gap or a repeat.
         */
        public static final int yellow = 1806;
    }
    /**
     * Dimension constants, read as R2.dimen.name. This block starts at 2449, not straight after
     * the last color value. Its values do not overlap the color range, so no number here equals
     * one in R2.color.
     */
    public final static class dimen {
        /**
         * Values run 2449 through 2464, 16 entries, in the same character-code name order as the
         * color block. For example, text_super comes before textandiconmargin because '_' sorts
         * before 'a'. titleHeight comes before toolbarHeight because 'i' sorts before 'o'.
         */
        public static final int text_medium = 2449;
        public static final int text_micro = 2450;
        public static final int text_small = 2451;
        public static final int text_super = 2452;
        public static final int textandiconmargin = 2453;
        public static final int titleHeight = 2454;
        /**
         * toolbarHeight comes before the tooltip_ names because the names first differ at their
         * fifth character, and 'b' sorts before 't'.
         */
        public static final int toolbarHeight = 2455;
        public static final int tooltip_corner_radius = 2456;
        public static final int tooltip_horizontal_padding = 2457;
        public static final int tooltip_margin = 2458;
        public static final int tooltip_precise_anchor_extra_offset = 2459;
        public static final int tooltip_precise_anchor_threshold = 2460;
        public static final int tooltip_vertical_padding = 2461;
        public static final int tooltip_y_offset_non_touch = 2462;
        public static final int tooltip_y_offset_touch = 2463;
        /**
         * topbarHeight closes the block because 'p' sorts after the 'o' of toolbarHeight and
         * tooltip_. Within this class every value is unique, so a switch over these constants
         * compiles without duplicate case labels. Giving two fields the same number would break
         * any such switch that lists both.
         */
        public static final int topbarHeight = 2464;
    }
}
