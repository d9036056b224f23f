/*
 * Wires the views of a SubJigsawPageActivity into its fields and sends clicks on six views to the
 * activity's single onClick handler. The constructor looks up each id in a source view, which
 * defaults to the window's decor view, and casts the result to the field's declared type. For
 * clickable views it also keeps the raw View in a field of this binder, so unbind can detach the
 * listener later. unbind may run only once: it nulls every bound field on the activity, clears the
 * six listeners and drops its own references.
 */
package com.obmeren.base.refactor.ui.mvpPage.jigsawPage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.ObservableScrollView;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class SubJigsawPageActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity's fields; it becomes null after unbind, which marks
     * the binding as released.
     */
    private SubJigsawPageActivity target;
    /**
     * These six View fields exist only so unbind can remove their click listeners; finishView has
     * no matching field on the activity, so this binder is the only place that keeps it.
     */
    private View removeTagView;
    private View newPageView;
    private View waterMarkView;
    private View templateView;
    private View galleryView;
    private View finishView;

    public SubJigsawPageActivity_ViewBinding(SubJigsawPageActivity target) {
        // Searching from the decor view covers the whole window content, so any id in the
        // activity's layout is found.
        this(target, target.getWindow().getDecorView());
    }

    public SubJigsawPageActivity_ViewBinding(final SubJigsawPageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted description only feeds that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_jigsawresultcanmoveAct_scrollview, "field 'mScrollView'", ObservableScrollView.class);
        target.mItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_jigsawresultcanmoveAct_container, "field 'mItemContainer'", LinearLayout.class);
        target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_jigsawresultcanmoveAct_container, "field 'mLayoutContainer'", FrameLayout.class);
        target.mAdjustTag = Utils.findRequiredViewAsType(source, R.id.iv_jigsawresultcanmoveAct_adjust_tag, "field 'mAdjustTag'", ImageView.class);
        // A clickable view is fetched as a plain View first and then cast, so the same object both
        // fills the field and receives the listener.
        removeTagView = Utils.findRequiredView(source, R.id.iv_jigsawresultcanmoveAct_remove_tag, "field 'mRemoveTag' and method 'onClick'");
        target.mRemoveTag = Utils.castView(removeTagView, R.id.iv_jigsawresultcanmoveAct_remove_tag, "field 'mRemoveTag'", ImageView.class);
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed
        // on, so a fast double tap reaches target.onClick once. Every clickable view here shares
        // that one handler, which must tell them apart by the id of v.
        removeTagView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_jigsawresultcanmoveAct_numpage, "field 'mTvPageNum'", TextView.class);
        newPageView = Utils.findRequiredView(source, R.id.oiv_jigsawresultcanmoveAct_newpage, "field 'mOivNewPage' and method 'onClick'");
        target.mOivNewPage = Utils.castView(newPageView, R.id.oiv_jigsawresultcanmoveAct_newpage, "field 'mOivNewPage'", OperateItemView.class);
        newPageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        waterMarkView = Utils.findRequiredView(source, R.id.oiv_jigsawresultcanmoveAct_watermark, "field 'mOivWaterMark' and method 'onClick'");
        target.mOivWaterMark = Utils.castView(waterMarkView, R.id.oiv_jigsawresultcanmoveAct_watermark, "field 'mOivWaterMark'", OperateItemView.class);
        waterMarkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        templateView = Utils.findRequiredView(source, R.id.oiv_jigsawresultcanmoveAct_template, "field 'mOivTemplate' and method 'onClick'");
        target.mOivTemplate = Utils.castView(templateView, R.id.oiv_jigsawresultcanmoveAct_template, "field 'mOivTemplate'", OperateItemView.class);
        templateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        galleryView = Utils.findRequiredView(source, R.id.oiv_jigsawresultcanmoveAct_gallery, "field 'mOivGallery' and method 'onClick'");
        target.mOivGallery = Utils.castView(galleryView, R.id.oiv_jigsawresultcanmoveAct_gallery, "field 'mOivGallery'", OperateItemView.class);
        galleryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRvImgItem = Utils.findRequiredViewAsType(source, R.id.rl_jigsawresultcanmoveAct_img, "field 'mRvImgItem'", RecyclerView.class);
        // Kept as a plain View, so only its presence is checked, not its type.
        target.mVRvImgEmpty = Utils.findRequiredView(source, R.id.rl_jigsawresultcanmoveAct_img_empty, "field 'mVRvImgEmpty'");
        target.mRvTemplateItem = Utils.findRequiredViewAsType(source, R.id.rl_jigsawresultcanmoveAct_template, "field 'mRvTemplateItem'", RecyclerView.class);
        // Bound only for its click, which is why the description names the method and no field.
        finishView = Utils.findRequiredView(source, R.id.oiv_jigsawresultcanmoveAct_finish, "method 'onClick'");
        finishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SubJigsawPageActivity target = this.target;
        // A second call to unbind ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated call is caught by the check above.
        this.target = null;

        target.mToolbar = null;
        target.mScrollView = null;
        target.mItemContainer = null;
        target.mLayoutContainer = null;
        target.mAdjustTag = null;
        target.mRemoveTag = null;
        target.mTvPageNum = null;
        target.mOivNewPage = null;
        target.mOivWaterMark = null;
        target.mOivTemplate = null;
        target.mOivGallery = null;
        target.mRvImgItem = null;
        target.mVRvImgEmpty = null;
        target.mRvTemplateItem = null;

        // The anonymous listeners capture target, so they are removed to stop the views from
        // keeping the activity reachable.
        removeTagView.setOnClickListener(null);
        removeTagView = null;
        newPageView.setOnClickListener(null);
        newPageView = null;
        waterMarkView.setOnClickListener(null);
        waterMarkView = null;
        templateView.setOnClickListener(null);
        templateView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
