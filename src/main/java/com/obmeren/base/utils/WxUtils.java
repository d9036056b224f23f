/*
 * Wraps the WeChat open SDK for login and sharing: it checks that the WeChat app is installed,
 * sends an authorization request, and shares either a mini-program card to a chat or a webpage
 * link to Moments. Each share builds a WXMediaMessage, turns a bitmap into thumbnail bytes through
 * bmpToByteArray, wraps it in a SendMessageToWX.Req and sends it through a newly created IWXAPI.
 * All mini-program overloads funnel into the Bitmap variant, which scales the cover to 300 pixels
 * wide before the square crop and JPEG encoding.
 */
package com.obmeren.base.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.ReturnInterfaceAdHelper;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.netNew.entity.ActivityConfigEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class WxUtils {


    /**
     * Read once when the class is initialised; loginWX uses it both to create the API object and
     * to register the app.
     */
    public static final String WX_APP_ID = AppConverter.getWxAppId();

    //判断手机是否安装了微信
    public static boolean isWeixinAvilible() {
        // Scans every installed package for the exact name com.tencent.mm; a null list or no match
        // gives false.
        PackageManager pm = SDAppLication.getAppContext().getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void loginWX() {
        // Without WeChat a toast is shown and no request is sent.
        if (!isWeixinAvilible()) {
            ToastUtils.showNormal("您手机尚未安装微信，请安装后再登录");
            return;
        }
        // The true flag asks the SDK to check the app signature; the authorization result is not
        // returned here, sendReq only dispatches the request.
        IWXAPI api = WXAPIFactory.createWXAPI(SDAppLication.getAppContext(), WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_scanner_discount";
        api.sendReq(req);
    }


    /**
     * 分享DuImg到微信小程序
     */
    public static void shareImgDaoToWXMiniProgram(Activity activity, String activityId, String name, String url) {
        // Concatenating the boolean writes the literal text false, so activityId 42 gives
        // pages/index/index?isShare=false&id=42; url is a file path decoded by the String
        // overload.
        shareToWXMiniProgram(activity,
                "pages/index/index?isShare=" + false + "&id=" + activityId,
                name,
                url);
    }

    /**
     * 分享App到微信小程序
     */
    public static void shareAppToWXMiniProgram(Activity activity) {
        shareToWXMiniProgram(activity,
                "pages/index/index",
                AppConverter.getWXMiniProgramText(),
                BitmapFactory.decodeResource(SDAppLication.getAppContext().getResources(), AppConverter.getLauncherIconRes()));
    }

    /**
     * 分享到微信小程序，封面图取自文件路径
     */
    public static void shareToWXMiniProgram(Activity activity, String path, String name, String url) {
        // BitmapFactory.decodeFile returns null for an unreadable path, and the Bitmap overload
        // then sends the card without a cover.
        shareToWXMiniProgram(activity,
                path,
                name,
                BitmapFactory.decodeFile(url));
    }

    /**
     * 分享到微信小程序
     */
    public static void shareToWXMiniProgram(Activity activity, String path, String name, Bitmap bmp) {
        ReturnInterfaceAdHelper.getInstance().jumpThisTime();

        //初始化一个WXMiniProgramObject，填写分享的小程序参数
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "gh_mini_program_id_placeholder";     // 小程序原始id
        miniProgramObj.path = path;            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = name;                    // 小程序消息title

        // Skips the thumbnail for a null, recycled or zero-sized bitmap, which also keeps the
        // division below from dividing by zero.
        if (bmp != null && !bmp.isRecycled() && bmp.getWidth() != 0 && bmp.getHeight() != 0) {
            //等比例缩放图片
            int newWidth = 300;
            // Keeps the aspect ratio: a 600 by 900 source gives 300 divided by 600, times 900, so
            // 450.
            int newHeight = (int) (((float) newWidth / bmp.getWidth()) * bmp.getHeight());
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);
            // The source bitmap is recycled here unless scaling returned it, so callers must not
            // reuse the bitmap they passed in.
            if (thumbBmp != bmp) {
                bmp.recycle();
            }
            // bmpToByteArray crops thumbBmp to a square, encodes it and then recycles it, so
            // thumbBmp is unusable afterwards.
            msg.thumbData = WxUtils.bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片，小于128k
        }


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        // Mini-program cards go to a chat session, while toWxCircle targets the Moments timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话

        req.message = msg;

        IWXAPI api = WXAPIFactory.createWXAPI(activity, "wx_app_id_placeholder", false);

        api.registerApp("wx_app_id_placeholder");
        api.sendReq(req);
    }

    public static void toWxCircle(Activity activity, String downloadPath) {
        ReturnInterfaceAdHelper.getInstance().jumpThisTime();
        // Default text, replaced by the share description from the JSON stored under
        // ActivityConfig_sp whenever that value is non-empty.
        String desc = "下载" + activity.getString(R.string.app_name) + "使用免费高精度图片扫描，获取专业文档，支持多种文字识别，快来下载吧";
        String activityConfigEntity = (String) SharedPreferencesHelper.getInstance().get("ActivityConfig_sp", "");
        if (!TextUtils.isEmpty(activityConfigEntity)) {
            Gson gson = new Gson();
            ActivityConfigEntity entity = gson.fromJson(activityConfigEntity, ActivityConfigEntity.class);
            desc = entity.getData().getSharedesc();
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = downloadPath;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = desc;

        Bitmap image = BitmapFactory.decodeResource(activity.getResources(), AppConverter.getLauncherIconRes());
        // The decoded launcher icon is cropped, compressed and recycled inside bmpToByteArray.
        msg.thumbData = bmpToByteArray(image, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives the request a tag of webpage followed by the current milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "wx_app_id_placeholder", true);
        api.registerApp("wx_app_id_placeholder");
        api.sendReq(req);
    }

    private static String buildTransaction(String type) {
        // A null type yields just the milliseconds as text.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Takes the top-left square whose side is the shorter edge, draws it into an RGB_565 bitmap
     * and encodes that as JPEG at quality 75; a 400 by 600 portrait or a 600 by 400 landscape both
     * give a 400 by 400 square.
     */
    private static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        int height;
        int width;

        if (bmp.getHeight() > bmp.getWidth()) {
            // Portrait
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            // Landscape or square
            width = bmp.getHeight();

            height = bmp.getHeight();
        }
        Bitmap temp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(temp);
        // 关闭输出流失败时重新绘制
        while (true) {
            // Source and destination rectangles are equal, so pixels are copied one to one with no
            // scaling, only cropping.
            c.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            // The source is recycled only after drawing, since drawBitmap needs its pixels.
            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            temp.compress(Bitmap.CompressFormat.JPEG, 75, output);
            temp.recycle();
            byte[] result = output.toByteArray();
            try {
                // Closing a ByteArrayOutputStream has no effect, so the first pass returns the
                // encoded bytes.
                output.close();
                return result;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }

}
