// Stand-in for JumpUnknownSourceActivity of the Pangle/CSJ ad SDK's download library (com.ss.android), which no registry
// serves. The app only names the class (AutoSize leaves it unscaled); no ad ever opens it.
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;

public class JumpUnknownSourceActivity extends Activity {
}
