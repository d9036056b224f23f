/*
 * An immutable value for one pager page: a type, an express ad, and video and image resource ids.
 * DrawAdAdapter reads only the ad.
 */
package com.obmeren.base.ui.mvpPage.drawAd;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * One page of the draw-ad pager: a rendered ad, or (by type) a local video or image by resource
 * id, -1 when unused.
 */
public class DrawAdItem {
    public final int type;
    public final TTNativeExpressAd ad;
    public final int videoId;
    public final int imgId;

    public DrawAdItem(int type, TTNativeExpressAd ad, int videoId, int imgId) {
        this.type = type;
        this.ad = ad;
        this.videoId = videoId;
        this.imgId = imgId;
    }
}
