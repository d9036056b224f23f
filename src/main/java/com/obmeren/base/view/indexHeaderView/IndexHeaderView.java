/*
 * Callers fill the album row with setAblumList and the document row with setImgDaoList, and each
 * row shows its tip text when empty. Album items can be ticked. mSelectList holds the ticks, and
 * both the item binding and the import button read it. The import button shows the count, and on
 * tap it hands the selection to the listener as ImageItems and then clears it. Every tap goes
 * through the optional IndexHeaderListener.
 */
package com.obmeren.base.view.indexHeaderView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obmeren.base.R;
import com.obmeren.base.view.picker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头部：最近的文档图片（type 2）和相册最近的图片（type 1，可多选后导入）
 */
public class IndexHeaderView extends LinearLayout implements View.OnClickListener {
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_IMGDAO = 2;

    private TextView tvAlbumTips;
    private TextView tvImgDaoTips;
    private TextView tvImport;
    /**
     * Two instances of one adapter class, told apart by type. Only the album one shows check
     * marks.
     */
    private HeaderImgAdapter mAlbumAdapter;
    private HeaderImgAdapter mImgDaoAdapter;
    /**
     * Kept in tap order, and matched by identity because IndexHeaderEntity does not override
     * equals.
     */
    private final List<IndexHeaderEntity> mSelectList = new ArrayList<>();
    private IndexHeaderListener mListener;

    public IndexHeaderView(Context context) {
        this(context, null);
    }

