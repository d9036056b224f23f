/*
 * Marker view type for the app page, adding nothing to the base.
 */
package com.obmeren.base.ui.mvpPage.appPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseFragView;

public interface AppView extends MvpBaseFragView {

}
