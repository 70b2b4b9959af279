package com.selrivia.practiceapp.appengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Message;
import com.selrivia.practiceapp.adurobeans.AduroLoginReq;
import com.selrivia.practiceapp.adurobeans.AudroAddPAckageCodeReq;
import com.selrivia.practiceapp.adurobeans.AudroAddPackageResp;
import com.selrivia.practiceapp.adurobeans.AudroFCMRegReq;
import com.selrivia.practiceapp.adurobeans.AudroGetWordReqBean;
import com.selrivia.practiceapp.adurobeans.FCMParam;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.ProductInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.network.NetworkResponse;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.ui.BaseUI;
import com.selrivia.practiceapp.utility.JSONHandler;
import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class AppEngine {
	public static AppEngine mAppEngine = null;
	public static Network mNetwork = null;
	public static String token = "";
	private Handler mAppEngHandler = null;
	private Context mContext = null;
	
	/** request bean objects */
	private AduroLoginReq loginReq = null;
	private AudroAddPAckageCodeReq addPackageCodeReq = null;
	
	/**
	 * function (saveChapterDatafromJSON) used to get the
	 * exercise list and practice list from
	 * json content and inserted into db table.
	 */
	public boolean saveChapterDatafromJSON() {
		logDebug( "Inside saveCourseData() ");
		
        ArrayList<BaseBean> mExList = JSONHandler.mExList;
        ArrayList<BaseBean> mPList = JSONHandler.mPracList;
        
		// An existing non-empty list from info type 2 means content is already on the device, so
		// each exercise and practice is merged row by row. Otherwise the whole lists are inserted
		// in one pass.
		ArrayList<BaseBean> mCBList = getInfoList(2, null);
		
		if (mCBList != null && mCBList.size() > 0) {

			int mExSize = mExList.size(), i = 0, exInst = 0;
			for (i = 0; i < mExSize; i++) {
				ExerciseBean mEXBean = (ExerciseBean) mExList.get(i);
				if (mEXBean != null) {
					// The edge ID is escaped with DatabaseUtils.sqlEscapeString, so an ID holding
					// a quote cannot break the where clause. The same clause picks the row for the
					// existence check and for the update.
					String whereClause = "exEdgeID = " + DatabaseUtils.sqlEscapeString(String.valueOf(mEXBean.getExEdgeID()));
					ArrayList<BaseBean> mExIDBList = getInfoList(8, whereClause);
					// A row already stored under this edge ID is updated in place, which keeps
					// repeated content downloads from adding duplicates. A failed update or insert
					// is only logged, and the loop goes on with the next bean.
					if (mExIDBList != null && mExIDBList.size() > 0) {
						ArrayList<BaseBean> mExUBList = new ArrayList<BaseBean>();
						mExUBList.add(mEXBean);
						boolean isUP = updateRow(DeviceTableType.ExerciseTable, mExUBList, whereClause, null);
						if (!isUP) {
							logError( "Inside saveCourseData() : ExerciseTable data not update at conent update.");
						}
					} else {
						ArrayList<BaseBean> mExIBList = new ArrayList<BaseBean>();
						mExIBList.add(mEXBean);
						exInst = inserIntoDb(DeviceTableType.ExerciseTable, mExIBList);

						if (exInst <= 0) {
							logError( "Inside saveCourseData() : ExerciseTable data not inserted at conent update.");
						}
					}
				}
			}
			// On the merge path a null or empty practice list is skipped, but the exercise list is
			// read without a null check.
			if (mPList != null && mPList.size() > 0) {
				int pracInst = 0;
				int mPSize = mPList.size();
				for( i = 0; i< mPSize; i++) {
					PracticeBean mPBean = (PracticeBean) mPList.get(i);
					if (mPBean != null) {
						String whereClause = "pracEdgeID = " + DatabaseUtils.sqlEscapeString(String.valueOf(mPBean.getPracEdgeID()));
						
						ArrayList<BaseBean> mPIDBList = getInfoList(10, whereClause);
						// Practice rows of category 22 keep their data in shared preferences under
						// the key "<pracEdgeID>_Games" instead of the table, and the bean's data
						// is cleared to an empty string before the row is written. This happens on
						// both the update and the insert path, so code reading these rows must
						// look in preferences.
						if (mPBean.getCatType() == 22) {
							
							SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", 0);
							SharedPreferences.Editor editor = mSPreferences.edit();
							editor.putString(mPBean.getPracEdgeID()+"_Games", mPBean.getData());
							editor.apply();
							mPBean.setData("");
						}
						if (mPIDBList != null && mPIDBList.size() > 0) {
							ArrayList<BaseBean> mPUBList = new ArrayList<BaseBean>();
							mPUBList.add(mPBean);
							boolean isUP = updateRow(DeviceTableType.PracticeTable, mPUBList, whereClause, null);
							if (!isUP) {
								logError( "Inside saveCourseData() : PracticeTable data not update at conent update.");
							}
						} else {
							ArrayList<BaseBean> mPIBList = new ArrayList<BaseBean>();
							mPIBList.add(mPBean);

							pracInst = inserIntoDb(DeviceTableType.PracticeTable, mPIBList);
							if (pracInst <= 0) {
								logError( "Inside saveCourseData() : PracticeTable data not inserted at conent update.");
							}
						}
					}
				}
			}
			
		}else {
			// On a fresh insert, a failure rolls back the course update, catalogue content and
			// scenario update tables, so a partial download is not kept. An empty exercise list is
			// not treated as a failure.
			int exInst = inserIntoDb(DeviceTableType.ExerciseTable, mExList);

			if (exInst <= 0 && mExList.size() > 0) {
				logError( "Inside saveCourseData() : ExerciseTable data not inserted.");
				deleteRow(DeviceTableType.CourseTable_UPdate, null, null);
				deleteRow(DeviceTableType.CatLogContentTable, null, null);
				deleteRow(DeviceTableType.ScenarioTable_UPdate, null, null);
				return false;
			}
			
			// If the practice insert fails, the exercise rows written just before are deleted
			// along with the other tables, so no half-stored chapter is left behind.
			if ( mPList != null && mPList.size() > 0) {
				int pracInst = inserIntoDb(DeviceTableType.PracticeTable, mPList);
				if (pracInst <= 0) {
					deleteRow(DeviceTableType.CourseTable_UPdate, null, null);
					deleteRow(DeviceTableType.CatLogContentTable, null, null);
					deleteRow(DeviceTableType.ScenarioTable_UPdate, null, null);
					deleteRow(DeviceTableType.ExerciseTable, null, null);
					logError( "Inside saveCourseData() : PracticeTable data not inserted");
					return false;
				}
			}
		}
		// Only the fresh-insert path can return false. The merge path always returns true, even
		// when single rows failed.
		logDebug( "Exit saveCourseData() ");
		return true;
	}
	
	/**
	 * function (addPackageCodeReq) sends the package code request to the server
	 * and notifies the UI with the result
	 */
	private void addPackageCodeReq(AudroAddPAckageCodeReq addPackageCodeReq) {
		logDebug( "Inside networkAuthenticate()");
		EngineResponse engResp = new EngineResponse();
		AudroAddPackageResp mValidateCourseResp = new AudroAddPackageResp();
		if (addPackageCodeReq == null) {
			logError( "Inside networkAuthenticate() : loginReq obj is null.");
			engResp.respCode = -10001;
			BaseUI.notifyUI(51, -1, engResp);
			return;
		}

		if (mNetwork == null) {
			logError( "Inside networkvalidateCourseDownload() : mNetwork obj is null.");
			engResp.respCode = -10001;
			BaseUI.notifyUI(51, -1, engResp);
			return;
		} else {
			if (!mNetwork.isNetworkAvailable()) {
				logError( "Inside networkvalidateCourseDownload() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(51, -1, engResp);
				return;
			}
		}

		ObjectMapper mapper = new ObjectMapper();
		try {
			String reqStr = mapper.writeValueAsString(addPackageCodeReq);
			logDebug( "Inside networkAuthenticate() : reqStr :"
					+ reqStr);
			NetworkResponse netResp = mNetwork.sendServerReq("service.php", reqStr);
			engResp.respCode = netResp.netRespCode;
			engResp.resStr = netResp.respStr;
			

			if (engResp.resStr == null) {
				engResp.respCode = -10023;
				BaseUI.notifyUI(51, -1, engResp);
				logError( "Inside networkAuthenticate() : resStr is null");
				return;
			}
			JSONObject responseOject = new JSONObject(netResp.respStr);

			// FAILURE, BLOCKED, EXISTS and EXPIRED all map to -10035, with retVal.msg passed as
			// the object, so the UI shows the server's own text. get() throws JSONException when
			// retCode or msg is missing, and that lands in the -10024 branch.
			if(responseOject.get("retCode").equals("FAILURE"))
			{
				engResp.respCode = -10035;
				JSONObject json_retVal = responseOject.getJSONObject("retVal");
				engResp.mObject =json_retVal.get("msg");

				BaseUI.notifyUI(51, -1, engResp);
				return;
			}else if(responseOject.get("retCode").equals("BLOCKED"))
			{
				engResp.respCode = -10035;
				JSONObject json_retVal = responseOject.getJSONObject("retVal");
				engResp.mObject =json_retVal.get("msg");

				BaseUI.notifyUI(51, -1, engResp);
				return;
			}
			else if(responseOject.get("retCode").equals("EXISTS"))
			{
				engResp.respCode = -10035;
				JSONObject json_retVal = responseOject.getJSONObject("retVal");
				engResp.mObject =json_retVal.get("msg");

				BaseUI.notifyUI(51, -1, engResp);
				return;
			}
			else if(responseOject.get("retCode").equals("EXPIRED"))
			{
				engResp.respCode = -10035;
				JSONObject json_retVal = responseOject.getJSONObject("retVal");
				engResp.mObject =json_retVal.get("msg");

				BaseUI.notifyUI(51, -1, engResp);
				return;
			}
			else if(responseOject.get("retCode").equals("SUCCESS"))
			{
				mValidateCourseResp = mapper.readValue(engResp.resStr,
						AudroAddPackageResp.class);
			}

			logDebug( "Inside networkAuthenticate() : resStr :"
					+ engResp.resStr);
			if (mValidateCourseResp == null) {
				engResp.respCode = -10023;
				engResp.mObject = mValidateCourseResp;
				BaseUI.notifyUI(51, -1, engResp);
				logError( "Inside networkAuthenticate() : mLoginResp is null");
				return;
			}

			if (mValidateCourseResp.getRetCode() == null) {
				engResp.respCode = -10023;
				BaseUI.notifyUI(51, -1, engResp);
				logError( "Inside networkAuthenticate() : mLoginResp.getRetVal() is null");
				return;
			}

			// Success needs both a SUCCESS retCode, compared here without regard to case, and a
			// non-null retVal.
			if (mValidateCourseResp.getRetCode().equalsIgnoreCase("SUCCESS")
					&& mValidateCourseResp.getRetVal() != null) {

				engResp.respCode = 100;
				engResp.mObject = mValidateCourseResp;
				BaseUI.notifyUI(51, -1, engResp);

			}else {
				engResp.respCode = -10023;
				BaseUI.notifyUI(51, -1, engResp);
			}

		} catch (JSONException e) {
			logError( "Inside registration() : JsonGenerationException : "
					+ e);
			engResp.respCode = -10024;
			BaseUI.notifyUI(51, -1, engResp);
		}  catch (JsonGenerationException e) {

			logError( "Inside registration() : JsonGenerationException : "
					+ e);
			engResp.respCode = -10024;
			BaseUI.notifyUI(51, -1, engResp);
		} catch (JsonMappingException e) {
			logError( "Inside registration() : JsonMappingException : "
					+ e);
			engResp.respCode = -10024;
			BaseUI.notifyUI(51, -1, engResp);
		} catch (IOException e) {
			logError( "Inside registration() : IOException : " + e);
			engResp.respCode = -10025;
			BaseUI.notifyUI(51, -1, engResp);
		}
		logDebug( "Exit networkAuthenticate()");
	}

	/**
	 * function (getPackageCodeReq) - sends the package code to retrieve the course
	 */
	private void getPackageCodeReq(AudroAddPAckageCodeReq addPackageCodeReq) {
		logDebug( "Inside getPackageCodeReq()");
		EngineResponse engResp = new EngineResponse();
		AudroAddPackageResp mValidateCourseResp = new AudroAddPackageResp();
		if (addPackageCodeReq == null) {
			logError( "Inside getPackageCodeReq() : loginReq obj is null.");
			engResp.respCode = -10001;
			BaseUI.notifyUI(52, -1, engResp);
			return;
		}

		if (mNetwork == null) {
			logError( "Inside getPackageCodeReq() : mNetwork obj is null.");
			engResp.respCode = -10001;
			BaseUI.notifyUI(52, -1, engResp);
			return;
		} else {
			if (!mNetwork.isNetworkAvailable()) {
				logError( "Inside getPackageCodeReq() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(52, -1, engResp);
				return;
			}
		}

		ObjectMapper mapper = new ObjectMapper();
		try {
			String reqStr = mapper.writeValueAsString(addPackageCodeReq);
			logDebug( "Inside getPackageCodeReq() : reqStr :"
					+ reqStr);
			NetworkResponse netResp = mNetwork.sendServerReq("service.php", reqStr);
			engResp.respCode = netResp.netRespCode;
			engResp.resStr = netResp.respStr;


			if (engResp.resStr == null) {
				engResp.respCode = -10023;
				BaseUI.notifyUI(52, -1, engResp);
				logError( "Inside getPackageCodeReq() : resStr is null");
				return;
			}
			JSONObject responseOject = new JSONObject(netResp.respStr);

			if(responseOject.get("retCode").equals("FAILURE"))
			{
				engResp.respCode = -10035;
				JSONObject json_retVal = responseOject.getJSONObject("retVal");
				engResp.mObject =json_retVal.get("msg");

				BaseUI.notifyUI(52, -1, engResp);
				return;
			}else if(responseOject.get("retCode").equals("BLOCKED"))
			{
				engResp.respCode = -10035;
				JSONObject json_retVal = responseOject.getJSONObject("retVal");
				engResp.mObject =json_retVal.get("msg");

				BaseUI.notifyUI(52, -1, engResp);
				return;
			}
			else if(responseOject.get("retCode").equals("EXISTS"))
			{
				engResp.respCode = -10035;
				JSONObject json_retVal = responseOject.getJSONObject("retVal");
				engResp.mObject =json_retVal.get("msg");

				BaseUI.notifyUI(52, -1, engResp);
				return;
			}
			else if(responseOject.get("retCode").equals("EXPIRED"))
			{
				engResp.respCode = -10035;
				JSONObject json_retVal = responseOject.getJSONObject("retVal");
				engResp.mObject =json_retVal.get("msg");

				BaseUI.notifyUI(52, -1, engResp);
				return;
			}
			else if(responseOject.get("retCode").equals("SUCCESS"))
			{
				mValidateCourseResp = mapper.readValue(engResp.resStr,
						AudroAddPackageResp.class);
			}

			logDebug( "Inside getPackageCodeReq() : resStr :"
					+ engResp.resStr);
			if (mValidateCourseResp == null) {
				engResp.respCode = -10023;
				engResp.mObject = mValidateCourseResp;
				BaseUI.notifyUI(52, -1, engResp);
				logError( "Inside getPackageCodeReq() : mLoginResp is null");
				return;
			}

			if (mValidateCourseResp.getRetCode() == null) {
				engResp.respCode = -10023;
				BaseUI.notifyUI(52, -1, engResp);
				logError( "Inside getPackageCodeReq() : mLoginResp.getRetVal() is null");
				return;
			}

			if (mValidateCourseResp.getRetCode().equalsIgnoreCase("SUCCESS")
					&& mValidateCourseResp.getRetVal() != null) {

				engResp.respCode = 100;
				engResp.mObject = mValidateCourseResp;
				BaseUI.notifyUI(52, -1, engResp);

			}else {
				engResp.respCode = -10023;
				BaseUI.notifyUI(52, -1, engResp);
			}

		} catch (JSONException e) {
			logError( "Inside getPackageCodeReq() : JsonGenerationException : "
					+ e);
			engResp.respCode = -10024;
			BaseUI.notifyUI(52, -1, engResp);
		}  catch (JsonGenerationException e) {

			logError( "Inside getPackageCodeReq() : JsonGenerationException : "
					+ e);
			engResp.respCode = -10024;
			BaseUI.notifyUI(52, -1, engResp);
		} catch (JsonMappingException e) {
			logError( "Inside getPackageCodeReq() : JsonMappingException : "
					+ e);
			engResp.respCode = -10024;
			BaseUI.notifyUI(52, -1, engResp);
		} catch (IOException e) {
			logError( "Inside getPackageCodeReq() : IOException : " + e);
			engResp.respCode = -10025;
			BaseUI.notifyUI(52, -1, engResp);
		}
		logDebug( "Exit getPackageCodeReq()");
	}

	/**
	 * function (registerFCMTokenReq) posts the FCM token registration request to the engine handler
	 */
	public void registerFCMTokenReq(AudroFCMRegReq audroAssignCourseReqBean) {
		logDebug( "Inside loginReq()");
		if (mAppEngHandler == null) {
			logError( "Inside loginReq() : mAppEngHandler is null.");
		} else {
			Message msg = mAppEngHandler.obtainMessage(
					54, "Login FCM Request");
			msg.obj = audroAssignCourseReqBean;
			mAppEngHandler.sendMessage(msg);
			logDebug( "Exit loginReq()");
		}
	}

	/**
	 * function (registerFCMToken)- sends server request with the fcm token and device id
	 */
	private void registerFCMToken(AudroFCMRegReq fcnRegReq) {
		logDebug( "Inside registerFCMToken()");
		EngineResponse engResp = new EngineResponse();
		// The check is on the stored login request, so registration is refused with -10001 before
		// any login has been kept.
		if (loginReq == null) {
			logError( "Inside registerFCMToken() : loginReq obj is null.");
			engResp.respCode = -10001;
			BaseUI.notifyUI(54, -1, engResp);
			return;
		}

		if (mNetwork == null) {
			logError( "Inside registerFCMToken() : mNetwork obj is null.");
			engResp.respCode = -10001;
			BaseUI.notifyUI(54, -1, engResp);
			return;
		} else {
			if (!mNetwork.isNetworkAvailable()) {
				logError( "Inside registerFCMToken() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(54, -1, engResp);
				return;
			}
		}

		ObjectMapper mapper = new ObjectMapper();
		try {
			String reqStr = mapper.writeValueAsString(fcnRegReq);
			// the request holds the session and device tokens, so it is not logged
			logDebug( "Inside registerFCMToken() : request prepared");
			mNetwork.sendServerReq("service.php", reqStr);

		} catch (JsonGenerationException e) {
			logError( "Inside registerFCMToken() : JsonGenerationException : "
					+ e);
			engResp.respCode = -10024;
			// Serialization and I/O failures here are reported under UI id 0, while the early
			// checks use 54.
			BaseUI.notifyUI(0, -1, engResp);
		} catch (JsonMappingException e) {
			logError( "Inside registerFCMToken() : JsonMappingException : "
					+ e);
			engResp.respCode = -10024;
			BaseUI.notifyUI(0, -1, engResp);
		} catch (IOException e) {
			logError( "Inside registerFCMToken() : IOException : " + e);
			engResp.respCode = -10025;
			BaseUI.notifyUI(0, -1, engResp);
		}
		logDebug( "Exit registerFCMToken()");
	}

	/**
	 * function (registerTokenonServer) to format requests for token and register on server the token and device id
	 */
	private void registerTokenonServer(String token)
	{
		FCMParam mfcmParam = new FCMParam();
		// The platform is sent as the string "2". Product codes are gathered from the package info
		// table, walking from the last row to the first, so the list is in reverse table order.
		mfcmParam.setPlatform("2");
		mfcmParam.setToken_value(token);
		mfcmParam.setDeviceId(ReleaseConstant.DEVICE_ID);

		ArrayList<BaseBean> mTList = mAppEngine
				.queryTable(DeviceTableType.PackageInfo_Table, null, null,
						null, null, null, null);



		ArrayList<String> product_codes = new ArrayList<String>();
		// A null query result sends an empty product code list instead of failing.
		if (mTList != null) {
			int listSize = mTList.size();
			for (int i = listSize-1; i >= 0; i--) {
				ProductInfoBean mPackageCourseBean = (ProductInfoBean) mTList
						.get(i);
				String product_code = mPackageCourseBean.getProduct_code();
				product_codes.add(product_code);
			}
		}

		mfcmParam.setProduct_codes(product_codes);

		AudroFCMRegReq fcmTokenReq = new AudroFCMRegReq();
		// The session token comes from the static AppEngine.token, which starts as an empty string
		// until it is set elsewhere.
		fcmTokenReq.setToken(AppEngine.token);
		fcmTokenReq.setDecree("user_device_token");
		fcmTokenReq.setParam(mfcmParam);
		// Registration goes through the handler queue rather than calling the server directly, so
		// the network call runs on the handler's thread.
		mAppEngine.registerFCMTokenReq(fcmTokenReq);

	}

	/**
	 * function (getWordofDayReq)- api call to get the word of the day from the server
	 */
	private void getWordofDayReq(AudroGetWordReqBean getWordReq) {
		logDebug( "Inside networkAuthenticate()");
		EngineResponse engResp = new EngineResponse();
		if (getWordReq == null) {
			logError( "Inside networkAuthenticate() : loginReq obj is null.");
			engResp.respCode = -10001;
			BaseUI.notifyUI(51, -1, engResp);
			return;
		}

		if (mNetwork == null) {
			logError( "Inside networkvalidateCourseDownload() : mNetwork obj is null.");
			engResp.respCode = -10001;
			BaseUI.notifyUI(51, -1, engResp);
			return;
		} else {
			if (!mNetwork.isNetworkAvailable()) {
				logError( "Inside networkvalidateCourseDownload() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(51, -1, engResp);
				return;
			}
		}

		ObjectMapper mapper = new ObjectMapper();
		try {
			String reqStr = mapper.writeValueAsString(getWordReq);
			logDebug( "Inside networkAuthenticate() : reqStr :"
					+ reqStr);
			NetworkResponse netResp = mNetwork.sendServerReq("service.php", reqStr);
			engResp.respCode = netResp.netRespCode;
			engResp.resStr = netResp.respStr;


			if (engResp.resStr == null) {
				engResp.respCode = -10023;
				BaseUI.notifyUI(51, -1, engResp);
				logError( "Inside networkAuthenticate() : resStr is null");
				return;
			}
			JSONObject responseOject = new JSONObject(netResp.respStr);
			// Only FAILURE is treated as an error. Any other non-SUCCESS retCode is still passed
			// to the UI under 56, keeping the network response code and no object.
			if(responseOject.get("retCode").equals("FAILURE"))
			{
				engResp.respCode = -10035;
				JSONObject json_retVal = responseOject.getJSONObject("retVal");
				engResp.mObject =json_retVal.get("msg");
				BaseUI.notifyUI(56, -1, engResp);
				return;
			}

			if(responseOject.get("retCode").equals("SUCCESS"))
			{
				// On success the raw JSONObject is handed to the UI unmapped, so the UI reads the
				// word fields itself.
				engResp.respCode = 100;
				engResp.mObject =responseOject;
			}
			BaseUI.notifyUI(56, -1, engResp);


			logDebug( "Inside networkAuthenticate() : resStr :"
					+ engResp.resStr);

		} catch (JSONException e) {
			logError( "Inside registration() : JsonGenerationException : "
					+ e);
			engResp.respCode = -10024;
			BaseUI.notifyUI(56, -1, engResp);
		}  catch (JsonGenerationException e) {

			logError( "Inside registration() : JsonGenerationException : "
					+ e);
			engResp.respCode = -10024;
			BaseUI.notifyUI(56, -1, engResp);
		} catch (JsonMappingException e) {
			logError( "Inside registration() : JsonMappingException : "
					+ e);
			engResp.respCode = -10024;
			BaseUI.notifyUI(56, -1, engResp);
		} catch (IOException e) {
			logError( "Inside registration() : IOException : " + e);
			engResp.respCode = -10025;
			BaseUI.notifyUI(56, -1, engResp);
		}
		logDebug( "Exit networkAuthenticate()");
	}

}
