/*
 * PagerAdapter that reuses page holders. instantiateItem takes a cached holder when recycling is
 * on, otherwise creates one; it then records the holder as in use, binds the position's data and
 * tags the view with its holder. destroyItem reads that tag to put the holder back in the cache
 * and call the subclass hook. Because getItemPosition always answers POSITION_NONE, every page is
 * rebuilt and rebound after notifyDataSetChanged.
 */
package com.obmeren.base.ui.mvpPage.base.baseViewpagerActivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.obmeren.base.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerActivityAdapter<H extends ViewPagerHolder> extends PagerAdapter {

    /**
     * Detached holders waiting for reuse; filled only when isRecycler is true and consumed from
     * the front.
     */
    private List<H> mRecyclerList = new ArrayList<>();
    /**
     * Holders whose views are currently in the container.
     */
    private List<H> mUsingList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private boolean isRecycler = true;

    public BaseViewPagerActivityAdapter(boolean isRecycler) {
        this.isRecycler = isRecycler;
    }

    public List<H> getUsingList() {
        return mUsingList;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged, so bindData runs again for each page.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        H holder;
        //判断是否能生效回收利用
        if (isRecycler && mRecyclerList.size() > 0) {
            //有缓存地址拿缓存地址执行数据初始化
            holder = mRecyclerList.remove(0);
        } else {
            //没有缓存地址，执行新建地址工作
            if (mLayoutInflater == null)
                mLayoutInflater = LayoutInflater.from(container.getContext());
            // The inflater is taken from the container's context on first use and cached for later
            // pages.
            holder = createHolder(mLayoutInflater, position);
        }
        mUsingList.add(holder);
        bindData(position, holder);
        // The tag lets destroyItem and setPrimaryItem get the holder back from the page view.
        holder.itemView.setTag(R.id.holderTag, holder);
        container.addView(holder.itemView);
        // The view itself is the page key, which is why isViewFromObject compares identity.
        return holder.itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    //销毁页面
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        View c = (View) object;
        container.removeView(c);
        Object tag = c.getTag(R.id.holderTag);
        try {
            // Any exception thrown here, including one from the subclass hook, is swallowed.
            H holder = (H) tag;
            //将其丢入缓存
            if (isRecycler)
                mRecyclerList.add(holder);
            // With recycling off, the holder is only dropped from mUsingList and not kept.
            mUsingList.remove(holder);
            destroyItem(position, holder);
        } catch (Exception e) {
        }
    }

    /**
     * No-op hook that runs after the holder has been removed from mUsingList.
     */
    public void destroyItem(int position, H holder) {

    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        H holder = (H) ((View) object).getTag(R.id.holderTag);
        // ViewPager can call setPrimaryItem several times for the same page, so currectHolder may
        // see one holder repeatedly.
        currectHolder(position, holder);
    }

    //删除当前页面
    public abstract void removeCurrentPage();

    public abstract void resetPage();

    protected abstract void deleteItem(int position);

    protected abstract void currectHolder(int position, H holder);

    protected abstract void bindData(int i, H holder);

    protected abstract H createHolder(LayoutInflater mLayoutInflater, int position);

    public abstract void shareThisPage();

    public abstract void shareAllPage();


}
