/*
 * Hooks the four option views of the add sheet to AddBottomSheetDialog.onClick and unhooks them in
 * unbind. The constructor finds each required view and gives it a debouncing click listener. The
 * binder keeps its own reference to each view so it can clear the listeners later, and it can be
 * unbound only once.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.bottomSheetDialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;

public class AddBottomSheetDialog_ViewBinding implements Unbinder {
  private AddBottomSheetDialog target;

  private View viewCamera;

  private View viewAblum;

  private View viewDocument;

  private View viewCancle;

  public AddBottomSheetDialog_ViewBinding(AddBottomSheetDialog target) {
    // The views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddBottomSheetDialog_ViewBinding(final AddBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the text passed here
    // goes into the error message.
    view = Utils.findRequiredView(source, R.id.tv_bottomsheetadd_camera, "method 'onClick'");
    viewCamera = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // fires onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottomsheetadd_ablum, "method 'onClick'");
    viewAblum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottomsheetadd_document, "method 'onClick'");
    viewDocument = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottomsheetadd_cancle, "method 'onClick'");
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks an unbound binder, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewAblum.setOnClickListener(null);
    viewAblum = null;
    viewDocument.setOnClickListener(null);
    viewDocument = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
  }
}
