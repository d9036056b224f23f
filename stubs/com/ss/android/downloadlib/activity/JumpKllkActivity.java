// Stand-in for JumpKllkActivity of the Pangle/CSJ ad SDK's download library (com.ss.android), which no registry
// serves. The app only names the class (AutoSize leaves it unscaled); no ad ever opens it.
package com.ss.android.downloadlib.activity;

import android.app.Activity;

public class JumpKllkActivity extends Activity {
}
