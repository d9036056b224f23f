/*
 * Shows a reorderable list of sort entries, each with a poster, title, date, optional tags, item
 * count and lock marker, and lets the user drag rows by their move handle. setList fills mList,
 * which drives getItemCount and onBindViewHolder. bindItemTouchHelper attaches a
 * SimpItemTouchHelper to the RecyclerView, and it must run before any touch reaches onTouch,
 * because onTouch starts drags through mItemTouchHelper. Each bound row stores its Holder as the
 * handle's tag, so onTouch can find the row when a finger goes down. During a drag, onMove
 * reorders mList in place, so getList returns the user's current order.
 */
package com.obmeren.base.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.helper.SortHelper;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.GlideRoundTransform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.Holder> implements View.OnTouchListener {
    private SimpItemTouchHelper mSimpItemTouchHelper;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Poster size in pixels (48 by 36 dp), passed to Glide's override so images are decoded at the
     * row's size.
     */
    private int mPosterHeight = Utils.dip2px(36);
    private int mPosterWidth = Utils.dip2px(48);
    /**
     * Its size marks the boundary between a leading block of folder entries and the project
     * entries after it; onMove uses that boundary to keep drags on their own side.
     */
    private List<SortHelper.SortEntity> mFloderList = new ArrayList<SortHelper.SortEntity>();
    private List<SortHelper.SortEntity> mList = new ArrayList<SortHelper.SortEntity>();
    private List<SortHelper.SortEntity> mProjList;
    /**
     * Rebuilds mList from projList, but only when floderList is non-null; with a null floderList
     * the adapter is left empty. notifyDataSetChanged then rebinds every row.
     */
    public void setList(List<SortHelper.SortEntity> floderList, List<SortHelper.SortEntity> projList){
        mList.clear();
        if(floderList != null){
            mProjList = projList;
            mList.addAll(projList);
        }
        notifyDataSetChanged();
    }
    public List<SortHelper.SortEntity> getList(){
        return mList;
    }
    /**
     * Created lazily, so repeated calls return the same callback instance.
     */
    public SimpItemTouchHelper getItemTouchHelper(){
        if(mSimpItemTouchHelper == null){
            mSimpItemTouchHelper = new SimpItemTouchHelper();
        }
        return mSimpItemTouchHelper;
    }
    /**
     * Creates and attaches a new ItemTouchHelper on each call; onTouch depends on this having run
     * at least once.
     */
    public void bindItemTouchHelper(RecyclerView rv){
        mItemTouchHelper = new ItemTouchHelper(getItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(rv);
    }
    public class SimpItemTouchHelper extends ItemTouchHelper.Callback{
        RecyclerView.ViewHolder mViewHolder;
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final int swipe = ItemTouchHelper.END;
                final int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                return makeMovementFlags(drag, swipe);
            } else {
                final int swipe = ItemTouchHelper.END;
                final int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(drag, swipe);
            }
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press dragging is off, so a drag starts only when onTouch calls startDrag from
            // the move handle.
            return false;
        }
        @Override
        public boolean isItemViewSwipeEnabled() {
            // Swiping is off, so the END swipe flag set in getMovementFlags never takes effect and
            // onSwiped stays empty.
            return false;
        }
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // toPos is clamped so an item stays in its block: with 3 folders, dragging index 1 to
            // 4 gives toPos 2, and dragging a project from 5 to 2 gives toPos 3.
            final int fromPos = from.getAdapterPosition();
            int toPos = to.getAdapterPosition();
            if(mFloderList != null && mFloderList.size() > 0){
                if(fromPos < mFloderList.size() && toPos >= mFloderList.size()){
                    toPos = mFloderList.size() - 1;
                }
            }
            if(mFloderList != null && mFloderList.size() > 0){
                if(fromPos < mFloderList.size() && toPos >= mFloderList.size()){
                    toPos = mFloderList.size() - 1;
                }
            }
            if(fromPos >= mFloderList.size() && toPos <= mFloderList.size()){
                toPos = mFloderList.size();
            }
            // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking the
            // dragged row at its new position.
            Collections.swap(mList, fromPos, toPos);
            notifyItemMoved(fromPos, toPos);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if(actionState != ItemTouchHelper.ACTION_STATE_IDLE){
                // Highlights the row once it is picked up; clearView sets it back to white when it
                // is dropped.
                viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getContext().getResources().getColor(R.color.line_color2));
                mViewHolder = viewHolder;
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //初始化事件
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The tag is the Holder stored on the move handle in onBindViewHolder.
            Object oTag = v.getTag();
            if(oTag instanceof Holder){
                Holder holder = (Holder) oTag;
                // A negative layout position means the row is not currently laid out, so no drag
                // is started for it.
                final int adapterPosition = holder.getLayoutPosition();
                if(adapterPosition >= 0){
                    mItemTouchHelper.startDrag(holder);
                }
            }
        }
        // Returning false leaves the event unconsumed, so it is still delivered to the other touch
        // handling.
        return false;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_sort, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Out-of-range positions and null entries leave the row showing whatever it was bound to
        // before.
        if(position >= mList.size() || position < 0){
            return;
        }
        final SortHelper.SortEntity sortEntity = mList.get(position);
        if(sortEntity == null){
            return;
        }
        if (!TextUtils.isEmpty(sortEntity.tags)) {
            holder.tvItemTags.setText(sortEntity.tags);
            holder.tvItemTags.setVisibility(View.VISIBLE);
        } else {
            holder.tvItemTags.setVisibility(View.GONE);
        }
        holder.tvItemTitle.setText(sortEntity.title);
        // Projects load a remote image through Glide with rounded corners and a placeholder;
        // folders show a local resource instead.
        if(!sortEntity.isFloder) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_holer_hor)
                    .error(R.mipmap.img_holer_hor)
                    .override(mPosterWidth, mPosterHeight)
                    .transform(new GlideRoundTransform(Utils.dip2px(30), 0))
                    .centerCrop();
            Glide.with(holder.ivItemPoster.getContext())
                    .load(sortEntity.imgUrl)
                    .apply(options)
                    .into(holder.ivItemPoster);
        }else{
            holder.ivItemPoster.setImageResource(sortEntity.imgRes);
        }
        // A negative childCount hides the badge; zero or more shows the number.
        if(sortEntity.childCount < 0){
            holder.tvItemContentNum.setVisibility(View.GONE);
        }else{
            holder.tvItemContentNum.setVisibility(View.VISIBLE);
            holder.tvItemContentNum.setText(sortEntity.childCount+"");
        }
        // mutate gives this view its own copy of the background, so setting alpha 102 of 255
        // (about 40%) does not change other views sharing that drawable.
        holder.tvItemContentNum.getBackground().mutate().setAlpha(102);
        holder.tvItemData.setText(sortEntity.date);
        if(sortEntity.isLock){
            holder.vSortlock.setVisibility(View.VISIBLE);
        }else{
            holder.vSortlock.setVisibility(View.GONE);
        }
        holder.ivSortMove.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder{
        RelativeLayout rootview;
        ImageView ivSortMove;
        ImageView ivItemPoster;
        View vSortlock;
        TextView tvItemTitle;
        TextView tvItemData;
        TextView tvItemContentNum;
        TextView tvItemTags;

        public Holder(View itemView) {
            super(itemView);
            rootview = (RelativeLayout) itemView.findViewById(R.id.layout_item_sort_rootview);
            ivSortMove = (ImageView) itemView.findViewById(R.id.iv_item_sort_move);
            ivItemPoster = (ImageView) itemView.findViewById(R.id.iv_item_sort_itemPoster);
            vSortlock = itemView.findViewById(R.id.layout_item_sort_lock);
            tvItemTitle = (TextView) itemView.findViewById(R.id.tv_item_sort_itemTitle);
            tvItemData = (TextView) itemView.findViewById(R.id.tv_item_sort_itemData);
            tvItemContentNum = (TextView)itemView.findViewById(R.id.tv_item_sort_itemContentNum);
            tvItemTags = (TextView)itemView.findViewById(R.id.tv_item_sort_itemTags);
            // Every row's handle uses the adapter as its touch listener, which is how drags start.
            ivSortMove.setOnTouchListener(SortAdapter.this);
        }
    }

}
