/*
 * Callbacks MyPresenter uses to push login state, usage ratios with their labels, and the backup
 * status text.
 */
package com.obmeren.base.ui.mvpPage.MyFragment;

import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragView;

public interface MyView extends MvpBaseFragView {
    void loadUserInfo(boolean isLogin, UserInfoCoreEntity availableUserInfo);

    void loadUseInfo(float space, String spaceTips, float ocr, String ocrtimesTips);

    void setBeifenStatus(String status);
}
