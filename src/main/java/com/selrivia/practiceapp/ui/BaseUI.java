/*
 * Provides the common activity layer for the app's screens. onCreate inflates a themed header
 * layout, resolves the shared AppEngine and registers this activity as StateMachine's current one.
 * onResume logs one visitor row per calendar day and registers a local broadcast receiver that
 * turns "notification-received" broadcasts into yes/no dialogs, and onPause unregisters it. Engine
 * results reach the UI through the static notifyUI methods, which post Messages to
 * AppEngine.mUIHandler, while checkResponse maps response codes to dismissed progress dialogs plus
 * an alert or toast. Many methods are empty hooks, or dialogs whose buttons call those hooks, so
 * behaviour after a click lives in whatever overrides them; the rest are helpers for progress
 * indicators, WebView setup, audio recording, file checks and local database queries.
 */
package com.selrivia.practiceapp.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivia.practiceapp.adapter.RecyclerViewShareAdapter;
import com.selrivia.practiceapp.adurobeans.AduroCourseDldNotiFyReq;
import com.selrivia.practiceapp.adurobeans.DldNotiFyParam;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.appengine.EngineResponse;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.ConversationBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.JumbleConversationBean;
import com.selrivia.practiceapp.beans.VisitorInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.jsinterface.DashBoardScnArray;
import com.selrivia.practiceapp.jsinterface.FilePath;
import com.selrivia.practiceapp.jsinterface.GamePath;
import com.selrivia.practiceapp.jsinterface.GameScore;
import com.selrivia.practiceapp.jsinterface.HtmlResponse;
import com.selrivia.practiceapp.jsinterface.JSInterface;
import com.selrivia.practiceapp.jsinterface.McqDashBoardArray;
import com.selrivia.practiceapp.jsinterface.ProgressBarState;
import com.selrivia.practiceapp.jsinterface.TestScore;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.utility.LinearLayoutManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cambridge.languagelab.R;

/**
 * Every field below starts as null, zero, false or a fixed initial value; onCreate fills the view
 * and engine references, so methods that use base_ll, the header widgets, mResources or mEngResp
 * must not run before it.
 */
public class BaseUI extends FragmentActivity
{
	/**
	 * Static, so a single engine reference is shared by every instance of this class and its
	 * subclasses; each onCreate reassigns it from AppEngine.getInstance().
	 */
	protected static AppEngine mAppEngine = null; 
	public String mScreenName = "";
	public String moduleID = null;
	public String modulePath = null;
	public String scnID = null;
	public String edgeID = null;
	/**
	 * Reassigned to this activity in both onCreate and onResume; showToastMsg, pleaseWaitToast,
	 * checkExpirey and the notification receiver build their UI with it.
	 */
	protected Context mContext = null;
	protected LinearLayout base_ll = null;
	protected View mView = null;
	protected LayoutInflater mInflater = null;
	protected ImageButton share_btn = null; 
	protected ImageButton home_btn = null;
	/**
	 * Not assigned anywhere in this class; logError checks it for null before writing, and it is
	 * also handed to the share-list adapter.
	 */
	protected LLogger mElogger = null;
	protected StateMachine mStateMachine = null;
	protected ActivityState mActivityState = null;
	protected BaseBean mbaseBean = null;
	protected ArrayList<BaseBean> mbaseBeanList = null;
	protected EngineResponse mEngResp = null;
	/**
	 * Created lazily by updateProgressBarStatus; the repeating runnable reposts itself only while
	 * this is non-null.
	 */
	protected Handler mProgBarHandler = null;
	protected Handler mAudioProgHandler = null;
	protected Runnable mRunnable = null;
	protected MediaRecorder mRecorder = null;
	protected RelativeLayout header_layout = null;
	protected WebView web_view = null; 
	protected TextView reset_view = null;	
	protected LinearLayout audiorec_ll = null;
	protected LinearLayout sendaudio_ll = null;
	protected Resources mResources = null;
	/**
	 * The indeterminate spinner driven by progDialogShow and progDialogDismiss; mPdialog below is
	 * the separate horizontal download bar.
	 */
	protected ProgressDialog mProgressDialog = null;
	protected ProgressDialog mPdialog = null;
	protected CustomVideoView videoview = null;
	protected LinearLayout videoview_ll = null;
	/**
	 * Progress images chosen by updateProgressBarImg; none of these drawables is assigned in this
	 * class, and passing a null one clears the layout's background.
	 */
	protected Drawable blue_img = null;
	protected Drawable one_img = null;
	protected Drawable two_img = null;
	protected Drawable three_img = null;
	protected Drawable four_img = null;
	protected Drawable five_img = null;
	protected Drawable six_img = null;
	protected Drawable seven_img = null;
	protected Drawable eight_img = null;
	protected Drawable nine_img = null;
	protected Drawable ten_img = null;
	protected Drawable blank_img = null;
	protected TextView video_tv = null;
	protected ImageButton back_btn = null;
	protected ImageButton edit_btn = null;
	protected TextView header_tv = null;
 	protected Button next_btn = null;
 	protected TextView cancel_fullimage_tv = null;
 	protected TextView ok_fullimage_tv = null;
  
 	protected ConversationBean mConvTblBean = null;
	protected JumbleConversationBean jmbleTblBean = null;
	protected String recAudioFileName = "record";
	protected String recAudioFilePath = null;
	protected String recVideoFileName = "video";
	protected String recVideoFilePath = null;
 	/**
 	 * Guards mProgressDialog so that show and dismiss each act once per cycle; it is shared by
 	 * progDialogShow, progDialogDismiss and the WebView page callbacks.
 	 */
 	protected boolean isProgerssRunning =  false;      
	protected Resources res = null;
	/**
	 * Step counter advanced by updateProgressBarStatus: it runs 0 to 9 and then wraps back to -1,
	 * its starting value.
	 */
	protected int progressStatus = -1;
	protected String exerciseID = null;
	protected String tempPath = null;
 	protected String tempCoursePath = null; 
 	protected long startTime = 0;
	protected long endTime = 0;
	protected int instructionType = 0;
	protected int excerciseType = 0;
	protected int seqPVideoNo = 0;
	protected int playSeqNo = 0;
	protected boolean playExpertQuesVideo = false;
	protected boolean isRestartApp = false;
	protected boolean isModuleDirNA = false;
	protected int frontFacingCameraID = -100; 
 	protected int backfCameraID = -100;        
    protected int width = 0;   
    protected int height = 0;
    protected int result = 0;
    protected int increment = 0;
  	/**
  	 * Set to true by downloadUpdatedConent when a newer content version is recorded; nothing in
  	 * this class sets it back to false.
  	 */
  	protected boolean IS_AUTO_UPDATE = false; 
  	/**
  	 * Chooses the request type that updateProgressBarStatus posts on each tick: true sends 28,
  	 * false sends 30.
  	 */
  	protected boolean progressUpdateType = true;
  	protected boolean isPlayExpertVideo = false; 
	protected boolean isBackPress = false; 
	protected boolean isMenuPress = false; 
	protected boolean isContinuePress = false; 
	protected boolean isShowAlert = false; 
	/**
	 * Holds the index of the first front-facing camera once isFrontCameraAvailable finds one, and
	 * stays -1 otherwise.
	 */
	protected int cameraId = -1;
	
 	/**
 	 * Posts an engine result to AppEngine.mUIHandler as a Message with what = reqType, arg1 = the
 	 * response code, arg2 = the caller's progressType and obj = the response payload. It returns
 	 * true whenever the handler and response are non-null, even when reqType lies outside 0..60
 	 * and nothing is posted, and false only when either is null. Example: notifyUI(28, -1, resp)
 	 * with a live handler posts what 28 with arg2 -1 and returns true.
 	 */
 	public static boolean notifyUI(int reqType, int progressType, EngineResponse engResp)
	{
		boolean isNotifySuccess = false;

		if ((AppEngine.mUIHandler != null) && (engResp != null)) 
		{
			if ((reqType <= 60) && (reqType >= 0)) 
			{
				Message message = new Message();
				message.what = reqType;
				message.arg1 = engResp.respCode;
				message.arg2 = progressType;
				message.obj = (Object)engResp.mObject;
				
				// Successful completion: notify the server about the finished course download
				if(engResp.respCode == 100 && reqType == 42)
				{
				  
					// The request carries the configured course code, the decree
					// "user_course_signup" and the engine's token, and it is passed to
					// completeDownloadNotify before sendMessage, so the handler sees the message
					// only after the notification call has returned.
					AduroCourseDldNotiFyReq mDldNotiFy = new AduroCourseDldNotiFyReq();
					DldNotiFyParam mLParam = new DldNotiFyParam();
											
					mLParam.setCourse_code(AppConfig.COURSE_CODE);
					mDldNotiFy.setParam(mLParam);
					mDldNotiFy.setDecree("user_course_signup");
					mDldNotiFy.setToken(AppEngine.token);
				 
					AppEngine.mAppEngine.completeDownloadNotify(mDldNotiFy);
				}
								
				// Handler.sendMessage queues the message for the handler's own thread, which lets
				// engine work on any thread report results without touching views directly.
				AppEngine.mUIHandler.sendMessage(message);
			}

			isNotifySuccess = true;
		} 
		
		return isNotifySuccess;
	}
 
 	/**
 	 * Uses the same gating and return rule as the overload above, but arg2 carries
 	 * engResp.fileSize instead of a progress type, and no download notification is sent. Example:
 	 * a response with fileSize 2048 reaches the handler with arg2 = 2048.
 	 */
 	public static boolean notifyUI(int reqType, EngineResponse engResp)
	{
		boolean isNotifySuccess = false;

		if ((AppEngine.mUIHandler != null) && (engResp != null)) 
		{
			if ((reqType <= 60) && (reqType >= 0)) 
			{
				Message message = new Message();
				message.what = reqType;
				message.arg1 = engResp.respCode;
				message.arg2 = engResp.fileSize;
				message.obj = (Object)engResp.mObject;
				AppEngine.mUIHandler.sendMessage(message);
			}

			isNotifySuccess = true;
		} 

		return isNotifySuccess;
	}
	
