/*
 * Empty model held by the presenter; adds nothing to MvpBaseModel.
 */
package com.obmeren.base.ui.mvpPage.ocrImg;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class OcrImgModel extends MvpBaseModel {

    public OcrImgModel() {

    }
}
