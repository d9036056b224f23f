/*
 * ButterKnife binding for MvpBaseViewPagerActivity. The constructor looks up R.id.viewpager as a
 * NoScrollViewPager and stores it in the activity's viewpager field. unbind clears that field and
 * forgets the activity, so a second unbind throws.
 */
package com.obmeren.base.ui.mvpPage.base.baseViewpagerActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.NoScrollViewPager;

public class MvpBaseViewPagerActivity_ViewBinding implements Unbinder {
  private MvpBaseViewPagerActivity target;

  @UiThread
  public MvpBaseViewPagerActivity_ViewBinding(MvpBaseViewPagerActivity target) {
    // The window's decor view is used as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MvpBaseViewPagerActivity_ViewBinding(MvpBaseViewPagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a NoScrollViewPager.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvpBaseViewPagerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the field, so the null check above rejects any later call.
    this.target = null;

    target.viewpager = null;
  }
}