	/**
	 * Recursively copies src into dest. A directory is recreated with mkdir, which creates only
	 * the last path level, so dest's parent must already exist; nested levels still work because
	 * each directory is made before its children are visited. A file is streamed through a 1 KB
	 * buffer, overwriting any existing dest. Example: copying directory A that holds x.txt to B
	 * creates B, then copies A/x.txt to B/x.txt.
	 */
	public static void copyFolder(File src, File dest) throws IOException
	{
		if (src.isDirectory()) 
		{
			if (!dest.exists()) 
			{
				dest.mkdir();
				System.out.println("Directory copied from " + src + "  to " + dest);
			}

			String files[] = src.list();
			
			for (String file : files) 
			{
				File srcFile = new File(src, file);
				File destFile = new File(dest, file);
				copyFolder(srcFile, destFile);
			}
		}
		else 
		{
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dest);

			byte[] buffer = new byte[1024];
			int length;
			
			// read returns -1 at end of file, which ends the loop; each pass writes only the bytes
			// actually read, so the final partial buffer is not padded.
			while ((length = in.read(buffer)) > 0) 
			{
				out.write(buffer, 0, length);
			}
			
			in.close();
			out.close();
			System.out.println("File copied from " + src + " to " + dest);
		}
	}
 	
 	/**
 	 * Masks screenLayout down to its size bucket and accepts large and xlarge, because the size
 	 * constants increase from small to xlarge; isLarge and isxLarge below each match exactly one
 	 * bucket.
 	 */
 	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
 
 	public static boolean isLarge(Context context) {
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
 	
 	public static boolean isxLarge(Context context) {
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}
	
	   /**
	    * Builds the base screen. On Lollipop and later it requests content transitions and colours
	    * the status bar; these calls come before setContentView because a window feature cannot be
	    * requested once content is set. It then binds the header widgets, creates an empty-message
	    * spinner and applies the theme. Color.parseColor throws IllegalArgumentException for a
	    * malformed AppConfig colour string, which would stop creation.
	    */
	   @SuppressLint("NewApi")
	    @Override
	    protected void onCreate(Bundle savedInstanceState)
	    {
	    	super.onCreate(savedInstanceState);
	    	 
	    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
	    	{
	    		 getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS); 
	    		 getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	    		 getWindow().setStatusBarColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));
	    	}
	    
	    	setContentView(R.layout.base_layout);	    
	    	  
	    	base_ll = (LinearLayout) findViewById(R.id.base_ll);
	    	header_layout = (RelativeLayout) findViewById(R.id.header);
	    	
	    	mInflater = LayoutInflater.from(this); 
		 	mAppEngine = AppEngine.getInstance();
		 	res = getResources();
			// Publishing this activity here and again in onResume keeps the static reference
			// pointing at whichever screen is in front.
			StateMachine.mCurActivity = this;
			mContext = this;
		 	
		 	mResources = getResources(); 
		 	mEngResp = new EngineResponse();
		 	// The spinner is created once with an empty message; progDialogShow supplies the text
		 	// when it is shown.
		 	createProgressDialog(mContext, "");	
			
		 	home_btn = (ImageButton)findViewById(R.id.home_btn);
		 	share_btn = (ImageButton)findViewById(R.id.share_btn);
		 	back_btn = (ImageButton)findViewById(R.id.back_btn);
		 	edit_btn = (ImageButton)findViewById(R.id.edit_btn);
		 	 header_tv  = (TextView)findViewById(R.id.header_tv);
		 	 reset_view  = (TextView)findViewById(R.id.reset);
		 	 
		 	// Must follow the findViewById calls above, because setUITheme dereferences every
		 	// header widget and would throw if any of them were missing from the layout.
		 	setUITheme();
		 	
	   }
	   
	   
	 
	 
	   /**
	    * Applies the AppConfig colours: one for the page background, one for the header
	    * background, and a single text/icon colour used as a tint on the four header buttons and
	    * as the text colour of the title and reset labels.
	    */
	   private void setUITheme()
	   { 
		 	base_ll.setBackgroundColor(Color.parseColor(AppConfig.BACKGROUND_COLOR)); 
		    header_layout.setBackgroundColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR)); 
		    home_btn.setColorFilter(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
		    share_btn.setColorFilter(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
		    back_btn.setColorFilter(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
		    header_tv.setTextColor(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
		 	reset_view.setTextColor(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
		 	edit_btn.setColorFilter(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
	   }
	   
	    /**
	     * Re-registers as the current activity, records today's visit if none exists yet, and
	     * registers the notification receiver; the registration is balanced by the unregister in
	     * onPause.
	     */
	    @Override
	    protected void onResume()
	    {
	    	super.onResume();
		  
			StateMachine.mCurActivity = this;
			
			Date current_date = Calendar.getInstance().getTime();	
			// The date is formatted as a four-digit year, two-digit month and two-digit day joined
			// by hyphens; the same string is used in the where clause and in the stored row, so
			// the lookup matches only rows written in this format.
			SimpleDateFormat date_formater = new SimpleDateFormat ("yyyy-MM-dd");
	    	String mFormatedDate = date_formater.format(current_date);
			
			 String whereClause = "visit_date = \"" +  mFormatedDate + "\"";
			
			 ArrayList<BaseBean> mVisitors = mAppEngine.queryTable(DeviceTableType.Visitor_Entry_table, null, whereClause, null, null, null, null);
			
			 // Record one visitor entry per day
			 if(mVisitors == null || mVisitors.size() <= 0)
			 {
				 
				 ArrayList<BaseBean> mBean = new ArrayList<BaseBean>();
				 VisitorInfoBean mTemp = new VisitorInfoBean();
				 
				 // New visitor rows start unsynced (is_synch 0) and carry the current time as
				 // their write time.
				 mTemp.setIs_synch(0);
				 mTemp.setVisit_date(mFormatedDate);
				 
				 DateBean startDBean = new DateBean(current_date.getTime());
				 mTemp.setWriteTime(startDBean);
				
				 mBean.add(mTemp);
				 
				mAppEngine.inserIntoDb(DeviceTableType.Visitor_Entry_table, mBean);
				 
			 }
			 
		    
			 // Local broadcasts stay inside this process; because the receiver is registered only
			 // while the activity is resumed, notifications that arrive while it is paused are not
			 // shown by this screen.
			 LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("notification-received"));
 			 mContext = this;
			
	    } 
	 
	    @Override 
	    protected void onDestroy()
	    {
	    	super.onDestroy(); 
	    }
	    
	    @Override 
	    protected void onStop()
	    {
	    	super.onStop(); 
	    }
	    
	    @Override 
	    protected void onPause()
	    {
	    	super.onPause();
	    	
	    	// Removes the receiver registered in onResume, so broadcasts are not delivered to a
	    	// screen that is no longer in front.
	    	LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
	    }
	    
	    @Override
		public void onBackPressed()
		{
			super.onBackPressed(); 
		}
	 
		/**
		 * Empty: info and debug messages passed here from across this class are discarded, and
		 * only logError writes anything.
		 */
		public void logInfo(String msg)
		{
		}
		
		public void logDebug(String msg)
		{
		} 
		
		public void logError(String msg)
		{
			if(mElogger != null)
			{
				// Each message is prefixed with APPNAME_ followed by the course name and course
				// code; nothing is written while mElogger is null.
				mElogger.error("APPNAME_"+AppConfig.COURSE_NAME +"_"+AppConfig.COURSE_CODE +" : " + msg);
			}
		}

		/**
		 * Replaces mProgressDialog with a non-cancelable indeterminate dialog; a null context or
		 * null message skips creation and keeps whatever dialog was there before. The parameter
		 * shadows the mContext field.
		 */
		protected void createProgressDialog(Context mContext, String message)
		{ 
				if((mContext != null) && (message != null))
				{
					try
					{
						mProgressDialog = new ProgressDialog(mContext);
						mProgressDialog.setMessage(message);
						mProgressDialog.setIndeterminate(true);
						mProgressDialog.setCancelable(false);
					}
					catch(Exception e)
					{
						logError("Inside createProgressDialog() Exception : " + e);
					} 
				}
		} 
		
		/**
		 * Dismisses only when the flag says the spinner is showing, then clears the flag; if
		 * dismiss throws, the error is logged and the flag stays set.
		 */
		protected void progDialogDismiss()
		{
			try
			{
				if(isProgerssRunning && (mProgressDialog != null))
				{
					mProgressDialog.dismiss();
					isProgerssRunning = false;
				}
			}
			catch(Exception e)
			{
				logError("Inside progDialogDismiss() Exception : " + e);
			}
		}
		
		/**
		 * Shows the spinner once: a call made while the flag is already set does nothing, so a
		 * later message is ignored until the next dismiss. A null msg keeps the dialog's previous
		 * text.
		 */
		protected void progDialogShow(String msg)
		{
			try
			{
				if(!isProgerssRunning && (mProgressDialog != null))
				{ 
					mProgressDialog.show();
					
					if(msg != null)	
					{
						
						mProgressDialog.setMessage(msg);
					}
					isProgerssRunning = true;
				}
			}
			catch(Exception e)
			{
				logError("Inside progDialogShow() Exception : " + e);
			}
		}
	
		/**
		 * Creates a new horizontal progress dialog on each call and replaces mPdialog; its two
		 * buttons lead to the downloadLater and downloadNowScnZip hooks. The maximum is maxSize in
		 * kilobytes, so 5,242,880 bytes gives setMax(5120), and progress must be reported in KB as
		 * well. msg must be non-null.
		 */
		protected void showIncrProgressBar(String msg,int maxSize)
		{ 	
			mPdialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
			mPdialog.setCancelable(false);
			mPdialog.setCanceledOnTouchOutside(false);
			
			String dLaterMsg =  getString(R.string.DOWNLOAD_LATER);
			String dNowMsg =  getString(R.string.DOWNLOAD_NOW);
			
			// indexOf(...) > 0 requires "update" to appear after the first character: "Course
			// update ready" switches the labels, while a message that begins with "update" keeps
			// the download labels.
			if(msg.indexOf("update")>0)
			{
				dLaterMsg = "Update Later";
				dNowMsg = "Update Now";
			}
			
			// The null listeners here only make the buttons exist; the working listeners are
			// attached in onShow below.
			mPdialog.setButton(DialogInterface.BUTTON_NEUTRAL, dLaterMsg, (DialogInterface.OnClickListener)null);
			mPdialog.setButton(DialogInterface.BUTTON_POSITIVE, dNowMsg,(DialogInterface.OnClickListener)null);
			 
			// Buttons get their listeners once shown so that a click does not close the dialog automatically
			mPdialog.setOnShowListener(new DialogInterface.OnShowListener()
			{

	            @Override
	            public void onShow(final DialogInterface dialog)
	            {
	            	
	            	final DialogInterface mDInterface = dialog;
	            	
	            	final Button dwnloadLater_btn = (Button)mPdialog.getButton(AlertDialog.BUTTON_NEUTRAL);
	                dwnloadLater_btn.setOnClickListener(new View.OnClickListener()
	                {

	                    @Override
	                    public void onClick(View v)
	                    {
	                    	// Later dismisses the dialog before calling its hook, so the hook runs
	                    	// with the bar already gone.
	                    	mDInterface.dismiss();
	                    	downloadLater();
	                      }
	                });
	                
	                final Button dwnloadNow_btn = (Button)mPdialog.getButton(AlertDialog.BUTTON_POSITIVE);
	        		dwnloadNow_btn.setOnClickListener(new View.OnClickListener()
	                {

	                    @Override
	                    public void onClick(View v)
	                    {
	                    	// Now swaps the text and hides both buttons before starting the
	                    	// download; since the dialog is also non-cancelable, it then stays
	                    	// until dismissIncrProgressBar is called.
	                    	mPdialog.setMessage(getString(R.string.DOWNLOAD_MSG));
	                    	dwnloadLater_btn.setClickable(false);
	                    	dwnloadLater_btn.setVisibility(View.GONE);
	                    	dwnloadNow_btn.setVisibility(View.GONE);
	                    	
	                    	downloadNowScnZip();
	                    }
	                });
	            }
	        });
			 
			
			mPdialog.setMessage(msg);
			mPdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mPdialog.setProgress(0);
			mPdialog.setMax(maxSize/1024);
			mPdialog.show(); 
			
		}
		
		/**
		 * Empty here; it is the only action the Now button takes after hiding the buttons.
		 */
		protected void downloadNowScnZip()
		{
		}
		
		/**
		 * Called by the Later button after the dialog has been dismissed; empty here.
		 */
		protected void downloadLater()
		{
		}
		
		protected void handleProgressDialog(int type,DialogInterface dialog)
		{
		}
		
		/**
		 * Does nothing when no bar was ever created; it does not clear mPdialog, so a later call
		 * dismisses the same dialog object again.
		 */
		protected void dismissIncrProgressBar()
		{	
			if(mPdialog != null)
			{
				mPdialog.dismiss();
			}
			
		}	
		
		public void handleMessage(Message msg)
		{
 		}
		
		
		/**
		 * Returns true only for respCode 100. Every other code, listed or not, queues dismissal of
		 * both the spinner and the download bar and then shows one message: the generic error
		 * alert for the timeout, stream, connection and unmatched codes; a server-URL alert for
		 * -10009; a network alert for -10007; the invalid-password alert for -10027 and -10029; a
		 * course-file alert for -10032, and for -10010 when progressType is 10; toasts for -10000,
		 * -10001 and -10030.
		 */
		protected boolean checkResponse(int reqType, int progressType, int respCode)
		{
			boolean isRespSuccess = false;   
			
			switch(respCode)
			{
				case -10003:
					logError("Inside checkResponse() : CONNECTION_TIME_OUT : respCode : " + respCode);
				 	// runOnUiThread runs the dismissal at once when already on the main thread and
				 	// posts it otherwise; the alert that follows is created on the calling thread,
				 	// not inside the runnable.
				 	runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					showCustomAlert(progressType);
					break;
					
				case -10015:
					logError("Inside checkResponse() :  Connection Intutstream not found : respCode : " + respCode);
					
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					showCustomAlert(progressType);
					break;
					
				case -10014:
					logDebug("Inside checkResponse() : Connection Outputstream not found : respCode : " + respCode);
					
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					showCustomAlert(progressType);	
					break;
					
					
				case -10004:
					logError("Inside checkResponse() : Socket timeout : respCode : " + respCode);
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					showCustomAlert(progressType);	
					break;
				
				case -10009:
					logError("Inside checkResponse() : Invalid url : respCode : " + respCode);
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					createCustomAlert(AppConfig.COURSE_NAME,getString(R.string.SERVER_URL_EMSG));
					break;
					
				case -10012:
					logError("Inside checkResponse() : URL_CONN_NOT_FOUND : respCode : " + respCode);
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					showCustomAlert(progressType);	
					break;
					
				case -10008:
					logError("Inside checkResponse() : NET_EXCEPION : respCode : " + respCode);
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					showCustomAlert(progressType);	
					break;
					
				case -10007:
					logError("Inside checkResponse() : Network not availabe : respCode : " + respCode);
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					createCustomAlert(getString(R.string.APPNAME),getString(R.string.NW_EMSG));
					break;
					
				case -10010:
					
					logError("Inside checkResponse() : File not found : respCode : " + respCode);
					
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
						
					});
					// Only progressType 10 gets the course-file message; for example, a
					// progressType of 3 falls back to the generic error alert.
					if(progressType == 10)
					{
						createCustomAlert(AppConfig.COURSE_NAME, getString(R.string.COURSE_FILE_NA));
					}
					else
					{
						showCustomAlert(progressType);
					}
					
					break;
					
				case -10032:
					logError("Inside checkResponse() : Network not availabe : respCode : " + respCode);
					
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					createCustomAlert(getString(R.string.APPNAME), getString(R.string.COURSE_FILE_NA));
					break;
					
				case 100:
					logDebug("Inside checkResponse() : ServerResponseCode is Success : respCode : " + respCode);
					isRespSuccess = true; 
					break;
					
				case -10000:
					// Unlike the other cases, the toast is shown inside the runnable, so it always
					// appears from the main thread.
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							showToastMsg("Please Try Again.");
						}
					});
					break;
					
				case -10001:
					logError("Inside checkResponse() : Network obj is null. : respCode : " + respCode);
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					// This toast is shown on the calling thread after the dismissal has been
					// queued.
					showToastMsg(getString(R.string.NW_EMSG));
					break;
					
				case -10027:
					logError("Inside checkResponse() : LOGIN_FAILED: respCode : " + respCode);
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					createCustomAlert(getString(R.string.APPNAME),getString(R.string.LP_INVALID_PWD));
					break;
					
				case -10030:
					logError("Inside checkResponse() SD_SIZE_NOT_AVAILABLE : " + respCode);
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					showToastMsg(getString(R.string.SD_SIZE_NOT_AVAILABLE));
					break; 
					
				case -10029:
					logError("Inside checkResponse() : Invalid url : respCode : " + respCode);
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					createCustomAlert(getString(R.string.APPNAME),getString(R.string.LP_INVALID_PWD));
					break;  
					
				case -10023:
					
					logError("Inside checkResponse() : Response not found : respCode : " + respCode);
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					showCustomAlert(progressType);	
					break; 
					
				default:
					logError("Inside checkResponse() : defult : respCode not match : respCode : " + respCode);
					runOnUiThread(new Runnable() 
					{
						public void run()
						{
							progDialogDismiss();
							dismissIncrProgressBar();
							
						}
					});
					
					showCustomAlert(progressType);
					break;
			}
			
			return isRespSuccess;
		} 
		
		/**
		 * Ignores eventType: every caller gets the same error title and network message.
		 */
		private void showCustomAlert(int eventType)
		{
			createCustomAlert(getString(R.string.ERROR), getString(R.string.NW_EMSG));
		}	
		

		/**
		 * Show an error alert with the given text.
		 * 
		 * @param txt
		 *            The text to be display.
		 */
		protected void showAlertMsg(String txt)
		{
			// Builds a non-cancelable standard AlertDialog whose OK button only dismisses it; a
			// null txt shows nothing and is reported through mElogger.
			if (txt != null)
			{
				AlertDialog.Builder altDialog = new AlertDialog.Builder(this);

				altDialog.setTitle(getString(R.string.ERROR));
				altDialog.setMessage(txt);
				 
				altDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});

				altDialog.setCancelable(false);
				altDialog.show();
			}
			else
			{
				mElogger.info("Inside showAlertMsg() : txt is null.");
			}
		}
	
		
		protected void showToastMsg(String msg)
		{
			// A null mContext is only reported on standard output; the toast is still attempted
			// whenever msg is non-null.
			if (mContext == null)
			{
				System.out.print("Inside showToastMsg() : mContext is null.");
			}
			if (msg != null)
			{
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
			}
		}
		
		protected void pleaseWaitToast()
		{
				Toast.makeText(mContext, getString(R.string.PLEASE_WAIT), Toast.LENGTH_SHORT).show();
		}
		
		/**
		 * Returns true when anything already exists at the path, even a plain file; otherwise it
		 * creates only the final directory with mkdir, so it returns false when the parent is
		 * missing.
		 */
		protected boolean createDirectory(String filePath)
		{
			boolean isDirCreated = false;

			File file = new File(filePath);

			if (!file.exists())
			{
			 	isDirCreated = file.mkdir();
			}
			else
			{
				isDirCreated = true;
			}
			
			return isDirCreated;
		}
		
		/**
		 * Returns true only for an existing directory with no entries; a missing path or a plain
		 * file yields false, so false does not mean the directory has content.
		 */
		protected boolean isDirectoryEmpty(String filePath)
		{
			boolean isDirEmpty = false;

			File file = new File(filePath);
			
			if(file.isDirectory()) 
			{
				int noOfFiles = file.list().length;

				if(noOfFiles > 0) 
				{
					isDirEmpty = false; 
				}
				else 
				{
					isDirEmpty = true; 
				}
			}
			else 
			{
				isDirEmpty = false; 
			} 
		 
			return isDirEmpty;
			
		}
		
		/**
		 * Creates every missing parent of filePath with mkdirs; for /a/b/c.txt it creates /a/b.
		 * mkdirs returns false when the directory already exists, so false here does not by itself
		 * mean failure.
		 */
		protected boolean createDirectoryForFile(String filePath)
		{
			boolean isCreateFile = false;
			
			File theFile = new File(filePath);
			String dirname = theFile.getParent();
			File theDir = new File(dirname);
			
			isCreateFile = theDir.mkdirs();
			
			return isCreateFile;
		}
	
		/**
		 * Reads the object stored under "intentdata" in IntentHelper and returns it only when it
		 * has both a baseBean and a moduleID; anything less is logged and reported as null.
		 */
		protected ActivityState getActivityState()
		{
			logDebug("Inside getActivityState()");
			ActivityState mAState = null;
			mAState =  (ActivityState) IntentHelper.getObjectForKey("intentdata");

			if((mAState == null) || (mAState.baseBean == null) || (mAState.moduleID == null))
			{
				logError("Inside getActivityState() : mActivityState  is null.");
				mAState = null;
			}
			else
			{
				
				logDebug("Exit getActivityState()");
			}
			return mAState;
		}
		
		/**
		 * Reads the mActivityState field, not IntentHelper, so it returns null for as long as that
		 * field is null.
		 */
		protected String getModuleID()
		{
			logDebug("Inside getModuleID()");
			
			String moduleID = null;
			
			if(mActivityState == null)
			{
				logError("Inside getModuleID() : mActivityState  is null.");
			}
			else
			{
				moduleID = mActivityState.moduleID;
				logDebug("Exit getModuleID() : moduleID : " + moduleID);
			}
						
			return moduleID;
		}
		
		/**
		 * Looks up rows whose exEdgeID equals exerciseID through getInfoList(8, ...) and returns
		 * the first one; a null id, no rows or any exception all give null. Example: the id E12
		 * produces the where clause exEdgeID  = "E12".
		 */
		protected ExerciseBean getExerciseTableBean(String exerciseID)
		{
			logDebug("Inside getExerciseTableBean()");
			
			ExerciseBean mExerciseTblBean = null;
			
			if(exerciseID == null)
			{
				logError("Inside getExerciseTableBean() : exerciseID is null.");
			}
			else
			{
				try
				{
					String whereClause = "exEdgeID  = "+"\""+exerciseID+"\"";	
					ArrayList<BaseBean> mEXist = mAppEngine.getInfoList(8, whereClause);
					
					if((mEXist == null) || (mEXist.size() <= 0))
					{
						logError("Inside getExerciseTableBean() : mEXist is null.");
						return mExerciseTblBean;
					}
					else
					{
						mExerciseTblBean = (ExerciseBean) mEXist.get(0);
					}
				}
				catch(Exception e)
				{
					logError("Inside getExerciseTableBean() : Exception " +  e);
					return mExerciseTblBean;
				}
				logDebug("Exit getExerciseTableBean()");
			}
			
			return mExerciseTblBean;
		}

		/**
		 * Fills the mbaseBeanList field instead of returning a list, and its branch depends on the
		 * excerciseType field, which must be set first. Types 6 and 8 run the same pracEdgeID
		 * query; any other type returns false and leaves mbaseBeanList untouched. It returns true
		 * only when the query yields at least one row.
		 */
		protected boolean setExerciseTypeList(String id)
		{
			logDebug("Inside getExerciseTypeList : exrciseType : " + excerciseType);
			
			boolean isExerciseList = false;
			
			if(id == null)
			{
				logError("Inside setExerciseTypeList : id is null.");
			}
			else
			{
				String whereClause;
				
				switch(excerciseType)
				{
					case 6:
						logDebug("Inside getExerciseTypeList() : CONCEPT_XML : " + excerciseType);
						 
						whereClause = "pracEdgeID = " +  "\"" + id + "\"";
						mbaseBeanList = mAppEngine.getInfoList(11, whereClause);
						break;
						
					case 8:
						logDebug("Inside getExerciseTypeList() : PRACTICE_XML : " + excerciseType);
						
						whereClause = "pracEdgeID = " +  "\"" + id + "\"";
						mbaseBeanList = mAppEngine.getInfoList(11, whereClause);
						break;
						
						default:
							logError("Inside setExerciseTypeList : exrciseType not match. " + excerciseType);
							return isExerciseList;
				}
				
				if((mbaseBeanList == null) || ( mbaseBeanList.size()  <= 0))
				{
					logError("Inside setExerciseTypeList : mbaseBeanList is null.");
				}
				else
				{
					isExerciseList = true;
					logDebug("Exit setExerciseTypeList : exrciseType : " + excerciseType);
				}
			}
			
			return isExerciseList;
		}
		
		/**
		 * Stores a new ActivityState holding only moduleID under "intentdata" for the next screen
		 * to read; the local variable shadows the field, which is left unchanged. getActivityState
		 * additionally requires baseBean to be non-null.
		 */
		protected boolean sendDataScenarioActivity(String moduleID)
		{
			boolean isDataSend = false;
				
			if(moduleID == null)
			{
				logError("Inside sendDataScenarioActivity() : moduleID is null.");
			}
			else
			{
				 ActivityState mActivityState = new ActivityState();
				 
				 mActivityState.moduleID = moduleID;
				 IntentHelper.addObjectForKey("intentdata", mActivityState);
				 isDataSend = true;
			}
			
		 	return isDataSend;
		}
	 
		private void setTranscript(String txtId)
		{
			
		}
		
		/**
		 * Starts a self-reposting 200 ms tick that advances progressStatus and posts a notifyUI
		 * message with progress type -1, so the UI handler redraws on its own thread. Starting
		 * from -1 the ticks give 0, 1 … 9, then 10 wraps to -1, so a full cycle is 11 ticks, or
		 * 2.2 seconds. Each call starts another chain, and mRunnable then refers only to the
		 * newest one.
		 */
		protected void  updateProgressBarStatus()
		{
			logDebug("Inside updateProgressBarStatus()");
			if(mProgBarHandler == null)
			{
				mProgBarHandler = new Handler();
			}
			if(mEngResp == null)
			{
				mEngResp = new EngineResponse();
			}
			
			// Cycles progressStatus from -1 to 9 and notifies the UI every 200 ms
			mRunnable = new Runnable()
			{
				public void run()
				{
					progressStatus ++;
					
					if(progressStatus > 9)
					{
						progressStatus = -1;
					} 
					
					if(progressUpdateType)
					{
						notifyUI(28, -1, mEngResp);
					}
					else
					{
						notifyUI(30, -1, mEngResp);
					}
					
					// Reposting depends on the handler field: setting mProgBarHandler to null
					// stops every chain after its current tick, while removeCallbacks with
					// mRunnable stops only the newest chain.
					if((mProgBarHandler != null))
					{
						mProgBarHandler.postDelayed(this, 200);
					}
				}
			};
			
			mProgBarHandler.postDelayed(mRunnable, 200);
			logDebug("Exit updateProgressBarStatus()");
		}
	
		/**
		 * Clears the layout's children and sets its background from type: 0 and 1 both show
		 * one_img, 2 to 10 show the matching image, and anything else, including the -1 produced
		 * by updateProgressBarStatus, shows blue_img.
		 */
		protected void updateProgressBarImg(int type,LinearLayout progressBar_ll)
		{
			
			if(progressBar_ll == null)
			{
				logError("Inside updateProgressBarImg() : progressBar_ll is null.");
			}
			else
			{
				progressBar_ll.removeAllViews();
				progressBar_ll.invalidate();
				
				switch(type)
				{
					case 0:
						progressBar_ll.setBackgroundDrawable(one_img); 
						break;
					case 1:
						progressBar_ll.setBackgroundDrawable(one_img); 
						break;
					case 2:
						progressBar_ll.setBackgroundDrawable(two_img); 
						break;
					case 3:
						progressBar_ll.setBackgroundDrawable(three_img); 
						break;
					case 4:
						progressBar_ll.setBackgroundDrawable(four_img); 
						break;
					case 5:
						progressBar_ll.setBackgroundDrawable(five_img); 
						break;
					case 6:
						progressBar_ll.setBackgroundDrawable(six_img); 
						break;
					case 7:
						progressBar_ll.setBackgroundDrawable(seven_img); 
						break;
					case 8:
						progressBar_ll.setBackgroundDrawable(eight_img); 
						break;
					case 9:
						progressBar_ll.setBackgroundDrawable(nine_img); 
						break;
					case 10:
						progressBar_ll.setBackgroundDrawable(ten_img); 
						break;
						
					default:
						progressBar_ll.setBackgroundDrawable(blue_img); 
						break;
				}
			} 
		}
		
		/**
		 * Records microphone audio to fileName with the default format and encoder; it does
		 * nothing when fileName is null or a recorder already exists, so a second call cannot
		 * restart recording before stopRecording.
		 */
		protected void startRecording(String fileName)
		{
			logDebug("Inside startRecording()");
			if(fileName != null)
			{
				if(mRecorder == null)
				{
					try
					{
						mRecorder = new MediaRecorder();
						mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
						mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
						mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
						mRecorder.setOutputFile(fileName);
						
						// A failed prepare is only logged and start() still runs; if start throws,
						// the outer catch releases the recorder and clears the field, so a later
						// call can try again.
						try
						{
							mRecorder.prepare(); 
						}
						catch (IllegalStateException e)
						{
							logError("Inside startRecording() : IllegalStateException : " + e);
						}
						catch (IOException e)
						{
							logError("Inside startRecording() : IOException : " + e);
						}
 					
						mRecorder.start();
						
					}
					catch(Exception e)
					{
						logError("Inside startRecording() : Exception : " + e);
						if(mRecorder != null)
						{
							mRecorder.release();
							mRecorder = null;
						}
					}
				}
				logDebug("Exit startRecording()");
			}
			
		}
		
		protected void stopRecording()
		{
			logDebug("Inside stopRecording()"); 
			
			// MediaRecorder.stop throws a RuntimeException when no valid data was captured, for
			// example when it is called right after start; the catch still releases the recorder
			// and clears the field, so the next startRecording can create a fresh one.
			if (mRecorder != null)
			{
				try
				{
					mRecorder.stop();
					mRecorder.release();
					mRecorder = null;
				}
				catch (Exception e)
				{
					logError("Inside stopRecording()");
					mRecorder.release();
					mRecorder = null;
				}
			}
			logDebug("Exit stopRecording()");
			
		}
		
		/**
		 * A null or empty txtID returns null without any query; otherwise the method returns
		 * whatever getInfoList(16, ...) yields for that textID, or null if the query throws.
		 */
		protected ArrayList<BaseBean> getTextSegmentList(String txtID)
		{
			logDebug("Inside getTextSegmentList()");
			
			ArrayList<BaseBean> mTSList = null;
							
			if((txtID != null) && (txtID.length() > 0))
			{
				try
				{
					String whereClause = "textID = \"" + txtID + "\"";
					mTSList = mAppEngine.getInfoList(16, whereClause);
				}
				catch(Exception e)
				{
					logError("Inside getTextSegmentList() Exception : " + e);
				}
				
				logDebug("Exit getTextSegmentList()");
			}
			
			return mTSList;
		}
	
	    /**
	     * Buckets a score: 1 to 4 give 0, 5 or 6 give 1, anything above 6 gives 2, and zero or a
	     * negative score gives -1. Example: 6 returns 1 and 7 returns 2.
	     */
	    protected int  getSmileStatus(int score)    	
	    {
			logDebug("Inside getSmileStatus()");
	    	
			int retVal = -1;
			
	    	if((score > 0) && (score < 5))
			{
				retVal = 0;
			}
			else if((score >= 5) && (score <=  6))
			{   
				retVal = 1;
			}
			else if(score > 6)
			{  
				retVal = 2;
			}
			logDebug("Exit getSmileStatus()");
			
			return retVal;
	    }
			
	    
	    /**
	     * Returns the raw size bucket, such as Configuration.SCREENLAYOUT_SIZE_LARGE on a large
	     * screen, not a pixel measure.
	     */
	    public int getScreenSize()
	    {
	    	 int screenSize =getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		 
	    	return screenSize;
	    }
	    /**
	     * Returns densityDpi, for example 480 on an xxhdpi display.
	     */
	    public int getDPILabel()
	    {
	    	 int density= getResources().getDisplayMetrics().densityDpi;
		 
	    	return density;
	    }
	    
	    /**
	     * Pixel height from the context's current display metrics, so the value swaps with width
	     * when the device rotates.
	     */
	    public int getScreenHeightDimen(Context appContext)
	    {
	    	DisplayMetrics display = appContext.getResources().getDisplayMetrics();

	    	int height = display.heightPixels;
 
	    	return height;
	    }
	    
	    public int getScreenWidthDimen(Context appContext)
	    {
	    	DisplayMetrics display = appContext.getResources().getDisplayMetrics();

	    	int width = display.widthPixels;
 
	    	return width;
	    }
	    
	    /**
	     * The first test always passes because orientation starts as undefined, so the result is
	     * normally config.orientation. Only when that is also undefined does it compare the
	     * display's sides: for example, 1080 wide by 1920 high gives portrait, and equal sides
	     * give square.
	     */
	    public int getscrOrientation()
	    {
	        // Display is used below for the width and height fallback
	        Display getOrient = getWindowManager().getDefaultDisplay();

	        int orientation = Configuration.ORIENTATION_UNDEFINED;
	         
	        if (orientation == Configuration.ORIENTATION_UNDEFINED) 
	        {
	            // Alternate orientation check through the configuration
	            Configuration config = getResources().getConfiguration();
	            orientation = config.orientation; 
	            if (orientation == Configuration.ORIENTATION_UNDEFINED) 
	            {
	                // if height and widht of screen are equal then
	                // it is square orientation
	                if (getOrient.getWidth() == getOrient.getHeight())
	                {
	                    orientation = Configuration.ORIENTATION_SQUARE;
	                } 
	                else
	                {
	                    // if widht is less than height than it is portrait
	                    if (getOrient.getWidth() < getOrient.getHeight())
	                    {
	                        orientation = Configuration.ORIENTATION_PORTRAIT;
	                    } 
	                    else
	                    { 
	                         // if it is not any of the above it will defineitly be landscape
	                        orientation = Configuration.ORIENTATION_LANDSCAPE;
	                    }
	                }
	            }
	        }
	        
	        return orientation;
	    }
	    
	    protected Typeface  getOswaldStyle()
	    {
	    	// Each font getter loads the asset again and returns a new Typeface; createFromAsset
	    	// throws if the named file is not among the bundled assets.
	    	return Typeface.createFromAsset(getAssets(), "font/Oswald-Regular.otf"); 
	    }
	    protected Typeface  getHelveticalStyle()
	    {
	    	return Typeface.createFromAsset(getAssets(), "font/HelveticaNeueLTCom-Lt.ttf"); 
	    }
	    
	    protected Typeface  getOswaldBoldStyle()
	    {
	    	return Typeface.createFromAsset(getAssets(), "font/Oswald-Bold.otf"); 
	    }
	    
	    protected Typeface  getTimesStyle()
	    { 
	    	return Typeface.createFromAsset(getAssets(), "font/TIMES.TTF"); 
	    }
	    
	    protected Typeface  getTimesBoldStyle()
	    { 
	    	return Typeface.createFromAsset(getAssets(), "font/TIMESBD.TTF"); 
	    }
	    
	    /**
	     * Configures web_view and loads reqStr: it exposes a JSInterface bound to this activity to
	     * page scripts under the name JSInterface, enables JavaScript, DOM storage and
	     * file/content access, and routes link clicks. The bridge is added before loadUrl because
	     * a page sees only the interfaces present when it loads. Nothing happens beyond a log line
	     * when reqStr or web_view is null, so web_view must be assigned first.
	     */
	    @SuppressLint("SetJavaScriptEnabled")
		protected void setJSInterface(String reqStr)
	    {
	    	logDebug("Inside setJSInterface()");
	    	if(reqStr == null || web_view == null)
	    	{
	    		logError("Inside setJSInterface() : reqStr is null.");
	    	}
	    	else
	    	{
		    	try
				{
		    		runOnUiThread(new Runnable()
	    			{
	    				@Override
	    				public void run()
	    				{
	    				}
	    			}); 
	    			
		    		JSInterface mJsInterface = new JSInterface(this); 
	  
		    		web_view.addJavascriptInterface(mJsInterface,"JSInterface");
		    		
		    		// Remote debugging of web contents is turned on only for debuggable builds on
		    		// API 19 or later, where the static method exists.
		    		if(Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
		    		{
		    			WebView.setWebContentsDebuggingEnabled(true);
		    		}
		    		
					// 0x00000000 is fully transparent, which lets the activity background show
					// through the page.
					web_view.setBackgroundColor(0x00000000);	 
					
					web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
					
					web_view.getSettings().setJavaScriptEnabled(true);
					web_view.getSettings().setDomStorageEnabled(true);
					web_view.getSettings().setAllowContentAccess(true);
					web_view.requestFocusFromTouch();
					
					web_view.getSettings().setAllowFileAccess(true);
					web_view.getSettings().setAllowContentAccess(true);
					
					try
					{
						web_view.getSettings().setAllowFileAccessFromFileURLs(true);
					}
					catch(Exception e)
					{
						logError("Inside setJSInterface() Exception :  " + e);
					}
					
					web_view.setWebChromeClient(new WebChromeClient());
					web_view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
					
					// getDimension returns pixels for the current density, so the WebView's
					// default font size scales with the device; the cast drops any fraction.
					int fontSize = (int) mResources.getDimension(R.dimen.font_sze);
					 
					web_view.getSettings().setDefaultFontSize(fontSize);
		 		
					web_view.setWebViewClient(new WebViewClient()
					{
						/** Handle URLs for different pages. */
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url)
						{
							// http and https links open in an external viewer through ACTION_VIEW
							// and return true so the WebView does not load them; any other scheme,
							// or a null url, returns false and loads inside the WebView.
							String scheme = (url != null) ? Uri.parse(url).getScheme() : null;
							if((scheme != null) && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")))
							{
								if(view == null)		
								{
									logError("Inside setJSInterface() :view is null ");
								}
								else
								{
									logDebug("Inside setJSInterface() : url " + url);
									view.getContext().startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
									return true;
								}
							}
						     
						    return false;
						}
					 
						@Override
						public void onPageStarted(WebView view, String url,Bitmap favicon)
						{
							Log.d("Facebook-WebView", "Webview loading URL: " + url);
							super.onPageStarted(view, url, favicon);
							// Page start and finish drive the shared spinner through the
							// isProgerssRunning flag, so a navigation that starts while the
							// spinner is already up does not show it twice.
							progDialogShow(getString(R.string.PLEASE_WAIT));
						} 
							 
						@Override
						public void onPageFinished(WebView view, String url)
						{
							super.onPageFinished(view, url);
							progDialogDismiss();
						}
				});
					
					// The listener consumes every long click and long clicking is also disabled,
					// so a long press on the page triggers no default action.
					web_view.setOnLongClickListener(new View.OnLongClickListener(){

						@Override
						public boolean onLongClick(View v)
						{
							return true;
						} 
					});
					
					web_view.setLongClickable(false);	
					
					logDebug("Inside setJSInterface() : reqStr :  " + reqStr);
					web_view.loadUrl(reqStr); 
				}
				catch(Exception e)
				{
					logError("Inside setJSInterface() : Exception : " + e);
				}
		    	logDebug("Exit setJSInterface()");
	    	}
	    	 
	    }
	    
	    
	    /**
	     * Empty handlers for the jsinterface result types; nothing happens unless they are
	     * overridden.
	     */
	    public void handleHtmlResp(HtmlResponse mCLResp)
	    {
	    }
	    
	    public void handleProgessBarResp(ProgressBarState mPState)
	    {
	    }
	    
	    public void handleGameResp(GameScore mCLResp)
	    {
	    }
	    
	    public void handleGamePath(GamePath mGPath)
	    {
	    	 
	    }
	    
	    public String getVocabWordArray()
	    {
	    	// Returns null here; it carries no word list unless overridden.
	    	return null;
	    }
	    
	    public void handleAssesmentScore(TestScore mTestScore)
	    {
	    	
	    }
	    
	    /**
	     * Inflates custom_alert, centres it and disables cancel, so back presses and outside taps
	     * do not close it; the OK button calls handleCustomAlert with the dialog, and dismissing
	     * it happens there. Any exception, such as a missing view id, is logged and no dialog
	     * appears.
	     */
	    protected void createCustomAlert(String tittle, String txt)
		{
			try
			{
				View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_alert, null);
				final AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle).create();
				alertDialog.setView(dialogView);
								
				Window window = alertDialog.getWindow();
				WindowManager.LayoutParams wlp = window.getAttributes();
				
				wlp.gravity = Gravity.CENTER; 
				window.setAttributes(wlp);
				alertDialog.setCancelable(false);
			
				 final TextView alert_header_tv =(TextView) dialogView.findViewById(R.id.alert_header_tv);
				 alert_header_tv.setText(tittle);
										
				 final TextView alert_tv =(TextView) dialogView.findViewById(R.id.alert_tv);
				 alert_tv.setText(txt);
				
				 String str = getString(R.string.OK);
				 final TextView ok_btn = (TextView)dialogView.findViewById(R.id.ok_btn);
				 ok_btn.setText(str);
				 
				 ok_btn.setOnClickListener(new View.OnClickListener()
				 {

					@Override
					public void onClick(View v)
					{
						handleCustomAlert(alertDialog);
					}
				});
				 
				alertDialog.show();
				
			}
			catch(Exception e)
			{
				logError("Inside createCustomAlert() : Exception " + e);
			}	
		}	
	    
	    protected void handleCustomAlert(AlertDialog dialog)
		{
		}
	    
	    /**
	     * Reuses custom_dialog with both buttons and the bottom separator hidden and cancel
	     * disabled, so the dialog shows only its title and text with no control to close it;
	     * checkExpirey uses it. INVISIBLE keeps the buttons' space in the layout, and the yes
	     * button's backing is painted white.
	     */
	    protected void createCustomDialogwithoutButton(String tittle, String txt)
		{
			try
			{
				View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
				final AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle).create();
				alertDialog.setView(dialogView);
				alertDialog.setCancelable(false);
				
				Window window = alertDialog.getWindow();
				WindowManager.LayoutParams wlp = window.getAttributes();
				
				wlp.gravity = Gravity.CENTER; 
				window.setAttributes(wlp);
			
				final LinearLayout bottom_sep = (LinearLayout)dialogView.findViewById(R.id.bottom_sep);
				
				bottom_sep.setVisibility(View.INVISIBLE);
				
 				final TextView dialog_header_tv =(TextView) dialogView.findViewById(R.id.dialog_header_tv);
				 dialog_header_tv.setText(tittle);
										
				 final TextView dialog_tv =(TextView) dialogView.findViewById(R.id.dialog_tv);
				 dialog_tv.setText(txt);
				
				 final Button yes_btn = (Button)dialogView.findViewById(R.id.yes_btn);
				 yes_btn.setVisibility(View.INVISIBLE);
				 
				 LinearLayout yesBtnBack  = (LinearLayout)dialogView.findViewById(R.id.yesBtnBack);
				 yesBtnBack.setBackgroundColor(Color.WHITE);
				 
				 Button no_btn = (Button)dialogView.findViewById(R.id.no_btn);
				 no_btn.setVisibility(View.INVISIBLE);
				
			  		alertDialog.show();
				
			}
			catch(Exception e)
			{
				logError("Inside createCustomDialog() : Exception " + e);
			}			
		}
	    
	    
	    /**
	     * Yes calls handleCustomDialog(dialog) without dismissing, which leaves closing to that
	     * hook; No dismisses first and then calls handleCustomDialogClickFrNoBtn.
	     */
	    protected void createCustomDialog(String tittle, String txt)
		{
			try
			{
				String yes = getString(R.string.YES);
				String no = getString(R.string.NO);
				
				View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
				final AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle).create();
				alertDialog.setView(dialogView);
				alertDialog.setCancelable(false);
				
				Window window = alertDialog.getWindow();
				WindowManager.LayoutParams wlp = window.getAttributes();
				
				wlp.gravity = Gravity.CENTER; 
				window.setAttributes(wlp);
			 
				 final TextView dialog_header_tv =(TextView) dialogView.findViewById(R.id.dialog_header_tv);
				 dialog_header_tv.setText(tittle);
										
				 final TextView dialog_tv =(TextView) dialogView.findViewById(R.id.dialog_tv);
				 dialog_tv.setText(txt);
				
				 final Button yes_btn = (Button)dialogView.findViewById(R.id.yes_btn);
				 yes_btn.setText(yes);
				 
				 yes_btn.setOnClickListener(new View.OnClickListener()
				 {

					@Override
					public void onClick(View v)
					{
						handleCustomDialog (alertDialog);
					}
				});
				 
				 Button no_btn = (Button)dialogView.findViewById(R.id.no_btn);
				 no_btn.setText(no);
				
				 no_btn.setOnClickListener(new View.OnClickListener()
				 {

					@Override
					public void onClick(View v)
					{
						alertDialog.dismiss();
						handleCustomDialogClickFrNoBtn();
					}
				});
				 
				 alertDialog.show();
				
			}
			catch(Exception e)
			{
				logError("Inside createCustomDialog() : Exception " + e);
			}			
		} 
	
	    /**
	     * Returns the shown dialog so callers can dismiss it later, or null if anything throws.
	     * Both buttons go to the three-argument handleCustomDialog with type and "yes" or "no",
	     * and only No dismisses before the call. type must be non-null: a null type throws at the
	     * equalsIgnoreCase check, before show, and the method returns null.
	     */
	    protected AlertDialog createCustomDialogwithType(String tittle, String txt,final String type)
		{
	    	AlertDialog dialog0 = null;
			try
			{
				String yes = getString(R.string.YES);
				String no = getString(R.string.NO);
				
				View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
				final AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle).create();
				alertDialog.setView(dialogView);
				alertDialog.setCancelable(false);
				
				dialog0 = alertDialog;
				
				Window window = alertDialog.getWindow();
				WindowManager.LayoutParams wlp = window.getAttributes();
				
				wlp.gravity = Gravity.CENTER; 
				window.setAttributes(wlp);
			 
				 final TextView dialog_header_tv =(TextView) dialogView.findViewById(R.id.dialog_header_tv);
				 dialog_header_tv.setText(tittle);
										
				 final TextView dialog_tv =(TextView) dialogView.findViewById(R.id.dialog_tv);
				 dialog_tv.setText(txt);
				
				 final Button yes_btn = (Button)dialogView.findViewById(R.id.yes_btn);
				 yes_btn.setText(yes);
				 
				 final AlertDialog alertDialog1 = alertDialog;
				 yes_btn.setOnClickListener(new View.OnClickListener()
				 {

					@Override
					public void onClick(View v)
					{
						handleCustomDialog (alertDialog1,type,"yes");
					}
				});
				 
				 Button no_btn = (Button)dialogView.findViewById(R.id.no_btn);
				 no_btn.setText(no);
				
				 final AlertDialog alertDialog2 = alertDialog;
				 no_btn.setOnClickListener(new View.OnClickListener()
				 {

					@Override
					public void onClick(View v)
					{
						alertDialog2.dismiss();
						handleCustomDialog(alertDialog2,type,"no");
					}
				});
 				 
				 // Any casing of "update", such as "UPDATE", relabels the buttons with fixed
				 // English text in place of the YES/NO resources.
				 if(type.equalsIgnoreCase("update"))
				 {
					 yes_btn.setText("Update Now");
					 no_btn.setText("Update Later");
					 
				 }
				 	
			 alertDialog.show();
				
			}
			catch(Exception e)
			{
				logError("Inside createCustomDialog() : Exception " + e);
				dialog0 = null;
			}
			
			return dialog0;
		}
	 
	    
	    protected void handleCustomDialogClickFrNoBtn()
		{
			
		}

	    protected void handleCustomDialog(AlertDialog dialog)
		{
		}
	    
