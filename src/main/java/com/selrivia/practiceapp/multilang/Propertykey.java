/*
 * Holds the strings that other code passes around as text identifiers, all as public static fields
 * with only an empty constructor, so the class runs no logic and shares no state beyond the fields
 * themselves. In most fields the value repeats the field name, but several differ, and a caller
 * always receives the value, not the name. Most fields are static but not final, so any code can
 * reassign them at run time and every later reader sees the new value. The final ones are
 * compile-time constants that the compiler copies into each class that reads them.
 */
package com.selrivia.practiceapp.multilang;

/**
 * this class contain all properties key.
 */
public class Propertykey {

    /**
     * Static but not final, so an assignment anywhere, such as Propertykey.LOADING = "X", changes
     * the value for every caller from then on; the same holds for each field here that lacks
     * final.
     */
    public static String LOADING = "LOADING"; // Loading...

    /** The yes. */
    public static String YES = "YES"; // Yes

    /** The score. */
    public static String SCORE = "SCORE"; // SCORE

    /** The no. */
    public static String NO = "NO"; // No

    /** The back. */
    public static String BACK = "BACK"; // Back

    /** The next. */
    public static String NEXT = "NEXT"; // Next

    /** The buy. */
    public static String BUY = "BUY"; // Buy


    /** The cancel. */
    public static  String CANCEL = "CANCEL";

    /** The active. */
    public static  String ACTIVE = "ACTIVE";

    /** The not purchase. */
    public static  String NOT_PURCHASE = "NOT_PURCHASE";

    /** The submit. */
    public static  String SUBMIT = "SUBMIT";

    /** The confirm. */
    public static  String CONFIRM = "CONFIRM";

    /** The join. */
    public static  String JOIN = "JOIN";

    /** The play. */
    public static  String PLAY = "PLAY";

    /** The dropout. */
    public static String DROPOUT = "DROPOUT";

    public static String BOOKING_DETAIL = "BOOKING_DETAIL";

    public static String BOOKED_ALERT = "BOOKED_ALERT";

    /** The Buy class. */
    public static  String BUY_CLASS = "BUY_CLASS";

    /** The One. */
    public static  String ONE = "ONE";

    /** The Two. */
    public static  String TWO = "TWO";

    /** The Three. */
    public static  String THREE = "THREE";

    /** The Four. */
    public static  String FOUR = "FOUR";

    /** The Five. */
    public static  String FIVE = "FIVE";

    /** The Six. */
    public static  String SIX = "SIX";

    /** The Seven. */
    public static  String SEVEN = "SEVEN";

    /** The Eight. */
    public static  String EIGHT = "EIGHT";

    /** The Nine. */
    public static  String NINE = "NINE";

    /** The Ten. */
    public static  String TEN = "TEN";

    /** The exit. */
    public static  String EXIT = "EXIT";


    /**
     * Kept non-final, unlike MCQ_LP_APPNAME just below, so this value can be swapped at run time
     * while that one cannot.
     */
    public static String MAX_MCQ_MARKS = "MAX_MCQ_MARKS";


    /** The Constant MCQ_LP_APPNAME. */
    public static final String MCQ_LP_APPNAME = "MCQ_LP_APPNAME";

    /**
     * The MDB_ group is final, so each value is fixed at compile time; changing one means
     * recompiling every class that reads it, since those classes hold their own copy of the
     * literal.
     */
    public static final String MDB_HOME = "MDB_HOME";
    public static final String MDB_MY_LESSION = "MDB_MY_LESSION";
    public static final String MDB_REFRESH = "MDB_REFRESH";
    public static final String MDB_SETTINGS = "MDB_SETTINGS";
    public static final String MDB_SOUND_SETTING = "MDB_SOUND_SETTING";
    public static final String MDB_START = "MDB_START";


    /**
     * configuration.
     */
    /** The appname. */
    public static  String APPNAME = "APPNAME";

    /** The app not initilized. */
    public static String APP_NOT_INITILIAZE = "APP_NOT_INITILIAZE";

    /** The nw msg. */
    public static String NW_MSG = "NW_MSG";
    /**
     * NW_EMSG and NW_MSG differ only by the letter E, so a slip between them still compiles and
     * silently yields the other string.
     */
    public static String NW_EMSG = "NW_EMSG";

