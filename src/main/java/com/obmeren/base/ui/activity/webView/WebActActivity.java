/*
 * Hosts the rewards web page as a full screen of its own: launch starts the activity, and onCreate
 * puts one IndexWebPageFragment into the layout's container.
 */
package com.obmeren.base.ui.activity.webView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmeren.base.R;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.indexWebPage.IndexWebPageFragment;

/**
 * The sign-in and activity page on its own screen: the rewards web page of the main screen's tab.
 */
public class WebActActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WebActActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webact);
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_webact_container, new IndexWebPageFragment())
                    .commit();
        }
    }
}
