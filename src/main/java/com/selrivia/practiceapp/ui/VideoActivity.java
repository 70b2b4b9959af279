package com.selrivia.practiceapp.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.io.File;
import java.util.ArrayList;

import org.cambridge.languagelab.R;

/**
 * Class Name :       VideoActivity
 * Description :      This class is developed to look and control video player related views and related
 * 					  API to play video.
 * Functions :		  - onCreate()  
 *                    - setVideoScreenData()
 *                    - setVideoText()
 *                    - onSaveInstanceState()
 *                    - getWidgetId()
 *                    - setListner()
 *                    - onRestart()
 *                    - onResume()
 *                    - onPause()
 *                    - onDestroy()
 *                    - getVideoPath()
 *                    - playVideoView()
 *                    - setOnVideoCompletionListener()
 */
public class VideoActivity extends BaseUI{
	
	/**
	 * Marker put into the saved state bundle on every save; this class never reads it back.
	 */
	private final String KEY = "LANDSCAPE";
	private String TAG = "VideoActivity";
	private ArrayList<ConversationData> mConvDataList = null;
	private ConversationData mConvDataObj = null;
	private int mConvDataCount = 0;
	
	/**
	 * This Method Description holds an {@link View.OnClickListener} and handling user events.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View v){
			
			switch (v.getId()) {
			
			case R.id.back_btn:
				
				ActivityState mAState = new ActivityState();
				mAState.mConvDataCount = mConvDataCount;
				// Only the index and position are handed over; the list is not, so the next screen
				// gets no playlist from this object.
				mAState.seekTime = videoview.getCurrentPosition();
				IntentHelper.addObjectForKey("intentdata",mAState);
				setClickAtGoogleAnalyticDashBoard("VideoActivity", "back_btn", "Back");
				mStateMachine.nextState(VideoActivity.this,13,
		                   true,24);
				break;
			}
		}
	};
	/** globals */
	private Button back_btn = null;
	private boolean isActivityRestart = false;
	private int seekTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		try{
			mView = mInflater.inflate(R.layout.video_activity,null);
			base_ll.addView(mView);
  		}
		catch(Exception e){
			e.printStackTrace();
			return;
		}
		
		mElogger = LLogger.getInstance();
		mElogger.setTag(TAG);
		logDebug("Inside onCreate()");
		
