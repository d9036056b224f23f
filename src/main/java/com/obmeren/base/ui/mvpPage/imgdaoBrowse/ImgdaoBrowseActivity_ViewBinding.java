/*
 * Butter Knife binding for the browse activity. The constructors look up the recycler view, status
 * view and title view by id and assign them to the activity's fields, and unbind clears them.
 */
package com.obmeren.base.ui.mvpPage.imgdaoBrowse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.TopTitleView;

public class ImgdaoBrowseActivity_ViewBinding implements Unbinder
{
  private ImgdaoBrowseActivity target;

  public ImgdaoBrowseActivity_ViewBinding(ImgdaoBrowseActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImgdaoBrowseActivity_ViewBinding(ImgdaoBrowseActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.statusView, "field 'mStatusView'");
    target.mTtvView = Utils.findRequiredViewAsType(source, R.id.ttv_imgdaobrowse_top, "field 'mTtvView'", TopTitleView.class);
  }

  @Override
  public void unbind() {
    ImgdaoBrowseActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStatusView = null;
    target.mTtvView = null;
  }
}
