/*
 * Inflates a splash layout and, through loadSplashAd, requests a splash ad from a lazily created
 * TTAdNative, then places the returned splash view inside flContainer. Loading goes only through
 * loadSplashAd, because the TxAdView methods here have empty bodies. A failed request is only
 * logged, and the interaction callbacks are empty, so nothing outside this view hears about a
 * load, a skip or the end of the countdown.
 */
package com.obmeren.base.adHelper.csjadview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.adView.TxAdView;
import com.obmeren.base.adHelper.adView.TxAdViewListener;

import java.util.List;

public class CSplashAdview extends FrameLayout implements TxAdView {

    private TTAdNative mTTAdNative;
    private AdSlot adSlot;
    private View view;
    private TextView skipView;
    private FrameLayout flContainer;
    private ImageView ivLogo;

    public CSplashAdview(Context context) {
        this(context, null);
    }

    public CSplashAdview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSplashAdview(Context context, AttributeSet attrs, int defStyleAttr) {
        // The four-argument FrameLayout constructor gets defStyleAttr again as the default style
        // resource, which is 0 when one of the shorter constructors is used.
        super(context, attrs, defStyleAttr, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_splashad_csj, null, false);
        addView(view);
        flContainer = view.findViewById(R.id.fl_container);
        ivLogo = view.findViewById(R.id.iv_logo);
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void loadAd(Activity activity, TextView skipView, String appId, String postId, TxAdViewListener listener) {

    }

    @Override
    public void loadAd(Activity activity, TextView skipView, String appId, List<String> postId, TxAdViewListener listener) {

    }


    /**
     * 加载开屏广告
     */
    public void loadSplashAd(String mCodeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                //设置期望的模板广告大小
                .setExpressViewAcceptedSize(1080,1920)
                .build();

        // The TTAdNative is created on the first call and reused by later calls.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
        }
        //请求广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            //请求广告失败回调
            @Override
            public void onError(int code, String message) {
                // Errors are logged and nothing else, so no caller learns that the request failed.
                Log.e("csj_saplash_ad",String.valueOf(message));
            }

            //超时回调
            @Override
            public void onTimeout() {
            }

            /**
             请求成功后调用
             */
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.e("csj_saplash_ad","开屏广告请求成功");
                //获取SplashView
                View view = ad.getSplashView();
                // If the ad has no splash view, nothing is added, and flContainer stays as it was.
                if (view != null && flContainer != null) {
                    //把SplashView 添加到容器中
                    flContainer.removeAllViews();
                    flContainer.addView(view);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                    }

                    @Override
                    public void onAdTimeOver() {
                    }
                });
            }
        });
    }


}
