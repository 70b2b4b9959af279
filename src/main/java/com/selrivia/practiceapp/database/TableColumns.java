/*
 * Table and column names, kept as string constants and grouped by the table each block comment
 * describes, so other code has one spelling for each name. Nothing here creates or checks a table;
 * the class only supplies literal strings. Several constants in different blocks share one value,
 * such as "isComp", "catContEdgeID", "pracEdgeID" and "textID", so that column carries the same
 * string in every table that uses it. What a caller gets is the string value, and for some tables
 * it differs from the constant name.
 */
package com.selrivia.practiceapp.database;

/**
 * Every member is a public static final String initialised with a literal, so each is a
 * compile-time constant and the Java compiler copies its value into each class that uses it; after
 * changing a value, recompile those classes too.
 */
public class TableColumns {
	/*
	 * Course Table Username|CourseCode|name|uid|pkgVersion|cEdgeID|currentVersion
	 * */
	public static final String COURSE_TABLE ="CourseTable";
	public static final String COURSE_PKG_VERSION = "pkgVersion";
	public static final String COURSE_EDGEID = "cEdgeID";
	public static final String COURSE_CURRENT_VERSION = "currentVersion";
	public static final String COURSE_UPDATE_VERSION = "updateVersion";
	public static final String COURSE_UPDATE_ACTION = "action";
	/**
	 * NAME and EDGEID have no table prefix, and EDGEID holds "edgeID", the same string as
	 * VOCAB_WORD_EDGEID, PULL_IR_EDGEID and Track_EDGE_ID.
	 */
	public static final String NAME = "name";
	public static final String EDGEID = "edgeID";
	
	/*
	 * UserInfoTable username|password|courseCode|logintype|loginid|registrationtime written time|is Screen Inst
	 * */
	public static final String USERINFO_TABLE ="UserInfoTable_UPdate";
	
	/**
	 * USER_COURSE_CODE holds "courseCode", the same string as Track_COURSE_CODE in the tracking
	 * block.
	 */
	public static final String USER_NAME = "userName";
	public static final String USER_PASS = "password";
	public static final String USER_COURSE_CODE = "courseCode";
	public static final String USER_LOGIN_TYPE = "loginType";
	public static final String USER_LOGIN_ID = "loginid";
	public static final String USER_IS_SCREEN_INST = "isScreenInst";
	
	/*
	 * PURCHASE TABLE
	 */
	public static final String PURCHASE_TABLE ="PurchaseTable";
	public static final String ISPROD_PURCHASE = "isProdPurchase";
	public static final String PURCHASE_PRODID ="prodID";
	public static final String PURCHASE_IS_SENDSERVER = "isSendServer";
	
	/*
	 * SCREEN_INST
	 */
	public static final String SCREN_INST_ID="screenID";
	/**
	 * SCREN_INST_ID and these four columns have no table-name constant in this class;
	 * USER_IS_SCREEN_INST is a separate column in the user info block.
	 */
	public static final String SCREN_INST_TITLE="title";
	public static final String SCREN_INST_TITLE_TYPE="titleType";
	public static final String SCREN_INST_MSG="msg";
	public static final String SCREN_INST_ENABLE="enable";
	
	/*
	 * CategoryLog Table  Username|courseCode|catEdgeID|CatType|packageCode
	 * */
	public static final String CATLOG_TABLE = "CourseTable_UPdate";
	/**
	 * These columns go with CATLOG_TABLE, whose value "CourseTable_UPdate" differs from
	 * COURSE_TABLE's "CourseTable", so the two constants name different tables.
	 */
	public static final String CATLOG_CAT_EDGEID = "catEdgeID";
	public static final String CATTYPE = "catType";
	public static final String CATLOG_PKG_CODE = "packageCode";
	/**
	 * Holds "catContEdgeID", the same string as SCENARIO_CATCONT_EDGID and GAME_CATCONT_EDGEID.
	 */
	public static final String CATLOG_CATCONT_EDGEID = "catContEdgeID";
	public static final String CATLOG_IS_LOCK = "isLock";
	/**
	 * Holds "ir", the same value as SCN_SCORE_IR.
	 */
	public static final String CATLOG_IR = "ir";
	public static final String CATLOG_IS_COMP = "isComp";
	
	//DESC is used Scenario/category/catlog table
	public static final String DESC = "desc";
	
	/*
	 * Scenario Table
	 * 
	 */
	public static final String SCENARIO_TABLE ="ScenarioTable_UPdate";
	/**
	 * SCENARIO_SCN_EDGEID, ACTIVITY_SCN_EDGEID, EXERCISE_SCN_EDGEID and SCN_SCORE_EDGEID all hold
	 * "scnEdgeID".
	 */
	public static final String SCENARIO_SCN_EDGEID = "scnEdgeID";
	public static final String SCENARIO_CATCONT_EDGID ="catContEdgeID";
	public static final String SCENARIO_IS_COMP = "isComp";
	/**
	 * These two values, "zipsize" and "zipurl", are all lowercase, unlike the camel case of most
	 * column strings here.
	 */
	public static final String SCENARIO_SCN_ZIPSIZE = "zipsize";
	public static final String SCENARIO_SCN_ZIPURL = "zipurl";
	
