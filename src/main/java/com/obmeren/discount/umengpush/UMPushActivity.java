/*
 * Handles opened Umeng notifications. On creation it hands itself to UMManager.startApp, so the
 * UmengPushListener given to init decides what to open, and then it finishes at once.
 */
package com.obmeren.discount.umengpush;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.message.UmengNotifyClickActivity;

public class UMPushActivity extends UmengNotifyClickActivity {

    private static String TAG = UMPushActivity.class.getName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //友盟推送事件回调
        UMManager.getInstance().startApp(UMPushActivity.this);
        // Finishing right after the callback means the listener gets an Activity that is already
        // closing, so anything the listener starts must stand on its own.
        finish();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // Logs the "body" extra of the pushed message under the full class name.
        String body = intent.getStringExtra("body");
        Log.i(TAG, body);
    }

    /**
     * 判断是否是第一个启动的Activity
     */
    private void isFirst() {
        // Compares the full component name of this Activity with the one in the package's launcher
        // intent, and only logs the result.
        Intent launchIntent = getApplication().getPackageManager().getLaunchIntentForPackage(getPackageName());
        ComponentName launchComponent = launchIntent.getComponent();
        // getComponentName 获取的是activity 对应的 full class name
        ComponentName componentName = getComponentName();
        String currentName = componentName.toString();
        String launchName = launchComponent.toString();
        if (currentName.equals(launchName)) {
            Log.i("walle", componentName.getClassName() + "是第一个启动的activity");
        } else {
            Log.i("walle", componentName.getClassName() + "不是第一个启动的activity");
        }
    }
}
