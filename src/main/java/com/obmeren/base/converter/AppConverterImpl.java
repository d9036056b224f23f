/*
 * Declares what each app hands to the base module: text values, ids and keys for outside services,
 * a log switch, a launcher icon resource, the network subscribe entry and a way to start the app
 * from an Activity. AppConverter forwards to every member except getTxAdAppId.
 */
package com.obmeren.base.converter;

import android.app.Activity;

import com.obmeren.base.netNew.netsubscribe.BasicSubscribeImpl;

/**
 * Per-app values and the network entry that the shared base module takes from the app; the app
 * installs its implementation with SDAppLication.initAppConverter.
 */
public interface AppConverterImpl {

    boolean showLog();

    String getAgreement();

    String getPrivace();

    String getVipAgreement();

    String getAppName();

    String getTextWater();

    String getWXMiniProgramText();

    BasicSubscribeImpl getBasicSubscribeImpl();

    void startApp(Activity activity);

    String getAppChannel();

    String getAppNameEn();

    int getLauncherIconRes();

    String getUmengAppKey();

    String getUmengAppSecret();

    String getQQAppId();

    String getWxAppId();

    String getLoginClientName();

    String getTxAdAppId();

    String getMiAppKey();

    String getMiAppSecret();

    String getPackageName();
}
