/*
 * IndexMorePopupWindow calls one method here for each of its rows.
 */
package com.obmeren.base.ui.mvpPage.indexPage.popup;

public interface IndexMoreView {
    void help();
    void signin();
    void kefu();
    void setting();
}
