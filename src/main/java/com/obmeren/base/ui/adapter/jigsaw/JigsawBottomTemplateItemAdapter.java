/*
 * Offers jigsaw template types from JigsawHelper as a selectable list of titled icons, with one
 * index highlighted by a border at a time. The list is fixed when the adapter is built: the int
 * constructor picks a card list or a template list, and the boolean one passes its flag to
 * getTypeHolderList. The selection moves through setSelectIndex, through setSelectType by type
 * value, or by tapping an icon, which also sends the type, position and holder to the
 * TypeSelectListener.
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
import com.obmeren.base.helper.JigsawHelper;
import com.obmeren.base.helper.JigsawTypeHolder;

import java.util.List;

public class JigsawBottomTemplateItemAdapter extends RecyclerView.Adapter<JigsawBottomTemplateItemAdapter.Holder> implements View.OnClickListener {

    /**
     * Type values accepted by the int constructor; any other value leaves the list null, so the
     * adapter shows no items.
     */
    public static final int TYPE_JUST_TEMPT = 0;
    public static final int TYPE_JUST_CARD = 1;
    private TypeSelectListener mTypeSelectListener;
    private List<JigsawTypeHolder> imgTypeList;
    /**
     * -1 stands for no selection; no bound position equals it.
     */
    private int mSelectIndex = -1;
    private LayoutInflater mLayoutInflater;


    public JigsawBottomTemplateItemAdapter(Context context, int type) {
        mLayoutInflater = LayoutInflater.from(context);
        if(type == TYPE_JUST_CARD) {
            imgTypeList = JigsawHelper.getTypeHolderList(true);
        }else if(type == TYPE_JUST_TEMPT){
            imgTypeList = JigsawHelper.getTypeTemptHolderList(true);
        }
    }

    public JigsawBottomTemplateItemAdapter(Context context, boolean justCard) {
        mLayoutInflater = LayoutInflater.from(context);
        imgTypeList = JigsawHelper.getTypeHolderList(justCard);
    }

    /**
     * Notifies the previous and the new index, so one loses the border and the other gains it;
     * going from 1 to 3 rebinds items 1 and 3.
     */
    public void setSelectIndex(int select) {
        int oldSelect = mSelectIndex;
        mSelectIndex = select;
        notifyItemChanged(oldSelect);
        notifyItemChanged(select);
    }

    /**
     * Selects and returns the first index whose type matches; with no match it returns 0 and
     * leaves the selection as it was.
     */
    public int setSelectType(int type) {
        for (int i = 0; i < imgTypeList.size(); i++) {
            if (type == imgTypeList.get(i).getType()) {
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
        JigsawTypeHolder typeHolder = imgTypeList.get(position);
        holder.tvItem.setText(typeHolder.getTitle());
        holder.ivItem.setImageResource(typeHolder.getTypeImgRes());
        if (position == mSelectIndex) {
            holder.ivItem.setBackgroundResource(R.drawable.shape_jigsawtype_border);
        } else {
            // An explicit reset keeps a recycled holder from showing a previous border.
            holder.ivItem.setBackgroundColor(ContextCompat.getColor(holder.ivItem.getContext(), R.color.transparent));
        }
        // The bound position is the tag that onClick reads to find the tapped entry.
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
            JigsawTypeHolder typeHolder = imgTypeList.get(position);
            setSelectIndex(position);
            if (mTypeSelectListener != null) {
                mTypeSelectListener.selectType(typeHolder.getType(), position, typeHolder);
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
            ivItem.setOnClickListener(JigsawBottomTemplateItemAdapter.this);
        }
    }

    public interface TypeSelectListener {
        void selectType(int type, int position, JigsawTypeHolder typeHolder);
    }
}
