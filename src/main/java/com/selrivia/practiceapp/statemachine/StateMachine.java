/*
 * Routes the app between screens with a singleton table lookup: each pair of screen state and UI
 * event maps to the state to show next. init must run once with a non-null Context before
 * nextState does anything, because init builds the table and sets the flag that nextState checks.
 * nextState reads the table, and when the target differs from the current state it resolves the
 * target's activity class through UITypes and starts it from the given BaseUI, optionally
 * finishing that BaseUI. Some entries depend on ReleaseConstant build settings, so the table is
 * fixed when init runs.
 */
package com.selrivia.practiceapp.statemachine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.selrivia.practiceapp.appconstant.UIEventTypes;
import com.selrivia.practiceapp.appconstant.UITypes;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.ui.BaseUI;

public class StateMachine {

	/**
	 * Lazily created single instance, obtained only through getInstance.
	 */
	private static StateMachine mStateMachine = null;
	public static BaseUI mCurActivity = null; // points to current UI class
	private String TAG = "STATEMACHINE";
	/**
	 * Set only after the table is built with a non-null context; nextState does nothing while it
	 * is false.
	 */
	private boolean initFlag = false;
	private LLogger mELogger = null;
	private Context mContext = null;
	/**
	 * Indexed [current state][event]; each cell holds the next state and is filled once by
	 * maintainSMTable.
	 */
	private int smTable[][] = null;

	// Private constructor - singleton class
	private StateMachine() {

	}

	/**
	 * This method returns the self reference.
	 */
	public static StateMachine getInstance() {

		if (mStateMachine == null) {
			mStateMachine = new StateMachine();
		}
		return mStateMachine;
	}

	/**
	 * This method initializes the StateMachine module
	 * 
	 * @param context
	 * @return
	 */
	public boolean init(Context context) {

		// A repeated call returns true at once, without rebuilding the table or replacing the
		// stored context.
		if (initFlag) {
			logDebug("Inside init() : StateMachine module is already initialized.");
			return initFlag;
		}

		mContext = context;

		mELogger = LLogger.getInstance();
		if (mELogger == null) {
			System.out.println("Inside init() : Memory allocation is failed to ELogger.");
			return false;
		} else {
			// The tag is set before any logError call, since logError writes through this logger.
			mELogger.setTag(TAG);

			// A null context leaves initFlag false and returns false, so a later init call can try
			// again.
			if (mContext == null) {
				logError("Inside init() : StateMachine : Context is null.");
			} else {
				maintainSMTable();
				initFlag = true;
				logDebug("Inside init() : StateMachine module initialized successfully.");
			}
		}

		return initFlag;
	}

	/**
	 * Info logging is disabled; the message is ignored.
	 * 
	 * @param msg
	 */
	public void logInfo(String msg) {
	}

	/**
	 * Debug logging is disabled; the message is ignored.
	 * 
	 * @param msg
	 */
	public void logDebug(String msg) {
	}

	/**
	 * This method logs the error.
	 * 
	 * @param msg
	 */
	public void logError(String msg) {
		// Each message is prefixed with the course name and code from AppConfig.
		mELogger.error("APPNAME_" + AppConfig.COURSE_NAME + "_" + AppConfig.COURSE_CODE + " : " + msg);
	}

