/*
 * Login page view contract with no methods beyond those of MvpBaseActView.
 */
package com.obmeren.base.ui.mvpPage.loginPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

public interface LoginPageView extends MvpBaseActView {
}
