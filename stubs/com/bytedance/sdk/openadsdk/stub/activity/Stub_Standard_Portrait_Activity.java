// Stand-in for the Pangle/CSJ ad SDK's Stub_Standard_Portrait_Activity (com.bytedance.sdk.openadsdk), which no registry
// serves. The app only names the class (AutoSize leaves it unscaled); no ad ever opens it.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
