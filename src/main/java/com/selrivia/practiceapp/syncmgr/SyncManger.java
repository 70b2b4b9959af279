/*
 * Runs a periodic two-way sync between the app's local database and a remote JSON service. init()
 * takes the logger, database and network handles from AppEngine and starts a Timer, which calls
 * syncWithServer() on every tick. Each pass checks the app version and refreshes the session
 * token, then builds one request per decree and sends it through sendDecreeToServer(). That method
 * serializes the request, posts it and hands typed replies to handleAudroResp(). Fields such as
 * token, fileLoc, pendingTrackSyncTime, pendingAnswers and isPicUploadFlag carry state from a
 * request builder to the handler that completes it, so each builder must run before its decree is
 * sent. Recorded assessment media is zipped and uploaded at the end of every pass.
 */
package com.selrivia.practiceapp.syncmgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import com.selrivia.practiceapp.adurobeans.AduroLoginReq;
import com.selrivia.practiceapp.adurobeans.Audro;
import com.selrivia.practiceapp.adurobeans.AudroAppVersionReq;
import com.selrivia.practiceapp.adurobeans.AudroBuyReq;
import com.selrivia.practiceapp.adurobeans.AudroCheckVersionReq;
import com.selrivia.practiceapp.adurobeans.AudroCheckVersionResp;
import com.selrivia.practiceapp.adurobeans.AudroResp;
import com.selrivia.practiceapp.adurobeans.AudroTokenReq;
import com.selrivia.practiceapp.adurobeans.AudroTokenResp;
import com.selrivia.practiceapp.adurobeans.FileLocationReq;
import com.selrivia.practiceapp.adurobeans.FileLocationResp;
import com.selrivia.practiceapp.adurobeans.FileType;
import com.selrivia.practiceapp.adurobeans.GetVersionParam;
import com.selrivia.practiceapp.adurobeans.IRAvg;
import com.selrivia.practiceapp.adurobeans.IRPull;
import com.selrivia.practiceapp.adurobeans.IRPullReq;
import com.selrivia.practiceapp.adurobeans.IRPullResp;
import com.selrivia.practiceapp.adurobeans.LoginParam;
import com.selrivia.practiceapp.adurobeans.PushAns;
import com.selrivia.practiceapp.adurobeans.PushAnsReq;
import com.selrivia.practiceapp.adurobeans.PushAnsResp;
import com.selrivia.practiceapp.adurobeans.PushAnsRespObj;
import com.selrivia.practiceapp.adurobeans.TokenPakageRespBean;
import com.selrivia.practiceapp.adurobeans.TokenParam;
import com.selrivia.practiceapp.adurobeans.Track;
import com.selrivia.practiceapp.adurobeans.TrackReq;
import com.selrivia.practiceapp.adurobeans.TrackResp;
import com.selrivia.practiceapp.adurobeans.TrackingRetValueObj;
import com.selrivia.practiceapp.adurobeans.UnlockChapterParam;
import com.selrivia.practiceapp.adurobeans.UnlockChapterReqBean;
import com.selrivia.practiceapp.adurobeans.VersionCheckCourseReqParam;
import com.selrivia.practiceapp.adurobeans.VersionCourseAudro;
import com.selrivia.practiceapp.adurobeans.VisitingUserData;
import com.selrivia.practiceapp.adurobeans.VisitingUserParam;
import com.selrivia.practiceapp.adurobeans.VisitingUserReqBean;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.appengine.EngineResponse;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.ProductInfoBean;
import com.selrivia.practiceapp.beans.PullIRBean;
import com.selrivia.practiceapp.beans.PurchaseBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.TestTableBean;
import com.selrivia.practiceapp.beans.TrackSyncTimeBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.beans.TrackingResponseObj;
import com.selrivia.practiceapp.beans.UserInfoBean;
import com.selrivia.practiceapp.beans.VisitorInfoBean;
import com.selrivia.practiceapp.database.Database;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.network.MultiPartUtility;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.network.NetworkResponse;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cambridge.languagelab.R;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton. getInstance() creates it lazily and init() wires it up once. After that,
 * all syncing happens on the Timer's background thread, apart from the AsyncTask that downloads
 * profile images.
 */
public class SyncManger
{
	/**
	 * Set as the logger tag once init() has a logger.
	 */
	public static final String TAG    = "SYNCMGR";
	/**
	 * A zero delay makes the first sync pass run as soon as the timer is scheduled, rather than
	 * one interval later.
	 */
	private final long delay    = 0;
	/**
	 * Selects the branch of getFileLocationReq(); the same number is sent as the per-file type
	 * code for the profile picture slot.
	 */
	private final int PROFILE_PIC = 0;
	/**
	 * Selects the zip-file branch of getFileLocationReq(); every slot requested for zips carries
	 * this number as its type code.
	 */
	private final int LOG_FILE    = 1;
	/**
	 * Created once by triggerTimer(). StopTimer() cancels it but leaves the field set, so a later
	 * triggerTimer() call only logs that the timer exists and schedules nothing.
	 */
	public Timer  timer    = null;
	/**
	 * Period between sync passes in milliseconds: 60000 ms is one pass per minute.
	 */
	public long   interval = 60000;
	/**
	 * Set to true by a successful init(). Every later init() call returns at once, so the timer is
	 * never scheduled twice through init().
	 */
	public boolean initFlag   = false;

	/**
	 * The single instance handed out by getInstance().
	 */
	private static SyncManger mSyncManager = null;
	private LLogger mELogger    = null;
	private Database mDatabase  = null;
	private Network mNetwork   = null;
	private ObjectMapper mapper = null;

	/**
	 * Local zip paths, matched by index with the server locations in fileLoc during the uploadloc
	 * branch of sendDecreeToServer().
	 */
	private ArrayList<String> mZipList = null;

	/**
	 * Session token for the current pass. It is copied from AppEngine.token at the start of
	 * syncWithServer() and replaced when the token decree succeeds, then written into every
	 * request built afterwards.
	 */
	private String token     = null;
	/**
	 * Server upload locations filled in by handleAudroResp() for uploadloc. sendDecreeToServer()
	 * consumes them right away and resets the field to null, so locations never carry over to
	 * another pass.
	 */
	private String[] fileLoc = null;
	/**
	 * Time in milliseconds to store as the new tracking sync time once the server confirms the
	 * track request. Zero means there is nothing to commit.
	 */
	private long pendingTrackSyncTime = 0;
	/**
	 * The TestTable rows read by getPushAnsReq(). The pushanswer handler deletes exactly these
	 * rows, so answers saved while the request is in flight survive.
	 */
	private ArrayList<BaseBean> pendingAnswers = null;

	/**
	 * Replaced on every getInstance() call; it is used for SharedPreferences and raw resources.
	 */
	private static Context mContext = null;

	private static AppEngine mAppEngine = null;

	/**
	 * Tells the shared uploadloc code whether the file locations it receives are for the profile
	 * picture (true) or for zip files (false).
	 */
	private boolean isPicUploadFlag = false;
	/**
	 * Callback fired after course status or course update replies have been stored, unless
	 * ReleaseConstant.IS_SKIP_ADD_COUSRSE is set.
	 */
	public static interface SynchCompleteListener {
		public void onCourseUpdate();
	}
	/**
	 * Static and shared by all callers. getInstance() resets it to null, so
	 * setCustomObjectListener() has to be called after the latest getInstance().
	 */
	private static SynchCompleteListener listener;
	private SyncManger()
	{

	}

	/**
	 * Returns the singleton, creating it on first use. Every call also replaces the stored
	 * context, refreshes the AppEngine reference and clears the listener.
	 */
	public static SyncManger getInstance(Context context)
	{
		if(mSyncManager == null){
			mSyncManager = new SyncManger();
		}

		listener=null;
		mContext = context;
		mAppEngine = AppEngine.mAppEngine;
		return mSyncManager;
	}

	/**
	 * Registers the callback used by the course status and course update branches. Because the
	 * field is static, the last registration wins.
	 */
	public void setCustomObjectListener(SynchCompleteListener listener) {
		SyncManger.listener = listener;
	}
	/**
	 * Prefixes each debug message with the course name and code from AppConfig. It needs mELogger,
	 * which exists only after init() has run.
	 */
	public void logDebug(String dbString)
	{
		mELogger.debug("APPNAME_" +AppConfig.COURSE_NAME + "_" + AppConfig.COURSE_CODE +" : "+ dbString);
	}

	/**
	 * Same prefix as logDebug(), but logs at error level.
	 */
	public void logError(String errString)
	{
		mELogger.error("APPNAME_" +AppConfig.COURSE_NAME + "_" + AppConfig.COURSE_CODE +" : "+ errString);
	}

	/**
	 * One-time setup: gets the logger, pulls the database and network handles from AppEngine
	 * statics and starts the timer. It returns initFlag, so the result is true once setup has run,
	 * even if the timer already existed.
	 */
	public boolean init()
	{
		boolean retVal = false;

		// Repeat calls stop here without touching the timer or the handles.
		if(initFlag == true ) {
			retVal = initFlag;
			logDebug("Inside init() : SyncManager module is already initialized.");
			return initFlag;
		}
		mELogger = LLogger.getInstance();
		// Without a logger, initFlag stays false, so a later init() call tries again.
		if(mELogger == null)
		{
			System.out.println("Inside init() : SyncManager  : Memory allocation is failed to ELogger." );
			return retVal;
		}

		logDebug("Inside SyncManager init()");

		// These AppEngine statics must already be set, because init() copies them and never reads
		// them again.
		mAppEngine = AppEngine.mAppEngine;

		mDatabase = AppEngine.mDatabase;
		mNetwork  = AppEngine.mNetwork;

		// Set before the timer starts so that any later init() call returns early even while the
		// first pass is running.
		initFlag = true;

		retVal = triggerTimer();

		mELogger.setTag(TAG);

		logDebug("Exit init()");
		retVal = initFlag;
		return retVal;
	}

