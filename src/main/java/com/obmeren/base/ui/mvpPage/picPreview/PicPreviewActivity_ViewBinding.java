/*
 * Binds the six view fields of PicPreviewActivity that carry BindView ids and clears them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails if the id is missing
 * from the view tree or the view has another type, with the quoted field name used in that error.
 * The one-argument constructor searches the whole window, starting from its decor view.
 */
package com.obmeren.base.ui.mvpPage.picPreview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.toolbar.CommonToolBar;

/**
 * 图片预览界面
 */

public class PicPreviewActivity_ViewBinding implements Unbinder {
  private PicPreviewActivity target;

  @UiThread
  public PicPreviewActivity_ViewBinding(PicPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicPreviewActivity_ViewBinding(PicPreviewActivity target, View source) {
    // The target is kept so unbind can reach the same activity later.
    this.target = target;

    target.mToolbar = Utils
            .findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    target.mViewPager = Utils
            .findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerView = Utils
            .findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                    RecyclerView.class);
    target.mBottomLayout = Utils
            .findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'",
                    LinearLayout.class);
    target.mTvFinish = Utils
            .findRequiredViewAsType(source, R.id.tv_picpreview_finish, "field 'mTvFinish'",
                    TextView.class);
    target.mCbSelected = Utils
            .findRequiredViewAsType(source, R.id.cb_picpreview_selected, "field 'mCbSelected'",
                    CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PicPreviewActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's field references are cleared; the views themselves are left untouched.
    target.mToolbar = null;
    target.mViewPager = null;
    target.mRecyclerView = null;
    target.mBottomLayout = null;
    target.mTvFinish = null;
    target.mCbSelected = null;
  }
}
