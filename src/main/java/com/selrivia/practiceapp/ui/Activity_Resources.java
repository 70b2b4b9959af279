/*
 * Shows the server's welcome page in a WebView under a "Resources" header. Links whose URL
 * contains the press-release prefix, "docx" or "pdf" are handed to an outside viewer. Other links
 * load in the same view, and an alert replaces navigation when the network is known to be down. A
 * progress dialog appears on the first resource load that is not such a document. Main-frame load
 * errors show a toast and close the screen.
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
import android.widget.TextView;
import android.widget.Toast;

import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import org.cambridge.languagelab.R;

public class Activity_Resources extends BaseUI {

    public WebView mWebView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ImageButton back_btn=(ImageButton)findViewById(R.id.back_btn);
        TextView header=(TextView)findViewById(R.id.add_courses_title_textview);
        header.setText("Resources");
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mWebView = (WebView)findViewById(R.id.web_view);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        mWebView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog = null;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Network mNetwork = AppEngine.mNetwork;
                // Returning true stops the WebView from navigating and is used only for links
                // handed to an outside app. It stays false for the offline alert and for links
                // loaded in place.
                boolean isUrlloading = false;

                // A null AppEngine.mNetwork counts as online. Matching is by substring anywhere in
                // the URL, so "/files/report.pdf" and any path merely containing "pdf" both open
                // externally.
                if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
                    createCustomAlert(getString(R.string.APPNAME), "Please check your network connection or try again later.");
                }else if(request.getUrl().toString().indexOf("https://www.telecom.example/press-release/")>=0
                        || request.getUrl().toString().indexOf("docx")>=0 || request.getUrl().toString().indexOf("pdf")>=0){
                    isUrlloading = true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString())));
                }else{
                    // Ordinary links are loaded into the same WebView, so browsing stays inside
                    // the screen.
                    view.loadUrl(request.getUrl().toString());
                }
                return isUrlloading;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String URl) {
                Network mNetwork = AppEngine.mNetwork;
                boolean isUrlloading = false;

                if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
                    createCustomAlert(getString(R.string.APPNAME), "Please check your network connection or try again later.");
                }else if(URl.indexOf("https://www.telecom.example/press-release/") >= 0
                        || URl.indexOf("docx") >= 0 || URl.indexOf("pdf") >= 0){
                    isUrlloading = true;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URl)));
                }else{
                    view.loadUrl(URl);
                }

                return isUrlloading;
            }

            public void onLoadResource(WebView view, String url) {

                // documents and press releases open outside the app, so no loading dialog for them
                if ((url.indexOf("docx") < 0) && (url.indexOf("pdf") < 0) && (url.indexOf("https://www.telecom.example/press-release/") < 0)) {
                    // The dialog is created once and never reset, so it covers only the first
                    // page-type resource load.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(mContext);
                        progressDialog.setMessage("Loading please wait...");
                        progressDialog.show();
                        mWebView.setEnabled(false);

                    }

                }
            }


            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed sub-resources such as images or scripts are ignored. Only a failed main
                // page closes the screen.
                if (!request.isForMainFrame()) {
                    return;
                }
                Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG).show();
                finish();

            }

            // This is the older callback, which reports only main-page failures, so each one shows
            // the toast and closes the screen.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG).show();
                finish();
            }

            public void onPageFinished(WebView view, String url) {
                if (progressDialog != null) {
                    // hide() keeps the field non-null, so the dialog is not shown again for later
                    // loads.
                    progressDialog.hide();
                }
            }

        }

        );

       // The page is remote, so with no connection the error callbacks show the toast and close
       // the screen.
       mWebView.loadUrl(AppConfig.SERVER_BASE + "view/welcome.php");
    }
}
