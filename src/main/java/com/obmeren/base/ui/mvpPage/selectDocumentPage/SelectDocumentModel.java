/*
 * Model for the document selection page; adds nothing to its base.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class SelectDocumentModel extends MvpBaseModel {
    public SelectDocumentModel() {
    }
}
