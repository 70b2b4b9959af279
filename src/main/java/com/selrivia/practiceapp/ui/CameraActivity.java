/*
 * Shows a practice screen where the user records a spoken reply, as audio or as video from a
 * front-facing camera preview. onCreate reads the ActivityState stored under "intentdata" by
 * IntentHelper and shows the scene name and a transcript built from text segments. onResume picks
 * the layout from isVideoRec and, for video, opens the camera and attaches a CameraSurfaceView for
 * the preview. Each press of the record button toggles between starting and stopping, using
 * isRecording. After a stop, the first matching answer row gets the new file path and the state
 * machine moves on. onStop releases the recorder before the camera, and both back paths ask the
 * user to confirm closing.
 */
package com.selrivia.practiceapp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.AnswerBean;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.TextSegmentBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.multilang.Propertykey;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

import org.cambridge.languagelab.R;

/**
 * The CameraActivity class provide UI for camera and Audio recording.
 * 
 */
public class CameraActivity extends BaseUI {

	/**
	 * Passed to the shared logger in onCreate, so later log lines from this screen carry this tag.
	 */
	private String TAG = "CAMERA_ACTIVITY";

	/**
	 * Stays false in this code, so getCameraInstance computes the front-camera rotation and opens
	 * the front camera.
	 */
	private boolean isBackCamera = false;

	private Camera mCamera = null;

	private CameraSurfaceView mSurfaceView = null;

	private MediaRecorder mediaRecorder = null;

	private FrameLayout camera_fl = null;

	private ImageView record_btn = null;

	private TextView scn_name = null;

	private TextView enact_scn = null;

	private TextView your_turn_tv = null;

	private TextView transScript_tv = null;

	private LinearLayout audio_rec_ll = null;
  
	private String headerStr = "Interview Prep";

	private ConversationData mConvDataObj = null;

	/**
	 * Copied from AppConstant.IS_REC_VIDEO in setCameraActivityData. When true, the record button
	 * calls audioRecording and onResume shows the audio layout; when false, it uses the camera
	 * path.
	 */
	private boolean isVideoRec = true;

	/**
	 * True means the next record press starts a recording, and false means it stops one. onResume
	 * and setDefault reset it to true.
	 */
	private boolean isRecording = true;

	/**
	 * Handles both buttons. Back raises isBackPress and shows the close confirmation. Record sends
	 * the press to audio or camera recording depending on isVideoRec.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_btn:
				logDebug("Inside mClickListener : back_btn");
				setClickAtGoogleAnalyticDashBoard(
						"CameraActivity", "back_btn", "Back");
				isBackPress = true;
				createCustomDialog(AppConfig.COURSE_NAME,getString(R.string.POP_MSG_FR_CLOSE_VIDEO_F));
				break;

			case R.id.record_btn:
				if (isVideoRec) {
					audioRecording();
					setClickAtGoogleAnalyticDashBoard(
							"CameraActivity", "audioRecording()",
							"record_btn");
				} else {
					cameraRecording();
					setClickAtGoogleAnalyticDashBoard(
							"CameraActivity", "cameraRecording()",
							"record_btn");
				}
				break;

			default:
				break;
			}
		}
	};
	private boolean isAudioRec = false;

	private boolean isActivityRestart = false;

	/**
	 * Method called by the system.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_activity);
		mElogger = LLogger.getInstance();
		mElogger.setTag(TAG);
		logDebug("Inside onCreate()");
		// The engine and state machine singletons must be fetched before setCameraActivityData,
		// which uses them through getTextSegmentList and the analytics helpers.
		mAppEngine = AppEngine.getInstance();
		mStateMachine = StateMachine.getInstance();
		getWidgetId();
		setListner();
		if (!setCameraActivityData())
			logError("Inside onCreate() : Error in setCameraActivityData()");
		else
			logDebug("Exit onCreate()");
	}

	/**
	 * Method use to get widget id's.
	 */
	private void getWidgetId() {
		logDebug("Inside getWidgetId()");
		back_btn = (ImageButton) findViewById(R.id.back_btn);
		record_btn = (ImageView) findViewById(R.id.record_btn);
		camera_fl = (FrameLayout) findViewById(R.id.camera_fl);
		transScript_tv = (TextView) findViewById(R.id.transScript_tv);
		header_tv = (TextView) findViewById(R.id.header_tv);
		scn_name = (TextView) findViewById(R.id.scn_name);
		enact_scn = (TextView) findViewById(R.id.enact_scn);
		your_turn_tv = (TextView) findViewById(R.id.your_turn_tv);
		audio_rec_ll = (LinearLayout) findViewById(R.id.audio_rec_ll);
		logDebug("Exit getWidgetId()");
	}

