/*
 * Shows the score screen at the end of an assessment and saves the result when the user submits.
 * onCreate reads the counts, answer JSON, timer values and an ActivityState from the launching
 * Intent and IntentHelper, then fills the views. Exercise type 2 shows a percentage donut with a
 * message picked from a JSON range list, while other types show correct and total counts with a
 * heading. submitScore replaces the stored per-question rows, writes one tracking row and moves
 * the state machine on, relying on the fields onCreate set.
 */
package com.selrivia.practiceapp.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.TestTableBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.util.ArrayList;
import java.util.Date;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the answer data and counts from onCreate until submit, so each screen instance handles one
 * assessment result.
 */
public class Activity_AssesmentScore extends BaseUI{

    /**
     * Used as the edgeId and testUid of every saved row, in the delete filter, and as the
     * SharedPreferences key marked "true" after a successful insert.
     */
    private String assesmentID = "";
    private int TotalCorrectAnswerCount = 0;
    private int TotalCount = 0;
    /**
     * Starts as an empty array and keeps that value if "FinalAnswerJSON" cannot be parsed, so
     * submit then stores no question rows.
     */
    private JSONArray mAssesmentData = new JSONArray();

    private TextView mMainHeading = null, mSubHeading = null,mCorrectAnsHeading = null;
    private DonutProgress mTimerProgress = null , mScoreProgress = null;
    /**
     * Read from the "type" extra with default 0. Type 2 selects the percentage layout, type 0
     * selects track type 3 and state 2, and any other value selects track type 21 and state 11.
     */
    private int mExcerciseType = 0;
    /**
     * Built from the "startDate" extra in milliseconds, default 0, and used as the tracking row's
     * start time.
     */
    private DateBean startDBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mElogger = LLogger.getInstance();

        setContentView(R.layout.assesment_score);
        Intent intent = this.getIntent();
        TextView correctAnswerTV = (TextView) findViewById(R.id.correct_answer);
        TextView TotalAnswerTV = (TextView) findViewById(R.id.total_answer);
        TextView header = (TextView) findViewById(R.id.add_courses_title_textview);
        TextView mSubjectivemsg = (TextView) findViewById(R.id.subjective_msg);
        mTimerProgress = (DonutProgress) findViewById(R.id.donut_progress);
        mScoreProgress = (DonutProgress) findViewById(R.id.score_progress);
        mCorrectAnsHeading = (TextView) findViewById(R.id.correct_answer_text);
        header.setText(intent.getStringExtra("name"));
        mExcerciseType = intent.getIntExtra("type", 0);
        mMainHeading = (TextView) findViewById(R.id.main_message);
        mSubHeading = (TextView) findViewById(R.id.sub_message);
        TotalCorrectAnswerCount = intent.getIntExtra("TotalCorrectAnswerCount", 0);
        TotalCount = intent.getIntExtra("TotalCount", 0);

        // type 2 exercises count at most 5 items
        if(mExcerciseType == 2) {
            // For example, a TotalCount of 8 becomes 5, while 3 stays 3.
            TotalCount = TotalCount > 5 ? 5 : TotalCount;
        }

        assesmentID = intent.getStringExtra("AssesmentId");
        moduleID = intent.getStringExtra("ModuleId");

        startDBean = new DateBean(intent.getLongExtra("startDate", 0));


