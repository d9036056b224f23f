/*
 * Model for the translate-detail screen; it holds no state.
 */
package com.obmeren.base.ui.mvpPage.translateDetailPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class TranslateDetailModel extends MvpBaseModel {

    public TranslateDetailModel() {

    }
}
