/*
 * Binds seven views of the multi-page OCR activity into its fields. The constructor looks up each
 * required view by id and assigns it to the target. unbind() clears every field and may be called
 * only once.
 */
package com.obmeren.base.refactor.ui.mvpPage.multOcr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;

public class NewOcrMultPageMoveActivity_ViewBinding implements Unbinder {
    private NewOcrMultPageMoveActivity target;

    public NewOcrMultPageMoveActivity_ViewBinding(NewOcrMultPageMoveActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so the constructor fails if any id is missing from the source
     * hierarchy or its view has a different type.
     */
    public NewOcrMultPageMoveActivity_ViewBinding(NewOcrMultPageMoveActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ttv_ocrmult_toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.ocrmult_back_iv, "field 'backIv'", ImageView.class);
        target.mtitleTv = Utils.findRequiredViewAsType(source, R.id.ocrmult_title_tv, "field 'mtitleTv'", TextView.class);
        target.mOpenOtherTv = Utils.findRequiredViewAsType(source, R.id.ocrmult_openothet_tv, "field 'mOpenOtherTv'", TextView.class);
        target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_ocrmult, "field 'vpPage'", ViewPager.class);
        target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_ocrmult_imgnum, "field 'tvImgNum'", TextView.class);
        target.guideLayout = Utils.findRequiredViewAsType(source, R.id.mult_drag_layout, "field 'guideLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewOcrMultPageMoveActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind() finds null here
        // and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.backIv = null;
        target.mtitleTv = null;
        target.mOpenOtherTv = null;
        target.vpPage = null;
        target.tvImgNum = null;
        target.guideLayout = null;
    }
}
