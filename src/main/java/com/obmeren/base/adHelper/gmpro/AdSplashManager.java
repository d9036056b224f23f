/*
 * Wraps a single GMSplashAd request. The constructor stores the activity and both callbacks. Each
 * loadSplashAd call builds a new GMSplashAd, attaches the display listener, and loads it with a
 * full-screen slot and a fixed timeout, reporting through the load callback. getSplashAd returns
 * the most recently built ad, which is null before the first load. destroy releases the ad and
 * drops the activity and callback references.
 */
package com.obmeren.base.adHelper.gmpro;

import android.app.Activity;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class AdSplashManager {
	private static final String TAG = AdSplashManager.class.getSimpleName();

	/**
	 * Passed to setTimeOut on each splash slot.
	 */
	private static final int AD_TIME_OUT = 3000;
	private GMSplashAd mSplashAd;
	private GMSplashAdLoadCallback mGMSplashAdLoadCallback;
	private GMSplashAdListener mSplashAdListener;

	private Activity mActivity;

	private boolean mForceLoadBottom = false;

	public AdSplashManager(Activity activity, boolean isForceAdLoadBottom, GMSplashAdLoadCallback gmSplashAdLoadCallback,
	                       GMSplashAdListener gmSplashAdListener) {
		mActivity = activity;
		mForceLoadBottom = isForceAdLoadBottom;
		mGMSplashAdLoadCallback = gmSplashAdLoadCallback;
		mSplashAdListener = gmSplashAdListener;
	}

	public GMSplashAd getSplashAd() {
		return mSplashAd;
	}

	public void loadSplashAd(String splashAdUnitId) {

		// Each call replaces mSplashAd, so getSplashAd always refers to the latest request.
		mSplashAd = new GMSplashAd(mActivity, splashAdUnitId);
		// The listener is set before loadAd so that display events from this ad reach it.
		mSplashAd.setAdSplashListener(mSplashAdListener);

		//创建开屏广告请求参数
		GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
				.setImageAdSize(UIUtils.getScreenWidth(mActivity), UIUtils.getScreenHeight(mActivity))
				.setTimeOut(AD_TIME_OUT)
				.setSplashButtonType(1)
				.setDownloadType(1)
				.setBidNotify(false)                                    //开屏广告竞价结果通知
				.setSplashShakeButton(true)                         //设置开屏摇一摇按钮是否展示
				.build();
		mSplashAd.loadAd(adSlot, mGMSplashAdLoadCallback);
	}

	public void destroy() {
		if (mSplashAd != null) {
			mSplashAd.destroy();
		}
		// mSplashAd is destroyed but not cleared, so getSplashAd still returns it after this.
		mActivity = null;
		mGMSplashAdLoadCallback = null;
		mSplashAdListener = null;
	}

}