	/*
	 * PractiecTable usename|scnEdgeid|isComp|practiceEdgeID|catContEdgeID
	 * */	
	public static final String PRACTICE_TABLE = "PracticeTable";
	/**
	 * Holds "pracEdgeID", shared with VOCABULARY_PRACEDGE_ID and CONVERSATION_PRACEDGE_ID.
	 */
	public static final String PRACTICE_EDGEID = "pracEdgeID";
	public static final String PRACTICE_IS_COMP = "isComp";
	
	/**
	 * Four more practice columns; PRACTICE_SCN_EX_EDGEID holds "exEdgeID", the same string as
	 * EXERCISE_EDGEID.
	 */
	public static final String PRACTICE_SCN_WATCH_EDGEID = "watchEdgeID";
	public static final String PRACTICE_SCN_EX_EDGEID = "exEdgeID";
	public static final String PRACTICE_SCN_ENACT_EDGEID = "enactEdgeID";
	public static final String PRACTICE_SCN_REVIEW_EDGEID = "reviewEdgeID";
	
	/*
	 * Vocabulary Table usrname|scnEdgeid|practiceEdgeid
	 * */
	public static final String VOCABULARY_TABLE="VocabularyTable";
	public static final String VOCABULARY_ID ="vocabID";
	/**
	 * Holds "vocabWordID", the same value as VOCAB_WORD_ID in the vocabulary word block;
	 * VOCABULARY_WORD likewise matches VOCAB_WORD's "word".
	 */
	public static final String VOCABULARY_WORD_ID ="vocabWordID";
	public static final String VOCABULARY_PRACEDGE_ID ="pracEdgeID";
	public static final String VOCABULARY_WORD ="word";
	public static final String VOCABULARY_IS_COMP = "isComp";
	
	
	
	/*
	 * TextSegment Table userName|isComplete
	 * */
	public static final String TEXT_SEGMENT_TABLE="TextSegmentTable";
	public static final String TXT_SEG_ID="textSegID";
	/**
	 * Holds "textID", which QUES_TXT_ID and ANS_TXT_ID also use.
	 */
	public static final String TXT_SEG_TXT_ID ="textID";
	public static final String TXT_SEG_CLICK_TXT="clickText";
	public static final String TXT_SEG_CLICK_ITEMID="clickItemId";
	public static final String TXT_SEG_SIMPLE_TXT="simpleText";
	
	/*
	 * Activity Table 
	 */
	public static final String ACTIVITY_TABLE="ActiviyTable";
	public static final String ACTIVITY_SCN_EDGEID ="scnEdgeID";
	public static final String ACTIVITY_EDGEID ="actEdgeID";
	public static final String ACTIVITY_IS_COMP ="isComp";
	
	/*
	 *  Exercise Table
	 */
	public static final String EXERCISE_TABLE ="ExerciseTable";
	public static final String EXERCISE_EDGEID ="exEdgeID";
	public static final String EXERCISE_SCN_EDGEID ="scnEdgeID";
	public static final String EXERCISE_IS_COMP ="isComp";
	
	/*
	 * 
	 * Game Taable
	 */
	
	public static final String GAME_TABLE = "GameTable";
	public static final String GAME_GAMEEDGEID ="gameEdgeID";
	public static final String GAME_CATCONT_EDGEID = "catContEdgeID";
	public static final String GAME_IS_COMP = "isComp";
	public static final String GAME_WIN="win";
	public static final String GAME__LOSS="loss";

	/*
	 * 
	 * ConversationTable
	 */
	
	public static final String CONVERSATION_TABLE = "ConversationTable";
	public static final String CONVERSATION_PRACEDGE_ID = "pracEdgeID";
	public static final String CONVERSATION_UNITID = "convUnitID";
	public static final String CONVERSATION_IDEAL_TIME = "idealTime";
	
	/*
	 * 
	 * Tracking Table
	 * 
	 */
	public static final String TRACKIG_TABLE = "TrackingTable";
	/**
	 * The tracking block spells its completion column "isComplete", not the "isComp" of most
	 * blocks; VOCAB_ISCOMPLETE, QUES_ISCOMPLETE and ANS_ISCOMPLETE use "isComplete" too, so pick
	 * the constant of the table at hand.
	 */
	public static final String Track_COURSE_CODE ="courseCode";
	public static final String Track_TYPE ="trackType";
	public static final String Tracking_STIME ="startTime";
	public static final String Tracking_ETIME ="endTime";
	public static final String Track_EDGE_ID ="edgeID";
	/**
	 * Track_MODULEID and SCN_SCORE_MODULEID both hold "moduleID".
	 */
	public static final String Track_MODULEID = "moduleID";
	public static final String TracK_SCN_ID = "scenarioID";
	public static final String Track_IS_COMP ="isComplete";
	public static final String Track_USAGE_SCORE ="usageScore";
	
