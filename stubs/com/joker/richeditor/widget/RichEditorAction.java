// Stand-in for the rich-text editor's RichEditorAction (com.joker.richeditor.widget), which no registry
// serves: it drives the editor page (assets/richEditor.html) in a WebView by calling its JS functions.
package com.joker.richeditor.widget;

import android.webkit.WebView;

import org.json.JSONObject;

public class RichEditorAction {
    private final WebView webView;

    public RichEditorAction(WebView webView) {
        this.webView = webView;
    }

    /** Inserts the HTML at the caret, or at the end of the page when the editor has no caret. */
    public void insertHtml(String html) {
        webView.evaluateJavascript("insertHtml(" + JSONObject.quote(html) + ")", null);
    }
}
