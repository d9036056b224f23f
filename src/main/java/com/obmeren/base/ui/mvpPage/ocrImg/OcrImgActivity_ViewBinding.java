/*
 * Binds the activity's views and click handlers from a root view in the ButterKnife manner.
 * Required views are looked up and cast into the activity's fields, and the title, copy and
 * translate views get debouncing listeners that forward to the activity's onClick. unbind clears
 * both the fields and the listeners, and it may run only once.
 */
package com.obmeren.base.ui.mvpPage.ocrImg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.view.photoview.PhotoView;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class OcrImgActivity_ViewBinding implements Unbinder {
  private OcrImgActivity target;

  private View viewTitle;
  private View viewCopy;
  private View viewTranslate;

  public OcrImgActivity_ViewBinding(OcrImgActivity target) {
    // The one-argument form binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OcrImgActivity_ViewBinding(final OcrImgActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CommonToolBar.class);
    target.pvView = Utils.findRequiredViewAsType(source, R.id.pv_ocrimg_preview, "field 'pvView'", PhotoView.class);
    // The title view is both a field and a click source, so it is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_ocrimg_name, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_ocrimg_name, "field 'tvTitle'", TextView.class);
    viewTitle = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so rapid repeat taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGKtranslateVipTip = Utils.findRequiredViewAsType(source, R.id.tv_ocrimg_translate_vip_tip, "field 'mGKtranslateVipTip'", GKImageView.class);
    // Copy and translate are click-only; their views are kept in fields only so that unbind can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.tv_ocrimg_copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ocrimg_translate, "method 'onClick'");
    viewTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OcrImgActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.pvView = null;
    target.tvTitle = null;
    target.mGKtranslateVipTip = null;

    // Listeners are cleared so the views stop referring back to the activity.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewTranslate.setOnClickListener(null);
    viewTranslate = null;
  }
}
