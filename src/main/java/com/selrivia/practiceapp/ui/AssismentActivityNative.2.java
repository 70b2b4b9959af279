package com.selrivia.practiceapp.ui;

import android.graphics.Color;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import java.util.HashMap;
import org.cambridge.languagelab.R;
import org.json.JSONObject;

/**
 * Assessment screen that drives three sets of four option rows by hand: plain options (r1 to r4),
 * "mcqi" options (ri1 to ri4) and "mcqa" options (ra1 to ra4). Only one option per set stays
 * checked, because the listener below unchecks the others itself.
 */
public class AssismentActivityNative extends BaseUI {

    private RadioButton mOption1Radio = null;
    private RadioButton mOption2Radio = null;
    private RadioButton mOption3Radio = null;
    private RadioButton mOption4Radio = null;
    private LinearLayout mOption1Layout = null;
    private LinearLayout mOption2Layout = null;
    private LinearLayout mOption3Layout = null;
    private LinearLayout mOption4Layout = null;

    /**
     * Submitted answers keyed by question id. Each question keeps only its latest checked option,
     * since a new put for the same id replaces the old value.
     */
    private HashMap<String, JSONObject> mAnswerSubmited = new HashMap<String, JSONObject>();

    /**
     * Key used when an answer is stored. It must be set to the current question's id before any
     * option can be checked, or the answer is filed under the wrong question.
     */
    private String mQuestionId = "";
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

    // Check change listener for the option radio buttons
    // And also stores the checked button's tag json as the submitted answer
    CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        // Android fires this on every checked-state change, so it runs for both checks and
        // unchecks. The setChecked(false) calls in the branches re-enter it with isChecked false.
        // Those nested calls store nothing and match no branch, so they only repeat the
        // submit-button enabling.
        @Override
        public void onCheckedChanged(CompoundButton group, boolean isChecked) {

            // The cast needs this listener to be attached only to RadioButtons. Any other
            // CompoundButton would throw a ClassCastException here, outside the try block.
            RadioButton rb = (RadioButton) group;

            // Submit is enabled on any state change, including an uncheck. So once any option has
            // been touched, the button stays enabled.
            mSubmitButton.setBackgroundResource(R.drawable.quiz_button_enabled);
            // The "enabled" tag records the button's state for code that reads it later, apart
            // from its background.
            mSubmitButton.setTag("enabled");

            // Only checking an option records an answer. Unchecking a sibling leaves the stored
            // answer as it was.
            try {
                if (isChecked) {
                    // Each option's tag must hold the JSONObject for that answer. A tag of another
                    // type makes the cast fail, so it is logged and no answer is stored. A null
                    // tag stores null for the question.
                    mAnswerSubmited.put(mQuestionId, (JSONObject) rb.getTag());
                }
            } catch (Exception e) {
                // A failed store is only logged. The selection styling below still runs, so the
                // screen can show an option as chosen while no answer is recorded for it.
                mElogger.error("Inside AssismentActivity " + e.getMessage());
            }

            // Each branch requires isChecked, so an uncheck event matches none of them and changes
            // no styling. The branch for the newly checked option repaints the whole set.
            if (rb.getId() == R.id.r1 && isChecked) {
                // Plain set: the chosen radio gets the selected tint and the other three get the
                // unselected tint.
                mOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected));
                mOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                // The chosen row gets the selected background and the other rows go back to
                // normal.
                mOption1Layout.setBackgroundResource(R.drawable.radio_background_selected);
                mOption2Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption3Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption4Layout.setBackgroundResource(R.drawable.radio_background_normal);

