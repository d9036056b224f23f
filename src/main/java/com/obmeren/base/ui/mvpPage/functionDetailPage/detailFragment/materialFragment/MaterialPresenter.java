/*
 * Presenter for MaterialFragment that only passes its view and lifecycle to the base presenter.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.materialFragment;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.ui.mvpPage.base.MvpBaseFragPresenter;

public class MaterialPresenter extends MvpBaseFragPresenter<MaterialView> {
    public MaterialPresenter(MaterialView theView, Lifecycle lifecycle) {
        super(theView, lifecycle);
    }
}
