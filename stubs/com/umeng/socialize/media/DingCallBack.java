// Stand-in for UMeng share's DingCallBack (com.umeng.socialize.media): the DingTalk callback Activity base.
// Nothing is shared through DingTalk here, so the activity only closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class DingCallBack extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
