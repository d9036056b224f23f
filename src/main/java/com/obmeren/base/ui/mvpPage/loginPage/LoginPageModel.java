/*
 * Model for the login page with nothing added to MvpBaseModel.
 */
package com.obmeren.base.ui.mvpPage.loginPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class LoginPageModel extends MvpBaseModel {
}
