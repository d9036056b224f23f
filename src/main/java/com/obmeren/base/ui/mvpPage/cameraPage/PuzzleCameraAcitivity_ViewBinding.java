/*
 * Butter Knife view binding for PuzzleCameraAcitivity. The base camera views are bound first; then
 * the required MaskView is looked up in the given source view, or in the window decor view when no
 * source is given. unbind clears the field before the base bindings and throws if called a second
 * time.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.view.View;

import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity_ViewBinding;
import com.obmeren.base.ui.view.MaskView;

public class PuzzleCameraAcitivity_ViewBinding extends BaseCameraActivity_ViewBinding {
  private PuzzleCameraAcitivity target;

  public PuzzleCameraAcitivity_ViewBinding(PuzzleCameraAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PuzzleCameraAcitivity_ViewBinding(PuzzleCameraAcitivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMaskView = Utils.findRequiredViewAsType(source, R.id.mv_puzzlecamera_mask, "field 'mMaskView'", MaskView.class);
  }

  @Override
  public void unbind() {
    PuzzleCameraAcitivity target = this.target;
    // A null target means unbind already ran, so a second call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaskView = null;

    super.unbind();
  }
}
