/*
 * Connects a FloderViewHolder to the views of its row layout, looking each one up by id; a missing
 * view fails with the quoted field description. The info and edit layouts get debounced click
 * listeners that forward the clicked view to the holder's onClick. Those two views are also kept
 * in their own fields, so unbind can detach the listeners after the holder's references are
 * cleared. unbind nulls every bound field and may run only once.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.CircleNumTextView;

public class FloderViewHolder_ViewBinding implements Unbinder {
  private FloderViewHolder target;

  /**
   * Kept apart from the holder's field so unbind can still reach this view and remove its
   * listener.
   */
  private View viewInfoLayout;

  private View viewEditLayout;

  public FloderViewHolder_ViewBinding(final FloderViewHolder target, View source) {
    this.target = target;

    View view;
    target.floder_rootLayout = Utils.findRequiredView(source, R.id.floder_rootLayout, "field 'floder_rootLayout'");
    view = Utils.findRequiredView(source, R.id.floder_infoLayout, "field 'floder_infoLayout' and method 'onClick'");
    target.floder_infoLayout = view;
    viewInfoLayout = view;
    // The clicked view is passed through unchanged, because onClick tells info and edit apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.floder_posterIv = Utils.findRequiredViewAsType(source, R.id.floder_posterIv, "field 'floder_posterIv'", ImageView.class);
    target.floder_titleTv = Utils.findRequiredViewAsType(source, R.id.floder_titleTv, "field 'floder_titleTv'", TextView.class);
    target.floder_childNumCntv = Utils.findRequiredViewAsType(source, R.id.floder_childNumCntv, "field 'floder_childNumCntv'", CircleNumTextView.class);
    view = Utils.findRequiredView(source, R.id.floder_editLayout, "field 'floder_editLayout' and method 'onClick'");
    target.floder_editLayout = view;
    viewEditLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.floder_editIconIv = Utils.findRequiredViewAsType(source, R.id.floder_editIconIv, "field 'floder_editIconIv'", ImageView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    FloderViewHolder target = this.target;
    // A null target means unbind has already run; a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floder_rootLayout = null;
    target.floder_infoLayout = null;
    target.floder_posterIv = null;
    target.floder_titleTv = null;
    target.floder_childNumCntv = null;
    target.floder_editLayout = null;
    target.floder_editIconIv = null;
    target.bottomLine = null;

    // Detaching the listeners stops later taps from reaching a holder whose view fields are now
    // null.
    viewInfoLayout.setOnClickListener(null);
    viewInfoLayout = null;
    viewEditLayout.setOnClickListener(null);
    viewEditLayout = null;
  }
}
