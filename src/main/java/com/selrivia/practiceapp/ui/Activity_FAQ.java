/*
 * Shows a bundled FAQ page from the app's assets in a WebView, picking one of two HTML files by
 * the configured application type. Links tapped inside the page are never followed in the WebView.
 * When the network is known to be down, an alert is shown; otherwise the link goes to an outside
 * viewer through ACTION_VIEW. One progress dialog, held by the WebViewClient, is shown on the
 * first resource load and hidden when a page finishes. Any reported load error shows a toast and
 * closes the screen.
 */
package com.selrivia.practiceapp.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;

import org.cambridge.languagelab.R;

public class Activity_FAQ extends BaseUI {
    public WebView mWebView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ImageButton back_btn=(ImageButton)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button only closes this activity and returns to whatever started it.
                finish();
            }
        });
        mWebView = (WebView)findViewById(R.id.web_view);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        mWebView.setWebViewClient(new WebViewClient() {
            // The dialog is shared by the client's callbacks. It is created once and never set
            // back to null, so it is shown for the first resource load only.
            ProgressDialog progressDialog = null;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Network mNetwork = AppEngine.mNetwork;


                // A null AppEngine.mNetwork counts as online, so the link still opens externally.
                // In both branches the method returns true, so the FAQ page itself never navigates
                // away.
                if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
                    createCustomAlert(getString(R.string.APPNAME), "Please check your network connection or try again later.");
                }else{
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                    startActivity(i);
                }
                // Return true if your application wants to handle this, false otherwise.
                return true;
            }

            // This is the older string overload, which older platform levels call instead of the
            // WebResourceRequest one. It applies the same offline check and hands the link to an
            // external viewer.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Network mNetwork = AppEngine.mNetwork;


                if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
                    createCustomAlert(getString(R.string.APPNAME), "Please check your network connection or try again later.");
                }else{
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
                // Return true if your application wants to handle this, false otherwise.
                return true;
            }

            public void onLoadResource(WebView view, String url) {

                // The null check stops later resource loads from stacking new dialogs. The WebView
                // is disabled while the first load runs.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage("Loading please wait...");
                    progressDialog.show();
                    mWebView.setEnabled(false);

                }
            }

            // This callback also fires for sub-resources, so a single failed image or script
            // closes the whole FAQ screen.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG).show();
                finish();

            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG).show();
                finish();
            }

            // hide() keeps the field non-null, so onLoadResource will not show the dialog again
            // for later loads.
            public void onPageFinished(WebView view, String url) {
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }

        }

        );

        // CUPONLINE and cam_capable get faq_cup.html, and every other application type gets
        // toi_faq.html.
        if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CUPONLINE) || ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)) {
            mWebView.loadUrl("file:///android_asset/Interviewprep/src/faq/faq_cup.html");

        } else {
            mWebView.loadUrl("file:///android_asset/Interviewprep/src/faq/toi_faq.html");
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown to release its resources. The
        // field still points at the destroyed view.
        mWebView.destroy();
    }
}
