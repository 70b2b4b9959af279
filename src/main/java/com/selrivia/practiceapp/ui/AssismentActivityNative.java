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

import android.graphics.Color;
import android.widget.CompoundButton;
import com.selrivia.practiceapp.beans.DateBean;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.Toast;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.VisitorInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import android.net.Uri;
import android.text.InputFilter;
import java.util.Collections;
import org.json.JSONException;
import java.util.List;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup.LayoutParams;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.utility.FileEncDec;
import java.io.FileInputStream;
import org.apache.commons.io.IOUtils;
import org.json.XML;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.media.MediaPlayer.OnPreparedListener;
import android.view.Surface;
import java.io.IOException;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.selrivia.practiceapp.beans.TrackingBean;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Assessment screen: builds the layout, wires media and text listeners,
 * and loads the assessment data.
 */
/**
 * Assessment screen: view state for the question types and the handlers that
 * respond to audio option playback and to selections in the left and right
 * matching columns.
 */
@SuppressWarnings("deprecation")
public class AssismentActivityNative extends BaseUI {
	
	/**
	 * Countdown for the whole quiz, created by StartTimer when max_minutes is positive. onDestroy
	 * cancels it so its onFinish cannot raise the time-up dialog after the screen is gone.
	 */
	private CountDownTimer countDownTimer;
	// FOR DRAG N DROP
	private LinearLayout dd_option_part;
	/**
	 * Container holding the drag-and-drop items the user has already picked. setDD_Selected_UI
	 * rebuilds it row by row on every change.
	 */
	private LinearLayout dd_selected_part;
	/**
	 * Completion_messages object of the assessment as a JSON string. It is read only when the
	 * exercise type is 2, otherwise stays null, and is passed unchanged to the score screen.
	 */
	private String mMessages;
	/**
	 * Minutes digits of the audio answer timer. setAVUI and setRAUI preset them from the time
	 * limit, and startTimer counts them down when the recording is not a video.
	 */
	private TextView mMinuteTV;
	// FOR FILL IN THE BLANK
	private TextView mPwOption1;
	/**
	 * Pick-the-word choice chips two to four; the first is declared just above. drawPWUI fills
	 * them from random_options and stores each text as the view's tag, which SelectPWOption copies
	 * into the blank.
	 */
	private TextView mPwOption2;
	private TextView mPwOption3;
	private TextView mPwOption4;
	/**
	 * Points at the word slot that is the blank of a pick-the-word question. onCreate gives it a
	 * detached TextView so it is never null before drawPWUI runs. drawPWUI repoints it at the slot
	 * whose content is not filled; SelectPWOption, saveAnswer and PreparePopup read or write its
	 * text.
	 */
	private TextView mPwSelected;
	/**
	 * Sentence word slots. drawPWUI shows one per answer entry, up to four, and turns the unfilled
	 * one into the grey blank.
	 */
	private TextView mPwWord1;
	private TextView mPwWord2;
	private TextView mPwWord3;
	private TextView mPwWord4;
	/**
	 * Seconds digits paired with mMinuteTV for the audio answer timer, zero-padded to two digits.
	 */
	private TextView mSecondTV;
	/**
	 * Drag-and-drop options still offered, held as the answer JSON objects themselves. drwaDDUI
	 * rebuilds the list from mAnswers minus dd_selected when isDDFirsttime is set, and the two
	 * click listeners move objects between this list and dd_selected.
	 */
	ArrayList<JSONObject> dd_options = new ArrayList<JSONObject>();
	/**
	 * Options in the order the user tapped them. That order is the answer: scoring requires the
	 * item at index i to carry position i + 1. saveAnswer and PreparePopup store this very list in
	 * mADDnswerSubmited, and drawQuestionUI points it back at the stored list when the question is
	 * revisited.
	 */
	ArrayList<JSONObject> dd_selected = new ArrayList<JSONObject>();
	/**
	 * Horizontal row currently being filled. drwaDDUI and setDD_Selected_UI both replace it at
	 * their start and whenever a row overflows, so outside those methods it only holds the last
	 * row built.
	 */
	LinearLayout row_layout = null;
	/**
	 * The whole parsed exercise document. Everything used lives under its "assess" object, whose
	 * uniqid is also part of recording file names.
	 */
	JSONObject mAsses_data = null;
	/**
	 * Questions of the assessment, always held as an array. onCreate wraps a lone question object,
	 * which is what the XML-to-JSON conversion produces for a single element.
	 */
	JSONArray mQuestions = null;
	/**
	 * Answer entries of the current question only, rebuilt by drawQuestionUI and normalized to an
	 * array. It is empty when the question has no "answer" key; every draw method and the popup
	 * grading read it.
	 */
	JSONArray mAnswers = null;
	/**
	 * Media flags of the current question, set from image/video/audio is_filled in drawQuestionUI
	 * and read by the media, zoom and popup handlers. onCreate and the keyboard listener use
	 * locals of the same names, so they never change these fields.
	 */
	boolean isImageFilled = false;
	// Used to check you are open Video Player or not
	boolean isVideoFilled = false;
	// Used to check you are open Audio Player or not
	boolean isAudioFilled = false;
	/**
	 * True when the question has an audio_transcript marked as filled. A missing key is logged and
	 * leaves it false, which keeps the transcript button hidden.
	 */
	boolean isTranscriptFilled = false;
	/**
	 * Wrap limit in pixels for the drag-and-drop rows: display width less 20, e.g. 1080 − 20 =
	 * 1060.
	 */
	private int device_width = 0;
	
	/**
	 * Question progress bar; drawQuestionUI sets it to the current question's percentage of the
	 * total.
	 */
	private ProgressBar mProgressBar = null;
	
	/**
	 * Front camera used for video answers. getCameraInstance opens it, and releaseCameraonPause
	 * releases it and sets it back to null, so null means no camera is held.
	 */
	private Camera mCamera = null;
	private TextView mCurrentQuestionCountTextView = null;
	private TextView mTotalQuestionCountTextView = null;
	/**
	 * Question text view. drawQuestionUI and the keyboard listener switch its maximum line count
	 * between 3 and 15, depending on whether media sits above it or the keyboard is up.
	 */
	private EditText mQuestionTextView = null;
	/**
	 * Shows the question number followed by a dot, e.g. "3. ".
	 */
	private TextView mQuestionCountView = null;
	
	/**
	 * Essay box container. Its border is swapped to a highlighted dotted one while the soft
	 * keyboard is up and restored afterwards.
	 */
	private LinearLayout essay_container = null;
	
	/**
	 * Answer panels, one per format family. For each known format, drawQuestionUI shows that
	 * format's panel, scrolls it to the top and hides all the others.
	 */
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
	
	// BEGIN MULTIPLE CHOICES
	private RelativeLayout mMCQOption1Container = null,
	mMCQOption2Container = null,mMCQOption3Container = null,
	mMCQOption4Container = null;
	
	/**
	 * Text of the four plain multiple-choice options. drawMCQUI writes "True" or "False" for
	 * true/false contents whatever their case.
	 */
	private TextView mMCQOption1Text = null,
	mMCQOption2Text = null,mMCQOption3Text = null,
	mMCQOption4Text = null;
	
	
	/**
	 * Radio buttons of plain multiple choice. Each carries its answer JSON as tag, set by
	 * drawMCQUI, and mOnCheckedChangeListener stores that tag as the submitted answer.
	 */
	private RadioButton mOption1Radio = null,
	mOption2Radio = null, 
	mOption3Radio = null,
	mOption4Radio = null;
	
	/**
	 * Row containers of the plain options. Tapping a row checks its radio through
	 * mOnRadioLayoutClickListener, and the row backgrounds mark which one is chosen.
	 */
	private LinearLayout mOption1Layout = null,
	mOption2Layout = null, 
	mOption3Layout = null,mOption4Layout = null;
	
	
	/**
	 * Media area above the question. drawQuestionUI rewrites its layout rules; for av and ra
	 * questions it is placed below the recording progress bar.
	 */
	private RelativeLayout mMediaLayout = null;
	/**
	 * Root container whose height changes are watched in onCreate to detect the soft keyboard
	 * opening and closing.
	 */
	private RelativeLayout mMainContainer = null;
	// Used to pause the audio file
	private ImageView mPlayPauseButton = null;
	/**
	 * Assessment-mode previous, next and submit buttons. Only their backgrounds are switched to
	 * show them as enabled or disabled, for example while a recording runs.
	 */
	private Button mPrevButton = null, mSubmButton = null, mNextButton = null;
	
	/**
	 * 1-based index of the question on screen. The question JSON is read at index
	 * mCurrentQuestionCount − 1, and the value never goes below 1 or above mTotalQuestionCount.
	 */
	private int mCurrentQuestionCount = 1;
	/**
	 * Number of questions the user goes through: all of them, or at most 5 for exercise type 2.
	 */
	private int mTotalQuestionCount = 0;
	/**
	 * Question image view. For audio-only questions it is also shown with an audio backdrop, and
	 * its bitmap is the source for the zoom viewer.
	 */
	private ImageView mQuesImageView = null;
	
	/**
	 * Rows of the pick-the-word sentence and choices; drawPWUI makes all four visible before
	 * filling them.
	 */
	private LinearLayout mPwSentence_row1 = null,mPwSentence_row2 = null,
	mPwOption_row1 = null, mPwOption_row2 = null;
	
	/**
	 * Question block whose RelativeLayout rules drawQuestionUI rewrites for each format.
	 */
	private LinearLayout mQuestionLayout = null;
	/**
	 * Running pixel width of the row being built by the drag-and-drop layout. It is static, so
	 * every instance of this screen shares it.
	 */
	public static int row_option_width = 0;
	/**
	 * Pick-the-word choices taken from random_options.option. The choice with a positive position
	 * counts as the right one in PreparePopup and in scoring.
	 */
	private JSONArray mPWOption = new JSONArray();
	/**
	 * Plays question and prompt videos. Its completion listener opens the camera for av questions,
	 * and its error listener reports every error as handled.
	 */
	private CustomVideoView mQuestionVideoView = null;
	/**
	 * Playback controls shared by every video. They are removed while the sample overlay or the
	 * answer popup is shown, and closeSample restores them for video questions.
	 */
	private MediaController mediaController;
	/**
	 * When true, the next drwaDDUI call refills dd_options from the question's answers. It is set
	 * when a dd question is drawn or refreshed and cleared after each drawing pass.
	 */
	private boolean isDDFirsttime = false;
	// Used to play the Audio file
	private MediaPlayer mAudioPlayer = null;
	/**
	 * Index of the answer entry (the prompt) an av question is on. Each finished recording
	 * increments it, and setAVUI moves to the next question once it reaches mAnswers.length(). ra
	 * questions read entry 0, because drawQuestionUI resets this to 0.
	 */
	private int mCurrentAVIndex = 0;
	/** Format of the current question, e.g. "av" or "ra". **/
	private String mQuestionFormat = "";
	/**
	 * Record button. Its tag ("audio", "video" or empty) tells startStopRecording which recorder
	 * to toggle, and its background shows the mic or camera state.
	 */
	private ImageView mRecordButton = null;
	/**
	 * Record button inside the camera layout. The recording countdown performs a click on it when
	 * time runs out on a video answer.
	 */
	private ImageView mVideoRecordButton = null;
	/**
	 * Panel for av and ra questions that holds the record button and the timer.
	 */
	private ScrollView mAVLayout = null;
	/**
	 * Essay limit labels for minimum, maximum and remaining characters; the remaining count is
	 * updated on every keystroke.
	 */
	private TextView mMinimumCharcText = null,mMaxCharcText = null,
	mRemainingCharcText = null;
	
	/**
	 * Active recorder, audio or video. It is null when idle or when preparing or starting failed,
	 * and StopAudioRecording checks that before marking a recording as started.
	 */
	private MediaRecorder mRecorder = null;
	/**
	 * Path of the file the next recording writes to, built by setAVUI or setRAUI. It is set to
	 * null once a recording stops, and stopRecording adds a file entry only while it is non-null.
	 */
	private String mRecFileName = "";
	/**
	 * Whether a recording is in progress. The Stop*Recording methods use it to choose between
	 * starting and stopping, and the countdown's onFinish only clicks a button while it is true.
	 */
	private boolean mIsRecrdingStart = false;
	/**
	 * Holder that receives the CameraSurfaceView preview; releaseCameraonPause empties it.
	 */
	private FrameLayout camera_layout = null;
	/**
	 * Preview surface created in showCamera. startVideoRecording gives its surface to the
	 * recorder, so video recording needs showCamera to have opened a camera first.
	 */
	private CameraSurfaceView mSurfaceView = null;
	/**
	 * Answers keyed by question uniqid. For mc, mci and mca the value is the chosen option's JSON
	 * itself, with uniqid, content and is_correct, plus a time added by saveAnswer. For fb, pw, es
	 * and the matching formats it is an object with "answer" and "time".
	 */
	private HashMap<String,JSONObject> mAnswerSubmited = new HashMap<String,JSONObject>();
	/**
	 * Drag-and-drop answers keyed by question uniqid: the dd_selected list as it was when saved,
	 * with the time stored on its first element.
	 */
	private HashMap<String,ArrayList<JSONObject>> mADDnswerSubmited = new HashMap<String,ArrayList<JSONObject>>();
	/**
	 * Recorded answers of av and ra questions keyed by uniqid; each entry holds file_name and
	 * time.
	 */
	private HashMap<String,ArrayList<JSONObject>> mAVAnswerSubmited = new HashMap<String,ArrayList<JSONObject>>();
	/**
	 * uniqid of the question on screen, the key into all three answer maps.
	 */
	private String mQuestionId = "";
	/**
	 * Fill-in-the-blank input. Its text watcher enables or disables the quiz submit button, and
	 * ShowPopup disables the box after grading.
	 */
	private EditText mFBText = null;
	/**
	 * Essay input. Its watcher keeps the remaining-character label and the submit state up to
	 * date, and drawQuestionUI sets a length filter from the maximum.
	 */
	private EditText mEssayText = null;
	
	/**
	 * Timer row for recordings. It is hidden whenever a question is drawn and shown once recording
	 * is possible.
	 */
	private LinearLayout mTimerLayout = null;
	/**
	 * Countdown of the current recording, created by startTimer. It is cancelled and set to null
	 * when a recording stops and in saveAnswer.
	 */
	private CountDownTimer  mRecordingTimer = null;
	/**
	 * Recording limit in milliseconds. setAVUI and setRAUI replace it with the time_limit seconds
	 * × 1000, or 5000 when the limit is blank.
	 */
	private int mAVTimeLimit = 10;
	
	/**
	 * LoginId from the shared preferences, empty when absent; it is the first part of recording
	 * file names.
	 */
	private String userId = "";
	/**
	 * Recordings made for the current av or ra question, a fresh list each time such a question is
	 * drawn. The list itself is put into mAVAnswerSubmited.
	 */
	private ArrayList<JSONObject> mAV_Recording_Files = null;
	/**
	 * Epoch milliseconds when the question, or the current av prompt, was shown. saveAnswer and
	 * stopRecording subtract it from the current time to get the time spent.
	 */
	private long mQuestionStartTime = 0l;
	/**
	 * Exercise id from the activity state. It is used to look up the content, for the tracking row
	 * and for the score screen.
	 */
	private String mAssesmentId = "";
	/**
	 * Essay character limits as strings taken from the answer's min_length and max_length. The
	 * essay text watcher parses them on every change.
	 */
	private String mMaximumEssayCharacter = "";
	private String mMinimumEssayCharacter = "";
	/**
	 * Recording progress bar of av questions. drawQuestionUI hides it and uses it as the anchor
	 * the media layout sits below.
	 */
	private RelativeLayout mAVProgressBar = null;
	/**
	 * Child container of that bar, cleared by setAVUI and setRAUI for each prompt.
	 */
	private LinearLayout mAVProgressChildContainer = null;
	/**
	 * True once setAVUI has started a prompt's audio or video. onStop and startStopRecording pause
	 * playback only while these flags are set.
	 */
	private boolean isAudioPlaying = false;
	private boolean isVideoPlaying = false;
	/**
	 * Set when question audio or video was paused. onRestart then resumes it, and PlayPauseAudio
	 * resumes the audio instead of preparing it again.
	 */
	private boolean isAudioPause = false;
	private boolean isVideoPause = false;
	/**
	 * Player for the navigation click sound. This first instance releases itself through the
	 * completion listener set in onCreate; the ones nextQuestion and previousQuestion create are
	 * stopped and released by the next drawQuestionUI.
	 */
	private MediaPlayer mSupportAudioPlayer = new MediaPlayer();
	/**
	 * Full camera layout shown while a video answer is set up or recorded. Its visibility also
	 * tells the back handlers and startStopRecording whether the camera is open.
	 */
	private RelativeLayout mCameraLayout = null;
	/**
	 * Timer digits shown on the camera layout during video recording.
	 */
	private TextView mVideo_rec_MinuteTV = null;
	private TextView mVideo_rec_SecondTV = null;
	/**
	 * Chooses which timer digits startTimer updates and which button its onFinish clicks: the
	 * camera one when true, the mic one otherwise.
	 */
	private boolean isRecordingTypeVideo = false;
	/**
	 * True from the start to the stop of any recording. Meanwhile it blocks navigation,
	 * submission, back handling and starting question audio.
	 */
	private boolean isRecordingStart = false;
	/**
	 * Caption on the camera layout, set by drawQuestionUI for each question.
	 */
	private TextView questionCameraText = null;
	/**
	 * Assessment name, shown in the header and passed to the score screen.
	 */
	private String mAssesName = null;
	/**
	 * 0 means an assessment with previous, next and submit buttons; any other value means a quiz
	 * with a submit-and-continue bar and feedback after each question. Type 2 also caps the
	 * question count at 5, skips the intro and loads completion messages. The value also selects
	 * the database query in convXmlToString.
	 */
	private int mExcerciseType = 0; 
	/**
	 * Bottom bars of assessment mode and quiz mode; onCreate shows one and hides the other.
	 */
	private LinearLayout mAssesBottomPart = null;
	private RelativeLayout mQuizBottomPart = null;
	/**
	 * Quiz continue button, shown after the feedback popup. ShowPopup enables it, and nextQuestion
	 * disables it at once so one tap moves only one question.
	 */
	private Button mContinueButton = null;
	/**
	 * Quiz submit button. Its tag, "enabled" or "disabled", is the state ShowPopup checks; the
	 * background only mirrors that tag.
	 */
	private Button mSubmitButton = null;
	/**
	 * Feedback popup of quiz mode, slid up above the submit button by ShowPopup.
	 */
	private RelativeLayout mQuizPopup = null;
	/**
	 * Start label on the instruction panel; onCreate applies the font from the assets to it.
	 */
	private TextView mStartTV = null;
	/**
	 * Right-or-wrong icon in the feedback popup.
	 */
	private ImageView mRWTV = null;
	/**
	 * Popup line showing the given answer when it is right, or the expected answer when it is
	 * wrong.
	 */
	private TextView mrightAnsTV = null;
	/**
	 * Correct answers so far in quiz mode, raised only by PreparePopup. It feeds the x/total label
	 * and is separate from the score computed by submitAssesment.
	 */
	private int  mTotalCorrectAns = 0;
	/**
	 * Label of the running score, e.g. "3/5".
	 */
	private TextView mPopupCorrectCountTV = null;
	// Used for showing Progress of Timer
	private DonutProgress mTimerProgress = null;
	/**
	 * Dim overlay shown behind the feedback popup and hidden again by HidePopup.
	 */
	private LinearLayout mShadowView = null;
	/**
	 * False while the feedback popup or the zoom viewer is up. During that time the row and card
	 * tap handler, drag-and-drop taps, the pick-the-word choice, the refresh, the play button and
	 * the text watchers' submit toggling all ignore input.
	 */
	private boolean isEnabledTouch = true;
	
	// Moves a tapped drag-and-drop item from the selected list back to the options
	View.OnClickListener mddselectedClickListener = new View.OnClickListener() {
		
		// The tapped view's tag is the option's JSON object, so that object moves from dd_selected
		// back to dd_options. The offer is redrawn first; that call also re-evaluates the submit
		// button from the shortened selection.
		@Override
		public void onClick(View v) {
			// Ignored while the popup or zoom view is up, so a graded answer cannot be changed.
			if(isEnabledTouch){
							dd_options.add((JSONObject)v.getTag());
							dd_selected.remove((JSONObject)v.getTag());
							try {
								drwaDDUI();
								setDD_Selected_UI();
							} catch (Exception e) {
								mElogger.error("Inside AssismentActivity "+e.getMessage());
							}
			}
			
		}
	};
	// Moves a tapped drag-and-drop item from the options to the selected list
	View.OnClickListener mddoptionClickListener = new View.OnClickListener() {
		
		// Mirror of the listener above. The tapped option is appended to dd_selected, so the order
		// of taps becomes the order of the answer, then both panels are rebuilt.
		@Override
		public void onClick(View v) {
			if (isEnabledTouch) {
				dd_selected.add((JSONObject)v.getTag());
				dd_options.remove((JSONObject)v.getTag());
				try {
					setDD_Selected_UI();
					// Options are reshuffled on every redraw, so the remaining choices change
					// places after each tap.
					drwaDDUI();
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "+e.getMessage());
				}
			}
			
		}
	};
	
	/**
	 * Quiz time limit in minutes from delivery.max_minutes. It is 0 when missing, which hides the
	 * timer and starts no countdown.
	 */
	private int mQuizDuration = 0;
	// Progress Layout
	// Used to show the Progress Layout
	private RelativeLayout mProgressLayout = null;
	/**
	 * Quiz body, shown by startQuiz once the instructions are dismissed or skipped.
	 */
	private RelativeLayout mQuizTemplate = null;
	/**
	 * Bottom bar. It is hidden while the camera layout is shown and restored when the camera
	 * closes.
	 */
	private RelativeLayout mBottomLayout = null;
	// Used to show the Instruction Layout
	private RelativeLayout mInstructionLayout = null;
	/**
	 * Instruction text, filled from HTML in onCreate after decoding the encoded angle brackets.
	 */
	private TextView mInstTV = null;
	
	//Quiz assesment decleration
	// Multiple choices with Image
	private RoundishImageView mMCQImageView1 = null;
	/**
	 * Option images of mci questions; drawMCQIUI sizes them from mOptionImageWidth and loads them
	 * from the SD card.
	 */
	private RoundishImageView mMCQImageView2 = null;
	private RoundishImageView mMCQImageView3 = null;
	private RoundishImageView mMCQImageView4 = null;
	/**
	 * Radios of image options. When one is checked, the ri1…ri4 branches of
	 * mOnCheckedChangeListener restyle the whole option card.
	 */
	private RadioButton mcqiOption1Radio = null;
	private RadioButton mcqiOption2Radio = null;
	private RadioButton mcqiOption3Radio = null;
	private RadioButton mcqiOption4Radio = null;
	/**
	 * Absolute path of the question audio, kept so the completion listener can reload it after
	 * resetting the player.
	 */
	private String mAudioPath = null;
	
	
	// Keeps a single radio button checked within the tapped option group
	View.OnClickListener mOnRadioLayoutClickListener = new View.OnClickListener() {
		
		// Checking a radio here fires mOnCheckedChangeListener, which stores the answer and
		// restyles the options. This handler only decides which radio of the tapped group gets
		// checked.
		@Override
		public void onClick(View v) {
			
			// Taps are ignored while the popup or zoom view is shown.
			if (isEnabledTouch) {
				switch (v.getId()) {
				case R.id.mci_option1:
					mcqiOption1Radio.setChecked(true);
					mcqiOption2Radio.setChecked(false);
					mcqiOption3Radio.setChecked(false);
					mcqiOption4Radio.setChecked(false);
					break;
				// Placing default in the middle does not affect the other cases; any id not listed
				// is ignored.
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

				// Plain multiple-choice rows. They share this handler with the image-option cards
				// above, since each case sets only radios of its own group.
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
	
	/**
	 * Captions of image options, white on the selected card and black on the others.
	 */
	private TextView mMcqiTV1 = null;
	private TextView mMcqiTV2 = null;
	private TextView mMcqiTV3 = null;
	private TextView mMcqiTV4 = null;
	/**
	 * Cards of image options; setWidget sends their clicks to mOnRadioLayoutClickListener.
	 */
	private LinearLayout mMCQIOption1 = null;
	private LinearLayout mMCQIOption2 = null;
	private LinearLayout mMCQIOption3 = null;
	private LinearLayout mMCQIOption4 = null;
	/**
	 * Transcript panel, collapsed by drawQuestionUI and toggled by showHideTranscript.
	 */
	private RelativeLayout mTranscriptLayout = null;
	/** Vertical Text View for Showing the Transcript*/
	private VerticalTextView mTranscriptButton = null;
	/**Edit Text view for Transcript Text*/
	private EditText mTranscriptTextView = null;
	
	// Audio 
	// ///////////////////////////////////////////////////////////////////////////////////
	// MCQA
	private ImageView mMCQAImageView1 = null;
	/**
	 * Play and pause icons of the audio options. playPauseOptionAudio and the option players'
	 * completion listeners swap their images.
	 */
	private ImageView mMCQAImageView2 = null;
	private ImageView mMCQAImageView3 = null;
	private ImageView mMCQAImageView4 = null;
	/**
	 * Radios of audio options. Their check changes go through the ra1…ra4 branches of
	 * mOnCheckedChangeListener, and selectAudioOption checks them from the click strips.
	 */
	private RadioButton mcqaOption1Radio = null;
	private RadioButton mcqaOption2Radio = null;
	private RadioButton mcqaOption3Radio = null;
	private RadioButton mcqaOption4Radio = null;
	
	private TextView mMcqaTV1 = null;
	private TextView mMcqaTV2 = null;
	private TextView mMcqaTV3 = null;
	private TextView mMcqaTV4 = null;
	/**
	 * Cards of audio options; drawMCQAUI shows one per answer entry, up to four.
	 */
	private LinearLayout mMCQAOption1 = null;
	private LinearLayout mMCQAOption2 = null;
	private LinearLayout mMCQAOption3 = null;
	private LinearLayout mMCQAOption4 = null;
	

	/** Audio player for each options of MCQA*/
    private MediaPlayer mOption1AudioPlayer = null, mOption2AudioPlayer = null, mOption3AudioPlayer = null,
            mOption4AudioPlayer = null;
	// ///////////////////////////////////////////////////////////////////////////////////
	// MTT
    private TextView mMatchingTTLeft_Option1TV = null, mMatchingTTLeft_Option2TV = null,
            mMatchingTTLeft_Option3TV = null, mMatchingTTLeft_Option4TV = null,
            mMatchingTTRight_Option1TV = null, mMatchingTTRight_Option2TV = null,
            mMatchingTTRight_Option3TV = null, mMatchingTTRight_Option4TV = null;
    /**
     * Left and right columns of text-to-text matching. showMatchingRightAnswer colours their
     * children by position.
     */
    private LinearLayout mMTTLeft_part = null, mMTTRight_part = null;
    /**
     * Positions picked in the left column, in pairing order: element i here and element i of the
     * right list form pair i. LeftSelection and RightSelection grow the lists, saveAnswer stores
     * them as leftAns and rightAns, and scoring compares them index by index.
     */
    private ArrayList<Integer> mLeftMatchingSelected = new ArrayList<Integer>();
    /**
     * Right-column counterpart. It is one shorter than the left list while a left pick is still
     * waiting for its partner.
     */
    private ArrayList<Integer> mRightMatchingSelected = new ArrayList<Integer>();
    /**
     * View ids used to lock a finished pair; 0 means none. The mTemp values hold the latest pick
     * on each side, and the mPrevious values take them over so the next left pick can lock the
     * previous pair and mark it wrong if the positions differ.
     */
    private int mPreviousLeftMatchingSelected = 0, mPreviousRightMatchingSelected = 0,
            mTempLeftSelected = 0, mTempRightSelected = 0;
	//Matching Image Image
    private int mTotalMatchingOption = 0;
	// ///////////////////////////////////////////////////////////////////////////////////
	// MTI
    private RoundishImageView mMTIImageView1 = null, mMTIImageView2 = null, mMTIImageView3 = null,
            mMTIImageView4 = null;
    /**
     * Left text labels of text-to-image matching. Their position and isFixed tags are set by
     * drawMTIUI.
     */
    private TextView mMatchingTILeft_Option1TV = null, mMatchingTILeft_Option2TV = null,
            mMatchingTILeft_Option3TV = null, mMatchingTILeft_Option4TV = null;
	// ///////////////////////////////////////////////////////////////////////////////////
	// MII
    private RoundishImageView mMIIImageView1 = null, mMIIImageView2 = null, mMIIImageView3 = null,
            mMIIImageView4 = null, mMIIImageView5 = null, mMIIImageView6 = null,
            mMIIImageView7 = null, mMIIImageView8 = null;
    /**
     * Column containers of text-to-image and image-to-image matching; showMatchingRightAnswer
     * walks their nested rows.
     */
    private LinearLayout mMTILeft_part = null, mMTIRight_part = null, mMIILeft_part = null,
            mMIIRight_part = null;
    /**
     * Zoomable viewer for the question image or the intro image, shown inside mZoomIn_Container.
     */
    private TouchImageView mZoomIn_ImageView = null;
    /**
     * Its visibility tells the back handlers to close the zoom view instead of leaving the screen.
     */
    private RelativeLayout mZoomIn_Container = null;
    /**
     * Start time wrapped for the tracking row written by userAssesmentTrack.
     */
    private DateBean startDBean = null;
    /**
     * Screen that opened this one. "SpeedReading" skips the instructions and selects its own
     * database query.
     */
    private String mSourceScreen = null;
    /**
     * Instruction image, shown when the instruction's image is filled and zoomable through
     * ZoomIntroImage.
     */
    private ImageView mIntroImageView = null;
    /**
     * Sample-answer button of essay questions. It is hidden by default and shown when either
     * sample text is present.
     */
    private RelativeLayout mSampleOption = null;
    /**
     * Overlay that shows one sample answer; while it is visible, the back key only closes it.
     */
    private RelativeLayout mSampleView = null;
    /**
     * Tracks whether the sample menu is slid in; showHideSampleMenu flips it on each call.
     */
    private boolean isSampleMenuVisible = false;
    /**
     * Decoded sample answers of the last essay question that had them. They keep their value when
     * a later question has no sample key.
     */
    private String mSample1Text = "";
    private String mSample2Text = "";
    /**
     * Display width in pixels, taken from the display metrics.
     */
    private int mDisplayWidth = 0;
    /**
     * Option image width in pixels: half the display width minus 50, e.g. 1080 / 2 − 50 = 490.
     * Images are drawn three quarters as high, 367 px.
     */
    private int mOptionImageWidth = 0;
	// Video
    private String mVideoPath = null;

    // Check change listener for the option radio buttons
    // And also stores the checked button's tag json as the submitted answer
    CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        // Fires on every state change, unchecks included. The unchecks made below and by the draw
        // and navigation methods re-enter it with isChecked false, which matches no branch and
        // only touches the submit button.
        @Override
        public void onCheckedChanged(CompoundButton group, boolean isChecked) {

            // Only radio buttons get this listener in setWidget, so the cast holds.
            RadioButton rb = (RadioButton) group;

            // Any change, made by the user or by code, marks submit as enabled; drawQuestionUI
            // resets it to disabled when the next question is drawn.
            mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
            mSubmitButton.setTag("enabled");

            try {
                if (isChecked) {
                    // Only the radio that became checked stores its tag as the answer for the
                    // current question. The tag is the answer JSON put there by drawMCQUI,
                    // drawMCQIUI or drawMCQAUI.
                    mAnswerSubmited.put(mQuestionId, (JSONObject) rb.getTag());
                }
            } catch (Exception e) {
                mElogger.error("Inside AssismentActivity " + e.getMessage());
            }

            // Each branch handles one radio: selected tint and background for it, neutral ones for
            // its three siblings, then the siblings are unchecked so only one radio stays checked
            // in its group.
            if (rb.getId() == R.id.r1 && isChecked) {
                mOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected));
                mOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mOption1Layout.setBackgroundResource(R.drawable.radio_background_selected);
                mOption2Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption3Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption4Layout.setBackgroundResource(R.drawable.radio_background_normal);

                mOption2Radio.setChecked(false);
                mOption3Radio.setChecked(false);
                mOption4Radio.setChecked(false);
            } else if (rb.getId() == R.id.r2 && isChecked) {
                mOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected));
                mOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mOption2Layout.setBackgroundResource(R.drawable.radio_background_selected);
                mOption1Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption3Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption4Layout.setBackgroundResource(R.drawable.radio_background_normal);

                mOption1Radio.setChecked(false);
                mOption3Radio.setChecked(false);
                mOption4Radio.setChecked(false);
            } else if (rb.getId() == R.id.r3 && isChecked) {
                mOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected));
                mOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mOption3Layout.setBackgroundResource(R.drawable.radio_background_selected);
                mOption1Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption2Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption4Layout.setBackgroundResource(R.drawable.radio_background_normal);

