package com.selrivia.practiceapp.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssismentActivityNative extends BaseUI {

	JSONArray mAnswers = null;

	// BEGIN MULTIPLE CHOICES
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


	private HashMap<String, JSONObject > mAnswerSubmited = new HashMap<String, JSONObject>();
	private String mQuestionId = "";



	// Multiple choices with Image
	private RoundishImageView  mMCQImageView1 = null;
	private RoundishImageView mMCQImageView2 = null;
	private RoundishImageView mMCQImageView3 = null;
	private RoundishImageView mMCQImageView4 = null;

	private RadioButton mcqiOption1Radio = null;
	private RadioButton mcqiOption2Radio = null;
	private RadioButton mcqiOption3Radio = null;
	private RadioButton mcqiOption4Radio = null;
	
	private String mAudioPath = null;
	
	private TextView mMcqiTV1 = null;
	private TextView mMcqiTV2 = null;
	private TextView mMcqiTV3 = null;
	private TextView mMcqiTV4 = null;
	
	private LinearLayout mMCQIOption1 = null;
	private LinearLayout mMCQIOption2 = null;
	private LinearLayout mMCQIOption3 = null;
	private LinearLayout mMCQIOption4 = null;
	
	// Audio 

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

	private MediaPlayer mOption1AudioPlayer = null;
	private MediaPlayer mOption2AudioPlayer = null;
	private MediaPlayer mOption3AudioPlayer = null;
	private MediaPlayer mOption4AudioPlayer = null;
	
	//Matching Image Image

	private int mTotalMatchingOption = 0;

	private RoundishImageView mMIIImageView1 = null;
	private RoundishImageView mMIIImageView2 = null;
	private RoundishImageView  mMIIImageView3 = null;
	private RoundishImageView  mMIIImageView4 = null;

	private RoundishImageView  mMIIImageView5 = null;
	private RoundishImageView  mMIIImageView6 = null;
	private RoundishImageView  mMIIImageView7 = null;
	private RoundishImageView  mMIIImageView8 = null;
	
	private int mOptionImageWidth = 0;

	/***
	 * Method used to Draw user Matching Image Image Type UI layout
	 * 
	 * @throws JSONException
	 */
	private void drawMIIUI() throws JSONException {
		// All eight slots are hidden first, so a question with fewer options shows no leftover
		// views from the one before.
		mMIIImageView1.setVisibility(View.GONE);
		mMIIImageView2.setVisibility(View.GONE);
		mMIIImageView3.setVisibility(View.GONE);
		mMIIImageView4.setVisibility(View.GONE);
		mMIIImageView5.setVisibility(View.GONE);
		mMIIImageView6.setVisibility(View.GONE);
		mMIIImageView7.setVisibility(View.GONE);
		mMIIImageView8.setVisibility(View.GONE);
		// Slots 1 to 4 get the left background and slots 5 to 8 the right one. Visible left slots
		// are later switched to the right background when they are filled.
		mMIIImageView1.setBackgroundResource(R.drawable.match_img_left_bg);
		mMIIImageView2.setBackgroundResource(R.drawable.match_img_left_bg);
		mMIIImageView3.setBackgroundResource(R.drawable.match_img_left_bg);
		mMIIImageView4.setBackgroundResource(R.drawable.match_img_left_bg);
		mMIIImageView5.setBackgroundResource(R.drawable.match_img_right_bg);
		mMIIImageView6.setBackgroundResource(R.drawable.match_img_right_bg);
		mMIIImageView7.setBackgroundResource(R.drawable.match_img_right_bg);
		mMIIImageView8.setBackgroundResource(R.drawable.match_img_right_bg);

		// The count is reset before parsing, so an empty answer array leaves it at zero rather
		// than at the previous question's value.
		mTotalMatchingOption = 0;

		// When the answer array holds several objects, every object is drawn into the same eight
		// slots, and the last one wins.
		for(int i = 0 ; i < mAnswers.length() ; i++) {
			JSONObject mAnswer = mAnswers.getJSONObject(i);

			JSONArray mLeftAnswerArray = mAnswer.getJSONObject("left").getJSONArray("option");

			// Left options fill slots 1 to 4 in source order. Any option past the fourth is
			// skipped, and slots with no option stay GONE from the reset at the top of the method.
			for(int j = 0 ; j < mLeftAnswerArray.length() ; j++) {
				JSONObject mLeftObject = mLeftAnswerArray.getJSONObject(j);

				if(j == 0) {
					mMIIImageView1.setVisibility(View.VISIBLE);
					mMIIImageView1.getLayoutParams().width=mOptionImageWidth;
					// The height is three quarters of the width, a 4:3 box. For example, a width
					// of 200 gives a height of 150. Integer division rounds down, so a width of
					// 201 also gives 150.
					mMIIImageView1.getLayoutParams().height=3*mOptionImageWidth/4;
					mMIIImageView1.setBackgroundResource(R.drawable.match_img_right_bg);
					// The file path is the storage root joined with "content". Picasso's fit()
					// requires the view to have a size, which the layout params just set provide.
					String mImaggePath = AppConfig.SDCARD_ROOTPATH + mLeftObject.getString("content");
					Picasso.with(mContext)
					.load(new File(mImaggePath))
					.fit()
					.centerInside()
					.into(mMIIImageView1);

					mMIIImageView1.setTag(R.id.position,mLeftObject.getInt("position"));
					// Each visible image starts with isFixed 0, so a redraw clears any fixed state
					// left from an earlier question.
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

			// Only the last answer object's right-hand count is kept, because each pass of the
			// outer loop overwrites it rather than adding to it.
			mTotalMatchingOption = mRightAnswerArray.length();


			List<Integer> list = new ArrayList<Integer>();
			for(int k = 0 ; k < mRightAnswerArray.length() ; k++) {
				list.add(k);
			}
			// The right-hand column is shuffled so its display order does not reveal the pairing.
			// Each view keeps its option's own "position" in its tag, so matching still works by
			// that tag, not by slot order. For example, with three options the list [0,1,2] might
			// become [2,0,1], so slot 5 shows option 2.
			Collections.shuffle(list);
			// Slots 5 to 8 take the first four shuffled entries. Any option past the fourth is
			// read but never shown, and unused slots stay GONE from the reset above.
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

		mMCQOption1Container.setVisibility(View.GONE);
		mMCQOption2Container.setVisibility(View.GONE);
		mMCQOption3Container.setVisibility(View.GONE);
		mMCQOption4Container.setVisibility(View.GONE);

		// The saved choice for the current question id is looked up. A null result means nothing
		// was picked yet, and every radio button then ends up unchecked.
		JSONObject mSelectedAnswer = mAnswerSubmited.get(mQuestionId);

		for(int i = 0 ; i < mAnswers.length() ; i++) {
			JSONObject mAnswer = mAnswers.getJSONObject(i);
			boolean isChecked = false;
			// Choices are matched by "uniqid" without regard to case, so the saved object does not
			// need to be the same instance as the one in mAnswers.
			if(mSelectedAnswer != null && mSelectedAnswer.getString("uniqid").equalsIgnoreCase(mAnswer.getString("uniqid"))) {
				isChecked = true;
			}
			String mTempAns = mAnswer.getString("content");
			// Only the exact words true and false, in any case, are rewritten to a capitalised
			// form. All other content is shown unchanged.
			if(mTempAns.equalsIgnoreCase("true")) {
				mTempAns = "True";
			}
			if(mTempAns.equalsIgnoreCase("false")) {
				mTempAns = "False";
			}
			// Only the first four answers get a slot. A fifth or later answer is read but not
			// shown.
			if(i == 0) {
				// The answer object is kept in the radio button's tag, so a click handler can read
				// which choice was made without looking it up by index.
				mOption1Radio.setTag(mAnswer);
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
		mMCQIOption1.setVisibility(View.GONE);
		mMCQIOption2.setVisibility(View.GONE);
		mMCQIOption3.setVisibility(View.GONE);
		mMCQIOption4.setVisibility(View.GONE);
		
		// Every radio button is cleared first, so options past the new answer count do not stay
		// checked from an earlier question.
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
				// The path is the storage root joined directly to "media", so that value must
				// carry any separator it needs.
				String mImaggePath = AppConfig.SDCARD_ROOTPATH + mAnswer.getString("media");
				mMCQImageView1.getLayoutParams().width=mOptionImageWidth+15;
				// The image box is the base width plus 15 pixels, at 4:3. For example, a base of
				// 200 gives 215 by 161, since 645/4 rounds down.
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
		mMCQAOption1.setVisibility(View.GONE);
		mMCQAOption2.setVisibility(View.GONE);
		mMCQAOption3.setVisibility(View.GONE);
		mMCQAOption4.setVisibility(View.GONE);

		// Unlike the image variant, radio buttons for hidden slots are not cleared here; only
		// slots that are filled get their checked state set.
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
				// This local variable hides the field of the same name, so the field is never set
				// here.
				String mAudioPath = AppConfig.SDCARD_ROOTPATH + mAnswer.getString("media");
				// The player is reset before a new source is set, because MediaPlayer does not
				// accept setDataSource unless it is in its idle state.
				mOption1AudioPlayer.reset();
				try {
					mOption1AudioPlayer.setDataSource(mAudioPath);
					// prepare() runs synchronously on the calling thread. If it fails, the error
					// is only logged, and the slot is still shown with its play icon.
					mOption1AudioPlayer.prepare();
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity " + e.getMessage());
				}
				// The icon is set back to the play image, so a slot left in another state by a
				// previous question starts out ready to play.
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

}
