/*
 * Shows the splash screen and then decides which screen the app moves to next. When launched with
 * an "event_url" extra, it opens that link in Notification_WebView; otherwise onCreate sets up the
 * logger, engine and state machine. Each onResume then waits until all four runtime permissions
 * are granted before StartApp runs on a background thread: it creates the directories, opens the
 * log file, builds the shared AES ciphers, waits one second and calls startNextActivity. That
 * method may offer a store update, and otherwise resolves the license key and picks a state
 * machine transition. isAppStarted, isSkipPressed and isAlertVisible carry state between these
 * steps, and the results are published through static fields of ReleaseConstant.
 */
package com.selrivia.practiceapp.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.widget.ImageView;

import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.appengine.EngineResponse;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.ProductInfoBean;
import com.selrivia.practiceapp.database.Database;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.utility.AppUtility;

import java.io.File;
import java.security.spec.KeySpec;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.cambridge.languagelab.R;

/**
 * SplashActivity class is use to set the splash UI .
 * 
 *
 */

public class SplashActivity extends BaseUI{
	
	/**
	 * Request code for external permissions
	 */
	public static final int REQUEST_EXTERNAL_PERMISSION_CODE = 1;

	/**
	 * The same four permissions that checkExternalStoragePermission checks, requested together
	 * under REQUEST_EXTERNAL_PERMISSION_CODE.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	public static final String[] PERMISSIONS_EXTERNAL_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO
	};

	/**
	 * TAG for class.
	 */
	private String TAG = "SPLASH_ACTIVITY";
	/**
	 * ImageView variable used Configure with Splah
	 */
	private ImageView splash_imgv = null;
	
	/**
	 * Application context assigned in onCreate and used later for permission checks, preferences
	 * and package lookups, including from background threads.
	 */
	private Context mContext = null;
	/**
	 * Integer variable splashtime specifies the time the splash activity to be shown.
	 */
	private int splashTime = 1000;
	/**
	 * Runnable variable specific to change images after the certain time interval .
	 */
	private Runnable mRunnable = null;
	/**
	 * Handler variable specific to change images after the certain time interval .
	 */	
	private Handler mSImageHandler = null;
	
	/**
	 * Integer variable is specific to count the number of images.
	 */

	private int mSImageCount = 0;

	/**
	 * Stops the update dialog being posted more than once per check; it is cleared when the user
	 * declines the update.
	 */
	private boolean isAlertVisible = false;
	 
	/**
	 * Set as soon as the user answers the update dialog either way, so later calls to
	 * startNextActivity skip the update offer and route straight on.
	 */
	private boolean isSkipPressed = false;

	/**
	 * Guards StartApp so that repeated onResume calls or permission callbacks start only one setup
	 * thread until onStop clears it.
	 */
	private boolean isAppStarted = false;

	/**
	 * Builds an AES/CTR decrypting cipher whose key comes from PBKDF2WithHmacSHA1 over the fixed
	 * password and salt. Returns null if any step throws, so callers must handle a null cipher.
	 */
	public static Cipher initiliseCipher()
	{
		Cipher mCipher = null;
		try{
			mCipher = Cipher.getInstance("AES/CTR/NoPadding");
			String password = "CIPHER_PASSWORD_PLACEHOLDER";
			byte[] salt = new byte[8];
			// 65536 PBKDF2 iterations and a 128-bit derived key length, which gives the 16-byte
			// key AES-128 needs.
			KeySpec spec  = new  PBEKeySpec(password.toCharArray(), salt, 65536, 128 ); // AES-128
			javax.crypto.SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			byte[] keys = factory.generateSecret(spec).getEncoded();

			IvParameterSpec ivspec = new IvParameterSpec(new byte[] { 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00 });
			SecretKeySpec skeySpec = new SecretKeySpec(keys, "AES");
			mCipher.init(Cipher.DECRYPT_MODE, skeySpec,ivspec);

		}catch (Exception e) {
			e.printStackTrace();
			mCipher = null;
		}
		return mCipher;
	}


	
	/**
	 * Same derivation as initiliseCipher (same password, salt, iteration count and counter start),
	 * but in ENCRYPT_MODE. Because CTR mode XORs with the same keystream, data produced by this
	 * cipher is restored by the one from initiliseCipher.
	 */
	public static Cipher initiliseEncCipher()
	{
		Cipher mCipher = null;
		try{
			mCipher = Cipher.getInstance("AES/CTR/NoPadding");
			String password = "CIPHER_PASSWORD_PLACEHOLDER";
			byte[] salt = new byte[8];
			KeySpec spec  = new  PBEKeySpec(password.toCharArray(), salt, 65536, 128 ); // AES-128
			javax.crypto.SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			byte[] keys = factory.generateSecret(spec).getEncoded();

			IvParameterSpec ivspec = new IvParameterSpec(new byte[] { 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00, 00 });
			SecretKeySpec skeySpec = new SecretKeySpec(keys, "AES");
			mCipher.init(Cipher.ENCRYPT_MODE, skeySpec,ivspec);

		}catch (Exception e) {
			e.printStackTrace();
			mCipher = null;
		}
		return mCipher;
	}

