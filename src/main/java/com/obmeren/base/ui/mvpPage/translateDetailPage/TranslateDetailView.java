/*
 * View contract for the translate-detail screen; it adds no methods.
 */
package com.obmeren.base.ui.mvpPage.translateDetailPage;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

public interface TranslateDetailView extends MvpBaseActView {
}