                // Manual exclusivity: the other three are unchecked, so only option 1 stays
                // checked. Each call that changes a state calls back into this listener with
                // isChecked false.
                mOption2Radio.setChecked(false);
                mOption3Radio.setChecked(false);
                mOption4Radio.setChecked(false);
            } else if (rb.getId() == R.id.r2 && isChecked) {
                mOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected));
                mOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mOption2Layout.setBackgroundResource(R.drawable.radio_background_selected);
                mOption1Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption3Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption4Layout.setBackgroundResource(R.drawable.radio_background_normal);

                // Keeps option 2 as the only checked option in the plain set.
                mOption1Radio.setChecked(false);
                mOption3Radio.setChecked(false);
                mOption4Radio.setChecked(false);
            } else if (rb.getId() == R.id.r3 && isChecked) {
                mOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected));
                mOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mOption3Layout.setBackgroundResource(R.drawable.radio_background_selected);
                mOption1Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption2Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption4Layout.setBackgroundResource(R.drawable.radio_background_normal);

                // Keeps option 3 as the only checked option in the plain set.
                mOption2Radio.setChecked(false);
                mOption1Radio.setChecked(false);
                mOption4Radio.setChecked(false);
            } else if (rb.getId() == R.id.r4 && isChecked) {
                mOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected));
                mOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mOption4Layout.setBackgroundResource(R.drawable.radio_background_selected);
                mOption2Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption3Layout.setBackgroundResource(R.drawable.radio_background_normal);
                mOption1Layout.setBackgroundResource(R.drawable.radio_background_normal);

                // Keeps option 4 as the only checked option in the plain set.
                mOption2Radio.setChecked(false);
                mOption3Radio.setChecked(false);
                mOption1Radio.setChecked(false);
            } else if (rb.getId() == R.id.ri1 && isChecked) {

                // Only the mcqi fields are touched here. The plain and mcqa fields are left
                // unchanged.
                mcqiOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));
                mcqiOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mMCQIOption1.setBackgroundResource(R.drawable.mcqi_select_background);
                mMCQIOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);

                // Keeps ri1 as the only checked option in the mcqi set. Each uncheck re-enters the
                // listener with isChecked false.
                mcqiOption2Radio.setChecked(false);
                mcqiOption3Radio.setChecked(false);
                mcqiOption4Radio.setChecked(false);

                // The chosen label is white (#ffffff) and the rest are black (#000000), which sets
                // the chosen text apart on the select background.
                mMcqiTV1.setTextColor(Color.parseColor("#ffffff"));
                mMcqiTV2.setTextColor(Color.parseColor("#000000"));
                mMcqiTV3.setTextColor(Color.parseColor("#000000"));
                mMcqiTV4.setTextColor(Color.parseColor("#000000"));
                // These click views are looked up by id on each event. All four mci_option ids
                // must be present in the current layout, or findViewById returns null and the call
                // throws.
                findViewById(R.id.mci_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mci_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);


            } else if (rb.getId() == R.id.ri2 && isChecked) {
                mcqiOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));
                mcqiOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mMCQIOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption2.setBackgroundResource(R.drawable.mcqi_select_background);
                mMCQIOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);

                // Keeps ri2 as the only checked option in the mcqi set.
                mcqiOption1Radio.setChecked(false);
                mcqiOption3Radio.setChecked(false);
                mcqiOption4Radio.setChecked(false);

                mMcqiTV1.setTextColor(Color.parseColor("#000000"));
                mMcqiTV2.setTextColor(Color.parseColor("#ffffff"));
                mMcqiTV3.setTextColor(Color.parseColor("#000000"));
                mMcqiTV4.setTextColor(Color.parseColor("#000000"));

                // Only option 2's click view gets the selected bottom background.
                findViewById(R.id.mci_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mci_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

            } else if (rb.getId() == R.id.ri3 && isChecked) {

                mcqiOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));
                mcqiOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));

                mMCQIOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption3.setBackgroundResource(R.drawable.mcqi_select_background);
                mMCQIOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);

                // Keeps ri3 as the only checked option in the mcqi set.
                mcqiOption1Radio.setChecked(false);
                mcqiOption2Radio.setChecked(false);
                mcqiOption4Radio.setChecked(false);

                mMcqiTV1.setTextColor(Color.parseColor("#000000"));
                mMcqiTV2.setTextColor(Color.parseColor("#000000"));
                mMcqiTV3.setTextColor(Color.parseColor("#ffffff"));
                mMcqiTV4.setTextColor(Color.parseColor("#000000"));

                findViewById(R.id.mci_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mci_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

            } else if (rb.getId() == R.id.ri4 && isChecked) {

                mcqiOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqiOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));

                mMCQIOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQIOption4.setBackgroundResource(R.drawable.mcqi_select_background);

                // Keeps ri4 as the only checked option in the mcqi set.
                mcqiOption1Radio.setChecked(false);
                mcqiOption2Radio.setChecked(false);
                mcqiOption3Radio.setChecked(false);

                mMcqiTV1.setTextColor(Color.parseColor("#000000"));
                mMcqiTV2.setTextColor(Color.parseColor("#000000"));
                mMcqiTV3.setTextColor(Color.parseColor("#000000"));
                mMcqiTV4.setTextColor(Color.parseColor("#ffffff"));

                findViewById(R.id.mci_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mci_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);

            } else if (rb.getId() == R.id.ra1 && isChecked) {
                mcqaOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));

                // The mcqa rows reuse the mcqi select and deselect backgrounds.
                mMCQAOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption1.setBackgroundResource(R.drawable.mcqi_select_background);

                // Keeps ra1 as the only checked option in the mcqa set.
                mcqaOption4Radio.setChecked(false);
                mcqaOption2Radio.setChecked(false);
                mcqaOption3Radio.setChecked(false);

                mMcqaTV1.setTextColor(Color.parseColor("#ffffff"));
                mMcqaTV2.setTextColor(Color.parseColor("#000000"));
                mMcqaTV3.setTextColor(Color.parseColor("#000000"));
                mMcqaTV4.setTextColor(Color.parseColor("#000000"));

                // All four mca_option click view ids must be present in the current layout, or
                // findViewById returns null here.
                findViewById(R.id.mca_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mca_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

            } else if (rb.getId() == R.id.ra2 && isChecked) {
                mcqaOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));

                mMCQAOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption2.setBackgroundResource(R.drawable.mcqi_select_background);

                // Keeps ra2 as the only checked option in the mcqa set.
                mcqaOption1Radio.setChecked(false);
                mcqaOption4Radio.setChecked(false);
                mcqaOption3Radio.setChecked(false);

                mMcqaTV1.setTextColor(Color.parseColor("#000000"));
                mMcqaTV2.setTextColor(Color.parseColor("#ffffff"));
                mMcqaTV3.setTextColor(Color.parseColor("#000000"));
                mMcqaTV4.setTextColor(Color.parseColor("#000000"));

                findViewById(R.id.mca_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mca_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

            } else if (rb.getId() == R.id.ra3 && isChecked) {
                mcqaOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));

                mMCQAOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption4.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption3.setBackgroundResource(R.drawable.mcqi_select_background);

                // Keeps ra3 as the only checked option in the mcqa set.
                mcqaOption1Radio.setChecked(false);
                mcqaOption2Radio.setChecked(false);
                mcqaOption4Radio.setChecked(false);

                mMcqaTV1.setTextColor(Color.parseColor("#000000"));
                mMcqaTV2.setTextColor(Color.parseColor("#000000"));
                mMcqaTV3.setTextColor(Color.parseColor("#ffffff"));
                mMcqaTV4.setTextColor(Color.parseColor("#000000"));

                findViewById(R.id.mca_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);
                findViewById(R.id.mca_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background);

            } else if (rb.getId() == R.id.ra4 && isChecked) {
                mcqaOption1Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption2Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption3Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_unselected));
                mcqaOption4Radio.setButtonTintList(getApplicationContext().getResources().getColorStateList(R.color.radio_button_selected_media));

                mMCQAOption1.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption2.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption3.setBackgroundResource(R.drawable.mcqi_deselect_background);
                mMCQAOption4.setBackgroundResource(R.drawable.mcqi_select_background);

                // Keeps ra4 as the only checked option in the mcqa set.
                mcqaOption1Radio.setChecked(false);
                mcqaOption2Radio.setChecked(false);
                mcqaOption3Radio.setChecked(false);

                mMcqaTV1.setTextColor(Color.parseColor("#000000"));
                mMcqaTV2.setTextColor(Color.parseColor("#000000"));
                mMcqaTV3.setTextColor(Color.parseColor("#000000"));
                mMcqaTV4.setTextColor(Color.parseColor("#ffffff"));

                findViewById(R.id.mca_option1_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option2_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option3_clickview).setBackgroundResource(R.drawable.radio_bottom_background);
                findViewById(R.id.mca_option4_clickview).setBackgroundResource(R.drawable.radio_bottom_background_selected);

            }

        }
    };
}
