/*
 * Login page presenter that only hands the view and lifecycle to MvpBaseActPresenter and adds no
 * logic.
 */
package com.obmeren.base.ui.mvpPage.loginPage;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;

public class LoginPagePresenter extends MvpBaseActPresenter<LoginPageView> {
    public LoginPagePresenter(LoginPageView loginPageView, Lifecycle lifecycle) {
        super(loginPageView, lifecycle);
    }

}
