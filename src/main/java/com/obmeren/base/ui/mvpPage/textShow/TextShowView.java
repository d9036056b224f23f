/*
 * Contract the presenter uses to give the screen its title and body text.
 */
package com.obmeren.base.ui.mvpPage.textShow;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

public interface TextShowView extends MvpBaseActView {
    void setData(String title,String text);
}
