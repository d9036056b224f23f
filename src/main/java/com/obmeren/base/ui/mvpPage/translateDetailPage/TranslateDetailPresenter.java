/*
 * Presenter for the translate-detail screen; it only passes its view and lifecycle to the base
 * presenter and adds nothing.
 */
package com.obmeren.base.ui.mvpPage.translateDetailPage;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;

public class TranslateDetailPresenter extends MvpBaseActPresenter<TranslateDetailView> {

    public TranslateDetailPresenter(TranslateDetailView view, Lifecycle lifecycle) {
        super(view, lifecycle);
    }
}