                mOption2Radio.setChecked(false);
                mOption1Radio.setChecked(false);
                mOption4Radio.setChecked(false);
            } else if (rb.getId() == R.id.r4 && isChecked) {
                mOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected));
                mOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mOption4Layout.setBackgroundResource(R.drawable.radio_background_selected);
                mOption2Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption3Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption1Layout.setBackgroundResource(R.drawable.radio_background_normal);

                mOption2Radio.setChecked(false);
                mOption3Radio.setChecked(false);
                mOption1Radio.setChecked(false);
            } else if (rb.getId() == R.id.ri1 && isChecked) {

                // Image options also turn the chosen caption white and the others black, and mark
                // the bottom strip of the chosen card.
                mcqiOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));
                mcqiOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mMCQIOption1.setBackgroundResource(R.drawable.mcqi_select_background);
                mMCQIOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);

                mcqiOption2Radio.setChecked(false);
                mcqiOption3Radio.setChecked(false);
                mcqiOption4Radio.setChecked(false);

                mMcqiTV1.setTextColor(Color.parseColor("#ffffff"));
                mMcqiTV2.setTextColor(Color.parseColor("#000000"));
                mMcqiTV3.setTextColor(Color.parseColor("#000000"));
                mMcqiTV4.setTextColor(Color.parseColor("#000000"));
                findViewById(R.id.mci_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mci_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);


            } else if (rb.getId() == R.id.ri2 && isChecked) {
                mcqiOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));
                mcqiOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mMCQIOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption2.setBackgroundResource(R.drawable.mcqi_select_background);
                mMCQIOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);

                mcqiOption1Radio.setChecked(false);
                mcqiOption3Radio.setChecked(false);
                mcqiOption4Radio.setChecked(false);

                mMcqiTV1.setTextColor(Color.parseColor("#000000"));
                mMcqiTV2.setTextColor(Color.parseColor("#ffffff"));
                mMcqiTV3.setTextColor(Color.parseColor("#000000"));
                mMcqiTV4.setTextColor(Color.parseColor("#000000"));

                findViewById(R.id.mci_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mci_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

            } else if (rb.getId() == R.id.ri3 && isChecked) {

                mcqiOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));
                mcqiOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mMCQIOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption3.setBackgroundResource(R.drawable.mcqi_select_background);
                mMCQIOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);

                mcqiOption1Radio.setChecked(false);
                mcqiOption2Radio.setChecked(false);
                mcqiOption4Radio.setChecked(false);

                mMcqiTV1.setTextColor(Color.parseColor("#000000"));
                mMcqiTV2.setTextColor(Color.parseColor("#000000"));
                mMcqiTV3.setTextColor(Color.parseColor("#ffffff"));
                mMcqiTV4.setTextColor(Color.parseColor("#000000"));

                findViewById(R.id.mci_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mci_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

            } else if (rb.getId() == R.id.ri4 && isChecked) {

                mcqiOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));

                mMCQIOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption4.setBackgroundResource(R.drawable.mcqi_select_background);

                mcqiOption1Radio.setChecked(false);
                mcqiOption2Radio.setChecked(false);
                mcqiOption3Radio.setChecked(false);

                mMcqiTV1.setTextColor(Color.parseColor("#000000"));
                mMcqiTV2.setTextColor(Color.parseColor("#000000"));
                mMcqiTV3.setTextColor(Color.parseColor("#000000"));
                mMcqiTV4.setTextColor(Color.parseColor("#ffffff"));

                findViewById(R.id.mci_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);

            } else if (rb.getId() == R.id.ra1 && isChecked) {
                // Audio options follow the same scheme as image options, using their own views.
                mcqaOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));

                mMCQAOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption1.setBackgroundResource(R.drawable.mcqi_select_background);

                mcqaOption4Radio.setChecked(false);
                mcqaOption2Radio.setChecked(false);
                mcqaOption3Radio.setChecked(false);

                mMcqaTV1.setTextColor(Color.parseColor("#ffffff"));
                mMcqaTV2.setTextColor(Color.parseColor("#000000"));
                mMcqaTV3.setTextColor(Color.parseColor("#000000"));
                mMcqaTV4.setTextColor(Color.parseColor("#000000"));

                findViewById(R.id.mca_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mca_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

            } else if (rb.getId() == R.id.ra2 && isChecked) {
                mcqaOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));

                mMCQAOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption2.setBackgroundResource(R.drawable.mcqi_select_background);

                mcqaOption1Radio.setChecked(false);
                mcqaOption4Radio.setChecked(false);
                mcqaOption3Radio.setChecked(false);

                mMcqaTV1.setTextColor(Color.parseColor("#000000"));
                mMcqaTV2.setTextColor(Color.parseColor("#ffffff"));
                mMcqaTV3.setTextColor(Color.parseColor("#000000"));
                mMcqaTV4.setTextColor(Color.parseColor("#000000"));

                findViewById(R.id.mca_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mca_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

            } else if (rb.getId() == R.id.ra3 && isChecked) {
                mcqaOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));

                mMCQAOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption3.setBackgroundResource(R.drawable.mcqi_select_background);

                mcqaOption1Radio.setChecked(false);
                mcqaOption2Radio.setChecked(false);
                mcqaOption4Radio.setChecked(false);

                mMcqaTV1.setTextColor(Color.parseColor("#000000"));
                mMcqaTV2.setTextColor(Color.parseColor("#000000"));
                mMcqaTV3.setTextColor(Color.parseColor("#ffffff"));
                mMcqaTV4.setTextColor(Color.parseColor("#000000"));

                findViewById(R.id.mca_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mca_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

            } else if (rb.getId() == R.id.ra4 && isChecked) {
                mcqaOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));

                mMCQAOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption4.setBackgroundResource(R.drawable.mcqi_select_background);

                mcqaOption1Radio.setChecked(false);
                mcqaOption2Radio.setChecked(false);
                mcqaOption3Radio.setChecked(false);

                mMcqaTV1.setTextColor(Color.parseColor("#000000"));
                mMcqaTV2.setTextColor(Color.parseColor("#000000"));
                mMcqaTV3.setTextColor(Color.parseColor("#000000"));
                mMcqaTV4.setTextColor(Color.parseColor("#ffffff"));

                findViewById(R.id.mca_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setWidget looks up its views.
        setContentView(R.layout.activity_assesment);

        // Logger shared by every error path in this screen.
        mElogger = LLogger.getInstance();

        // Nothing is paused yet; onRestart and PlayPauseAudio read these flags.
        isAudioPause =false;
        isVideoPause = false;


        // Created before the listeners below are attached, so the completion listener always has a
        // player to work on.
        mAudioPlayer = new MediaPlayer() ;

        // Looks up every view and creates the four option players, which the listeners attached
        // further down rely on.
        setWidget();


        // Applies the font loaded from the assets to the start and instruction labels.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/fontawesome-webfont.ttf" );
        mStartTV.setTypeface(font);
        mInstTV.setTypeface(font);
        // Placeholder blank for pick the word, so saveAnswer and SelectPWOption have a view to use
        // before drawPWUI picks a real slot.
        mPwSelected =new TextView(this);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width in pixels from the metrics of the default display.
        mDisplayWidth = displayMetrics.widthPixels;

        // For example, 1080 px gives 490 px per option image.
        mOptionImageWidth = (mDisplayWidth/2)-50;


        // Directory for recorded answers, created when it does not exist yet.
        File directory = new File(AppConfig.PRAC_APP_ASSES_MEDIA_PATH);

        if (!directory.exists()) {
            directory.mkdirs();
        }


        // Controller shared by every video; drawQuestionUI and StopVideoRecording attach it to the
        // video view.
        mediaController =new MediaController(this);

        mediaController.setAnchorView(mQuestionVideoView);

        SharedPreferences mPrefs = mContext.getSharedPreferences(
                "MyPreferences", Context.MODE_PRIVATE);

        // The user id becomes part of recording file names; it is empty when no LoginId was
        // stored.
        userId = mPrefs.getString("LoginId", "");

        // Initial row, so the shared field is never null before a drag-and-drop question is drawn.
        row_layout =new LinearLayout(this);
        dd_option_part =(LinearLayout) findViewById(R.id.option_part);
        dd_selected_part =(LinearLayout) findViewById(R.id.selected_part);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Display size less 20 px, e.g. 1080 → 1060, used as the wrap limit for drag-and-drop
        // rows.
        device_width = size.x - 20;


        // Hides question media while the soft keyboard shrinks the layout and restores it afterwards
        mMainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            // 0 until the first layout pass, so the first callback only records the height.
            private int mPreviousHeight;

            @Override
            public void onGlobalLayout()
            {
                // A shrinking root is taken as the soft keyboard opening and a growing one as the
                // keyboard closing.
                int newHeight = mMainContainer.getHeight();
                if(mPreviousHeight != 0)
                {
                    // Keyboard opened: media is hidden and paused to give the input room. The
                    // audio is marked as paused, so PlayPauseAudio resumes it later instead of
                    // preparing it again.
                    if(mPreviousHeight > newHeight)
                    {
                        mQuestionVideoView.setVisibility(View.GONE);
                        mQuesImageView.setVisibility(View.GONE);
                        mPlayPauseButton.setVisibility(View.GONE);
                        mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);



                        if(mQuestionVideoView!=null && mQuestionVideoView.isPlaying()) {
                            mQuestionVideoView.pause();
                        }


                        if(mAudioPlayer!=null && mAudioPlayer.isPlaying()) {
                            mAudioPlayer.pause();
                            isAudioPause =true;
                        }

                        // While typing, the essay box gets a highlighted dotted border.
                        if(mQuestionFormat.equalsIgnoreCase("es")){

                            essay_container.setBackground(getDrawable(R.drawable.dotted_heighlited_border));
                        }

                        // Fill-in-the-blank questions keep only 3 lines of question text visible
                        // while typing.
                        if(mQuestionFormat.equalsIgnoreCase("fb")){

                            mQuestionTextView.setMaxLines(3);
                        }


                    }
                    else if(mPreviousHeight < newHeight)
                    {

                        // Keyboard closed: media visibility is rebuilt from the current question's
                        // JSON, following the same rules as drawQuestionUI. Any JSON error is
                        // logged and the layout is left as it is.
                        try {

                            // Current question; the index is shifted because the count is 1-based.
                            JSONObject question = mQuestions.getJSONObject(mCurrentQuestionCount - 1);

                            // Locals read fresh from the JSON; the fields of the same names are
                            // not changed.
                            boolean isImageFilled = question.getJSONObject("image").getBoolean("is_filled");
                            boolean isVideoFilled = question.getJSONObject("video").getBoolean("is_filled");
                            boolean isAudioFilled = question.getJSONObject("audio").getBoolean("is_filled");

                            if (isImageFilled) {
                                mQuesImageView.setVisibility(View.VISIBLE);
                                mQuestionVideoView.setVisibility(View.GONE);
                            } else if (isVideoFilled) {
                                // The video is shown again and playback is started.
                                mQuesImageView.setVisibility(View.GONE);

                                mQuestionVideoView.setVisibility(View.VISIBLE);
                                mQuestionVideoView.requestFocus();
                                mQuestionVideoView.start();
                            } else {

                                mQuestionVideoView.setVisibility(View.GONE);
                                mQuesImageView.setVisibility(View.GONE);
                                mPlayPauseButton.setVisibility(View.GONE);

                                // Questions without image or video get their 15 lines of question
                                // text back.
                                if(mQuestionFormat.equalsIgnoreCase("fb")){

                                    mQuestionTextView.setMaxLines(15);
                                }
                            }


                            if(isAudioFilled) {

                                mPlayPauseButton.setVisibility(View.VISIBLE);

                            }else{

                                mPlayPauseButton.setVisibility(View.GONE);

                            }

                            // Audio-only questions keep the image view visible as the audio
                            // backdrop.
                            if(isAudioFilled && !(isImageFilled)){

                                mQuesImageView.setVisibility(View.VISIBLE);
                            }

                            // Restores the normal dotted essay border.
                            if(mQuestionFormat.equalsIgnoreCase("es")){

                                essay_container.setBackground(getDrawable(R.drawable.dotted_essay));
                            }
                        }catch(Exception exp){

                            mElogger.error("Inside AssismentActivity "+exp.getMessage());
                        }

                    }
                }
                // Remembered so the next layout pass can tell growth from shrinkage.
                mPreviousHeight = newHeight;
            }
        });




        mAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    // Question audio finished: the play icon is reset.
                    mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);

                    // For av, the mic is enabled once the prompt audio ends, unless a video is
                    // showing or a recording is already running.
                    if(mQuestionFormat.equalsIgnoreCase("av")){

                        if(!(mQuestionVideoView.getVisibility()==View.VISIBLE) && !(mIsRecrdingStart)){

                            mRecordButton.setBackgroundResource(R.drawable.asses_mic_enabled);
                            mTimerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        // Other formats put the player back to idle with the same source. When the
                        // audio is not marked as paused, PlayPauseAudio prepares it again, so
                        // playback restarts from the beginning.
                        mAudioPlayer.reset();
                        mAudioPlayer.setDataSource(mAudioPath);
                    }

                }catch(Exception exp){

                    mElogger.error("Inside AssismentActivity "+exp.getMessage());
                }
            }
        });




        // Releases the click-sound player once the sound ends. drawQuestionUI later calls stop and
        // release on the same instance, and any exception that raises is caught and logged there.
        mSupportAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                try {

                    if(mSupportAudioPlayer!=null){

                        mSupportAudioPlayer.stop();
                        mSupportAudioPlayer.release();
                    }
                }catch(Exception exp){

                    mElogger.error("Inside AssismentActivity "+exp.getMessage());
                }
            }
        });



        // An av prompt video finished: the camera icon and timer are shown, the video is rewound,
        // and the camera is opened so the answer can be recorded.
        mQuestionVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                try {

                    if(mQuestionFormat.equalsIgnoreCase("av")) {

                        mRecordButton.setBackgroundResource(R.drawable.asses_camera_eanbled);
                        mTimerLayout.setVisibility(View.VISIBLE);
                        mQuestionVideoView .stopPlayback();

                        mQuestionVideoView.seekTo(0);

                        showCamera();
                    }
                }
                catch(Exception exp){

                    mElogger.error("Inside AssismentActivity "+exp.getMessage());
                }

            }
        });

        // Returns true to report every playback error as handled, so nothing further is done for
        // it.
        mQuestionVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                return true;
            }
        });






        // Essay watcher: updates the remaining-character count and decides whether the quiz submit
        // button is enabled.
        mEssayText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Remaining = maximum − length; for example, max "100" with 37 characters typed
                // shows 63. Text already over the maximum returns early and leaves both the label
                // and the submit state as they were.
                if(mMaximumEssayCharacter!=null && mMaximumEssayCharacter.length()>0) {

                    int maxCount = Integer.parseInt(mMaximumEssayCharacter);
                    if (s.length() > maxCount) {

                        return;
                    }

                    String text = String.valueOf(maxCount - s.length());
                    mRemainingCharcText.setText(text);
                }
                // While the popup is shown, the submit state is left alone.
                if(isEnabledTouch) {

                    if(mMinimumEssayCharacter!=null && mMinimumEssayCharacter.length()>0) {

                        // The length must exceed the minimum, so with minimum "10" the eleventh
                        // character enables submit and deleting back to ten disables it.
                        if (s.length() > Integer.parseInt(mMinimumEssayCharacter)) {

                            mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
                            mSubmitButton.setTag("enabled");

                        } else {

                            mSubmitButton.setBackgroundResource(R.drawable.asses_button_disabled);
                            mSubmitButton.setTag("disabled");

                        }
                    }
                    else{

                        // Without a minimum, any non-empty text enables submit.
                        if(s.length()>0){

                            mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
                            mSubmitButton.setTag("enabled");
                        }
                        else{

                            mSubmitButton.setBackgroundResource(R.drawable.asses_button_disabled);
                            mSubmitButton.setTag("disabled");
                        }
                    }

                }



            }
        });

        mFBText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fill in the blank: any text enables submit and an emptied box disables it,
                // unless touch is disabled by the popup.
                if(isEnabledTouch) {

                    if(s.length()>0){

                        mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
                        mSubmitButton.setTag("enabled");
                    }
                    else{

                        mSubmitButton.setBackgroundResource(R.drawable.asses_button_disabled);
                        mSubmitButton.setTag("disabled");
                    }

                }

            }
        });

        // Each option player sets its icon back to play when its clip ends.
        mOption1AudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                try {

                    mMCQAImageView1.setImageResource(R.drawable.play_option1);

                }catch(Exception exp){

                    mElogger.error("Inside AssismentActivity "+exp.getMessage());
                }
            }
        });


        mOption4AudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                try {

                    mMCQAImageView4.setImageResource(R.drawable.play_option1);


                }catch(Exception exp){

                    mElogger.error("Inside AssismentActivity "+exp.getMessage());
                }
            }
        });


        mOption3AudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                try {

                    mMCQAImageView3.setImageResource(R.drawable.play_option1);


                }catch(Exception exp){

                    mElogger.error("Inside AssismentActivity "+exp.getMessage());
                }
            }
        });


        mOption2AudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                try {

                    mMCQAImageView2.setImageResource(R.drawable.play_option1);


                }catch(Exception exp){

                    mElogger.error("Inside AssismentActivity "+exp.getMessage());
                }
            }
        });

        try{

            // Activity state handed over through IntentHelper under "intentdata"; submitAssesment
            // puts it back under the same key for the score screen.
            mActivityState = (ActivityState) IntentHelper.getObjectForKey("intentdata");

            // Only logged. A null state makes the next line throw, and the catch at the end shows
            // a toast and closes the screen.
            if(mActivityState==null || mActivityState.assesmentID== null || mActivityState.moduleID == null) {
                logError("Inside setAssesmentData() : mAState  is null.");
            }


            mAssesmentId =mActivityState.assesmentID;

            mSourceScreen =mActivityState.scnName;



            mExcerciseType =mActivityState.exerciseType;

            moduleID = mActivityState.moduleID;


            // Exercise type 0 shows the assessment bar. Any other type shows the quiz bar with
            // submit visible and continue hidden until feedback is shown.
            if(mExcerciseType==0){

                mAssesBottomPart.setVisibility(View.VISIBLE);
                mQuizBottomPart.setVisibility(View.GONE);

            }else{

                mQuizBottomPart.setVisibility(View.VISIBLE);
                mSubmitButton.setVisibility(View.VISIBLE);
                mContinueButton.setVisibility(View.GONE);

                mAssesBottomPart.setVisibility(View.GONE);

            }


            // Start of the session, used for the tracking row and passed to the score screen.
            this.startTime = new Date().getTime();


            startDBean =new DateBean(startTime);

            // convXmlToString returns null when the content file is missing or unreadable; parsing
            // null then throws into the catch below.
            mAsses_data =new JSONObject(convXmlToString(mAssesmentId));


            // All data sits under the root "assess" element of the converted XML.
            JSONObject asses = mAsses_data.getJSONObject("assess");

            mAssesName = asses.getString("name");

            // Only exercise type 2 carries completion messages to the score screen.
            if(mExcerciseType==2){

                mMessages = asses.getJSONObject("completion_messages").toString();
            }

            // A missing delivery or max_minutes is logged and treated as 0, meaning no time limit.
            try {

                mQuizDuration = asses.getJSONObject("delivery").getInt("max_minutes");
            }catch(Exception exp){

                mElogger.error("Inside AssismentActivity "+exp.getMessage());
                mQuizDuration =0;
            }


            TextView header =(TextView)findViewById(R.id.add_courses_title_textview);

            header.setText(mAssesName);

            // The XML conversion gives an array for repeated question elements and an object for a
            // single one; both become an array here.
            Object mQuestion = asses.get("question");

            mQuestions =new JSONArray();

            if(mQuestion instanceof JSONArray){

                mQuestions =asses.getJSONArray("question");
            }
            else if (mQuestion instanceof JSONObject) {

                mQuestions.put(asses.getJSONObject("question"));
            }

            // Type 2 shows at most 5 questions, e.g. 8 questions → 5 and 3 → 3; other types show
            // all of them.
            if(mExcerciseType!=2) {

                mTotalQuestionCount = mQuestions.length();
            }
            else{

                mTotalQuestionCount =mQuestions.length()>5? 5:mQuestions.length();

            }

            // Start at the first question.
            mCurrentQuestionCount =1;



            // The quiz timer starts out showing the full time, e.g. "10:00"; startQuiz later
            // starts the countdown.
            if(mQuizDuration>0) {
                mTimerProgress.setVisibility(View.VISIBLE);
                mTimerProgress.setText(mQuizDuration + ":00");
            }
            else{

                mTimerProgress.setVisibility(View.GONE);
            }


            // Local flag for the instruction image only; the field of the same name belongs to
            // questions.
            boolean isImageFilled = false;

            // Speed reading goes straight into the questions without instructions.
            if(mSourceScreen!=null && mSourceScreen.equalsIgnoreCase("SpeedReading")) {

                startQuiz(null);
            }
            else {

                String mDescription = null;


                // An instruction element takes precedence over the plain description. If its image
                // is filled, the image is loaded from the SD card root plus the content path.
                if(asses.has("instruction")){

                    JSONObject mInstructionObj =asses.getJSONObject("instruction");

                    mDescription =mInstructionObj.getString("content");

                    isImageFilled = mInstructionObj.getJSONObject("image").getBoolean("is_filled");

                    if(isImageFilled){

                        String mImaggePath = AppConfig.SDCARD_ROOTPATH+mInstructionObj.getJSONObject("image").getString("content");


                        mIntroImageView.setVisibility(View.VISIBLE);

                        Picasso.with(mContext)
                                .load(new File(mImaggePath))
                                .fit()
                                .centerInside()
                                .into(mIntroImageView);

                    }
                    else{

                        mIntroImageView.setVisibility(View.GONE);
                    }

                }
                else{

                    mDescription = asses.getString("description");

                }






                Intent mIntent =getIntent();



                // Instructions are shown only when there is text, the intent's isShowIntro extra
                // is 0 (the default when absent) and the exercise type is not 2. Encoded angle
                // brackets are decoded before the text is rendered as HTML, the double-encoded
                // form first.
                if (mDescription != null && mDescription.length() > 0 && mIntent.getIntExtra("isShowIntro",0)==0  && mExcerciseType != 2) {
                    mInstructionLayout.setVisibility(View.VISIBLE);
                    mDescription =mDescription.replaceAll("&#38;lt;","<");

                    mDescription =mDescription.replaceAll("&#38;gt;",">");

                    mDescription =mDescription.replaceAll("&lt;","<");

                    mDescription =mDescription.replaceAll("&gt;",">");


                    // The fromHtml overload that takes a flag exists from API 24; older versions
                    // use the one-argument form.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        mInstTV.setText( Html.fromHtml( mDescription , Html.FROM_HTML_MODE_COMPACT) );

                        mInstTV.setText(Html.fromHtml(mDescription, Html.FROM_HTML_MODE_COMPACT));
                    }
                    else{

                        mInstTV.setText( Html.fromHtml( mDescription ));
                        mInstTV.setText( Html.fromHtml( mDescription ));

                    }

                }
                else if(isImageFilled){

                    if(mIntent.getIntExtra("isShowIntro",0)==1){

                        startQuiz(null);
                    }

                    else{
                        mInstructionLayout.setVisibility(View.VISIBLE);
                        mInstTV.setVisibility(View.GONE);
                        findViewById(R.id.inst_heading).setVisibility(View.GONE);
                    }
                }
                else {

                    // Nothing to show, so the quiz starts right away.
                    startQuiz(null);
                }

            }

        } catch (Exception e) {

            // Any failure while loading ends the screen with a toast.
            mElogger.error("Inside AssismentActivity "+e.getMessage());

            Toast.makeText(this,"There is some problem. Please try after some time", Toast.LENGTH_SHORT).show();
            this.finish();


        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Records at most one visitor row per calendar day. The table is queried by today's date
        // as yyyy-MM-dd, and a row with is_synch 0 is inserted only when none exists.
        Date current_date = Calendar.getInstance().getTime();

        SimpleDateFormat date_formater = new SimpleDateFormat("yyyy-MM-dd");
        String mFormatedDate = date_formater.format(current_date);
        String whereClause = "visit_date = \"" + mFormatedDate+"\"";

        ArrayList<BaseBean> mVisitors = mAppEngine.queryTable(DeviceTableType.Visitor_Entry_table, null,  whereClause, null, null, null, null);
        if(mVisitors==null || mVisitors.size()<=0){
            ArrayList<BaseBean> mBean=new ArrayList<>();
            VisitorInfoBean mTemp=new VisitorInfoBean();
            mTemp.setIs_synch(0);
            mTemp.setVisit_date(mFormatedDate);

            DateBean startDBean=new DateBean(current_date.getTime());
            mTemp.setWriteTime(startDBean);
            mBean.add(mTemp);
            mAppEngine.inserIntoDb(DeviceTableType.Visitor_Entry_table,mBean);
        }
    }

	@Override
	protected void onStop() {
		super.onStop();

		// Pauses prompt media that setAVUI started and marks it as paused so onRestart can resume
		// it.
		if (isAudioPlaying) {
			if(! isAudioPause)
			{
				mAudioPlayer.pause();
				isAudioPause = true;
			}

		}

		if (isVideoPlaying) {
			if(! isVideoPause)
			{
				mQuestionVideoView.pause();
				isVideoPause = true;
			}
		}

		// Any question audio still playing is paused and its icon reset, whatever started it.
		if (mAudioPlayer.isPlaying()) {
			mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
			mAudioPlayer.pause();
			isAudioPause = true;
		}
		// Audio-option players are paused only for mca questions, and they are not resumed on
		// return.
		if (mQuestionFormat.equalsIgnoreCase("mca"))
		{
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
		}





	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// On return, only av prompts are resumed; other formats stay paused until the user taps
		// play.
		if (mQuestionFormat.equalsIgnoreCase("av")) {
			if (isAudioPause)
				mAudioPlayer.start();
			if (isVideoPause) {
				mQuestionVideoView.start();

			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the quiz countdown; the recording countdown is not touched here.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	private void setWidget() {

		// Caches every view of the layout and attaches the radio listeners. onCreate calls it
		// once, before any other view access.
		mIntroImageView = (ImageView) findViewById(R.id.intro_image);
		mStartTV = (TextView) findViewById(R.id.star_tv);
		essay_container = (LinearLayout) findViewById(R.id.essay_container);
		mVideo_rec_MinuteTV = (TextView) findViewById(R.id.video_reco_min);
		mVideo_rec_SecondTV = (TextView) findViewById(R.id.video_reco_sec);
		mAVProgressBar = (RelativeLayout) findViewById(R.id.av_progress_bar);
		questionCameraText = (TextView) findViewById(R.id.questionCameraText);
		mAVProgressChildContainer = (LinearLayout) findViewById(R.id.av_progress_child);
		mAVLayout = (ScrollView) findViewById(R.id.av_answerLayout);
		mFBText = (EditText) findViewById(R.id.fb_text);
		mCameraLayout = (RelativeLayout) findViewById(R.id.camera_rec_layout);
		mRecordButton = (ImageView) findViewById(R.id.record_button);
		mVideoRecordButton = (ImageView) findViewById(R.id.cam_record_button);
		mCurrentQuestionCountTextView = (TextView) findViewById(R.id.current_count);
		mMainContainer = (RelativeLayout) findViewById(R.id.main_container);
		mTotalQuestionCountTextView = (TextView) findViewById(R.id.total_count);
		mProgressBar = (ProgressBar) findViewById(R.id.determinateBar);
		mQuestionLayout = (LinearLayout) findViewById(R.id.question_layout);
		mMediaLayout = (RelativeLayout) findViewById(R.id.media_layout);
		mQuesImageView = (ImageView) findViewById(R.id.ques_image_view);
		mQuestionTextView = (EditText) findViewById(R.id.questionText);
		mQuestionCountView = (TextView) findViewById(R.id.question_count);
		mQuestionVideoView = (CustomVideoView) findViewById(R.id.videoview);
		mMCQContainer = (ScrollView) findViewById(R.id.mcq_answerLayout);
		mFBLayout = (ScrollView) findViewById(R.id.fb_answerLayout);
		mEssayLayout = (ScrollView) findViewById(R.id.essay_answerLayout);
		mEssayText = (EditText) findViewById(R.id.es_text);
		mMinuteTV = (TextView) findViewById(R.id.minutes_tv);
		mSecondTV = (TextView) findViewById(R.id.seconds_tv);
		mSampleOption = (RelativeLayout) findViewById(R.id.sample_option);
		mMCQOption1Container = (RelativeLayout) findViewById(R.id.option1);
		mMCQOption2Container = (RelativeLayout) findViewById(R.id.option2);
		mMCQOption3Container = (RelativeLayout) findViewById(R.id.option3);
		mMCQOption4Container = (RelativeLayout) findViewById(R.id.option4);
		mMCQOption1Text = (TextView) findViewById(R.id.option1_textview);
		mMCQOption2Text = (TextView) findViewById(R.id.option2_textview);
		mMCQOption3Text = (TextView) findViewById(R.id.option3_textview);
		mMCQOption4Text = (TextView) findViewById(R.id.option4_textview);
		mOption1Radio = (RadioButton) findViewById(R.id.r1);
		mPlayPauseButton = (ImageView) findViewById(R.id.play_icon);
		mOption1Layout = (LinearLayout) findViewById(R.id.option1_layout);
		mPrevButton = (Button) findViewById(R.id.prev_question);
		mNextButton = (Button) findViewById(R.id.next_question);
		mSubmButton = (Button) findViewById(R.id.submit_question);
		//Option 1
		mOption1Layout.setOnClickListener(mOnRadioLayoutClickListener);
		// Every radio gets mOnCheckedChangeListener and every row or card gets
		// mOnRadioLayoutClickListener, so both ways of tapping end in the same answer storage.
		mOption1Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);
		// The header colour comes from AppConfig as a colour string.
		findViewById(R.id.header_layout).setBackgroundColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));

		mOption2Radio = (RadioButton) findViewById(R.id.r2);
		mOption2Layout = (LinearLayout) findViewById(R.id.option2_layout);
		mOption2Layout.setOnClickListener(mOnRadioLayoutClickListener);
		mOption2Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);

		//Option 3
		mOption3Radio = (RadioButton) findViewById(R.id.r3);
		mOption3Layout = (LinearLayout) findViewById(R.id.option3_layout);
		mOption3Layout.setOnClickListener(mOnRadioLayoutClickListener);
		mOption3Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);
		//Option 4
		mOption4Radio = (RadioButton) findViewById(R.id.r4);
		mOption4Layout = (LinearLayout) findViewById(R.id.option4_layout);
		mOption4Layout.setOnClickListener(mOnRadioLayoutClickListener);
		mOption4Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);

		mDDContainer = (ScrollView) findViewById(R.id.dd_answerLayout);
		mPWContainer = (ScrollView) findViewById(R.id.pw_answerLayout);
		mPwSentence_row1 = (LinearLayout) findViewById(R.id.pw_sentance_row1);
		mPwSentence_row2 = (LinearLayout) findViewById(R.id.pw_sentance_row2);
		mPwOption_row1 = (LinearLayout) findViewById(R.id.pw_option_row1);
		mPwOption_row2 = (LinearLayout) findViewById(R.id.pw_option_row2);
		mPwWord1 = (TextView) findViewById(R.id.word_pw_1);
		mPwWord2 = (TextView) findViewById(R.id.word_pw_2);
		mPwWord3 = (TextView) findViewById(R.id.word_pw_3);
		mPwWord4 = (TextView) findViewById(R.id.word_pw_4);
		mPwOption1 = (TextView) findViewById(R.id.option_pw_1);
		mPwOption2 = (TextView) findViewById(R.id.option_pw_2);
		mPwOption3 = (TextView) findViewById(R.id.option_pw_3);
		mPwOption4 = (TextView) findViewById(R.id.option_pw_4);
		mMinimumCharcText = (TextView) findViewById(R.id.min_Character);
		mMaxCharcText = (TextView) findViewById(R.id.max_character);
		mRemainingCharcText = (TextView) findViewById(R.id.remain_character);
		camera_layout = (FrameLayout) findViewById(R.id.camera_fl);
		mTimerLayout = (LinearLayout) findViewById(R.id.timer_layout);
		mAssesBottomPart = (LinearLayout) findViewById(R.id.bottom_part);
		mQuizBottomPart = (RelativeLayout) findViewById(R.id.bottom_part_quiz);
		mContinueButton = (Button) findViewById(R.id.continue_buton);
		mSubmitButton = (Button) findViewById(R.id.submit_buton);
		mQuizPopup = (RelativeLayout) findViewById(R.id.quiz_correct_popup);
		mRWTV = (ImageView) findViewById(R.id.rwIcon);
		mrightAnsTV = (TextView) findViewById(R.id.rightAnsTV);
		mPopupCorrectCountTV = (TextView) findViewById(R.id.popup_correct_count);
		mTimerProgress = (DonutProgress) findViewById(R.id.donut_progress);
		mShadowView = (LinearLayout) findViewById(R.id.shadowView);
		mProgressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		mQuizTemplate = (RelativeLayout) findViewById(R.id.quiz_template);
		mBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		mInstructionLayout = (RelativeLayout) findViewById(R.id.instruction_layout);
		mInstTV = (TextView) findViewById(R.id.instruction_tv);

		//Quiz assesment
