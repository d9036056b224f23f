/*
 * Presenter for the settings screen that only passes its view and lifecycle to MvpBaseActPresenter
 * and adds no behavior of its own.
 */
package com.obmeren.base.ui.mvpPage.setting;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;

public class SettingPagePresenter extends MvpBaseActPresenter<SettingPageView> {

    public SettingPagePresenter(SettingPageView baseActView, Lifecycle lifecycle) {
        super(baseActView, lifecycle);
    }
}
