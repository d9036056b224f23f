// Stand-in for UMeng push's UmengNotificationClickHandler (com.umeng.message): the app subclasses it to
// handle a tapped notification's custom action. No push arrives here, so nothing calls it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
