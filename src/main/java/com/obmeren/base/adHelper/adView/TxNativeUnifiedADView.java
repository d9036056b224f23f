/*
 * Frame layout that loads one self-rendered native ad and fills its own title, description, icon
 * and poster views with the ad's data. loadAd requests one ad, and onADLoaded passes the first
 * item to showAd. showAd binds the ad to the NativeAdContainer with clickable views and registers
 * an event listener. Exposure starts a 5-second countdown, signals txAdReadyShow and reveals the
 * ad layout, while a click, an error or no ad calls txAdToNext. onResume forwards to the ad data,
 * and onDestory destroys it, cancels the timer and drops view references.
 */
package com.obmeren.base.adHelper.adView;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.obmeren.base.R;
import com.obmeren.base.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TxNativeUnifiedADView extends FrameLayout  implements NativeADUnifiedListener, TxAdView  {


    private LinearLayout adlinear;
    private NativeUnifiedAD mAdManager;
    private NativeAdContainer container;
    private Button mDownloadButton;
    private ImageView mImagePoster,ivLogo;
    private View appLogoView;
    private TextView tvTitle, tvDesc;


    public TxNativeUnifiedADView(Context context) {
        this(context, null);
    }

    public TxNativeUnifiedADView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxNativeUnifiedADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public static final String TAG = "kkmmErr";
    private NativeUnifiedADData nativeUnifiedADData;

    private TxAdViewListener listener;

    private CountDownTimer countDownTimer;

    @Override
    public void loadAd(Activity activity, TextView txVideoProgressBar, String appId, String postId, TxAdViewListener txAdViewListener) {
        listener = txAdViewListener;
        // The request uses this view's own context rather than the activity passed in, and postId
        // selects the placement.
        mAdManager = new NativeUnifiedAD(getContext(), postId, this);
        // Asks for a single ad, which arrives in onADLoaded or onNoAD.
        mAdManager.loadData(1);
    }

    @Override
    public void onResume(){
        // Resumes only after an ad has been shown, because nativeUnifiedADData is set in showAd.
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.resume();
        }
    }

    private void timeCountDown() {
        // Lasts 5000 ms with ticks every 1000 ms. The listener receives the remaining
        // milliseconds, then txAdToNext on finish.
        countDownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long l) {
                if (listener != null) {
                    listener.txAdTime(l);
                }
            }

            public void onFinish() {
                if (listener != null) {
                    listener.txAdToNext();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestory() {
        // The ad data is destroyed before its reference is dropped, and the timer is cancelled so
        // it cannot fire into a destroyed view.
        if (nativeUnifiedADData != null){
            nativeUnifiedADData.destroy();
            nativeUnifiedADData = null;
        }
        mAdManager = null;
        container = null;
        adlinear = null;
        mDownloadButton = null;
        mImagePoster = null;
        ivLogo = null;
        tvTitle = null;
        tvDesc = null;
        listener = null;
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    private View view;

    private void initView(Context context){

        view = LayoutInflater.from(context).inflate(R.layout.view_nativeunifiedad, null, false);
        // Explicit MATCH_PARENT params make the inflated layout fill this frame, because inflating
        // with a null parent discards the XML root's own params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view,layoutParams);
         // The lookups must run after addView, because findViewById on this frame searches only
         // views already attached beneath it.
         container = (NativeAdContainer)findViewById(R.id.native_ad_container);
        adlinear =(LinearLayout)findViewById(R.id.adlayout);
        appLogoView = findViewById(R.id.iv_logo);
        // 广告下载按钮
         mDownloadButton = (Button)findViewById(R.id.btn_download);
        // 海报广告
         mImagePoster = (ImageView)findViewById(R.id.img_poster);
        tvTitle =  (TextView)findViewById(R.id.text_title);
        tvDesc =  (TextView)findViewById(R.id.text_desc);
        ivLogo =   (ImageView)findViewById(R.id.img_logo);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty list is ignored without calling the listener, so the caller receives
        // neither ready nor txAdToNext.
        if (list != null && list.size() > 0) {
            showAd(list.get(0));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtils.e(TAG, "onNoAD: " + adError.getErrorMsg());
        if (listener != null) {
            listener.txAdToNext();
        }
    }

    /**
     * 绑定并展示广告数据
     *
     * @param data NativeUnifiedADData 数据对象
     */
    private void showAd(NativeUnifiedADData data) {

        // Keeping the data lets onResume and onDestory reach it later.
        nativeUnifiedADData = data;
        renderAdUi(data);


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mDownloadButton);
        clickableViews.add(adlinear);
        clickableViews.add(mImagePoster);

        // The ad is bound inside the NativeAdContainer, with the button, the ad layout and the
        // poster registered as the views that count as ad clicks.
        data.bindAdToView(getContext(), container, null, clickableViews);

        if (data.getAdPatternType() == 1 ||
                data.getAdPatternType() == 4) {
            clickableViews.add(mImagePoster);
        }

        data.setNativeAdEventListener(new com.qq.e.ads.nativ.NativeADEventListener() {
            @Override
            public void onADExposed() {
                LogUtils.e(TAG, "onADExposed: ");
                // The countdown starts on exposure rather than on load, so the 5 seconds count
                // from when the ad is actually seen.
                timeCountDown();
                if (listener != null) {
                    listener.txAdReadyShow();
                }
                // The null check covers an exposure arriving after onDestory has cleared the view
                // fields.
                if (adlinear != null){
                    adlinear.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onADClicked() {
                // Any Throwable here is caught and ignored, so if reading the extra info throws,
                // txAdToNext is skipped for that click.
                try {
                    LogUtils.e(TAG, "onADClicked:  clickUrl: " + data
                            .getExtraInfo().get("clickUrl"));
                    if (listener != null) {
                        listener.txAdToNext();
                    }
                } catch (Throwable e) {
                }

            }

            @Override
            public void onADError(AdError error) {
                LogUtils.e(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                if (listener != null) {
                    listener.txAdToNext();
                }

            }

            @Override
            public void onADStatusChanged() {
                LogUtils.e(TAG, "onADStatusChanged: ");
                // The button state is refreshed whenever the SDK reports an ad status change.
                updateAdAction(mDownloadButton,data);
            }
        });
        updateAdAction(mDownloadButton,nativeUnifiedADData);
        // Text comes from the stored data, and Glide loads the icon and poster asynchronously,
        // tied to the lifecycle of each image view.
        tvTitle.setText(nativeUnifiedADData.getTitle());
        tvDesc.setText(nativeUnifiedADData.getDesc());
        Glide.with(ivLogo).load(nativeUnifiedADData.getIconUrl()).into(ivLogo);
        Glide.with(mImagePoster).load(nativeUnifiedADData.getImgUrl()).into(mImagePoster);

    }

    private void renderAdUi(NativeUnifiedADData nativeUnifiedADData) {

    }

    public static void updateAdAction(Button mBtnAction, NativeUnifiedADData ad) {




    }


    public void setADBtnText(String btText){

        // Does nothing after onDestory has cleared the button, or if the layout has no such
        // button.
        if (mDownloadButton != null) {
            mDownloadButton.setText(btText);
        }
    }



    @Override
    public View getView() {
        // Returns this frame so the caller can add it to its layout.
        return this;
    }

    @Override
    public void loadAd(Activity activity, TextView txVideoProgressBar, String appId, List<String> pos, TxAdViewListener txAdViewListener) {

    }

    @Override
    public void onPause() {

    }
}
