package com.selrivia.practiceapp.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import java.util.HashMap;
import org.cambridge.languagelab.R;
import org.json.JSONObject;

public class AssismentActivityNative extends BaseUI {

	private LinearLayout dd_option_part;

	private LinearLayout dd_selected_part;

	boolean isImageFilled = false, isVideoFilled = false, isAudioFilled = false;

	private ImageView mPlayPauseButton = null;
	private Button mPrevButton = null;

	private Button mSubmButton = null;

	private Button mNextButton = null;

	private int mCurrentQuestionCount = 1, mTotalQuestionCount = 0;
	private ImageView mQuesImageView = null;

	private CustomVideoView mQuestionVideoView = null;

	private MediaController mediaController;

	private MediaPlayer mAudioPlayer = null;

	private int mCurrentAVIndex = 0;

	/** Format of the current question, e.g. "av" or "ra". **/

	private String mQuestionFormat = "";

	private ImageView mRecordButton = null, mVideoRecordButton = null;

	private ScrollView mAVLayout = null;

	private String mRecFileName = "";

	private boolean mIsRecrdingStart = false;

	private HashMap<String, ArrayList<JSONObject>> mAVAnswerSubmited = new HashMap<>();

	private String mQuestionId = "";

	private CountDownTimer mRecordingTimer = null;

	private int mAVTimeLimit = 10;

	private ArrayList<JSONObject> mAV_Recording_Files = null;

	private boolean isAudioPlaying = false, isVideoPlaying = false, isAudioPause = false, isVideoPause = false;

	private RelativeLayout mCameraLayout = null;

	private boolean isRecordingTypeVideo = false;

	private boolean isRecordingStart = false;

	private int mExcerciseType = 0;

	private Button mSubmitButton = null;

	private RelativeLayout mBottomLayout = null;

	private RelativeLayout mZoomIn_Container = null;

	private RelativeLayout mSampleView = null;

	private String mVideoPath = null;

	@Override
	public void onBackPressed() {
		// Back closes an open sample first, then any zoomed image; while a recording runs, it does
		// nothing else.
		if (mSampleView.getVisibility() == View.VISIBLE) {
			closeSample(null);
		} else {
			// While recording, Back neither leaves the screen nor closes the camera, so a
			// recording is never left running.
			if ((!isRecordingStart) && (mZoomIn_Container.getVisibility() != View.VISIBLE)) {
				if (mCameraLayout.getVisibility() == View.VISIBLE) {
					mCameraLayout.setVisibility(View.GONE);
					mBottomLayout.setVisibility(View.VISIBLE);
					// The camera is released before setAVUI redraws the answer controls.
					releaseCameraonPause();
					try {
						setAVUI();
					} catch (Exception e) {
						mElogger.error("Inside AssismentActivity "+e.getMessage());
					}
				} else {
					// Progress is tracked before finish() so leaving by Back is still recorded.
					userAssesmentTrack();
					finish();
				}
			} else {
				if (mZoomIn_Container.getVisibility() == View.VISIBLE) {
					close_full_image(null);
				}
			}
		}
	}

	public void onBack(View v) {
		// Unlike onBackPressed, this does nothing while the sample view is shown.
		if (mSampleView.getVisibility() != View.VISIBLE) {
			if ((!isRecordingStart) && (mZoomIn_Container.getVisibility() != View.VISIBLE)) {
				if (mCameraLayout.getVisibility() == View.VISIBLE) {
					mCameraLayout.setVisibility(View.GONE);
					mBottomLayout.setVisibility(View.VISIBLE);
					releaseCameraonPause();
					try {
						setAVUI();
					} catch (Exception e) {
						mElogger.error("Inside AssismentActivity "+e.getMessage());
					}

				} else {
					userAssesmentTrack();
					finish();
				}
			} else {
				if (mZoomIn_Container.getVisibility() == View.VISIBLE) {
					close_full_image(null);
				}
			}
		}
	}

