/*
 * Connects script running in a WebView page to the native app: each method marked
 * @JavascriptInterface can be called from page script. Data moves both ways. initialise and
 * getScreenMsg build JSON for a numeric screen type and return it to the page. The set*, start*
 * and activityStatus methods parse JSON strings from the page with Jackson into response objects
 * and pass them to the BaseUI held in StateMachine.mCurActivity. Several getters and setters only
 * read or write static AppConstant fields, so the cookie string, selected word, MCQ edge id and
 * sound setting are shared by every instance and page. The file readers resolve content under
 * AppConfig.SDCARD_ROOTPATH, decrypt into a temporary copy when ReleaseConstant.APP_CONTENT_ENC is
 * set, and delete that copy before returning.
 */
package com.selrivia.practiceapp.jsinterface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.database.QueryTypes;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.multilang.Propertykey;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.ui.BaseUI;
import com.selrivia.practiceapp.utility.FileEncDec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.IOUtils;
import org.cambridge.languagelab.R;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

/**
 * An instance keeps the Context it was built with and uses it for string resources, assets,
 * dialogs and starting activities. Most other shared state lives in static fields of AppConstant
 * and StateMachine, so two instances see the same values.
 */
public class JSInterface {
    /**
     * Logger comes from the LLogger.getInstance() singleton, so every instance writes to the same
     * logger.
     */
    protected LLogger mElogger = null;
    private Context mContext = null;
    /**
     * Jackson mapper shared by all the parsing handlers below; initialise builds its own local
     * mapper instead of using this one.
     */
    private ObjectMapper mapper = null;

    public JSInterface(Context c) {
        this.mContext = c;
        mElogger = LLogger.getInstance();
        mapper = new ObjectMapper();
    }

    public void logDebug(String msg) {
    }

    /**
     * Prefixes each message with "APPNAME_", the course name and the course code. For example,
     * with name N and code C, the message "x" is logged as "APPNAME_N_C : x".
     */
    public void logError(String msg) {
        mElogger.error("APPNAME_"+ AppConfig.COURSE_NAME+"_"+AppConfig.COURSE_CODE+" : "+msg);
    }

    /**
     * Returns the screen's data as a JSON string wrapped in a JsonString bean and serialized with
     * Jackson. Returns null when the screen type has no payload, when the current activity is
     * needed but unset, or when serialization fails.
     */
    @JavascriptInterface
    public String initialise(int uiType) {
        logDebug("Inside initialise()");
        String retStr = null;
        String msgToSend = null;
        ConvertBeanToJson mBeanToJson = new ConvertBeanToJson(mContext);

        // Types 3, 10, 27 and 30 build their payload from stored data alone. Types 12, 6, 16, 18,
        // 23 and 28 read ids from StateMachine.mCurActivity, so they return null at once when no
        // activity is registered.
        switch (uiType) {
            case 3:
                msgToSend = mBeanToJson.getDashBoardJsonString();
                logDebug("Inside initialise() DASHBOARD_ACTIVITY : jsonStr : " + msgToSend);
                break;
            case 10:
                msgToSend = mBeanToJson.getMCatLogJsonStr();
                logDebug("Inside initialise() CATLOG_ACTIVITY : jsonStr : " + msgToSend);
                break;
            case 12:
                if (StateMachine.mCurActivity == null) {
                    logError("Inside initialise() SCENARIO_ACTIVITY : mCurActivity is null.");
                    return retStr;
                }
                // The scenario payload is keyed by two ids, the current activity's moduleID and
                // scnID. The other activity-based cases use only its edgeID.
                msgToSend = mBeanToJson.getScnJsonStr(((BaseUI) StateMachine.mCurActivity).moduleID, ((BaseUI) StateMachine.mCurActivity).scnID);
                logDebug("Inside initialise() SCENARIO_ACTIVITY : jsonStr : " + msgToSend);
                break;
            case 6:
                if (StateMachine.mCurActivity == null) {
                    logError("Inside initialise() INSTRUCTION_ACTIVITY : mCurActivity is null.");
                    return retStr;
                }
                msgToSend = mBeanToJson.getInsructionJsonStr(StateMachine.mCurActivity.edgeID);
                logDebug("Inside initialise() INSTRUCTION_ACTIVITY : jsonStr : " + msgToSend);
                break;
            case 16:
                if (StateMachine.mCurActivity == null) {
                    logError("Inside initialise() VOCABULARY_ACTIVITY : mCurActivity is null.");
                    return retStr;
                }
                msgToSend = mBeanToJson.getVPracWordJsonStr(StateMachine.mCurActivity.edgeID);
                logDebug("Inside initialise() VOCABULARY_ACTIVITY : jsonStr : " + msgToSend);
                break;
            case 18:
                if (StateMachine.mCurActivity == null) {
                    logError("Inside initialise() ASSIMENT_ACTIVITY : mCurActivity is null.");
                    return retStr;
                }
                msgToSend = mBeanToJson.getAssesmentJsonStr(StateMachine.mCurActivity.edgeID);
                logDebug("Inside initialise() ASSIMENT_ACTIVITY : jsonStr : " + msgToSend);
                break;
            case 23:
                if (StateMachine.mCurActivity == null) {
                    logError("Inside initialise() MCQ_ACTIVITY : mCurActivity is null.");
                    return retStr;
                }
                msgToSend = mBeanToJson.getMcqJsonStr(StateMachine.mCurActivity.edgeID);
                logDebug("Inside initialise() MCQ_ACTIVITY : jsonStr : " + msgToSend);
                break;
            case 27:
                msgToSend = mBeanToJson.getMcqCatalogJsonStr();
                logDebug("Inside initialise() MCQ_CATALOG_ACTIVITY : jsonStr : " + msgToSend);
                break;
            case 28:
                if (StateMachine.mCurActivity == null) {
                    logError("Inside initialise() MCQ_PRACTICE_ACTIVITY : mCurActivity is null.");
                    return retStr;
                }
                msgToSend = mBeanToJson.getMcqPracticeJsonStr(StateMachine.mCurActivity.edgeID);
                logDebug("Inside initialise() MCQ_PRACTICE_ACTIVITY : jsonStr : " + msgToSend);
                break;
            case 30:
                msgToSend = mBeanToJson.getProfileJsonString();
                logDebug("Inside initialise() PROFILE_ACTIVITY : jsonStr : " + msgToSend);
                break;
            // Type 26 only logs and leaves msgToSend null, so it falls into the null branch below
            // and initialise returns null, just as an unmatched type does.
            case 26:
                logDebug("Inside initialise() MCQ_DASHBOARD_ACTIVITY : jsonStr : " + msgToSend);
                break;
            default:
                logDebug("Inside initialise() default : uiType not match");
        }

        // A null payload is logged and null is returned, so the page must handle a null result.
        if (msgToSend == null) {
            logError("Inside initialise() : msgToSend is null.");
        } else {
            // The payload is percent-encoded before wrapping, so the page must decode it. For
            // example, {"a":1} becomes %7B%22a%22%3A1%7D.
            msgToSend = Uri.encode(msgToSend, "UTF-8");
            JsonString mObj = new JsonString();
            // This local mapper shadows the field. Any of the three caught exceptions leaves
            // retStr null.
            ObjectMapper mapper = new ObjectMapper();
            mObj.setJson(msgToSend);
            try {
                retStr = mapper.writeValueAsString(mObj);
            } catch (JsonGenerationException e) {
                logError("Inside initialise() : JsonGenerationException : " + e);
            } catch (JsonMappingException e) {
                logError("Inside initialise() : JsonMappingException : " + e);
            } catch (IOException e) {
                logError("Inside initialise() IOException : " + e);
            }
            logDebug("Exit initialise()");
        }
        return retStr;
    }


