/*
 * Lets code of the base module read per-app values and reach the network entry and the app start
 * without knowing the app, since every static method forwards one call to the AppConverterImpl
 * held by SDAppLication. Nothing is stored here, so each call looks up the implementation again
 * and always uses the one installed at that moment.
 */
package com.obmeren.base.converter;

import android.app.Activity;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.netNew.netsubscribe.BasicSubscribeImpl;

/**
 * Static access to the AppConverterImpl installed in SDAppLication, for code of the base module
 * that does not know the app.
 */
public class AppConverter {

    /**
     * Fetched on every call instead of kept in a field, so the accessors below never hold on to an
     * older implementation.
     */
    private static AppConverterImpl impl() {
        return SDAppLication.getAppConverter();
    }

    public static BasicSubscribeImpl getBasicSubscribe() {
        return impl().getBasicSubscribeImpl();
    }

    public static boolean showLog() {
        return impl().showLog();
    }

    public static String getAgreement() {
        return impl().getAgreement();
    }

    public static String getPrivace() {
        return impl().getPrivace();
    }

    public static String getVipAgreement() {
        return impl().getVipAgreement();
    }

    public static String getAppName() {
        return impl().getAppName();
    }

    public static String getTextWater() {
        return impl().getTextWater();
    }

    public static String getWXMiniProgramText() {
        return impl().getWXMiniProgramText();
    }

    /**
     * The only forwarding call that acts instead of returning a value; DefaultErrorActivity passes
     * itself here from its restart button.
     */
    public static void startApp(Activity activity) {
        impl().startApp(activity);
    }

    public static String getAppChannel() {
        return impl().getAppChannel();
    }

    public static String getAppNameEn() {
        return impl().getAppNameEn();
    }

    public static int getLauncherIconRes() {
        return impl().getLauncherIconRes();
    }

    public static String getUmengAppKey() {
        return impl().getUmengAppKey();
    }

    public static String getUmengAppSecret() {
        return impl().getUmengAppSecret();
    }

    public static String getQQAppId() {
        return impl().getQQAppId();
    }

    public static String getWxAppId() {
        return impl().getWxAppId();
    }

    public static String getLoginClientName() {
        return impl().getLoginClientName();
    }

    public static String getMiAppKey() {
        return impl().getMiAppKey();
    }

    public static String getMiAppSecret() {
        return impl().getMiAppSecret();
    }

    public static String getPackageName() {
        return impl().getPackageName();
    }
}
