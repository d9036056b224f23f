/*
 * A lazily created singleton keeps one flag, set by setInitErr, that only chooses the failure
 * message. getDeviceIds never reads the context and, for any non-null updater, always posts an
 * answer with isSupport false through the main-thread Handler.
 */
package com.obmeren.base.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Device id lookup through the MSA OAID service (com.bun.miitmdid). This build carries no OAID
 * provider, so every lookup answers "not supported" and the caller falls back to its own ids
 * (ANDROID_ID and so on). The answer is posted to the main thread, so it arrives after
 * getDeviceIds has returned, as the service's asynchronous answer would.
 */
public class MiitHelper {

    /**
     * isSupport is false when no OAID could be read; oaid is then empty and msg says why.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(boolean isSupport, String oaid, String msg);
    }

    /**
     * Volatile for the double-checked locking in getInstance, so a thread seeing it non-null sees
     * it fully built.
     */
    private static volatile MiitHelper instance;

    private boolean isInitErr = false;
    /**
     * Bound to the main looper, so the answer runs on the main thread whichever thread calls
     * getDeviceIds.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private MiitHelper() {
    }

    public static MiitHelper getInstance() {
        if (instance == null) {
            synchronized (MiitHelper.class) {
                if (instance == null) {
                    instance = new MiitHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Called when JLibrary.InitEntry failed; the service is not asked afterwards.
     */
    public void setInitErr() {
        isInitErr = true;
    }

    public void getDeviceIds(Context context, final AppIdsUpdater appIdsUpdater) {
        // A null updater gets nothing posted.
        if (appIdsUpdater == null) {
            return;
        }
        // The message is fixed at call time, so a later setInitErr doesn't change an answer
        // already posted.
        final String msg = isInitErr ? "MSA SDK init failed" : "OAID not supported on this device";
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                appIdsUpdater.OnIdsAvalid(false, "", msg);
            }
        });
    }
}
