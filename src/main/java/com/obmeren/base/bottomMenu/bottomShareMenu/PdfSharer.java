/*
 * Builds one PDF from a list of image paths and hands that file to a share target. makePDf passes
 * a temp file from FileUtils.getMinuteTempFile to PdfUtils.createPdfImgStr and returns its result,
 * or "" when an IOException or DocumentException is caught. sharePdf makes the PDF first. With
 * null media it opens FtpCourseActtivity on the PDF's folder; otherwise it gives the path to a
 * ShareBuilder with type application/pdf through the method matching the SHARE_MEDIA constant.
 */
package com.obmeren.base.bottomMenu.bottomShareMenu;

import android.app.Activity;

import com.itextpdf.text.DocumentException;
import com.obmeren.base.ui.activity.ftp.FtpCourseActtivity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.PdfUtils;
import com.obmeren.base.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfSharer {

    /**
     * Returns "" on either caught exception, and sharePdf's null-media branch tests for that empty
     * string.
     */
    public static String makePDf(String pdfName, List<String> list){
        try {
            LogUtils.e("1111","share-pdf");
            return PdfUtils.createPdfImgStr(FileUtils.getMinuteTempFile(), pdfName + "", false, list);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("1111","share-pdf:"+e);
        } catch (DocumentException e) {
            e.printStackTrace();
            LogUtils.e("1111","share-pdf:"+e);
        }
        return "";
    }

    public static void sharePdf(Activity activity, String pdfName, List<String> list, SHARE_MEDIA media) {
        List<String> imgPathList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imgPathList.add(list.get(i));
        }
        // Reads list.get(0), so list must hold at least one path or this throws
        // IndexOutOfBoundsException.
        LogUtils.e("RRRRRR","share2:"+list.get(0));
        String outPath = makePDf(pdfName,list);
        LogUtils.e("1111","share3:"+outPath);
        if(media == null){
            List<String> outPathList = new ArrayList<>();
            // A failed build leaves the list empty, so shareFTP shows its failure toast instead of
            // launching.
            if (!outPath.isEmpty()){
                outPathList.add(outPath);
            }
            shareFTP(outPathList,activity);
        }else {
            // The path is passed as returned, so an empty string from makePDf reaches ShareBuilder
            // in these branches.
            switch (media) {
                case QQ:
                    shareFileToQq(activity,outPath);
                    break;
                case WEIXIN:
                    shareFileToWx(activity,outPath);
                    break;
                case DINGTALK:
                    shareFileToDing(activity,outPath);
                    break;
                case FLICKR:
                    shareFileToTim(activity,outPath);
                    break;
                case EMAIL:
                    ArrayList<String> filePath = new ArrayList<>();
                    filePath.add(outPath);
                    ShareBuilder.init(activity)
                            .shareType(ShareContentType.PDF)
                            .filePathList(filePath)
                            .shareToEmail(activity);
                    break;
                case MORE:
                    ArrayList<String> filePath1 = new ArrayList<>();
                    filePath1.add(outPath);
                    ShareBuilder.init(activity)
                            .shareType(ShareContentType.PDF)
                            .filePathList(filePath1)
                            .showPopupWindow();
                    break;
                default:
                    break;
            }
        }

    }
    /**
     * Splits the first path the same way as ImgSharer's version but has no empty-string check.
     * sharePdf passes at most one path, so "/x/out.pdf" launches with "/x" and "/out.pdf".
     */
    public static void shareFTP(List<String> imgPathList, Activity activity) {
        if (imgPathList.size() <=0 ){
            ToastUtils.showNormal("分享失败，请重试");
            return;
        }
        String folder = imgPathList.get(0).substring(0,imgPathList.get(0).lastIndexOf("/"));
        String subFolder = imgPathList.get(0).substring(imgPathList.get(0).lastIndexOf("/"));

        if (imgPathList.size() > 1){
            FtpCourseActtivity.launch(activity,folder,"");
        }else if (imgPathList.size() == 1){
            FtpCourseActtivity.launch(activity,folder,subFolder);
        }
    }

    /**
     * Each shareFileTo helper wraps the single PDF path in a list, because
     * ShareBuilder.filePathList takes a list.
     */
    private static void shareFileToTim(Activity activity, String filePath) {
        List<String> list = new ArrayList<>();
        list.add(filePath);
        ShareBuilder.init(activity)
                .shareType(ShareContentType.PDF)
                .filePathList(list)
                .shareToTim(activity);
    }

    private static void shareFileToDing(Activity activity, String filePath) {
        List<String> list = new ArrayList<>();
        list.add(filePath);
        ShareBuilder.init(activity)
                .shareType(ShareContentType.PDF)
                .filePathList(list)
                .shareToDing(activity);
    }

    private static void shareFileToQq(Activity activity, String filePath) {
        List<String> list = new ArrayList<>();
        list.add(filePath);
        ShareBuilder.init(activity)
                .shareType(ShareContentType.PDF)
                .filePathList(list)
                .shareToQQ(activity);
    }

    private static void shareFileToWx(Activity activity, String filePath) {
        List<String> list = new ArrayList<>();
        list.add(filePath);
        ShareBuilder.init(activity)
                .shareType(ShareContentType.PDF)
                .filePathList(list)
                .shareToWeixin(activity);
    }

}
