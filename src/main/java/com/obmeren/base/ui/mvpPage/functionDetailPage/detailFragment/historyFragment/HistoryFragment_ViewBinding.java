/*
 * Assigns HistoryFragment's empty-state view and RecyclerView from the inflated layout, failing
 * with an error naming the field if an id is missing. unbind clears both fields and may run only
 * once; a second call throws.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.historyFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmeren.base.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.tlEmptyLayout = Utils.findRequiredView(source, R.id.rl_history_empty, "field 'tlEmptyLayout'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlEmptyLayout = null;
    target.rvList = null;
  }
}
