/*
 * Builds a speaking score from the word-match percentage and recognition confidence passed in the
 * intent, shows it in a donut progress view and picks headings by score band. The back control and
 * the submit control both just close the screen.
 */
package com.selrivia.practiceapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.ActivityState;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the speaking score built from word matching and recognition confidence.
 */
public class Activity_VRScore extends Activity {
    private String assesmentID = "";
    private int TotalCorrectAnswerCount = 0;
    private int TotalCount = 0;
    private JSONArray mAssesmentData = new JSONArray();
    private TextView mMainHeading = null;
    private TextView mSubHeading = null;
    private TextView mCorrectAnsHeading = null;
    private DonutProgress mTimerProgress = null;
    private DonutProgress mScoreProgress = null;
    private int mExcerciseType = 0;
    private DateBean startDBean = null;

    ActivityState mActivityState;

    /**
     * Override call back for Activity creation
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_score);
        Intent intent = getIntent();
        mTimerProgress = (DonutProgress) findViewById(R.id.donut_progress);
        mScoreProgress = (DonutProgress) findViewById(R.id.score_progress);
        mCorrectAnsHeading = (TextView) findViewById(R.id.correct_answer_text);
        mExcerciseType = intent.getIntExtra("type", 0);
        mMainHeading = (TextView) findViewById(R.id.main_message);
        mSubHeading = (TextView) findViewById(R.id.sub_message);
        TotalCorrectAnswerCount = intent.getIntExtra("TotalCorrectAnswerCount", 0);
        TotalCount = intent.getIntExtra("TotalCount", 0);
        assesmentID = intent.getStringExtra("AssesmentId");
        startDBean = new DateBean(intent.getLongExtra("startDate", 0));
        findViewById(R.id.header_layout).setBackgroundColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));
        intent.getStringExtra("FinalAnswerJSON");
        // The extra is a fraction from 0 to 1, scaled here to a percentage; absent extras give 0
        // for both values.
        float mConfidence = intent.getFloatExtra("confidence", 0) * 100;
        int mWordPer = intent.getIntExtra("wordsPer", 0);
        mScoreProgress.setVisibility(View.VISIBLE);
        mSubHeading.setVisibility(View.VISIBLE);
        int mScorePer = 0;
        // A zero word match forces the score to 0 whatever the confidence; otherwise the two
        // percentages are averaged after truncating the confidence. Example: confidence 0.5 and 66
        // percent of words give (50 + 66) / 2 = 58.
        if (mWordPer != 0) {
            mScorePer = ((int) mConfidence + mWordPer) / 2;
        }
        try {
            // Optional "mMessages" JSON holds a "message" array of upper_range and text pairs.
            // Each entry whose upper_range is at or above the score overwrites the sub heading, so
            // the last such entry wins; any parse error is ignored.
            JSONObject mMessagesObject = new JSONObject(intent.getStringExtra("mMessages"));
            if (mMessagesObject != null) {
                JSONArray mMsArray = mMessagesObject.getJSONArray("message");
                if (mMsArray != null) {
                    for (int i = 0; i < mMsArray.length(); i++) {
                        JSONObject mObj = mMsArray.getJSONObject(i);
                        if (mObj != null) {
                            int upper_range = mObj.getInt("upper_range");
                            if (mScorePer <= upper_range) {
                                mSubHeading.setText(mObj.getString("text"));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // Below 35 and below 65 both ask to try again, and up to 100 is well done; for scores from
        // 0 to 100 this replaces any sub heading taken from mMessages. The example score 58 falls
        // in the middle band.
        if (mScorePer < 35) {
            mSubHeading.setText("You still need to improve your speaking capabilities. Please try again.");
            mMainHeading.setText("Try Again!");
        } else if (mScorePer < 65) {
            mSubHeading.setText("You are an average speaker. Please try again to improve your speaking skill further.");
            mMainHeading.setText("Try Again!");
        } else if (mScorePer <= 100) {
            mSubHeading.setText("You got it right. You are an advanced speaker.");
            mMainHeading.setText("Well Done!");
        }
        // The same integer is shown as text and used as the donut's progress.
        mScoreProgress.setText(mScorePer + "");
        mScoreProgress.setProgress(mScorePer);
    }

    /**
     * On Back Button Press
     *
     * @param v
     */
    public void onBack(View v) {
        finish();
    }

    /**
     * On Submit
     *
     * @param v
     */
    public void submitScore(View v) {
        try {
            // Submitting only closes the screen; nothing is stored here.
            finish();

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
