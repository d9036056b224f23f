/*
 * Shows a selectable list of TabEntity items, each drawn as an icon with a name, with at most one
 * index highlighted by a border. The selection changes through setSelectIndex, through
 * setSelectType, which looks an entry up by imgType, or by tapping an icon. A tap also reports the
 * entry and its position to the TypeSelectListener.
 */
package com.obmeren.base.ui.adapter.jigsaw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.cameraPage.entity.TabEntity;

import java.util.List;

public class JigsawBottomTemplateItem2Adapter extends RecyclerView.Adapter<JigsawBottomTemplateItem2Adapter.Holder> implements View.OnClickListener {
    private List<TabEntity> imgTypeList;

    /**
     * -1 means nothing is selected, so no bound position matches it.
     */
    private int mSelectIndex = -1;
    private LayoutInflater mLayoutInflater;
    private TypeSelectListener mTypeSelectListener;

    public JigsawBottomTemplateItem2Adapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setImgTypeList(List<TabEntity> imgTypeList) {
        this.imgTypeList = imgTypeList;
        notifyDataSetChanged();
    }


    /**
     * Both the old and the new positions are rebound, so the old item loses its border and the new
     * one gains it; moving from 0 to 2 rebinds items 0 and 2.
     */
    public void setSelectIndex(int position) {
        int oldSelect = mSelectIndex;
        mSelectIndex = position;
        notifyItemChanged(oldSelect);
        notifyItemChanged(position);
    }

    /**
     * Linear search over a list that must already be set. It returns the first matching index, or
     * returns 0 without changing the selection when nothing matches, so a result of 0 alone does
     * not prove a match.
     */
    public int setSelectType(int type) {
        for (int i = 0; i < imgTypeList.size(); i++) {
            if (type == imgTypeList.get(i).imgType) {
                setSelectIndex(i);
                return i;
            }
        }
        return 0;
    }

    public void setTypeSelectListener(TypeSelectListener typeSelectListener) {
        this.mTypeSelectListener = typeSelectListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(mLayoutInflater.inflate(R.layout.item_jigsaw_type, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TabEntity typeHolder = imgTypeList.get(position);
        holder.tvItem.setText(typeHolder.name);
        holder.ivItem.setImageResource(typeHolder.iconRes);
        if (position == mSelectIndex) {
            holder.ivItem.setBackgroundResource(R.drawable.shape_jigsawtype_border);
        } else {
            // A recycled holder needs its border cleared explicitly.
            holder.ivItem.setBackgroundColor(ContextCompat.getColor(holder.ivItem.getContext(), R.color.transparent));
        }
        // The position is stored on the icon at bind time and read back by onClick.
        holder.ivItem.setTag(position);
    }

    @Override
    public int getItemCount() {
        return imgTypeList == null ? 0 : imgTypeList.size();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            //点击选中
            int position = (int) tag;
            TabEntity typeHolder = imgTypeList.get(position);
            setSelectIndex(position);
            if (mTypeSelectListener != null) {
                mTypeSelectListener.selectType(typeHolder, position);
            }
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvItem;
        ImageView ivItem;

        public Holder(View itemView) {
            super(itemView);
            ivItem = itemView.findViewById(R.id.iv_item_jigsaw_type);
            tvItem = itemView.findViewById(R.id.iv_item_jigsaw_text);
            ivItem.setOnClickListener(JigsawBottomTemplateItem2Adapter.this);
        }
    }

    public interface TypeSelectListener {
        void selectType(TabEntity typeHolder, int position);
    }
}
