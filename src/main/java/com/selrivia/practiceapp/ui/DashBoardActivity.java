package com.selrivia.practiceapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selrivia.practiceapp.jsinterface.DashBoardScnArray;
import com.selrivia.practiceapp.jsinterface.HtmlResponse;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import org.cambridge.languagelab.R;

/**
 * Course hub (state 3): the page lists the chapters and assessments of the course
 * (JSInterface.initialise(3)) and leads to the catalogue, profile, a chapter or an assessment.
 */
public class DashBoardActivity extends BaseUI {

	private String TAG = "DashBoardActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Screens that find the course folder gone start the hub with EXIT and a cleared task, so
		// the app closes there.
		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			return;
		}

		try {
			mView = mInflater.inflate(R.layout.scenario_activity, null);
			base_ll.addView(mView);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		mElogger = LLogger.getInstance();
		mElogger.setTag(TAG);
		mStateMachine = StateMachine.getInstance();

		getWidgetId();
		setListener();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When the running hub is reused, EXIT arrives here instead of through onCreate.
		if (intent.getBooleanExtra("EXIT", false)) {
			finish();
		}
	}

	private void getWidgetId() {
		back_btn = (ImageButton) findViewById(R.id.back_btn);
		share_btn = (ImageButton) findViewById(R.id.share_btn);
		home_btn = (ImageButton) findViewById(R.id.home_btn);
		header_tv = (TextView) findViewById(R.id.header_tv);
		web_view = (WebView) findViewById(R.id.web_view);
	}

	private void setListener() {
		back_btn.setOnClickListener(mClickListener);
		home_btn.setOnClickListener(mClickListener);
		share_btn.setOnClickListener(mClickListener);
	}

	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_btn:
			case R.id.home_btn:
				// The hub is the top of a course; leaving it goes back to the course list.
				mStateMachine.nextState(DashBoardActivity.this, 32, true, 3);
				break;
			case R.id.share_btn:
				shareUrlSocialSide();
				break;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		if (header_tv != null) {
			header_tv.setText(AppConfig.COURSE_NAME);
		}
		// Reloaded on every resume so the progress of a finished chapter shows.
		setJSInterface("file:///android_asset/Interviewprep/src/dashboard/DashBoard.html");
	}

	@Override
	public void onBackPressed() {
		mStateMachine.nextState(this, 32, true, 3);
	}

	/**
	 * Links of the page; the type is the state machine event of row 3 (10 catalogue, 30 profile,
	 * 33 webinar).
	 */
	@Override
	public void handleHtmlResp(HtmlResponse mCLResp) {
		if (mCLResp == null) {
			logError("Inside handleHtmlResp() : mCLResp is null.");
			return;
		}
		switch (mCLResp.getType()) {
		case 10:
		case 30:
			// The page type is passed straight through as the state machine event.
			mStateMachine.nextState(this, mCLResp.getType(), true, 3);
			break;
		case 33:
			mStateMachine.nextState(this, 33, false, 3);
			break;
		default:
			logError("Inside handleHtmlResp() : type not match : " + mCLResp.getType());
			break;
		}
	}

	/**
	 * A chapter (or an assessment, type 3) picked on the page. Content already on the device opens
	 * at once; otherwise the catalogue, where content is downloaded, opens.
	 */
	@Override
	public void startScn(DashBoardScnArray mDBScnAObj) {
		if (mDBScnAObj == null || mDBScnAObj.getUid() == null) {
			logError("Inside startScn() : mDBScnAObj is null.");
			return;
		}
		// Type 3 is an assessment. Every other type is handled as a chapter.
		if (mDBScnAObj.getType() == 3) {
			ActivityState mAState = CatlogActivity.getAssessmentState(mDBScnAObj.getUid());
			if (mAState != null) {
				IntentHelper.addObjectForKey("intentdata", mAState);
				mStateMachine.nextState(this, 18, false, 3);
				return;
			}
		} else {
			ActivityState mAState = CatlogActivity.getChapterState(mDBScnAObj.getUid());
			if (mAState != null) {
				IntentHelper.addObjectForKey("intentdata", mAState);
				mStateMachine.nextState(this, 11, false, 3);
				return;
			}
		}
		// Missing content goes to the catalogue, where downloads happen. The uid is not passed on,
		// so the item has to be picked again there.
		mStateMachine.nextState(this, 10, true, 3);
	}
}
