/*
 * Connects FunctionOperateActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id, stores it in the activity's field, and gives each button a
 * listener that forwards to the activity's onClick. unbind reverses this by clearing the fields
 * and removing the listeners, and it can run only once.
 */
package com.obmeren.base.ui.mvpPage.functionOperatePage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.cropImageView.CropImageView;

public class FunctionOperateActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is null after unbind.
   */
  private FunctionOperateActivity target;

  /**
   * Kept so unbind can remove the click listeners. viewBack has no matching activity field, so
   * this is the only reference to it.
   */
  private View viewRotateRight;
  private View viewRotateLeft;
  private View viewSelect;
  private View viewFinish;
  private View viewBack;

  public FunctionOperateActivity_ViewBinding(FunctionOperateActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FunctionOperateActivity_ViewBinding(final FunctionOperateActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when an id is missing or the view has another type, so a
    // layout change fails here rather than later through a null field.
    target.civImage = Utils.findRequiredViewAsType(source, R.id.civ_functionoperate_img, "field 'civImage'", CropImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_functionoperate_list, "field 'rvList'", RecyclerView.class);
    target.mallMenu = Utils.findRequiredViewAsType(source, R.id.mall_functionoperate, "field 'mallMenu'", MenuAlphaLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.oiv_functionoperate_rotate_right, "field 'oivRotateRight' and method 'onClick'");
    target.oivRotateRight = Utils.castView(view, R.id.oiv_functionoperate_rotate_right, "field 'oivRotateRight'", OperateItemView.class);
    viewRotateRight = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, then forwards the click to the shared onClick, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_functionoperate_rotate_left, "field 'oivRotateLeft' and method 'onClick'");
    target.oivRotateLeft = Utils.castView(view, R.id.oiv_functionoperate_rotate_left, "field 'oivRotateLeft'", OperateItemView.class);
    viewRotateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_functionoperate_select, "field 'oivSelect' and method 'onClick'");
    target.oivSelect = Utils.castView(view, R.id.oiv_functionoperate_select, "field 'oivSelect'", OperateItemView.class);
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_functionoperate_finish, "field 'oivFinish' and method 'onClick'");
    target.oivFinish = Utils.castView(view, R.id.oiv_functionoperate_finish, "field 'oivFinish'", OperateItemView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button only needs the click handler, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.oiv_functionoperate_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FunctionOperateActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civImage = null;
    target.rvList = null;
    target.mallMenu = null;
    target.oivRotateRight = null;
    target.oivRotateLeft = null;
    target.oivSelect = null;
    target.oivFinish = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // forwarding callbacks, which capture it.
    viewRotateRight.setOnClickListener(null);
    viewRotateRight = null;
    viewRotateLeft.setOnClickListener(null);
    viewRotateLeft = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
