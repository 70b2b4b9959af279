package com.selrivia.practiceapp.ui;

import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import java.util.ArrayList;
import java.util.HashMap;
import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Assessment screen that builds its question layouts natively. Every tap listener below does
 * nothing while isEnabledTouch is false.
 */
public class AssismentActivityNative extends BaseUI {
	
	private CountDownTimer countDownTimer;
	private LinearLayout dd_option_part;
	private LinearLayout dd_selected_part;
	private String mMessages;
	private TextView mMinuteTV;
	private TextView mPwOption1;
	private TextView mPwOption2;
	private TextView mPwOption3;
	private TextView mPwOption4;
	private TextView mPwSelected;
	private TextView mPwWord1;
	private TextView mPwWord2;
	private TextView mPwWord3;
	private TextView mPwWord4;
	private TextView mSecondTV;
	/**
	 * A drag-and-drop item should sit in exactly one of dd_options or dd_selected. Each tap
	 * listener moves the tagged object from one list to the other.
	 */
	ArrayList<JSONObject> dd_options = new ArrayList<JSONObject>();
	ArrayList<JSONObject> dd_selected = new ArrayList<JSONObject>();
	LinearLayout row_layout = null;
	JSONObject mAsses_data = null;
	JSONArray mQuestions = null;
	JSONArray mAnswers = null;
	boolean isImageFilled = false;
	boolean isVideoFilled = false;
	boolean isAudioFilled = false;
	boolean isTranscriptFilled = false;
	private int device_width = 0;
	
	private ProgressBar mProgressBar = null;
	
	private Camera mCamera = null;
	private TextView mCurrentQuestionCountTextView = null;
	private TextView mTotalQuestionCountTextView = null;
	private EditText mQuestionTextView = null;
	private TextView mQuestionCountView = null;
	
	private LinearLayout essay_container = null;
	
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
	
	private RelativeLayout mMCQOption1Container = null,
	mMCQOption2Container = null,mMCQOption3Container = null,
	mMCQOption4Container = null;
	
	private TextView mMCQOption1Text = null,
	mMCQOption2Text = null,mMCQOption3Text = null,
	mMCQOption4Text = null;
	
	
	private RadioButton mOption1Radio = null,
	mOption2Radio = null, 
	mOption3Radio = null,
	mOption4Radio = null;
	
	private LinearLayout mOption1Layout = null,
	mOption2Layout = null, 
	mOption3Layout = null,mOption4Layout = null;
	
	
	private RelativeLayout mMediaLayout = null;
	private RelativeLayout mMainContainer = null;
	private ImageView mPlayPauseButton = null;
	private Button mPrevButton = null, mSubmButton = null, mNextButton = null;
	
	/**
	 * Question counter starts at 1, so it is one-based, unlike the zero-based JSONArray indexes.
	 */
	private int mCurrentQuestionCount = 1;
	private int mTotalQuestionCount = 0;
	private ImageView mQuesImageView = null;
	
	private LinearLayout mPwSentence_row1 = null,mPwSentence_row2 = null,
	mPwOption_row1 = null, mPwOption_row2 = null;
	
	private LinearLayout mQuestionLayout = null;
	/**
	 * Static, so the value is shared by every instance of this activity and outlives any single
	 * screen.
	 */
	public static int row_option_width = 0;
	private JSONArray mPWOption = new JSONArray();
	private CustomVideoView mQuestionVideoView = null;
	private MediaController mediaController;
	private boolean isDDFirsttime = false;
	private MediaPlayer mAudioPlayer = null;
	private int mCurrentAVIndex = 0;
	private String mQuestionFormat = "";
	private ImageView mRecordButton = null;
	private ImageView mVideoRecordButton = null;
	private ScrollView mAVLayout = null;
	private TextView mMinimumCharcText = null,mMaxCharcText = null,
	mRemainingCharcText = null;
	
