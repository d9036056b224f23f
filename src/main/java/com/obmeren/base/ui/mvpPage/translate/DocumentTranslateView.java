/*
 * The presenter writes both texts and both language names into this view on create and after every
 * change. It reads the texts back to translate, swap, share and decide on saving.
 */
package com.obmeren.base.ui.mvpPage.translate;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

/**
 * The translate screen as its presenter sees it: the source and translated text, the two language
 * labels, and the "paste from clipboard" hint shown while the source is empty.
 */
public interface DocumentTranslateView extends MvpBaseActView {

    /**
     * Receives View.VISIBLE or View.GONE from the presenter.
     */
    void visiableTvFromClip(int visible);

    void setSrcStr(String src);

    void setDestStr(String dest);

    void setSrcLanguage(String language);

    void setDestLanguage(String language);

    String getSrcStr();

    String getDestStr();
}
