/*
 * Binds MyFragment.statusView from the source view and throws if that id is missing; unbind clears
 * it again. Because target is cleared first, a second unbind throws IllegalStateException.
 */
package com.obmeren.base.ui.mvpPage.MyFragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
  }
}
