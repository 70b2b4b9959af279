package com.selrivia.practiceapp.ui;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

// This file is an excerpt of a larger class. It covers the assessment screen's
// timers, answer checking and popup handling, and the transcript toggle.
// Members used here but declared elsewhere in the class:
//   private void drawQuestionUI()
//   private void drwaDDUI() throws JSONException
//   private void setDD_Selected_UI() throws JSONException
//   private void showMatchingRightAnswer()
public class AssismentActivityNative extends BaseUI {
	JSONArray mAnswers=null;
	private CountDownTimer mRecordingTimer=null;
	private TextView mVideo_rec_MinuteTV=null;
	private TextView mVideo_rec_SecondTV=null;
	private CountDownTimer countDownTimer;
	private DateBean startDBean=null;
	private String mAssesmentId="";
	private TextView mMinuteTV,mSecondTV;
	private int mQuizDuration=0;
	private TextView mPwSelected;
	ArrayList<JSONObject> dd_options=new ArrayList<>();
	ArrayList<JSONObject> dd_selected=new ArrayList<>();
	private int mTotalQuestionCount=0;
	private CustomVideoView mQuestionVideoView=null;
	private boolean isDDFirsttime=false;
	private String mQuestionFormat="";
	private ImageView mRecordButton=null;
	private ImageView mVideoRecordButton=null;
	private boolean mIsRecrdingStart=false;
	private HashMap<String, JSONObject> mAnswerSubmited=new HashMap<>();
	private HashMap<String, ArrayList<JSONObject>> mADDnswerSubmited=new HashMap<>();
	private String mQuestionId="";
	private EditText mFBText=null;
	private EditText mEssayText=null;
	private boolean isAudioPause=false;
	private RelativeLayout mCameraLayout=null;
	private boolean isRecordingTypeVideo=false;
	private int mExcerciseType=0;
	private Button mContinueButton=null;
	private Button mSubmitButton=null;
	private RelativeLayout mQuizPopup=null;
	private ImageView mRWTV=null;
	private TextView mrightAnsTV=null;
	private int mTotalCorrectAns=0;
	private TextView mPopupCorrectCountTV=null;
	private LinearLayout mShadowView=null;
	private boolean isEnabledTouch=true;
	private ImageView mMCQAImageView1=null;
	private ImageView mMCQAImageView2=null;
	private ImageView mMCQAImageView3=null;
	private ImageView mMCQAImageView4=null;

