/*
 * Hosts the translate-detail screen: a static launch helper starts it from any activity, and the
 * base activity inflates the layout returned by theContentView.
 */
package com.obmeren.base.ui.mvpPage.translateDetailPage;

import android.app.Activity;
import android.content.Intent;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActivity;

public class TranslateDetailActivity extends MvpBaseActivity<TranslateDetailPresenter> {

    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, TranslateDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int theContentView() {
        return R.layout.activity_translatedetail;
    }

    @Override
    protected TranslateDetailPresenter createPresenter() {
        return null;
    }
}
