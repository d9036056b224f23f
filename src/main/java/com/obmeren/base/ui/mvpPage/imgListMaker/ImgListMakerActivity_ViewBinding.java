/*
 * Binds the views of ImgListMakerActivity's layout into its fields and routes clicks on six
 * buttons to the activity's onClick, then undoes all of it in unbind. The constructor does every
 * lookup in one pass. unbind clears the activity fields and detaches each listener, and it can run
 * only once.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class ImgListMakerActivity_ViewBinding implements Unbinder {
  private ImgListMakerActivity target;

  private View viewAdd;

  private View viewSucai;

  private View viewWatermark;

  private View viewEdit;

  private View viewShare;

  private View viewFinish;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this constructor runs.
   */
  public ImgListMakerActivity_ViewBinding(ImgListMakerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImgListMakerActivity_ViewBinding(final ImgListMakerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout, so a layout change that removes
    // one of these views makes binding fail at construction.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonToolBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_pdfmaker, "field 'rvList'", RecyclerView.class);
    target.mallMenu = Utils.findRequiredViewAsType(source, R.id.mal_pdfmaker, "field 'mallMenu'", MenuAlphaLinearLayout.class);
    // The add button is both stored on the activity and given a click listener; the other five
    // buttons are kept only in this class so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_add, "field 'addView' and method 'onClick'");
    target.addView = Utils.castView(view, R.id.otv_pdfmaker_add, "field 'addView'", OperateItemView.class);
    viewAdd = view;
    // DebouncingOnClickListener drops taps that arrive before an earlier tap has been handled; all
    // six buttons share target.onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_sucai, "method 'onClick'");
    viewSucai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_watermark, "method 'onClick'");
    viewWatermark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_edit, "method 'onClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImgListMakerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.toolbar = null;
    target.rvList = null;
    target.mallMenu = null;
    target.addView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSucai.setOnClickListener(null);
    viewSucai = null;
    viewWatermark.setOnClickListener(null);
    viewWatermark = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
