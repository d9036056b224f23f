package com.obmeren.base.bottomMenu.bottomShareMenu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.obmeren.base.ui.activity.ftp.FtpCourseActtivity;
import com.obmeren.base.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享工具
 */
public class ImgSharer {

    public static void shareImg(Activity activity, List<String> list, SHARE_MEDIA media) {
        if (list != null && !list.isEmpty()) {
            shareImgs(activity, list, media);
        }
    }

    private static void shareImgs(Activity activity, List<String> list, SHARE_MEDIA media) {
        List<String> imgPathList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imgPathList.add(list.get(i));
        }
        if(media == null){
            shareFTP(imgPathList,activity);
        }else {
            // FLICKR is routed to shareToTim, MORE opens ShareBuilder's popup, and any constant
            // not listed falls to default, where nothing is shared.
            switch (media) {
                case QQ:
                    ShareBuilder.init(activity)
                            .shareType("image/*")
                            .filePathList(imgPathList)
                            .shareToQQ(activity);
                    break;
                case WEIXIN:
                    ShareBuilder.init(activity)
                            .shareType("image/*")
                            .filePathList(imgPathList)
                            .shareToWeixin(activity);
                    break;
                case DINGTALK:
                    ShareBuilder.init(activity)
                            .shareType("image/*")
                            .filePathList(imgPathList)
                            .shareToDing(activity);
                    break;
                case FLICKR:
                    ShareBuilder.init(activity)
                            .shareType("image/*")
                            .filePathList(imgPathList)
                            .shareToTim(activity);
                    break;
                case EMAIL:
                    ShareBuilder.init(activity)
                            .shareType("image/*")
                            .filePathList(imgPathList)
                            .shareToEmail(activity);
                    break;
                case MORE:
                    ShareBuilder.init(activity)
                            .shareType("image/*")
                            .filePathList(imgPathList)
                            .showPopupWindow();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Splits the first path at its last '/', so the path must contain one or substring throws. For
     * example, "/a/b/c.jpg" gives folder "/a/b" and subFolder "/c.jpg", with the slash kept on the
     * file part.
     */
    private static void shareFTP(List<String> imgPathList, Activity activity) {
        if (imgPathList.size() <=0 ){
            ToastUtils.showNormal("分享失败，请重试");
            return;
        }
        if (TextUtils.isEmpty(imgPathList.get(0))){
            ToastUtils.showNormal("分享失败，请重试");
            return;
        }
        String folder = imgPathList.get(0).substring(0,imgPathList.get(0).lastIndexOf("/"));
        String subFolder = imgPathList.get(0).substring(imgPathList.get(0).lastIndexOf("/"));

        // With several paths only the folder is passed, with an empty file part; with one path the
        // file part is passed too.
        if (imgPathList.size() > 1){
            FtpCourseActtivity.launch(activity,folder,"");
        }else if (imgPathList.size() == 1){
            FtpCourseActtivity.launch(activity,folder,subFolder);
        }
    }

    private static void shareSingleImg(Activity activity, String path, SHARE_MEDIA media) {
        shareImgOnUM(activity, path, media);
    }

    /**
     * MORE and FLICKR hand the single path to ShareBuilder with ShareContentType.IMAGE, while any
     * other platform shares a decoded Bitmap.
     */
    private static void shareImgOnUM(Activity activity, String path, SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.MORE) {
            ArrayList<String> filePath = new ArrayList<>();
            filePath.add(path);
            ShareBuilder.init(activity)
                    .shareType(ShareContentType.IMAGE)
                    .filePathList(filePath)
                    .showPopupWindow();
        }else if (media == SHARE_MEDIA.FLICKR){
            ArrayList<String> filePath = new ArrayList<>();
            filePath.add(path);
            ShareBuilder.init(activity)
                    .shareType(ShareContentType.IMAGE)
                    .filePathList(filePath)
                    .shareToTim(activity);
        }else {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            UMImage img = new UMImage(activity, bitmap);
            // The same bitmap serves as both the shared image and its thumbnail, so it is recycled
            // only in the final callbacks and not here.
            img.setThumb(new UMImage(activity, bitmap));
            new ShareAction(activity)
                    .setPlatform(media)
                    .withMedia(img)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                        }
                    })
                    .share();
        }
    }
}