    /*this method is used for getting responsce from htmml */
    @JavascriptInterface
    public void setHtmlResp(String hResp) {
        // Parses the page's JSON into an HtmlResponse and passes it to the current activity's
        // handleHtmlResp. Nothing is returned to the page. A null input, or a parse or mapping
        // error, is logged and the call ends without reaching the activity.
        logDebug("Inside setHtmlResp() : " + hResp);

        try {
            // This null check comes before readValue. Several of the handlers below skip it and
            // pass the string straight to Jackson.
            if (hResp == null) {
                logError("Inside setHtmlResp() : hResp is null.");
                return;
            }
            HtmlResponse mHtmlResp = null;
            mHtmlResp = mapper.readValue(hResp, HtmlResponse.class);
            // Precondition: StateMachine.mCurActivity must be non-null here, because it is
            // dereferenced without a check.
            StateMachine.mCurActivity.handleHtmlResp(mHtmlResp);
        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside setHtmlResp() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside setHtmlResp() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside setHtmlResp() : IOException : " + e);
        }

        logDebug("Exit setHtmlResp()");
    }

    /* This Method is used for Menu responsce from web */
    @JavascriptInterface
    public void setMenuResp(String menuResp) {
        // Works the same way as setHtmlResp, including the null check, and sends the menu response
        // to the same handleHtmlResp entry point.
        logDebug("Inside setMenuResp()");
        try {
            if (menuResp == null) {
                logError("Inside setMenuResp() : menuResp is null.");
                return;
            }
            HtmlResponse menuHResp = null;
            menuHResp = mapper.readValue(menuResp, HtmlResponse.class);
            StateMachine.mCurActivity.handleHtmlResp(menuHResp);
        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside setMCatLogResp() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside setMCatLogResp() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside setMCatLogResp() : IOException : " + e);
        }
        logDebug("Exit setMenuResp()");
    }

    @JavascriptInterface
    public String getGameWords() {
        // Passes the current activity's vocabulary word array string straight back to the page. It
        // requires a registered activity.
        return StateMachine.mCurActivity.getVocabWordArray();
    }

