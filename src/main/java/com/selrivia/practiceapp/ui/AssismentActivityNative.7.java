package com.selrivia.practiceapp.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class AssismentActivityNative extends BaseUI {

	private MediaController mediaController;
	ArrayList<JSONObject> dd_options = new ArrayList<JSONObject>();
	ArrayList<JSONObject> dd_selected = new ArrayList<JSONObject>();
	JSONArray mQuestions = null;
	JSONArray mAnswers = null;

	boolean isImageFilled = false;
	boolean isVideoFilled = false;
	boolean isAudioFilled = false;
	boolean isTranscriptFilled = false;

	private ProgressBar mProgressBar = null;
	private TextView mCurrentQuestionCountTextView = null;
	private TextView mTotalQuestionCountTextView = null;


	private EditText mQuestionTextView = null;
	private TextView mQuestionCountView = null;
	private ScrollView mMCQContainer = null;
	private ScrollView mDDContainer = null;
	private ScrollView mPWContainer = null;
	private ScrollView mFBLayout = null;
	private ScrollView mEssayLayout = null;
	private ScrollView mMCQOImageLayoput = null;
	private ScrollView mMCQOAudioLayoput = null;
	private ScrollView mMCQOMatchingTTLayout = null;
	private ScrollView mMCQOMatchingTILayout = null;
	private ScrollView mMatchingIILayout = null;

	private RelativeLayout mMediaLayout = null;
	private ImageView mPlayPauseButton = null;
	private Button mPrevButton = null;
	private Button mNextButton = null;
	private int mCurrentQuestionCount = 1;
	private int mTotalQuestionCount = 0;
	private ImageView mQuesImageView = null;
	private LinearLayout mQuestionLayout = null;
	private JSONArray mPWOption = new JSONArray();
	private CustomVideoView mQuestionVideoView = null;
	private boolean isDDFirsttime = false;
	private MediaPlayer mAudioPlayer = null;
	private int mCurrentAVIndex = 0;
	private String mQuestionFormat = "";
	private ScrollView mAVLayout = null;
	private TextView mMinimumCharcText = null;
	private TextView mMaxCharcText = null;
	private TextView mRemainingCharcText = null;
	private String mRecFileName = "";
	private HashMap<String, JSONObject> mAnswerSubmited = new HashMap<String, JSONObject>();
	private HashMap<String, ArrayList<JSONObject>> mADDnswerSubmited = new HashMap<String, ArrayList<JSONObject>>();
	private String mQuestionId = "";
	private EditText mFBText = null;
	private EditText mEssayText = null;
	private LinearLayout mTimerLayout = null;
	private ArrayList<JSONObject> mAV_Recording_Files = null;
	private long mQuestionStartTime = 0;
	private String mMaximumEssayCharacter = "";
	private String mMinimumEssayCharacter = "";
	private RelativeLayout mAVProgressBar = null;
	private boolean isAudioPlaying = false;
	private boolean isVideoPlaying = false;
	private boolean isAudioPause = false;
	private boolean isVideoPause = false;
	private MediaPlayer mSupportAudioPlayer = new MediaPlayer();
	private RelativeLayout mCameraLayout = null;
	private TextView questionCameraText = null;
	private Button mSubmitButton = null;
	private RelativeLayout mBottomLayout = null;
	private String mAudioPath = null;
	private RelativeLayout mTranscriptLayout = null;
	private VerticalTextView mTranscriptButton = null;
	private EditText mTranscriptTextView = null;
	private ArrayList<Integer> mLeftMatchingSelected = new ArrayList<Integer>();
	private ArrayList<Integer> mRightMatchingSelected = new ArrayList<Integer>();
	private int mTempLeftSelected = 0;
	private int mTempRightSelected = 0;
	private RelativeLayout mSampleOption = null;
	private String mSample1Text = "";
	private String mSample2Text = "";
	private String mVideoPath = null;

	private void drawQuestionUI() {
		try {
			/** | Initiate/Reset */
			mLeftMatchingSelected = new ArrayList<Integer>();
			mRightMatchingSelected = new ArrayList<Integer>();
			mSampleOption.setVisibility(View.GONE);
			mTempLeftSelected = 0;
			isAudioPause = false;
			// The support player is stopped and released before every redraw; any failure here,
			// such as calling stop on a player in the wrong state, is logged and does not stop the
			// question from drawing.
			try {
				if (mSupportAudioPlayer != null) {
					mSupportAudioPlayer.stop();
					mSupportAudioPlayer.release();
				}
			} catch (Exception e) {
				mElogger.error("Inside AssismentActivity "+ e.getMessage());
			}

			mTempRightSelected = 0;

			// Runs only while the 1-based current index is within the total, so the total is at
			// least 1 here and the progress division below cannot divide by zero.
			if (mCurrentQuestionCount <= mTotalQuestionCount) {
				/** | Reset | terminate */
				mSubmitButton
						.setBackgroundResource(R.drawable.asses_button_disabled);
				mSubmitButton.setTag("disabled");
				mCurrentAVIndex = 0;
				isAudioPlaying = false;
				isAudioPause = false;
				isVideoPlaying = false;
				isVideoPause = false;
				// Start time for the current question, reset on each draw, including when
				// returning to a question already seen.
				mQuestionStartTime = new Date().getTime();
				mTimerLayout.setVisibility(View.GONE);
				mFBText.setText("");
				mEssayText.setText("");
				// Cleared to null, not to an empty string, for the new question.
				mRecFileName = null;

				/** | Reset | UI */
				mCurrentQuestionCountTextView.setText(Integer
						.toString(mCurrentQuestionCount));
				mTotalQuestionCountTextView.setText(Integer
						.toString(mTotalQuestionCount));
				// Percent done counts the shown question as finished, using integer division; for
				// example question 3 of 12 gives 3 * 100 / 12 = 25, and the last question always
				// gives 100.
				mProgressBar.setProgress(mCurrentQuestionCount * 100
						/ mTotalQuestionCount);
				mQuesImageView.setBackgroundResource(0);
				mCameraLayout.setVisibility(View.GONE);
				mBottomLayout.setVisibility(View.VISIBLE);
				// Previous is shown disabled on the first question and Next on the last; only the
				// background and not the click handling is changed here.
				if (mCurrentQuestionCount < 2) {
					mPrevButton
							.setBackgroundResource(R.drawable.asses_button_disabled);
				} else {
					mPrevButton
							.setBackgroundResource(R.drawable.assesment_button_enabled_rounded);
				}
				if (mCurrentQuestionCount == mTotalQuestionCount) {
					mNextButton
							.setBackgroundResource(R.drawable.asses_button_disabled);
				} else {
					mNextButton
							.setBackgroundResource(R.drawable.assesment_button_enabled_rounded);
				}
				mAVProgressBar.setVisibility(View.GONE);
				// The question list is 0-based while the counter is 1-based, hence the minus one.
				JSONObject mQuestion = mQuestions
						.getJSONObject(mCurrentQuestionCount - 1);
				mQuestionId = mQuestion.getString("uniqid");

				mAnswers = new JSONArray();
				// "answer" may hold a single object or an array; both are normalised into mAnswers
				// so later code can always index it as an array. With no "answer" key mAnswers
				// stays empty.
				if (mQuestion.getJSONObject("answers").has("answer")) {
					Object mAnsObject = mQuestion.getJSONObject("answers")
							.get("answer");
					if (mAnsObject instanceof JSONArray) {
						mAnswers = (JSONArray) mAnsObject;
					} else if (mAnsObject instanceof JSONObject) {
						mAnswers = new JSONArray();
						mAnswers.put(mAnsObject);
					}
				}

				String mQuestionText = mQuestion.getString("content");
				// Order matters: "&#38;" is turned into "&" first, so "&#38;lt;" has already
				// become "&lt;" and is handled by the "&lt;" and "&gt;" lines below. The two
				// "&#38;lt;" and "&#38;gt;" lines therefore never match after this one.
				mQuestionText = mQuestionText.replaceAll("&#38;", "&");
				mQuestionText = mQuestionText.replaceAll("&#38;lt;", "<");
				mQuestionText = mQuestionText.replaceAll("&#38;gt;", ">");
				mQuestionText = mQuestionText.replaceAll("&lt;", "<");
				mQuestionText = mQuestionText.replaceAll("&gt;", ">");
				mQuestionFormat = mQuestion.getJSONObject("format").getString(
						"delivery");
				isImageFilled = mQuestion.getJSONObject("image").getBoolean(
						"is_filled");
				isVideoFilled = mQuestion.getJSONObject("video").getBoolean(
						"is_filled");
				isAudioFilled = mQuestion.getJSONObject("audio").getBoolean(
						"is_filled");
				isTranscriptFilled = false;
				// The transcript block is optional, so a missing "audio_transcript" is caught here
				// and leaves the flag false instead of aborting the whole question draw in the
				// outer catch.
				try {
					isTranscriptFilled = mQuestion.getJSONObject(
							"audio_transcript").getBoolean("is_filled");
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "+ e.getMessage());
				}

				// Media precedence: an image wins over a video, and the matching formats hide both
				// views. Audio is handled separately below and can be combined with an image.
				if (isImageFilled) {
					String mImaggePath = AppConfig.SDCARD_ROOTPATH
							+ mQuestion.getJSONObject("image").getString(
									"content");
					mQuesImageView.setVisibility(View.VISIBLE);
					mQuestionVideoView.setVisibility(View.GONE);
					Picasso.with(mContext).load(new File(mImaggePath)).fit()
							.centerInside().into(mQuesImageView);
					// Three lines leave room for media above; plain text questions get fifteen
					// lines in the final branch.
					mQuestionTextView.setMaxLines(3);
				} else if (isVideoFilled) {
					mVideoPath = AppConfig.SDCARD_ROOTPATH
							+ mQuestion.getJSONObject("video").getString(
									"content");
					mQuesImageView.setVisibility(View.GONE);
					mQuestionVideoView.setVisibility(View.VISIBLE);
					mQuestionVideoView.setMediaController(mediaController);
					mQuestionVideoView.setVideoURI(Uri.parse(mVideoPath));
					mQuestionVideoView.requestFocus();
					mQuestionVideoView.start();
					mQuestionTextView.setMaxLines(3);
				} else if (mQuestionFormat.equalsIgnoreCase("mttt")
						|| mQuestionFormat.equalsIgnoreCase("mtti")
						|| mQuestionFormat.equalsIgnoreCase("mtii")) {
					mQuestionVideoView.setVisibility(View.GONE);
					mQuesImageView.setVisibility(View.GONE);
					mPlayPauseButton.setVisibility(View.GONE);
					mQuestionTextView.setMaxLines(3);
				} else {
					mQuestionVideoView.setVisibility(View.GONE);
					mQuesImageView.setVisibility(View.GONE);
					mPlayPauseButton.setVisibility(View.GONE);
					mQuestionTextView.setMaxLines(15);
				}

				mTranscriptLayout.setVisibility(View.GONE);
				mTranscriptButton.setText(getString(R.string.Transcript));
				mTranscriptButton.setTag("0");
				if (isTranscriptFilled) {
					mTranscriptButton.setVisibility(View.VISIBLE);
					mTranscriptTextView.setText(mQuestion.getJSONObject(
							"audio_transcript").getString("content"));
				} else {
					mTranscriptButton.setVisibility(View.GONE);
				}

				if (isAudioFilled) {
					mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
					mPlayPauseButton.setVisibility(View.VISIBLE);
					mQuestionTextView.setMaxLines(3);

					mAudioPath = AppConfig.SDCARD_ROOTPATH
							+ mQuestion.getJSONObject("audio").getString(
									"content");

					// The audio player is reset before a new data source is set, since a source
					// cannot be set on a player that already has one. A failed path is only
					// logged, leaving the player without a source.
					mAudioPlayer.reset();
					try {
						mAudioPlayer.setDataSource(mAudioPath);
					} catch (Exception e) {
						mElogger.error("Inside AssismentActivity "+ e.getMessage());
					}

				} else {
					mPlayPauseButton.setVisibility(View.GONE);
				}

				// Audio without an image still shows the image view, filled with the audio
				// background drawable.
				if (isAudioFilled && !isImageFilled) {
					mQuesImageView.setVisibility(View.VISIBLE);
					mQuesImageView
							.setBackgroundResource(R.drawable.asses_audio_back);
				}

				// Default layout: question block below the media block with a top margin, media
				// block with no anchor. The "av" and "ra" branches reverse this so the media sits
				// below the recording progress bar.
				RelativeLayout.LayoutParams mQuestionLayoutparam = (RelativeLayout.LayoutParams) mQuestionLayout
						.getLayoutParams();
				mQuestionLayoutparam.addRule(RelativeLayout.BELOW,
						R.id.media_layout);
				mQuestionLayoutparam.setMargins(0, 20, 0, 0);

				RelativeLayout.LayoutParams mMediaLayoutparam = (RelativeLayout.LayoutParams) mMediaLayout
						.getLayoutParams();
				// A rule value of 0 clears the BELOW anchor set for an earlier question.
				mMediaLayoutparam.addRule(RelativeLayout.BELOW, 0);
				mMediaLayoutparam.setMargins(0, 0, 0, 0);

				if (mQuestionFormat.equalsIgnoreCase("mc")) {
					// MCQ
					mDDContainer.setVisibility(View.GONE);
					mPWContainer.setVisibility(View.GONE);
					mMCQContainer.setVisibility(View.VISIBLE);
					mMCQContainer.scrollTo(0, 0);
					mMCQOImageLayoput.setVisibility(View.GONE);
					mMCQOAudioLayoput.setVisibility(View.GONE);
					mFBLayout.setVisibility(View.GONE);
					mMatchingIILayout.setVisibility(View.GONE);
					mMCQOMatchingTTLayout.setVisibility(View.GONE);
					mEssayLayout.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.GONE);
					mMCQOMatchingTILayout.setVisibility(View.GONE);

					drawMCQUI();

				} else if (mQuestionFormat.equalsIgnoreCase("dd")) {
					// Drag and Drop
					mDDContainer.setVisibility(View.VISIBLE);
					mDDContainer.scrollTo(0, 0);
					mPWContainer.setVisibility(View.GONE);
					mMCQContainer.setVisibility(View.GONE);
					mMCQOImageLayoput.setVisibility(View.GONE);
					mMCQOAudioLayoput.setVisibility(View.GONE);
					mMCQOMatchingTTLayout.setVisibility(View.GONE);
					// Each drag and drop question starts from fresh option and selection lists; a
					// saved selection for this question id replaces the empty one and is drawn
					// before the rest of the drag and drop UI.
					isDDFirsttime = true;
					dd_options = new ArrayList<JSONObject>();
					dd_selected = new ArrayList<JSONObject>();
					mFBLayout.setVisibility(View.GONE);
					mEssayLayout.setVisibility(View.GONE);
					mMatchingIILayout.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.GONE);
					mMCQOMatchingTILayout.setVisibility(View.GONE);
					if (mADDnswerSubmited.get(mQuestionId) != null) {
						dd_selected = mADDnswerSubmited.get(mQuestionId);
						setDD_Selected_UI();
					}

					drwaDDUI();

				} else if (mQuestionFormat.equalsIgnoreCase("pw")) {
					// Pick the Word
					mDDContainer.setVisibility(View.GONE);
					mPWContainer.setVisibility(View.VISIBLE);
					mPWContainer.scrollTo(0, 0);
					mMCQContainer.setVisibility(View.GONE);
					mMCQOImageLayoput.setVisibility(View.GONE);
					mMCQOAudioLayoput.setVisibility(View.GONE);
					mFBLayout.setVisibility(View.GONE);
					mMCQOMatchingTILayout.setVisibility(View.GONE);
					mMCQOMatchingTTLayout.setVisibility(View.GONE);
					// Pick the word options come from "random_options"; a question without it
					// throws here and the outer catch skips the rest of the draw.
					mPWOption = mQuestion.getJSONObject("random_options")
							.getJSONArray("option");
					mEssayLayout.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.GONE);

					mMatchingIILayout.setVisibility(View.GONE);

					drawPWUI();

				} else if (mQuestionFormat.equalsIgnoreCase("fb")) {
					// FB
					mDDContainer.setVisibility(View.GONE);
					mPWContainer.setVisibility(View.GONE);
					mMCQContainer.setVisibility(View.GONE);
					mMCQOImageLayoput.setVisibility(View.GONE);
					mFBLayout.setVisibility(View.VISIBLE);
					mFBLayout.scrollTo(0, 0);
					mMCQOMatchingTTLayout.setVisibility(View.GONE);
					mMCQOAudioLayoput.setVisibility(View.GONE);
					mMatchingIILayout.setVisibility(View.GONE);
					mEssayLayout.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.GONE);
					mMCQOMatchingTILayout.setVisibility(View.GONE);

					JSONObject mSelectedAnswer = mAnswerSubmited
							.get(mQuestionId);
					// Load selected answer from Array if available other wise
					// empty
					mFBText.setEnabled(true);
					if (mSelectedAnswer != null) {
						String mAnswer = mSelectedAnswer.getString("answer");
						mFBText.setText(mAnswer);

					}

				} else if (mQuestionFormat.equalsIgnoreCase("es")) {
					// Essay type
					mDDContainer.setVisibility(View.GONE);
					mPWContainer.setVisibility(View.GONE);
					mMCQContainer.setVisibility(View.GONE);
					mFBLayout.setVisibility(View.GONE);
					mMCQOImageLayoput.setVisibility(View.GONE);
					mEssayLayout.setVisibility(View.VISIBLE);
					mEssayLayout.scrollTo(0, 0);
					mMCQOAudioLayoput.setVisibility(View.GONE);
					mMCQOMatchingTTLayout.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.GONE);
					mMCQOMatchingTILayout.setVisibility(View.GONE);
					mMatchingIILayout.setVisibility(View.GONE);
					// Sample texts are kept only when the question has them, so a question without
					// samples reuses the values from an earlier essay question.
					if (mQuestion.has("sample1")) {
						mSample1Text = mQuestion.getString("sample1");
						// Same decoding order as the question text: "&#38;" first, then "&lt;" and
						// "&gt;" catch what it leaves.
						mSample1Text = mSample1Text.replaceAll("&#38;", "&");
						mSample1Text = mSample1Text.replaceAll("&#38;lt;", "<");
						mSample1Text = mSample1Text.replaceAll("&#38;gt;", ">");
						mSample1Text = mSample1Text.replaceAll("&lt;", "<");
						mSample1Text = mSample1Text.replaceAll("&gt;", ">");
					}
					if (mQuestion.has("sample2")) {
						mSample2Text = mQuestion.getString("sample2");
						mSample2Text = mSample2Text.replaceAll("&#38;", "&");
						mSample2Text = mSample2Text.replaceAll("&#38;lt;", "<");
						mSample2Text = mSample2Text.replaceAll("&#38;gt;", ">");
						mSample2Text = mSample2Text.replaceAll("&lt;", "<");
						mSample2Text = mSample2Text.replaceAll("&gt;", ">");
					}

					// The sample panel is shown if either sample is non-empty; each sample view is
					// then shown or hidden on its own.
					if ((mSample1Text != null && mSample1Text.length() > 0)
							|| (mSample2Text != null && mSample2Text.length() > 0)) {
						mSampleOption.setVisibility(View.VISIBLE);
					}

					if (mSample1Text != null && mSample1Text.length() > 0) {
						findViewById(R.id.sample1).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.sample1).setVisibility(View.GONE);
					}

					if (mSample2Text != null && mSample2Text.length() > 0) {
						findViewById(R.id.sample2).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.sample2).setVisibility(View.GONE);
					}

					JSONObject mSelectedAnswer = mAnswerSubmited
							.get(mQuestionId);
					JSONObject mAns = null;
					for (int g = 0; g < mAnswers.length(); g++) {

						mAns = mAnswers.getJSONObject(0);
						String minCharc = mAns.getString("min_length");
						String maxCharac = mAns.getString("max_length");

						// An empty minimum length falls back to 10 characters and an empty maximum
						// to 100.
						if (minCharc.length() < 1) {
							mMinimumCharcText.setText("10");
							mMinimumEssayCharacter = "10";
						} else {
							mMinimumCharcText.setText(minCharc);
							mMinimumEssayCharacter = minCharc;
						}

						if (maxCharac.length() < 1) {
							mMaximumEssayCharacter = "100";
							mMaxCharcText.setText("100");
							// The length filter makes the maximum a hard limit on typing, and the
							// remaining count starts at the maximum.
							mEssayText
									.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
											100) });
							mRemainingCharcText.setText("100");
						} else {
							mMaximumEssayCharacter = maxCharac;
							mMaxCharcText.setText(maxCharac);
							mRemainingCharcText.setText(maxCharac);
							// A maximum that is not a number keeps the labels but sets no new
							// filter, which is only logged.
							try {
								mEssayText
										.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
												Integer.parseInt(maxCharac)) });
							} catch (Exception e) {
								mElogger.error("Inside AssismentActivity "+ e.getMessage());
							}
						}
					}
					// Load selected answer from Array if available other wise
					// empty
					if (mSelectedAnswer != null) {
						String mAnswer = mSelectedAnswer.getString("answer");
						mEssayText.setText(mAnswer);
					}

				} else if (mQuestionFormat.equalsIgnoreCase("av")) {
					// Video and recording
					mAV_Recording_Files = new ArrayList<JSONObject>();
					mDDContainer.setVisibility(View.GONE);
					mPWContainer.setVisibility(View.GONE);
					mMCQContainer.setVisibility(View.GONE);
					mFBLayout.setVisibility(View.GONE);
					mEssayLayout.setVisibility(View.GONE);
					mMCQOImageLayoput.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.VISIBLE);
					mAVLayout.scrollTo(0, 0);
					mAVProgressBar.setVisibility(View.GONE);
					mMCQOAudioLayoput.setVisibility(View.GONE);
					mMCQOMatchingTTLayout.setVisibility(View.GONE);
					mMatchingIILayout.setVisibility(View.GONE);
					mMCQOMatchingTILayout.setVisibility(View.GONE);

					RelativeLayout.LayoutParams mQuestionLayoutparam1 = (RelativeLayout.LayoutParams) mQuestionLayout
							.getLayoutParams();
					mQuestionLayoutparam1.setMargins(0, 0, 0, 0);
					mQuestionLayoutparam1.addRule(RelativeLayout.BELOW, 0);

					RelativeLayout.LayoutParams mMediaLayoutparam1 = (RelativeLayout.LayoutParams) mMediaLayout
							.getLayoutParams();
					mMediaLayoutparam1.addRule(RelativeLayout.BELOW,
							R.id.av_progress_bar);
					mMediaLayoutparam1.setMargins(0, 15, 0, 0);

					setAVUI();

				} else if (mQuestionFormat.equalsIgnoreCase("ra")) {
					// Record Audio
					mAV_Recording_Files = new ArrayList<JSONObject>();
					mDDContainer.setVisibility(View.GONE);
					mPWContainer.setVisibility(View.GONE);
					mMCQContainer.setVisibility(View.GONE);
					mFBLayout.setVisibility(View.GONE);
					mEssayLayout.setVisibility(View.GONE);
					mMCQOImageLayoput.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.VISIBLE);
					mAVLayout.scrollTo(0, 0);
					mAVProgressBar.setVisibility(View.GONE);
					mMCQOAudioLayoput.setVisibility(View.GONE);
					mMCQOMatchingTTLayout.setVisibility(View.GONE);
					mMatchingIILayout.setVisibility(View.GONE);
					mMCQOMatchingTILayout.setVisibility(View.GONE);

					RelativeLayout.LayoutParams mQuestionLayoutparam1 = (RelativeLayout.LayoutParams) mQuestionLayout
							.getLayoutParams();
					mQuestionLayoutparam1.setMargins(0, 0, 0, 0);
					mQuestionLayoutparam1.addRule(RelativeLayout.BELOW, 0);

					RelativeLayout.LayoutParams mMediaLayoutparam1 = (RelativeLayout.LayoutParams) mMediaLayout
							.getLayoutParams();
					mMediaLayoutparam1.addRule(RelativeLayout.BELOW,
							R.id.av_progress_bar);
					mMediaLayoutparam1.setMargins(0, 15, 0, 0);
					setRAUI();

				} else if (mQuestionFormat.equalsIgnoreCase("mci")) {
					// Multiple choice - Images Options
					mDDContainer.setVisibility(View.GONE);
					mPWContainer.setVisibility(View.GONE);
					mMCQContainer.setVisibility(View.GONE);
					mMCQOImageLayoput.setVisibility(View.VISIBLE);
					mMCQOImageLayoput.scrollTo(0, 0);
					mMCQOAudioLayoput.setVisibility(View.GONE);
					mFBLayout.setVisibility(View.GONE);
					mEssayLayout.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.GONE);
					mMCQOMatchingTTLayout.setVisibility(View.GONE);
					mMCQOMatchingTILayout.setVisibility(View.GONE);
					mMatchingIILayout.setVisibility(View.GONE);
					drawMCQIUI();

				} else if (mQuestionFormat.equalsIgnoreCase("mca")) {
					// Multiple choice - Audio Options
					mDDContainer.setVisibility(View.GONE);
					mPWContainer.setVisibility(View.GONE);
					mMCQContainer.setVisibility(View.GONE);
					mMCQOImageLayoput.setVisibility(View.GONE);
					mMCQOAudioLayoput.setVisibility(View.VISIBLE);
					mMCQOAudioLayoput.scrollTo(0, 0);
					mFBLayout.setVisibility(View.GONE);
					mEssayLayout.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.GONE);
					mMCQOMatchingTTLayout.setVisibility(View.GONE);
					mMCQOMatchingTILayout.setVisibility(View.GONE);
					mMatchingIILayout.setVisibility(View.GONE);
					drawMCQAUI();

				} else if (mQuestionFormat.equalsIgnoreCase("mttt")) {
					// Matching - Text to Text
					mDDContainer.setVisibility(View.GONE);
					mPWContainer.setVisibility(View.GONE);
					mMCQContainer.setVisibility(View.GONE);
					mMCQOImageLayoput.setVisibility(View.GONE);
					mMCQOAudioLayoput.setVisibility(View.GONE);
					mFBLayout.setVisibility(View.GONE);
					mEssayLayout.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.GONE);
					mMCQOMatchingTTLayout.setVisibility(View.VISIBLE);
					mMCQOMatchingTTLayout.scrollTo(0, 0);
					mMCQOMatchingTILayout.setVisibility(View.GONE);
					mMatchingIILayout.setVisibility(View.GONE);
					drawMTTUI();

				} else if (mQuestionFormat.equalsIgnoreCase("mtti")) {
					// Matching - Text to Image
					mDDContainer.setVisibility(View.GONE);
					mPWContainer.setVisibility(View.GONE);
					mMCQContainer.setVisibility(View.GONE);
					mMCQOImageLayoput.setVisibility(View.GONE);
					mMCQOAudioLayoput.setVisibility(View.GONE);
					mFBLayout.setVisibility(View.GONE);
					mEssayLayout.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.GONE);
					mMCQOMatchingTTLayout.setVisibility(View.GONE);
					mMCQOMatchingTILayout.setVisibility(View.VISIBLE);
					mMCQOMatchingTILayout.scrollTo(0, 0);
					mMatchingIILayout.setVisibility(View.GONE);
					drawMTIUI();

				} else if (mQuestionFormat.equalsIgnoreCase("mtii")) {
					// Matching - Image to Image
					mDDContainer.setVisibility(View.GONE);
					mPWContainer.setVisibility(View.GONE);
					mMCQContainer.setVisibility(View.GONE);
					mMCQOImageLayoput.setVisibility(View.GONE);
					mMCQOAudioLayoput.setVisibility(View.GONE);
					mFBLayout.setVisibility(View.GONE);
					mEssayLayout.setVisibility(View.GONE);
					mAVLayout.setVisibility(View.GONE);
					mMCQOMatchingTTLayout.setVisibility(View.GONE);
					mMCQOMatchingTILayout.setVisibility(View.GONE);
					mMatchingIILayout.setVisibility(View.VISIBLE);
					mMatchingIILayout.scrollTo(0, 0);
					drawMIIUI();
				}

				mQuestionCountView.setText(mCurrentQuestionCount + ". ");
				// Html.fromHtml with a mode flag exists only from API 24; older versions use the
				// single-argument form.
				if (Build.VERSION.SDK_INT >= 24) {
					// Drawing the ques text in view...
					mQuestionTextView.setText(Html.fromHtml(mQuestionText,
							Html.FROM_HTML_MODE_COMPACT));
				} else {
					// Drawing the ques text in view...
					mQuestionTextView.setText(Html.fromHtml(mQuestionText));
				}

				questionCameraText.setText("Record your answer");
			}
		} catch (Exception e) {
			mElogger.error("Inside AssismentActivity "+ e.getMessage());
		}
	}

}
