/*
 * View contract for MaterialFragment, adding nothing to its base.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage.detailFragment.materialFragment;

import com.obmeren.base.ui.mvpPage.base.MvpBaseFragView;

public interface MaterialView extends MvpBaseFragView {
}
