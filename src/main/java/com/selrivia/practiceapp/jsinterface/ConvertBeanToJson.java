/*
 * Builds the JSON strings that describe course content and learner progress to the web side, by
 * querying the shared AppEngine for catalog, scenario, exercise, practice, vocab and tracking
 * rows, wrapping the results in request objects and serializing them with Jackson's ObjectMapper.
 * Each package-level entry method builds one payload: dashboard, profile, module catalog,
 * scenario, assessment, MCQ, vocab words or instructions. Private helpers compute the figures
 * those payloads share: 0/1 completion flags, scores as percentages, durations in minutes from
 * tracking rows, and the profile badge built from them. State is limited to the context, engine
 * and logger captured in the constructor plus static AppConfig and ReleaseConstant values. Nothing
 * is cached, so every call queries again. On missing rows or serialization errors the methods log
 * through logError and return an empty string or null.
 */
package com.selrivia.practiceapp.jsinterface;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;

import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseListPref;
import com.selrivia.practiceapp.beans.CoursePrefBean;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.GameBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.beans.UserInfoBean;
import com.selrivia.practiceapp.beans.VocabWordBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.multilang.Propertykey;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.utility.AppUtility;
import com.selrivia.practiceapp.utility.FileEncDec;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.cambridge.languagelab.R;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is responsible to extract the data from bean object and make a
 * string type variables.
 */
public class ConvertBeanToJson {

	/**
	 * Used for private shared preferences, string resources and for building AppUtility when
	 * course preferences are read.
	 */
	private Context mContext;
	/**
	 * Read once from the static AppEngine.mAppEngine in the constructor and used for every query.
	 * The engine must therefore exist before this object is built, and a later replacement of that
	 * static field is not seen here.
	 */
	private AppEngine mAppEngine;
	/**
	 * Singleton logger that backs logError and is passed to each AppUtility this class creates.
	 */
	private LLogger mElogger;

	public ConvertBeanToJson(Context mContext) {
		this.mContext = mContext;
		mElogger = LLogger.getInstance();
		mAppEngine = AppEngine.mAppEngine;
	}

	// Debug logging hook; currently does nothing.
	public void logDebug(String msg) {
	}

	// Using this method we can log errors occurring in the code.
	public void logError(String msg) {
		// Every message is prefixed with the course name and code, so entries from different
		// courses can be separated in one log.
		mElogger.error("APPNAME_" + AppConfig.COURSE_NAME + "_"
				+ AppConfig.COURSE_CODE + " : " + msg);
	}

	// using this method we can get info about the course for the main screen.
	String getDashBoardJsonString() {
		logDebug("Inside getDashBoardJsonString()");
		String dashBoardStr = "";

		// The course's catalog rows (info list 4) drive the dashboard. An assessment row (catType
		// 3) yields one entry. Any other row is treated as a module and expands into one entry per
		// scenario. Returns "" when there are no catalog rows or when serialization fails.
		String whereClause = "catEdgeID = \"" + AppConfig.COURSE_EDGEID + "\"";
		ArrayList<BaseBean> mCCList = mAppEngine.getInfoList(4, whereClause);
		if (mCCList != null && mCCList.size() > 0) {

			int ccSize = mCCList.size();
			DashBoardReq mDSBoardreq = new DashBoardReq();
			ArrayList<DashBoardScnArray> mDScnArray = new ArrayList<DashBoardScnArray>();
			mDSBoardreq.setScnArray(mDScnArray);
			for (int i = 0; i < ccSize; i++) {
				CatLogContentBean mCCBean = (CatLogContentBean) mCCList.get(i);
				if (mCCBean != null) {
					// Assessment entry.
					if (mCCBean.getCatType() == 3) {
						DashBoardScnArray mDSArray = new DashBoardScnArray();
						mDSArray.setUid(mCCBean.getCatContEdgeID());
						mDSArray.setName(mCCBean.getName());
						mDSArray.setType(mCCBean.getCatType());
						mDSArray.setAction(mCCBean.getAction());
						// The assessment score is read only when its data file exists under
						// SDCARD_ROOTPATH. Otherwise irData is forced to 0 without querying any
						// scores.
						String assismentXmlPath = AppConfig.SDCARD_ROOTPATH
								+ mCCBean.getData();
						File mFile = new File(assismentXmlPath);
						if (mFile.exists()) {
							// The catalog edge id goes straight to getScnScore, which looks up
							// answer rows by that id. Scenarios instead go through getScnIR, which
							// first finds their MCQ practice id.
							mDSArray.setIrData(getScnScore(mCCBean
									.getCatContEdgeID()));
						} else {
							mDSArray.setIrData(0.0F);
						}
						mDScnArray.add(mDSArray);
					} else {
						whereClause = "catContEdgeID = \"" + mCCBean.getCatContEdgeID() + "\"";
						ArrayList<BaseBean> mSList = mAppEngine.getInfoList(7, whereClause);
						if (mSList != null && mSList.size() > 0) {
							int mSize = mSList.size();
							for (int j = 0; j < mSize; j++) {
								ScenarioBean mSBean = (ScenarioBean) mSList
										.get(j);
								if (mSBean != null) {
									DashBoardScnArray mDSArray = new DashBoardScnArray();
									// Each scenario entry records its parent module id but sets no
									// type. Assessment entries set a type and leave moduleId
									// unset.
									mDSArray.setModuleId(mCCBean
											.getCatContEdgeID());
									mDSArray.setUid(mSBean.getScnEdgeID());
									mDSArray.setName(mSBean.getName());
									mDSArray.setDesc(mSBean.getDesc());
									mDSArray.setIrData(getScnIR(mSBean
											.getScnEdgeID()));
									mDSArray.setAction(mSBean.getAction());
									// The entry is added before showBuyOption is set. This still
									// works because the list holds the same object and
									// serialization happens only after the loop.
									mDScnArray.add(mDSArray);
									// The buy option shows only when the scenario has no zip URL
									// (null or empty) and SHOW_BUY_OPTION is on.
									if ((mSBean.getZipurl() == null || mSBean
											.getZipurl().equals(""))
											&& ReleaseConstant.SHOW_BUY_OPTION) {
										mDSArray.setShowBuyOption(true);
									} else
										mDSArray.setShowBuyOption(false);
								}
							}
						}
					}

				}
			}
			mDSBoardreq.setScnArray(mDScnArray);
			// The theme colors come from static AppConfig and do not depend on the rows read
			// above.
			mDSBoardreq.setSTAR_COLOR(AppConfig.STAR_COLOR);
			mDSBoardreq.setWIDGET_BACK_COLOR(AppConfig.WIDGET_BACKGROUND_COLOR);
			mDSBoardreq.setWIDGET_BUTTON_BACK_COLOR(AppConfig.WIDGET_BUTTON_BACKGROUND_COLOR);
			mDSBoardreq.setWIDGET_BUTTON_TEXT_COLOR(AppConfig.WIDGET_BUTTON_TEXT_COLOR);
			mDSBoardreq.setWIDGET_TEXT_COLOR(AppConfig.WIDGET_TEXT_COLOR);
			mDSBoardreq.setBOTTOM_ICON_BACK_COLOR(AppConfig.DASHBOARD_BOTTOM_ICON_BACKGROUND_COLOR);
			mDSBoardreq.setBOTTOM_ICON_COLOR(AppConfig.DASHBOARD_BOTTOM_ICON);
			mDSBoardreq.setBOTTOM_TEXT_COLOR(AppConfig.BACKGROUND_IMAGE_TEXT_COLOR);
			ObjectMapper mapper = new ObjectMapper();

			try {
				// Jackson builds the JSON from the request object's getters. If any of the three
				// exceptions occurs, it is logged and dashBoardStr stays "".
				dashBoardStr = mapper.writeValueAsString(mDSBoardreq);
			} catch (JsonGenerationException e) {
				logError("Inside getDashBoardJsonString() : JsonGenerationException : "
						+ e);
			} catch (JsonMappingException e) {
				logError("Inside getDashBoardJsonString() : JsonMappingException : "
						+ e);
			} catch (IOException e) {
				logError("Inside getDashBoardJsonString() IOException : " + e);
			}

		}
		logDebug("Exit getDashBoardJsonString()");
		return dashBoardStr;
	}

