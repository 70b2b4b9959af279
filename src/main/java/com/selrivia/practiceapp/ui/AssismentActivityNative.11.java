package com.selrivia.practiceapp.ui;

import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import org.cambridge.languagelab.R;

/**
 * Assessment screen for one question at a time. The view references and players below are shared
 * by every question type, so moving to another question resets all of them rather than only those
 * of the current type.
 */
public class AssismentActivityNative extends BaseUI {

    private LinearLayout dd_selected_part,dd_option_part;
    private RadioButton mOption1Radio = null;
    private RadioButton mOption2Radio = null;
    private RadioButton mOption3Radio = null;
    private RadioButton mOption4Radio = null;
    private LinearLayout mOption1Layout = null;
    private LinearLayout mOption2Layout = null;
    private LinearLayout mOption3Layout = null;
    private LinearLayout mOption4Layout = null;
    /**
     * One-based index of the shown question. nextQuestion only advances while it is below
     * mTotalQuestionCount, and previousQuestion only goes back while it is above 1, so it stays
     * within 1..mTotalQuestionCount once that total is set.
     */
    private int mCurrentQuestionCount = 1;
    private int mTotalQuestionCount = 0;
    private ImageView mQuesImageView = null;
    private CustomVideoView mQuestionVideoView = null;
    private MediaPlayer mAudioPlayer = null;
    private int mCurrentAVIndex = 0;
    private boolean mIsRecrdingStart = false;
    private MediaPlayer mSupportAudioPlayer = new MediaPlayer();
    /**
     * Read by both navigation runnables. While it is true, neither method moves to another
     * question.
     */
    private boolean isRecordingStart = false;
    /**
     * Types 1 and 2 swap the Continue button for Submit and hide the popup when moving on. They
     * are also the only types that submit automatically from the last question.
     */
    private int mExcerciseType = 0;
    private Button mContinueButton = null;
    private Button mSubmitButton = null;
    private RadioButton mcqiOption1Radio = null;
    private RadioButton mcqiOption2Radio = null;
    private RadioButton mcqiOption3Radio = null;
    private RadioButton mcqiOption4Radio = null;
    private TextView mMcqiTV1 = null;
    private TextView mMcqiTV2 = null;
    private TextView mMcqiTV3 = null;
    private TextView mMcqiTV4 = null;
    private LinearLayout mMCQIOption1 = null;
    private LinearLayout mMCQIOption2 = null;
    private LinearLayout mMCQIOption3 = null;
    private LinearLayout mMCQIOption4 = null;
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
    private MediaPlayer mOption1AudioPlayer = null;
    private MediaPlayer mOption2AudioPlayer = null;
    private MediaPlayer mOption3AudioPlayer = null;
    private MediaPlayer mOption4AudioPlayer = null;

    /**
     * Click handler for moving to the next question. The Continue button is disabled straight
     * away, before the delayed work runs, so further taps in that window do nothing. The question
     * counter and recording flag are checked only when the runnable runs, 150 ms later, not at the
     * moment of the tap.
     */
    public void nextQuestion(View v)
    {
        View view = this.getCurrentFocus();
        mContinueButton.setEnabled(false);
        // Hides the keyboard only when some view holds focus, because there is no window token to
        // pass otherwise.
        if(view != null)
        {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // This runs when the current question is not the last and no recording is active.
                // If either condition fails, control goes to the else branch below. For types 1
                // and 2 that branch submits the assessment, so it also submits when a recording is
                // active on an earlier question.
                if (mCurrentQuestionCount < mTotalQuestionCount && !isRecordingStart) {
                    if (mExcerciseType == 1 || mExcerciseType == 2) {
                        mContinueButton.setVisibility(View.GONE);
                        mSubmitButton.setVisibility(View.VISIBLE);
                        HidePopup();
                    }
                    // The answer is saved here before the counter is incremented. Moving these two
                    // lines past each other changes which question index is current when
                    // saveAnswer runs.
                    saveAnswer();
                    mCurrentAVIndex = 0;
                    mIsRecrdingStart = false;
                    mCurrentQuestionCount++;
                    // Stops video and clears the image and drag-and-drop containers so that
                    // nothing from the previous question stays visible while drawQuestionUI builds
                    // the next one.
                    mQuestionVideoView.stopPlayback();
                    mQuesImageView.setImageBitmap(null);
                    dd_selected_part.removeAllViews();
                    dd_option_part.removeAllViews();

                    // Resets every option widget of every question type, whatever type the next
                    // question is. The layout reuses the same views, so any selection, tint,
                    // background or text colour left over would show on the new question.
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
                    // All five players are stopped before the redraw, so audio from the old
                    // question or its options does not keep playing over the new one. These calls
                    // assume each player has already been created.
                    mAudioPlayer.stop();
                    mOption1AudioPlayer.stop();
                    mOption2AudioPlayer.stop();
                    mOption3AudioPlayer.stop();
                    mOption4AudioPlayer.stop();
                    // drawQuestionUI runs after the counter change and the full reset, so it draws
                    // the question at the new index on a blank UI.
                    drawQuestionUI();

                    // Plays the click sound from the app assets. Any failure, such as a missing
                    // asset, is only logged and does not stop navigation.
                    try {
                        AssetFileDescriptor afd = getAssets().openFd("next_click.mp3");
                        // A fresh player is created on every navigation, replacing the reference
                        // stored in the field.
                        mSupportAudioPlayer = new MediaPlayer();
                        mSupportAudioPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        mSupportAudioPlayer.prepare();
                        mSupportAudioPlayer.start();
                    }catch (Exception e){
                        mElogger.error("Inside AssismentActivity "+e.getMessage());
                    }
                    // The camera is released last, after the new question is drawn.
                    releaseCameraonPause();
                }
                else
                {
                    // Reached when this is the last question or a recording is active. Only types
                    // 1 and 2 submit here; for any other type nothing happens.
                    if (mExcerciseType == 1 || mExcerciseType == 2) {
                        HidePopup();
                        submitAssesment(null);
                    }
                }
            }
        }, 150);
    }
    /**
     * Click handler for going back one question, using the same 150 ms delay. Unlike nextQuestion,
     * it does not disable the Continue button, and it has no else branch: on the first question,
     * or while a recording is active, nothing happens.
     */
    public void previousQuestion(View v)
    {

        View view = this.getCurrentFocus();
        if(view != null)
        {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Requires at least question 2, so the counter never drops below 1.
                if (mCurrentQuestionCount > 1 && !isRecordingStart) {
                    mCurrentAVIndex = 0;
                    mIsRecrdingStart = false;
                    // The counter is decremented before drawQuestionUI, so the redraw shows the
                    // earlier question.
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
                    // Here the click sound starts before drawQuestionUI, whereas nextQuestion
                    // starts it after the redraw.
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
                    // Here saveAnswer is called last, after the counter has already been
                    // decremented and the earlier question redrawn. In nextQuestion it runs before
                    // the counter changes.
                    saveAnswer();
                }
            }
        }, 150);
    }
}
