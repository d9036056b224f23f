/*
 * Assigns the activity's five view fields from its layout and routes clicks on the watermark, edit
 * and save views to the activity's onClick. The one-argument constructor binds against the
 * window's decor view. Debouncing listeners keep a quick second tap from running onClick twice.
 * The three clickable views are also kept in this binding's own fields, so unbind can detach their
 * listeners after it has nulled the activity's fields. unbind may run only once; a second call
 * throws.
 */
package com.obmeren.base.ui.mvpPage.functionJigsawCard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.GKImageView;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class FunctionJigsawCardActivity_ViewBinding implements Unbinder {
  private FunctionJigsawCardActivity target;

  private View watermarkView;

  private View editView;

  private View okView;

  @UiThread
  public FunctionJigsawCardActivity_ViewBinding(FunctionJigsawCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionJigsawCardActivity_ViewBinding(final FunctionJigsawCardActivity target, View source) {
    this.target = target;

    View view;
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_functionjigsaw_container, "field 'llContainer'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonToolBar.class);
    // The error text names both the field and the method, because a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.oiv_functionjigsaw_watermark, "field 'mOtvWatermark' and method 'onClick'");
    target.mOtvWatermark = Utils.castView(view, R.id.oiv_functionjigsaw_watermark, "field 'mOtvWatermark'", OperateItemView.class);
    watermarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_functionjigsaw_edit, "field 'mOtvEdit' and method 'onClick'");
    target.mOtvEdit = Utils.castView(view, R.id.oiv_functionjigsaw_edit, "field 'mOtvEdit'", OperateItemView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSaveVipTipGV = Utils.findRequiredViewAsType(source, R.id.oiv_ok_vip_gv, "field 'mSaveVipTipGV'", GKImageView.class);
    // The save view has no field in the activity; okView is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.oiv_functionjigsaw_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionJigsawCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.toolbar = null;
    target.mOtvWatermark = null;
    target.mOtvEdit = null;
    target.mSaveVipTipGV = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    watermarkView.setOnClickListener(null);
    watermarkView = null;
    editView.setOnClickListener(null);
    editView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
