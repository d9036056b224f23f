/*
 * Model for the multOcr screen; adds no members to MvpBaseModel.
 */
package com.obmeren.base.ui.mvpPage.multOcr;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class OcrMultViewModel extends MvpBaseModel {
}
