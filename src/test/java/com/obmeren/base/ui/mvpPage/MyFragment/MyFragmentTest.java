package com.obmeren.base.ui.mvpPage.MyFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obmeren.base.R;
import com.obmeren.base.ui.activity.webView.WebViewActivity;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void helpOpensTheBackendHelpPage() {
        Activity home = Robolectric.buildActivity(MainContainerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.navigationCheckView_me).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup help = home.getWindow().getDecorView().findViewWithTag("help");
        help.getChildAt(0).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        while (intent != null && !WebViewActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("WebViewActivity not started", intent);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.wv_webview);
        assertEquals(home.getString(R.string.backend_base_url) + "web/help.html", shadowOf(webView).getLastLoadedUrl());
    }
}
