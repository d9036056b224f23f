/*
 * Shows a fixed toast whenever any broadcast reaches it. The intent's contents are ignored, so the
 * receiver holds no state and does no other work.
 */
package com.obmeren.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obmeren.base.utils.ToastUtils;

/**
 * Told by the launcher, through the callback FunctionDetailPresenter.onShortcut passes to
 * requestPinShortcut, that a tool's shortcut was pinned to the desktop.
 */
public class PinnedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ToastUtils.showNormal("已添加到桌面");
    }
}
