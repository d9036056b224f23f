/*
 * Shows one URL in a WebView under a titled toolbar. startWebViewActivity packs the title and URL
 * as intent extras under the keys below. onCreate reads them back, sets up the status bar, toolbar
 * and WebView, and then loads the page.
 */
package com.obmeren.base.ui.activity.webView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.obmeren.base.R;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.view.toolbar.CommonToolBar;

/**
 * Shows one web page (help and the other pages the app links to) under a title bar.
 */
public class WebViewActivity extends BaseActivity {
    /**
     * These extra keys are shared by the launcher method and onCreate, so both must use the same
     * strings.
     */
    private static final String TITLE = "title";
    private static final String URL = "url";

    public static void startWebViewActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // The status bar is made transparent with dark icons, and the statusView in the layout is
        // given its height so the toolbar sits below it rather than under it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(R.id.statusView)
                .statusBarDarkFont(true)
                .init();
        CommonToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra(TITLE));
        toolbar.setCommonToolBarListener(new CommonToolBar.CommonToolBarListener() {
            @Override
            public void commonToolBarClick(int index) {
                // Only the back item closes the screen; any other toolbar index is ignored.
                if (index == CommonToolBar.BACK) {
                    finish();
                }
            }
        });
        WebView webView = findViewById(R.id.wv_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