	/**
	 * onCreate method is specific to create the splash screen layout and to initialize the engine, logger and state machine.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The notification branch finishes this screen at once; the else branch prepares
        // everything that StartApp and startNextActivity later rely on.
        super.onCreate(savedInstanceState);

		setContentView(R.layout.splash_activity);
		mContext = getApplicationContext();

		Intent mIntent = getIntent();
		String mNotificatonUrl = mIntent.getStringExtra("event_url");
        String mEventTitle = mIntent.getStringExtra("event_title");
        // A non-null "event_url" means the launch came from a notification, so the splash flow is
        // skipped.
        if(mNotificatonUrl!=null)
		{
			// The token is appended only to URLs under AppConfig.SERVER_BASE. The separator
			// depends on an existing query: a URL ending "/page" becomes "/page?token=…" and one
			// ending "/page?a=1" becomes "/page?a=1&token=…".
			if (!mNotificatonUrl.startsWith(AppConfig.SERVER_BASE)) {
				// the session token goes only to the app's own server
			} else if (mNotificatonUrl.contains("?")) {
				mNotificatonUrl = mNotificatonUrl + "&token=" + AppEngine.token;
			} else {
				mNotificatonUrl = mNotificatonUrl + "?token=" + AppEngine.token;
			}

			Intent mNotifIntent = new Intent(SplashActivity.this, Notification_WebView.class);
			// The splash is finished before the web view starts, so going back from the web view
			// does not return to it.
			finish();
			mNotifIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mNotifIntent.putExtra("url", mNotificatonUrl);
			mNotifIntent.putExtra("title", mEventTitle);
			startActivity(mNotifIntent);
		}
		else{
			// Adds the package name to the directory paths once, before StartApp creates those
			// directories.
			if(!AppConfig.isPackageNameInclude)
				AppConfig.updateDIRPath(getApplicationContext().getPackageName());
			getWidgetID();
			// Device ID taken from Settings.Secure.ANDROID_ID and stored statically for use
			// elsewhere.
			ReleaseConstant.DEVICE_ID = Settings.Secure.getString(
					getContentResolver(), Settings.Secure.ANDROID_ID);

			//If on lollipop(api 21) color the status bar
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				//Build.VERSION_CODES.LOLLIPOP added because setStatusBarColor lists min API as 21
				Window window = getWindow();
				// change the color
				window.setStatusBarColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));
			}
				mElogger = LLogger.getInstance();
				final String msg = AppConfig.mLanguageMaster.APP_NOT_INITILIAZE;
				// Without a logger instance the app cannot continue; the alert's handler closes
				// this activity.
				if(mElogger == null){
					createCustomAlert(AppConfig.COURSE_NAME, msg);

				}
				else{
					// mAppEngine and mStateMachine are only set on this path, and
					// startNextActivity and handleCustomDialog depend on them.
					mAppEngine = AppEngine.getInstance();
					mAppEngine.setTablePrimaryKey();
					mStateMachine = StateMachine.getInstance();

					// If the engine fails to initialize, the same alert is shown and the activity
					// ends through handleCustomAlert.
					if(!AppEngine.getInstance().init(mContext)){
						mElogger.error("Inside onCreate() : Engine not initialize.");
						createCustomAlert(AppConfig.COURSE_NAME, msg);
					}else{
						releasFun();
					}
		}
	}
  }

	/**
	 * Runs on first display and again on every return, for example after the permission prompt or
	 * the store; StartApp only proceeds once all permissions are granted.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(checkExternalStoragePermission(mContext))
		{

			StartApp();
		}
	}



	/**
	 * Saves English as the language preference on each successful creation.
	 */
	private void  releasFun(){

		/*UPDATING PREFERENCES VALUES*/
		AppUtility mAppUtility = new AppUtility(mContext, mElogger);
		mAppUtility.saveLanguagePreference(AppConfig.LanguageType.English);
	}

