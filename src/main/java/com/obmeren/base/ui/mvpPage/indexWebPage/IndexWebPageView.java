/*
 * View contract for the index web page, with no methods beyond MvpBaseFragView.
 */
package com.obmeren.base.ui.mvpPage.indexWebPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseFragView;

public interface IndexWebPageView extends MvpBaseFragView {
}