	/**
	 * Click handler for both record buttons; the view's tag "audio" or "video" picks the recorder,
	 * and each call toggles start or stop.
	 */
	public void startStopRecording(View v) {
		try {

			// Question playback is paused first so it is not playing during a recording.
			if (isAudioPlaying) {
				if (!isAudioPause) {
					mAudioPlayer.pause();
					isAudioPause = true;
				}

			}
			if (isVideoPlaying) {
				if (!isVideoPause) {
					mQuestionVideoView.pause();
					isVideoPause = true;
				}
			}

			if (mAudioPlayer.isPlaying()) {
				mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
				mAudioPlayer.pause();
				isAudioPause = true;
			}

			if (mQuestionFormat.equalsIgnoreCase("av")) {
				if (v.getTag().toString().equalsIgnoreCase("audio")) {

					isRecordingTypeVideo = false;
					StopAudioRecording();
				} else if (v.getTag().toString().equalsIgnoreCase("video")) {

					isRecordingTypeVideo = true;
					StopVideoRecording();
				}
			} else if (mQuestionFormat.equalsIgnoreCase("ra")) {
				if (v.getTag().toString().equalsIgnoreCase("audio")) {
					isRecordingTypeVideo = false;
					StopAudioRecording();
				} else if (v.getTag().toString().equalsIgnoreCase("video")) {
					if (mCameraLayout.getVisibility() == View.VISIBLE) {
						isRecordingTypeVideo = true;
						StopVideoRecording();

					} else {
						showCamera();
					}
				}
			}
		} catch (Exception e) {
			mElogger.error("Inside AssismentActivity "+e.getMessage());
		}

	}

	/**
	 * Toggle: starts a timed recording when none is running, otherwise stops it and restores
	 * navigation.
	 */
	private void StopAudioRecording() {
		if (!mIsRecrdingStart) {
			// For "ra" a recording cannot start while question audio plays; "av" allows it because
			// playback was paused above.
			if (!(mAudioPlayer.isPlaying()) || mQuestionFormat.equalsIgnoreCase("av")) {
				mRecordButton.setBackgroundResource(R.drawable.asses_rec_start);
				isRecordingStart = true;
				// Navigation looks disabled while recording so the question cannot change
				// mid-recording.
				mPrevButton.setBackgroundResource(R.drawable.asses_button_disabled);
				mNextButton.setBackgroundResource(R.drawable.asses_button_disabled);
				mSubmButton.setBackgroundResource(R.drawable.asses_button_disabled);
				startRecording();

				mIsRecrdingStart = true;
				startTimer(mAVTimeLimit);
			}
		} else {
			stopRecording();
			isRecordingStart = false;
			if (mExcerciseType == 0) {
				// Question numbers start at 1, so Previous is disabled on the first question.
				if (mCurrentQuestionCount < 2) {
					mPrevButton.setBackgroundResource(R.drawable.asses_button_disabled);
				} else {
					mPrevButton.setBackgroundResource(R.drawable.assesment_button_enabled_rounded);

				}

				if (mCurrentQuestionCount == mTotalQuestionCount) {
					mNextButton.setBackgroundResource(R.drawable.asses_button_disabled);
				} else {
					mNextButton.setBackgroundResource(R.drawable.assesment_button_enabled_rounded);
				}
				mSubmButton.setBackgroundResource(R.drawable.submit_button_enable);
			} else {
				// When mExcerciseType is not 0, the single submit button is used, and its
				// "enabled" tag marks it as usable.
				mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
				mSubmitButton.setTag("enabled");
			}

			mRecFileName = null;
			// The timer is cancelled before being dropped so its limit cannot end a later
			// recording.
			mRecordingTimer.cancel();
			mRecordingTimer = null;
			mRecordButton.setBackgroundResource(R.drawable.asses_mic_disabled);
			mRecordButton.setTag("");

			mIsRecrdingStart = false;

			// Moves to the next audio or video slot before setAVUI redraws for it.
			mCurrentAVIndex++;
			try {
				if (mQuestionFormat.equalsIgnoreCase("av")) {
					setAVUI();
				} else if (mExcerciseType == 0) {
					if (mQuestionFormat.equalsIgnoreCase("ra")) {
						try {
							// An answer is stored only when recordings exist, so an empty list
							// never replaces an earlier answer for mQuestionId.
							if(mAV_Recording_Files!=null)
							{
								if(mAV_Recording_Files.size()>0)
								{
									mAVAnswerSubmited.put(mQuestionId, mAV_Recording_Files);	
								}

							}

						} catch (Exception e) {
							 mElogger.error("Inside AssismentActivity "+e.getMessage());
						}


						// Question media and drag-drop views are cleared before the next question
						// is drawn into them.
						mQuestionVideoView.stopPlayback();
						mQuesImageView.setImageBitmap(null);
						mQuesImageView.setBackgroundResource(0);
						dd_selected_part.removeAllViews();
						dd_option_part.removeAllViews();
						releaseCameraonPause();

						// On the last question the count stays put and no new question is drawn.
						if (mCurrentQuestionCount < mTotalQuestionCount) {
							mCurrentQuestionCount++;
							drawQuestionUI();
						}
					}
				}
			} catch (Exception e) {
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}

		}
	}

