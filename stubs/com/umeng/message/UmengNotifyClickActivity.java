// Stand-in for UMeng push's UmengNotifyClickActivity (com.umeng.message): the Activity a vendor push
// opens. The app's subclass overrides onCreate and onMessage; no push message arrives here.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onMessage(Intent intent) {
    }
}
