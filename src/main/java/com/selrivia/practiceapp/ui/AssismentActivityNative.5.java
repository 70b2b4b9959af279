package com.selrivia.practiceapp.ui;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import org.cambridge.languagelab.R;

/**
 * Activity that shows one assessment question at a time, in one of several formats (MCQ, image and
 * audio MCQ, matching, fill-in-the-blank, essay, audio/video). All formats live in one layout and
 * are shown or hidden per question. Media players and the countdown timer are owned here and must
 * be paused or cancelled in the lifecycle callbacks below.
 */
public class AssismentActivityNative extends BaseUI {
	private CountDownTimer countDownTimer;
	private ProgressBar mProgressBar = null;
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
	private ScrollView mMCQOMatchingTTLayout=null;
	private ScrollView mMCQOMatchingTILayout=null;
	private ScrollView mMatchingIILayout=null;
	private RelativeLayout mMCQOption1Container = null;
	private RelativeLayout mMCQOption2Container = null;
	private RelativeLayout mMCQOption3Container = null;
	private RelativeLayout mMCQOption4Container = null;
	private TextView mMCQOption1Text = null;
	private TextView mMCQOption2Text = null;
	private TextView mMCQOption3Text = null;
	private TextView mMCQOption4Text = null;
	private RadioButton mOption1Radio = null;
	private RadioButton mOption2Radio = null;
	private RadioButton mOption3Radio = null;
	private RadioButton mOption4Radio = null;
	private LinearLayout mOption1Layout = null;
	private LinearLayout mOption2Layout = null;
	private LinearLayout mOption3Layout = null;
	private LinearLayout mOption4Layout = null;
	private RelativeLayout mMediaLayout = null;
	private RelativeLayout mMainContainer = null;
	private ImageView mPlayPauseButton = null;
	private TextView mMinuteTV = null;
	private TextView mSecondTV = null;
	private Button mPrevButton = null;
	private Button mSubmButton = null;
	private Button mNextButton = null;
	private ImageView mQuesImageView = null;
	private LinearLayout mPwSentence_row1 = null;
	private LinearLayout mPwSentence_row2 = null;
	private LinearLayout mPwOption_row1 = null;
	private LinearLayout mPwOption_row2 = null;
	private TextView mPwWord1 = null;
	private TextView mPwWord2 = null;
	private TextView mPwWord3 = null;
	private TextView mPwWord4 = null;
	private TextView mPwOption1 = null;
	private TextView mPwOption2 = null;
	private TextView mPwOption3 = null;
	private TextView mPwOption4 = null;
	private LinearLayout mQuestionLayout = null;
	private CustomVideoView mQuestionVideoView = null;
	private MediaPlayer mAudioPlayer = null;
	/**
	 * Format code of the current question, matched case-insensitively (for example "mca", "av").
	 * It starts as "" so equalsIgnoreCase calls in the lifecycle methods never hit a null value
	 * before a question is loaded.
	 */
	private String mQuestionFormat = "";
	private ImageView mRecordButton = null;
	private ImageView mVideoRecordButton = null;
	private ScrollView mAVLayout = null;
	private TextView mMinimumCharcText = null;
	private TextView mMaxCharcText = null;
	private TextView mRemainingCharcText = null;
	private FrameLayout camera_layout = null;
	private EditText mFBText = null;
	private EditText mEssayText = null;
	private LinearLayout mTimerLayout = null;
	private RelativeLayout mAVProgressBar = null;
	private LinearLayout mAVProgressChildContainer = null;
	/**
	 * isAudioPlaying/isVideoPlaying record that playback was started. isAudioPause/isVideoPause
	 * record that it was paused by onStop, so onRestart resumes only what onStop paused.
	 */
	private boolean isAudioPlaying = false;
	private boolean isVideoPlaying = false;
	private boolean isAudioPause = false;
	private boolean isVideoPause = false;
	private RelativeLayout mCameraLayout = null;
	private TextView mVideo_rec_MinuteTV = null;
	private TextView mVideo_rec_SecondTV = null;
	private TextView questionCameraText = null;
	private LinearLayout mAssesBottomPart = null;
	private RelativeLayout mQuizBottomPart = null;
	private Button mContinueButton = null;
	private Button mSubmitButton = null;
	private RelativeLayout mQuizPopup = null;
	private TextView mStartTV = null;
	private ImageView mRWTV = null;
	private TextView mrightAnsTV = null;
	private TextView mPopupCorrectCountTV = null;
	private DonutProgress  mTimerProgress = null;
	private LinearLayout mShadowView = null;
	private RelativeLayout mProgressLayout = null;
	private RelativeLayout mQuizTemplate = null;
	private RelativeLayout mBottomLayout = null;
	private RelativeLayout mInstructionLayout = null;
	private TextView mInstTV = null;
	//Quiz assesment decleration
	private RoundishImageView mMCQImageView1 = null;
	private RoundishImageView mMCQImageView2 = null;
	private RoundishImageView mMCQImageView3 = null;
	private RoundishImageView mMCQImageView4 = null;
	private RadioButton mcqiOption1Radio = null;
	private RadioButton mcqiOption2Radio = null;
	private RadioButton mcqiOption3Radio = null;

