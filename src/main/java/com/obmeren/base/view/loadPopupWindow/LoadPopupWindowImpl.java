/*
 * Popup operations that adapters use; PopupWindow's inherited dismiss fulfils dismiss.
 */
package com.obmeren.base.view.loadPopupWindow;

/**
 * What adapters may do with a loading popup they were handed.
 */
public interface LoadPopupWindowImpl {
    void show();

    void showAd();

    void dismiss();

    void setProgressTitle(String title);
}
