// Stand-in for UMeng's Xiaomi push channel (org.android.agoo.xiaomi), which no registry serves.
// There is no vendor push channel here, so registering does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
