package com.selrivia.practiceapp.appengine;
import android.os.Handler;
import android.os.Message;

import com.selrivia.practiceapp.adurobeans.AduroCourseDldNotiFyReq;
import com.selrivia.practiceapp.adurobeans.AduroLoginReq;
import com.selrivia.practiceapp.adurobeans.AduroLoginResp;
import com.selrivia.practiceapp.adurobeans.AudroPkgReq;
import com.selrivia.practiceapp.adurobeans.AudroResp;
import com.selrivia.practiceapp.adurobeans.ForgotPassReq;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.network.NetworkResponse;
import com.selrivia.practiceapp.ui.BaseUI;
import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the shared network state and a worker thread whose methods send
 * requests to the server (login, token update, course download notice,
 * package purchase and password reset) and report the outcome to the UI.
 */
public class AppEngine {

	/** Network object used to send requests to the server. */
	public static Network mNetwork = null;

	/** Network access token, received from the server on token update. */ 
	public static String token = "";

	/**
	 * Receives successful login and course download replies; it is never assigned here and stays
	 * null unless it is set elsewhere, in which case sendMessage would throw NullPointerException.
	 */
	private Handler mAppEngHandler = null;

	/**
	 * Worker thread whose methods send requests to the server and report
	 * the results to the UI.
	 */
	public class LoopThread extends Thread {