	private MediaRecorder mRecorder = null;
	private String mRecFileName = "";
	private boolean mIsRecrdingStart = false;
	private FrameLayout camera_layout = null;
	private CameraSurfaceView mSurfaceView = null;
	/**
	 * Submitted answers are keyed by String. Putting a second answer under the same key replaces
	 * the first.
	 */
	private HashMap<String,JSONObject> mAnswerSubmited = new HashMap<String,JSONObject>();
	private HashMap<String,ArrayList<JSONObject>> mADDnswerSubmited = new HashMap<String,ArrayList<JSONObject>>();
	private HashMap<String,ArrayList<JSONObject>> mAVAnswerSubmited = new HashMap<String,ArrayList<JSONObject>>();
	private String mQuestionId = "";
	private EditText mFBText = null;
	private EditText mEssayText = null;
	
	private LinearLayout mTimerLayout = null;
	private CountDownTimer  mRecordingTimer = null;
	private int mAVTimeLimit = 10;
	
	private String userId = "";
	private ArrayList<JSONObject> mAV_Recording_Files = null;
	private long mQuestionStartTime = 0l;
	private String mAssesmentId = "";
	private String mMaximumEssayCharacter = "";
	private String mMinimumEssayCharacter = "";
	private RelativeLayout mAVProgressBar = null;
	private LinearLayout mAVProgressChildContainer = null;
	private boolean isAudioPlaying = false;
	private boolean isVideoPlaying = false;
	private boolean isAudioPause = false;
	private boolean isVideoPause = false;
	/**
	 * Created when the activity is constructed, unlike mAudioPlayer, so it is never null before
	 * first use.
	 */
	private MediaPlayer mSupportAudioPlayer = new MediaPlayer();
	private RelativeLayout mCameraLayout = null;
	private TextView mVideo_rec_MinuteTV = null;
	private TextView mVideo_rec_SecondTV = null;
	private boolean isRecordingTypeVideo = false;
	private boolean isRecordingStart = false;
	private TextView questionCameraText = null;
	private String mAssesName = null;
	private int mExcerciseType = 0; 
	private LinearLayout mAssesBottomPart = null;
	private RelativeLayout mQuizBottomPart = null;
	private Button mContinueButton = null;
	private Button mSubmitButton = null;
	private RelativeLayout mQuizPopup = null;
	private TextView mStartTV = null;
	private ImageView mRWTV = null;
	private TextView mrightAnsTV = null;
	private int  mTotalCorrectAns = 0;
	private TextView mPopupCorrectCountTV = null;
	private DonutProgress mTimerProgress = null;
	private LinearLayout mShadowView = null;
	/**
	 * Defaults to true. Clearing it freezes option selection in all the click listeners at once.
	 */
	private boolean isEnabledTouch = true;
	