    @JavascriptInterface
    public void setMCatLogResp(String moduleCatLogResp) {
        // Parses a module catalog response into HtmlResponse and routes it to handleHtmlResp.
        // There is no null check before parsing.
        logDebug("Inside setMCatLogResp()");
        try {
            HtmlResponse mCLResp = null;
            mCLResp = mapper.readValue(moduleCatLogResp, HtmlResponse.class);
            StateMachine.mCurActivity.handleHtmlResp(mCLResp);
        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside setMCatLogResp() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside setMCatLogResp() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside setMCatLogResp() : IOException : " + e);
        }
        logDebug("Exit setMCatLogResp()");
    }

    @JavascriptInterface
    public void setScnCatLogResp(String moduleCatLogResp) {
        // Same flow as setMCatLogResp, for a scenario catalog response. Both end in the same
        // handleHtmlResp call, so the activity must tell the two apart by their content.
        logDebug("Inside setScnCatLogResp()");
        try {
            HtmlResponse mCLResp = null;
            mCLResp = mapper.readValue(moduleCatLogResp, HtmlResponse.class);
            StateMachine.mCurActivity.handleHtmlResp(mCLResp);
        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside setScnCatLogResp() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside setScnCatLogResp() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside setScnCatLogResp() : IOException : " + e);
        }
        logDebug("Exit setScnCatLogResp()");
    }

    @JavascriptInterface
    public void setInstructionResp(String instrutionResp) {

        // Parses an instruction-screen response into HtmlResponse and forwards it. Parse failures
        // are logged and not passed on.
        logDebug("Inside setInstructionResp()");
        try {
            HtmlResponse mIResp = null;
            mIResp = mapper.readValue(instrutionResp, HtmlResponse.class);
            StateMachine.mCurActivity.handleHtmlResp(mIResp);

        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside setInstructionResp() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside setInstructionResp() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside setInstructionResp() : IOException : " + e);
        }
        logDebug("Exit setInstructionResp()");
    }

    @JavascriptInterface
    public void setVocabWordListResp(String vocabPracWordResp) {
        // Parses a vocabulary word-list response into HtmlResponse and forwards it to
        // handleHtmlResp.
        logDebug("Inside setVocabWordListResp()");
        try {
            HtmlResponse mCLResp = null;
            mCLResp = mapper.readValue(vocabPracWordResp, HtmlResponse.class);
            StateMachine.mCurActivity.handleHtmlResp(mCLResp);
        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside setVocabWordListResp() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside setVocabWordListResp() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside setVocabWordListResp() : IOException : " + e);
        }
        logDebug("Exit setVocabWordListResp()");
    }

    /* This Method is used for getting game path from web */
    @JavascriptInterface
    public void setGamePath(String mGPath) {
        // Parses the page JSON into a GamePath instead of an HtmlResponse and hands it to
        // handleGamePath. The JSON must match GamePath's properties, or a mapping error is logged.
        logDebug("Inside setGamePath()");
        try {
            GamePath mGPathResp = null;
            mGPathResp = mapper.readValue(mGPath, GamePath.class);
            StateMachine.mCurActivity.handleGamePath(mGPathResp);

        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside setGamePath() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside setGamePath() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside setGamePath() : IOException : " + e);
        }
        logDebug("Exit setGamePath()");
    }

    /* This Method is used for getting game score from web */
    @JavascriptInterface
    public void setGameScore(String mGameResp) {
        // Parses a GameScore and passes it to handleGameResp. A malformed score is logged and
        // dropped, so the activity never sees it.
        logDebug("Inside setGameScore()");
        try {
            GameScore mGameScoreResp = null;
            mGameScoreResp = mapper.readValue(mGameResp, GameScore.class);
            StateMachine.mCurActivity.handleGameResp(mGameScoreResp);

        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside setGameScore() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside setGameScore() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside setGameScore() : IOException : " + e);
        }
        logDebug("Exit setGameScore()");
    }

    /* This Method is used for getting Assissment score from web */
    @JavascriptInterface
    public void setAssissmentScore(String mTestResp) {
        // Logs the raw score JSON, parses it into a TestScore and passes it to
        // handleAssesmentScore.
        logDebug("Inside setAssissmentScore() : mTestResp : "+mTestResp);
        try {
            TestScore mAssScoreResp = null;
            mAssScoreResp = mapper.readValue(mTestResp, TestScore.class);
            StateMachine.mCurActivity.handleAssesmentScore(mAssScoreResp);
        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside setAssissmentScore() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside setAssissmentScore() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside setAssissmentScore() : IOException : " + e);
        }
        logDebug("Exit setAssissmentScore()");
    }

    /* This Method is used for getting webinar response from web */
    @JavascriptInterface
    public void setWebinarResp(String mActivityResp) {
        // Parses a webinar response into HtmlResponse and routes it through the same
        // handleHtmlResp entry point as the other page responses.
        logDebug("Inside setWebinarResp()");
        try {
            HtmlResponse mALResp = null;
            mALResp = mapper.readValue(mActivityResp, HtmlResponse.class);
            StateMachine.mCurActivity.handleHtmlResp(mALResp);
        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside setWebinarResp() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside setWebinarResp() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside setWebinarResp() : IOException : " + e);
        }
        logDebug("Exit setWebinarResp()");
    }

