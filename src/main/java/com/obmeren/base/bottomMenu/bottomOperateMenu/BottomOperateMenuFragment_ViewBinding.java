/*
 * Connects the fragment's two title and finish text views and eight BottomOperateMenuView items
 * from a layout to the fragment's fields. A click on any of them is passed, through a debouncing
 * listener, to the fragment's single onClick(View) method. The constructor finds each view by id
 * in a fixed order and keeps its own reference to it. Because of that, unbind can detach every
 * listener even after the fragment's fields have been cleared. unbind may run only once: after the
 * first call target is null, and a second call throws IllegalStateException.
 */
package com.obmeren.base.bottomMenu.bottomOperateMenu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;

public class BottomOperateMenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is how a repeated unbind is detected.
   */
  private BottomOperateMenuFragment target;

  /**
   * Each of these view fields mirrors one fragment field, so unbind can remove listeners without
   * relying on the fragment's own references.
   */
  private View viewTitle;

  private View viewFinish;

  private View viewTake;

  private View viewAblum;

  private View viewScanAgain;

  private View viewScanResult;

  private View viewOcrText;

  private View viewOcrCard;

  private View viewPdf;

  private View viewShare;

  /**
   * source is the root the ids are searched under, and every id listed below must exist under it,
   * because findRequiredView fails instead of returning null.
   */
  public BottomOperateMenuFragment_ViewBinding(final BottomOperateMenuFragment target, View source) {
    this.target = target;

    View view;
      // The description names both the field and onClick because this one view serves both
      // bindings, and it appears in the error if the id is absent.
      view = Utils.findRequiredView(source, R.id.tv_bottommenu_title, "field 'tvTitle' and method 'onClick'");
    // castView checks that the found view really is a TextView before it is assigned.
    target.tvTitle = Utils.castView(view, R.id.tv_bottommenu_title, "field 'tvTitle'", TextView.class);
    viewTitle = view;
    // The debouncing listener filters out rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every item sends its own view to the same onClick, so the fragment must tell the items
        // apart by v.getId().
        target.onClick(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.tv_bottommenu_finish, "field 'tvFinish' and method 'onClick'");
    target.tvFinish = Utils.castView(view, R.id.tv_bottommenu_finish, "field 'tvFinish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.bomv_bottommenu_take, "field 'bomvTake' and method 'onClick'");
    // The layout must declare this id as a BottomOperateMenuView, or castView rejects it.
    target.bomvTake = Utils.castView(view, R.id.bomv_bottommenu_take, "field 'bomvTake'", BottomOperateMenuView.class);
    viewTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.bomv_bottommenu_ablum, "field 'bomvAblum' and method 'onClick'");
    target.bomvAblum = Utils.castView(view, R.id.bomv_bottommenu_ablum, "field 'bomvAblum'", BottomOperateMenuView.class);
    viewAblum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.bomv_bottommenu_scanagain, "field 'bomvScanAgain' and method 'onClick'");
    target.bomvScanAgain = Utils.castView(view, R.id.bomv_bottommenu_scanagain, "field 'bomvScanAgain'", BottomOperateMenuView.class);
    viewScanAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      // The id and the field names differ here (scan versus ScanResult), so searches by one name
      // will not find the other.
      view = Utils.findRequiredView(source, R.id.bomv_bottommenu_scan, "field 'bomvScanResult' and method 'onClick'");
    target.bomvScanResult = Utils.castView(view, R.id.bomv_bottommenu_scan, "field 'bomvScanResult'", BottomOperateMenuView.class);
    viewScanResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.bomv_bottommenu_ocrtext, "field 'bomvOcrText' and method 'onClick'");
    target.bomvOcrText = Utils.castView(view, R.id.bomv_bottommenu_ocrtext, "field 'bomvOcrText'", BottomOperateMenuView.class);
    viewOcrText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.bomv_bottommenu_ocrcard, "field 'bomvOcrCard' and method 'onClick'");
    target.bomvOcrCard = Utils.castView(view, R.id.bomv_bottommenu_ocrcard, "field 'bomvOcrCard'", BottomOperateMenuView.class);
    viewOcrCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      view = Utils.findRequiredView(source, R.id.bomv_bottommenu_pdf, "field 'bomvPdf' and method 'onClick'");
    target.bomvPdf = Utils.castView(view, R.id.bomv_bottommenu_pdf, "field 'bomvPdf'", BottomOperateMenuView.class);
    viewPdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
      // Last binding; after this point every one of the ten fields and listeners is set.
      view = Utils.findRequiredView(source, R.id.bomv_bottommenu_share, "field 'bomvShare' and method 'onClick'");
    target.bomvShare = Utils.castView(view, R.id.bomv_bottommenu_share, "field 'bomvShare'", BottomOperateMenuView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BottomOperateMenuFragment target = this.target;
    // Guards against double unbinding, which would otherwise throw a NullPointerException further
    // down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that even a partial failure below leaves the binding
    // marked as cleared.
    this.target = null;

    // Nulling the fragment's fields lets the views be released while the fragment object itself
    // lives on.
    target.tvTitle = null;
    target.tvFinish = null;
    target.bomvTake = null;
    target.bomvAblum = null;
    target.bomvScanAgain = null;
    target.bomvScanResult = null;
    target.bomvOcrText = null;
    target.bomvOcrCard = null;
    target.bomvPdf = null;
    target.bomvShare = null;

    // Removing each listener breaks the reference from the view back to the anonymous listener,
    // which holds target.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewTake.setOnClickListener(null);
    viewTake = null;
    viewAblum.setOnClickListener(null);
    viewAblum = null;
    viewScanAgain.setOnClickListener(null);
    viewScanAgain = null;
    viewScanResult.setOnClickListener(null);
    viewScanResult = null;
    viewOcrText.setOnClickListener(null);
    viewOcrText = null;
    viewOcrCard.setOnClickListener(null);
    viewOcrCard = null;
    viewPdf.setOnClickListener(null);
    viewPdf = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
