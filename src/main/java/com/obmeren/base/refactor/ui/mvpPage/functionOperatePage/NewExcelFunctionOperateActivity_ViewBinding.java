/*
 * Looks up the host activity's views by id, stores them in its fields and routes clicks on the
 * rotate-right, rotate-left, select, finish and back views to the host's onClick(View). The
 * constructor must run once the layout is in the window, because every lookup is required and
 * fails when an id is absent or the view has the wrong type. unbind() undoes this: it nulls the
 * host's view fields, detaches the five listeners and marks the binding as cleared, so a second
 * call throws.
 */
package com.obmeren.base.refactor.ui.mvpPage.functionOperatePage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.cropImageView.CropImageView;

// View binding for NewExcelFunctionOperateActivity: assigns each bound view field and wires click listeners back to the host.
public class NewExcelFunctionOperateActivity_ViewBinding implements Unbinder {
  /**
   * Host whose fields are filled; unbind() sets it to null and uses that null as the
   * already-cleared marker.
   */
  private NewExcelFunctionOperateActivity target;

  /**
   * This field and the next three hold the clicked views only so unbind() can detach their
   * listeners later.
   */
  private View rotateRightView;

  private View rotateLeftView;

  private View selectView;

  private View finishView;

  /**
   * The back view gets a listener but no host field, so this is the only reference unbind() has to
   * clear it.
   */
  private View backView;

  /**
   * Searches from the window's decor view, so any id in the whole window is reachable; calling
   * this before the content view is set makes the required lookups throw.
   */
  public NewExcelFunctionOperateActivity_ViewBinding(NewExcelFunctionOperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewExcelFunctionOperateActivity_ViewBinding(final NewExcelFunctionOperateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing, and the typed form also throws when the view is not of the given class.
    target.civImage = Utils.findRequiredViewAsType(source, R.id.civ_functionoperate_img, "field 'civImage'", CropImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_functionoperate_list, "field 'rvList'", RecyclerView.class);
    target.mallMenu = Utils.findRequiredViewAsType(source, R.id.mall_functionoperate, "field 'mallMenu'", MenuAlphaLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.oiv_functionoperate_rotate_right, "field 'oivRotateRight' and method 'onClick'");
    target.oivRotateRight = Utils.castView(view, R.id.oiv_functionoperate_rotate_right, "field 'oivRotateRight'", OperateItemView.class);
    rotateRightView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicking,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_functionoperate_rotate_left, "field 'oivRotateLeft' and method 'onClick'");
    target.oivRotateLeft = Utils.castView(view, R.id.oiv_functionoperate_rotate_left, "field 'oivRotateLeft'", OperateItemView.class);
    rotateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_functionoperate_select, "field 'oivSelect' and method 'onClick'");
    target.oivSelect = Utils.castView(view, R.id.oiv_functionoperate_select, "field 'oivSelect'", OperateItemView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_functionoperate_finish, "field 'oivFinish' and method 'onClick'");
    target.oivFinish = Utils.castView(view, R.id.oiv_functionoperate_finish, "field 'oivFinish'", OperateItemView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiv_functionoperate_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewExcelFunctionOperateActivity target = this.target;
    // Because target is cleared just below, any later call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civImage = null;
    target.rvList = null;
    target.mallMenu = null;
    target.oivRotateRight = null;
    target.oivRotateLeft = null;
    target.oivSelect = null;
    target.oivFinish = null;

    // Removing the listeners drops the anonymous listeners' hold on the host, which they captured
    // through the final target parameter.
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;
    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