	/**
	 * Schedules syncWithServer() at a fixed delay of interval milliseconds after an initial delay
	 * of zero. Returns true only when it created the timer on this call.
	 */
	private boolean triggerTimer(){

		logDebug("Inside triggerTimer()");

		boolean retVal = false;
		if(timer == null){

			timer =  new Timer();

			// java.util.Timer runs every task on one background thread, so sync passes never
			// overlap. A slow pass simply pushes the next one back.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					logDebug("Inside triggerTimer() : timer started again");
					syncWithServer();
				}
			}, delay, interval); 

			retVal = true;
		}
		else
		{
			logDebug("Inside triggerTimer() : timer already initialized");
		}

		logDebug("Inside triggerTimer()");

		return retVal; 
	}

	/**
	 * Cancels all future passes; a pass that is already running finishes.
	 */
	public void StopTimer(){ 
		if(timer != null){ 
			timer.cancel(); 
		} 
	} 

	/**
	 * Runs one sync pass in a fixed order. It checks the network and the app version, uploads any
	 * pending profile picture with the current token, refreshes the token, then sends course
	 * status, unlocked chapters, tracking, answers, course updates and visitor entries, and
	 * finally zips and uploads assessment media. Each request is built as the argument of its own
	 * send, so the state it leaves in fields is in place before its reply is handled.
	 */
	public void syncWithServer(){

		logDebug("Inside syncWithServer()");

		try 
		{
			// Every early exit calls mAppEngine.addEvFrSyncComp() before returning, as the token
			// check below also does.
			if(mNetwork == null){
				logError("Inside syncWithServer() : mNetwork obj is null.");
				mAppEngine.addEvFrSyncComp();
				return;
			}
			if(mNetwork.isNetworkAvailable() == false)
			{
				logError("Inside syncWithServer() : Network is not Available.");
				mAppEngine.addEvFrSyncComp();
				return;
			}


			// A fresh Jackson ObjectMapper for this pass. sendDecreeToServer() depends on this
			// field, so it must be assigned before the first send.
			mapper = new ObjectMapper();
			// A failed version check is ignored so the rest of the pass still runs.
			try
			{
				getAppLatestVersion();
			}
			catch(Exception e)
			{

			}

			token = mAppEngine.token;

			// The profile picture is uploaded with the token held before the refresh. It goes only
			// when a token already exists and isPicUpload() finds a user row flagged for image
			// capture.
			if((token != null && token.length() > 0 ) && isPicUpload() == true)
			{
				// Makes the uploadloc branch send the profile picture file rather than zip files.
				isPicUploadFlag = true;
				sendDecreeToServer(Audro.AudroDecree.uploadloc,getFileLocationReq(PROFILE_PIC, null));
			}

			// On success, this replaces the token field and AppEngine.token and updates package
			// rows. On failure, the previous token stays.
			setTokenFrService();

			// No usable token even after the refresh attempt, so none of the data decrees are
			// sent.
			if(token == null || token.length() <= 0)
			{
				logError("Inside syncWithServer() : token is null.");
				mAppEngine.addEvFrSyncComp();
				return;
			}


			// Clears the flag in case the upload branch returned before resetting it.
			isPicUploadFlag = false;

			// The course status decree is sent only for these two application types.
			if ((ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CUPONLINE) || ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)) ) {
				sendDecreeToServer(Audro.AudroDecree.checkCourseStatus,getCheckCourseStatusReq());
			}
			// Each decree is sent independently; an exception inside one send is caught there and
			// the next decree still goes.
			sendDecreeToServer(Audro.AudroDecree.unlockedChapterList,getUnlockChapterReq());
			// getTrackReq() sets pendingTrackSyncTime just before this send, and the track handler
			// commits it.
			sendDecreeToServer(Audro.AudroDecree.track,getTrackReq());
			// getPushAnsReq() records the rows it reads in pendingAnswers, and the pushanswer
			// handler deletes exactly those rows on success.
			sendDecreeToServer(Audro.AudroDecree.pushanswer,getPushAnsReq());
			sendDecreeToServer(Audro.AudroDecree.checkCourseUpdate, getCheckUpdateReq());

			// getVisitorReq() queries the table each time it is called: once here to test for
			// unsynced visits and again to build the request that is sent.
			if(getVisitorReq() != null)
				sendDecreeToServer(Audro.AudroDecree.visiting_user, getVisitorReq());

			// Zipping runs first so the archive created in this pass is uploaded in the same pass
			// by AssesfileUpload().
			compressAssesment();
			AssesfileUpload();

		} 
		catch(Exception exp){
			logError("Inside syncWithServer() Exception : "+exp);
		} 
		logDebug("Exit syncWithServer()");
	}

	/**
	 * Builds and sends the "refreshtoken" request from the first row returned by getInfoList(0,
	 * null), which is cast to UserInfoBean. Without a row, a login id or a password, nothing is
	 * sent and the token is left as it was.
	 */
	private void setTokenFrService()
	{
		ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(0, null);
		if(mUIList == null || mUIList.size() <= 0)
		{
			logError("Inside setTokenFrService() : mUIList is null.");
			return;
		}

		UserInfoBean mUInfoBean = (UserInfoBean)mUIList.get(0);
		if(mUInfoBean == null || mUInfoBean.getLoginid() == null)
		{
			logError("Inside setTokenFrService() : mUIBean is null.");
			return;
		}
		if(mUInfoBean.getPassword() == null){
			logError("Inside setTokenFrService() : password is null.");
			return;
		}
		
		AudroTokenReq mTokenReq = new AudroTokenReq();
		
		TokenParam mTParam = new TokenParam();

		mTParam.setLogin(mUInfoBean.getLoginid());
		mTParam.setPassword(mUInfoBean.getPassword());

		// Maps the build's application type to the class name and client sent with the token
		// request. A type with no case here leaves both unset, and cam_capable sends the enum
		// constant's own name.
		switch(ReleaseConstant.APP_TYPE)
		{
		case EVOX:
			mTParam.setClass_name("evox");
			mTParam.setClient("evox");
			break;

		case ORION:
			mTParam.setClass_name("orion");
			mTParam.setClient("orion");
			break;

		case BEC:
			mTParam.setClass_name("BEC");
			mTParam.setClient("BEC");
			break;

		case LanApp:
			mTParam.setClass_name("englishEdge");
			mTParam.setClient("englishEdge");
			break;

		case CambridgeApp:
			mTParam.setClass_name("cambridge");
			mTParam.setClient("cambridge");
			break;

		case NIESBUD:
			mTParam.setClass_name("niesbud");
			mTParam.setClient("niesbud");
			break;

		case ETOE:
			mTParam.setClass_name("etoe");
			mTParam.setClient("etoe");
			break;

		case HeroMindMine:
			mTParam.setClass_name("hero");
			mTParam.setClient("hero");
			break;

		case ABSF:
			mTParam.setClass_name("absf");
			mTParam.setClient("absf");
			break;

		case EEBANGLA:
			mTParam.setClass_name("ee-bangla");
			mTParam.setClient("ee-bangla");
			break;

		case EEGUJRATI:
			mTParam.setClass_name("ee-gujarati");
			mTParam.setClient("ee-gujarati");
			break;

		case EEHINDI:
			mTParam.setClass_name("ee-hindi");
			mTParam.setClient("ee-hindi");
			break;

		case EEKANADA:
			mTParam.setClass_name("ee-kannada");
			mTParam.setClient("ee-kannada");
			break;

		case EEMALYALAM:
			mTParam.setClass_name("ee-malayalam");
			mTParam.setClient("ee-malayalam");
			break;

		case EEMARATHI:
			mTParam.setClass_name("ee-marathi");
			mTParam.setClient("ee-marathi");
			break;

		case EEORIYA:
			mTParam.setClass_name("ee-oriya");
			mTParam.setClient("ee-oriya");
			break;

		case EETAMIL:
			mTParam.setClass_name("ee-tamil");
			mTParam.setClient("ee-tamil");
			break;

		case EETELUGU:
			mTParam.setClass_name("ee-telugu");
			mTParam.setClient("ee-telugu");
			break;

		case BRIDGESTONE:
			mTParam.setClass_name("bridgestone");
			mTParam.setClient("bridgestone");
			break;

		case EDUDROME:
			mTParam.setClass_name("bbc");
			mTParam.setClient("bbc");
			break;
		case CUPONLINE:
			mTParam.setClass_name("cuponline");
			mTParam.setClient("cuponline");
			break;
		case TULLEEHO:
			mTParam.setClass_name("tulleeho");
			mTParam.setClient("tulleeho");
			break;
		case cam_capable:
			mTParam.setClass_name(ReleaseConstant.APP_TYPE.name());
			mTParam.setClient(ReleaseConstant.APP_TYPE.name());
			break;
		}
		// Platform, device id and app version come from ReleaseConstant and are sent with every
		// token refresh.
		mTParam.setPlatform(ReleaseConstant.PLATFORM);
		mTParam.setDeviceId(ReleaseConstant.DEVICE_ID);
		mTParam.setAppVersion(ReleaseConstant.APP_VERSION);
		
		// The decree string in the JSON body is "refreshtoken"; the enum value passed below only
		// picks the branch in sendDecreeToServer().
		mTokenReq.setDecree("refreshtoken");
		mTokenReq.setParam(mTParam);
		
		sendDecreeToServer(Audro.AudroDecree.token,mTokenReq);
	}
	
	/**
	 * Lists each course row whose current version is above zero as a course code and version pair.
	 * For rows at versions 3 and 0, only the first is sent, with version "3". The result is null
	 * when the query returns null, and a request with an empty list when no row qualifies.
	 */
	private AudroCheckVersionReq getCheckUpdateReq(){
		ArrayList<BaseBean> mCList = mAppEngine.queryTable(DeviceTableType.CourseTable_UPdate, null, null, null, null, null, null);

		List<VersionCheckCourseReqParam> course_list = new ArrayList<VersionCheckCourseReqParam>();
        AudroCheckVersionReq req = null;
		if(mCList != null){
			for(int i=0;i<(mCList.size());i++){
				VersionCheckCourseReqParam course = new VersionCheckCourseReqParam();
				CourseBean cb= (CourseBean) mCList.get(i);
				if(cb.getCurrentVersion()>0){
					course.setCourse_code(cb.getData());
					// The version is sent as a string, made by concatenating the int with an empty
					// string.
					course.setVersion(""+cb.getCurrentVersion());
					course_list.add(course);
				}
			}
			 req = new AudroCheckVersionReq();
			req.setParam(course_list);
			req.setDecree("version");
			req.setToken(mAppEngine.token);
		}
		return req;
	}

	/**
	 * Course status needs no parameters beyond the token, so param is explicitly null.
	 */
	private AudroCheckVersionReq getCheckCourseStatusReq(){
		AudroCheckVersionReq m_AudroCheckVersionReq = new AudroCheckVersionReq();
		m_AudroCheckVersionReq.setParam(null);
		m_AudroCheckVersionReq.setDecree("course_status");
		m_AudroCheckVersionReq.setToken(mAppEngine.token);
		return m_AudroCheckVersionReq;
	}
	/**
	 * Collects visits still flagged is_synch = 0 into one visiting_user request, or returns null
	 * when there are none. Each entry gets the role "learner", the user id stored under "LoginId"
	 * (an empty string if it is missing) and a timestamp formatted from its write time.
	 */
	private VisitingUserReqBean getVisitorReq()
	{
		VisitingUserReqBean m_VisitingUserReqBean = new VisitingUserReqBean();

		String whereClause = "is_synch = 0" ;
		ArrayList<BaseBean> mVisitors =	mAppEngine.queryTable(DeviceTableType.Visitor_Entry_table, null, whereClause, null, null, null, null);
		if(mVisitors != null && mVisitors.size() > 0)
		{
			VisitingUserParam mParam = new VisitingUserParam();

			ArrayList<VisitingUserData> mVisitis = new ArrayList<VisitingUserData>();
			for(int i=0; i<mVisitors.size(); i++)
			{
				VisitingUserData mData = new VisitingUserData();
				VisitorInfoBean mBean = (VisitorInfoBean)mVisitors.get(i);

				mData.setDate(mBean.getVisit_date());
				mData.setRole("learner");
				// Read once per visitor row; every entry in a request carries the same user id.
				SharedPreferences mPrefrence = mContext.getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
				mData.setUser_id(mPrefrence.getString("LoginId", ""));

				Date visit_date = new Date(mBean.getWriteTime().getLongDate());
				// SimpleDateFormat uses the device's default locale and time zone, so
				// date_with_time is local wall-clock time in the form year-month-day
				// hours:minutes:seconds.
				SimpleDateFormat date_formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String mFormatedDate = date_formater.format(visit_date);
				mData.setDate_with_time(mFormatedDate);

				mVisitis.add(mData);
			}
			mParam.setVisit_data(mVisitis);
			mParam.setPlatform(ReleaseConstant.PLATFORM);
			mParam.setDeviceId(ReleaseConstant.DEVICE_ID);
			mParam.setAppVersion(ReleaseConstant.APP_VERSION);

			m_VisitingUserReqBean.setParam(mParam);
			m_VisitingUserReqBean.setDecree("visiting_user");
			m_VisitingUserReqBean.setToken(mAppEngine.token);
		}
		else
		{
			m_VisitingUserReqBean = null;
		}
		return m_VisitingUserReqBean;
	}

	/**
	 * Builds a "login" request from the first user row. It returns null when there is no row or
	 * when the login id or password is missing.
	 */
	@SuppressWarnings("unused")
	private AduroLoginReq getTokenReq(){

		AduroLoginReq mLoginReq = null;

		LoginParam mLParam = new LoginParam();

		ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(0, null);
		if(mUIList == null || mUIList.size() <= 0)
		{
			return mLoginReq;
		}

		UserInfoBean mUInfoBean = (UserInfoBean)mUIList.get(0);
		if(mUInfoBean == null || mUInfoBean.getLoginid() == null || mUInfoBean.getPassword() == null)
		{
			return mLoginReq;
		}

		mLoginReq = new AduroLoginReq();

		mLParam.setLogin(mUInfoBean.getLoginid());
		mLParam.setPassword(mUInfoBean.getPassword());

		mLoginReq.setDecree("login");
		mLoginReq.setParam(mLParam);
		return mLoginReq;
	}

	/**
	 * Sends every tracking row whose endTime is at or after the last sync time. The sync time is
	 * moved forward to the request time only when the server confirms the track reply, so rows
	 * are sent again if the request fails. Example: with a stored time of 1000 and a current time
	 * of 5000, rows with endTime >= 1000 are sent and the stored time becomes 5000 on success.
	 */
	private TrackReq getTrackReq(){
		logDebug("Inside getTrackReq()");
		TrackReq mTReq = null;
		// Cleared first so that any early return leaves nothing for the track handler to commit.
		pendingTrackSyncTime = 0;

		// When no sync time row exists yet, the current time serves both as the stored starting
		// point and as the query bound.
		long prevTime = new Date().getTime();

		// The first element returned by getInfoList(20, null) is cast to TrackSyncTimeBean and
		// holds the last confirmed sync time.
		ArrayList<BaseBean> mTSTList = mAppEngine.getInfoList(20, null);
		if(mTSTList != null && mTSTList.size() > 0)
		{
			TrackSyncTimeBean mTSTBean = (TrackSyncTimeBean)mTSTList.get(0);
			// A null element makes the method return null, so the track decree for this pass
			// carries no request object.
			if(mTSTBean == null)
			{
				logError("Inside getTrackReq(): mTSTBean is null.");
				return mTReq;
			}
			prevTime = mTSTBean.getWriteTime().getLongDate();
		}
		else
		{
			// First sync: remember the current time as the last sync time
			TrackSyncTimeBean mTSBean = new TrackSyncTimeBean();
			DateBean mDBean = new DateBean();
			mDBean.setLongDate(prevTime);
			mTSBean.setWriteTime(mDBean);

			ArrayList<BaseBean> mTSList = new ArrayList<BaseBean>();
			mTSList.add(mTSBean);

			// A failed insert is only logged; the next pass finds no row again and retries the
			// insert.
			int inst = mAppEngine.inserIntoDb(DeviceTableType.TrackSyncTime, mTSList);
			if(inst <= 0)
			{
				logError("Inside getTrackReq() : TrackSyncTime not inserted.");
			}
		}

		long trackTime = prevTime;
		// Taken before the query below, so a row that ends after this moment still satisfies
		// endTime >= the new stored time and is picked up again next pass.
		long tCurTime = new Date().getTime();

		logDebug("Inside getTrackReq() tCurTime : " + tCurTime);
		logDebug("Inside getTrackReq() trackTime : " + trackTime);
		logDebug("Inside getTrackReq() prevTime : " + prevTime);

		// Inclusive bound: a row whose endTime equals the stored time is sent.
		String whereClause = "endTime >= \""+prevTime+"\"";

		ArrayList<BaseBean> mTList = mAppEngine.getInfoList(17, whereClause);
		if(mTList != null && mTList.size() > 0)
		{
			TrackingBean mTBean = null;
			int size = mTList.size();
			mTReq = new TrackReq();
			ArrayList<Track> mTrackList = new ArrayList<Track>();
			for(int i =0;i<size;i++)
			{
				mTBean = (TrackingBean)mTList.get(i);
				boolean isEdgeID = false;
				if(mTBean != null)
				{
					Track mTrackObj = new Track();

					// The id sent is chosen in order of precedence: edge id, then scenario id,
					// then module id. A row with edge id "" and scenario id "S1" is sent as "S1",
					// and a row where all three are empty is left out of the request.
					if(!mTBean.getEdgeID().equalsIgnoreCase("")){
						mTrackObj.setEdge_id(mTBean.getEdgeID());
						isEdgeID = true;
					}
					else if(!mTBean.getScenarioID().equalsIgnoreCase("")){
						mTrackObj.setEdge_id(mTBean.getScenarioID());
						isEdgeID = true;
					}
					else if(!mTBean.getModuleID().equalsIgnoreCase("")){
						mTrackObj.setEdge_id(mTBean.getModuleID());
						isEdgeID = true;
					}
					else{
						isEdgeID = false;
					}

					if(isEdgeID == true)
					{
						// The package code comes from the build's static licence key, not from the
						// tracking row.
						mTrackObj.setPackage_code(ReleaseConstant.Static_Licence_Key);
						mTrackObj.setStart_date_ms(mTBean.getStartTime().getLongDate());
						mTrackObj.setEnd_date_ms(mTBean.getEndTime().getLongDate());
						mTrackObj.setCourse_code(mTBean.getCourseCD());
						mTrackList.add(mTrackObj);
					}

				}


			}

			mTReq.setToken(token);
			mTReq.setDecree(Audro.AudroDecree.track.name());
			mTReq.setParam(mTrackList);
			mTReq.setAppVersion(ReleaseConstant.APP_VERSION);
			mTReq.setPlatform(ReleaseConstant.PLATFORM);

			// Set only when rows were found, so an empty result never moves the stored sync time.
			pendingTrackSyncTime = tCurTime;
			logDebug("Exit getTrackReq()");

		}
		else{
			// With no rows, a request with a null param is still sent, so the reply's tracking
			// data is still merged locally by the track handler.
			logError("Inside getTrackReq() : mTList is null.");
			mTReq = new TrackReq();
			mTReq.setToken(token);
			mTReq.setDecree(Audro.AudroDecree.track.name());
			mTReq.setAppVersion(ReleaseConstant.APP_VERSION);
			mTReq.setPlatform(ReleaseConstant.PLATFORM);
			mTReq.setParam(null);
		}
		return mTReq;
	}

	/**
	 * Sends every stored test answer. The rows sent are deleted only when the server confirms
	 * success, in the pushanswer branch of handleAudroResp(). With no rows, a request with a null
	 * param is still sent.
	 */
	private PushAnsReq getPushAnsReq()
	{
		logDebug("Inside getPushAnsReq()");
		PushAnsReq mPAReq = null;

		ArrayList<BaseBean> mTTList = mAppEngine.mDatabase.queryTable(DeviceTableType.TestTable, null, null, null, null, null, null);
		// Captured whether or not rows exist; a null or empty snapshot makes the later deletion
		// loop do nothing.
		pendingAnswers = mTTList;
		if(mTTList != null && mTTList.size() > 0)
		{
			PushAns mpAnsBean = null;
			TestTableBean mTTBean = null;
			int size = mTTList.size();
			mPAReq = new PushAnsReq();
			ArrayList<PushAns> mPAList = new ArrayList<PushAns>();
			for(int i =0;i<size;i++)
			{
				mTTBean = (TestTableBean)mTTList.get(i);
				if(mTTBean != null)
				{
					mpAnsBean = new PushAns();

					// Every stored answer field is copied as is, except the date, which is sent as
					// a string.
					mpAnsBean.setAns_uniqid(mTTBean.getAnsUid());
					mpAnsBean.setDate_ms(""+mTTBean.getDateMS());
					mpAnsBean.setQues_uniqid(mTTBean.getQueUid());
					mpAnsBean.setTest_uniqid(mTTBean.getEdgeId());
					mpAnsBean.setPackage_code(mTTBean.getPackage_code());
					mpAnsBean.setCourse_code(mTTBean.getCourse_code());
					mpAnsBean.setAv_media_files(mTTBean.getAv_media_files());
					mpAnsBean.setEssay_answer(mTTBean.getEssay_answer());

					mPAList.add(mpAnsBean);
				}
			}
			mPAReq.setParam(mPAList);
			mPAReq.setDecree(Audro.AudroDecree.pushanswer.name());
			mPAReq.setPlatform(ReleaseConstant.PLATFORM);
			mPAReq.setAppVersion(ReleaseConstant.APP_VERSION);
			mPAReq.setToken(token);

			logDebug("Exit getPushAnsReq()");
		}
		else{
			logError("Inside getPushAnsReq() : mTTList is null.");
			mPAReq = new PushAnsReq();
			mPAReq.setParam(null);
			mPAReq.setDecree(Audro.AudroDecree.pushanswer.name());
			mPAReq.setPlatform(ReleaseConstant.PLATFORM);
			mPAReq.setAppVersion(ReleaseConstant.APP_VERSION);
			mPAReq.setToken(token);
		}

		return mPAReq;
	}
	/**
	 * Builds the unlocked chapter request from the course codes in CourseTable_UPdate plus those
	 * listed in the bundled JSON resource. It returns null when the database query gives null or
	 * no rows, and in that case the bundled list is never read.
	 */
	private UnlockChapterReqBean getUnlockChapterReq()
	{
		logDebug("Inside getPushAnsReq()");
		UnlockChapterReqBean mReq = null;
		ArrayList<BaseBean> mCList = mAppEngine.queryTable(DeviceTableType.CourseTable_UPdate, null, null, null, null, null, null);
		if(mCList != null && mCList.size() > 0) {
			 mReq = new UnlockChapterReqBean();
			UnlockChapterParam mParam = new UnlockChapterParam();

			ArrayList<String> mCourses = new ArrayList<String>();
			for(int i =0;i<mCList.size();i++)
			{

				CourseBean mBean = (CourseBean)mCList.get(i);

				// Codes from the database are added without a duplicate check; only codes from the
				// bundled JSON are checked against the list.
				mCourses.add(mBean.getData());
			}
			// Add the course codes listed in the bundled course JSON
			InputStream is = mContext.getResources().openRawResource(R.raw.final_json);
			// Reads the whole resource as UTF-8 text in 1024-character chunks. A read error is
			// swallowed and leaves whatever text was read so far.
			Writer writer = new StringWriter();
			char[] buffer = new char[1024];
			try {
				Reader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"));
				int n;
				while ((n = reader.read(buffer)) != -1) {
					writer.write(buffer, 0, n);
				}
			} catch (Exception e) {

			} finally {
				try {
					is.close();
				} catch (Exception e) {

				}
			}

			String jsonString = writer.toString();
			try{

				// Expects an array of objects, each with a "courses" array of objects that carry
				// "course_code". For [{"courses":[{"course_code":"A"}]}], "A" is added unless
				// already present. A missing key throws, ending the loop, but the codes added
				// before it stay.
				JSONArray mList =new JSONArray(jsonString);
				for(int i =0;i<mList.length();i++)
				{
					 JSONObject mObject = mList.getJSONObject(i);
					 JSONArray mCourseList = mObject.getJSONArray("courses");
					 if(mCourseList!=null){
						 for(int j =0;j<mCourseList.length();j++){
								JSONObject mCourse_list = mCourseList.getJSONObject(j);
								String mCourseCode = mCourse_list.getString("course_code");
								if(!mCourses.contains(mCourseCode)){
									mCourses.add(mCourseCode);
								}
						 }
					 }
				}

				}catch(Exception e){

				}

			mParam.setCourse_code(mCourses);
			// Maps the application type to the client name in the request; application types
			// without a branch here send no client name.
			if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.ORION )) {
				mParam.setClient_name("orion");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC) ) {
				mParam.setClient_name("BEC");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.EVOX)){

				mParam.setClient_name("evox");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.LanApp)){

				mParam.setClient_name("englishEdge");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp)){

				mParam.setClient_name("cambridge");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.NIESBUD)){

				mParam.setClient_name("niesbud");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.ETOE)){

				mParam.setClient_name("etoe");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.HeroMindMine)){

				mParam.setClient_name("hero");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.ABSF)) {

				mParam.setClient_name("absf");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.EEBANGLA)){

				mParam.setClient_name("ee-bangla");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.EEGUJRATI)) {

				mParam.setClient_name("ee-gujarati");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.EEHINDI)) {

				mParam.setClient_name("ee-hindi");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.EEKANADA)) {

				mParam.setClient_name("ee-kannada");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.EEMALYALAM)){

				mParam.setClient_name("ee-malayalam");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.EEMARATHI)){

				mParam.setClient_name("ee-marathi");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.EEORIYA)) {

				mParam.setClient_name("ee-oriya");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.EETAMIL)){

				mParam.setClient_name("ee-tamil");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.EETELUGU)){

				mParam.setClient_name("ee-telugu");
			}
			else if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)){
				mParam.setClient_name(ReleaseConstant.APP_TYPE.name());
			}
			mReq.setParam(mParam);
			mReq.setDecree("unlockedChapterList");
			mReq.setPlatform(ReleaseConstant.PLATFORM);
			mReq.setAppVersion(ReleaseConstant.APP_VERSION);
			mReq.setToken(token);


		}

		return mReq;
	}

	/**
	 * Builds an uploadloc request that asks the server for one upload slot per file. The profile
	 * picture asks for a single slot of type 0. Zip files ask for one slot of type 1 per path, so
	 * three zips give [1, 1, 1]. The result is null for zips when the list is null or empty, and
	 * for any other fileType value.
	 */
	private FileLocationReq getFileLocationReq(int fileType, ArrayList<String> mZipList)
	{
		FileLocationReq mFLReq = null;
		switch(fileType)
		{
		case PROFILE_PIC:
		{
			mFLReq = new FileLocationReq();
			int[] fileUploadArray = {0};
			mFLReq.setDecree(Audro.AudroDecree.uploadloc.toString());
			mFLReq.setToken(token);
			FileType mFType = new FileType();
			mFType.setFile_types(fileUploadArray);
			mFLReq.setParam(mFType);
			break;
		}

		case LOG_FILE:
			// This parameter shadows the field of the same name; only the argument is checked
			// here.
			if(mZipList != null && mZipList.size() > 0)
			{
				int size = mZipList.size();
				mFLReq = new FileLocationReq();
				mFLReq.setDecree(Audro.AudroDecree.uploadloc.toString());
				mFLReq.setToken(token);
				FileType mFType = new FileType();
				int[] fileUploadArray = new int[size];
				for (int i=0; i < size; i++) {
					fileUploadArray[i] = 1;
				}
				mFType.setFile_types(fileUploadArray);
				mFLReq.setParam(mFType);
			}
			else{
				logError("Inside getFileLocationReq() : mZipList is null.");
			}
			break;
		}
		return mFLReq;
	}

	/**
	 * Serializes the request with the pass's ObjectMapper, posts it to "service.php" and handles
	 * the reply for the given decree, either inline with org.json or by parsing it with Jackson
	 * and passing it to handleAudroResp(). All exceptions are caught and logged here, so one
	 * failing decree never stops the ones that follow in syncWithServer().
	 */
	private void sendDecreeToServer(Audro.AudroDecree decType, Audro request)
	{
		logDebug("Inside sendDecreeToServer()");
		if(decType == null) {
			logError("Inside sendDecreeToServer() : Obj is null. : " + decType);
			return;
		}

		try 
		{
			// Holds only the reply code and string for this call.
			EngineResponse engResp = new EngineResponse();

			switch(decType) 
			{

			// The token reply is handled inline with org.json. On a success retCode, the method
			// downloads the profile picture in the background, stores the new token in the field,
			// in AppEngine and in preferences, saves any passing thresholds that are present and
			// then inserts or updates one package row per packageInfo entry.
			case token:
			{
				logDebug("Inside sendDecreeToServer() : token");
				AudroTokenReq loginReq = (AudroTokenReq)request;
				String reqStr = mapper.writeValueAsString(loginReq);
				logDebug("Inside tokenUpdate() : token request created");

				NetworkResponse netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;
				if(engResp != null && engResp.resStr != null )
				{
					JSONObject mObject = new JSONObject(netResp.respStr);
					// A retCode other than success leaves the current token untouched.
					if(mObject.getString("retCode").equalsIgnoreCase("success")){
                        JSONObject mResp = mObject.getJSONObject("retVal");
						// getString throws when "profile_pic" is absent. The exception is caught
						// at the end of this method, and the token and packages below are then not
						// updated.
						if(mResp.getString("profile_pic")!=null && !mResp.getString("profile_pic").equals("")){
							new DownloadImageTask().execute(AppConfig.SERVER_BASE+"view/profile_pic/"+mResp.getString("profile_pic"));
						}
						token = mResp.getString("token");
						mAppEngine.token = token;

						SharedPreferences mPrefrence = mContext.getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
						SharedPreferences.Editor edit=mPrefrence.edit();
						edit.putString("token", token);
						// Each optional setting is written only when the reply contains it, so
						// values from an earlier reply remain in force otherwise.
						if(mResp.has("master_mode")){
							edit.putBoolean("masterMode", mResp.getBoolean("master_mode"));
						}

						if(mResp.has("quiz_passing_percentage")){
							edit.putInt("quiz_passing_percentage",  mResp.getInt("quiz_passing_percentage"));
						}
						if(mResp.has("review_passing_percentage")){
							edit.putInt("review_passing_percentage",  mResp.getInt("review_passing_percentage"));
						}
						if(mResp.has("level_passing_score")){
							edit.putInt("level_passing_score",  mResp.getInt("level_passing_score"));
						}
						if(mResp.has("chapter_quiz_passing_score")){
							edit.putInt("chapter_quiz_passing_score",  mResp.getInt("chapter_quiz_passing_score"));
						}

						// apply() writes to disk asynchronously; the in-memory preferences already
						// hold the new values.
						edit.apply();

						// packageInfo is required; without it the exception skips all package
						// updates, though the token and settings above are already saved.
						JSONArray mPackageList = mResp.getJSONArray("packageInfo");
						for(int i =0;i<mPackageList.length();i++){
							JSONObject mPackage = mPackageList.getJSONObject(i);
							// The package code is quoted with sqlQuoted() so an embedded double
							// quote cannot end the literal early.
							String whereClause = "package_code = " + sqlQuoted(mPackage.getString("package_code"));
							ArrayList<BaseBean> mPList = mAppEngine.getInfoList(27, whereClause);
							// A null result means no stored row, so a new one is inserted.
							// Otherwise the first matching row is updated in place with the
							// reply's values.
							if(mPList != null){
								ArrayList<BaseBean> mBList = new ArrayList<BaseBean>();
								ProductInfoBean mPackageInfo = (ProductInfoBean)mPList.get(0);
								mPackageInfo.setDuration_in_days(mPackage.getString("duration_in_days"));
								mPackageInfo.setIsBlock(mPackage.getInt("isBlock"));
								mPackageInfo.setDevice_status(mPackage.getString("device_status"));
								mPackageInfo.setPlatform_status(mPackage.getString("platform_status"));
								mPackageInfo.setProduct_code(mPackage.getString("product_code"));

								mBList.add(mPackageInfo);

								mAppEngine.updateRow(DeviceTableType.PackageInfo_Table, mBList, whereClause, null);
							}
							else{
								ArrayList<BaseBean> mBList = new ArrayList<BaseBean>();
								// A new row also stores package_code and product_name, which an
								// update of an existing row leaves unchanged.
								ProductInfoBean mPackageInfo = new ProductInfoBean();
								mPackageInfo.setDuration_in_days(mPackage.getString("duration_in_days"));
								mPackageInfo.setPackage_code(mPackage.getString("package_code"));
								mPackageInfo.setProduct_name(mPackage.getString("product_name"));
								mPackageInfo.setIsBlock(mPackage.getInt("isBlock"));
								mPackageInfo.setDevice_status(mPackage.getString("device_status"));
								mPackageInfo.setPlatform_status(mPackage.getString("platform_status"));
								mPackageInfo.setProduct_code(mPackage.getString("product_code"));
								mBList.add(mPackageInfo);

								mAppEngine.inserIntoDb(DeviceTableType.PackageInfo_Table, mBList);
							}
						}
					}
				}
				else
				{
					logError("Inside sendDecreeToServer() : resStr is null");
					return;
				}

				break;
			}
			// reqStr and netResp are declared in this case and reused by every case below, because
			// a switch body forms a single scope. Removing or moving this case breaks those
			// assignments.
			case checkCourseUpdate:
				AudroCheckVersionReq checkVersionReq = (AudroCheckVersionReq) request;
				String reqStr = mapper.writeValueAsString(checkVersionReq);
				NetworkResponse netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;
				if(engResp.resStr == null)
				{
					logError("Inside networkAuthenticate() : resStr is null");
					return;
				}
				AudroCheckVersionResp mAudroCheckVersionResp = mapper.readValue(engResp.resStr, AudroCheckVersionResp.class);
				handleAudroResp(decType, mAudroCheckVersionResp);

				break;
			// Stores the "android" value of the first "data" entry under the "AppVersion"
			// preference. A missing key throws and is logged, and the stored value stays as it
			// was.
			case getAppUpdate:
			{
				AudroAppVersionReq mUpdateRequest = (AudroAppVersionReq)request;
				reqStr = mapper.writeValueAsString(mUpdateRequest);
				netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;

				if(engResp.resStr == null)
				{
					logError("Inside sendDecreeToServer() : resStr is null");
					return;
				}

				JSONObject mObject = new JSONObject(engResp.resStr);
				if(mObject !=null){
					JSONArray mData = mObject.getJSONArray("data");
					if(mData!=null){
						JSONObject mVersionObj = mData.getJSONObject(0);
						String mAndroidVersion = mVersionObj.getString("android");
						if(mAndroidVersion !=null){
							SharedPreferences mPrefrence = mContext.getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
							SharedPreferences.Editor editor=mPrefrence.edit();
							editor.putString("AppVersion", mAndroidVersion);
							editor.apply();
						}
					}
				}

				break;
			}
			// Asks the server for upload locations, which handleAudroResp() writes into fileLoc.
			// The method then uploads either the profile picture to the first location or each zip
			// path to the location with the same index.
			case uploadloc:
			{
				logDebug("Inside sendDecreeToServer() : uploadloc");
				FileLocationReq mFLReq = (FileLocationReq)request;
				reqStr = mapper.writeValueAsString(mFLReq);

				logDebug("Inside sendDecreeToServer() : file location req : "+reqStr);

				netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;

				if(engResp.resStr == null)
				{
					logError("Inside sendDecreeToServer() : file location respStr is null");
					return;
				}

				FileLocationResp mFLResp = mapper.readValue(engResp.resStr, FileLocationResp.class);

				handleAudroResp(decType, mFLResp);

				// A failed or empty location reply returns here with fileLoc unchanged;
				// handleAudroResp() sets it only on success.
				if(fileLoc != null && fileLoc.length > 0)
				{
					int size = fileLoc.length;
					String filePath = null;
					String serverFileLocation = null;

					if(isPicUploadFlag == true)
					{
						serverFileLocation = fileLoc[0];
						filePath = AppConfig.USER_PIC;
						boolean isUp = fileUpload(isPicUploadFlag,filePath,serverFileLocation);
						if(isUp == false)
						{
							logError("Inside sendDecreeToServer()  : uploadloc : USER_PIC not uploaded to AudroServer.");

						}
					}
					else
					{
						try 
						{
							if(mZipList != null && mZipList.size() > 0){

								// The loop runs once per returned location and reads mZipList at
								// the same index, so the zip list must be at least as long as
								// fileLoc. For example, two locations require two paths.
								for(int i=0; i<size; i++)
								{
									filePath = mZipList.get(i);
									serverFileLocation = fileLoc[i];

									boolean isUp = fileUpload(isPicUploadFlag, filePath, serverFileLocation);
									if(isUp == false)
									{
										logError("Inside sendDecreeToServer()  : uploadloc : zip file not uploaded to AudroServer.");
									}
								}
							}
							else
							{
								logError("Inside sendDecreeToServer() : mZipList is null.");
								return;
							}
						} 
						catch (Exception e) 
						{
							logError("Inside sendDecreeToServer() zip logFile upload : Exception "+ e);
						}
					}
					// Reset after an upload attempt so the next request starts without stale
					// locations or mode.
					isPicUploadFlag =false ;
					fileLoc = null;
				}
				else{
					logError("Inside sendDecreeToServer() : uploadloc : fileLoc is null.");
					return;
				}

				break;
			}

			// Sends a purchase; on success the handler marks the stored purchase row as sent.
			case buypkg:
				logDebug("Inside sendDecreeToServer() : buypkg");
				AudroBuyReq mABReq = (AudroBuyReq)request;
				reqStr = mapper.writeValueAsString(mABReq);

				logDebug("Inside sendDecreeToServer() buypkg : reqStr :"+reqStr);
				netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;
				logDebug("Inside sendDecreeToServer() buypkg : respStr :: " + engResp.resStr);

				if(engResp.resStr == null)
				{
					logError("Inside sendDecreeToServer() buypkg : resStr is null");
					return;
				}

				AudroResp mAResp = mapper.readValue(engResp.resStr, AudroResp.class);
				handleAudroResp(decType, mAResp);

				break;

			// Sends an IR pull request; the handler inserts or updates one PullIrTable row per
			// returned average.
			case irpull:
				logDebug("Inside sendDecreeToServer() : irpull");
				IRPullReq mIRPullReq = (IRPullReq)request;
				reqStr = mapper.writeValueAsString(mIRPullReq);

				logDebug("Inside sendDecreeToServer() : reqStr :"+reqStr);
				netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;
				logDebug("Inside sendDecreeToServer() irpull : respStr :: " + engResp.resStr);

				if(engResp.resStr == null)
				{
					logError("Inside sendDecreeToServer() irpull : resStr is null");
					return;
				}

				IRPullResp mIRPullResp = mapper.readValue(engResp.resStr, IRPullResp.class);
				handleAudroResp(decType, mIRPullResp);

				break;

			// The reply's status decides whether pendingTrackSyncTime is committed and whether
			// local tracking is replaced with the server's data.
			case track:
				logDebug("Inside sendDecreeToServer() : track");
				TrackReq mTReq = (TrackReq)request;
				reqStr = mapper.writeValueAsString(mTReq);

				logDebug("Inside sendDecreeToServer() track : reqStr :"+reqStr);
				netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;
				logDebug("Inside sendDecreeToServer() track : respStr :: " + engResp.resStr);

				if(engResp.resStr == null)
				{
					logError("Inside sendDecreeToServer() track : resStr is null");
					return;
				}

				TrackResp mTResp = mapper.readValue(engResp.resStr, TrackResp.class);
				handleAudroResp(decType, mTResp);

				break;

			// Stores the retVal object as a JSON string under "courseStatus". commit() writes
			// synchronously, so the preference is on disk before the listener is notified.
			case checkCourseStatus:
			{
				logDebug("Inside sendDecreeToServer() : checkCourseStatus");
				AudroCheckVersionReq mCheckStatusReq = (AudroCheckVersionReq)request;
				reqStr = mapper.writeValueAsString(mCheckStatusReq);

				netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.resStr = netResp.respStr;

				if(engResp.resStr != null)
				{
					JSONObject responseObject = new JSONObject(engResp.resStr);
					JSONObject courseStatusObject = responseObject.getJSONObject("retVal");
					SharedPreferences mPrefrence = mContext.getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
					SharedPreferences.Editor editor=mPrefrence.edit();
					editor.putString("courseStatus", courseStatusObject.toString());
					editor.commit();
					if(!ReleaseConstant.IS_SKIP_ADD_COUSRSE)
						listener.onCourseUpdate();
				}

				break;
			}

			// Stores retVal.chapter_list as a JSON string under "UnlockChapter". A missing key
			// throws and leaves the previous value in place.
			case unlockedChapterList:
			{
				logDebug("Inside sendDecreeToServer() : pushanswer");
				UnlockChapterReqBean mReq = (UnlockChapterReqBean) request;
				reqStr = mapper.writeValueAsString(mReq);

				logDebug("Inside sendDecreeToServer() pushanswer : reqStr :"+reqStr);
				netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;

				if(engResp.resStr == null)
				{
					logError("Inside sendDecreeToServer() pushanswer : resStr is null");
					return;
				}

				JSONObject mObjecta = new JSONObject(netResp.respStr);
				if(mObjecta != null){
					JSONObject mRetValObj = mObjecta.getJSONObject("retVal");
					JSONArray mChapterList;
					if(mRetValObj != null){
						mChapterList = mRetValObj.getJSONArray("chapter_list");
						SharedPreferences mPrefrence = mContext.getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
						SharedPreferences.Editor editor=mPrefrence.edit();
						editor.putString("UnlockChapter", mChapterList.toString());
						editor.commit();

					}
				}

				break;
			}
			// Sends every stored answer, and the reply is parsed into PushAnsResp before it is
			// handled.
			case pushanswer:
				logDebug("Inside sendDecreeToServer() : pushanswer");
				PushAnsReq mPAReq = (PushAnsReq)request;
				reqStr = mapper.writeValueAsString(mPAReq);

				logDebug("Inside sendDecreeToServer() pushanswer : reqStr :"+reqStr);
				netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;
				if(engResp.resStr == null)
				{
					logError("Inside sendDecreeToServer() pushanswer : resStr is null");
					return;
				}

				PushAnsResp mPAResp = mapper.readValue(engResp.resStr, PushAnsResp.class);

				handleAudroResp(decType, mPAResp);

				break;

			// On a success retCode, every visit sent is marked synced. For each date in the
			// request, the first row with that visit_date is loaded, its is_synch set to 1 and
			// written back with the same filter, so getVisitorReq() skips it next pass.
			case visiting_user:
				logDebug("Inside sendDecreeToServer() : visiting_user");

				VisitingUserReqBean mRequest = (VisitingUserReqBean)request;
				reqStr = mapper.writeValueAsString(mRequest);
				logDebug("Inside sendDecreeToServer() visiting_user : reqStr :"+reqStr);

				netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;
				if(engResp.resStr == null)
				{
					logError("Inside sendDecreeToServer() pushanswer : resStr is null");
					return;
				}

				JSONObject mObject1 = new JSONObject(netResp.respStr);

				if(mObject1.getString("retCode").equalsIgnoreCase("success")){

					ArrayList<VisitingUserData> mData = mRequest.getParam().getVisit_data();

					if(mData != null)
					{
						for(int i=0; i<mData.size();i++)
						{
							VisitingUserData mSingleData = mData.get(i);
							String whereClause = "visit_date = " + sqlQuoted(mSingleData.getDate());
							ArrayList<BaseBean> mVisitors =	mAppEngine.queryTable(DeviceTableType.Visitor_Entry_table, null, whereClause, null, null, null, null);

							if(mVisitors != null){
								VisitorInfoBean mBean=(VisitorInfoBean)mVisitors.get(0);
								mBean.setIs_synch(1);
								ArrayList<BaseBean> mVisitors1 = new ArrayList<BaseBean>();
								mVisitors1.add(mBean);
								mAppEngine.updateRow(DeviceTableType.Visitor_Entry_table, mVisitors1, whereClause, null);
							}
						}
					}

				}

				break;

			default:
			{
				logDebug("Inside sendDecreeToServer() : decree type not match.");
				break;
			}
			}
		} 
		catch (JsonGenerationException jgExp) 
		{
			logError("Inside sendDecreeToServer() : JsonGenerationException : "+jgExp);
		} catch (JsonMappingException jmExp) 
		{
			logError("Inside sendDecreeToServer() : JsonMappingException : "+jmExp);
		} catch (IOException ioExp) 
		{
			logError("Inside sendDecreeToServer() : IOException : "+ioExp);
		}
		catch (Exception e) {
			logError("Inside sendDecreeToServer() : Exception : "+e);
		}

		logDebug("Exit sendDecreeToServer()");

	}

	/**
	 * Applies a parsed reply for the given decree to local state. A null decree or result only
	 * logs. Each branch checks its own success fields and updates fields, preferences or tables.
	 */
	private void handleAudroResp(Audro.AudroDecree decType, Audro result)
	{
		logDebug("Inside handleAudroResp()");

		if (decType == null || result == null) {
			logError("Inside handleAudroResp() : Obj is null " + decType);
			return;
		}

		switch(decType) {
			// Typed form of the token handling: a success reply stores the token and upserts one
			// package row per entry, with is_block parsed as an int. A non-numeric is_block throws
			// NumberFormatException.
			case token: {
				AudroTokenResp mLoginResp = (AudroTokenResp) result;
				if(mLoginResp.getRetVal().getProfile_pic()!=null && !mLoginResp.getRetVal().getProfile_pic().equals("")){
					new DownloadImageTask().execute(AppConfig.SERVER_BASE+"view/profile_pic/"+mLoginResp.getRetVal().getProfile_pic());
				}
				if (mLoginResp == null || mLoginResp.getRetCode().equalsIgnoreCase("SUCCESS" ) == false){
					logError("Inside handleAudroResp() token : mLoginResp is null");
					return;
				}
				if (mLoginResp.getRetVal() == null) {
					logError("Inside handleAudroResp() token : mLoginResp.getRetVal() is null.");
					return;
				}
				token = mLoginResp.getRetVal().getToken();
				mAppEngine.token = token;
				List<TokenPakageRespBean> mPackageList = mLoginResp.getRetVal().getPackageInfo();
				for(int i =0;i<mPackageList.size();i++){
					TokenPakageRespBean mPackage = mPackageList.get(i);
					String whereClause = "package_code = " + sqlQuoted(mPackage.getPackage_code());
					ArrayList<BaseBean> mPList = mAppEngine.getInfoList(27, whereClause);
					if(mPList != null){

						ArrayList<BaseBean> mBList = new ArrayList<BaseBean>();
						ProductInfoBean mPackageInfo = (ProductInfoBean)mPList.get(0);
						mPackageInfo.setDuration_in_days(mPackage.getDuration_in_days());
						mPackageInfo.setIsBlock(Integer.parseInt(mPackage.getIs_block()));
						mPackageInfo.setDevice_status(mPackage.getDevice_status());
						mPackageInfo.setPlatform_status(mPackage.getPlatform_status());
						mPackageInfo.setProduct_code(mPackage.getProduct_code());

						mBList.add(mPackageInfo);

						mAppEngine.updateRow(DeviceTableType.PackageInfo_Table, mBList, whereClause, null);
					}
					else{

						ArrayList<BaseBean> mBList = new ArrayList<BaseBean>();
						ProductInfoBean mPackageInfo = new ProductInfoBean();
						mPackageInfo.setDuration_in_days(mPackage.getDuration_in_days());
						mPackageInfo.setPackage_code(mPackage.getPackage_code());
						mPackageInfo.setProduct_name(mPackage.getProduct());
						mPackageInfo.setIsBlock(Integer.parseInt(mPackage.getIs_block()));
						mPackageInfo.setDevice_status(mPackage.getDevice_status());
						mPackageInfo.setProduct_code(mPackage.getProduct_code());
						mPackageInfo.setPlatform_status(mPackage.getPlatform_status());
						mBList.add(mPackageInfo);

						mAppEngine.inserIntoDb(DeviceTableType.PackageInfo_Table, mBList);
					}
				}

				logDebug("Inside handleAudroResp() token : updated");
			}
			break;

			// Serializes the returned courses back to JSON and recomputes chapter actions with
			// updateActionasPerChapterStatus(). It merges the result into the "courseUpdate"
			// preferences, writes each course's version and action to CourseTable_UPdate and then
			// notifies the listener.
			case checkCourseUpdate: {
				AudroCheckVersionResp response = (AudroCheckVersionResp) result;
				if (response == null || response.getRetCode().equalsIgnoreCase("SUCCESS" ) == false){
					logError("Inside handleAudroResp() checkCourseUpdate : mRLTResp is null");
					return;
				}
				if (response.getRetVal() == null) {
					logError("Inside handleAudroResp() checkCourseUpdate : mRLTResp.getRetVal() is null.");
					return;
				}
				List<VersionCourseAudro> course_list = response.getRetVal();
				if(course_list!= null && course_list.size() > 0) {
					ObjectMapper mapper = new ObjectMapper();
					try {

						String reqStr = mapper.writeValueAsString(course_list);
						String courseUpdate = updateActionasPerChapterStatus(reqStr);
						update_SharedPref(courseUpdate);
						addUpdateActioninDb(course_list);
						if(!ReleaseConstant.IS_SKIP_ADD_COUSRSE)
							listener.onCourseUpdate();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
			break;

			// Accepts the reply only with a SUCCESS retCode and at least one file location;
			// otherwise fileLoc stays as it was.
			case uploadloc: {
				logDebug("Inside handleAudroResp() : uploadloc");
				FileLocationResp mFLResp = (FileLocationResp) result;
				if (mFLResp == null || mFLResp.getRetCode().equalsIgnoreCase("SUCCESS" ) == false){
					logError("Inside handleAudroResp() uploadloc : mFLResp is null");
					return;
				}
				if (mFLResp.getRetVal() == null || mFLResp.getRetVal().getFile_locs() == null || mFLResp.getRetVal().getFile_locs().length <= 0) {
					logError("Inside handleAudroResp() uploadloc : mFLResp.getRetVal() is null");
					return;
				}

				fileLoc = mFLResp.getRetVal().getFile_locs();
				logDebug("Inside handleAudroResp() : uploadloc fileLoc : " + fileLoc);
			}
			break;

			case buypkg: {
				logDebug("Inside handleAudroResp() : buypkg");
				AudroResp mAResp = (AudroResp) result;
				logDebug("Inside handleAudroResp() buypkg : retCode : " + mAResp.getRetCode());
				logDebug("Inside handleAudroResp() buypkg : retStat : " + mAResp.getRetStat());
				logDebug("Inside handleAudroResp() buypkg : retVal : " + mAResp.getRetVal());

				// Marks the first row from getInfoList(21, null) as sent. The update passes no
				// where clause.
				if (mAResp.getRetCode() != null && mAResp.getRetCode().equalsIgnoreCase("SUCCESS" ) == true) {
					ArrayList<BaseBean> mPList = mAppEngine.getInfoList(21, null);
					if (mPList == null || mPList.size() <= 0) {
						logError("Inside  handleAudroResp() buypkg :  mPList is null .");
						return;
					}

					PurchaseBean mPBean = (PurchaseBean) mPList.get(0);
					if (mPBean != null) {
						mPBean.setSendServer(true);

						ArrayList<BaseBean> mPBList = new ArrayList<BaseBean>();
						mPBList.add(mPBean);

						boolean isUp = mAppEngine.updateRow(DeviceTableType.PurchaseTable, mPBList, null, null);
						if (isUp != true) {
							logError("Inside  handleAudroResp() buypkg : PurchaseTable table data not updated.");
						}
					}
				}
			}
			break;

			// Inserts or updates one PullIrTable row per average, keyed by edge id. maxir is
			// shared by all rows in a reply: with maxir 90 and averages 60 and 70, both rows get
			// max 90 and averages 60 and 70. Each row's write time is set to now.
			case irpull: {
				logDebug("Inside handleAudroResp() : irpull");
				IRPullResp mIrPullRespObj = (IRPullResp) result;

				if (mIrPullRespObj == null || mIrPullRespObj.getRetCode() == null || mIrPullRespObj.getRetCode().equalsIgnoreCase("SUCCESS") != true || mIrPullRespObj.getRetVal() == null) {
					logError("Inside handleAudroResp() irpull : mIrPullRespObj is null.");
					return;
				}

				IRPull mIRPullObj = mIrPullRespObj.getRetVal();
				float maxIR = mIRPullObj.getMaxir();

				ArrayList<IRAvg> mIrAvgList = mIRPullObj.getAvg_irs();
				if (mIrAvgList == null || mIrAvgList.size() <= 0) {
					logError("Inside handleAudroResp() irpull : mIrAvgList is null.");
					return;
				}

				int size = mIrAvgList.size();
				for (int i = 0; i < size; i++) {
					IRAvg mIrAvg = mIrAvgList.get(i);
					if (mIrAvg == null)
						continue;

					// Quoted with sqlQuoted() because the edge id comes from the server reply.
					String whereClause = "edgeID = " + sqlQuoted(mIrAvg.getEdge_id());
					ArrayList<BaseBean> mPullIRList = mAppEngine.getInfoList(19, whereClause);
					if (mPullIRList != null && mPullIRList.size() > 0) {
						ArrayList<BaseBean> mPullList = new ArrayList<BaseBean>();
						PullIRBean mPIRBean = (PullIRBean) mPullIRList.get(0);
						if (mPIRBean != null) {
							mPIRBean.setMaxIR(maxIR);
							mPIRBean.setAvgIR(mIrAvg.getAvgir());

							mPullList.add(mPIRBean);

							DateBean mDBean = new DateBean();
							mDBean.setLongDate(new Date().getTime());
							mPIRBean.setWriteTime(mDBean);

							whereClause = "edgeID = " + sqlQuoted(mIrAvg.getEdge_id());
							boolean isUp = mAppEngine.updateRow(DeviceTableType.PullIrTable, mPullList, whereClause, null);
							if (isUp != true) {
								logError("Inside handleAudroResp() irpull : PullIrTable data not updated.");
							}
						}


					} else {
						PullIRBean mPIRBean = new PullIRBean();
						mPIRBean.setEdgeID(mIrAvg.getEdge_id());
						mPIRBean.setAvgIR(mIrAvg.getAvgir());
						mPIRBean.setMaxIR(maxIR);

						DateBean mDBean = new DateBean();
						mDBean.setLongDate(new Date().getTime());
						mPIRBean.setWriteTime(mDBean);

						ArrayList<BaseBean> mPList = new ArrayList<BaseBean>();
						mPList.add(mPIRBean);

						int inst = mAppEngine.inserIntoDb(DeviceTableType.PullIrTable, mPList);
						if (inst <= 0) {
							logError("Inside handleAudroResp() irpull : PullIrTable data not inserted.");
						}
					}
				}
			}

			break;

			// On a status of success, it first commits pendingTrackSyncTime as the stored sync
			// time. It then deletes local tracking rows that end before that time and inserts the
			// server's tracking as completed rows. With a stored time of 5000, a row ending at
			// 4000 is removed and one ending at 6000 is kept.
			case track: {
				logDebug("Inside handleAudroResp() : track");
				TrackResp mTResp = (TrackResp) result;

				TrackingRetValueObj retValue = mTResp.getRetVal();
				if(retValue.getStatus().equalsIgnoreCase("success")){
					// Zero means the request carried no rows, and the stored sync time is not
					// moved.
					if(pendingTrackSyncTime > 0)
					{
						TrackSyncTimeBean mTSBean = new TrackSyncTimeBean();
						DateBean mDBean = new DateBean();
						mDBean.setLongDate(pendingTrackSyncTime);
						mTSBean.setWriteTime(mDBean);

						ArrayList<BaseBean> mTSList = new ArrayList<BaseBean>();
						mTSList.add(mTSBean);

						boolean isUp = mAppEngine.updateRow(DeviceTableType.TrackSyncTime, mTSList, null, null);
						if(isUp == true)
						{
							logDebug("Inside handleAudroResp() : trackTime updated " + pendingTrackSyncTime);
						}
						else
						{
							logError("Inside handleAudroResp() : TrackSyncTime not updated");
						}
						pendingTrackSyncTime = 0;
					}
					ArrayList<BaseBean> mTSTList = mAppEngine.getInfoList(20, null);
					if (mTSTList != null && mTSTList.size() > 0) {
						// Replace local tracking older than the last sync with the server's tracking data
						TrackSyncTimeBean mTSTBean = (TrackSyncTimeBean) mTSTList.get(0);
						DateBean timeBean = mTSTBean.getWriteTime();
						long time = timeBean.getLongDate();
						String whereClause = "endTime < \"" + time + "\"";
						mAppEngine.mDatabase.deleteRows(DeviceTableType.TrackingTable, whereClause, null);
						ArrayList<TrackingResponseObj> tracking = retValue.getTracking();
						ArrayList<BaseBean> mTrackList = new ArrayList<BaseBean>();
						if(tracking.size()>0){


							for(int i=0;i<tracking.size();i++){
								TrackingResponseObj trackingData = tracking.get(i);
								// Server rows are stored with type 5, marked complete, a start
								// time of 0 and the end time taken from duration_ms. While that
								// value is below the stored sync time, the next track request
								// leaves these rows out.
								TrackingBean mTrackObj = new TrackingBean();
								mTrackObj.setModuleID("");
								mTrackObj.setScenarioID("");
								mTrackObj.setEdgeID(trackingData.getEdge_id());
								mTrackObj.setCourseCD(trackingData.getCourse_code());
								mTrackObj.setTrackType(5);
								mTrackObj.setComplete(true);
								DateBean startDBean = new DateBean(0L);
								mTrackObj.setStartTime(startDBean);
								mTrackObj.setEndTime(trackingData.getDuration_ms());
								mTrackObj.setPackage_code(trackingData.getPackage_code());
								mTrackObj.setUsageScore(0.0f);
								mTrackList.add(mTrackObj);
							}
							mAppEngine.inserIntoDb(DeviceTableType.TrackingTable,mTrackList);
						}
					}else{
						// Without a stored sync time, all local tracking rows are deleted.
						mAppEngine.mDatabase.deleteRows(DeviceTableType.TrackingTable,null,null);
					}
				}
				logDebug("Inside handleAudroResp() track : retCode : " + mTResp.getRetCode());
				logDebug("Inside handleAudroResp() track : retStat : " + mTResp.getRetStat());
				logDebug("Inside handleAudroResp() track : retVal : " + mTResp.getRetVal());
			}
			break;

			case pushanswer: {
				logDebug("Inside handleAudroResp() : pushanswer");
				PushAnsResp mPushAResp = (PushAnsResp) result;
				logDebug("Inside handleAudroResp() pushanswer : retCode : " + mPushAResp.getRetCode());
				logDebug("Inside handleAudroResp() pushanswer : retStat : " + mPushAResp.getRetStat());
				logDebug("Inside handleAudroResp() pushanswer : retVal : " + mPushAResp.getRetVal());

				if (mPushAResp.getRetCode() != null && mPushAResp.getRetCode().equalsIgnoreCase("SUCCESS" ) == true) {
					PushAnsRespObj returnValue = mPushAResp.getRetVal();
					if(returnValue.getStatus()!=null && returnValue.getStatus().equalsIgnoreCase("SUCCESS")){
						// Only the answers sent, for this build's licence key, are removed; one saved
						// meanwhile goes next pass. The server's tracking is kept as JSON under quesSynchData.
						boolean isDel = true;
						// Bound arguments match each row by licence key, edge id, question id and
						// timestamp. isDel becomes false as soon as any delete reports failure.
						for (int i = 0; pendingAnswers != null && i < pendingAnswers.size(); i++) {
							TestTableBean mTTBean = (TestTableBean) pendingAnswers.get(i);
							isDel &= mAppEngine.mDatabase.deleteRows(DeviceTableType.TestTable, "package_code = ? AND edgeId = ? AND queUid = ? AND dateMS = ?",
									new String[]{ReleaseConstant.Static_Licence_Key, mTTBean.getEdgeId(), mTTBean.getQueUid(), "" + mTTBean.getDateMS()});
						}
						ObjectMapper mapper = new ObjectMapper();
						returnValue.getTracking();
						try {
							String quesSynchData = mapper.writeValueAsString(returnValue.getTracking());
                            SharedPreferences mPrefrence = mContext.getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit=mPrefrence.edit();
                            edit.putString("quesSynchData", quesSynchData);
                            edit.commit();
						} catch (IOException e) {
						}


						if (isDel != true) {
							logError("Inside handleAudroResp() pushanswer : TestTable data not deletd.");
						}
					}
				}

			}
			break;

			default: {
				break;
			}
		}

		logDebug("Exit handleAudroResp()");

	}

	/**
	 * Writes the bitmap as a JPEG at quality 90 to the file at AppConfig.USER_PIC, replacing any
	 * existing file. A null bitmap, such as after a failed download, leaves the old file in place.
	 */
	private void StoreImageonSharedPreff(Bitmap bitmap)
	{
		if (bitmap == null)
			return;
		try
		{
			String fileName = AppConfig.USER_PIC;

			File fimage = new File(fileName);
			if (fimage.exists()) {
				fimage.delete();
			}

			FileOutputStream fos = new FileOutputStream(fimage);

			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

			fos.close();


		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same output as StoreImageonSharedPreff(), but the bitmap is copied first. postRotate(0)
	 * leaves an identity matrix, so createBitmap returns a same-size copy.
	 */
	private void savePrefImage(Bitmap bitmap) {


		try {
			String fileName = AppConfig.USER_PIC;

			File fimage = new File(fileName);
			if (fimage.exists()) {
				fimage.delete();
			}

			Matrix matrix = new Matrix();
			matrix.postRotate(0);
			Bitmap bmp = bitmap;
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

			FileOutputStream fos = new FileOutputStream(fimage);


			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);

			fos.close();


		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Posts one file as multipart form data to live/upload.php with the token, the server file
	 * name and the extension. Only a response code of 100 counts as success. A zip file is then
	 * deleted locally. For the profile picture, the first user row's image-capture flag is
	 * cleared, so isPicUpload() is false on the next pass.
	 */
	private boolean fileUpload(boolean isPicUploadFlag, String filePath, String severLocation)
	{
		logDebug("Inside fileUpload()");

		boolean retVal = false;
		if(filePath == null || filePath.length() <= 0 || severLocation == null || severLocation.length() <= 0)
		{
			logError("Inside fileUpload() : upload file : filePath or severLocation is null.");
			return retVal;
		}

		logDebug("Inside fileUpload() filePath : " + filePath + "severLocation : " + severLocation);

		File mFilePath = new File(filePath);
		String name = mFilePath.getName();
		String extension = "";
		// Takes the text after the last dot: "a.b.zip" gives "zip". A leading dot, as in ".log",
		// gives index 0, so the extension stays "".
		if(name.lastIndexOf(".")>0)
			extension = name.substring(name.lastIndexOf('.')+1,name.length());

		try
		{
			if (!mFilePath.exists()) 
			{ 
				logError("Inside fileUpload() : upload file : " + filePath + " not exits");
				return retVal;
			}

			MultiPartUtility multipart = new MultiPartUtility(AppConfig.SERVER_BASE+"live/upload.php", "UTF-8");
			multipart.addFormField("token", token);
			multipart.addFormField("file_name", severLocation);
			multipart.addFormField("format", extension);
			multipart.addFilePart("file_data", mFilePath);

			NetworkResponse mNetResp = multipart.getResponse();

			// Any other code, or a null response, leaves the local file and the capture flag as
			// they were, so the upload is retried next pass.
			if (mNetResp != null && mNetResp.netRespCode == 100) 
			{
				retVal = true;
				if(isPicUploadFlag == false)
				{
					boolean isDel = mFilePath.delete();
					if(isDel != true)
					{
						logError("Inside fileUpload() : fileUpload : "+filePath+" not deletd.");
					}
				}
				else
				{
					ArrayList<BaseBean> mUList = mAppEngine.queryTable(DeviceTableType.UserInfoTable, null, null, null, null, null, null);
					if(mUList != null && mUList.size() > 0)
					{
						UserInfoBean mUIBean  = (UserInfoBean)mUList.get(0);
						if(mUIBean != null)
						{
							mUIBean.setImgCapture(false);

							ArrayList<BaseBean> mUIList = new ArrayList<BaseBean>();
							mUIList.add(mUIBean);

							boolean isUp = mAppEngine.updateRow(DeviceTableType.UserInfoTable, mUIList, null, null);
							if(isUp != true)
							{
								logError("Inside fileUpload() : UserInfoTable data not updated.");
							}
						}
					}
				}
			}
			else{
				logError("Inside fileUpload() : fileUpload : resp : failure");
				return retVal;
			}
		} 
		catch (Exception e) 
		{
			logError("Inside fileUpload() : uploadloc file : Exception "+ e);
			return retVal;
		}
		logDebug("Exit fileUpload()");
		retVal = true;
		return retVal;
	}

	/**
	 * Uploads every entry in AppConfig.ASSES_MEDIA_PATH_ZIP with the form field assZip set to
	 * "true" and deletes each one after a response code of 100. A failed file stays in the folder
	 * and is retried next pass.
	 */
	private void AssesfileUpload()
	{
		logDebug("Inside AssesfileUpload()");
		File Asses_folder = new File(AppConfig.ASSES_MEDIA_PATH_ZIP);
		File[] listOfFiles = Asses_folder.listFiles();
		// listFiles() returns null when the folder does not exist or cannot be read.
		if(listOfFiles != null && listOfFiles.length>0) {
			for( int i=0;i<listOfFiles.length;i++) {
				File mFilePath = new File(AppConfig.ASSES_MEDIA_PATH_ZIP + File.separator + listOfFiles[i].getName());

				logDebug("Inside AssesfileUpload() filePath : " + AppConfig.ASSES_MEDIA_PATH_ZIP + File.separator + listOfFiles[i].getName() + "severLocation : " + listOfFiles[i].getName());

				String name = mFilePath.getName();
				String extension = "";
				if (name.lastIndexOf(".") > 0)
					extension = name.substring(name.lastIndexOf('.') + 1, name.length());
				try {
					// A missing file is only logged; the upload is still attempted, and any
					// exception is caught per file so the loop continues.
					if (!mFilePath.exists()) {
						logError("Inside AssesfileUpload() : upload file : " + AppConfig.ASSES_MEDIA_PATH_ZIP + File.separator + listOfFiles[i].getName() + " not exits");
					}

					MultiPartUtility multipart = new MultiPartUtility(AppConfig.SERVER_BASE+"live/upload.php", "UTF-8");
					multipart.addFormField("token", token);
					multipart.addFormField("file_name", name);
					multipart.addFormField("format", extension);
					multipart.addFormField("assZip", "true");
					multipart.addFilePart("file_data", mFilePath);

					NetworkResponse mNetResp = multipart.getResponse();

					if (mNetResp != null && mNetResp.netRespCode == 100) {
						mFilePath.delete();
					} else {
						logError("Inside AssesfileUpload() : AssesfileUpload : resp : failure");
					}
				} catch (Exception e) {
					logError("Inside AssesfileUpload() : uploadloc file : Exception " + e);
				}

			}
		}
		else {
			logError("Inside AssesfileUpload() : upload file : filePath or severLocation is null.");
		}
		logDebug("Exit AssesfileUpload()");
	}

	/**
	 * True when at least one UserInfoTable row has isImgCapture = "1"; the flag is cleared after a
	 * successful profile picture upload.
	 */
	private boolean isPicUpload()
	{
		logDebug("Inside isPicUpload()");
		boolean retVal = false;

		String whereClause = "isImgCapture = \"1\"";
		ArrayList<BaseBean> mUList = mAppEngine.queryTable(DeviceTableType.UserInfoTable, null, whereClause, null, null, null, null);
		if(mUList == null || mUList.size() <= 0)
		{
			logError("Inside capturing_btn : mUList is null.");
			return retVal;
		}

		logDebug("Exit isPicUpload()");
		retVal = true;
		return retVal;
	}

	/**
	 * True when at least one PurchaseTable row has isSendServer = "0".
	 */
	private boolean isBuyPkg()
	{
		logDebug("Inside isBuyPkg()");
		boolean retVal = false;

		String whereClause = "isSendServer = \"0\"";
		ArrayList<BaseBean> mPList = mAppEngine.queryTable(DeviceTableType.PurchaseTable, null, whereClause, null, null, null, null);
		if(mPList == null || mPList.size() <= 0)
		{
			logError("Inside isBuyPkg() : mPList is null.");
			return retVal;
		}

		logDebug("Exit isBuyPkg()");
		retVal = true;
		return retVal;
	}

	/**
	 * Reads the whole file into memory in 1024-byte chunks. Returns null when the file does not
	 * exist or a read fails.
	 */
	private byte[] getFileByteArray(String filePath)
	{
		byte[] bs = null;
		File mFile = new File(filePath);
		if(mFile == null || !mFile.exists())
		{
			logError("Inside getFileByteArray() getFileByteArray() : file not found.");
			return bs;
		}

		FileInputStream mIStream;
		try 
		{
			mIStream = new FileInputStream(mFile);

			ByteArrayOutputStream mBAOutputStream = new ByteArrayOutputStream();

			byte[] mbyte = new byte[1024];

			int bytesRead = 0;
			while ((bytesRead = mIStream.read(mbyte)) != -1) 
			{
				mBAOutputStream.write(mbyte, 0, bytesRead);
			}
			bs = mBAOutputStream.toByteArray();

		} 
		catch (FileNotFoundException e) 
		{
			logError("Inside getFileByteArray() : FileNotFoundException : " + e);
		}
		catch(IOException e)
		{
			logError("Inside getFileByteArray() : IOException : " + e);
		}

		return bs;
	}

	/**
	 * Wraps a value in double quotes for use in a where clause and doubles any embedded quote: a"b
	 * becomes "a""b". String.valueOf turns a null argument into the text null.
	 */
	private static String sqlQuoted(Object value)
	{
		return "\"" + String.valueOf(value).replace("\"", "\"\"") + "\"";
	}

	// Chapters marked "2" get their action recomputed from what is available on the device
	private String updateActionasPerChapterStatus(String updates_course)
	{

		// For each chapter marked action "2", the action is recomputed from local data. When
		// getInfoList(7) has rows, the result is "2" if getInfoList(8) has rows too, otherwise "1"
		// when the scenario's action is "1", else "0". When getInfoList(7) is null or empty,
		// getInfoList(4) decides: a row whose file exists under AppConfig.SDCARD_ROOTPATH gives
		// "2", a row without the file gives "0", and no row gives "1". Empty input or any parse
		// error returns "".
		if(updates_course != null && !updates_course.equals("")){
			try {
				JSONArray course_list = new JSONArray(updates_course);
				for(int i=0; i<course_list.length();i++){
					JSONObject course = (JSONObject) course_list.get(i);
					JSONArray chapters = course.getJSONArray("chapters");
					for(int j=0;j<chapters.length();j++){
						ArrayList<BaseBean> mScnList = null;
						String whereClause = null;
						JSONObject chapter = (JSONObject) chapters.get(j);
						// toString() makes a numeric 2 and the string "2" compare alike.
						String action = chapter.get("action").toString();

						if(action.equals("2")){
							whereClause = "scnEdgeID = " + sqlQuoted(chapter.get("edgeId"));
							mScnList =	mAppEngine.getInfoList(7, whereClause);
							if(mScnList != null){
								if(mScnList.size()>0){
									whereClause = "scnEdgeID = " + sqlQuoted(chapter.get("edgeId"));
									ArrayList<BaseBean> mExList =	mAppEngine.getInfoList(8, whereClause);
									if(mExList != null){
										if(mExList.size()>0){
											chapter.put("action","2");
										}else{
											ScenarioBean scnBean = (ScenarioBean)mScnList.get(0);
											if(scnBean != null && scnBean.getAction().equals("1")){
												chapter.put("action","1");
											}else{
												chapter.put("action","0");
											}

										}
									}else{
										ScenarioBean scnBean = (ScenarioBean)mScnList.get(0);
										if(scnBean != null && scnBean.getAction().equals("1")){
											chapter.put("action","1");
										}else{
											chapter.put("action","0");
										}
									}

								}else{
									whereClause = "catContEdgeID = " + sqlQuoted(chapter.get("edgeId"));
									ArrayList<BaseBean> mAssisList =	mAppEngine.getInfoList(4, whereClause);

									if(mAssisList != null){
										if(mAssisList.size()>0){
											CatLogContentBean catBean = (CatLogContentBean)mAssisList.get(0);
											String xmlPath = AppConfig.SDCARD_ROOTPATH + catBean.getData();
											File file = new File(xmlPath);
											if(file.exists()){
												chapter.put("action","2");
											}else{
												chapter.put("action","0");
											}
										}else{
											chapter.put("action","1");
										}
									}else{
										chapter.put("action","1");
									}
								}

							}else{
								whereClause = "catContEdgeID = " + sqlQuoted(chapter.get("edgeId"));
								ArrayList<BaseBean> mAssisList =	mAppEngine.getInfoList(4, whereClause);

								if(mAssisList != null){
									if(mAssisList.size()>0){
										CatLogContentBean catBean = (CatLogContentBean)mAssisList.get(0);
										String xmlPath = AppConfig.SDCARD_ROOTPATH + catBean.getData();
										File file = new File(xmlPath);
										if(file.exists()){
											chapter.put("action","2");
										}else{
											chapter.put("action","0");
										}
									}else{
										chapter.put("action","1");
									}
								}else{
									chapter.put("action","1");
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

	// Merges the stored course updates into the new ones and saves the result
	private  void update_SharedPref(String updateResp){
		// Merges the stored update list into the new one by course edge id. Chapters found only in
		// the stored copy of a course are appended to the new course. Courses found only in the
		// stored list are appended with action "0". For example, stored course X with chapters a
		// and b merged with new course X with chapter b ends as X with b and a.
		SharedPreferences mSPreferences = mContext.getSharedPreferences("courseUpdate",Context.MODE_PRIVATE);
		String pre_updates_course = mSPreferences.getString("updates", "");
		boolean isCourseExists = false;
		boolean isChapterExists = false;
		String updates_course = updateResp;
		// With no stored list, the new text is saved as is.
		if(pre_updates_course!= null && !pre_updates_course.equals("")){
			try {
				JSONArray pre_course_list = new JSONArray(pre_updates_course);
				// If the new text is not a JSON array (for example "" after a failed recompute),
				// the exception is caught and nothing is saved.
				JSONArray new_course_list = new JSONArray(updates_course);
				for(int i=0; i<pre_course_list.length();i++){
					JSONObject pre_course = (JSONObject) pre_course_list.get(i);
					for(int k=0; k<new_course_list.length();k++){
						JSONObject temp_course = (JSONObject) new_course_list.get(k);
						if(temp_course.get("edgeId").equals(pre_course.get("edgeId"))){
							isCourseExists = true;
							JSONArray pre_chapters = pre_course.getJSONArray("chapters");
							for(int j=0;j<pre_chapters.length();j++){
								JSONObject chapter = (JSONObject) pre_chapters.get(j);
								JSONArray temp_chapters= temp_course.getJSONArray("chapters");
								for(int l=0;l<temp_chapters.length();l++){
									JSONObject temp_chapter = (JSONObject) temp_chapters.get(l);
									if(chapter.get("edgeId").equals(temp_chapter.get("edgeId"))){
										isChapterExists = true;
									}
								}
								if(!isChapterExists){
									temp_chapters.put(chapter);
								}
								isChapterExists = false;
							}
						}
					}
					if (!isCourseExists) {
						pre_course.put("action","0");
						new_course_list.put(pre_course);
					}
					isCourseExists = false;
				}

				SharedPreferences.Editor edit=mSPreferences.edit();
				edit.putString("updates", new_course_list.toString());
				edit.commit();
			}
			catch (Exception e) {
				System.out.println(e.getMessage());
			}

		}
		else{
			SharedPreferences mPrefrence = mContext.getSharedPreferences("courseUpdate",Context.MODE_PRIVATE);
			SharedPreferences.Editor edit=mPrefrence.edit();
			edit.putString("updates", updateResp);
			edit.commit();
		}
	}

	/**
	 * For each course in the reply, loads the row for its edge id through getInfoList(2), sets the
	 * update version (parsed as an int) and the action, and writes the row to CourseTable_UPdate.
	 */
	private  void addUpdateActioninDb(List<VersionCourseAudro> course_list)
	{
		for(int i=0;i<course_list.size();i++){
			VersionCourseAudro course = course_list.get(i);
			String action = course.getAction();
			String edgeId=course.getEdgeId();
			String whereClause="cEdgeID = " + sqlQuoted(edgeId);
			ArrayList<BaseBean> mCupList = new ArrayList<BaseBean>();

			ArrayList<BaseBean> mCList =	mAppEngine.getInfoList(2,whereClause);
			CourseBean cb = (CourseBean)(mCList.get(0));
			cb.setUpdateVersion(Integer.parseInt(course.getVersion()));
			cb.setAction(action);
			mCupList.add(cb);

			mAppEngine.updateRow(DeviceTableType.CourseTable_UPdate, mCupList, whereClause, null);
			System.out.println("");
		}
	}

	/**
	 * Zips recorded assessment files into a new archive named from the login id and the current
	 * time in milliseconds. Each source file is deleted after it is added. It returns the archive
	 * name, or "" when no login id is stored, when nothing was zipped or when an exception occurs.
	 */
	private String compressAssesment(){
			try {
				SharedPreferences mPrefrence = mContext.getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
				String userId = mPrefrence.getString("LoginId", "");
				String mFileName="";
				if(userId.equalsIgnoreCase("")){
					return mFileName;
				}
				File Asses_folder = new File(AppConfig.PRAC_APP_ASSES_MEDIA_PATH);
				File[] listOfFiles = Asses_folder.listFiles();
				// The folder needs more than one entry. With a single entry, no archive is made
				// and "" is returned.
				if(listOfFiles.length>1) {
				mFileName = userId + "_" + new Date().getTime() + ".zip";
					File mZipFile = new File(AppConfig.ASSES_MEDIA_PATH_ZIP);
					if(!mZipFile.exists()){
						mZipFile.mkdir();
					}
				// The file name is the user id, an underscore, the millisecond timestamp and
				// ".zip", so each pass creates a distinct archive.
				FileOutputStream fos = new FileOutputStream(AppConfig.ASSES_MEDIA_PATH_ZIP+File.separator+mFileName);
				ZipOutputStream zos = new ZipOutputStream(fos);
				int length;
				// Create a buffer for reading the files
				byte[] data = new byte[2048];

				for ( int i=0;i<listOfFiles.length;i++) {

					// Subfolders are skipped; only plain files go into the archive.
					if (listOfFiles[i].isFile()) {
							try {
								// Skip the file that is still being recorded
								if (!AppConfig.CURRENT_RECORDING_FILE_NAME
										.equalsIgnoreCase(AppConfig.PRAC_APP_ASSES_MEDIA_PATH
												+ File.separator
												+ listOfFiles[i].getName())) {
									File file = new File(AppConfig.PRAC_APP_ASSES_MEDIA_PATH + File.separator
											+ listOfFiles[i].getName());
									FileInputStream fis = new FileInputStream(file);

									BufferedInputStream origin = new BufferedInputStream(fis, 2048);

									ZipEntry zipEntry = new ZipEntry(listOfFiles[i].getName());
									// Each file becomes one entry named after the file, copied in
									// 2048-byte chunks.
									zos.putNextEntry(zipEntry);
									while ((length = origin.read(data, 0, 2048)) != -1) {
										zos.write(data, 0, length);
									}
									zos.closeEntry();
									fis.close();
									origin.close();
									// The source is deleted only after its entry is written and
									// its streams are closed. A failure on one file is swallowed,
									// and that file stays for the next pass.
									file.delete();
								}
							}catch (Exception e){

							}
					} else if (listOfFiles[i].isDirectory()) {

					}
				}
				// finish() writes the zip's central directory; without it the archive cannot be
				// read.
				zos.finish();
				zos.close();
					fos.close();
				}

			return mFileName;
			}
			catch(Exception e)
		{
			System.out.println("TOI Excep "+e.getMessage());
		}
		return "";
	}

	/**
	 * Sends the getAppUpdate decree with the class name for the build's application type. Types
	 * with no case send no class name, and cam_capable sends the enum constant's own name.
	 */
	private void getAppLatestVersion(){

		AudroAppVersionReq  mAppVersionReq = new AudroAppVersionReq();
		mAppVersionReq.setPlatform(ReleaseConstant.PLATFORM);
		mAppVersionReq.setDeviceId(ReleaseConstant.DEVICE_ID);
		mAppVersionReq.setAppVersion(ReleaseConstant.APP_VERSION);
		mAppVersionReq.setDecree("getAppUpdate");

		GetVersionParam mTParam = new GetVersionParam();

		switch(ReleaseConstant.APP_TYPE)
		{
			case EVOX:
				mTParam.setClass_name("evox");
				break;

			case ORION:
				mTParam.setClass_name("orion");
				break;

			case BEC:
				mTParam.setClass_name("BEC");
				break;

			case LanApp:
				mTParam.setClass_name("englishEdge");
				break;

			case CambridgeApp:
				mTParam.setClass_name("cambridge");
				break;

			case NIESBUD:
				mTParam.setClass_name("niesbud");
				break;

			case ETOE:
				mTParam.setClass_name("etoe");
				break;

			case HeroMindMine:
				mTParam.setClass_name("hero");
				break;

			case ABSF:
				mTParam.setClass_name("absf");
				break;

			case EEBANGLA:
				mTParam.setClass_name("ee-bangla");
				break;

			case EEGUJRATI:
				mTParam.setClass_name("ee-gujarati");
				break;

			case EEHINDI:
				mTParam.setClass_name("ee-hindi");
				break;

			case EEKANADA:
				mTParam.setClass_name("ee-kannada");
				break;

			case EEMALYALAM:
				mTParam.setClass_name("ee-malayalam");
				break;

			case EEMARATHI:
				mTParam.setClass_name("ee-marathi");
				break;

			case EEORIYA:
				mTParam.setClass_name("ee-oriya");
				break;

			case EETAMIL:
				mTParam.setClass_name("ee-tamil");
				break;

			case EETELUGU:
				mTParam.setClass_name("ee-telugu");
				break;

			case BRIDGESTONE:
				mTParam.setClass_name("bridgestone");
				break;

			case EDUDROME:
				mTParam.setClass_name("bbc");
				break;
			case CUPONLINE:
				mTParam.setClass_name("cuponline");
				break;
			case TULLEEHO:
				mTParam.setClass_name("tulleeho");
				break;
			case cam_capable:
				mTParam.setClass_name(ReleaseConstant.APP_TYPE.name());
				break;
		}
		mAppVersionReq.setParam(mTParam);

		sendDecreeToServer(Audro.AudroDecree.getAppUpdate, mAppVersionReq);
	}


	/**
	 * Downloads an image from a URL on a background thread and stores it through
	 * StoreImageonSharedPreff() once it finishes.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		String key;

		public DownloadImageTask() {


		}

		/**
		 * Only the first URL is used. Network errors and OutOfMemoryError are logged and give a
		 * null bitmap.
		 */
		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			Bitmap mIcon11 = null;
			try {
				InputStream in = new URL(urldisplay).openStream();
				mIcon11 = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			return mIcon11;
		}

		/**
		 * Runs on the main thread after the download. A null result is ignored by
		 * StoreImageonSharedPreff().
		 */
		protected void onPostExecute(Bitmap result) {
			StoreImageonSharedPreff(result);
		}
	}
}
