/*
 * Assigns an integer code to each activity screen and turns a code into a fully qualified class
 * name through getActivity, which starts from AppConfig.UIPACKAGE and appends one class suffix per
 * code. ReleaseConstant.isB2C decides the suffix for three codes (login, home and registration),
 * so the same code can name different classes in the two release kinds. The declared values run
 * from 0 to 43 with 8, 9 and 31 unused, and MINUITYPE -1 and MAXUITYPE 44 sit just outside them.
 */
package com.selrivia.practiceapp.appconstant;

import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;

public class UITypes {

    public static final int MINUITYPE = -1;
    public static final int SPLASH_ACTIVITY = 0; 
    public static final int LOGIN_ACTIVITY = 1; 
    public static final int HONOR_ACTIVITY = 2; 
    public static final int DASHBOARD_ACTIVITY = 3; 
    public static final int MODULE_ACTIVITY = 4; 
    public static final int SELRIVIA_ACTIVITY = 5;
    public static final int INSTRUCTION_ACTIVITY = 6;
    public static final int SETTINGS_ACTIVITY = 7;
    /**
     * 22 is declared ahead of lower codes such as HOME_ACTIVITY 11; declaration order has no
     * effect, since the switch in getActivity only looks at the values.
     */
    public static final int UPDATE_SCORE_ACTIVITY = 22; 
    public static final int HOME_ACTIVITY = 11;
    public static final int SCENARIO_ACTIVITY = 12;
    public static final int VIDEOVIEW_ACTIVITY = 13;
    public static final int CAMERA_ACTIVITY = 14;
    public static final int ASSISTEDPRACTICE_ACTIVITY = 15;
    public static final int VOCABULARY_ACTIVITY = 16;
    public static final int VOCAB_PRACTICE_ACTIVITY = 17;
    public static final int ASSIMENT_ACTIVITY = 18;
    public static final int CONV_PRACTICE_ACTIVITY = 19;
    public static final int PRACTICE_RESULT_ACTIVITY = 20;
    public static final int VIEW_CONVERSATION_ACTIVITY = 21;
    public static final int MCQ_ACTIVITY = 23; 
    public static final int VIDEO_ACTIVITY = 24;
    public static final int REGISTRATION_ACTIVITY = 25;

    public static final int MCQ_DASHBOARD_ACTIVITY = 26;

    public static final int MCQ_CATALOG_ACTIVITY = 27;

    public static final int MCQ_PRACTICE_ACTIVITY = 28;
    
    public static final int LANGUAGE_ACTIVITY = 29;
    public static final int PROFILE_ACTIVITY = 30;
    
    /**
     * CATLOG_ACTIVITY is 10 and is declared here rather than between 7 and 11. Each case label in
     * getActivity must be a distinct constant, so giving two codes the same value would stop the
     * switch from compiling.
     */
    public static final int CATLOG_ACTIVITY =10;
    public static final int COURSE_CODE_ACTIVITY =32;
    public static final int WEBINAR_ACTIVITY =33;
    
    public static final int ABOUTUS_ACTIVITY =34;
    public static final int FEEDBACK_ACTIVITY =35;
    
    public static final int GAME_ACtivity =36;
    public static final int BEC_HOME_ACtivity =37;
    public static final int ASSISMENT_SCORE =38;
    
    public static final int SPEED_READING =39;
    
    public static final int VR_ACTIVITY =40;
    public static final int B2C_LANDING_ACTIVITY =41;
    public static final int  FORGOT_PASSWORD   =42;
    public static final int  BEC_CATEGORY   =43;
    public static final int  MAXUITYPE = 44;
    
