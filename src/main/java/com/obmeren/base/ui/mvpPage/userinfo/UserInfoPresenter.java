/*
 * Presenter that, once created, reads the current user entity from the user-info controller and
 * hands it to the view.
 */
package com.obmeren.base.ui.mvpPage.userinfo;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;

public class UserInfoPresenter extends MvpBaseActPresenter<UserInfoView> {

	public UserInfoPresenter(UserInfoView theView, Lifecycle theLifeCycle) {
		super(theView, theLifeCycle);
	}

	@Override
	protected void onCreate() {
		// The base class's onCreate runs before the view is filled with the user entity.
		super.onCreate();
		UserInfoCoreEntity userInfoEntity = UserInfoController.getInstance().getAvailableUserInfo();
		theView.loadUserInfo(userInfoEntity);
	}
}
