/*
 * View contract for HistoryFragment, adding nothing to its base.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.historyFragment;

import com.obmeren.base.ui.mvpPage.base.MvpBaseFragView;

public interface HistoryView extends MvpBaseFragView {
}
