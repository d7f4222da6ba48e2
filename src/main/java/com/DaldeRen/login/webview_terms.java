package com.DaldeRen.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;

/**
 * Shows the page at the "url" extra under a toolbar titled with the "title" extra (terms,
 * privacy policy, FAQ, guide, links in messages), with a progress circle until it has loaded.
 * Back (the toolbar arrow or the key) closes it.
 * <p>
 * Started with the "Opayo" extra it shows a card's 3-D Secure page (AddCreditCard): once the
 * page leads to the service's opayo_success.php or opayo_error.php, that address goes back in
 * the "Opayo" result extra and the screen closes.
 */
public class webview_terms extends AppCompatActivity {

    private static final String OPAYO_SUCCESS = "opayo_success.php";
    private static final String OPAYO_ERROR = "opayo_error.php";

    private ProgressBar progressBar;
    private boolean isOpayo;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_terms);
        EdgeToEdgeHelper.applyAllSideInsets(findViewById(R.id.mainCnt));

        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ivBackBtn).setOnClickListener(v -> onBackPressed());
        progressBar = findViewById(R.id.progressBar);

        isOpayo = getIntent().hasExtra("Opayo");
        String url = getIntent().getStringExtra("url");

        WebView webView = findViewById(R.id.activity_main_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new TermsWebViewClient());

        if (TextUtils.isEmpty(url)) {
            CommonUtilities.alertdialog(this, getString(R.string.val_something));
            return;
        }
        CommonUtilities.writeLogs(this, "webview_terms :: onCreate() :: url: " + url);
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * True when the page is the 3-D Secure outcome: the result carries its address without the
     * query, which is what AddCreditCard compares.
     */
    private boolean finishIfOpayoResult(String url) {
        if (!isOpayo || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null || !(path.endsWith(OPAYO_SUCCESS) || path.endsWith(OPAYO_ERROR))) {
            return false;
        }
        String address = uri.buildUpon().clearQuery().fragment(null).build().toString();
        setResult(RESULT_OK, new Intent().putExtra("Opayo", address));
        finish();
        return true;
    }

    private class TermsWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return finishIfOpayoResult(request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            finishIfOpayoResult(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
