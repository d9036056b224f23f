/*
 * Callback interface whose one method runs after the popup's cancel.
 */
package com.obmeren.base.view.loadPopupWindow;

/**
 * Told when the user cancels a loading popup.
 */
public interface LoadPopupListener {
    void onLoadPopupCancle();
}
