/*
 * Activity that shows one page in a WebView, taking the URL and title from the "extra_url" and
 * "extra_title" intent extras. Links followed inside the page load in the same WebView. Both the
 * title bar's back action and the system back key close the activity instead of going back through
 * page history.
 */
package com.daldato.optimizer.tinycamera;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.iot.privacymanager.R;
import com.daldato.optimizer.ui.DxTitleBar;

import ellanix.BackListener;
import ellanix.BaseActivity;

public class WebBrowserActivity extends BaseActivity implements BackListener {

    private WebView webView;
    private DxTitleBar titleBar;
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_browser);

        setupWebView();
    }

    private void setupWebView() {
        Intent intent = getIntent();

        url = intent.getStringExtra("extra_url");
        title = intent.getStringExtra("extra_title");

        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Cached content is used whenever it exists, even if stale, and the network is used only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps link navigation inside
                // this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        titleBar = (DxTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        titleBar.setBackListener(this);

        webView.loadUrl(url);
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity even when the WebView has earlier pages it could return to.
        onBack();
    }
}
