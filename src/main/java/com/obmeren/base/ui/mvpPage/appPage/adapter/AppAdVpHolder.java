/*
 * Shows a row of ad pages in a ViewPager with a dot indicator and auto-scrolls it every 3 seconds.
 * The constructor wires the pager, adapter and attach listener, then registers with VpAdHelper and
 * asks it for ads. Each addAdView callback appends ads to mEntityList, a list shared with the
 * adapter by reference. It then rebuilds the dots, jumps to page 0 and restarts the scroll timer.
 * Attaching to the window starts the timer and detaching stops it; the Handler messages stop
 * themselves when they fire while the holder is detached.
 */
package com.obmeren.base.ui.mvpPage.appPage.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obmeren.base.R;
import com.obmeren.base.adHelper.VpAdHelper;
import com.obmeren.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppAdVpHolder extends RecyclerView.ViewHolder implements VpAdHelper.VpAdBackListener {

    private final int SCROLL_TIME = 3000;

    private final int AUTO_SCORLL = 1;

    private ViewPager viewPager;

    private LinearLayout layout_dot;

    private AdVpAdapter adVpAdapter;

    private boolean mAttached;

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that builds the
     * holder.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_SCORLL:
                    // Scrolls only with more than one attached page while the holder is on screen,
                    // and then wraps from the last page back to 0. Otherwise it stops and does not
                    // queue another message until new ads or a reattach restart it.
                    if (mAttached && viewPager.getChildCount() > 1) {
                        int nextIndex = viewPager.getCurrentItem() + 1;
                        if (nextIndex >= adVpAdapter.getCount()) {
                            nextIndex = 0;
                        }
                        viewPager.setCurrentItem(nextIndex, true);
                        mHandler.removeMessages(AUTO_SCORLL);
                        mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, SCROLL_TIME);
                    }
                    break;
            }
        }
    };

    private List<AdVpEntity> mEntityList;

    public AppAdVpHolder(@NonNull View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.viewpager);
        layout_dot = itemView.findViewById(R.id.layout_dot);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mAttached = true;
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
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adVpAdapter.getCount() > 0) {
                    // Example with 3 pages: selecting position 1 enables dot 1 and disables dots 0
                    // and 2. This assumes layout_dot has at least getCount children, which
                    // addIndicatorImageViews keeps true after each list update.
                    position = position % adVpAdapter.getCount();
                    for (int i = 0; i < adVpAdapter.getCount(); i++) {
                        layout_dot.getChildAt(i).setEnabled(false);
                        if (i == position) {
                            layout_dot.getChildAt(i).setEnabled(true);
                        }
                    }
                }
            }
        });
        // A new holder always starts with an empty list, so there are no pages and no dots until
        // ads arrive.
        if (null == mEntityList) {
            mEntityList = new ArrayList<>();
        }
        adVpAdapter.setList(mEntityList);
        addIndicatorImageViews(adVpAdapter.getCount());
        adVpAdapter.setItemRemoveListener(new AdVpAdapter.ItemRemoveListener() {
            @Override
            public void itemRemoved(int position) {
                // Rebuilds the dots using the given value as their count, then refreshes the pager
                // and returns to page 0.
                addIndicatorImageViews(position);
                adVpAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(0);
            }
        });
        // Runs last, once the adapter and dots exist, because the ad callback updates both.
        loadData();
    }

    /**
     * Builds count dots of 5 dp square with a 7 dp gap before every dot except the first. Only the
     * first dot starts enabled, which matches page 0.
     */
    private void addIndicatorImageViews(int count) {
        layout_dot.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView img = new ImageView(layout_dot.getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dip2px(5), Utils.dip2px(5));
            if (i != 0) {
                lp.leftMargin = Utils.dip2px(7);
            }
            img.setLayoutParams(lp);
            img.setBackgroundResource(R.drawable.abc_background_indicator);
            img.setEnabled(false);
            if (i == 0) {
                img.setEnabled(true);
            }
            layout_dot.addView(img);
        }
    }

    @Override
    public void addAdView(List<TTNativeExpressAd> list) {
        // Stops any pending scroll while the list changes, then schedules a fresh 3000 ms delay at
        // the end. The message is queued even if the holder is detached, and the handler discards
        // it then.
        mHandler.removeMessages(AUTO_SCORLL);
        if (null == mEntityList) {
            mEntityList = new ArrayList<>();
        }
        // New ads are appended, so pages build up across repeated callbacks; list must not be
        // null.
        for (int i = 0; i < list.size(); i++) {
            mEntityList.add(new AdVpEntity(AdVpEntity.TYPE_TTAD, list.get(i)));
        }
        adVpAdapter.setList(mEntityList);
        addIndicatorImageViews(adVpAdapter.getCount());
        viewPager.setCurrentItem(0);
        mHandler.removeMessages(AUTO_SCORLL);
        mHandler.sendEmptyMessageDelayed(AUTO_SCORLL, SCROLL_TIME);
    }

    private void loadData() {
        // Binds this holder as the listener before loading, so results come back to addAdView. It
        // then requests three loads, each of which may add pages.
        VpAdHelper.getInstance().bindVpAdBackListener(this);
        VpAdHelper.getInstance().loadListAd();
        VpAdHelper.getInstance().loadListAd();
        VpAdHelper.getInstance().loadListAd();
    }
}
