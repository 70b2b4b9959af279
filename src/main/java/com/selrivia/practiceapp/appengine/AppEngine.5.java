package com.selrivia.practiceapp.appengine;

import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Message;
import com.selrivia.practiceapp.adurobeans.AudroChapterContentDldResp;
import com.selrivia.practiceapp.adurobeans.AudroChapterDldReq;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldReq;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldResp;
import com.selrivia.practiceapp.adurobeans.ChapterContentResponse;
import com.selrivia.practiceapp.adurobeans.CourseValidateParam;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.network.NetworkResponse;
import com.selrivia.practiceapp.ui.BaseUI;
import java.io.IOException;
import java.util.ArrayList;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class AppEngine {

	public static AppEngine mAppEngine = null;	// AppEngine class reference
	public static Network mNetwork = null;		// object of Network class for communication with Server

	private Handler mAppEngHandler = null;		// Handler for AppEngine class

	/**
	 * String.valueOf turns a null id into the text "null" before quoting, so the query still runs
	 * and just matches nothing. sqlEscapeString wraps the value in single quotes and doubles any
	 * inner quote, e.g. O'Hara becomes 'O''Hara'.
	 */
	private static String sqlValue(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 ********************************************************************************
	 * This class implements the background thread for AppEngine
	 */
	public class LoopThread extends Thread {

		/*
		 * This method is use to parse the xml of conversation , practice and vocabulary and store in correspond table
		 * */
		private void pracParseXml(String scnID) {

			// One response object serves every exit of the parse. Only respCode is set, and the UI
			// always gets notification 6 with arg -1.
			EngineResponse engPResp = new EngineResponse();
			// check whether parameter are null or not.
			if (scnID == null ) {
				logDebug("Inside pracParseXml() : scnID is null.");
				engPResp.respCode = -10000;
				BaseUI.notifyUI(6, -1, engPResp);
				return;

			}

			// get the Scenario information from Scenario table.
			String whereClause = "scnEdgeID = " + sqlValue(scnID);
			// The where clause is built from the escaped id, so quotes inside an id cannot break
			// the SQL text.
			ArrayList<BaseBean> mScnList = mAppEngine.getInfoList(7, whereClause);
			if (mScnList == null || mScnList.size() <= 0) {
				logDebug("Inside pracParseXml() : mScnList is null.");
				engPResp.respCode = -10000;
				BaseUI.notifyUI(6, -1, engPResp);
				return;
			}
			int scnListSize = mScnList.size();
			logDebug("Inside  pracParseXml() scnListSize : " +scnListSize);
			ScenarioBean mSBean = null;
			ExerciseBean mEXBean = null;
			// An empty exercise list for any scenario stops the whole parse with -10000. An empty
			// practice list further down only skips that one exercise.
			for (int i = 0; i < scnListSize; i++) {

				mSBean = (ScenarioBean) mScnList.get(i);
				if (mSBean == null) {
					continue;
				}
				// get the Exercise information from Exercise table.
				whereClause = "scnEdgeID = " + sqlValue(mSBean.getScnEdgeID());
				// Exercises are looked up by the id on the scenario bean, not by the method
				// argument. Each matched scenario row is handled on its own.
				ArrayList<BaseBean> mExList = mAppEngine.getInfoList(8, whereClause);
				if (mExList == null || mExList.size() <= 0) {
					logDebug("Inside pracParseXml() : mExList is null.");
					engPResp.respCode = -10000;
					BaseUI.notifyUI(6, -1,engPResp);
					return;
				}
				int exListSize = mExList.size();
				logDebug("Inside pracParseXml() exListSize : " + exListSize);

				for (int j = 0; j < exListSize; j++) {

					mEXBean = (ExerciseBean) mExList.get(j);
					String exerciseID = mEXBean.getExEdgeID();
					if (mEXBean == null) {
						continue;
					}
					ArrayList<BaseBean> mPList = null;
					PracticeBean mPrBean = null;
					// check the exercise category type.-->
					switch (mEXBean.getCatType()) {

						case 8:	// practice exercise
							whereClause = "exEdgeID = " + sqlValue(exerciseID);
							mPList = mAppEngine.getInfoList(10, whereClause);
							if (mPList == null || mPList.size() <= 0) {
								// This continue sits inside the switch, so it moves on to the next
								// exercise (loop j), not the next scenario.
								continue;

							}

							int pListSize = mPList.size();
							logDebug("Inside pracParseXml() pListSize : " +pListSize);
							for (int k = 0; k < pListSize; k++) {

								mPrBean = (PracticeBean) mPList.get(k);
								if (mPrBean == null) {
									continue;
								}
								boolean isValue;
								// check the practice category type.-->
								switch (mPrBean.getCatType()) {
									case 10:	// vocabulary practice
										logDebug("Inside pracParseXml() VOCAB_PRACTICE_XML : " + mPrBean.getData());
										whereClause = "edgeID = " + sqlValue(mPrBean.getPracEdgeID());
										// Vocabulary XML is saved only when no row exists yet for
										// this edgeID. Running the parse again for the same
										// scenario leaves stored rows alone and does not duplicate
										// them.
										ArrayList<BaseBean> mVList = getInfoList(13, whereClause);
										if (mVList == null || mVList.size() <= 0) {
											isValue = saveVocabularyXml(mPrBean);
											if (!isValue) {
												logDebug("Inside pracParseXml() VOCAB_PRACTICE_XML : Error in  saveVocabularyXml()");
												engPResp.respCode = -10000;
												BaseUI.notifyUI(6, -1,engPResp);
												// An early return keeps every row already saved in
												// this pass. Only the UI is told of the failure, and
												// nothing is rolled back.
												return;
											}
										}
										break;

									case 8:	// practice
										logDebug("Inside pracParseXml() PRACTICE : " + mPrBean.getData());
										whereClause = "pracEdgeID = " + sqlValue(mPrBean.getPracEdgeID());
										ArrayList<BaseBean> mPracList = getInfoList(11, whereClause);
										if (mPracList == null || mPracList.size() <= 0) {
											// Types 8 and 26 both go through saveConvXml. The
											// category type is passed on so the stored row keeps
											// which kind it was.
											isValue = saveConvXml(mPrBean.getPracEdgeID(), mPrBean.getData(), mPrBean.getCatType());
											if (!isValue) {
												logDebug("Inside pracParseXml() PRACTICE : Error in  saveConvXml()");
												engPResp.respCode = -10000;
												BaseUI.notifyUI(6, -1,engPResp);
												return;
											}
										}
										break;
									case 26:	// practice conversation
										logDebug("Inside pracParseXml() PRACTICE : "+ mPrBean.getData());
										whereClause = "pracEdgeID = " + sqlValue(mPrBean.getPracEdgeID());
										ArrayList<BaseBean> mConvcList = getInfoList(11, whereClause);
										if (mConvcList == null || mConvcList.size() <= 0) {
											isValue = saveConvXml(mPrBean.getPracEdgeID(),mPrBean.getData(), mPrBean.getCatType());
											if (!isValue) {
												logDebug("Inside pracParseXml() PRACTICE : Error in  saveConvXml()");
												engPResp.respCode = -10000;
												BaseUI.notifyUI(6, -1,engPResp);
												return;
											}
										}
										break;
									default:
										logDebug("Inside pracParseXml() practice Type not match.");
										break;
								} // end switch
							}// end for loop

							break;
						case 6:	// concept
							logDebug("Inside pracParseXml() CONCEPT_XML : "+ mEXBean.getData());
							// A concept is stored under its exercise id, looked up in the
							// pracEdgeID column. That column therefore holds both practice and
							// exercise ids.
							whereClause = "pracEdgeID = " + sqlValue(mEXBean.getExEdgeID());
							ArrayList<BaseBean> mConvList = mAppEngine.getInfoList(11, whereClause);
							if (mConvList == null || mConvList.size() <= 0) {
								boolean isCValue = saveConvXml(mEXBean.getExEdgeID(),mEXBean.getData(), mEXBean.getCatType());
								if (!isCValue) {
									logDebug("Inside pracParseXml() : Error in  saveConvXml()");
									engPResp.respCode = -10000;
									BaseUI.notifyUI(6, -1,engPResp);
									return;
								}
							}
							break;
						default:
							logDebug("Inside pracParseXml() exType not match.");
							break;
					} // end switch()
				}// end for loop
			} // end for loop
			// 100 is reached only after every scenario, exercise and practice has been either
			// stored or found already stored.
			engPResp.respCode = 100;
			BaseUI.notifyUI(6, -1, engPResp);
		}
		private void networkValidateCourseDownload(AudroValidateCourseDldReq validateCourseDldReq) {

			logDebug("Inside networkAuthenticate()");
			
			// Prints to standard output as well as the debug log, so each run leaves a marker even
			// when debug logging is off.
			System.out.println("COURSE DOWNLOAD>>>>>>>>>>>>>>>>>>>>>>");
			
			EngineResponse engResp = new EngineResponse();
			AudroValidateCourseDldResp mValidateCourseResp = new AudroValidateCourseDldResp();
			
			// Check null object
			if (validateCourseDldReq == null) {
				
				logError("Inside networkAuthenticate() : loginReq obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(42, -1, engResp);
				return;
			}
			
			// Check valid Network object
			if (mNetwork == null) {
				
				logError("Inside networkvalidateCourseDownload() : mNetwork obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(42, -1, engResp);
				return;
			}
			
			// Check if Network is Available or not
			if (!mNetwork.isNetworkAvailable()) {
				
				logError("Inside networkvalidateCourseDownload() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(42, -1, engResp);
				return;
			}
			
			// convert the request to JSON object
			ObjectMapper mapper = new ObjectMapper();
			String reqStr = null;
			try {
				
				// JsonGenerationException from serialising is a subclass of IOException, so it
				// ends in the IOException branch with -10025, not -10024.
				reqStr = mapper.writeValueAsString(validateCourseDldReq);
				logDebug("Inside networkAuthenticate() : reqStr :" + reqStr);
				
				// send the request to server
				NetworkResponse netResp = mNetwork.sendServerReq("service.php",reqStr);
				// The network code is copied in first. Every failure path below then replaces it,
				// so the UI never gets a raw network code with a null body.
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;
				 
				// A null body is handled before JSON parsing, because new JSONObject(null) would
				// throw a NullPointerException that no branch here catches.
				if (engResp.resStr == null) {
					engResp.respCode = -10023;
					BaseUI.notifyUI(42, -1, engResp);
					logError("Inside networkAuthenticate() : resStr is null");
					return;
				}
				 
				// getString and getJSONObject throw JSONException when a key is missing or has the
				// wrong type. That is caught below and reported as -10024. retCode, retStat,
				// retVal, course_code, status and msg are all required.
				JSONObject responseOject=new JSONObject(netResp.respStr);
				mValidateCourseResp.setRetCode(responseOject.getString("retCode"));
				mValidateCourseResp.setRetStat(responseOject.getString("retStat"));
				CourseValidateParam courseParam=new CourseValidateParam();
				JSONObject courseObject=responseOject.getJSONObject("retVal");
				courseParam.setCourse_code(courseObject.getString("course_code"));
				courseParam.setStatus(courseObject.getString("status"));
				courseParam.setMsg(courseObject.getString("msg"));
				// courseArr is read only when status is "1" (compared without case). For any other
				// status the key may be absent, and the array is set to null.
				if(courseObject.getString("status").equalsIgnoreCase("1")){
				courseParam.setCourseArr(courseObject.getString("courseArr"));
				}else{
					courseParam.setCourseArr(null);
				}
				mValidateCourseResp.setRetVal(courseParam);
				logDebug("Inside networkAuthenticate() : resStr :" + engResp.resStr);
				if (mValidateCourseResp == null) {
					engResp.respCode = -10023;
					engResp.mObject = mValidateCourseResp;
					BaseUI.notifyUI(0, -1, engResp);
					logError("Inside networkAuthenticate() : mLoginResp is null");
					return;
				}
				
				if (mValidateCourseResp.getRetCode() == null) {
					engResp.respCode = -10023;
					BaseUI.notifyUI(42, -1, engResp);
					logError("Inside networkAuthenticate() : mLoginResp.getRetVal() is null");
					return;
				}
				
				// Anything other than a SUCCESS retCode (compared without case) is reported as
				// -10023. The server's own retStat is not passed on to the UI.
				if (!mValidateCourseResp.getRetCode().equalsIgnoreCase("SUCCESS") || mValidateCourseResp.getRetVal() == null) {
					engResp.respCode = -10023;
					BaseUI.notifyUI(42, -1, engResp);
					
					return;
				}
				// On success the response goes to mAppEngHandler with what 42, not straight to the
				// UI. mAppEngHandler must be set before this thread runs.
				Message msg = mAppEngHandler.obtainMessage(42, "Login Resp");
				msg.obj = mValidateCourseResp;
				mAppEngHandler.sendMessage(msg);
				
			} catch (JSONException e) {
				
				logError("Inside networkAuthenticate() : JsonGenerationException : " + e);
				engResp.respCode = -10024;
				BaseUI.notifyUI(42, -1, engResp);
			} catch (JsonMappingException e) {
				
				logError("Inside networkAuthenticate() : JsonMappingException : " + e);
				engResp.respCode = -10024;
				BaseUI.notifyUI(42, -1, engResp);
			} catch (IOException e) {

				logError("Inside networkAuthenticate() : IOException : " + e);
				engResp.respCode = -10025;
				BaseUI.notifyUI(42, -1, engResp);
			}

			logDebug("Exit networkAuthenticate()");
		}
		/**
		 * Sends the same request type as the course validation to service.php. The JSON retVal
		 * object is handed to the UI as mObject with code 100.
		 */
		private void networkGetReportURL(
				AudroValidateCourseDldReq validateCourseDldReq) {
			logDebug("Inside networkGetReportURL()");
			
			EngineResponse engResp = new EngineResponse();
			
			// Check null object
			if (validateCourseDldReq == null) {
				
				logError("Inside networkGetReportURL() : validateCourseDldReq obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(58, -1, engResp);
				return;
			}
			
			// Check valid Network object
			if (mNetwork == null) {
				
				logError("Inside networkGetReportURL() : mNetwork obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(58, -1, engResp);
				return;
			}
			
			// Check if Network is Available or not
			if (!mNetwork.isNetworkAvailable()) {
				
				logError("Inside networkGetReportURL() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(58, -1, engResp);
				return;
			}
			
			// convert the request to JSON object
			ObjectMapper mapper = new ObjectMapper();
			String reqStr = null;
			try {
				
				reqStr = mapper.writeValueAsString(validateCourseDldReq);
				logDebug("Inside networkGetReportURL() : reqStr :" + reqStr);
				
				// send the request to server
				NetworkResponse netResp = mNetwork.sendServerReq("service.php", reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;
				if (engResp.resStr == null) {
					engResp.respCode = -10023;
					BaseUI.notifyUI(58, -1, engResp);
					logError("Inside networkGetReportURL() : resStr is null");
					return;
				}
				JSONObject responseOject=new JSONObject(netResp.respStr);
				String resCode=responseOject.getString("retCode");
				// retCode is compared without case, so "success" and "SUCCESS" both pass. Any
				// other value gives -10035 with a null mObject.
				if(resCode.equalsIgnoreCase("success")){
					engResp.respCode = 100;
					// The JSONObject itself goes to the UI. The caller reads the report fields
					// from it.
					engResp.mObject=responseOject.getJSONObject("retVal");
					BaseUI.notifyUI(58, -1, engResp);
				}else{
					engResp.respCode = -10035;
					engResp.mObject = null;
					BaseUI.notifyUI(58, -1, engResp);
				}
			} catch (JSONException e) {
				
				logError("Inside networkGetReportURL() : JsonGenerationException : " + e);
				engResp.respCode = -10024;
				BaseUI.notifyUI(58, -1, engResp);
			} catch (JsonMappingException e) {
				
				logError("Inside networkGetReportURL() : JsonMappingException : " + e);
				engResp.respCode = -10024;
				BaseUI.notifyUI(58, -1, engResp);
			} catch (IOException e) {
				
				logError("Inside networkGetReportURL() : IOException : " + e);
				engResp.respCode = -10025;
				BaseUI.notifyUI(58, -1, engResp);
			}
			
			logDebug("Exit networkGetReportURL()");
		}
		
		/**
		 * Same flow as the course validation above, but it reads chapComponent instead of
		 * courseArr. On success it passes the result to the handler with what 48.
		 */
		private void networkChapterContentDld(AudroChapterDldReq chapterDldReq) {

			logDebug("Inside networkAuthenticate()");
			
			
			EngineResponse engResp = new EngineResponse();
			AudroChapterContentDldResp mChapterContentdldResp = new AudroChapterContentDldResp();
			// Check null object
			if (chapterDldReq == null) {
				
				logError("Inside networkAuthenticate() : loginReq obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(47, -1, engResp);
				return;
			}
			
			// Check valid Network object
			if (mNetwork == null) {
				
				logError("Inside networkvalidateCourseDownload() : mNetwork obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(48, -1, engResp);
				return;
			}
			
			// Check if Network is Available or not
			if (!mNetwork.isNetworkAvailable()) {
				
				logError("Inside networkvalidateCourseDownload() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(48, -1, engResp);
				return;
			}
			
			// convert the request to JSON object
			ObjectMapper mapper = new ObjectMapper();
			String reqStr = null;
			try {
				
				reqStr = mapper.writeValueAsString(chapterDldReq);
				logDebug("Inside networkAuthenticate() : reqStr :" + reqStr);
				
				// send the request to server
				NetworkResponse netResp = mNetwork.sendServerReq("service.php", reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;
				 
				if (engResp.resStr == null) {
					engResp.respCode = -10023;
					BaseUI.notifyUI(48, -1, engResp);
					logError("Inside networkAuthenticate() : resStr is null");
					return;
				}
				 
				JSONObject responseOject=new JSONObject(netResp.respStr);
				mChapterContentdldResp.setRetCode(responseOject.getString("retCode"));
				mChapterContentdldResp.setRetStat(responseOject.getString("retStat"));
				ChapterContentResponse courseParam=new ChapterContentResponse();
				JSONObject courseObject=responseOject.getJSONObject("retVal");
				courseParam.setCourse_code(courseObject.getString("course_code"));
				courseParam.setStatus(courseObject.getString("status"));
				courseParam.setMsg(courseObject.getString("msg"));
				// chapComponent is required whatever the status is. If it is missing, getString
				// throws and the UI gets -10024.
				courseParam.setChapComponent(courseObject.getString("chapComponent"));
				mChapterContentdldResp.setRetVal(courseParam);
				logDebug("Inside networkAuthenticate() : resStr :" + engResp.resStr);
				if (mChapterContentdldResp == null) {
					engResp.respCode = -10023;
					engResp.mObject = mChapterContentdldResp;
					BaseUI.notifyUI(48, -1, engResp);
					logError("Inside networkAuthenticate() : mLoginResp is null");
					return;
				}
				
				if (mChapterContentdldResp.getRetCode() == null) {
					engResp.respCode = -10023;
					BaseUI.notifyUI(48, -1, engResp);
					logError("Inside networkAuthenticate() : mLoginResp.getRetVal() is null");
					return;
				}
				
				if (!mChapterContentdldResp.getRetCode().equalsIgnoreCase("SUCCESS") || mChapterContentdldResp.getRetVal() == null) {
					engResp.respCode = -10023;
					BaseUI.notifyUI(48, -1, engResp);
					
					return;
				}
				// The UI is not notified here. On success, the handler receiving what 48 decides
				// what to do with the chapter content.
				Message msg = mAppEngHandler.obtainMessage(48, "Login Resp");
				msg.obj = mChapterContentdldResp;
				mAppEngHandler.sendMessage(msg);
				
			} catch (JSONException e) {
				
				logError("Inside networkAuthenticate() : JsonGenerationException : " + e);
				engResp.respCode = -10024;
				BaseUI.notifyUI(48, -1, engResp);
			} catch (JsonMappingException e) {
				
				logError("Inside networkAuthenticate() : JsonMappingException : " + e);
				engResp.respCode = -10024;
				BaseUI.notifyUI(48, -1, engResp);
			} catch (IOException e) {

				logError("Inside networkAuthenticate() : IOException : " + e);
				engResp.respCode = -10025;
				BaseUI.notifyUI(48, -1, engResp);
			}

			logDebug("Exit networkAuthenticate()");
			
		}
		
	}
	
}
