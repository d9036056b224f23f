/*
 * Passes the view and lifecycle to MvpBaseActPresenter and adds no behaviour of its own.
 */
package com.obmeren.base.ui.mvpPage.drawAd;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;

/**
 * Empty presenter; the ad loading lives in the draw-ad activities.
 */
public class DrawAdPresenter extends MvpBaseActPresenter<DrawAdView> {
    public DrawAdPresenter(DrawAdView view, Lifecycle lifecycle) {
        super(view, lifecycle);
    }
}
