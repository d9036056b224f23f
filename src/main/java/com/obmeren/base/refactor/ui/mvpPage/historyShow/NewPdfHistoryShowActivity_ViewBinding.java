/*
 * Binds the views of a PDF history screen to fields of the activity and routes the clicks of its
 * four buttons to the activity's single onClick handler. Both constructors look views up by id
 * under a root view: either the one given or the window's decor view. unbind reverses the binding
 * by nulling the activity fields and detaching every listener. It must be called at most once per
 * binding; a second call throws.
 */
package com.obmeren.base.refactor.ui.mvpPage.historyShow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.photoview.PhotoView;

public class NewPdfHistoryShowActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private NewPdfHistoryShowActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View delOperateView;

  private View shareOperateView;

  private View saveToLocalOperateView;

  /**
   * Kept for unbind alone: no activity field is bound to the edit view.
   */
  private View editView;

  /**
   * The decor view is the search root, so every id below must exist somewhere in the activity's
   * window.
   */
  public NewPdfHistoryShowActivity_ViewBinding(NewPdfHistoryShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPdfHistoryShowActivity_ViewBinding(final NewPdfHistoryShowActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or its view has another type, so a layout
    // mismatch fails here rather than leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.pdf_back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.pdf_title_tv, "field 'titleTv'", TextView.class);
    target.removeWaterTv = Utils.findRequiredViewAsType(source, R.id.pdf_remove_water, "field 'removeWaterTv'", TextView.class);
    target.pvShow = Utils.findRequiredViewAsType(source, R.id.pv_historyshow, "field 'pvShow'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.otv_historyshow_del, "field 'otvDel' and method 'onClick'");
    target.otvDel = Utils.castView(view, R.id.otv_historyshow_del, "field 'otvDel'", OperateItemView.class);
    delOperateView = view;
    // The debouncing listener drops rapid repeat clicks. All four buttons call the same
    // target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_historyshow_share, "field 'otvShare' and method 'onClick'");
    target.otvShare = Utils.castView(view, R.id.otv_historyshow_share, "field 'otvShare'", OperateItemView.class);
    shareOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_historyshow_saveToLocal, "field 'otvSaveToLocal' and method 'onClick'");
    target.otvSaveToLocal = Utils.castView(view, R.id.otv_historyshow_saveToLocal, "field 'otvSaveToLocal'", OperateItemView.class);
    saveToLocalOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameComtainer = Utils.findRequiredViewAsType(source, R.id.frameComtainer, "field 'frameComtainer'", FrameLayout.class);
    // The edit button is wanted only for its click, which is why the message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.otv_historyshow_edit, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPdfHistoryShowActivity target = this.target;
    // Fails loudly on a second unbind instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.backIv = null;
    target.titleTv = null;
    target.removeWaterTv = null;
    target.pvShow = null;
    target.otvDel = null;
    target.otvShare = null;
    target.otvSaveToLocal = null;
    target.frameComtainer = null;

    // Clearing the listeners breaks the link from each view to the anonymous listener, which holds
    // target.
    delOperateView.setOnClickListener(null);
    delOperateView = null;
    shareOperateView.setOnClickListener(null);
    shareOperateView = null;
    saveToLocalOperateView.setOnClickListener(null);
    saveToLocalOperateView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
