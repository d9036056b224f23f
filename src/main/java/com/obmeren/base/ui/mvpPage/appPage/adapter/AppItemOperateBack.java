/*
 * Callback contract invoked when an app item is clicked.
 */
package com.obmeren.base.ui.mvpPage.appPage.adapter;

import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;

public interface AppItemOperateBack {

    void appItemClick(AppItem appItem);
}
