/*
 * View contract for FunctionDetailPresenter: it receives the pruned function history and reloads
 * user data on request.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage;

import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

import java.util.List;

public interface FunctionDetailView extends MvpBaseActView {
	void setData(List<FunctionHistoryEntity> data);
	void refreshUserData();
}
