/*
 * Maps an integer event value to one of eight fixed labels and reports it under the event id "PLU"
 * through the UMManager singleton.
 */
package com.obmeren.base.helper;

import com.obmeren.discount.umengpush.UMManager;

public class UmMengEventHelper {
    // 按事件值上报对应的PLU统计事件
    public static void onEventFliter(int eventVal) {
        // Each listed value sends exactly one event; any value not listed falls through the switch
        // and reports nothing, e.g. 2 is silently ignored while 15 sends "PLU01-02".
        switch (eventVal) {
            case -1:
                UMManager.getInstance().onEvent("PLU", "PLU01-01");
                break;
            case 15:
                UMManager.getInstance().onEvent("PLU", "PLU01-02");
                break;
            case 1:
                UMManager.getInstance().onEvent("PLU", "PLU01-03");
                break;
            case 10:
                UMManager.getInstance().onEvent("PLU", "PLU01-04");
                break;
            case 16:
                UMManager.getInstance().onEvent("PLU", "PLU01-05");
                break;
            case 1001:
                UMManager.getInstance().onEvent("PLU", "PLU01-06");
                break;
            case 1002:
                UMManager.getInstance().onEvent("PLU", "PLU01-07");
                break;
            case 1003:
                UMManager.getInstance().onEvent("PLU", "PLU01-08");
                break;
        }
    }
}
