/*
 * Supplies the banner ViewPager's pages from a list of AdVpEntity. Each page is a FrameLayout
 * sized to the screen width minus 32 dp, with a 328:53 aspect ratio. For an ad entity, the TT
 * express ad is rendered asynchronously and replaces the page content on success. Page views are
 * kept in mViewList, which destroyItem does not clear, so later instantiation reuses them. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes the pager rebuild all
 * pages.
 */
package com.obmeren.base.ui.mvpPage.appPage.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AdVpAdapter extends PagerAdapter {

    private List<AdVpEntity> mList;
    private ItemRemoveListener mItemRemoveListener;

    public void setItemRemoveListener(ItemRemoveListener itemRemoveListener) {
        mItemRemoveListener = itemRemoveListener;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes are seen after the
     * next notify.
     */
    public void setList(List<AdVpEntity> list) {
        mList = list;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never calls instantiateItem before
        // setList.
        if (null == mList) {
            return 0;
        }
        return mList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A cached view is reused when one exists at this index. It is first detached from any
        // earlier parent, because a View can have only one parent and addView would throw
        // otherwise.
        if (mViewList.size() > position) {
            View view = mViewList.get(position);
            if (null != view) {
                if (null != view.getParent()) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return view;
            }
        }
        final FrameLayout layout = (FrameLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_advpadapter, container, false);
        ViewPager.LayoutParams lp = (ViewPager.LayoutParams) layout.getLayoutParams();
        // Example: if dip2px(16f) gave 48 on a 1080-pixel-wide screen, the width would be 1080 -
        // 48 - 48 = 984 and the height 984 / 328 * 53 = 159.
        lp.width = SDAppLication.mScreenWidth - Utils.dip2px(16f) - Utils.dip2px(16f);
        lp.height = (int) (lp.width * 1.0f / 328 * 53);
        lp.gravity = Gravity.CENTER;
        layout.setLayoutParams(lp);
        AdVpEntity adVpEntity = mList.get(position);
        // Only TT ad entities are rendered; any other type shows the inflated layout as it is.
        if (adVpEntity.type == AdVpEntity.TYPE_TTAD) {
            TTNativeExpressAd ad = adVpEntity.ttNativeExpressAd;
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                // If rendering fails, the page keeps its inflated content.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // Clears the inflated content first, so the page holds only the rendered ad,
                    // centred at its own size.
                    layout.removeAllViews();
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    lp.gravity = Gravity.CENTER;
                    layout.addView(view, lp);
                }
            });
            ad.render();
        }
        mViewList.add(layout);
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    private List<View> mViewList = new ArrayList<>();

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the page but keeps it in mViewList for reuse.
        container.removeView(((View) object));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The object returned by instantiateItem is the page view itself, so a reference
        // comparison is enough.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager treat every page as gone on notifyDataSetChanged, so it re-instantiates
        // pages after the list grows.
        return POSITION_NONE;
    }

    public interface ItemRemoveListener {
        void itemRemoved(int position);
    }
}