    /** The asr emsg. */
    public static String ASR_EMSG = "ASR_EMSG";

    public static String AUDROSR_EMSG = "AUDROSR_EMSG";

    /* download course */
    /** The DLOAD_COURSE_MSG. */
    public static String DLOAD_COURSE_MSG = "DLOAD_COURSE_MSG";
    public static String DLOAD_COURSE_EMSG = "DLOAD_COURSE_EMSG";

    /* download module */
    /** The DLOAD_MODULE_MSG. */
    public static String DLOAD_MODULE_MSG = "DLOAD_MODULE_MSG";
    /**
     * The field name says MODULE but the value is "DLOAD_CHAP_MSG", so callers using this field
     * pass that string, not "DLOAD_MODULE_PROGRESS_MSG".
     */
    public static String DLOAD_MODULE_PROGRESS_MSG = "DLOAD_CHAP_MSG";
    public static String DLOAD_MODULE_EMSG = "DLOAD_MODULE_EMSG";

    /* download vocabulary */
    /** The DLOAD_VOCABULARY_MSG. */
    public static String DLOAD_VOCABULARY_MSG = "DLOAD_VOCABULARY_MSG";
    public static String DLOAD_VOCABULARY_EMSG = "DLOAD_VOCABULARY_EMSG";

    /** The COURSE_FILE_NA. */
    public static String COURSE_FILE_NA = "COURSE_FILE_NA";

    /** The SERVER_URL_EMSG. */
    public static String SERVER_URL_EMSG = "SERVER_URL_EMSG";

    public static String SPEECH_SERVER_MSG = "SPEECH_SERVER_MSG";

    public static String TRY_AGAIN = "TRY_AGAIN";

    public static String PLEASE_WAIT = "PLEASE_WAIT";

    /**
     * Every ACTIVITY_ field from here through ACTIVITY_NOT_FOUND_CLASS_EMSG is non-final and holds
     * a value equal to its own name.
     */
    public static String ACTIVITY_BUY_MSG = "ACTIVITY_BUY_MSG";
    public static String ACTIVITY_CANCEL_BOOKING = "ACTIVITY_CANCEL_BOOKING";
    public static String ACTIVITY_CANCEL_REG_MSG = "ACTIVITY_CANCEL_REG_MSG";
    public static String ACTIVITY_CANCEL_SHD_MSG  = "ACTIVITY_CANCEL_SHD_MSG";
    public static String ACTIVITY_ERROR_MSG = "ACTIVITY_ERROR_MSG";
    public static String ACTIVITY_FETCH_MSG = "ACTIVITY_FETCH_MSG";
    public static String ACTIVITY_REG_MSG = "ACTIVITY_REG_MSG";
    public static String ACTIVITY_NO_AVAIL_ROOM = "ACTIVITY_NO_AVAIL_ROOM";
    public static String ACTIVITY_REC_VIDEOS = "ACTIVITY_REC_VIDEOS";
    public static String ACTIVITY_LIVE_WEBINAR = "ACTIVITY_LIVE_WEBINAR";

    public static String ACTIVITY_NOT_FOUND_CLASSLIST = "ACTIVITY_NOT_FOUND_CLASSLIST";
    public static String ACTIVITY_NOT_FOUND_CLASS = "ACTIVITY_NOT_FOUND_CLASS";
    public static String ACTIVITY_NOT_FOUND_CLASS_EMSG = "ACTIVITY_NOT_FOUND_CLASS_EMSG";
    /**
     * Unlike the surrounding fields, the value is the phrase "Sign Up", the same string LP_SIGNUP
     * holds; this one is final and cannot be reassigned, while LP_SIGNUP can.
     */
    public static final String REGISTARTION = "Sign Up";


    public static String LP_APPNAME = "LP_APPNAME"; // LP
    /**
     * LP_LOGIN and LP_SIGNUP hold the phrases "Sign In" and "Sign Up" instead of their names,
     * while LP_SIGNIN holds "LP_SIGNIN"; code expecting the name-equals-value pattern gets a
     * phrase from these two.
     */
    public static String LP_LOGIN = "Sign In"; // LP
    public static String LP_PWD = "LP_PWD"; // LP
    public static String LP_PWD_MSG = "LP_PWD_MSG";
    public static String LP_SIGNIN = "LP_SIGNIN"; // Sign In
    public static String LP_SIGNUP = "Sign Up"; // Sign Up
    public static String LP_UNAME = "LP_UNAME"; // LP
    public static String LP_UNAME_MSG = "LP_UNAME_MSG";
    public static String LP_INVALID_PWD = "LP_INVALID_PWD";

