package com.selrivia.practiceapp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.VisitorInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Assessment screen: builds the layout, wires media and text listeners,
 * and loads the assessment data.
 */
public class AssismentActivityNative extends BaseUI{




    private LinearLayout dd_option_part;
    private LinearLayout dd_selected_part;

    private String mMessages;

    private TextView mPwSelected;

    private MediaController mediaController;

    LinearLayout row_layout =null;

    JSONObject mAsses_data =null;


    JSONArray mQuestions =null;

    boolean isImageFilled =false;
    boolean isVideoFilled =false;
    boolean isAudioFilled =false;

    private int device_width =0;

    private EditText mQuestionTextView =null;
    private LinearLayout essay_container =null;
    private RelativeLayout mMainContainer =null;

    private ImageView mPlayPauseButton =null;


    private int mCurrentQuestionCount =1;

    private int mTotalQuestionCount =0;

    private ImageView mQuesImageView =null ;

    private CustomVideoView mQuestionVideoView =null ;

    private MediaPlayer mAudioPlayer =null;


    private String mQuestionFormat ="";


    private ImageView mRecordButton =null;

    private TextView mRemainingCharcText =null;

    private boolean mIsRecrdingStart = false;

    private EditText mFBText =null;

    private EditText mEssayText =null;






    private LinearLayout mTimerLayout =null;

    private String userId ="";


    private String mAssesmentId ="";


    private String mMaximumEssayCharacter ="";
    private String mMinimumEssayCharacter ="";

    private boolean isAudioPause =false;

    private boolean isVideoPause = false;

    private MediaPlayer mSupportAudioPlayer = new MediaPlayer();

    private String mAssesName =null;

    private int mExcerciseType =0;

    private LinearLayout mAssesBottomPart =null;
    private RelativeLayout mQuizBottomPart =null;

    private Button mContinueButton =null;
    private Button mSubmitButton =null;


    private TextView mStartTV =null;


    private DonutProgress mTimerProgress =null;


    private boolean isEnabledTouch = true;


    private int mQuizDuration =0;

    private RelativeLayout mInstructionLayout =null;

    private TextView mInstTV =null;


    private String mAudioPath =null;


    private ImageView mMCQAImageView1 =null;
    private ImageView mMCQAImageView2 =null;
    private ImageView mMCQAImageView3 =null;
    private ImageView mMCQAImageView4 =null;


    private MediaPlayer mOption1AudioPlayer = null;
    private MediaPlayer mOption2AudioPlayer = null;
    private MediaPlayer mOption3AudioPlayer = null;
    private MediaPlayer mOption4AudioPlayer = null;


    private DateBean startDBean =null;

    private String mSourceScreen =null;

    private ImageView mIntroImageView =null;


