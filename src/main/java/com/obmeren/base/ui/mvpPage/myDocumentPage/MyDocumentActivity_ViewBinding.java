/*
 * Butter Knife view binding for the document list page: the constructor finds the toolbar and the
 * recycler view under a source view, which defaults to the window's decor view, and assigns them
 * to the activity's fields. unbind clears both fields and the stored target, so it can succeed
 * only once.
 */
package com.obmeren.base.ui.mvpPage.myDocumentPage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class MyDocumentActivity_ViewBinding implements Unbinder {
  private MyDocumentActivity target;

  @UiThread
  public MyDocumentActivity_ViewBinding(MyDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDocumentActivity_ViewBinding(MyDocumentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDocumentActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvList = null;
  }
}