    public static String ASSESSMENT = "ASSESSMENT";
    /**
     * The value is "ALRDY_ADDED_CONTENT", not the field name, so anything matching on the string
     * itself must use that value.
     */
    public static String COURSE_ALREADY_PRESENT ="ALRDY_ADDED_CONTENT";
    public static String LP_LOSTPWD = "LP_LOSTPWD"; // LP
    public static String LP_DIFF_USR_MSG = "LP_DIFF_USR_MSG";
    public static String LP_OK = "LP_OK";

    public static String HONOR_SIGN = "HONOR_SIGN";
    public static String HONOR_CODE = "HONOR_CODE";
    public static String HONOR_SKIP = "HONOR_SKIP";
    public static String HONOR_IAGREE = "HONOR_IAGREE";

    /**
     * Dashboard Progress
     */
    public static String DB_DASH_BOARD = "DB_DASH_BOARD";
    public static String DB_CURR_SESSION = "DB_CURR_SESSION";
    public static String DB_PRO_COMP = "DB_PRO_COMP";
    public static String DB_YOUR = "DB_YOUR";
    public static String DB_AVG = "DB_AVG";

    /** Progress over */
    public static String H_HOME = "H_HOME";
    public static String H_COURSE = "H_COURSE";
    public static String H_PROFILE = "H_PROFILE";
    public static String H_PRO_OVER = "H_PRO_OVER";

    public static String YOUGOT = "YOUGOT";
    public static String COMPLETE = "COMPLETE";
    public static String CONGRATS = "CONGRATS";
    public static String GETMOREPOINTS = "GETMOREPOINTS";
    public static String IR = "IR";
    public static String BADGE = "BADGE";
    public static String COURSECOM = "COURSECOM";
    public static String PO_JOB_IP = "PO_JOB_IP";
    public static String PO_PRO_OVER = "PO_PRO_OVER";

    public static String ASSESSMENT_TEST = "ASSESSMENT_TEST"; // Assessment Test
    /**
     * These four question-count fields shorten ASSESSMENT_ to A_ in their values, for example
     * ASSESSMENT_NUMBER_OF_CORRECT_ANSWER yields "A_NUMBER_OF_CORRECT_ANSWER", while
     * ASSESSMENT_TEST above keeps the full prefix.
     */
    public static String ASSESSMENT_TOTEL_NUMBER_OF_QUESTION = "A_TOTEL_NUMBER_OF_QUESTION";
    public static String ASSESSMENT_NUMBER_OF_QUESTION_ATTEMPTED = "A_NUMBER_OF_QUESTION_ATTEMPTED";
    public static String ASSESSMENT_NUMBER_OF_CORRECT_ANSWER = "A_NUMBER_OF_CORRECT_ANSWER";
    public static String ASSESSMENT_NUMBER_OF_INCORRECT_ANSWER = "A_NUMBER_OF_INCORRECT_ANSWER";

    public static String PRACTICE_MCQ = "PRACTICE_MCQ";
    public static String PRACTICE_TEST = "PRACTICE_TEST";
    /**
     * Likewise PRACTICE_ becomes P_ in these two values, so PRACTICE_THATS_CORRECT yields
     * "P_THATS_CORRECT", while PRACTICE_MCQ and PRACTICE_TEST keep the full word in theirs.
     */
    public static String PRACTICE_THATS_CORRECT = "P_THATS_CORRECT";
    public static String PRACTICE_THATS_INCORRECT = "P_THATS_INCORRECT";

