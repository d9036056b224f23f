/*
 * Wires the views of one material row into MaterialAdapter.Holder and routes taps on the row and
 * on its select area to the holder's onClick. unbind undoes both. The constructor looks up each id
 * under the given source view and fails at once if one is missing. It keeps the two clickable
 * views so that unbind can detach their listeners. unbind may be called only once per binding.
 */
package com.obmeren.base.ui.mvpPage.sucaiPage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.CircleNumTextView;

public class MaterialAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as released.
   */
  private MaterialAdapter.Holder target;

  private View viewRootMaterialLayout;

  private View viewMaterialSelect;

  @UiThread
  public MaterialAdapter$Holder_ViewBinding(final MaterialAdapter.Holder target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when this id is not found under source.
    view = Utils.findRequiredView(source, R.id.root_material_layout, "field 'rootView' and method 'onClick'");
    target.rootView = view;
    viewRootMaterialLayout = view;
    // The debouncing listener drops taps that arrive in quick succession, so a burst of taps opens
    // one preview or toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cvLayout = Utils.findRequiredView(source, R.id.cv_material_layout, "field 'cvLayout'");
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_material_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_material_title, "field 'tvTitle'", TextView.class);
    target.cntvSelect = Utils.findRequiredViewAsType(source, R.id.cntv_material_select, "field 'cntvSelect'", CircleNumTextView.class);
    // The select area gets only a click listener; no holder field keeps it.
    view = Utils.findRequiredView(source, R.id.fl_material_select, "method 'onClick'");
    viewMaterialSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialAdapter.Holder target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.cvLayout = null;
    target.ivImg = null;
    target.tvTitle = null;
    target.cntvSelect = null;

    // Removing the listeners stops these views from holding the holder through the anonymous
    // classes.
    viewRootMaterialLayout.setOnClickListener(null);
    viewRootMaterialLayout = null;
    viewMaterialSelect.setOnClickListener(null);
    viewMaterialSelect = null;
  }
}
