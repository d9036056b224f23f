/*
 * Finds the six setting views of the edit sheet, writes each one into the matching field of the
 * dialog and routes its clicks to onClick. unbind undoes all of this. The binder keeps its own
 * reference to each view, so it can still remove the listeners after the dialog's fields have been
 * cleared. Each instance can be unbound only once, and a second call throws.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.bottomSheetDialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.descAndOperate.NewSettingItemView;

public class EditBottomSheetDialog_ViewBinding implements Unbinder {
  private EditBottomSheetDialog target;

  private View viewSort;

  private View viewWatermark;

  private View viewWholeMode;

  private View viewShowTitle;

  private View viewPageSize;

  private View viewType;

  public EditBottomSheetDialog_ViewBinding(EditBottomSheetDialog target) {
    // The views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditBottomSheetDialog_ViewBinding(final EditBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.nsiv_bottomsheetedit_sort, "field 'nsivSort' and method 'onClick'");
    // castView checks that the view is a NewSettingItemView and throws if the layout declares a
    // different type.
    target.nsivSort = Utils.castView(view, R.id.nsiv_bottomsheetedit_sort, "field 'nsivSort'", NewSettingItemView.class);
    // This reference lets unbind clear the listener even after target.nsivSort has been set to
    // null.
    viewSort = view;
    // Debouncing drops a click that comes right after another one, so one tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target; because unbind removes the listener, later taps
        // no longer reach the dialog.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nsiv_bottomsheetedit_watermark, "field 'nsivWatermark' and method 'onClick'");
    target.nsivWatermark = Utils.castView(view, R.id.nsiv_bottomsheetedit_watermark, "field 'nsivWatermark'", NewSettingItemView.class);
    viewWatermark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nsiv_bottomsheetedit_wholeMode, "field 'nsivWholeMode' and method 'onClick'");
    target.nsivWholeMode = Utils.castView(view, R.id.nsiv_bottomsheetedit_wholeMode, "field 'nsivWholeMode'", NewSettingItemView.class);
    viewWholeMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nsiv_bottomsheetedit_showTitle, "field 'nsivShowTitle' and method 'onClick'");
    target.nsivShowTitle = Utils.castView(view, R.id.nsiv_bottomsheetedit_showTitle, "field 'nsivShowTitle'", NewSettingItemView.class);
    viewShowTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nsiv_bottomsheetedit_pageSize, "field 'nsivPageSize' and method 'onClick'");
    target.nsivPageSize = Utils.castView(view, R.id.nsiv_bottomsheetedit_pageSize, "field 'nsivPageSize'", NewSettingItemView.class);
    viewPageSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nsiv_bottomsheetedit_type, "field 'nsivType' and method 'onClick'");
    target.nsivType = Utils.castView(view, R.id.nsiv_bottomsheetedit_type, "field 'nsivType'", NewSettingItemView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared before the dialog's fields are nulled
    // through it.
    EditBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the dialog's show methods and hideItem can no longer run without
    // failing.
    target.nsivSort = null;
    target.nsivWatermark = null;
    target.nsivWholeMode = null;
    target.nsivShowTitle = null;
    target.nsivPageSize = null;
    target.nsivType = null;

    // The listeners are removed from the views themselves, so the views no longer reference the
    // dialog through their callbacks.
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewWatermark.setOnClickListener(null);
    viewWatermark = null;
    viewWholeMode.setOnClickListener(null);
    viewWholeMode = null;
    viewShowTitle.setOnClickListener(null);
    viewShowTitle = null;
    viewPageSize.setOnClickListener(null);
    viewPageSize = null;
    viewType.setOnClickListener(null);
    viewType = null;
  }
}
