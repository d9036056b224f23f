/*
 * Public fields hold the share and are filled by the fluent setters after init. Every send path
 * builds a fresh Intent from those fields through buildIntent, so filePathList must run before
 * sending for files to be attached. A missing target app shows a toast rather than throwing.
 * getUsuallySpKey and getSortRuleList serve the share panel, which is handed this builder.
 */
package com.obmeren.base.bottomMenu.bottomShareMenu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.obmeren.base.ui.view.sharepopuwindow.SharePopuWindow2;
import com.obmeren.base.ui.view.sharepopuwindow.SortRule;
import com.obmeren.base.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统分享：文件或文本经 ACTION_SEND 交给系统。showPopupWindow 打开应用自己的选择面板
 * (SharePopuWindow2)，shareToXX 直接交给某个应用。文件以应用的 FileProvider (ScannerProvider)
 * 的 content Uri 分享。
 */
public class ShareBuilder {
    /**
     * Authority suffix of ScannerProvider in the manifest (package name + this).
     */
    public static final String PROVIDER_SUFFIX = ".fileprovider";

    public Activity activity;
    /**
     * Set as the Intent's type in buildIntent.
     */
    public String shareType = ShareContentType.FILE;
    public String textContent;
    /**
     * Rebuilt by each filePathList call.
     */
    public List<Uri> fileList = new ArrayList<>();

    public static ShareBuilder init(Activity activity) {
        ShareBuilder builder = new ShareBuilder();
        builder.activity = activity;
        return builder;
    }

    public ShareBuilder shareType(@ShareContentType String shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareBuilder textContent(String textContent) {
        this.textContent = textContent;
        return this;
    }

    /**
     * Empty paths are skipped. A file outside the provider's paths goes out as a file:// Uri.
     */
    public ShareBuilder filePathList(List<String> paths) {
        // Clears earlier files, so a second call replaces the list rather than adding to it.
        fileList.clear();
        if (paths != null) {
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) continue;
                File file = new File(path);
                Uri uri;
                try {
                    // The authority is this app's package plus PROVIDER_SUFFIX, so it must match
                    // the manifest entry for any file to get a content Uri.
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + PROVIDER_SUFFIX, file);
                } catch (IllegalArgumentException e) {
                    uri = Uri.fromFile(file);
                }
                fileList.add(uri);
            }
        }
        return this;
    }

    /**
     * 应用内分享面板
     */
    public void showPopupWindow() {
        new SharePopuWindow2(this);
    }

    public void shareToQQ(Activity activity) {
        shareToPackage(activity, "com.tencent.mobileqq", "未安装QQ");
    }

    public void shareToTim(Activity activity) {
        shareToPackage(activity, "com.tencent.tim", "未安装TIM");
    }

    public void shareToWeixin(Activity activity) {
        shareToPackage(activity, "com.tencent.mm", "未安装微信");
    }

    public void shareToDing(Activity activity) {
        shareToPackage(activity, "com.alibaba.android.rimet", "未安装钉钉");
    }

    /**
     * Only apps that handle mailto: are offered.
     */
    public void shareToEmail(Activity activity) {
        Intent intent = buildIntent();
        // The selector limits matching to mailto: handlers, while the SEND intent with its type
        // and extras is what the chosen app receives.
        intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        start(activity, Intent.createChooser(intent, "发送邮件"), "未找到邮件应用");
    }

    /**
     * SharedPreferences key of the recently used targets, one list per share type.
     */
    public String getUsuallySpKey() {
        // The share type is appended as it stands, so each type keeps its own list of recent
        // targets.
        return "ShareBuilder_usually_" + shareType;
    }

    /**
     * Targets ranked first in the share panel.
     */
    public List<SortRule> getSortRuleList() {
        // A fresh list each call, ranked in the order added.
        List<SortRule> list = new ArrayList<>();
        list.add(new SortRule("com.tencent.mm", "发送给朋友", "Send to Chat"));
        list.add(new SortRule("com.tencent.mobileqq", "发送给好友", "Send to Friend"));
        list.add(new SortRule("com.alibaba.android.rimet", "钉钉", "DingTalk"));
        return list;
    }

    /**
     * setPackage names a single target; when that app is not installed, startActivity throws and
     * start shows the given message.
     */
    private void shareToPackage(Activity activity, String packageName, String missing) {
        Intent intent = buildIntent();
        intent.setPackage(packageName);
        start(activity, intent, missing);
    }

    /**
     * One file in EXTRA_STREAM with ACTION_SEND, several with ACTION_SEND_MULTIPLE; text in
     * EXTRA_TEXT.
     */
    private Intent buildIntent() {
        // Starts as ACTION_SEND and switches to SEND_MULTIPLE only for two or more files; with
        // none, only the text goes.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(shareType);
        if (!TextUtils.isEmpty(textContent)) {
            intent.putExtra(Intent.EXTRA_TEXT, textContent);
        }
        // One path gives EXTRA_STREAM as a single Uri; three give an ArrayList of three Uris under
        // the same key.
        if (fileList.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, fileList.get(0));
        } else if (fileList.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // Copied into an ArrayList, the type putParcelableArrayListExtra takes.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(fileList));
        }
        // Lets the receiving app read the content Uris, which the FileProvider otherwise refuses.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * ActivityNotFoundException is the only failure caught; the toast names what is missing.
     */
    private void start(Activity activity, Intent intent, String missing) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showNormal(missing);
        }
    }
}
