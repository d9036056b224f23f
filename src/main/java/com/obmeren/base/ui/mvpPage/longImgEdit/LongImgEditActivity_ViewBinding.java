/*
 * Connects LongImgEditActivity's fields and clicks to its layout using ButterKnife helpers. The
 * constructor finds the toolbar, image view and watermark button by id and assigns them to the
 * activity. It then attaches a debouncing listener to six action buttons; each listener calls the
 * activity's onClick with the tapped view. unbind reverses this by clearing the fields and
 * detaching the listeners, and it can run only once.
 */
package com.obmeren.base.ui.mvpPage.longImgEdit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.photoview.PhotoView;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class LongImgEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mean the bindings are already
   * cleared.
   */
  private LongImgEditActivity target;

  /**
   * These view references are kept only so unbind can remove their listeners.
   */
  private View viewWatermark;

  private View viewEdit;

  private View viewShare;

  private View viewOcr;

  private View viewPrinter;

  private View viewSaveToAblum;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public LongImgEditActivity_ViewBinding(LongImgEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LongImgEditActivity_ViewBinding(final LongImgEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw when the id is absent; the message names the field or method that
    // needed it.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CommonToolBar.class);
    target.mPvImg = Utils.findRequiredViewAsType(source, R.id.pv_longimgedit_img, "field 'mPvImg'", PhotoView.class);
    // The watermark button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.oiv_longimgedit_watermark, "field 'oivWatermark' and method 'onClick'");
    target.oivWatermark = Utils.castView(view, R.id.oiv_longimgedit_watermark, "field 'oivWatermark'", OperateItemView.class);
    viewWatermark = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a double tap cannot trigger an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_longimgedit_printer, "method 'onClick'");
    viewPrinter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_longimgedit_edit, "method 'onClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_longimgedit_ocr, "method 'onClick'");
    viewOcr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_longimgedit_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_longimgedit_saveToAblum, "method 'onClick'");
    viewSaveToAblum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LongImgEditActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mPvImg = null;
    target.oivWatermark = null;

    // Detaching the listeners stops the views from keeping references to the activity.
    viewWatermark.setOnClickListener(null);
    viewWatermark = null;
    viewPrinter.setOnClickListener(null);
    viewPrinter = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewOcr.setOnClickListener(null);
    viewOcr = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSaveToAblum.setOnClickListener(null);
    viewSaveToAblum = null;
  }
}
