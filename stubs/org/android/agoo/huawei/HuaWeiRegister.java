// Stand-in for UMeng's Huawei push channel (org.android.agoo.huawei), which no registry serves.
// There is no vendor push channel here, so registering does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
