// Stand-in for the rich-text editor's RichEditorCallback (com.joker.richeditor.widget), which no
// registry serves: the base of the object the app adds to the editor's WebView as a JavaScript
// interface. Subclasses add their own @JavascriptInterface methods for the page to call.
package com.joker.richeditor.widget;

public abstract class RichEditorCallback {

    public RichEditorCallback() {
    }

    /** Tells the app the style at the caret changed. */
    public abstract void notifyFontStyleChange(ActionType type, String value);
}
