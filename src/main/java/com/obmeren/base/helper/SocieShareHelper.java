/*
 * Opens a mail composer through a system chooser, addressed to one recipient and prefilled with
 * subject and body.
 */
package com.obmeren.base.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.obmeren.base.utils.ToastUtils;

/**
 * 本地分享
 */
public class SocieShareHelper {

    /**
     * 用本机邮件应用给 email 写信，subject 和 content 为空时只填收件人
     */
    public static void localShareTheEmail(Activity activity, String email, String subject, String content, int requestCode) {
        if (activity == null) {
            return;
        }
        // ACTION_SENDTO with a mailto: URI limits the choice to apps that handle mail; the chosen
        // app's result comes back to the activity's onActivityResult under requestCode.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "发送邮件"), requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showNormal("未找到邮件应用");
        }
    }
}
