package com.selrivia.practiceapp.relaseconstant;

import android.content.Context;
import android.os.Environment;

import com.selrivia.practiceapp.multilang.BanglaProperties;
import com.selrivia.practiceapp.multilang.EnglishProperties;
import com.selrivia.practiceapp.multilang.LanguageMaster;

import java.io.File;
import java.util.Properties;

/**
 * Application settings held as static state. Building an instance applies a language and a
 * course code; the instance itself is not kept by the callers.
 */
public class AppConfig {

	public enum ApplicationType {
		ORION, BEC, EVOX, LanApp, CambridgeApp, NIESBUD, ETOE, HeroMindMine, ABSF,
		EEBANGLA, EEGUJRATI, EEHINDI, EEKANADA, EEMALYALAM, EEMARATHI, EEORIYA, EETAMIL, EETELUGU,
		BRIDGESTONE, EDUDROME, CUPONLINE, TULLEEHO, cam_capable, AIS, EnglishEdge
	}

	public enum LanguageType {
		English, Bangla
	}

	/**
	 * Base of every address of the app's own server (API, upload, profile pictures, reports,
	 * web pages); ends with a separator. Set with the system property server.url.
	 */
	public static String SERVER_BASE = System.getProperty("server.url", "https://api.learning.example/emp/");

	public static final String UIPACKAGE = "com.selrivia.practiceapp.ui";
	public static String SHARE_APP_URL = "https://play.google.com/store/apps/details?id=org.cambridge.languagelab";

	// Storage paths; updateDIRPath puts the package name into them.
	public static boolean isPackageNameInclude = false;
	public static String SDCARD_ROOTPATH;
	public static String APP_ROOT_DIR;
	public static String PRAC_APP_COURSE_DIR_PATH;
	public static String PRAC_APP_ASSES_MEDIA_PATH;
	public static String ASSES_MEDIA_PATH_ZIP;
	public static String USER_PIC;
	public static String CURRENT_RECORDING_FILE_NAME = "";
	public static String AUDRO_ZIP_URL = "";
	public static String AUDRO_SCN_ZIP_URL = "";

	static {
		setPaths(Environment.getExternalStorageDirectory() + File.separator);
	}

	public static String COURSE_CODE = "";
	public static String COURSE_NAME = "";
	public static String COURSE_EDGEID = null;
	public static int MAX_MCQ_MARKS = 100;

	public static LanguageMaster mLanguageMaster = new EnglishProperties();
	public static Properties mProperties = null;

	// Colours, "#RRGGBB".
	public static String HEADER_BACKGROUND_COLOR = "#181818";
	public static String HEADER_TEXT_ICON_COLOR = "#ffffff";
	public static String BACKGROUND_COLOR = "#F2F2F1";
	public static String BACKGROUND_COLOR_TEXT_COLOR = "#000000";
	public static String BACKGROUND_IMAGE_TEXT_COLOR = "#ffffff";
	public static String WIDGET_BACKGROUND_COLOR = "#ffffff";
	public static String WIDGET_TEXT_COLOR = "#53575f";
	public static String WIDGET_BUTTON_BACKGROUND_COLOR = "#da4453";
	public static String WIDGET_BUTTON_TEXT_COLOR = "#ffffff";
	public static String STAR_COLOR = "#da4453";
	public static String DASHBOARD_BOTTOM_ICON = "#ffffff";
	public static String DASHBOARD_BOTTOM_ICON_BACKGROUND_COLOR = "#181818";
	public static String FOOTER_BACKGROUND_COLOR = "#181818";
	public static String FOOTER_TEXT_ICON_COLOR = "#ffffff";
	public static String COMPONENT_ICON_ENABLE_BG_COLOR = "#da4453";
	public static String CONCEPT_ICON_COLOR = "#ffffff";
	public static String QUIZ_ICON_COLOR = "#ffffff";
	public static String GAME_ICON_COLOR = "#ffffff";
	public static String ROLEPLAY_ICON_COLOR = "#ffffff";
	public static String VOCAB_ICON_COLOR = "#ffffff";
	public static String RESOURSE_ICON_COLOR = "#ffffff";
	public static String CONV_ICON_COLOR = "#ffffff";
	public static String CHAPTER_COMPONENT_ICON_DISABLE_BG_COLOR = "#A9A3A3";
	public static String CHAPTER_COMPONENT_ICON_DISABLE_COLOR = "#edebe1";

	/**
	 * Applies the language strings and the current course (or package) code.
	 */
	public AppConfig(Context context, LanguageType langType, ApplicationType appType, String courseCode) {
		mLanguageMaster = langType == LanguageType.Bangla ? new BanglaProperties() : new EnglishProperties();
		COURSE_CODE = courseCode == null ? "" : courseCode;
	}

	/**
	 * Rebuilds the storage paths under external storage / packageName /.
	 */
	public static void updateDIRPath(String packageName) {
		setPaths(Environment.getExternalStorageDirectory() + File.separator + packageName + File.separator);
		isPackageNameInclude = true;
	}

	private static void setPaths(String root) {
		SDCARD_ROOTPATH = root;
		PRAC_APP_COURSE_DIR_PATH = root;
		APP_ROOT_DIR = root + "PracticeApp";
		PRAC_APP_ASSES_MEDIA_PATH = APP_ROOT_DIR + File.separator + "AssesMedia";
		ASSES_MEDIA_PATH_ZIP = APP_ROOT_DIR + File.separator + "AssesZip";
		USER_PIC = APP_ROOT_DIR + File.separator + "user_pic.jpg";
	}
}
