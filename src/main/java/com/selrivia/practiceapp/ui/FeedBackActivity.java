package com.selrivia.practiceapp.ui;

import android.os.Bundle;

import com.selrivia.practiceapp.relaseconstant.AppConfig;

/**
 * Shows the feedback form page of the app's server (state 35, opened from the landing menu once
 * the network is checked): the web view screen of notifications, on that page.
 */
public class FeedBackActivity extends Notification_WebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Put on the intent before super.onCreate, so the page address and title are already there
        // when the web view screen sets itself up.
        getIntent().putExtra("url", AppConfig.SERVER_BASE + "view/feedback.php").putExtra("title", "Feedback");
        super.onCreate(savedInstanceState);
    }
}
