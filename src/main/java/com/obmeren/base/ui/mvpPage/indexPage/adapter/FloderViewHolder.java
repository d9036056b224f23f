/*
 * Binds one folder entity to a list row and routes the row's clicks back to a listener. bindData
 * shows the title and the combined count of child folders and image projects, dims and disables
 * the row when it is not enabled, and shows or hides the bottom divider. Taps on the info or edit
 * area reach onClick, which passes the stored entity to itemFloderClick or itemFloderSelect, but
 * only while a listener is set and the row is enabled. Views are injected in the constructor, so
 * bindData works on views that already exist.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.view.CircleNumTextView;

public class FloderViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set only by bindData; until the first bind it stays null, and a click then hands null to the
     * listener.
     */
    private FloderDaoEntity floderDaoEntity = null;

    private boolean enable = true;

    @BindView(R.id.floder_rootLayout)
    View floder_rootLayout;
    @OnClick({R.id.floder_infoLayout, R.id.floder_editLayout})
    public void onClick(View view) {
        // Both a listener and the enabled state are needed; a disabled row swallows taps even
        // though its views still receive them.
        if (mFloderViewHolderClickListener != null && enable) {
            if (view.getId() == R.id.floder_infoLayout) {
                mFloderViewHolderClickListener.itemFloderClick(floderDaoEntity);
            } else if (view.getId() == R.id.floder_editLayout) {
                mFloderViewHolderClickListener.itemFloderSelect(floderDaoEntity);
            }
        }
    }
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
    @BindView(R.id.bottomLine)
    View bottomLine;

    private FloderViewHolderClickListener mFloderViewHolderClickListener = null;

    public FloderViewHolder(final View itemView, FloderViewHolderClickListener mFloderViewHolderClickListener) {
        super(itemView);
        // Injects every annotated view and also attaches the click handlers that call onClick, so
        // this must run before any field is used.
        ButterKnife.bind(this, itemView);
        this.mFloderViewHolderClickListener = mFloderViewHolderClickListener;
    }

    public void bindData(boolean enable, FloderDaoEntity floderDaoEntity, boolean needBottomLine) {
        // A null entity changes nothing, so the row keeps showing whatever the previously bound
        // item set.
        if (floderDaoEntity == null) {
            return;
        }
        this.floderDaoEntity = floderDaoEntity;
        this.enable = enable;

        floder_titleTv.setText(this.floderDaoEntity.getTitle());
        // The count sums both child lists, so neither list may be null; for example, 2 child
        // folders and 3 image projects show "5".
        floder_childNumCntv.setText((this.floderDaoEntity.getChildFloderList().size() + this.floderDaoEntity.getImgProjList().size()) + "");

        if (this.enable) {
            floder_rootLayout.setAlpha(1f);
            floder_rootLayout.setEnabled(true);
        } else {
            // Half alpha with setEnabled(false) marks the folder as unavailable, which the adapter
            // does while project selection mode is on.
            floder_rootLayout.setAlpha(0.5f);
            floder_rootLayout.setEnabled(false);
        }
        if (needBottomLine) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }

    public interface FloderViewHolderClickListener {
        void itemFloderClick(FloderDaoEntity entity);

        void itemFloderSelect(FloderDaoEntity entity);
    }
}