    @JavascriptInterface
    public void activityStatus(String mPBState) {
        // Parses a ProgressBarState from the page and hands it to handleProgessBarResp on the
        // current activity.
        logDebug("Inside  activityStatus()");
        try {
            ProgressBarState mPBResp = null;
            mPBResp = mapper.readValue(mPBState, ProgressBarState.class);
            StateMachine.mCurActivity.handleProgessBarResp(mPBResp);
        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside activityStatus() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside activityStatus() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside activityStatus() : IOException : " + e);
        }
        logDebug("Exit activityStatus()");
    }


    public void openAndroidDialog() {
        AlertDialog.Builder myDialog
                = new AlertDialog.Builder(mContext);
        myDialog.setTitle("DANGER!");
        myDialog.setMessage("You can do what you want!");
        myDialog.setPositiveButton("ON", null);
        myDialog.show();
    }

    /* This Method is used for remove file from sdcard */
    @JavascriptInterface
    public void fileRemoveFromSdCard(String path) {
        // Parses a FilePath and hands it to the current activity's fileRemoveFromSdCard. This
        // class deletes nothing itself.
        logDebug("Inside fileRemoveFromSdCard()");
        try {
            FilePath mfPath = null;
            mfPath = mapper.readValue(path, FilePath.class);
            StateMachine.mCurActivity.fileRemoveFromSdCard(mfPath);
        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside fileRemoveFromSdCard() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside fileRemoveFromSdCard() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside fileRemoveFromSdCard() : IOException : " + e);
        }
        logDebug("Exit fileRemoveFromSdCard()");
    }



    @JavascriptInterface
    public void createCookie(String cookieStr) {
        // Stores the string in a static field, so every instance and page shares it. readCookie
        // returns whatever was stored last.
        AppConstant.cookieStr = cookieStr;
    }

    @JavascriptInterface
    public String readCookie() {
        // Before any createCookie call, this returns the field's initial value from AppConstant.
        return AppConstant.cookieStr;
    }

    @JavascriptInterface
    public String getSelectedWord() {
        // Returns the word last stored by setSelectedWord, which lets one page pass a chosen word
        // to another.
        return AppConstant.selectedVocabWord;
    }

    @JavascriptInterface
    public void setSelectedWord(String vocabWordStr) {
        AppConstant.selectedVocabWord = vocabWordStr;
    }

