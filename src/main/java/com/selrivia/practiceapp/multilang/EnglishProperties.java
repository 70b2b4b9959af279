/*
 * Fills a LanguageMaster with its English interface text by assigning the inherited public string
 * fields one by one in the constructor. Java runs LanguageMaster's field initializers during the
 * implicit super() call, before this body runs, so each line here overwrites a default already in
 * place on this instance. Every value written matches the default it replaces, so an
 * EnglishProperties object reads the same as a plain LanguageMaster. The three fields not assigned
 * here are GAME_INS, PRACTICE_MCQ and REG_MNO_EMPTY. They keep what LanguageMaster gives them,
 * which for REG_MNO_EMPTY is null.
 */
package com.selrivia.practiceapp.multilang;

/**
 * Declares no fields or methods of its own; its only work is the constructor, so an instance can
 * be passed wherever a LanguageMaster is expected.
 */
public class EnglishProperties extends LanguageMaster {
	/**
	 * Each assignment changes only this instance's copy of the field; a new EnglishProperties or
	 * LanguageMaster starts again from the declared defaults.
	 */
	public EnglishProperties() {
		APPNAME = "Learn to Speak English";

		HM_LOGIN = "Sign In";
		HM_SIGNUP = "Sign Up";

		// Set to an empty string rather than null, so callers can take its length or append to it;
		// REG_MNO_MAX_LIMIT_EMSG, TC_TEXT and APP_SHARE_MSG below are set the same way.
		HM_WORD_TEXT = "";
		HM_WORD = "Word";
		HM_WORD_VALUE = "Throttle";
		HM_PRONOUNCIATION = "Pronounciation";
		// The trailing space is stored as part of the value, matching the LanguageMaster default.
		HM_PRONOUNCIATION_VALUE = "Thr-o-ttle ";

		HM_DESCRIPTION = "Description";
		HM_DESCRIPTION_VALUE = "A Device controlling the of fuel or power to an engine";

		RP_REGISTRATION = "Registration";
		RP_TEXT = "Please fill the information to continue.";
		RP_FIRSTNAME = "First Name";
		RP_LASTNAME = "Last Name";
		RP_EMAILID = "Email ID";
		RP_PASSWORD = "Password";
		RP_MOBILENO = "Mobile Number (Optional)";
		RP_IAGREETEXT = "I agree to the Terms of Service.";
		RP_FNAME_MSG = "First Name can not be blank.";
		RP_LNAME_MSG = "Last Name can not be blank.";
		RP_ENAME_MSG = "Email ID can not be blank.";
		RP_VALIDEMAIL_MSG = "Please enter a valid Email ID.";
		RP_PNAME_MSG = "Password can not be blank.";
		RP_VALIDPWD_MSG = "Password should have a minimum of 6 characters. ";
		RP_VALIDTC_MSG = "Please select the Terms of Service.";
		RP_MNAME_MSG = "Mobile Number should have a minimum of 10 digits.";
		RP_SIGNUP = "SIGNUP";
		REG_MNO_MAX_LIMIT_EMSG = "";

		TC_TERMCONDITION = "Terms of Service";
		TC_SKIP = "DECLINE";
		TC_IAGREE = "I AGREE";
		TC_TEXT = "";

		LP_UNAME_PLACEHOLDER = "Email ID/Username";
		LP_PWD = "Password";
		LP_LOSTPWD = "Forgot Password?";
		LP_LOGIN = "SIGN IN";
		LP_UNAME_MSG = "Please enter Email ID/Username.";
		LP_PWD_MSG = "Please enter Password.";
		LP_INVALID_PWD = "Invalid Email ID or Password.";

		FP_EMTY_PWD = "Email ID can not be blank.";
		FP_INVALID_EMAIL = "Please enter a valid Email ID.";
		// Ends with a space so that appending an address leaves exactly one space between "to" and
		// the address.
		FP_SUCCESSFORGOTPASSWORD_MSG = "Password sent to ";

		CLP_TITLE = "My Courses";
		CLP_COURSES = "COURSES";
		CLP_STATUS = "STATUS";

		MENU_MCP = "My Content Pack";
		MENU_ACP = "Add Content Pack";
		MENU_ABOUNTUS = "About Us";
		MENU_FEEDBACK = "Helpdesk";
		MENU_LOGOUT = "Logout";
		MENU_MCP_TEXT = "Select a Content Pack.";
		MENU_AUTH_MSG = "You are not authorized to access content pack on this device.";
		MENU_DEACTIVTAED_MSG = "Content Pack deactivated. Please contact administrator.";
		MENU_EXPIRE_MSG = "Content Pack is expired.";
		MENU_LIMIT_MSG = "Device limit exceeded for this Content Pack.";

		SHARETITLE = "Share with friends";
		SHAREFACEBOOK = "Facebook";
		SHAREWHATSAPP = "WhatsApp";
		SHARETWITTER = "Twitter";
		SHAREGMAIL = "Mail";

		H_PROFILE = "My Progress";
		H_CHAPTERS = "Chapters";

		DOWNLOAD_MSG = "Do you want to download the chapter?";
		DOWNLOAD_LATER = "Maybe later";
		DOWNLOAD_NOW = "Yes";
		DLOAD_CHAP_MSG = "Downloading. Please wait…";
		DOWNLOAD_CNL_MSG = "Are you sure you want to cancel downloading of chapter?";

		CHAP_DEL_CONT_TEXT = "Selecte a chapter to delete the content.";
		CHAP_DEL_ALL_TEXT = "All";
		CHAP_DEL_TITLE = "Delete Content";
		CHAP_DEL_NO_TEXT = "Currently there are no chapters to be deleted.";
		// The text carries the literal token <Chapter Name>; a real chapter name appears only if
		// that token is replaced before display, since nothing here fills it in.
		CHAP_DEL_CON_MSG = "Do you want to delete content of <Chapter Name>?";
		CHAP_DEL_CON_ALL_MSG = "Do you want to delete content for all the chapters?";
		CHAP_DEL_SUCCESS_MSG = "Chapter content deleted successfully.";
		ASSES_CORRECT_ANS = "Correct Answers";
		ASSES_DETAIL_MSG = "You will receive a detailed report at your registered email id.";
		VV_FULL_TRANS = "Show Complete Transcript";
		VV_TRANS = "Transcript";
		VV_HIDE_TRANS = "Hide Transcript";
		INSTRUCTION_MSG_FR_VR = "Watch the video and then record your own using the given prompts.";
		INSTRUCTION_STEP = "Steps";
		INSTRUCTION_WATCH = "Watch";
		INSTRUCTION_ENACT = "Record";
		INSTRUCTION_REVIEW = "Review";
		// This field is assigned again with the same text at the end of this constructor, and that
		// later write is the one that stays, so editing only this line leaves the field's final
		// value unchanged.
		POP_MSG_FR_CLOSE_VIDEO = "Are you sure you want to exit?";
		POP_MSG_FR_CLOSE_VIDEO_F = "Are you sure you want to exit without recording?";
		INSTRUCTION_REVIEW_MSG = "Please finish the recording to review the video.";
		SETTING = "Settings";
		SETTING_MSG = "Select recording mode";
		PRACTICE_YOUR_TURN = "Your turn";

		MCQ_INS = "Instructions";
		MCQ_RIGHT_ANS_HAI = "Correct answer is:";
		MCQ_RESULT = "RESULT";
		MCQ_CORRECTANSS = "Correct Answers";
		MCQ_RPLAYT = "Try Again";
		MCQ_SUBMITSCORE = "SUBMIT SCORE";
		MCQ_WELLDONE = "Well done!";
		VOCAB_PRAC = "Vocabulary Practice";
		VOCAB_MSG = "Let us now practice pronunciation of specific words.";
		VOCAB_EXPERT = "Expert Voice";
		VOCAB_RECORD = "Record";
		VOCAB_REVIEW = "Listen";
		VOCAB_COMPARE = "Compare";
		VOCAB_MEANING = "Meaning";
		VOCAB_USAGE = "Usage";
		VOCAB_ETYMOLOGIES = "Etymologies";

		GAM_PRAC = "Game";
		CURRENT_CHAP = "Current Chapter";
		IR = "Coins";
		BADGE = "Badge";
		COURSECOM = "Time Spent";
		DB_PRO_COMP = "Progress";
		DB_YOUR = "Time (min.)/Chapter";

		CHOOSE_PHOTO = "Choose a Profile Picture.";
		CHOOSE_GALLERY = "From Gallery";
		CHOOSE_CAMERA = "Click Picture";

		NW_EMSG = "Please check your network connection.";
		CONTENT_UPDATE = "Update";
		UPDATE_MSG = "Do you want to update the course?";
		UPDATE_NOW = "Yes";
		UPDATE_LATER = "Maybe later";

		NEW = "New";
		PLEASE_WAIT = "Please wait...";
		BACK = "BACK";
		SEND = "SEND";
		YES = "YES";
		NO = "NO";
		NEXT = "NEXT";
		SKIP = "Skip";
		CHAP_START = "START";
		CANCEL = "CANCEL";
		SUBMIT = "SUBMIT";
		OK = "OK";

		APP_SHARE_MSG = "";
		BUY = "Buy";
		DOWNLOAD = "Download";

		// In Java source, \\n inside a string literal is an escaped backslash followed by n. The
		// stored text therefore contains two literal backslash-n pairs, not line breaks, and
		// showing it on separate lines needs those pairs replaced.
		MCP_LOGOUT_TEXT = "Do you want to synchronise the progress data before logging out?\\n\\nNote: Your device must be connected to the internet to synchronise data.";
		MCP_LOGOUT_WLOGOUT = "Synchronise now and log out";
		MCP_LOGOUT_WOLOGOUT = "Log out without synchronisation";

		/*Message codes*/

		WARNING = "Warning";
		ERROR = "Error";
		ALRDY_ADDED_CONTENT = "Content Pack already added.";
		VALID_CONTENT_PACK = "Please enter valid Content pack.";
		COURSE_FILE_NA = "Please check your Course Code.";
		APP_NOT_INITILIAZE = "Application initialization failed.";
		ENTER_CONTENT_PACK = "Please enter Content Pack.";
		EXPERT_VOICE_NA = "Expert voice is not available.";
		SD_SIZE_NOT_AVAILABLE = "Insufficient internal memory. Please clean some data from your internal SD card.";
		STOP_REC = "Please stop the recording.";
		REC = "Please record your voice first.";
		CORRECT_OPTION = "Choose the correct option.";
		REMOVE_COURSE_DIR = "The app could not find the course directory. In case you have accidentally deleted it, Please Login Again.";
		SERVER_URL_EMSG = "Server url is invalid";
		SET_CAMERA_SETTING = "Front camera not avilable. Please select the Audio practice from settings.";
		CURRENT_CHAP_NA = "Current chapter not available.";

		VOCAB_PART_SPEECH = "Parts of Speech";
		CONTINUE = "CONTINUE";
		STOP = "Stop";
		MCQ_CORRECTANS = "Correct Answer";

		// Ends with the word visit and no trailing space, so any appended text needs its own
		// separator.
		PURCHASE_MSG = "Do you want to purchase all courses Please visit";
		NOT_PURCHASE = "It seems you haven't bought our App. Please purchase to access it.";

		RP_SUCCESSREGISTERED_MSG = "you are successfully registered.";
		RP_SUCCESSFORGOTPASSWORD_MSG = "your password sent into your email.";

		CAMERA_NOT_AVAIL = "Fail to get Camera.";
		// This is the last write to this field in the constructor, so it sets the value the
		// instance ends with.
		POP_MSG_FR_CLOSE_VIDEO = "Are you sure you want to exit?";

	}

}