	// Moves a tapped drag-and-drop item from the selected list back to the options
	View.OnClickListener mddselectedClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Taps are ignored entirely while touch is disabled, so neither list changes.
			if(isEnabledTouch){
							// The tag must be the same JSONObject instance that is stored in
							// dd_selected. JSONObject does not override equals, so remove matches
							// by identity; a copy would be added to options but never removed
							// here, leaving a duplicate.
							dd_options.add((JSONObject)v.getTag());
							dd_selected.remove((JSONObject)v.getTag());
							try {
								// The option area is redrawn before the selected area. The other
								// listener redraws in the opposite order.
								drwaDDUI();
								setDD_Selected_UI();
							} catch (Exception e) {
								// A redraw failure is only logged. The list change already made
								// stays in place even if the views are now stale.
								mElogger.error("Inside AssismentActivity "+e.getMessage());
							}
			}
			
		}
	};
	// Moves a tapped drag-and-drop item from the options to the selected list
	View.OnClickListener mddoptionClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (isEnabledTouch) {
				// Add then remove: if the tag is not found in dd_options, it still ends up in
				// dd_selected, so the lists can drift apart.
				dd_selected.add((JSONObject)v.getTag());
				dd_options.remove((JSONObject)v.getTag());
				// Both areas are redrawn after every move so the tapped view appears under its new
				// list.
				try {
					setDD_Selected_UI();
					drwaDDUI();
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "+e.getMessage());
				}
			}
			
		}
	};
	
	private int mQuizDuration = 0;
	private RelativeLayout mProgressLayout = null;
	private RelativeLayout mQuizTemplate = null;
	private RelativeLayout mBottomLayout = null;
	private RelativeLayout mInstructionLayout = null;
	private TextView mInstTV = null;
	
	private RoundishImageView mMCQImageView1 = null;
	private RoundishImageView mMCQImageView2 = null;
	private RoundishImageView mMCQImageView3 = null;
	private RoundishImageView mMCQImageView4 = null;
	private RadioButton mcqiOption1Radio = null;
	private RadioButton mcqiOption2Radio = null;
	private RadioButton mcqiOption3Radio = null;
	private RadioButton mcqiOption4Radio = null;
	private String mAudioPath = null;
	
	
	// Keeps a single radio button checked within the tapped option group
	View.OnClickListener mOnRadioLayoutClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if (isEnabledTouch) {
				// Each case sets one radio button and clears the other three in its group, so a
				// group never has two checked. Ids that match no case fall to default and change
				// nothing. Where default sits among the cases does not affect which case matches.
				switch (v.getId()) {
				// The mci_option ids drive the mcqi radio group, which is separate from the
				// optionN_layout group below. A tap in one group never clears the other group.
				case R.id.mci_option1:
					mcqiOption1Radio.setChecked(true);
					mcqiOption2Radio.setChecked(false);
					mcqiOption3Radio.setChecked(false);
					mcqiOption4Radio.setChecked(false);
					break;
				default:
					break;
				case R.id.mci_option2:
					mcqiOption1Radio.setChecked(false);
					mcqiOption2Radio.setChecked(true);
					mcqiOption3Radio.setChecked(false);
					mcqiOption4Radio.setChecked(false);
					break;
				case R.id.mci_option3:
					mcqiOption1Radio.setChecked(false);
					mcqiOption2Radio.setChecked(false);
					mcqiOption3Radio.setChecked(true);
					mcqiOption4Radio.setChecked(false);
					break;
				case R.id.mci_option4:
					mcqiOption1Radio.setChecked(false);
					mcqiOption2Radio.setChecked(false);
					mcqiOption3Radio.setChecked(false);
					mcqiOption4Radio.setChecked(true);
					break;

				// Generic option layouts. Only the mOptionNRadio buttons are touched here.
				case R.id.option1_layout:
					mOption1Radio.setChecked(true);
					mOption2Radio.setChecked(false);
					mOption3Radio.setChecked(false);
					mOption4Radio.setChecked(false);
					break;
					
				case R.id.option2_layout:
					mOption2Radio.setChecked(true);
					mOption1Radio.setChecked(false);
					mOption3Radio.setChecked(false);
					mOption4Radio.setChecked(false);
					break;
					
				case R.id.option3_layout:
					mOption3Radio.setChecked(true);
					mOption2Radio.setChecked(false);
					mOption1Radio.setChecked(false);
					mOption4Radio.setChecked(false);
					break;
				case R.id.option4_layout:
					mOption4Radio.setChecked(true);
					mOption2Radio.setChecked(false);
					mOption3Radio.setChecked(false);
					mOption1Radio.setChecked(false);
					break;
				}
			}
			
		}
	};
	
	private TextView mMcqiTV1 = null;
	private TextView mMcqiTV2 = null;
	private TextView mMcqiTV3 = null;
	private TextView mMcqiTV4 = null;
	private LinearLayout mMCQIOption1 = null;
	private LinearLayout mMCQIOption2 = null;
	private LinearLayout mMCQIOption3 = null;
	private LinearLayout mMCQIOption4 = null;
	private RelativeLayout mTranscriptLayout = null;
	private VerticalTextView mTranscriptButton = null;
	private EditText mTranscriptTextView = null;
	
	private ImageView mMCQAImageView1 = null;
	private ImageView mMCQAImageView2 = null;
	private ImageView mMCQAImageView3 = null;
	private ImageView mMCQAImageView4 = null;
	private RadioButton mcqaOption1Radio = null;
	private RadioButton mcqaOption2Radio = null;
	private RadioButton mcqaOption3Radio = null;
	private RadioButton mcqaOption4Radio = null;
	
	private TextView mMcqaTV1 = null;
	private TextView mMcqaTV2 = null;
	private TextView mMcqaTV3 = null;
	private TextView mMcqaTV4 = null;
	private LinearLayout mMCQAOption1 = null;
	private LinearLayout mMCQAOption2 = null;
	private LinearLayout mMCQAOption3 = null;
	private LinearLayout mMCQAOption4 = null;
	
}
