/*
 * View contract for the multOcr screen; declares nothing beyond MvpBaseActView.
 */
package com.obmeren.base.ui.mvpPage.multOcr;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

public interface OcrMultView extends MvpBaseActView {
}
