/*
 * Screen that inflates its webinar layout into the base container provided by BaseUI, then tags
 * the shared logger and takes the app engine, state machine and a new utility helper. Widget
 * lookup and listener wiring are split into two helpers that must run in that order, because the
 * listeners are attached to the fields the lookup fills.
 */
package com.selrivia.practiceapp.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.utility.AppUtility;

import org.cambridge.languagelab.R;

public class WebinarActivity extends BaseUI {

    private RecyclerView mRecyclerView;
    private TextView upcoming_tab, recorded_tab;
    /**
     * A single listener serves the back button and both tabs; it tells them apart by view ID.
     */
    View.OnClickListener mCListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    };
    private AppUtility mAppUtility = null;

    private String TAG = "WebinarActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If inflating or adding the layout throws, creation returns here, so the logger,
            // engine, state machine and utility fields stay unset.
            mView = mInflater.inflate(R.layout.webinar_activity, null);
            base_ll.addView(mView);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        mElogger = LLogger.getInstance();
        mElogger.setTag(TAG);
        logDebug("Inside onCreate()");

        mAppEngine = AppEngine.getInstance();
        mStateMachine = StateMachine.getInstance();
        // Built after the logger is tagged, so the helper receives the logger already carrying
        // this screen's tag.
        mAppUtility = new AppUtility(mContext, mElogger);

    }


    private Button back_btn = null;
    private EditText search_view = null;

    /**
     * Lookups go through the activity window, so they only find these views after the layout has
     * been added to base_ll.
     */
    private void getWidgedID() {
        back_btn = (Button) findViewById(R.id.back_btn);
        search_view = (EditText) findViewById(R.id.search_text_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.user_list);
        upcoming_tab = (TextView) findViewById(R.id.upcoming_tab);
        recorded_tab = (TextView) findViewById(R.id.recorded_tab);
    }

    /**
     * Each widget must already be looked up, or setting the listener throws a
     * NullPointerException.
     */
    private void setListener() {
        back_btn.setOnClickListener(mCListener);
        upcoming_tab.setOnClickListener(mCListener);
        recorded_tab.setOnClickListener(mCListener);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }


}
