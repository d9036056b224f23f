package com.obmeren.base.ui.mvpPage.drawAd;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

/**
 * View of the draw-ad screens; it adds nothing to MvpBaseActView.
 */
public interface DrawAdView extends MvpBaseActView {
}
