/*
 * Connects the preview activity's layout views and button clicks to its fields and to onClick. The
 * single-argument constructor searches the window's decor view. Each of the three buttons gets a
 * debouncing listener that forwards to target.onClick. unbind clears the fields and detaches those
 * listeners.
 */
package com.obmeren.base.ui.mvpPage.pdfPreview;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class PdfPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PdfPreviewActivity target;

  /**
   * The button views are kept only so unbind can remove their click listeners.
   */
  private View viewBack;

  private View viewShare;

  private View viewSave;

  public PdfPreviewActivity_ViewBinding(PdfPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfPreviewActivity_ViewBinding(final PdfPreviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // expected type, so binding fails at once rather than leaving a null field.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.ctb_pdfpreview_top, "field 'commonToolBar'", CommonToolBar.class);
    target.frameComtainer = Utils.findRequiredViewAsType(source, R.id.frameComtainer, "field 'frameComtainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.oiv_pdfpreview_back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so one tap
    // triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_pdfpreview_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_pdfpreview_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PdfPreviewActivity target = this.target;
    // A second call to unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's bound fields are cleared before the listeners are detached.
    target.commonToolBar = null;
    target.frameComtainer = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
