/*
 * Supplies ViewPager pages, one per TabEntity, each showing a poster loaded with Glide, a fixed
 * watermark and the tip text, plus a select view whose click reports the page position through
 * SelectFinish. Views removed in destroyItem go into a pool and are rebound in instantiateItem, so
 * a layout is inflated only when the pool is empty. Page titles and getItems both read the entity
 * names.
 */
package com.obmeren.base.ui.mvpPage.cameraPage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.cameraPage.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class TabCameraVpAdapter extends PagerAdapter implements View.OnClickListener {
    private List<TabEntity> mTabList;
    private final SelectFinish mSelectFinish;
    /**
     * Pool of detached page views: destroyItem appends, instantiateItem takes from the front.
     */
    private List<View> mRecyclerViewList;

    public TabCameraVpAdapter(List<TabEntity> mTabList, SelectFinish selectFinish) {
        this.mTabList = mTabList;
        this.mSelectFinish = selectFinish;
        mRecyclerViewList = new ArrayList<>();
    }

    public interface SelectFinish {
        void selectFinish(int select);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mTabList != null ? mTabList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison
        // suffices.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = null;
        // Reuse a page view recycled in destroyItem when one is available
        if (mRecyclerViewList != null && mRecyclerViewList.size() > 0) {
            v = mRecyclerViewList.remove(0);
        } else {
            v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_tabcmaeratips, null, false);
        }
        TabEntity entity = mTabList.get(position);
        ImageView poster = v.findViewById(R.id.iv_item_tabcamera_poster);
        ImageView wartermark = v.findViewById(R.id.iv_item_tabcamera_wartermark);
        TextView tips = v.findViewById(R.id.tv_item_tabcamera_tips);

        Glide.with(poster).load(entity.iconRes).into(poster);
        wartermark.setImageResource(R.mipmap.watermark_gkscanner);
        tips.setText(entity.tips);

        View tvTabCameraTips = v.findViewById(R.id.tv_item_tabcamera_select);
        // The position tag lets the one shared onClick tell pages apart; rebinding a pooled view
        // overwrites its old tag.
        tvTabCameraTips.setTag(position);
        tvTabCameraTips.setOnClickListener(this);
        // The pager expects instantiateItem to attach the view before returning it.
        container.addView(v);
        return v;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        container.removeView(v);
        if (object != null) {
            // Keep the detached view for reuse by a later instantiateItem.
            mRecyclerViewList.add(v);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position).name;
    }

    public List<String> getItems() {
        ArrayList<String> itemNames = new ArrayList<>();
        for (int i = 0; i < mTabList.size(); i++) {
            itemNames.add(mTabList.get(i).name);
        }

        return itemNames;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer position set in instantiateItem.
        int select = (int) v.getTag();
        if (mSelectFinish != null) {
            mSelectFinish.selectFinish(select);
        }
    }
}
