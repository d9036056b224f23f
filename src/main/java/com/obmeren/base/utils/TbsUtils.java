/*
 * Prepares the TBS X5 kernel and shows local documents in TbsReaderView instances. Readiness is
 * kept in two places: the static mInit for this process and a boolean persisted under
 * TBS_INIT_KEY. initFinish combines them, and as a side effect it may reset the SDK and start a
 * kernel download. initSync checks initFinish first and starts environment setup only when it
 * reports false.
 */
package com.obmeren.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.TbsReaderView;

import java.util.HashMap;

public class TbsUtils {
    private static final String TBS_INIT_KEY = "tbs_init_key";
    private static final String TBS_INIT_PDF_READER_KEY = "TBS_INIT_PDF_READER_KEY";
    /**
     * Kernel readiness for this process; false at start-up, set by onInstallFinish and by the
     * view-init callback in initSync.
     */
    private static boolean mInit;//判断是否进行了成功的初始化操作


    /**
     * Clears the tag that isShowing reads before stopping the view; a null view is ignored.
     */
    public static void releaseTbsReaderView(TbsReaderView mTbsReaderView) {
        if (mTbsReaderView != null) {
            mTbsReaderView.setTag(null);
            mTbsReaderView.onStop();
        }
    }

    /**
     * True only for an Integer tag equal to 1; any other tag, a null tag or a null view gives
     * false.
     */
    public static boolean isShowing(TbsReaderView mTbsReaderView) {
        if (mTbsReaderView == null) {
            return false;
        } else {
            Object tag = mTbsReaderView.getTag();
            if (tag != null && tag instanceof Integer) {
                if ((int) tag == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Allows kernel download over mobile data, starts X5 setup with cb and returns a new reader
     * view sized desX by desY through both its FrameLayout params and onSizeChanged. The view is
     * not added to any parent here, and its reader callback ignores every action.
     */
    public static TbsReaderView excelShow(final Activity act, int desX, int desY, QbSdk.PreInitCallback cb) {
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(act, cb);
        TbsReaderView mTbsReaderView = new TbsReaderView(act, new TbsReaderView.ReaderCallback() {
            @SuppressWarnings("static-access")
            public void onCallBackAction(Integer arg0, Object arg1,
                                         Object arg2) {
            }
        });
        mTbsReaderView.setLayoutParams(new FrameLayout.LayoutParams(desX, desY));
        mTbsReaderView.onSizeChanged(desX, desY);

        return mTbsReaderView;
    }

    /**
     * * @param mTbsReaderView r
     * filePath is sdcard's file
     */
    public static void openFile(TbsReaderView mTbsReaderView, String filePath) {
        // preOpen receives the extension from getFileType. Only if it accepts does the file open,
        // with FileUtils.Path_Temp as the scratch directory, and a flag is then stored under
        // tbs_inited, a key separate from TBS_INIT_KEY.
        boolean isGo = mTbsReaderView.preOpen(getFileType(filePath), false);
        if (isGo) {
            //预打开成功，记录内核已初始化
            SharedPreferencesHelper.getInstance(). put("tbs_inited", true);
        }
        if (isGo) {
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath);
            bundle.putString("tempPath", FileUtils.Path_Temp);
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last dot, so a/b/report.pdf gives pdf; null, empty or dot-free
     * paths give an empty string.
     */
    public static String getFileType(String filePath) {
        String str = "";

        if (TextUtils.isEmpty(filePath)) {

            return str;
        }

        int i = filePath.lastIndexOf('.');
        if (i <= -1) {

            return str;
        }

        str = filePath.substring(i + 1);
        return str;
    }


    /**
     * 初始化X5内核：
     * 1、如果已经初始化完成直接回调
     * 2、否则监听内核下载安装，并初始化X5环境后回调
     */
    public static void initSync(final QbSdk.PreInitCallback preInitCallback) {

        // When the kernel is already ready, both callbacks fire at once on the calling thread with
        // success, and no listener or environment setup is installed.
        if (initFinish()) {
            preInitCallback.onCoreInitFinished();
            preInitCallback.onViewInitFinished(true);
            return;
        }
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.i("tbs内核", "onDownloadFinished: " + i);
                if (mInit) {

                }
            }

            @Override
            public void onInstallFinish(int i) {
                mInit = true;
                Log.i("tbs内核", "onInstallFinished: " + i);

            }

            @Override
            public void onDownloadProgress(int i) {
                Log.i("tbs内核", "Core Downloading: " + i);
            }
        });
        QbSdk.initX5Environment(SDAppLication.getAppContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                LogUtils.e("tbs内核", "内核初始化完成");
                preInitCallback.onCoreInitFinished();

            }

            @Override
            public void onViewInitFinished(boolean b) {
                LogUtils.e("tbs内核", "内核x5 " + b);
                // Set before the caller is told, so an initFinish call made from the caller's
                // callback already sees this result.
                mInit = b;
                // The result is persisted only on success or while a download runs; the caller's
                // onViewInitFinished gets it either way.
                if (mInit || TbsDownloader.isDownloading()) {
                    SharedPreferencesHelper.getInstance().put(TBS_INIT_KEY, mInit);
                }
                preInitCallback.onViewInitFinished(b);

            }
        });

    }


    /**
     * 预先打开一次pdf阅读器
     */
    private static void initPdfReader() {
        // Opens the relative path pdf.pdf in a reader view sized to the stored screen dimensions
        // and releases it straight away; the view is never added to a layout.
        TbsReaderView mTbsReaderView = excelShow(SDAppLication.mCurrentActivity,
                SDAppLication.mScreenWidth, SDAppLication.mScreenHeight, new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {

                    }

                    @Override
                    public void onViewInitFinished(boolean b) {

                    }
                });
        mTbsReaderView.setBackgroundColor(Color.WHITE);
        openFile(mTbsReaderView, "pdf.pdf");
        releaseTbsReaderView(mTbsReaderView);
    }

    /**
     * SDK settings applied right after QbSdk.reset in initFinish: speedy class loader, dex loader
     * service, downloads over mobile data and no automatic X5 WebView creation.
     */
    private static void resetSdk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.disableAutoCreateX5Webview();
    }


    /**
     * 判断内核是否初始化完成，未完成且未在下载时重置并开始下载内核
     */
    public static boolean initFinish() {
        // With the persisted flag true, mInit is returned as is, and it stays false in a new
        // process until a callback sets it. Otherwise, if mInit is false and nothing is
        // downloading, the SDK is reset and reconfigured, a download starts when the network is
        // up, and false is returned.
        boolean inited = (boolean) SharedPreferencesHelper.getInstance().get(TBS_INIT_KEY, false);
        if (inited) {
            return mInit;
        } else {
            if (!mInit) {
                if (!TbsDownloader.isDownloading()){
                    QbSdk.reset(SDAppLication.getAppContext());
                    resetSdk();
                    if (NetWorkUtils.isNetworkConnected()){
                        TbsDownloader.startDownload(SDAppLication.getAppContext());
                    }
                }
            }
            return mInit;
        }
    }
}
