/*
 * Builds an auto-scrolling ad carousel inside a given container. make inflates the pager and the
 * dot row, wires the adapter and listeners, then registers with VpAdHelper and requests list ads.
 * Each batch arriving in addAdView is appended to the entries, the dots are rebuilt, and the pager
 * returns to page 0. Scrolling runs on one self-reposting Handler message: attaching the view
 * starts it, detaching stops it, and it continues only while more than one page is present. make
 * must run before addAdView, because the pager and adapter are created there.
 */
package com.obmeren.base.ui.mvpPage.appPage.viewMaker;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.VpAdHelper;
import com.obmeren.base.ui.mvpPage.appPage.adapter.AdVpAdapter;
import com.obmeren.base.ui.mvpPage.appPage.adapter.AdVpEntity;
import com.obmeren.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AdVpMaker implements VpAdHelper.VpAdBackListener {
    /**
     * Delay in milliseconds between automatic page turns.
     */
    private final int SCROLL_TIME = 3000;
    private final int AUTO_SCORLL = 1;

    private LinearLayout mContainer;

    private List<AdVpEntity> mEntityList;
    private ViewPager viewPager;
    private LinearLayout layout_dot;
    private AdVpAdapter adVpAdapter;

    private Handler mHandler;

    /**
     * Set by the attach listener; the handler reads it to stop scrolling while the view is off
     * screen.
     */
    private boolean mAttached;

    private AdVpMaker(LinearLayout container){
        this.mContainer = container;
        // The no-argument Handler binds to the calling thread's Looper, so create must be called
        // on a thread that has one, such as the main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // With one page or fewer, or while the pager is off screen, there is nothing to
                // scroll, and the loop stops until new ads or a reattach restart it.
                if (msg.what == AUTO_SCORLL && mAttached && viewPager.getChildCount() > 1) {
                    int currendItem = viewPager.getCurrentItem() + 1;
                    // Wraps from the last page to the first. For example, with 3 pages on page 2,
                    // the next item is 3, which resets to 0.
                    if (currendItem >= adVpAdapter.getCount()) {
                        currendItem = 0;
                    }
                    viewPager.setCurrentItem(currendItem, true);
                    // Clearing before reposting keeps at most one pending scroll message, even
                    // when other code has just posted one.
                    mHandler.removeMessages(AUTO_SCORLL);
                    mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, SCROLL_TIME);
                }
            }
        };
    }

    public static AdVpMaker create(LinearLayout container){
        return new AdVpMaker(container);
    }

    public View make(){
        // Without a container, no view is built and the caller gets null.
        if (mContainer == null) return null;

        // The container supplies layout params, but the view is not attached; the caller must add
        // the returned view.
        View view = LayoutInflater.from(mContainer.getContext()).inflate(R.layout.item_app_advp, mContainer, false);

        viewPager = view.findViewById(R.id.viewpager);
        layout_dot = view.findViewById(R.id.layout_dot);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mAttached = true;
                // Each attach restarts the loop with a full delay instead of firing at once.
                mHandler.removeMessages(AUTO_SCORLL);
                mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, SCROLL_TIME);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mAttached = false;
                mHandler.removeMessages(AUTO_SCORLL);
            }
        });

        adVpAdapter = new AdVpAdapter();
        viewPager.setAdapter(adVpAdapter);
        // ViewPager  滚动监听
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                if (adVpAdapter.getCount() > 0) {
                    // This relies on exactly one dot per adapter item; addIndicatorImageViews
                    // keeps that rule, and getChildAt would return null if the counts differed.
                    int realPos = i % adVpAdapter.getCount();
                    for (int j = 0; j < adVpAdapter.getCount(); j++) {
                        layout_dot.getChildAt(j).setEnabled(false);
                        if (j == realPos) {
                            layout_dot.getChildAt(j).setEnabled(true);
                        }
                    }
                }
            }
        });

        mEntityList = new ArrayList<>();
        adVpAdapter.setList(mEntityList);

        // Builds dots for the adapter's count before any ads have arrived.
        addIndicatorImageViews(adVpAdapter.getCount());

        adVpAdapter.setItemRemoveListener(new AdVpAdapter.ItemRemoveListener() {
            @Override
            public void itemRemoved(int totalCount) {
                // After a removal, the dots are rebuilt for the new total and the pager jumps to
                // page 0, which matches the first dot being the enabled one.
                addIndicatorImageViews(totalCount);
                adVpAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(0);
            }
        });

        loadData();

        return view;
    }

    /**
     * Rebuilds the dot row from scratch: 5 dp dots, a 7 dp gap before every dot except the first,
     * and only the first dot enabled. For example, a total of 3 gives three dots with the first
     * one lit; a total of 0 leaves the row empty.
     */
    private void addIndicatorImageViews(int totalCount) {
        layout_dot.removeAllViews();
        ImageView point;
        LinearLayout.LayoutParams params;
        for (int i = 0; i < totalCount; i++) {
            point = new ImageView(layout_dot.getContext());
            params = new LinearLayout.LayoutParams(Utils.dip2px(5), Utils.dip2px(5));
            if (i != 0) {
                params.leftMargin = Utils.dip2px(7.0F);
            }
            point.setLayoutParams(params);
            point.setBackgroundResource(R.drawable.abc_background_indicator);
            point.setEnabled(false);

            if (i == 0) {
                point.setEnabled(true);
            }

            layout_dot.addView(point);
        }
    }

    private void loadData() {
        // The listener is bound before the requests so every batch delivered to addAdView reaches
        // this maker; results from all three calls are appended.
        VpAdHelper.getInstance().bindVpAdBackListener(this);
        VpAdHelper.getInstance().loadListAd();
        VpAdHelper.getInstance().loadListAd();
        VpAdHelper.getInstance().loadListAd();
    }

    @Override
    public void addAdView(List<TTNativeExpressAd> ads) {
        // The scroll loop is paused while the list changes and restarted with a full delay at the
        // end.
        mHandler.removeMessages(AUTO_SCORLL);

        if (mEntityList == null){
            mEntityList = new ArrayList<>();
        }

        // Ads are appended rather than replacing earlier ones. For example, batches of 2 and then
        // 3 ads give 5 pages and 5 dots.
        for (int i = 0; i < ads.size(); i++){
            mEntityList.add(new AdVpEntity(2, ads.get(i)));
        }

        adVpAdapter.setList(mEntityList);
        addIndicatorImageViews(adVpAdapter.getCount());
        // Returning to page 0 matches the rebuilt dots, where only the first one is enabled.
        viewPager.setCurrentItem(0);
        mHandler.removeMessages(AUTO_SCORLL);
        mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, SCROLL_TIME);
    }
}
