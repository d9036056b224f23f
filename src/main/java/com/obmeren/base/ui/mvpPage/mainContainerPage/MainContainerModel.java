/*
 * Model for the main container page; it adds nothing to MvpBaseModel.
 */
package com.obmeren.base.ui.mvpPage.mainContainerPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class MainContainerModel extends MvpBaseModel {
}