	// Using this method we can get info about the profile features.
	String getProfileJsonString() {
		logDebug("Inside getProfileJsonString()");
		String dashBoardStr = "";
		// assCount and modCount number the topic labels (A1, A2… and M1/C1…). yourIRScore sums
		// per-scenario scores on the MCQ mark scale. sumScnDuration totals minutes across
		// assessments and scenarios.
		int assCount = 0, modCount = 0;
		float yourIRScore = 0, sumScnDuration = 0;
		// Sent as a single 0; nothing in this method fills it.
		float[] avgIR = { 0f };
		ArrayList<String> topicList = new ArrayList<String>();
		// Holds one duration in minutes per topic label, added in the same step as the label, so
		// yourIR[i] pairs with array[i]. It carries durations, not scores.
		ArrayList<Float> irList = new ArrayList<Float>();
		int courseSize = 0;
		String whereClause = "catEdgeID = \"" + AppConfig.COURSE_EDGEID + "\"";
		ArrayList<BaseBean> mCCList = mAppEngine.getInfoList(4, whereClause);
		if (mCCList != null && mCCList.size() > 0) {
			int ccSize = mCCList.size();
			for (int i = 0; i < ccSize; i++) {
				CatLogContentBean mCCBean = (CatLogContentBean) mCCList.get(i);
				if (mCCBean != null) {

					// Assessment entry.
					if (mCCBean.getCatType() == 3) {
						assCount++;
						courseSize++;
						String assName = "A" + assCount;

						/*
						 * Code for duration and score start
						 */
						String assismentXmlPath = AppConfig.SDCARD_ROOTPATH
								+ mCCBean.getData();
						File mFile = new File(assismentXmlPath);
						// The duration is looked up only when the assessment file exists and a
						// tracking row exists under this build's package code. Otherwise the topic
						// still gets a 0, so the two lists stay aligned.
						if (mFile.exists()) {
							whereClause = "edgeID = \"" + mCCBean.getCatContEdgeID()
									+ "\" AND package_code = \""
									+ ReleaseConstant.Static_Licence_Key
									+ "\"";
							ArrayList<BaseBean> mTList = mAppEngine.queryTable(
									DeviceTableType.TrackingTable,
									null, whereClause, null, null,
									null, null);
							if (mTList != null && mTList.size() > 0) {
								TrackingBean mTBean = (TrackingBean) mTList
										.get(0);
								// getAssessmentDuration queries again for every tracking row of
								// this id. The first row fetched here only proves that at least
								// one exists; the minutes returned cover all matching rows.
								float temp=(float)getAssessmentDuration(mTBean.getEdgeID());
								sumScnDuration = sumScnDuration
										+ temp;
								irList.add(temp);
							}else{
								irList.add((float) 0);
							}
						}else{
							irList.add((float) 0);
						}
						/*
						 * Code for duration and score end
						 */
						topicList.add(assName);

					} else {// in case of module it will contain the scn list.

						whereClause = "catContEdgeID = \"" + mCCBean.getCatContEdgeID() + "\"";
						ArrayList<BaseBean> mSList = mAppEngine.getInfoList(7, whereClause);
						if (mSList != null && mSList.size() > 0) {
							int mSize = mSList.size();
							String modName;
							for (int j = 0; j < mSize; j++) {
								ScenarioBean mSBean = (ScenarioBean) mSList
										.get(j);
								courseSize++;
								if (mSBean != null) {
									modCount++;
									// Scenario labels use M under the AIS application type and C
									// otherwise. Numbering runs across all modules, so if the
									// first module has three scenarios, the next module's first
									// one is labelled M4.
									if (ReleaseConstant.APP_TYPE
											.equals(AppConfig.ApplicationType.AIS)) {
										modName = "M" + modCount;
									} else {
										modName = "C" + modCount;
									}

									topicList.add(modName);
									/*
									 * Code for duration and score start
									 */
									whereClause = "scnEdgeID = \""
											+ mSBean.getScnEdgeID() + "\"";
									
									// The exercise lookup (info list 8) gates the duration and
									// score. When it returns null, the scenario still gets a 0
									// duration to keep the lists aligned, and nothing is added to
									// the score.
									if(mAppEngine.getInfoList(8, whereClause)!=null){
									float temp=getScnDuration(mSBean
											.getScnEdgeID());
									sumScnDuration = sumScnDuration
											+ temp;
									irList.add(temp);
									// Each scenario score is cast to int before it is added, so
									// fractions are dropped per scenario: 3.6 and 2.8 add up to 5,
									// not 6.4.
									yourIRScore=yourIRScore+(int)getScnIRProfile(mSBean
											.getScnEdgeID());
									}else{
										irList.add((float) 0);
									}
									/*
									 * Code for duration and score end
									 */

								}
							}
						}
					}

				}
			}
		}
		// With no topics at all, the payload still carries one 0 value instead of an empty array.
		float[] yourIR = {0};
		if(irList.size()>0){
			int size=irList.size();
			yourIR=new float[size];
			for(int i=0;i<size;i++){
			yourIR[i]=irList.get(i);	
			}
		}
		// toArray fills the pre-sized array and returns it, so array and array1 refer to the same
		// object.
		String[] array=new String[topicList.size()];
		String[] array1=topicList.toArray(array);
		logDebug("Inside getProfileJsonString() yourIRScore : "+yourIRScore);
		ObjectMapper mapper = new ObjectMapper();
		ProfileReq mDSBoardreq = new ProfileReq();
		mDSBoardreq.setYourIR(yourIR);
		mDSBoardreq.setAvgIR(avgIR);
		mDSBoardreq.setArray(array1);
		mDSBoardreq
				.setFotterBackgroundColor(AppConfig.FOOTER_BACKGROUND_COLOR);
		mDSBoardreq.setFotterTextColor(AppConfig.FOOTER_TEXT_ICON_COLOR);
		mDSBoardreq.setIrData((int) yourIRScore);
		mDSBoardreq.setTotalDuration(sumScnDuration);
		// The completion percentage comes from the total minutes. It is cast to int for both
		// percentage fields, so 66.7 becomes 66.
		float courseCompDur = getCourseCompDuration(sumScnDuration);
		mDSBoardreq.setPercentage((int) courseCompDur);
		mDSBoardreq.setIrPercData((int) courseCompDur);
		// Compares the summed score against 5 points per scenario. A yourIRScore of 12 with
		// modCount 4 gives 1200 / 20 = 60.0.
		double coinPercentage = Math.ceil((int) yourIRScore * 100)
				/ (modCount * 5);
		// Get the current chapter name along with last accessed scnEdgeID.
		ScenarioBean mSBean = getCurrentChapterName();
		// Falls back to the CURRENT_CHAP_NA string when no scenario is found, or when
		// getCurrentChapterName blanked the name because the scenario file is missing. In that
		// case currentUId stays unset.
		if (mSBean != null && mSBean.getName() != null
				&& mSBean.getName().length() > 0) {
			mDSBoardreq.setCurrentChapter(mSBean.getName());
			mDSBoardreq.setCurrentUId(mSBean.getScnEdgeID());
		} else {
			mDSBoardreq.setCurrentChapter(mContext
					.getString(R.string.CURRENT_CHAP_NA));
		}

		/*
		 * Assign the badge from the score and completion percentages.
		 */
		if (coinPercentage > 80
				|| Math.ceil(courseCompDur) > 80) {
			mDSBoardreq.setBadgeNo(1);
		} else if (coinPercentage > 50
				|| Math.ceil(courseCompDur) > 50) {
			mDSBoardreq.setBadgeNo(2);
		} else if (coinPercentage > 30
				|| Math.ceil(courseCompDur) > 30) {
			mDSBoardreq.setBadgeNo(3);
		} else if (coinPercentage >= 0 || Math.ceil(courseCompDur) >= 0) {
			mDSBoardreq.setBadgeNo(4);

		}

		try {
			// A serialization failure is logged and the method returns "".
			dashBoardStr = mapper.writeValueAsString(mDSBoardreq);
		} catch (JsonGenerationException e) {
			logError("Inside getProfileJsonString() : JsonGenerationException : "
					+ e);
		} catch (JsonMappingException e) {
			logError("Inside getProfileJsonString() : JsonMappingException : "
					+ e);
		} catch (IOException e) {
			logError("Inside getProfileJsonString() IOException : " + e);
		}
		logDebug("Exit getProfileJsonString()");
		return dashBoardStr;
	}

	/**
	 * Calculate the course completion percentage.
	 * */
	private float getCourseCompDuration(float sumScnDuration) {
		String cEdgeId = AppConfig.COURSE_EDGEID;
		float retVal = 0;
		// A zero total returns 0 without reading preferences. Otherwise the first course
		// preference whose edge id matches COURSE_EDGEID (ignoring case) sets the divisor: its own
		// duration, or COURSE_DURATION when that duration is 0. Example: 45 minutes against 90
		// gives 50. Results above 100 are capped at 100, and no matching preference leaves 0.
		if (sumScnDuration != 0) {
			AppUtility mAUtility = new AppUtility(mContext, mElogger);
			CourseListPref mCListPrefObj = mAUtility.getCourseListPrefObj();
			if (mCListPrefObj != null && mCListPrefObj.getmCPList() != null
					&& mCListPrefObj.getmCPList().size() > 0) {
				ArrayList<CoursePrefBean> mCLPList = mCListPrefObj.getmCPList();
				int size = mCLPList.size();
				for (int i = 0; i < size; i++) {
					CoursePrefBean mCPrefBean = mCLPList.get(i);
					if (mCPrefBean.getcEdgeId() != null
							&& mCPrefBean.getcEdgeId().equalsIgnoreCase(
									cEdgeId)) {
						if (mCPrefBean.getDuration() == 0) {
							retVal = (sumScnDuration / ReleaseConstant.COURSE_DURATION) * 100;
						} else {
							retVal = (sumScnDuration / mCPrefBean.getDuration()) * 100;
						}
						break;
					}
				}
				if (retVal > 100) {
					retVal = 100;
				}
			} else {
				logError("Inside getCourseCompDuration() : mCListPrefObj is null.");
			}
		}
		return retVal;
	}

