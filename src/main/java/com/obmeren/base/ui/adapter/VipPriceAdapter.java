/*
 * Shows a list of ProductEntity price options. Each row has a title, a current price, a secondary
 * price line, a checked style and an optional tip view. setItemList replaces the list and decides,
 * for all rows at once, whether the secondary line shows a struck-through original price or a
 * per-month price. Row taps go to the VipItemClick registered through setVipItemClick.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.netNew.entity.ProductEntity;

import java.util.List;

public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.Holder> implements View.OnClickListener {

    public interface VipItemClick {
        void vipItemClick(ProductEntity mItem, int adapterPosition);
    }

    private Context mContext;
    private List<ProductEntity> mItemList;
    private VipItemClick mVipItemClick;

    /**
     * Set only through setItemList, so changing the mode always rebinds every row.
     */
    private boolean isOriginPrice;
    public VipPriceAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is allowed and shows nothing, because getItemCount treats it as empty.
     */
    public void setItemList(boolean origin, List<ProductEntity> itemList) {
        this.isOriginPrice = origin;
        this.mItemList = itemList;
        notifyDataSetChanged();
    }

    public void setVipItemClick(VipItemClick mVipItemClick) {
        this.mVipItemClick = mVipItemClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_vipprice, null);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(mItemList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItemList != null ? mItemList.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {

        View theItemView;
        TextView title;
        TextView priceOfTime;
        TextView priceOfNow;

        View limiteTip;
        public Holder(View itemView) {
            super(itemView);
            theItemView = itemView.findViewById(R.id.layout_getorrenewvip_vipitem);
            title = itemView.findViewById(R.id.iv_getorrenewvip_vipitem_title);
            priceOfTime = itemView.findViewById(R.id.iv_getorrenewvip_vipitem_info);
            priceOfNow = itemView.findViewById(R.id.iv_getorrenewvip_vipitem_price);
            limiteTip = itemView.findViewById(R.id.viplimite_tip);
        }

        /**
         * The checked style and the tip visibility are set in both branches below, so a recycled
         * row does not keep these from its previous product.
         */
        public void bind(final ProductEntity entity, final int position) {
            theItemView.setTag(entity);
            // A new listener is attached on each bind, so the callback receives this row's entity
            // and its position as of binding.
            theItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mVipItemClick) {
                        mVipItemClick.vipItemClick(entity, position);
                    }
                }
            });
            title.setText(entity.getPro_desc());;
            // Price per 30-day month is the price divided by add time over 30, formatted to one
            // decimal. For example, price 90 with add time 90 gives 90 / 3.0 = "30.0". An add time
            // of 0 makes the float divisor zero, which gives a non-finite result rather than an
            // exception.
            String timePrice = String.format("%.1f", (entity.getPro_price() / ((float) entity.getPro_addtime() / 30))) + mContext.getString(R.string.currency) + "/" + mContext.getString(R.string.month);
            priceOfNow.setText(entity.getPro_price() + "");
            if (isOriginPrice) {
                priceOfTime.setText("原价" + entity.getOrigin_price() + "元");
                // Only the original-price mode sets the strike-through flag on the secondary
                // line's paint.
                priceOfTime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                priceOfTime.setText("¥" + timePrice);
            }
            // isChecked picks the highlighted background and text colours; getIs_selected equal to
            // 1 separately shows the tip view.
            if (entity.isChecked()) {
                theItemView.setBackgroundResource(R.drawable.shape_vip_price_line);
                title.setTextColor(mContext.getResources().getColor(R.color.vip_price_selected_color));
                priceOfTime.setTextColor(mContext.getResources().getColor(R.color.vip_price_select_tv2_color));
            } else {
                theItemView.setBackgroundResource(R.drawable.shape_vip_price_line_comm);
                title.setTextColor(mContext.getResources().getColor(R.color.vip_price_unselected_color));
                priceOfTime.setTextColor(mContext.getResources().getColor(R.color.vip_price_unselect_tv2_color));
            }

            if(entity.getIs_selected() == 1){
                limiteTip.setVisibility(View.VISIBLE);
            }else{
                limiteTip.setVisibility(View.GONE);
            }
        }
    }

    public List<ProductEntity> getItems() {
        return mItemList;
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_getorrenewvip_vipitem) {
        }
    }
}
