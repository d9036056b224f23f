/*
 * Model class for the history page, adding nothing to its base.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.historyFragment;

import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class HistoryViewModel extends MvpBaseModel {
}
