/*
 * Butter Knife view binding for SignCameraActivity: it binds the base camera views, then the
 * required signature RectView from the source or decor view. unbind nulls that field, delegates to
 * the base binding, and throws if it is called twice.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.view.View;

import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity_ViewBinding;
import com.obmeren.base.ui.view.RectView;

public class SignCameraActivity_ViewBinding extends BaseCameraActivity_ViewBinding {
  private SignCameraActivity target;

  public SignCameraActivity_ViewBinding(SignCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignCameraActivity_ViewBinding(SignCameraActivity target, View source) {
    super(target, source);

    this.target = target;

    target.signRectView = Utils.findRequiredViewAsType(source, R.id.rv_signcamera_sign, "field 'signRectView'", RectView.class);
  }

  @Override
  public void unbind() {
    SignCameraActivity target = this.target;
    // A cleared target means the bindings were already released, so unbinding again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signRectView = null;

    super.unbind();
  }
}