    public IndexHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Full width when added as a list header; a layout file sets its own params afterwards.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_indexheader, this);
        tvAlbumTips = findViewById(R.id.tv_indexheader_album_tips);
        tvImgDaoTips = findViewById(R.id.tv_indexheader_imgdao_tips);
        tvImport = findViewById(R.id.tv_indexheader_album_import);
        tvAlbumTips.setOnClickListener(this);
        tvImgDaoTips.setOnClickListener(this);
        tvImport.setOnClickListener(this);
        findViewById(R.id.tv_indexheader_album_more).setOnClickListener(this);
        findViewById(R.id.tv_indexheader_imgdao_more).setOnClickListener(this);
        mAlbumAdapter = new HeaderImgAdapter(TYPE_ALBUM);
        mImgDaoAdapter = new HeaderImgAdapter(TYPE_IMGDAO);
        initList((RecyclerView) findViewById(R.id.rv_indexheader_album), mAlbumAdapter);
        initList((RecyclerView) findViewById(R.id.rv_indexheader_imgdao), mImgDaoAdapter);
        // Nothing is selected yet, so this hides the import button.
        updateImport();
    }

    private void initList(RecyclerView recyclerView, HeaderImgAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void setIndexHeaderListener(IndexHeaderListener listener) {
        this.mListener = listener;
    }

    //没有读取相册的权限时显示授权提示
    public void setAblumList(boolean hasPermiss, List<IndexHeaderEntity> list) {
        // Without permission the album row is emptied. The selection is cleared either way, since
        // its entries may no longer be in the row.
        mAlbumAdapter.setList(hasPermiss ? list : null);
        mSelectList.clear();
        updateImport();
        // The tip becomes the empty message or the permission message, and it shows only when the
        // row has no items. Example: no permission means a null list, an empty row and a visible
        // permission tip.
        tvAlbumTips.setText(hasPermiss ? R.string.indexheader_album_empty : R.string.indexheader_album_permiss);
        tvAlbumTips.setVisibility(mAlbumAdapter.mList.isEmpty() ? VISIBLE : GONE);
    }

    public void setImgDaoList(List<IndexHeaderEntity> list) {
        mImgDaoAdapter.setList(list);
        tvImgDaoTips.setVisibility(mImgDaoAdapter.mList.isEmpty() ? VISIBLE : GONE);
    }

    /**
     * Returns the live list rather than a copy, so it keeps changing as the user ticks.
     */
    public List<IndexHeaderEntity> getSelectList() {
        return mSelectList;
    }

    public void resetSelect() {
        mSelectList.clear();
        // The whole album row is rebound so that every check mark clears.
        mAlbumAdapter.notifyDataSetChanged();
        updateImport();
    }

    private void updateImport() {
        tvImport.setVisibility(mSelectList.isEmpty() ? GONE : VISIBLE);
        // The count goes into the string even while the button is hidden, so the text is already
        // right when it shows.
        tvImport.setText(getContext().getString(R.string.indexheader_import, mSelectList.size()));
    }

    private void toggleSelect(IndexHeaderEntity entity) {
        // contains compares by identity, so only the same entity object from the row toggles off.
        boolean isSelect = !mSelectList.contains(entity);
        if (isSelect) {
            mSelectList.add(entity);
        } else {
            mSelectList.remove(entity);
        }
        mAlbumAdapter.notifyDataSetChanged();
        updateImport();
        if (mListener != null) {
            // The listener gets the entity's index, the new state and the live selection after the
            // change.
            mListener.selectChange(entity.getIndex(), isSelect, entity, mSelectList);
        }
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_indexheader_album_more) {
            mListener.showMore(TYPE_ALBUM);
        } else if (id == R.id.tv_indexheader_imgdao_more) {
            mListener.showMore(TYPE_IMGDAO);
        } else if (id == R.id.tv_indexheader_album_tips) {
            mListener.toTipsClick(TYPE_ALBUM);
        } else if (id == R.id.tv_indexheader_imgdao_tips) {
            mListener.toTipsClick(TYPE_IMGDAO);
        } else if (id == R.id.tv_indexheader_album_import) {
            // Each ticked entity becomes an ImageItem built from its index and path. The list is
            // new, so resetSelect afterwards leaves what the listener received intact.
            List<ImageItem> imageItems = new ArrayList<>();
            for (IndexHeaderEntity entity : mSelectList) {
                imageItems.add(new ImageItem(entity.getIndex(), entity.getIndex(), entity.getImgPath(), entity.getImgPath(), 0));
            }
            mListener.importImg(TYPE_ALBUM, imageItems);
            resetSelect();
        }
    }

    private class HeaderImgAdapter extends RecyclerView.Adapter<HeaderImgAdapter.Holder> {
        private final int type;
        private final List<IndexHeaderEntity> mList = new ArrayList<>();

        HeaderImgAdapter(int type) {
            this.type = type;
        }

        void setList(List<IndexHeaderEntity> list) {
            // Items are copied into the adapter's own list, and null gives an empty row.
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indexheader_img, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final IndexHeaderEntity entity = mList.get(position);
            // Glide loads the path into this holder's ImageView. Every bind calls into() again, so
            // a recycled holder shows the current item.
            Glide.with(holder.ivImg.getContext()).load(entity.getImgPath()).into(holder.ivImg);
            holder.ivCheck.setVisibility(type == TYPE_ALBUM ? VISIBLE : GONE);
            // Selected state comes from the shared selection. resetSelect and toggleSelect refresh
            // it by rebinding.
            holder.ivCheck.setSelected(mSelectList.contains(entity));
            // Listeners are set again on every bind and capture this position's entity, so
            // recycled holders never act on an older item.
            holder.ivCheck.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleSelect(entity);
                }
            });
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.itemClick(type, entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView ivImg;
            ImageView ivCheck;

            Holder(View itemView) {
                super(itemView);
                ivImg = itemView.findViewById(R.id.iv_indexheader_img);
                ivCheck = itemView.findViewById(R.id.iv_indexheader_check);
            }
        }
    }

    public interface IndexHeaderListener {
        //type 1 相册，其他 全部图片
        void showMore(int type);

        //type 1 申请相册权限，其他 去拍照
        void toTipsClick(int type);

        /**
         * Only the album row calls this, with TYPE_ALBUM.
         */
        void importImg(int type, List<ImageItem> imageItems);

        void itemClick(int type, IndexHeaderEntity item);

        /**
         * index is the entity's own index field, not its adapter position, and selectList is the
         * live selection.
         */
        void selectChange(int index, boolean isSelect, IndexHeaderEntity headerEntity, List<IndexHeaderEntity> selectList);
    }
}
