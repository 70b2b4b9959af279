/*
 * Loads a speed-reading exercise file, converts its XML to JSON and hands the reading text and
 * settings to a speed_fragment in the container. onCreate reads the ActivityState under
 * "intentdata" and calls convXmlToString. That method picks a catalogue or practice record by
 * exercise type, reads the referenced file under AppConfig.SDCARD_ROOTPATH and converts it. The
 * "assess" fields are then read from the result. Any exception in that chain shows a toast and
 * finishes the activity. openMCQ publishes the assessment ID and name through AppConstant statics,
 * which McqPracticeActivity reads for its header and tracking, and then moves to the next state.
 */
package com.selrivia.practiceapp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.io.IOUtils;
import org.cambridge.languagelab.R;
import org.json.JSONObject;
import org.json.XML;

public class SpeedReadingActivity extends BaseUI {
    /**
     * Parsed exercise JSON. The fields below are pulled from its "assess" object in onCreate and
     * passed to the fragment.
     */
    private JSONObject mAsses_data;
    private String mAssesmentId;
    /**
     * 0 selects the catalogue-content lookup in convXmlToString; any other value selects the
     * practice table.
     */
    private int mExcerciseType=0;
    private String mInstruction;
    private String mAssesName;
    private String mPara;
    private JSONObject mMessages;
    private JSONObject mScaleRange;
    private int     word_count;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        mStateMachine = StateMachine.getInstance();
        try {
            mActivityState = (ActivityState) IntentHelper.getObjectForKey("intentdata");
            // Missing state is only logged here. A null mActivityState makes the next line throw,
            // which the catch turns into the toast-and-finish path.
            if (mActivityState == null ||
                    mActivityState.assesmentID == null
                    || mActivityState.moduleID == null ) {
                logError("Inside setAssesmentData() : mAState  is null.");

            }
           mAssesmentId=mActivityState.assesmentID;
           mExcerciseType=mActivityState.exerciseType;
           moduleID=mActivityState.moduleID;
           startTime= new Date().getTime();
            DateBean startDBean = new DateBean(startTime);
             // A null result or any missing key makes JSONObject or its get methods throw, which
             // also ends in the catch below.
             mAsses_data = new JSONObject(  convXmlToString(mAssesmentId));
            JSONObject asses= mAsses_data.getJSONObject("assess");
            mMessages=asses.getJSONObject("completion_messages");
            mInstruction=asses.getString("instruction");
            mAssesName=asses.getString("name");
            mScaleRange=asses.getJSONObject("scale_range");
            mPara=asses.getString("para");
            word_count = asses.getInt("word_count");
            TextView header = (TextView) findViewById(R.id.title_tv);
            header.setText(mAssesName);

        }
        catch (Exception e)
        {   Toast.makeText(this,"There is some problem. Please try after some time", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // messages and scale_range go into the Bundle as JSON strings because a Bundle has no
        // JSONObject type, so the fragment has to parse them again.
        Fragment mSpeed = new speed_fragment();
        Bundle bundle = new Bundle();
        bundle.putString("instruction",mInstruction);
        bundle.putString("sentance",mPara);
        bundle.putInt("word_count",word_count);
        bundle.putString("messages", mMessages.toString());
        bundle.putString("scale_range",mScaleRange.toString());
         mSpeed.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.speedContainer, mSpeed).commit();

    }

    public void onBack(View v)
    {finish();}

    public void openMCQ()
    {
        // McqPracticeActivity reads these two statics for its tracking edge ID and header text.
        AppConstant.MCQDASHBOARD_MCQEDGEID=mActivityState.assesmentID;
        AppConstant.MCQDASHBOARD_PRACNAME=mAssesName;
        mActivityState.scnName="SpeedReading";
        IntentHelper.addObjectForKey("intentdata", mActivityState);
        mStateMachine.nextState(this, 28, false, 39);
   }

    /**
     * Returns the exercise XML converted to a JSON string, or null when the record or file cannot
     * be used. Type 0 queries getInfoList(4) for incomplete rows with catType 3; other types query
     * getInfoList(10) with catType 23. Only the first row is used.
     */
    public String convXmlToString(String pracEdgeID) {
        BaseUI base= StateMachine.mCurActivity;
        String mScreenName= base. mScreenName;
        AppEngine mAppEngine = AppEngine.getInstance();
        String jsonStr=null;
        ArrayList<BaseBean> mPList;
        String inputFile;
        if (mExcerciseType==0)
        {
            String whereClause = "catContEdgeID"  + " = \"" + pracEdgeID + "\" and " +
                    "isComp"  + " = \"" + 0 + "\" and " +
                    "catType" + " = \"" + 3 + "\"";
            mPList =
                    mAppEngine.getInfoList(
                            4, whereClause);
            // An empty result makes get(0) throw. onCreate calls this method inside its try, so
            // that failure ends in the toast-and-finish path.
            CatLogContentBean mPBean = (CatLogContentBean) mPList.get(0);

            if (mPBean == null) {
                return jsonStr;
            }
              inputFile =mPBean.getData();

        }
        else {
            String whereClause = "pracEdgeID"  + " = \"" + pracEdgeID + "\" and " +
            "catType" + " = \"" + 23 + "\"";

            mPList =
                    mAppEngine.getInfoList(
                            10, whereClause);
            PracticeBean mPBean = (PracticeBean) mPList.get(0);

            if (mPBean == null) {
                logError("Inside getMcqJsonStr() : mPBean is null.");
                return jsonStr;
            }
            inputFile =mPBean.getData();

        }

        if( mPList!=null && mPList.size()>0)
        {if (inputFile != null && inputFile.length() > 0 ) {
            // The stored path is relative and is joined directly to the root, so "a/b.xml" becomes
            // SDCARD_ROOTPATH followed by "a/b.xml".
            inputFile = AppConfig.SDCARD_ROOTPATH + inputFile;
            try {
                File mFile = new File(inputFile);

                if (!mFile.exists()) {
                    return null;
                }
                File file = new File(inputFile);

                FileInputStream fileInputStream = new FileInputStream(file);
                String sCurrentLine = IOUtils.toString(fileInputStream);
                // XML.toJSONObject turns each element into a nested key, which is how the "assess"
                // object that onCreate reads is produced.
                JSONObject jsonObj = XML.toJSONObject(sCurrentLine);
                jsonStr = jsonObj.toString();

            } catch (Exception e) {

            }
        }
        }
        return jsonStr;

        }}
