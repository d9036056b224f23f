/*
 * Connects a FloderPageActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and routes seven clickable views to the activity's single
 * btnClick handler through debouncing listeners. The binding keeps its own references to those
 * seven clicked views so unbind can detach their listeners later. Construction must happen after
 * the activity's content view exists, since every lookup is required, and unbind reverses the work
 * and may be called only once.
 */
package com.obmeren.base.ui.mvpPage.floderPage;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.ui.view.emptyView.ListEmptyView;
import com.obmeren.base.view.indexHeaderView.IndexHeaderOperateView;
import com.obmeren.base.view.toolbar.CommonToolBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FloderPageActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the binding as
   * cleared, which unbind checks to reject a second call.
   */
  private FloderPageActivity target;

  /**
   * The listener-holding views are kept here apart from the activity's fields, including the
   * close, copy/move, delete and more buttons that have no activity field at all, so unbind can
   * still remove their click listeners.
   */
  private View takePhotoView;

  private View renameView;

  private View mergeView;

  private View closeSelectView;

  private View moreView;

  private View copyMoveView;

  private View delView;

  public FloderPageActivity_ViewBinding(FloderPageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FloderPageActivity_ViewBinding(final FloderPageActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CommonToolBar.class);
    target.indexHeaderOperateView = Utils.findRequiredViewAsType(source, R.id.indexHeaderOperateView, "field 'indexHeaderOperateView'", IndexHeaderOperateView.class);
    target.srvList = Utils.findRequiredViewAsType(source, R.id.srvList, "field 'srvList'", SwipeRecyclerView.class);
    target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.listEmptyView, "field 'listEmptyView'", ListEmptyView.class);
    // These two are bound as plain View, so no type check is made on them.
    target.operateBottomLayout = Utils.findRequiredView(source, R.id.operateBottomLayout, "field 'operateBottomLayout'");
    target.operateTopLayout = Utils.findRequiredView(source, R.id.operateTopLayout, "field 'operateTopLayout'");
    // This id both fills a field and gets a click handler, so the view is fetched once, cast for
    // the field, and kept as takePhotoView for unbinding.
    view = Utils.findRequiredView(source, R.id.ib_mainact_takephoto, "field 'takePhotoIb' and method 'btnClick'");
    target.takePhotoIb = Utils.castView(view, R.id.ib_mainact_takephoto, "field 'takePhotoIb'", ImageButton.class);
    takePhotoView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to btnClick, which receives the clicked view and has to tell the seven buttons
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    target.operateTopLayoutSelectCountTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_index_selectCountTips, "field 'operateTopLayoutSelectCountTipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_mainact_select_bottomMenu_rename, "field 'projRenameOtv' and method 'btnClick'");
    target.projRenameOtv = Utils.castView(view, R.id.layout_mainact_select_bottomMenu_rename, "field 'projRenameOtv'", OperateItemView.class);
    renameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mainact_select_bottomMenu_merge, "field 'projMergeOtv' and method 'btnClick'");
    target.projMergeOtv = Utils.castView(view, R.id.layout_mainact_select_bottomMenu_merge, "field 'projMergeOtv'", OperateItemView.class);
    mergeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    // From here on the views carry only a click handler and no activity field, so no cast is done.
    view = Utils.findRequiredView(source, R.id.iv_index_closeSelect, "method 'btnClick'");
    closeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mainact_select_bottomMenu_copymove, "method 'btnClick'");
    copyMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mainact_select_bottomMenu_del, "method 'btnClick'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mainact_select_bottomMenu_more, "method 'btnClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the lines below can still clear the
    // activity's fields.
    FloderPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so they are not held after unbinding.
    target.toolBar = null;
    target.indexHeaderOperateView = null;
    target.srvList = null;
    target.listEmptyView = null;
    target.operateBottomLayout = null;
    target.operateTopLayout = null;
    target.takePhotoIb = null;
    target.operateTopLayoutSelectCountTipsTv = null;
    target.projRenameOtv = null;
    target.projMergeOtv = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    renameView.setOnClickListener(null);
    renameView = null;
    mergeView.setOnClickListener(null);
    mergeView = null;
    closeSelectView.setOnClickListener(null);
    closeSelectView = null;
    copyMoveView.setOnClickListener(null);
    copyMoveView = null;
    delView.setOnClickListener(null);
    delView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
