package com.selrivia.practiceapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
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
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.jsinterface.HtmlResponse;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.util.ArrayList;
import java.util.Date;

import org.cambridge.languagelab.R;

/**
 * Class Name :       VocabularyActivity
 * Description :      This class is developed to look and control vocabulary activity related views and 
 * 				      related API to play vocabulary activity.
 * Functions :		  - onCreate()  
 *                    - getWidgetId()
 *                    - setListner()
 *                    - onResume()
 *                    - onPause()
 *                    - handleHtmlResp()
 *                    - setVocabData()
 *                    - setVocabularyText()
 *                    - handleMessage()
 *                    - userVocabTrack()
 */
public class VocabularyActivity extends BaseUI{
	
	private String TAG = "VOCABULARY_ACTIVITY";
	private String pracEdgeID = null;
	
	@SuppressWarnings("unchecked")
	View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View v){
			
			switch (v.getId()) {
			
			case R.id.back_btn:
				
				ActivityState mAState = new ActivityState();
				mAState.moduleID = moduleID;
				mAState.scenarioID = scnID;
				mAState.modulePath = modulePath;
				IntentHelper.addObjectForKey("intentdata",mAState);
				userVocabTrack();
				setClickAtGoogleAnalyticDashBoard("VocabularyActivity", "back_btn", "Back");
				mStateMachine.nextState(VocabularyActivity.this,11,
                       true, 16);
				
				break;
				
			case R.id.home_btn:
				
				setClickAtGoogleAnalyticDashBoard("VocabularyActivity", "home_btn", "Home");
				mStateMachine.nextState(VocabularyActivity.this,9, 
						                true, 16);
				break;
				
			case R.id.share_btn:
			    
				shareUrlSocialSide();
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		try{
			mView = mInflater.inflate(R.layout.vocabulary_activity,null);
			base_ll.addView(mView);
  		}
		catch(Exception e){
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
       
        boolean ret =  setVocabData();
        if(!ret){
        	logDebug("Inside onCreate(): Error in setVocabData()");
        }else{
        	// The tracking start time is set only when the entry data is valid, and userVocabTrack
        	// records the span from this time to the exit.
        	startTime = new Date().getTime();
        	logDebug("Exit onCreate()");
        }
	}
	
	/**
	 * Description - This method is used to get Widget Id( <code>TextView</code>, <code>ImageButton</code>,
	 *             <code>WebView</code>) of the view.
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
	 * Description - This method is used to set Vocabulary header.
	 */
	private void setVocabularyText(){
		
		header_tv.setText(AppConstant.VOCAB_PRACNAME);
	}
	/**
	 * Description - This method is used to set an {@link View.OnClickListener} interfaces to available <code>Button</code>.
	 */
	private void setListner(){
		
		logDebug("Inside setListner()");
		back_btn.setOnClickListener(mClickListener);
		home_btn.setOnClickListener(mClickListener);
		share_btn.setOnClickListener(mClickListener);
		logDebug("Exit setListner()");
	}
	/**
	 * Description - This method is used to set data corresponding to choice number selected by user from List.
	 * @return boolean - Return <code>true</code> if set all data successfully otherwise return <code>false</code>
	 */
	private boolean setVocabData(){
		
		logDebug("Inside setVocabData()");
		boolean retVal = false;
		home_btn.setVisibility(View.INVISIBLE);
		setVocabularyText();
		setScnNameAtGoogleAnalyticDashBoard("VocabularyActivity");
		
		ActivityState mAState = (ActivityState) IntentHelper.getObjectForKey("intentdata");
		// All of id, moduleID and scenarioID must be present. modulePath may still be null.
		if(mAState != null && mAState.id != null && mAState.moduleID != null && mAState.scenarioID != null){
			
			moduleID = mAState.moduleID;
			scnID = mAState.scenarioID;
			pracEdgeID =  mAState.id;
			// edgeID in BaseUI and pracEdgeID here carry the same value.
			edgeID = pracEdgeID;
			modulePath = mAState.modulePath;
			retVal =  true;
			logDebug("Exit setVocabData()");
		}else{
			
			logError("Inside setVocabData() : mAState  is null.");
		}
		
		return retVal;
	}
	/**
	 * Description - This method loads the vocabulary page into the web view.
	 * @see <code>Activity.onResume()</code>
	 */
	@Override
	protected void onResume(){
		
		logDebug("Inside onResume()");
		super.onResume();
		// The page is loaded again on every resume, including a return from the slider screen, so
		// the web view state is not kept.
		setJSInterface("file:///android_asset/Interviewprep/src/vocabPractice/VocabPractice.html");
		// Both flags are cleared on every resume; handleCustomAlert uses them to choose between a
		// full restart and going back.
		isRestartApp = false;
		isModuleDirNA = false;
		logDebug("Exit onResume()");
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onBackPressed(){
		
		logDebug("Inside onBackPressed()");
		ActivityState mAState = new ActivityState();
		mAState.moduleID = moduleID;
		mAState.scenarioID = scnID;
		mAState.modulePath = modulePath;
		IntentHelper.addObjectForKey("intentdata",mAState);
		// Tracking is written only when the user leaves by back, through the button or the device
		// key; the home button and the slider do not record it.
		userVocabTrack();
		setClickAtGoogleAnalyticDashBoard("VocabularyActivity", "onBackPressed()", "Device BackPress");
		mStateMachine.nextState(VocabularyActivity.this,11, 
                                 true, 16);
		logDebug("Exit onBackPressed()");
	}
	
	/**
	 * Description - This method is start the application.this method is call when screen is off and on again.
	 * @see <code>Activity.onStart()</code>
	 */
	@Override
	public void onStart() {
		super.onStart();
		try{
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		}catch (Exception e){
			logError("Inside onStart() Exception : "+e);
		}
	}
	
	/**
	 * Description - This method is stop the application.this method is call when screen is off .
	 * @see <code>Activity.onStop()</code>
	 */
	@Override
	protected void onStop() {
		super.onStop();
		try{
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		}catch (Exception e){
			logError("Inside onStop() Exception : "+e);
		}
	}
	
	
	/**
	 * Description - This method is used to Pause the application state when it goes to another screen.
	 * @see <code>Activity.onPause()</code>
	 */
	@Override
	protected void onPause() {
		super.onPause();
		logDebug("Inside onPause()");
		logDebug("Exit onPause()");
	}
	
	
	/**
	 * Description - This method is used to handle the responce of html
	 */
	@Override
	public void handleHtmlResp(HtmlResponse mCLResp) {
		
		logDebug("Inside handleHtmlResp()");
		String id = null;
		if(mCLResp == null){
			logError("Inside handleHtmlResp() : mCLResp is null.");
		}else{
			id = mCLResp.getUid();
			logDebug("Inside vocabWordId : " +id);
			ActivityState mAState = new ActivityState();
			// The selected word uid becomes ActivityState.id, which VocabSliderActivity parses as
			// the start page, and the practice edge id goes along as exerciseID; moduleID and
			// scenarioID go along for the way back to this list.
			mAState.id = id;
			mAState.exerciseID = pracEdgeID;
			mAState.modulePath = modulePath;
			mAState.moduleID = moduleID;
			mAState.scenarioID = scnID;
			IntentHelper.addObjectForKey("intentdata",mAState);
			mStateMachine.nextState(VocabularyActivity.this, 17,
		                             false, 16);
	       logDebug("Exit handleHtmlResp()");
		}
	}
	/**
	 * Description - This method is used to stote vocabulary tracking data into database.
	 */
	@SuppressWarnings("unchecked")
	private void userVocabTrack(){
		
		logDebug("Inside userVocabTrack()");
		if(moduleID == null || scnID == null || pracEdgeID == null){
			logError("Inside userVocabTrack() : id is null.");
		}else{
			logDebug("Inside userVocabTrack() : pracEdgeID : "+ pracEdgeID);
			endTime = new Date().getTime();
			ArrayList<BaseBean> mTrackList = new ArrayList<BaseBean>();
			TrackingBean mTrackObj = new TrackingBean();
			mTrackObj.setModuleID(moduleID);
			mTrackObj.setScenarioID(scnID);
			mTrackObj.setEdgeID(pracEdgeID);
			mTrackObj.setCourseCD(AppConfig.COURSE_CODE);
			mTrackObj.setPackage_code(ReleaseConstant.Static_Licence_Key);
			// Tracking type 10 with a fixed usage score of 4.0, marked complete whatever was
			// actually viewed.
			mTrackObj.setTrackType(10);
			mTrackObj.setComplete(true);
			DateBean startDBean = new DateBean(startTime);
			mTrackObj.setStartTime(startDBean);
			DateBean endDBean = new DateBean(endTime);
			mTrackObj.setEndTime(endDBean);
			mTrackObj.setUsageScore(4.0F);
			mTrackList.add(mTrackObj);
			// A result of 0 or below means no row was inserted. This is logged and not retried.
			int inst = mAppEngine.inserIntoDb(DeviceTableType.TrackingTable,mTrackList);
		    if(inst<=0){
		    	logError("Inside userVocabTrack() : TrackingTable data not inserted.");
		    }
		    logDebug("Exit userVocabTrack()");
		}
 	}
	
	/**
	 * Description - This method is check the Event handler sent by thread.
	 * @param Message - The message sent to this activity's handler.
	 * @see <code>super.handleMessage(msg)</code>
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg){
		
		super.handleMessage(msg);
		logDebug("AppConstant.mConvList.size() msg.what : " +msg.what);
		
		int what = msg.what;
	}
	/**
	 * Description -  This method is used to handle CustomAlert Dialog.
	 * @param dialog - This Object hold custom alert dialog.  
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void handleCustomAlert(AlertDialog dialog) {

		if(dialog !=null){
			dialog.dismiss();
		}
		if(isRestartApp){
			Intent mIntent = new Intent();
			// EXIT=true with CLEAR_TASK clears this task and sends the user back to the dashboard.
			mIntent = new Intent(this,DashBoardActivity.class);
			mIntent.putExtra("EXIT", true);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK
	                     | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(mIntent);
		}else if(isModuleDirNA){
			mStateMachine.nextState(VocabularyActivity.this, 10, 
                    true, 16);
		}
	}
}
