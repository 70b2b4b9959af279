/*
 * Shows a bundled HTML about page in a WebView and hands any link the page opens to an outside app
 * through ACTION_VIEW. A failed main-frame load shows a toast and closes the screen. A progress
 * dialog covers the first resource load and is hidden when the page finishes.
 */
package com.selrivia.practiceapp.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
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

public class Activity_AboutBEC extends BaseUI {

	public WebView mWebView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_bec);
		ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		initGUI();
	}

	private void initGUI() {
		mWebView = (WebView) findViewById(R.id.web_view);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Remote debugging of the WebView is on only when the app is built debuggable; the
			// call needs KitKat or later.
			WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		}
		webSettings.setBuiltInZoomControls(false);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {

			// Created on the first onLoadResource call and kept; onPageFinished only hides it.
			ProgressDialog progressDialog = null;

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG)
						.show();
				finish();
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
				// Subresource failures, such as a missing image, are ignored; only a failed main
				// page closes the screen.
				if (!req.isForMainFrame()) {
					return;
				}
				Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG)
						.show();
				finish();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

				// send them to external or show popup
				Network mNetwork = AppEngine.mNetwork;
				if (mNetwork != null) {
					if (mNetwork.isNetworkAvailable() == false) {
						createCustomAlert(getString(R.string.APPNAME), "Please check your network connection or try again later.");
					} else {
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
						startActivity(i);
					}

				} else {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
					startActivity(i);
				}

				return true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// send them to external or show popup
				Network mNetwork = AppEngine.mNetwork;
				if (mNetwork != null) {
					if (mNetwork.isNetworkAvailable() == false) {
						createCustomAlert(getString(R.string.APPNAME), "Please check your network connection or try again later.");
					} else {
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(i);
					}

				} else {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(i);
				}

				return true;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				// The null check makes the dialog show once, although onLoadResource fires for
				// every resource.
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(mContext);
					progressDialog.setMessage("Loading please wait...");
					progressDialog.show();
					mWebView.setEnabled(false);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (progressDialog != null) {
					progressDialog.hide();
				}
			}
		});

		// The page is read from the app's bundled assets.
		mWebView.loadUrl("file:///android_asset/Interviewprep/src/" + "BEC_AboutUS.html");
	}
}