	/**
	 * Video version of the toggle: it starts only while the question video is not playing.
	 */
	private void StopVideoRecording() {
		if (!mIsRecrdingStart) {
			if (!(mQuestionVideoView.isPlaying())) {
				isRecordingStart = true;
				mPrevButton.setBackgroundResource(R.drawable.asses_button_disabled);
				mNextButton.setBackgroundResource(R.drawable.asses_button_disabled);
				mSubmButton.setBackgroundResource(R.drawable.asses_button_disabled);
				mVideoRecordButton.setBackgroundResource(R.drawable.asses_rec_start);
				startVideoRecording();
				startTimer(mAVTimeLimit);
				mIsRecrdingStart = true;
			}
		} else {

			stopRecording();

			isRecordingStart = false;
			if (mExcerciseType == 0) {
				if (mCurrentQuestionCount < 2) {
					mPrevButton.setBackgroundResource(R.drawable.asses_button_disabled);
				} else {
					mPrevButton.setBackgroundResource(R.drawable.assesment_button_enabled_rounded);
				}

				if (mCurrentQuestionCount == mTotalQuestionCount) {
					mNextButton.setBackgroundResource(R.drawable.asses_button_disabled);
					// On the last question the answer layout comes back, since there is no next
					// question to draw it.
					mAVLayout.setVisibility(View.VISIBLE);
					mRecordButton.setBackgroundResource(R.drawable.asses_camera_desabled);
				} else {
					mNextButton.setBackgroundResource(R.drawable.assesment_button_enabled_rounded);
				}

				mSubmButton.setBackgroundResource(R.drawable.submit_button_enable);
			} else {
				mRecordButton.setBackgroundResource(R.drawable.asses_camera_desabled);
				mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
				mSubmitButton.setTag("enabled");
			}
			if (mQuestionFormat.equalsIgnoreCase("ra")) {
				mAVLayout.setVisibility(View.VISIBLE);
				if (isImageFilled) {
					mQuesImageView.setVisibility(View.VISIBLE);
					mQuesImageView.invalidate();
				} else if (isVideoFilled) {
					// The camera is released before the question video is reloaded from mVideoPath
					// and played again.
					releaseCameraonPause();
					mQuesImageView.setVisibility(View.GONE);
					mQuestionVideoView.setVisibility(View.VISIBLE);
					mQuestionVideoView.invalidate();
					mQuestionVideoView.setVideoURI(Uri.parse(mVideoPath));
					mQuestionVideoView.requestFocus();
					mQuestionVideoView.start();
					mQuestionVideoView.setMediaController(mediaController);
				}

				if (isAudioFilled) {
					mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
					mPlayPauseButton.setVisibility(View.VISIBLE);
				} else {
					mPlayPauseButton.setVisibility(View.GONE);
				}
				// An audio-only question shows a placeholder background in the image view.
				if (isAudioFilled && !isImageFilled) {
					mQuesImageView.setVisibility(View.VISIBLE);
					mQuesImageView.setBackgroundResource(R.drawable.asses_audio_back);
				}
			}
			// The camera view is always closed after a video recording stops, whatever the format.
			mCameraLayout.setVisibility(View.GONE);
			mBottomLayout.setVisibility(View.VISIBLE);
			mRecFileName = null;
			mVideoRecordButton.setBackgroundResource(R.drawable.asses_camera_desabled);
			mRecordingTimer.cancel();
			mRecordingTimer = null;
			mRecordButton.setTag("");
			mVideoRecordButton.setTag("");
			mIsRecrdingStart = false;

			mCurrentAVIndex++;
			try {
				if (mQuestionFormat.equalsIgnoreCase("av")) {
					setAVUI();
				} else if (mExcerciseType == 0) {
					if (mQuestionFormat.equalsIgnoreCase("ra")) {
						try {
							if(mAV_Recording_Files!=null)
							{
								if(mAV_Recording_Files.size()>0)
								{

									mAVAnswerSubmited.put(mQuestionId, mAV_Recording_Files);	
								}

							}

						} catch (Exception e) {
							 mElogger.error("Inside AssismentActivity "+e.getMessage());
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
			} catch (Exception e) {
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}

		}
	}

}