	/**
	 * Method use to set text for the widget.
	 */
	private void setCameraText() {
		header_tv.setText(AppConstant.EC_PRACNAME);
		enact_scn.setText(getString(R.string.INSTRUCTION_ENACT));
		your_turn_tv.setText(getString(R.string.PRACTICE_YOUR_TURN));

		// Reads the state stored for this screen. When none is stored, mConvDataObj stays null and
		// setCameraActivityData then reports failure.
		ActivityState mAState = (ActivityState) IntentHelper
				.getObjectForKey("intentdata");
		if (mAState == null) {
			logError("Inside setCameraActivityData() : mAState is null.");
		} else {

			mConvDataObj = mAState.mConvDataObj;
			playSeqNo = mAState.seqNo;

			// The scene label is the localized SCN property followed by " : ", or empty when that
			// property is missing or blank. For example, a prefix "Scene" and scnName "Intro" show
			// "Scene : Intro", and a null scnName shows only "Scene : ".
			String scn = "";
			if (AppConfig.mProperties != null
					&& AppConfig.mProperties
							.getProperty(Propertykey.SCN) != null
					&& AppConfig.mProperties
							.getProperty(Propertykey.SCN)
							.length() > 0) {
				scn = AppConfig.mProperties
						.getProperty(Propertykey.SCN) + " : ";
			}

			if (mAState.scnName == null) {
				scn_name.setText(scn);
			} else {
				scn_name.setText(scn + mAState.scnName);
			}

		}
	}

	/**
	 * Method use to set click listener for the UI.
	 */
	private void setListner() {
		logDebug("Inside setListner()");

		record_btn.setOnClickListener(mClickListener);
		back_btn.setOnClickListener(mClickListener);
		record_btn.setOnClickListener(mClickListener);

		logDebug("Exit setListner()");
	}

	/**
	 * Method use to set camera activity data.
	 * @return true if the conversation data was found and shown
	 */
	private boolean setCameraActivityData() {
		logDebug("Inside setCameraActivityData()");
		boolean retVal = false;
		// The recording mode is read once per onCreate. A later change to AppConstant.IS_REC_VIDEO
		// has no effect on this instance.
		isVideoRec = AppConstant.IS_REC_VIDEO;
		// Incremented on every creation of this screen, whether or not the data that follows is
		// found.
		AppConstant.HOME_COUNTER++;
		// Must run first because it fills mConvDataObj and playSeqNo from the passed state, and
		// the null check below depends on them.
		setCameraText();

		if (mConvDataObj == null)
			logError("Inside setCameraActivityData() : mConvDataObj is null.");
		else {
			ArrayList<BaseBean> mTSist = getTextSegmentList(mConvDataObj
					.getTextID());

			String transScript = "";

			// Builds the transcript by appending each segment's simple text and then its click
			// text, skipping any null part or segment. Every list entry is cast to
			// TextSegmentBean. Segments "Hi " and "there" give "Hi there".
			if (mTSist != null && mTSist.size() > 0) {
				int size = mTSist.size();
				for (int i = 0; i < size; i++) {
					TextSegmentBean mTSBean = (TextSegmentBean) mTSist.get(i);

					if (mTSBean != null) {
						if (mTSBean.getSimpleText() != null)
							transScript += mTSBean.getSimpleText();
						if (mTSBean.getClickText() != null)
							transScript += mTSBean.getClickText();
					}
				}
			}

			transScript_tv.setText(transScript);

			setScnNameAtGoogleAnalyticDashBoard("CameraActivity");

			// Returns true whenever conversation data exists, even if the transcript turns out
			// empty.
			retVal = true;
			logDebug("Exit setCameraActivityData()");
		}
		return retVal;
	}

