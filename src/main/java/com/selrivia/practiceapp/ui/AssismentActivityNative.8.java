package com.selrivia.practiceapp.ui;
import android.view.View;
import android.widget.TextView;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssismentActivityNative extends BaseUI {

    private HashMap<String, JSONObject> mAnswerSubmited = new HashMap<String, JSONObject>();

    JSONArray mAnswers = null;
    private String mQuestionId = "";

    private TextView mMatchingTTLeft_Option1TV = null;
    private TextView mMatchingTTLeft_Option2TV = null;
    private TextView mMatchingTTLeft_Option3TV = null;
    private TextView mMatchingTTLeft_Option4TV = null;

    private TextView mMatchingTTRight_Option1TV = null;
    private TextView mMatchingTTRight_Option2TV = null;
    private TextView mMatchingTTRight_Option3TV = null;
    private TextView mMatchingTTRight_Option4TV = null;

    private ArrayList<Integer> mLeftMatchingSelected = new ArrayList<Integer>();
    private ArrayList<Integer> mRightMatchingSelected = new ArrayList<Integer>();

    private int mTempLeftSelected = 0;
    private int mTempRightSelected = 0;
    private int mTotalMatchingOption = 0;

    private RoundishImageView mMTIImageView1 = null;
    private RoundishImageView mMTIImageView2 = null;
    private RoundishImageView mMTIImageView3 = null;
    private RoundishImageView mMTIImageView4 = null;

    private TextView mMatchingTILeft_Option1TV = null;
    private TextView mMatchingTILeft_Option2TV = null;
    private TextView mMatchingTILeft_Option3TV = null;
    private TextView mMatchingTILeft_Option4TV = null;

    private int mOptionImageWidth = 0;

    /**
     * Fills the text-to-text matching views for the current question and
     * restores any previously submitted pairs.
     */
    private void drawMTTUI() throws JSONException {
        // Hide all four slots first so that when a question has fewer than four options, slots
        // filled by an earlier question stay hidden. Only the slots filled below become visible
        // again.
        mMatchingTTLeft_Option1TV.setVisibility(View.GONE);
        mMatchingTTLeft_Option2TV.setVisibility(View.GONE);
        mMatchingTTLeft_Option3TV.setVisibility(View.GONE);
        mMatchingTTLeft_Option4TV.setVisibility(View.GONE);
        mMatchingTTRight_Option1TV.setVisibility(View.GONE);
        mMatchingTTRight_Option2TV.setVisibility(View.GONE);
        mMatchingTTRight_Option3TV.setVisibility(View.GONE);
        mMatchingTTRight_Option4TV.setVisibility(View.GONE);

        // Reset every background before restoring saved pairs, so highlight or wrong-match colours
        // from the previous question do not carry over.
        mMatchingTTLeft_Option1TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTTLeft_Option2TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTTLeft_Option3TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTTLeft_Option4TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTTRight_Option1TV.setBackgroundResource(R.drawable.matching_right_bg);
        mMatchingTTRight_Option2TV.setBackgroundResource(R.drawable.matching_right_bg);
        mMatchingTTRight_Option3TV.setBackgroundResource(R.drawable.matching_right_bg);
        mMatchingTTRight_Option4TV.setBackgroundResource(R.drawable.matching_right_bg);

        // Saved pairs are looked up by question id. leftAns and rightAns are parallel arrays, so
        // index i in each forms one pair.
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

        // Every entry in mAnswers writes into the same four slots. If there are several entries,
        // the last one decides what is shown and what mTotalMatchingOption holds.
        mTotalMatchingOption = 0;
        for (int i = 0; i < mAnswers.length(); i++) {
            JSONObject mAnswer = mAnswers.getJSONObject(i);
            JSONArray mLeftAnswerArray = mAnswer.getJSONObject("left").getJSONArray("option");
            // Only indexes 0 to 3 have a slot. Any option beyond the fourth is read but never
            // shown.
            for (int j = 0; j < mLeftAnswerArray.length(); j++) {
                JSONObject mLeftObject = mLeftAnswerArray.getJSONObject(j);
                if(j == 0) {
                    mMatchingTTLeft_Option1TV.setVisibility(View.VISIBLE);
                    mMatchingTTLeft_Option1TV.setText(mLeftObject.getString("content"));
                    // The position tag identifies an option, independent of which slot shows it.
                    // Saved answers are matched against this tag, not against slot order.
                    mMatchingTTLeft_Option1TV.setTag(R.id.position, mLeftObject.getInt("position"));
                    // isFixed 0 marks a freshly drawn option. Restored pairs below raise it to 1.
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
            // Set from the right-hand list, so it counts the options the learner has to place, for
            // example 4 when four right options exist.
            mTotalMatchingOption = mRightAnswerArray.length();

            // right-hand options are shown in random order
            ArrayList<Integer> list = new ArrayList<Integer>();
            for (int k = 0; k < mRightAnswerArray.length(); k++) {
                list.add(k);
            }
            // The order is shuffled again on every draw, so redrawing the same question can change
            // where the right-hand options sit.
            Collections.shuffle(list);
            for (int j = 0; j < mRightAnswerArray.length(); j++) {

                // Read through the shuffled index, so slot j shows option list.get(j), not option
                // j.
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

        // Restoring runs after every slot has been filled and tagged, because the comparison reads
        // the position tags set above.
        if (mLeftSelectedArray != null) {
            for (int i = 0; i < mLeftSelectedArray.length(); i++) {
                if (mMatchingTTLeft_Option1TV.getTag(R.id.position) == mLeftSelectedArray.get(i)) {
                    mMatchingTTLeft_Option1TV.setBackgroundResource(R.drawable.matching_selection_background);
                    mLeftMatchingSelected.add((Integer) mMatchingTTLeft_Option1TV.getTag(R.id.position));
                    // After the loop this holds the id of the last restored left view, not of
                    // every restored view.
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

        if (mRightSelectedArray != null) {
            for (int i = 0; i < mRightSelectedArray.length(); i++) {
                if (mMatchingTTRight_Option1TV.getTag(R.id.position) == mRightSelectedArray.get(i)) {
                    // A pair counts as correct when both sides carry the same position value. A
                    // matching pair keeps the selection background; any other pair gets the
                    // wrong-match background.
                    if (mLeftSelectedArray.get(i) == mRightSelectedArray.get(i)) {
                        mMatchingTTRight_Option1TV
                                .setBackgroundResource(R.drawable.matching_selection_background);
                    } else {
                        mMatchingTTRight_Option1TV
                                .setBackgroundResource(R.drawable.matching_wrong_background);
                    }
                    // The lists of selected positions are appended to here, in the order of the
                    // saved pairs.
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
        // Hide all text and image slots so that a question with fewer options leaves no leftovers
        // from the previous one.
        mMatchingTILeft_Option1TV.setVisibility(View.GONE);
        mMatchingTILeft_Option2TV.setVisibility(View.GONE);
        mMatchingTILeft_Option3TV.setVisibility(View.GONE);
        mMatchingTILeft_Option4TV.setVisibility(View.GONE);
        mMTIImageView1.setVisibility(View.GONE);
        mMTIImageView2.setVisibility(View.GONE);
        mMTIImageView3.setVisibility(View.GONE);
        mMTIImageView4.setVisibility(View.GONE);

        // Reset left and image backgrounds to their unselected state before the new question is
        // drawn.
        mMatchingTILeft_Option1TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTILeft_Option2TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTILeft_Option3TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMatchingTILeft_Option4TV.setBackgroundResource(R.drawable.matching_left_bg);
        mMTIImageView1.setBackgroundResource(R.drawable.match_img_right_bg);
        mMTIImageView2.setBackgroundResource(R.drawable.match_img_right_bg);
        mMTIImageView3.setBackgroundResource(R.drawable.match_img_right_bg);
        mMTIImageView4.setBackgroundResource(R.drawable.match_img_right_bg);

        // As in the text matching, every answer entry reuses the same four slots, so the last
        // entry wins.
        mTotalMatchingOption = 0;
        for (int i = 0; i < mAnswers.length(); i++) {
            JSONObject mAnswer = mAnswers.getJSONObject(i);
            JSONArray mLeftAnswerArray = mAnswer.getJSONObject("left").getJSONArray("option");
            // Only the first four left options have a slot; later ones are not shown.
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
            // The image count sets how many right-hand choices the learner has to place.
            mTotalMatchingOption = mRightAnswerArray.length();

            // right-hand images are shown in random order
            ArrayList<Integer> list = new ArrayList<Integer>();

            for (int k = 0; k < mRightAnswerArray.length(); k++) {
                list.add(k);
            }
            Collections.shuffle(list);
            // Only the first four shuffled images are drawn, one per image view.
            for (int j = 0; j < mRightAnswerArray.length(); j++) {

                JSONObject mRightObject = mRightAnswerArray.getJSONObject(list.get(j));
                if(j == 0) {
                    mMTIImageView1.setVisibility(View.VISIBLE);
                    // Size the view before loading. Picasso's fit() scales to the view's laid-out
                    // size, so these values set the decode target.
                    mMTIImageView1.getLayoutParams().width = mOptionImageWidth;
                    // Height is three quarters of the width, using integer division. A width of
                    // 400 gives 300, and a width of 401 also gives 300 (1203 / 4).
                    mMTIImageView1.getLayoutParams().height = (mOptionImageWidth * 3) / 4;
                    // The background is set again here because the view was just resized, and it
                    // keeps the unselected frame behind the image.
                    mMTIImageView1.setBackgroundResource(R.drawable.match_img_right_bg);
                    // The content field is joined straight onto the storage root, so it has to be
                    // a relative path in the form the root expects.
                    String mImaggePath = AppConfig.SDCARD_ROOTPATH + mRightObject.getString("content");
                    Picasso.with(mContext)
                            .load(new File(mImaggePath))
                            .fit().centerInside()
                            .into(mMTIImageView1);
                    // The image's identity for matching is its position tag, not the slot it
                    // landed in after shuffling.
                    mMTIImageView1.setTag(R.id.position, mRightObject.getInt("position"));
                    // Images start unfixed, the same as the text options.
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
}