	/**
	 * getWidgetID method is used to get the ImageView .
	 */
	private void getWidgetID(){
		splash_imgv = (ImageView)findViewById(R.id.splash_imgv);
	}

	

	/**
	 * startLoginScreen method is used to start the next activity .
	 */
	private void startLoginScreen(){
		
		// Keeps the splash visible for splashTime (1000 ms) off the UI thread before routing.
		Thread mSplashThread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(splashTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					{
						// Nulling the handler also stops the animation loop, because the runnable
						// reposts itself only while mSImageHandler is non-null.
						if (mSImageHandler != null) {
							mSImageHandler.removeCallbacks(mRunnable);
							mSImageHandler = null;
						}
						// Inside finally, so routing happens even when the sleep is interrupted.
						startNextActivity();
					}
				}
			}
		};
		mSplashThread.start();
	}
	/**
	 * startNextActivity method offers an app update if a newer version is known, otherwise moves to the next screen .
	 */
	
	private void startNextActivity(){
		
		// "AppVersion" holds the latest known version code as a string; an empty value means no
		// update information is stored.
		SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences",Context.MODE_PRIVATE);
		String mLatestVersion=mSPreferences.getString("AppVersion","");
		//Latest version is used to check whether to show the update popup or not.
		try {
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(getPackageName(), 0);
			int version = pInfo.versionCode;
			int latest_veriosn = 0;
			try {
				// A missing or non-numeric value leaves latest_veriosn at 0, and the empty-string
				// test below also blocks the update path.
				latest_veriosn = Integer.parseInt(mLatestVersion);
			}
			catch (Exception e)
			{
			}
			// Example: stored "42" with installed versionCode 40 offers the update, unless the
			// user has already answered the dialog, in which case the code routes normally.
			if (!mLatestVersion.equalsIgnoreCase("") && latest_veriosn > version && !isSkipPressed){

				if(!isAlertVisible) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							createCustomDialogwithType(getString(R.string.APPNAME), "An update is available for the App. ", "updateApp");
						}
					});
				}
				// Set even when the dialog was already showing, so repeated checks keep it to a
				// single dialog.
				isAlertVisible = true;
			}else {
				logDebug("Inside startNextActivity()");
				Database.getInstance();
				mSPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
				// Routing state is read from preferences into static ReleaseConstant fields before
				// any transition.
				ReleaseConstant.IS_SKIP_ADD_COUSRSE = mSPreferences.getBoolean("SKIP_COURSE", false); //block skip course flag for null packages
				String liecenseKey = mSPreferences.getString("LicenseKey", "");
				// With a stored license key, the matching package row decides whether that key
				// stays active.
				if (!liecenseKey.equalsIgnoreCase("")) {
					//added to check package expired for block course concept
					ReleaseConstant.Static_Licence_Key = mSPreferences.getString("LicenseKey", "");
					String whereClause = "package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";
					ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.PackageInfo_Table, null, whereClause, null, null, null, null);
					if (mTList != null) {
						ProductInfoBean mProduct = (ProductInfoBean) mTList.get(0);
						if (mProduct != null) {
							// If the stored package is flagged with getIsBlock()==0, or any of
							// duration, device status or platform status equals "0", the key is
							// replaced by the package code of the first row in the unfiltered
							// table; otherwise the stored key is kept.
							if(mProduct.getIsBlock()==0 ||(mProduct.getDuration_in_days()!=null && mProduct.getDuration_in_days().equals("0"))||
									(mProduct.getDevice_status()!=null && mProduct.getDevice_status().equals("0"))||
									(mProduct.getPlatform_status()!=null && mProduct.getPlatform_status().equals("0"))){
								mTList = mAppEngine.queryTable(DeviceTableType.PackageInfo_Table, null, null, null, null, null, null);
								mProduct = (ProductInfoBean) mTList.get(0);
								ReleaseConstant.Static_Licence_Key=mProduct.getPackage_code();
							}else{
								ReleaseConstant.Static_Licence_Key = mSPreferences.getString("LicenseKey", "");
							}
						}
					}
				}
				ReleaseConstant.FIXED_COURSE_FLAG = mSPreferences.getBoolean("FIXED_COURSE", false); //static usage

				// A stored "langType" separates a configured install from a first run; a first run
				// goes to state 29.
				if (mSPreferences != null && mSPreferences.getString("langType", null) != null) {

					String langType = "English";

					// When getInfoList(0, null) returns entries, a sync-start event is queued and
					// state 32 follows; an empty or null list leads to state 9 and rebuilds
					// AppConfig in English.
					ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(0, null);
					if (mUIList != null && mUIList.size() > 0) {
						mAppEngine.addEvFrSyncStart();
						mStateMachine.nextState(this, 32, true, 0);

					} else {

						mStateMachine.nextState(SplashActivity.this, 9, true, 0);
						new AppConfig(mContext, AppConfig.LanguageType.valueOf(langType), ReleaseConstant.APP_TYPE, ReleaseConstant.COURSE_CODE);
					}
					logDebug("Exit startNextActivity()");
				} else {
					mStateMachine.nextState(SplashActivity.this, 29, true, 0);
					
				}
			}
			
		}catch (Exception e){
			// Any failure, including a missing package info, is only printed, and no transition
			// happens.
			System.out.println(e.getMessage());
		}

	}
	
	/**
	 * Handles the update dialog. "yes" opens the store page; any other answer runs the same
	 * license resolution and routing as the else branch of startNextActivity.
	 */
	@Override
	protected void handleCustomDialog(AlertDialog dialog,String type,String response)
	{
		isSkipPressed = true;
		if(response.equals("yes")){
			dialog.dismiss();
			String appPackageName = getPackageName();
			try {
				// Tries the store app's market URI first and falls back to the web page when no
				// activity can handle it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			}
			// The screen stays blocked here; returning from the store goes through onStop and
			// onResume, which rerun StartApp, and isSkipPressed then lets routing go ahead.
			isAlertVisible = true;
		}
		else {
			// Clearing this lets a later update check show the dialog again.
			isAlertVisible = false;
			logDebug("Inside startNextActivity()");
			Database.getInstance();
			SharedPreferences mSPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
			ReleaseConstant.IS_SKIP_ADD_COUSRSE = mSPreferences.getBoolean("SKIP_COURSE", false); //block skip course flag for null packages
			String liecenseKey = mSPreferences.getString("LicenseKey", "");
			if (!liecenseKey.equalsIgnoreCase("")) {
				//added to check package expired for block course concept
				ReleaseConstant.Static_Licence_Key = mSPreferences.getString("LicenseKey", "");
				String whereClause = "package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";
				ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.PackageInfo_Table, null, whereClause, null, null, null, null);
				if (mTList != null) {
					ProductInfoBean mProduct = (ProductInfoBean) mTList.get(0);
					if (mProduct != null) {
						if(mProduct.getIsBlock()==0 ||(mProduct.getDuration_in_days()!=null && mProduct.getDuration_in_days().equals("0")) ||(mProduct.getDevice_status()!=null && mProduct.getDevice_status().equals("0"))||(mProduct.getPlatform_status()!=null && mProduct.getPlatform_status().equals("0"))){
							mTList = mAppEngine.queryTable(DeviceTableType.PackageInfo_Table, null, null, null, null, null, null);
							mProduct = (ProductInfoBean) mTList.get(0);
							ReleaseConstant.Static_Licence_Key = mProduct.getPackage_code();
						} else {
							ReleaseConstant.Static_Licence_Key = mSPreferences.getString("LicenseKey", "");
						}
					}
				}

			}
			ReleaseConstant.FIXED_COURSE_FLAG = mSPreferences.getBoolean("FIXED_COURSE", false); //static usage

			if (mSPreferences != null && mSPreferences.getString("langType", null) != null) {
				String langType = "English";
				ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(0, null);
				if (mUIList != null && mUIList.size() > 0) {
					mAppEngine.addEvFrSyncStart();
					mStateMachine.nextState(this, 32, true, 0);

				} else {

					mStateMachine.nextState(SplashActivity.this, 9, true, 0);
					new AppConfig(mContext, AppConfig.LanguageType.valueOf(langType), ReleaseConstant.APP_TYPE, ReleaseConstant.COURSE_CODE);
				}
				logDebug("Exit startNextActivity()");
			} else {
				mStateMachine.nextState(SplashActivity.this, 29, true, 0);
			}
		}
	}

	/**
	 * Starts a 250 ms loop that advances mSImageCount and calls notifyUI with code 29, which
	 * handleMessage uses to swap the splash frame.
	 */
	private void changingSplashlogo()
	{
		logDebug("Inside changingSplashlogo()");
		if(mSImageHandler == null)
			mSImageHandler = new Handler();	    

		if(mEngResp == null)
			mEngResp = new EngineResponse();

		mRunnable = new Runnable() {

			@Override
			public void run() {
				mSImageCount++;
				// Count trace: 11 shows frame 11, 12 and the reset value -1 both fall to the
				// default frame, and the next tick is 0 again, so the last frame is held for three
				// ticks (750 ms).
				if(mSImageCount > 12)
					mSImageCount = -1;

				mEngResp.respCode = mSImageCount;
				// The frame index travels in mEngResp.respCode, which handleMessage reads when it
				// handles code 29.
				notifyUI(29, -1, mEngResp);

				if(mSImageHandler != null){
					mSImageHandler.postDelayed(this, 250);
				}
			}
		};
		mSImageHandler.postDelayed(mRunnable, 250);
		logDebug("Exit changingSplashlogo()");

	}

	/**
	 * Maps frame indexes 0–11 to the twelve splash drawables; any other value, such as 12 or -1
	 * from the animation loop, shows the last frame.
	 */
	private void updateSplashImage(int imgType)
	{

		if(splash_imgv!=null){
			splash_imgv.invalidate();
			switch (imgType) {
			case 0:
				splash_imgv.setImageResource(R.drawable.splash_logoa);
				break;
			case 1:
				splash_imgv.setImageResource(R.drawable.splash_logob);
				break;
			case 2:
				splash_imgv.setImageResource(R.drawable.splash_logoc);
				break;
			case 3:
				splash_imgv.setImageResource(R.drawable.splash_logod);
				break;
			case 4:
				splash_imgv.setImageResource(R.drawable.splash_logoe);
				break;
			case 5:
				splash_imgv.setImageResource(R.drawable.splash_logof);
				break;
			case 6:
				splash_imgv.setImageResource(R.drawable.splash_logog);
				break;
			case 7:
				splash_imgv.setImageResource(R.drawable.splash_logoh);
				break;
			case 8:
				splash_imgv.setImageResource(R.drawable.splash_logoi);
				break;
			case 9:
				splash_imgv.setImageResource(R.drawable.splash_logoj);
				break;
			case 10:
				splash_imgv.setImageResource(R.drawable.splash_logok);
				break;
			case 11:
				splash_imgv.setImageResource(R.drawable.splash_logol);
				break;
			default:
				splash_imgv.setImageResource(R.drawable.splash_logol);
				break;
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {	
		// Code 29 matches the code passed to notifyUI by the animation runnable. With no response
		// object, the last frame is shown.
		case 29:
			if(mEngResp==null)
				updateSplashImage(11);
			else
				updateSplashImage(mEngResp.respCode);
			break;		
		}	    
	}


	/**
	 * Every alert raised by this screen marks a setup failure, so dismissing it also closes the
	 * activity.
	 */
	@Override
	protected void handleCustomAlert(AlertDialog dialog) {

		if(dialog!=null)
		{
			dialog.dismiss();
		}
		finish();
	}	

	@Override
	public void onStart() {

		super.onStart();
	}

	/**
	 * Clearing isAppStarted lets the next onResume run StartApp again.
	 */
	@Override
	public void onStop() {

		super.onStop();
		// A return to this screen, e.g. from the store, starts the app again.
		isAppStarted = false;
	}

	/**
	 * Returns true only when read storage, write storage, camera and audio are all granted. On API
	 * 23 and above any missing one triggers a request for all four, and the answer arrives in
	 * onRequestPermissionsResult.
	 */
	public  boolean checkExternalStoragePermission(Context activity) {
		// Check if we have write and read permission

		int readStoragePermissionState = ContextCompat.checkSelfPermission(activity,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		int writeStoragePermissionState = ContextCompat.checkSelfPermission(activity,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int cameraPermissionState = ContextCompat.checkSelfPermission(activity,Manifest.permission.CAMERA);
		int audioPermissionState = ContextCompat.checkSelfPermission(activity,Manifest.permission.RECORD_AUDIO);
		boolean isAllPermissionGranted = (readStoragePermissionState == PackageManager.PERMISSION_GRANTED
				&& writeStoragePermissionState == PackageManager.PERMISSION_GRANTED )
				&& cameraPermissionState == PackageManager.PERMISSION_GRANTED
				&& audioPermissionState == PackageManager.PERMISSION_GRANTED;
		if (!isAllPermissionGranted) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// We don't have permission so prompt the user
				requestPermissions(
						PERMISSIONS_EXTERNAL_STORAGE,
						REQUEST_EXTERNAL_PERMISSION_CODE
				);
			}
		}
		return isAllPermissionGranted;
	}


	/**
	 * Only the first grant result is checked, so StartApp still waits for the full recheck of all
	 * four; if that recheck fails, the request is issued again.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& requestCode == REQUEST_EXTERNAL_PERMISSION_CODE) {
			if (checkExternalStoragePermission(mContext)){

				StartApp();
			}else{

				checkExternalStoragePermission(mContext);}
		}


	}


	/***
	 * StartApp method creates the app directories, initializes the logger and ciphers, then starts the login screen.
	 */

	private void StartApp(){
		// Repeated calls between onStart and onStop do nothing after the first.
		if(isAppStarted)
			return;
		isAppStarted = true;
		Thread thread = new Thread()
		{
			@Override
			public void run() {
				try
				{
					final String msg = AppConfig.mLanguageMaster.APP_NOT_INITILIAZE;
					// Each setup step runs only if the one before it succeeded; any failure posts
					// the "not initialized" alert on the UI thread, which then finishes the
					// activity.
					if(mElogger == null){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								createCustomAlert(AppConfig.COURSE_NAME, msg);
							}
						});

					}
					else{
						if(!createDirectory(AppConfig.SDCARD_ROOTPATH)){
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									createCustomAlert(AppConfig.COURSE_NAME, msg);
								}
							});
						}else{
							// After the app root directory, the log file is opened under the
							// package name. Only if that also succeeds does setup continue.
							if(!createDirectory(AppConfig.APP_ROOT_DIR)){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										createCustomAlert(AppConfig.COURSE_NAME, msg);
									}
								});
							}
							else if(!LLogger.init(getApplicationContext().getPackageName()+ File.separator + "PracticeApp"+ File.separator + "Cambridge Capable.log")){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										createCustomAlert(AppConfig.COURSE_NAME, msg);
									}
								});
							}
							
							else{
								mElogger.setTag(TAG);
								// Both ciphers are stored statically for other screens; either may
								// be null if its creation failed.
								ReleaseConstant.mCipher = initiliseCipher();
								ReleaseConstant.mEncCipher=initiliseEncCipher();
								// Begins the one-second splash wait and then routing, still inside
								// this background thread.
								startLoginScreen();
							}
						}
					}
				}

				catch (Exception e){

					e.printStackTrace();
				}
			}
		};
		thread.start();

	}
}
// End of SplashActivity
