/*
 * IndexBottomMorePopupWindow calls one method here for each tapped row.
 */
package com.obmeren.base.ui.mvpPage.indexPage.popup;

public interface IndexBottomMoreView {
    void bottomShare();
    void bottomSaveToAlbum();
    void bottomTag();
    void bottomClearTag();

}
