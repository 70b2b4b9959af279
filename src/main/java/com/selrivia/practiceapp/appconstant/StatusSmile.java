/*
 * Smiley status codes in which each non-zero value is its own bit, so RED_SMILE | GREEN_SMILE
 * gives 5, which equals no single code.
 */
package com.selrivia.practiceapp.appconstant;

public class StatusSmile {
public static final int NA = 0;
public static final int RED_SMILE = 1;
public static final int YELLOW_SMILE = 2;
public static final int GREEN_SMILE = 4;

}
