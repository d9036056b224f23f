/*
 * Hands a list of file paths either to ShareBuilder for one chosen platform or, when media is
 * null, to the FTP screen opened on the first file's folder.
 */
package com.obmeren.base.refactor.bottomMenu.bottomShareMenu;

import android.app.Activity;
import android.text.TextUtils;

import com.obmeren.base.bottomMenu.bottomShareMenu.ShareBuilder;
import com.obmeren.base.bottomMenu.bottomShareMenu.ShareContentType;
import com.obmeren.base.ui.activity.ftp.FtpCourseActtivity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享已生成的文件（word、excel……）。一个文件时以 title 命名后分享；media 为 null 表示发送到电脑（FTP）。
 */
public class NewFileSharer {

    public static void shareFile(Activity activity, String title, List<String> paths, SHARE_MEDIA media) {
        // Only the first path is checked; an empty first entry stops the whole share.
        if (paths == null || paths.isEmpty() || TextUtils.isEmpty(paths.get(0))) {
            ToastUtils.showNormal("分享失败，请重试");
            return;
        }
        // Copied so that replacing the first entry never changes the caller's list.
        List<String> list = new ArrayList<>(paths);
        if (list.size() == 1 && !TextUtils.isEmpty(title)) {
            String path = list.get(0);
            // The suffix is kept only when the last dot comes after the last slash:
            // /doc/report.docx gives .docx, but /doc.v2/report gives nothing.
            String suffix = path.lastIndexOf(".") > path.lastIndexOf("/") ? path.substring(path.lastIndexOf(".")) : "";
            String named = FileUtils.copyFile(path, FileUtils.getMinuteTempFile() + "/" + title + suffix);
            // If the copy fails, the original path is shared under its own name.
            if (!TextUtils.isEmpty(named)) {
                list.set(0, named);
            }
        }
        if (media == null) {
            String first = list.get(0);
            // For /a/b/Q1.docx the folder is /a/b and the name passed on is /Q1.docx, slash
            // included; with several files the name is empty.
            String folder = first.substring(0, first.lastIndexOf("/"));
            FtpCourseActtivity.launch(activity, folder, list.size() == 1 ? first.substring(first.lastIndexOf("/")) : "");
            return;
        }
        ShareBuilder builder = ShareBuilder.init(activity).shareType(ShareContentType.FILE).filePathList(list);
        switch (media) {
            case QQ:
                builder.shareToQQ(activity);
                break;
            case WEIXIN:
                builder.shareToWeixin(activity);
                break;
            case DINGTALK:
                builder.shareToDing(activity);
                break;
            // FLICKR stands for TIM, as in the other sharers.
            case FLICKR:
                builder.shareToTim(activity);
                break;
            case EMAIL:
                builder.shareToEmail(activity);
                break;
            case MORE:
                builder.showPopupWindow();
                break;
            // Any other platform does nothing.
            default:
                break;
        }
    }
}
