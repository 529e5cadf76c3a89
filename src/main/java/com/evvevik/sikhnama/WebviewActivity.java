/*
 * Loads the page named by the "URL" extra into a WebView below the "Title" text; setUpWebView is
 * the hook subclasses use to configure the WebView.
 */
package com.evvevik.sikhnama;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page of the "URL" extra under the "Title" extra.
 */
public class WebviewActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backbutton);
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("Title"));
        webView = findViewById(R.id.webview);
        // Called before loadUrl so any settings apply to the first page load.
        setUpWebView();
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    /**
     * Empty by default, leaving the WebView as built; ComviewActivity overrides it.
     */
    void setUpWebView() {
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
