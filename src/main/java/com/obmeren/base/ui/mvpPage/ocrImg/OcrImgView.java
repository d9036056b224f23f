/*
 * Contract the presenter uses to read launch data, show the image and title, start recognition,
 * and fetch or share the text.
 */
package com.obmeren.base.ui.mvpPage.ocrImg;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

public interface OcrImgView extends MvpBaseActView {

    public void startOcr(String paht);

    String getDataImgUrl();
    String getDataTitle();

    void setImgUrl(String imgUrl);
    void setTitle(String title);

    String getOcrResult();

    void shareText();
}
