/*
 * Model for the settings screen; it adds nothing to MvpBaseModel.
 */
package com.obmeren.base.ui.mvpPage.setting;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class SettingPageModel extends MvpBaseModel {
}
