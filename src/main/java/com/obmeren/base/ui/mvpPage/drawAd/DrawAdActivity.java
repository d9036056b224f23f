/*
 * Shows a full-screen, vertically paged list of express draw video ads from the ad SDK. onCreate
 * builds the ad request sized to the screen and starts loading. Each ad that renders successfully
 * is appended to the shared data list and the adapter. When an ad video completes, a reward is
 * requested from the server, scrolling is enabled, and the current page's holder gets a random
 * count. The pager listener records the selected page, stops the adapter's timer, disables
 * scrolling on each page change, and loads more ads when the last page is reached.
 */
package com.obmeren.base.ui.mvpPage.drawAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;
import com.gyf.immersionbar.BarProperties;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnBarListener;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.adtoutiaolibrary.TTAdManagerHolder;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.netNew.entity.OperateStarEntity;
import com.obmeren.base.netNew.utils.AddStarOnSuccessAndFaultListener;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.discount.umengpush.UMManager;

import java.util.ArrayList;
import java.util.List;

public class DrawAdActivity extends MvpBaseActivity<DrawAdPresenter> implements DrawAdView, View.OnClickListener {

    private TouchRecyclerView mRecyclerView;
    private AdLayoutManager mLayoutManager;
    private DrawAdAdapter mAdapter;
    /**
     * This list is shared with the adapter; render callbacks append to it and notify the adapter.
     */
    private List<DrawAdItem> datas = new ArrayList<>();
    private boolean isScrollEnabled;

    private TTAdNative mTTAdNative;
    private AdSlot mAdSlot;
    private String mAdSid = null;
    /**
     * The index of the page on screen, set by onPageSelected and by nextAd, and used to find the
     * holder when a video completes.
     */
    private int currentPosition;

    private ImageView ivClose;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, DrawAdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestWindowFeature throws once content has been added, so the call is wrapped and
            // any failure is ignored.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Throwable e) {
        }

        //①、创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //②、设置请求参数
        float expressViewWidth = DrawAdUIUtils.getScreenWidthDp(this);
        float expressViewHeight = DrawAdUIUtils.getHeight(this);
        // Each load asks for up to 2 ads. The express view size comes from the screen width in dp
        // and DrawAdUIUtils.getHeight.
        mAdSlot = new AdSlot.Builder()
                .setCodeId("YOUR_DRAW_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(2)
                .build();

        loadDrawAd();
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView = (TouchRecyclerView) findViewById(R.id.recycler);
        ivClose = (ImageView) findViewById(R.id.iv_drawad_close);
        ivClose.setOnClickListener(this);

        // 初始化控件
        mLayoutManager = new AdLayoutManager(this, LinearLayoutManager.VERTICAL, false) {};
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new DrawAdAdapter(this, datas);
        mAdapter.setDrawAdListener(new DrawAdAdapter.DrawAdListener() {
            @Override
            public void nextAd() {
                // The adapter moves to the next page only if one exists. Example: with 3 items at
                // position 2, 3 < 3 is false, so nothing changes.
                if (currentPosition + 1 < mAdapter.getItemCount()) {
                    mRecyclerView.scrollToPosition(currentPosition + 1);
                    currentPosition++;
                }
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setCanDown(false);
        setScrollEnabled(false);
        initListener();

        // The status bar is made transparent, and on notch screens the close button is moved down
        // by the notch height so it is not hidden under the notch.
        ImmersionBar.with(this).transparentStatusBar().setOnBarListener(new OnBarListener() {
            @Override
            public void onBarChange(BarProperties barProperties) {
                // 全面屏适配
                if (barProperties.isNotchScreen() && ivClose != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
                    params.topMargin = barProperties.getNotchHeight();
                    ivClose.setLayoutParams(params);
                }
            }
        }).init();
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_drawad;
    }

    @Override
    protected DrawAdPresenter createPresenter() {
        return new DrawAdPresenter(this, getLifecycle());
    }

    private void loadDrawAd() {
        mTTAdNative.loadExpressDrawFeedAd(mAdSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.e("1111", "loadExpressDrawFeedAd" + i + " " + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result only shows a toast and adds no pages.
                if (ads == null || ads.isEmpty()) {
                    ToastUtils.showNormal("未发现广告");
                    return;
                }
                // The ad is final so the listeners below can capture it; each ad gets its own
                // listeners.
                for (final TTNativeExpressAd ad : ads) {
                    ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                        @Override
                        public void onVideoLoad() {

                        }

                        @Override
                        public void onVideoError(int i, int i1) {

                        }

                        @Override
                        public void onVideoAdStartPlay() {
                            // Reports an analytics event each time a video starts playing.
                            UMManager.getInstance().onEvent("AD", "AD01-05");
                        }

                        @Override
                        public void onVideoAdContinuePlay() {
                        }

                        @Override
                        public void onProgressUpdate(long l, long l1) {
                        }

                        @Override
                        public void onVideoAdPaused() {

                        }

                        @Override
                        public void onVideoAdComplete() {
                            // When a video completes, the server is asked to grant the reward. The
                            // tip from the server is shown if present, otherwise a default
                            // message.
                            UserInfoController.getInstance().operateStar("adverWithoutStar",new AddStarOnSuccessAndFaultListener() {
                                @Override
                                public void addStarFinish(OperateStarEntity operateStarEntity) {
                                    //增加星星
                                    if (operateStarEntity != null && !TextUtils.isEmpty(operateStarEntity.getTip())) {
                                        ToastUtils.showNormal(operateStarEntity.getTip());
                                    } else {
                                        ToastUtils.showNormal("恭喜您获得免费识别次数~");
                                    }
                                }
                            });

                            setScrollEnabled(true);

                            // The holder is looked up by currentPosition and skipped if the map
                            // has none. The count is 3 to 7, because Math.random()*5 truncates to
                            // 0..4 before 3 is added.
                            if (mAdapter.getViewHolderMap().get(currentPosition) != null) {
                                int countNum = (int) (Math.random() * 5) + 3;
                                mAdapter.getViewHolderMap().get(currentPosition).complete(countNum);
                            }
                        }

                        @Override
                        public void onClickRetry() {

                        }
                    });
                    ad.setCanInterruptVideoPlay(true);
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            // Only ads that render become pages, appended in render order, which
                            // may differ from load order. The new last index is passed to
                            // notifyItemInserted.
                            datas.add(new DrawAdItem(2, ad, -1, -1));
                            mAdapter.notifyItemInserted(datas.size() - 1);
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {

                        }
                    });
                    //调用render方法开始渲染广告
                    ad.render();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLayoutManager != null) {
            // Detaching the pager listener stops page callbacks from reaching this finished
            // activity.
            mLayoutManager.setOnViewPagerListener(null);
        }
    }


    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Leaving a page stops the adapter's timer, locks scrolling again and hides that
                // page's next button if its holder is in the map.
                mAdapter.releaseTimer();
                setScrollEnabled(false);
                if (mAdapter.getViewHolderMap().get(position) != null)
                    mAdapter.getViewHolderMap().get(position).tvNext.setVisibility(View.GONE);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                currentPosition = position;
                mAdapter.releaseTimer();
                setScrollEnabled(false);
                // Reaching the last page starts another load, whose ads are appended as they
                // render.
                if (isBottom) {
                    loadDrawAd();
                }
            }
        });
    }

    private void setScrollEnabled(boolean scrollEnabled) {
        isScrollEnabled = scrollEnabled;
    }

    @Override
    public void onClick(View v) {
        // Only the close button finishes the activity.
        if (R.id.iv_drawad_close == v.getId()) {
            DrawAdActivity.this.finish();
        }
    }
}