    /**
     * Builds a flat JSON object of label texts for a screen type. Labels come from string
     * resources or fixed English text, and the AIS and BEC app types change some of them. A
     * JSONException from put is not caught here and goes back to the calling script.
     */
    @JavascriptInterface
    public String getScreenMsg(int uiType) throws JSONException {
        logDebug("Inside getScreenMsg()");
        JSONObject mJObject = new JSONObject();
        switch (uiType) {
            case 3:
                mJObject.put(Propertykey.H_PROFILE, mContext.getString(R.string.H_PROFILE));
                // For AIS, the course label is the fixed text "Module". Every other app type gets
                // the H_CHAPTERS string resource.
                if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS))
                    mJObject.put(Propertykey.H_COURSE, "Module");
                else
                    mJObject.put(Propertykey.H_COURSE, mContext.getString(R.string.H_CHAPTERS));
                mJObject.put(Propertykey.H_PRO_OVER, "Overview");
                mJObject.put("MDB_START", mContext.getString(R.string.CHAP_START));
                mJObject.put("APP_TYPE", ReleaseConstant.APP_TYPE.toString());
                break;
            case 26:
                mJObject.put("MDB_REFRESH", "Refresh");
                mJObject.put("MDB_START", mContext.getString(R.string.CHAP_START));
                mJObject.put("MDB_HOME", "Home");
                mJObject.put("MDB_MY_LESSION", "My Lession");
                mJObject.put("MDB_SETTINGS", mContext.getString(R.string.SETTING));
                mJObject.put("MDB_SOUND_SETTING", "Sound Setting");
                mJObject.put(Propertykey.LP_OK, mContext.getString(R.string.OK));
                break;
            case 30:
                mJObject.put(Propertykey.DB_PRO_COMP, mContext.getString(R.string.DB_PRO_COMP));
                mJObject.put(Propertykey.DB_YOUR, mContext.getString(R.string.DB_YOUR));
                // GETMOREPOINTS and DB_YOUR first get resource text, and the AIS or BEC branch may
                // then overwrite them, because put replaces an existing key. For example, BEC ends
                // with GETMOREPOINTS set to "Current Section". Other app types keep the resource
                // text.
                mJObject.put(Propertykey.GETMOREPOINTS, mContext.getString(R.string.CURRENT_CHAP));
                mJObject.put(Propertykey.IR, mContext.getString(R.string.IR));
                mJObject.put(Propertykey.BADGE, mContext.getString(R.string.BADGE));
                mJObject.put(Propertykey.COURSECOM, mContext.getString(R.string.COURSECOM));
                mJObject.put("APP_TYPE", ReleaseConstant.APP_TYPE.toString());
                if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)){
                    mJObject.put(Propertykey.GETMOREPOINTS, "Current Module");
                    mJObject.put(Propertykey.DB_YOUR, "Time (min.)/Module");
                }else if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)){
                    mJObject.put(Propertykey.GETMOREPOINTS, "Current Section");
                    mJObject.put(Propertykey.DB_YOUR, "Time (min.)/Section");
                }
                break;
            case 6:
                mJObject.put(Propertykey.INSTRUCTION_MSG_FR_VR, mContext.getString(R.string.INSTRUCTION_MSG_FR_VR));
                mJObject.put(Propertykey.INSTRUCTION_STEP, mContext.getString(R.string.INSTRUCTION_STEP));
                break;

            // Types 18, 23, 27, 2 and 5, like any unmatched type, add no keys, so the method
            // returns "{}".
            case 18:
                break;
            case 16:
                mJObject.put(Propertykey.VOCAB_MSG, mContext.getString(R.string.VOCAB_MSG));
                break;
            case 11:
                mJObject.put(Propertykey.H_PROFILE, mContext.getString(R.string.H_PROFILE));
                if(ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS))
                    mJObject.put(Propertykey.H_COURSE, "Module");
                else
                    mJObject.put(Propertykey.H_COURSE, mContext.getString(R.string.H_CHAPTERS));
                mJObject.put(Propertykey.H_PRO_OVER, "Overview");
                mJObject.put("APP_TYPE", ReleaseConstant.APP_TYPE.toString());
                break;
            case 23:
                break;
            case 27:
                break;
            case 28:
                mJObject.put(Propertykey.SUBMIT, mContext.getString(R.string.SUBMIT));
                mJObject.put(Propertykey.NEXT, mContext.getString(R.string.NEXT));
                // The right and wrong answer keys are always sent as empty strings.
                mJObject.put("MCQ_RIGHT_ANS", "");
                mJObject.put("MCQ_WRONG_ANS", "");
                mJObject.put("MCQ_RIGHT_ANS_HAI", mContext.getString(R.string.MCQ_RIGHT_ANS_HAI));
                // MAX_MCQ_MARKS is sent with whatever value and type AppConfig holds.
                mJObject.put(Propertykey.MAX_MCQ_MARKS, AppConfig.MAX_MCQ_MARKS);
                // Type 28 reads mScreenName from StateMachine.mCurActivity, so it needs a
                // registered activity.
                mJObject.put("screenName", StateMachine.mCurActivity.mScreenName);
                break;

            case 2:
            case 5:
                break;
            default:
                logDebug("Inside getScreenMsg() default : uiType not match");
        }

        // Serializes the object. Key order in the output is not guaranteed.
        String retStr = mJObject.toString();
        logDebug("Inside getScreenMsg() retStr : " + retStr);

        logDebug("Exit getScreenMsg()");
        return retStr;
    }


    /**
     * Finds the content record for pracEdgeID based on the current screen name, takes its data
     * path, reads that file under the content root (decrypting it first if needed) and converts
     * the XML to a JSON string. Returns null when no record matches, the path is empty, the file
     * is missing, or any step throws.
     */
    @JavascriptInterface
    public String convXmlToString(String pracEdgeID) {

        // The choice between the two lookups depends on the current activity's mScreenName, so a
        // registered activity is required.
        BaseUI base = StateMachine.mCurActivity;
        String tag = base.mScreenName;
        logDebug("Inside convXmlToString()");
        String retStr = null;
        AppEngine mAppEngine = AppEngine.getInstance();
        ArrayList<BaseBean>
                mPList = null;
        String inputFile = null;

        // The assessment screen looks up list type 4 with three conditions: the matching
        // catContEdgeID, isComp 0 and catType 3. It uses the first row as a CatLogContentBean.
        if (tag.equalsIgnoreCase("AssismentActivity")) {
            String whereClause = "catContEdgeID = \"" + pracEdgeID + "\" and "
                    + "isComp" + " = \"" + 0 + "\""
                    + " and " + "catType" + " = \"" + 3 + "\"";
            mPList = mAppEngine.getInfoList(4, whereClause);
            CatLogContentBean
                    mPBean = (mPList != null && mPList.size() > 0) ? (CatLogContentBean) mPList.get(0) : null;
            if (mPBean == null) {
                logError("Inside getMcqJsonStr() : mPBean is null.");
                return retStr;
            }
            inputFile = mPBean.getData();

        } else if (tag.equalsIgnoreCase("McqPracticeActivity")) {
            // The MCQ practice screen looks up list type 10 with pracEdgeID and catType 21. It
            // uses the first row as a PracticeBean, whose data field holds the file path.
            String whereClause = "pracEdgeID = \"" + pracEdgeID + "\" and "
                    + "catType" + " = \"" + 21 + "\"";

            mPList = mAppEngine.getInfoList(10, whereClause);

            PracticeBean
                    mPBean = (mPList != null && mPList.size() > 0) ? (PracticeBean) mPList.get(0) : null;

            if (mPBean == null) {
                logError("Inside getMcqJsonStr() : mPBean is null.");
                return retStr;
            }
            inputFile = mPBean.getData();

        }
        // Any other screen name leaves mPList null, so this check returns null for it. The two
        // matched branches have already returned if their list was empty.
        if (mPList == null || mPList.size() <= 0) {
            logError("Inside getMcqJsonStr() : mPList is null.");
            return retStr;
        }


        // An empty data path would resolve to the content root itself, so it is rejected here.
        if (inputFile == null || inputFile.length() <= 0) {
            logError("Inside convXmlToString() : path is null.");
            return retStr;
        }

        // converting xml to json string

        String path = AppConfig.SDCARD_ROOTPATH + inputFile;
        // The root and the stored data path are joined with no separator added. For example, a
        // root of "/r/" and data "x/a.xml" give "/r/x/a.xml".
        logDebug("Inside convXmlToString() path : " + path);
        // mOFile is set only when a decrypted temporary copy is made, so the cleanup lines below
        // never delete the original content file.
        File mOFile = null;
        try {
            File mFile = new File(path);

            if (!mFile.exists()) {
                logError("Inside convXmlToString() : xml file not available.");
                return retStr;
            }
            if (ReleaseConstant.APP_CONTENT_ENC) {
                // The decrypted copy goes next to the original with a "temp_" prefix. For example,
                // /r/x/a.xml is decrypted to /r/x/temp_a.xml before it is read.
                String outPutFile = mFile.getParent() + File.separator + "temp_" + mFile.getName();
                mOFile = new File(outPutFile);
                FileEncDec mFDec = new FileEncDec(path, outPutFile);
                mFDec.decrypt();
                FileReader contentFileReader = new FileReader(outPutFile);

            } else {
                FileReader contentFileReader = new FileReader(path);
            }

            // Reads the decrypted copy when there is one, and the original otherwise.
            File file = (mOFile != null) ? mOFile : new File(path);
            FileInputStream fileInputStream = new FileInputStream(file);
            // Reads the whole file into one string.
            String sCurrentLine = IOUtils.toString(fileInputStream);
            // org.json turns elements into keys and numeric text into numbers. For example,
            // <q><a>1</a></q> becomes {"q":{"a":1}}.
            JSONObject jsonObj = XML.toJSONObject(sCurrentLine);

            retStr = jsonObj.toString();
        } catch (Exception e) {
            // Any failure, including failed decryption, is logged. The temporary copy is removed
            // before returning null, so a failed call leaves no decrypted file behind.
            logError("Inside convXmlToString() Exception : " + e);
            if (mOFile != null && mOFile.exists()) mOFile.delete();
            return retStr;
        }
        // The success path also deletes the temporary copy once its text is in memory.
        if (mOFile != null && mOFile.exists()) mOFile.delete();
        logDebug("Inside convXmlToString() : " + retStr);

        logDebug("Exit convXmlToString()");

        return retStr;
    }

    @JavascriptInterface
    public String getXMLString(String path) {

        // Takes a full path from the page, refuses any path that does not resolve under
        // AppConfig.SDCARD_ROOTPATH, then decrypts and reads the file the same way as
        // convXmlToString. It returns the raw XML text without converting it, or null on any
        // failure.
        String inputFile = path;
        logDebug("Inside getXMLString() path : " + inputFile);
        File mOFile = null;
        String sCurrentLine;
        try {
            File mFile = new File(inputFile);

            // This check runs before the exists test, so files outside the root are never even
            // checked for existence. Because canonical paths are compared, a path such as root +
            // "/../x" resolves outside the root and is refused.
            if (!isUnderRootPath(mFile)) {
                logError("Inside getXMLString() : path outside content folder.");
                return null;
            }
            if (!mFile.exists()) {
                logError("Inside getXMLString() : xml file not available.");
                return null;
            }
            if (ReleaseConstant.APP_CONTENT_ENC) {
                String outPutFile = mFile.getParent() + File.separator + "temp_" + mFile.getName();
                mOFile = new File(outPutFile);
                FileEncDec mFDec = new FileEncDec(inputFile, outPutFile);
                mFDec.decrypt();
                FileReader contentFileReader = new FileReader(outPutFile);

            } else {
                FileReader contentFileReader = new FileReader(inputFile);
            }

            // Reads the temp_ copy when content encryption is on, and the given file otherwise.
            File file = (mOFile != null) ? mOFile : new File(inputFile);
            FileInputStream fileInputStream = new FileInputStream(file);
            sCurrentLine = IOUtils.toString(fileInputStream);
        } catch (Exception e) {
            logError("Inside getXMLString() Exception : " + e);
            if (mOFile != null && mOFile.exists()) mOFile.delete();
            return null;
        }
        // The temporary copy is deleted on the success path too, after its contents are read.
        if (mOFile != null && mOFile.exists()) mOFile.delete();

        logDebug("Inside getXMLString() : " + sCurrentLine);
        logDebug("Exit getXMLString()");
        return sCurrentLine;
    }

    /**
     * Resolves both paths canonically and accepts the target only if it equals the root or starts
     * with the root plus a separator. The separator stops a sibling that shares the prefix from
     * matching: with root /d/root, the target /d/rootx/a is refused. getCanonicalPath may throw
     * IOException, which the caller's catch turns into a null result.
     */
    private boolean isUnderRootPath(File file) throws IOException {
        String basePath = new File(AppConfig.SDCARD_ROOTPATH).getCanonicalPath();
        String targetPath = file.getCanonicalPath();
        // The separator is added only when the root does not already end with one, so a doubled
        // separator never breaks the prefix test.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(basePrefix);
    }

    @JavascriptInterface
    public void startScn(String scnDBObj) {

        // Rejects null or empty input, parses a DashBoardScnArray and asks the current activity to
        // start that scenario.
        logDebug("Inside startScn() : " + scnDBObj);
        if (scnDBObj == null || scnDBObj.length() <= 0) {
            logError("Inside startMcqPractice() : scnDBObj is null.");
            return;
        }
        try {
            DashBoardScnArray mDBScnAObj = null;
            mDBScnAObj = mapper.readValue(scnDBObj, DashBoardScnArray.class);
            StateMachine.mCurActivity.startScn(mDBScnAObj);
        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside startScn() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside startScn() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside startScn() : IOException : " + e);
        }

        logDebug("Exit startScn()");
    }

    @JavascriptInterface
    public void startMcqPractice(String mcqDAStr) {

        // Rejects null or empty input, then parses a McqDashBoardArray. Its uid and practice name
        // are stored in AppConstant before the current activity is asked to start the practice.
        logDebug("Inside startMcqPractice() : " + mcqDAStr);
        if (mcqDAStr == null || mcqDAStr.length() <= 0) {
            logError("Inside startMcqPractice() : mcqDAStr is null.");
            return;
        }
        try {
            McqDashBoardArray mMCQDAObj = null;
            mMCQDAObj = mapper.readValue(mcqDAStr, McqDashBoardArray.class);
            // These statics are set before the delegation, so the activity and later getMcqEdgeID
            // calls see the new uid.
            AppConstant.MCQDASHBOARD_MCQEDGEID = mMCQDAObj.getUid();
            AppConstant.MCQDASHBOARD_PRACNAME = mMCQDAObj.getPracticeName();
            StateMachine.mCurActivity.startMcqPractice(mMCQDAObj);
        } catch (org.codehaus.jackson.JsonParseException e) {
            logError("Inside startMcqPractice() : JsonParseException : " + e);
        } catch (org.codehaus.jackson.map.JsonMappingException e) {
            logError("Inside startMcqPractice() : JsonMappingException : " + e);
        } catch (IOException e) {
            logError("Inside startMcqPractice() : IOException : " + e);
        }

        logDebug("Exit startMcqPractice()");
    }

    @JavascriptInterface
    public String getMcqEdgeID() {
        // edge id for uid key i.e unique key
        return AppConstant.MCQDASHBOARD_MCQEDGEID;
    }

    /**
     * Always returns the fixed text "Completed", whatever practice is running.
     */
    @JavascriptInterface
    public String getMcqName() {
        return "Completed";
    }

    @JavascriptInterface
    public void showMcqCatalog() {
        // Hands control to the current activity. No data is passed.
        logDebug("Inside showMcqCatalog() : ");

        StateMachine.mCurActivity.showMcqCatalog();

        logDebug("Exit showMcqCatalog()");
    }

    @JavascriptInterface
    public int getMcqSound() {
        //get current sound settings
        return AppConstant.MCQDASHBOARD_SETTING;
    }

    @JavascriptInterface
    public void setMcqSound(int soundVal) {
        // set current sound settings
        AppConstant.MCQDASHBOARD_SETTING = soundVal;
        // Any int is stored without a range check, and getMcqSound returns it unchanged.
        logDebug("Inside setMcqSound() soundVal :  " + soundVal);
    }

    @JavascriptInterface
    public int getEdgeIDOfCompleteMcqPractice() {
        // edge id of the latest tracked mcq practice, else of the first mcq practice
        logDebug("Inside getEdgeIDOfCompleteMcqPractice() : ");
        // Stays 0 when no row is found, when the first row is null, or when an exception occurs,
        // so the page receives 0 in all of those cases.
        int mcqEdgeID = 0;

        try {
            AppEngine mAppEngine = AppEngine.getInstance();
            // The query argument "21" is the same catType used for MCQ practices in the fallback
            // query below and in convXmlToString.
            String mcq[] = {"21"};
            ArrayList<BaseBean>  mMaxMcqEdgeList = AppEngine.mDatabase.rawQuery(QueryTypes.GetMaxMcqEdgeId,
                    mcq);

            // If tracking has a row, its edge id is used. For example, an edgeID of "57" returns
            // 57.
            if(mMaxMcqEdgeList != null && mMaxMcqEdgeList.size() >0){
                TrackingBean
                        mTBean = (TrackingBean) mMaxMcqEdgeList.get(0);

                if(mTBean == null){
                    return mcqEdgeID;
                }
                // A non-numeric id throws NumberFormatException, which the generic catch logs, and
                // 0 is returned.
                mcqEdgeID = Integer.parseInt(mTBean.getEdgeID());
            }else{
                // get mcq practice edge id from db

                String whereClause = "catType =\"21\"";
                // Fallback when nothing is tracked: the first practice row with catType 21 from
                // list type 10.
                ArrayList<BaseBean> mPList = mAppEngine.getInfoList(10, whereClause);
                if(mPList != null && mPList.size() >0){
                    PracticeBean
                            mPBean = (PracticeBean) mPList.get(0);

                    if(mPBean == null){
                        return mcqEdgeID;
                    }
                    mcqEdgeID = Integer.parseInt(mPBean.getPracEdgeID());
                }
            }
        } catch (Exception e) {
            logError("Inside getEdgeIDOfCompleteMcqPractice() Exception : " + e);
        }

        logDebug("Exit getEdgeIDOfCompleteMcqPractice() mcqEdgeID : " + mcqEdgeID);
        return mcqEdgeID;
    }

    /* This method play's audio File */
    @JavascriptInterface
    public void playMusic(String path) {
        // Plays an app asset as audio through a new MediaPlayer for each call. Null or empty input
        // is logged and ignored.
        logDebug("Inside playMusic()");
        if (path == null || path.length() <= 0) {
            logError("Inside playMusic() : path is null.");
            return;
        }

        // The first 22 characters are dropped and the rest is used as the asset name. For example,
        // a 30-character path leaves its last 8 characters. The path must be at least 22
        // characters long.
        String file = path.substring(22, path.length());
        MediaPlayer mMPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor mAFDescriptor = mContext.getAssets().openFd(file);
            long start = mAFDescriptor.getStartOffset();
            // setDataSource takes an offset and a length, so end holds the asset's length, not an
            // end position. The asset must be readable through openFd, or an IOException is
            // logged.
            long end = mAFDescriptor.getLength();

            mMPlayer.setDataSource(mAFDescriptor.getFileDescriptor(), start, end);
            mMPlayer.prepare();
            mMPlayer.start();
            // The listener releases each player when its clip finishes, so overlapping calls play
            // at the same time on separate players.
            mMPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    mp.release();
                }
            });
        } catch (IllegalArgumentException e) {
            logError("Inside playMusic() IllegalArgumentException : " + e);
        } catch (IllegalStateException e) {
            logError("Inside playMusic() IllegalStateException : " + e);
        } catch (IOException e) {
            logError("Inside playMusic() IOException : " + e);
        }

        logDebug("Exit playMusic()");
    }

    @JavascriptInterface
    public int getAndroidOsVersion() {
        // Returns the device API level so page script can branch on platform version.
        return Build.VERSION.SDK_INT;
    }

    @JavascriptInterface
    public String covertAbsolutePath(String pathJson) {
        // Expects JSON with type, path1 and path2. Types 1 to 3 put the content root in front of
        // path1 only, type 4 in front of both, and any other type returns empty strings. For
        // example, type 4 with "a.mp3" and "b.png" gives root+"a.mp3" and root+"b.png".
        org.json.JSONObject jsonRtn = new org.json.JSONObject();
        final String PATH1_KEY = "path1", PATH2_KEY = "path2";
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(pathJson);
            int type = jsonObject.getInt("type");
            String path1 = jsonObject.getString(PATH1_KEY);
            String path2 = jsonObject.getString(PATH2_KEY);

            switch (type) {
                case 1:
                    path1 = AppConfig.SDCARD_ROOTPATH + path1;
                    jsonRtn.put(PATH1_KEY, path1);
                    jsonRtn.put(PATH2_KEY, path2);
                    break;
                case 2:
                    path1 = AppConfig.SDCARD_ROOTPATH + path1;
                    jsonRtn.put(PATH1_KEY, path1);
                    jsonRtn.put(PATH2_KEY, path2);
                    break;
                case 3:
                    path1 = AppConfig.SDCARD_ROOTPATH + path1;
                    jsonRtn.put(PATH1_KEY, path1);
                    jsonRtn.put(PATH2_KEY, path2);
                    break;
                case 4:
                    path1 = AppConfig.SDCARD_ROOTPATH + path1;
                    path2 = AppConfig.SDCARD_ROOTPATH + path2;
                    jsonRtn.put(PATH1_KEY, path1);
                    jsonRtn.put(PATH2_KEY, path2);
                    break;
                default:
                    jsonRtn.put(PATH1_KEY, "");
                    jsonRtn.put(PATH2_KEY, "");
                    break;
            }

        } catch (Exception e) {
            // A missing key or bad JSON is logged through android.util.Log, not the LLogger, and
            // whatever jsonRtn holds, usually "{}", is still returned.
            Log.e("method covert", e.toString());
        }
        return jsonRtn.toString();

    }

    /*This method is used to start video */

    @JavascriptInterface
    public void startVideo(String address){
        // Builds an ACTION_VIEW intent for the local file as video/mp4 and lets the system choose
        // a viewer app. The address is used as given, without the content-root check that
        // getXMLString applies.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(address)), "video/mp4");
        mContext.startActivity(intent);
    }


}
