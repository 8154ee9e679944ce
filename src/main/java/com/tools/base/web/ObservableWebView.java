/*
 * A WebView subclass that adds no behaviour: the one-argument constructor serves creation in code,
 * and the AttributeSet one serves inflation from a layout.
 */
package com.tools.base.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the app's web page (view_webview in activity_common_web_activity).
 */
public class ObservableWebView extends WebView {

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
