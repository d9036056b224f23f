/*
 * Connects an IndexWebPageFragment to its inflated layout and later disconnects it. The
 * constructor finds each required view by id in source and stores it in a fragment field. It also
 * sends clicks on the shop icon and on the error-retry text to the fragment's single onClick.
 * unbind clears those fields and listeners, and it may run only once per binding.
 */
package com.obmeren.base.ui.mvpPage.indexWebPage;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.UsespareProgressView;

public class IndexWebPageFragment_ViewBinding implements Unbinder {
  private IndexWebPageFragment target;

  /**
   * Kept so unbind can remove the listener that the constructor sets on this view.
   */
  private View viewShop;

  private View viewErrRetry;

  public IndexWebPageFragment_ViewBinding(final IndexWebPageFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has another type, the lookup fails; the quoted text names
    // the field in that error.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refreshView, "field 'mSrlRefresh'", SwipeRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webwv_webact, "field 'mWebView'", WebView.class);
    target.mUpvProgress = Utils.findRequiredViewAsType(source, R.id.upv_webact, "field 'mUpvProgress'", UsespareProgressView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_webact, "field 'tvTitle'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.errView = Utils.findRequiredView(source, R.id.ll_errView, "field 'errView'");
    view = Utils.findRequiredView(source, R.id.iv_indexweb_shop, "method 'onClick'");
    viewShop = view;
    // A debouncing listener ignores a click that comes right after one it has just passed on, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_err_retry, "method 'onClick'");
    viewErrRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IndexWebPageFragment target = this.target;
    // A second call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlRefresh = null;
    target.mWebView = null;
    target.mUpvProgress = null;
    target.tvTitle = null;
    target.statusView = null;
    target.errView = null;

    // Removing the listeners lets the views stop referring back to the fragment through these
    // anonymous classes.
    viewShop.setOnClickListener(null);
    viewShop = null;
    viewErrRetry.setOnClickListener(null);
    viewErrRetry = null;
  }
}
