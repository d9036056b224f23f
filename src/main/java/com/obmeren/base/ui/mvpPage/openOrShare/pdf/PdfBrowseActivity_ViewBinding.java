/*
 * Binds PdfBrowseActivity's toolbar, import button and container from a view root, and routes
 * import-button clicks through a DebouncingOnClickListener to the activity's onClick. unbind
 * clears those fields and the click listener; a second unbind throws IllegalStateException.
 */
package com.obmeren.base.ui.mvpPage.openOrShare.pdf;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.OperateItemView;

public class PdfBrowseActivity_ViewBinding implements Unbinder {
  private PdfBrowseActivity target;

  private View otvPdfbrowseImportView;

  public PdfBrowseActivity_ViewBinding(PdfBrowseActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public PdfBrowseActivity_ViewBinding(final PdfBrowseActivity target, View source) {
    this.target = target;

    // findRequiredView and its typed variant throw, naming the field in the message, when the id
    // is missing from the layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.otv_pdfbrowse_import, "field 'mOtvimport' and method 'onClick'");
    target.mOtvimport = Utils.castView(view, R.id.otv_pdfbrowse_import, "field 'mOtvimport'", OperateItemView.class);
    // Kept so unbind can remove the click listener.
    otvPdfbrowseImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameComtainer = Utils.findRequiredViewAsType(source, R.id.frameComtainer, "field 'frameComtainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PdfBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mOtvimport = null;
    target.frameComtainer = null;

    otvPdfbrowseImportView.setOnClickListener(null);
    otvPdfbrowseImportView = null;
  }
}
