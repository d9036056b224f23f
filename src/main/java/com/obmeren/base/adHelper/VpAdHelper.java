/*
 * Lazily created singleton that loads one express banner ad through the ad SDK's native loader and
 * passes the loaded list to a single bound listener. Callers bind a VpAdBackListener and then call
 * loadListAd. Failed requests and empty results are dropped without any callback.
 */
package com.obmeren.base.adHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obmeren.base.adHelper.adtoutiaolibrary.TTAdManagerHolder;
import com.obmeren.base.app.SDAppLication;

import java.util.List;

public class VpAdHelper {
    private TTAdNative mTTAdNative;
    private static VpAdHelper instance;
    private VpAdBackListener mVpAdBackListener;

    private VpAdHelper() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(SDAppLication.getAppContext());
    }

    /**
     * The first call builds the instance, whose native loader is created from the application
     * context. Later calls return the same object.
     */
    public static VpAdHelper getInstance() {
        if (instance == null) {
            instance = new VpAdHelper();
        }
        return instance;
    }

    /**
     * Only one listener is held, and binding replaces the previous one. It must be bound before
     * the load callback arrives, or the ads are discarded.
     */
    public void bindVpAdBackListener(VpAdBackListener vpAdBackListener) {
        mVpAdBackListener = vpAdBackListener;
    }

    /**
     * The same size is used for both the express view and the image, giving a fixed 328:53 banner
     * ratio.
     */
    public static final int BANNER_W = 328;
    public static final int BANNER_H = 53;

    public void loadListAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(BANNER_W, BANNER_H)
                .setImageAcceptedSize(BANNER_W, BANNER_H)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // 当广告请求失败回调
            @Override
            public void onError(int code, String message) {
            }

            //当广告请求成功回调
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns without notifying the listener, so the caller
                // sees no difference from an error.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (mVpAdBackListener != null) {
                    mVpAdBackListener.addAdView(ads);
                }
            }
        });
    }

    public interface VpAdBackListener {
        void addAdView(List<TTNativeExpressAd> ads);
    }
}