    /**
     * Builds a fully qualified activity class name by adding a suffix to AppConfig.UIPACKAGE, for
     * example UIPACKAGE followed by ".HomeActivity". Any code not listed, including 8, 9, 31,
     * MINUITYPE and SELRIVIA_ACTIVITY, falls back to HomeActivity. The result is only a name, so a
     * suffix with no matching class fails later, when the class is loaded or the activity is
     * launched.
     */
    public static String getActivity(int uiType){
    	
    	// Each branch below appends exactly one suffix that starts with a dot, so the result is
    	// the package name, a dot and a simple class name; the suffix has to match the activity's
    	// class name exactly, letter case included.
    	StringBuilder className = new StringBuilder(AppConfig.UIPACKAGE);
    	switch(uiType){
    	case SPLASH_ACTIVITY:
    		className.append(".SplashActivity");
    		break;
    		
    	case LOGIN_ACTIVITY:
                // Worked case: with isB2C true, LOGIN_ACTIVITY (1) gives UIPACKAGE +
                // ".Activity_B2CLogin"; with isB2C false, it gives UIPACKAGE + ".LoginActivity".
                if(ReleaseConstant.isB2C){
                    className.append(".Activity_B2CLogin");    
                }else{
                    className.append(".LoginActivity");
                }    		
    		break;
    		
    	case HONOR_ACTIVITY: 
    		className.append(".HonorActivity");
    		break;
    		
    	case DASHBOARD_ACTIVITY:
    		className.append(".DashBoardActivity");
    		break;
    		
    	case MODULE_ACTIVITY:
    		className.append(".ModuleActivity");
    		break;
    		
    	case INSTRUCTION_ACTIVITY:
    		className.append(".InstructionActivity");
    		break;
    		
    	case SETTINGS_ACTIVITY:
    		className.append(".SettingsActivity");
    		break;
    		
    	case HOME_ACTIVITY:
    		// In B2C mode this gives the same name as B2C_LANDING_ACTIVITY (41), so two codes
    		// reach one screen there; outside B2C mode, code 11 and the default branch both give
    		// HomeActivity.
    		className.append(ReleaseConstant.isB2C ? ".Activity_B2CLanding" : ".HomeActivity");
    		break;
    		
    	case CATLOG_ACTIVITY:
    		className.append(".CatlogActivity");
	    	break;
	    		
    	// The braces only group the if/else. The break after the closing brace is what ends this
    	// case; without it, control would fall through to the MCQ dashboard branch and append a
    	// second suffix.
    	case REGISTRATION_ACTIVITY :{
                    
                    if(ReleaseConstant.isB2C){
                        className.append(".Activity_B2CSignUp");
                    }else{
                        className.append(".RegistrationActivity");
                    }    
	    		
    	}
    		break;		
    		
    	case MCQ_DASHBOARD_ACTIVITY :
    		className.append(".McqDashBoardActivity");
    		break;		
    		
    	case MCQ_CATALOG_ACTIVITY :	
    		className.append(".McqCatalogActivity");
    		break;	
    		
    	// MCQ_PRACTICE_ACTIVITY and ASSIMENT_ACTIVITY both resolve to AssismentActivityNative, so
    	// the returned name alone does not show which code was asked for.
    	case MCQ_PRACTICE_ACTIVITY :	
    		className.append(".AssismentActivityNative");
    		break;
    		
    	case PRACTICE_RESULT_ACTIVITY: 
    		className.append(".PracticeResultActivity");
    		break;
    				
    	case VIEW_CONVERSATION_ACTIVITY:
    		className.append(".ViewConversationActivity");
    		break;	
    		
    	case CONV_PRACTICE_ACTIVITY: 
    		className.append(".ConvPracticeActivity");
    		break;
    		
    	case ASSISTEDPRACTICE_ACTIVITY :
    		className.append(".AssitedPracticeActivity");
    		break;
    		
    	case VOCAB_PRACTICE_ACTIVITY :
    		className.append(".VocabSliderActivity");
    		break;
    		
    	case VOCABULARY_ACTIVITY :
    		className.append(".VocabularyActivity");
    		break;
    	
    	case SCENARIO_ACTIVITY :
    		className.append(".ScenarioActivity");
    		break;
    		
    	case ASSIMENT_ACTIVITY :
    		className.append(".AssismentActivityNative");
    		break;
		
    	case VIDEOVIEW_ACTIVITY :
    		className.append(".VideoViewActivity");
    		break;
    	case CAMERA_ACTIVITY :
    		className.append(".CameraActivity");
    		break;	
    		
    	case  VIDEO_ACTIVITY :
    		className.append(".VideoActivity");
    		break;
    		
    	case UPDATE_SCORE_ACTIVITY:
    		className.append(".UpdateScoreActivity");
    		break;
    		
    	case LANGUAGE_ACTIVITY:
    		className.append(".LanguageActivity");
    		break;	
    	
    	case PROFILE_ACTIVITY:
    		className.append(".ProfileActivity");
    		break;  
    		
    	case COURSE_CODE_ACTIVITY:
    		className.append(".CourseCodeActivity");
    		break;		
    		
    	case WEBINAR_ACTIVITY:
    		className.append(".WebinarActivity");
    		break;		
    		
    	case ABOUTUS_ACTIVITY:
    		className.append(".Activity_AboutUS");
    		break;	
    		
    	case FEEDBACK_ACTIVITY:
    		className.append(".FeedBackActivity");
    		break;		
    	
    	case BEC_HOME_ACtivity:
    		className.append(".Activity_BEC_Landing");
    		break;		
    	
    	case GAME_ACtivity:
    		className.append(".Activity_GameHome");
    		break;
    	case ASSISMENT_SCORE:
    		className.append(".Activity_AssesmentScore");
    		break;
    	
    	case SPEED_READING:
    		className.append(".SpeedReadingActivity");
    		break;
    		
    	case VR_ACTIVITY:
    		className.append(".Activity_VR");
    		break;
    	case B2C_LANDING_ACTIVITY:
    		className.append(".Activity_B2CLanding");
    		break;
    		
    	case FORGOT_PASSWORD:
    		className.append(".Activity_ResetPassword");
    		break;
    	case BEC_CATEGORY:
    		className.append(".Activity_BEC_Categroy");
    		break;
    	// MAXUITYPE (44) has no case either and also ends up here. This branch ignores isB2C, so
    	// in B2C mode an unknown code yields the HomeActivity name, not the B2C landing screen.
    	default:
    		className.append(".HomeActivity");
    		break;
    	
    	}
    	return className.toString();
    	
    }
}
