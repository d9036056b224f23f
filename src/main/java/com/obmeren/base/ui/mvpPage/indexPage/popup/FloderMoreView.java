/*
 * FloderMorePopupWindow calls this when its single row is tapped.
 */
package com.obmeren.base.ui.mvpPage.indexPage.popup;

public interface FloderMoreView {
    void fromAblum();
}
