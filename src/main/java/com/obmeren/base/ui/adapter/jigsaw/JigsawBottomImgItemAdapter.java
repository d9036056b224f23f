/*
 * Shows picked images as a row of fixed-size cells and removes an entry when its cell is tapped.
 * Each entry keeps a file path, a bitmap decoded on first bind and then reused, and a view
 * supplied by the caller. A tap removes the entry, notifies the removal, refreshes the empty
 * placeholder and tells the DelImgClickListener, then recycles the bitmap and clears the entry's
 * fields. The placeholder is managed only after both setEmptyView and setRecyclerView have been
 * called.
 */
package com.obmeren.base.ui.adapter.jigsaw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class JigsawBottomImgItemAdapter extends RecyclerView.Adapter<JigsawBottomImgItemAdapter.Holder> implements View.OnClickListener {
    private boolean isEmpty = true;
    private View mViewEmpty;
    private RecyclerView mRecyclerView;
    private DelImgClickListener mDelImgClickListener;
    private List<DelImgItemHolder> mDelItemList = new ArrayList<>();
    /**
     * Cells are built in code as 60 dp squares with 10 dp margins on every side; both sizes are
     * converted to pixels when the adapter is created.
     */
    private int imgSize = Utils.dip2px(60);
    private int imgMargin = Utils.dip2px(10);

    public void addImgItem(String path, View delView) {
        mDelItemList.add(new DelImgItemHolder(path, delView));
        showHideEmpty();
    }

    public void clearList() {
        if (mDelItemList != null) {
            mDelItemList.clear();
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(View viewEmpty) {
        this.mViewEmpty = viewEmpty;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public void setDelImgClickListener(DelImgClickListener listener) {
        this.mDelImgClickListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        ViewGroup.MarginLayoutParams imgParam = new ViewGroup.MarginLayoutParams(imgSize, imgSize);
        imgParam.leftMargin = imgMargin;
        imgParam.topMargin = imgMargin;
        imgParam.rightMargin = imgMargin;
        imgParam.bottomMargin = imgMargin;
        imageView.setLayoutParams(imgParam);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DelImgItemHolder delImgItemHolder = mDelItemList.get(position);
        Bitmap bitmap = delImgItemHolder.bitmap;
        // Decoding happens only while no bitmap is cached; if decodeFile returns null, the next
        // bind tries again.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(delImgItemHolder.path);
            delImgItemHolder.bitmap = bitmap;
        }
        holder.ivItem.setImageBitmap(bitmap);
        // The entry itself is the tag, so a tap can find and remove it by identity rather than by
        // a possibly stale position.
        holder.ivItem.setTag(delImgItemHolder);
    }

    @Override
    public int getItemCount() {
        return mDelItemList == null ? 0 : mDelItemList.size();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof DelImgItemHolder) {
            //点击删除
            DelImgItemHolder delItem = (DelImgItemHolder) tag;
            // The index is taken before removal because notifyItemRemoved needs the entry's old
            // position.
            int position = mDelItemList.indexOf(delItem);
            mDelItemList.remove(delItem);
            notifyItemRemoved(position);
            showHideEmpty();
            // The listener runs before the bitmap is recycled and the fields are nulled, so the
            // entry is complete during the callback but must not be used after it.
            if (mDelImgClickListener != null) {
                mDelImgClickListener.delImgClick(delItem);
            }
            // Only an entry with a decoded bitmap is cleared; the view's drawable is detached
            // first so the view never draws the recycled bitmap.
            if (delItem.bitmap != null) {
                ((ImageView) v).setImageDrawable(null);
                delItem.bitmap.recycle();
                delItem.bitmap = null;
                delItem.delView = null;
                delItem.path = null;
            }
        }
    }


    public void showHideEmpty() {
        // The placeholder is shown only when the list is empty and the RecyclerView is visible;
        // while the RecyclerView is hidden, the placeholder stays gone either way.
        isEmpty = getItemCount() == 0;
        if (mRecyclerView != null && mViewEmpty != null) {
            if (mRecyclerView.getVisibility() == View.VISIBLE) {
                if (isEmpty) {
                    mViewEmpty.setVisibility(View.VISIBLE);
                } else {
                    mViewEmpty.setVisibility(View.GONE);
                }
            } else {
                mViewEmpty.setVisibility(View.GONE);
            }
        }
    }

    public class DelImgItemHolder {
        public String path;
        public Bitmap bitmap;
        public View delView;

        public DelImgItemHolder(String path, View delView) {
            this.path = path;
            this.delView = delView;
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView ivItem;

        public Holder(View itemView) {
            super(itemView);
            ivItem = (ImageView) itemView;
            ivItem.setOnClickListener(JigsawBottomImgItemAdapter.this);
        }
    }

    public interface DelImgClickListener {
        void delImgClick(DelImgItemHolder delItem);
    }
}
