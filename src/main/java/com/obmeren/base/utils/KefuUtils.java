/*
 * Shows a two-button dialog that offers to contact support through QQ. The positive button opens a
 * QQ chat with KEFU_QQ when the QQ package is installed; otherwise a toast says it is missing.
 * Both buttons then notify one ClickListener held in a static field, so the listener set last
 * receives the callbacks of every dialog.
 */
package com.obmeren.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;

public class KefuUtils {


    //调用系统QQ客服
    public static final String KEFU_QQ = "123456789";

    /**
     * This instance method writes the static field, so any instance replaces the listener for all
     * later dialogs, and it stays until replaced again.
     */
    public void setListener(ClickListener listener) {
        KefuUtils.listener = listener;
    }

    private static ClickListener listener;

    public interface ClickListener{
        void sure();
        void cancel();
    }

    public static void kefuSelectDialog(Activity activity){
        MaterialDialogUtils.showBasicDialog(activity, "呼叫客服", "通过QQ呼叫客服")
                .negativeText("取消")
                .positiveText("呼叫")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // startKefu catches its own exceptions, so sure() still runs after a
                        // failed launch attempt.
                        startKefu(dialog.getContext());
                        if(listener!=null){
                            listener.sure();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if(listener!=null){
                            listener.cancel();
                        }

                    }
                })
                .show();
    }


    private static void startKefu(Context context) {
        try {
            // The package check comes first so that a missing QQ gets its own message; any
            // exception from building or starting the intent, such as no activity for the mqqwpa
            // scheme, falls to the catch.
            if(checkApkExist(context, "com.tencent.mobileqq")){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + KEFU_QQ+ "&version=1"));
                context.startActivity(intent);

            }else{
                Toast.makeText(context, context.getString(R.string.not_install_QQ), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.not_find_QQ), Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which maps
            // to false; null or empty names return false before the lookup.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
