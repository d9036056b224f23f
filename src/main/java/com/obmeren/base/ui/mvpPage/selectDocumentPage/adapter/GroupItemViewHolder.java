/*
 * Binds one project record to a group row of the two-level document list. A null record hides the
 * row; otherwise it loads the poster through Glide at a fixed small size, shows or hides the lock
 * overlay, and fills in the title, update time, image count and a joined tag line. The adapter
 * creates it from the group layout, calls bindData on each bind, and calls expandAnim when the row
 * is tapped to turn the arrow.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.Utils;

import java.util.List;

/**
 * 一级列表：项目item
 */
public class GroupItemViewHolder extends RecyclerView.ViewHolder {

    View rootView;
    GKImageView ivPoster;//项目封面
    View vLock;//锁定蒙版
    TextView tvTitle;//项目标题
    TextView tvData;//项目更新时间
    TextView tvContentNum;//项目的内容
    TextView tvTags;//项目的标签
    TextView tvSearchKey;//项目的搜索底层
    View vExpand;//展开的点击区
    GKImageView ivExpand;//展开的动画箭头
    /**
     * The poster target size is converted from dp to pixels once, when the class loads, and every
     * holder shares it, so each Glide request decodes to the same 48x36 dp bitmap.
     */
    private static int mPosterWidth = Utils.dip2px(48);
    private static int mPosterHeight = Utils.dip2px(36);

    public GroupItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.rootview_selectimgproj);
        ivPoster = (GKImageView) itemView.findViewById(R.id.iv_selectimgproj_poster);
        vLock = itemView.findViewById(R.id.layout_selectimgproj_lock);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_selectimgproj_title);
        tvData = (TextView) itemView.findViewById(R.id.tv_selectimgproj_data);
        tvContentNum = (TextView) itemView.findViewById(R.id.tv_selectimgproj_contentNum);

        tvTags = (TextView) itemView.findViewById(R.id.tv_selectimgproj_tags);
        tvSearchKey = (TextView) itemView.findViewById(R.id.tv_selectimgproj_searchKey);

        vExpand = itemView.findViewById(R.id.layout_selectimgproj_expand);
        ivExpand = (GKImageView) itemView.findViewById(R.id.iv_selectimgproj_expand);
    }

    public void bindData(ImgProjDaoEntity daoentate) {
        if (daoentate == null) {
            // Only the root is hidden here, so the child views keep whatever the last non-null
            // record put in them until the row is next bound with data.
            rootView.setVisibility(View.GONE);
            return;
        } else {
            rootView.setVisibility(View.VISIBLE);
        }

        String path = daoentate.getPoster();
        // Keying the request on the update date makes Glide treat a changed project as a new
        // image, so an edited poster at the same path is loaded again instead of served from
        // cache; placeholder and error use one drawable.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.img_holer_hor)
                .error(R.mipmap.img_holer_hor)
                .override(mPosterWidth, mPosterHeight)
                .signature(new ObjectKey(daoentate.getUpdateDate()))
                .centerCrop();
        Glide
                .with(itemView.getContext())
                .load(path)
                .apply(requestOptions)
                .into(ivPoster);

        //锁定
        if (daoentate.getLock()) {
            vLock.setVisibility(View.VISIBLE);
        } else {
            vLock.setVisibility(View.GONE);
        }

        tvTitle.setText(daoentate.getTitle());

        tvData.setText(TimeUtils.stampToStr_yMdHms(daoentate.getUpdateDate().longValue()));

        // A null image list shows zero, the same as an empty one.
        if (daoentate.getImgList() == null) {
            tvContentNum.setText("0");
        } else {
            tvContentNum.setText(daoentate.getImgList().size() + "");
        }

        StringBuilder tagStr = new StringBuilder("");
        if (daoentate != null) {
            List<String> tags = daoentate.getTagList();
            if (tags != null) {
                // Tags are joined with " | " between them, so ["a","b","c"] becomes "a | b | c";
                // one tag gives "a", and an empty list gives an empty string.
                if (tags.size() == 1) {
                    tagStr.append(tags.get(0));
                } else {
                    for (int i = 0; i < tags.size(); i++) {
                        tagStr.append(tags.get(i));
                        if (i < tags.size() - 1) {
                            tagStr.append(" | ");
                        }
                    }
                }
            }
        }

        tvTags.setVisibility(View.VISIBLE);
        // An empty tag string hides the tag line rather than leaving a blank gap.
        if (TextUtils.isEmpty(tagStr)) {
            tvTags.setVisibility(View.GONE);
        } else {
            tvTags.setText(tagStr);
            tvTags.setVisibility(View.VISIBLE);
        }

    }

    public void expandAnim(boolean expand) {
        // Expanded sets the arrow to 0 degrees and collapsed sets it to 90; the rotation is set
        // directly, with no animation.
        if (expand) {
            ivExpand.setRotation(0f);
        } else {
            ivExpand.setRotation(90f);
        }
    }
}
