/*
 * Callback told which AppItem a tapped grid tile holds.
 */
package com.obmeren.base.ui.mvpPage.appPage.viewMaker;

import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;

public interface AppItemClickListener {

    void appItemClick(AppItem appItem);

}
