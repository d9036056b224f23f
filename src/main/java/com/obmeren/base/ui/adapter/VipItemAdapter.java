/*
 * Lists purchasable products, showing each one's description, a unit price and the full price, and
 * reports a tapped product through VipItemClick. setItemList chooses one pricing mode for all
 * rows: per use, dividing the price by getPro_addcount, or per month, dividing it by
 * getPro_addtime over 30. Each bind tags the row view with its ProductEntity, so onClick can pass
 * back the product shown at the moment of the tap.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.netNew.entity.ProductEntity;

import java.util.List;

public class VipItemAdapter extends RecyclerView.Adapter<VipItemAdapter.Holder> implements View.OnClickListener {
    private Context mContext;
    private List<ProductEntity> mItemList;
    /**
     * True shows price per use and false shows price per month.
     */
    private boolean isCount = false;
    private VipItemClick mVipItemClick;
    public VipItemAdapter(Context context){
        mContext = context;
    }
    public void setItemList(boolean isCount,List<ProductEntity> productEntityList){
        this.isCount = isCount;
        // The list is stored by reference, not copied.
        mItemList = productEntityList;
        notifyDataSetChanged();
    }

    public void setVipItemClick(VipItemClick vipItemClick) {
        mVipItemClick = vipItemClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_adapter_vipitem,null);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList != null ? mItemList.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // Only the row container is registered with this listener, and the id check limits the
        // callback to it.
        if (view.getId() == R.id.layout_getorrenewvip_vipitem) {
            if(mVipItemClick != null){
                mVipItemClick.vipItemClick((ProductEntity) view.getTag());
            }
        }
    }

    public class Holder extends RecyclerView.ViewHolder{
        View theItemView;
        TextView title;
        TextView priceOfTime;
        TextView priceOfNow;
        public Holder(View view){
            super(view);
            theItemView = view.findViewById(R.id.layout_getorrenewvip_vipitem);
            title = (TextView) view.findViewById(R.id.iv_getorrenewvip_vipitem_title);
            priceOfTime = (TextView) view.findViewById(R.id.iv_getorrenewvip_vipitem_info);
            priceOfNow = (TextView) view.findViewById(R.id.iv_getorrenewvip_vipitem_price);
        }
        public void bind(ProductEntity curEntity){
            // Rebinding replaces the tag, so a recycled row always reports its current product.
            theItemView.setTag(curEntity);
            theItemView.setOnClickListener(VipItemAdapter.this);
            title.setText(curEntity.getPro_desc());
            if(isCount) {
                // Per-use price: a price of 30 with 10 uses gives "3.0", then the currency and
                // "/次".
                String price =
                        String.format("%.1f", curEntity.getPro_price() / (curEntity.getPro_addcount()))
                        +mContext.getString(R.string.currency)+"/次";
                priceOfTime.setText(price);
                priceOfNow.setText(curEntity.getPro_price()+mContext.getString(R.string.currency));
            }else{
                // getPro_addtime is treated as days in 30-day months: 90 gives 3 months, so a
                // price of 60 shows as "20.0" per month.
                String price =
                        String.format("%.1f", curEntity.getPro_price() / ((float)curEntity.getPro_addtime()/30.0f))
                                +mContext.getString(R.string.currency)+"/"+mContext.getString(R.string.month);
                priceOfTime.setText(price);
                priceOfNow.setText(curEntity.getPro_price()+mContext.getString(R.string.currency));
            }
        }
    }
    public interface VipItemClick{
        void vipItemClick(ProductEntity entity);
    }
}
