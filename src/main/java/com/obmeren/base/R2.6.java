package com.obmeren.base;

/*
 * View-id constants for layouts and widgets.
 */
public final class R2 {
  /**
   * Holds 409 view ids running from 0x1176 to 0x130e in steps of one. The count is 0x130e - 0x1176
   * + 1 = 408 + 1. Every value in that range is taken, so a new entry placed here cannot reuse one
   * of them without two names resolving to the same view. Each value is positive, so none equals
   * the Android "no id" value of -1.
   */
  public static final class id_2 {
    /**
     * Each field is a static final int set from a constant, so it is a compile-time constant.
     * Classes that use it copy the number into their own code. Changing a value here only reaches
     * those classes once they are recompiled. The constant form is also what allows these fields
     * in switch case labels and annotation arguments.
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

    public static final int ksad_video_tf_logo=0x11a0;

    public static final int ksad_video_thumb_container=0x11a1;

    /**
     * This and ksad_video_thumb_img, the next entry, are two different ids, 0x11a2 and 0x11a3. The
     * similar names do not make them interchangeable.
     */
    public static final int ksad_video_thumb_image=0x11a2;

    public static final int ksad_video_thumb_img=0x11a3;

    public static final int ksad_video_thumb_left=0x11a4;

    public static final int ksad_video_thumb_mid=0x11a5;

    public static final int ksad_video_thumb_right=0x11a6;

    /**
     * This id and ksad_video_webview below differ only in letter case. Java names are
     * case-sensitive, so they are two separate constants, 0x11a7 and 0x11a8. Typing the wrong case
     * still compiles but looks up a different view.
     */
    public static final int ksad_video_webView=0x11a7;

    /**
     * ksad_video_webview, 0x11a8, is the lowercase partner of ksad_video_webView above. See the
     * note there before renaming either.
     */
    public static final int ksad_video_webview=0x11a8;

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

    public static final int kwad_actionbar_des_text=0x11b8;

    public static final int kwad_actionbar_title=0x11b9;

    public static final int labeled=0x11ba;

    public static final int largeLabel=0x11bb;

    public static final int lastPage=0x11bc;

    public static final int last_refresh_time=0x11bd;

    /**
     * The bare name layout is just a view id like the others, 0x11be. It does not refer to a
     * layout resource.
     */
    public static final int layout=0x11be;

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

    public static final int layout_imgfliterfrag_bottom_menu=0x11ea;

    public static final int layout_imgfliterfrag_bottom_menu_ok=0x11eb;

    public static final int layout_imgfliterfrag_bottom_menu_orc=0x11ec;

    public static final int layout_imgfliterfrag_bottom_menu_rotate_left=0x11ed;

    public static final int layout_imgfliterfrag_bottom_menu_rotate_right=0x11ee;

    public static final int layout_imgfliterfrag_main=0x11ef;

    public static final int layout_imgoperateact_fragcontainer=0x11f0;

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

    public static final int layout_imgpreact_main=0x1200;

    public static final int layout_imgpreact_mask=0x1201;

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

    public static final int layout_mainact_select_bottomMenu_copymove=0x1228;

    public static final int layout_mainact_select_bottomMenu_del=0x1229;

    public static final int layout_mainact_select_bottomMenu_merge=0x122a;

    public static final int layout_mainact_select_bottomMenu_more=0x122b;

    public static final int layout_mainact_select_bottomMenu_rename=0x122c;

    public static final int layout_midselect_container=0x122d;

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

    public static final int layout_ocr_result=0x125c;

    public static final int layout_ocr_splash=0x125d;

    public static final int layout_ocr_splash_ad=0x125e;

    /**
     * This and layout_ocr_splash_scanning, two lines below, are separate ids, 0x125f and 0x1260.
     * Renaming either one to the other's spelling would give a duplicate field name in this class.
     * Callers hold one specific spelling, so each keeps its own value.
     */
    public static final int layout_ocr_splash_sacnning=0x125f;

    /**
     * Adding one to an id in this run yields the id on the next line, here 0x125f + 1 = 0x1260.
     * That holds only while entries keep their current order and values.
     */
    public static final int layout_ocr_splash_scanning=0x1260;

    public static final int layout_ocr_splash_uploadding=0x1261;

    public static final int layout_ocrcardact_rowFG=0x1262;

    public static final int layout_ocrimg_result=0x1263;

    public static final int layout_ocrpopu_mask_orc=0x1264;

    /**
     * Same situation as the splash pair above. The "sacnning" and "scanning" spellings here are
     * distinct ids, 0x1265 and 0x1266. Each must stay matched to the spelling its callers use.
     */
    public static final int layout_ocrpopu_sacnning=0x1265;

    /**
     * layout_ocrpopu_scanning, 0x1266, pairs with the "sacnning" entry two lines above and is a
     * different view.
     */
    public static final int layout_ocrpopu_scanning=0x1266;

    public static final int layout_ocrpopu_uploadding=0x1267;

    public static final int layout_ocrresult_main=0x1268;

    public static final int layout_ocryouturesult=0x1269;

    public static final int layout_op_sub=0x126a;

    public static final int layout_operateitemview=0x126b;

    public static final int layout_pdfpre_bottom_menu=0x126c;

    public static final int layout_pdfsize=0x126d;

    public static final int layout_picsize_dot=0x126e;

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

    public static final int layout_setting_cut=0x12bb;

    public static final int layout_setting_filter=0x12bc;

    public static final int layout_setting_flash=0x12bd;

    public static final int layout_setting_grid=0x12be;

    public static final int layout_setting_level=0x12bf;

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
     * left and leftText are separate ids, 0x12db and 0x12dc. A lookup with one never returns the
     * view registered under the other.
     */
    public static final int left=0x12db;

    public static final int leftText=0x12dc;

    public static final int line=0x12dd;

    /**
     * line1 and line3 sit on adjacent values, 0x12de and 0x12df. The digit in a name here says
     * nothing about an id's position in the run.
     */
    public static final int line1=0x12de;

    public static final int line3=0x12df;

    public static final int lineHeight=0x12e0;

    public static final int line_cut_dry=0x12e1;

    public static final int line_view=0x12e2;

    public static final int linear=0x12e3;

    public static final int link=0x12e4;

    public static final int listEmptyView=0x12e5;

    public static final int listMode=0x12e6;

    public static final int listView=0x12e7;

    public static final int list_item=0x12e8;

    public static final int listview_header_arrow=0x12e9;

    public static final int listview_header_content=0x12ea;

    public static final int listview_header_progressbar=0x12eb;

    public static final int listview_header_text=0x12ec;

    public static final int live_progress_cancel=0x12ed;

    /**
     * Short names such as ll are used exactly as declared. They are distinct from longer names
     * that share the prefix, such as ll_bottom at 0x12f1.
     */
    public static final int ll=0x12ee;

    public static final int ll_action_bar_container=0x12ef;

    public static final int ll_alipay=0x12f0;

    public static final int ll_bottom=0x12f1;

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

    public static final int ll_functionjigsaw_container=0x1308;

    /**
     * ll_h1 to ll_h6 take the consecutive values 0x1309 to 0x130e. Code stepping through them by
     * adding to ll_h1 depends on that order and on no entry being inserted between them.
     */
    public static final int ll_h1=0x1309;

    public static final int ll_h2=0x130a;

    public static final int ll_h3=0x130b;

    public static final int ll_h4=0x130c;

    public static final int ll_h5=0x130d;

    /**
     * ll_h6, 0x130e, is the highest value in this class. The next number, 0x130f, falls outside
     * the run shown here.
     */
    public static final int ll_h6=0x130e;
  }
}
