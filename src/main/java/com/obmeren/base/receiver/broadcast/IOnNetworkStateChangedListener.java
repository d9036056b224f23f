/*
 * For each change, NetworkStateHelper calls exactly one of these three methods on every registered
 * listener.
 */
package com.obmeren.base.receiver.broadcast;

/**
 * Told by NetworkStateHelper, on the main thread, whenever the connection changes.
 */
public interface IOnNetworkStateChangedListener {
    void onDisconnected();

    void onChangeToMobile();

    void onChangeToWifi();
}
