/*
 * Builds one section of app tiles: make inflates a titled section layout, fills its GridView
 * through an inner adapter and sizes the grid to fit every row. The maker itself is the click
 * listener of each tile. The adapter keeps a ViewHolder as each tile's tag and stores the bound
 * AppItem in it, so onClick can read the item back and pass it to the AppItemClickListener. The
 * listener is read when a tap happens, so it may be set before or after make.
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

public class AppNormalMaker implements View.OnClickListener {
    private LinearLayout mContainer;
    private TextView tvTitle;
    private TextView tvOperate;
    private GridView gvItems;
    private AppItemClickListener appItemClickListener;

    private AppNormalMaker(LinearLayout container) {
        mContainer = container;
    }

    public static AppNormalMaker create(LinearLayout container) {
        return new AppNormalMaker(container);
    }

    /**
     * Inflates without attaching, so the caller must add the returned view to the container; the
     * list must be non-null, since its size is read.
     */
    public View make(String title, List<AppItem> appItemList) {
        LayoutInflater inflater = LayoutInflater.from(mContainer.getContext());
        View appsView = inflater.inflate(R.layout.item_app_normal, mContainer, false);
        tvTitle = appsView.findViewById(R.id.tv_app_title);
        tvOperate = appsView.findViewById(R.id.tv_app_operate);
        // The operate text is hidden in this section.
        tvOperate.setVisibility(View.GONE);
        gvItems = appsView.findViewById(R.id.gv_app_items);

        tvTitle.setText(title);

        AppItemAdapter adapter = new AppItemAdapter(mContainer.getContext(), appItemList);
        gvItems.setAdapter(adapter);

        // Height assumes four tiles per row at 70dp each, e.g. 9 items give ceil(2.25) = 3 rows
        // and 210dp; an empty list gives height 0.
        int line = (int) Math.ceil(appItemList.size() / 4.0f);
        int height = line * Utils.dip2px(70);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        gvItems.setLayoutParams(params);

        return appsView;
    }

    public void setAppItemClickListener(AppItemClickListener appItemClickListener) {
        this.appItemClickListener = appItemClickListener;
    }

    @Override
    public void onClick(View v) {
        // The adapter sets each tile root's tag to its ViewHolder; a view without a holder, or no
        // listener, does nothing.
        AppItemAdapter.ViewHolder holder = (AppItemAdapter.ViewHolder) v.getTag();
        if (holder != null && appItemClickListener != null) {
            appItemClickListener.appItemClick(holder.appItem);
        }
    }

    /**
     * getCount treats a null list as empty, while getItem and getView index the list directly.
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
            if (convertView == null) {
                // With a null parent, the tile root's own layout attributes are not applied.
                convertView = layoutInflater.inflate(R.layout.item_app_item, null);
                holder = new ViewHolder();
                holder.layoutRoot = convertView;
                holder.vBg = convertView.findViewById(R.id.v_app_bg);
                holder.ivIcon = convertView.findViewById(R.id.iv_app_icon);
                holder.tvTitle = convertView.findViewById(R.id.tv_app_name);
                holder.ivSpecialicon = convertView.findViewById(R.id.iv_app_specialicon);
                // Registered once per inflated tile; recycled tiles keep it.
                holder.layoutRoot.setOnClickListener(AppNormalMaker.this);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AppItem appItem = appItemList.get(position);
            if (appItem != null) {
                holder.vBg.setBackgroundResource(appItem.bgDetailColor);
                holder.ivIcon.setImageResource(appItem.iconRes);
                // STYPE_NONE hides the badge; other values show it with an image chosen by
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
                // Concatenation turns a null title into the text "null".
                holder.tvTitle.setText(appItem.title + "");

                // Stored for onClick, which reads it through the tile's tag.
                holder.appItem = appItem;
            }

            return convertView;
        }

        /**
         * Per-tile cache of child views plus the item last bound to the tile.
         */
        class ViewHolder {
            View layoutRoot;
            View vBg;
            ImageView ivIcon;
            TextView tvTitle;
            ImageView ivSpecialicon;
            AppItem appItem;
        }
    }
}
