/*
 * MVP view contract through which a presenter hands this screen the document categories to
 * display.
 */
package com.obmeren.base.ui.mvpPage.myDocumentPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;
import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;

import java.util.List;

public interface MyDocumentView extends MvpBaseActView {
    void setList(List<MyDocumentEntity> list);
}
