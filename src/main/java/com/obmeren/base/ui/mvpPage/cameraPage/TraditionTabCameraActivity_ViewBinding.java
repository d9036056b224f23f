/*
 * ButterKnife view binding for the camera screen: after the base class binds its own views, it
 * looks up the four views by id in the source view and assigns them to the activity's fields.
 * unbind clears them again and may run only once.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity_ViewBinding;
import com.obmeren.base.ui.view.CardTypeSelect2View;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.RectView;

public class TraditionTabCameraActivity_ViewBinding extends BaseCameraActivity_ViewBinding {
  private TraditionTabCameraActivity target;

  public TraditionTabCameraActivity_ViewBinding(TraditionTabCameraActivity target) {
    // By default the window's decor view is used as the source, so the lookups cover the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TraditionTabCameraActivity_ViewBinding(TraditionTabCameraActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.operateView = Utils.findRequiredViewAsType(source, R.id.publicCameraOperateView, "field 'operateView'", MenuAlphaLinearLayout.class);
    target.rvRect = Utils.findRequiredViewAsType(source, R.id.rv_traditiontabcamera, "field 'rvRect'", RectView.class);
    target.ctsvShowView = Utils.findRequiredViewAsType(source, R.id.ctsv_traditiontabcamera, "field 'ctsvShowView'", CardTypeSelect2View.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_traditiontabcamera_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TraditionTabCameraActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operateView = null;
    target.rvRect = null;
    target.ctsvShowView = null;
    target.tvTitle = null;

    super.unbind();
  }
}
