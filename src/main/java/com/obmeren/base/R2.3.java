package com.obmeren.base;

/**
 * Nested resource-identifier holders for string, plurals, menu and layout constants.
 */
public final class R2 {
  /**
   * Each field here is a static final int set from a literal, so it is a compile-time constant.
   * Java copies such values into every class that reads them when that class is compiled. Changing
   * a number here therefore has no effect on already compiled callers until they are rebuilt as
   * well. Because they are constant expressions, these fields can also appear in switch case
   * labels and annotation arguments, where a field read at run time would not compile.
   */
  public static final class layout {
    /**
     * Layout identifiers run without gaps from 6048 here to 6372 on the last entry, one per name
     * in sorted order, which gives 6372 - 6048 + 1 = 325 entries. Adding a layout between existing
     * names either reuses a number already taken or breaks this one-step pattern. To keep the
     * pattern, every later value moves up by one.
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
     * The value rises by exactly one from the entry above (6076 to 6077) even though the name
     * prefix changes. Numbering follows the sorted names alone, not any grouping by prefix.
     */
    public static final int activity_aboutus=6077;
    public static final int activity_basecamera=6078;
    public static final int activity_binding=6079;
    public static final int activity_camera=6080;
    /**
     * Underscore (95) sorts below lowercase letters, so activity_camera_system (6081) comes before
     * activity_cameracommon (6082). Inserting a name by alphabetical intuition alone can put it in
     * the wrong slot.
     */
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
    public static final int include_item_imgdao=6272;
    public static final int include_top_bar=6273;
    public static final int ip_activity_image_preview=6274;
    public static final int ip_include_top_bar=6275;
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
    /**
     * This is the highest layout value. The next group starts at 6722, so 6373 through 6721 are
     * used by no group in this class, and a value placed there cannot equal any entry here.
     */
    public static final int item_tag=6372;
  }
  /**
   * Menu holds a single entry. Its value lies above every layout value and directly below the
   * plurals value, so no two groups share a number.
   */
  public static final class menu {
    /**
     * 6722 is one below the only plurals value, 6723. If either were moved onto the other, a
     * single switch over resource identifiers would carry two equal case labels and fail to
     * compile.
     */
    public static final int image_menu_gallery=6722;
  }
  /**
   * One entry only. Its value must stay different from the menu value 6722 and outside the layout
   * and string ranges, since all groups here draw from one shared integer space.
   */
  public static final class plurals {
    public static final int mtrl_badge_content_description=6723;
  }
  /**
   * String identifiers fill 7400 through 7517, a contiguous block of 7517 - 7400 + 1 = 118 values
   * in the same character-code name order. The block starts well above the plurals value 6723, so
   * 6724 through 7399 belong to no group in this class.
   */
  public static final class string {
    /**
     * 7400 is the lowest string value. A new name sorting before this one can take a free number
     * below it without disturbing others. A name sorting between existing entries would shift
     * every later value up by one to keep the sequence.
     */
    public static final int tip_share=7400;
    public static final int tip_sort=7401;
    public static final int tips_camera_forbidden=7402;
    public static final int tips_share_tocopy_success=7403;
    public static final int title=7404;
    public static final int title_activity_main2=7405;
    /**
     * Within each group the numbers follow character-code order of the names, not case-insensitive
     * order. toHere (7406) comes before todaySurplusOcrTimes (7407) because 'H' (72) sorts below
     * 'd' (100).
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
    public static final int tumo=7464;
    public static final int txtFile=7465;
    public static final int umeng_btn_detail=7466;
    public static final int umeng_socialize_sharetodouban=7467;
    public static final int umeng_socialize_sharetolinkin=7468;
    public static final int umeng_socialize_sharetorenren=7469;
    public static final int umeng_socialize_sharetosina=7470;
    public static final int umeng_socialize_sharetotencent=7471;
    public static final int umeng_socialize_sharetotwitter=7472;
    public static final int unfiled=7473;
    public static final int unfiled_cn=7474;
    public static final int unfiled_en=7475;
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
    public static final int verification_code=7486;
    public static final int verification_code_err=7487;
    public static final int version_update_content=7488;
    public static final int version_update_download=7489;
    public static final int version_update_title=7490;
    public static final int vipSlogan=7491;
    public static final int vipUser=7492;
    public static final int vip_limit_floder_title1=7493;
    public static final int vip_limit_floder_title2=7494;
    public static final int vip_limit_ocr_title1=7495;
    public static final int vip_limit_ocr_title2=7496;
    public static final int vip_limit_ocrmore_title1=7497;
    public static final int vip_limit_ocrmore_title2=7498;
    public static final int vip_limit_use=7499;
    public static final int watermark=7500;
    public static final int watermark_empty_err=7501;
    public static final int wholeSelect=7502;
    public static final int width=7503;
    public static final int wordFile=7504;
    public static final int wrongSize=7505;
    public static final int wxPay=7506;
    public static final int wx_circle=7507;
    public static final int wx_friend=7508;
    public static final int wx_mini_programer_share=7509;
    public static final int wx_share=7510;
    public static final int x_recycler_click_load_more=7511;
    public static final int x_recycler_data_empty=7512;
    public static final int x_recycler_load_error=7513;
    public static final int x_recycler_load_more_message=7514;
    public static final int x_recycler_more_not=7515;
    public static final int year=7516;
    /**
     * This is the last string entry. A name sorting after it continues the sequence at 7518 and
     * changes no existing value.
     */
    public static final int zanbu=7517;
  }
}
