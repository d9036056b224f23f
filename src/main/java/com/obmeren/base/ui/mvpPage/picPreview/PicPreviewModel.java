/*
 * Empty model for the preview page, adding nothing to MvpBaseModel.
 */
package com.obmeren.base.ui.mvpPage.picPreview;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class PicPreviewModel extends MvpBaseModel {
}
