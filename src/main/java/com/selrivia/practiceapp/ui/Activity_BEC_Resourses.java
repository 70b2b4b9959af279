/*
 * Shows a bundled HTML page of links in a WebView and hands each tapped link to another app
 * through an ACTION_VIEW intent instead of loading it in place. Before handing a link off, the
 * client checks AppEngine.mNetwork and shows an alert when it reports no network. The same client
 * shows a progress dialog on the first resource load and hides it when the page finishes. A load
 * error on the main page shows a toast and closes the screen.
 */
package com.selrivia.practiceapp.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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


public class Activity_BEC_Resourses extends BaseUI {
	
	/**
	 * Kept as a field so the WebViewClient below can disable the view while the progress dialog is
	 * up.
	 */
	public WebView mWebView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bec_resourses);
		
		ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		mWebView = (WebView) findViewById(R.id.web_view);
		
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);

		// Open links in an external viewer, or warn when the network is unavailable
		mWebView.setWebViewClient(new WebViewClient() {
			// Created lazily on the first resource load and reused for the life of this client.
			ProgressDialog progressDialog = null;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				Network mNetwork = AppEngine.mNetwork;
				// When AppEngine.mNetwork is null the check is skipped and the link is opened.
				if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
					createCustomAlert(getString(R.string.APPNAME), "Please check your network connection or try again later.");
				}
				else {
					Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(request.getUrl().toString()));
					startActivity(i);
				}
				// Returning true in both branches stops the WebView from navigating, so the local
				// page stays shown.
				return true;
			}
			
			// Overload that takes the URL as a string; it repeats the same network check and
			// hand-off.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Network mNetwork = AppEngine.mNetwork;
				if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
					createCustomAlert(getString(R.string.APPNAME), "Please check your network connection or try again later.");
				}
				else {
					Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					startActivity(i);
				}
				return true;
			}
			
			@Override
			public void onLoadResource(WebView view, String url) {
				// Runs for every resource, but the null check means only the first one creates and
				// shows the dialog and disables the WebView.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(mContext);
					progressDialog.setMessage("Loading please wait...");
					progressDialog.show();
					mWebView.setEnabled(false);
				}
			}
			
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Only a failed main page closes the screen; a failed subresource is ignored.
				if (!request.isForMainFrame()) {
					return;
				}
				Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG).show();
				finish();
			}
			
			// This overload has no main-frame check, so any error it reports closes the screen.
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
		
		// Loads from the app's assets folder, so showing the page itself needs no network.
		mWebView.loadUrl("file:///android_asset/Interviewprep/src/usefulLink.html");
		
	}
	
	/***
	 * Handle Custom Alert
	 */
	@Override
	protected void handleCustomAlert(AlertDialog dialog) {
		if(dialog != null) {
			dialog.dismiss();
		}
	}
	

}