	/**
	 * Get the current chapter name on the basis of the last accessed details.
	 * */
	private ScenarioBean getCurrentChapterName() {
		// Without a course id no preference can match, so the method returns null at once.
		if (AppConfig.COURSE_EDGEID == null) {
			logError("Inside getCurrentChapterName() : scnID is null.");
			return null;
		}
		ScenarioBean mSBean = null;
		AppUtility mAUtility = new AppUtility(mContext, mElogger);
		CourseListPref mCLPrefOBj = mAUtility.getCourseListPrefObj();
		if (mCLPrefOBj != null && mCLPrefOBj.getmCPList() != null
				&& mCLPrefOBj.getmCPList().size() > 0) {
			ArrayList<CoursePrefBean> mCPList = mCLPrefOBj.getmCPList();
			int size = mCPList.size();
			for (int i = 0; i < size; i++) {
				CoursePrefBean mCPBean = mCPList.get(i);
				if (mCPBean != null) {
					String couserEdgeID = mCPBean.getcEdgeId();
					String package_code = mCPBean.getPackage_code();
					// Only the first preference that matches both the course id and this build's
					// package code is used. Its stored scnEdgeId names the scenario to report.
					if (couserEdgeID != null
							&& couserEdgeID
									.equalsIgnoreCase(AppConfig.COURSE_EDGEID)
							&& package_code != null
							&& package_code
									.equalsIgnoreCase(ReleaseConstant.Static_Licence_Key)) {
						// The scenario row is found by the edge id stored in the preference, and
						// the first returned row is used.
						String whereClause = "scnEdgeID = \"" + mCPBean.getScnEdgeId() + "\"";
						ArrayList<BaseBean> mSList = mAppEngine.getInfoList(7, whereClause);
						if (mSList != null && mSList.size() > 0) {
							mSBean = (ScenarioBean) mSList.get(0);
							String scnPath = AppConfig.SDCARD_ROOTPATH
									+ mSBean.getData();
							File mFile = new File(scnPath);
							// The scenario is returned unchanged only if its data file exists.
							// Otherwise its name and id are blanked on the fetched bean, so the
							// caller's non-empty-name test fails and it shows the not-available
							// text.
							if (mFile.exists()) {
								return mSBean;
							} else {
								mSBean.setName("");
								mSBean.setScnEdgeID("");
							}
						}
						// A matching preference ends the search even when no scenario row exists;
						// null is returned in that case.
						return mSBean;
					}
				}
			}
		} else {
			// Missing or empty course preferences are logged and null is returned.
			logError("Inside getCurrentChapterName() : mCLPrefOBj is null.");
		}
		return mSBean;
	}

	/**
	 * Calculate the IR score for profile.
	 * */
	private float getScnIRProfile(String scnEdgeID) {
		float retVal = 0;
		if (scnEdgeID != null && scnEdgeID.length() > 0) {
			float score = getScnIR(scnEdgeID);
			// Converts a percentage to the MCQ mark scale. With MAX_MCQ_MARKS at 5, a score of 80
			// gives 4.0. A null or empty id gives 0.
			retVal = (AppConfig.MAX_MCQ_MARKS * score) / 100;
		}
		return retVal;
	}

	/**
	 * Calculate the IR score in percentage.
	 * */
	private float getScnIR(String scnEdgeID) {
		float retVal = 0;
		String whereClause = null;
		if (scnEdgeID != null && scnEdgeID.length() > 0) {
			// Follows a chain: the scenario's first exercise with catType 8, then the first
			// practice under it with catType 21, whose id is scored by getScnScore. Any missing
			// link leaves 0.
			whereClause = "scnEdgeID=\"" + scnEdgeID + "\" and catType=\"8\"";
			ArrayList<BaseBean> mSExcerList = mAppEngine.getInfoList(8, whereClause);
			if (mSExcerList != null && mSExcerList.size() > 0) {
				ExerciseBean mExerciseBean = (ExerciseBean) mSExcerList.get(0);
				if (mExerciseBean != null) {
					whereClause = "exEdgeID=\"" + mExerciseBean.getExEdgeID()
							+ "\" and catType=\"21\"";
					ArrayList<BaseBean> mSPracList = mAppEngine.getInfoList(10, whereClause);
					if (mSPracList != null && mSPracList.size() > 0) {
						PracticeBean mPracticeBean = (PracticeBean) mSPracList
								.get(0);
						String pracEdgeId = mPracticeBean.getPracEdgeID();
						retVal = getScnScore(pracEdgeId);
					}
				}

			}
		}
		return retVal;
	}

	/**
	 * Calculate the IR score in percentage.
	 * */
	private float getScnScore(String pracEdgeId) {
		float score=0;
		try {
			score = 0;
			if (pracEdgeId != null
					&& !pracEdgeId.equalsIgnoreCase("")) {
				String whereClause = "edgeId=\"" + pracEdgeId + "\"";
				// The primary source is the answer rows (info list 23) for the practice. The score
				// is correct rows (ansUid 1) × 100 / all rows, so 3 of 4 gives 75.0. The division
				// runs only when compTestList is non-empty.
				ArrayList<BaseBean> compTestList = mAppEngine.getInfoList(23, whereClause);
				if (compTestList != null && compTestList.size() > 0) {
					whereClause = "edgeId=\"" + pracEdgeId + "\" and ansUid=\"1\"";
					ArrayList<BaseBean> crtAnsList = mAppEngine.getInfoList(23,
							whereClause);
					score = (crtAnsList.size() * 100.0F)
							/ compTestList.size();
				}else{
					// With no stored answer rows, the method falls back to the JSON array saved
					// under quesSynchData in the private MyPreferences file. It counts entries
					// whose package code matches this build and whose test_uniqid equals the
					// practice id, and treats ans_uniqid "1" as correct.
					SharedPreferences mSPreferences=mContext.getSharedPreferences(
							"MyPreferences", Context.MODE_PRIVATE);
					String mcqData = mSPreferences.getString("quesSynchData", "");
					if(!mcqData.equalsIgnoreCase("")){
						JSONArray trackingData = new JSONArray(mcqData);
						JSONObject mcqObject;
						int totalCount=0;
						int positiveCount=0;
						for(int i=0;i<trackingData.length();i++){
						mcqObject = (JSONObject) trackingData.get(i);
						if(mcqObject.get("package_code").equals(ReleaseConstant.Static_Licence_Key)){
							String testId=mcqObject.getString("test_uniqid");
							if(testId.equals(pracEdgeId)){
								totalCount++;
								if(mcqObject.getString("ans_uniqid").equals("1")) positiveCount++; 
							}
						}				
					}
						// The check keeps the score at 0 when no entry matches, instead of
						// dividing by zero.
						if(totalCount!=0) score=(positiveCount*100.0F)/totalCount;
					}
				}
			} 
		} catch (Exception e) {
			// Any failure, including malformed JSON or a missing key, gives a score of 0 instead
			// of propagating.
			score=0;
		}
		return score;
	}
	 
