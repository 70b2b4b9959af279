/*
 * Runs one scenario screen: it loads a bundled HTML page into a WebView, takes the clicks the page
 * reports through handleHtmlResp, and moves to the next screen through StateMachine. Screens pass
 * an ActivityState to each other under the IntentHelper key "intentdata". setScenarioData reads
 * that state and copies the module id, scenario id and module path into inherited fields, which
 * tracking and routing later check for null. Each way out (back button, home button, device back)
 * saves the current scenario into course preferences, inserts a tracking record and recomputes the
 * scenario score rows. onResume logs one visitor row per day and checks the course and module
 * folders, setting the flags that handleCustomAlert reads when the alert is dismissed.
 */
package com.selrivia.practiceapp.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseListPref;
import com.selrivia.practiceapp.beans.CoursePrefBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.ScnScoreBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.beans.VisitorInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.jsinterface.ConvertBeanToJson;
import com.selrivia.practiceapp.jsinterface.HtmlResponse;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.utility.AppUtility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.cambridge.languagelab.R;

public class ScenarioActivity extends BaseUI{

	/**
	 * Passed to the shared logger in onCreate so every log line from this screen carries this tag.
	 */
	private String TAG="SCENARIO_ACTIVITY";

	/**
	 * The state read from IntentHelper when the screen is created; handleHtmlResp builds its own
	 * local state and does not change this field.
	 */
	private ActivityState mAState=null;

	private String vocabularyZip=null;
	private boolean isVocabulary=true;

	private String vocabWordEdgeID[]=null;

	/**
	 * Root layout of the inflated view; setUITheme paints its background.
	 */
	private RelativeLayout parent_layout=null;

	/**
	 * Order matters: getWidgetId must fill the widget fields before setUITheme and setListner use
	 * them. If inflating the layout throws, the method returns at once and none of the later setup
	 * runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try
		{
			mView=mInflater.inflate(R.layout.scenario_activity, null);
			base_ll.addView(mView);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return;
		}	

		mElogger=LLogger.getInstance();
		mElogger.setTag(TAG);

		logDebug("Inside onCreate()");

		mAppEngine=AppEngine.getInstance();

		mStateMachine=StateMachine.getInstance();


		getWidgetId();

		setUITheme();
		
		setListner();

		if(!setScenarioData())
		{
			logError("Inside onCreate() : error in setScenarioData()");
		}
		else
		{
			logDebug("Exit onCreate()");
		}
	}

	/**
	 * Looks the widgets up in the view that onCreate has just added to base_ll, so it must not run
	 * before that.
	 */
	private void getWidgetId() 
	{
		logDebug("Inside getWidgetId()");

		back_btn=(ImageButton)findViewById(R.id.back_btn);

		share_btn=(ImageButton)findViewById(R.id.share_btn);

		home_btn=(ImageButton)findViewById(R.id.home_btn);

		header_tv=(TextView)findViewById(R.id.header_tv);

		web_view=(WebView)findViewById(R.id.web_view);


		parent_layout=(RelativeLayout)findViewById(R.id.parent_layout);


		logDebug("Exit getWidgetId()");
	}
	
	/**
	 * Color.parseColor throws IllegalArgumentException on a malformed colour string, so every
	 * AppConfig colour used here must be a valid colour. The status bar colour can only be set on
	 * Lollipop and later, hence the version check.
	 */
	private void setUITheme()
	{
		parent_layout.setBackgroundColor(Color.parseColor(AppConfig.BACKGROUND_COLOR));

		home_btn.setColorFilter( Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR) );