	/**
	 * This method maintains the statemachine table.
	 * Rows are the current UI states, columns are the events.
	 */
	private void maintainSMTable() {

		// The explicit entries below reach row 43 and column 42, so UITypes.MAXUITYPE must exceed
		// 43 and UIEventTypes.MAXEVENTTYPE must exceed 42.
		smTable = new int[UITypes.MAXUITYPE][UIEventTypes.MAXEVENTTYPE];

		// initialize table with same element
		for (int i = 0; i < UITypes.MAXUITYPE; i++) {
			for (int j = 0; j < UIEventTypes.MAXEVENTTYPE; j++) {
				// Each cell starts as a self-transition, so any event not set below leaves the
				// state unchanged and nextState starts no activity; for example smTable[5][0]
				// stays 5.
				smTable[i][j] = i;
			}
		}

		smTable[0][29] = 29;
		// Example: in state 0, event 0 leads to state 1, so nextState(current, 0, false, 0) starts
		// the activity that UITypes maps to 1.
		smTable[0][0] = 1;
		smTable[0][25] = 25;
		smTable[0][1] = 2;
		smTable[0][2] = 3;
		smTable[0][26] = 26;
		if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)) {
			smTable[0][32] = 37;
		}
		else {
			smTable[0][32] = 32;
		}
		
		// This check runs after the APP_TYPE branch, so in a B2C build cell [0][32] ends as 41
		// whatever the application type; rows 1 and 25 below follow the same order.
		if(ReleaseConstant.isB2C)
		{
			smTable[0][32] = 41;
		}
		
		smTable[0][30] = 30;
		
		// Event 9 from state 0 goes to 41 in B2C builds and to 11 otherwise.
		if(ReleaseConstant.isB2C)
		{
			smTable[0][9] = 41;
		}
		else
			smTable[0][9] = 11;

		smTable[41][35] = 34;
		smTable[41][36] = 35;
		smTable[41][0] = 1;
		smTable[41][32] = 32;
		smTable[43][32] = 32;
		smTable[11][25] = 25;
		smTable[11][0] = 1;
		smTable[37][32] = 32;
		smTable[37][42] = 43;

		smTable[32][29] = 29;
		smTable[32][25] = 25;
		smTable[32][0] = 1;
		smTable[32][2] = 3;
		smTable[32][9] = 11;
		smTable[32][30] = 30;
		smTable[32][35] = 34;
		smTable[32][36] = 35;
		smTable[32][37] = 37;
		smTable[32][42] = 43;
		smTable[32][40] = 41;

		smTable[29][25] = 25;
		smTable[29][0] = 1;
		smTable[29][32] = 32;

		smTable[1][1] = 2;
		smTable[1][2] = 3;
		smTable[1][25] = 25;
		smTable[1][26] = 26;
		smTable[1][41] = 42;
		if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)) {
			smTable[1][32] = 37;
		}
		else {
			smTable[1][32] = 32;
		}
		if(ReleaseConstant.isB2C)
		{
			smTable[1][32] = 41;
		}
		smTable[1][30] = 30;
		smTable[1][9] = 11;
		smTable[1][40] = 41;

		smTable[25][0] = 1;
		smTable[25][1] = 2;
		smTable[25][2] = 3;
		smTable[25][26] = 26;
		if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)) {
			smTable[25][32] = 37;
		}
		else {
			smTable[25][32] = 32;
		}
		if(ReleaseConstant.isB2C)
		{
			smTable[25][32] = 41;
		}
		smTable[25][30] = 30;
		smTable[25][9] = 11;

		smTable[2][0] = 1;
		smTable[2][2] = 3;
		smTable[2][26] = 26;

		smTable[3][9] = 11;
		smTable[3][11] = 12;
		smTable[3][10] = 10;
		smTable[3][30] = 30;
		if(ReleaseConstant.isB2C)
		{
			smTable[3][32] = 41;
		}
		else
			smTable[3][32] = 32;
		smTable[3][33] = 33;
		smTable[3][18] = 18;

		smTable[30][2] = 3;
		smTable[30][10] = 10;
		smTable[30][11] = 12;

		smTable[26][27] = 27;
		smTable[26][28] = 28;

		smTable[11][2] = 3;
		smTable[11][9] = 11;
		smTable[11][10] = 10;

		smTable[10][2] = 3;
		smTable[10][18] = 18;
		smTable[10][11] = 12;

		smTable[27][26] = 26;
		smTable[27][28] = 28;

		smTable[28][26] = 26;
		smTable[28][10] = 10;
		smTable[28][11] = 12;

		smTable[38][11] = 12;
		smTable[38][2] = 3;

		smTable[18][10] = 10;
		smTable[18][2] = 3;

		smTable[12][2] = 3;
		smTable[12][13] = 13;
		smTable[12][10] = 10;
		smTable[12][5] = 6;
		smTable[12][16] = 16;
		smTable[12][19] = 19;
		smTable[12][20] = 20;
		smTable[12][15] = 15;
		smTable[12][23] = 23;
		smTable[12][28] = 28;
		smTable[12][38] = 39;
		smTable[12][7] = 36;
		smTable[12][39] = 40;

		smTable[39][28] = 28;

		smTable[13][9] = 11;
		smTable[13][11] = 12;
		smTable[13][14] = 14;
		smTable[13][5] = 6;
		smTable[13][19] = 19;
		smTable[13][24] = 24;
		smTable[13][21] = 21;
		smTable[13][28] = 28;

		smTable[24][13] = 13;

		smTable[6][13] = 13;
		smTable[6][6] = 7;
		smTable[6][11] = 12;
		smTable[6][9] = 11;
		smTable[6][10] = 10;

		smTable[7][5] = 6;

		smTable[5][11] = 12;

		smTable[16][11] = 12;
		smTable[16][9] = 11;
		smTable[16][10] = 10;

		smTable[23][11] = 12;
		smTable[23][10] = 10;

		smTable[14][11] = 12;
		smTable[14][9] = 11;
		smTable[14][13] = 13;

		smTable[19][11] = 12;
		smTable[19][9] = 11;
		smTable[19][20] = 20;
		smTable[19][13] = 13;

		smTable[20][19] = 19;
		smTable[20][9] = 11;
		smTable[20][22] = 22;
		smTable[20][11] = 12;

		smTable[21][13] = 13;

		smTable[22][20] = 20;
		smTable[22][9] = 11;

		smTable[16][11] = 12;
		smTable[16][9] = 11;
		smTable[16][17] = 17;

		smTable[17][16] = 16;
		smTable[17][10] = 10;
		
	}

	/**
	 * This method calls the next state of UI state machine
	 * 
	 * @param current
	 *            - current state activity reference
	 * @param evType
	 *            - respective event
	 * @param closeActivity
	 *            - to close current activity or not
	 * @param curUiType
	 *            - current state
	 */
	@SuppressLint("NewApi")
	public boolean nextState(BaseUI current, int evType, boolean closeActivity, int curUiType) {

		boolean res = false;

		// Without init the table is null, and every call returns false without starting anything.
		if (!initFlag || smTable == null) {
			return res;
		}

		// Calculating next state using state machine table
		int nextState = smTable[curUiType][evType];

		// curUiType and evType must lie within the table bounds, because the lookup runs before
		// this try block; other exceptions caught here are printed and the method still returns
		// true.
		try {

			// if active activity and upcoming activity are not same then start
			// upcoming activity
			if (nextState != curUiType) {

				// Getting next activity type using nextState ui constant
				final String nextActivity = UITypes.getActivity(nextState);

				// Class.forName resolves the name UITypes returns; an unknown name logs an error
				// and returns false, leaving the current activity open.
				try {
					// Starting next activity
					logDebug("nextState(): nextActivity: " + Class.forName(nextActivity));

					Intent i = new Intent(current, Class.forName(nextActivity));
					current.startActivity(i);

				} catch (ClassNotFoundException e) {
					logError("nextState() : exception while starting new activity : " + e);
					e.printStackTrace();
					return res;
				}

				// If closeActivity is true then finish current activity
				if (closeActivity == true) {
					logDebug("nextState() : finishing pervious activity");
					// Finishing comes after startActivity, so the current screen closes only once
					// the next one has been requested.
					current.finish();
				}
			} else {
				logDebug("nextState() : next state is of current type hence no need to start any other activity");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached both when a new activity was started and when the state did not change.
		res = true;

		return res;
	}
}
