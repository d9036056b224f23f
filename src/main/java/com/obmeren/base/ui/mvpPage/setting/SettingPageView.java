/*
 * View contract for the settings screen, adding nothing to MvpBaseActView.
 */
package com.obmeren.base.ui.mvpPage.setting;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

public interface SettingPageView extends MvpBaseActView {
}
