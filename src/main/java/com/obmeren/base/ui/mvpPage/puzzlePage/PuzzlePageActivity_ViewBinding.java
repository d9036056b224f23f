/*
 * Connects PuzzlePageActivity to its layout. The constructor looks up each bound view by id and
 * assigns it to the matching activity field. It then wires the five bottom-bar views so their
 * clicks reach the activity's onClick through ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeat clicks. unbind undoes both steps and may run only once.
 */
package com.obmeren.base.ui.mvpPage.puzzlePage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.ObservableScrollView;
import com.obmeren.base.view.toolbar.CommonToolBar;

public class PuzzlePageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private PuzzlePageActivity target;

  /**
   * Each click view is kept so that unbind can detach its listener.
   */
  private View viewAdd;

  private View viewWatermark;

  private View viewEdit;

  private View viewShare;

  private View viewFinish;

  public PuzzlePageActivity_ViewBinding(PuzzlePageActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PuzzlePageActivity_ViewBinding(final PuzzlePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CommonToolBar.class);
    target.osvScrollView = Utils.findRequiredViewAsType(source, R.id.sv_puzzlepage_scrollview, "field 'osvScrollView'", ObservableScrollView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_puzzlepage_container, "field 'llContainer'", LinearLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.layout_puzzlepage_container, "field 'flContainer'", FrameLayout.class);
    target.ivAdjustTag = Utils.findRequiredViewAsType(source, R.id.iv_puzzlepage_adjust_tag, "field 'ivAdjustTag'", ImageView.class);
    target.ivRemoveTag = Utils.findRequiredViewAsType(source, R.id.iv_puzzlepage_remove_tag, "field 'ivRemoveTag'", ImageView.class);
    target.tvNumpage = Utils.findRequiredViewAsType(source, R.id.tv_puzzlepage_numpage, "field 'tvNumpage'", TextView.class);
    // Every click view forwards to the same onClick, which tells the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_add, "method 'onClick'");
    viewAdd = view;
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
    PuzzlePageActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.osvScrollView = null;
    target.llContainer = null;
    target.flContainer = null;
    target.ivAdjustTag = null;
    target.ivRemoveTag = null;
    target.tvNumpage = null;

    // Listeners are detached before the references are cleared, so the views no longer call back
    // into the activity.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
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
