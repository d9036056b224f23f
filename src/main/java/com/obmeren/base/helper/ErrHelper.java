/*
 * Sends an error report to the backend through AppConverter's uploadErr call: the user id and
 * token, plus slash-separated text made of the token, device brand and model, app version name and
 * code, and the message.
 */
package com.obmeren.base.helper;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.utils.PackageAndDeviceUtils;

public class ErrHelper {


    /**
     * 上传 exception url -- 上传日志
     * @param activity 调用方页面
     */
    public static void uploadErrLog(Activity activity, UserInfoCoreEntity userInfo, String errMsg) {

        String uid = "0";
        String token = "0";
        StringBuilder builder1 = new StringBuilder();
        // Without a user id, uid and token stay "0" and the text gets an extra leading slash. For
        // example: "/0/brand/model/1.0/10/msg" instead of "token/brand/model/1.0/10/msg".
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            uid = userInfo.getUserId();
            token = userInfo.getToken();
        } else {
            builder1.append("/");
        }
        builder1.append(token)
                .append("/")
                .append(Build.BRAND)
                .append("/").append(Build.MODEL)
                .append("/").append(PackageAndDeviceUtils.getVerName())
                .append("/").append(PackageAndDeviceUtils.getVersionCode())
                .append("/").append(errMsg);
        AppConverter.getBasicSubscribe().uploadErr(
                uid,
                token,
                builder1.toString(),
                new OnSuccessAndFaultSub(1000, null, String.class)
        );
    }

}
