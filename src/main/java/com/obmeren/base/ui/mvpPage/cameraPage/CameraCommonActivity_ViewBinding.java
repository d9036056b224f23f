/*
 * ButterKnife binding for CameraCommonActivity that extends the base camera binding. The
 * constructor first lets the superclass bind its own fields, then looks up five camera-page views
 * by id and stores each in its field as its required type. unbind clears this class's five fields
 * first and then hands off to super.unbind, so the base bindings are released last. A second
 * unbind throws because the stored target is cleared on the first call.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity_ViewBinding;
import com.obmeren.base.ui.view.CardTypeSelect2View;
import com.obmeren.base.ui.view.MaskView;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.RectView;
import com.obmeren.base.ui.view.ScrollItemSelector;

public class CameraCommonActivity_ViewBinding extends BaseCameraActivity_ViewBinding {
  private CameraCommonActivity target;

  @UiThread
  public CameraCommonActivity_ViewBinding(CameraCommonActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraCommonActivity_ViewBinding(CameraCommonActivity target, View source) {
    // The superclass binds first, so a missing base view fails before these lookups run.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type.
    target.operateView = Utils.findRequiredViewAsType(source, R.id.publicCameraOperateView, "field 'operateView'", MenuAlphaLinearLayout.class);
    target.rvRect = Utils.findRequiredViewAsType(source, R.id.rv_cameracommon, "field 'rvRect'", RectView.class);
    target.mvPuzzle = Utils.findRequiredViewAsType(source, R.id.mv_cameracommon_mask, "field 'mvPuzzle'", MaskView.class);
    target.ctsvShowView = Utils.findRequiredViewAsType(source, R.id.ctsv_cameracommon, "field 'ctsvShowView'", CardTypeSelect2View.class);
    target.sisScrollTab = Utils.findRequiredViewAsType(source, R.id.sls_cameracommon_tab, "field 'sisScrollTab'", ScrollItemSelector.class);
  }

  @Override
  public void unbind() {
    CameraCommonActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.operateView = null;
    target.rvRect = null;
    target.mvPuzzle = null;
    target.ctsvShowView = null;
    target.sisScrollTab = null;

    // Clearing ends with the superclass so the base fields are released as well.
    super.unbind();
  }
}
