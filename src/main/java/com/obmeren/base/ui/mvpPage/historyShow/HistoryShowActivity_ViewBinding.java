/*
 * Connects HistoryShowActivity's annotated fields and its onClick handler to views looked up by id
 * under a root view, and undoes this in unbind. Every lookup is required, so a missing id or wrong
 * view type fails during construction with the quoted field name in the message. Delete, share,
 * save-to-local and edit all forward to the same target.onClick through debouncing listeners that
 * drop rapid repeat clicks. The edit button gets a listener but no field.
 */
package com.obmeren.base.ui.mvpPage.historyShow;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.photoview.PhotoView;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class HistoryShowActivity_ViewBinding implements Unbinder {
  private HistoryShowActivity target;

  private View viewDel;

  private View viewEdit;

  private View viewShare;

  private View viewSaveToLocal;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  @UiThread
  public HistoryShowActivity_ViewBinding(HistoryShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryShowActivity_ViewBinding(final HistoryShowActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonToolBar.class);
    target.pvShow = Utils.findRequiredViewAsType(source, R.id.pv_historyshow, "field 'pvShow'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.otv_historyshow_del, "field 'otvDel' and method 'onClick'");
    target.otvDel = Utils.castView(view, R.id.otv_historyshow_del, "field 'otvDel'", OperateItemView.class);
    // Each clickable view is kept here so unbind can remove its listener after the activity's
    // fields are cleared.
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_historyshow_share, "field 'otvShare' and method 'onClick'");
    target.otvShare = Utils.castView(view, R.id.otv_historyshow_share, "field 'otvShare'", OperateItemView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_historyshow_saveToLocal, "field 'otvSaveToLocal' and method 'onClick'");
    target.otvSaveToLocal = Utils.castView(view, R.id.otv_historyshow_saveToLocal, "field 'otvSaveToLocal'", OperateItemView.class);
    viewSaveToLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.frameComtainer = Utils.findRequiredViewAsType(source, R.id.frameComtainer, "field 'frameComtainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.otv_historyshow_edit, "method 'onClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Works only once: a second call finds target already null and throws. It nulls the injected
   * fields, then clears the four listeners so the views stop calling into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoryShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pvShow = null;
    target.otvDel = null;
    target.otvShare = null;
    target.otvSaveToLocal = null;
    target.frameComtainer = null;

    viewDel.setOnClickListener(null);
    viewDel = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSaveToLocal.setOnClickListener(null);
    viewSaveToLocal = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
