/*
 * Shows saved signature images as fixed-size tiles and reports taps and long presses on them.
 * Tiles are GKImageView instances built in code, not inflated, sized by the width and height given
 * to the constructor. Binding loads each signature's source URL with Glide and stores the
 * LocalSignEntity on the view under the R.id.url_sign_path tag key. The adapter itself is the
 * click and long-click listener for every tile and hands the tagged entity to the
 * SignImgClickListener.
 */
package com.obmeren.base.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.ui.view.GKImageView;

import java.util.List;


public class SignImgAdapter extends RecyclerView.Adapter<SignImgAdapter.Holder> implements View.OnClickListener, View.OnLongClickListener {

    private List<LocalSignEntity> mSignList;
    /**
     * Pixel size applied to every tile's layout params; all tiles share it.
     */
    private int viewHeight;
    private int viewWidth;
    private SignImgClickListener mSignImgClickListener;


    public interface SignImgClickListener {
        void clickSign(LocalSignEntity localSignEntity);

        /**
         * Its return value becomes the long-click result, so true consumes the event.
         */
        boolean longClick(LocalSignEntity localSignEntity);
    }

    public SignImgAdapter(int viewHeight, int viewWidth, SignImgClickListener listener) {
        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;
        mSignImgClickListener = listener;
    }


    /**
     * Replaces the list and redraws; null gives an empty grid.
     */
    public void setSignList(List<LocalSignEntity> signList) {
        this.mSignList = signList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // White background and FIT_CENTER keep the whole signature visible and letterboxed inside
        // the fixed tile.
        GKImageView gkImageView = new GKImageView(parent.getContext());
        gkImageView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.white));
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(viewWidth, viewHeight);
        gkImageView.setLayoutParams(layoutParams);
        gkImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(gkImageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LocalSignEntity localSignEntity = mSignList.get(position);
        String path = localSignEntity.getSignSrcUrl();
        // The placeholder shows while loading and on failure; decoding is capped at 200x200 pixels
        // whatever the tile size.
        RequestOptions options = new RequestOptions().
                placeholder(R.mipmap.img_holer_hor).
                error(R.mipmap.img_holer_hor).
                override(200, 200).fitCenter().skipMemoryCache(true)
                ;

        // Uses the application context, so the load is not tied to an activity's lifecycle.
        Glide.with(SDAppLication.getAppContext()).load(path).apply(options).into(holder.ivSign);

        // A keyed tag lets the entity sit on the view next to any plain tag GKImageView or Glide
        // may use.
        holder.ivSign.setTag(R.id.url_sign_path, localSignEntity);
    }

    @Override
    public int getItemCount() {
        return mSignList == null ? 0 : mSignList.size();
    }


    public class Holder extends RecyclerView.ViewHolder {

        ImageView ivSign;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // The item view is the image itself, so the cast holds for views made in
            // onCreateViewHolder.
            ivSign = (ImageView) itemView;
            ivSign.setOnClickListener(SignImgAdapter.this);
            ivSign.setOnLongClickListener(SignImgAdapter.this);
        }
    }


    @Override
    public void onClick(View v) {
        LocalSignEntity localSignEntity = (LocalSignEntity) v.getTag(R.id.url_sign_path);
        if (mSignImgClickListener != null) {
            mSignImgClickListener.clickSign(localSignEntity);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        LocalSignEntity localSignEntity = (LocalSignEntity) v.getTag(R.id.url_sign_path);
        if (mSignImgClickListener != null) {
            return mSignImgClickListener.longClick(localSignEntity);
        }
        return false;
    }
}
