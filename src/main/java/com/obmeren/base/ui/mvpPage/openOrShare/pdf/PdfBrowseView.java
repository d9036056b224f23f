/*
 * View contract for the browse screen, receiving the resolved file paths.
 */
package com.obmeren.base.ui.mvpPage.openOrShare.pdf;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

import java.util.List;

public interface PdfBrowseView extends MvpBaseActView {
    void setData(List<String> datas);
}
