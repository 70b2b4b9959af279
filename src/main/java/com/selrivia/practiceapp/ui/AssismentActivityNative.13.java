package com.selrivia.practiceapp.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.selrivia.practiceapp.statemachine.IntentHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class AssismentActivityNative extends BaseUI {
	
	ArrayList<JSONObject> dd_selected = new ArrayList<JSONObject>();
	JSONArray mQuestions = null;
	private int mTotalQuestionCount = 0;
	
	private TextView mPwSelected;

	private CustomVideoView mQuestionVideoView = null;
	private MediaPlayer mAudioPlayer = null;
	private String mQuestionFormat = "";

	private String mMessages;
	
private HashMap<String,JSONObject> mAnswerSubmited = new HashMap<String,JSONObject>();
	
	private HashMap<String,ArrayList<JSONObject>> mADDnswerSubmited = new HashMap<String,ArrayList<JSONObject>>();
	private HashMap<String,ArrayList<JSONObject>> mAVAnswerSubmited = new HashMap<String,ArrayList<JSONObject>>();
	private String mQuestionId = "";
	
	private EditText mFBText= null;
	private EditText mEssayText= null;
	
	private CountDownTimer mRecordingTimer = null;
	private ArrayList<JSONObject> mAV_Recording_Files = null;
	
	private long mQuestionStartTime = 0;

	private String mAssesmentId = "";

	private boolean isAudioPause = false;
	private boolean isVideoPause = false;
	private boolean isRecordingStart = false;
	
	private String mAssesName = null;
	private int mExcerciseType = 0;
	
	private DonutProgress mTimerProgress = null;
	
	private MediaPlayer mOption1AudioPlayer = null;
	private MediaPlayer mOption2AudioPlayer = null;
	private MediaPlayer mOption3AudioPlayer = null;
	private MediaPlayer mOption4AudioPlayer = null;
	
	private ArrayList<Integer> mLeftMatchingSelected = new ArrayList<Integer>();
	private ArrayList<Integer> mRightMatchingSelected = new ArrayList<>();
	private int mTotalMatchingOption = 0;

	/**
	 * Stores the answer for the current question under mQuestionId, with the time spent in
	 * milliseconds. For the mc, mci and mca formats the answer object must already exist; only its
	 * time is added.
	 */
	private void saveAnswer() {
		
		// Elapsed milliseconds since the question was shown, e.g. 1,000,000 minus 940,000 gives
		// 60,000, one minute.
		long mQuestionEndTime = new Date().getTime() - mQuestionStartTime;
		
		// Stopping the recording timer first keeps it from firing after the answer is saved.
		if(mRecordingTimer != null){
			mRecordingTimer.cancel();
			mRecordingTimer = null;
		}
		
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
				
				// The live dd_selected list is stored, not a copy, so later changes to dd_selected
				// also change the saved answer for this question.
				mADDnswerSubmited.put(mQuestionId, dd_selected);
				// Stores the elapsed time on the first dropped option only; submitAssesment reads
				// the "dd" time from element 0. With nothing dropped, get(0) throws, the exception
				// is logged and the list stays stored without a time.
				dd_selected.get(0).put("time", mQuestionEndTime);
				
			} catch (Exception e) {
				
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}
			
		}else if(mQuestionFormat.equalsIgnoreCase("av") || mQuestionFormat.equalsIgnoreCase("ra")){
			
			try {
				
				// An empty or absent recording list is not stored, so an earlier saved list for
				// this question stays in place.
				if(mAV_Recording_Files != null && mAV_Recording_Files.size() > 0){
					
					mAVAnswerSubmited.put(mQuestionId, mAV_Recording_Files);
				}
				
			} catch (Exception e) {
				
				mElogger.error("Inside AssismentActivity "+e.getMessage());
			}
			
		}else if(mQuestionFormat.equalsIgnoreCase("mttt") || mQuestionFormat.equalsIgnoreCase("mtti") || mQuestionFormat.equalsIgnoreCase("mtii")){
			
			try {
				
				// Left and right selections are stored as parallel arrays; index h of one pairs
				// with index h of the other.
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
			
			if(!isRecordingStart){
				// The current question must be saved before scoring, or its answer would count as
				// missing.
				saveAnswer();
				
				int mTotalObjectiveQuestion = 0;
				int mTotalCorrectAnswer = 0;
				
				mAudioPlayer.stop();
				
				// The option players are only stopped for the "mca" format, the only one here that
				// uses them.
				if(mQuestionFormat.equalsIgnoreCase("mca")){
					mOption1AudioPlayer.stop();
					mOption2AudioPlayer.stop();
					mOption3AudioPlayer.stop();
					mOption4AudioPlayer.stop();
				}
				
				mQuestionVideoView.stopPlayback();
				
				JSONArray mFinalSubmitedAnswer = new JSONArray();
				JSONArray mAnswersArray = new JSONArray();
				
				for (int i = 0; i < mQuestions.length(); i++) {
					
					JSONObject mQuestion = mQuestions.getJSONObject(i);
					
					if(mQuestion.getJSONObject("answers").has("answer")){
						
						Object mAnsObject = mQuestion.getJSONObject("answers").get("answer");
						
						if(mAnsObject instanceof JSONArray){

							// mAnswersArray is declared outside the loop, so a question with no
							// "answer" entry keeps the previous question's answers; only the "dd"
							// and "fb" checks read it.
							mAnswersArray = (JSONArray) mAnsObject;
							
						}else if(mAnsObject instanceof JSONObject){
							
							mAnswersArray = new JSONArray();
							mAnswersArray.put(mAnsObject);
							
						}
					}
					
					String QuestionFormat = mQuestion.getJSONObject("format").getString("delivery");
					
					if (QuestionFormat.equalsIgnoreCase("mc")) {
						
						// Counts this question in the total whether or not it was answered;
						// unanswered ones score 0.
						mTotalObjectiveQuestion++;
						
						JSONObject submittedAnswer = mAnswerSubmited.get(mQuestion.getString("uniqid"));
						
						JSONObject mSubmitedAnswer = new JSONObject();
						
						mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
						mSubmitedAnswer.put("es_text", "");
						mSubmitedAnswer.put("media_file", "");
						
						if(submittedAnswer != null){
							
							// Correctness for these formats is taken from the stored answer, set
							// when the option was chosen, not worked out here.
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

					// This is a separate if, not an else-if of the "mci" branch, so the chain
					// below starts fresh; each format still matches only one branch.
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
								
								if(k == 0){
									mSubmitedAnswer.put("time", submittedAnswer.get(0).getLong("time"));
								}
								
								JSONObject mObject = submittedAnswer.get(k);
								
								if(mObject.getInt("position") != (k + 1)){
									
									isCorrect = false;
									
									break;
								}
							}
							
							 // An empty drop list skips the loop above, so no time was set; zero
							 // is written so every entry carries a "time" field.
							 if(submittedAnswer.size() == 0){
								 
								mSubmitedAnswer.put("time", 0);
							}

							// The loop only checks the options that were dropped; the count check
							// makes a partial drop, all in the right places, still score as wrong.
							// Example: 2 dropped at positions 1 and 2 of 3 answers gives isCorrect
							// 0.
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
							
							for (int k = 0; k < mPWOptionArray.length(); k++) {
								
								JSONObject mOption = mPWOptionArray.getJSONObject(k);
								
								// If more than one option has a positive position, the last one in
								// the array wins as the expected answer.
								if(mOption.getInt("position") > 0){
									mCorrectAnswer = mOption.getString("content");
								}
							}
							
							// The expected answer starts empty, so with no positioned option only
							// an empty submission matches.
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

							// Only the first expected answer is compared, trimmed and
							// case-insensitive, so "Paris " matches "paris".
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
							
							for (int k = 0; k < submittedAnswer.size(); k++) {
								
								String mFileName = submittedAnswer.get(k).getString("file_name");
								File f = new File(mFileName);
								JSONObject mSubmitedAnswer = new JSONObject();
								mSubmitedAnswer.put("question_id", mQuestion.getString("uniqid"));
								mSubmitedAnswer.put("isCorrect", 0);
								mSubmitedAnswer.put("es_text", "");
								mSubmitedAnswer.put("media_file", f.getName());
								// Time is read as a string here, unlike the other formats, which
								// send it as a number.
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
							
							// The stored value is read back as an Integer, matching how saveAnswer
							// put the int field mTotalMatchingOption; the cast holds only for
							// answers built there.
							int totalOption = (Integer) submittedAnswer.getJSONObject("answer").get("totalOption");
							

							// all options matched and each left choice pairs with the same right choice
							if(mRightArray.length() == totalOption && (mLeftArray.length() == mRightArray.length())){
								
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
				
				// The camera is released and pause flags are set before leaving, so the paused
				// playback is not resumed as this screen closes.
				releaseCameraonPause();
				
				isAudioPause = true;
				isVideoPause = true;
				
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

				 // The activity state is handed over through IntentHelper under "intentdata", not
				 // through the intent extras.
				 IntentHelper.addObjectForKey("intentdata", mActivityState);
				
				startActivity(i);
				// finish() removes this screen so going back does not return to a submitted
				// assessment.
				finish();
			}
			
		} catch (Exception e) {
			
			mElogger.error("Inside AssismentActivity "+e.getMessage());
		}
	}
}