		/**
		 * Sends the login request and reports through BaseUI.notifyUI with what 0, or hands a
		 * successful reply to mAppEngHandler. Checks run in order: null request, missing network
		 * object (both -10001), no connectivity (-10007); each stops before any request is built.
		 */
		private void networkAuthenticate (AduroLoginReq loginReq) {

			logDebug("Inside networkAuthenticate()");

			EngineResponse engResp = new EngineResponse();

			if( loginReq == null ) {
				logError("Inside networkAuthenticate() : loginReq obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(0, -1, engResp);
			} else if (mNetwork == null) {
				logError("Inside networkAuthenticate() : mNetwork obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(0, -1, engResp);
			} else if (!mNetwork.isNetworkAvailable()){
				logError("Inside networkAuthenticate() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(0, -1, engResp);
			} else {

				ObjectMapper mapper = new ObjectMapper();

				try {

					String reqStr = mapper.writeValueAsString (loginReq);
					// The request carries the user's credentials, so only its length is logged.
					logDebug ("Inside networkAuthenticate() : reqStr length :"+reqStr.length());

					NetworkResponse netResp = mNetwork.sendServerReq("service.php", reqStr);
					// The network code is copied first so it reaches the UI if the later checks
					// pass, but each check below overwrites respCode with its own failure code.
					engResp.respCode = netResp.netRespCode;
					engResp.resStr = netResp.respStr;
					logDebug("Login Resp: " + netResp.respStr);
					if (engResp.resStr == null) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(0, -1, engResp);
						logError("Inside networkAuthenticate() : resStr is null");
						return;
					}
					JSONObject mObj;

					logDebug("Inside networkAuthenticate() : resStr :"+engResp.resStr);

					// Parsing malformed text throws JSONException instead of returning null, so
					// the null check after it never triggers; a parse failure goes to the
					// JSONException handler with code -10024.
					mObj = new JSONObject(engResp.resStr);

					if (mObj == null ) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(0, -1, engResp);
						logError("Inside networkAuthenticate() : mLoginResp is null");
						return;
					}

					// getString throws JSONException when "retCode" is absent rather than
					// returning null, so a response without that key also ends with -10024, not
					// -10023.
					if (mObj.getString("retCode") == null) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(0, -1, engResp);
						logError("Inside networkAuthenticate() : mLoginResp.getRetVal() is null");
						return;
					}

					// Only SUCCESS goes to mAppEngHandler with what 1 and the parsed JSONObject as
					// msg.obj; every other outcome is reported straight to the UI with what 0.
					if (mObj.getString("retCode").equalsIgnoreCase("SUCCESS") && mObj.getString("retCode") != null ) {
						Message msg = mAppEngHandler.obtainMessage(1, "Login Resp");
						msg.obj = mObj;
						mAppEngHandler.sendMessage(msg);
					}else if (mObj.getString("retCode").equalsIgnoreCase("LOGIN_FAILED")) {
						logError("Inside networkAuthenticate() : LOGIN_FAILED");
						engResp.respCode = -10027;
						BaseUI.notifyUI(0, -1, engResp);
					}else if (mObj.getString("retCode").equalsIgnoreCase("FAILURE")) {
						logError("Inside networkAuthenticate() : LOGIN_FAILED DUE TO UNIQUE CODE INVALID");
						engResp.respCode = -10000;
						// A FAILURE response must hold a "retVal" object with a "msg" string; if
						// either is missing, getJSONObject or getString throws and the catch
						// reports -10024 without the message.
						engResp.mObject = mObj.getJSONObject("retVal").getString("msg");
						BaseUI.notifyUI(0, -1, engResp);
					}else {
						engResp.respCode = -10023;
						BaseUI.notifyUI(0, -1, engResp);
					}

				} catch (JsonGenerationException e) {
					logError("Inside networkAuthenticate() : JsonGenerationException : "+e);
					engResp.respCode = -10024;
					BaseUI.notifyUI(0, -1, engResp);
				} catch (JsonMappingException e) {
					logError("Inside networkAuthenticate() : JsonMappingException : "+e);
					engResp.respCode = -10024;
					BaseUI.notifyUI(0, -1, engResp);
				} catch (JSONException e) {
					logError("Inside networkAuthenticate() : JsonGenerationException : "+e);
					engResp.respCode = -10024;
					BaseUI.notifyUI(0, -1, engResp);
				}catch (IOException e) {
					logError("Inside networkAuthenticate() : IOException : "+e);
					engResp.respCode = -10025;
					BaseUI.notifyUI(0, -1, engResp);
				}

				logDebug("Exit networkAuthenticate()");

			}
		}
		/**
		 * Sends the course download notice and reports with what 40. The reply is read as
		 * AduroLoginResp, so its retCode values follow the login reply format.
		 */
		private void networkCourseDldNotify(
				AduroCourseDldNotiFyReq courseDldReq) 
		{
			logDebug("Inside networkCourseDldNotify()");

			EngineResponse engResp = new EngineResponse();

			if( courseDldReq == null ) {
				logError("Inside networkCourseDldNotify() : courseDldReq obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(40, -1, engResp);
			} else if (mNetwork == null) {
				logError("Inside networkCourseDldNotify() : mNetwork obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(40, -1, engResp);
			} else if (!mNetwork.isNetworkAvailable()){
				logError("Inside networkCourseDldNotify() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(40, -1, engResp);
			} else {

				ObjectMapper mapper = new ObjectMapper();

				try {

					String reqStr = mapper.writeValueAsString (courseDldReq);
					logDebug("Inside networkCourseDldNotify() : reqStr :"+reqStr);

					NetworkResponse netResp = mNetwork.sendServerReq("service.php", reqStr);
					engResp.respCode = netResp.netRespCode;
					engResp.resStr = netResp.respStr;
					if (engResp.resStr == null) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(40, -1, engResp);
						logError("Inside networkCourseDldNotify() : resStr is null");
						return;
					}
					AduroLoginResp mLoginResp;

					logDebug("Inside networkCourseDldNotify() : resStr :"+engResp.resStr);

					// readValue throws JsonMappingException or a JSON parse exception for a reply
					// that does not match AduroLoginResp, so those cases end up in the catch
					// blocks rather than in the null check below.
					mLoginResp = mapper.readValue(engResp.resStr, AduroLoginResp.class);

					if (mLoginResp == null ) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(40, -1, engResp);
						logError("Inside networkCourseDldNotify() : mLoginResp is null");
						return;
					}

					if (mLoginResp.getRetCode() == null ) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(40, -1, engResp);
						logError("Inside networkCourseDldNotify() : mLoginResp.getRetVal() is null");
						return;
					}
					// Success needs both retCode SUCCESS and a non-null retVal; a SUCCESS reply
					// with no retVal falls to the final else and is reported as -10023.
					if (mLoginResp.getRetCode().equalsIgnoreCase("SUCCESS") && mLoginResp.getRetVal() != null) {
						Message msg = mAppEngHandler.obtainMessage(40, "Login Resp");
						msg.obj = mLoginResp;
						mAppEngHandler.sendMessage(msg);
					}else if (mLoginResp.getRetCode().equalsIgnoreCase("LOGIN_FAILED")) {
						logError("Inside networkCourseDldNotify() : LOGIN_FAILED");
						engResp.respCode = -10027;
						BaseUI.notifyUI(40, -1, engResp);
					}else if (mLoginResp.getRetCode().equalsIgnoreCase("FAILED")) {
						logError("Inside networkCourseDldNotify() : LOGIN_FAILED DUE TO UNIQUE CODE INVALID");
						engResp.respCode = -10031;
						BaseUI.notifyUI(40, -1, engResp);
					}else {
						engResp.respCode = -10023;
						BaseUI.notifyUI(40, -1, engResp);
					}

				} catch (JsonGenerationException e) {
					logError("Inside networkCourseDldNotify() : JsonGenerationException : "+e);
					engResp.respCode = -10024;
					BaseUI.notifyUI(40, -1, engResp);
				} catch (JsonMappingException e) {
					logError("Inside networkCourseDldNotify() : JsonMappingException : "+e);
					engResp.respCode = -10024;
					BaseUI.notifyUI(40, -1, engResp);
				} catch (IOException e) {
					logError("Inside networkCourseDldNotify() : IOException : "+e);
					engResp.respCode = -10025;
					BaseUI.notifyUI(40, -1, engResp);
				}

				logDebug("Exit networkCourseDldNotify()");

			}
		}
		/**
		 * Sends a package purchase request and reports with what 22. Unlike the other senders it
		 * does not look at retCode or retVal: any reply that maps to AudroResp is passed on as
		 * code 100, so the UI must check the reply itself.
		 */
		private void buyPackageFrIPPApp(AudroPkgReq mAPReq) {
			logDebug("Inside buyPackageFrIPPApp()");

			EngineResponse engResp = new EngineResponse();

			if( mAPReq == null ) {
				logError("Inside buyPackageFrIPPApp() : mABReq obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(22, -1, engResp);
			} else if (mNetwork == null) {
				logError("Inside buyPackageFrIPPApp() : mNetwork obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(22, -1, engResp);
			} else if (!mNetwork.isNetworkAvailable()){
				logError("Inside buyPackageFrIPPApp() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(22, -1, engResp);
			} else {

				ObjectMapper mapper = new ObjectMapper();

				try {

					String reqStr = mapper.writeValueAsString (mAPReq);
					logDebug("Inside buyPackageFrIPPApp() : reqStr :"+reqStr);

					NetworkResponse netResp = mNetwork.sendServerReq("service.php", reqStr);
					engResp.respCode = netResp.netRespCode;
					engResp.resStr = netResp.respStr;
					if (engResp.resStr == null) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(22, -1, engResp);
						logError("Inside buyPackageFrIPPApp() : resStr is null");
						return;
					}
					AudroResp mAResp;

					logDebug("Inside buyPackageFrIPPApp() : resStr :"+engResp.resStr);

					mAResp = mapper.readValue(engResp.resStr, AudroResp.class);

					if (mAResp == null ) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(22, -1, engResp);
						logError("Inside buyPackageFrIPPApp() : mLoginResp is null");
						return;
					}
					// 100 is the success code used by all the methods that report a result
					// directly to the UI.
					engResp.respCode = 100;
					engResp.mObject = mAResp;
					BaseUI.notifyUI(22, -1, engResp);

				} catch (JsonGenerationException e) {
					logError("Inside buyPackageFrIPPApp() : JsonGenerationException : "+e);
					engResp.respCode = -10024;
					BaseUI.notifyUI(22, -1, engResp);
				} catch (JsonMappingException e) {
					logError("Inside buyPackageFrIPPApp() : JsonMappingException : "+e);
					engResp.respCode = -10024;
					BaseUI.notifyUI(22, -1, engResp);
				} catch (IOException e) {
					logError("Inside buyPackageFrIPPApp() : IOException : "+e);
					engResp.respCode = -10025;
					BaseUI.notifyUI(22, -1, engResp);
				}

				logDebug("Exit buyPackageFrIPPApp()");

			}
		}
		/**
		 * Sends the login request again to get a fresh token and reports with what 3.
		 * AppEngine.token changes only on a full SUCCESS reply; on any failure the previous token
		 * stays.
		 */
		private void tokenUpdate (AduroLoginReq loginReq) {

			logDebug("Inside tokenUpdate()");

			EngineResponse engResp = new EngineResponse();

			if( loginReq == null ) {
				logError("Inside tokenUpdate() : loginReq obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(3, -1, engResp);
			} else if (mNetwork == null) {
				logError("Inside tokenUpdate() : mNetwork obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(3, -1, engResp);
			} else if (!mNetwork.isNetworkAvailable()){
				logError("Inside tokenUpdate() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(3, -1, engResp);
			} else {

				ObjectMapper mapper = new ObjectMapper();

				try {

					String reqStr = mapper.writeValueAsString (loginReq);
					logDebug("Inside tokenUpdate() : reqStr :"+loginReq);

					NetworkResponse netResp = mNetwork.sendServerReq("service.php", reqStr);
					engResp.respCode = netResp.netRespCode;
					engResp.resStr = netResp.respStr;
					if (engResp.resStr == null) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(3, -1, engResp);
						logError("Inside tokenUpdate() : resStr is null");
						return;
					}
					AduroLoginResp mLoginResp;

					logDebug("Inside tokenUpdate() : resStr :"+engResp.resStr);

					mLoginResp = mapper.readValue(engResp.resStr, AduroLoginResp.class);

					if (mLoginResp == null ) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(3, -1, engResp);
						logError("Inside tokenUpdate() : mLoginResp is null");
						return;
					}

					if (mLoginResp.getRetVal() == null) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(3, -1, engResp);
						logError("Inside tokenUpdate() : mLoginResp.getRetVal() is null");
						return;
					}
					// The first and third conditions are already ruled out by the checks above, so
					// only a retCode other than SUCCESS gets here. A null retCode would throw
					// NullPointerException, which none of the catch blocks handle.
					if (mLoginResp == null ||
							!mLoginResp.getRetCode().equalsIgnoreCase("SUCCESS")||
							mLoginResp.getRetVal() ==null) {
						logError("Inside tokenUpdate() : mLoginRep is null.");
						engResp.respCode = -10023;
						BaseUI.notifyUI(3, -1, engResp);

						return;
					}

					// This is a static field with no synchronization; it is written on this worker
					// thread and may be read by other threads.
					AppEngine.token = mLoginResp.getRetVal().getToken();

					logDebug("Inside tokenUpdate() : token updated");
					engResp.respCode = 100;
					engResp.mObject = mLoginResp;
					BaseUI.notifyUI(3, -1, engResp);

				} catch (JsonGenerationException e) {
					logError("Inside tokenUpdate() : JsonGenerationException : "+e);
					engResp.respCode = -10024;
					BaseUI.notifyUI(3, -1, engResp);
				} catch (JsonMappingException e) {
					logError("Inside tokenUpdate() : JsonMappingException : "+e);
					engResp.respCode = -10024;
					BaseUI.notifyUI(3, -1, engResp);
				} catch (IOException e) {
					logError("Inside tokenUpdate() : IOException : "+e);
					engResp.respCode = -10025;
					BaseUI.notifyUI(3, -1, engResp);
				}
				logDebug("Exit tokenUpdate()");
			}
		}

		/**
		 * Sends a password reset request and reports with what 19. Any reply with a non-null
		 * retVal counts as success (100); retCode is not checked, so the UI has to read the result
		 * from the returned AudroResp.
		 */
		private void forgotPassword (ForgotPassReq mFPReq) {

			logDebug("Inside forgotPassword()");

			EngineResponse engResp = new EngineResponse();

			if( mFPReq == null ) {
				logError("Inside forgotPassword() : mFPReq obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(19, -1, engResp);
			} else if (mNetwork == null) {
				logError("Inside forgotPassword() : mNetwork obj is null.");
				engResp.respCode = -10001;
				BaseUI.notifyUI(19, -1, engResp);
			} else if (!mNetwork.isNetworkAvailable()){
				logError("Inside forgotPassword() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(19, -1, engResp);
			} else {

				ObjectMapper mapper = new ObjectMapper();

				try {

					String reqStr = mapper.writeValueAsString (mFPReq);
					logDebug("Inside forgotPassword() : reqStr :"+reqStr);

					NetworkResponse netResp = mNetwork.sendServerReq("service.php", reqStr);
					engResp.respCode = netResp.netRespCode;
					engResp.resStr = netResp.respStr;
					if (engResp.resStr == null) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(19, -1, engResp);
						logError("Inside forgotPassword() : resStr is null");
						return;
					}
					AudroResp mAResp;

					logDebug("Inside forgotPassword() : resStr :"+engResp.resStr);

					mAResp = mapper.readValue(engResp.resStr, AudroResp.class);

					if (mAResp == null ) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(19, -1, engResp);
						logError("Inside forgotPassword() : mLoginResp is null");
						return;
					}
					if (mAResp.getRetVal() == null ) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(19, -1, engResp);
						logError("Inside forgotPassword() : mLoginResp.getRetVal() is null");
						return;
					}
					engResp.respCode = 100;
					engResp.mObject = mAResp;
					BaseUI.notifyUI(19, -1, engResp);
				} catch (JsonGenerationException e) {
					logError("Inside forgotPassword() : JsonGenerationException : "+e);
					engResp.respCode = -10024;
					BaseUI.notifyUI(19, -1, engResp);
				} catch (JsonMappingException e) {
					logError("Inside forgotPassword() : JsonMappingException : "+e);
					engResp.respCode = -10024;
					BaseUI.notifyUI(19, -1, engResp);
				} catch (IOException e) {
					logError("Inside forgotPassword() : IOException : "+e);
					engResp.respCode = -10025;
					BaseUI.notifyUI(19, -1, engResp);
				}
				logDebug("Exit forgotPassword()");
			}
		}

	}
}
