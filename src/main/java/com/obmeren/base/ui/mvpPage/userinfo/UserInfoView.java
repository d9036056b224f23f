/*
 * View contract through which the presenter passes a user entity for display.
 */
package com.obmeren.base.ui.mvpPage.userinfo;

import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

public interface UserInfoView extends MvpBaseActView {
	void loadUserInfo(UserInfoCoreEntity entity);
}
