/*
 * Shows the page at a stored server URL in a WebView, with a dialog shown from the start of
 * loading until the page finishes. onCreate sets up the toolbar, reads the URL, and stops with an
 * alert if there is none; otherwise it enables JavaScript and DOM storage, shows the dialog and
 * loads the URL with the customer's headers. The page-finished callback and onDestroy both close
 * the dialog through dismissProgress.
 */
package com.DaldeRen.New;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.DaldeRen.R;
import com.DaldeRen.config.CommonUtilities;
import com.DaldeRen.config.edge.EdgeToEdgeHelper;
import com.DaldeRen.databinding.ActivitySubscriptionWebViewBinding;
import com.DaldeRen.model.Dialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The customer's subscription page: the subscription_url of the server configuration, asked
 * for with the signed-in customer and the device in the request headers (as the sign-up page
 * gets them), so the page shows that customer's subscription. Back closes it.
 */
public class SubscriptionWebViewActivity extends AppCompatActivity {

    private ActivitySubscriptionWebViewBinding binding;
    private Dialog dialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubscriptionWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdgeHelper.applyAllSideInsets(binding.mainCnt);

        setSupportActionBar(binding.toolbarbirthdate);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_arrow);
            getSupportActionBar().setTitle("");
        }

        String url = CommonUtilities.getSecurity_Preference(this, "subscription_url");
        // With no URL, onCreate returns before the dialog is made, so dialog stays null;
        // dismissProgress checks for that when the screen is later destroyed.
        if (TextUtils.isEmpty(url)) {
            CommonUtilities.alertdialog(this, getString(R.string.val_something));
            return;
        }

        WebView webView = binding.webviewSubscription;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Every page load that finishes calls dismissProgress, which does nothing once the dialog
        // is closed, so links followed inside the page do no harm.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgress();
            }
        });

        // These headers go only with the first loadUrl request, not with pages the WebView loads
        // after it.
        Map<String, String> headers = new HashMap<>();
        headers.put("customer_id", CommonUtilities.getPreference(this, "customer_id"));
        headers.put("device_type", "2");
        headers.put("udid", CommonUtilities.getSecurity_Preference(this, "udid"));
        headers.put("security_token", CommonUtilities.getSecurity_Preference(this, "security_token"));
        headers.put("app_version", "2.1.1");

        dialog = new Dialog(this);
        // The dialog is shown only while the activity is not finishing, but loadUrl runs either
        // way.
        if (!isFinishing()) {
            dialog.show();
        }
        webView.loadUrl(url, headers);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog if the page never finished loading, as when the user leaves early.
        dismissProgress();
        super.onDestroy();
    }

    private void dismissProgress() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
