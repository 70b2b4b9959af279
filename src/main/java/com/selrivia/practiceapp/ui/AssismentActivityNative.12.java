package com.selrivia.practiceapp.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class AssismentActivityNative extends BaseUI {
	JSONObject mAsses_data = null;

	JSONArray mAnswers = null;

	boolean isImageFilled = false, isAudioFilled = false;

	private Camera mCamera = null;

	private ImageView mPlayPauseButton = null;

	private int mCurrentQuestionCount = 1;

	private int mTotalQuestionCount = 0;

	private ImageView mQuesImageView = null;

	private CustomVideoView mQuestionVideoView = null;

	private MediaPlayer mAudioPlayer = null;

	private int mCurrentAVIndex = 0;

	private ImageView mRecordButton = null;

	private ImageView mVideoRecordButton = null;

	private ScrollView mAVLayout = null;

	private MediaRecorder mRecorder = null;

	private String mRecFileName = "";

	private FrameLayout camera_layout = null;

	private CameraSurfaceView mSurfaceView = null;

	private HashMap<String, ArrayList<JSONObject>> mAVAnswerSubmited = new HashMap<String, ArrayList<JSONObject>>();

	private String mQuestionId = "";

	private LinearLayout mTimerLayout = null;

	private int mAVTimeLimit = 10;

	private String userId = "";

	private ArrayList<JSONObject> mAV_Recording_Files = null;

	private long mQuestionStartTime = 0;

	private TextView mMinuteTV = null;

	private TextView mSecondTV = null;

	private LinearLayout mAVProgressChildContainer = null;

	private boolean isAudioPlaying = false;

	private boolean isVideoPlaying = false;

	private boolean isAudioPause = false;

	private boolean isVideoPause = false;

	private RelativeLayout mCameraLayout = null;

	private TextView mVideo_rec_MinuteTV = null;

	private TextView mVideo_rec_SecondTV = null;

	private boolean isRecordingStart = false;

	private LinearLayout dd_selected_part = null, dd_option_part = null;

	private Button mSubmitButton = null;

	private boolean isEnabledTouch = true;

	private RelativeLayout mBottomLayout = null;

	private String mAudioPath = null;

	private ImageView mMCQAImageView1 = null, mMCQAImageView2 = null,
			mMCQAImageView3 = null, mMCQAImageView4 = null;

	private MediaPlayer mOption1AudioPlayer = null, mOption2AudioPlayer = null,
			mOption3AudioPlayer = null, mOption4AudioPlayer = null;

	private TouchImageView mZoomIn_ImageView = null;

	private RelativeLayout mZoomIn_Container = null;

	private TextView mPwSelected = null;

	private ImageView mIntroImageView = null;

	// Video
	private String mVideoPath = null;

	public void PlayPauseAudio(View v) {
		if (isEnabledTouch) {
			if (isAudioFilled) {
				// Any playing option sample is paused first, so only one audio plays at a time.
				if (mOption1AudioPlayer.isPlaying()) {
					mOption1AudioPlayer.pause();
					mMCQAImageView1.setImageResource(R.drawable.play_option1);
				}
				if (mOption2AudioPlayer.isPlaying()) {
					mOption2AudioPlayer.pause();
					mMCQAImageView2.setImageResource(R.drawable.play_option1);
				}
				if (mOption3AudioPlayer.isPlaying()) {
					mOption3AudioPlayer.pause();
					mMCQAImageView3.setImageResource(R.drawable.play_option1);

				}
				if (mOption4AudioPlayer.isPlaying()) {
					mOption4AudioPlayer.pause();
					mMCQAImageView4.setImageResource(R.drawable.play_option1);

				}
				if (mAudioPlayer != null) {
					if (mAudioPlayer.isPlaying()) {
						mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
						mAudioPlayer.pause();
						isAudioPause = true;
					} else {
						// Question audio will not start while a recording is in progress, which
						// would capture it through the microphone.
						if (!isRecordingStart) {

							try {
								// A paused player is already prepared. Calling prepare() again on
								// it would throw, so it is only called on a fresh start.
								if (!isAudioPause) {
									mAudioPlayer.prepare();
								}
							} catch (Exception e) {
								System.out.println(e.getMessage());
							}
							if (!isAudioPause) {
								// This listener is registered after prepare() has already
								// returned, so it may not fire for this call.
								mAudioPlayer.setOnPreparedListener(new OnPreparedListener() {

									@Override
									public void onPrepared(MediaPlayer mAudioPlayer) {
										isAudioPause = false;
										mAudioPlayer.start();
										mPlayPauseButton
												.setBackgroundResource(R.drawable.asses_audio_pause);
									}
								});

							} else {
								mAudioPlayer.start();
								isAudioPause = false;
								mPlayPauseButton
										.setBackgroundResource(R.drawable.asses_audio_pause);
							}

						}
					}
				}
			} else {
				// When the question is an image rather than audio, the button opens the zoom view.
				// Touches stay disabled until close_full_image.
				if (isImageFilled) {

					mZoomIn_Container.setVisibility(View.VISIBLE);
					// This assumes the image view holds a BitmapDrawable. Any other drawable
					// throws ClassCastException.
					Bitmap bm = ((BitmapDrawable) mQuesImageView
							.getDrawable()).getBitmap();

					isEnabledTouch = false;
					mZoomIn_ImageView.setMaxZoom(4f);
					mZoomIn_ImageView.setImageBitmap(bm);
				}
			}
		}

	}

	public void ZoomIntroImage(View v) {

		if (mIntroImageView != null) {
			// Rotation is allowed only while the image is zoomed. close_full_image locks the
			// screen back to portrait.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			mZoomIn_Container.setVisibility(View.VISIBLE);
			Bitmap bm = ((BitmapDrawable) mIntroImageView.getDrawable())
					.getBitmap();

			isEnabledTouch = false;
			mZoomIn_ImageView.setMaxZoom(4f);
			mZoomIn_ImageView.setImageBitmap(bm);
		}

	}

	public void close_full_image(View v) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mZoomIn_Container.setVisibility(View.GONE);
		isEnabledTouch = true;
	}

	public void SelectPWOption(View v) {
		if (isEnabledTouch) {
			mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
			// The "enabled" tag marks the submit button as usable once an option is chosen. The
			// option text comes from the tapped view's tag.
			mSubmitButton.setTag("enabled");
			mPwSelected.setText(v.getTag().toString());
			mPwSelected.setBackgroundColor(Color.parseColor("#c4f3ff"));

		}
	}

	public void setAVUI() throws Exception {
		// mCurrentAVIndex walks through mAnswers. Once it passes the last entry, the collected
		// recordings are saved under mQuestionId and the next question is drawn, if one remains.
		if (mCurrentAVIndex < mAnswers.length()) {
			isAudioPlaying = false;
			isAudioPause = false;
			isVideoPlaying = false;
			isVideoPause = false;
			mAVLayout.setVisibility(View.VISIBLE);
			mCameraLayout.setVisibility(View.GONE);
			mBottomLayout.setVisibility(View.VISIBLE);
			mAVProgressChildContainer.removeAllViews();

			mQuestionStartTime = new Date().getTime();

			JSONObject mAnswer = mAnswers.getJSONObject(mCurrentAVIndex);

			String mContentType = mAnswer.getString("content_type");
			String timeLim = mAnswer.getString("time_limit");

			if (timeLim.equalsIgnoreCase("")) {

				// An empty time_limit defaults to 5000 ms. Otherwise the value is taken as whole
				// seconds, and a non-numeric value throws NumberFormatException to the caller.
				mAVTimeLimit = 5000;
			} else {
				mAVTimeLimit = Integer.parseInt(timeLim) * 1000;
			}

			int seconds = 0, minutes = 0;

			// A limit is split into minutes only when it is over 60 s. Exactly 60 s shows as
			// 00:60. Example: 125 s shows as 02:05.
			if ((mAVTimeLimit / 1000) > 60) {
				seconds = (mAVTimeLimit / 1000) % 60;
				minutes = (mAVTimeLimit / 1000) / 60;
			} else {
				seconds = (mAVTimeLimit / 1000);
			}

			mTimerLayout.setVisibility(View.GONE);

			if (mContentType.equalsIgnoreCase("audio")) {
				// The file name is userId_uniqid_questionId_answerNumber_timestamp, with a 1-based
				// answer number. The timestamp keeps retakes from overwriting each other. The
				// recorder writes MPEG-4/AAC even though the extension is .mp3.
				mRecFileName = AppConfig.PRAC_APP_ASSES_MEDIA_PATH + File.separator
						+ userId + "_"
						+ mAsses_data.getJSONObject("assess").getString(
								"uniqid") + "_" + mQuestionId + "_"
						+ (mCurrentAVIndex + 1) + "_" + new Date().getTime()
						+ ".mp3";

				mQuesImageView.setVisibility(View.VISIBLE);
				mQuesImageView
						.setBackgroundResource(R.drawable.asses_audio_back);

				mRecordButton.setBackgroundResource(R.drawable.asses_mic_disabled);
				mRecordButton.setTag("audio");
				mQuesImageView.setImageBitmap(null);
				mQuestionVideoView.setVisibility(View.GONE);

				// This local variable shadows the mAudioPath field, which is left unchanged.
				String mAudioPath = AppConfig.SDCARD_ROOTPATH
						+ mAnswer.getString("content_path");

				isAudioPlaying = true;
				isAudioPause = false;
				mAudioPlayer.reset();
				mAudioPlayer.setDataSource(mAudioPath);

				// prepare() is synchronous, so the player is ready before the background thread
				// calls start().
				mAudioPlayer.prepare();

				Thread mAudioThread = new Thread(new Runnable() {

					@Override
					public void run() {
						mAudioPlayer.start();
					}
				});
				mAudioThread.start();

				if (minutes < 10) {
					mMinuteTV.setText("0" + minutes);
				} else {
					mMinuteTV.setText(minutes + "");
				}
				if (seconds < 10) {
					mSecondTV.setText("0" + seconds);
				} else {
					mSecondTV.setText(seconds + "");
				}

				releaseCameraonPause();

			} else if (mContentType.equalsIgnoreCase("video")) {
				mRecFileName = AppConfig.PRAC_APP_ASSES_MEDIA_PATH + File.separator
						+ userId + "_"
						+ mAsses_data.getJSONObject("assess").getString(
								"uniqid") + "_" + mQuestionId + "_"
						+ (mCurrentAVIndex + 1) + "_" + new Date().getTime()
						+ ".mp4";
				mQuesImageView.setVisibility(View.GONE);
				mQuestionVideoView.setVisibility(View.VISIBLE);
				mVideoRecordButton.setTag("video");
				mVideoPath = AppConfig.SDCARD_ROOTPATH
						+ mAnswer.getString("content_path");
				mRecordButton.setBackgroundResource(R.drawable.asses_camera_desabled);
				mVideoRecordButton
						.setBackgroundResource(R.drawable.asses_camera_desabled);
				if (mQuestionVideoView != null) {
					mQuestionVideoView.stopPlayback();
				}

				mQuestionVideoView.setVideoURI(Uri.parse(mVideoPath));
				mQuestionVideoView.requestFocus();
				mQuestionVideoView.start();
				isVideoPlaying = true;
				isVideoPause = false;

				releaseCameraonPause();

				if (minutes < 10) {
					mVideo_rec_MinuteTV.setText("0" + minutes);
				} else {
					mVideo_rec_MinuteTV.setText(minutes + "");
				}
				if (seconds < 10) {
					mVideo_rec_SecondTV.setText("0" + seconds);
				} else {
					mVideo_rec_SecondTV.setText(seconds + "");
				}

			}
		} else {
			try {
				if (mAV_Recording_Files != null
						&& mAV_Recording_Files.size() > 0) {
					// This is skipped when nothing was recorded, so an earlier entry for the same
					// question id is kept.
					mAVAnswerSubmited.put(mQuestionId, mAV_Recording_Files);
				}
			} catch (Exception e) {
				mElogger.error("Inside AssismentActivity " + e.getMessage());
			}

			mQuestionVideoView.stopPlayback();
			mQuesImageView.setImageBitmap(null);
			mQuesImageView.setBackgroundResource(0);

			dd_selected_part.removeAllViews();
			dd_option_part.removeAllViews();
			releaseCameraonPause();

			if (mCurrentQuestionCount < mTotalQuestionCount) {
				mCurrentQuestionCount++;

				drawQuestionUI();
			}

		}
	}

	/**
	 * This is the same setup as setAVUI for the answer at mCurrentAVIndex, but with no bounds
	 * check. A missing or empty content_type means audio, and a missing time_limit means 5 s.
	 * Recording controls are shown enabled and the timer is visible.
	 */
	public void setRAUI() throws Exception {

		isAudioPlaying = false;
		isAudioPause = false;
		isVideoPlaying = false;
		isVideoPause = false;
		mAVLayout.setVisibility(View.VISIBLE);
		mCameraLayout.setVisibility(View.GONE);
		mBottomLayout.setVisibility(View.VISIBLE);
		mAVProgressChildContainer.removeAllViews();

		mQuestionStartTime = new Date().getTime();

		JSONObject mAnswer = mAnswers.getJSONObject(mCurrentAVIndex);

		String mContentType = "audio";

		if (mAnswer.has("content_type")) {
			mContentType = mAnswer.getString("content_type");
		}
		if (mContentType.equalsIgnoreCase("")) {
			mContentType = "audio";
		}
		String timeLim = "5";

		if (mAnswer.has("time_limit")) {
			timeLim = mAnswer.getString("time_limit");
		}

		if (timeLim.equalsIgnoreCase("")) {

			mAVTimeLimit = 5000;
		} else {
			mAVTimeLimit = Integer.parseInt(timeLim) * 1000;
		}

		int seconds = 0, minutes = 0;

		if ((mAVTimeLimit / 1000) > 60) {
			seconds = (mAVTimeLimit / 1000) % 60;
			minutes = (mAVTimeLimit / 1000) / 60;
		} else {
			seconds = (mAVTimeLimit / 1000);
		}

		mTimerLayout.setVisibility(View.GONE);

		if (mContentType.equalsIgnoreCase("audio")) {
			// This name has no answer number, unlike the setAVUI names. Only the timestamp
			// distinguishes files for the same question.
			mRecFileName = AppConfig.PRAC_APP_ASSES_MEDIA_PATH + File.separator
					+ userId + "_"
					+ mAsses_data.getJSONObject("assess").getString("uniqid")
					+ "_" + mQuestionId + "_" + new Date().getTime() + ".mp3";

			mRecordButton.setTag("audio");

			mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
			mRecordButton.setBackgroundResource(R.drawable.asses_mic_enabled);
			mTimerLayout.setVisibility(View.VISIBLE);

			if (minutes < 10) {
				mMinuteTV.setText("0" + minutes);
			} else {
				mMinuteTV.setText(minutes + "");
			}
			if (seconds < 10) {
				mSecondTV.setText("0" + seconds);
			} else {
				mSecondTV.setText(seconds + "");
			}

			releaseCameraonPause();

		} else if (mContentType.equalsIgnoreCase("video")) {
			mRecFileName = AppConfig.PRAC_APP_ASSES_MEDIA_PATH + File.separator
					+ userId + "_"
					+ mAsses_data.getJSONObject("assess").getString("uniqid")
					+ "_" + mQuestionId + "_" + new Date().getTime() + ".mp4";

			mVideoRecordButton.setTag("video");
			mRecordButton.setBackgroundResource(R.drawable.asses_camera_eanbled);
			mVideoRecordButton
					.setBackgroundResource(R.drawable.asses_camera_eanbled);
			mRecordButton.setTag("video");
			mTimerLayout.setVisibility(View.VISIBLE);

			releaseCameraonPause();

			if (minutes < 10) {
				mMinuteTV.setText("0" + minutes);
			} else {
				mMinuteTV.setText(String.valueOf(minutes));
			}
			if (seconds < 10) {
				mSecondTV.setText("0" + seconds);
			} else {
				mSecondTV.setText(String.valueOf(seconds));
			}

			if (minutes < 10) {
				mVideo_rec_MinuteTV.setText("0" + minutes);
			} else {
				mVideo_rec_MinuteTV.setText(String.valueOf(minutes));
			}
			if (seconds < 10) {
				mVideo_rec_SecondTV.setText("0" + seconds);
			} else {
				mVideo_rec_SecondTV.setText(String.valueOf(seconds));
			}

		}

	}

	private void startRecording() {
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

		mRecorder.setOutputFile(mRecFileName);

		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mRecorder.setAudioChannels(1);
		mRecorder.setAudioSamplingRate(44100);
		mRecorder.setAudioEncodingBitRate(96000);

		// The path is published globally while recording is in progress. stopRecording clears it
		// again.
		AppConfig.CURRENT_RECORDING_FILE_NAME = mRecFileName;

		try {
			// A failed prepare is only logged, so start() below still runs on an unprepared
			// recorder and throws IllegalStateException out of this method.
			mRecorder.prepare();
		} catch (IOException e) {
			mElogger.error("Inside AssismentActivity " + e.getMessage());
		}
		mRecorder.start();
	}

	@Override
	protected void stopRecording() {

		try {
			// A take is recorded in mAV_Recording_Files only when neither the question audio nor
			// the question video is playing. The stored time is the milliseconds since the
			// question UI was drawn, not the length of the recording.
			if (!mQuestionVideoView.isPlaying() && !mAudioPlayer.isPlaying()
					&& mRecFileName != null) {
				long mQuestionEndTime = new Date().getTime()
						- mQuestionStartTime;

				JSONObject mAvObject = new JSONObject();

				mAvObject.put("file_name", mRecFileName);
				mAvObject.put("time", mQuestionEndTime);
				mAV_Recording_Files.add(mAvObject);

			}
			AppConfig.CURRENT_RECORDING_FILE_NAME = "";
			// If stop throws, for example after a very short recording, the catch skips reset and
			// release and leaves mRecorder non-null.
			mRecorder.stop();
			mRecorder.reset();
			mRecorder.release();

			mRecorder = null;
		} catch (Exception e) {
			mElogger.error("Inside AssismentActivity " + e.getMessage());
		}

	}

	private void startVideoRecording() {

		if (mCamera == null) {
			mCamera = getCameraInstance(AssismentActivityNative.this);

		}
		mCamera.setDisplayOrientation(90);
		mRecorder = new MediaRecorder();

		// The camera must be unlocked before setCamera so MediaRecorder can use it. After that,
		// the order from sources through format and encoders to the output file is the order
		// MediaRecorder requires.
		mCamera.unlock();
		mRecorder.setCamera(mCamera);
		mRecorder.setOrientationHint(270);
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mRecorder.setOutputFile(mRecFileName);
		AppConfig.CURRENT_RECORDING_FILE_NAME = mRecFileName;
		mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
		try {
			mRecorder.prepare();
		} catch (IllegalStateException e) {
			logError("Inside prepareMediaRecorder() : IllegalStateException : "
					+ e);
			mRecorder.release();
			mRecorder = null;
		} catch (IOException e) {
			logError("Inside prepareMediaRecorder() : IOException : " + e);
			mRecorder.release();
			mRecorder = null;
		}
		// the recorder is released when preparing fails
		if (mRecorder != null) {
			mRecorder.start();
		}
	}

	private void showCamera() {
		mAVLayout.setVisibility(View.GONE);

		mQuestionVideoView.setVisibility(View.GONE);
		mQuesImageView.setVisibility(View.GONE);
		mPlayPauseButton.setVisibility(View.GONE);
		mCameraLayout.setVisibility(View.VISIBLE);
		mBottomLayout.setVisibility(View.GONE);

		mVideoRecordButton
				.setBackgroundResource(R.drawable.camera_recording_enab);

		// Only the front camera is used. Without one, an alert is shown and no preview is
		// attached.
		if (!isFrontCameraAvailable()) {
			logError("Inside onResume() : front camera not avilable.");
			createCustomAlert(AppConfig.COURSE_NAME,
					AppConfig.mLanguageMaster.SET_CAMERA_SETTING);
		} else {
			mCamera = getCameraInstance(AssismentActivityNative.this);

			if (mCamera == null) {
				showToastMsg(AppConfig.mLanguageMaster.CAMERA_NOT_AVAIL);
			} else {
				mSurfaceView = new CameraSurfaceView(AssismentActivityNative.this,
						mCamera);
				camera_layout.addView(mSurfaceView);
			}

		}
	}

	protected Camera getCameraInstance(Activity activity) {
		logDebug("Inside getCameraInstance()");
		try {

			CameraInfo cameraInfo = new CameraInfo();
			int numberOfCameras = Camera.getNumberOfCameras();
			logDebug("Inside getCameraInstance() : Number of cameras: "
					+ numberOfCameras);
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
				Camera.getCameraInfo(i, cameraInfo);
				if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
					logDebug("Inside getCameraInstance() CAMERA_FACING_BACK : "
							+ i + " : orientation : " + cameraInfo.orientation);
					// Back camera: subtract the display rotation so the preview is upright, adding
					// 360 before the modulo to keep the value non-negative. Example: orientation
					// 90, degrees 270 gives (90 - 270 + 360) % 360 = 180.
					result = (cameraInfo.orientation - degrees + 360) % 360;
					logDebug("Inside getCameraInstance() CAMERA_FACING_BACK : "
							+ i + " : result : " + result);
				}
				if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
					frontFacingCameraID = i;
					logDebug("Inside getCameraInstance() CAMERA_FACING_FRONT : "
							+ i + "  : orientation : "
							+ cameraInfo.orientation);
					// Front camera: add the rotation and then mirror it with (360 - result) % 360.
					// Example: orientation 270, degrees 90 gives 0, then 0. Orientation 270,
					// degrees 0 gives 270, then 90.
					result = (cameraInfo.orientation + degrees) % 360;
					logDebug("Inside getCameraInstance() CAMERA_FACING_FRONT : "
							+ i + " : result : " + result);
					result = (360 - result) % 360;
					logDebug("Inside getCameraInstance() CAMERA_FACING_FRONT : "
							+ i + " : result : " + result);
					// The loop stops at the first front camera, so its result is kept. A back
					// camera listed after it is never examined.
					break;
				}
			}

			try {
				releaseCameraonPause();
				mCamera = null;
				// Camera.open fails while another handle holds the camera, so the old one is
				// released first. If no front camera was found in the loop, frontFacingCameraID
				// keeps whatever value it already had.
				mCamera = Camera.open(frontFacingCameraID);
				mCamera.setDisplayOrientation(result);
				Parameters params = mCamera.getParameters();
				List<Size> sizes = params.getSupportedPreviewSizes();
				// The first supported preview size is used as is. An empty list throws here and
				// the inner catch releases the camera, so null is returned.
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
				releaseCameraonPause();
			}
		} catch (Exception e) {
			logError("Inside getCameraInstance() : Exception " + e);
			releaseCameraonPause();
		}
		logDebug("Exit getCameraInstance()");

		// This returns the field, which is null after any failure. Callers must check for null
		// before use.
		return mCamera;
	}

	/**
	 * The preview callback is cleared and the preview stopped before release, so no frames arrive
	 * on a released camera. The surface view is detached and dropped so the next showCamera builds
	 * a new one. This does nothing when no camera is held.
	 */
	private void releaseCameraonPause() {
		if (mCamera != null) {

			mCamera.setPreviewCallback(null);

			mCamera.stopPreview();
			try {
				// A failure here is ignored so that release() still runs.
				mCamera.setPreviewDisplay(null);
			} catch (Exception e) {

			}
			mCamera.release();

			camera_layout.removeAllViews();

			mCamera = null;

			if (mSurfaceView != null) {
				mSurfaceView.getHolder().removeCallback(mSurfaceView);

				mSurfaceView.setVisibility(View.GONE);

				mSurfaceView.surfaceDestroyed(mSurfaceView.getHolder());
				mSurfaceView.destroyDrawingCache();

				mSurfaceView = null;
			}
		}
	}

}
