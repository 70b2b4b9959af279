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

public class AppEngine
{
	public static AppEngine mAppEngine = null;
	public static Database mDatabase = null;
	public static Network mNetwork = null;
	public static String token = "";
	public static Handler mUIHandler = null;
	
	private SyncManger mSyncManger = null;
	private AppModuleMgr mAppModuleMgr = null;
	public StateMachine mStateMachine = null;

	public boolean initFlag = false;
	private Handler mAppEngHandler = null;
	private String loginId = "";
	private String password = "";
	private String TAG = "APPENGINE";
	
	
	private Context mContext = null;
	
	private LLogger mElogger = null;
	private AduroLoginReq loginReq = null;
	private  AduroCourseDldNotiFyReq courseDldReq = null;
	private  AudroValidateCourseDldReq courseValidateReq = null;
	private  AudroAddPAckageCodeReq addPackageCodeReq = null; 
	private AudroChapterDldReq chapterContentDldReq= null;
	
	private AppEngine()
	{
	}
	
	
	
	public static AppEngine getInstance()
	{
		if(mAppEngine == null)
		{
			mAppEngine = new AppEngine();
		}

		return mAppEngine;
	}
	
	public void logDebug(String msg)
	{
	}
	
	public void logError(String msg)
	{
		if(mElogger != null)
		{
			mElogger.error("APPNAME_"+ AppConfig.COURSE_NAME+"_"+AppConfig.COURSE_CODE+" : "+msg);
		}
	}
	
	
	/**
	 * Builds the engine's modules in a fixed order: logger, module manager, state machine,
	 * database, network, sync manager, then the UI handler and the looper thread. Any failure
	 * returns false with initFlag still clear, so a later call retries from the start. Modules
	 * obtained before the failure stay assigned.
	 */
	public boolean init(Context mContext)
	{
		// The logger is created further down, so this call relies on the first init having
		// succeeded, which is the only way initFlag becomes true.
		if(initFlag)
		{
			mElogger.info("Inside init() :  AppEngine is already initialized ");
			return initFlag;
		}
		
	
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
			mAppModuleMgr = null;
			return initFlag;
		}
		
		// Get StateMachine object.
		Object mObjectSM = mAppModuleMgr.getModuleObj(0, null);
		if(mObjectSM == null)
		{
			logError("Inside init() : StateMachine  not initialized.");
			return initFlag;
		}
		mStateMachine = (StateMachine)mObjectSM;	
		
		// Get Database object.
		Object mObjectDb = mAppModuleMgr.getModuleObj(1, null);
		if(mObjectDb == null)
		{
			logError("init() : Database not initialized.");
			return initFlag;
		}
	
		mDatabase = (Database) mObjectDb;
		
		// Get Network object.
		Object mObjectNw = mAppModuleMgr.getModuleObj(2, null);
		if(mObjectNw == null)
		{
			logError("init() : Network not initialized.");
			return initFlag;
		}
	
		mNetwork = (Network) mObjectNw;
		
		// Get SyncManger object.
	    Object mObjectSync = mAppModuleMgr.getModuleObj(3, mContext);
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
		
		// initFlag is set only after the handler and looper have been started. A true result
		// therefore means requests can be queued.
		this.initFlag = true;
		
		return initFlag;
	}
	
	/**
	 * Seeds the static id counters in Database from the current row counts. The list types passed
	 * to getInfoList are 11 for conversations, 14 for questions, 15 for answers, 16 for text
	 * segments and 12 for vocabulary.
	 */
	public void setTablePrimaryKey()
	{
		logDebug("Inside setTablePrimaryKey()");
		
		// Each counter is set to the last zero-based index of its rows. For example, 5
		// conversation rows give CONVERSATION_ID 4, and an empty or null list gives -1. The id
		// creators on Database are expected to continue from this value, so this must run after
		// the tables are loaded and before any new id is created.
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
	 * UI-side handler. It forwards every message to whichever activity the state machine currently
	 * records, and drops the message when that is null. The Handler is built without an explicit
	 * Looper, so init must run on a thread that has one.
	 */
	private void createHandler()
	{
			mUIHandler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{
					if(StateMachine.mCurActivity != null)
					{
						StateMachine.mCurActivity.handleMessage(msg);
					}
				}
				
			};
	}
	
	private void startLooper()
	{
		logDebug("Inside startLooper()");
		LoopThread mLoop = new LoopThread();
		mLoop.start();	
		logDebug("Exit startLooper()");
	}
	
	/**
	 * All request methods below follow one pattern: if mAppEngHandler is null, the request is
	 * logged and dropped. Otherwise a message is queued, where "what" selects the operation and
	 * obj, arg1 and arg2 carry its input. Nothing in this class assigns mAppEngHandler.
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
			// Setting obj replaces the description string given to obtainMessage, so the handler
			// receives the request bean and not the text.
			msg = mAppEngHandler.obtainMessage(0, "Login Request");
			msg.obj= loginReqObj;
			mAppEngHandler.sendMessage(msg);
			logDebug("Exit loginReq()");
		}
	}
	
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
	 * Queues operation 59. It reuses the log text of addEvFrSyncStart and the "Sync Start" message
	 * label, so the two appear the same in logs and can only be told apart by the message code.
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
	private AudroCheckVersionReq getCheckCourseStatusReq(){
		AudroCheckVersionReq m_AudroCheckVersionReq =new AudroCheckVersionReq();
		m_AudroCheckVersionReq.setParam(null);
		m_AudroCheckVersionReq.setDecree("course_status");
		m_AudroCheckVersionReq.setToken(AppEngine.token);
		return m_AudroCheckVersionReq;
	}
	/**
	 * source travels in arg1 alongside the course code in obj.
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
	 * Uses the same request bean type as loginReq but message code 3 instead of 0.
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
	 * arg1 carries the zip type and arg2 carries the source. Callers must keep this order.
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
	 * A null scene id is rejected before any message is built.
	 */
	public void addEvFrPracParse(String scnID)
	{
		Message msg = null;
		
		if(scnID == null)
		{
			logError("Inside addEvFrPracParse() : moduleID is null.");
			return;
		}
		
		// Unlike the other request methods, this does not check for a null handler.
		msg = mAppEngHandler.obtainMessage(6, "Parsing data");
		msg.obj = scnID;
		mAppEngHandler.sendMessage(msg);
		logDebug("Exit addEvFrPracParse()");
	}
	
	/**
	 * Adds the course preference to the stored list unless an entry with the same cEdgeId,
	 * compared ignoring case, is bound to the static licence key. In that case the existing
	 * scnEdgeId is copied onto curCPrefBean and nothing is appended. A null bean or an empty
	 * cEdgeId is rejected.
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
				// An entry with the same cEdgeId but a different package code does not count as a
				// match, so the new bean is appended next to it.
				if((mCPrefBean.getcEdgeId() != null) &&
				   (mCPrefBean.getcEdgeId().equalsIgnoreCase(cEdgeId)) 
				   && (mCPrefBean.getPackage_code() != null)
				   && (mCPrefBean.getPackage_code().equalsIgnoreCase(ReleaseConstant.Static_Licence_Key)))
				{
					isFound = true;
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
			// There is no stored list or it is empty, so a new list is started with only this
			// bean.
			ArrayList<CoursePrefBean> mCLPList = new ArrayList<CoursePrefBean>();
			mCLPList.add(curCPrefBean);
			mCListPrefObj = new CourseListPref();
			mCListPrefObj.setmCPList(mCLPList);
		}
		
		// The list is saved in every branch, including when a match was found and nothing was
		// added.
		mAUtility.saveCoursePref(mCListPrefObj);
	}
	
}