        View header_layout = findViewById(R.id.header_layout);
        header_layout.setBackgroundColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));
        String data = intent.getStringExtra("FinalAnswerJSON");

        // This state is stored again under the same key on back, and its scenarioID and modulePath
        // are copied in startAppActivity.
        mActivityState = (ActivityState) IntentHelper.getObjectForKey("intentdata");
        // The extra carries a View visibility constant directly, so the timer donut stays hidden
        // unless the caller passes VISIBLE.
        mTimerProgress.setVisibility(intent.getIntExtra("timerVisibility", View.GONE));
        mTimerProgress.setText(intent.getStringExtra("timerDuration"));
        // The float is truncated before it becomes text, so 72.9 is shown as "72".
        mTimerProgress.setDonut_progress("" + (int)intent.getFloatExtra("timerProgress", 0));

        if(mExcerciseType == 2)
        {
            mScoreProgress.setVisibility(View.VISIBLE);
            findViewById(R.id.score_layout).setVisibility(View.GONE);
            mSubHeading.setVisibility(View.VISIBLE);
            // The clamp above caps TotalCount at 5, so the percentage never uses a larger total;
            // with 3 correct of 5 this gives 60. Integer division truncates, and a TotalCount of 0
            // gives a score of 0.
            int mScorePer = TotalCount > 0 ? (TotalCorrectAnswerCount * 100)/TotalCount : 0;
            try
            {
                // Any exception while reading "mMessages" is swallowed, leaving the sub-heading
                // with its layout text while the score below is still set.
                JSONObject mMessagesObject = new JSONObject(intent.getStringExtra("mMessages"));
                if(mMessagesObject != null) {
                    JSONArray mMsArray = mMessagesObject.getJSONArray("message");
                    if(mMsArray != null && mMsArray.length() >0)
                    {
                        // The first entry whose upper_range is at least the score wins, so entries
                        // must be in ascending order. With ranges 40, 70 and 100 and a score of
                        // 60, the second text is used. If no entry matches, the text is not
                        // changed.
                        for(int looper = 0 ; looper < mMsArray.length() ; looper++)
                        {
                            JSONObject mObj = mMsArray.getJSONObject(looper);
                            if(mObj != null)
                            {
                                int end = mObj.getInt("upper_range");
                                if(mScorePer <= end)
                                {
                                    mSubHeading.setText(mObj.getString("text"));
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {

            }
            // This runs after the try block, so a broken message list still shows the score.
            mScoreProgress.setText(String.valueOf(mScorePer));
            mScoreProgress.setProgress(mScorePer);
        }
        else
        {
            mScoreProgress.setVisibility(View.GONE);
            findViewById(R.id.score_layout).setVisibility(View.VISIBLE);
        }

        // For types other than 2, the message appears when the scored total differs from
        // "TotalQuestionCount". For example, 8 scored out of 10 questions shows it. For type 2 it
        // is always hidden.
        if(TotalCount != intent.getIntExtra("TotalQuestionCount", 0) && mExcerciseType != 2)
        {
            mSubjectivemsg.setVisibility(View.VISIBLE);
        }
        else
        {
            mSubjectivemsg.setVisibility(View.GONE);
        }

        if ( TotalCorrectAnswerCount<2){
            mCorrectAnsHeading.setText(getString(R.string.MCQ_CORRECTANS));
        }

        else {
            mCorrectAnsHeading.setText(getString(R.string.MCQ_CORRECTANS));
        }

        try {
            // Parsed here and consumed only in handleAssesmentScore.
            mAssesmentData = new JSONArray(data);
        }catch (Exception e){

        }
        correctAnswerTV.setText(String.valueOf(TotalCorrectAnswerCount));
        TotalAnswerTV.setText(String.valueOf(TotalCount));

        // This chain applies only to types other than 2. The zero-total case must come first,
        // because 0 correct of 0 would otherwise reach the last branch and show the well-done
        // heading.
        if (TotalCount==0 && mExcerciseType != 2){
            mMainHeading.setVisibility(View.GONE);
            mSubHeading.setVisibility(View.GONE);
            findViewById(R.id.score_layout).setVisibility(View.GONE);
        }
        else if(TotalCorrectAnswerCount == 0 && mExcerciseType != 2)
        {
            mMainHeading.setText(getString(R.string.MCQ_RPLAYT));
            mSubHeading.setText("Try again to get score");
        }
        else if(TotalCorrectAnswerCount != TotalCount && mExcerciseType != 2)
        {
            mMainHeading.setText(getString(R.string.MCQ_RPLAYT));
            mSubHeading.setText("Try to get more score");
        }
        else if(TotalCorrectAnswerCount == TotalCount && mExcerciseType != 2){
            mMainHeading.setText(getString(R.string.MCQ_WELLDONE));
            mSubHeading.setText("Keep going");
        }
    }

    /**
     * The state is put back under "intentdata" before launching, so the assessment screen can read
     * it again. "isShowIntro" 1 is passed to that screen.
     */
    public void onBack(View v) {
        IntentHelper.addObjectForKey("intentdata", mActivityState);
        Intent in=new Intent(this, AssismentActivityNative.class);
        in.putExtra("isShowIntro", 1);
        startActivity(in);
        finish();
    }
    @Override
    public void onBackPressed() {
        // This does the same hand-back as onBack, after the default back handling.
        super.onBackPressed();
        IntentHelper.addObjectForKey("intentdata", mActivityState);
        Intent in=new Intent(this, AssismentActivityNative.class);
        in.putExtra("isShowIntro", 1);
        startActivity(in);
        finish();
    }

    /**
     * Any failure, including a missing key in the answer JSON, is printed, and the user stays on
     * this screen.
     */
    public void submitScore(View v) {
        try {
            handleAssesmentScore();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Converts the result to a 0 to 5 score, replaces the stored answers, records tracking and
     * navigates on. A JSON error thrown before the delete leaves the database untouched.
     */
    public void handleAssesmentScore() throws Exception {
        logDebug("Inside handleAssesmentScore() ");

        if (mAssesmentData == null) {
            logError("Inside handleAssesmentScore() : mAssScoreResp is null.");

            userAssesmentTrack(0);
            Intent intent = new Intent(this, DashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        } else {
            float score = 0;
            if(TotalCount > 0) {
                // For example, 3 correct of 4 gives 3.75. Each row stores the int 3, while the
                // tracking row keeps 3.75. A TotalCount of 0 leaves the score at 0.
                score = ((float) TotalCorrectAnswerCount)/TotalCount * 5;
            }
                if (mAssesmentData != null && mAssesmentData.length() >= 0) {
                    ArrayList<BaseBean> mTTList = new ArrayList<BaseBean>();
                    int size = mAssesmentData.length();

                    for(int i=0; i<size; i++) {

                        // Each element must be an object with question_id, isCorrect, time,
                        // es_text and media_file. A missing key throws, and nothing is deleted or
                        // inserted.
                        JSONObject mTParam = (JSONObject) mAssesmentData.get(i);

                        if(mTParam != null) {
                            TestTableBean mTTBean = new TestTableBean();
                            mTTBean.setEdgeId(assesmentID);
                            mTTBean.setTestUid(assesmentID);
                            mTTBean.setQueUid(mTParam.getString("question_id"));
                            mTTBean.setAnsUid(mTParam.getString("isCorrect"));
                            mTTBean.setPackage_code(ReleaseConstant.Static_Licence_Key);
                            mTTBean.setCourse_code(AppConfig.COURSE_CODE);
                            mTTBean.setScore((int)score);
                            mTTBean.setDateMS(mTParam.getLong("time"));
                            mTTBean.setEssay_answer(mTParam.getString("es_text"));
                            mTTBean.setAv_media_files(mTParam.getString("media_file"));

                            mTTList.add(mTTBean);
                        }

                    }

                    // replace any earlier answers stored for this assessment and package

                    final String whereclause = "edgeId = \"" + assesmentID + "\"" + " AND " + "package_code = \"" + ReleaseConstant.Static_Licence_Key +"\"";

                    // Deleting first makes a resubmission replace the earlier rows instead of
                    // adding duplicates.
                    mAppEngine.deleteRow(DeviceTableType.TestTable, whereclause, null);
                    int inst = mAppEngine.inserIntoDb(DeviceTableType.TestTable, mTTList);
                    if(inst <= 0) {
                        logError("Inside handleAssesmentScore() : TestTable data not inserted.");
                    }

                    else{
                        // The preference flag is written only when the insert reports rows.
                        // Tracking and navigation below run either way.
                        final SharedPreferences mSPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
                        final SharedPreferences.Editor editor = mSPreferences.edit();
                        editor.putString(assesmentID, "true");
                        editor.commit();
                    }

                    userAssesmentTrack(score);

                    setClickAtGoogleAnalyticDashBoard("AssismentActivity", "handleAssesmentScore()", "Submit");
                    if(mExcerciseType == 1)
                    {
                        startAppActivity();
                    }
                    else
                    {
                        startAppActivity();
                    }

                    logDebug("Exit handleAssesmentScore()");
                }
                else{
                    logError("Inside handleAssesmentScore() : AssesmentData is null.");

                    // The fallback records a zero score and returns to the dashboard, clearing
                    // activities above it.
                    userAssesmentTrack(0);
                    Intent intent = new Intent(this, DashBoardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                }
        }
    }

    /**
     * Inserts one completed TrackingBean for this assessment with the given score. It does nothing
     * but log when the assessment or module id is null. The end time is taken at call time.
     */
    private void userAssesmentTrack(final float score) {

        logDebug("Inside userAssesmentTrack()");

        if (assesmentID != null && moduleID != null) {
            logDebug("Inside userAssesmentTrack() : assesmentID : " + assesmentID);

            // The end time is also stored in the endTime field.
            endTime = new Date().getTime();
            ArrayList<BaseBean> mTrackList = new ArrayList<BaseBean>();
            TrackingBean mTrackObj = new TrackingBean();
            mTrackObj.setModuleID(moduleID);
            mTrackObj.setEdgeID(assesmentID);
            mTrackObj.setCourseCD(AppConfig.COURSE_CODE);

            // Type 0 uses track type 3, and every other type uses 21.
            if (mExcerciseType == 0)
                mTrackObj.setTrackType(3);
            else
                mTrackObj.setTrackType(21);

            mTrackObj.setComplete(true);
            mTrackObj.setStartTime(startDBean);
            DateBean endDBean = new DateBean(endTime);
            mTrackObj.setEndTime(endDBean);
            mTrackObj.setUsageScore(score);
            mTrackObj.setPackage_code(ReleaseConstant.Static_Licence_Key);
            mTrackList.add(mTrackObj);

            int inst = mAppEngine.inserIntoDb(DeviceTableType.TrackingTable, mTrackList);
            if(inst <= 0) {
                logError("Inside userAssesmentTrack() : TrackingTable data not inserted.");
            }

            logDebug("Exit userAssesmentTrack()");
        } else {
            logError("Inside userAssesmentTrack() : assesmentID is null.");
        }
    }

    /**
     * Builds a fresh ActivityState carrying the module, scenario and path forward, then stores it
     * under "intentdata" before asking the state machine for the next screen. mActivityState must
     * be non-null here.
     */
    private void startAppActivity() {
        ActivityState mAState = new ActivityState();
        mAState.moduleID = moduleID;
        mAState.scenarioID = mActivityState.scenarioID;
        mAState.modulePath = mActivityState.modulePath;
        IntentHelper.addObjectForKey("intentdata", mAState);
        mStateMachine = StateMachine.getInstance();
        // Type 0 moves to state 2, and every other type moves to state 11, both with the same flag
        // and 38.
        if(mExcerciseType == 0)
            mStateMachine.nextState(this, 2 , true, 38);
        else
            mStateMachine.nextState(this, 11 , true, 38);
    }

}
