/*
 * Builds a full-width, content-height BannerView wired to a caller's listener; create captures a
 * context and make does the building.
 */
package com.obmeren.base.ui.mvpPage.appPage.viewMaker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obmeren.base.view.bannerView.BannerView;

public class AdBannerMaker {
    private Context mContext;

    private BannerView bannerView;

    private AdBannerMaker(Context mContext) {
        this.mContext = mContext;
    }

    public static AdBannerMaker create(Context mContext) {
        return new AdBannerMaker(mContext);
    }

    /**
     * Returns null when the context is null, and otherwise builds a new banner on each call,
     * replacing the one held in bannerView.
     */
    public View make(BannerView.BannerListener listener) {
        if (mContext == null) {
            return null;
        }
        bannerView = new BannerView(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerView.setLayoutParams(params);
        bannerView.setBannerListener(listener);
        return bannerView;
    }
}