	private ImageView mMCQAImageView1 = null;
	private ImageView mMCQAImageView2 = null;

    private MediaPlayer mOption1AudioPlayer = null;
	private MediaPlayer mOption2AudioPlayer = null;
	private MediaPlayer mOption3AudioPlayer = null;
	private MediaPlayer mOption4AudioPlayer = null;

	/**
	 * Pauses every active player when the activity leaves the screen, so sound does not go on in
	 * the background. It relies on setWidget having created mAudioPlayer and, for "mca", the four
	 * option players, because isPlaying() is called on them without null checks.
	 */
	@Override
	protected void onStop() {
		super.onStop();

		// Pauses only if playback was started and is not already paused, so a second onStop does
		// not call pause twice.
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

		// This second check catches audio that is playing even when the flag was never set. It
		// also resets the button icon to "play", so the UI matches the paused player after
		// returning.
		if (mAudioPlayer.isPlaying()) {
			mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);
			mAudioPlayer.pause();
			isAudioPause = true;
		}
		// Option players exist for every format, but only image/audio MCQ ("mca") questions can
		// have them playing. Each one paused here has its icon reset to the play image so it can
		// be restarted by a tap.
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

	/**
	 * Resumes media that onStop paused, but only for "av" questions. For other formats, audio
	 * paused in onStop stays paused until the user acts. The pause flags are not cleared here, so
	 * a later onStop/onRestart cycle depends on the playing flags again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		if (mQuestionFormat.equalsIgnoreCase("av")) {
			if (isAudioPause)
				mAudioPlayer.start();
			if (isVideoPause) {
				mQuestionVideoView.start();

			}

		}
	}

	/**
	 * Cancels the question timer so its callbacks cannot fire against views of a destroyed
	 * activity. It is set to null so a repeated cancel or later check sees no timer.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * Binds every view of the combined layout to its field, and wires option click and check
	 * listeners. It must run after the content view is set and before any lifecycle method that
	 * touches the players, since onStop uses mAudioPlayer and the option players unguarded.
	 */
	private void setWidget() {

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
		mOption1Radio.setOnCheckedChangeListener(mOnCheckedChangeListener);
		// Header colour comes from app configuration. Color.parseColor throws
		// IllegalArgumentException for a string that is not a valid colour, which would stop setup
		// here.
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

		// Image MCQ options reuse the same two listeners as text MCQ, so both sets of rows feed
		// the same selection handling.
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


		// Players for the four audio options are created once for the activity. Whatever question
		// is showing, they are always non-null after this, which the "mca" block in onStop depends
		// on.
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


		// Full-screen zoomable image view, with its container and a sample overlay, shared by all
		// image formats.
		mZoomIn_ImageView =(TouchImageView)findViewById(R.id.full_iv)	;
		mZoomIn_Container =(RelativeLayout)findViewById(R.id.full_image_view);
		mSampleView =(RelativeLayout)findViewById(R.id.sample_view);
	}
}
