/*
 * Drives the landing screen, which switches between a category catalogue and the signed-in user's
 * course list, and turns taps on courses and package codes into AppEngine requests whose replies
 * come back through handleMessage by message code. A course tap runs checkCourseCode, which either
 * opens a stored course or starts a download; the download reply (case 42) is parsed, a delete
 * event is posted, and case 39 saves the course and opens it. Adding or switching a package fills
 * the package, course, category and mapping tables from case 51 or 52 and then reloads the course
 * list on a background task. A successful token message (case 3) sends a version check, and its
 * reply (case 45) rewrites chapter update actions in a shared preference and in the course table.
 * Shared state lives in ReleaseConstant and AppConfig statics, in the "MyPreferences" and
 * "courseUpdate" preference files, and in the fields dldCourseCode, isLogin and isClickable.
 */
package com.selrivia.practiceapp.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionMenu;
import com.selrivia.practiceapp.adapter.B2CMyCourseAdapter;
import com.selrivia.practiceapp.adapter.CategoryAdapter;
import com.selrivia.practiceapp.appconstant.ModuleType;
import com.selrivia.practiceapp.adurobeans.AddPackageCodeParam;
import com.selrivia.practiceapp.adurobeans.AudroAddPAckageCodeReq;
import com.selrivia.practiceapp.adurobeans.AudroAddPackageResp;
import com.selrivia.practiceapp.adurobeans.AudroCheckVersionReq;
import com.selrivia.practiceapp.adurobeans.AudroCheckVersionResp;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldReq;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldResp;
import com.selrivia.practiceapp.adurobeans.CategoryBean;
import com.selrivia.practiceapp.adurobeans.CategoryCourseMapBean;
import com.selrivia.practiceapp.adurobeans.CourseParam;
import com.selrivia.practiceapp.adurobeans.CourseValidateParam;
import com.selrivia.practiceapp.adurobeans.PackageCategoryMapBean;
import com.selrivia.practiceapp.adurobeans.PackageInfoAudro;
import com.selrivia.practiceapp.adurobeans.VersionCheckCourseReqParam;
import com.selrivia.practiceapp.adurobeans.VersionCourseAudro;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.appengine.AppModuleMgr;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.CourseListPref;
import com.selrivia.practiceapp.beans.CoursePrefBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.FixedCourseBean;
import com.selrivia.practiceapp.beans.PackageCourseMapBean;
import com.selrivia.practiceapp.beans.ProductInfoBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.syncmgr.SyncManger;
import com.selrivia.practiceapp.utility.AppUtility;
import com.selrivia.practiceapp.utility.JSONHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.cambridge.languagelab.R;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_B2CLanding extends BaseUI {

	/**
	 * Assigned the newest instance in onCreate; getActivityInstance returns it.
	 */
	private static Activity_B2CLanding mInstance = null;
	/**
	 * Course code of the download in progress. checkCourseCode sets it, and it is read later by
	 * the asynchronous handlers for cases 42 and 39, by Update_Predefine_SP and by the update
	 * dialog, so it must hold the right code before those replies arrive.
	 */
	private String dldCourseCode;
	private String courseCode = null;
	/**
	 * Overlay that is shown only while the floating menu is open.
	 */
	private FrameLayout shadowView;
	private LinearLayout my_course_view;
	private boolean isUpdate = false;
	/**
	 * isExpend mirrors whether the floating menu is open. isClickable is false while the menu is
	 * open, and that makes checkCourseCode ignore course taps behind it.
	 */
	private boolean isExpend = false, isClickable = true;
	/**
	 * True when info list 0 returned at least one row in onCreate. It gates checkCourseCode,
	 * openMyCourse and the course tab restored in onResume.
	 */
	private boolean isLogin = false;
	private FloatingActionMenu mMenu;
	RecyclerView mCategory_List;
	private AppUtility mAppUtility = null;
	private boolean isCancelUpdateRequest = false;
	private RecyclerView mRecyclerView;
	private ProgressDialog mLogoutProgress = null;

	public static Activity_B2CLanding getActivityInstance() {
		return mInstance;
	}

	/**
	 * Binds the two lists, the floating menu and the icon font. It then decides sign-in state once
	 * from info list 0, shows the matching buttons, and fills the catalogue through a
	 * CategoryAdapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b2c_landing);
		mCategory_List = (RecyclerView) findViewById(R.id.category_list);
		my_course_view = (LinearLayout) findViewById(R.id.my_course_view);
		mInstance = this;
		/** Initialize the logger */
		mElogger = LLogger.getInstance();
		mAppEngine = AppEngine.getInstance();
		mAppUtility = new AppUtility(this, mElogger);

		mRecyclerView = (RecyclerView)findViewById(R.id.course_list_rv);

		mStateMachine = StateMachine.getInstance();
		mMenu = (FloatingActionMenu) findViewById(R.id.menu_green);
		shadowView = (FrameLayout) findViewById(R.id.shadowView);
		LinearLayout.LayoutParams mListLP = (LinearLayout.LayoutParams ) mRecyclerView.getLayoutParams();
		mRecyclerView.setLayoutParams(mListLP);
		// Both tab icons are text glyphs drawn with the bundled icon font, so their selected and
		// unselected states are shown with setTextColor rather than with images.
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
		TextView mycourse_icon = (TextView) findViewById(R.id.mycourse_icon);
		mycourse_icon.setTypeface(font);
		TextView home_icon = (TextView) findViewById(R.id.home_icon);
		home_icon.setTypeface(font);

		// Every newly created screen starts with this global flag false. The course tab, a
		// successful package load and a package switch set it to true, and the catalogue tab sets
		// it back to false.
		ReleaseConstant.isAllUnlock = false;

		// Any row in info list 0 counts as signed in: the sign-in view is hidden and the logout,
		// my-pack and add-pack buttons are shown. An empty or null list does the reverse.
		ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(0,null);
		if(mUIList != null && mUIList.size() > 0){
			isLogin = true;
			findViewById(R.id.sign_view).setVisibility(View.GONE);
			findViewById(R.id.logout_button).setVisibility(View.VISIBLE);
			findViewById(R.id.my_pack_button).setVisibility(View.VISIBLE);
			findViewById(R.id.add_pack_button).setVisibility(View.VISIBLE);
		}else{
			isLogin = false;
			findViewById(R.id.sign_view).setVisibility(View.VISIBLE);
			findViewById(R.id.logout_button).setVisibility(View.GONE);
			findViewById(R.id.my_pack_button).setVisibility(View.GONE);
			findViewById(R.id.add_pack_button).setVisibility(View.GONE);
		}

		LinearLayoutManager llm = new LinearLayoutManager(this);
		mCategory_List.setLayoutManager(llm);
		// The catalogue adapter is attached once here; opneB2C only toggles the list's visibility
		// and does not rebuild it.
		CategoryAdapter fixedCourseAdapter = new CategoryAdapter(this);
		mCategory_List.setAdapter(fixedCourseAdapter);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMenu.getLayoutParams();
		mMenu.setIconAnimated(true);
		mMenu.getMenuIconView().setImageResource(R.drawable.menu_new);

		FloatingActionMenu floatingMenu = (FloatingActionMenu)findViewById(R.id.menu_green);
		floatingMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
			@Override
			public void onMenuToggle(boolean opened) {
				// The open state is tracked in isExpend rather than read from the opened argument,
				// so the flag and the menu must stay in step. The value -2 is the platform's
				// WRAP_CONTENT, which lets the open menu widen, and 100 pixels restores the
				// collapsed width.
				if(isExpend == false){
					RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) mMenu.getLayoutParams();
					mlp.width = -2;

					mMenu.setLayoutParams(mlp);
					mMenu.getMenuIconView().setImageResource(R.drawable.x);
					isClickable = false;
					isExpend = true;
					shadowView.setVisibility(View.VISIBLE);
				}else {
					RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) mMenu.getLayoutParams();
					mlp.width = 100;
					mMenu.setLayoutParams(mlp);
					mMenu.getMenuIconView().setImageResource(R.drawable.menu_new);
					isExpend = false;
					isClickable = true;
					shadowView.setVisibility(View.GONE);
				}
			}
		});
	}


	/**
	 * Reapplies sign-in visibility from isLogin. The static isMyCourseVisible flag outlives this
	 * activity and decides whether the course tab comes back. The course tab is shown only to
	 * signed-in users, and in that case InitializeAdapter reloads the list on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (isLogin == true){
			findViewById(R.id.sign_view).setVisibility(View.GONE);
		}else{
			findViewById(R.id.sign_view).setVisibility(View.VISIBLE);
		}

		if (ReleaseConstant.isMyCourseVisible == true){
			if (isLogin == true){
				ReleaseConstant.isAllUnlock = true;
				my_course_view.setVisibility(View.VISIBLE);
				mCategory_List.setVisibility(View.GONE);
				ReleaseConstant.isMyCourseVisible = true;
				TextView mycourse_icon = (TextView)findViewById(R.id.mycourse_icon);
				// The first colour marks the selected tab and the second the unselected one.
				// openMyCourse, opneB2C and the package handlers use the same pair for the icon
				// and title of each tab.
				mycourse_icon.setTextColor(Color.parseColor("#da4453"));
				TextView home_icon = (TextView)findViewById(R.id.home_icon);
				home_icon.setTextColor(Color.parseColor("#53575f"));

				TextView my_course_title = (TextView)findViewById(R.id.my_course_title);
				my_course_title.setTextColor(Color.parseColor("#da4453"));
				TextView home_title = (TextView)findViewById(R.id.home_title);
				home_title.setTextColor(Color.parseColor("#53575f"));
				InitializeAdapter();
			}
		}else{
			my_course_view.setVisibility(View.GONE);
			mCategory_List.setVisibility(View.VISIBLE);
		}

	}

	public void openAboutUs(View v) {
		mStateMachine.nextState(this, 35, false, 41);
		mMenu.close(true);
	}

	public void openFeedbackForm(View v) {
		Network mNetwork = AppEngine.mNetwork;

		// The feedback screen opens unless a network object exists and reports no connection; when
		// there is no network object at all, it still opens.
		if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
			createCustomAlert(getString(R.string.APPNAME), getString(R.string.NW_EMSG));
		} else {
			mStateMachine.nextState(this, 36, false, 41);
		}
		mMenu.close(true);
	}

	public void openLogin(View v) {

		// Moves to sign-in through the state machine, empties the views of both lists and finishes
		// this activity, so a later landing screen goes through onCreate again and rereads the
		// sign-in state.
		mStateMachine.nextState(this, 0, false, 41);
		mRecyclerView.removeAllViews();
		mCategory_List.removeAllViews();
		finish();

	}

	public void openFaq(View v) {
		mMenu.close(true);
		Intent i = new Intent(this, Activity_FAQ.class);
		startActivity(i);
	}

	/**
	 * Does nothing for signed-out users. Otherwise it sets the global unlock and visibility flags
	 * that onResume reads back, swaps the catalogue for the course list, and reloads the list on
	 * the calling thread.
	 */
	public void openMyCourse(View v){
		if (isLogin == true){
			ReleaseConstant.isAllUnlock = true;
			my_course_view.setVisibility(View.VISIBLE);
			mCategory_List.setVisibility(View.GONE);
			ReleaseConstant.isMyCourseVisible = true;
			TextView mycourse_icon = (TextView)findViewById(R.id.mycourse_icon);
			mycourse_icon.setTextColor(Color.parseColor("#da4453"));
			TextView home_icon = (TextView)findViewById(R.id.home_icon);
			home_icon.setTextColor(Color.parseColor("#53575f"));

			TextView my_course_title = (TextView)findViewById(R.id.my_course_title);
			my_course_title.setTextColor(Color.parseColor("#da4453"));
			TextView home_title = (TextView)findViewById(R.id.home_title);
			home_title.setTextColor(Color.parseColor("#53575f"));

			InitializeAdapter();
		}
	}

	/**
	 * Returns to the catalogue tab and clears isMyCourseVisible, so onResume will not switch back
	 * to the course list. The catalogue adapter is not reloaded here.
	 */
	public void opneB2C(View v){
		ReleaseConstant.isAllUnlock = false;
		my_course_view.setVisibility(View.GONE);
		mCategory_List.setVisibility(View.VISIBLE);
		ReleaseConstant.isMyCourseVisible = false;
		TextView home_icon = (TextView)findViewById(R.id.home_icon);
		home_icon.setTextColor(Color.parseColor("#da4453"));
		TextView mycourse_icon = (TextView)findViewById(R.id.mycourse_icon);
		mycourse_icon.setTextColor(Color.parseColor("#53575f"));

		TextView home_title = (TextView)findViewById(R.id.home_title);
		home_title.setTextColor(Color.parseColor("#da4453"));
		TextView my_course_title = (TextView)findViewById(R.id.my_course_title);
		my_course_title.setTextColor(Color.parseColor("#53575f"));

	}

	/**
	 * Runs on the UI thread (onResume, openMyCourse, case 45) or on an AsyncTask worker
	 * (InitializeAddapterTask), so only the recycler calls are posted with runOnUiThread; on the
	 * UI thread those run at once. List 26 is queried before the B2CMyCourseAdapter is
	 * constructed, and the wait dialog is dismissed at the end on either path.
	 */
	private void InitializeAdapter(){

		/** Load the course list **/
		mAppEngine.getInfoList(26,null);
		/** Initialise the recycler View adapter **/
		final com.selrivia.practiceapp.utility.LinearLayoutManager llm = new com.selrivia.practiceapp.utility.LinearLayoutManager(this);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mRecyclerView.setLayoutManager(llm);
			}
		});

		final B2CMyCourseAdapter fixedCourseAdapter = new B2CMyCourseAdapter(this);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mRecyclerView.setAdapter(fixedCourseAdapter);
			}
		});

		progDialogDismiss();
	}


	/**
	 * Returns a course's progress as the percentage of its chapters that have tracked time under
	 * the active licence key. Each catalogue content row of type 3 counts as one chapter timed
	 * with getAssesmentDuration; any other type adds one chapter per scenario, timed with
	 * getScnDuration. A chapter counts as visited when its minutes exceed zero. Example: 4
	 * chapters, 3 with time, gives 3 / 4 * 100 = 75.0. A null or empty id, zero total minutes, or
	 * no matching course preference returns 0.
	 */
	public float getCourseCompDuration(String cEdgeId) {
		float retVal = 0.0f;

		if (cEdgeId != null && cEdgeId.length() > 0) {
			TrackingBean mTBean;
			float visitedChapter = 0.0f;
			float totalChapter = 0.0f;
			float sumScnDuration = 0.0f;
				String whereClause = "catEdgeID = \"" + cEdgeId + "\"";
				ArrayList<BaseBean> mCCList = mAppEngine.getInfoList(4, whereClause);
				if (mCCList != null && mCCList.size() > 0) {
					int ccSize = mCCList.size();
					for (int i = 0; i < ccSize ; i++) {
						CatLogContentBean mCCBean = (CatLogContentBean) mCCList.get(i);
						if (mCCBean != null) {
							if (mCCBean.getCatType() == 3) {
								// Type-3 content is looked up in the tracking table by its own
								// edge id and the active licence key, and only the first tracking
								// row's edge id is passed on. The chapter is counted even when no
								// tracking row exists.
								whereClause = "edgeID = \"" + mCCBean.getCatContEdgeID() + "\" AND package_code"
										+ " = \"" + ReleaseConstant.Static_Licence_Key + "\"";
								ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.TrackingTable, null, whereClause, null, null, null, null);
								totalChapter = totalChapter + 1.0f;
								if (mTList != null && mTList.size() > 0) {
									mTBean = (TrackingBean) mTList.get(0);
									// The visit test uses the assessment minutes, so an assessment
									// that has a tracking row but zero recorded time adds to the
									// total but not to the visited count.
									float temp = getAssesmentDuration(mTBean.getEdgeID());
									sumScnDuration = sumScnDuration + temp;
									if (temp > 0){
										visitedChapter = visitedChapter + 1.0f;
									}
								}
							} else {
								// For other content types, every non-null scenario linked by
								// catContEdgeID counts as a chapter, so a content row with three
								// scenarios adds three chapters.
								whereClause = "catContEdgeID = \"" + mCCBean.getCatContEdgeID() + "\"";
								ArrayList<BaseBean> mSList = mAppEngine.getInfoList(7, whereClause);
								if (mSList != null && mSList.size() > 0) {
									int mSize = mSList.size();
									for (int j = 0; j < mSize; j++) {
										ScenarioBean mSBean = (ScenarioBean) mSList.get(j);
										if (mSBean != null) {
											totalChapter = totalChapter + 1.0f;
											// Each scenario is timed by its own scnEdgeID, so a
											// scenario without tracking rows counts as unvisited.
											float temp = getScnDuration(mSBean.getScnEdgeID());
											sumScnDuration = sumScnDuration + temp;
											if (temp > 0){
												visitedChapter = visitedChapter + 1.0f;
											}
										}
									}
								}
							}
						}
					}
				}

			// sumScnDuration only changes right after totalChapter has been raised, so a non-zero
			// sum means at least one chapter was counted, and the division below never divides by
			// zero.
			if (sumScnDuration == 0) {
				logError("Inside getCourseCompDuration() : sumScnDuration is zero");
			} else {

				AppUtility mAUtility = new AppUtility(mContext, mElogger);
				CourseListPref mCListPrefObj = mAUtility.getCourseListPrefObj();
				// A percentage is produced only when the saved course list holds an entry for this
				// edge id and the active licence key, both compared ignoring case. Whatever
				// duration that entry stores, the result is visited over total chapters times 100,
				// and the loop stops at the first match.
				if (mCListPrefObj != null && mCListPrefObj.getmCPList() != null && mCListPrefObj.getmCPList().size() > 0) {
					ArrayList<CoursePrefBean> mCLPList = mCListPrefObj.getmCPList();
					int size = mCLPList.size();
					for (int i = 0; i < size; i++) {
						CoursePrefBean mCPrefBean = mCLPList.get(i);
						if (mCPrefBean.getcEdgeId() != null && mCPrefBean.getcEdgeId().equalsIgnoreCase(cEdgeId)
								&& mCPrefBean.getPackage_code() != null && mCPrefBean.getPackage_code().equalsIgnoreCase(ReleaseConstant.Static_Licence_Key)) {
							if(mCPrefBean.getDuration() == 0)
								retVal = (visitedChapter/ totalChapter) * 100;
							 else
								{
								retVal = (visitedChapter/ totalChapter) * 100;
							}
							break;
						}
					}
				} else {
					logError("Inside getCourseCompDuration() : mCListPrefObj is null.");
				}
			}

		} else {
			logError("Inside getCourseCompDuration() : cEdgeId is null.");
		}

		return retVal;
	}

	/**
	 * Sums the time of every tracking row for a scenario under the active licence key and returns
	 * it in minutes. A zero start time makes the end value count as the elapsed time by itself.
	 * Example: rows (start 1000, end 61000) and (start 0, end 30000) give 60000 + 30000 = 90000,
	 * and 90000 / 60000 = 1.5 minutes. No rows, or a null or empty id, returns 0.
	 */
	private float getScnDuration(String scnEdgeID) {
		float retVal = 0.0f;

		if (scnEdgeID != null && scnEdgeID.length() > 0) {
			TrackingBean mTBean;
			String whereClause;
			long startDate, endDate, duration;
			whereClause = "edgeID = \"" + scnEdgeID + "\" AND package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";
			ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.TrackingTable, null, whereClause, null, null, null, null);
			if (mTList != null && mTList.size() > 0) {
				int size = mTList.size();
				for (int i = 0; i < size; i++) {
					mTBean = (TrackingBean) mTList.get(i);
					if (mTBean != null) {
						startDate = mTBean.getStartTime().getLongDate();
						endDate = mTBean.getEndTime().getLongDate();
						if (startDate == 0) {
							duration = endDate;
						} else {
							duration = (endDate - startDate);
						}
						retVal += duration;
					}
				}
				// The divisor 60000 converts milliseconds to minutes, matching the Date.getTime()
				// values this class stores in DateBean.
				retVal = retVal / 60000.0f;

			}
		}
		return retVal;
	}

	/**
	 * Applies the same summation as getScnDuration to an assessment edge id. getCourseCompDuration
	 * adds its result to the total minutes and, when the result is above zero, counts the
	 * assessment as visited.
	 */
	private float getAssesmentDuration(String assessEdgeID) {
		float retVal = 0.0f;

		if (assessEdgeID != null && assessEdgeID.length() > 0) {
			TrackingBean mTBean;
			String whereClause;
			long startDate, endDate, duration;
			whereClause = "edgeID = \"" + assessEdgeID + "\" AND package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";
			ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.TrackingTable, null, whereClause, null
					, null, null, null);
			if (mTList != null && mTList.size() > 0) {
				int size = mTList.size();
				for (int i = 0; i < size; i++) {
					mTBean = (TrackingBean) mTList.get(i);
					if (mTBean != null) {
						startDate = mTBean.getStartTime().getLongDate();
						endDate = mTBean.getEndTime().getLongDate();
						if (startDate == 0) {
							duration = endDate;
						} else {
							duration = (endDate - startDate);
						}
						retVal += duration;
					}
				}
				retVal = retVal / 60000.0f;
			}
		}
		return retVal;
	}



	/**
	 * Clears both lists, finishes, and then ends the whole process with System.exit, so pressing
	 * back here leaves the app instead of returning to an earlier activity.
	 */
	@Override
	public void onBackPressed() {
		mRecyclerView.removeAllViews();
		mCategory_List.removeAllViews();
		finish();
		System.exit(0);
	}


	/**
	 * Handles a course tap. It acts only for a signed-in user while the floating menu is closed.
	 * It stores the code in dldCourseCode for the asynchronous replies and rebuilds AppConfig for
	 * the saved language and this course. A stored row with version below 1, or no stored row,
	 * triggers downloadCourse; action "2" asks whether to update first; anything else creates the
	 * course directory and opens the course. No saved language, or no row in info list 0, moves to
	 * state 29 or 25 instead.
	 */
	public void checkCourseCode(String courseCode) {
		if (isClickable && isLogin) {
				logDebug("Inside checkCourseCode()");
				dldCourseCode = courseCode;

				SharedPreferences mSPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
				if (mSPreferences != null && (mSPreferences.getString("langType", null) != null)) {
					String langType = mSPreferences.getString("langType", null);
					/** Initializing the Application Constants **/
					new AppConfig(mContext, AppConfig.LanguageType.valueOf(langType), ReleaseConstant.APP_TYPE, courseCode);
					ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(0, null);

					if (mUIList != null && mUIList.size() > 0) {

						// Course rows are matched by their data column, which the package handlers
						// fill from getCourseID, so it holds the course code.
						String whereClause = "data = \"" + courseCode + "\"";
						ArrayList<BaseBean> mCList = mAppEngine.getInfoList(2, whereClause);
						if (mCList != null && mCList.size() > 0) {
							CourseBean cb = (CourseBean) mCList.get(0);

							AppConfig.COURSE_EDGEID = cb.getcEdgeID();
							// Rows added from package replies start at version 0, so they fall
							// into the download branch. The action field is written by
							// addUpdateActioninDb from the version check, and the update
							// question's answer arrives in handleCustomDialog.
							if (cb.getCurrentVersion() < 1) {
								downloadCourse(courseCode);
							} else if (cb.getAction().equalsIgnoreCase("2")) {
								if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
									createCustomDialogwithType("Update", "Do you want to update chapter now!!!", "update");
								} else {
									createCustomDialogwithType(getString(R.string.CONTENT_UPDATE),
											getString(R.string.UPDATE_MSG), "update");
								}
							} else {
								progDialogShow(getPleaseWaitMsg());
								// The course directory under APP_ROOT_DIR is created on every
								// open. mkdirs returns false without an error when the directory
								// already exists.
								File theDir = new File(AppConfig.APP_ROOT_DIR + File.separator + dldCourseCode + File.separator + "course");
								AppConfig.COURSE_NAME = cb.getName();
								theDir.mkdirs();
								mRecyclerView.removeAllViews();
								mCategory_List.removeAllViews();
								mStateMachine.nextState(this, 2, true, 32);
								progDialogDismiss();
							}
						} else {
							downloadCourse(courseCode);
						}
					} else {
						mStateMachine.nextState(this, 25, true, 32);
					}
				} else {
					mStateMachine.nextState(this, 29, true, 32);
				}
				logDebug("Exit checkCourseCode()");

		}
	}

	/**
	 * Sends a courseCheck request with the course code, app version, active licence key and
	 * session token. The reply is handled in case 42, and the wait dialog stays up until that
	 * handler dismisses it.
	 */
	public void downloadCourse(String courseCode) {
		progDialogShow(getPleaseWaitMsg());

		CourseParam mCourseParam = new CourseParam();
		mCourseParam.setCourse_code(courseCode);
		mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
		mCourseParam.setLicence_key(ReleaseConstant.Static_Licence_Key);

		AudroValidateCourseDldReq mAudroValidateReq = new AudroValidateCourseDldReq();
		mAudroValidateReq.setParam(mCourseParam);
		mAudroValidateReq.setDecree("courseCheck");
		mAudroValidateReq.setToken(AppEngine.token);

		mAppEngine.validateCourseDownload(mAudroValidateReq);
	}

	/**
	 * AppEngine replies arrive here by message code. Cases that end in return skip the final
	 * dismiss; case 45 breaks and reaches progDialogDismiss, and so does any code not listed.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		String whereClause = null;

		switch (msg.what) {
			case 3:
				logDebug("Inside handleMessage() : FRESH_TOKEN_REQ");
				// Once a fresh token has been obtained, the course version check is sent.
				if(checkResponse(3, 3, msg.arg1) == false){
						logError("Inside handleMessage() : FRESH_TOKEN_REQ");
						return;
				}
				checkUpdates();
				return;

			case 42:
				logDebug("Inside handleMessage() : CAN_DOWNLOAD_COURSE_RESP");

				// Codes -10032 and -10033 carry a server message, which is shown under the current
				// course name. Other failures that checkResponse reports only close the wait
				// dialog.
				if(msg.arg1 == -10032){
					CourseValidateParam cp = ((AudroValidateCourseDldResp) msg.obj).getRetVal();
					createCustomAlert(AppConfig.COURSE_NAME, cp.getMsg());
					progDialogDismiss();
					return;

				}else if(msg.arg1 == -10033){
						CourseValidateParam cp = ((AudroValidateCourseDldResp) msg.obj).getRetVal();
						createCustomAlert(AppConfig.COURSE_NAME, cp.getMsg());
						progDialogDismiss();
						return;

				}else if(checkResponse(42, 42, msg.arg1) == false){
					logError("Inside handleMessage() : CAN_DOWNLOAD_COURSE_RESP");
					progDialogDismiss();
					return;
				}


				// On success the course JSON string is parsed. Its "course" object's name and
				// description overwrite the matching FIX_COURSES entry, and if JSONHandler parses
				// the course, deleteCourse with source 1 posts a delete event that case 39, logged
				// as DELETE_COURSE, handles. A failed parse or a JSON error only closes the
				// dialog, so the course is not opened.
				String courseStructure = ((AudroValidateCourseDldResp) msg.obj).getRetVal().getCourseArr();

				JSONHandler jsonHandle = new JSONHandler(1);
				try {
					// Name and description are read before parsing, so a course object that lacks
					// either throws, and the dialog closes without anything being stored.
					JSONObject course = new JSONObject(courseStructure).getJSONObject("course");

					Update_Predefine_SP(course.getString("name"), course.getString("description"));
					/* Parsing the Course using JSON Handler */
					if (jsonHandle.parseCourse(course, mContext)) {
						deleteCourse(dldCourseCode, 1);
					} else {
						progDialogDismiss();
					}
				}catch(JSONException e){
					progDialogDismiss();
				}
				return;

			// arg1 100 is the only success code here; any other value just reloads the list. On
			// success the server course list is serialised to JSON with Jackson, chapter actions
			// are recomputed against local data and merged into the "courseUpdate" preference, and
			// each course row receives the server version and action before the list reloads. Any
			// exception is swallowed, and the steps after it are skipped.
			case 45:
				if(msg.arg1 != 100) {
					logError("Inside handleMessage() : CHECK_COURSE_UPDATE_RESP");
					InitializeAdapter();
					return;
				}

				final List<VersionCourseAudro> course_list = ((AudroCheckVersionResp) msg.obj).getRetVal();
				ObjectMapper mapper=new ObjectMapper();
				String reqStr;
				try {
					reqStr = mapper.writeValueAsString(course_list);
					String courseUpdate = updateActionasPerChapterStatus(reqStr);
					update_SharedPref(courseUpdate);
					addUpdateActioninDb(course_list);
					isCancelUpdateRequest = true;
					InitializeAdapter();
					System.out.println("");
				} catch (Exception e) {
				}
				break;
			case 39:
				logDebug("Inside handleMessage() : DELETE_COURSE");

				if (checkResponse(39, 39, msg.arg1) == false) {
						logError("Inside handleMessage() : DELETE_COURSE");
					return;
				}

				// An object that reads "1" matches the source passed to deleteCourse from case 42.
				// In that case the parsed course is saved, its row is looked up again by code for
				// its name, a sync start event and the chapter action update follow, the directory
				// is made and the course opens. A failed save, or any other object, only closes
				// the dialog.
				String sourse = msg.obj.toString();
				if(sourse.equals("1")){
					boolean isCourseSave = mAppEngine.saveCourseDatafromJSON();
					if(isCourseSave){
						whereClause = "data = \"" + dldCourseCode + "\"";
						ArrayList<BaseBean> mCList = mAppEngine.getInfoList(2, whereClause);
						// get(0) requires the save to have stored a row whose data equals
						// dldCourseCode.
						CourseBean bean = (CourseBean) mCList.get(0);
						AppConfig.COURSE_NAME = bean.getName();
						mAppEngine.addEvFrSyncStart();
						mAppUtility.updateActiononChapters(dldCourseCode);
						File theDir = new File(AppConfig.APP_ROOT_DIR + File.separator + dldCourseCode + File.separator + "course");
						boolean boolReturn = theDir.mkdirs();
						mStateMachine.nextState(this, 2, true, 32);
						mRecyclerView.removeAllViews();
						mCategory_List.removeAllViews();
						progDialogDismiss();

					}else{
						progDialogDismiss();
					}
				}else {
						progDialogDismiss();
						mAppUtility.delete_SharedPref(courseCode);
				}

				return;
			// Adds a newly entered package. -10007 shows the network error text, -10035 shows the
			// server's text, and any arg1 other than 100 reports a failed attempt. On 100 the
			// package list becomes rows for products, courses, categories and their mappings,
			// which are then written table by table.
			case 51:
				if(msg.arg1 == -10007) {
					createCustomAlert(getString(R.string.APPNAME), getString(R.string.NW_EMSG));
					progDialogDismiss();
					return;
				}else if (msg.arg1 == -10035) {
					createCustomAlert(getString(R.string.APPNAME), msg.obj.toString());
					progDialogDismiss();
					return;
				}else{
					if(msg.arg1 == 100){
						/** Validate and Save the Package into database **/
						AudroAddPackageResp mAddPAckageResp = (AudroAddPackageResp) msg.obj;
						long tdate = new Date().getTime();
						ArrayList<PackageInfoAudro> mPackageInfoList = (ArrayList<PackageInfoAudro>)mAddPAckageResp.getRetVal().getPackageInfo();
						/** Specifies the write time **/
						DateBean mDBean = new DateBean();
						mDBean.setLongDate(new Date().getTime());
						/** ArrayList of BaseBean which hold the all product record  **/
						ArrayList<BaseBean> mProductList = new ArrayList<BaseBean>();
						ArrayList<BaseBean> mProductCourseList = new ArrayList<BaseBean>();
						ArrayList<BaseBean> mProductCategoryList = new ArrayList<BaseBean>();
						ArrayList<BaseBean> mCategoryCourseList = new ArrayList<BaseBean>();
						ArrayList<BaseBean> mCourseList = new ArrayList<BaseBean>();
						ArrayList<BaseBean> mCategoryList = new ArrayList<BaseBean>();
						if(mPackageInfoList != null){
							/** Iterating the mPackageInfoList and save the record in database **/
							for(int i=0;i<mPackageInfoList.size();i++){
								PackageInfoAudro mPakageInfo = mPackageInfoList.get(i);
								// The first package in the reply becomes the active licence key,
								// both in memory and in the "LicenseKey" preference, so later
								// tracking and progress queries use it.
								if(i == 0){
									ReleaseConstant.Static_Licence_Key = mPakageInfo.getPackage_code();
									SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", mContext.MODE_PRIVATE);
									SharedPreferences.Editor editor = mSPreferences.edit();
									editor.putString("LicenseKey", mPakageInfo.getPackage_code());
									editor.commit();
								}
								ProductInfoBean mProductInfo = new ProductInfoBean();
								mProductInfo.setDuration_in_days(mPakageInfo.getDuration_in_days());
								// New product rows start with isBlock 1; showPackList treats
								// isBlock 0 as deactivated.
								mProductInfo.setIsBlock(1);
								mProductInfo.setPackage_code(mPakageInfo.getPackage_code());
								mProductInfo.setProduct_name(mPakageInfo.getProduct());
								mProductInfo.setProduct_code(mPakageInfo.getProduct_code());
								mProductInfo.setDevice_status(mPakageInfo.getDevice_status());
								mProductInfo.setPlatform_status(mPakageInfo.getPlatform_status());
								mProductInfo.setType(0);
								mProductInfo.setWriteTime(mDBean);

								// Each entry of a package's course list is a category that holds
								// its own course array.
								ArrayList<FixedCourseBean.CategoryArr> mCourses =(ArrayList<FixedCourseBean.CategoryArr>) mPakageInfo.getCourses();
								if(mCourses != null){
									for(int j=0;j<mCourses.size();j++){
										PackageCategoryMapBean mPackageCategoryMapBean = new PackageCategoryMapBean();
										CategoryBean mCategoryBean = new CategoryBean();
										FixedCourseBean.CategoryArr catArr = mCourses.get(j);
										mCategoryBean.setCategoryID(catArr.getCategoryID());
										mCategoryBean.setCategoryName(catArr.getCategoryName());
										mCategoryList.add(mCategoryBean);
										List<FixedCourseBean.CourseData> mFixCourseList = catArr.getCourseArr().getCourseData();
										for(int l=0;l<mFixCourseList.size();l++){
											FixedCourseBean.CourseData mFixCourse = mFixCourseList.get(l);
											CategoryCourseMapBean mCategoryCourseMapBean = new CategoryCourseMapBean();
											PackageCourseMapBean mPackageCourseMapBean = new PackageCourseMapBean();
											// A course that appears under several categories or
											// packages is kept once in mCourseList, by edge id.
											// For example, edge id E under categories A and B
											// yields one course row but two category-course
											// mappings.
											boolean isUnique = true;
											for(int k=0;k<mCourseList.size();k++){
												if(((CourseBean)mCourseList.get(k)).getcEdgeID().equals(mFixCourse.getEdgeID())){
														isUnique = false;
												}
											}

											if(isUnique) {
												CourseBean mCourse = new CourseBean();
												// New course rows start with action "0" and version
												// 0, so a later tap on the course sends
												// checkCourseCode to downloadCourse.
												mCourse.setAction("0");
												mCourse.setcEdgeID(mFixCourse.getEdgeID());
												mCourse.setCurrentVersion(0);
												mCourse.setData(mFixCourse.getCourseID());
												mCourse.setDesc(mFixCourse.getDesc());
												mCourse.setName(mFixCourse.getName());
												mCourse.setImgPath(mFixCourse.getImgPath());
												mCourse.setWriteTime(mDBean);
												mCourseList.add(mCourse);
											}


											// A package-course mapping is queued only when the
											// lookup returns null; a non-null list, even an empty
											// one, skips it.
											whereClause = "cEdgeID = \"" + mFixCourse.getEdgeID()+ "\" AND package_code = \""+mPakageInfo.getPackage_code()+"\"";
											ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.PackageCourseMapInfo_Table, null, whereClause, null, null, null, null);
											if (mTList == null) {
												mPackageCourseMapBean.setPackage_code(mPakageInfo.getPackage_code());
												mPackageCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
												mProductCourseList.add(mPackageCourseMapBean);
											}

											// Category-course mappings follow the same null-only
											// rule.
											whereClause = "categoryID = \"" + catArr.getCategoryID()+ "\" AND cEdgeID = \""+mFixCourse.getEdgeID()+"\"";
											ArrayList<BaseBean> mCTList = mAppEngine.queryTable(DeviceTableType.Category_Course_Mapping_Table, null, whereClause, null, null, null, null);
											if (mCTList == null) {
												mCategoryCourseMapBean.setCategoryID(catArr.getCategoryID());
												mCategoryCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
												mCategoryCourseList.add(mCategoryCourseMapBean);
											}
										}

										// Each category-package mapping is checked once per
										// category, after that category's courses.
										whereClause = "categoryID = \"" + catArr.getCategoryID()+ "\" AND package_code = \""+mPakageInfo.getPackage_code()+"\"";
										ArrayList<BaseBean> mCTList = mAppEngine.queryTable(DeviceTableType.Category_Package_Mapping_Table, null, whereClause, null, null, null, null);
										if (mCTList == null) {
											mPackageCategoryMapBean.setCategoryID(catArr.getCategoryID());
											mPackageCategoryMapBean.setPackage_code(mPakageInfo.getPackage_code());
											mProductCategoryList.add(mPackageCategoryMapBean);
										}

									}
								}
								// One product row is added per package in the reply, after all of
								// its categories have been processed.
								mProductList.add(mProductInfo);
							}
						}

						/** Insert the into PackageInfo Table database **/
						if(mAppEngine.inserIntoDb(DeviceTableType.PackageInfo_Table, mProductList) > 0){
							if (mAppEngine.inserIntoDb(DeviceTableType.CourseTable_UPdate, mCourseList) <= 0) {
								logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
								progDialogDismiss();
								return;
							}
							if (mAppEngine.inserIntoDb(DeviceTableType.PackageCourseMapInfo_Table, mProductCourseList) <= 0) {
								logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
							}
							if (mAppEngine.inserIntoDb(DeviceTableType.Category_Table, mCategoryList) <= 0) {
								logError("Inside Category_Table() : not insert in Category_Table.");
							}
							if (mAppEngine.inserIntoDb(DeviceTableType.Category_Course_Mapping_Table, mCategoryCourseList) <= 0) {
								logError("Inside Category_Table() : not insert in Category_Table.");
							}
							if (mAppEngine.inserIntoDb(DeviceTableType.Category_Package_Mapping_Table, mProductCategoryList) <= 0 && !mProductCategoryList.isEmpty()) {
								logError("Inside Category_Table() : not insert in Category_Table.");
								progDialogDismiss();
								return;
							}
							my_course_view.setVisibility(View.VISIBLE);
							mCategory_List.setVisibility(View.GONE);
							ReleaseConstant.isMyCourseVisible = true;
							TextView mycourse_icon = (TextView)findViewById(R.id.mycourse_icon);
							mycourse_icon.setTextColor(Color.parseColor("#da4453"));
							TextView home_icon = (TextView)findViewById(R.id.home_icon);
							home_icon.setTextColor(Color.parseColor("#53575f"));

							TextView my_course_title = (TextView)findViewById(R.id.my_course_title);
							my_course_title.setTextColor(Color.parseColor("#da4453"));
							TextView home_title = (TextView)findViewById(R.id.home_title);
							home_title.setTextColor(Color.parseColor("#53575f"));
							ReleaseConstant.isAllUnlock = true;
							new InitializeAddapterTask().execute();
							if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.LanApp)) {
								AppUtility mAUtility = new AppUtility(mContext, mElogger);
							}
							return;
						} else {
							logError("Inside saveUserInfoFromAudro() : not insert in PackageInfoTable.");
							progDialogDismiss();
							return;
						}
					}
					else {
						createCustomAlert(getString(R.string.APPNAME), "Course Pack was not successful added in first attempt. Please try again after sometime.");
						progDialogDismiss();
						return;
					}
				}

			// Handles the reply the same way as case 51 for a package already on the device, with
			// these differences. The PackageInfo row matching the first product's package code is
			// replaced through updateRow. Device and platform statuses are not set. A category
			// with a null course list is skipped. Every later insert failure is only logged.
			case 52:
				if(msg.arg1 == -10007) {
					createCustomAlert(getString(R.string.APPNAME), getString(R.string.NW_EMSG));
					progDialogDismiss();
					return;
				}else if (msg.arg1 == -10035) {
					createCustomAlert(getString(R.string.APPNAME), msg.obj.toString());
					progDialogDismiss();
					return;
				}else{
					if(msg.arg1 == 100){
						/** Validate and Save the Package into database **/
						AudroAddPackageResp mAddPAckageResp = (AudroAddPackageResp) msg.obj;
						long tdate = new Date().getTime();
						ArrayList<PackageInfoAudro> mPackageInfoList = (ArrayList<PackageInfoAudro>)mAddPAckageResp.getRetVal().getPackageInfo();
						/** Specifies the write time **/
						DateBean mDBean = new DateBean();
						mDBean.setLongDate(new Date().getTime());
						/** ArrayList of BaseBean which hold the all product record  **/
						ArrayList<BaseBean> mProductList = new ArrayList<BaseBean>();
						ArrayList<BaseBean> mProductCourseList = new ArrayList<BaseBean>();
						ArrayList<BaseBean> mProductCategoryList = new ArrayList<BaseBean>();
						ArrayList<BaseBean> mCategoryCourseList = new ArrayList<BaseBean>();
						ArrayList<BaseBean> mCourseList = new ArrayList<BaseBean>();
						ArrayList<BaseBean> mCategoryList = new ArrayList<BaseBean>();
						if(mPackageInfoList != null){
							/** Iterating the mPackageInfoList and save the record in database **/
							for(int i=0;i<mPackageInfoList.size();i++){
								PackageInfoAudro mPakageInfo = (PackageInfoAudro)mPackageInfoList.get(i);
								if(i == 0){
									ReleaseConstant.Static_Licence_Key = mPakageInfo.getPackage_code();
									SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", mContext.MODE_PRIVATE);
									SharedPreferences.Editor editor = mSPreferences.edit();
									editor.putString("LicenseKey", mPakageInfo.getPackage_code());
									editor.commit();
								}
								ProductInfoBean mProductInfo = new ProductInfoBean();
								mProductInfo.setDuration_in_days(mPakageInfo.getDuration_in_days());
								mProductInfo.setIsBlock(1);
								mProductInfo.setPackage_code(mPakageInfo.getPackage_code());
								mProductInfo.setProduct_name(mPakageInfo.getProduct());
								mProductInfo.setProduct_code(mPakageInfo.getProduct_code());
								mProductInfo.setType(0);
								mProductInfo.setWriteTime(mDBean);
								ArrayList<FixedCourseBean.CategoryArr> mCourses =(ArrayList<FixedCourseBean.CategoryArr>) mPakageInfo.getCourses();
								if(mCourses != null){
									for(int j=0;j<mCourses.size();j++){
										PackageCategoryMapBean mPackageCategoryMapBean = new PackageCategoryMapBean();
										CategoryBean mCategoryBean = new CategoryBean();
										FixedCourseBean.CategoryArr catArr = mCourses.get(j);
										mCategoryBean.setCategoryID(catArr.getCategoryID());
										mCategoryBean.setCategoryName(catArr.getCategoryName());
										mCategoryList.add(mCategoryBean);
										List<FixedCourseBean.CourseData> mFixCourseList = catArr.getCourseArr().getCourseData();
										// A category whose course list is null still gets a
										// category row and a package mapping, but no course
										// mappings.
										if(mFixCourseList != null){
											for(int l=0;l<mFixCourseList.size();l++){
												FixedCourseBean.CourseData mFixCourse = mFixCourseList.get(l);
												CategoryCourseMapBean mCategoryCourseMapBean = new CategoryCourseMapBean();
												PackageCourseMapBean mPackageCourseMapBean = new PackageCourseMapBean();
												boolean isUnique = true;
												for(int k=0;k<mCourseList.size();k++){
													if(((CourseBean)mCourseList.get(k)).getcEdgeID().equals(mFixCourse.getEdgeID())){
														isUnique = false;
													}
												}

												if(isUnique) {
													CourseBean mCourse = new CourseBean();
													mCourse.setAction("0");
													mCourse.setcEdgeID(mFixCourse.getEdgeID());
													mCourse.setCurrentVersion(0);
													mCourse.setData(mFixCourse.getCourseID());
													mCourse.setDesc(mFixCourse.getDesc());
													mCourse.setName(mFixCourse.getName());
													mCourse.setImgPath(mFixCourse.getImgPath());
													mCourse.setWriteTime(mDBean);
													mCourseList.add(mCourse);
												}


												whereClause = "cEdgeID = \"" + mFixCourse.getEdgeID()+ "\" AND package_code = \""+mPakageInfo.getPackage_code()+"\"";
												ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.PackageCourseMapInfo_Table, null, whereClause, null, null, null, null);
												if (mTList == null) {
													mPackageCourseMapBean.setPackage_code(mPakageInfo.getPackage_code());
													mPackageCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
													mProductCourseList.add(mPackageCourseMapBean);
												}

												whereClause = "categoryID = \"" + catArr.getCategoryID()+ "\" AND cEdgeID = \""+mFixCourse.getEdgeID()+"\"";
												ArrayList<BaseBean> mCTList = mAppEngine.queryTable(DeviceTableType.Category_Course_Mapping_Table, null, whereClause, null, null, null, null);
												if (mCTList == null) {
													mCategoryCourseMapBean.setCategoryID(catArr.getCategoryID());
													mCategoryCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
													mCategoryCourseList.add(mCategoryCourseMapBean);
												}
											}
										}
										whereClause = "categoryID = \"" + catArr.getCategoryID()+ "\" AND package_code = \""+mPakageInfo.getPackage_code()+"\"";
										ArrayList<BaseBean> mCTList = mAppEngine.queryTable(DeviceTableType.Category_Package_Mapping_Table, null, whereClause, null, null, null, null);
										if (mCTList == null) {
											mPackageCategoryMapBean.setCategoryID(catArr.getCategoryID());
											mPackageCategoryMapBean.setPackage_code(mPakageInfo.getPackage_code());
											mProductCategoryList.add(mPackageCategoryMapBean);
										}

									}
								}
								mProductList.add(mProductInfo);
							}
						}

						/** Update the PackageInfo Table **/
						if(mProductList != null && mProductList.size() > 0){
							// Only the first product's package code forms the where clause, while
							// the whole product list is passed to updateRow.
							ProductInfoBean mPakageInfo = (ProductInfoBean)mProductList.get(0);
							whereClause = "package_code = \"" + mPakageInfo.getPackage_code() + "\"";
							mAppEngine.updateRow(DeviceTableType.PackageInfo_Table, mProductList,whereClause,null);
						}

						if (mAppEngine.inserIntoDb(DeviceTableType.CourseTable_UPdate, mCourseList) <= 0) {
							logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
						}
						if (mAppEngine.inserIntoDb(DeviceTableType.PackageCourseMapInfo_Table, mProductCourseList) <= 0) {
							logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
						}

						if (mAppEngine.inserIntoDb(DeviceTableType.Category_Table, mCategoryList) <= 0) {
							logError("Inside Category_Table() : not insert in Category_Table.");
						}
						if (mAppEngine.inserIntoDb(DeviceTableType.Category_Course_Mapping_Table, mCategoryCourseList) <= 0) {
							logError("Inside Category_Table() : not insert in Category_Table.");
						}
						if (mAppEngine.inserIntoDb(DeviceTableType.Category_Package_Mapping_Table, mProductCategoryList) <= 0) {
							logError("Inside Category_Table() : not insert in Category_Table.");
						}
						my_course_view.setVisibility(View.VISIBLE);
						mCategory_List.setVisibility(View.GONE);
						ReleaseConstant.isMyCourseVisible = true;
						TextView mycourse_icon = (TextView)findViewById(R.id.mycourse_icon);
						mycourse_icon.setTextColor(Color.parseColor("#da4453"));
						TextView home_icon = (TextView)findViewById(R.id.home_icon);
						home_icon.setTextColor(Color.parseColor("#53575f"));

						TextView my_course_title = (TextView)findViewById(R.id.my_course_title);
						my_course_title.setTextColor(Color.parseColor("#da4453"));
						TextView home_title = (TextView)findViewById(R.id.home_title);
						home_title.setTextColor(Color.parseColor("#53575f"));
						ReleaseConstant.isAllUnlock = true;
						new InitializeAddapterTask().execute();
						return;
					}
					else {
						createCustomAlert(getString(R.string.APPNAME), "Course Pack was not successful added in first attempt. Please try again after sometime.");
						progDialogDismiss();
						return;
					}
				}
		}

		progDialogDismiss();
	}

	/**
	 * Merges a freshly computed update list into the one stored under "updates" in "courseUpdate".
	 * Stored chapters missing from the new entry of the same edgeId are appended to that entry,
	 * and stored courses absent from the new list are appended with action "0". Example: stored
	 * [A: c1,c2; B] and new [A: c2,c3] become [A: c2,c3,c1; B with action 0]. When nothing is
	 * stored, the new text is written as it is; a parse error leaves the preference untouched.
	 */
	private void update_SharedPref(String updateResp) {
		SharedPreferences mSPreferences = mContext.getSharedPreferences("courseUpdate", mContext.MODE_PRIVATE);
		String pre_updates_course = mSPreferences.getString("updates", "");
		boolean isCourseExists = false;
		boolean isChapterExists = false;
		String updates_course = updateResp;

		if(pre_updates_course != null && !pre_updates_course.equals("")) {
			try {
				JSONArray pre_course_list = new JSONArray(pre_updates_course);
				JSONArray new_course_list = new JSONArray(updates_course);

				//check pre_course is exists
				for (int i = 0; i < pre_course_list.length(); i++) {
					JSONObject pre_course = (JSONObject) pre_course_list.get(i);

					for (int k = 0; k < new_course_list.length(); k++) {
						JSONObject temp_course = (JSONObject) new_course_list.get(k);
						// isChapterExists and isCourseExists are reset after each use, so every
						// stored chapter and every stored course is tested afresh.
						if (temp_course.get("edgeId").equals(pre_course.get("edgeId"))) {
							isCourseExists = true;
							JSONArray pre_chapters = pre_course.getJSONArray("chapters");
							for (int j = 0; j < pre_chapters.length(); j++) {
								ArrayList<String> chapterId = new ArrayList<>();
								JSONObject chapter = (JSONObject) pre_chapters.get(j);
								JSONArray temp_chapters = temp_course.getJSONArray("chapters");
								for (int l = 0; l < temp_chapters.length(); l++) {
									JSONObject temp_chapter = (JSONObject) temp_chapters.get(l);
									if (chapter.get("edgeId").equals(temp_chapter.get("edgeId"))) {
										isChapterExists = true;
									}

								}
								if (!isChapterExists) {
									temp_chapters.put(chapter);
								}
								isChapterExists = false;
							}
						}
					}
					if (!isCourseExists) {
						pre_course.put("action", "0");
						new_course_list.put(pre_course);
					}
					isCourseExists = false;
				}
				// The merged list replaces the stored one only after the whole merge has
				// succeeded.
				SharedPreferences.Editor edit = mSPreferences.edit();
				edit.putString("updates", new_course_list.toString());
				edit.commit();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}else{
			SharedPreferences.Editor edit = mContext.getSharedPreferences("courseUpdate", mContext.MODE_PRIVATE).edit();
			edit.putString("updates", updateResp);
			edit.commit();
		}
	}

	/**
	 * Rewrites the action of each chapter marked "2" from local state and returns the list as JSON
	 * text, or "" on empty input or a parse error. A chapter with scenario rows (list 7) stays "2"
	 * when list 8 has rows for it; otherwise it takes "1" if the scenario's action is "1", else
	 * "0". A chapter without scenario rows is looked up as catalogue content (list 4): an existing
	 * file at SDCARD_ROOTPATH plus its data path gives "2", a missing file "0", no content row
	 * "1". Other actions pass through unchanged.
	 */
	private String updateActionasPerChapterStatus(String updates_course) {
		if(updates_course != null && !updates_course.equals("")) {
			try {
				JSONArray course_list = new JSONArray(updates_course);

				for (int i = 0; i < course_list.length(); i++) {
					JSONObject course = (JSONObject) course_list.get(i);
					JSONArray chapters = course.getJSONArray("chapters");
					for(int j=0;j<chapters.length();j++){
						ArrayList<String> chapterId = new ArrayList<>();
						JSONObject chapter = (JSONObject) chapters.get(j);
						String action = chapter.get("action").toString();
						if(action.equals("2")){
							String whereClause = "scnEdgeID = \"" + chapter.get("edgeId") + "\"";
							ArrayList<BaseBean> mScnList = mAppEngine.getInfoList(7, whereClause);
							if(mScnList!= null){
								if(mScnList.size() > 0){
									whereClause = "scnEdgeID = \"" +  chapter.get("edgeId") + "\"";
									ArrayList<BaseBean> mExList = mAppEngine.getInfoList(8, whereClause);

									if(mExList != null ){
										if(mExList.size() > 0){
											chapter.put("action", "2");
										}else{
											ScenarioBean scnBean = (ScenarioBean) mScnList.get(0);
											if(scnBean !=null && scnBean.getAction().equals("1")){
												chapter.put("action", "1");
											}else{
												chapter.put("action", "0");
											}
										}
									}else{
										ScenarioBean scnBean = (ScenarioBean) mScnList.get(0);
										if(scnBean != null && scnBean.getAction().equals("1")){
											chapter.put("action", "1");
										}else{
											chapter.put("action", "0");
										}
									}
								}else{
									whereClause = "catContEdgeID = \"" + chapter.get("edgeId") + "\"";
									ArrayList<BaseBean> mAssisList = mAppEngine.getInfoList(4
											, whereClause);
									if(mAssisList != null ){
										if(mAssisList.size() > 0){
											CatLogContentBean catBean = (CatLogContentBean)mAssisList.get(0);
											String xmlPath = AppConfig.SDCARD_ROOTPATH + catBean.getData();
											File file = new File(xmlPath);
											if(file.exists()){
												chapter.put("action", "2");
											}else{
												chapter.put("action", "0");
											}
										}else{
											chapter.put("action", "1");
										}
									}else{
										chapter.put("action", "1");
									}
								}

							}else{
								whereClause = "catContEdgeID = \"" + chapter.get("edgeId") + "\"";
								ArrayList<BaseBean> mAssisList = mAppEngine.getInfoList(4
										, whereClause);
								if(mAssisList != null ){
									if(mAssisList.size() > 0){
										CatLogContentBean catBean = (CatLogContentBean)mAssisList.get(0);
										String xmlPath = AppConfig.SDCARD_ROOTPATH + catBean.getData();
										File file = new File(xmlPath);
										if(file.exists()){
											chapter.put("action", "2");
										}else{
											chapter.put("action", "0");
										}
									}else{
										chapter.put("action", "1");
									}
								}else{
									chapter.put("action", "1");
								}
							}
						}
					}
				}

				return course_list.toString();
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
		return "";
	}

	/**
	 * Writes each server course's version and action into its course row, matched by cEdgeID.
	 * Every edge id needs an existing row and a version that parses as an integer, or the loop
	 * throws; case 45 swallows that exception, so the courses after the failing one keep their old
	 * values.
	 */
	private void addUpdateActioninDb(List<VersionCourseAudro> course_list) {
		for(int i=0; i<course_list.size();i++){
			VersionCourseAudro course = course_list.get(i);

			String action = course.getAction();
			String edgeId = course.getEdgeId();

			String whereClause = "cEdgeID = \"" + edgeId + "\"";
			ArrayList<BaseBean> course_up = mAppEngine.getInfoList(2, whereClause);
			CourseBean cb=(CourseBean)course_up.get(0);
			cb.setUpdateVersion(Integer.parseInt(course.getVersion()));
			cb.setAction(action);
			ArrayList<BaseBean> mCupList = new ArrayList<>();
			mCupList.add(cb);
			mAppEngine.updateRow(DeviceTableType.CourseTable_UPdate, mCupList, whereClause, null);
			System.out.println("");
		}
	}

	/**
	 * Builds a version check from every course row whose current version is above 0, sending the
	 * code and the version as text; version 3, for example, is sent as "3". The request goes out
	 * whenever the table query returns a list, even an empty one, and case 45 handles the reply; a
	 * null query result sends nothing.
	 */
	public void checkUpdates(){
		ArrayList<BaseBean> mCList = mAppEngine.queryTable(DeviceTableType.CourseTable_UPdate, null,null,null,null,null,null);
		List<VersionCheckCourseReqParam> course_list =new ArrayList<>();

		if(mCList!=null) {
			for (int i = 0; i < mCList.size(); i++) {
				VersionCheckCourseReqParam course = new VersionCheckCourseReqParam();
				CourseBean cb = (CourseBean) mCList.get(i);
				if (cb.getCurrentVersion() > 0) {
					course.setCourse_code(cb.getData());
					course.setVersion(cb.getCurrentVersion() + "");
					course_list.add(course);
				}
			}

			AudroCheckVersionReq m_AudroCheckVersionReq = new AudroCheckVersionReq();
			m_AudroCheckVersionReq.setParam(course_list);
			// The decree names the server operation, and the token is AppEngine's static session
			// token.
			m_AudroCheckVersionReq.setDecree("version");
			m_AudroCheckVersionReq.setToken(AppEngine.token);
			mAppEngine.checkCourseUpdate(m_AudroCheckVersionReq);
			System.out.println(course_list);
		}
	}

	/**
	 * Walks the FIX_COURSES preference, an array of categories that each hold
	 * courseArr.courseData. It overwrites name and desc on every course whose courseID matches
	 * dldCourseCode, ignoring case, so dldCourseCode must still hold the code set in
	 * checkCourseCode. An empty preference is left alone, and any JSON error is printed and
	 * ignored, leaving the stored value unchanged.
	 */
	private void Update_Predefine_SP(String mCourseName, String mCourseDesc){
		try{
			SharedPreferences sp = mContext.getSharedPreferences("MyPreferences",mContext.MODE_PRIVATE);
			String jsonStr = sp.getString("FIX_COURSES","");
			if(jsonStr!= null && jsonStr.length() > 0){
				JSONArray mCatArray = new JSONArray(jsonStr);
				for(int i=0;i<mCatArray.length();i++){
					JSONArray mCourseArray = mCatArray.getJSONObject(i).getJSONObject("courseArr").getJSONArray("courseData");
					for(int j=0;j<mCourseArray.length();j++){
						JSONObject mCourseObject = mCourseArray.getJSONObject(j);
						if(mCourseObject.getString("courseID").equalsIgnoreCase(dldCourseCode)){
							mCourseObject.put("name",mCourseName);
							mCourseObject.put("desc",mCourseDesc);
						}
					}
				}
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("FIX_COURSES", mCatArray.toString());
				editor.commit();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Shows the wait dialog and posts a delete event to AppEngine; the dialog stays up until the
	 * reply handler dismisses it.
	 */
	public void deleteCourse(String courseCode, int source){
		progDialogShow(getPleaseWaitMsg());
		mAppEngine.addEventFrCouseDelete(courseCode,source);
	}

	/**
	 * Offers three choices: yes clears the data after a server sync, the without button clears it
	 * without syncing, and no only closes the dialog. Because the dialog is not cancelable, back
	 * and outside taps do not close it.
	 */
	public void logout(View v) {

		// Inflate the layout for the dialog
		// Pass null as the parent view because its going in the dialog
		// layout
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.custom_dialog_logout, null);

		// Use the Builder class for convenient dialog construction
		final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle).create();
		alertDialog.setView(dialogView);
		alertDialog.setCancelable(false);

		WindowManager.LayoutParams wlp;
		Window window = alertDialog.getWindow();
		wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
		window.setAttributes(wlp);
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Button yes_btn = (Button) dialogView.findViewById(R.id.yes_btn);
		yes_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alertDialog.dismiss();
				clearApplicationData(true);
			}
		});

		Button no_btn = (Button) dialogView.findViewById(R.id.no_btn);
		no_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		Button without_btn = (Button) dialogView.findViewById(R.id.without_btn);
		without_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearApplicationData(false);
				alertDialog.dismiss();
			}
		});

		alertDialog.show();


	}

	/**
	 * Tears the session down in a fixed order. The sync timer is stopped and its fields reset,
	 * chapter files are deleted for every scenario with action 2, MyPreferences is cleared, and
	 * English is then saved as the language preference. A server sync runs only when doSynch is
	 * true and a network is available; onSuccessLogout drops the tables only after that sync has
	 * finished, or at once without it.
	 */
	public void clearApplicationData(boolean doSynch) {
		 mLogoutProgress = new ProgressDialog(mContext);
		mLogoutProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mLogoutProgress.setMessage(getString(R.string.PLEASE_WAIT));
		mLogoutProgress.show();

		SyncManger.getInstance(mContext).StopTimer();
		SyncManger.getInstance(mContext).timer = null;
		SyncManger.getInstance(mContext).initFlag= false;

		String whereClause = "action = 2";
		ArrayList<BaseBean> mSList = mAppEngine.getInfoList(7, whereClause);

		if (mSList != null && mSList.size() > 0) {
			int mSize = mSList.size();
			for (int j = 0; j < mSize; j++) {
				ScenarioBean mSBean = (ScenarioBean) mSList.get(j);
				AppUtility mApputility = new AppUtility(mContext, mElogger);
				 String chapterPath = mApputility.getChapterDir(mSBean.getScnEdgeID());
				mApputility.deleteChapter(chapterPath, mSBean.getScnEdgeID(), 0);
			}
		}

		SharedPreferences preferences = this.getSharedPreferences("MyPreferences",
				MODE_PRIVATE);

		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();

		new AppUtility(mContext, mElogger).saveLanguagePreference(AppConfig.LanguageType.English);

		if (AppEngine.mNetwork != null && AppEngine.mNetwork.isNetworkAvailable() && doSynch) {
			new AsyncTaskRunner().execute("yes");
		} else {
			onSuccessLogout();
		}
	}

	/**
	 * Runs the server sync off the UI thread and calls onSuccessLogout on the UI thread once
	 * syncWithServer returns. The input string and the resp field are not read.
	 */
	private class AsyncTaskRunner extends AsyncTask<String, String, String> {

		private String resp;

		@Override
		protected String doInBackground(String... params) {

			SyncManger.getInstance(mContext).syncWithServer();

			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			onSuccessLogout();
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(String... text) {
		}
	}


	/**
	 * Drops every table, resets the global course-tab flag and licence key, then finishes and
	 * restarts this activity with its own intent, so the new instance rereads sign-in state in
	 * onCreate. The progress dialog created in clearApplicationData is dismissed last.
	 */
	private void onSuccessLogout(){
		mAppEngine.mDatabase.dropAllTable();
		ReleaseConstant.isMyCourseVisible = false;
		ReleaseConstant.Static_Licence_Key = "";
		finish();
		startActivity(getIntent());
		mLogoutProgress.dismiss();
	}

	/**
	 * Lists every package row as a radio button in reverse table order, labelled with the code
	 * alone in the CambridgeApp build or with code and product name otherwise. The active licence
	 * key is pre-checked. Each button's id is its index plus 100, and its tag holds the row, which
	 * the submit handler reads back.
	 */
	public void showPackList(View v) {
		mMenu.close(true);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		final View promptView = layoutInflater.inflate(R.layout.my_package_list, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
		alertDialogBuilder.setView(promptView);
		//RadioGroup
		final RadioGroup group = (RadioGroup)promptView.findViewById(R.id.radioGroup);

		ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.PackageInfo_Table, null, null, null, null, null, null);

		if(mTList!= null) {
			for (int i = mTList.size()-1; i>=0; i--) {
				ProductInfoBean mPackageCourseBean = (ProductInfoBean) mTList.get(i);
				String package_code = mPackageCourseBean.getPackage_code();
				String name = mPackageCourseBean.getProduct_name();
				RadioButton button = new RadioButton(this);
				if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp)) {
					button.setText(package_code);
				} else {
					button.setText(package_code + " (" + name + ")");
				}
				button.setId(i + 100);
				button.setTag(mPackageCourseBean);
				if(package_code.equals(ReleaseConstant.Static_Licence_Key))
					button.setChecked(true);
				group.addView(button);
			}
		}
		// Setting dialog message
		alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.SUBMIT),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						int selectedId = group.getCheckedRadioButtonId();
						// find the radiobutton by returned id
						if (selectedId >= 0) {
							RadioButton button = (RadioButton) promptView.findViewById(selectedId);
							ProductInfoBean mPackageCourseBean = (ProductInfoBean) button.getTag();
							if(mPackageCourseBean != null) {
								String package_code = mPackageCourseBean.getPackage_code();
								String whereClause = "package_code = \"" + package_code + "\"";
								ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.PackageCourseMapInfo_Table, null, whereClause, null, null, null, null);
								//Demo Pack content
								ArrayList<BaseBean> mTDemoList = mAppEngine.queryTable(DeviceTableType.PackageInfo_Table, null, null, null, null, null, null);
								ProductInfoBean mDemoProduct = (ProductInfoBean) mTDemoList.get(0);
								// The checks run in order: isBlock 0, duration "0", device status
								// "0", platform status "0". Each shows a toast, sets the in-memory
								// key to the fallback package while the "LicenseKey" preference
								// receives the chosen code, and reloads the list in the
								// background.
								if(mPackageCourseBean.getIsBlock() == 0){
									progDialogShow(getPleaseWaitMsg());
									if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
										Toast.makeText(getApplicationContext(), "Content deactivated. Please contact administrator.", Toast.LENGTH_LONG).show();
									}else{
										Toast.makeText(getApplicationContext(), getString(R.string.MENU_DEACTIVTAED_MSG), Toast.LENGTH_LONG).show();
									}
									ReleaseConstant.Static_Licence_Key = mDemoProduct.getPackage_code();
									SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", mContext.MODE_PRIVATE);
									SharedPreferences.Editor editor = mSPreferences.edit();
									editor.putString("LicenseKey", package_code);
									editor.commit();
									new InitializeAddapterTask().execute();
								}else if(mPackageCourseBean.getDuration_in_days() != null && mPackageCourseBean.getDuration_in_days().equals("0")){
									progDialogShow(getPleaseWaitMsg());
									if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
										Toast.makeText(getApplicationContext(), "Content expired.", Toast.LENGTH_LONG).show();
									}else{
										Toast.makeText(getApplicationContext(), getString(R.string.MENU_EXPIRE_MSG), Toast.LENGTH_LONG).show();
									}
									ReleaseConstant.Static_Licence_Key = mDemoProduct.getPackage_code();
									SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", mContext.MODE_PRIVATE);
									SharedPreferences.Editor editor = mSPreferences.edit();
									editor.putString("LicenseKey", package_code);
									editor.commit();
									new InitializeAddapterTask().execute();
								}else if(mPackageCourseBean.getDevice_status() != null && mPackageCourseBean.getDevice_status().equals("0")){
									progDialogShow(getPleaseWaitMsg());
									if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
										Toast.makeText(getApplicationContext(), "Device limit exceeded for this Content.", Toast.LENGTH_LONG).show();
									}else{
										Toast.makeText(getApplicationContext(), getString(R.string.MENU_LIMIT_MSG), Toast.LENGTH_LONG).show();
									}
									ReleaseConstant.Static_Licence_Key = mDemoProduct.getPackage_code();
									SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", mContext.MODE_PRIVATE);
									SharedPreferences.Editor editor = mSPreferences.edit();
									editor.putString("LicenseKey", package_code);
									editor.commit();
									new InitializeAddapterTask().execute();
								}else if(mPackageCourseBean.getPlatform_status() != null && mPackageCourseBean.getPlatform_status().equals("0")){
									progDialogShow(getPleaseWaitMsg());
									if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
										Toast.makeText(getApplicationContext(), "You are not authorized to access content on this device.", Toast.LENGTH_LONG).show();
									}else{
										Toast.makeText(getApplicationContext(), getString(R.string.MENU_AUTH_MSG), Toast.LENGTH_LONG).show();
									}
									ReleaseConstant.Static_Licence_Key = mDemoProduct.getPackage_code();
									SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", mContext.MODE_PRIVATE);
									SharedPreferences.Editor editor = mSPreferences.edit();
									editor.putString("LicenseKey", package_code);
									editor.commit();
									new InitializeAddapterTask().execute();
								}else if(mPCList == null){
									/* Call the Get Course by Package Code API */
									getPackageInfoAPI(package_code);
								}else{
									// A chosen package with no stored course mappings (a null
									// query) is fetched from the server through getPackageInfoAPI
									// instead. A package with mappings becomes the active key in
									// memory and in the preference, the course tab is selected,
									// and the list reloads in the background.
									progDialogShow(getPleaseWaitMsg());
									ReleaseConstant.Static_Licence_Key = package_code;
									SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", mContext.MODE_PRIVATE);
									SharedPreferences.Editor editor = mSPreferences.edit();
									editor.putString("LicenseKey", package_code);
									editor.commit();
									my_course_view.setVisibility(View.VISIBLE);
									mCategory_List.setVisibility(View.GONE);
									ReleaseConstant.isMyCourseVisible = true;
									TextView mycourse_icon = (TextView)findViewById(R.id.mycourse_icon);
									mycourse_icon.setTextColor(Color.parseColor("#da4453"));
									TextView home_icon = (TextView)findViewById(R.id.home_icon);
									home_icon.setTextColor(Color.parseColor("#53575f"));

									TextView my_course_title = (TextView)findViewById(R.id.my_course_title);
									my_course_title.setTextColor(Color.parseColor("#da4453"));
									TextView home_title = (TextView)findViewById(R.id.home_title);
									home_title.setTextColor(Color.parseColor("#53575f"));
									ReleaseConstant.isAllUnlock = true;
									new InitializeAddapterTask().execute();
								}
							}else{
								if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)){
									createCustomAlert(getString(R.string.APPNAME), "Please select the another content");
								}else{
									createCustomAlert(getString(R.string.APPNAME), getString(R.string.MENU_MCP_TEXT));
								}
							}
						}else{
							if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)){
								createCustomAlert(getString(R.string.APPNAME), "Please select the content");
							}else{
								createCustomAlert(getString(R.string.APPNAME), getString(R.string.MENU_MCP_TEXT));
							}

						}

					}}).setNegativeButton(getString(R.string.CANCEL),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		// Showing Alert Message
		AlertDialog alert =alertDialogBuilder.create();
		alert.show();
	}

	/**
	 * Custom alerts raised on this screen are only closed; no further action follows.
	 */
	@Override
	protected void handleCustomAlert(AlertDialog dialog) {
		if (dialog != null)
			dialog.dismiss();
	}

	/**
	 * Requests course details for a package already on the device under the getpackageinfo decree.
	 * It sends the code, app version, platform, and the ANDROID_ID secure setting as device id,
	 * and the wait dialog stays up for the reply handler.
	 */
	public void getPackageInfoAPI(String packageCode){
		progDialogShow(getPleaseWaitMsg());
		AddPackageCodeParam mCourseParam = new AddPackageCodeParam();
		mCourseParam.setPackage_code(packageCode);
		mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
		mCourseParam.setDeviceId(Settings.Secure.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID));
		mCourseParam.setPlatform(ReleaseConstant.PLATFORM);

		AudroAddPAckageCodeReq mAudroValidateReq = new AudroAddPAckageCodeReq();
		mAudroValidateReq.setParam(mCourseParam);
		mAudroValidateReq.setDecree("getpackageinfo");
		mAudroValidateReq.setToken(AppEngine.token);

		mAppEngine.getPackageCodeinfo(mAudroValidateReq);
	}

	/**
	 * Asks for a package code and trims surrounding spaces. An empty entry shows a toast, a code
	 * already present in info list 27 shows an alert, and any other code goes to addPackageCode.
	 * The code is escaped with DatabaseUtils.sqlEscapeString before it enters the where clause.
	 */
	public void addCoursePack(View v){

		mMenu.close(true);
		LayoutInflater layoutInflater 						= LayoutInflater.from(this);
		final View promptView 								= layoutInflater.inflate(R.layout.add_course_code_dialog, null);
		AlertDialog.Builder alertDialogBuilder 				= new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
		alertDialogBuilder.setView(promptView);
		TextView mText										= (TextView)promptView.findViewById(R.id.tv_title);

		if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp)) {

			mText.setText("Enter Code");

		}else{
			mText.setText(getString(R.string.MENU_ACP));

		}


		final EditText et_course_code 					= (EditText) promptView.findViewById(R.id.et_course_code);

		// Setting dialog message
		alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.OK),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						String packageCode = et_course_code.getText().toString().trim();

						if (packageCode.length() <= 0) {

							if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
								showToastMsg("Please enter the content.");
							}else{
								showToastMsg(getString(R.string.ENTER_CONTENT_PACK));
							}

						}else {
							String whereClause = "package_code = " + DatabaseUtils.sqlEscapeString(packageCode);
							ArrayList<BaseBean> mCList = mAppEngine.getInfoList(27, whereClause);
							if (mCList != null && mCList.size() > 0) {
								createCustomAlert(getString(R.string.APPNAME), getString(R.string.ALRDY_ADDED_CONTENT));
							} else {
								addPackageCode(packageCode);
							}
						}
					}
				}).setNegativeButton(getString(R.string.CANCEL),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		// Showing Alert Message
		AlertDialog alert =alertDialogBuilder.create();
		alert.show();
	}


	/**
	 * Rebuilds AppConfig for the saved language and this package code, requires a row in info list
	 * 0, and repeats the duplicate check. When all three pass, it sends the packageinfo request; a
	 * missing language or sign-in row moves to state 29 or 25, as in checkCourseCode.
	 */
	public void addPackageCode(String packageCode) {
		logDebug("Inside addPackageCode()");

		SharedPreferences mSPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		if (mSPreferences != null && (mSPreferences.getString("langType", null) != null)) {

			String langType = mSPreferences.getString("langType", null);

			/** Initializing the Application Constants **/
			new AppConfig(mContext, AppConfig.LanguageType.valueOf(langType), ReleaseConstant.APP_TYPE, packageCode);
			ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(0, null);

			if (mUIList != null && mUIList.size() > 0) {

				String whereClause = "package_code = " + DatabaseUtils.sqlEscapeString(packageCode);
				ArrayList<BaseBean> mCList = mAppEngine.getInfoList(27, whereClause);
				if (mCList != null && mCList.size() > 0) {
					if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
						createCustomAlert(getString(R.string.APPNAME), "Content already added");
					} else {
						createCustomAlert(getString(R.string.APPNAME), getString(R.string.ALRDY_ADDED_CONTENT));
					}
				} else {
					addPackageCodeAPI(packageCode);
				}
			} else {
				mStateMachine.nextState(this, 25, true, 32);
			}
		} else {
			mStateMachine.nextState(this, 29, true, 32);
		}

		logDebug("Exit addPackageCode()");
	}

	/**
	 * Sends the same request body as getPackageInfoAPI, but under the packageinfo decree and
	 * through AppEngine.addPackageCode.
	 */
	public void addPackageCodeAPI(String packageCode){
		progDialogShow(getPleaseWaitMsg());
		AddPackageCodeParam mCourseParam = new AddPackageCodeParam();
		mCourseParam.setPackage_code(packageCode);
		mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
		mCourseParam.setDeviceId(Settings.Secure.getString(this.getContentResolver(),
				Settings.Secure.ANDROID_ID));
		mCourseParam.setPlatform(ReleaseConstant.PLATFORM);

		AudroAddPAckageCodeReq mAudroValidateReq = new AudroAddPAckageCodeReq();
		mAudroValidateReq.setParam(mCourseParam);
		mAudroValidateReq.setDecree("packageinfo");
		mAudroValidateReq.setToken(AppEngine.token);

		mAppEngine.addPackageCode(mAudroValidateReq);
	}

	/**
	 * Handles the answer to the update question from checkCourseCode. No posts a sync start event
	 * and opens the course already stored. Yes needs the network module from AppModuleMgr and a
	 * live connection before it re-downloads dldCourseCode through updateCourse; otherwise it
	 * shows the network error.
	 */
	@Override
	public void handleCustomDialog(AlertDialog dialog, String type, String action) {
		super.handleCustomDialog(dialog);

		if(dialog != null)
			dialog.dismiss();

		if(type.equalsIgnoreCase("update") && action.equalsIgnoreCase("no")){
			mAppEngine.addEvFrSyncStart();
			mStateMachine.nextState(this, 2, true, 32);
		}else if(type.equalsIgnoreCase("update") && action.equalsIgnoreCase("yes")){
			Network mNetwork = null;
			// The network object here comes from the module manager, whereas openFeedbackForm
			// reads AppEngine.mNetwork.
			Object mObjectNw = AppModuleMgr.getInstance().getModuleObj(ModuleType.NETWORK, null);
			if (mObjectNw != null) {
				mNetwork = (Network) mObjectNw;
			} else {
				logError("init() : Network not initialized.");
			}
			if(mNetwork == null) {
				logError("Inside dowloadFile() : mNetwork obj is null.");
				createCustomAlert(getString(R.string.APPNAME), getString(R.string.NW_EMSG));
				return;
			}

				if (!mNetwork.isNetworkAvailable()) {
					createCustomAlert(getString(R.string.APPNAME), getString(R.string.NW_EMSG));
					logError("Inside dowloadFile() : Network is not Available.");
				} else {
					/* Download the course again to update it */
					updateCourse(dldCourseCode);
				}

		}
	}

	/**
	 * Rebuilds AppConfig with dldCourseCode and then downloads the given code. handleCustomDialog
	 * passes dldCourseCode as that code, so on that path both are the same. Without a saved
	 * language it moves to state 29 instead.
	 */
	public void updateCourse(String courseCode) {
		SharedPreferences mSPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		if (mSPreferences != null && (mSPreferences.getString("langType", null) != null)) {

			String langType = mSPreferences.getString("langType", null);

			/** Initializing the Application Constants **/
			new AppConfig(mContext, AppConfig.LanguageType.valueOf(langType), ReleaseConstant.APP_TYPE, dldCourseCode);
			downloadCourse(courseCode);
		} else {
			mStateMachine.nextState(this, 29, true, 32);
		}
	}


	/**
	 * Runs InitializeAdapter on a worker thread, which posts its recycler calls back to the UI
	 * thread, then dismisses the wait dialog in onPostExecute on the UI thread.
	 */
	private class InitializeAddapterTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... urls) {

			InitializeAdapter();

			return "";
		}

		@Override
		protected void onPostExecute(String s) {

			progDialogDismiss();

		}

	}


}
