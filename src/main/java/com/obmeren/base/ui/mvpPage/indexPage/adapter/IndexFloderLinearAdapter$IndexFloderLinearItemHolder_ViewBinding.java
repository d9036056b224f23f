/*
 * Fills the seven view fields of an IndexFloderLinearAdapter folder row holder from its inflated
 * row view, and clears them again on unbind. ButterKnife.bind in the holder's constructor creates
 * this class by looking it up from the holder's class name, so the class name and field names here
 * must match the holder exactly.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.CircleNumTextView;

public class IndexFloderLinearAdapter$IndexFloderLinearItemHolder_ViewBinding implements Unbinder {
  private IndexFloderLinearAdapter.IndexFloderLinearItemHolder target;

  /**
   * Each lookup uses findRequiredView or findRequiredViewAsType, which throw with the quoted field
   * description if the id is absent from the row layout or the view has the wrong type.
   */
  public IndexFloderLinearAdapter$IndexFloderLinearItemHolder_ViewBinding(
      IndexFloderLinearAdapter.IndexFloderLinearItemHolder target, View source) {
    this.target = target;

    target.floder_rootLayout = Utils.findRequiredView(source, R.id.floder_rootLayout, "field 'floder_rootLayout'");
    target.floder_infoLayout = Utils.findRequiredView(source, R.id.floder_infoLayout, "field 'floder_infoLayout'");
    target.floder_posterIv = Utils.findRequiredViewAsType(source, R.id.floder_posterIv, "field 'floder_posterIv'", ImageView.class);
    target.floder_titleTv = Utils.findRequiredViewAsType(source, R.id.floder_titleTv, "field 'floder_titleTv'", TextView.class);
    target.floder_childNumCntv = Utils.findRequiredViewAsType(source, R.id.floder_childNumCntv, "field 'floder_childNumCntv'", CircleNumTextView.class);
    target.floder_editLayout = Utils.findRequiredView(source, R.id.floder_editLayout, "field 'floder_editLayout'");
    target.floder_editIconIv = Utils.findRequiredViewAsType(source, R.id.floder_editIconIv, "field 'floder_editIconIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    IndexFloderLinearAdapter.IndexFloderLinearItemHolder target = this.target;
    // Target is read and cleared before the fields are nulled, so a second unbind finds it null
    // and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floder_rootLayout = null;
    target.floder_infoLayout = null;
    target.floder_posterIv = null;
    target.floder_titleTv = null;
    target.floder_childNumCntv = null;
    target.floder_editLayout = null;
    target.floder_editIconIv = null;
  }
}
