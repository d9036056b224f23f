/*
 * Keeps one eagerly created instance. After init, its inner receiver gets each CONNECTIVITY_ACTION
 * broadcast and fans it out to a copy-on-write listener list. Callers call init once with any
 * Context and may register or unRegister listeners at any time; listeners registered before init
 * hear nothing until init runs.
 */
package com.obmeren.base.receiver.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the connectivity broadcast once for the whole app and tells every registered listener
 * whether the device is offline, on mobile data or on Wi-Fi.
 */
public class NetworkStateHelper {

    public static final NetworkStateHelper INSTANCE = new NetworkStateHelper();

    /**
     * Copy-on-write, so a listener may register or unregister, even from inside a callback, while
     * onReceive walks a snapshot.
     */
    private final List<IOnNetworkStateChangedListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Set only by init and also serves as its already-initialised flag. It holds the application
     * context, so no Activity is kept alive.
     */
    private Context mContext;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            for (IOnNetworkStateChangedListener listener : mListeners) {
                // Null or disconnected means offline. A connected Wi-Fi network goes to
                // onChangeToWifi, and every other connected type, not only mobile data, goes to
                // onChangeToMobile.
                if (info == null || !info.isConnected()) {
                    listener.onDisconnected();
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    listener.onChangeToWifi();
                } else {
                    listener.onChangeToMobile();
                }
            }
        }
    };

    private NetworkStateHelper() {
    }

    /**
     * Registers the receiver on the first call; later calls do nothing. The broadcast is sticky,
     * so listeners hear the current state soon after registering.
     */
    public synchronized void init(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void register(IOnNetworkStateChangedListener listener) {
        // Null and duplicate listeners are ignored, so one listener is never called twice for the
        // same change.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegister(IOnNetworkStateChangedListener listener) {
        mListeners.remove(listener);
    }
}
