/*
 * Binds the jigsaw activity's views and click handlers with ButterKnife and later releases them.
 * The constructor looks up each required view by id in the given root and stores it into the
 * activity's fields. For seven views it installs a debouncing listener that forwards every click
 * to the activity's single onClick(View), and it keeps those seven views here so unbind can detach
 * their listeners. Binding must happen after the activity's layout is set, and unbind may run only
 * once, after which the activity's view fields are null.
 */
package com.obmeren.base.ui.mvpPage.jigsawPage;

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

/**
 * 描述： JigsawPageActivity的视图butterknife处理
 */

public class JigsawPageActivity_ViewBinding implements Unbinder {

    /**
     * Activity that receives the bindings; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private JigsawPageActivity target;
    /**
     * Clickable views kept only so unbind can remove their listeners; two of them, gallery and
     * finish, have no matching field in the activity.
     */
    private View viewRemoveTag;
    private View viewNewPage;
    private View viewWaterMark;
    private View viewCardTemplate;
    private View viewTemplate;
    private View viewFinish;
    private View viewGallery;

    public JigsawPageActivity_ViewBinding(JigsawPageActivity target) {
        // Uses the window's decor view as the search root, so an id anywhere in the window can be
        // found; the content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws an IllegalStateException naming the field or method when the
     * id is absent, and the typed variants also fail when the view is of another class. A layout
     * change that drops or retypes one of these ids therefore breaks binding at startup rather
     * than leaving a null field.
     */
    public JigsawPageActivity_ViewBinding(final JigsawPageActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener.
        View view;
        target.backIv = Utils.findRequiredViewAsType(source, R.id.jigsaw_back_iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.jigsaw_title_tv, "field 'titleTv'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_jigsawresultcanmoveAct_scrollview, "field 'mScrollView'", ObservableScrollView.class);
        target.mItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_jigsawresultcanmoveAct_container, "field 'mItemContainer'", LinearLayout.class);
        target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_jigsawresultcanmoveAct_container, "field 'mLayoutContainer'", FrameLayout.class);
        target.mAdjustTag = Utils.findRequiredViewAsType(source, R.id.iv_jigsawresultcanmoveAct_adjust_tag, "field 'mAdjustTag'", ImageView.class);
        // Found as a plain View first so the same reference can be cast into the field and also
        // given the listener.
        view = Utils.findRequiredView(source, R.id.iv_jigsawresultcanmoveAct_remove_tag, "field 'mRemoveTag' and method 'onClick'");
        target.mRemoveTag = Utils.castView(view, R.id.iv_jigsawresultcanmoveAct_remove_tag, "field 'mRemoveTag'", ImageView.class);
        viewRemoveTag = view;
        // The debouncing listener ignores further clicks until the main thread has run the
        // re-enable it posts, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All buttons share onClick(View), so the activity must tell them apart by the
                // view's id.
                target.onClick(v);
            }
        });
        target.mTvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_jigsawresultcanmoveAct_numpage, "field 'mTvPageNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.oiv_jigsawresultcanmoveAct_newpage, "field 'mOivNewPage' and method 'onClick'");
        target.mOivNewPage = Utils.castView(view, R.id.oiv_jigsawresultcanmoveAct_newpage, "field 'mOivNewPage'", LinearLayout.class);
        viewNewPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_jigsawresultcanmoveAct_watermark, "field 'mOivWaterMark' and method 'onClick'");
        target.mOivWaterMark = Utils.castView(view, R.id.oiv_jigsawresultcanmoveAct_watermark, "field 'mOivWaterMark'", LinearLayout.class);
        viewWaterMark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_jigsawresultcanmoveAct_template_card, "field 'mOivCardTemplate' and method 'onClick'");
        target.mOivCardTemplate = Utils.castView(view, R.id.oiv_jigsawresultcanmoveAct_template_card, "field 'mOivCardTemplate'", LinearLayout.class);
        viewCardTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_jigsawresultcanmoveAct_template, "field 'mOivTemplate' and method 'onClick'");
        target.mOivTemplate = Utils.castView(view, R.id.oiv_jigsawresultcanmoveAct_template, "field 'mOivTemplate'", LinearLayout.class);
        viewTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.waterTv = Utils.findRequiredViewAsType(source, R.id.jigsaw_watermark_tv, "field 'waterTv'", TextView.class);
        target.mRvImgItem = Utils.findRequiredViewAsType(source, R.id.rl_jigsawresultcanmoveAct_img, "field 'mRvImgItem'", RecyclerView.class);
        // Bound without a cast, so any view class may sit at this id.
        target.mVRvImgEmpty = Utils.findRequiredView(source, R.id.rl_jigsawresultcanmoveAct_img_empty, "field 'mVRvImgEmpty'");
        target.mRvTemplateItem = Utils.findRequiredViewAsType(source, R.id.rl_jigsawresultcanmoveAct_template, "field 'mRvTemplateItem'", RecyclerView.class);
        target.mRvCardTemptList = Utils.findRequiredViewAsType(source, R.id.rl_jigsawresultcanmoveAct_card_template, "field 'mRvCardTemptList'", RecyclerView.class);
        // Only a listener is bound here; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.oiv_jigsawresultcanmoveAct_gallery, "method 'onClick'");
        viewGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oiv_jigsawresultcanmoveAct_finish, "method 'onClick'");
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target first, so a second call throws instead of running the cleanup
        // twice.
        JigsawPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so the activity no longer holds the views after
        // unbinding; any later use of them sees null.
        target.backIv = null;
        target.titleTv = null;
        target.mScrollView = null;
        target.mItemContainer = null;
        target.mLayoutContainer = null;
        target.mAdjustTag = null;
        target.mRemoveTag = null;
        target.mTvPageNum = null;
        target.mOivNewPage = null;
        target.mOivWaterMark = null;
        target.mOivCardTemplate = null;
        target.mOivTemplate = null;
        target.waterTv = null;
        target.mRvImgItem = null;
        target.mVRvImgEmpty = null;
        target.mRvTemplateItem = null;
        target.mRvCardTemptList = null;

        // Removing each listener drops the anonymous class that holds the activity, and then the
        // stored view reference is cleared.
        viewRemoveTag.setOnClickListener(null);
        viewRemoveTag = null;
        viewNewPage.setOnClickListener(null);
        viewNewPage = null;
        viewWaterMark.setOnClickListener(null);
        viewWaterMark = null;
        viewCardTemplate.setOnClickListener(null);
        viewCardTemplate = null;
        viewTemplate.setOnClickListener(null);
        viewTemplate = null;
        viewGallery.setOnClickListener(null);
        viewGallery = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}