protected void handleCustomDialog(AlertDialog dialog,String type,String action)
		{
		}
	    
	    /**
	     * Plain counters for a conversation's sentences and smile colours, all starting at zero.
	     */
	    class  ConversationMarks
 		 {
 			 protected int noOfSentences = 0;
 			 protected int noOfRedSmile = 0;
 			 protected int noOfYellow = 0;
 			 protected int noOfGreenSmile = 0;
 		 }
	  
	    /**
	     * Scans camera indices, stores the first front-facing one in cameraId and returns true;
	     * without a front camera it returns false and leaves cameraId unchanged. count >= 0 holds
	     * for any real count, so a device with zero cameras still takes the first branch, the loop
	     * does not run, and false comes back without a toast.
	     */
	    protected boolean isFrontCameraAvailable() 
	    {
	    	logDebug("Inside isFrontCameraAvailable()");
	    	
			boolean isCameraAvailable = false;
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			{
    			int count = Camera.getNumberOfCameras();
    			
           	 	if (count >= 0) 
           	 	{
	                Camera.CameraInfo info = new Camera.CameraInfo();
	                
	                for (int i = 0; i < count; ++i)
	                {
	                    Camera.getCameraInfo(i, info);
	                    
	                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
	                    {
							cameraId = i;
							isCameraAvailable = true;
							break;
						}
					}
	                
	                logDebug("Exit isFrontCameraAvailable()");
           	 	}
           	 	else
           	 	{
           	 		showToastMsg("Camera not found on this device");
           	 	}  
			}
			else
			{
				showToastMsg("Build version is less than GINGERBREAD");
			}
				 
			return isCameraAvailable;
		}
	     
	    /**
	     * Renames the file in place by appending ".mp4" and returns the new absolute path, so
	     * /x/clip becomes /x/clip.mp4; the returned path is the target name whether or not
	     * renameTo succeeded. videoFileEncrypt reverses the rename.
	     */
	    protected String videoFileDecrypt(File fileObj)
	    {
	    	String retVal = null;
	    	
	    	if(fileObj == null)
	    	{
	    		logError("Inside videoFileDecrypt() : fileObj is null.");
	    	}
	    	else
	    	{
		    	String parent = fileObj.getParent();
		    	String name = fileObj.getName();
		    	
		    	File from      = new File(parent, name);
		    	File to        = new File(parent, name + ".mp4");
		    	from.renameTo(to);
		    	  
		    	retVal = to.getAbsolutePath(); 
	    	}
	    	 
	    	return retVal;
	    } 
	    
	    protected String videoFileEncrypt(File fileObj)
	    {
	    	String retVal = null;
	    	
	    	if(fileObj == null)
	    	{
	    		logError("Inside videoFileEncrypt() : fileObj is null.");
	    	}
	    	else
	    	{
		    	String parent = fileObj.getParent();
		    	String name = fileObj.getName();
		    	
		    	File from      = new File(parent, name);
		    	// replace removes every ".mp4" in the name, not just a trailing one: clip.mp4
		    	// becomes clip, and a.mp4.mp4 becomes a.
		    	File to        = new File(parent, name.replace(".mp4", ""));
		    	from.renameTo(to);
		    	  
		    	retVal = to.getAbsolutePath(); 
	    	 }
  
	    	return retVal;
	    } 
	    
	    /**
	     * Same renaming as videoFileDecrypt but with ".mp3", so /x/take becomes /x/take.mp3;
	     * audioFileEncrypt removes every ".mp3" from the name again.
	     */
	    protected String audioFileDecrypt(File fileObj)
	    {
	    	String retVal = null;
	    	
	    	
	    	if(fileObj == null)
	    	{
	    		logError("Inside audioFileDecrypt() : fileObj is null.");
	    	}
	    	else
	    	{
		    	String parent = fileObj.getParent();
		    	String name = fileObj.getName();
		    	
		    	File from      = new File(parent, name);
		    	File to        = new File(parent, name + ".mp3");
		    	from.renameTo(to);
		    	  
		    	retVal = to.getAbsolutePath(); 
	    	}
	    	return retVal;
	    }	
	    
	    protected String audioFileEncrypt(File fileObj)
	    {
	    	String retVal = null;
	    	
	    	if(fileObj == null)
	    	{
	    		logError("Inside audioFileDecrypt() : fileObj is null.");
	    	}
	    	else
	    	{
		    	String parent = fileObj.getParent();
		    	String name = fileObj.getName();
		    	
		    	File from      = new File(parent, name);
		    	File to        = new File(parent, name.replace(".mp3",""));
		    	from.renameTo(to);
		    	  
		    	retVal = to.getAbsolutePath(); 
	    	}
	    	
	    	return retVal;
	    }
	    
	    public void fileRemoveFromSdCard(FilePath mfPath)
	    {
	    
	    }
	    
	    protected boolean isCourseStructureAvailable()
	    {
	    	// True when anything exists at AppConfig.PRAC_APP_COURSE_DIR_PATH, whether a directory
	    	// or a file.
	    	String courseFPath = AppConfig.PRAC_APP_COURSE_DIR_PATH;
			boolean  isCourseAvailable = false;
		
			File mFile = new File(courseFPath);
			isCourseAvailable = mFile.exists();
			
			return isCourseAvailable;
	    }
	    
	    /**
	     * A null path gives false; otherwise only existence is checked, not whether the path is a
	     * directory.
	     */
	    protected boolean isModuleStructureAvailable(String modulePath)
	    {
	    	boolean isModuleAvailable = true;
	    	
	    	if(modulePath == null)
	    	{
	    		isModuleAvailable = false;
	    	}
	    	else
	    	{
		    	File mFile = new File(modulePath);
				isModuleAvailable = mFile.exists();
	    	}
			
			return isModuleAvailable;
	    }
	    
	    protected boolean isEmailValid(String email)
	    {
	        boolean isValid = false;

	        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
	        CharSequence inputStr = email;

	        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
	        Matcher matcher = pattern.matcher(inputStr);
	        if (matcher.matches())
	        {
	            isValid = true;
	        }
	        return isValid;
	    } 
	    
	    /**
	     * Sends AppConfig.SHARE_APP_URL as plain text with an empty subject through the system
	     * chooser; FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the chosen app's activity to be
	     * cleared from this task when the task is reset.
	     */
	    protected void shareUrlSocialSide() {
	    	  Intent share = new Intent(android.content.Intent.ACTION_SEND); 

	    	            String msg = "";
	   	               share.setType("text/plain");

	   	                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

	   	                // Add content to the message
	   	                share.putExtra(Intent.EXTRA_SUBJECT, msg);
	   	                share.putExtra(Intent.EXTRA_TEXT, AppConfig.SHARE_APP_URL);
	    	  
	    	  startActivity(Intent.createChooser(share, "Share Interview Edge link !"));

	    	 }
	    
	    protected void shareImage() {
	    	
	    	{
	    	    // Shares the fixed file myImage.png at the external storage root as a file Uri,
	    	    // with an image MIME type so the chooser lists apps that accept images.
	    	    Intent share = new Intent(Intent.ACTION_SEND);
	    	    share.setType("image/*");

	    	    // For a File in shared storage.  For data in private storage, use a ContentProvider.
	    	    String imagePath = Environment.getExternalStorageDirectory() + "/myImage.png";
	    	    File imageFileToShare = new File(imagePath);

	    	    Uri uri = Uri.fromFile(imageFileToShare);
	    	    share.putExtra(Intent.EXTRA_STREAM, uri);
   
	    	    startActivity(Intent.createChooser(share, "Share Image!"));
	    	}
	    	
	    	}
	 
	    public void mcqSetting()
	    {
		}
		
		public void showMcqCatalog()
		{
		}
		
		public void startMcqPractice(McqDashBoardArray mMCQDAObj)
		{
		}
		
		protected String getPleaseWaitMsg()
		{
			return getString(R.string.PLEASE_WAIT);
		}
		protected void downloadUpdatedConent()
		{
			logDebug("Inside downloadUpdatedConent()");
			// Compares the first course row's current and update versions; only curVer < upVer
			// sets IS_AUTO_UPDATE. Example: 3 and 4 set the flag, while 5 and 4, or two equal
			// versions, leave it as it was.
			ArrayList<BaseBean> mCList = mAppEngine.getInfoList(2, null);
			
			if((mCList == null) || ( mCList.size()  <= 0))
			{
				logError("Inside downloadUpdatedConent() : mCList is null.");
			}
			else
			{
				CourseBean mCBean = (CourseBean)mCList.get(0);
				
				if(mCBean == null)
				{
					logError("Inside downloadUpdatedConent() : mCBean is null.");
				}
				else
				{
					int curVer = mCBean.getCurrentVersion();
					int upVer =  mCBean.getUpdateVersion();
					

					if(curVer != upVer)
					{
						if(curVer < upVer)
						{
							logDebug("Inside downloadUpdatedConent() curVer : " +  curVer + " upVer : " + upVer);
							IS_AUTO_UPDATE = true;
						}
						
						logDebug("Exit downloadUpdatedConent()");
					}
					else
					{
						logDebug("Inside downloadUpdatedConent() curVer : " +  curVer + " upVer : " + upVer);
					}
				}
			}
		}
		
		/**
		 * Builds a screen label of the form name_langType_Android from the "langType" preference;
		 * with no stored langType, Home becomes Home_null_Android because string concatenation
		 * prints null as "null". Exceptions are logged, and nothing else is done with the label.
		 */
		protected void setScnNameAtGoogleAnalyticDashBoard(String screenName)
		{
			logDebug("Inside setScnNameAtGoogleAnalyticDashBoard()");
			
			if(screenName == null)
			{
				logError("Inside setScnNameAtGoogleAnalyticDashBoard() : screenName is null.");
			}
			else
			{ 
				try
				{
					SharedPreferences  mSPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
					String gaScreenName = null; 
					
					if(mSPreferences != null)
 					{ 
						 String langType = mSPreferences.getString("langType", null); 
						 gaScreenName   = screenName+"_"+langType+"_"+"Android"; 
					}
					
					getApplication();
				}
				catch(Exception e)
				{
					logError("Inside setScnNameAtGoogleAnalyticDashBoard() Exception : " +  e);
				}	
				logDebug("Inside setScnNameAtGoogleAnalyticDashBoard()");
			}
			
		}
		
		/**
		 * Builds a category label in the same name_langType_Android form as
		 * setScnNameAtGoogleAnalyticDashBoard; action and label are not included.
		 */
		protected void setClickAtGoogleAnalyticDashBoard(String category,String action,String label)
		{
			logDebug("Inside setClickAtGoogleAnalyticDashBoard()");
			
			try
			{
				SharedPreferences  mSPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
				String gaCategory = null; 
				
				if(mSPreferences != null)
				{ 
					 String langType = mSPreferences.getString("langType", null);
					 gaCategory   = category+"_"+langType+"_"+"Android";
				}
				
				getApplication();
			}
			catch(Exception e)
			{
				logError("Inside setClickAtGoogleAnalyticDashBoard() Exception : " +  e);
			}	
			
			logDebug("Inside setClickAtGoogleAnalyticDashBoard()");
		}
	
		public void startScn(DashBoardScnArray mDBScnAObj)
		{
		}
		
		protected void deleteTableRows()
		{
			logDebug("Inside deleteTableRows()");
		 
			// Calls deleteRow with no selection on each listed table in turn; Visitor_Entry_table
			// is not among them, so the daily visit rows written by onResume remain.
			mAppEngine.deleteRow(DeviceTableType.UserInfoTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.HonorTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.CourseTable_UPdate, null, null);
			mAppEngine.deleteRow(DeviceTableType.AssesmentTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.CatLogContentTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.ScenarioTable_UPdate, null, null);
			mAppEngine.deleteRow(DeviceTableType.ExerciseTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.ActiviyTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.PracticeTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.ConversationTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.QuestionTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.AnswerTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.TextSegmentTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.GameTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.PullIrTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.VocabWordTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.VocabularyTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.TrackingTable, null, null);
			mAppEngine.deleteRow(DeviceTableType.TrackSyncTime, null, null);
			
			logDebug("Exit deleteTableRows()");
		}
		
		protected void showShareDialog()
		{
			 // The list's first entry is the SHARETITLE string, followed by five fixed service
			 // names; the adapter receives the list, the logger and the dialog. ColorDrawable(0)
			 // makes the window transparent so the inflated layout defines the visible shape, and
			 // unlike the other dialogs this one is cancelable.
			 AlertDialog shareDialog = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle).create();
			 View dialogView = LayoutInflater.from(this).inflate(R.layout.share_dialog, null);
			 shareDialog.setView(dialogView);
			 shareDialog.setCancelable(true);
			 
			 RecyclerView rv = (RecyclerView)dialogView.findViewById(R.id.share_link_rv);
			 rv.setHasFixedSize(true);
			 LinearLayoutManager llm = new LinearLayoutManager(this);
			 rv.setLayoutManager(llm); 
			 
			 List<String> shareLinksList = new ArrayList<String>();
			 
			 shareLinksList.add(getString(R.string.SHARETITLE)); 
			 shareLinksList.add("Facebook"); 
			 shareLinksList.add("Google+");
			 shareLinksList.add("Gmail");
			 shareLinksList.add("Twitter");
			 shareLinksList.add("WhatsApp");
 			 
			 rv.setAdapter(new RecyclerViewShareAdapter(this,shareLinksList,mElogger,shareDialog));
			 
			 Window window = shareDialog.getWindow();
			 WindowManager.LayoutParams wlp = window.getAttributes();
				
				wlp.gravity = Gravity.CENTER; 
				window.setAttributes(wlp);
				shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		  		shareDialog.show();
		}
 
		 /**
		  * Builds a non-cancelable Yes/No dialog from the broadcast's "title" and "message" extras
		  * using mContext. Yes dismisses it and opens Notification_WebView with the broadcast's
		  * "url" and "title"; No only dismisses. onResume sets mContext to this activity before
		  * registering, so the dialog attaches to the resumed screen.
		  */
		 private BroadcastReceiver mMessageReceiver = new BroadcastReceiver()
		 {
		       @Override
		       public void onReceive(Context context, final Intent intent)
		       {
		          // Get extra data included in the Intent
		         final String message = intent.getStringExtra("message");
		          
		         final String yes = getString(R.string.YES); 
				 final String no = getString(R.string.NO);
		         
		         View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog, null);
				 final AlertDialog alertDialog = new AlertDialog.Builder(mContext,R.style.AppCompatAlertDialogStyle).create();
				 alertDialog.setView(dialogView);
				 alertDialog.setCancelable(false);
							
				  Window window = alertDialog.getWindow();
				 WindowManager.LayoutParams wlp = window.getAttributes();
				
				 wlp.gravity = Gravity.CENTER; 
				 window.setAttributes(wlp);
				
				 TextView dialog_header_tv =(TextView) dialogView.findViewById(R.id.dialog_header_tv);
				 dialog_header_tv.setText(intent.getStringExtra("title"));
									
				 TextView dialog_tv =(TextView) dialogView.findViewById(R.id.dialog_tv);
				 dialog_tv.setText(message);
		 		
				 final Button yes_btn = (Button)dialogView.findViewById(R.id.yes_btn);
				 yes_btn.setText(yes);
				 
				 yes_btn.setOnClickListener(new View.OnClickListener()
				 {

					@Override
					public void onClick(View v)
					{
						alertDialog.dismiss();
						Intent mIntent = new Intent(mContext,Notification_WebView.class);
						mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					     mIntent.putExtra("url", intent.getStringExtra("url"));
						 mIntent.putExtra("title", intent.getStringExtra("title"));
						 startActivity(mIntent);	
 					}
				});
				 
				 Button no_btn = (Button)dialogView.findViewById(R.id.no_btn);
				 no_btn.setText(no);
				
				 no_btn.setOnClickListener(new View.OnClickListener()
				 {

					@Override
					public void onClick(View v)
					{
						alertDialog.dismiss();
					}
				});
 				 
		  		alertDialog.show();
		       }
		};
		
		
		/**
		 * Runs only when getInfoList(0, null) returns at least one row. The day count is integer
		 * division of the milliseconds since CurrentLoginTime by 86,400,000, so 3.9 elapsed days
		 * gives 3, and with ExpiryinDay 3 the alert appears. A negative expiry disables the check;
		 * an absent ExpiryinDay defaults to 0, so then any stored login triggers the alert.
		 */
		public void checkExpirey()
		{
		 
			ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(0, null);

			if((mUIList != null) && ( mUIList.size()  > 0))
			{

				SharedPreferences sp = mContext.getSharedPreferences("MyPreferences",
						Context.MODE_PRIVATE);
			
				Long loginTime = sp.getLong("CurrentLoginTime", 0);
				int ExpireyDays = sp.getInt("ExpiryinDay", 0);
				Date currentTime = new Date();

				// Days elapsed since the last login
				Long diff = (currentTime.getTime() - loginTime) / (1000 * 60 * 60 * 24);
				
		
				if (diff >= ExpireyDays && ExpireyDays>-1) 
				{
					 createCustomDialogwithoutButton("Alert", "Your license is expired. Please contact to Admin!!!");	
				}
			}
		}
		
		
		/**
		 * Uses the same dialog and click routing as createCustomDialog, with the button labels
		 * taken from positiveButMsg and NegativeButMsg: Yes calls handleCustomDialog(dialog)
		 * without dismissing, and No dismisses and then calls handleCustomDialogClickFrNoBtn.
		 */
		protected void createCustomDialogwithCustomButton(String tittle, String txt, String positiveButMsg, String NegativeButMsg)
		{
			try
			{
				String yes = getString(R.string.YES);
				String no = getString(R.string.NO);
				
				View dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog, null);
				final AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle).create();
				alertDialog.setView(dialogView);
				alertDialog.setCancelable(false);
				
				Window window = alertDialog.getWindow();
				WindowManager.LayoutParams wlp = window.getAttributes();
			    
				wlp.gravity = Gravity.CENTER; 
				window.setAttributes(wlp);
			 
				 final TextView dialog_header_tv =(TextView) dialogView.findViewById(R.id.dialog_header_tv);
				 dialog_header_tv.setText(tittle);
										
				 final TextView dialog_tv =(TextView) dialogView.findViewById(R.id.dialog_tv);
				 dialog_tv.setText(txt);
				
				 final Button yes_btn = (Button)dialogView.findViewById(R.id.yes_btn);
				 yes_btn.setText(positiveButMsg);
				 
				 yes_btn.setOnClickListener(new View.OnClickListener()
				 {

					@Override
					public void onClick(View v)
					{
						handleCustomDialog (alertDialog);
					}
				});
				 
				 Button no_btn = (Button)dialogView.findViewById(R.id.no_btn);
				 no_btn.setText(NegativeButMsg);
				
				 no_btn.setOnClickListener(new View.OnClickListener()
				 {

					@Override
					public void onClick(View v)
					{
						alertDialog.dismiss();
						handleCustomDialogClickFrNoBtn();
					}
				});
				 
				 alertDialog.show();
				
			}
			catch(Exception e)
			{
				logError("Inside createCustomDialog() : Exception " + e);
			}			
		}

}
