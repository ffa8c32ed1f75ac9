/*
 * Shows the page named by the key_url extra in an embedded WebView, titled from key_title. A
 * WebViewClient keeps link navigation inside the view and shows or hides the progress bar as each
 * page starts and finishes. The up button closes the screen with a reverse transition.
 */
package com.lorlezo.mobile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

/**
 * Shows one page of the panel site (terms of use, privacy policy): extras key_url and key_title.
 */
public class WebViewActivity extends BaseActivity {

    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("key_title"));

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Once a WebViewClient is set, links load in this WebView rather than in a browser; its
        // two callbacks drive the progress bar for every page, the first included.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        // Called after the client is attached, so the first page's start and finish reach the
        // progress bar; a missing key_url extra passes null here.
        webView.loadUrl(getIntent().getStringExtra("key_url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.zoom_in, R.anim.go_to_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
