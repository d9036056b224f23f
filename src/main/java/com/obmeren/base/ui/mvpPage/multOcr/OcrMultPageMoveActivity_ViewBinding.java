/*
 * Binds the page activity's toolbar, back button, title, done text, pager and counter views from a
 * root view, and clears them again in unbind.
 */
package com.obmeren.base.ui.mvpPage.multOcr;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;

public class OcrMultPageMoveActivity_ViewBinding implements Unbinder {
    private OcrMultPageMoveActivity target;


    public OcrMultPageMoveActivity_ViewBinding(OcrMultPageMoveActivity target) {
        // Without an explicit root, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public OcrMultPageMoveActivity_ViewBinding(OcrMultPageMoveActivity target, View source) {
        this.target = target;
        // Each lookup is required and typed; the quoted field name identifies the view in the
        // error raised when it is missing or of another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.ttv_ocrmult_toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.ocrmult_back_iv, "field 'backIv'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.ocrmult_title_tv, "field 'titleTV'", TextView.class);
        target.openotherTv = Utils.findRequiredViewAsType(source, R.id.ocrmult_openothet_tv, "field 'openotherTv'", TextView.class);
        target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_ocrmult, "field 'vpPage'", ViewPager.class);
        target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_ocrmult_imgnum, "field 'tvImgNum'", TextView.class);
    }

    @Override
    public void unbind() {
        OcrMultPageMoveActivity target = this.target;
        // unbind may run only once: a second call finds target already null and throws. The view
        // fields are cleared after the target reference is dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.backIv = null;
        target.titleTV = null;
        target.openotherTv = null;
        target.vpPage = null;
        target.tvImgNum = null;

    }
}
