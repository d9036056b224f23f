/*
 * Abstract application base that sets first-launch and first-run-of-this-version flags on create,
 * then follows every activity through lifecycle callbacks. A counter of started activities decides
 * when the app moves between foreground and background. Going to the background uploads usage
 * time, scan count and the page trail. Coming to the foreground logs an event and may show a
 * return ad. SDK setup sits in realInit, which onCreate does not call; it runs the heavier init
 * only in the main process. Static fields expose the context, the current activity, the screen
 * size and the list of live activities to the rest of the app.
 */
package com.obmeren.base.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bun.miitmdid.core.JLibrary;
import com.google.android.cameraview.ConfigController;
import com.qq.e.ads.splash.SplashADListener;
import com.obmeren.base.adHelper.ReturnInterfaceAdHelper;
import com.obmeren.base.adHelper.adtoutiaolibrary.TTAdManagerHolder;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.converter.AppConverterImpl;
import com.obmeren.base.crash.DefaultErrorActivity;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultSub;
import com.obmeren.base.ui.activity.SplashAdContainerActivity;
import com.obmeren.base.utils.DeviceUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.PackageAndDeviceUtils;
import com.obmeren.base.utils.TbsUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.ImagePreviewView.ImagePreviewConfig;
import com.obmeren.base.view.ImagePreviewView.loader.UsuallyLoader;
import com.obmeren.base.view.picker.GlideImageLoader;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.discount.umengpush.UMManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SDAppLication extends MultiDexApplication {

    /**
     * Assigned in onCreate; getAppContext returns null before that.
     */
    private static Context AppContext;
    public static final String TAG = "GKAppLication";

    public static Activity mCurrentActivity;

    public static int mScreenWidth;
    public static int mScreenHeight;

    public static boolean isChinese = true;


    /**
     * Null until initAppConverter is called.
     */
    private static AppConverterImpl mAppConverterImpl;

    public static void initAppConverter(AppConverterImpl appConverter) {
        mAppConverterImpl = appConverter;
    }

    public static AppConverterImpl getAppConverter() {
        return mAppConverterImpl;
    }

    /**
     * Activities are added on create and removed on destroy, so the list holds those created but
     * not yet destroyed.
     */
    public static List<Activity> mActivityList = new ArrayList<>();
    public static boolean isForeground = false;
    public static String inviteToken = "";
    private static Application sApplication;
    /**
     * Set when the app enters the foreground and reset by getUserHabitJson; 0 until the first
     * foreground.
     */
    public static long useStartTime = 0;
    public static boolean isThisVersionFirstShow = false;
    public static boolean isAppFirstStart = false;

    public static int taskCount = 0;
    public static int freeCount = 0;

    public static Application getApplication() {
        return sApplication;
    }

    /**
     * Started-but-not-stopped activities; 0 means the app is in the background.
     */
    public int count = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        AppContext = this;
        sApplication = this;


        //获取存储的App版本号
        int appCode = (int) SharedPreferencesHelper.getInstance().
                get("sp_app_installed_versioncode", 0);

        // A stored 0, which is also the default for a missing key, marks the first start; saving
        // the current version code makes later starts see a nonzero value.
        if (appCode == 0) {
            //版本号为0，表示是第一次启动
            isAppFirstStart = true;
            SharedPreferencesHelper.getInstance().
                    put("sp_app_installed_versioncode",
                            PackageAndDeviceUtils.getVersionCode());
        } else {
            isAppFirstStart = false;
        }

        //判断版本号
        int beforeCode = (int) SharedPreferencesHelper.getInstance().get("now_version_first_show", 0);
        // Stored 5 and current 6 gives true; the current code is then written on every launch, so
        // the next launch of version 6 gives false.
        if (PackageAndDeviceUtils.getVersionCode() > beforeCode) {
            isThisVersionFirstShow = true;
        } else {
            isThisVersionFirstShow = false;
        }
        SharedPreferencesHelper.getInstance().put("now_version_first_show", PackageAndDeviceUtils.getVersionCode());

        register();
    }

    /**
     * Umeng starts on its own thread and is not awaited. The main-process init and its event run
     * only when isAppMainProcess agrees, while crash reporting is set up in every process.
     */
    public static void realInit() {


        new Thread(new Runnable() {
            @Override
            public void run() {
                UMManager.getInstance().initUmengSDK(AppConverter.getUmengAppKey(), AppConverter.getUmengAppSecret(), AppConverter.getAppChannel(),
                        AppConverter.getMiAppKey(), AppConverter.getMiAppSecret());
            }
        }).start();


        if (SDAppLication.isAppMainProcess(getAppContext())) {
            init();
            UMManager.getInstance().onEvent("AD", "AD01-01");

        }

        CrashReport.initCrashReport(getAppContext(), "YOUR_BUGLY_APP_ID", false);
        CrashReport.setAppChannel(getAppContext(), AppConverter.getAppChannel());
    }


    private static void init() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }


        // Passes the TBS settings before the X5 core is initialised below.
        HashMap<String, Object> map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);


        //使用X5
        TbsUtils.initSync(new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {

            }
        });
        TTAdManagerHolder.init(getApplication());


        // An init failure is caught so startup goes on, and MiitHelper is told the init failed.
        try {
            JLibrary.InitEntry(getApplication());
        } catch (Exception e) {
            e.printStackTrace();
            MiitHelper.getInstance().setInitErr();
        }

        // Index 0 holds the width and index 1 the height.
        int[] screens = Utils.getScreenSize(getAppContext());
        mScreenWidth = screens[0];
        mScreenHeight = screens[1];
        isChinese = DeviceUtils.isChinese(getAppContext());

        RxPicker.init(new GlideImageLoader());
        ImagePreviewConfig.getInstance().setImageLoader(UsuallyLoader.getInstance());
        ConfigController.getInstance().init(getAppContext());


        // Sends RxJava errors that have no subscriber to handle them to the log, instead of
        // RxJava's default of passing them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
                LogUtils.e("MyApplication", "MyApplication setRxJavaErrorHandler " + e.getMessage());
            }
        });
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden the whole Glide memory cache is dropped; trimMemory then runs for
        // every level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Context getAppContext() {
        return AppContext;
    }


    private void register() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                // Reaching 0 means the last started activity has stopped, so the app has gone to
                // the background.
                --count;
                if (count == 0) {
                    isForeground = false;
                    Log.v("appdev", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle");
                    // Nothing is uploaded until the privacy agreement has been accepted.
                    boolean agreemented = SharedPreferencesHelper.checkPrivacyAgreemented();
                    if (agreemented) {
                        // getUserHabitJson also resets the timer and the scan count. The request
                        // uses code 0 and no listener.
                        String json = getUserHabitJson();
                        AppConverter.getBasicSubscribe().uploadUserHabit(UserInfoController.getInstance().getToken(), json,
                                new OnSuccessAndFaultSub(0, null, String.class));

                        // Records when the app left the foreground for the return-ad helper.
                        ReturnInterfaceAdHelper.getInstance().setLastShowAdTime(System.currentTimeMillis());

                        // Page statistics are saved and uploaded unless the last stopped
                        // activity is DefaultErrorActivity; in that case the method returns here.
                        if (activity instanceof DefaultErrorActivity)
                            return;
                        // Saves the in-memory trail first, so getPages returns it for the upload.
                        // The stopped activity serves as the context for the permission checks,
                        // and uploadToServer then clears the saved copy.
                        PageStatisticsUtils.getInstance().savePages();
                        PageStatisticsUtils.getInstance().uploadToServer(activity, PageStatisticsUtils.getInstance().getPages());
                    }
                }

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The check comes before the increment, so it fires only when the first activity
                // starts from a count of 0, meaning the app enters the foreground.
                if (count == 0) {
                    isForeground = true;
                    useStartTime = System.currentTimeMillis();
                    Log.v("appdev", ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");


                    // The event is logged for activities that are not splash-ad listeners; among
                    // splash-ad listeners it is logged only for SplashAdContainerActivity.
                    if (!(activity instanceof SplashADListener)) {
                        UMManager.getInstance().onEvent("AD", "AD01-02");
                    } else {
                        if (activity instanceof SplashAdContainerActivity) {
                            UMManager.getInstance().onEvent("AD", "AD01-02");
                        }
                    }

                    // needShow alone decides whether the return ad appears on this foreground
                    // entry.
                    if (ReturnInterfaceAdHelper.getInstance().needShow(activity)) {
                        ReturnInterfaceAdHelper.getInstance().showAd(activity);
                    }


                }
                count++;

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Updated on every resume, so it follows the activity most recently brought to the
                // front.
                mCurrentActivity = activity;
                MobclickAgent.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MobclickAgent.onPause(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
                // Adds an exit marker for the activity, matching the entry added in
                // onActivityCreated, for example "->MainActivity" ... "-<MainActivity".
                PageStatisticsUtils.getInstance().quitPage(activity.getLocalClassName());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {


                mActivityList.add(activity);
                // Sets the current activity only if no activity has been resumed yet.
                if (mCurrentActivity == null)
                    mCurrentActivity = activity;

                PageStatisticsUtils.getInstance().joinPage(activity.getLocalClassName());
            }
        });
    }

    /**
     * Elapsed time is cut to whole seconds. Start 1,000,000 ms, now 1,125,500 ms and 3 scans give
     * {"scan_times":3,"use_time":125}. Before any foreground useStartTime is 0, so use_time equals
     * the current epoch seconds. The timer and the scan count are reset afterwards, so the next
     * call measures from this point.
     */
    public static String getUserHabitJson() {
        long currentTime = System.currentTimeMillis();
        long useTime = (currentTime - useStartTime) / 1000;//转换成秒

        String json = "{\"scan_times\":" + DaoDataOperateHelper.mScanCount + ",\"use_time\":" + useTime + "}";

        useStartTime = System.currentTimeMillis();//记录时间点
        DaoDataOperateHelper.mScanCount = 0;

        return json;
    }


    /**
     * Compares the package name (taken from getAppContext, not the argument) with this pid's
     * process name. A name such as "pkg:remote" gives false; an empty name on either side, or any
     * exception, gives true.
     */
    public static boolean isAppMainProcess(Context context) {

        try {
            int pid = android.os.Process.myPid();
            String mainProcessName = getAppContext().getPackageName();
            if (TextUtils.isEmpty(mainProcessName)) {
                return true;
            }
            String processName = getAppNameByPID(context, pid);
            if (TextUtils.isEmpty(processName)) {
                return true;
            }

            return mainProcessName.equalsIgnoreCase(processName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    /**
     * Scans the running processes for the pid and returns "" when none matches, which the caller
     * treats as the main process. An exception thrown here is caught by isAppMainProcess.
     */
    private static String getAppNameByPID(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }
}
