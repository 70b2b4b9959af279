/*
 * Lists the app's languages as buttons and applies the one the user taps. setLanguageSelData
 * clears the container and adds one full-width button for each AppConfig.LanguageType constant,
 * labelled with the constant's name. A tap maps the label back to its constant, saves it as the
 * language preference, builds an AppConfig for it and then asks the StateMachine for the next
 * screen.
 */
package com.selrivia.practiceapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.utility.AppUtility;

import org.cambridge.languagelab.R;

public class LanguageActivity extends BaseUI{

	private String TAG = "LanguageActivity";
	private LinearLayout parent_ll = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.language_activity);
		mElogger = LLogger.getInstance();
		mStateMachine = StateMachine.getInstance();
		mElogger.setTag(TAG);
		// Get all widget ids.
		getWidgedID();
		setLanguageSelData();

	}
	
	/**
	 * This method is used to get the Widget ID's using which we have to perform the action on the Widget.
	 */
	private void getWidgedID(){

		parent_ll = (LinearLayout) findViewById(R.id.parent_ll);

	}
	
	
	private void setLanguageSelData(){

		logDebug("Inside setLanguageSelData()");
		// Clearing first stops a repeated call from adding a second set of buttons.
		parent_ll.removeAllViews();
		parent_ll.removeAllViewsInLayout();
		setScnNameAtGoogleAnalyticDashBoard("LanguageActivity");
		AppConfig.LanguageType[] lanArray = AppConfig.LanguageType.values();

		if(lanArray == null){

			logError("Inside setLanguageSelData() : lanArray is null.");
			return;
		}
		int size = lanArray.length;

		for(int i=0 ; i<size ; i++) {
			Button mButton = new Button(mContext);
			LinearLayout.LayoutParams mLParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					(int)mResources.getDimension(R.dimen.dim_40dp));
			mButton.setLayoutParams(mLParams);
			mButton.setBackground(mResources.getDrawable(R.drawable.lang_sel_shape));
			
			// Only buttons after the first get a 30-pixel top margin. This still takes effect
			// after setLayoutParams because the same params object is changed before layout.
			if(i != 0){
				mLParams.setMargins(0, 30, 0, 0);
			}
			mButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Button mButton = (Button) v;
					String text = (String) mButton.getText();
					// valueOf needs the exact constant name, which holds because the label is set
					// from name() below; any other label would make valueOf throw
					// IllegalArgumentException.
					AppConfig.LanguageType mLanType = AppConfig.LanguageType.valueOf(text);
					AppUtility mAUtility = new AppUtility(mContext, mElogger);
					mAUtility.saveLanguagePreference(mLanType);
					// The AppConfig instance is not kept; it is built with the chosen language,
					// app type and course code before the screen changes.
					new AppConfig(mContext, mLanType,
							ReleaseConstant.APP_TYPE, ReleaseConstant.COURSE_CODE);
					// Set click event on google analytic dash board.
					setClickAtGoogleAnalyticDashBoard("InstructionActivity", "setLanguageSelData()", text);
					mStateMachine.nextState(LanguageActivity.this, 25, true, 29);
				}
			});

			mButton.setText(lanArray[i].name());
			parent_ll.addView(mButton);
		}
		logDebug("Exit setLanguageSelData()");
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

}
