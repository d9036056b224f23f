/*
 * Model for the user-info screen; it holds no state.
 */
package com.obmeren.base.ui.mvpPage.userinfo;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class UserInfoModel extends MvpBaseModel {

	public UserInfoModel() {

	}
}
