/*
 * Model for the index web page, with nothing added to MvpBaseModel.
 */
package com.obmeren.base.ui.mvpPage.indexWebPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class IndexWebPageModel extends MvpBaseModel {
}