	/**
	 * Applications activity is being restarted from stopped state.
	 */
	protected void onRestart() {
		super.onRestart();
		logDebug("Activity Life Cycle :  onRestart()");

	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		} catch (Exception e) {
			logError("Inside onStart() Exception : " + e);
		}
	}

	/**
	 * Method called by the system whenever the activity resumes.
	 */
	protected void onResume() {
		super.onResume();
		logDebug("Inside onResume()");
		logDebug("Activity Life Cycle :  onResume()");

		// When isActivityRestart is set, the screen moves straight on with the same state-machine
		// call used after a finished recording, and the recording UI is not rebuilt.
		if (isActivityRestart)
			mStateMachine.nextState(this, 13, true, 14);
		else {

			try {
				// Each resume resets the button to its idle image and isRecording to true, so the
				// next press always starts a fresh recording.
				record_btn.setBackground(mResources
						.getDrawable(R.drawable.vocabulary_record));
				isRecording = true;

				if (isVideoRec) {
					audio_rec_ll.setVisibility(View.VISIBLE);
					camera_fl.setVisibility(View.GONE);
					logDebug("Inside onResume() : isAudioRec");
				} else {
					logDebug("Inside onResume() : isVideoRec");
					audio_rec_ll.setVisibility(View.GONE);
					camera_fl.setVisibility(View.VISIBLE);

					// With no front camera the screen shows an alert and returns, leaving the
					// camera frame empty.
					if (!isFrontCameraAvailable()) {
						logError("Inside onResume() : front camera not avilable.");
						createCustomAlert(AppConfig.COURSE_NAME,getString(R.string.SET_CAMERA_SETTING));
						return;
					}

					// getCameraInstance returns null when opening or configuring fails. In that
					// case only a toast is shown and no preview view is added.
					mCamera = getCameraInstance(CameraActivity.this);
					if (mCamera == null) {
						showToastMsg(getString(R.string.CAMERA_NOT_AVAIL));
					} else {
						mSurfaceView = new CameraSurfaceView(this, mCamera);
						camera_fl.addView(mSurfaceView);
					}
				}
			} catch (Exception e) {
				logError("Inside onResume() : " + e);
			}

		}
		logDebug("Exit onResume()");
	}

	/**
	 * A safe way to get an instance of the Camera object.
	 */
	protected Camera getCameraInstance(final Activity activity) {
		logDebug("Inside getCameraInstance()");
		try {

			// Finds the camera index and the display rotation that keeps the preview upright for
			// the current screen rotation. The computed value is stored in result for later use by
			// prepareMediaRecorder.
			Camera.CameraInfo info = new Camera.CameraInfo();

			int numberOfCameras = Camera.getNumberOfCameras();
			logDebug("Inside getCameraInstance() : Number of cameras: "
					+ numberOfCameras);

			// Converts the Surface rotation constant into degrees. For example, ROTATION_90 gives
			// 90.
			int rotation = activity.getWindowManager().getDefaultDisplay()
					.getRotation();
			int degrees = 0;
			switch (rotation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
			}
			logDebug("Inside getCameraInstance() : degrees : " + degrees);

			for (int i = 0; i < numberOfCameras; i++) {
				Camera.getCameraInfo(i, info);

				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					logDebug("Inside getCameraInstance() CAMERA_FACING_BACK : "
							+ i + " : orientation : " + info.orientation);
					backfCameraID = i;

					if (isBackCamera) {
						// For a back camera, the rotation is sensor orientation minus display
						// rotation, kept within 0 to 359. With orientation 90 and degrees 90 this
						// gives (90 - 90 + 360) % 360 = 0.
						result = (info.orientation - degrees + 360) % 360;
					}
					logDebug("Inside getCameraInstance() CAMERA_FACING_BACK : "
							+ i + " : result : " + result);
				}

				// front
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					frontFacingCameraID = i;
					logDebug("Inside getCameraInstance() CAMERA_FACING_FRONT : "
							+ i + "  : orientation : " + info.orientation);

					if (!isBackCamera) {
						// For a front camera, with orientation 270 and degrees 90, (270 + 90) %
						// 360 = 0 and the mirror step gives (360 - 0) % 360 = 0. With degrees 0
						// the result is 270, then 90.
						result = (info.orientation + degrees) % 360;
						logDebug("Inside getCameraInstance() CAMERA_FACING_FRONT : "
								+ i + " : result : " + result);
						// compensate for the front camera mirroring
						result = (360 - result) % 360;

					}
					// The loop stops at the first front camera, so later cameras are not
					// inspected.
					break;
				}

			}

			try {
				// Any camera this activity already holds is released before a new one is opened,
				// because a camera already opened by this activity must be released before it can
				// be opened again.
				releaseCameraonPause(true);
				mCamera = null;
				if (isBackCamera) {
					mCamera = Camera.open(backfCameraID);
				} else {
					mCamera = Camera.open(frontFacingCameraID);
				}

				mCamera.setDisplayOrientation(result);
				Camera.Parameters params = mCamera.getParameters();

				List<Camera.Size> sizes = params.getSupportedPreviewSizes();

				// Uses the first size the camera reports as its preview size, without matching it
				// to the view's dimensions.
				height = sizes.get(0).height;
				width = sizes.get(0).width;

				mElogger.info("Inside getCameraInstance() : height : " + height);

				mElogger.info("Inside getCameraInstance() :  width : " + width);
				logDebug("Inside getCameraInstance() CAMERA_FACING_FRONT : result : "
						+ result);
				params.setPreviewSize(width, height);
				mCamera.setParameters(params);
			} catch (Exception e) {
				logError("Insdie getCameraInstance() : Exception " + e);
				releaseCameraonPause(true);
			}
		} catch (Exception e) {
			logError("Inside getCameraInstance() : Exception " + e);
			releaseCameraonPause(true);
		}
		logDebug("Exit getCameraInstance()");
		return mCamera;
	}

	/**
	 * handle custom alert.
	 * 
	 * @param dialog
	 */
	protected void handleCustomAlert(AlertDialog dialog) {
		// Only dismisses the alert and leaves the activity open, unlike handleCustomDialog.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Another activity comes into the foreground.
	 */
	protected void onPause() {
		super.onPause();
		logDebug("Inside onPause()");
		logDebug("Exit onPause()");
	}

	/**
	 * The activity is no longer visible (it is now "stopped").
	 */
	protected void onStop() {
		super.onStop();
		try {
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
			// The recorder must be released first, because releaseMediaRecorder calls lock on
			// mCamera, which would be null if the camera were released first.
			releaseMediaRecorder();
			releaseCameraonPause(true);
		} catch (Exception e) {
			logError("Inside onStop() Exception : " + e);
		}
		logDebug("Activity Life Cycle : onStop()");

	}

	/**
	 * The activity is destroyed.
	 */
	protected void onDestroy() {
		super.onDestroy();
		logDebug("Activity Life Cycle : onDestroy()");
	}

	/**
	 * Asks the user to confirm closing when the device back key is pressed.
	 */
	public void onBackPressed() {
		logDebug("Inside onBackPressed()");
		isBackPress = true;
		setClickAtGoogleAnalyticDashBoard(
				"CameraActivity", "onBackPressed()",
				"Device onBackPressed");
		createCustomDialog(AppConfig.COURSE_NAME,getString(R.string.POP_MSG_FR_CLOSE_VIDEO_F));
		logDebug("Exit onBackPressed()");
	}

	/**
	 * Method use to record user audio.
	 */
	private void audioRecording() {
		logDebug("Inside audioRecording()");

		// A null media directory makes the press do nothing apart from logging.
		if (AppConstant.SELECTED_MEDIA_PATH == null) {
			logError("Inside audioRecording() : AppConstant.SELECTED_MEDIA_PATH  is null.");
		} else {
			// The file name comes from the sequence number. With playSeqNo 3 the file is "rAudio3"
			// under SDCARD_ROOTPATH + SELECTED_MEDIA_PATH, and the answer table stores the path
			// without the SD card root.
			String fName = "rAudio" + playSeqNo;
			String recFPath = AppConfig.SDCARD_ROOTPATH
					+ AppConstant.SELECTED_MEDIA_PATH + File.separator + fName;

			String encFPath = AppConstant.SELECTED_MEDIA_PATH + File.separator
					+ fName + "_enc";
			logDebug("Inside audioRecording() : " + recFPath);

			if (isRecording) {
				record_btn.setBackground(mResources
						.getDrawable(R.drawable.vocabulary_recordorange));
				startRecording(recFPath);
				isRecording = false;
			} else {
				record_btn.setBackground(mResources
						.getDrawable(R.drawable.vocabulary_record));
				stopRecording();
				updateTable(AppConstant.SELECTED_MEDIA_PATH + File.separator
						+ fName);
				// After a stop, the answer row is updated before the state machine advances, so
				// the next state can read the new path.
				mStateMachine.nextState(this, 13, true, 14);
			}
			logDebug("Exit audioRecording()");
		}

	}

	/**
	 * A recorded file is saved, update the answer table for this file.
	 * @param recFilePath
	 */
	private void updateTable(String recFilePath) {
		logDebug("Inside updateTable");
		// Does nothing when there is no conversation data, no path or no convUnitID.
		if (mConvDataObj == null || recFilePath == null) {
			logError("Inside updateTable() : mConvDataObj is null.");
		} else {
			String convUnitID = mConvDataObj.getConvUnitID();
			if (convUnitID == null)
				logError("Inside updateTable() : convUnitID is null.");
			else {
				// Finds the answer rows for this conversation unit and takes only the first one.
				// It sets that row's recorded audio path and writes the row back to every
				// AnswerTable row that has the same textID. An empty result leaves the table
				// unchanged.
				String whereClause = "convUnitID = " + "\"" + convUnitID + "\"";
				ArrayList<BaseBean> mAList = mAppEngine.getInfoList(
						15, whereClause);
				if (mAList != null && mAList.size() > 0) {
					String textID;
					AnswerBean mABeanObj = (AnswerBean) mAList.get(0);
					textID = mABeanObj.getTextID();
					mABeanObj.setRecAudioPath(recFilePath);

					ArrayList<BaseBean> mAnsBList = new ArrayList<>();
					mAnsBList.add(mABeanObj);
					whereClause = "textID = " + "\"" + textID + "\"";
					boolean isUp = mAppEngine.updateRow(
							DeviceTableType.AnswerTable, mAnsBList,
							whereClause, null);
					if (!isUp)
						logError("Inside updateTable() : AnswerTable not updated.");
				}
				logDebug("Exit updateTable");
			}
		}
	}

	/**
	 * Method use to record user video response.
	 */
	private void cameraRecording() {
		logDebug("Inside cameraRecording()");
		if (AppConstant.SELECTED_MEDIA_PATH == null) {
			logError("Inside cameraRecording() : AppConstant.SELECTED_MEDIA_PATH  is null.");
		} else {
			// The video file name is appended directly to SELECTED_MEDIA_PATH, with no separator
			// added here. With playSeqNo 2 the name is "rVideo2".
			String fName = "rVideo" + playSeqNo;
			String recFPath = AppConfig.SDCARD_ROOTPATH
					+ AppConstant.SELECTED_MEDIA_PATH + fName;

			String saveFPath = AppConstant.SELECTED_MEDIA_PATH + fName + "_enc";
			try {
				if (isRecording) {
					isRecording = false;
					// The button is disabled while the recorder is prepared and started, so a
					// second tap cannot start or stop in the middle, and it is enabled again after
					// start.
					record_btn.setClickable(false);
					record_btn.setBackground(mResources
							.getDrawable(R.drawable.vocabulary_recordorange));

					if (!prepareMediaRecorder(recFPath)) {
						logError("Inside cameraRecording() : Fail in prepareMediaRecorder()");
						setDefault();
						return;
					} else {
						logDebug("Inside cameraRecording() : start video recording");
						mediaRecorder.start();
						record_btn.setClickable(true);
					}
				} else {
					logDebug("Inside cameraRecording() : stop video recording");
					// Stopping and releasing come before the table update and state change. Any
					// exception here, including from stop when nothing usable was recorded, goes
					// to the catch block, which releases the recorder and resets the button.
					mediaRecorder.stop();
					releaseMediaRecorder();
					record_btn.setBackground(mResources
							.getDrawable(R.drawable.vocabulary_record));
					logDebug("Inside cameraRecording() saveFPath : " + saveFPath);

					updateTable(AppConstant.SELECTED_MEDIA_PATH + fName);

					mStateMachine.nextState(this, 13, true, 14);
				}
			} catch (final Exception e) {
				releaseMediaRecorder();
				setDefault();
				logError("Inside cameraRecording() : Exception : " + e);
			}
			logDebug("Exit cameraRecording()");
		}
	}

	/**
	 * Method use to set default.
	 */
	private void setDefault() {
		// Puts the button back to idle: the next press starts recording, the button is clickable
		// and the idle image is shown.
		isRecording = true;
		record_btn.setClickable(true);
		record_btn.setBackground(mResources
				.getDrawable(R.drawable.vocabulary_record));
	}

	/**
	 * Method use for prepare MediaRecorder.
	 * 
	 * @param recFileName
	 * @return true if the recorder was prepared
	 */
	private boolean prepareMediaRecorder(String recFileName) {
		boolean success = false;
		logDebug("Inside prepareMediaRecorder()");
		if (recFileName == null) {
			logError("Inside prepareMediaRecorder() : recFileName is null");
		} else {

			logDebug("Inside prepareMediaRecorder() : result : " + result);

			// Reopens the camera through getCameraInstance, which releases any camera this
			// activity holds first. If that returns null, the following calls throw and
			// cameraRecording's catch block resets the UI.
			mCamera = getCameraInstance(CameraActivity.this);

			mCamera.setDisplayOrientation(90);
			mediaRecorder = new MediaRecorder();
			// The camera has to be unlocked before MediaRecorder can use it. releaseMediaRecorder
			// locks it again afterwards.
			mCamera.unlock();

			mediaRecorder.setCamera(mCamera);
			if (isBackCamera)
				mediaRecorder.setOrientationHint(result);
			else
				mediaRecorder.setOrientationHint(270);

			// Both sources must be set before setProfile and the output file, in the order
			// MediaRecorder requires. The profile sets format, codecs and a 480p size.
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

			mediaRecorder
					.setProfile(CamcorderProfile
							.get(CamcorderProfile.QUALITY_480P));

			mediaRecorder.setOutputFile(recFileName);

			// Uses the surface of the preview view created in onResume.
			mediaRecorder.setPreviewDisplay(mSurfaceView.getHolder()
					.getSurface());
			try {
				// If prepare fails, the recorder is released, which also relocks the camera, and
				// false is returned.
				mediaRecorder.prepare();
			} catch (IllegalStateException e) {
				logError("Inside prepareMediaRecorder() : IllegalStateException : "
						+ e);
				releaseMediaRecorder();
				return success;
			} catch (IOException e) {
				logError("Inside prepareMediaRecorder() : IOException : " + e);
				releaseMediaRecorder();
				return success;
			}
			logDebug("Exit prepareMediaRecorder()");
			success = true;
		}
		return success;
	}

	/**
	 * Method use to release MediaRecorder.
	 */
	private void releaseMediaRecorder() {
		// Resets, releases and clears the recorder, then locks the camera again for this process.
		// It does nothing when there is no recorder, so repeated calls are harmless.
		if (mediaRecorder != null) {
			mediaRecorder.reset();
			mediaRecorder.release();
			mediaRecorder = null;
			mCamera.lock();
		}
	}

	/**
	 * Method use to encrypted Video response
	 * 
	 * @param mDecryptedFileName
	 *            path of the plain video file
	 */
	private boolean EncryptVideo(String mDecryptedFileName) {
		// Copies the file in 512-byte blocks through a CipherOutputStream that uses the shared
		// ReleaseConstant.mEncCipher, writing to the same path plus "_enc". Closing the cipher
		// stream writes the final cipher block. Any exception is printed and the method returns
		// false.
		boolean success = false;
		try {
			File mFile = new File(mDecryptedFileName);

			InputStream input = new FileInputStream(mFile);
			FileOutputStream output = new FileOutputStream(mDecryptedFileName
					+ "_enc");
			Cipher cipher = ReleaseConstant.mEncCipher;
			CipherOutputStream cos = new CipherOutputStream(output, cipher);
			byte[] block = new byte[512];
			int i;
			while ((i = input.read(block)) != -1) {
				cos.write(block, 0, i);
			}
			cos.close();
			output.close();
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Method use to release Camera.
	 * 
	 * @param isNew
	 */
	private void releaseCameraonPause(boolean isNew) {

		if (mCamera != null) {
			// The preview callback is cleared before release so no frame callback reaches a
			// released camera.
			mCamera.setPreviewCallback(null);
			mCamera.release();
			mCamera = null;
			// When isNew is true, the preview view is also removed as a callback of its holder, so
			// later surface events no longer call into the camera it was given.
			if (isNew && mSurfaceView != null) {
				mSurfaceView.getHolder().removeCallback(mSurfaceView);
			}
		}
	}

	/**
	 * Method use to release Camera.
	 */
	private void releaseCamera() {

		// Releases only the camera, leaving its preview callback and the surface view's holder
		// callback as they are.
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
	}

	/**
	 * Method use to show application dialog.
	 * 
	 * @param eventType
	 * @param closeActivity
	 * @param uiType
	 */
	protected void showAlertMsg(int eventType, boolean closeActivity, int uiType) {
		// Shows the dialog only when eventType is 0 to 42 and uiType is 0 to 43. Other values are
		// ignored.
		if (eventType > -1 && eventType < 43 && uiType > -1 && uiType < 44) {
			isShowAlert = true;

			AlertDialog.Builder altDialog = new AlertDialog.Builder(this);

			altDialog.setTitle("Do you want to close video ?");

			// Yes closes the screen. No clears the back, menu and alert flags so later presses are
			// handled again. Because the dialog is not cancelable, one of the two buttons has to
			// be chosen.
			altDialog.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							isShowAlert = false;
							finish();
							logDebug("Inside showAlertMsg()  : CameraActivity.this.finish()");
						}
					});

			altDialog.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							isBackPress = false;
							isMenuPress = false;
							isShowAlert = false;
						}
					});

			altDialog.create();
			altDialog.setCancelable(false);
			altDialog.show();
		}
	}

	@Override
	protected void handleCustomDialog(AlertDialog dialog) {
		if(dialog!=null){
		   dialog.dismiss();
		}
		// The activity is finished whether or not a dialog was passed.
		finish();
	}
}
