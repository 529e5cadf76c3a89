package com.evvevik.sikhnama;

import android.webkit.WebViewClient;

/**
 * The community web pages: a WebviewActivity with JavaScript on that keeps links inside it.
 */
public class ComviewActivity extends WebviewActivity {

    @Override
    void setUpWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }
}
