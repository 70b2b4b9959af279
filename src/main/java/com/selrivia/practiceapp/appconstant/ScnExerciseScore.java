/*
 * Maximum points for each kind of exercise and practice; the float limits such as 1.5, 1.75 and
 * 2.5 are exact in binary floating point, while MAX_COURSE_COMP and MAX_SCORE are the int 5.
 */
package com.selrivia.practiceapp.appconstant;

public class ScnExerciseScore {
	public static final float MAX_WATCH_OBSERVE = 1;
	
	public static final float MAX_REVIEW = 1;
	public static final float MAX_ENACT = 1;
	public static final int MAX_COURSE_COMP = 5;
	public static final float MAX_ACTIVITY = 1.5f;
	public static final float MAX_CONCEPT = 1.5f;
	public static final float MAX_VOCAB = 1.75f;
	
	public static final float MAX_MCQ_PRACTICE = 2.5f;
	public static final float MAX_SP_PRACTICE = 3.0f;
	
	public static final int MAX_SCORE = 5;
	
	
	
}
