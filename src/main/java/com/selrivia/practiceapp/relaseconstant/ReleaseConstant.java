package com.selrivia.practiceapp.relaseconstant;

import javax.crypto.Cipher;

/**
 * Release (flavour) settings. Several are reassigned at run time from preferences and server replies.
 */
public class ReleaseConstant {
	/**
	 * These are plain mutable statics, so the values below are defaults only. Each reader sees
	 * whatever was last assigned.
	 */
	public static AppConfig.ApplicationType APP_TYPE = AppConfig.ApplicationType.cam_capable;
	public static boolean isB2C = true;
	/** Current package code; filled from the account's packages, never written here. */
	public static String Static_Licence_Key = "";
	public static String APP_VERSION = "1.0";
	/** Platform code sent to the server: 2 is Android. */
	public static String PLATFORM = "2";
	public static String DEVICE_ID = "";
	public static String COURSE_CODE = "";
	public static String Language = "en";

	/** AES ciphers set up by SplashActivity (decrypt / encrypt). */
	public static Cipher mCipher = null;
	public static Cipher mEncCipher = null;

	public static boolean IS_SKIP_ADD_COUSRSE = false;
	public static boolean isMyCourseVisible = false;
	public static boolean APP_CONTENT_ENC = false;
	public static boolean isAllUnlock = false;
	public static boolean FIXED_COURSE_FLAG = false;
	public static boolean ShowCategory = false;
	public static boolean SHOW_BUY_OPTION = false;
	/**
	 * Held as text, not a boolean, so it has to be compared with the string "true" or "false".
	 */
	public static String SELRIVIA_PROMO_FLAG = "false";
	public static boolean MCQ_PRACTICE = false;
	/** Course length in minutes, used when a course has no duration of its own. */
	public static float COURSE_DURATION = 600;
	public static String BUY_URL = "https://play.google.com/store/apps/details?id=org.cambridge.languagelab";
}
