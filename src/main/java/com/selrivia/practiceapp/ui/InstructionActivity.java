/*
 * Shows a scenario's instruction page in a WebView and routes the user onward from it. onCreate
 * inflates the layout into the inherited container, finds the widgets and wires the header
 * buttons. onResume then reads the ActivityState stored under "intentdata" in IntentHelper, copies
 * its IDs into fields, loads the practice HTML page and checks that the course and module folders
 * exist. handleHtmlResp looks up the scenario's exercise for the watch, enact and review choices,
 * stores a new ActivityState under the same key and then asks the StateMachine for the next
 * screen.
 */
package com.selrivia.practiceapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.jsinterface.HtmlResponse;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.util.ArrayList;

import org.cambridge.languagelab.R;

/**
 * This class is used to show course instruction.
 */
public class InstructionActivity extends BaseUI{

	private String TAG = "InstructionActivity";
	

	/**
	 * Last state read from IntentHelper in setInstructionData; the three IDs below are copied from
	 * it on each successful resume and stay null until then.
	 */
	private ActivityState mAState = null;
	private String moduleID = null;
	private String scnID = null;
	private String id = null;

    private ToggleButton toggleButton1 = null;
    private TextView toggle_tv = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
		// If inflation throws, onCreate returns here, so the logger, engine, widgets and listeners
		// are never set up.
		mView = mInflater.inflate(R.layout.instruction_activity, null);
		base_ll.addView(mView);
		  }catch(Exception ex){
          	ex.printStackTrace();
          	return;
          }
		mElogger = LLogger.getInstance();
		mElogger.setTag(TAG);
		logDebug("Inside onCreate()");

		mAppEngine = AppEngine.getInstance();
		mStateMachine = StateMachine.getInstance();

		// Get all widget ids.
		getWidgetId();

		// Set listener on reuiered widget.
		setListner();
		
		setInstructionText();
		logDebug("Exit onCreate()");
	}
	
	
	private void getWidgetId() {
		logDebug("Inside getWidgetId()");
		back_btn = (ImageButton) findViewById(R.id.back_btn);
		share_btn = (ImageButton) findViewById(R.id.share_btn);
		home_btn = (ImageButton) findViewById(R.id.home_btn);
		// This reference is replaced by the toggle inside the settings dialog once
		// createToggleAlert runs.
		toggleButton1 = (ToggleButton)findViewById(R.id.toggleButton1);
		
		web_view = (WebView) findViewById(R.id.web_view);
		header_tv = (TextView) findViewById(R.id.header_tv);

		logDebug("Exit getWidgetId()");
	}
	
	private void setInstructionText(){
		header_tv.setText(AppConstant.EC_PRACNAME);
		setScnNameAtGoogleAnalyticDashBoard("InstructionActivity");
		// The home button shows a settings icon and opens the recording toggle dialog instead of
		// leaving the screen.
		home_btn.setImageResource(R.drawable.setting);
	}
	
	private void setListner() {
		logDebug("Inside setListner()");
		back_btn.setOnClickListener(mClickListener);
		home_btn.setOnClickListener(mClickListener);
		share_btn.setOnClickListener(mClickListener);
		logDebug("Exit setListner()");
	}
	
	
	/**
	 * Click Listener.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			// Show the settings alert.
			case R.id.home_btn:
				createToggleAlert(AppConfig.COURSE_NAME, getString(R.string.SETTING));
				// Set click event on google analytic dash board.
				setClickAtGoogleAnalyticDashBoard("InstructionActivity", "home_btn", "Home");
				break;
			
			// Handle back button event.
			case R.id.back_btn: {
				// The state is stored before nextState so the next screen can read it back under
				// "intentdata"; only module, scenario and path are passed, with no exercise ID.
				ActivityState mAState = new ActivityState();
				mAState.moduleID = moduleID;
				mAState.scenarioID = scnID;
				mAState.modulePath = modulePath;
				IntentHelper.addObjectForKey("intentdata", mAState);
				// Set click event on google analytic dash board.
				setClickAtGoogleAnalyticDashBoard("InstructionActivity", "back_btn", "Back");
				mStateMachine.nextState(InstructionActivity.this, 11, true, 6);
			}break;
			case R.id.share_btn:
				shareUrlSocialSide();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		logDebug("Inside onResume()");
		
		// Runs on every resume, so the fields are refreshed from whatever is stored under
		// "intentdata" at that moment and the page is reloaded.
		if(!setInstructionData()){
			logError("Inside onResume() : error in setInstructionData()");
		}
		
		// The course check comes first, and the module folder at modulePath is checked only when
		// the course exists. The flag set here decides what handleCustomAlert does when the alert
		// closes.
		if(!isCourseStructureAvailable()){
			
			isRestartApp = true;
			createCustomAlert(AppConfig.COURSE_NAME, getString(R.string.REMOVE_COURSE_DIR));
		}else if(!isModuleStructureAvailable(modulePath)){
			
			isModuleDirNA = true;
			createCustomAlert(AppConfig.COURSE_NAME, getString(R.string.REMOVE_COURSE_DIR));
		}else{
			isRestartApp = false;
			isModuleDirNA = false;
		}
	}

	
	@Override
	public void onBackPressed() {

		// Same hand-off as the back button in mClickListener, but reported to analytics as a
		// device back press.
		ActivityState mAState = new ActivityState();
		mAState.moduleID = moduleID;
		mAState.scenarioID = scnID;
		mAState.modulePath = modulePath;
		IntentHelper.addObjectForKey("intentdata", mAState);
		setClickAtGoogleAnalyticDashBoard("InstructionActivity", "onBackPressed()", "Device BackPress");
		mStateMachine.nextState(InstructionActivity.this, 11, true, 6);

	}

	@Override
	public void onStart() {
		super.onStart();

		try {
			// Report the activity start to Analytics.
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		} catch (Exception e) {
			logError("Inside onStart() Exception : " + e);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// Stop the Analytics tracking.
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		} catch (Exception e) {
			logError("Inside onStop() Exception : " + e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		logDebug("Inside onPause()");
	}
	
	/**
	 * This method is used to set the instruction data passed in through
	 * IntentHelper.
	 * 
	 * @return true if activity state is not null otherwise return false.
	 */
	private boolean setInstructionData() {
		logDebug("Inside setInstructionData()");
		// When nothing is stored, this returns false without changing the fields or reloading the
		// page.
		mAState = (ActivityState) IntentHelper.getObjectForKey("intentdata");
		if (mAState == null) {
			logError("Inside setInstructionData() : mAState is null.");
			return false;
		}

		moduleID = mAState.moduleID;
		scnID = mAState.scenarioID;
		id = mAState.id;
		// edgeID is inherited from BaseUI and is kept equal to id.
		edgeID = id;
		modulePath = mAState.modulePath;
		setJSInterface("file:///android_asset/Interviewprep/src/scenarioPractice/ScenarioPractice.html");
		logDebug("Exit setInstructionData()");
		return true;
	}

	
	@Override
	public void handleHtmlResp(HtmlResponse mCLResp) {
		logDebug("Inside handleHtmlResp()");
		if (mCLResp == null) {
			logError("Inside handleHtmlResp() : mCLResp is null.");
			return;
		}

		// These are set only by setInstructionData, so a response that arrives before a successful
		// resume is dropped.
		if (id == null || moduleID == null || scnID == null) {
			logError("Inside handleHtmlResp() : id is null.");
			return;
		}

		// Get exercise related to this Id.
		String whereClause = "scnEdgeID = \"" + scnID + "\" and catType = \"8\"";

		ArrayList<BaseBean> mEXList = mAppEngine.getInfoList(8, whereClause);

		if (mEXList == null || mEXList.size() <= 0) {
			logError("Inside handleHtmlResp() : mEXList is null.");
			return;
		}

		// Only the first match is used; any further exercises for the scenario are ignored.
		ExerciseBean mExBean = (ExerciseBean) mEXList.get(0);

		if (mExBean.getExEdgeID() == null) {
			logError("Inside handleHtmlResp() : mExBean.getExEdgeID() is null.");
			return;
		}
		logDebug("Inside handleHtmlResp() : " + mCLResp.getType());
		switch (mCLResp.getType()) {

		// Watch and observe.
		case 18:
			// This local shadows the mAState field, so the field read in setInstructionData is
			// left unchanged.
			ActivityState mAState = new ActivityState();
			mAState.moduleID = moduleID;
			mAState.scenarioID = scnID;
			mAState.exerciseID = mExBean.getExEdgeID();
			mAState.id = id;
			mAState.enactScn = 18;
			mAState.modulePath = modulePath;
			mAState.isVideo = false;
			IntentHelper.addObjectForKey("intentdata", mAState);
			setClickAtGoogleAnalyticDashBoard("InstructionActivity", "handleHtmlResp()", "WATCH_OBSERVE");
			mStateMachine.nextState(this, 13, true, 6);
			break;

		// Enact scenario.
		case 19:
			// Set the activity state for the next screen.
			ActivityState mPAState = new ActivityState();
			mPAState.moduleID = moduleID;
			mPAState.scenarioID = scnID;
			mPAState.exerciseID = mExBean.getExEdgeID();
			mPAState.id = id;
			// The watch and enact states differ only in enactScn (18 or 19), and both lead to the
			// same next state.
			mPAState.enactScn = 19;
			mPAState.modulePath = modulePath;
			mPAState.isVideo = false;
			IntentHelper.addObjectForKey("intentdata", mPAState);
			setClickAtGoogleAnalyticDashBoard("InstructionActivity", "handleHtmlResp()", "ENACT_SCN");
			mStateMachine.nextState(this, 13, true, 6);
			break;
		// Review.
		case 20:
			// check whether practice is completed or not.
			whereClause = "pracEdgeID = \"" + id + "\" and isComp = \"1\"";
			// Review is allowed only when a row exists for this practice id with isComp "1". For
			// example, id P7 gives pracEdgeID = "P7" and isComp = "1".
			ArrayList<BaseBean> mPList = mAppEngine.getInfoList(10, whereClause);

			if (mPList == null || mPList.size() <= 0) {

				// alert the user that he has not completed practice first.
				createCustomAlert(AppConfig.COURSE_NAME, getString(R.string.REC));
				return;
			}

			// Set the activity state for the next screen.
			ActivityState mPRAState = new ActivityState();
			mPRAState.moduleID = moduleID;
			mPRAState.scenarioID = scnID;
			mPRAState.exerciseID = mExBean.getExEdgeID();
			mPRAState.id = id;
			// Unlike the other two states, isVideo is not set here, so it keeps its ActivityState
			// default.
			mPRAState.enactScn = 20;
			mPRAState.modulePath = modulePath;
			IntentHelper.addObjectForKey("intentdata", mPRAState);
			setClickAtGoogleAnalyticDashBoard("InstructionActivity", "handleHtmlResp()", "REVIEW");
			mStateMachine.nextState(this, 13, true, 6);
			break;
		default:
			logDebug("Inside handleHtmlResp() : CatLogType not match.");
			break;
		}
		logDebug("Exit handleHtmlResp()");
	}
	
	
	@Override
	protected void handleCustomAlert(AlertDialog dialog) {

		if(dialog != null)
			dialog.dismiss();
		
		// isRestartApp is checked first, so when both flags are true the app restarts instead of
		// moving to the module screen.
		if (isRestartApp) {
			@SuppressWarnings("unused")
			Intent mIntent = new Intent();
			mIntent = new Intent(InstructionActivity.this,
					DashBoardActivity.class);
			mIntent.putExtra("EXIT", true);
			// CLEAR_TASK together with NEW_TASK clears the current task before DashBoardActivity
			// starts with the EXIT extra.
			mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(mIntent);
		}else if (isModuleDirNA) {

			mStateMachine.nextState(this, 10, true, 6);

		}
	}
	
	 /**
	  * Builds the settings dialog, whose toggle mirrors AppConstant.IS_REC_VIDEO. Any exception
	  * while building or showing it is only logged.
	  */
	 private void createToggleAlert(String tittle, String txt){
			
			 try{
			      String str= getString(R.string.OK);
				  final LayoutInflater mInflater = LayoutInflater.from(InstructionActivity.this);
				  
				  View mV = mInflater.inflate(R.layout.toggle_alert, null);
				  AlertDialog.Builder bld = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
				   
				 final AlertDialog alert = bld.create();
				 alert.setView(mV);
				
				 // Back presses and outside touches do not close the dialog, so the OK button is
				 // the only way out.
				 alert.setCancelable(false);
				
				 
				 
					 
				 toggle_tv = (TextView) mV.findViewById(R.id.toggle_tv);
				 toggle_tv.setText(txt);
			     
				 
				 // Reassigns the field to the dialog's toggle, which the click listener below
				 // reads.
				 toggleButton1 = (ToggleButton)mV.findViewById(R.id.toggleButton1);
				 
				 if(AppConstant.IS_REC_VIDEO)
					 toggleButton1.setChecked(true);
				 else
					 toggleButton1.setChecked(false);
				 
				 	toggleButton1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The flag is written on each click, so a change takes effect at once and
						// the OK button only dismisses the dialog.
						AppConstant.IS_REC_VIDEO = toggleButton1.isChecked();
						
					}
				});
		
				 TextView ok_btn = (TextView) mV.findViewById(R.id.ok_btn);
				 ok_btn.setText(str);
				
				 ok_btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						alert.dismiss();
					}
				});
			
				 alert.show();

		  }catch(Exception ex){
			  logError("Inside createCustomAlert() : Exception " + ex);
		  }
	  }

}
