/*
 * Splits a flat list of image entities into pages and shows each page as one RecyclerView row
 * whose layout depends on a single type code fixed at construction. setList groups the images into
 * pages of up to 1 to 6 entries, depending on the type, and each bind fills the row's image slots
 * from its page through Glide. A watermark text set through setWaterMarkStr is drawn into a bitmap
 * the size of the row's watermark view. That size is only known after the first bound row has been
 * laid out, so the bitmap is built either by setWaterMarkStr or by the measuring bind, whichever
 * has both text and size. onDestroy releases the list, context, listener and bitmap.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class JigsawViewAdapter extends RecyclerView.Adapter<JigsawViewAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    /**
     * Each inner list is one page (one row); its size never exceeds the group size chosen in
     * setList.
     */
    private List<List<ImgDaoEntity>> mList = new ArrayList<>();
    /**
     * Layout type code used for every row; it also decides the page size, which views the holder
     * looks up and which slots a bind loads.
     */
    private int mType = 1000;
    private Context mContext;
    private String mWaterMarkStr;
    private Bitmap mWaterMarkBitmap;
    private boolean isCard = false;
    /**
     * Size of the watermark view. It stays 0 until the first bind has measured a laid-out row, and
     * until then setWaterMarkStr does not build its bitmap; the measuring bind builds it instead.
     */
    private int mWaterrmarkWidth, mWaterrmarkHeight;

    /**
     * Told true when non-empty watermark text is set and false when it is cleared.
     */
    private WaterMarkListener mWaterMarkListener;

    public void setWaterMarkListener(WaterMarkListener waterMarkListener) {
        mWaterMarkListener = waterMarkListener;
    }

    public interface WaterMarkListener {
        void waterMark(boolean isShow);
    }

    /**
     * Empty or null text recycles the current bitmap; onBindViewHolder checks isRecycled, so rows
     * then show no watermark.
     */
    public void setWaterMarkStr(String watermarkStr) {
        mWaterMarkStr = watermarkStr;
        if (TextUtils.isEmpty(mWaterMarkStr)) {
            if (null != mWaterMarkListener) {
                mWaterMarkListener.waterMark(false);
            }
            if (null != mWaterMarkBitmap) {
                mWaterMarkBitmap.recycle();
            }
        } else {
            if (null != mWaterMarkListener) {
                mWaterMarkListener.waterMark(true);
            }
            // Before the first measurement the size is 0, so only the text is stored here and the
            // pending measuring bind builds the bitmap.
            if (mWaterrmarkWidth > 0 && mWaterrmarkHeight > 0) {
                mWaterMarkBitmap = WatermarkHelper.getInstance().bitmapPicWater(mWaterrmarkWidth, mWaterrmarkHeight, new String[]{mWaterMarkStr});
            }
        }
        notifyDataSetChanged();
    }

    public String getWaterMarkStr() {
        return mWaterMarkStr;
    }

    public Bitmap getWaterMarkBitmap() {
        return mWaterMarkBitmap;
    }

    /**
     * The type must be one of the codes handled below; unknown codes get the 2x3 layout but a
     * holder with no image slots looked up.
     */
    public JigsawViewAdapter(Context context, int type, boolean isCard) {
        mContext = context;
        this.isCard = isCard;
        mLayoutInflater = LayoutInflater.from(mContext);
        mType = type;
    }

    /**
     * Example: 5 images with type 1002 (3 per page) give pages [img0, img1, img2] and [img3,
     * img4]; codes not listed, such as 3 or 4, use one image per page.
     */
    public void setList(List<ImgDaoEntity> list) {
        // number of images shown together on one page for the current layout type
        int groupMaxItemCount = 1;
        switch (mType) {
            case 1:
                groupMaxItemCount = 2;
                break;
            case 2:
                groupMaxItemCount = 1;
                break;
            case 1000:
            case 1001:
                groupMaxItemCount = 2;
                break;
            case 1002:
                groupMaxItemCount = 3;
                break;
            case 1003:
                groupMaxItemCount = 4;
                break;
            case 1004:
            case 1005:
                groupMaxItemCount = 6;
                break;
        }
        // mList is null after onDestroy; recreating it here lets the adapter be filled again.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        int listSize = list.size();
        for (int i = 0; i < listSize; ) {
            List<ImgDaoEntity> tempList = new ArrayList<>();
            // i advances inside the inner loop, so the outer loop resumes where the last page
            // stopped; the break leaves the final page short.
            for (int j = 0; j < groupMaxItemCount; j++, i++) {
                if (i >= listSize) {
                    break;
                }
                tempList.add(list.get(i));
            }
            mList.add(tempList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1000:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_img_preview_type_1x2, parent, false));
            case 1001:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_img_preview_type_2x1, parent, false));
            case 1002:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_img_preview_type_3x1, parent, false));
            case 1003:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_img_preview_type_2x2, parent, false));
            case 1004:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_img_preview_type_2x3, parent, false));
            case 1005:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_img_preview_type_3x2, parent, false));
            case 2:
            case 3:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_img_preview_type_card, parent, false));
            case 1:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_img_preview_type_idcard, parent, false));
            case 4:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_img_preview_type_bizlicense, parent, false));
            default:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.item_img_preview_type_2x3, parent, false));
        }
    }

    /**
     * Holder remembered for the deferred measurement; the posted task reads it when it runs, so it
     * measures the most recently stored holder.
     */
    private ViewHolder mHolder;

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        List<ImgDaoEntity> tempList = mList.get(position);
        // Runs on each bind until a non-zero size is measured; post defers the read until the view
        // has been laid out and has a real width and height.
        if (mWaterrmarkWidth == 0 || mWaterrmarkHeight == 0) {
            mHolder = holder;
            holder.ivWaterMark.post(new Runnable() {
                @Override
                public void run() {
                    mWaterrmarkWidth = mHolder.ivWaterMark.getWidth();
                    mWaterrmarkHeight = mHolder.ivWaterMark.getHeight();
                    if (!TextUtils.isEmpty(mWaterMarkStr) && mWaterrmarkWidth > 0 && mWaterrmarkHeight > 0) {
                        mWaterMarkBitmap = WatermarkHelper.getInstance().bitmapPicWater(mWaterrmarkWidth, mWaterrmarkHeight, new String[]{mWaterMarkStr});
                        // Rebinds all rows so the bitmap just built is shown in rows that were
                        // bound before it existed.
                        notifyDataSetChanged();
                    }
                }
            });
        }

        if (null != mWaterMarkBitmap && !mWaterMarkBitmap.isRecycled()) {
            holder.ivWaterMark.setImageBitmap(mWaterMarkBitmap);
        } else {
            holder.ivWaterMark.setImageBitmap(null);
        }

        // Slots that the holder did not look up for this type are null and are skipped.
        GKImageView[] slots = {holder.ivImg1, holder.ivImg2, holder.ivImg3, holder.ivImg4, holder.ivImg5, holder.ivImg6};
        // Clears slots from the page size upward; e.g. a page of 2 in a 2x3 holder clears slots 3
        // to 6 so a recycled row shows no earlier images.
        for (int i = tempList.size(); i < slots.length; i++) {
            if (null != slots[i]) {
                Glide.with(mContext).clear(slots[i]);
                slots[i].setImageDrawable(null);
            }
        }

        // Type 1 loads at most two images and returns before the switch.
        if (1 == mType) {
            if (tempList.size() > 1) {
                load(tempList.get(1), holder.ivImg2);
            }
            if (tempList.size() > 0) {
                load(tempList.get(0), holder.ivImg1);
            }
            return;
        }
        // Slots beyond the page's size are not loaded; they were cleared above, so a short last
        // page shows no images left over in a recycled holder.
        switch (mType) {
            case 1000:
            case 1001:
                if (tempList.size() > 1) {
                    load(tempList.get(1), holder.ivImg2);
                }
                if (tempList.size() > 0) {
                    load(tempList.get(0), holder.ivImg1);
                }
                break;
            case 1002:
                if (tempList.size() > 2) {
                    load(tempList.get(2), holder.ivImg3);
                }
                if (tempList.size() > 1) {
                    load(tempList.get(1), holder.ivImg2);
                }
                if (tempList.size() > 0) {
                    load(tempList.get(0), holder.ivImg1);
                }
                break;
            // No break: six-slot types load slots 6 and 5 here, then fall into the 1003 case for
            // slots 4 to 1.
            case 1004:
            case 1005:
                if (tempList.size() > 5) {
                    load(tempList.get(5), holder.ivImg6);
                }
                if (tempList.size() > 4) {
                    load(tempList.get(4), holder.ivImg5);
                }
            case 1003:
                if (tempList.size() > 3) {
                    load(tempList.get(3), holder.ivImg4);
                }
                if (tempList.size() > 2) {
                    load(tempList.get(2), holder.ivImg3);
                }
                if (tempList.size() > 1) {
                    load(tempList.get(1), holder.ivImg2);
                }
                if (tempList.size() > 0) {
                    load(tempList.get(0), holder.ivImg1);
                }
                break;
            // Single-image types; type 1 never reaches here because it returned above.
            case 2:
            case 3:
            case 4:
                if (tempList.size() > 0) {
                    load(tempList.get(0), holder.ivImg1);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 after onDestroy has set the list to null.
        return null == mList ? 0 : mList.size();
    }


    /**
     * Looks up only the image views that the current type's bind uses; the rest stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        GKImageView ivImg1;
        GKImageView ivImg2;
        GKImageView ivImg3;
        GKImageView ivImg4;
        GKImageView ivImg5;
        GKImageView ivImg6;

        ImageView ivWaterMark;

        public ViewHolder(View itemView) {
            super(itemView);
            ivWaterMark = itemView.findViewById(R.id.iv_item_jigsawpre_watermark);

            // Reads the adapter's mType, so holders match the type the adapter was built with.
            switch (mType) {
                case 1:
                case 1000:
                case 1001:
                    ivImg2 = itemView.findViewById(R.id.iv_item_jigsawpre_img_2);
                    break;
                case 1002:
                    ivImg3 = itemView.findViewById(R.id.iv_item_jigsawpre_img_3);
                    ivImg2 = itemView.findViewById(R.id.iv_item_jigsawpre_img_2);
                    break;
                // Falls through into the 1003 case, so six-slot holders also get slots 4, 3 and 2.
                case 1004:
                case 1005:
                    ivImg5 = itemView.findViewById(R.id.iv_item_jigsawpre_img_5);
                    ivImg6 = itemView.findViewById(R.id.iv_item_jigsawpre_img_6);
                case 1003:
                    ivImg3 = itemView.findViewById(R.id.iv_item_jigsawpre_img_3);
                    ivImg4 = itemView.findViewById(R.id.iv_item_jigsawpre_img_4);
                    ivImg3 = itemView.findViewById(R.id.iv_item_jigsawpre_img_3);
                    ivImg2 = itemView.findViewById(R.id.iv_item_jigsawpre_img_2);
                    break;
                case 2:
                case 3:
                case 4:
                    break;
                // Unknown types return here, leaving every image slot, including the first, null.
                default:
                    return;
            }
            ivImg1 = itemView.findViewById(R.id.iv_item_jigsawpre_img_1);
        }
    }

    /**
     * Afterwards getItemCount reports 0 and setList can rebuild the list.
     */
    public void onDestroy() {
        mList = null;
        mLayoutInflater = null;
        BitmapUtils.destroyBitmap(mWaterMarkBitmap);
        mHolder = null;
        mContext = null;
        mWaterMarkListener = null;
    }

    public void load(ImgDaoEntity entity, GKImageView imageView) {
        String path = entity.getUsefulImg();
        // A fresh time-based signature gives each request a new cache key, so Glide does not reuse
        // an earlier cached result for this path.
        RequestOptions options = new RequestOptions()
                .signature(new ObjectKey(System.currentTimeMillis()));
        Glide.with(mContext).load(path).apply(options).into(imageView);
    }
}
