/*
 * Shows image projects as one vlayout section and manages a multi-select mode over them.
 * onBindViewHolder fills each row with title, joined tags, a Glide-loaded poster, image count and
 * update date, and shows either the select icon or a checked or unchecked state mark depending on
 * the mode. onClick toggles entries in mSelectList, entering select mode when the first project is
 * added and leaving it when the last is removed, and reports each change to the
 * IndexProjLinearClickListener given to the constructor.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.CircleNumTextView;

import java.util.ArrayList;
import java.util.List;

public class IndexProjLinearAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context                         mContext;
    private List<ImgProjDaoEntity> 			mData;
    private LayoutHelper                    mHelper;
    private IndexProjLinearClickListener    mIndexProjLinearClickListener;

    /**
     * True exactly while mSelectList is non-empty; onClick is the only place that changes either,
     * so the two stay in step.
     */
    private boolean isSelectMode        = false;
    /**
     * Selected projects, matched by equals through contains and remove; this same list object is
     * handed to selectCountChanged, so listeners see later changes to it.
     */
    private List<ImgProjDaoEntity>          mSelectList;
    /**
     * Pixel size for Glide's override, computed once per adapter by Utils.dip2px from 100 and 70.
     */
    private int POSTER_W = Utils.dip2px(100);
    private int POSTER_H = Utils.dip2px(70);

    public IndexProjLinearAdapter(Context context, List<ImgProjDaoEntity> data, LayoutHelper helper, IndexProjLinearClickListener indexProjLinearClickListener) {
        mContext = context;
        mData = data;
        mHelper = helper;
        mIndexProjLinearClickListener = indexProjLinearClickListener;
        mSelectList = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from( parent.getContext() );
        View view = inflater.inflate(R.layout.item_index_proj, parent, false);
        IndexDocumentLinearItemHolder viewHolder = new IndexDocumentLinearItemHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndexDocumentLinearItemHolder itemHolder = (IndexDocumentLinearItemHolder) holder;
        ImgProjDaoEntity data = mData.get(position);
        // A null entry returns before any view in the row is set.
        if (data == null){
            return;
        }
        // 标签
        StringBuilder tagStrBuilder = new StringBuilder("");
        // Tags are joined with " | ", for example [a, b, c] gives "a | b | c" and [a] gives "a"; a
        // null or empty list leaves the builder empty, and the tag view is then hidden.
        if( data != null ){
            List<String> tagList = data.getTagList();
            if( tagList != null ){
                if(tagList.size() == 1 ){
                    tagStrBuilder.append( tagList.get(0) );
                }else{
                    for( int i=0; i<tagList.size(); i++ ){
                        tagStrBuilder.append( tagList.get(i) );
                        if( i<tagList.size()-1 ){
                            tagStrBuilder.append( " | " );
                        }
                    }
                }
            }
        }
        if( TextUtils.isEmpty(tagStrBuilder) ){
            itemHolder.proj_tagsTv.setVisibility( View.GONE );
        }else{
            itemHolder.proj_tagsTv.setText( tagStrBuilder );
            itemHolder.proj_tagsTv.setVisibility( View.VISIBLE );
        }
        // 关键字
        itemHolder.proj_searchkeyTv.setVisibility( View.GONE );
        itemHolder.proj_titleTv.setText( data.getTitle() );

        String posterImg = data.getPoster();
        // The signature is the update date, so a project whose update date changes gets a fresh
        // poster instead of Glide's cached copy; one placeholder image serves both while loading
        // and on error.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.img_holer_hor)
                .error(R.mipmap.img_holer_hor)
                .override(POSTER_W, POSTER_H)
                .signature(new ObjectKey(data.getUpdateDate()))
                .centerCrop();
        Glide.with( mContext ).load( posterImg ).apply(requestOptions).into(itemHolder.proj_posterIv);
        // A null image list counts as 0 images.
        if( data.getImgList() == null ){
            itemHolder.proj_childNumCntv.setText( "0" );
        }else{
            itemHolder.proj_childNumCntv.setText( data.getImgList().size()+"" );
        }
        itemHolder.proj_updatadateTv.setText( TimeUtils.stampToStr_yMdHms(data.getUpdateDate()) );
        // In select mode every row shows the state mark, checked when the project is in
        // mSelectList; otherwise only the select icon is shown.
        if( isSelectMode ){
            itemHolder.proj_selectStateIv.setVisibility( View.VISIBLE );
            itemHolder.proj_selectIconIv.setVisibility( View.GONE );
            if( mSelectList.contains(data) ){
                itemHolder.proj_selectStateIv.setBackgroundResource( R.mipmap.select_ok );
            }else{
                itemHolder.proj_selectStateIv.setBackgroundResource( R.mipmap.select_big );
            }
        }else{
            itemHolder.proj_selectStateIv.setVisibility( View.GONE );
            itemHolder.proj_selectIconIv.setVisibility( View.VISIBLE );
        }
        // 项目监听
        {
            // The row and its select area both carry the bind-time position as tag, which onClick
            // uses to find the project.
            itemHolder.proj_rootLayout.setTag(position);
            itemHolder.proj_rootLayout.setOnClickListener(this);
        }
        // 选择编辑
        {
            itemHolder.proj_selectLayout.setTag(position);
            itemHolder.proj_selectLayout.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class IndexDocumentLinearItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.proj_rootLayout)
        View proj_rootLayout;
        @BindView(R.id.proj_posterIv)
        ImageView proj_posterIv;
        @BindView(R.id.proj_titleTv)
        TextView proj_titleTv;
        @BindView(R.id.proj_updatadateTv)
        TextView proj_updatadateTv;
        @BindView(R.id.proj_childNumCntv)
        CircleNumTextView proj_childNumCntv;
        @BindView(R.id.proj_tagsTv)
        TextView proj_tagsTv;
        @BindView(R.id.proj_searchkeyTv)
        TextView proj_searchkeyTv;
        @BindView(R.id.proj_selectLayout)
        View proj_selectLayout;
        @BindView(R.id.proj_selectIconIv)
        ImageView proj_selectIconIv;
        @BindView(R.id.proj_selectStateIv)
        ImageView proj_selectStateIv;

        public IndexDocumentLinearItemHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 文档处理
     */
    @Override
    public void onClick(View view) {
        // Tags that are not an Integer or fall outside the current list are ignored, as is any tap
        // when no listener was given.
        Object tagObj = view.getTag();
        if( tagObj == null || !(tagObj instanceof Integer)){ return; }
        Integer idx = (Integer)tagObj;
        if( idx<0 || idx>=mData.size() ){ return; }
        ImgProjDaoEntity data = mData.get(idx);
        if( mIndexProjLinearClickListener == null ){ return; }
        // Outside select mode a row tap opens the project; a tap on the select area, or any tap
        // while in select mode, toggles that project's selection.
        if( view.getId() == R.id.proj_rootLayout && !isSelectMode ){
            mIndexProjLinearClickListener.projClick( idx, data );
        }else{
            if( mSelectList.contains(data) ){
                mSelectList.remove(data);
                mIndexProjLinearClickListener.selectCountChanged( mSelectList, false, idx, data );
                // Removing the last selection leaves select mode and redraws every row, since all
                // switch from state mark back to select icon; a removal that keeps others selected
                // redraws only that row.
                if( mSelectList.size() == 0 ){
                    isSelectMode = false;
                    mIndexProjLinearClickListener.selectModeChanged( isSelectMode );
                    notifyDataSetChanged();
                }else{
                    notifyItemChanged( idx );
                }
            }else{
                mSelectList.add( data );
                mIndexProjLinearClickListener.selectCountChanged( mSelectList, true, idx, data );
                // Adding the first selection enters select mode and redraws all rows: with nothing
                // selected, a tap on row 4's select area reports the count change, then
                // selectModeChanged(true); a second selection on row 1 redraws only row 1.
                if( mSelectList.size() == 1 ){
                    isSelectMode = true;
                    mIndexProjLinearClickListener.selectModeChanged( isSelectMode );
                    notifyDataSetChanged();
                }else{
                    notifyItemChanged( idx );
                }
            }
        }
    }
}
