/*
 * Shows a titled web page taken from the Intent extras "title" and "url" in a WebView with
 * JavaScript enabled. onCreate wires the back button, which finishes the activity, and a
 * WebViewClient. onResume clears the history and cache and loads the URL every time the screen
 * resumes. The client shows a loading dialog on the first resource load and hides it when a page
 * finishes. It checks AppEngine.mNetwork before following a link and raises an alert when offline.
 * A main-frame load error shows a toast and closes the screen.
 */
package com.selrivia.practiceapp.ui;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import org.cambridge.languagelab.R;

public class Notification_WebView extends  BaseUI{
    WebView mWebView;
    Context mContext=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_window);
        ImageButton back_btn = (ImageButton)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        mContext =this;
         mWebView = (WebView)findViewById(R.id.web_view);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);

        mWebView.setWebViewClient(new WebViewClient() {
            // Created once per client on the first resource load. hide() leaves the field
            // non-null, so later loads do not show the dialog again.
            ProgressDialog progressDialog=null;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
               // When mNetwork is null the link is treated as reachable and loaded.
               Network mNetwork = AppEngine.mNetwork;
                if (mNetwork != null && !mNetwork.isNetworkAvailable()) {

                    createCustomAlert(getString(R.string.APPNAME),"Please check your network connection or try again later.");
                }
                else {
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
                    // The WebView is disabled at the moment the dialog first appears.
                    mWebView.setEnabled(false);
                }
            }
            // Both the newer request-based callback, for the main page, and the older deprecated one
            // close the screen.
            @TargetApi(Build.VERSION_CODES.M)
             @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main page close the screen; errors for images, scripts and
                // other sub-resources are ignored.
                if (!request.isForMainFrame()) {
                    return;
                }
                Toast.makeText(mContext,"Please check your network connection or try again later.",Toast.LENGTH_LONG).show();
                finish();
            }
           @SuppressWarnings("deprecation")
           @Override
           public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
               Toast.makeText(mContext,"Please check your network connection or try again later.",Toast.LENGTH_LONG).show();
                finish();
           }

             public void onPageFinished(WebView view, String url) {
                       if (progressDialog != null) {
                                         progressDialog.hide();
                     }
            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing history and cache before each load means returning to this screen reloads the
        // page from the extras instead of showing the earlier state.
        mWebView.clearHistory();
        mWebView.clearCache(true);
        Intent mIntent = getIntent();
        ((TextView)findViewById(R.id.title_textview)).setText(mIntent.getStringExtra("title"));
           String Url =mIntent.getStringExtra("url");
          mWebView.loadUrl(Url);

    }
    @Override
    public  void  handleCustomAlert(AlertDialog alert){
        finish();
    }
}
