/*
 * A ButterKnife-style binder that fills HandWriteColorSelectView's palette field and attaches
 * debounced click handlers for the undo and mosaic views, which forward to the target's onClick.
 * unbind reverses all of this exactly once. The views are kept in fields so their listeners can be
 * removed later.
 */
package com.obmeren.base.view.sign;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;

import me.alnerix.imaging.view.IMGColorGroup;

public class HandWriteColorSelectView_ViewBinding implements Unbinder {
  private HandWriteColorSelectView target;

  private View undoView;
  private View mosaicView;

  @UiThread
  public HandWriteColorSelectView_ViewBinding(HandWriteColorSelectView target) {
    this(target, target);
  }

  /**
   * source is the root that is searched for ids. The one-argument constructor passes the target
   * itself, which is how the view binds its own inflated children.
   */
  @UiThread
  public HandWriteColorSelectView_ViewBinding(HandWriteColorSelectView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // changed layout fails at bind time and not at first use.
    target.mColorGroup = Utils.findRequiredViewAsType(source, R.id.cg_colors, "field 'mColorGroup'", IMGColorGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_undo, "method 'onClick'");
    undoView = view;
    // DebouncingOnClickListener drops further clicks until the pending one has been dispatched, so
    // a rapid double tap yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mosaic, "method 'onClick'");
    mosaicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first means a second call finds null and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HandWriteColorSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorGroup = null;

    // Removing the listeners stops clicks from reaching a view whose fields are now null.
    undoView.setOnClickListener(null);
    undoView = null;
    mosaicView.setOnClickListener(null);
    mosaicView = null;
  }
}