    private int mDisplayWidth =0;
    private int mOptionImageWidth =0;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assesment);

        mElogger = LLogger.getInstance();

        isAudioPause =false;
        isVideoPause = false;


        mAudioPlayer = new MediaPlayer() ;

        setWidget();


        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/fontawesome-webfont.ttf" );
        mStartTV.setTypeface(font);
        mInstTV.setTypeface(font);
        mPwSelected =new TextView(this);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mDisplayWidth = displayMetrics.widthPixels;

        mOptionImageWidth = (mDisplayWidth/2)-50;


        File directory = new File(AppConfig.PRAC_APP_ASSES_MEDIA_PATH);

        if (!directory.exists()) {
            directory.mkdirs();
        }


        mediaController =new MediaController(this);

        mediaController.setAnchorView(mQuestionVideoView);

        SharedPreferences mPrefs = mContext.getSharedPreferences(
                "MyPreferences", Context.MODE_PRIVATE);

        userId = mPrefs.getString("LoginId", "");

        row_layout =new LinearLayout(this);
        dd_option_part =(LinearLayout) findViewById(R.id.option_part);
        dd_selected_part =(LinearLayout) findViewById(R.id.selected_part);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        device_width = size.x - 20;


        // Hides question media while the soft keyboard shrinks the layout and restores it afterwards
        mMainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            private int mPreviousHeight;

            @Override
            public void onGlobalLayout()
            {
                // A height of zero on the first pass is only recorded, so the first layout never
                // counts as a keyboard opening or closing.
                int newHeight = mMainContainer.getHeight();
                if(mPreviousHeight != 0)
                {
                    // A drop in height is read as the soft keyboard opening: media views are
                    // hidden and any playing video or question audio is paused so they do not run
                    // unseen.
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
                            // This flag records that the question audio was paused by the keyboard
                            // rather than by the user.
                            isAudioPause =true;
                        }

                        if(mQuestionFormat.equalsIgnoreCase("es")){

                            essay_container.setBackground(getDrawable(R.drawable.dotted_heighlited_border));
                        }

                        if(mQuestionFormat.equalsIgnoreCase("fb")){

                            // Three lines keep the fill-in-the-blank question visible above the
                            // keyboard; the value goes back to 15 when the keyboard closes and the
                            // question has no image or video.
                            mQuestionTextView.setMaxLines(3);
                        }


                    }
                    else if(mPreviousHeight < newHeight)
                    {

                        // A rise in height is read as the keyboard closing, so visibility is
                        // rebuilt from the current question's media flags; mCurrentQuestionCount
                        // is 1-based, hence the minus one.
                        try {

                            JSONObject question = mQuestions.getJSONObject(mCurrentQuestionCount - 1);

                            // These locals shadow the fields of the same name, so the fields are
                            // left unchanged here.
                            boolean isImageFilled = question.getJSONObject("image").getBoolean("is_filled");
                            boolean isVideoFilled = question.getJSONObject("video").getBoolean("is_filled");
                            boolean isAudioFilled = question.getJSONObject("audio").getBoolean("is_filled");

                            if (isImageFilled) {
                                mQuesImageView.setVisibility(View.VISIBLE);
                                mQuestionVideoView.setVisibility(View.GONE);
                            } else if (isVideoFilled) {
                                mQuesImageView.setVisibility(View.GONE);

                                mQuestionVideoView.setVisibility(View.VISIBLE);
                                mQuestionVideoView.requestFocus();
                                mQuestionVideoView.start();
                            } else {

                                mQuestionVideoView.setVisibility(View.GONE);
                                mQuesImageView.setVisibility(View.GONE);
                                mPlayPauseButton.setVisibility(View.GONE);

                                if(mQuestionFormat.equalsIgnoreCase("fb")){

                                    mQuestionTextView.setMaxLines(15);
                                }
                            }


                            if(isAudioFilled) {

                                mPlayPauseButton.setVisibility(View.VISIBLE);

                            }else{

                                mPlayPauseButton.setVisibility(View.GONE);

                            }

                            // Audio-only questions still show the image view, presumably as the
                            // place behind the play button; an image question already made it
                            // visible above.
                            if(isAudioFilled && !(isImageFilled)){

                                mQuesImageView.setVisibility(View.VISIBLE);
                            }

                            if(mQuestionFormat.equalsIgnoreCase("es")){

                                essay_container.setBackground(getDrawable(R.drawable.dotted_essay));
                            }
                        }catch(Exception exp){

                            mElogger.error("Inside AssismentActivity "+exp.getMessage());
                        }

                    }
                }
                // Stored on every pass, so each comparison is against the height from the previous
                // layout.
                mPreviousHeight = newHeight;
            }
        });




        mAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    mPlayPauseButton.setBackgroundResource(R.drawable.play_anm);

                    // For "av" questions the recorder is offered only once audio has finished, no
                    // question video is on screen and recording has not yet started.
                    if(mQuestionFormat.equalsIgnoreCase("av")){

                        if(!(mQuestionVideoView.getVisibility()==View.VISIBLE) && !(mIsRecrdingStart)){

                            mRecordButton.setBackgroundResource(R.drawable.asses_mic_enabled);
                            mTimerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        // For other formats the player is reset and pointed back at the same file
                        // so the next press can replay it; prepare is not called here.
                        mAudioPlayer.reset();
                        mAudioPlayer.setDataSource(mAudioPath);
                    }

                }catch(Exception exp){

                    mElogger.error("Inside AssismentActivity "+exp.getMessage());
                }
            }
        });




        mSupportAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                try {

                    // The support player is released after one playback, so it cannot be started
                    // again without a new instance.
                    if(mSupportAudioPlayer!=null){

                        mSupportAudioPlayer.stop();
                        mSupportAudioPlayer.release();
                    }
                }catch(Exception exp){

                    mElogger.error("Inside AssismentActivity "+exp.getMessage());
                }
            }
        });



        mQuestionVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                try {

                    if(mQuestionFormat.equalsIgnoreCase("av")) {

                        mRecordButton.setBackgroundResource(R.drawable.asses_camera_eanbled);
                        mTimerLayout.setVisibility(View.VISIBLE);
                        // Stopping and seeking to zero before opening the camera keeps the
                        // question video from holding the surface while recording.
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

        mQuestionVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                // Returning true marks the error handled, so the default error dialog is not shown
                // and the completion listener is not called.
                return true;
            }
        });






        mEssayText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty or missing maximum means no limit and no remaining-count text; a
                // non-numeric value throws NumberFormatException from this listener.
                if(mMaximumEssayCharacter!=null && mMaximumEssayCharacter.length()>0) {

                    int maxCount = Integer.parseInt(mMaximumEssayCharacter);
                    // Past the limit the counter is left as it was and the submit state is not
                    // updated for this change.
                    if (s.length() > maxCount) {

                        return;
                    }

                    // For example, a maximum of 500 with 120 characters typed shows 380.
                    String text = String.valueOf(maxCount - s.length());
                    mRemainingCharcText.setText(text);
                }
                // Submit state only changes while touch is enabled, so a locked screen keeps
                // whatever state it already had.
                if(isEnabledTouch) {

                    if(mMinimumEssayCharacter!=null && mMinimumEssayCharacter.length()>0) {

                        // The minimum is exclusive: with a minimum of 50, exactly 50 characters
                        // still leaves submit disabled and 51 enables it.
                        if (s.length() > Integer.parseInt(mMinimumEssayCharacter)) {

                            mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
                            // The tag, not the background, is what other code can read to tell
                            // whether submit is allowed.
                            mSubmitButton.setTag("enabled");

                        } else {

                            mSubmitButton.setBackgroundResource(R.drawable.asses_button_disabled);
                            mSubmitButton.setTag("disabled");

                        }
                    }
                    else{

                        // With no minimum set, any non-empty essay enables submit.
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

        // The four option players are used here before any assignment in this method, so they must
        // already exist when this line runs or a NullPointerException is thrown.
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

            // The activity state is passed through IntentHelper under this key, not through the
            // Intent extras.
            mActivityState = (ActivityState) IntentHelper.getObjectForKey("intentdata");

            // A missing state is only logged; the dereference on the next line then throws and the
            // outer catch shows the toast and finishes.
            if(mActivityState==null || mActivityState.assesmentID== null || mActivityState.moduleID == null) {
                logError("Inside setAssesmentData() : mAState  is null.");
            }


            mAssesmentId =mActivityState.assesmentID;

            mSourceScreen =mActivityState.scnName;



            mExcerciseType =mActivityState.exerciseType;

            moduleID = mActivityState.moduleID;


            // Exercise type 0 uses the assessment bottom bar; any other type uses the quiz bar
            // with Submit shown and Continue hidden.
            if(mExcerciseType==0){

                mAssesBottomPart.setVisibility(View.VISIBLE);
                mQuizBottomPart.setVisibility(View.GONE);

            }else{

                mQuizBottomPart.setVisibility(View.VISIBLE);
                mSubmitButton.setVisibility(View.VISIBLE);
                mContinueButton.setVisibility(View.GONE);

                mAssesBottomPart.setVisibility(View.GONE);

            }


            // The start time is taken before the data is parsed, so parsing time counts toward the
            // attempt.
            this.startTime = new Date().getTime();


            startDBean =new DateBean(startTime);

            mAsses_data =new JSONObject(convXmlToString(mAssesmentId));


            JSONObject asses = mAsses_data.getJSONObject("assess");

            mAssesName = asses.getString("name");

            // Completion messages are read only for exercise type 2, and a missing key there
            // aborts the whole screen through the outer catch.
            if(mExcerciseType==2){

                mMessages = asses.getJSONObject("completion_messages").toString();
            }

            try {

                // A missing or invalid "delivery.max_minutes" means no time limit rather than an
                // error.
                mQuizDuration = asses.getJSONObject("delivery").getInt("max_minutes");
            }catch(Exception exp){

                mElogger.error("Inside AssismentActivity "+exp.getMessage());
                mQuizDuration =0;
            }


            TextView header =(TextView)findViewById(R.id.add_courses_title_textview);

            header.setText(mAssesName);

            // The "question" key can hold either a list or a single object, so both are normalised
            // to a JSONArray; any other type leaves the array empty.
            Object mQuestion = asses.get("question");

            mQuestions =new JSONArray();

            if(mQuestion instanceof JSONArray){

                mQuestions =asses.getJSONArray("question");
            }
            else if (mQuestion instanceof JSONObject) {

                mQuestions.put(asses.getJSONObject("question"));
            }

            if(mExcerciseType!=2) {

                mTotalQuestionCount = mQuestions.length();
            }
            else{

                // Exercise type 2 shows at most five questions, for example 8 available gives 5
                // and 3 available gives 3.
                mTotalQuestionCount =mQuestions.length()>5? 5:mQuestions.length();

            }

            mCurrentQuestionCount =1;



            if(mQuizDuration>0) {
                mTimerProgress.setVisibility(View.VISIBLE);
                // The timer starts out showing whole minutes, for example 10 becomes "10:00".
                mTimerProgress.setText(mQuizDuration + ":00");
            }
            else{

                mTimerProgress.setVisibility(View.GONE);
            }


            boolean isImageFilled = false;

            // Coming from the SpeedReading screen skips any introduction and starts the quiz
            // immediately.
            if(mSourceScreen!=null && mSourceScreen.equalsIgnoreCase("SpeedReading")) {

                startQuiz(null);
            }
            else {

                String mDescription = null;


                // An "instruction" object takes precedence over "description"; only it can carry
                // an intro image.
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



                // The text introduction is shown only when there is text, the caller did not pass
                // isShowIntro as 1 or any other non-zero value, and the exercise type is not 2.
                if (mDescription != null && mDescription.length() > 0 && mIntent.getIntExtra("isShowIntro",0)==0  && mExcerciseType != 2) {
                    mInstructionLayout.setVisibility(View.VISIBLE);
                    // Double-escaped entities are unescaped first, then single ones, so markup
                    // stored as escaped text is handed to Html.fromHtml as real tags.
                    mDescription =mDescription.replaceAll("&#38;lt;","<");

                    mDescription =mDescription.replaceAll("&#38;gt;",">");

                    mDescription =mDescription.replaceAll("&lt;","<");

                    mDescription =mDescription.replaceAll("&gt;",">");


                    // FROM_HTML_MODE_COMPACT exists from API 24; older releases use the
                    // one-argument form.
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

                    // With neither text nor an image to show, the quiz starts straight away.
                    startQuiz(null);
                }

            }

        } catch (Exception e) {

            mElogger.error("Inside AssismentActivity "+e.getMessage());

            // Any failure while loading the assessment closes the screen instead of leaving it
            // half built.
            Toast.makeText(this,"There is some problem. Please try after some time", Toast.LENGTH_SHORT).show();
            this.finish();


        }
    }




    /**
     * Records at most one visitor row per calendar day, written unsynced so a later sync can pick
     * it up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Date current_date = Calendar.getInstance().getTime();

        // The date uses the device's default time zone, so the day boundary follows local time.
        SimpleDateFormat date_formater = new SimpleDateFormat("yyyy-MM-dd");
        String mFormatedDate = date_formater.format(current_date);
        String whereClause = "visit_date = \"" + mFormatedDate+"\"";

        ArrayList<BaseBean> mVisitors = mAppEngine.queryTable(DeviceTableType.Visitor_Entry_table, null,  whereClause, null, null, null, null);
        // A null result is treated the same as no row for today.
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



}
