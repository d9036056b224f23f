/*
 * Shows the about screen: a back toolbar, the app name and a version name read at runtime with a
 * "v" prefix, and two text links. Taps on either link reach this activity's onClick, which opens
 * TextShowActivity with the agreement or privacy type.
 */
package com.obmeren.base.ui.mvpPage.aboutUs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.converter.AppConverter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.textShow.TextShowActivity;
import com.obmeren.base.ui.mvpPage.textShow.TextShowModel;
import com.obmeren.base.utils.PackageAndDeviceUtils;
import com.obmeren.base.view.toolbar.CommonToolBar;

/**
 * 关于我们: app name and version, with the user agreement and privacy policy.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // The status bar is made transparent with dark icons, and statusView in the layout is
        // given its height so the toolbar is not covered.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();
        CommonToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("关于我们");
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int index) {
                // Only the back index finishes the screen; other toolbar clicks do nothing.
                if (index == CommonToolBar.BACK) {
                    finish();
                }
            }
        });
        ((TextView) findViewById(R.id.tv_aboutus_name)).setText(AppConverter.getAppName());
        ((TextView) findViewById(R.id.tv_aboutus_version)).setText("v" + PackageAndDeviceUtils.getVerName());
        // Both links share this activity as their listener, so onClick has to tell them apart by
        // view id.
        findViewById(R.id.tv_aboutus_agreement).setOnClickListener(this);
        findViewById(R.id.tv_aboutus_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click on any other view id is ignored.
        if (v.getId() == R.id.tv_aboutus_agreement) {
            TextShowActivity.launch(this, TextShowModel.TYPE_AGREEMENT);
        } else if (v.getId() == R.id.tv_aboutus_privacy) {
            TextShowActivity.launch(this, TextShowModel.TYPE_PRIVACY);
        }
    }
}
