/*
 * Connects SearchActivity's annotated fields and btnClick to the views of its layout. The
 * constructor looks up each view by id, stores it in the matching field, and routes the four
 * clickable views to btnClick. It keeps those four views so that unbind can later detach their
 * listeners and clear every field, after which the binding cannot be used again.
 */
package com.obmeren.base.ui.mvpPage.searchPage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.obmeren.base.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View viewSearchClear;

  private View viewSearchQuit;

  private View viewHistoryClear;

  private View viewTagManager;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout, and the typed variants also check the view's class.
    target.searchTextEt = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'searchTextEt'", EditText.class);
    target.layoutSearchGuide = Utils.findRequiredView(source, R.id.ll_search_guide, "field 'layoutSearchGuide'");
    target.layoutTagTitle = Utils.findRequiredView(source, R.id.layout_search_tagtitle, "field 'layoutTagTitle'");
    target.tagsFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_tags, "field 'tagsFlexboxLayout'", FlexboxLayout.class);
    target.tvEmptyTag = Utils.findRequiredViewAsType(source, R.id.tv_search_emptytag, "field 'tvEmptyTag'", TextView.class);
    target.layoutHistoryTitle = Utils.findRequiredView(source, R.id.layout_search_historytitle, "field 'layoutHistoryTitle'");
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_history, "field 'historyLayout'", FlexboxLayout.class);
    target.layoutSearchResult = Utils.findRequiredView(source, R.id.ll_search_result, "field 'layoutSearchResult'");
    target.rvResultList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvResultList'", RecyclerView.class);
    target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_search_emptylist, "field 'tvEmptyList'", TextView.class);
    target.tvEmptyLayout = Utils.findRequiredViewAsType(source, R.id.tv_search_empty_layout, "field 'tvEmptyLayout'", LinearLayout.class);
    // The clear icon is both a bound field and a click source, so one lookup serves both and the
    // cast checks it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'clearIV' and method 'btnClick'");
    target.clearIV = Utils.castView(view, R.id.iv_search_clear, "field 'clearIV'", ImageView.class);
    viewSearchClear = view;
    // A debouncing listener drops rapid repeat clicks before forwarding to btnClick, so a double
    // tap does not, for example, open the history dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    // The quit, history-clear and tag-manager views are only click sources, with no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_search_quit, "method 'btnClick'");
    viewSearchQuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_search_historyclear, "method 'btnClick'");
    viewHistoryClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_tagmanager, "method 'btnClick'");
    viewTagManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTextEt = null;
    target.layoutSearchGuide = null;
    target.layoutTagTitle = null;
    target.tagsFlexboxLayout = null;
    target.tvEmptyTag = null;
    target.layoutHistoryTitle = null;
    target.historyLayout = null;
    target.layoutSearchResult = null;
    target.rvResultList = null;
    target.tvEmptyList = null;
    target.tvEmptyLayout = null;
    target.clearIV = null;

    // Listeners are detached so the kept views no longer call back into the activity.
    viewSearchClear.setOnClickListener(null);
    viewSearchClear = null;
    viewSearchQuit.setOnClickListener(null);
    viewSearchQuit = null;
    viewHistoryClear.setOnClickListener(null);
    viewHistoryClear = null;
    viewTagManager.setOnClickListener(null);
    viewTagManager = null;
  }
}
