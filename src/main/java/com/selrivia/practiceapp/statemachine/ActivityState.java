package com.selrivia.practiceapp.statemachine;

import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.ui.ConversationData;

import java.util.ArrayList;

/**
 * Screen state passed from one screen to the next through IntentHelper (key "intentdata").
 */
public class ActivityState {
	/**
	 * Every field starts null or zero, and each screen fills only the fields it needs. A chapter
	 * state, for example, sets only moduleID, scenarioID and modulePath.
	 */
	public String id = null;
	public String moduleID = null;
	public String scenarioID = null;
	/** SDCARD_ROOTPATH + the module's data path. */
	public String modulePath = null;
	public String exerciseID = null;
	public String assesmentID = null;
	/** 1 MCQ from a chapter, 2 other, 0 catalogue assessment. */
	public int exerciseType = 0;
	public int enactScn = 0;
	public boolean isVideo = false;
	public String gameEdgeID = null;
	public String scnName = null;
	public int seqNo = 0;
	/** Video position in milliseconds. */
	public int seekTime = 0;
	public int mConvDataCount = 0;
	public ArrayList<ConversationData> mConvDataList = null;
	public ConversationData mConvDataObj = null;
	public BaseBean baseBean = null;
}