    /**
     * Final, unlike every other field whose name starts with LP_, so this is the only LP_ value
     * that cannot be changed at run time.
     */
    public static final String LP_FACEBOOK = "LP_FACEBOOK";
    public static String INSTRUCTION_MSG_FR_VR = "INSTRUCTION_MSG_FR_VR";// for voice recognition
    public static String INSTRUCTION_STEP = "INSTRUCTION_STEP";
    public static String INSTRUCTION_WATCH = "INSTRUCTION_WATCH";
    public static String INSTRUCTION_ENACT = "INSTRUCTION_ENACT";
    public static String INSTRUCTION_REVIEW = "INSTRUCTION_REVIEW";
    public static String INSTRUCTION_REVIEW_MSG = "INSTRUCTION_REVIEW_MSG";
    public static String ES_SKIP = "ES_SKIP";
    public static String POP_MSG_FR_CLOSE_VIDEO = "POP_MSG_FR_CLOSE_VIDEO";
    public static String POP_MSG_FR_CLOSE_REC_VIDEO = "POP_MSG_FR_CLOSE_VIDEO";

    public static String REMOVE_COURSE_DIR = "REMOVE_COURSE_DIR";
    public static String REMOVE_MODULE_DIR = "REMOVE_MODULE_DIR";
    public static String SCN = "SCN"; // Scenario
    public static String SCN_PRAC = "SCN_PRAC"; // Scenario Practice
    public static String SCN_PRAC_CONCEPT = "SCN_PRAC_CONCEPT"; // Concept
    public static String SCN_PRAC_ACTIVITY = "SCN_PRAC_ACTIVITY"; // Activity
    public static String SCN_PRAC_PRACTICE = "SCN_PRAC_PRACTICE"; // Practice
    public static String PRACTICE_YOUR_TURN = "PRACTICE_YOUR_TURN";

    public static String VV_SHOW_TRANS = "VV_SHOW_TRANS"; // Show Transcript
    public static String VV_HIDE_TRANS = "VV_HIDE_TRANS"; // Hide Transcript
    public static String VV_TRANS = "VV_TRANS";// Transcript

    public static String VOCAB_MSG = "VOCAB_MSG";
    public static String VOCABULARY = "VOCABULARY";
    public static String VOCAB_PRAC = "VOCAB_PRAC"; // Vocabulary Practice
    public static String VOCAB_MEANING = "VOCAB_MEANING";
    public static String VOCAB_PART_SPEECH = "VOCAB_PART_SPEECH";
    public static String VOCAB_EXPERT = "VOCAB_EXPERT";
    public static String VOCAB_RECORD = "VOCAB_RECORD";
    public static String VOCAB_REVIEW = "VOCAB_REVIEW";
    public static String VOCAB_COMPARE = "VOCAB_COMPARE";
    public static String VOCAB_GRAPH = "VOCAB_GRAPH";

    public static String OBJECTIVE = "OBJECTIVE";
    public static String OBSERVE = "OBSERVE";
    public static String ANALYZE = "ANALYZE";
    public static String SUMMARY = "SUMMARY";

    public static String SETTING = "SETTING"; // Setting

    public static String CAMERA_NOT_AVAIL = "CAMERA_NOT_AVAIL";
    public static String SET_CAMERA_SETTING = "SET_CAMERA_SETTING";

    public static String DATA_NOT_FOUND = "DATA_NOT_FOUND";

    /**
     * None of the fields from here down to PURCHASE_MSG is final, and each value equals its field
     * name.
     */
    public static String LOCK_MODULE_EMSG = "LOCK_MODULE_EMSG";
    public static String REC = "REC";
    public static String STOP_REC = "STOP_REC";

    public static String CORRECT_OPTION = "CORRECT_OPTION";
    public static String AUDIO_GRAPH = "AUDIO_GRAPH";
    public static String EXPERT_VOICE_NA = "EXPERT_VOICE_NA";
    public static String LOGIN_FAILED = "LOGIN_FAILED";//Logged In failed
    public static String PURCHASE_MSG = "PURCHASE_MSG";
    /**
     * The MCQ_ fields are final, while neighbours such as PURCHASE_MSG and DOWNLOAD_VOCAB_AGAIN
     * are not; an assignment to any of the final ones will not compile.
     */
    public static final String MCQ_CATALOG = "MCQ_CATALOG";
    public static final String MCQ_HOME = "MCQ_HOME";
    public static final String MCQ_PRACTICE = "MCQ_PRACTICE";
    public static final String MCQ_RIGHT_ANS = "MCQ_RIGHT_ANS";
    public static final String MCQ_RIGHT_ANS_HAI = "MCQ_RIGHT_ANS_HAI";
    public static final String MCQ_WRONG_ANS = "MCQ_WRONG_ANS";
    public static String DOWNLOAD_VOCAB_AGAIN = "DOWNLOAD_VOCAB_AGAIN";

