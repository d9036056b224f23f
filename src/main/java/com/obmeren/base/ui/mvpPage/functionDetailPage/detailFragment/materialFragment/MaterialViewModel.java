/*
 * Model class for the material page, adding nothing to its base.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.materialFragment;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class MaterialViewModel extends MvpBaseModel {
}
