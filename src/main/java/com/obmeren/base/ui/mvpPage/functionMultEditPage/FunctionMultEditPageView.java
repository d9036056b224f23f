/*
 * Callbacks the multi-edit presenter uses to hand over the list, request full or current-item
 * redraws, read the current index and show the select-all state.
 */
package com.obmeren.base.ui.mvpPage.functionMultEditPage;

import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

import java.util.List;

public interface FunctionMultEditPageView extends MvpBaseActView {

  void setList(List<ImgDaoBuilder> list);

  void refreshData();

  void refreshCurrentData();

  int getCurrentItemIndex();

  void setSelectStatus(boolean isAllSelect);

}
