/*
 * Shows a list of folders as one section of a vlayout DelegateAdapter page and turns taps on a row
 * into folder callbacks. onBindViewHolder writes each folder's title and child count into the row,
 * stores the row position as the tag of the info and edit areas, and registers the adapter itself
 * as their click listener. onClick reads that tag back, checks it against the current list and
 * calls showFloderDetail or selectFloder on the IndexFloderLinearClickListener passed to the
 * constructor.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.view.CircleNumTextView;

import java.util.List;

public class IndexFloderLinearAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context						mContext;
    private List<FloderDaoEntity> 		mData;
    private LayoutHelper 				mHelper;
    private LayoutInflater              mLayoutInflater;
    private IndexFloderLinearClickListener mIndexFloderLinearClickListener;

    public IndexFloderLinearAdapter(Context context, List<FloderDaoEntity> data, LayoutHelper helper, IndexFloderLinearClickListener indexFloderLinearClickListener) {
        mContext = context;
        // The caller's list is kept by reference, so changes made to it elsewhere show up here
        // once the owner notifies the adapter.
        mData = data;
        mHelper = helper;
        mIndexFloderLinearClickListener = indexFloderLinearClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given at construction, which decides how vlayout places this
        // section's rows.
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mLayoutInflater.inflate(R.layout.item_index_floder, parent, false);
        IndexFloderLinearItemHolder viewHolder = new IndexFloderLinearItemHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FloderDaoEntity floder = mData.get(position);
        IndexFloderLinearItemHolder itemHolder = (IndexFloderLinearItemHolder) holder;
        itemHolder.floder_titleTv.setText(floder.getTitle());
        // The badge shows how many entries getChildFloderList holds, for example a folder with
        // three child folders shows 3.
        itemHolder.floder_childNumCntv.setText( floder.getChildFloderList().size()+"" );
        itemHolder.floder_infoLayout.setTag(position);
        itemHolder.floder_infoLayout.setOnClickListener(this);
        itemHolder.floder_editLayout.setTag(position);
        itemHolder.floder_editLayout.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    class IndexFloderLinearItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.floder_rootLayout)
        View floder_rootLayout;
        @BindView(R.id.floder_infoLayout)
        View floder_infoLayout;
        @BindView(R.id.floder_posterIv)
        ImageView floder_posterIv;
        @BindView(R.id.floder_titleTv)
        TextView floder_titleTv;
        @BindView(R.id.floder_childNumCntv)
        CircleNumTextView floder_childNumCntv;
        @BindView(R.id.floder_editLayout)
        View floder_editLayout;
        @BindView(R.id.floder_editIconIv)
        ImageView floder_editIconIv;

        public IndexFloderLinearItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onClick(View view) {
        Object tagObj = view.getTag();
        if( tagObj == null || !(tagObj instanceof Integer)){ return; }
        Integer idx = (Integer)tagObj;
        // For example, with three folders a tap on the edit area of row 2 passes the 0 to 2 check
        // and calls selectFloder(2, third folder), while a tag of 5 is ignored.
        if( idx<0 || idx>=mData.size() ){ return; }
        FloderDaoEntity floderDaoEntity = mData.get(idx);
        if( mIndexFloderLinearClickListener == null ){ return; }
        if( view.getId() == R.id.floder_infoLayout ){
            mIndexFloderLinearClickListener.showFloderDetail( idx, floderDaoEntity );
        }else if(view.getId() == R.id.floder_editLayout){
            mIndexFloderLinearClickListener.selectFloder( idx, floderDaoEntity );
        }
    }
}
