/*
 * Colour bands for a score, as codes 0 to 3, with NOTAVAILABLE -1 meaning no score.
 */
package com.selrivia.practiceapp.appconstant;

public class ScoreType {
	public static final int RED         =0;
	public static final int YELLOW      =1;
	public static final int GREEN       =2;
	public static final int ORANGE      =3;
	public static final int NOTAVAILABLE=-1;

}
