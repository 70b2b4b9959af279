/*
 * Tag names for video segments; "analyse" and "analyze" are separate values, so a comparison
 * against one does not match the other.
 */
package com.selrivia.practiceapp.appconstant;

public class VideoTag {
	public static final String OBJECTIVE = "objective";
	public static final String OBSERVE = "observe";
	public static final String SUMMARY = "summary";
	public static final String ANALYSE = "analyse";
	public static final String ANALYZE = "analyze";
}
