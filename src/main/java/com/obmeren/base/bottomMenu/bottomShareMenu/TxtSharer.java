/*
 * Static helpers that share either raw text or a generated .txt file to a chosen SHARE_MEDIA
 * target. Raw text goes to QQ through an explicit ACTION_SEND intent and to every other target
 * through Umeng's ShareAction. The file variants first build a .txt through TxtUtils, from one
 * content string or from a list of ImgDaoEntity, and then route its path. A null target opens
 * FtpCourseActtivity, WEIXIN reads the file into bytes for the WeChat OpenSDK, and QQ, DINGTALK,
 * FLICKR, EMAIL and MORE hand a one-element path list to ShareBuilder with type text/plain. Any
 * target not named in a switch does nothing once the file has been created.
 */
package com.obmeren.base.bottomMenu.bottomShareMenu;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.activity.ftp.FtpCourseActtivity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.TxtUtils;
import com.obmeren.base.utils.WxUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TxtSharer {

    public static void shareTxt(Activity context, String shareString, SHARE_MEDIA shareType) {
        // The null check has to come before the switch, because switching on a null enum throws
        // NullPointerException.
        if (shareType == null) {
            ToastUtils.showNormal("暂不支持该种方式!");
            return;
        }

        switch (shareType) {
            case QQ:
                shareStrToQQ(context, shareString);
                break;

            // MORE and every non-QQ value take the same path, with the enum passed straight to
            // ShareAction as the platform.
            case MORE:
            default:
                new ShareAction(context).withText(shareString).setPlatform(shareType).share();
                break;
        }
    }

    private static void shareStrToQQ(Activity context, String shareString) {
        Intent intent = new Intent(Intent.ACTION_SEND);    // 启动分享发送的属性
        intent.setType("text/plain");    // 分享发送的数据类型
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享");  // 分享的主题
        intent.putExtra(Intent.EXTRA_TEXT, shareString);   // 分享的内容
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The explicit component opens the QQ JumpActivity directly, so no app chooser is shown.
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        context.startActivity(intent);
    }

    /**
     * The content path, titile_path and isOcr are handed to TxtUtils.createTxt together with a
     * temp location from FileUtils.getMinuteTempFile, and every branch below works on the path
     * that call returns.
     */
    public static void shartTxtFile(Activity context, String show_content_path, String titile_path, SHARE_MEDIA shareType, boolean isOcr) {
        List<String> pathList = new ArrayList<>();
        pathList.add(show_content_path);
        String txt_File_path = "";

        // A null or empty content path ends the call before any file is written.
        if (TextUtils.isEmpty(show_content_path)) {
            return;
        }

        txt_File_path = TxtUtils.createTxt(FileUtils.getMinuteTempFile(), titile_path, show_content_path, isOcr);

        // A null target means the FTP route, and it has to be handled before the switch, which
        // would throw on null.
        if (shareType == null) {
            List<String> mStrList_Path = new ArrayList<>();
            mStrList_Path.add(txt_File_path);
            shareFTP(mStrList_Path, context);
            return;
        }

        switch (shareType) {
            case QQ:
                shareFileToQq(context, txt_File_path);
                break;

            case WEIXIN:
                // The file title is the current millis plus ".txt"; for example, a millis value of
                // 1234 gives "1234.txt".
                shareFileToWx(System.currentTimeMillis() + ".txt", txt_File_path);
                break;

            case DINGTALK:
                shareFileToDing(context, txt_File_path);
                break;
            // The FLICKR value is routed to shareFileToTim.
            case FLICKR:
                shareFileToTim(context, txt_File_path);
                break;
            case EMAIL:
                List<String> strings = new ArrayList<>();
                strings.add(txt_File_path);
                ShareBuilder.init(context)
                        .shareType("text/plain")
                        .filePathList(strings)
                        .shareToEmail(context);
                break;
            case MORE:
                List<String> mStrList_Path = new ArrayList<>();
                mStrList_Path.add(txt_File_path);

                // MORE opens ShareBuilder's popup instead of sending to a single app.
                ShareBuilder.init(context)
                        .shareType("text/plain")
                        .filePathList(mStrList_Path)
                        .showPopupWindow();
                break;
        }
    }

    /**
     * 分享多个 txt
     */
    public static void shareTxt(Activity context, List<ImgDaoEntity> imgPathlist, SHARE_MEDIA shareType, boolean isOcr) {
        if (imgPathlist == null || imgPathlist.size() < 0) {
            return;
        }
        try {
            // The current millis as a string, passed to createMoreTxt2 along with the entities and
            // isOcr.
            String cTime = System.currentTimeMillis() + "";
            String txt_File_path = TxtUtils.createMoreTxt2(context, cTime, imgPathlist, isOcr);

            if (shareType == null) {
                List<String> mStrList_Path = new ArrayList<>();
                mStrList_Path.add(txt_File_path);
                shareFTP(mStrList_Path, context);
                return;
            }

            switch (shareType) {
                case QQ:
                    shareFileToQq(context, txt_File_path);
                    break;

                case WEIXIN:
                    shareFileToWx(System.currentTimeMillis() + ".txt", txt_File_path);
                    break;

                case DINGTALK:
                    shareFileToDing(context, txt_File_path);
                    break;
                case FLICKR:
                    shareFileToTim(context, txt_File_path);
                    break;
                case EMAIL:
                    List<String> strings = new ArrayList<>();
                    strings.add(txt_File_path);
                    ShareBuilder.init(context)
                            .shareType("text/plain")
                            .filePathList(strings)
                            .shareToEmail(context);
                    break;
                case MORE:
                    List<String> mStrList_Path = new ArrayList<>();
                    mStrList_Path.add(txt_File_path);

                    // Unlike the MORE branch in shartTxtFile, this one also passes the file path
                    // as textContent.
                    ShareBuilder.init(context)
                            .shareType("text/plain")
                            .textContent(txt_File_path)
                            .filePathList(mStrList_Path)
                            .showPopupWindow();
                    break;
            }
        } catch (IOException e) {
            ToastUtils.showNormal("分享失败");
            e.printStackTrace();
        }
    }

    /**
     * Wraps the single path in a list and leaves the hand-off to ShareBuilder.shareToTim with type
     * text/plain.
     */
    private static void shareFileToTim(Activity context, String fileUri) {
        List<String> strings = new ArrayList<>();
        strings.add(fileUri);
        ShareBuilder.init(context)
                .shareType("text/plain")
                .filePathList(strings)
                .shareToTim(context);
    }

    private static void shareFileToDing(Activity context, String fileUri) {
        List<String> strings = new ArrayList<>();
        strings.add(fileUri);

        ShareBuilder.init(context)
                .shareType("text/plain")
                .filePathList(strings)
                .shareToDing(context);
    }

    /**
     * 分享文件到qq
     */
    private static void shareFileToQq(Activity context, String fileUri) {

        List<String> strings = new ArrayList<>();
        strings.add(fileUri);

        ShareBuilder.init(context)
                .shareType("text/plain")
                .filePathList(strings)
                .shareToQQ(context);

    }

    /**
     * An empty list or an empty first path shows a toast. Otherwise the first path is split at its
     * last "/", so "/a/b/c.txt" gives the directory "/a/b" and the name "/c.txt", keeping the
     * slash. With more than one path, only the directory is passed, with an empty name.
     */
    private static void shareFTP(List<String> mStrList_Path, Activity mActivity) {
        if (mStrList_Path.size() <= 0) {
            ToastUtils.showNormal ("分享失败，请重试");
            return;
        }
        if (TextUtils.isEmpty(mStrList_Path.get(0))) {
            ToastUtils.showNormal ("分享失败，请重试");
            return;
        }


        String mStrList_Arg1 = mStrList_Path.get(0).substring(0, mStrList_Path.get(0).lastIndexOf("/"));
        String mStrList_Arg2 = mStrList_Path.get(0).substring(mStrList_Path.get(0).lastIndexOf("/"));


        if (mStrList_Path.size() > 1) {
            FtpCourseActtivity.launch(mActivity, mStrList_Arg1, "");
        } else if (mStrList_Path.size() == 1) {
            FtpCourseActtivity.launch(mActivity, mStrList_Arg1, mStrList_Arg2);
        }


    }

    private static void shareFileToWx(String titile, String fileUri) {
        WXFileObject img = new WXFileObject();
        // The whole file is read into fileData and filePath is set as well, so the request carries
        // both the bytes and the path.
        img.fileData = inputStreamToByte(fileUri);
        img.filePath = fileUri;
        WXMediaMessage msg = new WXMediaMessage(img);
        msg.title = titile;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //创建一个request对象，用来传入向微信发送的消息
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the file to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;//分享到好友
        // A new API object is created for each call from the application context, and it is
        // registered with the app id before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(SDAppLication.getAppContext(), WxUtils.WX_APP_ID, true);
        api.registerApp(WxUtils.WX_APP_ID);
        api.sendReq(req);
    }

    private static byte[] inputStreamToByte(String path) {
        try {
            FileInputStream in = new FileInputStream(path);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            int data = -1;

            // The file is copied one byte per read() call until read returns -1 at end of file.
            while (((data = in.read()) != -1)) {
                outStream.write(data);
            }
            in.close();

            byte[] sendData = outStream.toByteArray();
            outStream.close();
            return sendData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception the stack trace is printed and null is returned, so the caller's
        // fileData can end up null.
        return null;
    }

}
