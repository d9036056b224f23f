/*
 * Renders one project row in a RecyclerView list and turns taps on it into callbacks. bindData
 * stores the entity and the two selection flags in fields, then fills the title, joined tags,
 * image count, formatted update time and poster, and sets which selection icon is shown. onClick
 * and onLongClick later read those same fields to choose which ProjViewHolderClickListener method
 * to call. In select mode a tap flips isSelected locally, redraws the check icon and reports the
 * new state, so the caller must track selection from itemProjSelect.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.CircleNumTextView;

import java.util.List;

public class ProjViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    @BindView(R2.id.proj_rootLayout)
    View proj_rootLayout;
    @BindView(R2.id.proj_posterIv)
    ImageView proj_posterIv;
    @BindView(R2.id.proj_titleTv)
    TextView proj_titleTv;
    @BindView(R2.id.proj_updatadateTv)
    TextView proj_updatadateTv;
    @BindView(R2.id.proj_childNumCntv)
    CircleNumTextView proj_childNumCntv;
    @BindView(R2.id.proj_tagsTv)
    TextView proj_tagsTv;
    @BindView(R2.id.proj_searchkeyTv)
    TextView proj_searchkeyTv;

    @BindView(R2.id.proj_selectLayout)
    View proj_selectLayout;
    @BindView(R2.id.proj_selectIconIv)
    ImageView proj_selectIconIv;
    @BindView(R2.id.proj_selectStateIv)
    ImageView proj_selectStateIv;

    @BindView(R2.id.bottomLine)
    View bottomLine;

    /**
     * Poster size of 50x35 dp, converted to pixels once per holder and passed to Glide's override
     * so the image is decoded at row size.
     */
    private int POSTER_W = Utils.dip2px(50);
    private int POSTER_H = Utils.dip2px(35);

    /**
     * The entity from the last bindData with a non-null argument; it is passed back in every
     * callback and stays null until the first such bind.
     */
    private ImgProjDaoEntity imgProjDaoEntity = null;

    /**
     * Both flags are captured at bind time, but taps also flip isSelected, so it can differ from
     * the adapter's copy until the row is rebound.
     */
    boolean isSelectMode;
    boolean isSelected;

    private ProjViewHolderClickListener mProjViewHolderClickListener;

    /**
     * Callbacks to the owning list: plain open, selection toggle, and long press with the current
     * mode.
     */
    public interface ProjViewHolderClickListener {
        void itemProjClick(ImgProjDaoEntity imgProjDaoEntity);

        void itemProjSelect(boolean isSelected, ImgProjDaoEntity imgProjDaoEntity);

        void itemLongClick(View view, ImgProjDaoEntity imgProjDaoEntity, boolean isSelectMode);
    }

    /**
     * ButterKnife.bind has to run here, before any bindData, because bindData uses every bound
     * view.
     */
    public ProjViewHolder(View itemView, ProjViewHolderClickListener itemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mProjViewHolderClickListener = itemClickListener;
    }

    public void bindData(ImgProjDaoEntity projEntity, boolean isSelectMode, boolean isSelected, boolean isShowBottomLine) {
        // With a null entity no view is touched, so the row keeps whatever it showed from its
        // previous bind.
        if (projEntity == null) {
            return;
        }
        this.imgProjDaoEntity = projEntity;
        this.isSelectMode = isSelectMode;
        this.isSelected = isSelected;

        // Tags are joined with " | ": ["a","b","c"] becomes "a | b | c", a single tag gets no
        // separator, and a null or empty list gives an empty string, which hides the tag view.
        StringBuilder tagStr = new StringBuilder("");
        List<String> tagList = imgProjDaoEntity.getTagList();
        if (tagList != null) {
            if (tagList.size() == 1) {
                tagStr.append(tagList.get(0));
            } else {
                for (int k = 0; k < tagList.size(); k++) {
                    tagStr.append(tagList.get(k));
                    if (k < tagList.size() - 1) {
                        tagStr.append(" | ");
                    }
                }
            }
        }
        if (TextUtils.isEmpty(tagStr)) {
            proj_tagsTv.setVisibility(View.GONE);
        } else {
            proj_tagsTv.setText(tagStr);
            proj_tagsTv.setVisibility(View.VISIBLE);
        }
        // The search-key view is hidden on every bind.
        proj_searchkeyTv.setVisibility(View.GONE);
        proj_titleTv.setText(imgProjDaoEntity.getTitle());
        String urlStr = imgProjDaoEntity.getPoster();

        // Keying the Glide signature on the update date means a cached poster for the same URL is
        // reused only while that date is unchanged, so an edited project loads a fresh poster. The
        // same image serves as both placeholder and error image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_holer_hor)
                .error(R.mipmap.img_holer_hor)
                .override(POSTER_W, POSTER_H)
                .signature(new ObjectKey(imgProjDaoEntity.getUpdateDate()))
                .centerCrop();
        Glide.with(proj_posterIv.getContext())
                .load(urlStr)
                .apply(options)
                .into(proj_posterIv);

        // The count badge shows the size of the image list, or "0" when the list is null.
        if (imgProjDaoEntity.getImgList() == null) {
            proj_childNumCntv.setText("0");
        } else {
            proj_childNumCntv.setText(imgProjDaoEntity.getImgList().size() + "");
        }
        proj_updatadateTv.setText(TimeUtils.stampToStr_yMdHms(imgProjDaoEntity.getUpdateDate()));

        // Select mode shows the state icon (checked or unchecked) and hides the plain icon. Normal
        // mode does the reverse.
        if (isSelectMode) {
            proj_selectStateIv.setVisibility(View.VISIBLE);
            proj_selectIconIv.setVisibility(View.GONE);
            if (isSelected) {
                proj_selectStateIv.setImageResource(R.mipmap.select_ok);
            } else {
                proj_selectStateIv.setImageResource(R.mipmap.select_big);
            }
        } else {
            proj_selectStateIv.setVisibility(View.GONE);
            proj_selectIconIv.setVisibility(View.VISIBLE);
        }

        // The holder is its own listener for both the row and the select area and tells them apart
        // by view id in onClick.
        proj_rootLayout.setOnClickListener(this);
        proj_rootLayout.setOnLongClickListener(this);
        proj_selectLayout.setOnClickListener(this);

        if (isShowBottomLine) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * With no listener, taps do nothing. A row tap in normal mode opens the item. A row tap in
     * select mode toggles selection: isSelected false becomes true, itemProjSelect(true, entity)
     * is called and the icon becomes select_ok.
     */
    @Override
    public void onClick(View view) {
        if (mProjViewHolderClickListener == null) {
            return;
        }
        if (view.getId() == R.id.proj_rootLayout) {
            if (isSelectMode) {
                isSelected = !isSelected;
                mProjViewHolderClickListener.itemProjSelect(isSelected, imgProjDaoEntity);
                if (isSelected) {
                    proj_selectStateIv.setImageResource(R.mipmap.select_ok);
                } else {
                    proj_selectStateIv.setImageResource(R.mipmap.select_big);
                }
                return;
            }
            mProjViewHolderClickListener.itemProjClick(imgProjDaoEntity);
        } else {
            // Of the views this holder registers, only proj_selectLayout reaches this branch, and
            // it toggles selection whether or not select mode is on.
            isSelected = !isSelected;
            mProjViewHolderClickListener.itemProjSelect(isSelected, imgProjDaoEntity);

            if (isSelected) {
                proj_selectStateIv.setImageResource(R.mipmap.select_ok);
            } else {
                proj_selectStateIv.setImageResource(R.mipmap.select_big);
            }
        }
    }

    /**
     * Returning true when a listener exists consumes the long press, so the click listener does
     * not also fire. Returning false leaves the event to normal handling.
     */
    @Override
    public boolean onLongClick(View v) {
        if (mProjViewHolderClickListener != null) {
            mProjViewHolderClickListener.itemLongClick(v, imgProjDaoEntity, isSelectMode);
            return true;
        }
        return false;
    }
}
