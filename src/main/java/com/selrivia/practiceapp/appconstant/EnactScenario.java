/*
 * Codes for scenario practice modes and views, in two groups whose values overlap:
 * SCENATIO_PRACTICE and AUDIO_PRACTICE are both 1, and VIDEO_PRACTICE and PRACTICE_REVIEW are both
 * 2, so a stored code only makes sense together with the group it came from.
 */
package com.selrivia.practiceapp.appconstant;

public class EnactScenario {
	// pratice type video = true, audio= false
	public static final boolean IS_VIDEO_PRACTICE = false;
	public static int NOT_VIDEO = -1;
	public static final int SCENATIO_PRACTICE = 1;
	public static final int VIDEO_PRACTICE = 2;
	public static final int WATCH_AUDIO_PRACTICE = 3;
	public static final int WATCH_VIDEO_PRACTICE = 4;
	
	
	public static final int PRACTICE_CONV = 5;
	public static final int PRACTICE_JUMBLE = 6;
	
	public static final int WATCH_AND_OBSERVE = 0;
	public static final int AUDIO_PRACTICE = 1;
	public static final int PRACTICE_REVIEW = 2;
	
	public static final int REVIEW_CONV_VIDEO = 3;
	public static final int REVIEW_JUMBLE_VIDEO = 4;
	public static final int  VIEW_CONVERSATION = 7;
	
	
	

}
