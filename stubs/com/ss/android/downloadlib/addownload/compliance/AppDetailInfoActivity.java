// Stand-in for AppDetailInfoActivity of the Pangle/CSJ ad SDK's download library (com.ss.android), which no registry
// serves. The app only names the class (AutoSize leaves it unscaled); no ad ever opens it.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;

public class AppDetailInfoActivity extends Activity {
}