		share_btn.setColorFilter( Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR) );

		back_btn.setColorFilter( Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR) );
		
		header_tv.setTextColor(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));

		reset_view.setTextColor(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = this.getWindow(); 
			window.setStatusBarColor( Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR) ); 

		}
	}


	/**
	 * The header always shows the configured course name, not the scenario's name.
	 */
	private void setScnText()
	{
		header_tv.setText(AppConfig.COURSE_NAME);
	}



	/**
	 * Back and home both run the same three steps before leaving: save the chapter, add a tracking
	 * row, then recompute scores. setUserIR reads tracking rows, so it runs after userScnTrack has
	 * written the new one. Back then finishes this screen, and home asks the state machine for
	 * state 2.
	 */
	View.OnClickListener mClickListener =new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.back_btn:

				saveCurrentChapter();
				userScnTrack();
				// set user interaction record for scenario activity
				setUserIR();

				finish();
				break;
			case R.id.home_btn:

				saveCurrentChapter();

				//user tracking
				userScnTrack();

				// set user interaction record for scenario activity
				setUserIR();

				mStateMachine.nextState(ScenarioActivity.this,2,true,12);

				break;


			case R.id.share_btn:
				shareUrlSocialSide();
				break;
			}
		}
	};


	private void setListner()
	{
		logDebug("Inside setListner()");

		back_btn.setOnClickListener(mClickListener);

		home_btn.setOnClickListener(mClickListener);

		share_btn.setOnClickListener(mClickListener);

		logDebug("Exit setListner()");
	}

	/**
	 * Returns false when the state is absent or lacks a module id, scenario id or module path; the
	 * inherited fields are then left unset and later methods check them for null. startTime is set
	 * only on success, and userScnTrack later uses it to get the session length.
	 */
	private boolean setScenarioData()
	{
		logDebug("Inside setScenarioData()");
		
		boolean retVal=false;
		setScnText();

		mAState=(ActivityState)IntentHelper.getObjectForKey("intentdata");	
		if(mAState==null || mAState.moduleID==null || mAState.scenarioID==null || mAState.modulePath==null)
		{
			logError("Inside setScenarioData() : mAState is null.");	
		}
		else
		{
			moduleID=mAState.moduleID;
			scnID=mAState.scenarioID;
			modulePath=mAState.modulePath;

			//Google Analytics
			setScnNameAtGoogleAnalyticDashBoard("ScenarioActivity");

			retVal=true;

			//user tracking
			startTime=new Date().getTime();

			logDebug("Exit setScenarioData()");
		}

		return retVal;
	}

	/**
	 * Formats today as yyyy-MM-dd and inserts a visitor row with is_synch 0 only when no row for
	 * that date exists, so there is at most one insert per day from here. The page is loaded
	 * before the folder checks, so it is requested even when an alert follows.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		logDebug("Inside onResume()");

		Date current_date = Calendar.getInstance().getTime();
		SimpleDateFormat date_formater = new SimpleDateFormat("yyyy-MM-dd");
		String mFormatedDate= date_formater.format(current_date);
		String whereClause="visit_date = \""+mFormatedDate+"\"";
		ArrayList<BaseBean> mVisitors = mAppEngine.queryTable( DeviceTableType.Visitor_Entry_table,
				null, whereClause, null, null, null, null);
		if(mVisitors==null || mVisitors.size()<=0)
		{
			ArrayList<BaseBean> mBean=new ArrayList<BaseBean>();
			VisitorInfoBean mTemp=new VisitorInfoBean();
			mTemp.setIs_synch(0);
			mTemp.setVisit_date(mFormatedDate);
			DateBean startDBean=new DateBean(current_date.getTime());
			mTemp.setWriteTime(startDBean);
			mBean.add(mTemp);
			mAppEngine.inserIntoDb( DeviceTableType.Visitor_Entry_table, mBean);	
		}

		String url="file:///android_asset/Interviewprep/src/catlog/CAP.html";
		setJSInterface(url);

		// check the course structure; if an error occurs the alert box is shown and these flags decide what happens next

		if( !isCourseStructureAvailable() )
		{
			isRestartApp =true;
			createCustomAlert(AppConfig.COURSE_NAME, AppConfig.mLanguageMaster.REMOVE_COURSE_DIR);
		}
		else if( !isModuleStructureAvailable(modulePath) )
		{
			isModuleDirNA=true;
			createCustomAlert(AppConfig.COURSE_NAME, AppConfig.mLanguageMaster.REMOVE_COURSE_DIR);
		}
		else 
		{
			isRestartApp  = false;
			isModuleDirNA=false;
		}

		logDebug("Exit onResume()");
	}



	/**
	 * Runs the same save, track and score steps as the back button and also logs the press to
	 * analytics before finishing.
	 */
	@Override
	public void onBackPressed()
	{
		saveCurrentChapter();

		userScnTrack();

		setUserIR();
		
		setClickAtGoogleAnalyticDashBoard("ScenarioActivity", "onBackPressed()", "Device BackPress");

		finish();
	}


	/**
	 * Analytics start and stop reporting are wrapped so that an exception from the analytics
	 * library is only logged and never stops the activity lifecycle.
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		try
		{
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		}
		catch(Exception e)
		{
			logError("Inside onStart() Exception : "+e);
		}
		
	}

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
	 * Rows come from info list 7, filtered by this screen's scenario id, and are handled one by
	 * one. For each row, the type 21 tracking records from list 18 are summed. The mean goes to
	 * setScenarioScore as the IR, and the raw sum goes as the value that method divides by the
	 * session count.
	 */
	private void setUserIR()
	{
		logDebug("Inside setUserIR()");
		String whereClause="scnEdgeID = \""+scnID+"\"";
		ArrayList<BaseBean> mSList=mAppEngine.getInfoList(7, whereClause);
		System.out.println(scnID);
		if(mSList!=null && mSList.size()>0)
		{
			int scnSize=mSList.size();
			//for all scenario calculate IR
			for(int j=0;j<scnSize;j++)
			{
				float scoreInPercenatge=0.0f;
				int tsize=0;
				float scoreIR=0.0f;
				ScenarioBean mSBean=(ScenarioBean)mSList.get(j);
				if(mSBean!=null)
				{
					whereClause="scenarioID = \""+mSBean.getScnEdgeID()+"\" and trackType = \"21\"";
					ArrayList<BaseBean> mTList=mAppEngine.getInfoList(18, whereClause);
					if(mTList!=null && mTList.size()>0)
					{
						// tsize counts every record returned, including null entries that add
						// nothing to the sum, so null entries lower the mean.
						tsize=mTList.size();

						// sum the usage scores of all tracking records
						for(int k=0;k<tsize;k++)
						{
							TrackingBean mTBean=(TrackingBean)mTList.get(k);
							if(mTBean!=null)
							{
								scoreIR=scoreIR+mTBean.getUsageScore();
							}
						}
					}
					
				}
				// the sum of the scores, which setScenarioScore spreads over the scenario's sessions
				scoreInPercenatge=scoreIR;
				logDebug("Inside setUserIR() scenario Ir : "+scoreInPercenatge);
				
				if(tsize!=0)
				{
					scoreIR=scoreIR/tsize;
				}
				
				// The IR value passed on is the mean usage score of the scenario's trackType 21
				// records. For example, three records scoring 40, 60 and 80 give 180 / 3 = 60, and
				// a scenario with no such records keeps 0.
				setScenarioScore(mSBean.getCatContEdgeID(), mSBean.getScnEdgeID(), scoreIR, scoreInPercenatge);
			}
		}
		logDebug("Exit setUserIR()");
	}

	/**
	 * Divides the summed score by the session count from getSessionCount. For example, a sum of
	 * 180 over 4 sessions gives 45. A zero count keeps 0. Then it updates the first ScnScoreTable
	 * row for the scenario, or inserts a new row carrying the module id when none exists.
	 */
	private void setScenarioScore(String moduleID, String scnEdgeID, float score,
			float scorePercenatge) 
	{

		
		if(scnEdgeID==null)
		{
			logError("Inside setScenarioScore() : scnEdgeID is null.");
		}


		// The same timestamp is used as the write time for both the update and the insert.
		DateBean mDBean=new DateBean();
		mDBean.setLongDate(new Date().getTime());

		int sessionCount=getSessionCount(scnEdgeID);
		
		float scorePer=0.0f;
		if(sessionCount!=0)
		{
			scorePer=scorePercenatge/sessionCount;
		}
		else
		{
			logError("Inside setScenarioScore() : sessionCount is 0");
		}
		

		// The update targets every row matching scnEdgeID, using the values of the first matching
		// row.
		String whereClause="scnEdgeID = \""+scnEdgeID+"\"";
		ArrayList<BaseBean> mSScoreList=mAppEngine.getInfoList(24, whereClause);
		if(mSScoreList!=null && mSScoreList.size()>0)
		{
			//if row is exists then update it
			ScnScoreBean mSSBean=(ScnScoreBean)mSScoreList.get(0);
			mSSBean.setIr(score);
			mSSBean.setIrPercenatge(scorePer);
			mSSBean.setWriteTime(mDBean);

			ArrayList<BaseBean> mSSList=new ArrayList<BaseBean>();
			mSSList.add(mSSBean);

			boolean isUp=mAppEngine.updateRow(DeviceTableType.ScnScoreTable, mSSList, whereClause, null);
			if(!isUp)
			{
				logError("Inside setScenarioScore() : ScnScoreTable data not updated.");
			}
		}
		else
		{
			//if row does not exists then insert it
			ArrayList<BaseBean> mSScoreList1=new ArrayList<BaseBean>();
			ScnScoreBean mSSBean=new ScnScoreBean();
			mSSBean.setModuleID(moduleID);
			mSSBean.setScnEdgeId(scnEdgeID);
			mSSBean.setIr(score);
			mSSBean.setIrPercenatge(scorePer);
			mSSBean.setWriteTime(mDBean);

			mSScoreList1.add(mSSBean);

			int inst=mAppEngine.inserIntoDb(DeviceTableType.ScnScoreTable, mSScoreList1);
			if(inst<=0)
			{
				logError("Inside setScenarioScore() : ScnScoreTable data not inserted.");
			}
		}
	}

	/**
	 * Counts sessions across the scenario's exercises from list 8. An exercise of catType 6 or 7
	 * counts as one session. An exercise of catType 8 counts each of its practices from list 10
	 * whose catType is 8, 10 or 21. For example, exercises of types 6, 7 and 8, where the type 8
	 * exercise holds practices of types 8, 21 and 22, give 1 + 1 + 2 = 4.
	 */
	private int getSessionCount(String scnEdgeID)
	{
		int sessionCount=0;
		String whereClause="scnEdgeID = \""+scnEdgeID+"\"";
		ArrayList<BaseBean> mExList=mAppEngine.getInfoList(8, whereClause);
		if(mExList!=null && mExList.size()>0)
		{
			int size=mExList.size();
			ExerciseBean mExBean;

			for(int i=0;i<size;i++)
			{	
				mExBean=(ExerciseBean)mExList.get(i);
				switch(mExBean.getCatType())
				{
				case 6:
					sessionCount=sessionCount+1;
					break;
				case 7:
					sessionCount=sessionCount+1;
					break;
				case 8:

					//practice type
					whereClause="exEdgeID = \""+mExBean.getExEdgeID()+"\"";
					ArrayList<BaseBean> mPBList=mAppEngine.getInfoList(10, whereClause);
					// When a type 8 exercise has no practice rows, counting stops at once and the
					// total so far is returned, so any exercises after it are not counted.
					if(mPBList==null || mPBList.size()<=0)
					{
						logError("Inside setScenarioScore() : mPBList is null.");
						return sessionCount;
					}
					int mPSize=mPBList.size();
					PracticeBean mPBean;
					for(int j=0;j<mPSize;j++)
					{
						mPBean=(PracticeBean)mPBList.get(j);
						if(mPBean==null)
						{
							continue;
						}
						switch(mPBean.getCatType())
						{

						case 8:
							sessionCount=sessionCount+1;
							break;
						case 10:
							sessionCount=sessionCount+1;
							break;
						case 21:
							sessionCount=sessionCount+1;
							break;
						}

					}

					break;
				}
			}

		}
		else
		{
			logError("Inside setScenarioScore() : mExList is null.");
		}

		return sessionCount;
	}


	/**
	 * Writes one finished tracking row of type 5 for this visit, keyed by the scenario id as edge
	 * id, with empty module and scenario ids and a usage score of 0. It spans from startTime, set
	 * in setScenarioData, to now.
	 */
	private void userScnTrack()
	{
		logDebug("Inside userScnTrack()");

		if(moduleID==null || scnID==null)
		{
			logError("Inside userScnTrack() : id is null.");
			return;
		}

		endTime=new Date().getTime();

		// insert tracking record
		ArrayList<BaseBean> mTrackList=new ArrayList<BaseBean>();
		TrackingBean mTrackObj=new TrackingBean();
		mTrackObj.setModuleID("");
		mTrackObj.setScenarioID("");
		mTrackObj.setEdgeID(scnID);
		mTrackObj.setCourseCD(AppConfig.COURSE_CODE);
		mTrackObj.setTrackType(5);
		mTrackObj.setComplete(true);
		DateBean startDBean=new DateBean(startTime);
		mTrackObj.setStartTime(startDBean);
		DateBean endDBean=new DateBean(endTime);
		mTrackObj.setEndTime(endDBean);
		mTrackObj.setPackage_code(ReleaseConstant.Static_Licence_Key);
		mTrackObj.setUsageScore(0.0f);
		mTrackList.add(mTrackObj);

		// The duration is only logged. Integer division truncates to whole minutes, so 150000 ms
		// gives 2.
		long time=(endTime-startTime)/(1000*60);
		logDebug("Inside userScnTrack() : time : "+time);

		int inst=mAppEngine.inserIntoDb(DeviceTableType.TrackingTable, mTrackList);
		if(inst<=0)
		{
			logError("Inside userScnTrack() : TrackingTable data not inserted.");
		}

		logDebug("Exit userScnTrack()");
	}

	/**
	 * Stores the scenario just left as the current one for this course and licence key in the
	 * course preference list. The matching entry is updated in place; otherwise a new entry is
	 * appended. Either way, the whole list is saved.
	 */
	private void saveCurrentChapter()
	{

		logDebug("Inside saveCurrentChapter()");
		if(AppConfig.COURSE_EDGEID==null || scnID==null)
		{
			logError("Inside saveCurrentChapter() : scnID is null.");
			return;
		}

		AppUtility mAUtility=new AppUtility(mContext,mElogger);
		CourseListPref mCLPrefOBj=mAUtility.getCourseListPrefObj();
		// An absent or empty list returns here, so a new entry is only ever appended to a list
		// that already holds at least one entry.
		if(mCLPrefOBj==null || mCLPrefOBj.getmCPList()==null || mCLPrefOBj.getmCPList().size()<=0)
		{
			logError("Inside saveCurrentChapter() : mCLPrefOBj is null.");
			return;
		}

		ArrayList<CoursePrefBean> mCPList=mCLPrefOBj.getmCPList();
		int size=mCPList.size();
		CoursePrefBean mCPBean;

		boolean isExists=false;
		for(int i=0;i<size;i++)
		{
			mCPBean=mCPList.get(i);
			if(mCPBean==null)
			{
				continue;
			}
			String couserEdgeID=mCPBean.getcEdgeId();
			String package_code=mCPBean.getPackage_code();
			// Course id and package code are both compared without regard to case; an entry with
			// either value missing never matches.
			if(couserEdgeID!=null && couserEdgeID.equalsIgnoreCase(AppConfig.COURSE_EDGEID) && 
					package_code!=null && package_code.equalsIgnoreCase(ReleaseConstant.Static_Licence_Key))
			{
				isExists=true;
				mCPList.get(i).setScnEdgeId(scnID);
				mCPList.get(i).setPackage_code(ReleaseConstant.Static_Licence_Key);
				CourseListPref mCLPUBean=new CourseListPref();
				mCLPUBean.setmCPList(mCLPrefOBj.getmCPList());

				mAUtility.saveCoursePref(mCLPUBean);

				logDebug("Inside saveCurrentChapter() : successfully updated");
				break;
			}
		}

		if(!isExists)
		{
			CoursePrefBean mNCPBean=new CoursePrefBean();
			mNCPBean.setPackage_code(ReleaseConstant.Static_Licence_Key);
			mNCPBean.setcEdgeId(AppConfig.COURSE_EDGEID);
			mNCPBean.setScnEdgeId(scnID);

			mCPList.add(mNCPBean);

			CourseListPref mCLPUBean=new CourseListPref();
			mCLPUBean.setmCPList(mCPList);

			mAUtility.saveCoursePref(mCLPUBean);
		}

		logDebug("Exit saveCurrentChapter()");
	}




	/**
	 * Handles a click reported by the HTML page. The response type picks the target screen, and
	 * the response uid becomes the id of the chosen item. In most branches the state is stored
	 * under "intentdata", the key setScenarioData reads, before nextState runs, so the state is in
	 * place when the next screen starts. The method returns early on a null response or when any
	 * id or the module path is missing.
	 */
	@Override
	public void handleHtmlResp(HtmlResponse mCLResp) 
	{
		logDebug("Inside handleHtmlResp()");

		if(mCLResp==null)
		{
			logError("Inside handleHtmlResp() : mCLResp is null.");
			return;
		}

		String id=mCLResp.getUid();

		if(id==null || moduleID==null || scnID==null || modulePath==null)
		{
			logError("Inside handleHtmlResp() : id is null.");
			return;
		}


		ActivityState mAState=new ActivityState();

		mAState.moduleID=moduleID;
		mAState.scenarioID=scnID;

		logDebug("Inside handleHtmlResp() : "+mCLResp.getType()+" id : "+id);

		switch(mCLResp.getType())
		{
		case 6:

			mAState.exerciseID=id;
			mAState.id=id;
			mAState.enactScn=6;
			mAState.modulePath=modulePath;

			IntentHelper.addObjectForKey("intentdata", mAState);


			setClickAtGoogleAnalyticDashBoard("ScenarioActivity", "handleHtmlResp()", "Cocept");
			
			mStateMachine.nextState(this,13,false,12);	
			break;
		case 7:
		{
			//if Activity then next state will be activity
			mAState.exerciseID=id;
			mAState.modulePath=modulePath;

			IntentHelper.addObjectForKey("intentdata", mAState);
			
			setClickAtGoogleAnalyticDashBoard("ScenarioActivity", "handleHtmlResp()", "Activity");
			
			mStateMachine.nextState(this,4,false,12);	
		}	
		break;
		// Needs a practice row whose type matches 8 and whose data holds a path.
		// setSelScenarioDirPath also stores the media folder in AppConstant.SELECTED_MEDIA_PATH,
		// and a null result stops navigation.
		case 8:

			//selected scenario dir path
			String mPath=setSelScenarioDirPath(id, 8);
			if(mPath==null)
			{
				logError("Inside handleHtmlResp() PRACTICE : error in setSelScenarioDirPath()");
				return;
			}

			mAState.id=id;
			mAState.modulePath=modulePath;

			String whereClause="pracEdgeID = "+DatabaseUtils.sqlEscapeString(id);
			ArrayList<BaseBean> mPList=mAppEngine.getInfoList(10, whereClause);
			if(mPList!=null && mPList.size()>0)
			{
				PracticeBean mPBean=(PracticeBean)mPList.get(0);
				if(mPBean!=null )
				{
					AppConstant.EC_PRACNAME=mPBean.getName();
				}
				else
				{
					AppConstant.EC_PRACNAME="Role-Play";
				}
			}
			else 
			{
				AppConstant.VOCAB_PRACNAME="Vocabulary";	
			}


			IntentHelper.addObjectForKey("intentdata", mAState);

			setClickAtGoogleAnalyticDashBoard("ScenarioActivity", "handleHtmlResp()", "Scenario Practice");			
			
			mStateMachine.nextState(this,5,false,12);

			break;

		// Same as the branch above for practice type 10, with the practice name kept in
		// AppConstant.VOCAB_PRACNAME and "Vocabulary" used when no name is found.
		case 10:

			//from selected practice path find selected scenario path.
			String mPath2=setSelScenarioDirPath(id, 10);	
			if(mPath2==null)
			{
				logError("Inside handleHtmlResp() VOCAB_PRACTICE_XML : error in setSelScenarioDirPath()");
				return;
			}

			String whereClause2="pracEdgeID = "+DatabaseUtils.sqlEscapeString(id);
			ArrayList<BaseBean> mPList2=mAppEngine.getInfoList(10, whereClause2);
			if(mPList2!=null && mPList2.size()>0)
			{
				PracticeBean mPBean=(PracticeBean)mPList2.get(0);
				if(mPBean!=null )
				{
					AppConstant.VOCAB_PRACNAME=mPBean.getName();
				}
				else
				{
					AppConstant.VOCAB_PRACNAME="Vocabulary";		
				}
			}
			else
			{
				AppConstant.VOCAB_PRACNAME="Vocabulary";		
			}

			mAState.id=id;
			mAState.modulePath=modulePath;
			IntentHelper.addObjectForKey("intentdata", mAState);
			
			setClickAtGoogleAnalyticDashBoard("ScenarioActivity", "handleHtmlResp()", "Vocabulary Practice");
			
			mStateMachine.nextState(this,16,false,12);
			break;

		// With MCQ_PRACTICE on, it moves straight to state 23. Otherwise it records the practice
		// id and name, and moves to state 28 only when the practice row exists and has non-empty
		// data. For one application type, a "true" value stored in MyPreferences under the
		// practice id shows a toast and keeps the user here.
		case 21:

			mAState.assesmentID=id;
			mAState.modulePath=modulePath;
			mAState.exerciseType=1;
			IntentHelper.addObjectForKey("intentdata", mAState);

			setClickAtGoogleAnalyticDashBoard("ScenarioActivity", "handleHtmlResp()", "Mcq Practice");
			
			if(ReleaseConstant.MCQ_PRACTICE)
			{
				mStateMachine.nextState(this,23,false,12);
			}
			else
			{
				AppConstant.MCQDASHBOARD_MCQEDGEID=id;

				String whereClause33="pracEdgeID = "+DatabaseUtils.sqlEscapeString(id);
				ArrayList<BaseBean> mPList33=mAppEngine.getInfoList(10, whereClause33);

				PracticeBean mPBean=null;
				if(mPList33!=null && mPList33.size()>0 )
				{
					mPBean=(PracticeBean)mPList33.get(0);
					if(mPBean!=null)
					{
						AppConstant.MCQDASHBOARD_PRACNAME=mPBean.getName();
					}
					else
					{
						AppConstant.MCQDASHBOARD_PRACNAME="Mcq Practice";
					}
				}
				else
				{
					AppConstant.MCQDASHBOARD_PRACNAME="Mcq Practice";
				}

				if(mPBean!=null && !mPBean.getData().equals(""))
				{
					if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BRIDGESTONE))
					{
						SharedPreferences bbMCQpre=getSharedPreferences("MyPreferences", MODE_PRIVATE);
						if(bbMCQpre.getString(id, "false").equalsIgnoreCase("true"))
						{
							Toast.makeText(ScenarioActivity.this, "You can only attempt quiz one time.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							mStateMachine.nextState(this,28,false,12);
						}

					}
					else
					{
						mStateMachine.nextState(this,28,false,12);
					}
				}
			}

			break;	

		// The state is stored and navigation happens only when a practice row was found for the
		// id. The Comp_Name entry carries the practice name, or "Games" when there is none.
		case 22:

			mAState.id=id;
			mAState.modulePath=modulePath;
			setClickAtGoogleAnalyticDashBoard("ScenarioActivity", "handleHtmlResp()", "Mcq Practice");
			String whereClause34="pracEdgeID = "+DatabaseUtils.sqlEscapeString(id);
			ArrayList<BaseBean> mPList34=mAppEngine.getInfoList(10, whereClause34);

			PracticeBean mPBean=null;
			if(mPList34!=null && mPList34.size()>0 )
			{
				mPBean=(PracticeBean)mPList34.get(0);
				mAState.gameEdgeID=mPBean.getPracEdgeID();
				if(mPBean!=null)
				{
					if(mPBean.getName()!=null)
					{
						IntentHelper.addObjectForKey("Comp_Name",mPBean.getName());
					}
					else
					{
						IntentHelper.addObjectForKey("Comp_Name","Games");
					}
				}
				else
				{
					IntentHelper.addObjectForKey("Comp_Name","Games");
				}
			}


			if(mPBean!=null)
			{
				IntentHelper.addObjectForKey("intentdata", mAState);
				mStateMachine.nextState(this,7,false,12);
			}
			break;

		// Records the id and practice name in AppConstant, falling back to "Speed Reading", and
		// moves to state 38 only when the practice row has non-empty data.
		case 23:
			mAState.assesmentID=id;
			mAState.modulePath=modulePath;
			mAState.exerciseType=2;
			IntentHelper.addObjectForKey("intentdata", mAState);
			
			setClickAtGoogleAnalyticDashBoard("ScenarioActivity", "handleHtmlResp()", "Speed Reading Practice");

			AppConstant.SPEED_EDGEID=id;

			String whereClause7="pracEdgeID = "+DatabaseUtils.sqlEscapeString(id);
			ArrayList<BaseBean> mPList7=mAppEngine.getInfoList(10, whereClause7);

			PracticeBean mPBean7=null;
			if(mPList7!=null && mPList7.size()>0 )
			{
				mPBean7=(PracticeBean)mPList7.get(0);	
				if(mPBean7!=null)
				{
					AppConstant.SPEED_PRACNAME=mPBean7.getName();
				}
				else
				{
					AppConstant.SPEED_PRACNAME="Speed Reading";
				}
			}
			else
			{
				AppConstant.SPEED_PRACNAME="Speed Reading";
			}


			if(mPBean7!=null && !mPBean7.getData().equals(""))
			{
				mStateMachine.nextState(this, 38,false,12);
			}
			break;

		case 24:
			mAState.id=id;
			mAState.modulePath=modulePath;
			IntentHelper.addObjectForKey("intentdata", mAState);
			mStateMachine.nextState(this,39,false,12);
			break;
		// Unlike the other branches, this starts Activity_Doc directly with an Intent rather than
		// going through the state machine.
		case 25:

			mAState.id=id;
			mAState.moduleID=moduleID;
			mAState.scenarioID=scnID;
			mAState.modulePath=modulePath;

			String whereClause2222="pracEdgeID = "+DatabaseUtils.sqlEscapeString(id);
			ArrayList<BaseBean> mPList4=mAppEngine.getInfoList(10, whereClause2222);

			PracticeBean mPBean4=null;
			if(mPList4!=null && mPList4.size()>0 )
			{
				mPBean4=(PracticeBean)mPList4.get(0);	
				if(mPBean4!=null)
				{
					AppConstant.EC_PRACNAME=mPBean4.getName();
				}
				else 
				{
					AppConstant.EC_PRACNAME="Cues";
				}
			}

			IntentHelper.addObjectForKey("intentdata", mAState);

			Intent mIntent=new Intent(this,Activity_Doc.class);
			startActivity(mIntent);
			break;

		// Starts from a fresh state. The exercise id is the first exercise of this scenario with
		// catType 8, and the clicked id is kept as the practice id. A missing exercise or exercise
		// id ends the method without navigating.
		case 26:
			//means user press on watch video
			mAState=new ActivityState();
			//find exercise id

			String whereClause23="scnEdgeID = \""+scnID+"\" and catType = \"8\"";
			ArrayList<BaseBean> mEXList= mAppEngine.getInfoList(8, whereClause23);
			if(mEXList!=null && mEXList.size()>0)
			{
				ExerciseBean mExBean=(ExerciseBean)mEXList.get(0);
				if(mExBean.getExEdgeID()==null)
				{
					logError("Inside handleHtmlResp() : mExBean.getExEdgeID() is null.");
					return;
				}


				//for list of practice
				String whereClause233="pracEdgeID = "+DatabaseUtils.sqlEscapeString(id);
				ArrayList<BaseBean> mPList1=mAppEngine.getInfoList(10, whereClause233);

				PracticeBean mPBean1=null;
				if(mPList1!=null && mPList1.size()>0 )
				{
					mPBean1=(PracticeBean)mPList1.get(0);	
					if(mPBean1!=null)
					{
						AppConstant.EC_PRACNAME=mPBean1.getName();
					}
					else 
					{
						AppConstant.EC_PRACNAME="Conversation";
					}
				}
				mAState.exerciseID=mExBean.getExEdgeID();
				mAState.moduleID=moduleID;
				mAState.scenarioID=scnID;
				mAState.id=id;
				mAState.enactScn=26;
				mAState.modulePath=modulePath;
				mAState.isVideo=false;
				IntentHelper.addObjectForKey("intentdata", mAState);

				setClickAtGoogleAnalyticDashBoard("InstructionActivity", "handleHtmlResp()", "WATCH_OBSERVE");
				
				mStateMachine.nextState(this,13,false,6);
			}
			else
			{
				logError("Inside handleHtmlResp() : mEXList is null.");
				return;
			}

			break;

		default:
			logDebug("Inside handleHtmlResp() : default");
			break;
		}


		logDebug("Exit handleHtmlResp()");
	}



	/**
	 * Called when the folder alert is closed. A missing course folder clears the task and restarts
	 * at DashBoardActivity with the EXIT extra. A missing module folder first tries to unlock
	 * catalogue content and then moves to state 10.
	 */
	@Override
	protected void handleCustomAlert(AlertDialog dialog) {

		if ( dialog != null )
		{
			dialog.dismiss();
		}

		if(isRestartApp)
		{

			Intent intent =new Intent();
			intent = new Intent(this, DashBoardActivity.class);
			intent.putExtra("EXIT", true);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		else if(isModuleDirNA)
		{
			unLockCatLogContent();
			mStateMachine.nextState(this, 10,true,12);
		}
	}


	/**
	 * Returns the folder part of the practice's data path, keeping the trailing slash and dropping
	 * the last segment. For example, "a/b/c.xml" gives "a/b/". Data without any "/" gives an empty
	 * string, not null. Null is returned only for a null id, no matching row, or a row with no
	 * data.
	 */
	private String setSelScenarioDirPath(String id,int catType)
	{
		logDebug("Inside setSelScenarioDirPath() ");

		String path=null;
		if(id==null)
		{
			logError("Inside setSelScenarioDirPath() : id is null.");
			return path;
		}

		// Filters on both the practice id and the requested catType, so the same id looked up with
		// the wrong type finds nothing.
		String whereClause="pracEdgeID = "+DatabaseUtils.sqlEscapeString(id)+" and catType = \""+catType+"\"";
		ArrayList<BaseBean> mPList= mAppEngine.getInfoList(10, whereClause);
		if(mPList!=null && mPList.size()>0)
		{
			PracticeBean mPBean=(PracticeBean)mPList.get(0);
			if(mPBean==null || mPBean.getData()==null)
			{
				logError("Inside setSelScenarioDirPath() : mPBean is null.");
				return path;
			}

			String args[]=mPBean.getData().split("/");
			if(args!=null && args.length>0)
			{
				int length=args.length;
				path="";
				for(int i=0;i<length-1;i++)
				{
					path=path+args[i]+"/";
				}

				logDebug("Inside setSelScenarioDirPath() path : "+path);

				//set selected media path.
				AppConstant.SELECTED_MEDIA_PATH=path;

				logDebug("Exit setSelScenarioDirPath(). ");
			}
			else
			{
				logError("Inside setSelScenarioDirPath() : args is null.");	
			}
		}
		else
		{	
			logError("Inside setSelScenarioDirPath() : mPList is null.");
		}
		return path;
	}



	/**
	 * Acts only when ConvertBeanToJson reports the current module as complete, that is when
	 * isCompModule returns anything other than 0. It then clears the lock on the first catalogue
	 * row marked isLock "1", stamps the write time and writes the row back by its catContEdgeID.
	 * Only one row is unlocked per call.
	 */
	private boolean unLockCatLogContent()
	{
		logDebug("Inside unLockCatLogContent()");
		if(moduleID==null)
		{
			logError("Inside unLockCatLogContent() : moduleID is null.");
			return false;
		}

		ConvertBeanToJson mCBeanToJson=new ConvertBeanToJson(mContext);
		if(mCBeanToJson.isCompModule(moduleID)==0)
		{
			logError("Inside unLockCatLogContent() : module not completed.");
			return false;
		}
		else
		{
			String whereClause="isLock = \"1\"";
			ArrayList<BaseBean> mCList=mAppEngine.getInfoList(4, whereClause);
			if(mCList!=null && mCList.size()>0)
			{
				CatLogContentBean mCCBean=(CatLogContentBean)mCList.get(0);
				if(mCCBean==null)
				{
					logError("Inside unLockCatLogContent() : mCList is null.");
				}
				else
				{
					mCCBean.setLock(false);
					DateBean mDBean=new DateBean();
					mDBean.setLongDate(new Date().getTime());
					mCCBean.setWriteTime(mDBean);
					ArrayList<BaseBean> mCatList=new ArrayList<BaseBean>();
					mCatList.add(mCCBean);
					whereClause="catContEdgeID = \""+mCCBean.getCatContEdgeID()+"\"";
					boolean isUp=mAppEngine.updateRow(DeviceTableType.CatLogContentTable, mCatList, whereClause, null);
					if(!isUp)
					{
						logError("Inside unLockCatLogContent() : CatLogContentTable data not updated.");
					}
					logDebug("Exit unLockCatLogContent()");
				}
			}
			else
			{
				logError("Inside unLockCatLogContent() : mCList is null.");
			}
		}
		return false;
	}

}
