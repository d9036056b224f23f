/*
 * Connects the activity's layout views to its fields and sends clicks on seven views to the
 * activity's single onClick, then undoes all of it in unbind. The one-argument constructor uses
 * the window's decor view as the lookup root. The two-argument constructor finds each view by id
 * and casts it where a field needs a specific type. It also keeps each clickable view in a private
 * field so that unbind can remove its listener later. unbind works only once: it clears target
 * first, so a second call throws.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;

public class PdfNewImgListMakerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private PdfNewImgListMakerActivity target;

  /**
   * Held only so unbind can detach its listener; the same view is also stored in the activity's
   * saveFinishOiv field.
   */
  private View saveFinishView;

  private View addView;

  private View sortView;

  private View sucaiView;

  private View watermarkView;

  private View pageSizeView;

  private View shareView;

  public PdfNewImgListMakerActivity_ViewBinding(PdfNewImgListMakerActivity target) {
    // The lookups need the activity's content view to be set already, because every required
    // lookup below throws when its id is not found.
    this(target, target.getWindow().getDecorView());
  }

  public PdfNewImgListMakerActivity_ViewBinding(final PdfNewImgListMakerActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw an IllegalStateException that quotes this description
    // string if the id is missing, so a layout that drops one of these ids fails at bind time.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.pdf_back_iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.pdf_title_tv, "field 'titleTv'", TextView.class);
    target.removeWaterTv = Utils.findRequiredViewAsType(source, R.id.pdf_remove_water, "field 'removeWaterTv'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_pdfmaker, "field 'rvList'", RecyclerView.class);
    target.rvPageSizeList = Utils.findRequiredViewAsType(source, R.id.rv_pdfmaker_pagesize, "field 'rvPageSizeList'", RecyclerView.class);
    target.mallMenu = Utils.findRequiredViewAsType(source, R.id.mal_pdfmaker, "field 'mallMenu'", LinearLayout.class);
    // This one view is both bound to a field (cast to LinearLayout) and wired for clicks, so the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_finish, "field 'saveFinishOiv' and method 'onClick'");
    target.saveFinishOiv = Utils.castView(view, R.id.otv_pdfmaker_finish, "field 'saveFinishOiv'", LinearLayout.class);
    saveFinishView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap on finish calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Click-only views get no activity field; all seven listeners call the same onClick, which
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_sort, "method 'onClick'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_sucai, "method 'onClick'");
    sucaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_watermark, "method 'onClick'");
    watermarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_pagesize, "method 'onClick'");
    pageSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.otv_pdfmaker_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is nulled before the views are cleared, so a repeated unbind reaches the null
    // check and throws instead of clearing twice.
    PdfNewImgListMakerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.toolbar = null;
    target.backIv = null;
    target.titleTv = null;
    target.removeWaterTv = null;
    target.rvList = null;
    target.rvPageSizeList = null;
    target.mallMenu = null;
    target.saveFinishOiv = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    saveFinishView.setOnClickListener(null);
    saveFinishView = null;
    addView.setOnClickListener(null);
    addView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    sucaiView.setOnClickListener(null);
    sucaiView = null;
    watermarkView.setOnClickListener(null);
    watermarkView = null;
    pageSizeView.setOnClickListener(null);
    pageSizeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
