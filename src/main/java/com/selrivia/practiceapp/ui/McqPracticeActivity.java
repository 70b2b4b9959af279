/*
 * Hosts a multiple-choice practice page in a WebView and records what the user did there. The
 * module and scenario IDs arrive through IntentHelper under "intentdata" and are handed back the
 * same way when the screen is left. onCreate inflates the layout into the base container, finds
 * the widgets, attaches listeners, loads the page and stamps startTime, which userMcqTrack later
 * pairs with an end time. Leaving by either back route writes a tracking row with score 0. A
 * TestScore passed to handleAssesmentScore replaces the stored answers before a scored tracking
 * row is written. getWidgetId must run before setListner and setMDashBoardData, which dereference
 * the widget fields it fills.
 */
package com.selrivia.practiceapp.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.TestTableBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.jsinterface.TestParam;
import com.selrivia.practiceapp.jsinterface.TestScore;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.util.ArrayList;
import java.util.Date;

import org.cambridge.languagelab.R;

public class McqPracticeActivity extends BaseUI
{

	private String TAG ="McqPracticeActivity";

	private ImageButton back_btn = null;

	/**
	 * One listener serves both the back and share buttons and dispatches on the clicked view's ID.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.back_btn:
			{
                // Clears cached page content and points setJSInterface at the asset source folder
                // instead of the MCQ index page. The same sequence is repeated in onBackPressed.
                web_view.clearCache(true);
				setJSInterface("file:///android_asset/Interviewprep/src/");
				setClickAtGoogleAnalyticDashBoard("McqPracticeActivity","back_btn", "McqPracticeActivity");
				// Score 0 records the visit without a result before startAppActivity hands the IDs
				// back.
				userMcqTrack(AppConstant.MCQDASHBOARD_MCQEDGEID,0);
				startAppActivity();
			}
				break;

			case R.id.share_btn:
			{
				shareUrlSocialSide();
			}
			break;

			default:
				break;
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Assigned before super.onCreate, so the value is already set while the base class runs
		// its own setup.
		mScreenName = "McqPracticeActivity";
		super.onCreate(savedInstanceState);

		try
		{
			// If inflation fails the method returns at once, so no widgets are looked up, no
			// listeners are attached and no page is loaded.
			mView = mInflater.inflate(R.layout.mcq_practice_activity, null);
			base_ll.addView(mView);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return;
		}

		mElogger = LLogger.getInstance();
		mElogger.setTag(TAG);
		logDebug("Inside onCreate()");
		mAppEngine = AppEngine.getInstance();
		mStateMachine = StateMachine.getInstance();

		getWidgetId();

		setListner();

		setMDashBoardData();

		// userMcqTrack measures the tracked session from this moment, so the duration covers the
		// whole time since the screen was created.
		startTime= new Date().getTime();

		logDebug("Exit onCreate()");
	}

	/**
	 * This method is used to set data which passes from previous activity.
	 */

	private void setMDashBoardData()
	{

		// Setting un-visible home and share buttons
		home_btn.setVisibility(View.INVISIBLE);
		share_btn.setVisibility(View.INVISIBLE);


		// moduleID and scenarioID must both be non-null for the page to load; modulePath is copied
		// even when it is null.
		ActivityState mAState = (ActivityState) IntentHelper.getObjectForKey("intentdata");

		if(mAState != null && mAState.moduleID != null  && 
				mAState.scenarioID != null)
		{
			moduleID = mAState.moduleID;
			scnID = mAState.scenarioID;
			modulePath = mAState.modulePath;
			setMcqPracticeText();
			//set  web url in   web view
			setJSInterface("file:///android_asset/Interviewprep/src/MCQ/index.html");
			setScnNameAtGoogleAnalyticDashBoard("McqPracticeActivity");

		}
		else
		{
			// On this path no page is loaded and moduleID, scnID and modulePath keep their
			// previous values.
			logError("Inside setMDashBoardData() : mAState is null.");	
		}


	}


	/**
	 * This method is used to set click listener on different buttons.
	 */

