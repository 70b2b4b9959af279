/*
 * Runs the app's central engine as one shared instance. init() takes the state machine, database,
 * network and sync manager objects from AppModuleMgr, creates a UI handler that forwards messages
 * to the current activity, and starts a Looper thread whose handler dispatches work by message
 * code. The public request methods only queue a message; the worker then serializes the request
 * with Jackson, posts it to "service.php" through Network, reads the reply with Jackson or
 * org.json, and reports an EngineResponse through BaseUI.notifyUI, with 100 for success and
 * negative codes for failures. Login and registration replies are queued back to the worker a
 * second time, so their storage happens in one handler. Database helpers map list type numbers to
 * tables, upsert the course and chapter data left by JSONHandler, turn SAX-parsed conversation and
 * vocabulary XML into rows, and cascade deletes for a course; queued requests and table access
 * take effect only after init() has succeeded.
 */
package com.selrivia.practiceapp.appengine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.selrivia.practiceapp.adurobeans.AduroCourseDldNotiFyReq;
import com.selrivia.practiceapp.adurobeans.AduroLoginReq;
import com.selrivia.practiceapp.adurobeans.AudroAddPAckageCodeReq;
import com.selrivia.practiceapp.adurobeans.AudroChapterDldReq;
import com.selrivia.practiceapp.adurobeans.AudroCheckVersionReq;
import com.selrivia.practiceapp.adurobeans.AudroGetWordReqBean;
import com.selrivia.practiceapp.adurobeans.AudroPkgReq;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldReq;
import com.selrivia.practiceapp.adurobeans.ForgotPassReq;
import com.selrivia.practiceapp.adurobeans.RegistrationReq;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CourseListPref;
import com.selrivia.practiceapp.beans.CoursePrefBean;
import com.selrivia.practiceapp.database.Database;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.syncmgr.SyncManger;
import com.selrivia.practiceapp.utility.AppUtility;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import com.selrivia.practiceapp.adurobeans.AudroCheckVersionResp;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appconstant.ListTypes;
import com.selrivia.practiceapp.appconstant.ModuleType;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.TrackSyncTimeBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.network.NetworkResponse;
import com.selrivia.practiceapp.ui.BaseUI;
import com.selrivia.practiceapp.utility.FileEncDec;
import com.selrivia.practiceapp.utility.JSONHandler;
import com.selrivia.practiceapp.xmlhandler.ParserXmlHandler;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import com.selrivia.practiceapp.adurobeans.AudroAddPackageResp;
import com.selrivia.practiceapp.adurobeans.AudroFCMRegReq;
import com.selrivia.practiceapp.adurobeans.FCMParam;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.ProductInfoBean;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Looper;
import com.selrivia.practiceapp.adurobeans.AudroChapterContentDldResp;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldResp;
import com.selrivia.practiceapp.adurobeans.CategoryBean;
import com.selrivia.practiceapp.adurobeans.CategoryCourseMapBean;
import com.selrivia.practiceapp.adurobeans.PackageCategoryMapBean;
import com.selrivia.practiceapp.beans.PackageCourseMapBean;
import org.json.JSONArray;
import com.selrivia.practiceapp.adurobeans.ChapterContentResponse;
import com.selrivia.practiceapp.adurobeans.CourseValidateParam;
import com.selrivia.practiceapp.adurobeans.AduroLoginResp;
import com.selrivia.practiceapp.adurobeans.AudroResp;
import com.selrivia.practiceapp.beans.AnswerBean;
import com.selrivia.practiceapp.beans.ConversationBean;
import com.selrivia.practiceapp.beans.QuestionBean;
import com.selrivia.practiceapp.beans.TextSegmentBean;
import com.selrivia.practiceapp.beans.UserInfoBean;
import com.selrivia.practiceapp.network.Connectivity;
import com.selrivia.practiceapp.xmlhandler.Conversation;
import com.selrivia.practiceapp.xmlhandler.ConversationUnit;
import com.selrivia.practiceapp.xmlhandler.RenderClick;
import com.selrivia.practiceapp.xmlhandler.RenderText;
import com.selrivia.practiceapp.xmlhandler.RenderUnitData;
import com.selrivia.practiceapp.xmlhandler.TextSegment;
import com.selrivia.practiceapp.beans.VocabWordBean;
import com.selrivia.practiceapp.xmlhandler.VocabUnit;
import com.selrivia.practiceapp.xmlhandler.Vocabulary;

/**
 * Holds the shared network state and a worker thread whose methods send
 * requests to the server (login, token update, course download notice,
 * package purchase and password reset) and report the outcome to the UI.
 */
/**
 * 
 * <code><pre>
 * CLASS NAME   : AppEngine
 * </pre></code>
 *
 */
public class AppEngine
{
	/**
	 * The one instance handed out by getInstance(); it is static, so the whole app shares it and
	 * its state.
	 */
	public static AppEngine mAppEngine = null;
	/**
	 * Assigned by init() from the module manager. The table reads and writes in this class go
	 * through it, and it stays null until init() gets that far.
	 */
	public static Database mDatabase = null;
	/** Network object used to send requests to the server. */
	public static Network mNetwork = null;
	/** Network access token, received from the server on token update. */ 
	public static String token = "";
	/**
	 * Static, so code outside this class can post to the UI side without holding the engine;
	 * createHandler() assigns it during init().
	 */
	public static Handler mUIHandler = null;
	
	/**
	 * Assigned in init() with the Context passed there; the worker calls its init() when it
	 * handles message 17.
	 */
	private SyncManger mSyncManger = null;
	/**
	 * Source of every module object fetched in init(); it is set back to null when its own init
	 * fails.
	 */
	private AppModuleMgr mAppModuleMgr = null;
	public StateMachine mStateMachine = null;

	/**
	 * Becomes true only after every module lookup succeeded and the worker's handler exists.
	 * inserIntoDb, updateRow, deleteRow and queryTable refuse to run while it is false, and a
	 * second init() returns early once it is true.
	 */
	public boolean initFlag = false;
    /**
     * Handler of AppEngine
     */
	/**
	 * Receives the worker's own follow-up messages (login reply and others); LoopThread.run()
	 * assigns it and counts down mHandlerReady, which init() waits for.
	 */
	private Handler mAppEngHandler = null;
	/**
	 * A count of one means a single countDown in LoopThread.run() releases init(). Without this
	 * wait, the request methods could see a null handler right after init() and drop their first
	 * requests.
	 */
	private final CountDownLatch mHandlerReady = new CountDownLatch(1);
    /**
     * To store User id in Engine
     */
	private String loginId = "";
    /**
     * To store User Password in Engine
     */
	private String password = "";
	/**
	 * Tag set on the logger in init().
	 */
	private String TAG = "APPENGINE";
	
	
    /**
     * Context of AppEngine
     */
	private Context mContext = null;
	
    /**
     * Elogger for engine
     */
	private LLogger mElogger = null;
	/** request bean objects */
    /**
     * To store User LoginRequest Object in Engine
     */
	private AduroLoginReq loginReq = null;
	/**
	 * These fields hold the latest request of each kind that the worker took from its queue. Each
	 * is overwritten when the next message of that kind arrives, and they are only written and
	 * read on the worker thread.
	 */
	private  AduroCourseDldNotiFyReq courseDldReq = null;
	private  AudroValidateCourseDldReq courseValidateReq = null;
	private  AudroAddPAckageCodeReq addPackageCodeReq = null; 
	private AudroChapterDldReq chapterContentDldReq= null;
	
	/**
	 * Private, so instances come only from getInstance().
	 */
	private AppEngine()
	{
	}
	
	
	
	/**
	 * Returns the shared engine, creating it on the first call. The instance it returns is not
	 * usable for requests or table access until init() has succeeded on it.
	 */
	public static AppEngine getInstance()
	{
		if(mAppEngine == null)
		{
			mAppEngine = new AppEngine();
		}

		return mAppEngine;
	}
	
	/**
	 * The body is empty, so every logDebug call in this class produces no output; only logError
	 * reaches the logger.
	 */
	public void logDebug(String msg)
	{
	}
	
	/**
	 * Writes an error prefixed with "APPNAME_", the course name, "_" and the course code. Before
	 * init() sets mElogger, the message is silently dropped.
	 */
	public void logError(String msg)
	{
		if(mElogger != null)
		{
			mElogger.error("APPNAME_"+ AppConfig.COURSE_NAME+"_"+AppConfig.COURSE_CODE+" : "+msg);
		}
	}
	
	
	/**
	 * Builds the engine once. A failed module lookup logs, returns false and leaves initFlag
	 * false, so a later call starts over; static fields assigned before the failure keep their
	 * values. On success, the UI handler is created on the calling thread, the worker is started,
	 * and the method blocks until the worker's handler exists.
	 */
	public boolean init(Context mContext)
	{
		if(initFlag)
		{
			// Only a successful earlier call sets initFlag, and that call assigned mElogger first,
			// so the logger exists here.
			mElogger.info("Inside init() :  AppEngine is already initialized ");
			return initFlag;
		}
		
	
		// The logger is fetched before anything else because each later failure is reported
		// through logError, which needs mElogger.
		mElogger = LLogger.getInstance();
		if(mElogger == null)
		{
			System.out.println("Inside init() : AppEngine : Memory allocation is failed to ELogger.");
			return initFlag;
		}
		
		mElogger.setTag(TAG);
			
		// check first argument
		if(mContext == null)
		{
			logError("Inside init() : AppEngine : Context is null.");
			return initFlag;
		}
		
		// Initialize Data members.
		this.mContext = mContext;
		
		// Get ModuleManager object.
		mAppModuleMgr = AppModuleMgr.getInstance();
		if(!mAppModuleMgr.init(mContext))
		{
			logError("Inside init() : Module manager not initialized.");
			// Clearing the reference lets a later init() call fetch and initialize the module
			// manager again.
			mAppModuleMgr = null;
			return initFlag;
		}
		
		// Get StateMachine object.
		Object mObjectSM = mAppModuleMgr.getModuleObj(ModuleType.STATEMACHINE, null);
		if(mObjectSM == null)
		{
			logError("Inside init() : StateMachine  not initialized.");
			return initFlag;
		}
		mStateMachine = (StateMachine)mObjectSM;	
		
		// Get Database object.
		Object mObjectDb = mAppModuleMgr.getModuleObj(ModuleType.DATABASE, null);
		if(mObjectDb == null)
		{
			logError("init() : Database not initialized.");
			return initFlag;
		}
	
		mDatabase = (Database) mObjectDb;
		
		// Get Network object.
		Object mObjectNw = mAppModuleMgr.getModuleObj(ModuleType.NETWORK, null);
		if(mObjectNw == null)
		{
			logError("init() : Network not initialized.");
			return initFlag;
		}
	
		mNetwork = (Network) mObjectNw;
		
		// Get SyncManger object.
	    Object mObjectSync = mAppModuleMgr.getModuleObj(ModuleType.SYNCMGR, mContext);
	    if(mObjectSync == null)
		{
			logError("init() : SyncManger not initialized.");
			return initFlag;
		}
		
		mSyncManger = (SyncManger) mObjectSync;
		
		// Create a Hadler.
		createHandler();
		
		// Start the looper thread.
		startLooper();
		
		// The flag is set only after startLooper() has returned from its wait on the latch, so a
		// true flag means the request methods can queue messages.
		this.initFlag = true;
		
		return initFlag;
	}
	
	/**
	 * Seeds the Database's static ID counters from current row counts. Each counter becomes the
	 * number of rows minus one, or -1 when the table is empty or the read returns null. For
	 * example, 5 rows in the conversation table give CONVERSATION_ID = 4. List types 11, 14, 15,
	 * 16 and 12 are the conversation, question, answer, text segment and vocabulary tables in
	 * getInfoList().
	 */
	public void setTablePrimaryKey()
	{
		logDebug("Inside setTablePrimaryKey()");
		
		ArrayList<BaseBean> mConvList = mAppEngine.getInfoList(11, null);
		if((mConvList != null) && (mConvList.size() > 0))
		{
			Database.CONVERSATION_ID = mConvList.size()-1;
		}
		else
		{
			Database.CONVERSATION_ID = -1;
		}
		
		logDebug("Inside setTablePrimaryKey() CONVERSATION_ID : " + Database.CONVERSATION_ID);
		
		ArrayList<BaseBean> mQList = mAppEngine.getInfoList(14, null);
		if((mQList != null) && (mQList.size() > 0))
		{
			Database.QUE_TXT_ID = mQList.size()-1;
		}
		else
		{
			Database.QUE_TXT_ID = -1;
		}
		
		logDebug("Inside setTablePrimaryKey() QUE_TXT_ID : " + Database.QUE_TXT_ID);
		
		ArrayList<BaseBean> mAList = mAppEngine.getInfoList(15, null);
		if((mAList != null) && (mAList.size() > 0))
		{
			Database.ANS_TXT_ID = mAList.size()-1;
		}
		else
		{
			Database.ANS_TXT_ID = -1;
		}
		
		logDebug("Inside setTablePrimaryKey() ANS_TXT_ID : " + Database.ANS_TXT_ID);
		
		ArrayList<BaseBean> mTList = mAppEngine.getInfoList(16, null);
		if((mTList != null) && (mTList.size() > 0))
		{
			Database.TXT_SEG_ID = mTList.size()-1;
		}
		else
		{
			Database.TXT_SEG_ID = -1;
		}
		
		logDebug("Inside setTablePrimaryKey() TXT_SEG_ID : " + Database.TXT_SEG_ID);
		ArrayList<BaseBean> mVList = mAppEngine.getInfoList(12, null);
		if((mVList != null) && (mVList.size() > 0))
		{
			Database.VOCABULARY_ID = mVList.size()-1;
		}
		else
		{
			Database.VOCABULARY_ID = -1;
		}
		
		logDebug("Inside setTablePrimaryKey() VOCABULARY_ID : " + Database.VOCABULARY_ID);
		
		logDebug("Exit setTablePrimaryKey()");
		
	}
	
	/**
	 * These four ID getters delegate to Database. saveConvXml() calls them for each conversation
	 * unit, question, answer and text segment it builds, before any of those rows is inserted.
	 */
	public String getConvID()
	{
		return mDatabase.createConvID();
	}
	
	
	public String getQuesTxtID()
	{
		return mDatabase.createQuestionID();
	}
	
	public String getAnsTxtID()
	{
		return mDatabase.createAnswerID();
	}
	
	public String getTxtSegID()
	{
		return mDatabase.createTextSegID();
	}
	
