/*
 * Fills the ten view fields of an IndexProjLinearAdapter project row holder from the inflated row,
 * and nulls them on unbind. ButterKnife.bind in the holder's constructor locates this class by the
 * holder's class name, so renaming the holder or any of its fields means this class must change
 * with it.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.CircleNumTextView;

public class IndexProjLinearAdapter$IndexDocumentLinearItemHolder_ViewBinding implements Unbinder {
  private IndexProjLinearAdapter.IndexDocumentLinearItemHolder target;

  /**
   * Plain views are found with findRequiredView and typed ones with findRequiredViewAsType; both
   * throw with the quoted field description when the id is missing from item_index_proj or the
   * view's class does not match.
   */
  public IndexProjLinearAdapter$IndexDocumentLinearItemHolder_ViewBinding(
      IndexProjLinearAdapter.IndexDocumentLinearItemHolder target, View source) {
    this.target = target;

    target.proj_rootLayout = Utils.findRequiredView(source, R.id.proj_rootLayout, "field 'proj_rootLayout'");
    target.proj_posterIv = Utils.findRequiredViewAsType(source, R.id.proj_posterIv, "field 'proj_posterIv'", ImageView.class);
    target.proj_titleTv = Utils.findRequiredViewAsType(source, R.id.proj_titleTv, "field 'proj_titleTv'", TextView.class);
    target.proj_updatadateTv = Utils.findRequiredViewAsType(source, R.id.proj_updatadateTv, "field 'proj_updatadateTv'", TextView.class);
    target.proj_childNumCntv = Utils.findRequiredViewAsType(source, R.id.proj_childNumCntv, "field 'proj_childNumCntv'", CircleNumTextView.class);
    target.proj_tagsTv = Utils.findRequiredViewAsType(source, R.id.proj_tagsTv, "field 'proj_tagsTv'", TextView.class);
    target.proj_searchkeyTv = Utils.findRequiredViewAsType(source, R.id.proj_searchkeyTv, "field 'proj_searchkeyTv'", TextView.class);
    target.proj_selectLayout = Utils.findRequiredView(source, R.id.proj_selectLayout, "field 'proj_selectLayout'");
    target.proj_selectIconIv = Utils.findRequiredViewAsType(source, R.id.proj_selectIconIv, "field 'proj_selectIconIv'", ImageView.class);
    target.proj_selectStateIv = Utils.findRequiredViewAsType(source, R.id.proj_selectStateIv, "field 'proj_selectStateIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Target is taken and cleared first, so calling unbind a second time throws rather than
    // nulling the fields again.
    IndexProjLinearAdapter.IndexDocumentLinearItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proj_rootLayout = null;
    target.proj_posterIv = null;
    target.proj_titleTv = null;
    target.proj_updatadateTv = null;
    target.proj_childNumCntv = null;
    target.proj_tagsTv = null;
    target.proj_searchkeyTv = null;
    target.proj_selectLayout = null;
    target.proj_selectIconIv = null;
    target.proj_selectStateIv = null;
  }
}
