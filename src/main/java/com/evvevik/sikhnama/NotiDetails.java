/*
 * Shows one post passed in intent extras: the decoded title in a TextView, the HTML body in a
 * WebView, and a share button that sends the title, the plain text and the link.
 */
package com.evvevik.sikhnama;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * One post from the intent extras (Title, Content, Contentshare, Link), under the action bar
 * title given by the "Toolbar" extra; the share button sends it as plain text.
 */
public class NotiDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notidetails);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backbutton);
        getSupportActionBar().setTitle(getIntent().getStringExtra("Toolbar"));

        // fromHtml decodes entities, so "A &amp; B" shows as "A & B"; final because the share
        // listener reads it.
        final String title = String.valueOf(Html.fromHtml(getIntent().getStringExtra("Title")));
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);
        WebView webView = findViewById(R.id.postwebview);
        // The style makes the body fill the width and shrinks images and iframes to fit.
        String text = "<style>body{width:100%;margin:0; text-align: justify;}img {max-width:100%;height:auto;} iframe{width:100%;}</style>" + getIntent().getStringExtra("Content");
        try {
            // URLEncoder writes spaces as "+", which loadData would keep literally, so each
            // becomes "%20": "a b" turns into "a%20b".
            webView.loadData(URLEncoder.encode(text, "utf-8").replaceAll("\\+", "%20"), "text/html", "utf-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("webview", "", e);
        }

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Joined by newlines: decoded title, the "Contentshare" text, then the link.
                share.putExtra(Intent.EXTRA_TEXT, title + "\n" + getIntent().getStringExtra("Contentshare") + "\n" + getIntent().getStringExtra("Link"));
                // The chooser, titled with the post, lets the user pick the receiving app.
                startActivity(Intent.createChooser(share, title));
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
