/*
 * Looks up the views of a SubImgListMakerActivity layout, stores six of them in the activity's
 * fields and sends clicks from seven controls to the activity's single onClick(View) method. The
 * constructor does all lookups at once and throws if a required id is missing or has the wrong
 * type. unbind undoes the field writes and removes the listeners, and may run only once per
 * binding.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.MenuAlphaLinearLayout;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class SubImgListMakerActivity_ViewBinding implements Unbinder {
  private SubImgListMakerActivity target;

  /**
   * Click sources are kept only so unbind can detach their listeners; viewFinish is also stored in
   * target.saveFinishOiv.
   */
  private View viewFinish;

  private View viewAdd;

  private View viewSort;

  private View viewSucai;

  private View viewWatermark;

  private View viewPageSize;

  private View viewShare;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the first required lookup throws.
   */
  public SubImgListMakerActivity_ViewBinding(SubImgListMakerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; the String arguments only describe the field or
   * method in the exception thrown when a view is absent.
   */
  public SubImgListMakerActivity_ViewBinding(final SubImgListMakerActivity target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonToolBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_pdfmaker, "field 'rvList'", RecyclerView.class);
    target.rvPageSizeList = Utils.findRequiredViewAsType(source, R.id.rv_pdfmaker_pagesize, "field 'rvPageSizeList'", RecyclerView.class);
    target.mallMenu = Utils.findRequiredViewAsType(source, R.id.mal_pdfmaker, "field 'mallMenu'", MenuAlphaLinearLayout.class);
    // One lookup serves both the saveFinishOiv field, which is type-checked as OperateItemView,
    // and the click listener.
    viewFinish = Utils.findRequiredView(source, R.id.otv_pdfmaker_finish, "field 'saveFinishOiv' and method 'onClick'");
    target.saveFinishOiv = Utils.castView(viewFinish, R.id.otv_pdfmaker_finish, "field 'saveFinishOiv'", OperateItemView.class);
    // Each control gets a debouncing listener that ignores further clicks until the main thread
    // re-enables it, so a quick double tap reaches target.onClick once; the activity tells
    // controls apart by the View passed in.
    viewFinish.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewAdd = Utils.findRequiredView(source, R.id.otv_pdfmaker_add, "method 'onClick'");
    viewAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewSort = Utils.findRequiredView(source, R.id.otv_pdfmaker_sort, "method 'onClick'");
    viewSort.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewSucai = Utils.findRequiredView(source, R.id.otv_pdfmaker_sucai, "method 'onClick'");
    viewSucai.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewWatermark = Utils.findRequiredView(source, R.id.otv_pdfmaker_watermark, "method 'onClick'");
    viewWatermark.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewPageSize = Utils.findRequiredView(source, R.id.otv_pdfmaker_pagesize, "method 'onClick'");
    viewPageSize.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewShare = Utils.findRequiredView(source, R.id.otv_pdfmaker_share, "method 'onClick'");
    viewShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubImgListMakerActivity target = this.target;
    // target is cleared before anything else, so a second unbind call lands here and throws
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.toolbar = null;
    target.rvList = null;
    target.rvPageSizeList = null;
    target.mallMenu = null;
    target.saveFinishOiv = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold
    // target, so the activity is not kept alive through them.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewSucai.setOnClickListener(null);
    viewSucai = null;
    viewWatermark.setOnClickListener(null);
    viewWatermark = null;
    viewPageSize.setOnClickListener(null);
    viewPageSize = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
