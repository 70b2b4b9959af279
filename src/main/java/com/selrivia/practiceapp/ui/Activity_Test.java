/*
 * Displays a remote test page in a WebView with JavaScript and built-in zoom turned on, and closes
 * the screen from the back button or when the page cannot load. The WebViewClient shows a progress
 * dialog when the first resource starts loading and hides it when a page finishes. Before
 * following a link, the client checks connectivity through AppEngine.mNetwork.
 */
package com.selrivia.practiceapp.ui;

import android.app.ProgressDialog;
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

import org.cambridge.languagelab.R;

/**
 * Shows the online English test page in a web view.
 */
public class Activity_Test extends BaseUI {
   /**
    * Set in onCreate; the client below turns the view off when its progress dialog first appears.
    */
   public WebView mWebView = null;
   /**
    * Override call back for Activity creation
    *
    * @param savedInstanceState
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_test);
      ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
      back_btn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finish();
         }
      });
      mWebView = (WebView) findViewById(R.id.web_view);
      WebSettings webSettings = mWebView.getSettings();
      webSettings.setJavaScriptEnabled(true);
      webSettings.setBuiltInZoomControls(true);
      mWebView.setWebViewClient(new WebViewClient() {
         // Created at most once per client and never set back to null, so the dialog appears only
         // for the first loaded resource; later page finishes just hide it again.
         ProgressDialog progressDialog = null;

         // When AppEngine.mNetwork reports no connection, an alert is shown and nothing is loaded;
         // a null mNetwork counts as online and the URL is loaded into the same view.
         public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Network mNetwork = AppEngine.mNetwork;
            if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
               createCustomAlert(getString(R.string.APPNAME), "Please check your network connection or try again later.");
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
               mWebView.setEnabled(false);
            }
         }

         @Override
         public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a failed main page ends the screen; a failed subresource is ignored.
            if (request.isForMainFrame()) {
               Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG).show();
               finish();
            }
         }

         @Override
         public void onReceivedError (final WebView view, int errorCode, String description, String failingUrl) {
               Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG).show();
               finish();

         }

         // Hides rather than dismisses, so the same dialog object stays with the client for the
         // life of the page.
         public void onPageFinished(WebView view, String url) {
            if (progressDialog != null) {
               progressDialog.hide();
            }
         }
      });
      // Loading starts only after the client is attached, so its dialog and error handling cover
      // this first request.
      mWebView.loadUrl("http://www.cambridgeenglish.org/in/test-your-english/business");
   }
}
