package com.selrivia.practiceapp.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import org.cambridge.languagelab.R;

/**
 * Shows the feedback form page of the app's server in a web view (state 35, opened from the
 * landing menu once the network is checked).
 */
public class FeedBackActivity extends BaseUI {
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_window);
        ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title_textview)).setText("Feedback");
        mWebView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);

        mWebView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog = null;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Network mNetwork = AppEngine.mNetwork;
                if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
                    createCustomAlert(getString(R.string.APPNAME), getString(R.string.NW_EMSG));
                } else {
                    view.loadUrl(request.getUrl().toString());
                }
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage("Loading please wait...");
                    progressDialog.show();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG).show();
                finish();
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }
        });
        mWebView.loadUrl(AppConfig.SERVER_BASE + "view/feedback.php");
    }

    @Override
    public void handleCustomAlert(AlertDialog alert) {
        // The offline alert closes the screen.
        finish();
    }
}
