/*
 * Plays a game stored as local HTML under AppConfig.SDCARD_ROOTPATH in a WebView. The "name" extra
 * becomes the header title. The "url" extra is a path relative to that root, loaded only if
 * isUnderRoot accepts both its raw and URL-decoded forms. Links inside the game load in the same
 * WebView unless the network is known to be down. The header is hidden in landscape and shown in
 * portrait, both at creation and on each configuration change.
 */
package com.selrivia.practiceapp.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.net.Uri;

import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import org.cambridge.languagelab.R;

import java.io.File;
import java.io.IOException;

public class Activity_GamePlayer extends BaseUI {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_launcher);

        Intent mGameIntent = getIntent();
        TextView header_tv = (TextView) findViewById(R.id.title_textview);
        header_tv.setText(mGameIntent.getStringExtra("name"));
        findViewById(R.id.header_layout).setBackgroundColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));
        // web_view is inherited from BaseUI, not declared here.
        web_view = (WebView) findViewById(R.id.web_view);

        WebSettings webSettings = web_view.getSettings();
        // Header visibility is set for the starting orientation before any content loads.
        LayoutInitializaion(getResources().getConfiguration().orientation);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        web_view.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog = null;

            // Only the request-based overload is overridden here, so platform levels that call the
            // string overload get the default handling. A null AppEngine.mNetwork counts as
            // online.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Network mNetwork = AppEngine.mNetwork;


                if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
                    createCustomAlert(getString(R.string.APPNAME), "Please check your network connection or try again later.");
                }else{
                    view.loadUrl(request.getUrl().toString());
                }
                // Return true if your application wants to handle this, false otherwise.
                return false;
            }

            public void onLoadResource(WebView view, String url) {

                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                    progressDialog.setMessage("Loading please wait...");
                    progressDialog.show();
                    web_view.setEnabled(false);

                }
            }

            // Load errors are ignored in both error callbacks, so the game screen stays open.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            public void onPageFinished(WebView view, String url) {
                if (progressDialog != null) {
                    progressDialog.hide();
                }
            }

        }

        );
        // Both forms are checked because encoded steps such as "%2e%2e/" only become ".." after
        // decoding. When either check fails, the method returns and the WebView stays blank. A
        // null path is only passed to the first check.
        String gamePath = mGameIntent.getStringExtra("url");
        if (!isUnderRoot(AppConfig.SDCARD_ROOTPATH, gamePath)
                || (gamePath != null && !isUnderRoot(AppConfig.SDCARD_ROOTPATH, Uri.decode(gamePath)))) {
            return;
        }
        String url = "file://" + AppConfig.SDCARD_ROOTPATH+ gamePath;
        web_view.loadUrl(url);
    }

    // checks that root + relPath resolves to a location inside the root folder
    private static boolean isUnderRoot(String root, String relPath) {
        // Canonical paths resolve ".." and symbolic links before comparing. For root
        // "/sdcard/app/" and path "../x", the target "/sdcard/x" falls outside the base, so the
        // result is false. An IOException during resolution also gives false.
        try {
            String rootPath = root == null ? "" : root;
            // The root and path are joined as plain strings. A root without a trailing slash is
            // treated as a file-name prefix, so its parent folder becomes the base.
            File baseDir = rootPath.endsWith("/") || rootPath.isEmpty() ? new File(rootPath) : new File(rootPath).getParentFile();
            String base = (baseDir == null ? new File("") : baseDir).getCanonicalPath();
            String target = new File(rootPath + relPath).getCanonicalPath();
            // The trailing separator stops a sibling such as "/sdcard/app2" from passing for base
            // "/sdcard/app".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This is called only when the activity handles the change itself instead of being
        // recreated.
        super.onConfigurationChanged(newConfig);
        LayoutInitializaion(newConfig.orientation);

    }

    public void onBack(View v) {
        finish();
    }

    // to set layout at Runtime based on changes
    private void LayoutInitializaion(int orientation) {

        // Orientations other than landscape and portrait leave the header as it was.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.header_layout).setVisibility(View.GONE);

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById(R.id.header_layout).setVisibility(View.VISIBLE);

        }
    }
}
