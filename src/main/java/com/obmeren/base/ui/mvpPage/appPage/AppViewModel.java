/*
 * Model type for the app page; it adds nothing to the base model.
 */
package com.obmeren.base.ui.mvpPage.appPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class AppViewModel extends MvpBaseModel {

}
