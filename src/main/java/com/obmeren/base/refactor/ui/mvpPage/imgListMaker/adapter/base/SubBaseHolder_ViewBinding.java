/*
 * Connects a SubBaseHolder's view fields and click handling to the views found under a given root
 * view, and undoes that connection on unbind. The constructor looks up each id with ButterKnife's
 * Utils, which throws if a required view is missing or has the wrong type. It assigns the typed
 * views to the holder's fields and sends clicks on seven views to the holder's single onClick.
 * Each clickable view is also kept in a private field so unbind can detach its listener. Unbind
 * may run only once; after it the binding no longer references the holder.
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

public class SubBaseHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets this to null, which is how a second unbind is detected.
     */
    private SubBaseHolder target;

    /**
     * The clickable views are kept only so unbind can remove their listeners; edit, delete and
     * clip have no field on the holder at all.
     */
    private View viewShare;
    private View viewPoster;
    private View viewTitle;
    private View viewWatermark;
    private View viewEdit;
    private View viewDel;
    private View viewClip;

    public SubBaseHolder_ViewBinding(final SubBaseHolder target, View source) {
        this.target = target;

        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_item_pdfmaker_container, "field 'flContainer'", FrameLayout.class);
        // The title view is looked up once as a plain View and then cast, so one lookup serves
        // both the holder field and the click listener.
        View view = Utils.findRequiredView(source, R.id.stv_item_pdfmaker_title, "field 'stvTitle' and method 'onClick'");
        target.stvTitle = Utils.castView(view, R.id.stv_item_pdfmaker_title, "field 'stvTitle'", SuffixTextView.class);
        viewTitle = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same target.onClick, so the holder must tell them
                // apart by v.getId().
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
        view = Utils.findRequiredView(source, R.id.fl_item_pdfmaker_share, "field 'shareIv' and method 'onClick'");
        // castView throws, naming field 'shareIv', if the view under this id is not an ImageView.
        target.shareIv = Utils.castView(view, R.id.fl_item_pdfmaker_share, "field 'shareIv'", ImageView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Edit, delete and clip are bound for clicks only; the holder gets no reference to these
        // views.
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
    }

    @Override
    public void unbind() {
        SubBaseHolder target = this.target;
        // A second unbind fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call hits the guard above.
        this.target = null;

        // Nulling the holder's fields stops it from referencing views after unbinding.
        target.flContainer = null;
        target.stvTitle = null;
        target.vTitleLine = null;
        target.ivPoster = null;
        target.ivWatermark = null;
        target.tvPageTips = null;
        target.shareIv = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the holder.
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewPoster.setOnClickListener(null);
        viewPoster = null;
        viewWatermark.setOnClickListener(null);
        viewWatermark = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewDel.setOnClickListener(null);
        viewDel = null;
        viewClip.setOnClickListener(null);
        viewClip = null;
    }
}