	/*
	 * 
	 * Vocabulary Word columns
	 */
	public static final String VOCAB_WORD_ID ="vocabWordID";
	public static final String VOCAB_WORD_EDGEID ="edgeID";
	public static final String VOCAB_WORD ="word";
	public static final String VOCAB_PRONUCIATION ="pronunciation";
	public static final String VOCAB_WORD_AUDIO_PATH = "wordAudioPath";
	public static final String VOCAB_REC_WORD_AUDIO_PATH = "recWordAudioPath";
	public static final String VOCAB_POS ="partOfSpeech";
	public static final String VOCAB_ETMOLOGIES ="etymologies";
	public static final String VOCAB_USAGE ="usage";
	public static final String VOCAB_ISCOMPLETE ="isComplete";
	public static final String VOCAB_PSCORE ="pscore";
	public static final String VOCAB_MEANING = "meaning";
	
	/*
	 * 
	 * UPDATE TABLE
	 * 
	 */
    public static final String PULL_IR_TABLE="PullIrTable";
    public static final String PULL_IR_EDGEID="edgeID";
    public static final String PULL_IR__MAXIR ="maxIR";
    public static final String PULL_IR__AVGIR = "avgIR";
	
	
	/*
	 * Question Table
	 */
	public static final String QUESTION_TABLE="QuestionTable";
	public static final String QUES_TXT_ID ="textID";
	public static final String QUES_ISCOMPLETE = "isComplete";
	public static final String QUES_REC_AUDIOPATH ="recAudioPath";
	public static final String QUES_REC_VIDEOPATH = "recVideoPath";
	public static final String QUES_VIDEOPATH = "videoPath";
	public static final String QUES_TAG = "tag";
	public static final String QUES_CONV_UNIT_ID ="convUnitID";
	
	/*
	 * Answer Table
	 */
	public static final String ANSWER_TABLE="AnswerTable";
	/**
	 * The answer block repeats the question block's strings "textID", "isComplete",
	 * "recAudioPath", "recVideoPath", "tag" and "convUnitID"; CONVERSATION_UNITID holds
	 * "convUnitID" as well.
	 */
	public static final String ANS_TXT_ID ="textID";
	public static final String ANS_ISCOMPLETE = "isComplete";
	public static final String ANS_REC_AUDIOPATH ="recAudioPath";
	public static final String ANS_REC_VIDEOPATH = "recVideoPath";
	public static final String ANS_TAG = "tag";
	public static final String ANS_PLAYPATH = "playPath";
	public static final String ANS_CONV_UNIT_ID ="convUnitID";
	
	
	/*
	 * 
	 * PULLTIME TABLE
	 */
	public static final String AUDROAPI_TABLE="AudroApiTable";
	public static final String AUDROAPI_ID="audroApiID";
	public static final String AUDROAPI_TYPE="apiType";
	public static final String AUDROAPI_PULL_TIME = "pushTime";
	public static final String AUDROAPI_PUSH_TIME = "pullTime";
	
	/*
	 * SCENARIO SCORE
	 */
	public static final String SCN_SCORE_TABLE="ScnScoreTable";
	public static final String SCN_SCORE_EDGEID="scnEdgeID";
	public static final String SCN_SCORE_IR="ir";
	public static final String SCN_SCORE_IR_PERCENTAGE="irPercenatge";
	public static final String SCN_SCORE_MODULEID ="moduleID";
	
	/*
	 * 
	 * ASSESMENT SCORE TABLE
	 */
	
	public static final String ASSESMENT_TABLE="AssesmentTable";
	/**
	 * ASSESMENT_SCORE and TEST_SCORE both hold "score", and ASSESMENT_CAT_EDGEID matches
	 * CATLOG_CAT_EDGEID's "catEdgeID".
	 */
	public static final String ASSESMENT_CAT_EDGEID="catEdgeID";
	public static final String ASSESMENT_ASSES_EDGEID="assesEdgeID";
	public static final String ASSESMENT_SCORE="score";
	public static final String ASSESMENT_IS_COMP="isComp";
	
	/*
	 * TEST TABE
	 */
	
	public static final String TEST_TABLE="TestTable";
	/**
	 * These strings match the field names of AssesmentScore: dateMS, edgeId, score, testUid,
	 * queUid and ansUid. TEST_EDGEID is "edgeId", which differs only in letter case from the
	 * "edgeID" used by other blocks.
	 */
	public static final String TEST_DATEMS="dateMS";
	public static final String TEST_EDGEID="edgeId";
	public static final String TEST_SCORE="score";
	public static final String TESTUID="testUid";
	public static final String TEST_QUEID="queUid";
	public static final String TEST_ANSID="ansUid";
	
	/*
	 * HONOR TABE
	 */
	public static final String HONOR_TABLE="HonorTable";
	public static final String HONOR_ID="honorID";
	/**
	 * WRITE_TIME and DATA sit in the honor block but have no table prefix.
	 */
	public static final String WRITE_TIME = "writeTime";
	public static final String DATA = "data";
	public static final String HONOR_ISDONE="isDone";
	
	
	/**
	 * IMG_CAPTURE belongs to none of the table blocks above.
	 */
	public static final String IMG_CAPTURE = "isImgCapture";
}
