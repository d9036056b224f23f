/*
 * Shows the online customer service feedback page in a WebView. Once each page has loaded, it
 * sends a JSON object with the user and device details to the page through postData. Page scripts
 * can call back through the "android" object. The callClient callback opens a dialog, and
 * confirming it makes the page run submit() and then leaves the screen.
 */
package com.obmeren.base.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.utils.KefuUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 在线客服
 */

public class CustomServiceActivity extends BaseActivity {

    private View backiv;
    private WebView mWebView;
    /**
     * Holds the listener that reacts to the dialog opened by callClient.
     */
    private KefuUtils kefuUtils;

    public static void startCustomServiceActivity(Activity activity) {
        // A null caller is ignored, so nothing can be started without a Context.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, CustomServiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custome_service);
        initView();
    }

    private void initView() {
        backiv = findViewById(R.id.custome_back_iv);
        mWebView = (WebView) findViewById(R.id.custom_web);
        backiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        kefuUtils=new KefuUtils();
        kefuUtils.setListener(new KefuUtils.ClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void sure() {
                // The WebView is used only on the UI thread, so the submit call and back
                // navigation are posted there.
                if (mWebView!=null){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page's submit() runs first, then the screen is left.
                            mWebView.loadUrl("javascript:submit()");
                            onBackPressed();
                        }
                    });
                }
            }
        });
        if (mWebView != null) {
            WebSettings webSettings = mWebView.getSettings();
            // JavaScript must be on both for the "android" interface and for the javascript: URLs
            // used here.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setTextZoom(100);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            webSettings.setJavaScriptEnabled(true);
            // Page scripts reach callClient through the global name "android".
            mWebView.addJavascriptInterface(new JavaScriptinterface(this),
                    "android");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return super.shouldOverrideUrlLoading(view, request);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    //"java call js method with param"
                    String contentstr = postContentstr();
                    // Runs after every page load in this WebView, so each loaded page gets
                    // postData called with the JSON object as a literal argument.
                    mWebView.loadUrl("javascript:postData("+postContentstr()+")");
                    LogUtils.e("1111", "web url:" + url);
                }

            });
            // The feedback page is the base backend URL with "feedback" added.
            mWebView.loadUrl(getString(R.string.backend_base_url) + "feedback");
        }
    }

    private String postContentstr() {
        Map<String, Object> param = new HashMap<>();
        // With no logged-in user, user_id is sent as an empty string instead of being left out.
        param.put("user_id", UserInfoController.getInstance().getUserInfo()!=null?UserInfoController.getInstance().getUserInfo().getUserId():"");
        param.put("version", SystemUtil.getVersionName());
        param.put("device", SystemUtil.getSystemModel());
        param.put("system_version", SystemUtil.getSystemRelease());
        param.put("v_code", SystemUtil.getVersion());
        param.put("package_name", SystemUtil.getPckName());
        param.put("channel", SDAppLication.getAppConverter().getBasicSubscribeImpl().getChannel());
        // JSONObject is built from a HashMap, so the key order in the output is not fixed.
        JSONObject jsonObject = new JSONObject(param);
        LogUtils.e("1111","json:"+jsonObject.toString());
        return jsonObject.toString();
    }

    public class JavaScriptinterface {

        Context context;
        public JavaScriptinterface(Context c) {
            context = c;
        }

        /** This is not called on the UI thread. */
        @JavascriptInterface
        public void callClient() {
            // Shows the dialog; its confirm button leads to the listener set in initView.
            KefuUtils.kefuSelectDialog(CustomServiceActivity.this);
        }
    }
}
