/*
 * Serializable holder for a section heading: its type, its text and an operate string, all set
 * once by the single constructor.
 */
package com.obmeren.base.ui.mvpPage.appPage.model;

import java.io.Serializable;

public class AppTitle implements Serializable {
    public int titleType;
    public String title;
    public String operate;

    public AppTitle(int titleType, String title, String operate) {
        this.titleType = titleType;
        this.title = title;
        this.operate = operate;
    }
}
