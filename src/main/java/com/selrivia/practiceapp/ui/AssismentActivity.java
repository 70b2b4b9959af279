/*
 * Runs a web-based multiple-choice assessment inside the shared BaseUI screen and saves its
 * outcome to the device database. onCreate inflates the layout, wires the back and share buttons,
 * then reads the ActivityState passed through IntentHelper to get the assessment and module ids
 * and load the local MCQ page. Results arrive through callbacks: handleAssesmentScore turns scored
 * answers into TestTable rows, replacing earlier rows for the same edge id and package. The back
 * button, device back and each score callback call userAssesmentTrack, which writes one
 * TrackingTable row spanning startTime to that moment.
 */
package com.selrivia.practiceapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.selrivia.practiceapp.jsinterface.FilePath;
import com.selrivia.practiceapp.jsinterface.ProgressBarState;
import com.selrivia.practiceapp.jsinterface.TestParam;
import com.selrivia.practiceapp.jsinterface.TestScore;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.cambridge.languagelab.R;

public class AssismentActivity extends BaseUI{

	public String TAG = "AssismentActivity";
	
	private ActivityState mAState = null;
	
	/**
	 * Both ids stay null until setAssesmentData succeeds; while either is null userAssesmentTrack
	 * writes nothing, so leaving before data loads records no tracking row.
	 */
	private String assesmentID = null;
	private String moduleID = null;
	
	/**
	 * This onCreate() method called the first time when activity will launch.  
	 * It will contain all the method for the first time initialization. 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// If inflating the layout fails, onCreate returns here, so widget lookup, listeners,
		// engine references and data loading never run.
		try{
			mView = mInflater.inflate(R.layout.assisment_activity, null);
			base_ll.addView(mView);
		}catch(Exception e){
			e.printStackTrace();
			return;
		}
		
		mElogger = LLogger.getInstance();
		mElogger.setTag(TAG);
		logDebug("Inside onCreate()");
		
		mAppEngine = AppEngine.getInstance();
		mStateMachine = StateMachine.getInstance();
		
		// Must run before setListner and setAssesmentData, since both use the buttons assigned in
		// getWidgetId.
		getWidgetId();
		setListner();

		if(!setAssesmentData()){
			logError("Inside onCreate() : Error in setAssesmentData() ");
		}else{
			// Set only when the data loaded; it becomes the start time of every tracking row this
			// screen writes later.
			startTime = new Date().getTime();
			setScnNameAtGoogleAnalyticDashBoard(TAG);
			logDebug("Exit onCreate()");
		}
	}
	
	
	/**
	 * 
	 * This method will fetch the widget id's from the xml layout file.
	 */
	private void getWidgetId(){
		
		logDebug("Inside getWidgetId()");
		
		header_tv = (TextView) findViewById(R.id.header_tv);
		back_btn = (ImageButton) findViewById(R.id.back_btn);
		share_btn = (ImageButton) findViewById(R.id.share_btn);
		home_btn = (ImageButton) findViewById(R.id.home_btn);
		web_view = (WebView) findViewById(R.id.web_view);
		
		logDebug("Exit getWidgetId()");
	}
	
	/**
	 * set assessment name in header
	 */
	private void setAssessmentText(){
		// Called before setAssesmentData checks the state for null, so it does its own null check
		// on mAState.
		if(mAState != null && (mAState.scnName != null || mAState.scnName != "")){
			header_tv.setText(mAState.scnName);
		}
	}
	
