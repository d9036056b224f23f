/*
 * Connects BaseHolder to its row views by id. Each view field is assigned, and a missing required
 * view fails fast with the field's name. Clicks on six views go to the holder's onClick through
 * debouncing listeners. Those six views are kept so unbind can detach their listeners; unbind
 * clears the holder's fields and may run only once.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.adapter.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.ImgEditButton;
import com.obmeren.base.view.SuffixTextView;

public class BaseHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BaseHolder target;

  private View viewTitle;

  private View viewPoster;

  private View viewWatermark;

  private View viewDelete;

  private View viewEdit;

  private View viewClip;

  public BaseHolder_ViewBinding(final BaseHolder target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_item_pdfmaker_container, "field 'flContainer'", FrameLayout.class);
    // A view that is both a field and a click target is found once, cast to the field type, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.stv_item_pdfmaker_title, "field 'stvTitle' and method 'onClick'");
    target.stvTitle = Utils.castView(view, R.id.stv_item_pdfmaker_title, "field 'stvTitle'", SuffixTextView.class);
    viewTitle = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a fast double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vTitleLine = Utils.findRequiredView(source, R.id.v_item_pdfmaker_titleLine, "field 'vTitleLine'");
    view = Utils.findRequiredView(source, R.id.iv_item_pdfmaker_poster, "field 'ivPoster' and method 'onClick'");
    target.ivPoster = Utils.castView(view, R.id.iv_item_pdfmaker_poster, "field 'ivPoster'", ImageView.class);
    viewPoster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_pdfmaker_watermark, "field 'ivWatermark' and method 'onClick'");
    target.ivWatermark = Utils.castView(view, R.id.iv_item_pdfmaker_watermark, "field 'ivWatermark'", ImageView.class);
    viewWatermark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPageTips = Utils.findRequiredViewAsType(source, R.id.tv_item_pdfmaker_pageTips, "field 'tvPageTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_item_pdfmaker_del, "field 'delectBtn' and method 'onClick'");
    target.delectBtn = Utils.castView(view, R.id.fl_item_pdfmaker_del, "field 'delectBtn'", ImgEditButton.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The edit and clip views have no field in the holder. They are still required, but are looked
    // up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.fl_item_pdfmaker_edit, "method 'onClick'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_item_pdfmaker_clip, "method 'onClick'");
    viewClip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.stvTitle = null;
    target.vTitleLine = null;
    target.ivPoster = null;
    target.ivWatermark = null;
    target.tvPageTips = null;
    target.delectBtn = null;

    // Removing the listeners stops the views from holding references back to the holder.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewPoster.setOnClickListener(null);
    viewPoster = null;
    viewWatermark.setOnClickListener(null);
    viewWatermark = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewClip.setOnClickListener(null);
    viewClip = null;
  }
}
