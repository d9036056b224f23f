/*
 * Shows a splash ad with the SplashAD library, trying each ad position id from a caller-supplied
 * list in turn until one loads. The public list-based loadAd stores the activity, listener and
 * ids, then the private loadAd takes the head of the list and starts a fetch into flContainer.
 * When a fetch fails, onNoAD calls the private loadAd again with the next id; once the list is
 * used up, it calls txAdToNext. SplashAD callbacks go to the TxAdViewListener: load to
 * txAdReadyShow, each tick to txAdTime, and dismissal to txAdToNext.
 */
package com.obmeren.base.adHelper.adView;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.obmeren.base.R;
import com.obmeren.base.utils.LogUtils;

import java.util.List;

public class TxSplashAdView extends FrameLayout implements SplashADListener, TxAdView {


    public static final String TAG = "TxSplashAdView";

    private Activity activity;
    private SplashAD splashAD;
    private TxAdViewListener listener;
    private View view;
    private TextView skipView;
    private FrameLayout flContainer;
    private ImageView ivLogo;
    private String appId;
    private List<String> postIds;
    /**
     * Id of the attempt in progress, used only to tag the error and present log lines.
     */
    private String currentPostId;


    public TxSplashAdView(Context context) {
        this(context, null);
    }

    public TxSplashAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxSplashAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so addView gives it FrameLayout's default match-parent size
        // and not the layout root's own params.
        view = LayoutInflater.from(context).inflate(R.layout.view_splashad, null, false);
        addView(view);
        flContainer = view.findViewById(R.id.fl_container);
        ivLogo = view.findViewById(R.id.iv_logo);
    }

    @Override
    public void onADDismissed() {
        gotoMainAct();
    }

    private void gotoMainAct() {
        if (listener != null) {
            listener.txAdToNext();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // The failed id was already removed from postIds, so this retry moves to the next one. For
        // example, with [a, b], a fails, then b is tried; if b fails, the list is empty and
        // txAdToNext is called.
        LogUtils.e(TAG, currentPostId + "  adError:" + adError.getErrorMsg());
        // try the next ad position id
        loadAd();
    }

    @Override
    public void onADPresent() {
        LogUtils.e(TAG, currentPostId + "  onADPresent --- ");
        // The logo is revealed only once an ad is actually on screen.
        if (ivLogo != null) {
            ivLogo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADTick(long l) {
        // The countdown value from SplashAD is passed through unchanged.
        if (listener != null) {
            listener.txAdTime(l);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }


    @Override
    public void loadAd(Activity activity, TextView skipView, String appId,
                       String posId, TxAdViewListener listener) {

    }

    /**
     * The list is kept by reference and consumed from the front, so the caller's list shrinks as
     * ids are tried, and it must support remove.
     */
    @Override
    public void loadAd(Activity activity, TextView skipView, String appId, List<String> postId, TxAdViewListener listener) {
        this.activity = activity;
        this.skipView = skipView;
        this.listener = listener;
        this.appId = appId;
        this.postIds = postId;
        loadAd();
    }

    private void loadAd() {
        currentPostId = getPostIds();

        if (TextUtils.isEmpty(currentPostId)) {
            gotoMainAct();
        } else {
            // A new SplashAD is built for every id, with this view as its listener, and it fetches
            // and shows directly into flContainer.
            splashAD = new SplashAD(activity, currentPostId, this, 0);
            splashAD.fetchAndShowIn(flContainer);
        }
    }

    private String getPostIds() {
        if (postIds != null && postIds.size() > 0) {
            // Removing the head means each id is tried at most once.
            return postIds.remove(0);
        } else {
            // An empty string means no more ids. Because of the isEmpty check, an empty id inside
            // the list also ends the chain, even if other ids follow it.
            return "";
        }
    }


    @Override
    public void onDestory() {
        // Only view and listener references are cleared; activity, appId and postIds are kept.
        splashAD = null;
        view = null;
        flContainer = null;
        ivLogo = null;
        skipView = null;
        listener = null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onADLoaded(long l) {
        if (listener != null) {
            listener.txAdReadyShow();
        }
    }
}
