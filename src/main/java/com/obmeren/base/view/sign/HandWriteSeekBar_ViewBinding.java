/*
 * Binds HandWriteSeekBar's SeekBar field and attaches debounced click handlers to the decrease and
 * increase image views, both calling the target's onClick. The target tells them apart by view id.
 * unbind undoes the field and both listeners and can succeed only once.
 */
package com.obmeren.base.view.sign;

import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;

public class HandWriteSeekBar_ViewBinding implements Unbinder {
  private HandWriteSeekBar target;

  private View decreaseView;
  private View increaseView;

  @UiThread
  public HandWriteSeekBar_ViewBinding(HandWriteSeekBar target) {
    this(target, target);
  }

  /**
   * Lookups search under source, which is the target itself when the one-argument constructor is
   * used.
   */
  @UiThread
  public HandWriteSeekBar_ViewBinding(HandWriteSeekBar target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or the view is not a SeekBar.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.sb_handwriteseekbar, "field 'seekbar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_handwriteseekbar_xi, "method 'onClick'");
    decreaseView = view;
    // With debouncing, a burst of taps moves the bar by one step per dispatched click instead of
    // one per touch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_handwriteseekbar_cu, "method 'onClick'");
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The null check on target turns a repeated unbind into an IllegalStateException, not a silent
   * double clear.
   */
  @Override
  @CallSuper
  public void unbind() {
    HandWriteSeekBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbar = null;

    // Both step buttons lose their listeners, so no click can call onClick after seekbar has been
    // nulled.
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;
  }
}