	public void startTimer(int aDuration)
	{
		// Each call replaces mRecordingTimer with a new timer; an earlier timer is not cancelled
		// here, so its ticks still arrive.
		mRecordingTimer=new CountDownTimer(aDuration, 1000) {
			public void onTick(long millisUntilFinished) {

				// The cast binds to millisUntilFinished before the division, so a value past
				// Integer.MAX_VALUE wraps before it is turned into seconds.
				int mTimer=(int) millisUntilFinished/1000;
				int min=0;
				int sec=mTimer;
				// Below 60 seconds min stays 0 and sec is the whole count; 125 seconds gives min
				// 2, sec 5, shown as "02" and "05".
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

			// Only an active recording is stopped, by clicking the matching record button so that
			// its own stop handler runs. Both sets of timer labels are zeroed whichever recording
			// type is active.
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
	/**
	 * Writes one finished tracking row for this assessment. Track type is 21 when mExcerciseType
	 * is 1, otherwise 3. The usage score is always 0. Nothing is written when mAssesmentId or
	 * moduleID is null.
	 */
	private void userAssesmentTrack()
	{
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
			// A result of 0 or less is only logged; the caller is never told.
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
	boolean isVideoFilled=false;					// Used to check you are open Video Player or not
	boolean isAudioFilled=false;					// Used to check you are open Audio Player or not
	private MediaPlayer mAudioPlayer = null;				// Used to play the Audio file
	private ImageView mPlayPauseButton=null;		// Used to pause the audio file
	public void ShowPopup(View v)
	{
		// The "enabled" tag, not View.isEnabled, is what gates submission. A null tag throws here.
		if(mSubmitButton.getTag().toString().equalsIgnoreCase("enabled"))
		{
			mContinueButton.setEnabled(true);
			// Matching formats show their own answer view and skip the popup, the media pauses and
			// the touch lock.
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
					// The option players are read without a null check, so all four must exist for
					// an "mca" question.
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
				// mFBText is disabled for every format on this path, so it must not be null even
				// when the question is not fill-in-the-blank.
				mFBText.setEnabled(false);	// disabled the Edittext so that you can't type after submit.
				mQuizPopup.setVisibility(View.VISIBLE);


				final RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) mQuizPopup.getLayoutParams();
				// The animation slides the popup's bottom margin from its current value to sit
				// above the submit button, plus 50dp.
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
			// Submit is swapped for Continue on every submit path, the matching formats included.
			mSubmitButton.setVisibility(View.GONE);
			mContinueButton.setVisibility(View.VISIBLE);
		}
	}

	private JSONArray mPWOption=new JSONArray();
	/**
	 * Preparing the Popup
	 * */
	private void PreparePopup()
	{
		// Variable to check Answer are correct or not
		if(mQuestionFormat.equalsIgnoreCase("mc") || mQuestionFormat.equalsIgnoreCase("mci") || mQuestionFormat.equalsIgnoreCase("mca"))
		{
			try{
				// A multiple-choice answer with no stored selection leaves the popup icon and text
				// as they were.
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
				// The right answer is the content of the last option seen so far with a positive
				// position. The icon and text are rewritten on each pass, so what shows is the
				// result for the final option, while isCorrect stays true once any pass matched.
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
				// The same list object is stored, not a copy. RefreshDD therefore assigns new
				// lists rather than clearing these ones.
				mADDnswerSubmited.put(mQuestionId, dd_selected);
				JSONObject mSelectedObj=null;
				boolean isCorrect=true;
				StringBuffer mCorrectAns=new StringBuffer();
				for(int i=0;i<dd_selected.size();i++)
				{
					mSelectedObj=dd_selected.get(i);
					// Correct only when the item at index i has position i+1. The length check
					// below also rejects partial orderings; an empty selection against empty
					// answers counts as correct.
					if(mSelectedObj.getInt("position")!=i+1)
						isCorrect=false;
				}
				for(int i=0;i<mAnswers.length();i++)
				{
					JSONObject mTemp=mAnswers.getJSONObject(i);
					// Each answer gets a leading space, so the joined text starts with a blank.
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
		// Shown as correct/total, for example "3/10".
		mPopupCorrectCountTV.setText(mTotalCorrectAns+"/"+mTotalQuestionCount);
	}
	/**
	 * Start the Count down timer 
	 * */
	private DonutProgress mTimerProgress=null;		// Used for showing Progress of Timer
	private void StartTimer(final long TimerFinalTime)
	{
		/**
		 * Start the Timer for Quiz.
		 * */
		countDownTimer=new CountDownTimer(TimerFinalTime, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Percent of time elapsed, not remaining: with TimerFinalTime 60000 and 45000 ms
				// left, temp is 75, so the donut shows 25.
				double temp=(100.0/TimerFinalTime)*millisUntilFinished;
				Double remainingPer=Math.floor(100-temp);
				/** Update the Timer progress according to the remaining time */
				mTimerProgress.setDonut_progress(""+remainingPer.intValue());
				// calculation for the Minute and Second.
				// Double arithematic is used to find digits after the decimal
				double remianSec=(double)millisUntilFinished/1000;
				// Minute keeps its fraction here and is only truncated by intValue below; for
				// 125.4 s left, minute is about 2.09, giving "02", and sec is 5.4, giving "05".
				Double minute=(double)remianSec / (double)60;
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
				mTimerProgress.setDonut_progress("100");
				// The text is "0:0", not the padded "00:00" that onTick uses.
				mTimerProgress.setText("0:0");
				showTimeuoPopup();
			}
		}.start();
	}
	// Progress Layout
	private RelativeLayout mProgressLayout=null;		// Used to show the Progress Layout
	private RelativeLayout mQuizTemplate=null;
	/**
	 * Start Quiz
	 * */
	private RelativeLayout mBottomLayout=null,mInstructionLayout=null;	// Used to show the Instruction Layout
	public void startQuiz(View v)
	{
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
			// mQuizDuration is in minutes; 5 becomes 300000 ms. The product is int arithmetic, so
			// it overflows past about 35791 minutes.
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
		AlertDialog shareDialog = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle).create();
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.timeup_popup, null);
		shareDialog.setView(dialogView);
		// The dialog cannot be dismissed with back or by tapping outside; the time-up layout has
		// to close it.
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
	private RelativeLayout mTranscriptLayout=null;
	/** Vertical Text View for Showing the Transcript*/
	private VerticalTextView mTranscriptButton=null;
	/**Edit Text view for Transcript Text*/
	private EditText mTranscriptTextView = null;

	public void showHideTranscript(View v)
	{
		// The tag is a toggle flag: "0" shows the transcript at full width, and anything else
		// hides it. Each branch flips the flag. A missing or non-numeric tag throws.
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
	/** Audio player for each options of MCQA*/
	private MediaPlayer mOption1AudioPlayer=null,mOption2AudioPlayer=null;
	private MediaPlayer mOption3AudioPlayer=null,mOption4AudioPlayer=null;

}
