/*
 * Gathers values shared across the app: string keys naming conversation and vocabulary XML nodes
 * and intent extras, small numeric codes, logging switches, and non-final static fields that act
 * as process-wide state, such as the cookie string, the selected vocabulary word, practice names
 * and ids, and the loaded scenario, conversation and vocabulary lists. Java copies the final
 * String and primitive fields into each class that reads them, so a changed value takes effect
 * only after those classes are recompiled. The non-final fields hold whatever was last assigned,
 * and they go back to the values shown only when the process restarts.
 */
package com.selrivia.practiceapp.appconstant;

import com.selrivia.practiceapp.xmlhandler.Conversation;
import com.selrivia.practiceapp.xmlhandler.Scenario;
import com.selrivia.practiceapp.xmlhandler.Vocabulary;

import java.util.ArrayList;

public class AppConstant {
	
	public static  final String CONV_UNIT_QA_TXT_SIMPLE = "simple";
	public static  final String CONV_UNIT_QA_TXT_CLICK =  "click";
	public static  final String CONV_UNIT_QA_TXT_SEG =  "segment";
	
	/**
	 * Holds the same text, "vocabId", as VOCAB_ID, so either constant matches the same node or
	 * attribute name.
	 */
	public static  final String CONV_UNIT_QA_TXT_CLICK_VOCAB_ID = "vocabId";
	public static  final String CONV_UNIT_QA_TXT_CLICK_VALUE = "value";
	
	public static  final String CONV_UNIT_QA_TXT = "text";
	public static  final String CONV_UNIT_QA_PLAY = "play";
	
	public static  final String CONV_UNIT_ANS_TAG = "tag";
	
	
	public static final int SCN_TYPE_ZIP = 2;
	public static final int ASSISMENT_TYPE_ZIP = 3;
	
	
	public static final int AS_LOGIN = 1;
	public static final String ASSET_PATH = "file:///android_asset/Interviewprep/src/"; 
	public static final String CORSE_MODULE = "module";
	public static final String CORSE_ASSESMENT = "assessment";
	
	public static boolean isCheckCourseUpdate = false;
	  
	public static String cookieStr = "";
        public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        public static final int ZERO = 0;
        public static final String SHARED_PREFS_FILE_NAME = "com.selrivia.ip_eng.ui.MyPreferences";
        public static final int INSERT_FAIL = -1;
        public static String selectedVocabWord = "";
        
        ///////////////////////////////////////// Conversation Node path mapping
        public static final String CONVERSATION = "conversation";
        public static final String UNIT = "unit";
        public static final String CONV_IDEAL_TIME = "idealTime";
        public static final String CONV_UNIT_QUESTION = "question";
        public static final String CONV_UNIT_ANSWER = "answer";
        
        public static  final String VOACAB_AUDIO_PATH = "vocabAudioPath";
        
        public static  final String VOCABULARY = "vocabulary";
        public static  final String VOCAB_ID = "vocabId";
        public static  final String VOCAB_WORD = "word";
        public static  final String VOCAB_POS = "partOfSpeech";
        
        public static  final String VOCAB_PRONUNCIATION = "pronunciation";
        public static  final String VOCAB_MEANING = "meaning";
        public static  final String VOCAB_USAGES = "usage";
        
        public static  final String VOCAB_ETMOLOGY = "etymologies";
        
        
        public static  final String INTENT_DATA = "intentdata";
        public static  final String ACTIVITY = "ACTIVITY";
        public static  final String DATA = "data";
        public static  final String PRACTICE = "PRACTICE";
        
        
    	 public static String MCQDASHBOARD_MCQEDGEID = "";
    	 public static String SPEED_EDGEID = "";
    	 public static String MCQDASHBOARD_PRACNAME = "";
    	 public static String SPEED_PRACNAME = "";
    	 public static String VOCAB_PRACNAME = "";
    	 public static String EC_PRACNAME = "";
	 public static int MCQDASHBOARD_SETTING = 1;
        
         /**
          * Because these are static final booleans, the compiler can drop any if block they guard;
          * with DEBUG_LOG and INFO_LOG false, such blocks never run.
          */
         public static final boolean DEBUG_LOG = false;
        public static final boolean ERROR_LOG = true;
        public static final boolean INFO_LOG = false;

 public static String SELECTED_MEDIA_PATH = null;
/**
 * These lists start as null, so readers must check for null until some code assigns them.
 */
public static  ArrayList<Scenario> mScenarioList = null;
public static  ArrayList<Conversation> mConversationList = null;    
public static  ArrayList<Vocabulary> mVocabularyList = null;   
public static int HOME_COUNTER = -1;


public static boolean IS_REC_VIDEO =false;
public static  int COURSE_DESC_LENGTH =140;
}
