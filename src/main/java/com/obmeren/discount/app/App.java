/*
 * Sets up the application process: the constructor installs SDConverter as the app converter, and
 * onCreate excludes the ad and download SDK screens from AutoSize scaling, registers the deep-link
 * scene listener and push handler, and pre-initialises analytics with the channel. Full SDK setup
 * through realInit runs only once the privacy agreement is recorded as accepted. On that path the
 * main process copies an old external backup folder into the local backup location a single time.
 * The static channel field is written in onCreate and read by realInit, so realInit relies on
 * onCreate having run first.
 */
package com.obmeren.discount.app;

import android.app.Activity;
import android.os.Environment;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.mob.MobSDK;
import com.mob.moblink.MobLink;
import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.discount.ui.activity.SplashActivity;
import com.obmeren.discount.umengpush.UMManager;
import com.ss.android.downloadlib.activity.JumpKllkActivity;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

public class App extends SDAppLication {

    /**
     * Default only; onCreate replaces it with the converter's channel before any SDK call here
     * reads it.
     */
    private static String channel = "website";
    public App() {
        super();
        // Registered in the constructor, which runs before onCreate, so every converter call in
        // onCreate already has this app's implementation.
        initAppConverter(SDConverter.createSDConverter());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //广告及下载SDK的Activity不做屏幕适配
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addCancelAdaptOfActivity(Stub_Activity.class)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity.class)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T.class)
                .addCancelAdaptOfActivity(Stub_Standard_Activity.class)
                .addCancelAdaptOfActivity(Stub_Standard_Activity_T.class)
                .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity.class)
                .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity.class)
                .addCancelAdaptOfActivity(AppPrivacyPolicyActivity.class)
                .addCancelAdaptOfActivity(AppDetailInfoActivity.class)
                .addCancelAdaptOfActivity(TTDelegateActivity.class)
                .addCancelAdaptOfActivity(JumpKllkActivity.class)
                .addCancelAdaptOfActivity(DownloadTaskDeleteActivity.class)
                .addCancelAdaptOfActivity(JumpUnknownSourceActivity.class);

        // Registered before the privacy check, so restored scenes are routed on every start,
        // consented or not.
        MobLink.setRestoreSceneListener(new SceneListener());
        // When a push notification is opened, the activity it gives is handed to
        // AppConverter.startApp.
        UMManager.getInstance().init(getApplication(), new UMManager.UmengPushListener() {
            @Override
            public void startApp(Activity activity) {
                AppConverter.startApp(activity);
            }
        });
        channel = AppConverter.getAppChannel();
        UMConfigure.setLogEnabled(false);
        // preInit runs on every start, before consent is known; the full UMConfigure.init waits
        // for realInit.
        UMConfigure.preInit(getAppContext(), "YOUR_UMENG_APP_KEY", channel);

        if (SharedPreferencesHelper.checkPrivacyAgreemented()) {
            // The unqualified call resolves to this class's static realInit, which hides the base
            // one. The next line calls the base version explicitly, so both run, this one first.
            realInit();
            SDAppLication.realInit();
            //只执行一次：把外部存储中的 SDBeifen 备份目录拷贝到 BACKUP_LOCAL
            boolean android10Mig = (boolean) SharedPreferencesHelper.getInstance().get("android10Mig", false);
            // Application.onCreate runs in each process of the app; limiting the copy to the main
            // process keeps other processes from copying the same folder.
            if(isAppMainProcess(getAppContext()) && !android10Mig){
                try {
                    // The flag is written before copying, so a copy that throws part way is not
                    // retried on later starts.
                    SharedPreferencesHelper.getInstance().put("android10Mig", true);
                    final File sourceDir = new File(Environment.getExternalStorageDirectory(), "/SDBeifen/");
                    if(sourceDir.exists()){
                        final File targetDir = new File(FileUtils.BACKUP_LOCAL);
                        copyDirectory(sourceDir, targetDir);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the consent-gated setup: analytics init with the channel set in onCreate, automatic
     * page collection mode, the policy grant result, and the share platform ids.
     */
    public static void realInit() {
        UMConfigure.init(getAppContext(), "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_SECRET");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        MobSDK.submitPolicyGrantResult(true);
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setDing("YOUR_DING_APP_ID");
    }

    //拷贝目录
    private static void copyDirectory(File sourceDir, File targetDir) throws IOException {
        if (!targetDir.exists()) {
            targetDir.mkdir();
        }
        File[] files = sourceDir.listFiles();
        // listFiles returns null for a non-directory or a read error; in that case only the target
        // folder is created.
        if (files != null) {
            for (File file : files) {
                File targetFile = new File(targetDir, file.getName());
                if (file.isDirectory()) {
                    copyDirectory(file, targetFile);
                } else {
                    FileInputStream fis = new FileInputStream(file);
                    FileOutputStream fos = new FileOutputStream(targetFile);
                    byte[] buffer = new byte[4096];
                    int length;
                    while ((length = fis.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                    }
                    fis.close();
                    fos.close();
                }
            }
        }
    }


    /**
     * Sends every restored deep-link scene to SplashActivity and keeps the scene's token
     * parameter.
     */
    class SceneListener implements RestoreSceneListener {

        @Override
        public Class<? extends Activity> willRestoreScene(Scene scene) {
            return SplashActivity.class;
        }

        @Override
        public void notFoundScene(Scene scene) {

        }

        @Override
        public void completeRestore(Scene scene) {
            // Takes the link's token parameter into inviteToken, or null when the link has none.
            inviteToken = (String) scene.getParams().get("token");
            StringBuilder str = new StringBuilder();
            str.append(scene.getPath()).append(",");
            for (Map.Entry entry : scene.getParams().entrySet()) {
                str.append(entry.getKey()).append(":").append(entry.getValue());
                str.append(",");
            }
        }


    }

}
