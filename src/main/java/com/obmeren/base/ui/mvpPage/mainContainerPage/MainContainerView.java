/*
 * View contract for the main container page: the base activity view plus a setData callback that
 * takes one string.
 */
package com.obmeren.base.ui.mvpPage.mainContainerPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

public interface MainContainerView extends MvpBaseActView {
    void setData(String data);
}