	private void setListner() 
	{
		logDebug("Inside setListner()");
		back_btn.setOnClickListener(mClickListener);
		share_btn.setOnClickListener(mClickListener);

		logDebug("Exit setListner()");
	}

	private void getWidgetId()
	{
		logDebug("Inside getWidgetId()");

		back_btn = (ImageButton)findViewById(R.id.back_btn);
		share_btn = (ImageButton)findViewById(R.id.share_btn);
		home_btn = (ImageButton)findViewById(R.id.home_btn);
		header_tv= (TextView) findViewById(R.id.header_tv);
		web_view = (WebView) findViewById(R.id.web_view);

		logDebug("Exit getWidgetId()");
	}

	/**
	 * 
	 * This method is called when hardware back key is pressed.
	 */
	@Override
	public void onBackPressed() 
	{
        web_view.clearCache(true);
		setJSInterface("file:///android_asset/Interviewprep/src/");
		setClickAtGoogleAnalyticDashBoard("McqPracticeActivity","onBackPressed()", "McqPracticeActivity");
		userMcqTrack(AppConstant.MCQDASHBOARD_MCQEDGEID,0);
		startAppActivity();
	}

	/**
	 * This method is called when the activity starts.
	 */

	@Override
	public void onStart() 
	{
		super.onStart();
		try
		{
			// Reporting failures are only logged, so the lifecycle call still completes; onStop
			// mirrors this with reportActivityStop.
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		}
		catch(Exception e)
		{
			logError("Inside onStart() Exception : "+e);
		}
	}

	/**
	 * This method is called when the activity stops.
	 */

	@Override
	protected void onStop() 
	{
		super.onStop();
		try
		{
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		}
		catch(Exception e)
		{
			logError("Inside onStop() Exception : "+e);
		}
	}

	/**
	 * This method is used to send  moduleID, scenarioID, modulePath to 
	 * next screen using ActivityState class and IntentHelper and navigate to next screen.
	 */
	private void startAppActivity()
	{
		// A fresh ActivityState carries the same three IDs that setMDashBoardData read, so the
		// next screen gets back the module context.
		ActivityState mAState1 = new ActivityState();
		mAState1.moduleID = moduleID;
		mAState1.scenarioID = scnID;
		mAState1.modulePath = modulePath;

		IntentHelper.addObjectForKey("intentdata", mAState1);

		mStateMachine.nextState(this, 11, true, 28);
	}
	/**
	 * This method is called when the activity pauses.
	 */

	@Override
	protected void onPause()
	{
		super.onPause();
		logDebug("Inside onPause()");
		if(web_view!=null)
		{
			// Calls the page's CloseAudioVideo script function, so page media is told to stop
			// whenever the activity pauses.
			web_view.loadUrl("javascript:CloseAudioVideo()");
		}
		logDebug("Exit onPause()");
	}

	/**
	 * This method is used to set the text of Mcq practice across the header at running time.
	 */
	private void setMcqPracticeText()
	{
		// A null or empty practice name leaves the header text from the layout unchanged.
		if(AppConstant.MCQDASHBOARD_PRACNAME!=null && AppConstant.MCQDASHBOARD_PRACNAME.length()>0)
		{
			header_tv.setText(AppConstant.MCQDASHBOARD_PRACNAME);
		}
	}

