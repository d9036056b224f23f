/*
 * Connects a PdfBaseHolder to the views in its row layout and later undoes that. The constructor
 * finds each view by id in source and stores the typed view in the holder's public fields. For the
 * seven clickable ids it also installs a debouncing listener that forwards to the holder's
 * onClick, and it keeps those seven views so that unbind can detach their listeners. unbind works
 * only once: it clears the holder fields and listeners, and a second call throws.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmeren.base.R;
import com.obmeren.base.view.SuffixTextView;

public class PdfBaseHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being bound; unbind sets it to null, and that null also marks the binding
     * as already cleared.
     */
    private PdfBaseHolder target;

    /**
     * Clickable views are kept only so unbind can remove their listeners; views that take no
     * clicks, such as flContainer, get no entry here.
     */
    private View viewTitle;
    private View viewPoster;
    private View viewWatermark;
    private View viewEdit;
    private View viewDel;
    private View viewClip;
    private View viewShare;

    public PdfBaseHolder_ViewBinding(final PdfBaseHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is not found in source, and
        // the description string names the field or method in that message; castView throws as
        // well when the view is not of the given class.
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_item_pdfmaker_container, "field 'flContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.stv_item_pdfmaker_title, "field 'stvTitle' and method 'onClick'");
        target.stvTitle = Utils.castView(view, R.id.stv_item_pdfmaker_title, "field 'stvTitle'", SuffixTextView.class);
        viewTitle = view;
        // DebouncingOnClickListener drops repeated clicks that come in quick succession, then
        // calls doClick, which passes the view to the holder's single onClick so that one method
        // can tell the ids apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vTitleLine = Utils.findRequiredView(source, R.id.v_item_pdfmaker_titleLine, "field 'vTitleLine'");
        view = Utils.findRequiredView(source, R.id.iv_item_pdfmaker_poster, "field 'ivPoster' and method 'onClick'");
        target.ivPoster = Utils.castView(view, R.id.iv_item_pdfmaker_poster, "field 'ivPoster'", ImageView.class);
        viewPoster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_item_pdfmaker_watermark, "field 'ivWatermark' and method 'onClick'");
        target.ivWatermark = Utils.castView(view, R.id.iv_item_pdfmaker_watermark, "field 'ivWatermark'", ImageView.class);
        viewWatermark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPageTips = Utils.findRequiredViewAsType(source, R.id.tv_item_pdfmaker_pageTips, "field 'tvPageTips'", TextView.class);
        // The edit, delete, annotate and share containers have no holder field; only their
        // listener and the reference needed by unbind are kept.
        view = Utils.findRequiredView(source, R.id.fl_item_pdfmaker_edit, "method 'onClick'");
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_item_pdfmaker_del, "method 'onClick'");
        viewDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_item_pdfmaker_clip, "method 'onClick'");
        viewClip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_item_pdfmaker_share, "method 'onClick'");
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
        PdfBaseHolder target = this.target;
        // The check runs before any clearing, so a second unbind throws instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields releases the row views, and removing the listeners
        // afterwards stops the views from pointing back to the holder.
        target.flContainer = null;
        target.stvTitle = null;
        target.vTitleLine = null;
        target.ivPoster = null;
        target.ivWatermark = null;
        target.tvPageTips = null;

        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewPoster.setOnClickListener(null);
        viewPoster = null;
        viewWatermark.setOnClickListener(null);
        viewWatermark = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewDel.setOnClickListener(null);
        viewDel = null;
        viewClip.setOnClickListener(null);
        viewClip = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
