/*
 * Supplies the ocrmult image-move layout to the MVP base activity and returns null instead of
 * creating a presenter.
 */
package com.obmeren.base.ui.mvpPage.multOcr;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;

public class OcrMultActivity extends MvpBaseActivity<OcrMultPresenter> implements OcrMultView {
    @Override
    protected int theContentView() {
        return R.layout.activity_ocrmult_imgmove;
    }

    @Override
    protected OcrMultPresenter createPresenter() {
        return null;
    }
}