	 /**
		 * Calculate the scenario duration in minutes.
		 * */
		private float getScnDuration(String scnEdgeID) {
			double retVal = 0;
			String whereClause = null;
			if (scnEdgeID != null && scnEdgeID.length() > 0) {
				// Sums every tracking row for this scenario id under this build's package code,
				// not just the first one.
				whereClause = "edgeID = \"" + scnEdgeID + "\" AND package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";
				ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.TrackingTable, null, whereClause, null, null, null, null);
				if(mTList!=null && mTList.size()>0){
					int size=mTList.size();
				for(int i=0;i<size;i++){
				TrackingBean mTBean=	(TrackingBean) mTList.get(i);
				if(mTBean!=null){
					long startDate = mTBean.getStartTime().getLongDate();
					long endDate = mTBean.getEndTime().getLongDate();
					long duration;
					// A zero start time makes the end time count as the whole duration of that
					// row.
					if(startDate==0){
						duration=endDate;
					}else{
						duration = endDate - startDate;
					}
					retVal=retVal+duration;
				}
				}
				// Total milliseconds become minutes, rounded up once on the total: 30000 + 60000
				// ms = 90000 gives 1.5, which rounds to 2. Rows are not rounded one by one.
				retVal=Math.ceil(retVal/60000);
				}
				
				
			}
			return (float) retVal;
		}
		
		
		/**
		 * Calculate the assessment duration in minutes.
		 * */
		private double getAssessmentDuration(String assessEdgeID) {
			double retVal = 0;
			String whereClause = null;
			if (assessEdgeID != null && assessEdgeID.length() > 0) {
				// Same summing as getScnDuration, but keyed by the assessment edge id and returned
				// as a double, which the profile code casts to float.
				whereClause = "edgeID = \"" + assessEdgeID + "\" AND package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";
				ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.TrackingTable, null, whereClause, null, null, null, null);
				if(mTList!=null && mTList.size()>0){
					int size=mTList.size();
				for(int i=0;i<size;i++){
				TrackingBean mTBean=	(TrackingBean) mTList.get(i);
				if(mTBean!=null){
					long startDate = mTBean.getStartTime().getLongDate();
					long endDate = mTBean.getEndTime().getLongDate();
					long duration;
					if(startDate==0){
						duration=endDate;
					}else{
						duration = endDate - startDate;
					}
					retVal=retVal+duration;
				}
				}
				// Rounds up to whole minutes once on the total, as in getScnDuration.
				retVal=Math.ceil(retVal/60000);
				}
				
			}
			return retVal;
		}

	// Use or get the main module or assessment info in the form of string.
	String getMCatLogJsonStr() {
		logDebug("Inside getMCatLogJsonStr()");
		String catLogStr = "";
		ModuleCatLogReq mCLogObj = null;
		// Builds one ModuleArray per catalog row of the course, in the order the engine returns
		// them, with isLock always 0. Assessments take their completion from isCompAssesment.
		// Modules take theirs from isCompModule and also carry their scenario and game list.
		String whereClause = "catEdgeID = \"" + AppConfig.COURSE_EDGEID + "\"";
		ArrayList<BaseBean> mList = mAppEngine.getInfoList(4, whereClause);
		if (mList != null && mList.size() > 0) {
			int mSize = mList.size();
			ArrayList<ModuleArray> mArrayList = new ArrayList<ModuleArray>();
			mCLogObj = new ModuleCatLogReq();
			for (int i = 0; i < mSize; i++) {
				CatLogContentBean mBean = (CatLogContentBean) mList.get(i);
				if (mBean != null) {
					ModuleArray mArray = new ModuleArray();
					if (mBean.getCatType() == 3) {
						mArray.setUid(mBean.getCatContEdgeID());
						mArray.setName(mBean.getName());
						mArray.setType(mBean.getCatType());
						mArray.setIsLock(0);
						mArray.setIsComp(isCompAssesment(mBean
								.getCatContEdgeID()));
						mArray.setAction(mBean.getAction());
					} else {
						mArray.setUid(mBean.getCatContEdgeID());
						mArray.setName(mBean.getName());
						mArray.setType(mBean.getCatType());
						mArray.setIsLock(0);
						mArray.setIsComp(isCompModule(mBean.getCatContEdgeID()));
						ArrayList<ScnArray> mScnArrays = getScnArray(mBean
								.getCatContEdgeID());
						// scnArray stays unset, rather than empty, when the module has no
						// scenarios, because getScnArray returns null in that case.
						if (mScnArrays != null && mScnArrays.size() > 0) {
							mArray.setScnArray(mScnArrays);
						}
					}
					mArrayList.add(mArray);
				}
			}
			ObjectMapper mapper = new ObjectMapper();
			mCLogObj.setCourse(mArrayList);

			// set the json format to send back widget color from native to web
			// side.
			try {
				// The widget colors are set inside the try. A serialization failure leaves
				// catLogStr as "".
				mCLogObj.setWidget_Background(AppConfig.WIDGET_BACKGROUND_COLOR);
				mCLogObj.setWidget_TextColor(AppConfig.WIDGET_TEXT_COLOR);
				catLogStr = mapper.writeValueAsString(mCLogObj);
			} catch (JsonGenerationException e) {
				logError("Inside getMCatLogJsonStr() : JsonGenerationException : "
						+ e);
			} catch (JsonMappingException e) {
				logError("Inside getMCatLogJsonStr() : JsonMappingException : "
						+ e);
			} catch (IOException e) {
				logError("Inside getMCatLogJsonStr() IOException : " + e);
			}
			logDebug("Exit getMCatLogJsonStr()");
		} else {
			// An empty catalog returns "" after logging.
			logError("Inside getMCatLogJsonStr() : mList is null.");
		}
		return catLogStr;
	}

	// using this method we can get status of particular assessment.
	private int isCompAssesment(String assesmentID) {
		int retVal = 0;
		if (assesmentID == null) {
			logError("Inside isCompAssesment() : assesmentID is null.");
			return retVal;
		}
		// Returns 1 when any tracking row (info list 17) marks this id with isComplete 1 under
		// this build's package code, and 0 otherwise.
		String whereClause = "edgeID = \""
				+ assesmentID
				+ "\" and isComplete = \"1\" AND package_code = \""
				+ ReleaseConstant.Static_Licence_Key + "\"";
		ArrayList<BaseBean> mASList = mAppEngine.getInfoList(17, whereClause);
		if (mASList != null && mASList.size() > 0) {
			retVal = 1;
		}
		return retVal;
	}

	// using this method we can get status of particular module like completed
	// or inprocess.
	public int isCompModule(String moduleID) {
		int retVal = 0;
		if (moduleID == null) {
			logError("Inside isCompModule() : moduleID is null.");
			return retVal;
		}
		String whereClause = "catContEdgeID = "
				+ DatabaseUtils.sqlEscapeString(moduleID);
		// A module is complete only if every non-null scenario and every non-null game is
		// complete. The first incomplete item returns 0 at once; for example, three finished
		// scenarios and one unfinished game give 0.
		ArrayList<BaseBean> scnList = mAppEngine.getInfoList(7, whereClause);
		if (scnList != null && scnList.size() > 0) {
			int size = scnList.size();
			for (int i = 0; i < size; i++) {
				ScenarioBean mSBean = (ScenarioBean) scnList.get(i);
				if (mSBean != null) {
					if (isCompScn(mSBean.getScnEdgeID()) != 1) {
						return 0;
					} else {
						retVal = 1;
					}
				}
			}
			whereClause = "catContEdgeID = "
					+ DatabaseUtils.sqlEscapeString(moduleID);
			// If there are no games, the scenario result stands, so a module whose scenarios are
			// all complete returns 1. A module with no scenarios returns 0 without checking games.
			ArrayList<BaseBean> mGList = mAppEngine.getInfoList(6, whereClause);
			if (mGList != null && mGList.size() > 0) {
				size = mGList.size();
				for (int i = 0; i < size; i++) {
					GameBean mGBean = (GameBean) mGList.get(i);
					if (mGBean != null) {
						if (isCompGame(mGBean.getGameEdgeID()) != 1) {
							return 0;
						} else {
							retVal = 1;
						}
					}
				}
			} else {
				logError("Inside isCompModule() : mGList is null.");
			}
		} else {
			logError("Inside isCompModule() : scnList is null.");
		}
		return retVal;
	}

	// using this method we can get status of particular scenario like completed
	// or inprocess.
	private int isCompScn(String scnID) {
		if (scnID == null) {
			logError("Inside isCompScn() : scnID is null.");
			return 0;
		}
		int retVal = 0;
		// Walks the scenario's exercises and returns 0 at the first incomplete item; otherwise it
		// returns the value of the last item checked. A scenario with no exercises, or with only
		// exercises of unhandled types, gives 0.
		String whereClause = "scnEdgeID =\"" + scnID + "\"";
		ArrayList<BaseBean> mEXList = mAppEngine.getInfoList(8, whereClause);
		if (mEXList != null && mEXList.size() > 0) {
			int exSize = mEXList.size();
			for (int j = 0; j < exSize; j++) {
				ExerciseBean mExBean = (ExerciseBean) mEXList.get(j);
				if (mExBean != null) {
					switch (mExBean.getCatType()) {
					// Exercise types 6 and 7 are checked directly on the exercise id through
					// isCompleteModule.
					case 6:
						retVal = isCompleteModule(mExBean.getExEdgeID(),
								mExBean.getCatType());
						if (retVal == 0) {
							return retVal;
						}
						break;
					case 7:
						retVal = isCompleteModule(mExBean.getExEdgeID(),
								mExBean.getCatType());
						if (retVal == 0) {
							return retVal;
						}
						break;
					case 8:
						// A type 8 exercise counts only if each of its practices of type 8 or 10
						// is complete. Type 8 needs watch, enact and review to be tracked
						// (isCompScnPractice); type 10 needs every vocab word done.
						whereClause = "exEdgeID =\"" + mExBean.getExEdgeID()
								+ "\"  and catType in(8,10) ";
						ArrayList<BaseBean> mPList = mAppEngine.getInfoList(10, whereClause);
						if (mPList != null && mPList.size() > 0) {
							int pSize = mPList.size();
							for (int k = 0; k < pSize; k++) {
								PracticeBean mPBean = (PracticeBean) mPList
										.get(k);
								if (mPBean != null) {
									switch (mPBean.getCatType()) {
									case 8:
										retVal = isCompScnPractice(mPBean);
										if (retVal == 0) {
											return retVal;
										}
										break;
									case 10:
										retVal = isCompleteModule(
												mPBean.getPracEdgeID(),
												10);
										if (retVal == 0) {
											return retVal;
										}
										break;

									case 21:
										retVal = isCompleteModule(
												mPBean.getPracEdgeID(),
												21);
										if (retVal == 0) {
											return retVal;
										}
										break;

									default:
										break;
									}
								}
							}
						}
						break;
					default:
						break;
					}
				}
			}
		}
		return retVal;
	}

	// using this method we can get info about the assessment like question
	// answer, time etc.
	String getAssesmentJsonStr(String catLogEdgeID) {
		logDebug("Inside getAssesmentJsonStr()");
		if (catLogEdgeID == null) {
			logError("Inside getAssesmentJsonStr() : catLogEdgeID is null.");
			return null;
		}
		// The first user info row (info list 0) supplies the login id and password for the
		// request. With no user row the method returns null.
		ArrayList<BaseBean> mLogin = mAppEngine.getInfoList(0, null);
		if (mLogin != null && mLogin.size() > 0) {
			UserInfoBean mUIBean = (UserInfoBean) mLogin.get(0);
			if (mUIBean == null) {
				logError("Inside getAssesmentJsonStr() : mUIBean is null.");
				return null;
			}
			// Only a catalog row with catType 3 and isComp 0 qualifies, so an assessment already
			// marked complete gives null.
			String whereClause = "catContEdgeID = "
					+ DatabaseUtils.sqlEscapeString(catLogEdgeID)
					+ " and isComp = \"0\" and catType = \"3\"";
			ArrayList<BaseBean> mAList = mAppEngine.getInfoList(4, whereClause);
			if (mAList.size() > 0) {
				CatLogContentBean mCatContBean = (CatLogContentBean) mAList
						.get(0);
				if (mCatContBean == null) {
					logError("Inside getAssesmentJsonStr() : catLogEdgeID is null.");
					return null;
				}
				String mString = null;
				AssesmentReq mAssReq = new AssesmentReq();
				// The DPI label is added only when a current activity exists; otherwise the field
				// keeps its default.
				if (StateMachine.mCurActivity != null) {
					mAssReq.setDpi(StateMachine.mCurActivity.getDPILabel());
				}
				mAssReq.setUserName(mUIBean.getLoginid());
				mAssReq.setPassword(mUIBean.getPassword());
				mAssReq.setToken(AppEngine.token);
				mAssReq.setEdgeId(mCatContBean.getCatContEdgeID());
				File file = new File(AppConfig.SDCARD_ROOTPATH
						+ mCatContBean.getData());

				if (file != null && file.exists()) {
					String inputFile = file.getAbsolutePath();

					// With APP_CONTENT_ENC on, the file is decrypted to a sibling named temp_ plus
					// the original name, and that path is sent. An IOException during decryption
					// returns null. Without encryption, the original absolute path is sent.
					if (ReleaseConstant.APP_CONTENT_ENC) {

						String outPutFile = file.getParent() + File.separator
								+ "temp_" + file.getName();
						try {
							FileEncDec mFDec = new FileEncDec(inputFile,
									outPutFile);
							mFDec.decrypt();
						} catch (IOException e) {
							logError("Inside getAssesmentJsonStr() : catLogEdgeID is null.");
							return null;
						}
						mAssReq.setPath(outPutFile);
					} else {
						mAssReq.setPath(inputFile);
					}
					ObjectMapper mapper = new ObjectMapper();

					try {
						// A serialization failure leaves mString null, and null is returned.
						mString = mapper.writeValueAsString(mAssReq);
					} catch (JsonGenerationException e) {
						logError("Inside getAssesmentJsonStr() : JsonGenerationException : "
								+ e);
					} catch (JsonMappingException e) {
						logError("Inside getAssesmentJsonStr() : JsonMappingException : "
								+ e);
					} catch (IOException e) {
						logError("Inside getAssesmentJsonStr() IOException : "
								+ e);
					}
					logDebug("Exit getAssesmentJsonStr()");
					return mString;
				} else {
					logError("Inside getAssesmentJsonStr() : "
							+ file.getAbsolutePath() + " not found.");
					return null;
				}
			} else {
				logError("Inside getAssesmentJsonStr() : catLogEdgeID is null.");
			}
		} else {
			logError("Inside getAssesmentJsonStr() : mLogin is null.");
		}
		return null;
	}

	// using this method we can get complete concept list.
	private ArrayList<ScnArray> getScnArray(String catContEdgeID) {

		// Lists the module's scenarios first (type 5) and then appends its games (type 11). If the
		// module has no scenarios, null is returned even when games exist.
		String whereClause = "catContEdgeID = \"" + catContEdgeID + "\"";
		ArrayList<BaseBean> scnList = mAppEngine.getInfoList(7, whereClause);
		if (scnList != null && scnList.size() > 0) {
			ArrayList<ScnArray> scnArray = new ArrayList<ScnArray>();
			int size = scnList.size();
			for (int i = 0; i < size; i++) {
				ScnArray mScnArray = new ScnArray();
				ScenarioBean mSBeanObj = (ScenarioBean) scnList.get(i);

				mScnArray.setUid(mSBeanObj.getScnEdgeID());
				mScnArray.setName(mSBeanObj.getName());
				// A null or empty description falls back to the scenario name.
				if (mSBeanObj.getDesc() != null
						&& mSBeanObj.getDesc().length() > 0) {
					mScnArray.setDesc(mSBeanObj.getDesc());
				} else {
					mScnArray.setDesc(mSBeanObj.getName());
				}

				mScnArray.setType(5);
				mScnArray.setIsComp(isCompScn(mSBeanObj.getScnEdgeID()));
				mScnArray.setAction(mSBeanObj.getAction());
				if ((mSBeanObj.getZipurl() == null || mSBeanObj.getZipurl().equals(""))&& ReleaseConstant.SHOW_BUY_OPTION) {
					mScnArray.setShowBuyOption(true);
				} else
					mScnArray.setShowBuyOption(false);
				scnArray.add(mScnArray);
			}

			whereClause = "catContEdgeID = \"" + catContEdgeID + "\"";
			ArrayList<BaseBean> gameList = mAppEngine.getInfoList(6, whereClause);
			if (gameList != null && gameList.size() > 0) {
				int gSize = gameList.size();
				for (int i = 0; i < gSize; i++) {
					ScnArray mScnArray = new ScnArray();
					GameBean mGBeanObj = (GameBean) gameList.get(i);

					mScnArray.setUid(mGBeanObj.getGameEdgeID());
					mScnArray.setName(mGBeanObj.getName());
					// Games get the fixed description "Game" and no action or buy flag. Their
					// completion comes from isCompGame.
					mScnArray.setDesc("Game");
					mScnArray.setType(11);
					mScnArray.setIsComp(isCompGame(mGBeanObj.getGameEdgeID()));
					scnArray.add(mScnArray);
				}
			} else {
				logError("Inside getConceptArray() : gameList is null.");
			}

			return scnArray;
		} else {
			logError("Inside getConceptArray() : scnList is null.");
		}

		return null;
	}

	// using this method we can get the completed/inprocess status of the game.
	private int isCompGame(String gameEdgeId) {
		if (gameEdgeId == null) {
			logError("Inside isCompGame() : scnID is null.");
			return 0;
		}
		int retVal = 0;
		// Same test as isCompAssesment: a tracking row with isComplete 1 under this build's
		// package code means 1.
		String whereClause = "edgeID = \""
				+ gameEdgeId
				+ "\" and isComplete = \"1\" AND package_code = \""
				+ ReleaseConstant.Static_Licence_Key + "\"";
		ArrayList<BaseBean> mMList = mAppEngine.getInfoList(17, whereClause);
		if (mMList != null && mMList.size() > 0) {
			retVal = 1;
		}
		return retVal;
	}

	// Using this method we can get the info about the scenario module/s.
	String getScnJsonStr(String moduleEdgeID, String scnID) {
		// If either id is null, the method returns "" and logs only the module message.
		if (moduleEdgeID == null || scnID == null) {
			logError("Inside getScnJsonStr() : moduleEdgeID is null.");
			return "";
		}
		String catLogStr = "";
		ScnCatLogReq mSCLogReq = new ScnCatLogReq();
		String whereClause = "catContEdgeID ="
				+ DatabaseUtils.sqlEscapeString(moduleEdgeID);
		// The module must exist as a catalog row and the scenario as a scenario row; otherwise the
		// method returns "".
		ArrayList<BaseBean> mList = mAppEngine.getInfoList(4, whereClause);
		if (mList != null && mList.size() > 0) {
			mSCLogReq.setUid(moduleEdgeID);
			ArrayList<CAPArray> capArrayList = new ArrayList<CAPArray>();
			whereClause = "scnEdgeID =" + DatabaseUtils.sqlEscapeString(scnID);
			ArrayList<BaseBean> scnList = mAppEngine.getInfoList(7, whereClause);
			if (scnList != null && scnList.size() > 0) {
				/*
				 * Set the scenario name.
				 */
				String scnName = ((ScenarioBean) scnList.get(0)).getName();
				// The name comes from the first scenario row, with "NA" when it is null or empty.
				if (scnName != null && scnName.length() > 0) {
					mSCLogReq.setName(scnName);
				} else {
					mSCLogReq.setName("NA");
				}

				// The concept group is built from catType 6 exercises. Its name comes from the
				// SCN_PRAC_CONCEPT property when properties are loaded, and is "Concept"
				// otherwise. The group is omitted when getContentArray returns null.
				ArrayList<ContentArray> conContArr = getContentArray(scnID,
						6);
				if (conContArr != null) {
					CAPArray conCapAObj = new CAPArray();
					if (AppConfig.mProperties != null
							&& AppConfig.mProperties
									.getProperty(Propertykey.SCN_PRAC_CONCEPT) != null)
						conCapAObj
								.setName(AppConfig.mProperties
										.getProperty(Propertykey.SCN_PRAC_CONCEPT));
					else
						conCapAObj.setName("Concept");

					conCapAObj.setUid(scnID);
					conCapAObj
							.setCapType("6");
					conCapAObj.setContentArray(conContArr);
					capArrayList.add(conCapAObj);
				}

				// The practice group is built from catType 8 exercises under the fixed name
				// "Practice". Both groups use the scenario id as uid and are told apart by
				// capType.
				ArrayList<ContentArray> pracContArr = getContentArray(
						scnID, 8);

				if (pracContArr != null) {
					CAPArray pracCapAObj = new CAPArray();
					pracCapAObj.setName("Practice");
					pracCapAObj.setUid(scnID);
					pracCapAObj
							.setCapType("8");
					pracCapAObj.setContentArray(pracContArr);
					capArrayList.add(pracCapAObj);
				}
				// capArray is set even when both groups were omitted, giving an empty list.
				mSCLogReq.setCapArray(capArrayList);
				mSCLogReq
						.setBackground_color_text_color(AppConfig.BACKGROUND_COLOR_TEXT_COLOR);
				mSCLogReq
						.setComponent_icon_enable_bg_color(AppConfig.COMPONENT_ICON_ENABLE_BG_COLOR);
				mSCLogReq.setConcept_enable_icon_color(AppConfig.CONCEPT_ICON_COLOR);
				mSCLogReq.setQuiz_enable_icon_color(AppConfig.QUIZ_ICON_COLOR);
				mSCLogReq.setGame_enable_icon_color(AppConfig.GAME_ICON_COLOR);
				mSCLogReq.setRolePlay_enable_icon_color(AppConfig.ROLEPLAY_ICON_COLOR);
				mSCLogReq.setVocab_enable_icon_color(AppConfig.VOCAB_ICON_COLOR);
				mSCLogReq.setResourse_enable_icon_color(AppConfig.RESOURSE_ICON_COLOR);
				mSCLogReq.setConv_enable_icon_color(AppConfig.CONV_ICON_COLOR);
				mSCLogReq.setDisable_icon_bg_Color(AppConfig.CHAPTER_COMPONENT_ICON_DISABLE_BG_COLOR);
				mSCLogReq.setDisable_icon_color(AppConfig.CHAPTER_COMPONENT_ICON_DISABLE_COLOR);
				ObjectMapper mapper = new ObjectMapper();
				catLogStr = "";
				try {
					catLogStr = mapper.writeValueAsString(mSCLogReq);
				} catch (JsonGenerationException e) {
					logError("Inside getScnJsonStr() : JsonGenerationException : "
							+ e);
				} catch (JsonMappingException e) {
					logError("Inside getScnJsonStr() : JsonMappingException : "
							+ e);
				} catch (IOException e) {
					logError("Inside getScnJsonStr() IOException : " + e);
				}
				logDebug("Exit getScnJsonStr()");
			} else {
				logError("Inside getScnJsonStr() : scnList is null.");
			}

		} else {
			logError("Inside getScnJsonStr() : mList is null.");
		}

		return catLogStr;
	}

	// Using this method we can get content array of the particular scn, like
	// all the practice of particular chapter.
	private ArrayList<ContentArray> getContentArray(String scnID, int catype) {
		ArrayList<ContentArray> contArray = new ArrayList<ContentArray>();
		String whereClause = null;
		// Only a null id is stopped here; an empty id goes on to the query.
		if (scnID == null || scnID.length() < 0) {
			logError("Inside getContentArray() : scnID is null.");
			return null;
		}
		// catype is placed in the IN list as a number, so exercises of that single type are read.
		// If there are none, the method returns null.
		whereClause = "scnEdgeID =" + DatabaseUtils.sqlEscapeString(scnID)
				+ "  and catType in(" + catype
				+ ") ";
		ArrayList<BaseBean> mEXList = mAppEngine
				.getInfoList(8, whereClause);
		if (mEXList != null && mEXList.size() > 0) {
			int size = mEXList.size();
			for (int i = 0; i < size; i++) {
				ExerciseBean mEBean = (ExerciseBean) mEXList.get(i);
				if (mEBean != null) {
					// For practice (8), each exercise expands into its practices of the listed
					// types, one entry per practice.
					if (8 == catype) {
						/*
						 * Code for practice as part of the practice and
						 * resource
						 */
						whereClause = "exEdgeID =\"" + mEBean.getExEdgeID()
								+ "\"  and catType in(" + catype
								+ ",10,21,22,24,23,25,26) ";
						ArrayList<BaseBean> mPList = mAppEngine.getInfoList(10, whereClause);
						if (mPList != null && mPList.size() > 0) {
							int pSize = mPList.size();
							for (int j = 0; j < pSize; j++) {
								PracticeBean mPBean = (PracticeBean) mPList
										.get(j);
								if (mPBean != null) {
									ContentArray mCArray = new ContentArray();
									mCArray.setUid(mPBean.getPracEdgeID());
									mCArray.setName(mPBean.getName());
									mCArray.setDesc("");
									mCArray.setType(mPBean.getCatType());
									// isComp first comes from isCompleteModule by practice type,
									// then type 8 replaces it with isCompScnPractice. Type 24
									// sends its data field as the description.
									mCArray.setIsComp(isCompleteModule(
											mPBean.getPracEdgeID(),
											mPBean.getCatType()));
									if (mPBean.getCatType() == 8) {
										mCArray.setIsComp(isCompScnPractice(mPBean));
									}

									// For type 24 the data element is passed
									// as the description.
									else if (mPBean.getCatType() == 24) {
										mCArray.setDesc(mPBean.getData());
									}

									contArray.add(mCArray);
								}
							}
						} else {
							// One exercise without practices makes the whole call return null,
							// dropping entries already collected from earlier exercises. The
							// caller then leaves out the Practice group.
							logError("Inside getContentArray() : mPList is null.");
							return null;
						}

					} else
					if (6 == catype) {
						ContentArray mCArray = new ContentArray();
						mCArray.setUid(mEBean.getExEdgeID());
						mCArray.setName(mEBean.getName());
						if (mEBean.getDesc() == null) {
							mCArray.setDesc("");
						} else {
							mCArray.setDesc(mEBean.getDesc());
						}

						mCArray.setIsComp(isCompleteModule(
								mEBean.getExEdgeID(), catype));
						mCArray.setType(mEBean.getCatType());
						contArray.add(mCArray);
					} else
					if (7 == catype) {
						ContentArray mCArray = new ContentArray();
						mCArray.setUid(mEBean.getExEdgeID());
						mCArray.setName(mEBean.getName());
						if (mEBean.getDesc() == null) {
							mCArray.setDesc("");
						} else {
							mCArray.setDesc(mEBean.getDesc());
						}
						mCArray.setIsComp(isCompleteModule(
								mEBean.getExEdgeID(), catype));
						mCArray.setType(mEBean.getCatType());
						contArray.add(mCArray);
					}
				}
			}
		} else {
			logError("Inside getContentArray() : mEXList is null.");
			return null;
		}
		return contArray;
	}

	// using this method we can get the completed/inprocess status of the
	// scenario practices.
	private int isCompScnPractice(PracticeBean mPBean) {
		int retVal = 0;
		if (mPBean == null) {
			logError("Inside isCompScnPractice() : mPBean is null.");
			return retVal;
		}
		// The watch, enact and review ids each need at least one tracking row under this build's
		// package code. They are checked in that order, and checking stops at the first one that
		// is missing. trackType and isComplete are not filtered here, unlike getInsructionJsonStr.
		String whereClause = "edgeID = \""
				+ mPBean.getWatchEdgeID()
				+ "\" AND package_code = \""
				+ ReleaseConstant.Static_Licence_Key + "\"";
		ArrayList<BaseBean> mWTList = mAppEngine.getInfoList(17, whereClause);
		if (mWTList != null && mWTList.size() > 0) {
			// Check to find whether Enact is tracked or not

			whereClause = "edgeID = \""
					+ mPBean.getEnactEdgeID()
					+ "\" AND package_code = \""
					+ ReleaseConstant.Static_Licence_Key + "\"";
			ArrayList<BaseBean> mESTList = mAppEngine.getInfoList(17, whereClause);
			if (mESTList != null && mESTList.size() > 0) {
				// Check to find whether Review is tracked or not
				whereClause = "edgeID = \""
						+ mPBean.getReviewEdgeID()
						+ "\" AND package_code = \""
						+ ReleaseConstant.Static_Licence_Key + "\"";
				ArrayList<BaseBean> mRTList = mAppEngine.getInfoList(17, whereClause);
				if (mRTList != null && mRTList.size() > 0) {
					retVal = 1;
				}
			}
		}
		return retVal;
	}

	// using this method we can get complete/inprocess status of module/s.
	private int isCompleteModule(String pracEdgeID, int moduleType) {
		if (pracEdgeID == null) {
			logError("Inside isCompVocabPractice() : pracEdgeID is null.");
			return 0;
		}
		String whereClause = null;
		switch (moduleType) {
		// Type 7 needs a tracking row with trackType 7 and isComplete 1.
		case 7:
			whereClause = "edgeID = \""
					+ pracEdgeID
					+ "\" and trackType = \"7\" and isComplete = \"1\" AND package_code = \""
					+ ReleaseConstant.Static_Licence_Key + "\"";
			ArrayList<BaseBean> mATList = mAppEngine.getInfoList(17, whereClause);
			if (mATList != null && mATList.size() > 0) {
				return 1;
			} else {
				return 0;
			}
		case 10:
			// Complete when no vocab word is left incomplete.
			whereClause = "edgeID =\"" + pracEdgeID + "\" and isComp = \"0\"";
			// A practice with no vocab rows at all therefore counts as complete (1).
			ArrayList<BaseBean> mVCList = mAppEngine.getInfoList(13, whereClause);
			if (mVCList != null && mVCList.size() > 0)
				return 0;
			else
				return 1;
		default:
			// Every other type, including 6 and 21, counts as complete when any tracking row
			// exists for the id under this build's package code, whatever its isComplete value.
			whereClause = "edgeID = \"" + pracEdgeID + "\" AND package_code = \""
					+ ReleaseConstant.Static_Licence_Key + "\"";
			ArrayList<BaseBean> mMTList = mAppEngine.getInfoList(17, whereClause);
			if (mMTList != null && mMTList.size() > 0) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	// Using this method we can get vocab practice info.
	String getVPracWordJsonStr(String exerciseID) {
		logDebug("Inside getVPracWordJsonStr()");
		String jsonStr = null;
		if (exerciseID == null) {
			logError("Inside getVPracWordJsonStr() : exerciseID is null.");
			return jsonStr;
		}

		// Builds one entry per vocab row (info list 13) of the exercise. If there are none, the
		// method returns null.
		String whereClause = "edgeID = "
				+ DatabaseUtils.sqlEscapeString(exerciseID);
		ArrayList<BaseBean> mVList = mAppEngine.getInfoList(13, whereClause);
		if (mVList != null && mVList.size() > 0) {
			VocabWordListReq mVWListReq = new VocabWordListReq();
			ArrayList<VocabPracticeWord> vocabArray = new ArrayList<VocabPracticeWord>();
			int size = mVList.size();
			for (int i = 0; i < size; i++) {
				VocabWordBean mVocabObj = (VocabWordBean) mVList.get(i);
				if (mVocabObj != null) {
					VocabPracticeWord mVPWord = new VocabPracticeWord();
					mVPWord.setWordName(mVocabObj.getWord());
					mVPWord.setUid(mVocabObj.getVocabWordID());
					// Set the status of word practice as per their score.
					if (mVocabObj.isComp()) {
						mVPWord.setStatus(getVocabPracStatus(mVocabObj));
					} else {
						// -1 marks a word not yet completed. getVocabPracStatus also returns -1
						// when its lookup fails.
						mVPWord.setStatus(-1);
					}
					vocabArray.add(mVPWord);
				}
			}
			mVWListReq.setVocabArray(vocabArray);

			ObjectMapper mapper = new ObjectMapper();
			jsonStr = null;

			try {
				// A serialization failure leaves jsonStr null.
				jsonStr = mapper.writeValueAsString(mVWListReq);
			} catch (JsonGenerationException e) {
				logError("Inside getVPracWordJsonStr() : JsonGenerationException : "
						+ e);
			} catch (JsonMappingException e) {
				logError("Inside getVPracWordJsonStr() : JsonMappingException : "
						+ e);
			} catch (IOException e) {
				logError("Inside getVPracWordJsonStr() IOException : " + e);
			}
			logDebug("Exit getVPracWordJsonStr()");
		} else {
			logError("Inside getVPracWordJsonStr() : mVList is null.");
		}

		return jsonStr;
	}

	// method for get vocab practice status.
	private int getVocabPracStatus(VocabWordBean mVocabObj) {
		logDebug("Inside getVocabPracStatus()");
		int retVal = -1;
		if (mVocabObj == null) {
			logError("Inside getVocabPracStatus() : mVocabObj is null.");
			return retVal;
		}
		// Reads the word again by vocabWordID and uses the first row, not the bean passed in.
		String whereClause = "vocabWordID  = \""
				+ mVocabObj.getVocabWordID() + "\"";
		ArrayList<BaseBean> mVWordList = mAppEngine.getInfoList(13,
				whereClause);
		if (mVWordList != null && mVWordList.size() > 0) {
			VocabWordBean mVWordObj = (VocabWordBean) mVWordList.get(0);
			if (mVWordObj == null) {
				logError("Inside getVocabPracStatus() : mVWordObj is null.");
			} else {
				// 3 is the default once a row is found. It stays 3 when there is no recorded audio
				// path or the score is 0.
				retVal = 3;
				// Check whether quiz record for word practice is done or not
				if (mVWordObj.getRecWordAudioPath() == null) {
					logError("Inside getVocabPracStatus() : getRecWordAudioPath()  is null.");
				} else {
					int score = mVWordObj.getPscore();
					// The sign is dropped, then the score falls into bands: 1–50 gives 0, 51–60
					// gives 1, above 60 gives 2. For example, -55 becomes 55, which gives 1.
					if (score < 0) {
						score = -score;
					}
					if (score == 0) {
						retVal = 3;
					} else if (score > 0 && score <= 50) {
						retVal = 0;
					} else if (score > 50
							&& score <= 60) {
						retVal = 1;
					} else {
						retVal = 2;
					}
					logDebug("Inside getVocabPracStatus()");
				}
			}
		} else {
			logError("Inside getVocabPracStatus() : mVWordList is null.");
		}

		return retVal;
	}

	// Using this method we can get the info about particular mcq.
	String getMcqJsonStr(String pracEdgeID) {
		logDebug("Inside getMcqJsonStr()");
		String jsonStr = null;
		if (pracEdgeID == null) {
			logError("Inside getMcqJsonStr() : pracEdgeID is null.");
			return null;
		}
		ArrayList<BaseBean> mLogin = mAppEngine.getInfoList(0, null);
		if (mLogin != null && mLogin.size() > 0) {
			UserInfoBean mUIBean = (UserInfoBean) mLogin.get(0);
			if (mUIBean == null) {
				logError("Inside getMcqJsonStr() : mUIBean is null.");
				return null;
			}
			// The practice must have catType 21, and the first matching row is used.
			String whereClause = "pracEdgeID = "
					+ DatabaseUtils.sqlEscapeString(pracEdgeID)
					+ " and catType = \"21\"";
			ArrayList<BaseBean> mPList = mAppEngine.getInfoList(10, whereClause);
			if (mPList != null && mPList.size() > 0) {
				PracticeBean mPBean = (PracticeBean) mPList.get(0);
				if (mPBean == null) {
					logError("Inside getMcqJsonStr() : mPBean is null.");
					return null;
				}
				AssesmentReq mAssReq = new AssesmentReq();
				if (StateMachine.mCurActivity != null) {
					mAssReq.setDpi(StateMachine.mCurActivity.getDPILabel());
				}
				mAssReq.setUserName(mUIBean.getLoginid());
				mAssReq.setPassword(mUIBean.getPassword());
				mAssReq.setToken(AppEngine.token);
				// Unlike the assessment payload, this one carries MAX_MCQ_MARKS and an empty name.
				mAssReq.setMax_mcq_marks(AppConfig.MAX_MCQ_MARKS);
				mAssReq.setName("");
				mAssReq.setEdgeId(pracEdgeID);
				File file = new File(AppConfig.SDCARD_ROOTPATH
						+ mPBean.getData());
				// A missing data file is logged and the method returns null.
				if (!file.exists()) {
					logError("Inside getMcqJsonStr() : " + file.getAbsolutePath()
								+ " not found.");
					return null;
				}
				String inputFile = file.getAbsolutePath();
				// Decrypt the content to a temp file when APP_CONTENT_ENC is set.
				if (ReleaseConstant.APP_CONTENT_ENC) {

					String outPutFile = file.getParent() + File.separator
							+ "temp_" + file.getName();
					try {
						FileEncDec mFDec = new FileEncDec(inputFile,
								outPutFile);
						mFDec.decrypt();
					} catch (IOException e) {
						logError("Inside getMcqJsonStr() : IOException : "
								+ e);
						return null;
					}
					mAssReq.setPath(outPutFile);
				} else {
					mAssReq.setPath(inputFile);
				}

				ObjectMapper mapper = new ObjectMapper();

				try {
					// A serialization failure leaves jsonStr null.
					jsonStr = mapper.writeValueAsString(mAssReq);
				} catch (JsonGenerationException e) {
					logError("Inside getMcqJsonStr() : JsonGenerationException : "
							+ e);
				} catch (JsonMappingException e) {
					logError("Inside getMcqJsonStr() : JsonMappingException : "
							+ e);
				} catch (IOException e) {
					logError("Inside getMcqJsonStr() IOException : " + e);
				}
				logDebug("Exit getMcqJsonStr()");
			} else {
				logError("Inside getMcqJsonStr() : mPList is null.");
				return null;
			}
		} else {
			logError("Inside getMcqJsonStr() : mLogin is null.");
			return null;
		}
		return jsonStr;
	}

	// Using this method we get the instructions and their status.
	String getInsructionJsonStr(String pracEdgeID) {
		String jsonStr = null;
		if (pracEdgeID == null) {
			logError("Inside getInsructionJsonStr() : pracEdgeID is null.");
			return jsonStr;
		}
		String whereClause = "pracEdgeID = "
				+ DatabaseUtils.sqlEscapeString(pracEdgeID);
		ArrayList<BaseBean> mPList = mAppEngine.getInfoList(10, whereClause);
		if (mPList != null && mPList.size() > 0) {
			PracticeBean mPBean = (PracticeBean) mPList.get(0);
			if (mPBean == null) {
				logError("Inside getInsructionJsonStr() : pracEdgeID is null.");
				return jsonStr;
			}
			jsonStr = null;
			ObjectMapper mapper = new ObjectMapper();
			InstructionReq mInstReq = new InstructionReq();
			ArrayList<Instruction> mInstList = new ArrayList<Instruction>();
			// Three steps follow in fixed order: watch (18), enact (19) and review (20). Each uses
			// the matching edge id from the practice and counts as complete when a tracking row
			// with that trackType and isComplete 1 exists under this build's package code.
			whereClause = "edgeID = \""
					+ mPBean.getWatchEdgeID()
					+ "\" and trackType = \"18\" and isComplete = \"1\" AND package_code = \""
					+ ReleaseConstant.Static_Licence_Key + "\"";
			ArrayList<BaseBean> mWTList = mAppEngine.getInfoList(17, whereClause);
			Instruction watchInst = new Instruction();
			watchInst.setUid("18");
			// Each step's name comes from the loaded properties when the key is present, and from
			// the app's string resources otherwise.
			if (AppConfig.mProperties != null
					&& AppConfig.mProperties
							.getProperty(Propertykey.INSTRUCTION_WATCH) != null)
				watchInst
						.setName(AppConfig.mProperties
								.getProperty(Propertykey.INSTRUCTION_WATCH));
			else
				watchInst
						.setName(mContext
								.getString(R.string.INSTRUCTION_WATCH));

			if (mWTList != null && mWTList.size() > 0) {
				watchInst.setIsComplete(1);
			} else {
				watchInst.setIsComplete(0);
			}
			mInstList.add(watchInst);

			// Check to find whether Enact is tracked or not

			whereClause = "edgeID = \""
					+ mPBean.getEnactEdgeID()
					+ "\" and trackType = \"19\" and isComplete = \"1\" AND package_code = \""
					+ ReleaseConstant.Static_Licence_Key + "\"";
			ArrayList<BaseBean> mESTList = mAppEngine.getInfoList(17, whereClause);
			Instruction enactScnInst = new Instruction();
			enactScnInst.setUid("19");
			if (AppConfig.mProperties != null
					&& AppConfig.mProperties
							.getProperty(Propertykey.INSTRUCTION_ENACT) != null)
				enactScnInst
						.setName(AppConfig.mProperties
								.getProperty(Propertykey.INSTRUCTION_ENACT));
			else
				enactScnInst.setName(mContext
						.getString(R.string.INSTRUCTION_ENACT));

			if (mESTList != null && mESTList.size() > 0) {
				enactScnInst.setIsComplete(1);
			} else {
				enactScnInst.setIsComplete(0);
			}

			mInstList.add(enactScnInst);

			// Check to find whether Review is tracked or not
			whereClause = "edgeID = \""
					+ mPBean.getReviewEdgeID()
					+ "\" and trackType = \"20\" and isComplete = \"1\" AND package_code = \""
					+ ReleaseConstant.Static_Licence_Key + "\"";
			ArrayList<BaseBean> mReviewTList = mAppEngine.getInfoList(17, whereClause);
			Instruction reviewInst = new Instruction();
			reviewInst.setUid("20");
			if (AppConfig.mProperties != null
					&& AppConfig.mProperties
							.getProperty(Propertykey.INSTRUCTION_REVIEW) != null)
				reviewInst.setName(AppConfig.mProperties
						.getProperty(Propertykey.INSTRUCTION_REVIEW));
			else
				reviewInst.setName(mContext
						.getString(R.string.INSTRUCTION_REVIEW));

			if (mReviewTList != null && mReviewTList.size() > 0) {
				reviewInst
						.setIsComplete(1);
			} else {
				reviewInst
						.setIsComplete(0);
			}

			mInstList.add(reviewInst);

			// All three steps are always listed, each with a completion flag of 0 or 1.
			mInstReq.setInstruction(mInstList);
			jsonStr = null;

			try {
				jsonStr = mapper.writeValueAsString(mInstReq);
			} catch (JsonGenerationException e) {
				logError("Inside getInsructionJsonStr() : JsonGenerationException : "
						+ e);
			} catch (JsonMappingException e) {
				logError("Inside getInsructionJsonStr() : JsonMappingException : "
						+ e);
			} catch (IOException e) {
				logError("Inside getInsructionJsonStr() IOException : " + e);
			}
			logDebug("Exit getInsructionJsonStr()");
		} else {
			logError("Inside getInsructionJsonStr() : pracEdgeID is null.");
		}

		return jsonStr;
	}

	// method for return Catalog mcq info.
	String getMcqCatalogJsonStr() {
		logDebug("Inside getMcqCatalogJsonStr()");
		String jsonStr = null;
		ObjectMapper mapper = new ObjectMapper();
		try {
			// Serializing an empty Java string produces a JSON string literal of two quote
			// characters, not an object. Nothing is read from the engine.
			jsonStr = mapper.writeValueAsString("");
		} catch (JsonGenerationException e) {
			logError("Inside getMcqCatalogJsonStr() : JsonGenerationException : "
					+ e);
		} catch (JsonMappingException e) {
			logError("Inside getMcqCatalogJsonStr() : JsonMappingException : "
					+ e);
		} catch (IOException e) {
			logError("Inside getMcqCatalogJsonStr() IOException : " + e);
		}
		logDebug("Exit getMcqCatalogJsonStr()");
		return jsonStr;
	}

	// method used to get mcq info.
	String getMcqPracticeJsonStr(String edgeID) {
		logDebug("Inside getMcqCatalogJsonStr()");
		// edgeID is only checked for null and not used further. Otherwise the result is the same
		// constant as getMcqCatalogJsonStr, and the log messages reuse the names of other methods.
		if (edgeID == null) {
			logError("Inside getMcqJsonStr() : edgeID is null.");
			return null;
		}
		String jsonStr = null;
		ObjectMapper mapper = new ObjectMapper();
		try {
			jsonStr = mapper.writeValueAsString("");
		} catch (JsonGenerationException e) {
			logError("Inside getMcqJsonStr() : JsonGenerationException : " + e);

		} catch (JsonMappingException e) {
			logError("Inside getMcqJsonStr() : JsonMappingException : " + e);

		} catch (IOException e) {
			logError("Inside getMcqJsonStr() IOException : " + e);
		}
		logDebug("Exit getMcqCatalogJsonStr()");
		return jsonStr;
	}

}