//MCQ image
		mMCQOImageLayoput = (ScrollView) findViewById(R.id.mcq_image_answerLayout);
		mMCQImageView1 = (RoundishImageView) findViewById(R.id.mci_option1_iv);
		mMCQImageView2 = (RoundishImageView) findViewById(R.id.mci_option2_iv);
		mMCQImageView3 = (RoundishImageView) findViewById(R.id.mci_option3_iv);
		mMCQImageView4 = (RoundishImageView) findViewById(R.id.mci_option4_iv);
		mcqiOption1Radio = (RadioButton) findViewById(R.id.ri1);
		mcqiOption2Radio = (RadioButton) findViewById(R.id.ri2);
		mcqiOption3Radio = (RadioButton) findViewById(R.id.ri3);
		mcqiOption4Radio = (RadioButton) findViewById(R.id.ri4);
		mMcqiTV1 = (TextView) findViewById(R.id.mi_tv1);
		mMcqiTV2 = (TextView) findViewById(R.id.mi_tv2);
		mMcqiTV3 = (TextView) findViewById(R.id.mi_tv3);
		mMcqiTV4 = (TextView) findViewById(R.id.mi_tv4);
		mMCQIOption1 = (LinearLayout) findViewById(R.id.mci_option1);
		mMCQIOption2 = (LinearLayout) findViewById(R.id.mci_option2);
		mMCQIOption3 = (LinearLayout) findViewById(R.id.mci_option3);
		mMCQIOption4 = (LinearLayout) findViewById(R.id.mci_option4);

		// Image cards send taps to the radio logic. The audio cards get no click listener here;
		// only their radios get the check listener.
		mMCQIOption1.setOnClickListener(mOnRadioLayoutClickListener);
		mcqiOption1Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);
		mMCQIOption2.setOnClickListener(mOnRadioLayoutClickListener);
		mcqiOption2Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);
		mMCQIOption3.setOnClickListener(mOnRadioLayoutClickListener);
		mcqiOption3Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);
		mMCQIOption4.setOnClickListener(mOnRadioLayoutClickListener);
		mcqiOption4Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);

		//For transcription
		mTranscriptLayout = (RelativeLayout)findViewById(R.id.transScript_ll);
		mTranscriptButton = (VerticalTextView)findViewById(R.id.transcript_heading);
		mTranscriptTextView = (EditText)findViewById(R.id.transcript_text);

		//MCQ audio

		mMCQOAudioLayoput = (ScrollView) findViewById(R.id.mcq_audio_answerLayout);
		mMCQAImageView1 = (ImageView) findViewById(R.id.mca_option1_iv);
		mMCQAImageView2 = (ImageView) findViewById(R.id.mca_option2_iv);
		mMCQAImageView3 = (ImageView ) findViewById(R.id.mca_option3_iv);
		mMCQAImageView4 = (ImageView ) findViewById(R.id.mca_option4_iv);
		mcqaOption1Radio = (RadioButton) findViewById(R.id.ra1);
		mcqaOption2Radio = (RadioButton) findViewById(R.id.ra2);
		mcqaOption3Radio = (RadioButton) findViewById(R.id.ra3);
		mcqaOption4Radio = (RadioButton) findViewById(R.id.ra4);
		mMcqaTV1 = (TextView) findViewById(R.id.ma_tv1);
		mMcqaTV2 = (TextView) findViewById(R.id.ma_tv2);
		mMcqaTV3 = (TextView) findViewById(R.id.ma_tv3);
		mMcqaTV4 = (TextView) findViewById(R.id.ma_tv4);
		mMCQAOption1 = (LinearLayout) findViewById(R.id.mca_option1);
		mMCQAOption2 = (LinearLayout) findViewById(R.id.mca_option2);
		mMCQAOption3 = (LinearLayout ) findViewById(R.id.mca_option3);
		mMCQAOption4 = (LinearLayout ) findViewById(R.id.mca_option4);

		//Option 1
		mcqaOption1Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);

		//Option 2
		mcqaOption2Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);

		mcqaOption3Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);

		mcqaOption4Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);


		// Option players are created here so onCreate can attach their completion listeners right
		// after this method returns.
		mOption1AudioPlayer = new MediaPlayer();
		mOption2AudioPlayer = new MediaPlayer();
		mOption3AudioPlayer = new MediaPlayer();
		mOption4AudioPlayer = new MediaPlayer();

		//initializing left and right views of mtt
		mMatchingTTLeft_Option1TV=(TextView)findViewById(R.id.left_optiion1Tv);
		mMatchingTTLeft_Option2TV=(TextView)findViewById(R.id.left_optiion2Tv);
		mMatchingTTLeft_Option3TV=(TextView)findViewById(R.id.left_optiion3Tv);
		mMatchingTTLeft_Option4TV=(TextView)findViewById(R.id.left_optiion4Tv);
		mMatchingTTRight_Option1TV=(TextView)findViewById(R.id.right_optiion1Tv);
		mMatchingTTRight_Option2TV=(TextView)findViewById(R.id.right_optiion2Tv);
		mMatchingTTRight_Option3TV=(TextView)findViewById(R.id.right_optiion3Tv);
		mMatchingTTRight_Option4TV=(TextView)findViewById(R.id.right_optiion4Tv);
		// Panel of text-to-text matching; showMatchingRightAnswer reads its left and right parts.
		mMCQOMatchingTTLayout=(ScrollView) findViewById(R.id.matching_tt);
		mMTTLeft_part=(LinearLayout)findViewById(R.id.mtt_LeftPart);
		mMTTRight_part=(LinearLayout)findViewById(R.id.mtt_RightPart);
		//MTI
		mMCQOMatchingTILayout=(ScrollView) findViewById(R.id.matching_ti);
		mMTIImageView1 = (RoundishImageView) findViewById(R.id.mti_option1_iv);
		mMTIImageView2 = (RoundishImageView) findViewById(R.id.mti_option2_iv);
		mMTIImageView3= (RoundishImageView) findViewById(R.id.mti_option3_iv);
		mMTIImageView4 = (RoundishImageView) findViewById(R.id.mti_option4_iv);
		mMatchingTILeft_Option1TV=(TextView)findViewById(R.id.left_mti_optiion1Tv);
		mMatchingTILeft_Option2TV=(TextView)findViewById(R.id.left_mti_optiion2Tv);
		mMatchingTILeft_Option3TV= (TextView)findViewById(R.id.left_mti_optiion3Tv);
		mMatchingTILeft_Option4TV=(TextView)findViewById(R.id.left_mti_optiion4Tv);
		mMTILeft_part= (LinearLayout)findViewById(R.id.mti_LeftPart);
		mMTIRight_part= (LinearLayout)findViewById(R.id.mti_RightPart);


		//MII
		mMatchingIILayout=(ScrollView) findViewById(R.id.matching_ii);
		mMIIImageView1 = (RoundishImageView) findViewById(R.id.mii_option1_iv);
		mMIIImageView2 = (RoundishImageView) findViewById(R.id.mii_option2_iv);
		mMIIImageView3 = (RoundishImageView) findViewById(R.id.mii_option3_iv);
		mMIIImageView4 = (RoundishImageView) findViewById(R.id.mii_option4_iv);
		mMIIImageView5 = (RoundishImageView) findViewById(R.id.mii_right_option1_iv);
		mMIIImageView6 = (RoundishImageView) findViewById(R.id.mii_right_option2_iv);
		mMIIImageView7= (RoundishImageView) findViewById(R.id.mii_right_option3_iv);
		mMIIImageView8 = (RoundishImageView) findViewById(R.id.mii_right_option4_iv);
		mMIILeft_part=(LinearLayout)findViewById(R.id.mii_LeftPart);
		mMIIRight_part=(LinearLayout)findViewById(R.id.mii_RightPart);


		// Zoom viewer shared by the question image and the intro image.
		mZoomIn_ImageView =(TouchImageView)findViewById(R.id.full_iv)	;
		mZoomIn_Container =(RelativeLayout)findViewById(R.id.full_image_view);
		mSampleView =(RelativeLayout)findViewById(R.id.sample_view);
	}

	@Override
	public void onBackPressed() {
		// An open sample overlay is closed first, and nothing else happens.
		if (mSampleView.getVisibility() == View.VISIBLE) {
			closeSample(null);
		} else {
			// Leaving, or closing the camera, is only possible when no recording is running and no
			// zoomed image is shown.
			if ((!isRecordingStart) && (mZoomIn_Container.getVisibility() != View.VISIBLE)) {
				// With the camera open, back closes it, releases the front camera and redraws the
				// current av prompt through setAVUI instead of leaving.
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
					// Otherwise a completed-visit tracking row is written and the screen finishes.
					userAssesmentTrack();
					finish();
				}
			} else {
				// While recording, back only closes a zoomed image if one is shown.
				if (mZoomIn_Container.getVisibility() == View.VISIBLE) {
					close_full_image(null);
				}
			}
		}
	}

	public void onBack(View v) {
		// Header back button: same rules as the back key, except that it does nothing while a
		// sample overlay is shown.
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

	public void startStopRecording(View v) {
		// Record button handler: pauses question audio or video, then starts or stops a recording
		// according to the format and the button's tag. The tag values are set by setAVUI and
		// setRAUI.
		try {

			// Only prompt playback started by setAVUI is paused here, and the paused flag is set
			// so it can be resumed.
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

			// Any question audio still playing is paused as well and its icon reset.
			if (mAudioPlayer.isPlaying()) {
				mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
				mAudioPlayer.pause();
				isAudioPause = true;
			}

			// For av, the tag picks the recorder directly; for a video prompt the camera was
			// already opened by the video's completion listener.
			if (mQuestionFormat.equalsIgnoreCase("av")) {
				if (v.getTag().toString().equalsIgnoreCase("audio")) {

					isRecordingTypeVideo = false;
					StopAudioRecording();
				} else if (v.getTag().toString().equalsIgnoreCase("video")) {

					isRecordingTypeVideo = true;
					StopVideoRecording();
				}
			} else if (mQuestionFormat.equalsIgnoreCase("ra")) {
				// For ra with tag video, the first tap opens the camera; a tap while the camera is
				// shown toggles video recording.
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

	private void StopAudioRecording() {
		// Toggles audio recording: starts one when none is running, otherwise stops it and moves
		// on to the next prompt or question.
		if (!mIsRecrdingStart) {
			// Starting needs the question audio to be silent, except for av, where prompt audio
			// may still be playing.
			if (!(mAudioPlayer.isPlaying()) || mQuestionFormat.equalsIgnoreCase("av")) {
				startRecording();
				// startRecording leaves mRecorder null when the recorder could not start; the UI
				// is then left unchanged and no timer runs.
				if (mRecorder == null) {
					return;
				}
				// While recording, the mic icon shows the active state and the assessment buttons
				// look disabled.
				mRecordButton.setBackgroundResource(R.drawable.asses_rec_start);
				isRecordingStart = true;
				mPrevButton.setBackgroundResource(R.drawable.asses_button_disabled);
				mNextButton.setBackgroundResource(R.drawable.asses_button_disabled);
				mSubmButton.setBackgroundResource(R.drawable.asses_button_disabled);

				mIsRecrdingStart = true;
				// Countdown of mAVTimeLimit milliseconds; when it ends it performs a click on the
				// record button.
				startTimer(mAVTimeLimit);
			}
		} else {
			// stopRecording adds the file entry. The buttons then get their states back: previous
			// disabled on question 1, next disabled on the last question, submit enabled.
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
				} else {
					mNextButton.setBackgroundResource(R.drawable.assesment_button_enabled_rounded);
				}
				mSubmButton.setBackgroundResource(R.drawable.submit_button_enable);
			} else {
				// Quiz mode only enables its own submit button.
				mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
				mSubmitButton.setTag("enabled");
			}

			// Cleared so a later stop cannot add the same file twice; setAVUI or setRAUI builds
			// the next name.
			mRecFileName = null;
			mRecordingTimer.cancel();
			mRecordingTimer = null;
			mRecordButton.setBackgroundResource(R.drawable.asses_mic_disabled);
			mRecordButton.setTag("");

			mIsRecrdingStart = false;

			// Moves on to the next prompt of an av question.
			mCurrentAVIndex++;
			try {
				// For av, setAVUI shows the next prompt or, past the last one, stores the
				// recordings and opens the next question.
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

	private void StopVideoRecording() {
		// Toggles video recording. It starts only when the prompt video is not playing; otherwise
		// it stops the recording, restores the question view and advances like the audio variant.
		if (!mIsRecrdingStart) {
			if (!(mQuestionVideoView.isPlaying())) {
				isRecordingStart = true;
				mPrevButton.setBackgroundResource(R.drawable.asses_button_disabled);
				mNextButton.setBackgroundResource(R.drawable.asses_button_disabled);
				mSubmButton.setBackgroundResource(R.drawable.asses_button_disabled);
				mVideoRecordButton.setBackgroundResource(R.drawable.asses_rec_start);
				// startVideoRecording needs the preview surface created by showCamera.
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

				// On the last question, the av panel is shown again with the camera icon disabled.
				if (mCurrentQuestionCount == mTotalQuestionCount) {
					mNextButton.setBackgroundResource(R.drawable.asses_button_disabled);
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
			// For ra, the question media hidden by showCamera is restored; a question video is
			// restarted from its path with controls.
			if (mQuestionFormat.equalsIgnoreCase("ra")) {
				mAVLayout.setVisibility(View.VISIBLE);
				if (isImageFilled) {
					mQuesImageView.setVisibility(View.VISIBLE);
					mQuesImageView.invalidate();
				} else if (isVideoFilled) {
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
				if (isAudioFilled && !isImageFilled) {
					mQuesImageView.setVisibility(View.VISIBLE);
					mQuesImageView.setBackgroundResource(R.drawable.asses_audio_back);
				}
			}
			// The camera layout is closed and the bottom bar is back.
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

	private void drawQuestionUI() {
		// Draws the question at mCurrentQuestionCount: resets the shared per-question state, reads
		// the question's answers, media and format, then shows the matching panel and calls its
		// draw method. Exceptions are logged, and the screen stays as far as drawing got.
		try {
			/** | Initiate/Reset */
			mLeftMatchingSelected = new ArrayList<Integer>();
			mRightMatchingSelected = new ArrayList<Integer>();
			mSampleOption.setVisibility(View.GONE);
			// No pending picks on either side of a matching question.
			mTempLeftSelected = 0;
			isAudioPause = false;
			// Stops and releases the click-sound player left by the last navigation; any exception
			// from a player that already released itself is caught and logged.
			try {
				if (mSupportAudioPlayer != null) {
					mSupportAudioPlayer.stop();
					mSupportAudioPlayer.release();
				}
			} catch (Exception e) {
				mElogger.error("Inside AssismentActivity "+ e.getMessage());
			}

			mTempRightSelected = 0;

			// Indexes past the last question draw nothing. With zero questions this also keeps the
			// progress division below from seeing zero.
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
				// Time spent on this question is measured from here.
				mQuestionStartTime = new Date().getTime();
				mTimerLayout.setVisibility(View.GONE);
				// Clearing the inputs runs their watchers, which with empty text mark submit as
				// disabled while touch is enabled.
				mFBText.setText("");
				mEssayText.setText("");
				mRecFileName = null;

				/** | Reset | UI */
				mCurrentQuestionCountTextView.setText(Integer
						.toString(mCurrentQuestionCount));
				mTotalQuestionCountTextView.setText(Integer
						.toString(mTotalQuestionCount));
				// Progress in percent using integer division, e.g. question 3 of 8 → 300 / 8 = 37.
				mProgressBar.setProgress(mCurrentQuestionCount * 100
						/ mTotalQuestionCount);
				mQuesImageView.setBackgroundResource(0);
				mCameraLayout.setVisibility(View.GONE);
				mBottomLayout.setVisibility(View.VISIBLE);
				// Previous is disabled on the first question and next on the last.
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
				JSONObject mQuestion = mQuestions
						.getJSONObject(mCurrentQuestionCount - 1);
				// Key under which this question's answer is stored and looked up.
				mQuestionId = mQuestion.getString("uniqid");

				// Answers normalized to an array: a single answer object is wrapped, and a missing
				// "answer" key leaves the array empty.
				mAnswers = new JSONArray();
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
				// Delivery format code. It selects the panel, the draw method, saveAnswer's branch
				// and the scoring rule.
				mQuestionFormat = mQuestion.getJSONObject("format").getString(
						"delivery");
				isImageFilled = mQuestion.getJSONObject("image").getBoolean(
						"is_filled");
				isVideoFilled = mQuestion.getJSONObject("video").getBoolean(
						"is_filled");
				isAudioFilled = mQuestion.getJSONObject("audio").getBoolean(
						"is_filled");
				isTranscriptFilled = false;
				// The transcript is optional; a missing audio_transcript is logged and leaves the
				// flag false.
				try {
					isTranscriptFilled = mQuestion.getJSONObject(
							"audio_transcript").getBoolean("is_filled");
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "+ e.getMessage());
				}

				// An image takes precedence over a video. Media paths are the SD card root plus
				// the JSON content path, and any media limits the question text to 3 lines.
				if (isImageFilled) {
					String mImaggePath = AppConfig.SDCARD_ROOTPATH
							+ mQuestion.getJSONObject("image").getString(
									"content");
					mQuesImageView.setVisibility(View.VISIBLE);
					mQuestionVideoView.setVisibility(View.GONE);
					Picasso.with(mContext).load(new File(mImaggePath)).fit()
							.centerInside().into(mQuesImageView);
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
					// Matching questions hide all media and keep the text at 3 lines to leave room
					// for the columns.
					mQuestionVideoView.setVisibility(View.GONE);
					mQuesImageView.setVisibility(View.GONE);
					mPlayPauseButton.setVisibility(View.GONE);
					mQuestionTextView.setMaxLines(3);
				} else {
					// Without media the question text may use up to 15 lines.
					mQuestionVideoView.setVisibility(View.GONE);
					mQuesImageView.setVisibility(View.GONE);
					mPlayPauseButton.setVisibility(View.GONE);
					mQuestionTextView.setMaxLines(15);
				}

				// The transcript starts collapsed; the tag "0" tells showHideTranscript to expand
				// it on the next tap.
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

				// Question audio: the main player is reset and given the new path but not
				// prepared; PlayPauseAudio prepares it on the first tap. A bad path is only
				// logged.
				if (isAudioFilled) {
					mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
					mPlayPauseButton.setVisibility(View.VISIBLE);
					mQuestionTextView.setMaxLines(3);

					mAudioPath = AppConfig.SDCARD_ROOTPATH
							+ mQuestion.getJSONObject("audio").getString(
									"content");

					mAudioPlayer.reset();
					try {
						mAudioPlayer.setDataSource(mAudioPath);
					} catch (Exception e) {
						mElogger.error("Inside AssismentActivity "+ e.getMessage());
					}

				} else {
					mPlayPauseButton.setVisibility(View.GONE);
				}

				// Audio without an image shows the audio backdrop in the image view.
				if (isAudioFilled && !isImageFilled) {
					mQuesImageView.setVisibility(View.VISIBLE);
					mQuesImageView
							.setBackgroundResource(R.drawable.asses_audio_back);
				}

				// Default arrangement: the question sits below the media with a 20 px top margin.
				// av and ra reverse this further down.
				RelativeLayout.LayoutParams mQuestionLayoutparam = (RelativeLayout.LayoutParams) mQuestionLayout
						.getLayoutParams();
				mQuestionLayoutparam.addRule(RelativeLayout.BELOW,
						R.id.media_layout);
				mQuestionLayoutparam.setMargins(0, 20, 0, 0);

				RelativeLayout.LayoutParams mMediaLayoutparam = (RelativeLayout.LayoutParams) mMediaLayout
						.getLayoutParams();
				// A BELOW rule with anchor 0 removes the media layout's rule, so it returns to the
				// top.
				mMediaLayoutparam.addRule(RelativeLayout.BELOW, 0);
				mMediaLayoutparam.setMargins(0, 0, 0, 0);

				// Dispatch on the format code. An unknown code leaves all panels as they were and
				// draws no options.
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
					// A dd question starts from fresh lists. If it was answered before,
					// dd_selected becomes the stored list itself, so later taps change the stored
					// answer directly.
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

					// Runs after dd_selected is restored, because the first drawing pass leaves
					// out every option already selected.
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
					// getJSONArray requires random_options.option to be an array here; a single
					// option object would throw and end the drawing.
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

					// A previously typed answer is restored, and the box is enabled again because
					// ShowPopup disables it.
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
					// Sample answers are decoded the same way as the question text.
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

					// The sample button appears if either sample has text, and each sample entry
					// appears only if its own text is non-empty.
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
					// Every pass reads the first answer entry, so only its min_length and
					// max_length count. Blank limits fall back to 10 and 100, and the maximum also
					// becomes an input length filter; for example, max "250" stops typing at 250
					// characters.
					for (int g = 0; g < mAnswers.length(); g++) {

						mAns = mAnswers.getJSONObject(0);
						String minCharc = mAns.getString("min_length");
						String maxCharac = mAns.getString("max_length");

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
							mEssayText
									.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
											100) });
							mRemainingCharcText.setText("100");
						} else {
							mMaximumEssayCharacter = maxCharac;
							mMaxCharcText.setText(maxCharac);
							mRemainingCharcText.setText(maxCharac);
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
						// A saved essay is restored; setting the text runs the essay watcher,
						// which updates the counters and the submit state.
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

					// For av and ra the media sits below the recording progress bar and the
					// question's BELOW rule is cleared, the reverse of the default set above.
					RelativeLayout.LayoutParams mQuestionLayoutparam1 = (RelativeLayout.LayoutParams) mQuestionLayout
							.getLayoutParams();
					mQuestionLayoutparam1.setMargins(0, 0, 0, 0);
					mQuestionLayoutparam1.addRule(RelativeLayout.BELOW, 0);

					RelativeLayout.LayoutParams mMediaLayoutparam1 = (RelativeLayout.LayoutParams) mMediaLayout
							.getLayoutParams();
					mMediaLayoutparam1.addRule(RelativeLayout.BELOW,
							R.id.av_progress_bar);
					mMediaLayoutparam1.setMargins(0, 15, 0, 0);

					// Starts the first prompt of the question.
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
					// Sets up the single recording of an ra question.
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

				// Number prefix, e.g. "3. " before the question text.
				mQuestionCountView.setText(mCurrentQuestionCount + ". ");
				// The question text is rendered as HTML after the entity decoding above.
				if (Build.VERSION.SDK_INT >= 24) {
					// Drawing the ques text in view...
					mQuestionTextView.setText(Html.fromHtml(mQuestionText,
							Html.FROM_HTML_MODE_COMPACT));
				} else {
					// Drawing the ques text in view...
					mQuestionTextView.setText(Html.fromHtml(mQuestionText));
				}

				// Default caption for the camera layout.
				questionCameraText.setText("Record your answer");
			}
		} catch (Exception e) {
			mElogger.error("Inside AssismentActivity "+ e.getMessage());
		}
	}

    /**
     * Fills the text-to-text matching views for the current question and
     * restores any previously submitted pairs.
     */
    private void drawMTTUI() throws JSONException {
        // All eight labels start hidden with neutral backgrounds; the loop below shows only those
        // the data fills.
        mMatchingTTLeft_Option1TV.setVisibility(View.GONE);
        mMatchingTTLeft_Option2TV.setVisibility(View.GONE);
        mMatchingTTLeft_Option3TV.setVisibility(View.GONE);
        mMatchingTTLeft_Option4TV.setVisibility(View.GONE);
        mMatchingTTRight_Option1TV.setVisibility(View.GONE);
        mMatchingTTRight_Option2TV.setVisibility(View.GONE);
        mMatchingTTRight_Option3TV.setVisibility(View.GONE);
        mMatchingTTRight_Option4TV.setVisibility(View.GONE);

        mMatchingTTLeft_Option1TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTTLeft_Option2TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTTLeft_Option3TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTTLeft_Option4TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTTRight_Option1TV.setBackgroundResource(R.drawable.matching_right_bg);
        mMatchingTTRight_Option2TV.setBackgroundResource(R.drawable.matching_right_bg);
        mMatchingTTRight_Option3TV.setBackgroundResource(R.drawable.matching_right_bg);
        mMatchingTTRight_Option4TV.setBackgroundResource(R.drawable.matching_right_bg);

        // A previously saved pairing, if any, is restored after the labels are filled.
        JSONObject mSelectedAnswer = mAnswerSubmited.get(mQuestionId);
        JSONArray mLeftSelectedArray = null;
        JSONArray mRightSelectedArray = null;
        if (mSelectedAnswer != null) {
            JSONObject mSelectedAns = mSelectedAnswer.getJSONObject("answer");
            if (mSelectedAns != null) {
                mLeftSelectedArray = mSelectedAns.getJSONArray("leftAns");
                mRightSelectedArray = mSelectedAns.getJSONArray("rightAns");
            }
        }

        // Number of right options, which is the number of pairs needed before submit is enabled;
        // with several answer entries the last one's count is used.
        mTotalMatchingOption = 0;
        for (int i = 0; i < mAnswers.length(); i++) {
            JSONObject mAnswer = mAnswers.getJSONObject(i);
            JSONArray mLeftAnswerArray = mAnswer.getJSONObject("left").getJSONArray("option");
            // Left options keep their data order, and at most four are shown. Each label's
            // position tag identifies the option, and isFixed 0 marks it as pickable.
            for (int j = 0; j < mLeftAnswerArray.length(); j++) {
                JSONObject mLeftObject = mLeftAnswerArray.getJSONObject(j);
                if(j == 0) {
                    mMatchingTTLeft_Option1TV.setVisibility(View.VISIBLE);
                    mMatchingTTLeft_Option1TV.setText(mLeftObject.getString("content"));
                    mMatchingTTLeft_Option1TV.setTag(R.id.position, mLeftObject.getInt("position"));
                    mMatchingTTLeft_Option1TV.setTag(R.id.isFixed, 0);
                } else if(j == 1) {
                    mMatchingTTLeft_Option2TV.setVisibility(View.VISIBLE);
                    mMatchingTTLeft_Option2TV.setText(mLeftObject.getString("content"));
                    mMatchingTTLeft_Option2TV.setTag(R.id.position, mLeftObject.getInt("position"));
                    mMatchingTTLeft_Option2TV.setTag(R.id.isFixed, 0);
                } else if(j == 2) {
                    mMatchingTTLeft_Option3TV.setVisibility(View.VISIBLE);
                    mMatchingTTLeft_Option3TV.setText(mLeftObject.getString("content"));
                    mMatchingTTLeft_Option3TV.setTag(R.id.position, mLeftObject.getInt("position"));
                    mMatchingTTLeft_Option3TV.setTag(R.id.isFixed, 0);
                } else if(j == 3) {
                    mMatchingTTLeft_Option4TV.setVisibility(View.VISIBLE);
                    mMatchingTTLeft_Option4TV.setText(mLeftObject.getString("content"));
                    mMatchingTTLeft_Option4TV.setTag(R.id.position, mLeftObject.getInt("position"));
                    mMatchingTTLeft_Option4TV.setTag(R.id.isFixed, 0);
                }
            }

            JSONArray mRightAnswerArray = mAnswer.getJSONObject("right").getJSONArray("option");
            mTotalMatchingOption = mRightAnswerArray.length();

            // right-hand options are shown in random order
            ArrayList<Integer> list = new ArrayList<Integer>();
            // Index list for the shuffle; the positions travel with the options as tags, so the
            // shuffle does not affect scoring.
            for (int k = 0; k < mRightAnswerArray.length(); k++) {
                list.add(k);
            }
            Collections.shuffle(list);
            for (int j = 0; j < mRightAnswerArray.length(); j++) {

                JSONObject mRightObject = mRightAnswerArray.getJSONObject(list.get(j));
                if(j == 0) {
                    mMatchingTTRight_Option1TV.setVisibility(View.VISIBLE);
                    mMatchingTTRight_Option1TV.setText(mRightObject.getString("content"));
                    mMatchingTTRight_Option1TV.setTag(R.id.position, mRightObject.getInt("position"));
                    mMatchingTTRight_Option1TV.setTag(R.id.isFixed, 0);
                } else if(j == 1) {
                    mMatchingTTRight_Option2TV.setVisibility(View.VISIBLE);
                    mMatchingTTRight_Option2TV.setText(mRightObject.getString("content"));
                    mMatchingTTRight_Option2TV.setTag(R.id.position, mRightObject.getInt("position"));
                    mMatchingTTRight_Option2TV.setTag(R.id.isFixed, 0);
                } else if(j == 2) {
                    mMatchingTTRight_Option3TV.setVisibility(View.VISIBLE);
                    mMatchingTTRight_Option3TV.setText(mRightObject.getString("content"));
                    mMatchingTTRight_Option3TV.setTag(R.id.position, mRightObject.getInt("position"));
                    mMatchingTTRight_Option3TV.setTag(R.id.isFixed, 0);
                } else if(j == 3) {
                    mMatchingTTRight_Option4TV.setVisibility(View.VISIBLE);
                    mMatchingTTRight_Option4TV.setText(mRightObject.getString("content"));
                    mMatchingTTRight_Option4TV.setTag(R.id.position, mRightObject.getInt("position"));
                    mMatchingTTRight_Option4TV.setTag(R.id.isFixed, 0);
                }
            }
        }

        if (mLeftSelectedArray != null) {
            for (int i = 0; i < mLeftSelectedArray.length(); i++) {
                // Restores each saved left pick: its label is highlighted, added back to the pick
                // list and locked with isFixed 1. Integer tags are compared with ==, which matches
                // equal small values because autoboxing reuses one cached instance for them.
                if (mMatchingTTLeft_Option1TV.getTag(R.id.position) == mLeftSelectedArray.get(i)) {
                    mMatchingTTLeft_Option1TV.setBackgroundResource(R.drawable.matching_selection_background);
                    mLeftMatchingSelected.add((Integer) mMatchingTTLeft_Option1TV.getTag(R.id.position));
                    mTempLeftSelected = mMatchingTTLeft_Option1TV.getId();
                    mMatchingTTLeft_Option1TV.setTag(R.id.isFixed, 1);
                } else if (mMatchingTTLeft_Option2TV.getTag(R.id.position) == mLeftSelectedArray.get(i)) {
                    mMatchingTTLeft_Option2TV.setBackgroundResource(R.drawable.matching_selection_background);
                    mLeftMatchingSelected.add((Integer) mMatchingTTLeft_Option2TV.getTag(R.id.position));
                    mTempLeftSelected = mMatchingTTLeft_Option2TV.getId();
                    mMatchingTTLeft_Option2TV.setTag(R.id.isFixed, 1);
                } else if (mMatchingTTLeft_Option3TV.getTag(R.id.position) == mLeftSelectedArray.get(i)) {
                    mMatchingTTLeft_Option3TV.setBackgroundResource(R.drawable.matching_selection_background);
                    mLeftMatchingSelected.add((Integer) mMatchingTTLeft_Option3TV.getTag(R.id.position));
                    mTempLeftSelected = mMatchingTTLeft_Option3TV.getId();
                    mMatchingTTLeft_Option3TV.setTag(R.id.isFixed, 1);
                } else if (mMatchingTTLeft_Option4TV.getTag(R.id.position) == mLeftSelectedArray.get(i)) {
                    mMatchingTTLeft_Option4TV.setBackgroundResource(R.drawable.matching_selection_background);
                    mLeftMatchingSelected.add((Integer) mMatchingTTLeft_Option4TV.getTag(R.id.position));
                    mTempLeftSelected = mMatchingTTLeft_Option4TV.getId();
                    mMatchingTTLeft_Option4TV.setTag(R.id.isFixed, 1);
                }
            }
        }

        // Right picks are restored in the same order, and a pair whose positions differ gets the
        // wrong background. All restored right picks except the last are locked, which leaves the
        // last pair open for change.
        if (mRightSelectedArray != null) {
            for (int i = 0; i < mRightSelectedArray.length(); i++) {
                if (mMatchingTTRight_Option1TV.getTag(R.id.position) == mRightSelectedArray.get(i)) {
                    if (mLeftSelectedArray.get(i) == mRightSelectedArray.get(i)) {
                        mMatchingTTRight_Option1TV
                                .setBackgroundResource(R.drawable.matching_selection_background);
                    } else {
                        mMatchingTTRight_Option1TV
                                .setBackgroundResource(R.drawable.matching_wrong_background);
                    }
                    mRightMatchingSelected.add((Integer) mMatchingTTRight_Option1TV.getTag(R.id.position));
                    mTempRightSelected = mMatchingTTRight_Option1TV.getId();
                    if (i < mRightSelectedArray.length() - 1) {
                        mMatchingTTRight_Option1TV.setTag(R.id.isFixed, 1);
                    }
                } else if (mMatchingTTRight_Option2TV.getTag(R.id.position) == mRightSelectedArray.get(i)) {
                    if (mLeftSelectedArray.get(i) == mRightSelectedArray.get(i)) {
                        mMatchingTTRight_Option2TV
                                .setBackgroundResource(R.drawable.matching_selection_background);
                    } else {
                        mMatchingTTRight_Option2TV
                                .setBackgroundResource(R.drawable.matching_wrong_background);
                    }
                    mRightMatchingSelected.add((Integer) mMatchingTTRight_Option2TV.getTag(R.id.position));
                    mTempRightSelected = mMatchingTTRight_Option2TV.getId();
                    if (i < mRightSelectedArray.length() - 1) {
                        mMatchingTTRight_Option2TV.setTag(R.id.isFixed, 1);
                    }
                } else if (mMatchingTTRight_Option3TV.getTag(R.id.position) == mRightSelectedArray.get(i)) {
                    if (mLeftSelectedArray.get(i) == mRightSelectedArray.get(i)) {
                        mMatchingTTRight_Option3TV
                                .setBackgroundResource(R.drawable.matching_selection_background);
                    } else {
                        mMatchingTTRight_Option3TV
                                .setBackgroundResource(R.drawable.matching_wrong_background);
                    }
                    mRightMatchingSelected.add((Integer) mMatchingTTRight_Option3TV.getTag(R.id.position));
                    mTempRightSelected = mMatchingTTRight_Option3TV.getId();
                    if (i < mRightSelectedArray.length() - 1) {
                        mMatchingTTRight_Option3TV.setTag(R.id.isFixed, 1);
                    }
                } else if (mMatchingTTRight_Option4TV.getTag(R.id.position) == mRightSelectedArray.get(i)) {
                    if (mLeftSelectedArray.get(i) == mRightSelectedArray.get(i)) {
                        mMatchingTTRight_Option4TV
                                .setBackgroundResource(R.drawable.matching_selection_background);
                    } else {
                        mMatchingTTRight_Option4TV
                                .setBackgroundResource(R.drawable.matching_wrong_background);
                    }
                    mRightMatchingSelected.add((Integer) mMatchingTTRight_Option4TV.getTag(R.id.position));
                    mTempRightSelected = mMatchingTTRight_Option4TV.getId();
                    if (i < mRightSelectedArray.length() - 1) {
                        mMatchingTTRight_Option4TV.setTag(R.id.isFixed, 1);
                    }
                }
            }
        }
    }

    /**
     * Fills the text-to-image matching views for the current question.
     */
    private void drawMTIUI() throws JSONException {
        // Same scheme as text matching, but the right side shows shuffled images and no saved
        // pairing is restored.
        mMatchingTILeft_Option1TV.setVisibility(View.GONE);
        mMatchingTILeft_Option2TV.setVisibility(View.GONE);
        mMatchingTILeft_Option3TV.setVisibility(View.GONE);
        mMatchingTILeft_Option4TV.setVisibility(View.GONE);
        mMTIImageView1.setVisibility(View.GONE);
        mMTIImageView2.setVisibility(View.GONE);
        mMTIImageView3.setVisibility(View.GONE);
        mMTIImageView4.setVisibility(View.GONE);

        mMatchingTILeft_Option1TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTILeft_Option2TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTILeft_Option3TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTILeft_Option4TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMTIImageView1.setBackgroundResource(R.drawable.match_img_right_bg);
        mMTIImageView2.setBackgroundResource(R.drawable.match_img_right_bg);
        mMTIImageView3.setBackgroundResource(R.drawable.match_img_right_bg);
        mMTIImageView4.setBackgroundResource(R.drawable.match_img_right_bg);

        mTotalMatchingOption = 0;
        for (int i = 0; i < mAnswers.length(); i++) {
            JSONObject mAnswer = mAnswers.getJSONObject(i);
            JSONArray mLeftAnswerArray = mAnswer.getJSONObject("left").getJSONArray("option");
            for (int j = 0; j < mLeftAnswerArray.length(); j++) {
                JSONObject mLeftObject = mLeftAnswerArray.getJSONObject(j);
                if(j == 0) {
                    mMatchingTILeft_Option1TV.setVisibility(View.VISIBLE);
                    mMatchingTILeft_Option1TV.setText(mLeftObject.getString("content"));
                    mMatchingTILeft_Option1TV.setTag(R.id.position, mLeftObject.getInt("position"));
                    mMatchingTILeft_Option1TV.setTag(R.id.isFixed, 0);
                } else if(j == 1) {
                    mMatchingTILeft_Option2TV.setVisibility(View.VISIBLE);
                    mMatchingTILeft_Option2TV.setText(mLeftObject.getString("content"));
                    mMatchingTILeft_Option2TV.setTag(R.id.position, mLeftObject.getInt("position"));
                    mMatchingTILeft_Option2TV.setTag(R.id.isFixed, 0);
                } else if(j == 2) {
                    mMatchingTILeft_Option3TV.setVisibility(View.VISIBLE);
                    mMatchingTILeft_Option3TV.setText(mLeftObject.getString("content"));
                    mMatchingTILeft_Option3TV.setTag(R.id.position, mLeftObject.getInt("position"));
                    mMatchingTILeft_Option3TV.setTag(R.id.isFixed, 0);
                } else if(j == 3) {
                    mMatchingTILeft_Option4TV.setVisibility(View.VISIBLE);
                    mMatchingTILeft_Option4TV.setText(mLeftObject.getString("content"));
                    mMatchingTILeft_Option4TV.setTag(R.id.position, mLeftObject.getInt("position"));
                    mMatchingTILeft_Option4TV.setTag(R.id.isFixed, 0);
                }
            }

            JSONArray mRightAnswerArray = mAnswer.getJSONObject("right").getJSONArray("option");
            // Pairs needed before submit is enabled.
            mTotalMatchingOption = mRightAnswerArray.length();

            // right-hand images are shown in random order
            ArrayList<Integer> list = new ArrayList<Integer>();

            for (int k = 0; k < mRightAnswerArray.length(); k++) {
                list.add(k);
            }
            Collections.shuffle(list);
            for (int j = 0; j < mRightAnswerArray.length(); j++) {

                JSONObject mRightObject = mRightAnswerArray.getJSONObject(list.get(j));
                if(j == 0) {
                    mMTIImageView1.setVisibility(View.VISIBLE);
                    // Image boxes are mOptionImageWidth wide with a 4:3 shape, e.g. 490 × 367 px.
                    mMTIImageView1.getLayoutParams().width = mOptionImageWidth;
                    mMTIImageView1.getLayoutParams().height = (mOptionImageWidth * 3) / 4;
                    mMTIImageView1.setBackgroundResource(R.drawable.match_img_right_bg);
                    String mImaggePath = AppConfig.SDCARD_ROOTPATH + mRightObject.getString("content");
                    Picasso.with(mContext)
                            .load(new File(mImaggePath))
                            .fit().centerInside()
                            .into(mMTIImageView1);
                    mMTIImageView1.setTag(R.id.position, mRightObject.getInt("position"));
                    mMTIImageView1.setTag(R.id.isFixed, 0);
                } else if(j == 1) {
                    mMTIImageView2.setVisibility(View.VISIBLE);
                    mMTIImageView2.getLayoutParams().width = mOptionImageWidth;
                    mMTIImageView2.getLayoutParams().height = (mOptionImageWidth * 3) / 4;
                    mMTIImageView2.setBackgroundResource(R.drawable.match_img_right_bg);
                    String mImaggePath = AppConfig.SDCARD_ROOTPATH + mRightObject.getString("content");
                    Picasso.with(mContext)
                            .load(new File(mImaggePath))
                            .fit().centerInside()
                            .into(mMTIImageView2);
                    mMTIImageView2.setTag(R.id.position, mRightObject.getInt("position"));
                    mMTIImageView2.setTag(R.id.isFixed, 0);
                } else if(j == 2) {
                    mMTIImageView3.setVisibility(View.VISIBLE);
                    mMTIImageView3.getLayoutParams().width = mOptionImageWidth;
                    mMTIImageView3.getLayoutParams().height = (mOptionImageWidth * 3) / 4;
                    mMTIImageView3.setBackgroundResource(R.drawable.match_img_right_bg);
                    String mImaggePath = AppConfig.SDCARD_ROOTPATH + mRightObject.getString("content");
                    Picasso.with(mContext)
                            .load(new File(mImaggePath))
                            .fit().centerInside()
                            .into(mMTIImageView3);
                    mMTIImageView3.setTag(R.id.position, mRightObject.getInt("position"));
                    mMTIImageView3.setTag(R.id.isFixed, 0);
                } else if(j == 3) {
                    mMTIImageView4.setVisibility(View.VISIBLE);
                    mMTIImageView4.getLayoutParams().width = mOptionImageWidth;
                    mMTIImageView4.getLayoutParams().height = (mOptionImageWidth * 3) / 4;
                    mMTIImageView4.setBackgroundResource(R.drawable.match_img_right_bg);
                    String mImaggePath = AppConfig.SDCARD_ROOTPATH + mRightObject.getString("content");
                    Picasso.with(mContext)
                            .load(new File(mImaggePath))
                            .fit().centerInside()
                            .into(mMTIImageView4);
                    mMTIImageView4.setTag(R.id.position, mRightObject.getInt("position"));
                    mMTIImageView4.setTag(R.id.isFixed, 0);
                }
            }
        }
    }

	/***
	 * Method used to Draw user Matching Image Image Type UI layout
	 * 
	 * @throws JSONException
	 */
	private void drawMIIUI() throws JSONException {
		// Eight image slots, four left and four right. All are hidden and reset before filling,
		// and no saved pairing is restored.
		mMIIImageView1.setVisibility(View.GONE);
		mMIIImageView2.setVisibility(View.GONE);
		mMIIImageView3.setVisibility(View.GONE);
		mMIIImageView4.setVisibility(View.GONE);
		mMIIImageView5.setVisibility(View.GONE);
		mMIIImageView6.setVisibility(View.GONE);
		mMIIImageView7.setVisibility(View.GONE);
		mMIIImageView8.setVisibility(View.GONE);
		mMIIImageView1.setBackgroundResource(R.drawable.match_img_left_bg);
		mMIIImageView2.setBackgroundResource(R.drawable.match_img_left_bg);
		mMIIImageView3.setBackgroundResource(R.drawable.match_img_left_bg);
		mMIIImageView4.setBackgroundResource(R.drawable.match_img_left_bg);
		mMIIImageView5.setBackgroundResource(R.drawable.match_img_right_bg);
		mMIIImageView6.setBackgroundResource(R.drawable.match_img_right_bg);
		mMIIImageView7.setBackgroundResource(R.drawable.match_img_right_bg);
		mMIIImageView8.setBackgroundResource(R.drawable.match_img_right_bg);

		mTotalMatchingOption = 0;

		for(int i = 0 ; i < mAnswers.length() ; i++) {
			JSONObject mAnswer = mAnswers.getJSONObject(i);

			JSONArray mLeftAnswerArray = mAnswer.getJSONObject("left").getJSONArray("option");

			for(int j = 0 ; j < mLeftAnswerArray.length() ; j++) {
				JSONObject mLeftObject = mLeftAnswerArray.getJSONObject(j);

				if(j == 0) {
					mMIIImageView1.setVisibility(View.VISIBLE);
					// Boxes in 4:3 sized from mOptionImageWidth, e.g. 490 × 367 px; images are
					// loaded from the SD card root plus the content path.
					mMIIImageView1.getLayoutParams().width=mOptionImageWidth;
					mMIIImageView1.getLayoutParams().height=3*mOptionImageWidth/4;
					mMIIImageView1.setBackgroundResource(R.drawable.match_img_right_bg);
					String mImaggePath = AppConfig.SDCARD_ROOTPATH + mLeftObject.getString("content");
					Picasso.with(mContext)
					.load(new File(mImaggePath))
					.fit()
					.centerInside()
					.into(mMIIImageView1);

					mMIIImageView1.setTag(R.id.position,mLeftObject.getInt("position"));
					mMIIImageView1.setTag(R.id.isFixed,0);
				}
				else if(j == 1) {
					mMIIImageView2.setVisibility(View.VISIBLE);
					mMIIImageView2.getLayoutParams().width=mOptionImageWidth;
					mMIIImageView2.getLayoutParams().height=3*mOptionImageWidth/4;
					mMIIImageView2.setBackgroundResource(R.drawable.match_img_right_bg);
					String mImaggePath = AppConfig.SDCARD_ROOTPATH + mLeftObject.getString("content");
					Picasso.with(mContext)
					.load(new File(mImaggePath))
					.fit()
					.centerInside()
					.into(mMIIImageView2);

					mMIIImageView2.setTag(R.id.position,mLeftObject.getInt("position"));
					mMIIImageView2.setTag(R.id.isFixed,0);
				}
				else if(j == 2) {
					mMIIImageView3.setVisibility(View.VISIBLE);
					mMIIImageView3.getLayoutParams().width=mOptionImageWidth;
					mMIIImageView3.getLayoutParams().height=3*mOptionImageWidth/4;
					mMIIImageView3.setBackgroundResource(R.drawable.match_img_right_bg);
					String mImaggePath = AppConfig.SDCARD_ROOTPATH + mLeftObject.getString("content");
					Picasso.with(mContext)
					.load(new File(mImaggePath))
					.fit()
					.centerInside()
					.into(mMIIImageView3);
					
					mMIIImageView3.setTag(R.id.position,mLeftObject.getInt("position"));
					mMIIImageView3.setTag(R.id.isFixed,0);
				}
				else if(j == 3) {
					mMIIImageView4.setVisibility(View.VISIBLE);
					mMIIImageView4.getLayoutParams().width=mOptionImageWidth;
					mMIIImageView4.getLayoutParams().height=3*mOptionImageWidth/4;
					mMIIImageView4.setBackgroundResource(R.drawable.match_img_right_bg);
					String mImaggePath = AppConfig.SDCARD_ROOTPATH + mLeftObject.getString("content");
					Picasso.with(mContext)
					.load(new File(mImaggePath))
					.fit()
					.centerInside()
					.into(mMIIImageView4);
					
					mMIIImageView4.setTag(R.id.position,mLeftObject.getInt("position"));
					mMIIImageView4.setTag(R.id.isFixed,0);
				}
			}

			JSONArray mRightAnswerArray = mAnswer.getJSONObject("right").getJSONArray("option");

			// Pairs needed before submit is enabled.
			mTotalMatchingOption = mRightAnswerArray.length();


			List<Integer> list = new ArrayList<Integer>();
			for(int k = 0 ; k < mRightAnswerArray.length() ; k++) {
				list.add(k);
			}
			// Right images are shown in shuffled order, while left ones keep their data order.
			Collections.shuffle(list);
			for(int j = 0 ; j < mRightAnswerArray.length() ; j++) {
				JSONObject mRightObject = mRightAnswerArray.getJSONObject(list.get(j));

				if(j == 0) {
					mMIIImageView5.setVisibility(View.VISIBLE);
					mMIIImageView5.getLayoutParams().width=mOptionImageWidth;
					mMIIImageView5.getLayoutParams().height=3*mOptionImageWidth/4;
					mMIIImageView5.setBackgroundResource(R.drawable.match_img_right_bg);
					String mImaggePath = AppConfig.SDCARD_ROOTPATH + mRightObject.getString("content");
					Picasso.with(mContext)
					.load(new File(mImaggePath))
					.fit()
					.centerInside()
					.into(mMIIImageView5);
					
					mMIIImageView5.setTag(R.id.position,mRightObject.getInt("position"));
					mMIIImageView5.setTag(R.id.isFixed,0);
				}
				else if(j == 1) {
					mMIIImageView6.setVisibility(View.VISIBLE);
					mMIIImageView6.getLayoutParams().width=mOptionImageWidth;
					mMIIImageView6.getLayoutParams().height=3*mOptionImageWidth/4;
					mMIIImageView6.setBackgroundResource(R.drawable.match_img_right_bg);
					String mImaggePath = AppConfig.SDCARD_ROOTPATH + mRightObject.getString("content");
					Picasso.with(mContext)
					.load(new File(mImaggePath))
					.fit()
					.centerInside()
					.into(mMIIImageView6);
					
					mMIIImageView6.setTag(R.id.position,mRightObject.getInt("position"));
					mMIIImageView6.setTag(R.id.isFixed,0);
				}
				else if(j == 2) {
					mMIIImageView7.setVisibility(View.VISIBLE);
					mMIIImageView7.getLayoutParams().width=mOptionImageWidth;
					mMIIImageView7.getLayoutParams().height=3*mOptionImageWidth/4;
					mMIIImageView7.setBackgroundResource(R.drawable.match_img_right_bg);
					String mImaggePath = AppConfig.SDCARD_ROOTPATH + mRightObject.getString("content");
					Picasso.with(mContext)
					.load(new File(mImaggePath))
					.fit()
					.centerInside()
					.into(mMIIImageView7);
					
					mMIIImageView7.setTag(R.id.position,mRightObject.getInt("position"));
					mMIIImageView7.setTag(R.id.isFixed,0);
				}
				else if(j == 3) {
					mMIIImageView8.setVisibility(View.VISIBLE);
					mMIIImageView8.getLayoutParams().width=mOptionImageWidth;
					mMIIImageView8.getLayoutParams().height=3*mOptionImageWidth/4;
					mMIIImageView8.setBackgroundResource(R.drawable.match_img_right_bg);
					String mImaggePath = AppConfig.SDCARD_ROOTPATH + mRightObject.getString("content");
					Picasso.with(mContext)
					.load(new File(mImaggePath))
					.fit()
					.centerInside()
					.into(mMIIImageView8);
					
					mMIIImageView8.setTag(R.id.position,mRightObject.getInt("position"));
					mMIIImageView8.setTag(R.id.isFixed,0);
				}
			}
		}
	}

	/***
	 * Method used to Draw user Multiple Choice UI layout 
	 * Support TRUE /FALSE type question here
	 * @throws JSONException
	 */
	private void drawMCQUI() throws JSONException {

		// Hides all four options, then shows one per answer entry, at most four, with its answer
		// JSON as the radio's tag.
		mMCQOption1Container.setVisibility(View.GONE);
		mMCQOption2Container.setVisibility(View.GONE);
		mMCQOption3Container.setVisibility(View.GONE);
		mMCQOption4Container.setVisibility(View.GONE);

		// Saved choice of this question, or null when it was never answered.
		JSONObject mSelectedAnswer = mAnswerSubmited.get(mQuestionId);

		for(int i = 0 ; i < mAnswers.length() ; i++) {
			JSONObject mAnswer = mAnswers.getJSONObject(i);
			boolean isChecked = false;
			// The option whose uniqid equals the saved answer's uniqid is checked again; the
			// comparison ignores case.
			if(mSelectedAnswer != null && mSelectedAnswer.getString("uniqid").equalsIgnoreCase(mAnswer.getString("uniqid"))) {
				isChecked = true;
			}
			String mTempAns = mAnswer.getString("content");
			// Boolean-like contents are shown capitalized whatever their case, e.g. "TRUE" →
			// "True".
			if(mTempAns.equalsIgnoreCase("true")) {
				mTempAns = "True";
			}
			if(mTempAns.equalsIgnoreCase("false")) {
				mTempAns = "False";
			}
			if(i == 0) {
				mOption1Radio.setTag(mAnswer);
				// Setting the check fires mOnCheckedChangeListener, which restores the selected
				// styling and stores the answer again.
				mOption1Radio.setChecked(isChecked);
				mMCQOption1Text.setText(mTempAns);
				mMCQOption1Container.setVisibility(View.VISIBLE);
			}
			else if(i == 1) {
				mOption2Radio.setTag(mAnswer);
				mOption2Radio.setChecked(isChecked);
				mMCQOption2Text.setText(mTempAns);
				mMCQOption2Container.setVisibility(View.VISIBLE);
			}
			else if(i == 2) {
				mOption3Radio.setTag(mAnswer);
				mOption3Radio.setChecked(isChecked);
				mMCQOption3Text.setText(mTempAns);
				mMCQOption3Container.setVisibility(View.VISIBLE);
			}
			else if(i == 3) {
				mOption4Radio.setTag(mAnswer);
				mOption4Radio.setChecked(isChecked);
				mMCQOption4Text.setText(mTempAns);
				mMCQOption4Container.setVisibility(View.VISIBLE);
			}
		}
	}

	/***
	 * Method used to Draw user Multiple Choice with Image UI layout 
	 * 
	 * @throws JSONException
	 */
	private void drawMCQIUI() throws JSONException {
		// Cards are hidden and radios cleared first, so no selection from the previous image
		// question remains; checking one below fires the check listener just like a tap.
		mMCQIOption1.setVisibility(View.GONE);
		mMCQIOption2.setVisibility(View.GONE);
		mMCQIOption3.setVisibility(View.GONE);
		mMCQIOption4.setVisibility(View.GONE);
		
		mcqiOption1Radio.setChecked(false);
		mcqiOption2Radio.setChecked(false);
		mcqiOption3Radio.setChecked(false);
		mcqiOption4Radio.setChecked(false);

		JSONObject mSelectedAnswer = mAnswerSubmited.get(mQuestionId);
		
		for(int i = 0 ; i < mAnswers.length() ; i++) {

			JSONObject mAnswer = mAnswers.getJSONObject(i);

			boolean isChecked = false;
			if(mSelectedAnswer != null && mSelectedAnswer.getString("uniqid").equalsIgnoreCase(mAnswer.getString("uniqid"))) {
				isChecked = true;
			}
			if(i == 0) {
				mcqiOption1Radio.setTag(mAnswer);
				mcqiOption1Radio.setChecked(isChecked);
				mMcqiTV1.setText(mAnswer.getString("content"));
				String mImaggePath = AppConfig.SDCARD_ROOTPATH + mAnswer.getString("media");
				// Option images are 15 px wider than mOptionImageWidth with a 4:3 shape, e.g. 505
				// × 378 px.
				mMCQImageView1.getLayoutParams().width=mOptionImageWidth+15;
				mMCQImageView1.getLayoutParams().height=3*(mOptionImageWidth+15)/4;
				Picasso.with(mContext)
				.load(new File(mImaggePath))
				.fit()
				.centerInside()
				.into(mMCQImageView1);
				mMCQIOption1.setVisibility(View.VISIBLE);

			}
			else if(i == 1) {
				mcqiOption2Radio.setTag(mAnswer);
				mcqiOption2Radio.setChecked(isChecked);
				mMcqiTV2.setText(mAnswer.getString("content"));
				String mImaggePath = AppConfig.SDCARD_ROOTPATH + mAnswer.getString("media");
				mMCQImageView2.getLayoutParams().width=mOptionImageWidth+15;
				mMCQImageView2.getLayoutParams().height=3*(mOptionImageWidth+15)/4;
				Picasso.with(mContext)
				.load(new File(mImaggePath))
				.fit()
				.centerInside()
				.into(mMCQImageView2);
				mMCQIOption2.setVisibility(View.VISIBLE);

			}
			else if(i == 2) {
				mcqiOption3Radio.setTag(mAnswer);
				mcqiOption3Radio.setChecked(isChecked);
				mMcqiTV3.setText(mAnswer.getString("content"));
				String mImaggePath = AppConfig.SDCARD_ROOTPATH + mAnswer.getString("media");
				mMCQImageView3.getLayoutParams().width=mOptionImageWidth+15;
				mMCQImageView3.getLayoutParams().height=3*(mOptionImageWidth+15)/4;
				Picasso.with(mContext)
				.load(new File(mImaggePath))
				.fit()
				.centerInside()
				.into(mMCQImageView3);
				mMCQIOption3.setVisibility(View.VISIBLE);

			}
			else if(i == 3) {
				mcqiOption4Radio.setTag(mAnswer);
				mcqiOption4Radio.setChecked(isChecked);
				mMcqiTV4.setText(mAnswer.getString("content"));
				String mImaggePath = AppConfig.SDCARD_ROOTPATH + mAnswer.getString("media");
				mMCQImageView4.getLayoutParams().width=mOptionImageWidth+15;
				mMCQImageView4.getLayoutParams().height=3*(mOptionImageWidth+15)/4;
				Picasso.with(mContext)
				.load(new File(mImaggePath))
				.fit()
				.centerInside()
				.into(mMCQImageView4);
				mMCQIOption4.setVisibility(View.VISIBLE);
			}
		}
	}

	/***
	 * Method used to Draw user Audio Choice UI layout 
	 * 
	 * @throws JSONException
	 */
	private void drawMCQAUI() throws JSONException {
		// One card per answer entry, up to four. Each option player is reset and prepared
		// synchronously with its clip, so a tap can start it at once.
		mMCQAOption1.setVisibility(View.GONE);
		mMCQAOption2.setVisibility(View.GONE);
		mMCQAOption3.setVisibility(View.GONE);
		mMCQAOption4.setVisibility(View.GONE);

		JSONObject mSelectedAnswer = mAnswerSubmited.get(mQuestionId);


		for(int i = 0 ; i < mAnswers.length() ; i++) {

			JSONObject mAnswer = mAnswers.getJSONObject(i);

			boolean isChecked = false;
			if(mSelectedAnswer != null && mSelectedAnswer.getString("uniqid").equalsIgnoreCase(mAnswer.getString("uniqid"))) {
				isChecked = true;
			}
			if(i == 0) {
				mcqaOption1Radio.setTag(mAnswer);
				mcqaOption1Radio.setChecked(isChecked);
				mMCQAOption1.setVisibility(View.VISIBLE);
				mMcqaTV1.setText(mAnswer.getString("content"));
				String mAudioPath = AppConfig.SDCARD_ROOTPATH + mAnswer.getString("media");
				mOption1AudioPlayer.reset();
				try {
					mOption1AudioPlayer.setDataSource(mAudioPath);
					mOption1AudioPlayer.prepare();
				} catch (Exception e) {
					// A clip that fails to load is only logged, and that player stays unprepared.
					mElogger.error("Inside AssismentActivity " + e.getMessage());
				}
				// Icon set back to play for the new question.
				mMCQAImageView1.setImageResource(R.drawable.play_option1);
			}
			else if(i == 1) {
				mcqaOption2Radio.setTag(mAnswer);
				mcqaOption2Radio.setChecked(isChecked);
				mMcqaTV2.setText(mAnswer.getString("content"));
				mMCQAOption2.setVisibility(View.VISIBLE);
				mMCQAImageView2.setImageResource(R.drawable.play_option1);
				String mAudioPath = AppConfig.SDCARD_ROOTPATH + mAnswer.getString("media");
				mOption2AudioPlayer.reset();
				try {
					mOption2AudioPlayer.setDataSource(mAudioPath);
					mOption2AudioPlayer.prepare();
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity " + e.getMessage());
				}
			}
			else if(i == 2) {
				mcqaOption3Radio.setTag(mAnswer);
				mcqaOption3Radio.setChecked(isChecked);
				mMcqaTV3.setText(mAnswer.getString("content"));
				mMCQAOption3.setVisibility(View.VISIBLE);
				mMCQAImageView3.setImageResource(R.drawable.play_option1);;
				String mAudioPath = AppConfig.SDCARD_ROOTPATH + mAnswer.getString("media");
				mOption3AudioPlayer.reset();
				try {
					mOption3AudioPlayer.setDataSource(mAudioPath);
					mOption3AudioPlayer.prepare();
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity " + e.getMessage());
				}
			}
			else if(i == 3) {
				mcqaOption4Radio.setTag(mAnswer);
				mcqaOption4Radio.setChecked(isChecked);
				mMcqaTV4.setText(mAnswer.getString("content"));
				mMCQAImageView4.setImageResource(R.drawable.play_option1);
				mMCQAOption4.setVisibility(View.VISIBLE);
				String mAudioPath = AppConfig.SDCARD_ROOTPATH + mAnswer.getString("media");
				mOption4AudioPlayer.reset();
				try {
					mOption4AudioPlayer.setDataSource(mAudioPath);
					mOption4AudioPlayer.prepare();
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity " + e.getMessage());
				}
			}
					}
	}

	private void drwaDDUI() throws JSONException {
		// Draws the options still offered as tappable chips in wrapping rows, refilling the offer
		// from the answers first when isDDFirsttime is set. The panel is rebuilt from scratch on
		// every call.
		dd_option_part.removeAllViews();
		row_layout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams row_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		row_layout.setLayoutParams(row_params);
		row_layout.setOrientation(LinearLayout.HORIZONTAL);
		dd_option_part.addView(row_layout);

		// First pass for the question: every answer entry is offered, then each entry already
		// selected is removed from the offer.
		if (isDDFirsttime) {
			for (int l = 0; l < mAnswers.length(); l++) {
				JSONObject mddOption = mAnswers.getJSONObject(l);
				dd_options.add(mddOption);
			}
			if(dd_selected!=null){
			for (int j = 0; j < dd_selected.size(); j++) {
				dd_options.remove(dd_selected.get(j));
			}
			}
		}
		// Submit is enabled exactly when at least one option has been selected.
		if(dd_selected!=null && dd_selected.size()>0){
			mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
			mSubmitButton.setTag("enabled");
		}else{
			mSubmitButton.setBackgroundResource(R.drawable.asses_button_disabled);
			mSubmitButton.setTag("disabled");
		}
		// Later calls only redraw the current offer until a new question or a refresh sets the
		// flag again.
		isDDFirsttime = false;
		row_option_width = 0;
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < dd_options.size(); i++) {
			list.add(i);
		}
			// The offer order is reshuffled on each draw.
			Collections.shuffle(list);
		for (int i = 0; i < dd_options.size(); i++) {

			JSONObject mddOption = dd_options.get(list.get(i));
			TextView option = new TextView(this);
			option.setText(mddOption.getString("content"));
			option.setOnClickListener(mddoptionClickListener);
			option.setBackgroundResource(R.drawable.text_view_border);

			option.setTextSize(17);

			// The chip keeps the option JSON as its tag; the click listener moves that object into
			// dd_selected.
			option.setTag(mddOption);
			option.setPadding(10, 10, 10, 10);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 10, 10, 10);
			option.setLayoutParams(params);

			Rect bounds = new Rect();
			Paint textPaint = option.getPaint();
			textPaint.getTextBounds(mddOption.getString("content"), 0, mddOption.getString("content").length(), bounds);
			// Each chip counts its text width plus 50 px. With a 1060 px limit and text widths
			// 300, 400 and 250, the running sums are 350 and 800, then 1100 ≥ 1060 starts a new
			// row for the third chip.
			row_option_width = row_option_width + bounds.width() + 50;

			// Start a new row once the options no longer fit the screen width
			if (row_option_width < device_width) {
				row_layout.addView(option);
			} else {
				row_layout = new LinearLayout(getApplicationContext());
				row_layout.setLayoutParams(row_params);
				row_layout.setOrientation(LinearLayout.HORIZONTAL);
				row_layout.addView(option);
				// The new row's width restarts at this chip's text width alone, e.g. 250, without
				// the 50 px.
				row_option_width = bounds.width();
				dd_option_part.addView(row_layout);
			}
		}
	}

	private void setDD_Selected_UI() throws JSONException {
		// Draws the selected options in tap order, not shuffled, using the same width rule as the
		// offer. Tapping one returns it to the offer.
		dd_selected_part.removeAllViews();
		row_layout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams row_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		row_params.setMargins(10, 10, 10, 0);
		row_layout.setLayoutParams(row_params);
		row_layout.setOrientation(LinearLayout.HORIZONTAL);
		dd_selected_part.addView(row_layout);

		row_option_width = 0;
		for (int i = 0; i < dd_selected.size(); i++) {
			TextView option = new TextView(this);
			JSONObject mOption = dd_selected.get(i);
			option.setText(mOption.getString("content"));
			option.setOnClickListener(mddselectedClickListener);
			option.setBackgroundColor(Color.parseColor("#ffffff"));
			option.setTextSize(17);
			option.setTag(dd_selected.get(i));

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 0, 0);
			option.setLayoutParams(params);

			Rect bounds = new Rect();
			Paint textPaint = option.getPaint();
			textPaint.getTextBounds(mOption.getString("content"), 0, mOption.getString("content").length(), bounds);
			row_option_width = row_option_width + bounds.width() + 50;
			if (row_option_width < device_width) {
				row_layout.addView(option);
			} else {
				row_layout = new LinearLayout(getApplicationContext());
				row_layout.setLayoutParams(row_params);
				row_layout.setOrientation(LinearLayout.HORIZONTAL);
				row_layout.addView(option);
				row_option_width = bounds.width();
				dd_selected_part.addView(row_layout);
			}
		}
	}

	private void drawPWUI() throws JSONException {

		// Pick the word: shows the sentence words with one blank and up to four choices, then
		// restores a saved choice into the blank.
		mPwOption_row1.setVisibility(View.VISIBLE);
		mPwOption_row2.setVisibility(View.VISIBLE);
		mPwSentence_row1.setVisibility(View.VISIBLE);
		mPwSentence_row2.setVisibility(View.VISIBLE);

		mPwWord1.setVisibility(View.GONE);
		mPwWord2.setVisibility(View.GONE);
		mPwWord3.setVisibility(View.GONE);
		mPwWord4.setVisibility(View.GONE);
		mPwOption1.setVisibility(View.GONE);
		mPwOption2.setVisibility(View.GONE);
		mPwOption3.setVisibility(View.GONE);
		mPwOption4.setVisibility(View.GONE);

		// Copies the fourth slot's layout parameters onto the current blank view before the loop
		// may repoint it.
		mPwSelected.setLayoutParams(mPwWord4.getLayoutParams());

		for (int i = 0; i < mAnswers.length(); i++) {
			JSONObject mAnswer = mAnswers.getJSONObject(i);
			String mText = null;
			// A word whose content.content is missing is logged and skipped.
			try {
				mText = mAnswer.getJSONObject("content").getString("content");
			} catch (Exception e) {
				mElogger.error("Inside AssismentActivity " + e.getMessage());
			}
			if (mText != null && mText.length() > 0) {
				if (i == 0) {
					mPwWord1.setVisibility(View.VISIBLE);
					// Words with is_filled true show their text. The unfilled one becomes the grey
					// empty blank and mPwSelected; if several are unfilled, the last one becomes
					// the blank.
					if (mAnswer.getJSONObject("content").getBoolean("is_filled")) {
						mPwWord1.setText(mText);
					} else {
						mPwSelected = mPwWord1;
						mPwWord1.setText("");
						mPwWord1.setBackgroundColor(Color.parseColor("#A9A3A3"));
					}
				} else if (i == 1) {
					mPwWord2.setVisibility(View.VISIBLE);
					if (mAnswer.getJSONObject("content").getBoolean("is_filled")) {
						mPwWord2.setText(mText);
					} else {
						mPwSelected = mPwWord2;
						mPwWord2.setText("");
						mPwWord2.setBackgroundColor(Color.parseColor("#A9A3A3"));
					}
				} else if (i == 2) {
					mPwWord3.setVisibility(View.VISIBLE);
					if (mAnswer.getJSONObject("content").getBoolean("is_filled")) {
						mPwWord3.setText(mText);
					} else {
						mPwSelected = mPwWord3;
						mPwWord3.setText("");
						mPwWord3.setBackgroundColor(Color.parseColor("#A9A3A3"));
					}
				} else if (i == 3) {
					mPwWord4.setVisibility(View.VISIBLE);
					if (mAnswer.getJSONObject("content").getBoolean("is_filled")) {
						mPwWord4.setText(mText);
					} else {
						mPwSelected = mPwWord4;
						mPwWord4.setText("");
						mPwWord4.setBackgroundColor(Color.parseColor("#A9A3A3"));
					}
				}
			}
		}

		// Choices keep their data order, and empty ones stay hidden.
		for (int i = 0; i < mPWOption.length(); i++) {
			JSONObject eachOption = mPWOption.getJSONObject(i);
			String mText = eachOption.getString("content");
			if (mText != null && mText.length() > 0) {
				if (i == 0) {
					mPwOption1.setText(mText);
					mPwOption1.setTag(mText);
					mPwOption1.setVisibility(View.VISIBLE);
				} else if (i == 1) {
					mPwOption2.setText(mText);
					mPwOption2.setTag(mText);
					mPwOption2.setVisibility(View.VISIBLE);
				} else if (i == 2) {
					mPwOption3.setText(mText);
					mPwOption3.setTag(mText);
					mPwOption3.setVisibility(View.VISIBLE);
				} else if (i == 3) {
					mPwOption4.setText(mText);
					mPwOption4.setTag(mText);
					mPwOption4.setVisibility(View.VISIBLE);
				}
			}
		}
		JSONObject mSelectedAnswer = mAnswerSubmited.get(mQuestionId);
		// A saved choice is written into the blank with the selected colour.
		if (mSelectedAnswer != null) {
			String mAnswer = mSelectedAnswer.getString("answer");
			mPwSelected.setText(mAnswer);
			mPwSelected.setBackgroundColor(Color.parseColor("#c4f3ff"));
		}
	}

	/*
	 * Reads the exercise's XML file and returns its content as a JSON string.
	 */
	public String convXmlToString(String pracEdgeID) {

		// Looks up the content row for the exercise, reads its file under the SD card root,
		// decrypts it to a temp file when content encryption is on, and converts the XML to a JSON
		// string. A missing or unreadable file gives null, and an empty query result throws from
		// get(0) to the caller.
		String mjsonStr = null;
		AppEngine mAppEngine = AppEngine.getInstance();
		ArrayList<BaseBean> mPList = null;
		String whereClause = null;

		String inputFile = null;
		// The exercise type chooses the query: 0 reads an incomplete catalogue entry of type 3 and
		// 1 a practice entry of type 21. Any other type is looked up as type 23 only when opened
		// from speed reading; otherwise nothing is read and null is returned.
		if (mExcerciseType == 0) {
			whereClause = "catContEdgeID" + " = \"" + pracEdgeID + "\" and " + "isComp" + " = \"" + 0
					+ "\" and " + "catType" + " = \"" + 3 + "\"";
			mPList = mAppEngine.getInfoList(4, whereClause);
			// Only the first matching row is used.
			CatLogContentBean mPBean = (CatLogContentBean) mPList.get(0);
			if (mPBean == null) {
				return null;
			}
			inputFile = mPBean.getData();
		} else if (mExcerciseType == 1) {
			whereClause = "pracEdgeID" + " = \"" + pracEdgeID + "\" and " + "catType" + " = \""
					+ 21 + "\"";
			mPList = mAppEngine.getInfoList(10, whereClause);
			PracticeBean mPBean = (PracticeBean) mPList.get(0);
			if (mPBean == null) {
				logError("Inside getMcqJsonStr() : mPBean is null.");
				return null;
			}
			inputFile = mPBean.getData();
		} 
		else if ((mSourceScreen != null && mSourceScreen.equalsIgnoreCase("SpeedReading"))) {
			whereClause = "pracEdgeID" + " = \"" + pracEdgeID + "\" and " + "catType" + " = \""
					+ 23 + "\"";
			mPList = mAppEngine.getInfoList(10, whereClause);
			PracticeBean mPBean = (PracticeBean) mPList.get(0);
			if (mPBean == null) {
				logError("Inside getMcqJsonStr() : mPBean is null.");
				return null;
			}
			inputFile = mPBean.getData();
		}

		if (mPList != null && mPList.size() > 0) {
			if (inputFile != null && inputFile.length() > 0) {
				// The stored path is relative to the SD card root.
				inputFile = AppConfig.SDCARD_ROOTPATH + inputFile;

				File mOFile = null;
				try {
					File mFile = new File(inputFile);
					if (!mFile.exists()) {
						return null;
					}
					// Encrypted content is decrypted to a temp_ file next to the original, and
					// that file is deleted after reading on both success and failure.
					if (ReleaseConstant.APP_CONTENT_ENC) {
						String outPutFile = mFile.getParent() + File.separator + "temp_" + mFile.getName();
						mOFile = new File(outPutFile);
						FileEncDec mFDec = new FileEncDec(inputFile, outPutFile);
						mFDec.decrypt();
					}

					// Reads the decrypted copy when there is one, otherwise the original file.
					File file = (mOFile != null) ? mOFile : new File(inputFile);
					FileInputStream fileInputStream = new FileInputStream(file);
					String sCurrentLine = IOUtils.toString(fileInputStream);
					// Converted with org.json's XML helper, which turns repeated elements into
					// arrays and single ones into objects; the callers normalize for that.
					JSONObject jsonObj = XML.toJSONObject(sCurrentLine);

					mjsonStr = jsonObj.toString();
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity " + e.getMessage());

					if (mOFile != null && mOFile.exists()) {
						mOFile.delete();
					}
					return null;
				}
				if (mOFile != null && mOFile.exists()) {
					mOFile.delete();
				}
			}
		}

		return mjsonStr;
	}

    public void nextQuestion(View v)
    {
        // Moves to the next question after a 150 ms delay, or in quiz mode submits when there is
        // none. The keyboard is hidden first.
        View view = this.getCurrentFocus();
        // Continue is disabled at once, so repeated taps during the delay do not queue several
        // moves; ShowPopup enables it again.
        mContinueButton.setEnabled(false);
        if(view != null)
        {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Nothing happens while recording; in assessment mode nothing happens on the last
                // question either.
                if (mCurrentQuestionCount < mTotalQuestionCount && !isRecordingStart) {
                    // Quiz mode closes the popup, hides continue and shows submit again for the
                    // next question.
                    if (mExcerciseType == 1 || mExcerciseType == 2) {
                        mContinueButton.setVisibility(View.GONE);
                        mSubmitButton.setVisibility(View.VISIBLE);
                        HidePopup();
                    }
                    // Saved before the index changes, because saveAnswer keys by the current
                    // question's id and format.
                    saveAnswer();
                    // A new question starts at its first prompt and not recording.
                    mCurrentAVIndex = 0;
                    mIsRecrdingStart = false;
                    mCurrentQuestionCount++;
                    mQuestionVideoView.stopPlayback();
                    mQuesImageView.setImageBitmap(null);
                    dd_selected_part.removeAllViews();
                    dd_option_part.removeAllViews();

                    // Clears every radio and its styling. Each uncheck fires the check listener
                    // and may enable submit, which drawQuestionUI then resets to disabled.
                    mOption4Radio.setChecked(false);
                    mOption2Radio.setChecked(false);
                    mOption3Radio.setChecked(false);
                    mOption1Radio.setChecked(false);
                    mOption1Layout.setBackgroundResource(R.drawable.radio_background_normal);
                    mOption2Layout.setBackgroundResource(R.drawable.radio_background_normal);
                    mOption3Layout.setBackgroundResource(R.drawable.radio_background_normal);
                    mOption4Layout.setBackgroundResource(R.drawable.radio_background_normal);

                    mOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqiOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqiOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqiOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqiOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                    mMCQIOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQIOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQIOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQIOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mcqiOption1Radio.setChecked(false);
                    mcqiOption2Radio.setChecked(false);
                    mcqiOption3Radio.setChecked(false);
                    mcqiOption4Radio.setChecked(false);
                    findViewById(R.id.mci_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mci_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mci_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mci_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

                    mcqaOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqaOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqaOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqaOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                    mMCQAOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQAOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQAOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQAOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mcqaOption4Radio.setChecked(false);
                    mcqaOption2Radio.setChecked(false);
                    mcqaOption3Radio.setChecked(false);
                    mcqaOption1Radio.setChecked(false);
                    mMcqaTV1.setTextColor(Color.parseColor("#000000"));
                    mMcqaTV2.setTextColor(Color.parseColor("#000000"));
                    mMcqaTV3.setTextColor(Color.parseColor("#000000"));
                    mMcqaTV4.setTextColor(Color.parseColor("#000000"));
                    mMcqiTV1.setTextColor(Color.parseColor("#000000"));
                    mMcqiTV2.setTextColor(Color.parseColor("#000000"));
                    mMcqiTV3.setTextColor(Color.parseColor("#000000"));
                    mMcqiTV4.setTextColor(Color.parseColor("#000000"));
                    findViewById(R.id.mca_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mca_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mca_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mca_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    // All question and option players are stopped before drawing.
                    mAudioPlayer.stop();
                    mOption1AudioPlayer.stop();
                    mOption2AudioPlayer.stop();
                    mOption3AudioPlayer.stop();
                    mOption4AudioPlayer.stop();
                    drawQuestionUI();

                    try {
                        // Plays the click sound from the assets with a new player each time;
                        // failures are only logged.
                        AssetFileDescriptor afd = getAssets().openFd("next_click.mp3");
                        mSupportAudioPlayer = new MediaPlayer();
                        mSupportAudioPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        mSupportAudioPlayer.prepare();
                        mSupportAudioPlayer.start();
                    }catch (Exception e){
                        mElogger.error("Inside AssismentActivity "+e.getMessage());
                    }
                    // Releases the camera in case the previous question opened it.
                    releaseCameraonPause();
                }
                else
                {
                    // Past the last question, quiz mode closes the popup and submits;
                    // submitAssesment itself does nothing while recording.
                    if (mExcerciseType == 1 || mExcerciseType == 2) {
                        HidePopup();
                        submitAssesment(null);
                    }
                }
            }
        }, 150);
    }
    public void previousQuestion(View v)
    {

        // Mirror of nextQuestion without the popup handling. After 150 ms, when not on the first
        // question and not recording, it saves, steps back and redraws; here the click sound plays
        // before drawing.
        View view = this.getCurrentFocus();
        if(view != null)
        {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (mCurrentQuestionCount > 1 && !isRecordingStart) {
                    // Saved before the index moves back, for the same reason as in nextQuestion.
                    saveAnswer();
                    mCurrentAVIndex = 0;
                    mIsRecrdingStart = false;
                    mCurrentQuestionCount--;
                    mQuestionVideoView.stopPlayback();
                    mQuesImageView.setImageBitmap(null);
                    dd_selected_part.removeAllViews();
                    dd_option_part.removeAllViews();
                    mOption4Radio.setChecked(false);
                    mOption2Radio.setChecked(false);
                    mOption3Radio.setChecked(false);
                    mOption1Radio.setChecked(false);
                    mOption1Layout.setBackgroundResource(R.drawable.radio_background_normal);
                    mOption2Layout.setBackgroundResource(R.drawable.radio_background_normal);
                    mOption3Layout.setBackgroundResource(R.drawable.radio_background_normal);
                    mOption4Layout.setBackgroundResource(R.drawable.radio_background_normal);

                    mOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqiOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqiOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqiOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqiOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mMCQIOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQIOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQIOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQIOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mcqiOption1Radio.setChecked(false);
                    mcqiOption2Radio.setChecked(false);
                    mcqiOption3Radio.setChecked(false);
                    mcqiOption4Radio.setChecked(false);
                    findViewById(R.id.mci_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mci_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mci_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mci_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

                    mcqaOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqaOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqaOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                    mcqaOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                    mMCQAOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQAOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQAOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mMCQAOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                    mcqaOption4Radio.setChecked(false);
                    mcqaOption2Radio.setChecked(false);
                    mcqaOption3Radio.setChecked(false);
                    mcqaOption1Radio.setChecked(false);
                    mMcqaTV1.setTextColor(Color.parseColor("#000000"));
                    mMcqaTV2.setTextColor(Color.parseColor("#000000"));
                    mMcqaTV3.setTextColor(Color.parseColor("#000000"));
                    mMcqaTV4.setTextColor(Color.parseColor("#000000"));
                    mMcqiTV1.setTextColor(Color.parseColor("#000000"));
                    mMcqiTV2.setTextColor(Color.parseColor("#000000"));
                    mMcqiTV3.setTextColor(Color.parseColor("#000000"));
                    mMcqiTV4.setTextColor(Color.parseColor("#000000"));
                    findViewById(R.id.mca_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mca_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mca_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    findViewById(R.id.mca_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                    mAudioPlayer.stop();
                    mOption1AudioPlayer.stop();
                    mOption2AudioPlayer.stop();
                    mOption3AudioPlayer.stop();
                    mOption4AudioPlayer.stop();
                    try {
                        AssetFileDescriptor afd = getAssets().openFd("next_click.mp3");
                        mSupportAudioPlayer = new MediaPlayer();
                        mSupportAudioPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        mSupportAudioPlayer.prepare();
                        mSupportAudioPlayer.start();
                    }catch (Exception e){
                        mElogger.error("Inside AssismentActivity "+e.getMessage());
                    }
                    drawQuestionUI();
                    releaseCameraonPause();
                }
            }
        }, 150);
    }

	public void PlayPauseAudio(View v) {
		// Question media button: toggles question audio when the question has audio; otherwise it
		// opens an image question's picture in the zoom viewer. Ignored while touch is disabled.
		if (isEnabledTouch) {
			if (isAudioFilled) {
				// Option clips are paused first, so only one source plays.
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
					// If it is playing, it is paused and marked as such, so the next tap resumes
					// instead of preparing.
					if (mAudioPlayer.isPlaying()) {
						mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
						mAudioPlayer.pause();
						isAudioPause = true;
					} else {
						// Starting is refused while a recording is running.
						if (!isRecordingStart) {

							try {
								// A fresh start prepares the player, and starting is left to the
								// listener registered right after. A paused player is started
								// directly.
								if (!isAudioPause) {
									mAudioPlayer.prepare();
								}
							} catch (Exception e) {
								System.out.println(e.getMessage());
							}
							if (!isAudioPause) {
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
				// Without audio, the question image opens in the zoom viewer with up to 4× zoom,
				// and quiz touches are disabled until close_full_image.
				if (isImageFilled) {

					mZoomIn_Container.setVisibility(View.VISIBLE);
					// Expects Picasso to have put a BitmapDrawable into the image view.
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

		// Shows the intro image in the zoom viewer and allows rotation meanwhile; close_full_image
		// locks portrait again.
		if (mIntroImageView != null) {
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
		// Back to portrait, viewer hidden and touches enabled again.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mZoomIn_Container.setVisibility(View.GONE);
		isEnabledTouch = true;
	}

	public void SelectPWOption(View v) {
		// The tapped choice's tag, its text, becomes the blank's text and enables submit. Ignored
		// while the popup is shown.
		if (isEnabledTouch) {
			mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
			mSubmitButton.setTag("enabled");
			mPwSelected.setText(v.getTag().toString());
			mPwSelected.setBackgroundColor(Color.parseColor("#c4f3ff"));

		}
	}

	public void setAVUI() throws Exception {
		// Sets up the prompt at mCurrentAVIndex of an av question, or, once every prompt is done,
		// stores the recordings and opens the next question.
		if (mCurrentAVIndex < mAnswers.length()) {
			isAudioPlaying = false;
			isAudioPause = false;
			isVideoPlaying = false;
			isVideoPause = false;
			mAVLayout.setVisibility(View.VISIBLE);
			mCameraLayout.setVisibility(View.GONE);
			mBottomLayout.setVisibility(View.VISIBLE);
			mAVProgressChildContainer.removeAllViews();

			// Recording time is measured from the moment this prompt is shown.
			mQuestionStartTime = new Date().getTime();

			JSONObject mAnswer = mAnswers.getJSONObject(mCurrentAVIndex);

			String mContentType = mAnswer.getString("content_type");
			// A blank time_limit means 5 s; otherwise seconds × 1000, e.g. "90" → 90000 ms.
			String timeLim = mAnswer.getString("time_limit");

			if (timeLim.equalsIgnoreCase("")) {

				mAVTimeLimit = 5000;
			} else {
				mAVTimeLimit = Integer.parseInt(timeLim) * 1000;
			}

			int seconds = 0, minutes = 0;

			// Split only above 60 s: 90 s → 01:30, 45 s → 00:45, and exactly 60 s shows 00:60.
			if ((mAVTimeLimit / 1000) > 60) {
				seconds = (mAVTimeLimit / 1000) % 60;
				minutes = (mAVTimeLimit / 1000) / 60;
			} else {
				seconds = (mAVTimeLimit / 1000);
			}

			mTimerLayout.setVisibility(View.GONE);

			if (mContentType.equalsIgnoreCase("audio")) {
				// Audio prompt: the answer file is
				// userId_assessUniqid_questionId_promptNumber_timestamp.mp3 in the media
				// directory, with the prompt number 1-based.
				mRecFileName = AppConfig.PRAC_APP_ASSES_MEDIA_PATH + File.separator
						+ userId + "_"
						+ mAsses_data.getJSONObject("assess").getString(
								"uniqid") + "_" + mQuestionId + "_"
						+ (mCurrentAVIndex + 1) + "_" + new Date().getTime()
						+ ".mp3";

				mQuesImageView.setVisibility(View.VISIBLE);
				mQuesImageView
						.setBackgroundResource(R.drawable.asses_audio_back);

				// The mic stays disabled until the prompt's completion listener enables it.
				mRecordButton.setBackgroundResource(R.drawable.asses_mic_disabled);
				mRecordButton.setTag("audio");
				mQuesImageView.setImageBitmap(null);
				mQuestionVideoView.setVisibility(View.GONE);

				String mAudioPath = AppConfig.SDCARD_ROOTPATH
						+ mAnswer.getString("content_path");

				isAudioPlaying = true;
				isAudioPause = false;
				// The prompt is prepared synchronously and started on a separate thread.
				mAudioPlayer.reset();
				mAudioPlayer.setDataSource(mAudioPath);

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

				// No camera is needed for an audio prompt.
				releaseCameraonPause();

			} else if (mContentType.equalsIgnoreCase("video")) {
				// Video prompt: same name pattern with .mp4. The prompt video plays, and its
				// completion opens the camera.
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
				// All prompts done: recordings are stored under the question id, the views are
				// cleared and the next question is drawn if there is one; on the last question
				// nothing more is drawn.
				if (mAV_Recording_Files != null
						&& mAV_Recording_Files.size() > 0) {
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

	public void setRAUI() throws Exception {

		// Sets up the single recording of an ra question from answer entry mCurrentAVIndex,
		// defaulting to audio and a 5 s limit. Unlike setAVUI, no prompt is played and the record
		// button is ready at once.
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
		// Default limit "5"; a missing time_limit gives 5000 ms.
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
			// File name without a prompt number: userId_assessUniqid_questionId_timestamp.mp3.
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

			// Video: both buttons carry the tag "video", so the first tap in startStopRecording
			// opens the camera and a later tap records.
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

			// The camera-layout digits get the same start value.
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
		// Records the microphone to mRecFileName as mono AAC at 44.1 kHz and 96 kbit/s in an
		// MPEG-4 container. Source and format are set before the encoder settings, as
		// MediaRecorder requires.
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

		mRecorder.setOutputFile(mRecFileName);

		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mRecorder.setAudioChannels(1);
		mRecorder.setAudioSamplingRate(44100);
		mRecorder.setAudioEncodingBitRate(96000);

		// Global name of the file being written, cleared again when recording stops or fails.
		AppConfig.CURRENT_RECORDING_FILE_NAME = mRecFileName;

		try {
			// A failed prepare or start is logged and the recorder is released, leaving
			// mRecorder null.
			mRecorder.prepare();
			mRecorder.start();
		} catch (Exception e) {
			mElogger.error("Inside AssismentActivity " + e.getMessage());
			mRecorder.release();
			mRecorder = null;
			AppConfig.CURRENT_RECORDING_FILE_NAME = "";
		}
	}

	@Override
	protected void stopRecording() {

		// Stops the active recorder. When no question media is playing and a file name is set, it
		// first adds {file_name, time} for the recording, the time being milliseconds since the
		// prompt was shown.
		try {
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
			// If stop throws, for example on a recorder that never started, the catch logs it and
			// reset and release are skipped.
			mRecorder.stop();
			mRecorder.reset();
			mRecorder.release();

			mRecorder = null;
		} catch (Exception e) {
			mElogger.error("Inside AssismentActivity " + e.getMessage());
		}

	}

	private void startVideoRecording() {

		// Records camera and microphone to mRecFileName. The camera must be unlocked before the
		// recorder takes it, and the preview goes to the surface created by showCamera.
		if (mCamera == null) {
			mCamera = getCameraInstance(AssismentActivityNative.this);

		}
		mCamera.setDisplayOrientation(90);
		mRecorder = new MediaRecorder();

		mCamera.unlock();
		mRecorder.setCamera(mCamera);
		// Marks the saved video to be rotated by 270° on playback.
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
			// A failed prepare releases the recorder and sets mRecorder to null, so start is
			// skipped.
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
		// Replaces the question view with the camera layout, then opens the front camera and adds
		// its preview. Without a front camera an alert is shown; a camera that fails to open shows
		// a toast.
		mAVLayout.setVisibility(View.GONE);

		mQuestionVideoView.setVisibility(View.GONE);
		mQuesImageView.setVisibility(View.GONE);
		mPlayPauseButton.setVisibility(View.GONE);
		mCameraLayout.setVisibility(View.VISIBLE);
		mBottomLayout.setVisibility(View.GONE);

		mVideoRecordButton
				.setBackgroundResource(R.drawable.camera_recording_enab);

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
		// Opens the front camera and sets its display orientation and preview size, returning null
		// when opening fails. The orientation is kept in result and the camera id in
		// frontFacingCameraID.
		try {

			CameraInfo cameraInfo = new CameraInfo();
			int numberOfCameras = Camera.getNumberOfCameras();
			logDebug("Inside getCameraInstance() : Number of cameras: "
					+ numberOfCameras);
			int rotation = activity.getWindowManager().getDefaultDisplay()
					.getRotation();
			int degrees = 0;
			// Display rotation in degrees, e.g. ROTATION_90 → 90.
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
					// Back camera: (sensor − display + 360) % 360, e.g. sensor 90 with display 0 →
					// 90.
					result = (cameraInfo.orientation - degrees + 360) % 360;
					logDebug("Inside getCameraInstance() CAMERA_FACING_BACK : "
							+ i + " : result : " + result);
				}
				if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
					frontFacingCameraID = i;
					logDebug("Inside getCameraInstance() CAMERA_FACING_FRONT : "
							+ i + "  : orientation : "
							+ cameraInfo.orientation);
					// Front camera: (sensor + display) % 360, then mirrored as (360 − r) % 360,
					// e.g. sensor 270 with display 0 → 270 → 90. The loop stops at the first front
					// camera.
					result = (cameraInfo.orientation + degrees) % 360;
					logDebug("Inside getCameraInstance() CAMERA_FACING_FRONT : "
							+ i + " : result : " + result);
					result = (360 - result) % 360;
					logDebug("Inside getCameraInstance() CAMERA_FACING_FRONT : "
							+ i + " : result : " + result);
					break;
				}
			}

			try {
				// Any camera held before is released first.
				releaseCameraonPause();
				mCamera = null;
				mCamera = Camera.open(frontFacingCameraID);
				mCamera.setDisplayOrientation(result);
				Parameters params = mCamera.getParameters();
				List<Size> sizes = params.getSupportedPreviewSizes();
				// The preview uses the first supported preview size.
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
				// On failure the camera is released and null is returned.
				releaseCameraonPause();
			}
		} catch (Exception e) {
			logError("Inside getCameraInstance() : Exception " + e);
			releaseCameraonPause();
		}
		logDebug("Exit getCameraInstance()");

		return mCamera;
	}

	private void releaseCameraonPause() {
		// Does nothing when no camera is held. Otherwise it stops the preview, releases the
		// camera, removes the preview view and tears down the surface, leaving mCamera and
		// mSurfaceView null.
		if (mCamera != null) {

			mCamera.setPreviewCallback(null);

			mCamera.stopPreview();
			try {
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

	private void saveAnswer() {
		
		// Stores the current question's answer with the milliseconds spent on it; called before
		// every question change and on submit. The recording timer is cancelled first.
		long mQuestionEndTime = new Date().getTime() - mQuestionStartTime;
		
		if(mRecordingTimer != null){
			mRecordingTimer.cancel();
			mRecordingTimer = null;
		}
		
		// Choice formats already stored the chosen option when it was tapped, so only the time is
		// added; an unanswered question stores nothing.
		if(mQuestionFormat.equalsIgnoreCase("mc")){

			try {

				if(mAnswerSubmited.get(mQuestionId) != null){
					mAnswerSubmited.get(mQuestionId).put("time", mQuestionEndTime);
				}

			} catch (Exception e) {
				
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}
		}else if(mQuestionFormat.equalsIgnoreCase("mci")){
			
			try {

				if(mAnswerSubmited.get(mQuestionId) != null){
					mAnswerSubmited.get(mQuestionId).put("time", mQuestionEndTime);
				}

			}  catch (Exception e) {
				
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}
			
		}else if(mQuestionFormat.equalsIgnoreCase("mca")){
			
			try {

				if(mAnswerSubmited.get(mQuestionId) != null){
					mAnswerSubmited.get(mQuestionId).put("time", mQuestionEndTime);
				}

			} catch (Exception e) {
				
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}
			
		}else if(mQuestionFormat.equalsIgnoreCase("fb")){
			
			try {
				// Text formats always store an entry, even for empty text.
				JSONObject mAnswer = new JSONObject();
				mAnswer.put("answer",  mFBText.getText().toString());
				mAnswer.put("time", mQuestionEndTime);
				mAnswerSubmited.put(mQuestionId, mAnswer);
				
			} catch (Exception e) {
				
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}
			
		}else if(mQuestionFormat.equalsIgnoreCase("pw")){
			
			try {
				JSONObject mAnswer = new JSONObject();
				mAnswer.put("answer",  mPwSelected.getText().toString());
				mAnswer.put("time", mQuestionEndTime);
				mAnswerSubmited.put(mQuestionId, mAnswer);
			
			} catch (Exception e) {
				
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}
			
		}else if(mQuestionFormat.equalsIgnoreCase("es")){
			
			try {
				JSONObject mAnswer = new JSONObject();
				mAnswer.put("answer",  mEssayText.getText().toString());
				mAnswer.put("time", mQuestionEndTime);
				mAnswerSubmited.put(mQuestionId, mAnswer);
			
			} catch (Exception e) {
				
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}
			
			
		}else if(mQuestionFormat.equalsIgnoreCase("dd")){
			
			try {
				
				// The selection list itself is stored and the time goes on its first element. With
				// an empty selection, get(0) throws after the list was stored, and only the time
				// is missing.
				mADDnswerSubmited.put(mQuestionId, dd_selected);
				dd_selected.get(0).put("time", mQuestionEndTime);
				
			} catch (Exception e) {
				
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}
			
		}else if(mQuestionFormat.equalsIgnoreCase("av") || mQuestionFormat.equalsIgnoreCase("ra")){
			
			try {
				
				// Recordings are stored only when at least one exists.
				if(mAV_Recording_Files != null && mAV_Recording_Files.size() > 0){
					
					mAVAnswerSubmited.put(mQuestionId, mAV_Recording_Files);
				}
				
			} catch (Exception e) {
				
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}
			
		}else if(mQuestionFormat.equalsIgnoreCase("mttt") || mQuestionFormat.equalsIgnoreCase("mtti") || mQuestionFormat.equalsIgnoreCase("mtii")){
			
			try {
				
				// Matching picks are saved as leftAns and rightAns arrays, plus the number of
				// pairs needed.
				JSONArray mLeftArray = new JSONArray(mLeftMatchingSelected);
				JSONArray mRightArray = new JSONArray(mRightMatchingSelected);
						
				JSONObject mSubmitedAns = new JSONObject(); 
				mSubmitedAns.put("leftAns", mLeftArray);
				mSubmitedAns.put("rightAns", mRightArray);
				mSubmitedAns.put("totalOption", mTotalMatchingOption);
				
				JSONObject mAnswer = new JSONObject();
				mAnswer.put("answer",  mSubmitedAns);
				mAnswer.put("time", mQuestionEndTime);
				mAnswerSubmited.put(mQuestionId, mAnswer);
				
			} catch (Exception e) {
				
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}
			
			
		}
		
	}
	/**
	 * calculating score and send to next screen
	 */
	public void submitAssesment(View v) {
		
		try {
			
			// Does nothing while recording. Saves the current answer, stops media, builds one
			// result row per question (one per recording for av and ra), then opens the score
			// screen with the totals.
			if(!isRecordingStart){
				saveAnswer();
				
				// Counts scored questions; es, av and ra are reported but never scored.
				int mTotalObjectiveQuestion = 0;
				int mTotalCorrectAnswer = 0;
				
				mAudioPlayer.stop();
				
				if(mQuestionFormat.equalsIgnoreCase("mca")){
					mOption1AudioPlayer.stop();
					mOption2AudioPlayer.stop();
					mOption3AudioPlayer.stop();
					mOption4AudioPlayer.stop();
				}
				
				mQuestionVideoView.stopPlayback();
				
				JSONArray mFinalSubmitedAnswer = new JSONArray();
				JSONArray mAnswersArray = new JSONArray();
				
				// Goes through every question, not just the ones shown, so for type 2 questions
				// beyond the first 5 are reported as unanswered.
				for (int i = 0; i < mQuestions.length(); i++) {
					
					JSONObject mQuestion = mQuestions.getJSONObject(i);
					
					// mAnswersArray keeps the previous question's entries when this question has
					// no "answer" key.
					if(mQuestion.getJSONObject("answers").has("answer")){
						
						Object mAnsObject = mQuestion.getJSONObject("answers").get("answer");
						
						if(mAnsObject instanceof JSONArray){

							mAnswersArray = (JSONArray) mAnsObject;
							
						}else if(mAnsObject instanceof JSONObject){
							
							mAnswersArray = new JSONArray();
							mAnswersArray.put(mAnsObject);
							
						}
					}
					
					String QuestionFormat = mQuestion.getJSONObject("format").getString("delivery");
					
					if (QuestionFormat.equalsIgnoreCase("mc")) {
						
						mTotalObjectiveQuestion++;
						
						JSONObject submittedAnswer = mAnswerSubmited.get(mQuestion.getString("uniqid"));
						
						JSONObject mSubmitedAnswer = new JSONObject();
						
						mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
						mSubmitedAnswer.put("es_text", "");
						mSubmitedAnswer.put("media_file", "");
						
						if(submittedAnswer != null){
							
							// Choice formats rely on the stored option's is_correct flag.
							if(submittedAnswer.getBoolean("is_correct")){
								
								mTotalCorrectAnswer++;
								
								mSubmitedAnswer.put("isCorrect", 1);
								
							}else{
								
								mSubmitedAnswer.put("isCorrect", 0);
							}
							
							mSubmitedAnswer.put("time", submittedAnswer.getLong("time"));
							
						}else{
							
							mSubmitedAnswer.put("isCorrect", 0);
							mSubmitedAnswer.put("time", 0);
						}
						
						mFinalSubmitedAnswer.put(mSubmitedAnswer);
					}
					
					if (QuestionFormat.equalsIgnoreCase("mci")) {
						
						mTotalObjectiveQuestion++;
						
						JSONObject submittedAnswer = mAnswerSubmited.get(mQuestion.getString("uniqid"));
						
						JSONObject mSubmitedAnswer = new JSONObject();
						
						mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
						mSubmitedAnswer.put("es_text", "");
						mSubmitedAnswer.put("media_file", "");
						
						if(submittedAnswer != null){
							
							if(submittedAnswer.getBoolean("is_correct")){
								
								mTotalCorrectAnswer++;
								
								mSubmitedAnswer.put("isCorrect", 1);
								
							}else{
								
								mSubmitedAnswer.put("isCorrect", 0);
							}
							
							mSubmitedAnswer.put("time", submittedAnswer.getLong("time"));
							
						}else{
							
							mSubmitedAnswer.put("isCorrect", 0);
							mSubmitedAnswer.put("time", 0);
						}
						
						mFinalSubmitedAnswer.put(mSubmitedAnswer);
						
					}

					if (QuestionFormat.equalsIgnoreCase("mca")) {
						
						mTotalObjectiveQuestion++;
						
						JSONObject submittedAnswer = mAnswerSubmited.get(mQuestion.getString("uniqid"));
						
						JSONObject mSubmitedAnswer = new JSONObject();
						
						mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
						mSubmitedAnswer.put("es_text", "");
						mSubmitedAnswer.put("media_file", "");
						
						if(submittedAnswer != null){
							
							if(submittedAnswer.getBoolean("is_correct")){
								
								mTotalCorrectAnswer++;
								
								mSubmitedAnswer.put("isCorrect", 1);
								
							}else{
								
								mSubmitedAnswer.put("isCorrect", 0);
							}
							
							mSubmitedAnswer.put("time", submittedAnswer.getLong("time"));
							
						}else{
							
							mSubmitedAnswer.put("isCorrect", 0);
							mSubmitedAnswer.put("time", 0);
						}
						
						mFinalSubmitedAnswer.put(mSubmitedAnswer);
						
					}else if (QuestionFormat.equalsIgnoreCase("dd")) {
						
						mTotalObjectiveQuestion++;
						
						ArrayList<JSONObject> submittedAnswer = mADDnswerSubmited.get(mQuestion.getString("uniqid"));
						
						JSONObject mSubmitedAnswer = new JSONObject();
						
						mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
						mSubmitedAnswer.put("es_text", "");
						mSubmitedAnswer.put("media_file", "");
						
						if(submittedAnswer != null){
							
							boolean isCorrect = true;
							
							// every dropped option has to sit at its own position
							for (int k = 0; k < submittedAnswer.size(); k++) {
								
								// The time comes from the first selected element, where saveAnswer
								// put it.
								if(k == 0){
									mSubmitedAnswer.put("time", submittedAnswer.get(0).getLong("time"));
								}
								
								JSONObject mObject = submittedAnswer.get(k);
								
								if(mObject.getInt("position") != (k + 1)){
									
									isCorrect = false;
									
									break;
								}
							}
							
							 if(submittedAnswer.size() == 0){
								 
								mSubmitedAnswer.put("time", 0);
							}

							// Correct only when every selected item sits at its own position and
							// all items were used: positions [1,2,3] of 3 → correct, [2,1,3] →
							// wrong, [1,2] of 3 → wrong.
							if(isCorrect && submittedAnswer.size() == mAnswersArray.length()){
								
								mTotalCorrectAnswer++;
								
								mSubmitedAnswer.put("isCorrect", 1);
								
							}else{
								
								mSubmitedAnswer.put("isCorrect", 0);
							}
							
						}else{
							
							mSubmitedAnswer.put("isCorrect", 0);
							mSubmitedAnswer.put("time", 0);
						}
						
						mFinalSubmitedAnswer.put(mSubmitedAnswer);
						
					}else if (QuestionFormat.equalsIgnoreCase("pw")) {
						
						mTotalObjectiveQuestion++;
						
						JSONObject submittedAnswer = mAnswerSubmited.get(mQuestion.getString("uniqid"));
						
						JSONObject mSubmitedAnswer = new JSONObject();
						
						mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
						mSubmitedAnswer.put("es_text", "");
						mSubmitedAnswer.put("media_file", "");
						
						if(submittedAnswer != null){
							
							String mCorrectAnswer = "";
							
							
							Object mPwOptionObject = mQuestion.getJSONObject("random_options").get("option");

							JSONArray mPWOptionArray = new JSONArray();

							if(mPwOptionObject instanceof JSONArray){
								mPWOptionArray = (JSONArray) mPwOptionObject;
								
							}else if(mPwOptionObject instanceof JSONObject){
								
								mPWOptionArray = new JSONArray();
								mPWOptionArray.put(mPwOptionObject);
								
							}
							
							// The right word is the content of the last option with a positive
							// position.
							for (int k = 0; k < mPWOptionArray.length(); k++) {
								
								JSONObject mOption = mPWOptionArray.getJSONObject(k);
								
								if(mOption.getInt("position") > 0){
									mCorrectAnswer = mOption.getString("content");
								}
							}
							
							// Compared ignoring case.
							if(mCorrectAnswer.equalsIgnoreCase(submittedAnswer.getString("answer"))){
								
								mTotalCorrectAnswer++;
								
								mSubmitedAnswer.put("isCorrect", 1);
								
							}else{
								
								mSubmitedAnswer.put("isCorrect", 0);
							}
							
							
							mSubmitedAnswer.put("time", submittedAnswer.getLong("time"));
							
						}else{
							
							mSubmitedAnswer.put("isCorrect", 0);
							mSubmitedAnswer.put("time", 0);
						}
						
						mFinalSubmitedAnswer.put(mSubmitedAnswer);
						
					} else if (QuestionFormat.equalsIgnoreCase("fb")) {
						
						mTotalObjectiveQuestion++;
						
						JSONObject submittedAnswer = mAnswerSubmited.get(mQuestion.getString("uniqid"));
						
						JSONObject mSubmitedAnswer = new JSONObject();
						
						mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
						mSubmitedAnswer.put("es_text", "");
						mSubmitedAnswer.put("media_file", "");
						
						if (submittedAnswer != null) {

							// Only the first answer entry is accepted; both sides are trimmed and
							// compared ignoring case.
							JSONObject mAns = mAnswersArray.getJSONObject(0);
							
							if(mAns.getString("content").trim().equalsIgnoreCase(submittedAnswer.getString("answer").trim())){
								
								mTotalCorrectAnswer++;
								
								mSubmitedAnswer.put("isCorrect", 1);
								
							}else{
								
								mSubmitedAnswer.put("isCorrect", 0);
							}
							
							mSubmitedAnswer.put("time", submittedAnswer.getLong("time"));
							
						}else{
							
							mSubmitedAnswer.put("isCorrect", 0);
							mSubmitedAnswer.put("time", 0);
						}
						
						mFinalSubmitedAnswer.put(mSubmitedAnswer);
					}else if (QuestionFormat.equalsIgnoreCase("es")) {
						
						JSONObject mSubmitedAnswer = new JSONObject();
						
						mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
						mSubmitedAnswer.put("isCorrect", 0);
						mSubmitedAnswer.put("media_file", "");
						
						JSONObject submittedAnswer = mAnswerSubmited.get(mQuestion.getString("uniqid"));
						
						if (submittedAnswer != null && submittedAnswer.getString("answer") != null && !submittedAnswer.getString("answer").trim().isEmpty()) {

							// Essay text is sent trimmed; blank essays get time 0.
							mSubmitedAnswer.put("es_text", submittedAnswer.getString("answer").trim());
							mSubmitedAnswer.put("time", submittedAnswer.getLong("time"));
							
						}else{
							
							mSubmitedAnswer.put("es_text", "");
							mSubmitedAnswer.put("time", 0);
						}
						
						mFinalSubmitedAnswer.put(mSubmitedAnswer);
						
					}else if (QuestionFormat.equalsIgnoreCase("av") || QuestionFormat.equalsIgnoreCase("ra")) {
						
						ArrayList<JSONObject> submittedAnswer = mAVAnswerSubmited.get(mQuestion.getString("uniqid"));
						
						if (submittedAnswer != null) {
							
							// One row per recording with the file's base name and the time as a
							// string; no recordings gives one empty row.
							for (int k = 0; k < submittedAnswer.size(); k++) {
								
								String mFileName = submittedAnswer.get(k).getString("file_name");
								File f = new File(mFileName);
								JSONObject mSubmitedAnswer = new JSONObject();
								mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
								mSubmitedAnswer.put("isCorrect", 0);
								mSubmitedAnswer.put("es_text", "");
								mSubmitedAnswer.put("media_file", f.getName());
								mSubmitedAnswer.put("time", submittedAnswer.get(k).getString("time"));
								
								mFinalSubmitedAnswer.put(mSubmitedAnswer);
							}
							
						}else{
							
							JSONObject mSubmitedAnswer = new JSONObject();
							mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
							mSubmitedAnswer.put("isCorrect", 0);
							mSubmitedAnswer.put("es_text", "");
							mSubmitedAnswer.put("media_file", "");
							mSubmitedAnswer.put("time", 0);
							
							mFinalSubmitedAnswer.put(mSubmitedAnswer);
						}
						
					}else if (QuestionFormat.equalsIgnoreCase("mttt") || QuestionFormat.equalsIgnoreCase("mtti") || QuestionFormat.equalsIgnoreCase("mtii")) {
						
						mTotalObjectiveQuestion++;
						
						JSONObject submittedAnswer = mAnswerSubmited.get(mQuestion.getString("uniqid"));
						
						JSONObject mSubmitedAnswer = new JSONObject();
						
						mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
						mSubmitedAnswer.put("es_text", "");
						mSubmitedAnswer.put("media_file", "");
						
						if(submittedAnswer != null){
							
							JSONArray mLeftArray = submittedAnswer.getJSONObject("answer").getJSONArray("leftAns");
							JSONArray mRightArray = submittedAnswer.getJSONObject("answer").getJSONArray("rightAns");
							
							// totalOption was stored by saveAnswer as an Integer.
							int totalOption = (Integer) submittedAnswer.getJSONObject("answer").get("totalOption");
							

							// all options matched and each left choice pairs with the same right choice
							if(mRightArray.length() == totalOption && (mLeftArray.length() == mRightArray.length())){
								
								// For example, left [1,3,2] and right [1,3,2] with 3 options →
								// correct; right [1,2,3] → wrong.
								boolean isCorrect = true;
								
								for (int h = 0; h < mLeftArray.length(); h++){
									
									if(((Integer) mLeftArray.get(h)).intValue() != ((Integer) mRightArray.get(h)).intValue()){
										
										isCorrect = false;
										break;
									}
								}
								
								if(isCorrect){
									
									mTotalCorrectAnswer++;
									
									mSubmitedAnswer.put("isCorrect", 1);
									
								}else{
									
									mSubmitedAnswer.put("isCorrect", 0);
								}
								
							}else{
								
								mSubmitedAnswer.put("isCorrect", 0);
							}
							
							mSubmitedAnswer.put("time", submittedAnswer.getLong("time"));
							
						}else{
							
							mSubmitedAnswer.put("isCorrect", 0);
							mSubmitedAnswer.put("time", 0);
						}
						
						mFinalSubmitedAnswer.put(mSubmitedAnswer);
					}
				}
				
				// The camera is released and media flags set to paused before handing over.
				releaseCameraonPause();
				
				isAudioPause = true;
				isVideoPause = true;
				
				// The score screen gets the counts, the JSON result rows, the ids, the quiz
				// timer's state and the start time.
				Intent i = new Intent(this, Activity_AssesmentScore.class);
				i.putExtra("TotalCount", mTotalObjectiveQuestion);
				i.putExtra("TotalCorrectAnswerCount", mTotalCorrectAnswer);
				i.putExtra("FinalAnswerJSON", mFinalSubmitedAnswer.toString());
				i.putExtra("AssesmentId", mAssesmentId);
				i.putExtra("ModuleId", moduleID);
				i.putExtra("name", mAssesName);
				i.putExtra("type", mExcerciseType);
				i.putExtra("TotalQuestionCount", mTotalQuestionCount);
				
				i.putExtra("timerDuration", mTimerProgress.getText());
				i.putExtra("timerProgress", mTimerProgress.getProgress());
				i.putExtra("timerVisibility", mTimerProgress.getVisibility());
				
				i.putExtra("TotalQuestionCount", mTotalQuestionCount);
				i.putExtra("mMessages", mMessages);
				
				i.putExtra("startDate", startTime);

				 // The activity state is handed on under the same key it was read from.
				 IntentHelper.addObjectForKey("intentdata", mActivityState);
				
				startActivity(i);
				finish();
			}
			
		} catch (Exception e) {
			
			mElogger.error("Inside AssismentActivity "+e.getMessage());
		}
	}

	public void startTimer(int aDuration)
	{
		// Recording countdown ticking every second. It updates the camera or mic digits depending
		// on isRecordingTypeVideo, and at the end performs a click on the matching record button.
		mRecordingTimer=new CountDownTimer(aDuration, 1000) {
			public void onTick(long millisUntilFinished) {

				// Whole seconds left, e.g. 75400 ms → 75 s → 01:15; values under 60 show as 00:ss.
				int mTimer=(int) millisUntilFinished/1000;
				int min=0;
				int sec=mTimer;
				if(mTimer>=60)
				{
					sec=mTimer % 60;
					min=mTimer/60;
				}
				if(isRecordingTypeVideo)
				{
					if(min<10)
						mVideo_rec_MinuteTV.setText("0"+min);
					else
						mVideo_rec_MinuteTV.setText(String.valueOf(min));
					if(sec<10)
						mVideo_rec_SecondTV.setText("0"+sec);
					else
						mVideo_rec_SecondTV.setText(String.valueOf(sec));
				}
				else
				{
					if(min<10)
						mMinuteTV.setText("0"+min);
					else
						mMinuteTV.setText(String.valueOf(min));
					if(sec<10)
						mSecondTV.setText("0"+sec);
					else
						mSecondTV.setText(String.valueOf(sec));
				}
			}

			public void onFinish() {
				/**
				 * Check if Recording is Start then perform the stop recording operation
				 * */
				if(mIsRecrdingStart)
				{
					if(isRecordingTypeVideo)
					{
						mVideo_rec_MinuteTV.setText(getString(R.string.Zero));
						mVideo_rec_SecondTV.setText(getString(R.string.Zero));
						mSecondTV.setText(getString(R.string.Zero));
						mMinuteTV.setText(getString(R.string.Zero));
						// All digits are zeroed before the click, so both timers read 00:00.
						mVideoRecordButton.performClick();
					}
					else {
						mSecondTV.setText(getString(R.string.Zero));
						mMinuteTV.setText(getString(R.string.Zero));
						mVideo_rec_MinuteTV.setText(getString(R.string.Zero));
						mVideo_rec_SecondTV.setText(getString(R.string.Zero));
						mRecordButton.performClick();
					}
				}
			}
		}.start();
	}
	private void userAssesmentTrack()
	{
		// Writes one completed tracking row for this visit with start and end times and usage
		// score 0, using track type 21 for exercise type 1 and 3 otherwise. Called only when
		// leaving through back.
		logDebug("Inside userAssesmentTrack()");
		if(mAssesmentId!=null && moduleID!=null)
		{
			logDebug("Inside userAssesmentTrack() : assesmentID : " + mAssesmentId);
			endTime = new Date().getTime();
			ArrayList<BaseBean> mTrackList=new ArrayList<>();
			TrackingBean mTrackObj=new TrackingBean();
			mTrackObj.setModuleID(moduleID);
			mTrackObj.setEdgeID(mAssesmentId);
			mTrackObj.setCourseCD(AppConfig.COURSE_CODE);
			if(mExcerciseType==1)
			{
				mTrackObj.setTrackType(21);
			}
			else
			{
				mTrackObj.setTrackType(3);
			}
			mTrackObj.setComplete(true);
			mTrackObj.setStartTime(startDBean);
			DateBean endDBean=new DateBean(endTime);
			mTrackObj.setEndTime(endDBean);
			mTrackObj.setUsageScore(0.0F);
			mTrackObj.setPackage_code(ReleaseConstant.Static_Licence_Key);
			mTrackList.add(mTrackObj);
			// A non-positive insert count is logged as a failure.
			int inst=mAppEngine.inserIntoDb(DeviceTableType.TrackingTable, mTrackList);
			if(inst<=0)
			{
				logError("Inside userAssesmentTrack() : TrackingTable data not inserted.");
			}
			logDebug("Exit userAssesmentTrack()");
		}
		else
		{
			logError("Inside userAssesmentTrack() : assesmentID is null.");
		}
	}
	/**
	 * Function used for DragnDrop Refresh button
	 * */
	public void RefreshDD(View v)
	{
		try{
			// Clears the selection and redraws the full offer; ignored while the popup is shown.
			if(isEnabledTouch)
			{
				mSubmitButton.setBackgroundResource(R.drawable.asses_button_disabled);
				mSubmitButton.setTag("disabled");
				isDDFirsttime=true;
				dd_selected=new ArrayList<>();
				dd_options=new ArrayList<>();
				drwaDDUI();
				setDD_Selected_UI();
			}

		}catch(Exception e)
		{
			mElogger.error("Inside AssismentActivity "+ e.getMessage());
		}
	}
	/**
	 * Click Listener for Submit Button
	 * */
	public void ShowPopup(View v)
	{
		// Acts only when the submit tag says "enabled"; in every such case continue then replaces
		// submit.
		if(mSubmitButton.getTag().toString().equalsIgnoreCase("enabled"))
		{
			mContinueButton.setEnabled(true);
			// Matching questions show the correct pairing colours in place and open no popup, and
			// touches stay enabled.
			if(mQuestionFormat.equalsIgnoreCase("mtii") || mQuestionFormat.equalsIgnoreCase("mttt") || mQuestionFormat.equalsIgnoreCase("mtti"))
			{
				showMatchingRightAnswer();
			}
			else
			{
				/**
				 * Pause the play button.
				 * */
				isEnabledTouch=false;
				// Other formats lock input, pause question media and option clips, and hide the
				// keyboard for fill in the blank.
				if(isAudioFilled)
				{
					mAudioPlayer.pause();						// Pause the audio file
					isAudioPause=true;							// Check for audio is pause or not
					mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);	// Change the image of play button
				}
				/**
				 * Pause the video
				 * */
				if(isVideoFilled)
				{
					mQuestionVideoView.pause();					// Pause the video file
					mQuestionVideoView.setMediaController(null);// Remove the media controller
				}
				/** Pause the Option Audio player if playing*/
				if(mQuestionFormat.equalsIgnoreCase("mca"))
				{
					if(mOption1AudioPlayer.isPlaying())
					{
						mOption1AudioPlayer.pause();
						mMCQAImageView1.setImageResource(R.drawable.play_option1);
					}
					if(mOption2AudioPlayer.isPlaying())
					{
						mOption2AudioPlayer.pause();
						mMCQAImageView2.setImageResource(R.drawable.play_option1);
					}
					if(mOption3AudioPlayer.isPlaying())
					{
						mOption3AudioPlayer.pause();
						mMCQAImageView3.setImageResource(R.drawable.play_option1);
					}
					if(mOption4AudioPlayer.isPlaying())
					{
						mOption4AudioPlayer.pause();
						mMCQAImageView4.setImageResource(R.drawable.play_option1);
					}
				}
				/**
				 * Hiding the keyboard when Popup will open
				 * */
				if(mQuestionFormat.equalsIgnoreCase("fb"))
				{
					View view = this.getCurrentFocus();
					if (view != null) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				}
				/**
				 * Showing popup and animating it.
				 * */
				PreparePopup();
				mFBText.setEnabled(false);	// disabled the Edittext so that you can't type after submit.
				mQuizPopup.setVisibility(View.VISIBLE);


				final RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) mQuizPopup.getLayoutParams();
				// Slides the popup's bottom margin from its current value to the submit button's
				// height plus 50 dp over 10 ms.
				ValueAnimator anim=ValueAnimator.ofInt(lp.bottomMargin, mSubmitButton.getHeight()+(int)getResources().getDimension(R.dimen.dim_50dp));
				anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator va) {
						Integer value = (Integer) va.getAnimatedValue();
						lp.bottomMargin = value.intValue();
						mQuizPopup.setLayoutParams(lp);
					}
				});
				mShadowView.setVisibility(View.VISIBLE);
				anim.setDuration(10);
				anim.start();
			}
			mSubmitButton.setVisibility(View.GONE);
			mContinueButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Preparing the Popup
	 * */
	private void PreparePopup()
	{
		// Variable to check Answer are correct or not
		if(mQuestionFormat.equalsIgnoreCase("mc") || mQuestionFormat.equalsIgnoreCase("mci") || mQuestionFormat.equalsIgnoreCase("mca"))
		{
			// Choice formats: is_correct decides. A right answer shows the chosen text; a wrong
			// one shows the correct option's text, the last flagged one if there are several.
			try{
				JSONObject mObject=mAnswerSubmited.get(mQuestionId);
				if(mObject!=null)
				{
					/**
					 * Check Answer are correct or not
					 * */
					if(mObject.getString("is_correct").equalsIgnoreCase("true"))
					{
						mTotalCorrectAns+=1;
						mRWTV.setBackgroundResource(R.drawable.right_icon);	// right icons
						mrightAnsTV.setText(mObject.getString("content"));
					}
					else
					{
						// Show Correct Answer
						for(int i=0;i<mAnswers.length();i++)
						{
							JSONObject mAns=mAnswers.getJSONObject(i);
							if(mAns.getString("is_correct").equalsIgnoreCase("true"))
							{
								mrightAnsTV.setText(getString(R.string.MCQ_RIGHT_ANS_HAI, mAns.getString("content")));
							}
						}
						mRWTV.setBackgroundResource(R.drawable.wrong_icon);
					}
				}
			}catch(Exception e)
			{
				mElogger.error("Inside AssismentActivity "+ e.getMessage());
			}
		}
		else if(mQuestionFormat.equalsIgnoreCase("fb"))
		{
			try{
				// saveAnswer later replaces this entry with one that also carries the time.
				JSONObject mAnswer=new JSONObject();
				mAnswer.put("answer", mFBText.getText().toString());
				mAnswerSubmited.put(mQuestionId, mAnswer);
				JSONObject mAns=mAnswers.getJSONObject(0);
				// Both sides turn the typographic apostrophe into "'" and the key also decodes
				// "&#38;", so the comparison ignores those differences and case. Only the first
				// answer entry is accepted.
				String mGivenAns=mFBText.getText().toString().replaceAll("\u2019","'");
				String answer=mAns.getString("content").replaceAll("&#38;","&");
				answer=answer.replaceAll("\u2019","'");

				if(mGivenAns.equalsIgnoreCase(answer))
				{
					mRWTV.setBackgroundResource(R.drawable.right_icon);
					mrightAnsTV.setText(mFBText.getText().toString());
					mTotalCorrectAns+=1;
				}
				else
				{
					mRWTV.setBackgroundResource(R.drawable.wrong_icon);
					mrightAnsTV.setText(getString(R.string.MCQ_RIGHT_ANS_HAI, answer));
				}

			}catch(Exception e)
			{
				mElogger.error("Inside AssismentActivity "+ e.getMessage());
			}
		}
		else if(mQuestionFormat.equalsIgnoreCase("es") || mQuestionFormat.equalsIgnoreCase("ra") || mQuestionFormat.equalsIgnoreCase("av"))
		{
			try{
				// These formats are not graded: the essay text is stored, and the popup always
				// says submitted.
				JSONObject mAnswer=new JSONObject();
				mAnswer.put("answer", mEssayText.getText().toString());
				mAnswerSubmited.put(mQuestionId, mAnswer);
				mRWTV.setBackgroundResource(R.drawable.right_icon);
				mrightAnsTV.setText(getString(R.string.Answer_Submitted));
			}catch(Exception e)
			{
				mElogger.error("Inside AssismentActivity "+ e.getMessage());
			}
		}
		else if(mQuestionFormat.equalsIgnoreCase("pw"))
		{
			try{
				// Check for the Correct Answer
				String mRightAnswer="";
				boolean isCorrect=false;
				JSONObject mAnswer=new JSONObject();
				mAnswer.put("answer",mPwSelected.getText().toString());
				mAnswerSubmited.put(mQuestionId, mAnswer);
				// The icon and text end up as set by the last loop pass, while the count rises if
				// any pass matched the right answer known at that point.
				for(int i=0;i<mPWOption.length();i++)
				{
					JSONObject mOption=mPWOption.getJSONObject(i);
					if(mOption.getInt("position")>0)
					{
						mRightAnswer=mOption.getString("content");
					}
					if(mPwSelected.getText().toString().equalsIgnoreCase(mRightAnswer))
					{
						mrightAnsTV.setText(mRightAnswer);
						isCorrect=true;
						mRWTV.setBackgroundResource(R.drawable.right_icon);
					}
					else
					{
						mRWTV.setBackgroundResource(R.drawable.wrong_icon);
						mrightAnsTV.setText(getString(R.string.MCQ_RIGHT_ANS_HAI, mRightAnswer));
					}
				}
				if(isCorrect)
				{
					mTotalCorrectAns+=1;
				}
			}catch(Exception e)
			{
				mElogger.error("Inside AssismentActivity "+ e.getMessage());
			}
		}
		else if(mQuestionFormat.equalsIgnoreCase("dd"))
		{
			try{
				mADDnswerSubmited.put(mQuestionId, dd_selected);
				JSONObject mSelectedObj=null;
				boolean isCorrect=true;
				StringBuffer mCorrectAns=new StringBuffer();
				for(int i=0;i<dd_selected.size();i++)
				{
					mSelectedObj=dd_selected.get(i);
					if(mSelectedObj.getInt("position")!=i+1)
						isCorrect=false;
				}
				for(int i=0;i<mAnswers.length();i++)
				{
					JSONObject mTemp=mAnswers.getJSONObject(i);
					mCorrectAns.append(" ");
					mCorrectAns.append(mTemp.getString("content"));
				}
				if(isCorrect && (mAnswers.length() == dd_selected.size()))
				{
					mRWTV.setBackgroundResource(R.drawable.right_icon);
					mrightAnsTV.setText(mCorrectAns.toString());
					mTotalCorrectAns+=1;
				}
				else
				{
					mRWTV.setBackgroundResource(R.drawable.wrong_icon);
					mrightAnsTV.setText(getString(R.string.MCQ_RIGHT_ANS_HAI, mCorrectAns));
				}
			}catch(Exception e)
			{
				mElogger.error("Inside AssismentActivity "+ e.getMessage());
			}
		}
		// Running score over the question count, e.g. "3/5".
		mPopupCorrectCountTV.setText(mTotalCorrectAns+"/"+mTotalQuestionCount);
	}
	/**
	 * Start the Count down timer 
	 * */
	private void StartTimer(final long TimerFinalTime)
	{
		/**
		 * Start the Timer for Quiz.
		 * */
		countDownTimer=new CountDownTimer(TimerFinalTime, 1000) {
			// Quiz countdown ticking every second. It updates the donut's elapsed percentage and
			// the mm:ss text, and at zero shows the time-up dialog.
			@Override
			public void onTick(long millisUntilFinished) {
				// Elapsed percentage: with 600000 ms in total and 450000 left, temp = 75 and the
				// progress shows 25.
				double temp=(100.0/TimerFinalTime)*millisUntilFinished;
				Double remainingPer=Math.floor(100-temp);
				/** Update the Timer progress according to the remaining time */
				mTimerProgress.setDonut_progress(""+remainingPer.intValue());
				// calculation for the Minute and Second.
				// Double arithematic is used to find digits after the decimal
				double remianSec=(double)millisUntilFinished/1000;
				// 450000 ms left → 450 s → 7.5 min and 30 s → "07:30".
				Double minute=remianSec / 60;
				Double sec=remianSec%60;
				String finalminute="";
				String finalSec="";
				if(minute.intValue()<10)
				{
					finalminute="0"+minute.intValue();
				}
				else
				{
					finalminute=""+minute.intValue();
				}
				if(sec.intValue()<10)
				{
					finalSec="0"+sec.intValue();
				}
				else
				{
					finalSec=""+sec.intValue();
				}
				mTimerProgress.setText(finalminute + ":" + finalSec);
			}
			@Override
			public void onFinish() {
				// The final state shows full progress and "0:0".
				mTimerProgress.setDonut_progress("100");
				mTimerProgress.setText("0:0");
				showTimeuoPopup();
			}
		}.start();
	}
	/**
	 * Start Quiz
	 * */
	public void startQuiz(View v)
	{
		// Leaves the instructions, shows the quiz body, starts the countdown when a limit exists
		// (e.g. 10 minutes → 600000 ms) and draws the first question.
		mProgressLayout.setVisibility(View.VISIBLE);
		mQuizTemplate.setVisibility(View.VISIBLE);
		/** Enable the camera layout*/
		mCameraLayout.setVisibility(View.VISIBLE);
		mBottomLayout.setVisibility(View.VISIBLE);
		/** Hide the Instruction Layout*/
		mInstructionLayout.setVisibility(View.GONE);
		if(mQuizDuration>0)
		{
			mTimerProgress.setVisibility(View.VISIBLE);
			StartTimer(mQuizDuration*60*1000);
		}
		else
		{
			mTimerProgress.setVisibility(View.GONE);
		}
		drawQuestionUI();
	}
	public void showTimeuoPopup()
	{
		// Non-cancelable dialog built from the timeup_popup layout, centred on a transparent
		// window.
		AlertDialog shareDialog = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle).create();
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.timeup_popup, null);
		shareDialog.setView(dialogView);
		shareDialog.setCancelable(false);
		Window window = shareDialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		shareDialog.show();
	}
	/**
	 * Click Listener for Show and HIde Transcript
	 * */

	public void showHideTranscript(View v)
	{
		// Tag "0" expands the transcript to full width and switches the tag to "1"; "1" collapses
		// it and switches the tag back.
		int value=Integer.parseInt(v.getTag().toString());
		if(value==0)
		{
			ViewGroup.LayoutParams lp= mTranscriptLayout.getLayoutParams();
			lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
			mTranscriptLayout.setLayoutParams(lp);
			mTranscriptLayout.setVisibility(View.VISIBLE);
			mTranscriptTextView.setVisibility(View.VISIBLE);
			mTranscriptButton.setText(getString(R.string.Hide));
			v.setTag("1");
		}
		else
		{
			ViewGroup.LayoutParams lp= mTranscriptLayout.getLayoutParams();
			lp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
			mTranscriptButton.setText(getString(R.string.Transcript));
			mTranscriptLayout.setLayoutParams(lp);
			mTranscriptLayout.setVisibility(View.GONE);
			mTranscriptTextView.setVisibility(View.GONE);
			v.setTag("0");
		}
	}
	/**
	 * Counterpart of ShowPopup: hides the quiz popup and its shadow and lets touches through again.
	 */
	private void HidePopup()
	{
		mQuizPopup.setVisibility(View.GONE);
		mShadowView.setVisibility(View.GONE);
		isEnabledTouch=true;
	}

	public void selectAudioOption(View target) {
		// Click strips of audio options check the matching radio and uncheck the rest;
		// mOnCheckedChangeListener does the styling and storing.
		switch (target.getId()) {
		case R.id.mca_option1_clickview:
			mcqaOption1Radio.setChecked(true);
			mcqaOption2Radio.setChecked(false);
			mcqaOption3Radio.setChecked(false);
			mcqaOption4Radio.setChecked(false);
			break;

		case R.id.mca_option2_clickview:
			mcqaOption1Radio.setChecked(false);
			mcqaOption2Radio.setChecked(true);
			mcqaOption3Radio.setChecked(false);
			mcqaOption4Radio.setChecked(false);
			break;

		case R.id.mca_option3_clickview:
			mcqaOption1Radio.setChecked(false);
			mcqaOption2Radio.setChecked(false);
			mcqaOption3Radio.setChecked(true);
			mcqaOption4Radio.setChecked(false);
			break;

		case R.id.mca_option4_clickview:
			mcqaOption1Radio.setChecked(false);
			mcqaOption2Radio.setChecked(false);
			mcqaOption3Radio.setChecked(false);
			mcqaOption4Radio.setChecked(true);
			break;
		}
	}

	public void playPauseOptionAudio(View target) {
		// Question audio and video are paused before an option clip plays.
		if (mAudioPlayer.isPlaying()) {
			mAudioPlayer.pause();
			isAudioPause = true;
			mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
		}
		if (isVideoFilled && mQuestionVideoView.isPlaying())
			mQuestionVideoView.pause();

		switch (target.getId()) {
		case R.id.mca_option1_iv:

			// Tapping the clip that is playing pauses it. Tapping another pauses whichever one is
			// playing and starts the tapped one, so at most one option clip plays at a time.
			if (mOption1AudioPlayer.isPlaying()) {
				mOption1AudioPlayer.pause();
				mMCQAImageView1.setImageResource(R.drawable.play_option1);
			} else {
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

				mOption1AudioPlayer.start();
				mMCQAImageView1.setImageResource(R.drawable.pause_option1);
			}
			break;

		case R.id.mca_option2_iv:

			if (mOption2AudioPlayer.isPlaying()) {
				mOption2AudioPlayer.pause();
				mMCQAImageView2.setImageResource(R.drawable.play_option1);
			} else {
				if (mOption1AudioPlayer.isPlaying()) {
					mOption1AudioPlayer.pause();
					mMCQAImageView1.setImageResource(R.drawable.play_option1);
				}
				if (mOption3AudioPlayer.isPlaying()) {
					mOption3AudioPlayer.pause();
					mMCQAImageView3.setImageResource(R.drawable.play_option1);
				}
				if (mOption4AudioPlayer.isPlaying()) {
					mOption4AudioPlayer.pause();
					mMCQAImageView4.setImageResource(R.drawable.play_option1);
				}
				mOption2AudioPlayer.start();
				mMCQAImageView2.setImageResource(R.drawable.pause_option1);
			}
			break;

		case R.id.mca_option3_iv:
			if (mOption3AudioPlayer.isPlaying()) {
				mOption3AudioPlayer.pause();
				mMCQAImageView3.setImageResource(R.drawable.play_option1);
			} else {
				if (mOption2AudioPlayer.isPlaying()) {
					mOption2AudioPlayer.pause();
					mMCQAImageView2.setImageResource(R.drawable.play_option1);
				}
				if (mOption1AudioPlayer.isPlaying()) {
					mOption1AudioPlayer.pause();
					mMCQAImageView1.setImageResource(R.drawable.play_option1);
				}
				if (mOption4AudioPlayer.isPlaying()) {
					mOption4AudioPlayer.pause();
					mMCQAImageView4.setImageResource(R.drawable.play_option1);
				}
				mOption3AudioPlayer.start();
				mMCQAImageView3.setImageResource(R.drawable.pause_option1);
			}
			break;

		case R.id.mca_option4_iv:
			if (mOption4AudioPlayer.isPlaying()) {
				mOption4AudioPlayer.pause();
				mMCQAImageView4.setImageResource(R.drawable.play_option1);
			} else {
				if (mOption2AudioPlayer.isPlaying()) {
					mOption2AudioPlayer.pause();
					mMCQAImageView2.setImageResource(R.drawable.play_option1);
				}
				if (mOption3AudioPlayer.isPlaying()) {
					mOption3AudioPlayer.pause();
					mMCQAImageView3.setImageResource(R.drawable.play_option1);
				}
				if (mOption1AudioPlayer.isPlaying()) {
					mOption1AudioPlayer.pause();
					mMCQAImageView1.setImageResource(R.drawable.play_option1);
				}
				mOption4AudioPlayer.start();
				mMCQAImageView4.setImageResource(R.drawable.pause_option1);
			}
			break;
		}
	}

	public void LeftSelection(View target) {
		// Left-column pick in any matching format. Ignored for the view picked last on the left
		// and for locked views.
		if (target.getId() != mPreviousLeftMatchingSelected
				&& (Integer) target.getTag(R.id.isFixed) != 1) {
			// The latest right pick becomes the previous one, so the pair just completed can be
			// locked.
			if (mTempRightSelected != 0) {
				mPreviousRightMatchingSelected = mTempRightSelected;
			}
			boolean checkFixApply = true;
			// A complete left/right pair is fixed; a wrong pair is marked on the right side
			if (mPreviousLeftMatchingSelected != 0
					&& mPreviousRightMatchingSelected != 0
					&& mLeftMatchingSelected.size() == mRightMatchingSelected
							.size() && mLeftMatchingSelected.size() != 0) {
				// Both views of the finished pair get isFixed 1, and the right view is marked
				// wrong if the last right position differs from the last left one. For example,
				// left 2 then right 2 then a new left pick locks that pair unmarked, while left 2
				// with right 3 marks the right view wrong.
				findViewById(mPreviousLeftMatchingSelected).setTag(
						R.id.isFixed, 1);
				findViewById(mPreviousRightMatchingSelected).setTag(
						R.id.isFixed, 1);
				if (!mRightMatchingSelected.get(
						mRightMatchingSelected.size() - 1).equals(
						mLeftMatchingSelected
								.get(mLeftMatchingSelected.size() - 1))) {
					if (mQuestionFormat.equalsIgnoreCase("mtti")
							|| mQuestionFormat.equalsIgnoreCase("mtii")) {
						findViewById(mPreviousRightMatchingSelected)
								.setBackgroundResource(
										R.drawable.matching_wrong_img_bg);
					} else {
						findViewById(mPreviousRightMatchingSelected)
								.setBackgroundResource(
										R.drawable.matching_wrong_background);
					}
				}
			}

			try {
				// Every unlocked left view of all formats is reset to neutral, and checkFixApply
				// stays true only when all are locked. A view whose isFixed tag was never set
				// throws on unboxing, and the catch ends the scan there.
				if ((Integer) mMatchingTTLeft_Option1TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTLeft_Option1TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTLeft_Option2TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTLeft_Option2TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTLeft_Option3TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTLeft_Option3TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTLeft_Option4TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTLeft_Option4TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}

				if ((Integer) mMatchingTILeft_Option1TV
						.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTILeft_Option1TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTILeft_Option2TV
						.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTILeft_Option2TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}

				if ((Integer) mMatchingTILeft_Option3TV
						.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTILeft_Option3TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}

				if ((Integer) mMatchingTILeft_Option4TV
						.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTILeft_Option4TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}

				if ((Integer) mMIIImageView1.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView1
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMIIImageView2.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView2
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMIIImageView3.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView3
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMIIImageView4.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView4
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}
			} catch (Exception e) {
				mElogger.error("Inside AssismentActivity " + e.getMessage());
			}

			// When some view is still open, the pick is accepted. A left pick still waiting for
			// its partner is replaced, then the new position is appended and highlighted.
			if (!checkFixApply) {
				if (mLeftMatchingSelected.size() > 0
						&& mLeftMatchingSelected.size() == mRightMatchingSelected
								.size() + 1) {
					mLeftMatchingSelected.remove(mLeftMatchingSelected.size() - 1);
					mTempLeftSelected = 0;
				}
				mTempLeftSelected = target.getId();
				mLeftMatchingSelected.add((Integer) target
						.getTag(R.id.position));
				switch (target.getId()) {
				case R.id.left_mti_optiion1Tv:
					mMatchingTILeft_Option1TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_mti_optiion2Tv:
					mMatchingTILeft_Option2TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_mti_optiion3Tv:
					mMatchingTILeft_Option3TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_mti_optiion4Tv:
					mMatchingTILeft_Option4TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_optiion1Tv:
					mMatchingTTLeft_Option1TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_optiion2Tv:
					mMatchingTTLeft_Option2TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_optiion3Tv:
					mMatchingTTLeft_Option3TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.left_optiion4Tv:
					mMatchingTTLeft_Option4TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.mii_option1_iv:
					mMIIImageView1
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_option2_iv:
					mMIIImageView2
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_option3_iv:
					mMIIImageView3
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_option4_iv:
					mMIIImageView4
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				}
			}
		}
	}

	public void RightSelection(View target) {
		// Right-column pick; it needs at least one left pick and a target that is not locked.
		if ((mLeftMatchingSelected.size() > mRightMatchingSelected.size() || mLeftMatchingSelected
				.size() > 0) && (Integer) target.getTag(R.id.isFixed) != 1) {

			boolean checkFixApply = true;

			try {
				// Unlocked right views are reset to neutral backgrounds before the new highlight.
				if ((Integer) mMatchingTTRight_Option1TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTRight_Option1TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTRight_Option2TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTRight_Option2TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTRight_Option3TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTRight_Option3TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}
				if ((Integer) mMatchingTTRight_Option4TV.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMatchingTTRight_Option4TV
							.setBackgroundResource(R.drawable.matching_left_bg);
				}

				if ((Integer) mMTIImageView1.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMTIImageView1
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMTIImageView2.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMTIImageView2
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMTIImageView3.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMTIImageView3
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMTIImageView4.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMTIImageView4
							.setBackgroundResource(R.drawable.match_img_left_bg);
				}

				if ((Integer) mMIIImageView5.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView5
							.setBackgroundResource(R.drawable.match_img_right_bg);
				}

				if ((Integer) mMIIImageView6.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView6
							.setBackgroundResource(R.drawable.match_img_right_bg);
				}

				if ((Integer) mMIIImageView7.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView7
							.setBackgroundResource(R.drawable.match_img_right_bg);
				}

				if ((Integer) mMIIImageView8.getTag(R.id.isFixed) != 1) {
					checkFixApply = false;
					mMIIImageView8
							.setBackgroundResource(R.drawable.match_img_right_bg);
				}
			} catch (Exception e) {
				mElogger.error("Inside AssismentActivity " + e.getMessage());
			}

			if (!checkFixApply) {
				// If the latest left pick already has a partner, that partner is replaced rather
				// than a new pair started.
				if (mRightMatchingSelected.size() > 0
						&& mLeftMatchingSelected.size() == mRightMatchingSelected
								.size()) {
					mRightMatchingSelected.remove(mRightMatchingSelected.size() - 1);
					mTempRightSelected = 0;
				}
				mRightMatchingSelected.add((Integer) target
						.getTag(R.id.position));
				// Submit is enabled once there is a right pick for every right option, e.g. 4 of
				// 4.
				if (mTotalMatchingOption == mRightMatchingSelected.size()) {
					mSubmitButton
							.setBackgroundResource(R.drawable.quiz_button_enabled);
					mSubmitButton.setTag("enabled");
				}
				switch (target.getId()) {
				case R.id.mti_option1_iv:
					mMTIImageView1
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mti_option2_iv:
					mMTIImageView2
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mti_option3_iv:
					mMTIImageView3
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mti_option4_iv:
					mMTIImageView4
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.right_optiion1Tv:
					mMatchingTTRight_Option1TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.right_optiion2Tv:
					mMatchingTTRight_Option2TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;

				case R.id.right_optiion3Tv:
					mMatchingTTRight_Option3TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.right_optiion4Tv:
					mMatchingTTRight_Option4TV
							.setBackgroundResource(R.drawable.matching_selection_background);
					break;
				case R.id.mii_right_option1_iv:
					mMIIImageView5
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_right_option2_iv:
					mMIIImageView6
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_right_option3_iv:
					mMIIImageView7
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				case R.id.mii_right_option4_iv:
					mMIIImageView8
							.setBackgroundResource(R.drawable.matching_image_select_bg);
					break;
				}
				// The latest picks become the previous pair, which the next left pick locks.
				mTempRightSelected = target.getId();
				if (mTempLeftSelected != 0) {
					mPreviousLeftMatchingSelected = mTempLeftSelected;
				}
			}
		}
	}

	private void showMatchingRightAnswer() {

		// Colours every option by its position tag, 1 to 4, so options that belong together share
		// a colour; text views and images get their own variants. Child counts and nesting follow
		// the layout of each matching panel.
		int mCount = 0;

		// Right Answer Handling.
		if (mQuestionFormat.equalsIgnoreCase("mttt")
				|| mQuestionFormat.equalsIgnoreCase("mtti")) {
			// Left top.
			LinearLayout mMatchingQuestions = null;
			if (mQuestionFormat.equalsIgnoreCase("mttt")) {
				mMatchingQuestions = mMTTLeft_part;
				mCount = mMatchingQuestions.getChildCount();
			} else if (mQuestionFormat.equalsIgnoreCase("mtti")) {
				mMatchingQuestions = mMTILeft_part;
				mCount = mMatchingQuestions.getChildCount();
			}
			for (int i = 0; i < mCount; i++) {
				try {
					View mOptions = null;
					if (mQuestionFormat.equalsIgnoreCase("mttt")) {
						mOptions = mMTTLeft_part.getChildAt(i);
					} else if (mQuestionFormat.equalsIgnoreCase("mtti")) {
						mOptions = mMTILeft_part.getChildAt(i);
					}
					if (mOptions != null) {
						if ((Integer) mOptions.getTag(R.id.position) == 1) {
							if (mOptions instanceof TextView) {
								mOptions.setBackgroundResource(R.drawable.matching_option1_bg);
							} else {
								mOptions.setBackgroundResource(R.drawable.matching_option1_img_bg);
							}
						} else if ((Integer) mOptions.getTag(R.id.position) == 2) {
							if (mOptions instanceof TextView) {
								mOptions.setBackgroundResource(R.drawable.matching_option2_bg);
							} else {
								mOptions.setBackgroundResource(R.drawable.match_option2_img_bg);
							}
						} else if ((Integer) mOptions.getTag(R.id.position) == 3) {
							if (mOptions instanceof TextView) {
								mOptions.setBackgroundResource(R.drawable.matching_option3_bg);
							} else {
								mOptions.setBackgroundResource(R.drawable.matching_option3_img_bg);
							}
						} else if ((Integer) mOptions.getTag(R.id.position) == 4) {
							if (mOptions instanceof TextView) {
								mOptions.setBackgroundResource(R.drawable.matching_option4_bg);
							} else {
								mOptions.setBackgroundResource(R.drawable.matching_option4_img_bg);
							}
						}
					}
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "
							+ e.getMessage());
				}
			}
		} else if (mQuestionFormat.equalsIgnoreCase("mtii")) {
			// Left top.
			LinearLayout mMatchingQuestions = mMIILeft_part;
			LinearLayout mMatchingQuestions1 = null;
			LinearLayout mMatchingQuestions2 = null;
			// Image columns hold two row containers, and each child of a row wraps the image as
			// its first child.
			mMatchingQuestions1 = (LinearLayout) mMatchingQuestions.getChildAt(0);
			mMatchingQuestions2 = (LinearLayout) mMatchingQuestions.getChildAt(1);
			for (int i = 0; i < mMatchingQuestions1.getChildCount(); i++) {
				try {
					RoundishImageView mImageView = (RoundishImageView) ((LinearLayout) mMatchingQuestions1
							.getChildAt(i)).getChildAt(0);
					if ((Integer) mImageView.getTag(R.id.position) == 1) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option1_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 2) {

						mImageView
								.setBackgroundResource(R.drawable.match_option2_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 3) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option3_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 4) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option4_img_bg);

					}

				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "
							+ e.getMessage());
				}
			}
			for (int i = 0; i < mMatchingQuestions2.getChildCount(); i++) {
				try {
					RoundishImageView mImageView = (RoundishImageView) ((LinearLayout) mMatchingQuestions2
							.getChildAt(i)).getChildAt(0);
					if ((Integer) mImageView.getTag(R.id.position) == 1) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option1_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 2) {

						mImageView
								.setBackgroundResource(R.drawable.match_option2_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 3) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option3_img_bg);

					} else if ((Integer) mImageView.getTag(R.id.position) == 4) {

						mImageView
								.setBackgroundResource(R.drawable.matching_option4_img_bg);

					}

				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "
							+ e.getMessage());
				}
			}

		}
		
		// Right-top
		if(mQuestionFormat.equalsIgnoreCase("mttt")) {
			// Right column: text options are direct children, while image columns are nested the
			// same way as on the left.
			LinearLayout mMatchingQuestions = null;
			mMatchingQuestions = mMTTRight_part;
			mCount = mMatchingQuestions.getChildCount();
			for (int i = 0; i < mCount; i++) {
				try {
					View mOptions = mMTTRight_part.getChildAt(i);
					if ((Integer) mOptions.getTag(R.id.position) == 1) {
						if (mOptions instanceof TextView) {
							mOptions.setBackgroundResource(R.drawable.matching_option1_bg);
						} else {
							mOptions.setBackgroundResource(R.drawable.matching_option1_img_bg);
						}
					} else if ((Integer) mOptions.getTag(R.id.position) == 2) {
						if (mOptions instanceof TextView) {
							mOptions.setBackgroundResource(R.drawable.matching_option2_bg);
						} else {
							mOptions.setBackgroundResource(R.drawable.match_option2_img_bg);
						}
					} else if ((Integer) mOptions.getTag(R.id.position) == 3) {
						if (mOptions instanceof TextView) {
							mOptions.setBackgroundResource(R.drawable.matching_option3_bg);
						} else {
							mOptions.setBackgroundResource(R.drawable.matching_option3_img_bg);
						}
					} else if ((Integer) mOptions.getTag(R.id.position) == 4) {
						if (mOptions instanceof TextView) {
							mOptions.setBackgroundResource(R.drawable.matching_option4_bg);
						} else {
							mOptions.setBackgroundResource(R.drawable.matching_option4_img_bg);
						}
					}
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity "
							+ e.getMessage());
				}
			}
		}
		else if(mQuestionFormat.equalsIgnoreCase("mtti") || mQuestionFormat.equalsIgnoreCase("mtii")) {
			LinearLayout mMatchingQuestions = null;
			LinearLayout mMatchingQuestions1 = null;
			LinearLayout mMatchingQuestions2 = null;
			if(mQuestionFormat.equalsIgnoreCase("mtti")) {
				mMatchingQuestions = mMTIRight_part;
				mMatchingQuestions1 = (LinearLayout) mMatchingQuestions.getChildAt(0);
				mMatchingQuestions2 = (LinearLayout) mMatchingQuestions.getChildAt(1);
			}
			else if(mQuestionFormat.equalsIgnoreCase("mtii")) {
				mMatchingQuestions = mMIIRight_part;
				mMatchingQuestions1 = (LinearLayout) mMatchingQuestions.getChildAt(0);
				mMatchingQuestions2 = (LinearLayout) mMatchingQuestions.getChildAt(1);
			}
			// Rows missing from the layout are skipped.
			if(null != mMatchingQuestions1) {
				for (int i = 0; i < mMatchingQuestions1.getChildCount(); i++) {
					try {
						RoundishImageView mImageView = (RoundishImageView) ((LinearLayout) mMatchingQuestions1
								.getChildAt(i)).getChildAt(0);
						if ((Integer) mImageView.getTag(R.id.position) == 1) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option1_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 2) {

							mImageView
									.setBackgroundResource(R.drawable.match_option2_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 3) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option3_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 4) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option4_img_bg);

						}

					} catch (Exception e) {
						mElogger.error("Inside AssismentActivity "
								+ e.getMessage());
					}
				}
			}
			if(null != mMatchingQuestions2) {
				for (int i = 0; i < mMatchingQuestions2.getChildCount(); i++) {
					try {
						RoundishImageView mImageView = (RoundishImageView) ((LinearLayout) mMatchingQuestions2
								.getChildAt(i)).getChildAt(0);
						if ((Integer) mImageView.getTag(R.id.position) == 1) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option1_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 2) {

							mImageView
									.setBackgroundResource(R.drawable.match_option2_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 3) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option3_img_bg);

						} else if ((Integer) mImageView.getTag(R.id.position) == 4) {

							mImageView
									.setBackgroundResource(R.drawable.matching_option4_img_bg);

						}

					} catch (Exception e) {
						mElogger.error("Inside AssismentActivity "
								+ e.getMessage());
					}
				}
			}
		}
	}

	public void showHideSampleMenu(View view) {

		// Slides the sample menu in or out. The label and icon switch when the animation ends, and
		// the slide-out hides the menu at its end.
		if (!isSampleMenuVisible) {
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.jum_from_right);
			findViewById(R.id.sample_menu).startAnimation(mAnimation);
			findViewById(R.id.sample_menu).setVisibility(View.VISIBLE);
			isSampleMenuVisible = true;
			mAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					((TextView) findViewById(R.id.sample_head)).setText(getString(R.string.Close));
					((ImageView) findViewById(R.id.sample_sym)).setImageResource(R.drawable.sample_close);
				}
			});
		} else {
			Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.jum_to_right);
			findViewById(R.id.sample_menu).startAnimation(mAnimation);
			isSampleMenuVisible = false;
			mAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					((TextView) findViewById(R.id.sample_head)).setText(getString(R.string.Sample_Answer));
					((ImageView) findViewById(R.id.sample_sym)).setImageResource(R.drawable.sample_icon);
					findViewById(R.id.sample_menu).setVisibility(View.GONE);
				}
			});
		}
	}

	public void openSample(View view) {
		// Shows the chosen sample answer as HTML over a shadow, pauses the video and removes its
		// controls, then slides the menu away.
		switch (view.getId()) {
			case R.id.sample1:
				((TextView) findViewById(R.id.sample_heading)).setText(getString(R.string.Sample_Answer));
				if(Build.VERSION.SDK_INT >= 24)
					((TextView) findViewById(R.id.sample_text)).setText(Html.fromHtml(mSample1Text, 63));
				else
					((TextView) findViewById(R.id.sample_text)).setText(Html.fromHtml(mSample1Text));
				if (null != mQuestionVideoView) {
					mQuestionVideoView.setMediaController(null);
					mQuestionVideoView.pause();
				}
				findViewById(R.id.sample_shadow).setVisibility(View.VISIBLE);
				mSampleView.setVisibility(View.VISIBLE);
				showHideSampleMenu(null);
				break;

			case R.id.sample2:
				((TextView) findViewById(R.id.sample_heading)).setText(getString(R.string.Sample_Answer));
				if(Build.VERSION.SDK_INT >= 24)
					((TextView) findViewById(R.id.sample_text)).setText(Html.fromHtml(mSample2Text, 63));
				else
					((TextView) findViewById(R.id.sample_text)).setText(Html.fromHtml(mSample2Text));
				if (null != mQuestionVideoView) {
					mQuestionVideoView.setMediaController(null);
					mQuestionVideoView.pause();
				}
				findViewById(R.id.sample_shadow).setVisibility(View.VISIBLE);
				mSampleView.setVisibility(View.VISIBLE);
				showHideSampleMenu(null);
				break;
			default:
				break;
		}
	}

	public void closeSample(View view) {
		// Hides the overlay; video questions get their controls back.
		findViewById(R.id.sample_shadow).setVisibility(View.GONE);
		mSampleView.setVisibility(View.GONE);
		if (isVideoFilled)
			mQuestionVideoView.setMediaController(mediaController);
	}

}
