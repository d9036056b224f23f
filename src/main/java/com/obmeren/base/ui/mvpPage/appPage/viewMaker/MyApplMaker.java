/*
 * Builds a titled grid section of app tiles, like the normal section but with bordered tiles, no
 * background view and taller rows. make inflates the section, sets the title, hides the operate
 * text and fits a GridView to its rows. The inner adapter binds each AppItem and keeps it in a
 * ViewHolder tag. The maker listens for tile taps itself and hands the tapped item to the
 * AppItemClickListener, which is read when the tap happens.
 */
package com.obmeren.base.ui.mvpPage.appPage.viewMaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.utils.Utils;

import java.util.List;

public class MyApplMaker implements View.OnClickListener {
    private LinearLayout mContainer;
    private TextView tvTitle;
    private TextView tvOperate;
    private GridView gvItems;
    private AppItemClickListener appItemClickListener;

    private MyApplMaker(LinearLayout container) {
        mContainer = container;
    }

    public static MyApplMaker create(LinearLayout container) {
        return new MyApplMaker(container);
    }

    /**
     * Returns the section unattached, for the caller to add to the container; a null list fails
     * when its size is read.
     */
    public View make(String title, List<AppItem> appItemList) {
        LayoutInflater inflater = LayoutInflater.from(mContainer.getContext());
        View appsView = inflater.inflate(R.layout.item_app_normal, mContainer, false);
        tvTitle = appsView.findViewById(R.id.tv_app_title);
        tvOperate = appsView.findViewById(R.id.tv_app_operate);
        tvOperate.setVisibility(View.GONE);
        gvItems = appsView.findViewById(R.id.gv_app_items);

        tvTitle.setText(title);

        AppItemAdapter adapter = new AppItemAdapter(mContainer.getContext(), appItemList);
        gvItems.setAdapter(adapter);

        // Rows are counted at four tiles each and sized 80dp, e.g. 5 items give ceil(1.25) = 2
        // rows and 160dp; no items give height 0.
        int line = (int) Math.ceil(appItemList.size() / 4.0f);
        int height = line * Utils.dip2px(80);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        gvItems.setLayoutParams(params);

        return appsView;
    }

    public void setAppItemClickListener(AppItemClickListener appItemClickListener) {
        this.appItemClickListener = appItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // Tile roots carry their ViewHolder as a tag; nothing happens without a holder or a
        // listener.
        AppItemAdapter.ViewHolder holder = (AppItemAdapter.ViewHolder) v.getTag();
        if (holder != null && appItemClickListener != null) {
            appItemClickListener.appItemClick(holder.appItem);
        }
    }

    /**
     * getCount treats a null list as empty, but getItem and getView index it directly.
     */
    private class AppItemAdapter extends BaseAdapter {
        private List<AppItem> appItemList;
        private LayoutInflater layoutInflater;

        public AppItemAdapter(Context context, List<AppItem> appItemList) {
            this.appItemList = appItemList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return appItemList == null ? 0 : appItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return appItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new tile is inflated only when no recycled view is given; its child views go into
            // a ViewHolder kept as the tag, which later bindings reuse.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_app_item_border, null);
                holder = new ViewHolder();
                holder.layoutRoot = convertView;
                // Set once at inflation; recycled tiles keep it.
                holder.layoutRoot.setOnClickListener(MyApplMaker.this);
                holder.ivIcon = convertView.findViewById(R.id.iv_app_icon);
                holder.tvTitle = convertView.findViewById(R.id.tv_app_name);
                holder.ivSpecialicon = convertView.findViewById(R.id.iv_app_specialicon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AppItem appItem = appItemList.get(position);
            if (appItem != null) {
                // Only the icon is bound here, since this holder has no background view to color.
                holder.ivIcon.setImageResource(appItem.iconRes);
                // STYPE_NONE hides the badge; other values show it with an image picked by
                // specialType.
                if (appItem.specialType == AppItemCreator.STYPE_NONE) {
                    holder.ivSpecialicon.setVisibility(View.GONE);
                } else {
                    holder.ivSpecialicon.setVisibility(View.VISIBLE);
                    switch (appItem.specialType) {
                        case AppItemCreator.STYPE_NEW:
                            holder.ivSpecialicon.setImageResource(R.mipmap.ic_special_new);
                            break;
                        case AppItemCreator.STYPE_HOT:
                            holder.ivSpecialicon.setImageResource(R.mipmap.ic_special_hot);
                            break;
                        case AppItemCreator.STYPE_VIP:
                            holder.ivSpecialicon.setImageResource(R.mipmap.ic_vip_limit);
                            break;
                    }
                }
                // Concatenation renders a null title as "null".
                holder.tvTitle.setText(appItem.title + "");

                // Read back by onClick through the tile's tag.
                holder.appItem = appItem;
            }

            return convertView;
        }

        /**
         * Caches the tile's child views and the item last bound to it.
         */
        class ViewHolder {
            View layoutRoot;
            ImageView ivIcon;
            TextView tvTitle;
            ImageView ivSpecialicon;
            AppItem appItem;
        }
    }
}
