/*
 * Binds HandWriteImageSelectView's count text and signature list fields and attaches a debounced
 * click handler on the add layout that calls the target's onClick. unbind clears those fields and
 * the listener, and it may run only once.
 */
package com.obmeren.base.view.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;

public class HandWriteImageSelectView_ViewBinding implements Unbinder {
  private HandWriteImageSelectView target;

  private View addView;

  @UiThread
  public HandWriteImageSelectView_ViewBinding(HandWriteImageSelectView target) {
    this(target, target);
  }

  /**
   * All lookups search under source. The one-argument form uses the target, so its own inflated
   * children are found.
   */
  @UiThread
  public HandWriteImageSelectView_ViewBinding(HandWriteImageSelectView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the type differs, so a layout mismatch
    // surfaces during binding.
    target.tvCountTips = Utils.findRequiredViewAsType(source, R.id.tv_handwriteimageselect_counttips, "field 'tvCountTips'", TextView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_handwriteimageselect_List, "field 'rvSign'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_handwriteimageselect_add, "method 'onClick'");
    addView = view;
    // The debouncing listener lets only one click through until that click has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call sees a null target and throws IllegalStateException. That is why the view tracks
   * its Unbinder and calls unbind only when it is non-null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HandWriteImageSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountTips = null;
    target.rvSign = null;

    // The listener is detached before the reference is dropped, so taps after unbind reach
    // nothing.
    addView.setOnClickListener(null);
    addView = null;
  }
}
