package com.selrivia.practiceapp.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.utility.FileEncDec;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class AssismentActivityNative extends BaseUI {

	private String mQuestionId = "";
	private Button mSubmitButton = null;
	private int mExcerciseType = 0;

	// FOR FILL IN THE BLANK
	private TextView mPwWord1, mPwWord2, mPwWord3, mPwWord4;
	private TextView mPwOption1, mPwOption2, mPwOption3, mPwOption4;
	private TextView mPwSelected;

	// FOR DRAG N DROP
	private LinearLayout dd_option_part;
	private LinearLayout dd_selected_part;
	ArrayList<JSONObject> dd_options = new ArrayList<JSONObject>();
	ArrayList<JSONObject> dd_selected = new ArrayList<JSONObject>();
	LinearLayout row_layout = null;
	public static int row_option_width = 0;

	JSONArray mAnswers = null;

	private int device_width = 0;

	private LinearLayout mPwSentence_row1 = null;
	private LinearLayout mPwSentence_row2 = null;
	private LinearLayout mPwOption_row1 = null;
	private LinearLayout mPwOption_row2 = null;
	private JSONArray mPWOption = new JSONArray();
	private boolean isDDFirsttime = false;
	private HashMap<String, JSONObject> mAnswerSubmited = new HashMap<String, JSONObject>();

	private String mSourceScreen = null;

	/**
	 * Rebuilds the option area from scratch on every call, so all earlier option rows are dropped
	 * before new ones are laid out.
	 */
	private void drwaDDUI() throws JSONException {
		dd_option_part.removeAllViews();
		row_layout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams row_params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		row_layout.setLayoutParams(row_params);
		row_layout.setOrientation(LinearLayout.HORIZONTAL);
		dd_option_part.addView(row_layout);

		// Only on the first draw is dd_options filled from mAnswers; later calls reuse the list as
		// the click listeners have left it.
		if (isDDFirsttime) {
			for (int l = 0; l < mAnswers.length(); l++) {
				JSONObject mddOption = mAnswers.getJSONObject(l);
				dd_options.add(mddOption);
			}
			if(dd_selected!=null){
			for (int j = 0; j < dd_selected.size(); j++) {
				// JSONObject does not override equals, so this removes only the same instances
				// taken from mAnswers, not equal-looking copies.
				dd_options.remove(dd_selected.get(j));
			}
			}
		}
		// Submit is enabled only while at least one option is selected; the tag records that state
		// alongside the drawable.
		if(dd_selected!=null && dd_selected.size()>0){
			mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
			mSubmitButton.setTag("enabled");
		}else{
			mSubmitButton.setBackgroundResource(R.drawable.asses_button_disabled);
			mSubmitButton.setTag("disabled");
		}
		// Cleared here so a later redraw does not append mAnswers to dd_options a second time.
		isDDFirsttime = false;
		// This static width counter is shared with setDD_Selected_UI, so each layout pass must
		// reset it before measuring.
		row_option_width = 0;
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < dd_options.size(); i++) {
			list.add(i);
		}
			// Only the index list is shuffled, so options appear in a new random order on each
			// redraw while dd_options keeps its own order.
			Collections.shuffle(list);
		for (int i = 0; i < dd_options.size(); i++) {

			JSONObject mddOption = dd_options.get(list.get(i));
			TextView option = new TextView(this);
			option.setText(mddOption.getString("content"));
			option.setOnClickListener(mddoptionClickListener);
			option.setBackgroundResource(R.drawable.text_view_border);

			option.setTextSize(17);

			option.setTag(mddOption);
			option.setPadding(10, 10, 10, 10);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 10, 10, 10);
			option.setLayoutParams(params);

			Rect bounds = new Rect();
			Paint textPaint = option.getPaint();
			textPaint.getTextBounds(mddOption.getString("content"), 0, mddOption.getString("content").length(), bounds);
			// The extra 50 is a rough allowance for 10px padding and 10px margin on each side. For
			// example, a word measuring 120px adds 170px to the row.
			row_option_width = row_option_width + bounds.width() + 50;

			// Start a new row once the options no longer fit the screen width
			if (row_option_width < device_width) {
				row_layout.addView(option);
			} else {
				// The option that overflowed starts the new row, and the counter restarts at its
				// bare text width without the 50 allowance.
				row_layout = new LinearLayout(getApplicationContext());
				row_layout.setLayoutParams(row_params);
				row_layout.setOrientation(LinearLayout.HORIZONTAL);
				row_layout.addView(option);
				row_option_width = bounds.width();
				dd_option_part.addView(row_layout);
			}
		}
	}

	/**
	 * Redraws the selected area in selection order, wrapping rows with the same width estimate as
	 * drwaDDUI.
	 */
	private void setDD_Selected_UI() throws JSONException {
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

	/**
	 * Shows at most four sentence words and four options, one slot per index; entries beyond index
	 * 3 are ignored.
	 */
	private void drawPWUI() throws JSONException {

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

		// This copies the fourth word's layout params before mPwSelected is reassigned to the
		// blank word view below.
		mPwSelected.setLayoutParams(mPwWord4.getLayoutParams());

		for (int i = 0; i < mAnswers.length(); i++) {
			JSONObject mAnswer = mAnswers.getJSONObject(i);
			String mText = null;
			try {
				// If an answer lacks the nested "content" object, the error is logged and that
				// slot stays hidden.
				mText = mAnswer.getJSONObject("content").getString("content");
			} catch (Exception e) {
				mElogger.error("Inside AssismentActivity " + e.getMessage());
			}
			if (mText != null && mText.length() > 0) {
				if (i == 0) {
					mPwWord1.setVisibility(View.VISIBLE);
					if (mAnswer.getJSONObject("content").getBoolean("is_filled")) {
						mPwWord1.setText(mText);
					} else {
						// The blank word becomes the target for the chosen option. If several
						// words are unfilled, the last one wins.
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

		for (int i = 0; i < mPWOption.length(); i++) {
			JSONObject eachOption = mPWOption.getJSONObject(i);
			String mText = eachOption.getString("content");
			// An empty option text leaves its view hidden, but later options keep their fixed slot
			// by index.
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
		// Restores an answer already submitted for this question into the blank and marks it with
		// the selected colour.
		JSONObject mSelectedAnswer = mAnswerSubmited.get(mQuestionId);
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

		String mjsonStr = null;
		AppEngine mAppEngine = AppEngine.getInstance();
		ArrayList<BaseBean> mPList = null;
		String whereClause = null;

		String inputFile = null;
		// The exercise type picks which table and catType are queried. The SpeedReading source is
		// only checked when the type is neither 0 nor 1.
		if (mExcerciseType == 0) {
			whereClause = "catContEdgeID" + " = \"" + pracEdgeID + "\" and " + "isComp" + " = \"" + 0
					+ "\" and " + "catType" + " = \"" + 3 + "\"";
			mPList = mAppEngine.getInfoList(4, whereClause);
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
				// The stored data path is relative and is resolved under the SD card root.
				inputFile = AppConfig.SDCARD_ROOTPATH + inputFile;

				File mOFile = null;
				try {
					File mFile = new File(inputFile);
					if (!mFile.exists()) {
						return null;
					}
					if (ReleaseConstant.APP_CONTENT_ENC) {
						// Decryption writes to a "temp_" sibling file, for example a/b/q.xml
						// becomes a/b/temp_q.xml.
						String outPutFile = mFile.getParent() + File.separator + "temp_" + mFile.getName();
						mOFile = new File(outPutFile);
						FileEncDec mFDec = new FileEncDec(inputFile, outPutFile);
						mFDec.decrypt();
					}

					File file = new File(inputFile);
					FileInputStream fileInputStream = new FileInputStream(file);
					String sCurrentLine = IOUtils.toString(fileInputStream);
					// org.json maps XML elements to nested JSONObjects, and repeated elements
					// become JSONArrays.
					JSONObject jsonObj = XML.toJSONObject(sCurrentLine);

					mjsonStr = jsonObj.toString();
				} catch (Exception e) {
					mElogger.error("Inside AssismentActivity " + e.getMessage());

					// The temporary decrypted file is removed on the failure path here and again
					// after success below, so it is never left on disk after this method.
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

}
