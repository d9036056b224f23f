/*
 * Presenter for HistoryFragment that only passes its view and lifecycle to the base presenter.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.historyFragment;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.ui.mvpPage.base.MvpBaseFragPresenter;

public class HistoryPresenter extends MvpBaseFragPresenter<HistoryView> {
    public HistoryPresenter(HistoryView theView, Lifecycle lifecycle) {
        super(theView, lifecycle);
    }
}