		mAppEngine = AppEngine.getInstance();   
		mStateMachine = StateMachine.getInstance();
        getWidgetId();
        setListner();
        setVideoScreenData();
        logDebug("Activity Life Cycle :  onCreate()");
        logDebug("Exit onCreate()");
	}
	
	/**
	 * Description - This method is used to set data corresponding to choice number selected by user from List.
	 * @return boolean - Return <code>true</code> if set all data successfully otherwise return <code>false</code>
	 */
	private boolean setVideoScreenData(){
		
		logDebug("Inside setVideoScreenData()");
		boolean retVal = false;
		share_btn.setVisibility(View.GONE);
		home_btn.setVisibility(View.GONE);
		setVideoText();
		setScnNameAtGoogleAnalyticDashBoard("VideoActivity");
		AppConstant.HOME_COUNTER++;
		
		// Position and resume time come only from the object shared under "intentdata", not from
		// the saved Bundle, so a rotation restores from whatever onSaveInstanceState last stored
		// there.
		ActivityState mAState = (ActivityState) IntentHelper.getObjectForKey("intentdata");
		// An empty or absent list leaves mConvDataList null, and getVideoPath then returns null so
		// nothing plays.
		if(mAState != null && mAState.mConvDataList != null && mAState.mConvDataList.size()>0){
			mConvDataList = mAState.mConvDataList;
			mConvDataCount = mAState.mConvDataCount;
			seekTime = mAState.seekTime;
			logDebug("Inside onSaveInstanceState() seekTime : "+seekTime);
			retVal =  true;
			logDebug("Exit setVideoScreenData()");
		}else{
			logError("Inside setVideoScreenData() : mAState is null.");
		}
		return retVal;
	}
	
	
	private void setVideoText(){
	}

	/**
	 * Description - This method is used to save data before screen orientation changes.
	 * @param Bundle - This object receives the saved instance state.
	 * @see <code>super.onSaveInstanceState(Bundle outState)</code>
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
		
		super.onSaveInstanceState(savedInstanceState);
		logDebug("Activity Life Cycle :  onSaveInstanceState()");
		// The list is stored along with the index and position so that the next onCreate can
		// rebuild the same playlist and seek to where playback was.
		ActivityState mAState = new ActivityState();
		mAState.mConvDataList = mConvDataList;
		mAState.mConvDataCount = mConvDataCount;
		mAState.seekTime = videoview.getCurrentPosition();
		logDebug("Inside onSaveInstanceState() : "+ mAState.seekTime);
		savedInstanceState.putBoolean(KEY, true);
		IntentHelper.addObjectForKey("intentdata",mAState);
	}
	
	/**
	 * Description - This method is used to get Widget Id( <code>Button</code>) of the view.
	 */
	private void getWidgetId(){
		
		logDebug("Inside getWidgetId()");
		header_tv = (TextView) findViewById(R.id.header_tv);
		back_btn = (Button) findViewById(R.id.back_btn);      
        share_btn = (ImageButton) findViewById(R.id.share_btn);    
        home_btn = (ImageButton) findViewById(R.id.home_btn);
        videoview = (CustomVideoView)findViewById(R.id.videoview);
		logDebug("Exit getWidgetId()");
	}
	/**
	 * Description - This method is used to set an {@link View.OnClickListener} interfaces to 
	 *               available <code>Button</code>.
	 */
	private void setListner(){
		
		logDebug("Inside setListner()");
		back_btn.setOnClickListener(mClickListener);
		setOnVideoCompletionListener();
		logDebug("Exit setListner()");
	}
	/**
	 * Description - This method marks the activity as restarted.
	 * @see <code>Activity.onRestart()</code>
	 */
	@Override
	protected void onRestart() {
		
		super.onRestart();
		isActivityRestart = true;
		logDebug("Activity Life Cycle :  onRestart()");
	}
	
	/**
	 * Description - This method is start the application.this method is call when screen is off and on again.
	 * @see <code>Activity.onStart()</code>
	 */
	@Override
	public void onStart() {
		
		super.onStart();
		try{
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		}catch (Exception e){
			logError("Inside onStart() Exception : "+e);
		}
	}
	
	/**
	 * Description - This method is stop the application.this method is call when screen is off .
	 * @see <code>Activity.onStop()</code>
	 */
	@Override
	protected void onStop() {
		
		super.onStop();
		try{
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		}catch (Exception e){
			logError("Inside onStop() Exception : "+e);
		}
	}
	/**
	 * Description - This method is identified and perform state which on the screen.
	 * @see <code>Activity.onResume()</code>
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		// A first start plays the current clip. A return after onStop leaves through the state
		// machine instead of resuming, and resets HOME_COUNTER first.
		if(!isActivityRestart) {
			playVideoView(getVideoPath());
		}else{
			AppConstant.HOME_COUNTER =0;
			mStateMachine.nextState(VideoActivity.this,13,
                    true,24);
		}
		logDebug("Activity Life Cycle :  onResume()");
		
	}
	/**
	 * Description - This method is used to check the Event handler.<br>
	 * 				 Button or key related events. Such As-<br>
	 * @return Void - All event handling code placed inside it.
	 * @see <code>super.onBackPressed()</code>
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onBackPressed() {
		
		logDebug("Activity Life Cycle :  onBackPressed()");
		ActivityState mAState = new ActivityState();
		mAState.mConvDataCount = mConvDataCount;
		mAState.seekTime = videoview.getCurrentPosition();
		IntentHelper.addObjectForKey("intentdata",mAState);
		setClickAtGoogleAnalyticDashBoard("VideoActivity", "onBackPressed()", "Device BackPress");
		mStateMachine.nextState(VideoActivity.this,13,
                   true,24);
	}
	/**
	 * Description - This method is used to Pause the application state when it goes to another screen.
	 * @see <code>Activity.onPause()</code>
	 */
	@Override
	protected void onPause() {
		
		super.onPause();
		// The temporary decrypted file is encrypted again whenever the screen loses focus, so an
		// unencrypted copy stays on disk only while the video is in front.
		if(tempPath != null){
			videoFileEncrypt(new File(tempPath));
		}
		if (videoview != null && videoview.isPlaying()){
			videoview.pause();
		}	
		logDebug("Activity Life Cycle :  onPause()");
	}
	
	/**
	 * Description - This method is used to destroy the application state.
	 * @see <code>Activity.onDestroy()</code>
	 */
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		logDebug("Activity Life Cycle :  onDestroy()");
	}
	
	/**
	 * Description - This method is used to get the video path.
	 * @return String - Return videoPath is found otherwise return null
	 */
	protected String getVideoPath(){
		
		logDebug("Ionside getVideoPath()");
		String playPath = null;
		try{
			if(mConvDataList != null && mConvDataList.size() >0){
				// Throws IndexOutOfBoundsException once mConvDataCount passes the last clip. The
				// catch below treats that as the end of the playlist and leaves the screen.
				mConvDataObj = mConvDataList.get(mConvDataCount);
				playPath = mConvDataObj.getVideoPath();
				// The previous clip's decrypted copy is encrypted again before the next one is
				// decrypted, so at most one plain copy is present at a time.
				if(tempPath != null){
					videoFileEncrypt(new File(tempPath));
				}
			}else{
				logError("Inside getVideoPath() : mConvDataList is null.");
				return null;
			}
		}catch (Exception e){
			logError("Inside getVideoPath() Exception : "+ e);
			AppConstant.HOME_COUNTER =0;
			mStateMachine.nextState(VideoActivity.this,13,
                    true,24);
		}
		logDebug("Exit getVideoPath()");
		return playPath;
	}
	
	
	/**
	 * Description - This method is used to decrypt and play the video.
	 */
	protected void playVideoView(String videoPath){
		
		logDebug("Inside playVideoView()");
		if(videoPath == null){
			logError("Inside playVideoView() : videoPath is null.");
		}else{
			// The stored path is relative and is appended to the storage root. The result is
			// trimmed only when the File is built, so the logged path may keep spaces.
			videoPath = AppConfig.SDCARD_ROOTPATH+videoPath;
			logDebug("Inside playVideoView() : videoPath : "+ videoPath);
			File mFile = new File(videoPath.trim());
			if(!mFile.exists()){
				logError("Inside playVideoView() : videoFilePath not exit. : "+videoPath);
				
			}else{
				videoPath = videoFileDecrypt(mFile);
				// Remembered so that onPause and the next getVideoPath can encrypt this file
				// again.
				tempPath = videoPath;
				logDebug("Inside playVideoView() : pathRename : "+ videoPath);
				
				if(videoview != null && videoPath != null){
					isPlayExpertVideo = true;
					videoview.setVideoPath(videoPath); 
					videoview.requestFocus();
					logDebug("Inside playVideoView() : seekTime : "+ seekTime);
					// The resume position applies once only. It is cleared after start so the
					// following clips begin at 0.
					videoview.seekTo(seekTime);
					videoview.start();
					seekTime =0;
					logDebug("Exit playVideoView()");
				}else{
					logError("Inside playVideoView() : videoview is null. ");
				}
			}
		}
	}
	
	
	/**
	 * Description - This method is gets invoked when video will get completed.
	 */
	private void setOnVideoCompletionListener() {
		
		logDebug("Inside setOnVideoCompletionListener()");
		videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// Advancing the index before getVideoPath makes clips play in order; after the
				// last clip the index is out of range and the screen exits.
				videoview.stopPlayback();
				logDebug("Exit setOnVideoCompletionListener() videoview : onCompletion()");
				mConvDataCount = mConvDataCount+1;
				playVideoView(getVideoPath());
			}
		});
		logDebug("Exit setOnVideoCompletionListener()");
	}
}
