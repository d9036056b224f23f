/*
 * Records a trail of page entries and exits in one shared string, saves it to shared preferences
 * and sends it to the server along with permission-denial flags. joinPage and quitPage append
 * markers to mStringBuilder, and savePages writes the whole builder under the PageStatistics key.
 * getPages reads the saved trail back. uploadToServer posts a trail and clears the saved value,
 * and checkLast uploads whatever trail a previous run left saved. Nothing here clears the builder,
 * so each save writes the full trail recorded since the instance was created.
 */
package com.obmeren.base.app;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;

public class PageStatisticsUtils implements OnSuccessAndFaultListener {

    /**
     * Markers in call order: joinPage("A") then quitPage("A") gives "->A-<A".
     */
    public StringBuilder mStringBuilder = new StringBuilder();
    public final static String PageStatistics = "PageStatistics";

    private PageStatisticsUtils() {
    }

    /**
     * The volatile field, together with the second null check inside the lock, means threads
     * racing into getInstance share one fully constructed instance.
     */
    private volatile static PageStatisticsUtils instance = null;

    public static PageStatisticsUtils getInstance() {
        if (instance == null) {
            synchronized (PageStatisticsUtils.class) {
                if (instance == null) {
                    instance = new PageStatisticsUtils();
                }
            }
        }
        return instance;
    }

    public void joinPage(String pageName) {
        mStringBuilder.append("->" + pageName);
    }

    public void quitPage(String pageName) {
        mStringBuilder.append("-<" + pageName);
    }

    public void savePages() {
        SharedPreferencesHelper.getInstance().put(PageStatistics, mStringBuilder.toString());
    }

    public String getPages() {
        return (String) SharedPreferencesHelper.getInstance().get(PageStatistics, "");
    }

    /**
     * Returns early on null or empty info. The permission string stays empty when context is null;
     * otherwise each flag is true when that permission is denied. The request runs asynchronously
     * with code 1000 and this object as listener, and the saved trail is cleared right after the
     * request is issued, without waiting for onSuccess.
     */
    public void uploadToServer(Context context, String info) {
        if (TextUtils.isEmpty(info))
            return;
        StringBuilder permissionStringBuilder = new StringBuilder();
        if (context != null) {
            permissionStringBuilder.append("读取设备：" + (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED));
            permissionStringBuilder.append("-读取存储：" + (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED));
            permissionStringBuilder.append("-写入存储：" + (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED));
            permissionStringBuilder.append("-相机权限：" + (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED));
        }
        AppConverter.getBasicSubscribe().pageStatisticsUpload(info, permissionStringBuilder.toString(), new OnSuccessAndFaultSub(1000, this, String.class));
        SharedPreferencesHelper.getInstance().put(PageStatistics, "");
    }

    /**
     * Reads the saved trail and uploads it only when it is non-empty.
     */
    public void checkLast(Context context) {
        String info = getPages();
        if (!TextUtils.isEmpty(info)) {
            uploadToServer(context, info);
        }
    }

    /**
     * This and onFault receive the result of the code-1000 upload request; both bodies are empty.
     */
    @Override
    public void onSuccess(int statusCode, Object object) {

    }

    @Override
    public void onFault(int statusCode, String errMsg) {

    }
}