	/**
	 * The no-argument Handler constructor binds to the Looper of the current thread. This handler
	 * therefore runs on the thread that called init(), and that thread must have a Looper.
	 */
	private void createHandler()
	{
			mUIHandler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					// Messages that arrive while no activity is current are dropped, not kept for
					// the next activity.
					if(StateMachine.mCurActivity != null)
					{
						StateMachine.mCurActivity.handleMessage(msg);
					}
				}
				
			};
	}
	
	/**
	 * Starts the worker and waits on the latch until run() has assigned mAppEngHandler. If the
	 * wait is interrupted, the error is logged and init() still continues; in that case the
	 * handler may still be null, and request methods would drop their messages.
	 */
	private void startLooper()
	{
		logDebug("Inside startLooper()");
		LoopThread mLoop = new LoopThread();
		mLoop.start();	
		try { mHandlerReady.await(); } catch (InterruptedException e) { logError("Inside startLooper() : " + e); }
		logDebug("Exit startLooper()");
	}
	
	/**
	 * All request methods below follow one pattern: if mAppEngHandler is null, the request is
	 * logged and dropped. Otherwise a message is queued, where "what" selects the operation and
	 * obj, arg1 and arg2 carry its input. LoopThread.run() assigns mAppEngHandler before init() returns.
	 */
	public void loginReq(AduroLoginReq loginReqObj)
	{
		Message msg = null;
		logDebug("Inside loginReq()");
		if(mAppEngHandler == null)
		{
			logError("Inside loginReq() : mAppEngHandler is null.");
		}
		else
		{
			// For what 0, the worker records the login id and password in fields and then calls
			// networkAuthenticate(); the credentials are read again when the reply is handled as
			// what 1.
			msg = mAppEngHandler.obtainMessage(0, "Login Request");
			msg.obj= loginReqObj;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit loginReq()");
		}
	}
	
	/**
	 * Queues what 18. The worker answers it at once with a success notification on code 18 and
	 * sends nothing to the server.
	 */
	public void addEvFrSyncComp(){
		logDebug("Inside addEvFrSyncComp()");
		
		Message msg = null;
		if(mAppEngHandler == null)
		{
			logError("Inside addEvFrSyncComp() : mAppEngHandler is null.");
		}
		else
		{
			msg = mAppEngHandler.obtainMessage(18, "Sync Comp");
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit addEvFrSyncComp()");	
		}
	}
	
	/**
	 * Queues what 19 with the request in obj; the worker passes it to forgotPassword(), which
	 * reports on code 19.
	 */
	public void addEvFrForgotPass(ForgotPassReq mFPReq){
		logDebug("Inside addEvFrForgotPass()");
		
		Message msg = null;
		if(mAppEngHandler == null)
		{
			logError("Inside addEvFrForgotPass() : mAppEngHandler is null.");
		}
		else
		{
			msg = mAppEngHandler.obtainMessage(19, "Forgot Password");
			msg.obj = mFPReq;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit addEvFrForgotPass()");	
		}
	}
	
	/**
	 * Queues what 20. registration() sends the request and, on success, reuses the login reply
	 * path, so the UI hears about a new account on code 1.
	 */
	public void addEvFrRegistration(RegistrationReq mRegReq){
		logDebug("Inside addEvFrRegistration()");
		
		Message msg = null;
		if(mAppEngHandler == null)
		{
			logError("Inside addEvFrRegistration() : mAppEngHandler is null.");
		}
		else
		{
			msg = mAppEngHandler.obtainMessage(20, "Registration");
			msg.obj = mRegReq;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit addEvFrRegistration()");	
		}
	}
	
	/**
	 * Queues what 17, on which the worker calls mSyncManger.init().
	 */
	public void addEvFrSyncStart(){
		logDebug("Inside addEvFrSyncStart()");
		
		Message msg = null;
		if(mAppEngHandler == null)
		{
			logError("Inside addEvFrSyncStart() : mAppEngHandler is null.");
		}
		else
		{
			msg = mAppEngHandler.obtainMessage(17, "Sync Start");
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit addEvFrSyncStart()");	
		}
	}
	
	/**
	 * Takes no request from the caller. The worker builds a course_status request with the token
	 * current at handling time, so a login or token update must have set the token first.
	 */
	public void getCourseStatus(){
		logDebug("Inside addEvFrSyncStart()");
		Message msg = null;
		if(mAppEngHandler == null)
		{
			logError("Inside addEvFrSyncStart() : mAppEngHandler is null.");
		}
		else
		{
			msg = mAppEngHandler.obtainMessage(59, "Sync Start");
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit addEvFrSyncStart()");	
		}
	}
	/**
	 * Builds the request used for what 59: no parameters, the decree "course_status" and the
	 * static token as it stands when the worker runs, not when the message was queued.
	 */
	private AudroCheckVersionReq getCheckCourseStatusReq(){
		AudroCheckVersionReq m_AudroCheckVersionReq =new AudroCheckVersionReq();
		m_AudroCheckVersionReq.setParam(null);
		m_AudroCheckVersionReq.setDecree("course_status");
		m_AudroCheckVersionReq.setToken(AppEngine.token);
		return m_AudroCheckVersionReq;
	}
	/**
	 * Queues what 39 with the course code in obj and the source in arg1. deleteCourse() treats
	 * source 0 as a full delete, and treats source 1 as success even when the code is null or
	 * unknown.
	 */
	public void addEventFrCouseDelete(String courseCode,int source){
		logDebug("Inside addEventFrCouseDelete()");
		
		Message msg = null;
		if(mAppEngHandler == null)
		{
			logError("Inside addEventFrCouseDelete() : mAppEngHandler is null.");
		}
		else
		{
			msg = mAppEngHandler.obtainMessage(39, "Delete course code.");
			msg.obj = courseCode;
			msg.arg1 = source;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit addEventFrCouseDelete()");	
		}
		
	}
	
	
	/**
	 * Queues what 3. tokenUpdate() replaces the static token only when the server answers SUCCESS
	 * with a value.
	 */
	public void refreshToken(AduroLoginReq loginReqObj)
	{
		Message msg = null;
		logDebug("Inside refreshToken()");
		if(mAppEngHandler == null)
		{
			logError("Inside loginReq() : mAppEngHandler is null.");
		}
		else
		{
			msg = mAppEngHandler.obtainMessage(3, "LFresh Token Request");
			msg.obj= loginReqObj;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit refreshToken()");
		}
	}
	
	
	/**
	 * Queues what 40 for networkCourseDldNotify(), which reports back on code 40.
	 */
	public void completeDownloadNotify(AduroCourseDldNotiFyReq mDldNotiFy)
	{
		Message msg = null;
		logDebug("Inside completeDownloadNotify()");
		if(mAppEngHandler == null)
		{
			logError("Inside completeDownloadNotify() : mAppEngHandler is null.");
		}
		else
		{
			msg = mAppEngHandler.obtainMessage(40, "Successfully Download Request");
			msg.obj= mDldNotiFy;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit completeDownloadNotify()");
		}
	}	
	

	/**
	 * Queues what 22 for buyPackageFrIPPApp(), which reports back on code 22.
	 */
	public void addEvFrPkgState(AudroPkgReq mAPReq){
		logDebug("Inside addEvFrBuyPkg()");
		
		Message msg = null;
		if(mAppEngHandler == null)
		{
			logError("Inside addEvFrBuyPkg() : mAppEngHandler is null.");
		}
		else
		{
			msg = mAppEngHandler.obtainMessage(22, "Pkg Stat");
			msg.obj= mAPReq;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit addEvFrBuyPkg()");	
		}
	}
	
	
	/**
	 * Queues what 8 with the file name in obj, the download type in arg1 and the source in arg2.
	 * dowloadFile() acts only on types 2 and 3 and copies the source into each response it sends.
	 */
	public void downloadFileReq( String fileName,int downloadZipType,int source)
	{
		Message msg = null;
		logDebug("Inside downloadFileReq()");
		if(mAppEngHandler == null)
		{
			logError("Inside downloadFileReq() : mAppEngHandler obj is null.");
		}
		else
		{
			
			msg =  mAppEngHandler.obtainMessage(8, "File Download Req");
			msg.obj = fileName;
			msg.arg1 = downloadZipType;
			msg.arg2 = source;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit downloadFileReq()");
			
		}
	}
	

	/**
	 * Queues what 41. On a SUCCESS reply, networkValidateCourseDownload() queues what 42 to the
	 * worker, which reports the course status on code 42.
	 */
	public void validateCourseDownload(AudroValidateCourseDldReq mValidateCourseDldReq)
	{
		Message msg = null;
		logDebug("Inside validateCourseDownload()");
		if(mAppEngHandler == null)
		{
			logError("Inside validateCourseDownload() : mAppEngHandler is null.");
		}
		else
		{
			msg =  mAppEngHandler.obtainMessage(41, "Check for Course availability");
			msg.obj = mValidateCourseDldReq;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit validateCourseDownload()");
		}
	}
	
	/**
	 * Queues what 57. networkGetReportURL() reports on code 58, with the reply's retVal object on
	 * success.
	 */
	public void getReportURL(AudroValidateCourseDldReq mValidateCourseDldReq)
	{
		Message msg = null;
		logDebug("Inside getReportURL()");
		if(mAppEngHandler == null)
		{
			logError("Inside getReportURL() : mAppEngHandler is null.");
		}
		else
		{
			msg =  mAppEngHandler.obtainMessage(57, "get Report URL");
			msg.obj = mValidateCourseDldReq;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit validateCourseDownload()");
		}
	}
	
	/**
	 * Queues what 50; addPackageCodeReq() answers on code 51.
	 */
	public void addPackageCode(AudroAddPAckageCodeReq mValidateCourseDldReq)
	{
		Message msg = null;
		logDebug("Inside addPackageCode()");
		if(mAppEngHandler == null)
		{
			logError("Inside addPackageCode() : mAppEngHandler is null.");
		}
		else
		{
			msg =  mAppEngHandler.obtainMessage(50, "Add Package Code");
			msg.obj = mValidateCourseDldReq;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit addPackageCode()");
		}
	}
	
	/**
	 * Queues what 55; getWordofDayReq() answers on code 56.
	 */
	public void getWordofDay(AudroGetWordReqBean mValidateCourseDldReq)
	{
		Message msg = null;
		logDebug("Inside addPackageCode()");
		if(mAppEngHandler == null)
		{
			logError("Inside addPackageCode() : mAppEngHandler is null.");
		}
		else
		{
			msg =  mAppEngHandler.obtainMessage(55, "Get Word Req");
			msg.obj = mValidateCourseDldReq;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit addPackageCode()");
		}
	}
	
	
	/**
	 * Queues what 53; getPackageCodeReq() answers on code 52.
	 */
	public void getPackageCodeinfo(AudroAddPAckageCodeReq mValidateCourseDldReq)
	{
		Message msg = null;
		logDebug("Inside addPackageCode()");
		if(mAppEngHandler == null)
		{
			logError("Inside addPackageCode() : mAppEngHandler is null.");
		}
		else
		{
			msg =  mAppEngHandler.obtainMessage(53, "get Package Code");
			msg.obj = mValidateCourseDldReq;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit addPackageCode()");
		}
	}
	
	
	/**
	 * Queues what 43; checkUpdate_Course() answers on code 45.
	 */
	public void checkCourseUpdate(AudroCheckVersionReq mAudroCheckVersionReq)
	{
		Message msg = null;
		logDebug("Inside validateCourseDownload()");
		if(mAppEngHandler == null)
		{
			logError("Inside validateCourseDownload() : mAppEngHandler is null.");
		}
		else
		{
			msg =  mAppEngHandler.obtainMessage(43, "Check for Course update");
			msg.obj = mAudroCheckVersionReq;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit validateCourseDownload()");
		}
	}
	
	/**
	 * Queues what 47. On a SUCCESS reply the worker queues what 48 to itself and reports the
	 * chapter status on code 48.
	 */
	public void chapterContentDld(AudroChapterDldReq mChapterDldReq)
	{
		Message msg = null;
		logDebug("Inside validateCourseDownload()");
		if(mAppEngHandler == null)
		{
			logError("Inside validateCourseDownload() : mAppEngHandler is null.");
		}
		else
		{
			msg =  mAppEngHandler.obtainMessage(47, "Download chapter content");
			msg.obj = mChapterDldReq;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit validateCourseDownload()");
		}
	}
	
	/**
	 * Unlike the other request methods, this one does not check mAppEngHandler, so it must only be
	 * called after init() has succeeded. A null scenario id is logged and nothing is queued. The
	 * worker runs pracParseXml() and reports on code 6.
	 */
	public void addEvFrPracParse(String scnID)
	{
		Message msg = null;
		
		if(scnID == null)
		{
			logError("Inside addEvFrPracParse() : moduleID is null.");
			return;
		}
		
		msg = mAppEngHandler.obtainMessage(6, "Parsing data");
		msg.obj = scnID;
		mAppEngHandler.sendMessage(msg);
		logDebug("Exit addEvFrPracParse()");
	}
	
	/**
	 * Adds the bean to the stored course preference list unless an entry already matches both its
	 * cEdgeId (ignoring case) and the current static licence key as package code. On a match
	 * nothing is added, and the stored scnEdgeId is copied into the caller's bean. A null bean or
	 * an empty cEdgeId is logged and nothing is saved.
	 */
	public void saveCoursePrefData(CoursePrefBean curCPrefBean)
	{
		if((curCPrefBean == null) || 
		   (curCPrefBean.getcEdgeId() == null) || 
		   (curCPrefBean.getcEdgeId().length() <= 0))
		{
			logError("Inside saveCoursePrefData() : curCPrefBean is null.");
			return;
		}
		
		String cEdgeId = curCPrefBean.getcEdgeId();
		// The list is loaded from storage through AppUtility, changed in memory, and written back
		// whole by saveCoursePref() at the end of the method.
		AppUtility mAUtility = new AppUtility(mContext,mElogger);
		CourseListPref mCListPrefObj = mAUtility.getCourseListPrefObj();
		if((mCListPrefObj != null) &&
		   (mCListPrefObj.getmCPList() != null) &&
		   (mCListPrefObj.getmCPList().size() > 0))
		{
			ArrayList<CoursePrefBean> mCLPList = mCListPrefObj.getmCPList();
			boolean isFound = false;
			int size = mCLPList.size();
			for(int i = 0; i < size; i++)
			{
				CoursePrefBean mCPrefBean = mCLPList.get(i);
				if((mCPrefBean.getcEdgeId() != null) &&
				   (mCPrefBean.getcEdgeId().equalsIgnoreCase(cEdgeId)) 
				   && (mCPrefBean.getPackage_code() != null)
				   && (mCPrefBean.getPackage_code().equalsIgnoreCase(ReleaseConstant.Static_Licence_Key)))
				{
					isFound = true;
					// Only the caller's bean changes on a match; the list is then saved back as it
					// was loaded.
					curCPrefBean.setScnEdgeId(mCPrefBean.getScnEdgeId());
					break;
				}
			}
			
			if(!isFound)
			{
				mCLPList.add(curCPrefBean);
				mCListPrefObj.setmCPList(mCLPList);
			}
		}
		else
		{
			// When no list is stored, or the stored one is empty, a fresh list holding only this
			// bean replaces it.
			ArrayList<CoursePrefBean> mCLPList = new ArrayList<CoursePrefBean>();
			mCLPList.add(curCPrefBean);
			mCListPrefObj = new CourseListPref();
			mCListPrefObj.setmCPList(mCLPList);
		}
		
		mAUtility.saveCoursePref(mCListPrefObj);
	}
	

 /**
  * Parses one XML file with SAX into the static lists in AppConstant. Type 5 fills mScenarioList,
  * types 6, 8 and 26 fill mConversationList, and type 10 fills mVocabularyList, each list being
  * replaced by an empty one first. filePath and fileName are joined with no separator, so filePath
  * must end with one. Returns false on a null argument, a missing file or any exception; an
  * unrecognized type is only logged, and the method still returns true.
  */
 public boolean parsingXML(String filePath, String fileName, int mXmlType) {
  logDebug("Inside parsingXML() ");
  if (filePath == null) {
   logError("Inside parsingXML() : filePath is null." );
   return false;
  }
  if (fileName == null) {
   logError("Inside parsingXML() : fileName is null.");
   return false;
  }
  try {

   SAXParserFactory saxPF = SAXParserFactory.newInstance();

   SAXParser saxP = saxPF.newSAXParser();

   XMLReader xmlR = saxP.getXMLReader();

   // Do not resolve external entities; ignore readers that do not support these features
   try {
    xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
    xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
   } catch (Exception e) {
    logDebug("Inside parsingXML() : entity features not supported : " + e);
   }

   File file = null;
   InputStream mInputStream = null;

   switch (mXmlType) {
   case 5:// SCENARIO_XML:

    // A new empty list replaces any result left by an earlier parse before the handler runs.
    AppConstant.mScenarioList = new ArrayList<>();

    ParserXmlHandler mParserXmlHandler = new ParserXmlHandler(mXmlType);

    xmlR.setContentHandler(mParserXmlHandler);
    file = new File(filePath + fileName);
    if (file == null || !file.exists()) {
     logError("Inside parsingXML : SCENARIO_XML : " + filePath + fileName+ " not found.");
     return false;
    }
    logDebug("Inside parsingXML() : SCENARIO_XML : file.getPath() : " + file.getPath());
    mInputStream = new FileInputStream(file.getPath());
    xmlR.parse(new InputSource(mInputStream));
    break;

   case 6:// CONCEPT_XML:
   case 8:// CONVERSATION_XML:
   case 26:// PRACTICE_XML:
    AppConstant.mConversationList = new ArrayList<>();

    // Concept, conversation and practice files share one handler built with type 8, so all three
    // produce the same Conversation structure in mConversationList.
    mParserXmlHandler = new ParserXmlHandler(8);

    xmlR.setContentHandler(mParserXmlHandler);
    file = new File(filePath + fileName);
    if (!file.exists()) {
     logError("Inside parsingXML() : CONCEPT_XML or PRACTICE : "+ filePath + fileName + " not found.");
     return false;
    }
    String inputFile = file.getAbsolutePath();
    // When content encryption is on, the file is decrypted next to itself as "temp_" plus its
    // name, parsed from there, and the copy is then deleted. For example, lessons/a.xml is read
    // through lessons/temp_a.xml. A failed delete is only logged.
    if (ReleaseConstant.APP_CONTENT_ENC) {
     String outPutFile = file.getParent() + File.separator + "temp_"
       + file.getName();
     FileEncDec mFDec = new FileEncDec(inputFile, outPutFile);
     mFDec.decrypt();
     logDebug("Inside parsingXML() : CONCEPT_XML or PRACTICE : inputFile : "+ inputFile);
     logDebug("Inside parsingXML() : CONCEPT_XML or PRACTICE : outPutFile : "+ outPutFile);
     mInputStream = new FileInputStream(outPutFile);
     xmlR.parse(new InputSource(mInputStream));
     File mfile = new File(outPutFile);
     if (mfile.exists()) {
      boolean isDel = mfile.delete();
      if (!isDel)
       logError("Inside parsingXML() : CONCEPT_XML or PRACTICE : outPutFile not deleted. : "+ outPutFile);
     }
    } else {
     mInputStream = new FileInputStream(inputFile);
     xmlR.parse(new InputSource(mInputStream));
    }
    break;

   case 10:// VOCABULARY_XML:
    AppConstant.mVocabularyList = new ArrayList<>();

    mParserXmlHandler = new ParserXmlHandler(10);

    xmlR.setContentHandler(mParserXmlHandler);
    file = new File(filePath + fileName);
    if (!file.exists()) {
     logError("Inside parsingXML : VOCABULARY_XML : " + filePath + fileName + " not found.");
     return false;
    }
    inputFile = file.getAbsolutePath();
    if (ReleaseConstant.APP_CONTENT_ENC) {
     String outPutFile = file.getParent() + File.separator + "temp_"
       + file.getName();
     FileEncDec mFDec = new FileEncDec(inputFile, outPutFile);
     mFDec.decrypt();
     logDebug("Inside parsingXML() : VOCABULARY_XML : inputFile : "+ inputFile);
     logDebug("Inside parsingXML() : VOCABULARY_XML : outPutFile : "+ outPutFile);
     mInputStream = new FileInputStream(outPutFile);
     xmlR.parse(new InputSource(mInputStream));
     File mfile = new File(outPutFile);
     if (mfile.exists()) {
      boolean isDel = mfile.delete();
      if (!isDel)
       logError("Inside parsingXML() : VOCABULARY_XML : outPutFile not deleted. : "+ outPutFile);
     }
    } else {
     mInputStream = new FileInputStream(inputFile);
     xmlR.parse(new InputSource(mInputStream));
    }
    break;

   default:
    logError("Inside parsingXML() : mXmlType not found.");
    break;
   }
  } catch (Exception e) {
   logError("Inside parsingXML() : Exception : " + e);
   return false;
  }
  logDebug("Exit parsingXML()");
  return true;
 }
 
 

 /**
  * Returns -1 when the engine or database is not ready; otherwise it returns the value from
  * Database.insertRows(). Callers in this class treat a result of zero or less as a failed insert.
  */
 public int inserIntoDb(final DeviceTableType dbTableType, final ArrayList<BaseBean> beanList) {
  logDebug("Inside inserIntoDb()");
  if (!initFlag || mDatabase == null) {
   logError("Inside inserIntoDb(): Either Engine or DataBase is not initialized");
   return -1;
  }
  logDebug("Exit inserIntoDb()");
  if (dbTableType.equals(DeviceTableType.CourseTable_UPdate)) {
   System.out.print("Course Insert");
  }
  return mDatabase.insertRows(dbTableType, beanList);
 }

 /**
  * Returns false when the engine is not initialized; otherwise it passes the where clause and
  * arguments unchanged to Database.updateRows().
  */
 public boolean updateRow(final DeviceTableType deviceTableType,
   final ArrayList<BaseBean> beanList, final String whereClause,
   final String[] whereArgs) {

  logDebug("Inside updateRow()");
  if (!initFlag || mDatabase == null) {
   logError("Inside updateRow(): Either Engine or DataBase is not initialized");
   return false;
  }
  logDebug("Exit updateRow()");
  if (deviceTableType.equals(DeviceTableType.CourseTable_UPdate)) {
   System.out.print("Course Insert");
  }
  return mDatabase.updateRows(deviceTableType, beanList, whereClause,whereArgs);
 }

 /**
  * Uses the same readiness check. Callers in this class pass one of three forms: a literal clause
  * with escaped values and null arguments, a clause with ? placeholders plus values, or a null
  * clause with null arguments when removing rows after a failed bulk insert.
  */
 public boolean deleteRow(DeviceTableType deviceTableType,String whereClause, String[] whereArgs) {
  logDebug("Inside deleteRow()");
  if (!initFlag || mDatabase == null) {
   logError("Inside deleteRow(): Either Engine or DataBase is not initialized");
   return false;
  }
  logDebug("Exit deleteRow()");
  return mDatabase.deleteRows(deviceTableType, whereClause, whereArgs);
 }

 
  
 /**
  * Maps a list type number to a table query. Each case passes only the where clause, and types 18,
  * 25 and 26 also ask for newest-first order by endTime or writeTime. Types outside the ListTypes
  * bounds return null without logging. Numbers inside the bounds with no case here are logged and
  * give null, as does any exception.
  */
 public ArrayList<BaseBean> getInfoList(int listType, String whereClause) {
  logDebug("Inside getInfoList()");
  ArrayList<BaseBean> dataList = null;
  if (listType <= ListTypes.MINLISTTYPE || listType >= ListTypes.MAXLISTTYPE) {
   return null;

  }
  try {
   switch (listType) {
   case 0:
    dataList = queryTable(DeviceTableType.UserInfoTable, null,
      whereClause, null, null, null, null);
    break;

   case 1:
    dataList = queryTable(DeviceTableType.HonorTable, null, whereClause,
      null, null, null, null);
    break;

   case 2:
    dataList = queryTable(DeviceTableType.CourseTable_UPdate, null,
      whereClause, null, null, null, null);
    break;

   case 4:
    dataList = queryTable(DeviceTableType.CatLogContentTable, null,
      whereClause, null, null, null, null);
    break;

   case 6:
    dataList = queryTable(DeviceTableType.GameTable, null, whereClause,
      null, null, null, null);
    break;

   case 7:
    dataList = queryTable(DeviceTableType.ScenarioTable_UPdate, null,
      whereClause, null, null, null, null);
    break;

   case 8:
    dataList = queryTable(DeviceTableType.ExerciseTable, null,
      whereClause, null, null, null, null);
    break;

   case 9:
    dataList = queryTable(DeviceTableType.ActiviyTable, null,
      whereClause, null, null, null, null);
    break;

   case 10:
    dataList = queryTable(DeviceTableType.PracticeTable, null,
      whereClause, null, null, null, null);
    break;

   case 11:
    dataList = queryTable(DeviceTableType.ConversationTable, null,
      whereClause, null, null, null, null);
    break;

   case 12:
    dataList = queryTable(DeviceTableType.VocabularyTable, null,
      whereClause, null, null, null, null);
    break;

   case 13:
    dataList = queryTable(DeviceTableType.VocabWordTable, null,
      whereClause, null, null, null, null);
    break;

   case 14:
    dataList = queryTable(DeviceTableType.QuestionTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 15:
    dataList = queryTable(DeviceTableType.AnswerTable, null,
      whereClause, null, null, null, null);
    break;    

   case 16:
    dataList = queryTable(DeviceTableType.TextSegmentTable, null,
      whereClause, null, null, null, null);
    break; 
    
   case 17:
    dataList = queryTable(DeviceTableType.TrackingTable, null,
      whereClause, null, null, null, null);
    break;
    
   // Reads the same table as type 17, ordered by endTime descending, so the first entry is the
   // latest.
   case 18:
    dataList = queryTable(DeviceTableType.TrackingTable, null,
      whereClause, null, null, null, "endTime desc");
    break;    
    
   case 19:
    dataList = queryTable(DeviceTableType.PullIrTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 20:
    dataList = queryTable(DeviceTableType.TrackSyncTime, null,
      whereClause, null, null, null, null);
    break;
    
   case 21:
    dataList = queryTable(DeviceTableType.PurchaseTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 22:
    dataList = queryTable(DeviceTableType.ScreenInstTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 23:
    dataList = queryTable(DeviceTableType.TestTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 24:
    dataList = queryTable(DeviceTableType.ScnScoreTable, null,
      whereClause, null, null, null, null);
    break;
    
   case 25:
    dataList = queryTable(DeviceTableType.ScnScoreTable, null,
      whereClause, null, null, null, "writeTime desc");
    break;
    
   // Reads the same table as type 2, newest writeTime first.
   case 26:
    dataList = queryTable(DeviceTableType.CourseTable_UPdate, null,
      whereClause, null, null, null, "writeTime desc");
    break;
    
   case 27:
     dataList = queryTable(DeviceTableType.PackageInfo_Table, null,
       whereClause, null, null, null, null);
     break;     
    
   default:
    logError("getInfoList(): Get unknown list type");
    break;

   }
  } catch (Exception e) {
   logError("getInfoList(): Exception " + e);

  }
  logDebug("Exit getInfoList()");
  return dataList;
 }

 /**
  * Returns null when the engine is not initialized or the database call throws. The exception is
  * swallowed without logging.
  */
 public ArrayList<BaseBean> queryTable(DeviceTableType tableType,
   String[] columns, String whereClause, String[] selectionArgs,
   String groupBy, String having, String orderBy) {
  ArrayList<BaseBean> dataList = null;
  try {
   if (!initFlag || mDatabase == null) {
    mElogger
      .error("queryTable(): Either Engine or DataBase is not initialized");
    return null;
   }
   dataList = mDatabase.queryTable(tableType, columns, whereClause,
     selectionArgs, groupBy, having, orderBy);
  } catch (Exception e) {

  }
  return dataList;
 }

 /**
  * Reports download progress on code 35: respCode carries the increment and fileSize the size
  * passed in.
  */
 public void incrementProgressBar(int incr, int fileSzie) {
  EngineResponse engResp = new EngineResponse();
  engResp.respCode = incr;
  engResp.fileSize = fileSzie;
  BaseUI.notifyUI(35, engResp);
 }

 /**
  * Sends the version check and reports on code 45. A null request or network gives -10001, being
  * offline gives -10007, and a missing reply, an unmappable reply, or anything other than SUCCESS
  * with a retVal gives -10023. Jackson errors give -10024 and other I/O errors -10025. Only
  * SUCCESS with a retVal gives 100, with the parsed response in mObject.
  */
 private void checkUpdate_Course(AudroCheckVersionReq checkVersionReq) {
  logDebug("Inside networkAuthenticate()");
  EngineResponse engResp = new EngineResponse();
  if (checkVersionReq == null) {
   logError("Inside networkAuthenticate() : loginReq obj is null.");
   engResp.respCode = -10001;
   BaseUI.notifyUI(45, -1, engResp);
   return;
  }
  if (mNetwork == null) {
   logError("Inside networkvalidateCourseDownload() : mNetwork obj is null.");
   engResp.respCode = -10001;
   BaseUI.notifyUI(45, -1, engResp);
   return;
  }
  if (!mNetwork.isNetworkAvailable()) {
   logError("Inside networkvalidateCourseDownload() : Network is not Available.");
   engResp.respCode = -10007;
   BaseUI.notifyUI(45, -1, engResp);
   return;
  }
  // Call network service
  ObjectMapper mapper = new ObjectMapper();
  try {
   // Jackson turns the bean's properties into the JSON body posted to service.php. Every request
   // in this class goes to that same endpoint; the beans differ in fields such as the decree, as
   // the course_status and user_device_token requests built here show.
   String reqStr = mapper.writeValueAsString(checkVersionReq);
   logDebug("Inside networkAuthenticate() : reqStr :" + reqStr);
   NetworkResponse netResp = mNetwork.sendServerReq(
     "service.php", reqStr);
   // respCode first holds the network layer's code and is overwritten on each path below that
   // notifies the UI.
   engResp.respCode = netResp.netRespCode;
   engResp.resStr = netResp.respStr;
   // Response string from server
   if (engResp.resStr == null) {
    engResp.respCode = -10023;
    BaseUI.notifyUI(45, -1, engResp);
    logError("Inside networkAuthenticate() : resStr is null");
    return;
   }
   logDebug("Inside networkAuthenticate() : resStr :" + engResp.resStr);
   AudroCheckVersionResp mAudroCheckVersionResp = mapper.readValue(
     engResp.resStr, AudroCheckVersionResp.class);
   if (mAudroCheckVersionResp == null) {
    // Parsing error
    engResp.respCode = -10023;
    BaseUI.notifyUI(45, -1, engResp);
    logError("Inside networkAuthenticate() : mLoginResp is null");
    return;
   }
   if (mAudroCheckVersionResp.getRetCode() == null) {
    // Parsing error
    engResp.respCode = -10023;
    BaseUI.notifyUI(45, -1, engResp);
    logError("Inside networkAuthenticate() : mLoginResp.getRetVal() is null");
    return;
   }
   if (!mAudroCheckVersionResp.getRetCode().equalsIgnoreCase(
     "SUCCESS")
     || mAudroCheckVersionResp.getRetVal() == null) {
    engResp.respCode = -10023;
    BaseUI.notifyUI(45, -1, engResp);
    return;
   }
   engResp.respCode = 100;
   engResp.mObject = mAudroCheckVersionResp;
   BaseUI.notifyUI(45, -1, engResp);

  } catch (JsonGenerationException e) {
   // Jackson generation and mapping errors give -10024, other I/O errors -10025. The other network
   // methods in this class use the same split.
   logError("Inside networkAuthenticate() : JsonGenerationException : " + e);
   engResp.respCode = -10024;
   BaseUI.notifyUI(45, -1, engResp);
  } catch (JsonMappingException e) {
   logError("Inside networkAuthenticate() : JsonMappingException : " + e);
   engResp.respCode = -10024;
   BaseUI.notifyUI(45, -1, engResp);
  } catch (IOException e) {
   logError("Inside networkAuthenticate() : IOException : " + e);
   engResp.respCode = -10025;
   BaseUI.notifyUI(45, -1, engResp);
  }
  logDebug("Exit networkAuthenticate()");
 }

 // Save course data parsed from JSON to database
 public boolean saveCourseDatafromJSON() {
  // Reads the course, catalog-content and scenario lists, and the preference bean, that an earlier
  // JSON parse left in JSONHandler's static fields, and stores them. When the course table already
  // has rows, each item is updated if a row with its edge id exists and inserted otherwise. When
  // the table is empty, each list is inserted in bulk, and a failure removes the rows written by
  // the earlier bulk steps. The static fields are cleared only when the method reaches its end.
  logDebug("Inside saveCourseData() ");
  ArrayList<BaseBean> mCourseList = JSONHandler.mCourseList;
  ArrayList<BaseBean> mCatList = JSONHandler.mCatLogList;
  ArrayList<BaseBean> mSList = JSONHandler.mScnList;
  CoursePrefBean mCPrefBean = JSONHandler.mCPrefBean;
  saveCoursePrefData(mCPrefBean);

  // Save course data to DB
  ArrayList<BaseBean> mCBList = getInfoList(2,
    null);
  // An existing course table selects the item-by-item path. On that path, mCatList and mSList must
  // be non-null, because their sizes are read without a check.
  if (mCBList != null && mCBList.size() > 0) {
   if (mCourseList == null)
    return false;
   int mCSize = mCourseList.size();
   String whereClause = null;
   CourseBean mCBean = null;
   boolean isUP = false;
   for (int i = 0; i < mCSize; i++) {
    mCBean = (CourseBean) mCourseList.get(i);
    if (mCBean == null)
     continue;
    // Double quotes in the id are escaped for the quoted SQL value
    whereClause = "cEdgeID = \"" + String.valueOf(mCBean.getcEdgeID()).replace("\"", "\"\"") + "\"";
    ArrayList<BaseBean> mCIDBList = getInfoList(
      2, whereClause);
    // A matching row is replaced through updateRow() with the same clause. Failed updates and
    // inserts on this path are only logged, and the loop continues with the next item.
    if (mCIDBList != null && mCIDBList.size() > 0) {
     ArrayList<BaseBean> mCUBList = new ArrayList<BaseBean>();
     mCUBList.add(mCBean);
     isUP = mAppEngine.updateRow(
       DeviceTableType.CourseTable_UPdate, mCUBList,
       whereClause, null);
     if (!isUP) {
      logError("Inside saveCourseData() : course data not update at at conent update.");
     }
    } else {
     ArrayList<BaseBean> mCIBList = new ArrayList<BaseBean>();
     mCIBList.add(mCBean);
     int courseInst = mAppEngine.inserIntoDb(
       DeviceTableType.CourseTable_UPdate, mCIBList);
     if (courseInst <= 0) {
      logError("Inside saveCourseData() : course data not inserted .");
     }
    }
   }
   // Save category log content data to DB
   int mCCSize = mCatList.size();
   CatLogContentBean mCCBean = null;
   for (int i = 0; i < mCCSize; i++) {
    mCCBean = (CatLogContentBean) mCatList.get(i);
    if (mCCBean == null)
     continue;
    whereClause = "catContEdgeID = \"" + String.valueOf(mCCBean.getCatContEdgeID()).replace("\"", "\"\"") + "\"";
    ArrayList<BaseBean> mCCIDBList = getInfoList(
      4, whereClause);
    if (mCCIDBList != null && mCCIDBList.size() > 0) {
     ArrayList<BaseBean> mCCUBList = new ArrayList<BaseBean>();
     mCCUBList.add(mCCBean);
     isUP = updateRow(DeviceTableType.CatLogContentTable,
       mCCUBList, whereClause, null);
     if (!isUP) {
      logError("Inside saveCourseData() : CatLogContentTable data not update at conent update.");
     }
    } else {
     ArrayList<BaseBean> mCCIBList = new ArrayList<BaseBean>();
     mCCIBList.add(mCCBean);
     int ccInst = inserIntoDb(
       DeviceTableType.CatLogContentTable, mCCIBList);
     if (ccInst <= 0) {
      logError("Inside saveCourseData() : CatLogContentTable data not inserted at conent update.");
     }
    }
   }

   // Save scenario data to DB
   int mSSize = mSList.size();
   ScenarioBean mSBean = null;
   for (int i = 0; i < mSSize; i++) {
    mSBean = (ScenarioBean) mSList.get(i);
    if (mSBean == null)
     continue;
    whereClause = "scnEdgeID = \"" + String.valueOf(mSBean.getScnEdgeID()).replace("\"", "\"\"") + "\"";
    ArrayList<BaseBean> mSIDBList = getInfoList(
      7, whereClause);
    if (mSIDBList != null && mSIDBList.size() > 0) {
     ArrayList<BaseBean> mSUBList = new ArrayList<BaseBean>();
     mSUBList.add(mSBean);
     isUP = updateRow(
       DeviceTableType.ScenarioTable_UPdate, mSUBList,
       whereClause, null);
     if (!isUP) {
      logError("Inside saveCourseData() : ScenarioTable data not update at conent update.");
     }
    } else {
     ArrayList<BaseBean> mSIBList = new ArrayList<BaseBean>();
     mSIBList.add(mSBean);
     int scnInst = inserIntoDb(
       DeviceTableType.ScenarioTable_UPdate, mSIBList);
     if (scnInst <= 0) {
      logError("Inside saveCourseData() : ScenarioTable data not inserted at conent update.");
     }
    }
   }
  } else {
   // Save course data to DB
   int courseInst = inserIntoDb(
     DeviceTableType.CourseTable_UPdate, mCourseList);
   // On a fresh table the courses must go in first; if they fail, the method returns false before
   // touching the other tables.
   if (courseInst <= 0) {
    logError("Inside saveCourseData() : course data not inserted.");
    return false;
   }

   // Save category log content data to DB
   int catLogInst = inserIntoDb(
     DeviceTableType.CatLogContentTable, mCatList);
   // A failed catalog insert counts only when there was something to insert. deleteRow() with a
   // null clause and null arguments is then used to undo the course insert.
   if (catLogInst <= 0 && mCatList.size() > 0) {
    logError("Inside saveCourseData() : CatLogContentTable data not inserted.");
    deleteRow(DeviceTableType.CourseTable_UPdate, null, null);
    return false;
   }

   // Save scenario data to DB
   int scnInst = inserIntoDb(
     DeviceTableType.ScenarioTable_UPdate, mSList);
   if (scnInst <= 0 && mSList.size() > 0) {
    logError("Inside saveCourseData() : ScenarioTable data not inserted.");
    deleteRow(DeviceTableType.CourseTable_UPdate, null, null);
    deleteRow(DeviceTableType.CatLogContentTable, null, null);
    return false;
   }

   // After a first full save, a TrackSyncTime row records the current time in milliseconds. A
   // failure here is logged but does not fail the method.
   TrackSyncTimeBean mTSBean = new TrackSyncTimeBean();
   DateBean mDBean = new DateBean();
   Date date = new Date();
   mDBean.setLongDate(date.getTime());
   mTSBean.setWriteTime(mDBean);
   ArrayList<BaseBean> mTSList = new ArrayList<BaseBean>();
   mTSList.add(mTSBean);
   // Save TrackSyncTime data to DB
   int tSyncTimeInst = inserIntoDb(
     DeviceTableType.TrackSyncTime, mTSList);
   if (tSyncTimeInst <= 0) {
    logError("Inside saveCourseData() : TrackSyncTime not inserted.");
   }

  }
  // Clearing the static lists keeps a second call from storing the same data again. The early
  // returns above leave the lists in place.
  JSONHandler.mCourseList = null;
  JSONHandler.mCatLogList = null;
  JSONHandler.mScnList = null;
  JSONHandler.mCPrefBean = null;
  logDebug("Exit saveCourseData() ");
  return true;
 }

	
	/**
	 * function (saveChapterDatafromJSON) used to get the
	 * exercise list and practice list from
	 * json content and inserted into db table.
	 */
	public boolean saveChapterDatafromJSON() {
		// Stores the exercise and practice lists left in JSONHandler. The course table picks the
		// path: with course rows present, each item is updated or inserted by its edge id.
		// Otherwise the lists go in bulk, and a failure removes the course, catalog-content and
		// scenario rows, plus the exercise rows when the practice insert fails. mExList must be
		// non-null on both paths, and the JSONHandler fields are not cleared here.
		logDebug( "Inside saveCourseData() ");
		
        ArrayList<BaseBean> mExList = JSONHandler.mExList;
        ArrayList<BaseBean> mPList = JSONHandler.mPracList;
        
		ArrayList<BaseBean> mCBList = getInfoList(2, null);
		
		if (mCBList != null && mCBList.size() > 0) {

			int mExSize = mExList.size(), i = 0, exInst = 0;
			for (i = 0; i < mExSize; i++) {
				ExerciseBean mEXBean = (ExerciseBean) mExList.get(i);
				if (mEXBean != null) {
					// sqlEscapeString wraps the id in single quotes and doubles any quote inside
					// it; for example, 12'3 becomes '12''3'.
					String whereClause = "exEdgeID = " + DatabaseUtils.sqlEscapeString(String.valueOf(mEXBean.getExEdgeID()));
					ArrayList<BaseBean> mExIDBList = getInfoList(8, whereClause);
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
			if (mPList != null && mPList.size() > 0) {
				int pracInst = 0;
				int mPSize = mPList.size();
				for( i = 0; i< mPSize; i++) {
					PracticeBean mPBean = (PracticeBean) mPList.get(i);
					if (mPBean != null) {
						String whereClause = "pracEdgeID = " + DatabaseUtils.sqlEscapeString(String.valueOf(mPBean.getPracEdgeID()));
						
						ArrayList<BaseBean> mPIDBList = getInfoList(10, whereClause);
						// Practices of category 22 keep their data in SharedPreferences under the
						// key "<pracEdgeID>_Games", and an empty data column is written to the
						// table. Readers of that category must look in the preferences. The bulk
						// path below stores such practices without this move.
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
			// On the bulk path, a failed exercise insert counts only when the list was non-empty.
			int exInst = inserIntoDb(DeviceTableType.ExerciseTable, mExList);

			if (exInst <= 0 && mExList.size() > 0) {
				logError( "Inside saveCourseData() : ExerciseTable data not inserted.");
				deleteRow(DeviceTableType.CourseTable_UPdate, null, null);
				deleteRow(DeviceTableType.CatLogContentTable, null, null);
				deleteRow(DeviceTableType.ScenarioTable_UPdate, null, null);
				return false;
			}
			
			// Practices are optional on this path. A failed practice insert also removes the
			// exercise rows just written.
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
		logDebug( "Exit saveCourseData() ");
		return true;
	}
	
	/**
	 * function (addPackageCodeReq) sends the package code request to the server
	 * and notifies the UI with the result
	 */
	private void addPackageCodeReq(AudroAddPAckageCodeReq addPackageCodeReq) {
		// Every result of this method is reported on code 51.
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
			// The reply is first read with org.json to branch on retCode. FAILURE, BLOCKED, EXISTS
			// and EXPIRED all give -10035 with retVal.msg in mObject, and only SUCCESS is mapped
			// by Jackson into AudroAddPackageResp. A missing retCode or retVal key throws
			// JSONException, which is reported as -10024.
			JSONObject responseOject = new JSONObject(netResp.respStr);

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
				// Any other retCode leaves the default-constructed response from the top of the
				// method, which then goes through the checks below.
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

			// Success needs both a SUCCESS code and a non-null retVal; anything else gives -10023.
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
		// Runs the same steps and retCode handling as addPackageCodeReq(), but reports every
		// result on code 52.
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
		// Also called on the worker itself by registerTokenonServer(); in that case the message
		// waits in the queue until the current login handling has finished.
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
		// Needs a prior login: it checks the engine's stored login request, not its argument, and
		// reports -10001 on code 54 when none was recorded. The server's reply is not read, so a
		// request that was sent produces no notification. Serialization and I/O errors are
		// reported on code 0.
		logDebug( "Inside registerFCMToken()");
		EngineResponse engResp = new EngineResponse();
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
		// Builds the device-token registration from platform "2", the given push token, the device
		// id and the product codes of every stored package, then queues it as what 54. Product
		// codes are gathered from the last package row to the first; rows A, B, C give [C, B, A].
		// The static token is read now, when the request is built.
		FCMParam mfcmParam = new FCMParam();
		mfcmParam.setPlatform("2");
		mfcmParam.setToken_value(token);
		mfcmParam.setDeviceId(ReleaseConstant.DEVICE_ID);

		ArrayList<BaseBean> mTList = mAppEngine
				.queryTable(DeviceTableType.PackageInfo_Table, null, null,
						null, null, null, null);



		ArrayList<String> product_codes = new ArrayList<String>();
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
		fcmTokenReq.setToken(AppEngine.token);
		fcmTokenReq.setDecree("user_device_token");
		fcmTokenReq.setParam(mfcmParam);
		mAppEngine.registerFCMTokenReq(fcmTokenReq);

	}

	/**
	 * function (getWordofDayReq)- api call to get the word of the day from the server
	 */
	private void getWordofDayReq(AudroGetWordReqBean getWordReq) {
		// Reports on code 56. FAILURE gives -10035 with retVal.msg, and SUCCESS gives 100 with the
		// whole reply object in mObject. Any other retCode is reported with respCode still holding
		// the network layer's code.
		logDebug( "Inside networkAuthenticate()");
		EngineResponse engResp = new EngineResponse();
		if (getWordReq == null) {
			logError( "Inside networkAuthenticate() : loginReq obj is null.");
			engResp.respCode = -10001;
			BaseUI.notifyUI(56, -1, engResp);
			return;
		}

		if (mNetwork == null) {
			logError( "Inside networkvalidateCourseDownload() : mNetwork obj is null.");
			engResp.respCode = -10001;
			BaseUI.notifyUI(56, -1, engResp);
			return;
		} else {
			if (!mNetwork.isNetworkAvailable()) {
				logError( "Inside networkvalidateCourseDownload() : Network is not Available.");
				engResp.respCode = -10007;
				BaseUI.notifyUI(56, -1, engResp);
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
				BaseUI.notifyUI(56, -1, engResp);
				logError( "Inside networkAuthenticate() : resStr is null");
				return;
			}
			JSONObject responseOject = new JSONObject(netResp.respStr);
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


	/**
	 * Quotes a value for a literal SQL clause: sqlEscapeString wraps it in single quotes and
	 * doubles inner quotes, so ab'c becomes 'ab''c'. String.valueOf turns null into the text null,
	 * which is then quoted like any other text.
	 */
	private static String sqlValue(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}


	/**
	 ********************************************************************************
	 * This class implements the background thread for AppEngine
	 */
	/**
	 * Worker thread whose methods send requests to the server and report
	 * the results to the UI.
	 */
	 /**
     * 
     * 
     * <code><pre>
     * CLASS NAME   : LoopThread
     * </pre></code>
     *
     */
    public class LoopThread extends Thread {

        /**
         * Prepares a Looper for this thread, builds mAppEngHandler on it, releases init() through
         * the latch, and then loops. Looper.prepare() must come before the Handler is built,
         * because the no-argument constructor attaches to the current thread's Looper. The
         * countDown must follow the assignment so that init() does not return while the handler is
         * still null.
         */
        @Override
        public void run() {

            logDebug("Inside Looper : run()");
            Looper.prepare();

            mAppEngHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    // Each case runs on this worker thread, one message at a time in queue order.
                    // Network calls and database work therefore stay off the thread that queued
                    // the request, and a slow request delays every message behind it.
                    switch (msg.what) {
                        case 17:
                            mSyncManger.init();
                            break;

                        case 0:

                            // The login request, id and password are kept in fields because the
                            // reply is handled later, in a separate what 1 message. There,
                            // saveUserInfoFromAudro() needs the credentials, and
                            // registerFCMToken() checks the stored request.
                            loginReq = (AduroLoginReq) msg.obj;
                            loginId = loginReq.getParam().getLogin();
                            password = loginReq.getParam().getPassword();
                            networkAuthenticate(loginReq);
                            break;

                        // Handles a SUCCESS login or registration reply queued by
                        // networkAuthenticate() or registration(). It stores the token and flags
                        // in SharedPreferences, builds package, course and category rows from
                        // retVal.packageInfo, saves the user row, and reports 100 with the reply
                        // on code 1. A key missing anywhere in the reply throws, and the catch
                        // reports -10023.
                        case 1:
                            EngineResponse engResp = new EngineResponse();
                            try {
                                JSONObject mLoginResp = (JSONObject) msg.obj;
                                if (mLoginResp == null) {
                                    engResp.respCode = -10023;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                // The static token is set before any table is written, so later
                                // requests carry it even when the storage steps below fail.
                                token = mLoginResp.getJSONObject("retVal").getString("token");
                                SharedPreferences shre = mContext.getSharedPreferences(
                                        "MyPreferences", 0); // 0 - for private mode
                                SharedPreferences.Editor edit = shre.edit();
                                edit.putString("token", token);
                                // A reply without master_mode stores the flag as true.
                                if (mLoginResp.getJSONObject("retVal").has("master_mode"))
                                    edit.putBoolean("masterMode", mLoginResp.getJSONObject("retVal").getBoolean("master_mode"));
                                else
                                    edit.putBoolean("masterMode", true);
                                edit.apply();

                                // The login time is taken here, before the inserts, but it is
                                // written to CurrentLoginTime only after all inserts and the user
                                // row have succeeded.
                                Date currentDate = new Date();
                                long timestamp = currentDate.getTime();

                                JSONArray mPackageInfoList = mLoginResp.getJSONObject("retVal").getJSONArray("packageInfo");
                                // getJSONArray throws when packageInfo is absent rather than
                                // returning null, so a missing array ends in the catch with
                                // -10023.
                                if (mPackageInfoList == null) {
                                    engResp.respCode = -10023;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }
                                // One DateBean is shared as the write time of every product and
                                // course row built from this reply.
                                DateBean mDBean = new DateBean();
                                mDBean.setLongDate(new Date().getTime());

                                ArrayList<BaseBean> mProductList = new ArrayList<BaseBean>();
                                ArrayList<BaseBean> mProductCourseList = new ArrayList<BaseBean>();
                                ArrayList<BaseBean> mProductCategoryList = new ArrayList<BaseBean>();
                                ArrayList<BaseBean> mCategoryCourseList = new ArrayList<BaseBean>();
                                ArrayList<BaseBean> mCourseList = new ArrayList<BaseBean>();
                                ArrayList<BaseBean> mCategoryList = new ArrayList<BaseBean>();

                                if (mPackageInfoList != null) {

                                    // More than one package sets isStudent; this code writes only
                                    // the value 1 to that key.
                                    if (mPackageInfoList.length() > 1) {
                                        // user is mapped with more than one package
                                        SharedPreferences mSPreferences = mContext.getSharedPreferences(
                                                "MyPreferences", 0); // 0 - for private mode
                                        SharedPreferences.Editor editor1 = mSPreferences.edit();
                                        editor1.putInt("isStudent", 1);
                                        editor1.apply();
                                    }
                                    for (int i = 0; i < mPackageInfoList.length(); i++) {
                                        JSONObject mPakageInfo = mPackageInfoList.getJSONObject(i);
                                        // For these three app types, each package overwrites the
                                        // static licence key and the LicenseKey preference, so the
                                        // last package in the array wins. Both branches below do
                                        // the same work.
                                        if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CUPONLINE) || ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp) || ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)) {

                                            if (i == mPackageInfoList.length() - 1) {
                                                ReleaseConstant.Static_Licence_Key = mPakageInfo.getString("package_code");
                                                SharedPreferences mSPreferences = mContext.getSharedPreferences(
                                                        "MyPreferences", 0); // 0 - for private mode
                                                SharedPreferences.Editor editor1 = mSPreferences.edit();
                                                editor1.putString("LicenseKey", mPakageInfo.getString("package_code"));
                                                editor1.apply();
                                            } else {
                                                ReleaseConstant.Static_Licence_Key = mPakageInfo.getString("package_code");
                                                SharedPreferences mSPreferences = mContext.getSharedPreferences(
                                                        "MyPreferences", 0); // 0 - for private mode
                                                SharedPreferences.Editor editor1 = mSPreferences.edit();
                                                editor1.putString("LicenseKey", mPakageInfo.getString("package_code"));
                                                editor1.apply();
                                            }
                                        }
                                        // One ProductInfoBean is built per package, stored with
                                        // isBlock 1, type 0 and the shared write time.
                                        ProductInfoBean mProductInfo = new ProductInfoBean();
                                        PackageCourseMapBean mPackageCourseMapBean = new PackageCourseMapBean();

                                        mProductInfo.setDuration_in_days(mPakageInfo.getString("duration_in_days"));
                                        mProductInfo.setIsBlock(1);
                                        mProductInfo.setPackage_code(mPakageInfo.getString("package_code"));
                                        mProductInfo.setProduct_name(mPakageInfo.getString("product"));
                                        mProductInfo.setProduct_code(mPakageInfo.getString("product_code"));
                                        mProductInfo.setDevice_status(mPakageInfo.getString("device_status"));
                                        mProductInfo.setPlatform_status(mPakageInfo.getString("platform_status"));
                                        mProductInfo.setType(0);
                                        mProductInfo.setWriteTime(mDBean);

                                        JSONArray mCourses = mPakageInfo.getJSONArray("courses");

                                        if (mCourses != null) {
                                            for (int j = 0; j < mCourses.length(); j++) {

                                                CategoryBean mCategoryBean = new CategoryBean();
                                                JSONObject catArr = mCourses.getJSONObject(j);
                                                PackageCategoryMapBean mPackageCategoryMapBean = new PackageCategoryMapBean();

                                                boolean isExists = false;

                                                // Categories are deduplicated by categoryID across
                                                // all packages, so a category already seen in an
                                                // earlier package adds no second row.
                                                for (int a = 0; a < mCategoryList.size(); a++) {
                                                    CategoryBean tempBean = (CategoryBean) mCategoryList.get(a);
                                                    if (tempBean.getCategoryID() != null) {
                                                        if (tempBean.getCategoryID().equals(catArr.getString("categoryID"))) {
                                                            isExists = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (isExists == false) {
                                                    mCategoryBean.setCategoryID(catArr.getString("categoryID"));
                                                    mCategoryBean.setCategoryName(catArr.getString("categoryName"));
                                                    mCategoryList.add(mCategoryBean);
                                                }

                                                JSONObject mCourseArr = catArr.getJSONObject("CourseArr");

                                                // courseData may be absent or the text "null". In
                                                // either case no course or course-mapping rows are
                                                // made for this category, but the package-category
                                                // mapping below is still recorded.
                                                if (mCourseArr.has("courseData") && mCourseArr.get("courseData") != null && !mCourseArr.getString("courseData").equalsIgnoreCase("null")) {
                                                    JSONArray mFixCourseList = mCourseArr.getJSONArray("courseData");
                                                    if (mFixCourseList != null) {
                                                        for (int l = 0; l < mFixCourseList.length(); l++) {

                                                            JSONObject mFixCourse = mFixCourseList.getJSONObject(l);
                                                            CategoryCourseMapBean mCategoryCourseMapBean = new CategoryCourseMapBean();
                                                            boolean isUnique = true;
                                                            // Courses are unique by edgeID across all packages,
                                                            // so a repeated course adds only mapping rows. For
                                                            // example, one course listed under two packages
                                                            // gives one course row and two package-course rows.
                                                            for (int k = 0; k < mCourseList.size(); k++) {
                                                                CourseBean mTempCourse = (CourseBean) mCourseList.get(k);
                                                                if (mTempCourse.getcEdgeID().equals(mFixCourse.getString("edgeID"))) {
                                                                    isUnique = false;
                                                                }
                                                            }

                                                            if (isUnique) {
                                                                CourseBean mCourse = new CourseBean();
                                                                // New course rows start with action "0" and version
                                                                // 0. The server's courseID is kept in the data
                                                                // column, which deleteCourse() later matches against
                                                                // a course code.
                                                                mCourse.setAction("0");
                                                                mCourse.setcEdgeID(mFixCourse.getString("edgeID"));
                                                                mCourse.setCurrentVersion(0);
                                                                mCourse.setData(mFixCourse.getString("courseID"));
                                                                mCourse.setDesc(mFixCourse.getString("desc"));
                                                                mCourse.setName(mFixCourse.getString("name"));
                                                                mCourse.setImgPath(mFixCourse.getString("imgPath"));
                                                                /* level text of the course is stored in sharedPref */
                                                                if (mFixCourse.has("level_text")) {
                                                                    // The key is the edge id followed by "_level", for
                                                                    // example 42_level. The editor from the token step
                                                                    // is reused, and each apply() writes its pending
                                                                    // changes again.
                                                                    edit.putString(mFixCourse.getString("edgeID") + "_level", mFixCourse.getString("level_text"));
                                                                    edit.apply();
                                                                }
                                                                mCourse.setWriteTime(mDBean);
                                                                mCourseList.add(mCourse);
                                                            }

                                                            // Package-course pairs are deduplicated on
                                                            // package_code plus edgeID.
                                                            boolean isExistes = false;
                                                            for (int a = 0; a < mProductCourseList.size(); a++) {
                                                                PackageCourseMapBean mPackCourBean = (PackageCourseMapBean) mProductCourseList.get(a);
                                                                if (mPackCourBean.getPackage_code().equals(mPakageInfo.getString("package_code")) && mPackCourBean.getcEdgeID().equals(mFixCourse.getString("edgeID"))) {
                                                                    isExistes = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (isExistes == false) {
                                                                mPackageCourseMapBean = new PackageCourseMapBean();
                                                                mPackageCourseMapBean.setPackage_code(mPakageInfo.getString("package_code"));
                                                                mPackageCourseMapBean.setcEdgeID(mFixCourse.getString("edgeID"));
                                                                mProductCourseList.add(mPackageCourseMapBean);
                                                            }

                                                            // Category-course pairs are deduplicated on
                                                            // categoryID plus edgeID.
                                                            isExistes = false;
                                                            for (int a = 0; a < mCategoryCourseList.size(); a++) {
                                                                CategoryCourseMapBean mCatCorBEan = (CategoryCourseMapBean) mCategoryCourseList.get(a);
                                                                if (mCatCorBEan.getCategoryID().equals(catArr.getString("categoryID")) && mCatCorBEan.getcEdgeID().equals(mFixCourse.getString("edgeID"))) {
                                                                    isExistes = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (!isExistes) {
                                                                mCategoryCourseMapBean.setCategoryID(catArr.getString("categoryID"));
                                                                mCategoryCourseMapBean.setcEdgeID(mFixCourse.getString("edgeID"));
                                                                mCategoryCourseList.add(mCategoryCourseMapBean);
                                                            }
                                                        }
                                                    }
                                                }

                                                // Package-category pairs are recorded once per
                                                // package and category, whether or not the category
                                                // had courses.
                                                boolean isExistes = false;
                                                for (int a = 0; a < mProductCategoryList.size(); a++) {

                                                    PackageCategoryMapBean mPackCatBean = (PackageCategoryMapBean) mProductCategoryList.get(a);
                                                    if (mPackCatBean.getCategoryID() != null && mPackCatBean.getPackage_code() != null) {
                                                        if (mPackCatBean.getCategoryID().equals(catArr.getString("categoryID")) && mPackCatBean.getPackage_code().equals(mPakageInfo.getString("package_code"))) {
                                                            isExistes = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (isExistes == false) {
                                                    mPackageCategoryMapBean.setCategoryID(catArr.getString("categoryID"));
                                                    mPackageCategoryMapBean.setPackage_code(mPakageInfo.getString("package_code"));
                                                    mProductCategoryList.add(mPackageCategoryMapBean);
                                                }
                                            }
                                        }

                                        mProductList.add(mProductInfo);

                                    }
                                }

                                // The six lists are inserted in a fixed order. A failure on a
                                // non-empty list stops with -10000 on code 1, and rows from the
                                // earlier inserts stay in their tables.
                                int inst = mAppEngine.inserIntoDb(DeviceTableType.PackageInfo_Table,
                                        mProductList);

                                if (inst <= 0 && mProductList.size() > 0) {
                                    logError("Inside saveUserInfoFromAudro() : not insert in PackageInfoTable.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                inst = mAppEngine.inserIntoDb(DeviceTableType.CourseTable_UPdate,
                                        mCourseList);
                                if (inst <= 0 && mCourseList.size() > 0) {
                                    logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                inst = mAppEngine.inserIntoDb(DeviceTableType.PackageCourseMapInfo_Table,
                                        mProductCourseList);
                                if (inst <= 0 && mProductCourseList.size() > 0) {
                                    logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Table,
                                        mCategoryList);
                                if (inst <= 0 && mCategoryList.size() > 0) {
                                    logError("Inside Category_Table() : not insert in Category_Table.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Course_Mapping_Table,
                                        mCategoryCourseList);
                                if (inst <= 0 && mCategoryCourseList.size() > 0) {
                                    logError("Inside Category_Table() : not insert in Category_Table.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Package_Mapping_Table,
                                        mProductCategoryList);
                                if (inst <= 0 && mProductCategoryList.size() > 0) {
                                    logError("Inside Category_Table() : not insert in Category_Table.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                // The user row uses the credentials stored by what 0 or by
                                // registration(), and the name from the reply.
                                if (saveUserInfoFromAudro(loginId, password, mLoginResp.getJSONObject("retVal").getString("name")) == false) {
                                    logError("Inside Looper LOGIN_RESP : error in saveUserInfoFromAudro()");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                SharedPreferences mSPreferences = mContext.getSharedPreferences(
                                        "MyPreferences", 0); // 0 - for private mode
                                SharedPreferences.Editor editor = mSPreferences.edit();
                                editor.putLong("CurrentLoginTime", timestamp);
                                editor.putString("LoginId", mLoginResp.getJSONObject("retVal").getString("user_id"));

                                editor.apply();
                                // app_mode is a fixed string, so only the Predefined branch runs.
                                // It marks the course as fixed, clears COURSE_CODE, and uses
                                // commit(), so the preferences are written before the code
                                // continues.
                                String app_mode = "Predefined";

                                if (app_mode.equalsIgnoreCase("Multiple")) {
                                    ReleaseConstant.IS_SKIP_ADD_COUSRSE = false;
                                    mSPreferences = mContext.getSharedPreferences(
                                            "MyPreferences", 0); // 0 - for private mode
                                    edit = mSPreferences.edit();
                                    edit.putBoolean("SKIP_COURSE", false);
                                    edit.putString("COURSE_CODE", "");
                                    edit.apply();
                                } else if (app_mode.equalsIgnoreCase("Predefined")) {
                                    ReleaseConstant.IS_SKIP_ADD_COUSRSE = false;
                                    ReleaseConstant.FIXED_COURSE_FLAG = true;
                                    mSPreferences = mContext.getSharedPreferences(
                                            "MyPreferences", 0); // 0 - for private mode
                                    edit = mSPreferences.edit();
                                    edit.putBoolean("SKIP_COURSE", false);
                                    edit.putBoolean("FIXED_COURSE", true);
                                    edit.putString("COURSE_CODE", "");
                                    edit.commit();

                                }
                                // Only the LanApp type re-registers a stored push token. That
                                // queues what 54 behind this message, and it needs the loginReq
                                // field set by what 0.
                                if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.LanApp)) {
                                    AppUtility mAppUtility = new AppUtility(mContext, mElogger);

                                    if (mAppUtility.getTokenFromPref() != null && mAppUtility.getTokenFromPref().length() > 0) {
                                        registerTokenonServer(mAppUtility.getTokenFromPref());
                                    }
                                }


                                engResp.mObject = mLoginResp;
                                engResp.respCode = 100;
                                BaseUI.notifyUI(1,
                                        -1, engResp);
                            } catch (Exception e) {

                                // Every exception in this case ends here with -10023, including
                                // JSONException from a missing key and a failed cast of obj.
                                engResp.respCode = -10023;
                                BaseUI.notifyUI(1,
                                        -1, engResp);
                            }

                            break;

                        case 19:

                            ForgotPassReq mFPReq = (ForgotPassReq) msg.obj;
                            forgotPassword(mFPReq);
                            break;

                        case 20:

                            RegistrationReq mRegReq = (RegistrationReq) msg.obj;
                            registration(mRegReq);

                            break;

                        case 3:
                            AduroLoginReq login1Req = (AduroLoginReq) msg.obj;
                            tokenUpdate(login1Req);

                            break;

                        case 6:

                            logDebug("Inside Looper : PARSE_REQ");
                            String scnID = (String) msg.obj;
                            pracParseXml(scnID);
                            break;

                        case 8:
                            logDebug("Inside  Looper : FILE_DOWNLOAD_REQ");
                            String fName = (String) msg.obj;
                            int downloadZipType = msg.arg1;
                            int source = msg.arg2;

                            // download file
                            dowloadFile(fName, downloadZipType, source);


                            break;

                        case 18:

                            EngineResponse engSResp = new EngineResponse();
                            engSResp.respCode = 100;
                            BaseUI.notifyUI(18,
                                    -1, engSResp);
                            break;

                        case 22:

                            AudroPkgReq mAPReq = (AudroPkgReq) msg.obj;
                            buyPackageFrIPPApp(mAPReq);

                            break;

                        // Deletes the directory named by obj under the app root directory. No
                        // response is sent.
                        case 37:

                            String path = AppConfig.APP_ROOT_DIR + File.separator + (String) msg.obj;

                            AppUtility mAPUtility = new AppUtility(mContext, mElogger);

                            mAPUtility.deleteDirectory(new File(path));

                            break;

                        case 39:

                            String ccode1 = (String) msg.obj;
                            int delCourseFlag = msg.arg1;
                            deleteCourse(ccode1, delCourseFlag);
                            break;

                        case 40:

                            courseDldReq = (AduroCourseDldNotiFyReq) msg.obj;
                            networkCourseDldNotify(courseDldReq);

                            break;

                        case 41:

                            courseValidateReq = (AudroValidateCourseDldReq) msg.obj;
                            networkValidateCourseDownload(courseValidateReq);

                            break;

                        // Handles the validation reply queued by networkValidateCourseDownload().
                        // Status "1" gives 100, "0" gives -10032 and "2" gives -10033, each with
                        // the response in mObject; any other status sends no notification.
                        case 42:


                            engResp = new EngineResponse();

                            AudroValidateCourseDldResp mValidateResp = (AudroValidateCourseDldResp) msg.obj;

                            if (mValidateResp == null) {
                                engResp.respCode = -10023;
                                BaseUI.notifyUI(42,
                                        -1, engResp);
                                break;
                            }

                            String status = mValidateResp.getRetVal().getStatus();
                            logDebug("Inside Looper LOGIN_RESP : token :" + token);

                            engResp.mObject = msg.obj;
                            if (status.equals("1")) {
                                logError("Inside Looper CAN_DOWNLOAD_COURSE_RESP : error in saveUserInfoFromAudro()");
                                engResp.respCode = 100;
                                BaseUI.notifyUI(42,
                                        -1, engResp);
                                break;
                            } else if (status.equals("0")) {
                                logError("Inside Looper CAN_DOWNLOAD_COURSE_RESP : error in saveUserInfoFromAudro()");
                                engResp.respCode = -10032;
                                BaseUI.notifyUI(42,
                                        -1, engResp);
                            } else if (status.equals("2")) {
                                logError("Inside Looper CAN_DOWNLOAD_COURSE_RESP : error in saveUserInfoFromAudro()");
                                engResp.respCode = -10033;
                                BaseUI.notifyUI(42,
                                        -1, engResp);

                            }
                            break;

                        case 43:
                            AudroCheckVersionReq versionCheckReq = (AudroCheckVersionReq) msg.obj;
                            checkUpdate_Course(versionCheckReq);
                            break;
                        // The request is built here, so it carries the token current when the
                        // message is handled.
                        case 59:
                            AudroCheckVersionReq mReq = getCheckCourseStatusReq();
                            getCourseStatus(mReq);
                            break;

                        case 47:

                            chapterContentDldReq = (AudroChapterDldReq) msg.obj;
                            networkChapterContentDld(chapterContentDldReq);
                            break;

                        // Status "1" gives 100 and any other status gives -10000, both on code 48
                        // with the response in mObject.
                        case 48:

                            engResp = new EngineResponse();

                            AudroChapterContentDldResp mValidateResp1 = (AudroChapterContentDldResp) msg.obj;

                            if (mValidateResp1 == null) {
                                engResp.respCode = -10023;
                                BaseUI.notifyUI(48,
                                        -1, engResp);
                                break;
                            }
                            status = mValidateResp1.getRetVal().getStatus();
                            logDebug("Inside Looper LOGIN_RESP : token :" + token);

                            engResp.mObject = msg.obj;
                            if (status.equals("1")) {
                                logError("Inside Looper DOWNLOAD_CHAPTER_CONTENT_RESP : error in saveUserInfoFromAudro()");
                                engResp.respCode = 100;
                                BaseUI.notifyUI(48,
                                        -1, engResp);
                                break;
                            } else {
                                logError("Inside Looper DOWNLOAD_CHAPTER_CONTENT_RESP : error in saveUserInfoFromAudro()");
                                engResp.respCode = -10000;
                                BaseUI.notifyUI(48,
                                        -1, engResp);
                            }

                            break;


                        // Messages 50 and 53 share the addPackageCodeReq field, so it holds
                        // whichever of the two came last.
                        case 50:
                            addPackageCodeReq = (AudroAddPAckageCodeReq) msg.obj;
                            addPackageCodeReq(addPackageCodeReq);
                            break;
                        case 53:
                            addPackageCodeReq = (AudroAddPAckageCodeReq) msg.obj;
                            getPackageCodeReq(addPackageCodeReq);
                            break;
                        // This local name hides the engine's loginReq field only inside this case;
                        // registerFCMToken() still checks the field.
                        case 54:
                            AudroFCMRegReq loginReq = (AudroFCMRegReq) msg.obj;
                            registerFCMToken(loginReq);
                            break;
                        case 55:
                            AudroGetWordReqBean getWordReqBean = (AudroGetWordReqBean) msg.obj;
                            getWordofDayReq(getWordReqBean);

                            break;
                        case 57:
                            courseValidateReq = (AudroValidateCourseDldReq) msg.obj;
                            networkGetReportURL(courseValidateReq);

                            break;
                        default:
                            break;
                    }
                }
            };
            mHandlerReady.countDown();

            Looper.loop();
        }


		/*
		 * This method is use to parse the xml of conversation , practice and vocabulary and store in correspond table
		 * */
		private void pracParseXml(String scnID) {

			// Stores the conversation and vocabulary content of one scenario. For each of its
			// exercises, concept exercises (6) and the practices of practice exercises (8) are
			// parsed only when no rows exist for them yet, so a repeated call fills in only what
			// is missing. Any failure stops with -10000 on code 6, and reaching the end reports
			// 100.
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
			// The scenario is looked up by its edge id; finding no rows is a failure, not an empty
			// success.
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
			for (int i = 0; i < scnListSize; i++) {

				mSBean = (ScenarioBean) mScnList.get(i);
				if (mSBean == null) {
					continue;
				}
				// get the Exercise information from Exercise table.
				whereClause = "scnEdgeID = " + sqlValue(mSBean.getScnEdgeID());
				ArrayList<BaseBean> mExList = mAppEngine.getInfoList(8, whereClause);
				// A scenario with no exercises fails the whole call, even when earlier scenarios
				// were already stored.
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
								// An exercise with no practices is skipped; this continue moves on
								// to the next exercise.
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
										// Vocabulary practices are checked against VocabWordTable
										// by edgeID, the column that saveVocabularyXml() fills
										// from the practice id.
										whereClause = "edgeID = " + sqlValue(mPrBean.getPracEdgeID());
										ArrayList<BaseBean> mVList = getInfoList(13, whereClause);
										if (mVList == null || mVList.size() <= 0) {
											isValue = saveVocabularyXml(mPrBean);
											if (!isValue) {
												logDebug("Inside pracParseXml() VOCAB_PRACTICE_XML : Error in  saveVocabularyXml()");
												engPResp.respCode = -10000;
												BaseUI.notifyUI(6, -1,engPResp);
												return;
											}
										}
										break;

									case 8:	// practice
										logDebug("Inside pracParseXml() PRACTICE : " + mPrBean.getData());
										// Practice types 8 and 26 are both checked against
										// ConversationTable by pracEdgeID. saveConvXml() stores
										// them and passes the practice type on as the XML type.
										whereClause = "pracEdgeID = " + sqlValue(mPrBean.getPracEdgeID());
										ArrayList<BaseBean> mPracList = getInfoList(11, whereClause);
										if (mPracList == null || mPracList.size() <= 0) {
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
							// Concept content is keyed by the exercise id, which is stored in the
							// pracEdgeID column of ConversationTable.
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
			engPResp.respCode = 100;
			BaseUI.notifyUI(6, -1, engPResp);
		}
		/**
		 * Sends the course validation request and builds the response by hand from the JSON.
		 * retCode, retStat and retVal's course_code, status and msg are required keys, and
		 * courseArr is read only when status is "1". A missing key throws JSONException, reported
		 * as -10024 on code 42. A SUCCESS reply is not reported here; it is queued back to the
		 * worker as what 42, where its status is judged.
		 */
		private void networkValidateCourseDownload(AudroValidateCourseDldReq validateCourseDldReq) {

			logDebug("Inside networkAuthenticate()");
			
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
				
				// A Jackson generation error is a subclass of IOException and has no catch of its
				// own here, so it is reported as -10025.
				reqStr = mapper.writeValueAsString(validateCourseDldReq);
				logDebug("Inside networkAuthenticate() : reqStr :" + reqStr);
				
				// send the request to server
				NetworkResponse netResp = mNetwork.sendServerReq("service.php",reqStr);
				engResp.respCode = netResp.netRespCode;
				engResp.resStr = netResp.respStr;
				 
				if (engResp.resStr == null) {
					engResp.respCode = -10023;
					BaseUI.notifyUI(42, -1, engResp);
					logError("Inside networkAuthenticate() : resStr is null");
					return;
				}
				 
				JSONObject responseOject=new JSONObject(netResp.respStr);
				mValidateCourseResp.setRetCode(responseOject.getString("retCode"));
				mValidateCourseResp.setRetStat(responseOject.getString("retStat"));
				CourseValidateParam courseParam=new CourseValidateParam();
				JSONObject courseObject=responseOject.getJSONObject("retVal");
				courseParam.setCourse_code(courseObject.getString("course_code"));
				courseParam.setStatus(courseObject.getString("status"));
				courseParam.setMsg(courseObject.getString("msg"));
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
				
				if (!mValidateCourseResp.getRetCode().equalsIgnoreCase("SUCCESS") || mValidateCourseResp.getRetVal() == null) {
					engResp.respCode = -10023;
					BaseUI.notifyUI(42, -1, engResp);
					
					return;
				}
				// Queuing the response as what 42 keeps the status handling in one place, on the
				// worker.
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
		 * Sends the report request and reports on code 58. A retCode of success in any letter case
		 * gives 100 with retVal as a JSONObject in mObject; any other code gives -10035 with a
		 * null mObject.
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
				if(resCode.equalsIgnoreCase("success")){
					engResp.respCode = 100;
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
		 * Sends the chapter content request. A null request is reported on code 47 and every other
		 * failure on code 48. The reply is built by hand from retCode, retStat and retVal's
		 * course_code, status, msg and chapComponent, all required keys, and a SUCCESS reply is
		 * queued as what 48 for the status check.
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
		

		/**
		 * Sends the login request and reports failures on code 0. A null request or network gives
		 * -10001, being offline gives -10007, LOGIN_FAILED gives -10027, FAILURE gives -10000 with
		 * retVal.msg in mObject, and an empty reply or any other code gives -10023. A SUCCESS
		 * reply is not reported here; it is queued as what 1 so the worker stores it before the UI
		 * hears of it.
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

					mObj = new JSONObject(engResp.resStr);

					if (mObj == null ) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(0, -1, engResp);
						logError("Inside networkAuthenticate() : mLoginResp is null");
						return;
					}

					// getString throws JSONException when retCode is missing, so that case reaches
					// the catch and gives -10024 rather than this branch.
					if (mObj.getString("retCode") == null) {
						engResp.respCode = -10023;
						BaseUI.notifyUI(0, -1, engResp);
						logError("Inside networkAuthenticate() : mLoginResp.getRetVal() is null");
						return;
					}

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
		 * Tells the server that a course download finished and reports on code 40. The reply is
		 * mapped into AduroLoginResp, and only SUCCESS with a non-null retVal gives 100. The
		 * failure code checked is "FAILED", which gives -10031, while LOGIN_FAILED gives -10027.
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
					if (mLoginResp.getRetCode().equalsIgnoreCase("SUCCESS") && mLoginResp.getRetVal() != null) {
						engResp.respCode = 100;
						engResp.mObject = mLoginResp;
						BaseUI.notifyUI(40, -1, engResp);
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
		 * Sends the package request and reports on code 22. Any reply Jackson can map into
		 * AudroResp gives 100 whatever its retCode, so the UI has to read the server's code from
		 * mObject.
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
		 * Sends the login request again to get a fresh token and reports on code 3. Only a SUCCESS
		 * reply with a retVal replaces the static token. Unlike the login path, it does not write
		 * the token to SharedPreferences.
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
					if (mLoginResp == null ||
							!mLoginResp.getRetCode().equalsIgnoreCase("SUCCESS")||
							mLoginResp.getRetVal() ==null) {
						logError("Inside tokenUpdate() : mLoginRep is null.");
						engResp.respCode = -10023;
						BaseUI.notifyUI(3, -1, engResp);

						return;
					}

					// Later requests read AppEngine.token when their beans are built, so they pick
					// up the new value from here on.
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
		 * Sends the password reset request and reports on code 19. Any mapped reply with a retVal
		 * gives 100 with the AudroResp in mObject, so the UI reads the server's retCode from it.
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

    	
    	/**
    	 * Method : registration()
    	 **/ 
    	private void registration(RegistrationReq mRegReq)
    	{
    		// Sends the registration request and reports failures on code 20. LOGIN_FAILED gives
    		// -10027, FAILURE gives -10000 with retVal.msg in mObject, and other codes give
    		// -10023. A SUCCESS reply is queued as what 1, so a new account is stored and
    		// announced the same way as a login, on code 1.
    		logDebug("Inside registration()");
    		
    		EngineResponse engResp= new EngineResponse();
    		
    		
    		if(mRegReq==null)
    		{
    			logError("Inside registration() : mRegReq obj is null.");
    			engResp.respCode=-10001;
    			BaseUI.notifyUI(20,-1,engResp);
    			return;
    		}
    		
    		if(mNetwork==null)
    		{
    			logError("Inside registration() : mNetwork obj is null.");
    			engResp.respCode=-10001;
    			BaseUI.notifyUI(20,-1,engResp);
    			return;
    		}
    		
    		if(!mNetwork.isNetworkAvailable())
    		{
    			logError("Inside registration() : Network is not Available.");
    			engResp.respCode=-10007;
    			BaseUI.notifyUI(20,-1,engResp);
    			return;
    		}
    		
    		// The email and password are stored before the request is sent, and they stay
    		// overwritten even when the request then fails. The what 1 handler saves them into the
    		// user row.
    		loginId=mRegReq.getParam().getEmail_id();
    		password=mRegReq.getParam().getPassword();
    		
    		ObjectMapper mapper=new ObjectMapper();
    		
    		try
    		{
    			String reqStr=mapper.writeValueAsString(mRegReq);
    			// the request carries the password, so its body is not logged
    			logDebug("Inside registration() : reqStr prepared");
    			
    			NetworkResponse netResp=mNetwork.sendServerReq("service.php", reqStr);
    			engResp.respCode=netResp.netRespCode;
    			engResp.resStr=netResp.respStr;
    			if(engResp.resStr==null)
    			{
    				engResp.respCode=-10023;
    				BaseUI.notifyUI(20,-1,engResp);
    				logError("Inside registration() : resStr is null");
    				return;
    			}
    			
    			logDebug("Inside registration() : resStr :"+engResp.resStr);
                JSONObject mObj=new JSONObject(engResp.resStr);
                if(mObj==null)
    			{
    				engResp.respCode=-10023;
    				BaseUI.notifyUI(20,-1,engResp);
    				logError("Inside networkAuthenticate() : mLoginResp is null");
    				return;
    			}
    			if(mObj.getString("retCode")==null)
    			{
    				engResp.respCode=-10023;
    				BaseUI.notifyUI(20,-1,engResp);
    				logError("Inside networkAuthenticate() : mLoginResp.getRetVal() is null");
    				return;
    			}
    			if(!(mObj.getString("retCode").equalsIgnoreCase("SUCCESS")) || mObj.getString("retCode")==null)
    			{
    				if(mObj.getString("retCode").equalsIgnoreCase("LOGIN_FAILED"))
    				{
    					logError("Inside networkAuthenticate() : LOGIN_FAILED");
						engResp.respCode=-10027;
						BaseUI.notifyUI(20,-1,engResp);
						return;
						
    				}
    				else if(mObj.getString("retCode").equalsIgnoreCase("FAILURE"))
    				{
    					logError("Inside networkAuthenticate() : LOGIN_FAILED DUE TO UNIQUE CODE INVALID");
						engResp.respCode=-10000;
						JSONObject obj= mObj.getJSONObject("retVal");
						engResp.mObject=obj.getString("msg");
						BaseUI.notifyUI(20,-1,engResp);
						return;
						
    				}
    				else
    				{
    					engResp.respCode=-10023;
        				BaseUI.notifyUI(20,-1,engResp);
        				return;
    				}
    			}
    			
    			Message msg=mAppEngHandler.obtainMessage(1, "Login Resp");
	    		msg.obj=mObj;
	    		mAppEngHandler.sendMessage(msg);
	    		
    		}
    		catch (JsonGenerationException e)
    		{
    			logError("Inside registration() : JsonGenerationException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(20,-1,engResp);
			}
    		catch (JsonMappingException e)
    		{
    			logError("Inside registration() : JsonMappingException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(20,-1,engResp);
			}
    		catch(JSONException e)
    		{
    			logError("Inside registration() : JsonMappingException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(20,-1,engResp);
			}
    		catch(IOException e)
    		{
    			logError("Inside registration() : IOException : "+e);
    			engResp.respCode=-10025;
    			BaseUI.notifyUI(20,-1,engResp);
    		}
    		
    		logDebug("Exit registration()");
    		
    	}
    	/**
    	 * Method : getCourseStatus()
    	 **/ 
    	private void getCourseStatus(AudroCheckVersionReq mRegReq)
    	{
    		// Sends the course_status request and saves retVal as a JSON string under courseStatus
    		// in SharedPreferences. It uses commit(), so the value is written before the UI is
    		// notified on code 59. The success notification keeps respCode at the network layer's
    		// value rather than 100, and a missing retVal ends as -10024.
    		logDebug("Inside registration()");
    		
    		EngineResponse engResp= new EngineResponse();
    		
    		
    		if(mRegReq==null)
    		{
    			logError("Inside registration() : mRegReq obj is null.");
    			engResp.respCode=-10001;
    			BaseUI.notifyUI(59,-1,engResp);
    			return;
    		}
    		
    		if(mNetwork==null)
    		{
    			logError("Inside registration() : mNetwork obj is null.");
    			engResp.respCode=-10001;
    			BaseUI.notifyUI(59,-1,engResp);
    			return;
    		}
    		
    		if(!mNetwork.isNetworkAvailable())
    		{
    			logError("Inside registration() : Network is not Available.");
    			engResp.respCode=-10007;
    			BaseUI.notifyUI(59,-1,engResp);
    			return;
    		}
    		
    		
    		ObjectMapper mapper=new ObjectMapper();
    		
    		try
    		{
    			String reqStr=mapper.writeValueAsString(mRegReq);
    			logDebug("Inside registration() : reqStr :"+reqStr);
    			
    			NetworkResponse netResp=mNetwork.sendServerReq("service.php", reqStr);
    			engResp.respCode=netResp.netRespCode;
    			engResp.resStr=netResp.respStr;
    			if(engResp.resStr==null)
    			{
    				engResp.respCode=-10023;
    				BaseUI.notifyUI(59,-1,engResp);
    				logError("Inside registration() : resStr is null");
    				return;
    			}
    			
    			logDebug("Inside registration() : resStr :"+engResp.resStr);
                JSONObject mObj=new JSONObject(engResp.resStr);
                JSONObject courseStatusObject = mObj.getJSONObject("retVal");
                SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = mSPreferences.edit();
                editor.putString("courseStatus", courseStatusObject.toString());
                editor.commit();
                BaseUI.notifyUI(59,-1,engResp);
	    		
    		}
    		catch(JSONException e)
    		{
    			logError("Inside registration() : JsonGenerationException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(59,-1,engResp);
			}
    		catch (JsonGenerationException e)
    		{
    			logError("Inside registration() : JsonGenerationException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(59,-1,engResp);
			}
    		catch (JsonMappingException e)
    		{
    			logError("Inside registration() : JsonMappingException : "+e);
    			engResp.respCode=-10024;
    			BaseUI.notifyUI(59,-1,engResp);
			}
    		
    		catch(IOException e)
    		{
    			logError("Inside registration() : IOException : "+e);
    			engResp.respCode=-10025;
    			BaseUI.notifyUI(59,-1,engResp);
    		}
    		
    		logDebug("Exit registration()");
    		
    	}
    	/**
    	 * 
    	 * <code><pre>
    	 * Method Name  :  saveUserInfoFromAudro()
    	 * </pre></code>
    	 *
    	 * @param loginId
    	 * @param Password
    	 * @param name 
    	 */
    	private boolean saveUserInfoFromAudro(String loginId,String Password, String name)
    	{
    		
    		// Inserts one user row with login type 1, an empty course code, screenInst true and
    		// the current time. It returns true only when the insert reports more than zero. A
    		// null id or password stores nothing and returns false, which the login handler
    		// reports as -10000.
    		boolean isInsert=false;
    		
    		logDebug("Inside saveUserInfoFromAudro()");
    		
    		
    		if(loginId!=null && Password!=null)
    		{
    			UserInfoBean mUITable= new UserInfoBean();
    			mUITable.setLoginid(loginId);
    			mUITable.setPassword(Password);
        		mUITable.setCourseCode("");
        		mUITable.setLoginType(1);
        		mUITable.setUserName(name);
        		mUITable.setScreenInst(true);
        		DateBean mDBean= new DateBean();
        		mDBean.setLongDate(new Date().getTime());
        		mUITable.setWriteTime(mDBean);
        		
        		ArrayList<BaseBean> mList= new  ArrayList<BaseBean>();
        		mList.add(mUITable);
        	
        		int inst=mAppEngine.inserIntoDb(DeviceTableType.UserInfoTable, mList);
        		if(inst<=0)
        		{
        			logError("Inside saveUserInfoFromAudro() : not insert in UserInfoTable.");
        		}
        		else{
        			isInsert=true;
        		
        			logDebug("Exit saveUserInfoFromAudro()");
        		}
    		}else
    		{
    			logError("Inside saveUserInfoFromAudro() : loginID is null.");
    		}
    		return isInsert;
    	}
    	/**
    	 * Has the same body as saveUserInfoFromAudro(): it writes a UserInfoTable row, not product
    	 * data.
    	 */
    	private boolean saveProductInfoFromAudro(String loginId,String Password, String name)
    	{
    		
    		boolean isInsert=false;
    		
    		logDebug("Inside saveUserInfoFromAudro()");
    		
    		
    		if(loginId!=null && Password!=null)
    		{
    			UserInfoBean mUITable= new UserInfoBean();
    			mUITable.setLoginid(loginId);
    			mUITable.setPassword(Password);
        		mUITable.setCourseCode("");
        		mUITable.setLoginType(1);
        		mUITable.setUserName(name);
        		mUITable.setScreenInst(true);
        		DateBean mDBean= new DateBean();
        		mDBean.setLongDate(new Date().getTime());
        		mUITable.setWriteTime(mDBean);
        		
        		ArrayList<BaseBean> mList= new  ArrayList<BaseBean>();
        		mList.add(mUITable);
        	
        		int inst=mAppEngine.inserIntoDb(DeviceTableType.UserInfoTable, mList);
        		if(inst<=0)
        		{
        			logError("Inside saveUserInfoFromAudro() : not insert in UserInfoTable.");
        		}
        		else{
        			isInsert=true;
        		
        			logDebug("Exit saveUserInfoFromAudro()");
        		}
    		}else
    		{
    			logError("Inside saveUserInfoFromAudro() : loginID is null.");
    		}
    		return isInsert;
    	}
    	
    	
    	/**
    	 * Method : dowloadFile()
    	 * 
    	 **/ 
    	private void dowloadFile(String fName,int setZipPath,int source)
    	{
    		// Downloads a file from AUDRO_SCN_ZIP_URL and reports on code 8, with 11 as the second
    		// argument for type 2 and 49 for type 3. Other types pass the checks and return
    		// without any notification. A null file name is reported like a missing network, with
    		// -10001.
    		logDebug("Inside dowloadFile()");
    		
    		EngineResponse engResp= new EngineResponse();
    		engResp.source=source;
    		
    	
    		if(mNetwork==null || fName==null)
    		{
    			logError("Inside dowloadFile() : mNetwork obj is null.");
    			engResp.respCode=-10001;
    			BaseUI.notifyUI(8,-1,engResp);
    			return;
    		}
    		if(!mNetwork.isNetworkAvailable())
    		{
    			logError("Inside dowloadFile() : Network is not Available.");
    			engResp.respCode=-10007;
    			BaseUI.notifyUI(8,-1,engResp);
    			return;
    		}
    		if(setZipPath==2)
    		{
    			// The Wi-Fi branch and the other-network branch make the same call; the second
    			// only rechecks availability first. downloadServerFile() returns a new response,
    			// so source is copied into it again.
    			if(Connectivity.isConnectedWifi(mContext))
        		{
    				engResp = mNetwork.downloadServerFile(AppConfig.AUDRO_SCN_ZIP_URL, fName, true);
    				engResp.source=source;
        		}
        		else
        		{
        			if(mNetwork.isNetworkAvailable())
        			{
        				engResp = mNetwork.downloadServerFile(AppConfig.AUDRO_SCN_ZIP_URL, fName, true);
        				engResp.source=source;
        			}
        			else
        			{
        				logError("Inside dowloadFile() : Network is not Available.");
            			engResp.respCode=-10007;
            			BaseUI.notifyUI(8,11,engResp);
            			return;
        			}
        			
        		}
    			BaseUI.notifyUI(8,11,engResp);
    		}
    		else if(setZipPath==3)
    		{
    			if(Connectivity.isConnectedWifi(mContext))
        		{
    				engResp = mNetwork.downloadServerFile(AppConfig.AUDRO_SCN_ZIP_URL, fName, true);
    				engResp.source=source;
        		}
        		else
        		{
        			if(mNetwork.isNetworkAvailable())
        			{
        				engResp = mNetwork.downloadServerFile(AppConfig.AUDRO_SCN_ZIP_URL, fName, true);
        				engResp.source=source;
        			}
        			else
        			{
        				logError("Inside dowloadFile() : Network is not Available.");
            			engResp.respCode=-10007;
            			BaseUI.notifyUI(8,49,engResp);
            			return;
        			}
        		}
    			BaseUI.notifyUI(8,49,engResp);
    		}
    		
    		logDebug("Exit dowloadFile()");
    		
    	}
    	
    	/**
    	 * <code><pre>
    	 * Method Name  :  saveConvXml()
    	 * </pre></code>
    	 *
    	 * @param practiceEdgeID
    	 * @param path
    	 * @param catType
    	 * @return
    	 */
        private boolean saveConvXml(String practiceEdgeID, String path, int catType)
        {
        	// Parses the XML at SDCARD_ROOTPATH plus path, with catType as the XML type, and
        	// stores the first parsed Conversation. Each unit gets a conversation row with a fresh
        	// ID, each question or answer a row with a fresh text ID, and each text segment a row
        	// pointing at its text ID. For example, 2 units each holding one question of 3
        	// segments and one answer of 2 segments give 2 conversation, 2 question, 2 answer and
        	// 10 segment rows.
        	boolean isInsert=true;
        	logDebug("Inside saveConvXml()");
        	if(practiceEdgeID!=null && path!=null)
        	{
        		boolean isCParse=false;
        		isCParse = mAppEngine.parsingXML( AppConfig.SDCARD_ROOTPATH,path,catType);
        		
        		if(!isCParse)
        		{
        			logDebug("Inside saveConvXml() : "+path+"not parse.");
        			isInsert=false;
        		}
        		else
        		{
        			
        			
        			// Only the first Conversation in the parsed list is read; it supplies the
        			// units and the ideal time shared by every row.
        			ArrayList<Conversation> mConvList=AppConstant.mConversationList;
        			if(mConvList!=null && mConvList.size()>0)
        			{
        				ArrayList<ConversationUnit> mConvUnitList=mConvList.get(0).getmConvUnitList();
        				if(mConvUnitList!=null && mConvUnitList.size()>0)
        				{
        					int size=mConvUnitList.size();
        					logDebug("Inside saveConvXml() : size : "+size);
        					ArrayList<BaseBean> mConvBeanList= new ArrayList<BaseBean>();
        					ArrayList<BaseBean> mQBeanList= new ArrayList<BaseBean>();
        					ArrayList<BaseBean> mABeanList= new ArrayList<BaseBean>();
        					ArrayList<BaseBean> mTxtSegBeanList= new ArrayList<BaseBean>();
        					
        					for(int i=0;i<size;i++)
        					{
        						ConversationBean mConvTblBean= new ConversationBean(); 
        						// IDs come from Database as rows are built, so question and answer
        						// rows can reference the unit's ID before anything is inserted.
        						String convID=getConvID();
        						logDebug("Inside saveConvXml() : convID : "+convID);
	        					
	        					mConvTblBean.setPracEdgeID(practiceEdgeID);
	        					mConvTblBean.setConvUnitID(convID);
	        					mConvTblBean.setIdealTime(mConvList.get(0).getIdealTime());
	        					mConvTblBean.setCatType(catType);
        						DateBean mDateBean=new DateBean();
        						mDateBean.setLongDate(new Date().getTime());
        						mConvTblBean.setWriteTime(mDateBean);
        						mConvBeanList.add(mConvTblBean);	
        							
        						ArrayList<RenderUnitData> mQList=mConvUnitList.get(i).getmQuestion();
        						if(mQList!=null && mQList.size()>0)
	    						{
	        						
	        						int mQListSize=mQList.size();
	        						for(int j=0;j<mQListSize;j++)
	        						{
	        							QuestionBean mQTableBean= new QuestionBean();
	        							
	        							RenderText mRText=mQList.get(j).getmRenderText();
	        							String videoPath=mQList.get(j).getVideo();
	        							// A text ID is drawn even when the item has no text, so
	        							// its question row still gets one.
	        							String queTxtId=getQuesTxtID();
	        							String tag=mQList.get(j).getTag();
	        							
	        							if(mRText!=null)
	        							{
	        								ArrayList<TextSegment> mSList=mRText.getmSegList();
	        								if(mSList!=null && mSList.size()>0)
	        								{
	        									int mSSize=mSList.size();
	        									for(int k=0;k<mSSize;k++)
	        									{
	        										TextSegment mTSBean=mSList.get(k);
	        										if(mTSBean!=null)
	        										{
	        											TextSegmentBean mTxtSegTableBean=new TextSegmentBean();
	        											mTxtSegTableBean.setTextSegID(getTxtSegID());
	        											mTxtSegTableBean.setTextID(queTxtId);
	        											mTxtSegTableBean.setSimpleText(mTSBean.getSimpleStr());
	        											// A clickable segment also stores the vocabulary id
	        											// and value it links to; plain segments leave those
	        											// fields unset.
	        											RenderClick mRClick=mTSBean.getmRClick();
	        											if(mRClick!=null)
	        											{
	        												mTxtSegTableBean.setClickItemId(mRClick.getVocabId());
	        												mTxtSegTableBean.setClickText(mRClick.getValue());
	        												
	        											}
	        											mTxtSegBeanList.add(mTxtSegTableBean);
	        										}
	        										
	        									}
	        								}
	        							}
	        							
	        							mQTableBean.setTextID(queTxtId);
	        					    	mQTableBean.setConvUnitID(convID);
	        					    	mQTableBean.setVideoPath(videoPath);
	        					    	mQTableBean.setTag(tag);
	        					    	mQTableBean.setComplete(false);
	        					    	mQBeanList.add(mQTableBean);
	        						}
	    						}
        						ArrayList<RenderUnitData> mAList=mConvUnitList.get(i).getmAnswer();
        						if(mAList!=null && mAList.size()>0)
    							{
        							for(int j=0;j<mAList.size();j++)
	        						{
	        							AnswerBean mATableBean= new AnswerBean();
	        							
	        							RenderText mRText=mAList.get(j).getmRenderText();
	        							String playPath=mAList.get(j).getVideo();
	        							String tag=mAList.get(j).getTag();
	        							String ansTxtId = getAnsTxtID();
	    								
	        							if(mRText!=null)
	        							{
	        								ArrayList<TextSegment> mSList=mRText.getmSegList();
	        								if(mSList!=null && mSList.size()>0)
	        								{
	        									int mSSize=mSList.size();
	        									for(int k=0;k<mSSize;k++)
	        									{
	        										TextSegment mTSBean=mSList.get(k);
	        										if(mTSBean!=null)
	        										{
	        											TextSegmentBean mTxtSegTableBean=new TextSegmentBean();
	        											mTxtSegTableBean.setTextSegID(getTxtSegID());
	        											mTxtSegTableBean.setTextID(ansTxtId);
	        											mTxtSegTableBean.setSimpleText(mTSBean.getSimpleStr());
	        											RenderClick mRClick=mTSBean.getmRClick();
	        											if(mRClick!=null)
	        											{
	        												mTxtSegTableBean.setClickItemId(mRClick.getVocabId());
	        												mTxtSegTableBean.setClickText(mRClick.getValue());
	        												
	        											}
	        											mTxtSegBeanList.add(mTxtSegTableBean);
	        										}
	        										
	        									}
	        								}
	        							}
	        							
	        							mATableBean.setTextID(ansTxtId);
	        							mATableBean.setConvUnitID(convID);
	        							mATableBean.setPlayPath(playPath);
	        							mATableBean.setTag(tag);
	        							mATableBean.setComplete(false);
	        							mABeanList.add(mATableBean);
	        						}
    							}
        						
        						
        					}
        					
        					// The conversation insert must succeed. The question, answer and
        					// segment inserts count as failures only when their lists were
        					// non-empty, so content with no answers does not fail the save.
        					int insert=mAppEngine.inserIntoDb(DeviceTableType.ConversationTable,mConvBeanList);
        					boolean failed=insert<=0;
        					insert=mAppEngine.inserIntoDb(DeviceTableType.QuestionTable,mQBeanList);
        					failed=failed || (insert<=0 && mQBeanList.size()>0);
        					insert=mAppEngine.inserIntoDb(DeviceTableType.AnswerTable,mABeanList);
        					failed=failed || (insert<=0 && mABeanList.size()>0);
    						insert=mAppEngine.inserIntoDb(DeviceTableType.TextSegmentTable,mTxtSegBeanList);
    						failed=failed || (insert<=0 && mTxtSegBeanList.size()>0);
        					
    						if(failed)
    						{
    							logError("Inside saveConvXml() : not insert : "+insert);
	        					isInsert=false;
	        				}
	        				else
	        				{
	        					// The parsed list is cleared only on success; after a failure it
	        					// stays in place until the next parse replaces it.
	        					AppConstant.mConversationList=null;
	        					logDebug("Exit saveConvXml()");
	        					isInsert=true;
	        				}
        					
        				}
        				else
        				{
        					logError("Inside saveConvXml() : mScenarioUnitList is null.");
        					isInsert=false;
        				}
        			}
        			else
        			{
        				logError("Inside saveConvXml() : mConvList is null.");
    					isInsert=false;
        			}
        		}
        	}
        	else
        	{
        		logError("Inside saveConvXml() : path is null.");
				isInsert=false;
        	}
    		return isInsert;
    	}
    	
    	
			/**
			 * Parses the practice's data file as type 10 and stores one VocabWordTable row per
			 * vocabulary unit of the first parsed Vocabulary. Each row has the vocab id in lower
			 * case and edgeID set to the practice id as an integer. It writes through mDatabase
			 * directly rather than inserIntoDb(), so it skips the initialization check, and it
			 * succeeds only when at least one row is inserted.
			 */
			private boolean saveVocabularyXml(PracticeBean mPracticeBean)
			  {
				logDebug("Inside saveVocabularyXml()");
				boolean z;
			    if (mPracticeBean == null) {
			      logError("Inside saveVocabularyXml() : xmlName is null.");
			      z = false;
			    }
			    else
			    {
			      boolean isVSParse = mAppEngine.parsingXML(AppConfig.SDCARD_ROOTPATH,
			        mPracticeBean.getData(), 10);
			      if (!isVSParse)
			      {
			        logDebug("Inside saveVocabularyXml() : " + mPracticeBean.getData() + " not parse.");
			        z = false;
			      }
			      else
			      {
			    	  ArrayList mVocabList = AppConstant.mVocabularyList;
			    	  if ((mVocabList != null) && (mVocabList.size() > 0))
			    	  {
			    		  ArrayList mVocabUList = ((Vocabulary)mVocabList.get(0)).getmVocabUnitList();
			    	      if ((mVocabUList != null) && (mVocabUList.size() > 0))
			    	      {
			    	    	  int size = mVocabUList.size();
			    	    	  logDebug("Inside saveVocabularyXml() : size : " + size);
			    	    	  ArrayList mVWBeanList = new ArrayList();
			    	    	  for (int i = 0; i < size; i++) 
			    	    	  {
			    	    		  VocabUnit mVWord = (VocabUnit)mVocabUList.get(i);
			    	                if (mVWord != null)
			    	                {
			    	                  VocabWordBean mVWBean = new VocabWordBean();
			    	                  mVWBean.setVocabWordID(((VocabUnit)mVocabUList.get(i)).getVocabId().toLowerCase());
			    	                  mVWBean.setWord(mVWord.getWord());
			    	                  // Integer.parseInt needs the practice id to be numeric; a
			    	                  // non-numeric id throws NumberFormatException out of this
			    	                  // method.
			    	                  mVWBean.setEdgeID(Integer.parseInt(mPracticeBean.getPracEdgeID()));
			    	                  mVWBean.setMeaning(mVWord.getMeaning());
			    	                  mVWBean.setPronunciation(mVWord.getPronunciation());
			    	                  mVWBean.setPartOfSpeech(mVWord.getPartOfSpeech());
			    	                  mVWBean.setEtymologies(mVWord.getEtymologies());
			    	                  mVWBean.setUsage(mVWord.getUsage());
			    	                  mVWBean.setWordAudioPath(mVWord.getVocabAudioPath());
			    	                  
			    	                  DateBean mDateBean = new DateBean();
			    	                  mDateBean.setLongDate(new Date(System.currentTimeMillis()).getTime());
			    	                  mVWBean.setWriteTime(mDateBean);
			    	                  
			    	                  mVWBeanList.add(mVWBean);
			    	                }
			    	    	  }
			    	    	  boolean done = mDatabase.insertRows(DeviceTableType.VocabWordTable, mVWBeanList) >= 1;
			    	          if (!done)
			    	          {
			    	        	  logError("Inside saveVocabularyXml() : not insert : ");
			    	              z = false;
			    	          }
			    	      
			    	          else
			    	          {
			    	              AppConstant.mVocabularyList = null;
			    	              logDebug("Exit saveVocabularyXml()");
			    	              z = true;
			    	          }
		    	      
			    	      } else {
			    	          logError("Inside saveVocabularyXml() : mVocabUList is null.");
			    	          z = false;
			    	        }
			    	      } else {
			    	        logError("Inside saveVocabularyXml() : mVocabList is null.");
			    	        z = false;
			    	      }
			      }
			    }
			    return z;
			  }
			
			/**
			 * Removes a course found by its code in the data column and reports on code 39, with
			 * the source in mObject. With source 0 it deletes the course's content tree, the
			 * catalog entries, the course row and its folder; with source 1 it deletes only the
			 * catalog entries. A null code or an unknown course counts as success for source 1 and
			 * as failure otherwise.
			 */
			private void deleteCourse(String ccode,int source)
			{
				
				EngineResponse mEResp=new EngineResponse();
				mEResp.mObject=source;
				try
				{
					if(ccode==null)
					{
						logError("Inside deleteCourse() : ccode is null.");
						if(source==1)
						{
							mEResp.respCode=100;
						}
						else
						{
							mEResp.respCode=-10001;
						}
						
						BaseUI.notifyUI(39, mEResp);
						return;
					}
					
					// The code is trimmed before quoting, so " ab " matches a data value of ab.
					String whereClause="data = "+DatabaseUtils.sqlEscapeString(ccode.trim());			
					ArrayList<BaseBean> mCList= getInfoList(2,whereClause);	
					if(mCList!=null && mCList.size()>0)
					{
						CourseBean mCBean=(CourseBean) mCList.get(0);
						whereClause="catEdgeID = "+DatabaseUtils.sqlEscapeString(String.valueOf(mCBean.getcEdgeID()));
						ArrayList<BaseBean> mCCList= mAppEngine.getInfoList(4,whereClause);
						// Assessment entries, catalog type 3, are removed up front with bound
						// arguments. The list read just above still holds them, so the loop below
						// visits them again.
						whereClause="catEdgeID = ? AND catType = ?";
						boolean assDel=deleteRow(DeviceTableType.CatLogContentTable,whereClause,new String[]{String.valueOf(mCBean.getcEdgeID()),String.valueOf(3)});
						if(!assDel)
							logError("Inside deleteCourse() : ASSISMENT data not deleted from CatLogContentTable.");
						if(mCCList==null)
						{
							logError("Inside deleteCourse() : CATLOG_LIST is null.");
						}
						else
						{							
							int ccSize=mCCList.size();
							for(int i=0;i<ccSize;i++)
							{
								CatLogContentBean mCCBean=(CatLogContentBean) mCCList.get(i);
								whereClause="catContEdgeID = "+DatabaseUtils.sqlEscapeString(String.valueOf(mCCBean.getCatContEdgeID()));
								ArrayList<BaseBean> mSList= mAppEngine.getInfoList(7,whereClause);
								if(mSList!=null && mSList.size()>0)
								{
									// Only a full delete (source 0) walks the scenarios; with
									// source 1 all content rows are kept.
									if(source==0)
									{
										int mSSize=mSList.size();
										for(int j=0;j<mSSize;j++)
										{
											ScenarioBean mSBean=(ScenarioBean) mSList.get(j);
											whereClause="scnEdgeID = "+DatabaseUtils.sqlEscapeString(String.valueOf(mSBean.getScnEdgeID()));
											ArrayList<BaseBean> mExList= mAppEngine.getInfoList(8,whereClause);
											if(mExList!=null && mExList.size()>0)
											{
												String newargs=null;
												int exSize=mExList.size();
												for(int k=0;k<exSize;k++)
												{
													ExerciseBean mExBean=(ExerciseBean) mExList.get(k);
													if(mExBean!=null)
													{
														switch(mExBean.getCatType())
														{
															case 6:
															{
																// getNewArguments() turns the id array into the text
																// placed inside IN (...), and the same array is
																// bound as the where arguments. The deletes run from
																// text segments up to conversations so the
																// subqueries still find their parent rows; deleting
																// ConversationTable first would leave the later
																// subqueries matching nothing.
																String argsE[]={mExBean.getExEdgeID()};															
																newargs=mDatabase.getNewArguments(argsE);															
																//Delete TextSegmentBean ....															
																whereClause="textID in (select textID from QuestionTable where convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ ")))";															
																boolean isTS=deleteRow(DeviceTableType.TextSegmentTable,whereClause,argsE);
																if(!isTS)
																	logError("Inside deleteCourse() : TextSegmentTable data not deleted.");
																//Delete QuestionBean ....															
																whereClause="convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ "))";
																boolean isQ=deleteRow(DeviceTableType.QuestionTable,whereClause,argsE);	
																if(!isQ)
																	logError("Inside deleteCourse() : QuestionTable data not deleted.");
																//Delete AnswertBean ....															
																whereClause="convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ "))";
																boolean isA=deleteRow(DeviceTableType.AnswerTable,whereClause,argsE);
																if(!isA)
																	logError("Inside deleteCourse() : AnswerTable data not deleted.");
																//Delete ConversationBean ....															
																whereClause="pracEdgeID in ("+newargs+ ")";
																boolean isC=deleteRow(DeviceTableType.ConversationTable,whereClause,argsE);
																if(!isC)
																	logError("Inside deleteCourse() : ConversationTable data not deleted.");															
																														
																break;
															}
															// Activities are deleted where their scnEdgeID
															// equals this exercise's edge id.
															case 7:
																whereClause="scnEdgeID = ?";
																boolean isAT=deleteRow(DeviceTableType.ActiviyTable,whereClause,new String[]{String.valueOf(mExBean.getExEdgeID())});
																if(!isAT)
																	logError("Inside deleteCourse() : ActiviyTable data not deleted.");
																break;
															case 8:
																whereClause="exEdgeID = "+DatabaseUtils.sqlEscapeString(String.valueOf(mExBean.getExEdgeID()));
																ArrayList<BaseBean> mPList= mAppEngine.getInfoList(10,whereClause);
																if(mPList!=null && mPList.size()>0)
																{
																	int pSize=mPList.size();
																	for(int l=0;l<pSize;l++)
																	{
																		PracticeBean mPBean=(PracticeBean) mPList.get(l);
																		if(mPBean!=null){
																		switch(mPBean.getCatType())
																		{
																			case 8:
																					String argsS[]={mPBean.getPracEdgeID()};															
																					newargs=mDatabase.getNewArguments(argsS);															
																					//Delete TextSegmentBean ....															
																					whereClause="textID in (select textID from QuestionTable where convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ ")))";															
																					boolean isTS=deleteRow(DeviceTableType.TextSegmentTable,whereClause,argsS);
																					if(!isTS)
																						logError("Inside deleteCourse() : TextSegmentTable data not deleted.");
																					//Delete QuestionBean ....															
																					whereClause="convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ "))";
																					boolean isQ=deleteRow(DeviceTableType.QuestionTable,whereClause,argsS);	
																					if(!isQ)
																						logError("Inside deleteCourse() : QuestionTable data not deleted.");
																					//Delete AnswertBean ....															
																					whereClause="convUnitID in (select convUnitID from ConversationTable where pracEdgeID in ("+newargs+ "))";
																					boolean isA=deleteRow(DeviceTableType.AnswerTable,whereClause,argsS);
																					if(!isA)
																						logError("Inside deleteCourse() : AnswerTable data not deleted.");
																					//Delete ConversationBean ....															
																					whereClause="pracEdgeID in ("+newargs+ ")";
																					boolean isC=deleteRow(DeviceTableType.ConversationTable,whereClause,argsS);
																					if(!isC)
																						logError("Inside deleteCourse() : ConversationTable data not deleted.");
																					break;
																			// Vocabulary words are keyed by the practice id in
																			// their edgeID column, matching how
																			// saveVocabularyXml() stores them.
																			case 10:
																				String argsP[]={mPBean.getPracEdgeID()};															
																				newargs=mDatabase.getNewArguments(argsP);
																				whereClause="edgeID in  ("+newargs+ ")";															
																				boolean isV=mAppEngine.deleteRow(DeviceTableType.VocabWordTable,whereClause,argsP);
																				if(!isV)
																					logError("Inside deleteCourse() : VocabularyTable data not deleted.");
																				break;
																		}
																		}
																		if(source==0){
																			whereClause="pracEdgeID = ?";															
																			boolean isP=deleteRow(DeviceTableType.PracticeTable,whereClause,new String[]{String.valueOf(mPBean.getPracEdgeID())});															
																			if(!isP)
																				logError("Inside deleteCourse() : PracticeTable data not deleted.");
																		}
																	}
																}
																else
																{
																	logError("Inside deleteCourse() : mPList is null.");
																}
																break;												
														}
													}
													if(source==0)
													{
														whereClause="exEdgeID = ?";												
														boolean isE=deleteRow(DeviceTableType.ExerciseTable,whereClause,new String[]{String.valueOf(mExBean.getExEdgeID())});													
														if(!isE)
															logError("Inside deleteCourse() : ExerciseTable data not deleted.");
													}
												}
											}
											else
											{
												logError("Inside deleteCourse() : mExList is null.");
											}
											// Scenario, tracking and score rows are removed after
											// the scenario's exercises have been processed.
											whereClause="scnEdgeID = ?";
											boolean isS=deleteRow(DeviceTableType.ScenarioTable_UPdate,whereClause,new String[]{String.valueOf(mSBean.getScnEdgeID())});
											if(!isS)
												logError("Inside deleteCourse() : ScenarioTable_UPdate data not deleted.");
											if(source==0)
											{
												whereClause="scenarioID = ?";
												boolean isT=deleteRow(DeviceTableType.TrackingTable,whereClause,new String[]{String.valueOf(mSBean.getScnEdgeID())});
												if(!isT)
													logError("Inside deleteCourse() : TrackingTable data not deleted.");
												
												whereClause="scnEdgeID = ?";
												boolean isChC=mAppEngine.deleteRow(DeviceTableType.ScnScoreTable,whereClause,new String[]{String.valueOf(mSBean.getScnEdgeID())});
												if(!isChC)
													logError("Inside deleteCourse() : Chapter Course data not deleted.");
											}
										}	
									}	
								}
								else
								{
									logError("Inside deleteCourse() : mSList is null.");
								}								
								// Each catalog entry row is removed for both sources.
								whereClause="catContEdgeID = ?";
								boolean isCC=deleteRow(DeviceTableType.CatLogContentTable,whereClause,new String[]{String.valueOf(mCCBean.getCatContEdgeID())});
								if(!isCC)
									logError("Inside deleteCourse() : CatLogContentTable data not deleted.");
							}	
						}
						if(source==0)
						{
							whereClause="cEdgeID = ?";
							boolean isC=deleteRow(DeviceTableType.CourseTable_UPdate,whereClause,new String[]{String.valueOf(mCBean.getcEdgeID())});
							if(!isC)
								logError("Inside deleteCourse() : CourseTable_UPdate data not deleted.");
							
							// The course folder path uses the code as passed in, not the trimmed
							// value used for the lookup.
							String path=AppConfig.APP_ROOT_DIR+File.separator+ccode;						
							AppUtility mAPUtility=new AppUtility(mContext,mElogger);
							mAPUtility.deleteDirectory(new File(path));
						}
						mEResp.respCode=100;
						BaseUI.notifyUI(39,mEResp);
						
					}
					else
					{
						logError("Inside deleteCourse() : mCList is null.");
						if(source==1)
						{
							mEResp.respCode=100;
						}
						else
						{
							mEResp.respCode=-10000;
						}
						
						BaseUI.notifyUI(39,mEResp);
					}	
				}
				catch (Exception e) 
				{
					// Any exception reports -10000 for both sources, and deletes that already ran
					// stay in effect.
					logError("Inside deleteCourse() Exception : "+e);
					mEResp.respCode=-10000;
					BaseUI.notifyUI(39,mEResp);
				}
				
			}
    }
}
