/*
 * Shows a row of tag entries, each with an optional count, and highlights the selected one in
 * selectTextColor while the rest stay black. The selection starts at Constants.TAG_ALL_TAG and is
 * matched by tag name. A click stores the clicked entry's name, passes the entity to
 * TagSelectListener and rebinds every row so the old and new selection are both recoloured.
 * setList replaces the entries, and onDestroy drops the context, list and listener.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.app.Constants;
import com.obmeren.base.model.entity.TagEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TitleTagAdapter extends RecyclerView.Adapter<TitleTagAdapter.Holder> implements View.OnClickListener {
    private Context mContext;
    private ArrayList<TagEntity> mTagInfoList;
    private TagSelectListener mTagSelectListener;
    private String mSelectTag = Constants.TAG_ALL_TAG;
    public TitleTagAdapter(Context contex){
        mContext = contex;
        mTagInfoList = new ArrayList<TagEntity>();
    }
    public void setTagSelectListener(TagSelectListener tagSelectListener){
        mTagSelectListener = tagSelectListener;
    }
    @Override
    public TitleTagAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mainact_titletag, parent, false);
        return new TitleTagAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(TitleTagAdapter.Holder holder, int position) {
        TagEntity tagInfo = mTagInfoList.get(position);
        if(tagInfo == null){
            // A null entry shows empty text and keeps its previous colour and divider.
            holder.tvItem.setText("");
            return;
        }
        // A negative count shows only the name; otherwise, for example, "travel(5)".
        if(tagInfo.count < 0){
            holder.tvItem.setText(tagInfo.tagName);
        }else{
            holder.tvItem.setText(tagInfo.tagName+"("+tagInfo.count+")");
        }
        // Matching is by name, so two entries with the same tagName are both highlighted.
        if(mSelectTag != null) {
            if (mSelectTag.equals(tagInfo.tagName)) {
                holder.tvItem.setTextColor(ContextCompat.getColor(mContext,R.color.selectTextColor));
            } else {
                holder.tvItem.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            }
        }
        holder.tvItem.setTag(tagInfo);
        holder.tvItem.setOnClickListener(this);
        // Only the last row hides its divider.
        if(position == mTagInfoList.size()-1){
            holder.vLine.setVisibility(View.GONE);
        }else{
            holder.vLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mTagInfoList != null ? mTagInfoList.size() : 0;
    }
    public class TagSortComparator implements Comparator<TagEntity> {

        @Override
        public int compare(TagEntity o1, TagEntity o2) {
            if(o1 == null || o2 == null){
                return 0;
            }
            return o2.count - o1.count;
        }
    }
    public class Holder extends RecyclerView.ViewHolder{
        TextView tvItem;
        View vLine;
        public Holder(View itemView) {
            super(itemView);
            tvItem = (TextView) itemView.findViewById(R.id.tv_mainact_adapter_item);
            vLine = itemView.findViewById(R.id.v_mainact_adapter_line);
        }
    }
    public void setList(List<TagEntity> list) {
        mTagInfoList.clear();
        // Copies the entries into the adapter's own list, so later changes to list do not affect
        // it.
        mTagInfoList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The tag was set in onBindViewHolder, so it is always the entity bound to the clicked
        // row.
        mSelectTag = ((TagEntity)view.getTag()).tagName;
        if(mTagSelectListener != null){
            mTagSelectListener.tagSelect((TagEntity)view.getTag());
        }
        notifyDataSetChanged();
    }
    public void onDestroy(){
        mContext = null;
        mTagInfoList = null;
        mTagSelectListener = null;
    }
    public interface TagSelectListener{
        void tagSelect(TagEntity tagInfo);
    }
}
