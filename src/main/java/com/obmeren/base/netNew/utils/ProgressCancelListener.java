/*
 * Single cancel callback, implemented by OnSuccessAndFaultSub to dispose its subscription.
 */
package com.obmeren.base.netNew.utils;

public interface ProgressCancelListener {
    void onCancelProgress();
}