	/**
	 * 
	 * @param View.OnClickListener : listener to handle the click event. It will be assigned to widgets.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch(v.getId()){
			case R.id.back_btn:
				// Records a tracking row with score 0 before closing; finish() only schedules the
				// close, so the analytics call after it still runs.
				userAssesmentTrack(0);
				web_view.clearCache(true);
				finish();
				setClickAtGoogleAnalyticDashBoard(TAG, "back_btn", "Back");
				break;
			case R.id.share_btn:
				shareUrlSocialSide();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 
	 * This method is used to assign click listener to the widgets.
	 */
	private void setListner(){
		
		logDebug("Inside setListner()");
		back_btn.setOnClickListener(mClickListener);
		share_btn.setOnClickListener(mClickListener);
		logDebug("Exit setListner()");
	}

	
	/**
	 * 
	 * @return : boolean
	 * This method is used to set the assesment data in webview url.
	 */
	private boolean setAssesmentData(){
		
		logDebug("Inside setAssesmentData()");
		boolean retVal = false;
		
		home_btn.setVisibility(View.INVISIBLE);

		
		// The state comes from IntentHelper under the "intentdata" key, not from Intent extras;
		// without both assesmentID and moduleID the method returns false and no page is loaded.
		mAState = (ActivityState)IntentHelper.getObjectForKey("intentdata"); 
		setAssessmentText();
 		
		if(mAState == null || mAState.assesmentID == null || mAState.moduleID == null){	
			logError("Inside setAssesmentData() : mAState  is null.");
		}
		else{
			assesmentID = mAState.assesmentID;
			moduleID = mAState.moduleID;
			// edgeID, mScreenName and the app-wide static MCQDASHBOARD_MCQEDGEID are all set
			// before setJSInterface loads the page; the static value is overwritten each time an
			// assessment opens.
			edgeID = mAState.assesmentID;
			mScreenName =TAG;
			
			AppConstant.MCQDASHBOARD_MCQEDGEID = mAState.assesmentID;
			// Set url
			setJSInterface("file:///android_asset/Interviewprep/src/MCQ/index.html");
			
			retVal = true;
			
			logDebug("Exit setAssesmentData()");
		}
		return retVal;
	}
	
	
	/**
	 * Incident raised when an activity is resumed and it comes in the foreground. For example, when the DashBoardActivity
	 * goes to the background and the user opens the activity once again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		/**
		 * Activated when the COURSE directory is deleted.
		 * Means new course has to be set in the device.
		 */
		if(!isCourseStructureAvailable()){
			// handleCustomAlert reads this flag when the alert is dismissed: true sends the user
			// to DashBoardActivity, false only closes the dialog.
			isRestartApp = true;
			createCustomAlert(AppConfig.COURSE_NAME,AppConfig.mLanguageMaster.REMOVE_COURSE_DIR);
		}else isRestartApp = false;
	}
	
	/**
	 * 
	 * This method is used when we tap on device back button.
	 */
	@Override
	public void onBackPressed() {
		// Device back clears the web view cache and writes a zero-score tracking row, the same as
		// the on-screen back button.
		super.onBackPressed();
		web_view.clearCache(true);
		logDebug("Inside onBackPressed()");
		setClickAtGoogleAnalyticDashBoard(TAG, "onBackPressed()", "Device onBackPressed");
		userAssesmentTrack(0);
		finish();
		logDebug("Exit onBackPressed()");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		/**
		 * It gets transferred to the Google Analytics dashboard.
		 */
		try{
		    // Analytics start and stop are paired in onStart and onStop; any exception is only
		    // logged so the lifecycle continues.
		    GoogleAnalytics.getInstance(this).reportActivityStart(this);
		}catch (Exception e) {
			logError("Inside onStart() Exception : "+ e);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		try{
		    GoogleAnalytics.getInstance(this).reportActivityStop(this);
		}catch (Exception e) {
			logError("Inside onStop() Exception : "+ e);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		logDebug("Inside onPause()");
			if(web_view != null){
				// Asks the loaded page to run its CloseAudioVideo JavaScript function whenever the
				// screen pauses.
				web_view.loadUrl("javascript:CloseAudioVideo()");
			}
		logDebug("Exit onPause()");
	}
	
	
	
	/**
	 * hadle the assesment score event raised by @JavaScriptInterface class and send the tracking list.
	 */
	 @Override
	 public void handleAssesmentScore(TestScore mAssScoreResp){
		 
		 logDebug("Inside handleAssesmentScore() ");
		 
		 // A null response still writes a zero-score tracking row and closes the screen, but no
		 // TestTable rows.
		 if(mAssScoreResp == null){
			 logError("Inside handleAssesmentScore() : mAssScoreResp is null.");
			 userAssesmentTrack(0);
			 finish();
		 }else{
			 
			 logDebug("Inside handleAssesmentScore() edgeId "+mAssScoreResp.getEdgeId()+"score : " + mAssScoreResp.getScore());
			 
			 String edgeID = mAssScoreResp.getEdgeId();
			 int score = mAssScoreResp.getScore();
			 
			 ArrayList<TestParam> mTList = mAssScoreResp.getParam();
			 
			 if(mTList == null || mTList.size() < 0){
				 logError("Inside handleAssesmentScore() : mTList is null.");
				 userAssesmentTrack(0);
				 finish(); 	
			 }else{
				 
				 // Each non-null TestParam becomes one TestTableBean and null entries are skipped;
				 // all rows share the response's edge id and overall score, differing only in
				 // their ids and date. For example, a response with score 7 and three params gives
				 // three rows, each with score 7.
				 ArrayList<BaseBean> mTTList = new ArrayList<BaseBean>();
				 
				 // get each param and create TestTableBean object.
				 int size = mTList.size();
				 for(int i = 0; i<size; i++){
					 
					 TestParam mTParam = mTList.get(i);
					 
					 if(mTParam != null){
						 
						 TestTableBean mTTBean = new TestTableBean();
						 
						 mTTBean.setEdgeId(edgeID);
						 mTTBean.setTestUid(mTParam.getTest_uniqid());
						 mTTBean.setQueUid(mTParam.getQues_uniqid());
						 mTTBean.setAnsUid(mTParam.getAns_uniqid());
						 
						 mTTBean.setPackage_code(ReleaseConstant.Static_Licence_Key);
						 mTTBean.setCourse_code(AppConfig.COURSE_CODE);
						 
						 mTTBean.setScore(score);					
						 mTTBean.setDateMS(mTParam.getDate_ms());
						 
						 mTTList.add(mTTBean);
					 }
				 }
				 // Rows for this edge id and package code are deleted before the insert, so the
				 // table keeps only the latest submitted attempt for the assessment.
				 String whereclause = "edgeId = \""+edgeID+"\" AND package_code = \""+ReleaseConstant.Static_Licence_Key+"\"";
				 mAppEngine.deleteRow(DeviceTableType.TestTable,whereclause,null);
					
				 int inst = mAppEngine.inserIntoDb(DeviceTableType.TestTable,mTTList);
				 
				 // A failed insert (zero or negative result) is only logged; the tracking row and
				 // finish() still follow.
				 if(inst <= 0) logError("Inside handleAssesmentScore() : TestTable data not inserted.");
				 
				 // The int score is widened to the float parameter of userAssesmentTrack.
				 userAssesmentTrack(mAssScoreResp.getScore());
				 setClickAtGoogleAnalyticDashBoard(TAG, "handleAssesmentScore()", "Submit");
				 finish();
				 logDebug("Exit handleAssesmentScore()");
			 }
		 }
	 }
	 
	 /**
	  * 
	  * @param score : score obtained by user.
	  */
	 private void userAssesmentTrack(float score){
		 
		 logDebug("Inside userAssesmentTrack()");
		 
		 if(assesmentID == null || moduleID == null){
			 logError("Inside userAssesmentTrack() : assesmentID is null.");
			 
		 }else{
			 logDebug("Inside userAssesmentTrack() : assesmentID : "+assesmentID);
			 
			 // endTime is taken on each call, so the row's duration runs from onCreate's startTime
			 // to this exit.
			 endTime = new Date().getTime();
			 
			 ArrayList<BaseBean> mTrackList = new ArrayList<BaseBean>();
			 TrackingBean mTrackObj = new TrackingBean();
			 
			 mTrackObj.setModuleID(moduleID);
			 mTrackObj.setEdgeID(assesmentID);
			 mTrackObj.setCourseCD(AppConfig.COURSE_CODE);
			 // Track type 3 and complete=true are fixed for every row written here, whatever the
			 // score.
			 mTrackObj.setTrackType(3);
			 mTrackObj.setComplete(true);
			 
			 DateBean startDBean = new DateBean(startTime);
			 mTrackObj.setStartTime(startDBean);
			 
			 DateBean endDBean = new DateBean(endTime);
			 mTrackObj.setEndTime(endDBean);

			 mTrackObj.setUsageScore(score);
			 mTrackObj.setPackage_code(ReleaseConstant.Static_Licence_Key);
			 mTrackList.add(mTrackObj);
				
			 // Writes a single-row list; one tracking row per call.
			 int inst = mAppEngine.inserIntoDb(DeviceTableType.TrackingTable,mTrackList);
			 if(inst <= 0) logError("Inside userAssesmentTrack() : TrackingTable data not inserted.");
			 
			 logDebug("Exit userAssesmentTrack()");
		 }
	 }

	 @Override
	 public void handleProgessBarResp(ProgressBarState mPState) {
		 
		 logDebug("Inside handleProgessBarResp()");
		 if(mPState == null){
			 logError("Inside handleProgessBarResp() : mPState is null.");
		 }
		 else{
			 
			 // Status 0: show the returned message in an alert.
			 if(mPState.getStatus() == 0){
				 createCustomAlert(AppConfig.COURSE_NAME,mPState.getMsg());
			 }
			 else logDebug("Exit handleProgessBarResp()");
		 }
	 }
	 
	 @Override
	 protected void handleCustomAlert(AlertDialog dialog) {
			// With isRestartApp set, the flags clear the current task and start DashBoardActivity
			// in a new one, passing EXIT=true.
			if(dialog != null) dialog.dismiss();
			if(isRestartApp){
				 Intent i = new Intent();
				 i = new Intent(this, DashBoardActivity.class );
				 i.putExtra("EXIT", true);
				 i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			     startActivity(i);
				}
	}
	 
	 @Override
	 public void fileRemoveFromSdCard(FilePath mfPath) {
		
		 boolean isDel = true;
		 
		 logDebug("Inside fileRemoveFromSdCard()");
		 
		 // Deletion is tried only when APP_CONTENT_ENC is true and a path was given; otherwise the
		 // call just logs.
		 if(mfPath == null || mfPath.getFilePath() == null || !ReleaseConstant.APP_CONTENT_ENC){
			 logError("Inside fileRemoveFromSdCard() : mfPath is null.");
		 }
		 else{
			 
			 logDebug("Inside fileRemoveFromSdCard() : "+mfPath.getFilePath());
			 
			 File mFile = new File(mfPath.getFilePath());
			 
			 // A missing file or a failed delete is only logged; nothing is reported back to the
			 // page.
			 if(!mFile.exists())logError("Inside fileRemoveFromSdCard() : file not exists.");
			 else{
				 isDel = mFile.delete();
				 if(!isDel)logError("Inside fileRemoveFromSdCard() :  file not deleted. : ");
				 logDebug("Exit fileRemoveFromSdCard().");
			 }
		 }
	}
	 
}