	/**
	 * This method is used to store the answers and score of the test for the mcqedgeID and track the attempt.
	 * @param  : mAssScoreResp
	 */
	@Override
	public void handleAssesmentScore(TestScore mAssScoreResp) 
	{
		logDebug("Inside handleAssesmentScore() ");
		// A missing score skips all storage and tracking and goes straight to a different
		// state-machine transition.
		if(mAssScoreResp == null)
		{
			logError("Inside handleAssesmentScore() : mAssScoreResp is null.");
			mStateMachine.nextState(this, 26, true, 28);
		}
		else
		{
			logDebug("Inside handleAssesmentScore() edgeId "+mAssScoreResp.getEdgeId()+"score : "+mAssScoreResp.getScore());
			String mcqedgeID = mAssScoreResp.getEdgeId();
			int score = mAssScoreResp.getScore();
			ArrayList<TestParam> mTList = mAssScoreResp.getParam();

			// Builds one TestTableBean per non-null TestParam; null entries are skipped. Every row
			// shares the response's edge ID, total score, package code and course code. For
			// example, three params with one null give two rows.
			if(mTList!=null && mTList.size()>=0)
			{
				ArrayList<BaseBean> mTTList = new ArrayList<BaseBean>();
				int size = mTList.size();
				for(int i=0;i<size;i++)
				{
					TestParam mTParam = mTList.get(i);
					if(mTParam!=null)
					{
						TestTableBean mTTBean = new TestTableBean();
						mTTBean.setEdgeId(mcqedgeID);
						mTTBean.setTestUid(mTParam.getTest_uniqid());
						mTTBean.setQueUid(mTParam.getQues_uniqid());
						mTTBean.setAnsUid(mTParam.getAns_uniqid());
						mTTBean.setPackage_code(ReleaseConstant.Static_Licence_Key);
						mTTBean.setCourse_code(AppConfig.COURSE_CODE);
						mTTBean.setScore(score);
						mTTBean.setDateMS(mTParam.getDate_ms());

						mTTList.add(mTTBean);
					}//END If  
				}//end For

				// Deletes the earlier rows for this edge ID and package code first, so a retake
				// replaces the stored answers instead of adding to them. An empty list still
				// clears the old rows.
				String whereclause = "edgeId = \""+mcqedgeID+"\" AND " +
						"package_code"+" = \""+ReleaseConstant.Static_Licence_Key+"\"";
				mAppEngine.deleteRow(DeviceTableType.TestTable, whereclause, null);

				// A non-positive insert count is only logged; tracking and navigation still
				// follow.
				int inst = mAppEngine.inserIntoDb(DeviceTableType.TestTable, mTTList);
				if(inst <= 0)
				{
					logError("Inside handleAssesmentScore() : TestTable data not inserted.");
				}

				userMcqTrack(AppConstant.MCQDASHBOARD_MCQEDGEID,mAssScoreResp.getScore());
				startAppActivity();
				logDebug("Exit handleAssesmentScore()");
			}
			else
			{
				logError("Inside handleAssesmentScore() : mTList is null.");
				mStateMachine.nextState(this, 26, true, 28);
			}
		}
	}
	/**
	 * This method is used to set tracking of module, scenario according to mcqedgeID.
	 * @param  : mcqedgeID
	 * @return : void
	 */
	private void userMcqTrack(String mcqedgeID,int score)
	{
		logDebug("Inside userMcqTrack()");
		logDebug("Inside userMcqTrack() mcqedgeID : "+mcqedgeID);
		endTime= new Date().getTime();
		ArrayList<BaseBean> mTrackList = new ArrayList<BaseBean>();
		TrackingBean  mTrackObj = new TrackingBean();

		mTrackObj.setModuleID(moduleID);
		mTrackObj.setScenarioID(scnID);
		mTrackObj.setEdgeID(mcqedgeID);
		mTrackObj.setCourseCD(AppConfig.COURSE_CODE);
		mTrackObj.setTrackType(21);
		mTrackObj.setComplete(true);
		DateBean startDBean = new DateBean(startTime);
		mTrackObj.setStartTime(startDBean);
		mTrackObj.setPackage_code(ReleaseConstant.Static_Licence_Key);
		DateBean endDBean = new DateBean(endTime);
		mTrackObj.setEndTime(endDBean);
		mTrackObj.setUsageScore(score);
		mTrackList.add(mTrackObj);
		int inst = mAppEngine.inserIntoDb(DeviceTableType.TrackingTable, mTrackList);
		if(inst <= 0)
		{
			logError("Inside userMcqTrack() : TrackingTable data not inserted.");
		}

		logDebug("Exit userMcqTrack()");
	}
}
