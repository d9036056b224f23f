/*
 * Frame layout that loads one native express ad into its container and reports a splash-like flow
 * through TxAdViewListener. loadAd stores the listener and requests one ad. onADLoaded replaces
 * any earlier ad view in flContainer and renders the new one. Render success shows the logo,
 * signals ready and starts a 5-second countdown whose ticks and finish go to the listener. Render
 * failure, no ad, a click and leaving the app all call txAdToNext, and onDestory drops references
 * and cancels the timer.
 */
package com.obmeren.base.adHelper.adView;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.obmeren.base.R;
import com.obmeren.base.utils.LogUtils;

import java.util.List;

public class TxNativeExpressADView extends FrameLayout implements NativeExpressAD.NativeExpressADListener, TxAdView {

    public TxNativeExpressADView(Context context) {
        this(context, null);
    }

    public TxNativeExpressADView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxNativeExpressADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private NativeExpressAD nativeExpressAD;
    private TxAdViewListener txAdViewListener;

    public static final String TAG = "kkmmErr";

    private View view;
    private FrameLayout flContainer;
    private RelativeLayout llRoot;
    private ImageView ivLogo;

    private void initView(Context context) {

        view = LayoutInflater.from(context).inflate(R.layout.view_nativeexpress, null, false);
        addView(view);
        llRoot = view.findViewById(R.id.ll_root);
        flContainer = view.findViewById(R.id.fl_container);
        ivLogo = view.findViewById(R.id.iv_logo);
        // Runs on each layout pass of the container, so the logo height follows the real root
        // size. Example: a 1080 by 2340 root gives 1080/9*16 = 1920 for the ad and 420 for the
        // logo.
        flContainer.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // The logo is sized only once an ad view exists, so before loading the layout
                // keeps its XML sizes.
                if (nativeExpressADView != null) {
                    // 广告按 9:16 显示，剩余高度留给 logo
                    int tempLH = (int) (llRoot.getHeight() - llRoot.getWidth() * 1.0f / 9 * 16);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivLogo.getLayoutParams();
                    layoutParams1.height = tempLH;
                    ivLogo.setLayoutParams(layoutParams1);
                    // An alpha of zero makes the root's background fully transparent behind the
                    // ad.
                    llRoot.setBackgroundColor(0x00ffffff);
                }
            }
        });
    }

    private ADSize getMyADSize() {
        // Full width with the height left for the SDK to decide automatically.
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The previous ad view is destroyed before being replaced, so at most one rendered ad is
        // kept.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        if (flContainer != null) {
            if (flContainer.getVisibility() != VISIBLE) {
                flContainer.setVisibility(VISIBLE);
            }

            if (flContainer.getChildCount() > 0) {
                flContainer.removeAllViews();
            }

            // loadAD(1) asks for a single ad, so only the first item is used.
            nativeExpressADView = list.get(0);
            flContainer.addView(nativeExpressADView);
            // Rendering is asynchronous, and the result arrives in onRenderSuccess or
            // onRenderFail.
            nativeExpressADView.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        if (txAdViewListener != null) {
            txAdViewListener.txAdToNext();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        if (ivLogo != null) {
            ivLogo.setVisibility(VISIBLE);
        }
        if (txAdViewListener != null) {
            txAdViewListener.txAdReadyShow();
        }
        timeCountDown();
    }

    private NativeExpressADView nativeExpressADView;

    private CountDownTimer countDownTimer;

    private void timeCountDown() {
        // Lasts 5000 ms and ticks every 1000 ms. onTick receives the remaining milliseconds (about
        // 5000, 4000 and so on down), and onFinish then calls txAdToNext.
        countDownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long l) {
                if (txAdViewListener != null) {
                    txAdViewListener.txAdTime(l);
                }
            }

            public void onFinish() {
                if (txAdViewListener != null) {
                    txAdViewListener.txAdToNext();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        LogUtils.e(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        LogUtils.e(TAG, "onADClicked  clickUrl");
        if (txAdViewListener != null) {
            txAdViewListener.txAdToNext();
        }
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        LogUtils.e(TAG, "onADClosed");
        // Clears the container only when it holds the ad, and uses INVISIBLE so the layout keeps
        // its space.
        if (flContainer.getChildCount() > 0) {
            flContainer.removeAllViews();
            flContainer.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        LogUtils.e(TAG, "onADLeftApplication");
        if (txAdViewListener != null) {
            txAdViewListener.txAdToNext();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils.e(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
        if (txAdViewListener != null) {
            txAdViewListener.txAdToNext();
        }
    }


    @Override
    public void loadAd(Activity activity, TextView view, String appId, String postId, TxAdViewListener txAdViewListener) {
        this.txAdViewListener = txAdViewListener;
        // The request is built from the activity, the full-width size and postId, with this view
        // receiving the load and render callbacks.
        nativeExpressAD = new NativeExpressAD(activity, getMyADSize(), postId, this);
        nativeExpressAD.loadAD(1);
    }


    @Override
    public void onDestory() {
        // The listener is cleared and the timer cancelled, so no tick or txAdToNext reaches the
        // caller after destroy.
        nativeExpressAD = null;
        nativeExpressADView = null;
        txAdViewListener = null;
        view = null;
        flContainer = null;
        ivLogo = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }


    @Override
    public View getView() {
        // Returns this frame so the caller can add it to its layout.
        return this;
    }

    @Override
    public void loadAd(Activity activity, TextView txtLaunchAdProgress, String appId, List<String> pos, TxAdViewListener listener) {

    }

    @Override
    public void onPause() {


    }

    @Override
    public void onResume() {

    }
}
