/*
 * Lists the games for the current game node in a RecyclerView. The games are read as JSON from
 * SharedPreferences under the key made of the node's edge ID plus "_Games". The caller supplies
 * the activity state through IntentHelper under "intentdata" and the title under "Comp_Name". The
 * running instance is kept in a static field so other code can reach it. LaunchGame opens
 * Activity_GamePlayer for one game entry. Leaving through onBack writes one tracking row covering
 * the time spent here and clears the static instance.
 */
package com.selrivia.practiceapp.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selrivia.practiceapp.adapter.RecyclerViewGameAdapter;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.utility.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Activity_GameHome extends BaseUI {
    /**
     * Set in onCreate and cleared only in onBack. It stays null until this screen has been
     * created.
     */
    private static Activity_GameHome mInstance = null;
    private RecyclerView mRecyclerView;
    /**
     * Both IDs are copied from the activity state in onCreate and are used as the prefs key and in
     * the tracking row.
     */
    private String mGameEdgeid = "";
    private String mScnEdgeid = "";

    /**
     * Stays null if no games are stored or the stored value is neither a JSON array nor an object.
     */
    private JSONArray mGameArray = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_home);
        findViewById(R.id.header_layout).setBackgroundColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));
        mInstance = this;

        //Get the Activity's state passed by the caller
        mActivityState = (ActivityState) IntentHelper.getObjectForKey("intentdata");
        mElogger = LLogger.getInstance();

        TextView header_tv = (TextView) findViewById(R.id.title_textview);
        Object mGameNAame = IntentHelper.getObjectForKey("Comp_Name");
        // Falls back to "Game" when the caller stored no name.
        header_tv.setText(mGameNAame != null ? mGameNAame.toString() : "Game");
        //=========Tracking time============
        startTime = new Date().getTime();
        //======== Get Games from SharedPrefrence========
        mRecyclerView = (RecyclerView) findViewById(R.id.game_list_rv);
        // The caller must have stored an ActivityState under "intentdata", or this line throws.
        mGameEdgeid = mActivityState.gameEdgeID;
        mScnEdgeid =  mActivityState.scenarioID;

        final SharedPreferences sp = mContext.getSharedPreferences("MyPreferences", 0);
        // For example, edge ID "g12" reads key "g12_Games". A missing key gives "", so no adapter
        // is set and the list stays empty.
        String mGameArrayString = sp.getString(mGameEdgeid + "_Games", "");

        if (!mGameArrayString.equals("")) {

            try {
                // nextValue accepts either form. A single object is wrapped into a one-element
                // array, so the adapter always receives an array when parsing succeeds.
                Object mGameObject = new JSONTokener(mGameArrayString).nextValue();
                if (mGameObject instanceof JSONArray) {
                    mGameArray = (JSONArray) mGameObject;
                } else if (mGameObject instanceof JSONObject) {
                    mGameArray = new JSONArray();
                    mGameArray.put((JSONObject) mGameObject);
                }

                LinearLayoutManager llm = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(llm);
                RecyclerViewGameAdapter gameAdapter = new RecyclerViewGameAdapter(this, mGameArray);
                mRecyclerView.setAdapter(gameAdapter);

            } catch (Exception e) {
                // Parse or adapter errors are only printed, and the screen shows no list.
                System.out.println(e.getMessage());
            }

        }


        System.out.println("");
    }

    public static Activity_GameHome getActivityInstance() {
        return mInstance;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity. onBack is still called so the back
        // key records tracking just as the header button does.
        onBack(null);
    }

    /**
     * The View parameter is unused and may be null. The signature fits a layout onClick handler.
     */
    public void onBack(View v) {

        userGameTrack();
        mInstance = null;
        mGameArray = null;
        finish();
    }

    //--------method to launch game---------------------
    public void LaunchGame(JSONObject gameData) {
        try {
            Intent mIntent = new Intent(this, Activity_GamePlayer.class);
            // The game's "data" value becomes the player's "url" extra, which the player treats as
            // a path under the SD root. A missing "data" or "title" key throws, is logged, and
            // nothing is launched.
            mIntent.putExtra("url", gameData.getString("data"));
            mIntent.putExtra("name", gameData.getString("title"));
            startActivity(mIntent);
        } catch (Exception e) {
            Log.e("Error on LaunchGame", e.getMessage());
        }
    }

    //Track user time on the games screen
    private void userGameTrack() {

        // This pairs with startTime from onCreate. The row uses moduleID, startTime and endTime
        // from BaseUI plus this screen's edge and scenario IDs.
        endTime = new Date().getTime();

        ArrayList<BaseBean> mTrackList = new ArrayList<BaseBean>();
        TrackingBean mTrackObj = new TrackingBean();
        mTrackObj.setModuleID(moduleID);
        mTrackObj.setScenarioID(mScnEdgeid);
        mTrackObj.setEdgeID(mGameEdgeid);
        mTrackObj.setCourseCD(AppConfig.COURSE_CODE);
        mTrackObj.setTrackType(22);
        mTrackObj.setComplete(true);
        DateBean startDBean = new DateBean(startTime);
        mTrackObj.setStartTime(startDBean);
        mTrackObj.setPackage_code(ReleaseConstant.Static_Licence_Key);
        DateBean endDBean = new DateBean(endTime);
        mTrackObj.setEndTime(endDBean);
        mTrackObj.setUsageScore(0.0f);

        mTrackList.add(mTrackObj);

        // inserIntoDb returns a count. Zero or a negative value is logged as a failed insert, and
        // the screen still closes.
        int inst = mAppEngine.inserIntoDb(DeviceTableType.TrackingTable, mTrackList);
        if (inst <= 0) {
            logError("Inside userMcqTrack() : TrackingTable data not inserted.");
        }
        logDebug("Exit userMcqTrack()");

    }
}
