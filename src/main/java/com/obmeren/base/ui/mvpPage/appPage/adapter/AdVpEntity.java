/*
 * One banner page: either an image resource (TYPE_ACTIVTY) or a TT express ad (TYPE_TTAD). Each
 * constructor sets only its own payload, and the other field keeps its default of 0 or null.
 */
package com.obmeren.base.ui.mvpPage.appPage.adapter;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class AdVpEntity {

    public static final int TYPE_ACTIVTY = 1;
    public static final int TYPE_TTAD = 2;
    public TTNativeExpressAd ttNativeExpressAd;
    public int imgResId;
    public int type = TYPE_ACTIVTY;

    public AdVpEntity(int type, int imgResId) {
        this.type = type;
        this.imgResId = imgResId;
    }

    public AdVpEntity(int type, TTNativeExpressAd ttNativeExpressAd) {
        this.type = type;
        this.ttNativeExpressAd = ttNativeExpressAd;
    }
}
