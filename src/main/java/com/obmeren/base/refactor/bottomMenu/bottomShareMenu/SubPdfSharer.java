/*
 * Hands a single PDF to a chosen target: QQ, WEIXIN, DINGTALK, FLICKR (routed to shareToTim),
 * EMAIL, MORE (the generic share popup), or, when the target is null, the FTP transfer screen.
 * sharePdfImg first builds the PDF from images through makePDf, while sharePdf shares the first
 * given path as it is. Both then use the same switch, wrapping the one file in a list for
 * ShareBuilder with the application/pdf type. A SHARE_MEDIA value the switch does not list does
 * nothing.
 */
package com.obmeren.base.refactor.bottomMenu.bottomShareMenu;

import android.app.Activity;
import android.text.TextUtils;

import com.itextpdf.text.DocumentException;
import com.obmeren.base.bottomMenu.bottomShareMenu.ShareBuilder;
import com.obmeren.base.ui.activity.ftp.FtpCourseActtivity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.PdfUtils;
import com.obmeren.base.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SubPdfSharer {

    /**
     * Writes the images at paths into one PDF named pdfName, using the file from
     * FileUtils.getMinuteTempFile(), and returns the created path. On IOException or
     * DocumentException it logs and returns its initial empty value, which shareFTP rejects with a
     * retry toast.
     */
    public static String makePDf(String pdfName, List<String> paths) {
        String pdf = "";
        try {
            LogUtils.e("1111", "share-pdf");
            pdf = PdfUtils.createPdfImgStr(FileUtils.getMinuteTempFile(), "" + pdfName, false, paths);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("1111", "share-pdf:" + e);
        } catch (DocumentException e) {
            e.printStackTrace();
            LogUtils.e("1111", "share-pdf:" + e);
        }
        return pdf;
    }


    /**
     * pathList must hold at least one entry, because get(0) is read for the log line. An empty
     * list throws IndexOutOfBoundsException before any PDF is made.
     */
    public static void sharePdfImg(Activity activity, String PdfName, List<String> pathList, SHARE_MEDIA share_media) {
        List<String> newPdfImgs = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            newPdfImgs.add(pathList.get(i));
        }
        LogUtils.e("1111", "share2:" + pathList.get(0));
        String pdf = makePDf(PdfName, pathList);
        LogUtils.e("1111", "share3:" + pdf);
        // A null target means the file is sent through the FTP screen instead of a share app.
        if (share_media == null) {
            List<String> list = new ArrayList<>();
            list.add(pdf);
            shareFTP(list, activity);
        } else {
            switch (share_media) {
                case QQ:
                    shareFileToQq(activity, pdf);
                    break;

                case WEIXIN:
                    shareFileToWx(activity, pdf);
                    break;

                case DINGTALK:
                    shareFileToDing(activity, pdf);
                    break;

                // FLICKR serves as the selector for the TIM target.
                case FLICKR:
                    shareFileToTim(activity, pdf);
                    break;

                case EMAIL:
                    List<String> list = new ArrayList<>();
                    list.add(pdf);
                    // Email and MORE build their ShareBuilder inline, while the other targets go
                    // through the helpers below.
                    ShareBuilder.init(activity).shareType("application/pdf").filePathList(list).shareToEmail(activity);
                    break;

                case MORE:
                    List<String> filePathList = new ArrayList<>();
                    filePathList.add(pdf);
                    ShareBuilder.init(activity).shareType("application/pdf").filePathList(filePathList).showPopupWindow();
                    break;
            }
        }
    }


    /**
     * Unlike sharePdfImg, no PDF is built here. The first path is shared directly and any further
     * paths are ignored, so the list must not be empty.
     */
    public static void sharePdf(Activity activity, String PdfName, List<String> pathList, SHARE_MEDIA share_media) {
        List<String> newPdfImgs = new ArrayList<>();
        for (int i = 0; i < pathList.size(); i++) {
            newPdfImgs.add(pathList.get(i));
        }
        String pdf = pathList.get(0);
        if (share_media == null) {
            List<String> list = new ArrayList<>();
            list.add(pdf);
            shareFTP(list, activity);
        } else {
            switch (share_media) {
                case QQ:
                    shareFileToQq(activity, pdf);
                    break;

                case WEIXIN:
                    shareFileToWx(activity, pdf);
                    break;

                case DINGTALK:
                    shareFileToDing(activity, pdf);
                    break;

                case FLICKR:
                    shareFileToTim(activity, pdf);
                    break;

                case EMAIL:
                    List<String> list = new ArrayList<>();
                    list.add(pdf);
                    ShareBuilder.init(activity).shareType("application/pdf").filePathList(list).shareToEmail(activity);
                    break;

                case MORE:
                    List<String> filePathList = new ArrayList<>();
                    filePathList.add(pdf);
                    ShareBuilder.init(activity).shareType("application/pdf").filePathList(filePathList).showPopupWindow();
                    break;
            }
        }
    }

    /**
     * Each of the four helpers wraps the single path in a list and calls the matching ShareBuilder
     * target with the application/pdf type.
     */
    private static void shareFileToTim(Activity activity, String pdf) {
        List<String> list = new ArrayList<>();
        list.add(pdf);
        ShareBuilder.init(activity).shareType("application/pdf").filePathList(list).shareToTim(activity);
    }

    private static void shareFileToDing(Activity activity, String pdf) {
        List<String> list = new ArrayList<>();
        list.add(pdf);
        ShareBuilder.init(activity).shareType("application/pdf").filePathList(list).shareToDing(activity);
    }


    private static void shareFileToQq(Activity activity, String pdf) {
        List<String> list = new ArrayList<>();
        list.add(pdf);
        ShareBuilder.init(activity).shareType("application/pdf").filePathList(list).shareToQQ(activity);
    }

    private static void shareFileToWx(Activity activity, String pdf) {
        List<String> list = new ArrayList<>();
        list.add(pdf);
        ShareBuilder.init(activity).shareType("application/pdf").filePathList(list).shareToWeixin(activity);
    }

    /**
     * Opens the FTP screen on the file's directory, and shows a retry toast instead when the list
     * or the first path is empty. For example, "/sdcard/doc/a.pdf" gives dir "/sdcard/doc" and
     * name "/a.pdf", with the slash kept at the front of the name. When more than one file is
     * passed, only the directory is given and the name is "".
     */
    private static void shareFTP(List<String> fileList, Activity activity) {
        if (fileList.size() <= 0) {
            ToastUtils.showNormal("分享失败，请重试");
            return;
        }
        if (TextUtils.isEmpty(fileList.get(0))) {
            ToastUtils.showNormal("分享失败，请重试");
            return;
        }
        String dir = fileList.get(0).substring(0, fileList.get(0).lastIndexOf("/"));
        String name = fileList.get(0).substring(fileList.get(0).lastIndexOf("/"));
        if (fileList.size() > 1) {
            FtpCourseActtivity.launch(activity, dir, "");
        } else if (fileList.size() == 1) {
            FtpCourseActtivity.launch(activity, dir, name);
        }
    }
}
