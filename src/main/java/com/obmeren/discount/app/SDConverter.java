/*
 * Supplies this app's values to the shared base library through AppConverterImpl: legal texts and
 * display names that vary with the release channel, fixed SDK ids, the network subscribe
 * implementation and the splash entry point. The channel comes from an application meta-data entry
 * in the manifest. The agreement, privacy, VIP agreement and app name getters each look the
 * channel up on every call, so their results follow the manifest value.
 */
package com.obmeren.discount.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.converter.AppConverterImpl;
import com.obmeren.base.netNew.netsubscribe.BasicSubscribeImpl;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.discount.R;
import com.obmeren.discount.net.SDBasicSubscribe;
import com.obmeren.discount.ui.activity.SplashActivity;

public class SDConverter implements AppConverterImpl {

    public static SDConverter createSDConverter() {
        return new SDConverter();
    }

    @Override
    public boolean showLog() {
        return false;
    }

    /**
     * Each of the two named channels gets its own asset file; every other channel value falls
     * through to the free-edition text, and the next two getters branch the same way.
     */
    @Override
    public String getAgreement() {
        String channel = AppConverter.getAppChannel();
        if (channel.equals("huawei")) {
            return FileUtils.readContentFromAssets("AGREEMENT.txt");
        } else if (channel.equals("vivo")) {
            return FileUtils.readContentFromAssets("AGREEMENT_VIVO.txt");
        } else {
            //免费版
            return FileUtils.readContentFromAssets("AGREEMENT_FREE.txt");
        }
    }

    @Override
    public String getPrivace() {
        String channel = AppConverter.getAppChannel();
        if (channel.equals("huawei")) {
            return FileUtils.readContentFromAssets("PRIVACY.txt");
        } else if (channel.equals("vivo")) {
            return FileUtils.readContentFromAssets("PRIVACY_VIVO.txt");
        } else {
            //免费版
            return FileUtils.readContentFromAssets("PRIVACY_FREE.txt");
        }
    }

    @Override
    public String getVipAgreement() {
        String channel = AppConverter.getAppChannel();
        if (channel.equals("huawei")) {
            return FileUtils.readContentFromAssets("vip_agreement.txt");
        } else if (channel.equals("vivo")) {
            return FileUtils.readContentFromAssets("vip_agreement_vivo.txt");
        } else {
            //免费版
            return FileUtils.readContentFromAssets("vip_agreement_free.txt");
        }
    }

    /**
     * A build whose channel meta-data holds any value other than the two named ones gets the
     * free-edition name.
     */
    @Override
    public String getAppName() {
        String channel = AppConverter.getAppChannel();
        if (channel.equals("huawei")) {
            return "全能扫描王专业版";
        } else if (channel.equals("vivo")) {
            return "全能扫描王";
        } else {
            //免费版
            return "全能扫描王免费版";
        }
    }

    /**
     * Built from getAppName, so the watermark text changes with the channel.
     */
    @Override
    public String getTextWater() {
        return "来自  " + getAppName() + "，（点击下载：https://app.example/web/download.html）";
    }

    @Override
    public String getWXMiniProgramText() {
        return "使用  " + getAppName() + "，轻松免费获得电子文档、OCR文字识别、证件扫描等功能";
    }
    @Override
    public BasicSubscribeImpl getBasicSubscribeImpl() {
        return new SDBasicSubscribe();
    }

    @Override
    public void startApp(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    @Override
    public String getAppChannel() {
        try {
            ApplicationInfo appInfo = SDAppLication.getAppContext()
                    .getPackageManager()
                    .getApplicationInfo(SDAppLication.getAppContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            return appInfo.metaData.getString("BaiduMobAd_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "website_";
    }

    @Override
    public String getAppNameEn() {
        return "ScannerDiscount";
    }

    @Override
    public int getLauncherIconRes() {
        return R.mipmap.ic_launcher_dynamic;
    }

    @Override
    public String getUmengAppKey() {
        return "YOUR_UMENG_APP_KEY";
    }

    @Override
    public String getUmengAppSecret() {
        return "YOUR_UMENG_APP_SECRET";
    }

    @Override
    public String getQQAppId() {
        return "YOUR_QQ_APP_ID";
    }

    @Override
    public String getWxAppId() {
        return "YOUR_WX_APP_ID";
    }

    @Override
    public String getLoginClientName() {
        return "";
    }

    @Override
    public String getTxAdAppId() {
        return "YOUR_TX_AD_APP_ID";
    }

    @Override
    public String getMiAppKey() {
        return "YOUR_MI_APP_KEY";
    }

    @Override
    public String getMiAppSecret() {
        return "YOUR_MI_APP_SECRET";
    }

    @Override
    public String getPackageName() {
        return "com.obmeren.discount";
    }
}