    public static String SHARE_SOCIAL_MSG = "SHARE_SOCIAL_MSG";

    /**
     * The SI_TITLE_ and SI_MSG_ groups pair one to one by suffix: WEL, ORG, LEARN, CONCEPT,
     * ACTIVITY, PRACTICE and READY appear in both, seven fields each, so adding a step means
     * adding to both groups.
     */
    public static String SI_TITLE_WEL = "SI_TITLE_WEL";
    public static String SI_TITLE_ORG = "SI_TITLE_ORG";
    public static String SI_TITLE_LEARN = "SI_TITLE_LEARN";
    public static String SI_TITLE_CONCEPT = "SI_TITLE_CONCEPT";
    public static String SI_TITLE_ACTIVITY = "SI_TITLE_ACTIVITY";
    public static String SI_TITLE_PRACTICE = "SI_TITLE_PRACTICE";
    public static String SI_TITLE_READY = "SI_TITLE_READY";


    public static String SI_MSG_WEL = "SI_MSG_WEL";
    public static String SI_MSG_ORG = "SI_MSG_ORG";
    public static String SI_MSG_LEARN = "SI_MSG_LEARN";
    public static String SI_MSG_CONCEPT = "SI_MSG_CONCEPT";
    public static String SI_MSG_ACTIVITY = "SI_MSG_ACTIVITY";
    public static String SI_MSG_PRACTICE = "SI_MSG_PRACTICE";
    public static String SI_MSG_READY = "SI_MSG_READY";

    public static String DLOAD_LATER = "DLOAD_LATER";// Download later
    public static String DLOAD_NOW = "DLOAD_NOW";


    //REG FORM
    public static final String REG_FNAME = "REG_FNAME";
    /**
     * In the REG_ group the field labels REG_FNAME, REG_LNAME, REG_EMAILID, REG_PASS and REG_MNO
     * are final, while their _EMPTY and _EMSG variants are not and can be reassigned.
     */
    public static String REG_FNAME_EMPTY = "REG_FNAME_EMPTY";
    public static final String REG_LNAME = "REG_LNAME";
    public static String REG_LNAME_EMPTY = "REG_LNAME_EMPTY";

    public static final String REG_EMAILID = "REG_EMAILID";
    public static String REG_EMAILID_EMPTY = "REG_EMAILID_EMPTY";
    public static String REG_EMAILID_EMSG = "REG_EMAILID_EMSG";

    public static final String REG_PASS = "REG_PASS";
    public static String REG_PASS_EMPTY = "REG_PASS_EMPTY";
    public static String REG_PASS_EMSG_6 = "REG_PASS_EMSG_6";
    public static String REG_PASS_EMSG_15 = "REG_PASS_EMSG_15";

    public static final String REG_MNO = "REG_MNO";
    public static String REG_MNO_EMPTY = "REG_MNO_EMPTY";
    public static String REG_MNO_EMSG = "REG_MNO_EMSG";
    public static String REG_MNO_MAX_LIMIT_EMSG = "REG_MNO_MAX_LIMIT_EMSG";

    public static String REG_UNICODE_EMPTY = "REG_UNICODE_EMPTY";
    public static String REG_AGREE_EMSG = "REG_AGREE_EMSG";


    /**
     * REG_MSG, REG_AGREE and REG_SIGN_UP are final, whereas REG_AGREE_EMSG and REG_UNICODE_EMPTY
     * just above are not.
     */
    public static final String REG_MSG = "REG_MSG";
    public static final String REG_AGREE = "REG_AGREE";
    public static final String REG_SIGN_UP = "REG_SIGN_UP";

    /**
     * Like most fields in the class, this one and SELECT_OR_CAPTURE_IMG_MSG below are non-final
     * and hold values equal to their names.
     */
    public static String SD_SIZE_NOT_AVAILABLE = "SD_SIZE_NOT_AVAILABLE";

    public static String SELECT_OR_CAPTURE_IMG_MSG = "SELECT_OR_CAPTURE_IMG_MSG";

    /**
     * Public and empty; every member is static, so an instance holds no state and callers read the
     * fields through the class name.
     */
    public Propertykey() {
    }
}
