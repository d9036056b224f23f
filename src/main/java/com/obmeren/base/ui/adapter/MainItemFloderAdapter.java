/*
 * Shows folder entities as either grid cells or list rows, each with its title, a count of its
 * contents and an edit button. Both the row and its edit area carry the bound position as a tag,
 * so one shared click handler reports taps and edit taps to listeners with the matching entity,
 * and highlights the tapped edit icon while un-highlighting the previous one. In grid mode each
 * bind also records a FloderItemInfoHolder in a set that other code reads through
 * getViewHolderSet; setList, addNewFloder and notifyHolderChanged clear that set. Grid cells are
 * sized in the holder constructor from the image width, the 1.24 height ratio and the padding
 * given to the constructor.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.ui.adapter.MainAdapterTouchMove.FloderItemInfoHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MainItemFloderAdapter extends RecyclerView.Adapter<MainItemFloderAdapter.ViewHolder>
        implements View.OnClickListener {
    /**
     * Height-to-width ratio of a grid cell; e.g. an image width of 200 gives a height of (int)(200
     * * 1.24) = 248.
     */
    public static final float WHrate = 1.24f;
    public static final String TAG = "MainItemFloderAdapter";
    private ArrayList<FloderDaoEntity> mList;
    private Context mContext;
    private FloderClickListener mItemClickListener;
    private FloderEditClickListener mFloderEditClickListener;
    private boolean isTabletDevice = false;


    private boolean isGrid = false;
    private static final int VIEWTYPE_GRID = 100;
    private static final int VIEWTYPE_LIST = 101;

    /**
     * Created lazily on the first grid bind; null until then, so callers of getViewHolderSet must
     * allow null.
     */
    private Set<FloderItemInfoHolder> mViewHolderSet;

    /**
     * Edit icon currently shown as selected, or null; lets selectFloderView reset the previous
     * one.
     */
    private ImageView mIvSelect = null;
    private boolean mOperable = true;//设置是否可编辑；

    /**
     * 当前模式列数
     */
    private int mItemLineCount;

    /***
     * 图片宽带
     */
    private int mImgWidth;
    /**
     * 四周留白
     */
    private int mImgPadding;

    /**
     * @param context       上下文
     * @param itemLineCount 列数
     */
    public MainItemFloderAdapter(Context context, int itemLineCount, int imgWidth, int imgPadding, boolean isPad) {
        this.mContext = context;
        this.isTabletDevice = isPad;
        this.mImgWidth = imgWidth;
        this.mImgPadding = imgPadding;
        this.mItemLineCount = itemLineCount;
    }

    public Set<FloderItemInfoHolder> getViewHolderSet() {
        return mViewHolderSet;
    }

    public boolean isGrid() {
        return isGrid;
    }

    /**
     * Does not refresh; the view type follows this flag, so after a refresh RecyclerView creates
     * holders of the other type.
     */
    public void setGrid(boolean grid) {
        isGrid = grid;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setList(ArrayList<FloderDaoEntity> list) {
        // Removes null entries from the caller's list in place before using it.
        if (list != null && list.size() > 0) {
            Boolean needCheckFloder = false;
            Iterator<FloderDaoEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (null == iterator.next()) {
                    iterator.remove();
                    needCheckFloder = true;
                }
            }

            // Only runs if a null was removed and at least one entry is left, taking the parent id
            // from the first remaining entry.
            if (needCheckFloder && list != null && list.size() > 0) {
                Long parentId = list.get(0).getParentFloderId();
                DaoDataOperateHelper.getInstance().checkFloder(parentId);
            }
        }
        // Keeps the caller's list itself; a null list leaves the adapter empty.
        mList = list;
        notifyDataSetChanged();
        if (mViewHolderSet != null)
            mViewHolderSet.clear();
    }

    /**
     * Expects setList to have stored a non-null list first.
     */
    public void addNewFloder(FloderDaoEntity entity) {
        mList.add(entity);
        notifyDataSetChanged();
        if (mViewHolderSet != null)
            mViewHolderSet.clear();
    }


    /**
     * 设置adapter点击事件监听器
     *
     * @param listener
     */
    public void setItemClickListener(FloderClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setFloderLongClickListener(FloderEditClickListener mFloderEditClickListener) {
        this.mFloderEditClickListener = mFloderEditClickListener;
    }

    public void setOperable(boolean operable) {
        // Refreshes only when the value changes, so repeated calls with the same value cost
        // nothing.
        if (mOperable != operable) {
            mOperable = operable;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isGrid ? VIEWTYPE_GRID : VIEWTYPE_LIST;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEWTYPE_GRID:
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_itemfloderlayout_grid, parent, false));
            case VIEWTYPE_LIST:
                // List mode uses a separate layout on tablets; grid mode uses the same layout on
                // both.
                if (isTabletDevice) {
                    return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_itemfloderlayout_table, parent, false));
                } else {
                    return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_itemfloderlayout, parent, false));
                }
            default:
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_itemfloderlayout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
        final FloderDaoEntity floderDaoEntity = mList.get(pos);
        if (floderDaoEntity == null) {
            return;
        }
        viewHolder.floderTitle.setText(floderDaoEntity.getTitle());
        int subCount = 0;
        // Count is image projects plus child folders; e.g. 3 projects and 2 subfolders show "5",
        // and a null list counts as 0.
        subCount += (floderDaoEntity.getImgProjList() == null ? 0 : floderDaoEntity.getImgProjList().size());
        subCount += (floderDaoEntity.getChildFloderList() == null ? 0 : floderDaoEntity.getChildFloderList().size());
        viewHolder.tvContentNum.setText(subCount + "");

        // Positions are stored as tags for onClick; the edit area also carries its icon under a
        // second key so the click can highlight it.
        viewHolder.mainFloderRootView.setTag(pos);
        viewHolder.mainFloderRootView.setOnClickListener(this);

        viewHolder.vEditLayout.setTag(pos);
        viewHolder.vEditLayout.setTag(R.id.mainFloderAdapter_iv_tag, viewHolder.ivEditView);
        viewHolder.vEditLayout.setOnClickListener(this);

        if (isGrid) {
            if (mViewHolderSet == null) {
                mViewHolderSet = new HashSet<>();
            }
            // One record is added per grid bind, tying the holder to the entity it now shows.
            FloderItemInfoHolder floderItemInfoHolder = new FloderItemInfoHolder(viewHolder, floderDaoEntity, null);
            mViewHolderSet.add(floderItemInfoHolder);
        }
        if (!mOperable) {
            // INVISIBLE rather than GONE keeps the edit area's space, so the row layout does not
            // shift.
            viewHolder.vEditLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.vEditLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return null != mList ? mList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup mainFloderRootView;
        ViewGroup mainFloderView;
        ViewGroup vEditLayout;
        ImageView ivEditView;
        TextView floderTitle;
        TextView tvContentNum;
        ImageView ivPoster;

        public ViewHolder(View itemView) {
            super(itemView);
            mainFloderRootView = itemView.findViewById(R.id.layout_mainact_item_floder_root);
            mainFloderView = itemView.findViewById(R.id.layout_mainact_item_floder);

            vEditLayout = itemView.findViewById(R.id.layout_mainact_item_floder_edit);
            ivEditView = itemView.findViewById(R.id.iv_mainact_item_floder_edit);

            floderTitle = itemView.findViewById(R.id.tv_mainact_item_floder_title);
            tvContentNum = itemView.findViewById(R.id.tv__mainact_item_floder_itemContentNum);
            ivPoster = itemView.findViewById(R.id.iv_main_itemPoster);
            // Sizing uses isGrid as it is when the holder is created; holders already made keep
            // their sizes.
            if (isGrid) {
                RelativeLayout.LayoutParams poster = (RelativeLayout.LayoutParams) mainFloderView.getLayoutParams();
                if (poster == null) {
                    poster = new RelativeLayout.LayoutParams(mImgWidth, (int) (mImgWidth * WHrate));
                } else {
                    poster.width = mImgWidth;
                    poster.height = (int) (mImgWidth * WHrate);
                }
                mainFloderView.setLayoutParams(poster);
                // The root is the cell size plus padding; e.g. width 200, padding 20 gives 220 x
                // 268.
                mainFloderRootView.setLayoutParams(new ViewGroup.LayoutParams(poster.width + mImgPadding, poster.height + mImgPadding));
            }
        }

        public ViewGroup getMainFloderView() {
            return mainFloderRootView;
        }

        public TextView getFloderTitle() {
            return floderTitle;
        }


        public ViewGroup getvEditLayout() {
            return vEditLayout;
        }

        public ImageView getIvEditView() {
            return ivEditView;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_mainact_item_floder_root) {
            // Tags were set at bind time, so the index is checked against the current list size
            // before the entry is looked up.
            if (null != v.getTag() && (int)v.getTag() < mList.size()) {
                if (null != mItemClickListener)
                    mItemClickListener.floderItemClick((int) v.getTag(), mList.get((int) v.getTag()));
            }
        } else if (v.getId() == R.id.layout_mainact_item_floder_edit) {
            if (null != v.getTag()) {
                // Remembers the index and highlights the icon before the listener runs, so the
                // listener sees the selection already shown.
                mSelectIndex = (int) v.getTag();
                if(mSelectIndex >= mList.size()) return;
                Object isTagObj = v.getTag(R.id.mainFloderAdapter_iv_tag);
                if (isTagObj instanceof ImageView) {
                    selectFloderView((ImageView) isTagObj);
                }
                if (null != mFloderEditClickListener) {
                    // The edit area is passed on so the listener can place UI next to it.
                    mFloderEditClickListener.floderItemEditClick((int) v.getTag(), mList.get((int) v.getTag()), v);
                }
            }
        }
    }

    private int mSelectIndex;//当前选中选项

    public interface FloderClickListener {
        void floderItemClick(int position, FloderDaoEntity dao);
    }

    public interface FloderEditClickListener {
        void floderItemEditClick(int position, FloderDaoEntity dao, View editView);
    }

    public void notifyHolderChanged(RecyclerView.LayoutManager layoutManager, FloderItemInfoHolder floderItemInfoHolder) {
        if (null != mViewHolderSet) {
            mViewHolderSet.clear();
        }
        // The index comes from indexOf, which matches entities by equals.
        myNotifyItemChanged(layoutManager, mList.indexOf(floderItemInfoHolder.getFloderDaoEntity()));
    }

    private void myNotifyItemChanged(RecyclerView.LayoutManager layoutManager, int pos) {
        // GridLayoutManager extends LinearLayoutManager, so grid and list layouts both pass; other
        // managers skip the refresh.
        if (null == layoutManager || !(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // only refresh the item if it is currently on screen
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Example: with rows 4 to 9 on screen, position 12 is not refreshed here.
        if (pos >= firstPosition && pos <= lastPosition)
            notifyItemChanged(pos);
    }

    public void clearSelectFloderView() {
        if (null != mIvSelect) {
            mIvSelect.setImageResource(R.mipmap.ic_editor);
            mIvSelect = null;
        }
    }

    public void selectFloderView(ImageView iv) {
        // Resetting first keeps at most one edit icon highlighted.
        clearSelectFloderView();
        if (null != iv) {
            mIvSelect = iv;
            iv.setImageResource(R.mipmap.ic_editor_select);
        }
    }

    /**
     * Afterwards getItemCount reports 0 until setList is called again.
     */
    public void onDestroy() {
        mList = null;
        mContext = null;
        mItemClickListener = null;
    }
}
