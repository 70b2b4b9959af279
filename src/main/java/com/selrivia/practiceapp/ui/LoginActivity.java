/*
 * Login screen that reads a login id and password, sends them through the AppEngine singleton, and
 * reacts to the replies that reach handleMessage, which switches on each message's what code.
 * onCreate applies the configured locale, binds the widgets, wires the listeners, fills in texts
 * and colours, and varies branding by ReleaseConstant.APP_TYPE. A login reply that passes its
 * checks starts a sync, may download the profile picture on a background task, and then asks for
 * course status, downloads or opens the configured course, or moves the StateMachine to another
 * screen. The fields mLoginRunningStatus, isForgotPass and isUniqueCodeWrong carry state from a
 * click, through its asynchronous reply, to the alert the user later dismisses. For that reason
 * the reply handler must set them before handleCustomAlert reads them.
 */
package com.selrivia.practiceapp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.selrivia.practiceapp.adurobeans.AduroLoginReq;
import com.selrivia.practiceapp.adurobeans.Audro;
import com.selrivia.practiceapp.adurobeans.AudroResp;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldReq;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldResp;
import com.selrivia.practiceapp.adurobeans.CourseParam;
import com.selrivia.practiceapp.adurobeans.CourseValidateParam;
import com.selrivia.practiceapp.adurobeans.ForgotPass;
import com.selrivia.practiceapp.adurobeans.ForgotPassReq;
import com.selrivia.practiceapp.adurobeans.LoginParam;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.UserInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.multilang.Propertykey;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.utility.AppUtility;
import com.selrivia.practiceapp.utility.JSONHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.cambridge.languagelab.R;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses members inherited from BaseUI: mAppEngine, mStateMachine, mElogger, mContext and
 * mProgressDialog, plus the progress, toast, alert and analytics helpers. handleMessage and
 * handleCustomAlert override hooks of that base class.
 */
public class LoginActivity extends BaseUI {
    private ImageView mBrand_image;
    /**
     * Passed to the logger in onCreate, so every logDebug and logError line from this screen
     * carries it.
     */
    private String TAG = "LOGINACTIVTY";
    // xml widget id
    private LinearLayout email_ll = null;
    private LinearLayout pass_ll = null;
    private LinearLayout sign_ll = null;
    private LinearLayout audro_ll = null;
    private LinearLayout login_ll = null;
    private RelativeLayout parent_layout = null;
    private LinearLayout lostpass_ll = null;
    private EditText email_et = null;
    private EditText pass_et = null;
    private Button login_btn = null;
    private Button sendPass_btn = null;
    private Button back_btn = null;
    private ImageButton email_cross_btn = null;
    private ImageButton pass_cross_btn = null;
    private TextView app_name_tv = null;
    private TextView lost_pass_tv = null;
    private TextView signUp_tv = null;


    /**
     * Holds the stored login id from setLoginData, or the trimmed text read at login time;
     * setDefaultLayout checks it to decide whether to reset the hint.
     */
    private String loginID = null;
    /**
     * Read without trimming, unlike the login id, so leading or trailing spaces count as part of
     * the password sent.
     */
    private String pass = null;
    private Button cancel_btn = null;

    private String uniqueCode = null;
    /**
     * Set only when a forgot-password reply has a return value and its alert is shown.
     * handleCustomAlert then restores the default layout and clears it.
     */
    private boolean isForgotPass = false;
    private int eventType = -1;
    /**
     * Set when the login request reply carries arg1 -10031. After the user dismisses the alert,
     * handleCustomAlert clears it and moves the state machine to state 25.
     */
    private boolean isUniqueCodeWrong = false;

    // xml widget id
    private LinearLayout uniqueCodeLayout = null;
    private EditText uniqueCodeEditText = null;
    private ImageButton uniqueCodeCrossBtn = null;

    private SharedPreferences mPrefs = null;
    /**
     * Guards against double taps on the login button. It becomes true on the tap and false again
     * either when validation fails or when handleMessage receives any message at all.
     */
    private boolean mLoginRunningStatus = false;

    /**
     * One listener is shared by every clickable widget and picks its action from the view id, so
     * adding a button needs both a setOnClickListener call in setListner and a case here.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_btn:
                    // While a request is in flight, further taps are ignored; the flag is released
                    // in checkCredentialFromAudro on empty input, or at the top of handleMessage.
                    if (!mLoginRunningStatus) {
                        mLoginRunningStatus = true;
                        checkCredentialFromAudro();
                    }

                    break;
                case R.id.signUp_tv:
                    mStateMachine.nextState(LoginActivity.this, 25, true, 1);

                    break;
                case R.id.cancel_btn:
                    setDefaultLayout();
                    break;
                case R.id.sendPass_btn:
                    forgotPassword();

                    break;
                case R.id.back_btn:
                    // For the app type that also shows the brand image, back ends the whole
                    // process with System.exit(0). All other types move the state machine to state
                    // 9, the same target onBackPressed uses.
                    if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp)) {
                        System.exit(0);
                    } else {
                        mStateMachine.nextState(LoginActivity.this, 9, true, 1);
                    }

                    break;
                case R.id.email_cross_btn:
                    // Clearing the text also fires the field's TextWatcher. Hiding the cross here
                    // keeps it hidden even before that callback runs.
                    email_et.setText("");
                    email_et.requestFocusFromTouch();
                    email_cross_btn.setVisibility(View.GONE);
                    break;
                case R.id.pass_cross_btn:
                    pass_et.setText("");
                    pass_et.requestFocusFromTouch();
                    pass_cross_btn.setVisibility(View.GONE);
                    break;
                case R.id.uniquecode_cross_btn:
                    uniqueCodeEditText.setText("");
                    uniqueCodeEditText.requestFocusFromTouch();
                    uniqueCodeCrossBtn.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apply the locale of the release configuration
        Locale myLocale = new Locale(ReleaseConstant.Language);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        setContentView(R.layout.phone_login_activity);
        mElogger = LLogger.getInstance();
        mElogger.setTag(TAG);
        logDebug("Inside onCreate() DpiLevel: " + getDPILabel());


        mAppEngine = AppEngine.getInstance();
        mStateMachine = StateMachine.getInstance();

        // Order matters: getWidgetId must run first, because setListner, setData and setThemeColor
        // all dereference the widget fields it fills.
        getWidgetId();
        setListner();
        setData();
        setThemeColor();
        // The brand image and the back button are toggled by app type after setData has run, so
        // the fixed lost-password text here replaces the underlined text set by setLoginText.
        if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp)) {
            mBrand_image.setVisibility(View.VISIBLE);
            back_btn.setVisibility(View.GONE);
            lost_pass_tv.setText("Please contact your school teacher to know/reset your password.");
        } else {
            mBrand_image.setVisibility(View.GONE);
        }
        // The top banner colour is chosen by app type; types not listed fall back to the DarkPink
        // colour resource.
        if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)) {
            findViewById(R.id.top_banner).setBackgroundColor(Color.parseColor("#e1523d"));
        } else if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CUPONLINE) || ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)) {
            findViewById(R.id.top_banner).setBackgroundColor(Color.parseColor("#181818"));
        } else {
            findViewById(R.id.top_banner).setBackgroundColor(getResources().getColor(R.color.DarkPink));
        }

        logDebug("Exit onCreate()");
    }

    /**
     * Set the background color of the layout and the status bar color.
     */

    private void setThemeColor() {
        // The parent background is a fixed colour for every app type, while the status bar takes
        // AppConfig.HEADER_BACKGROUND_COLOR.
        parent_layout.setBackgroundColor(Color.parseColor("#edebe1"));

        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));
        }

    }

    /**
     * method used for get the id of xml file labels
     */
    private void getWidgetId() {
        logDebug("Inside getWidgetId()");
        mBrand_image = (ImageView) findViewById(R.id.brand_image);
        email_et = (EditText) findViewById(R.id.email_et);
        parent_layout = (RelativeLayout) findViewById(R.id.parent_ll);
        pass_et = (EditText) findViewById(R.id.pass_et);
        app_name_tv = (TextView) findViewById(R.id.app_name_tv);
        signUp_tv = (TextView) findViewById(R.id.signUp_tv);
        lost_pass_tv = (TextView) findViewById(R.id.lost_pass_tv);
        login_btn = (Button) findViewById(R.id.login_btn);
        sendPass_btn = (Button) findViewById(R.id.sendPass_btn);
        email_cross_btn = (ImageButton) findViewById(R.id.email_cross_btn);
        pass_cross_btn = (ImageButton) findViewById(R.id.pass_cross_btn);

        email_ll = (LinearLayout) findViewById(R.id.email_ll);
        pass_ll = (LinearLayout) findViewById(R.id.pass_ll);
        sign_ll = (LinearLayout) findViewById(R.id.sign_ll);
        audro_ll = (LinearLayout) findViewById(R.id.audro_ll);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        back_btn = (Button) findViewById(R.id.back_btn);
        lostpass_ll = (LinearLayout) findViewById(R.id.lostpass_ll);
        login_ll = (LinearLayout) findViewById(R.id.login_ll);


        uniqueCodeLayout = (LinearLayout) findViewById(R.id.uniquecode_layout);
        uniqueCodeEditText = (EditText) findViewById(R.id.uniquecode_et);
        uniqueCodeCrossBtn = (ImageButton) findViewById(R.id.uniquecode_cross_btn);


        // The unique-code row is shown only when ReleaseConstant.SELRIVIA_PROMO_FLAG equals the
        // cl_flag_true string resource. Its cross button and watcher are wired in setListner
        // either way.
        if (ReleaseConstant.SELRIVIA_PROMO_FLAG.equals(getString(R.string.cl_flag_true))) {
            uniqueCodeLayout.setVisibility(View.VISIBLE);
        } else {
            uniqueCodeLayout.setVisibility(View.GONE);
        }
        logDebug("Exit getWidgetId()");
    }

    /**
     * Registers the shared click listener on every button and the underlined texts. It then
     * attaches one TextWatcher per input that ties the cross button's visibility to the field's
     * length.
     */
    private void setListner() {
        logDebug("Inside setListner()");
        login_btn.setOnClickListener(mClickListener);
        lost_pass_tv.setOnClickListener(mClickListener);
        signUp_tv.setOnClickListener(mClickListener);
        sendPass_btn.setOnClickListener(mClickListener);
        cancel_btn.setOnClickListener(mClickListener);
        back_btn.setOnClickListener(mClickListener);
        email_cross_btn.setOnClickListener(mClickListener);
        pass_cross_btn.setOnClickListener(mClickListener);
        uniqueCodeCrossBtn.setOnClickListener(mClickListener);


        // The cross shows whenever the field holds at least one character. Typing "a" gives length
        // 1 and shows it; deleting back to "" gives length 0 and hides it.
        email_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (String.valueOf(s).length() <= 0) {
                    email_cross_btn.setVisibility(View.GONE);
                } else {
                    email_cross_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Same visibility rule as the email field, applied to the password cross button.
        pass_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (String.valueOf(s).length() <= 0) {
                    pass_cross_btn.setVisibility(View.GONE);
                } else {
                    pass_cross_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same visibility rule again, for the unique-code cross button.
        uniqueCodeEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (String.valueOf(s).length() <= 0) {
                    uniqueCodeCrossBtn.setVisibility(View.GONE);
                } else {
                    uniqueCodeCrossBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        logDebug("Exit setListner()");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Analytics failures are only logged, so a problem in the tracker never stops the activity
        // from starting.
        try {
            ((GoogleAnalytics.getInstance(this))).reportActivityStart(this);
        } catch (Exception e) {
            logError("Inside onStart() Exception : " + e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Fills the form first, then records the screen name with analytics.
     */
    private void setData() {
        setLoginData();
        setScnNameAtGoogleAnalyticDashBoard("LoginActivity");

    }

    private void setLoginData() {
        logDebug("Inside setLoginData()");
        setLoginText();
        login_ll.setVisibility(View.VISIBLE);
        // Table code 0 is read here, and its first row is cast to UserInfoBean. When at least one
        // row exists, the stored login id is pre-filled and the sign-up link is hidden; otherwise
        // sign-up is shown. In the else branch, the email and password rows keep whatever
        // visibility the layout gives them.
        ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(0, null);
        if (mUIList != null && mUIList.size() > 0) {
            UserInfoBean mUBean = (UserInfoBean) mUIList.get(0);
            loginID = mUBean.getLoginid();
            email_et.setText(loginID);
            signUp_tv.setVisibility(View.GONE);
            email_ll.setVisibility(View.VISIBLE);
            pass_ll.setVisibility(View.VISIBLE);
            sign_ll.setVisibility(View.VISIBLE);
            audro_ll.setVisibility(View.VISIBLE);

        } else {
            sign_ll.setVisibility(View.VISIBLE);
            audro_ll.setVisibility(View.VISIBLE);
            signUp_tv.setVisibility(View.VISIBLE);
        }
        logDebug("Exit setLoginData()");
    }

    private void setLoginText() {
        app_name_tv.setText(getString(R.string.APPNAME));
        email_et.setHint(getString(R.string.LP_UNAME_PLACEHOLDER));
        // A property from AppConfig.mProperties wins only when the property set exists and the
        // value is non-null and non-empty. For example, an LP_PWD value of "" falls back to the
        // LP_PWD string resource.
        if (AppConfig.mProperties != null && AppConfig.mProperties.getProperty(Propertykey.LP_PWD) != null && AppConfig.mProperties.getProperty(Propertykey.LP_PWD).length() > 0) {
            pass_et.setHint(AppConfig.mProperties.getProperty(Propertykey.LP_PWD));
        } else {
            pass_et.setHint(getString(R.string.LP_PWD));
        }
        // Html.fromHtml is used only to underline the link-style labels. The sign-up text keeps a
        // trailing space inside the underline tag.
        lost_pass_tv.setText(Html.fromHtml("<u>" + getString(R.string.LP_LOSTPWD) + "</u>"));
        login_btn.setText(getString(R.string.LP_LOGIN));
        signUp_tv.setText(Html.fromHtml("<u>" + getString(R.string.RP_SIGNUP) + " </u>"));
        back_btn.setText(getString(R.string.BACK));
        // Same override rule as the password hint: a non-empty BACK property replaces the BACK
        // string resource on the cancel button.
        if (AppConfig.mProperties != null && AppConfig.mProperties.getProperty(Propertykey.BACK) != null && AppConfig.mProperties.getProperty(Propertykey.BACK).length() > 0) {
            cancel_btn.setText(AppConfig.mProperties.getProperty(Propertykey.BACK));
        } else {
            cancel_btn.setText(getString(R.string.BACK));
        }

    }

    /**
     * Back closes the activity for the brand-image app type. Otherwise it first closes an open
     * lost-password panel, and only from the plain login form does it move to state 9.
     */
    @Override
    public void onBackPressed() {
        setClickAtGoogleAnalyticDashBoard("LoginActivity", "onBackPressed()", "Device BackPress");
        if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp)) {
            finish();
        } else {
            if (lostpass_ll.getVisibility() == View.VISIBLE) {
                setDefaultLayout();
            } else {
                mStateMachine.nextState(LoginActivity.this, 9, true, 1);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // As in onStart, an analytics exception is logged and swallowed so that onStop always
        // completes.
        try {
            ((GoogleAnalytics.getInstance(this))).reportActivityStop(this);
        } catch (Exception e) {
            logError("Inside onStop() Exception : " + e);
        }
    }

    // forgot password
    private void forgotPassword() {
        // The login id field doubles as the user name for password recovery. It is trimmed, and an
        // empty result only shows the FP_EMTY_PWD toast without sending anything.
        String userName = email_et.getText().toString().trim();
        if (userName != null && userName.length() > 0) {
            setClickAtGoogleAnalyticDashBoard("LoginActivity", "forgotPassword()", "Forgot Password");
            ForgotPassReq mFPReq = new ForgotPassReq();
            ForgotPass mFPass = new ForgotPass();
            // Maps each app type to one string, used for both class name and client. Types without
            // a case leave both unset, and cam_capable sends its own enum name. This table matches
            // the one in checkCredentialFromAudro, and the two must be kept in step.
            switch (ReleaseConstant.APP_TYPE) {
                case ORION:
                    mFPass.setClass_name("orion");
                    mFPass.setClient("orion");
                    break;
                case BEC:
                    mFPass.setClass_name("BEC");
                    mFPass.setClient("BEC");
                    break;
                case EVOX:
                    mFPass.setClass_name("evox");
                    mFPass.setClient("evox");
                    break;
                case LanApp:
                    mFPass.setClass_name("englishEdge");
                    mFPass.setClient("englishEdge");
                    break;
                case CambridgeApp:
                    mFPass.setClass_name("cambridge");
                    mFPass.setClient("cambridge");
                    break;
                case NIESBUD:
                    mFPass.setClass_name("niesbud");
                    mFPass.setClient("niesbud");
                    break;
                case ETOE:
                    mFPass.setClass_name("etoe");
                    mFPass.setClient("etoe");
                    break;
                case HeroMindMine:
                    mFPass.setClass_name("hero");
                    mFPass.setClient("hero");
                    break;
                case ABSF:
                    mFPass.setClass_name("absf");
                    mFPass.setClient("absf");
                    break;

                case EEBANGLA:
                    mFPass.setClass_name("ee-bangla");
                    mFPass.setClient("ee-bangla");
                    break;
                case EEGUJRATI:
                    mFPass.setClass_name("ee-gujarati");
                    mFPass.setClient("ee-gujarati");
                    break;
                case EEHINDI:
                    mFPass.setClass_name("ee-hindi");
                    mFPass.setClient("ee-hindi");
                    break;
                case EEKANADA:
                    mFPass.setClass_name("ee-kannada");
                    mFPass.setClient("ee-kannada");
                    break;
                case EEMALYALAM:
                    mFPass.setClass_name("ee-malayalam");
                    mFPass.setClient("ee-malayalam");
                    break;
                case EEMARATHI:
                    mFPass.setClass_name("ee-marathi");
                    mFPass.setClient("ee-marathi");
                    break;
                case EEORIYA:
                    mFPass.setClass_name("ee-oriya");
                    mFPass.setClient("ee-oriya");
                    break;
                case EETAMIL:
                    mFPass.setClass_name("ee-tamil");
                    mFPass.setClient("ee-tamil");
                    break;
                case EETELUGU:
                    mFPass.setClass_name("ee-telugu");
                    mFPass.setClient("ee-telugu");
                    break;

                case BRIDGESTONE:
                    mFPass.setClass_name("bridgestone");
                    mFPass.setClient("bridgestone");
                    break;
                case EDUDROME:
                    mFPass.setClass_name("bbc");
                    mFPass.setClient("bbc");
                    break;
                case CUPONLINE:
                    mFPass.setClass_name("cuponline");
                    mFPass.setClient("cuponline");
                    break;
                case TULLEEHO:
                    mFPass.setClass_name("tulleeho");
                    mFPass.setClient("tulleeho");
                    break;
                case cam_capable:
                    mFPass.setClass_name(ReleaseConstant.APP_TYPE.name());
                    mFPass.setClient(ReleaseConstant.APP_TYPE.name());
                    break;
                default:
                    break;
            }
            mFPass.setLogin_id(userName);
            // The decree is the name of the frgtpass constant, so renaming that enum constant
            // changes the request sent.
            mFPReq.setDecree(Audro.AudroDecree.frgtpass.name());
            mFPReq.setParam(mFPass);
            // The progress dialog opens before the request is queued. The forgot-password case in
            // handleMessage (code 19) dismisses it on every path except a failed checkResponse.
            progDialogShow(getPleaseWaitMsg());
            mAppEngine.addEvFrForgotPass(mFPReq);

        } else {
            showToastMsg(getString(R.string.FP_EMTY_PWD));
        }
    }

    // for user login
    private void checkCredentialFromAudro() {
        // Validates the login id, then the password, builds the login request and hands it to
        // AppEngine.loginReq. Each validation failure shows a toast and releases
        // mLoginRunningStatus so the user can tap again.
        logDebug("Inside checkCredentialFromAudro()");
        setClickAtGoogleAnalyticDashBoard("LoginActivity", "checkCredentialFromAudro()", "Login with Aduro");
        loginID = email_et.getText().toString().trim();
        if (TextUtils.isEmpty(loginID)) {
            showToastMsg(getString(R.string.LP_UNAME_MSG));
            mLoginRunningStatus = false;
        } else {
            pass = pass_et.getText().toString();
            if (TextUtils.isEmpty(pass)) {
                showToastMsg(getString(R.string.LP_PWD_MSG));
                mLoginRunningStatus = false;
            } else {
                AduroLoginReq mLoginReq = new AduroLoginReq();
                LoginParam mLParam = new LoginParam();
                mAppEngine.getInfoList(0, null);

                mLParam.setLogin(loginID);
                mLParam.setPassword(pass);
                // The same app type to class and client mapping as forgotPassword; types without a
                // case send neither field.
                switch (ReleaseConstant.APP_TYPE) {
                    case ORION:
                        mLParam.setClass_name("orion");
                        mLParam.setClient("orion");
                        break;
                    case BEC:
                        mLParam.setClass_name("BEC");
                        mLParam.setClient("BEC");
                        break;
                    case EVOX:
                        mLParam.setClass_name("evox");
                        mLParam.setClient("evox");
                        break;
                    case LanApp:
                        mLParam.setClass_name("englishEdge");
                        mLParam.setClient("englishEdge");
                        break;
                    case CambridgeApp:
                        mLParam.setClass_name("cambridge");
                        mLParam.setClient("cambridge");
                        break;
                    case NIESBUD:
                        mLParam.setClass_name("niesbud");
                        mLParam.setClient("niesbud");
                        break;
                    case ETOE:
                        mLParam.setClass_name("etoe");
                        mLParam.setClient("etoe");
                        break;
                    case HeroMindMine:
                        mLParam.setClass_name("hero");
                        mLParam.setClient("hero");
                        break;
                    case ABSF:
                        mLParam.setClass_name("absf");
                        mLParam.setClient("absf");
                        break;

                    case EEBANGLA:
                        mLParam.setClass_name("ee-bangla");
                        mLParam.setClient("ee-bangla");
                        break;
                    case EEGUJRATI:
                        mLParam.setClass_name("ee-gujarati");
                        mLParam.setClient("ee-gujarati");
                        break;
                    case EEHINDI:
                        mLParam.setClass_name("ee-hindi");
                        mLParam.setClient("ee-hindi");
                        break;
                    case EEKANADA:
                        mLParam.setClass_name("ee-kannada");
                        mLParam.setClient("ee-kannada");
                        break;
                    case EEMALYALAM:
                        mLParam.setClass_name("ee-malayalam");
                        mLParam.setClient("ee-malayalam");
                        break;
                    case EEMARATHI:
                        mLParam.setClass_name("ee-marathi");
                        mLParam.setClient("ee-marathi");
                        break;
                    case EEORIYA:
                        mLParam.setClass_name("ee-oriya");
                        mLParam.setClient("ee-oriya");
                        break;
                    case EETAMIL:
                        mLParam.setClass_name("ee-tamil");
                        mLParam.setClient("ee-tamil");
                        break;
                    case EETELUGU:
                        mLParam.setClass_name("ee-telugu");
                        mLParam.setClient("ee-telugu");
                        break;

                    case BRIDGESTONE:
                        mLParam.setClass_name("bridgestone");
                        mLParam.setClient("bridgestone");
                        break;
                    case EDUDROME:
                        mLParam.setClass_name("bbc");
                        mLParam.setClient("bbc");
                        break;
                    case CUPONLINE:
                        mLParam.setClass_name("cuponline");
                        mLParam.setClient("cuponline");
                        break;
                    case TULLEEHO:
                        mLParam.setClass_name("tulleeho");
                        mLParam.setClient("tulleeho");
                        break;
                    case cam_capable:
                        mLParam.setClass_name(ReleaseConstant.APP_TYPE.name());
                        mLParam.setClient(ReleaseConstant.APP_TYPE.name());
                        break;
                    default:
                        break;
                }
                mLParam.setPassword(pass);
                // Version, platform and device id come from ReleaseConstant, so every login from
                // one install sends the same values.
                mLParam.setAppVersion(ReleaseConstant.APP_VERSION);
                mLParam.setPlatform(ReleaseConstant.PLATFORM);
                mLParam.setDeviceId(ReleaseConstant.DEVICE_ID);
                mLoginReq.setDecree("login");
                mLoginReq.setParam(mLParam);
                // The dialog opened here is closed from handleMessage once the reply arrives as
                // code 0 or 1.
                progDialogShow(getPleaseWaitMsg());
                mAppEngine.loginReq(mLoginReq);
                logDebug("Exit checkCredentialFromAudro()");
            }
        }
    }

    /**
     * Reads the registration unique code from a separate named preferences file, returning "" when
     * no value is stored.
     */
    private String getUniqueCodeFromPrefs() {
        String uniCode = "";
        SharedPreferences sharedPrefs = getSharedPreferences("com.selrivia.ip_eng.ui.MyPreferences", Context.MODE_PRIVATE);
        uniCode = sharedPrefs.getString(getString(R.string.registration_unique_code), "");
        return uniCode;
    }

    /**
     * Dispatches engine replies by msg.what. Most cases call checkResponse with the same code
     * twice plus arg1, and log an error when it returns false.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Cleared before the switch, so any incoming message, including ones unrelated to login,
        // re-enables the login button.
        mLoginRunningStatus = false;
        switch (msg.what) {
            case 0:
                logDebug("Inside handleMessage() : LOGIN_REQ");
                // An arg1 of -10000 bypasses checkResponse. Both progress indicators are closed,
                // and msg.obj's text is shown in an alert.
                if (msg.arg1 == -10000) {
                    progDialogDismiss();
                    dismissIncrProgressBar();
                    createCustomAlert(getString(R.string.APPNAME), msg.obj.toString());
                } else if (!checkResponse(0, 0, msg.arg1)) {
                    logError("Inside handleMessage() : LOGIN_REQ");
                } else {
                    // Recording -10031 here makes the next handleCustomAlert call route to state
                    // 25 once the user dismisses the alert.
                    if (-10031 == msg.arg1) {
                        isUniqueCodeWrong = true;
                    }
                    progDialogDismiss();
                }
                break;
            case 1: {

                // signinState is written as "login" before the response is checked, so it is
                // stored even when checkResponse fails. commit writes it synchronously.
                SharedPreferences mSPreferences = this.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor e = mSPreferences.edit();
                e.putString("signinState", "login");
                e.commit();
                if (!checkResponse(1, 1, msg.arg1)) {
                    logError("Inside handleMessage() :LOGIN_RESP failed. ");
                } else {
                    mProgressDialog.cancel();

                    Log.d(TAG, "massagelogin: " + msg.obj + "_____" + msg);
                    ObjectMapper mapper = new ObjectMapper();

                    // Concatenating with "" turns a null msg.obj into the text "null". JSONObject
                    // rejects that, the exception is printed, and loginResp stays null.
                    String reqStr = "" + msg.obj;
                    JSONObject loginResp = null;
                    if (reqStr != null) {
                        try {
                            loginResp = new JSONObject(reqStr);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }


                    progDialogDismiss();

                    try {
                        // The picture is fetched only when retVal.profile_pic is present and
                        // non-empty. For example, "u12.jpg" becomes AppConfig.SERVER_BASE +
                        // "view/profile_pic/u12.jpg". If loginResp is null or the key is missing,
                        // the exception is swallowed and login continues without a picture.
                        if (loginResp.getJSONObject("retVal").getString("profile_pic") != null && !loginResp.getJSONObject("retVal").getString("profile_pic").equals("")) {

                            new DownloadImageTask()
                                    .execute(AppConfig.SERVER_BASE + "view/profile_pic/" + loginResp.getJSONObject("retVal").getString("profile_pic"));
                        }
                    } catch (Exception e2) {
                    }

                    // A sync starts for every passing login reply. Two app types then ask for
                    // course status; the rest make, at once, the same choice that case 59 makes.
                    mAppEngine.addEvFrSyncStart();
                    if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CUPONLINE) || ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)) {
                        mAppEngine.getCourseStatus();
                    } else {
                        progDialogDismiss();
                        // IS_SKIP_ADD_COUSRSE set means the configured course is checked or
                        // downloaded directly. Otherwise the state machine moves to state 32.
                        if (ReleaseConstant.IS_SKIP_ADD_COUSRSE) {
                            dldCourse();
                        } else {
                            mStateMachine.nextState(this, 32, true, 1);
                        }
                    }
                }
                break;
            }
            case 3:
                logDebug("Inside handleMessage() : FRESH_TOKEN_REQ");
                if (!checkResponse(3, 3, msg.arg1)) {
                    logError("Inside handleMessage() : FRESH_TOKEN_REQ");
                }
                break;

            case 19:
                logDebug("Inside handleMessage() : FORGOT_PASS");
                if (!checkResponse(19, 19, msg.arg1)) {
                    logError("Inside handleMessage() : FORGOT_PASS");
                } else {
                    // msg.obj is cast to AudroResp here, so this code path expects that type for
                    // code 19. The flag is set before the alert opens, so its dismissal resets the
                    // form.
                    AudroResp mAResp = (AudroResp) msg.obj;
                    if (mAResp != null && mAResp.getRetVal() != null) {
                        isForgotPass = true;
                        progDialogDismiss();
                        createCustomAlert(getString(R.string.APPNAME), mAResp.getRetVal().getMsg());
                    } else {
                        logError("Inside handleMessage() : REGISTRATION : mAResp is null.");
                        progDialogDismiss();
                    }
                }
                break;

            case 21:
                logDebug("Inside handleMessage() : RLBL_REG_REQ");
                if (!checkResponse(21, 21, msg.arg1)) {
                    logError("Inside handleMessage() : RLBL_REG_REQ");
                } else {
                    progDialogDismiss();
                }
                break;
            case 42:
                logDebug("Inside handleMessage() : CAN_DOWNLOAD_COURSE_RESP");
                // -10032 is handled before checkResponse. The retVal message from the course check
                // is shown in an alert, and nothing is parsed.
                if (msg.arg1 == -10032) {

                    CourseValidateParam cp = ((AudroValidateCourseDldResp) msg.obj).getRetVal();
                    createCustomAlert(getString(R.string.APPNAME), cp.getMsg());
                    progDialogDismiss();
                } else if (!checkResponse(42, 42, msg.arg1)) {
                    logError("Inside handleMessage() : CAN_DOWNLOAD_COURSE_RESP");
                    progDialogDismiss();
                } else {
                    // getCourseArr returns JSON text, from which the "course" object is taken and
                    // parsed by JSONHandler. Only when both that parse and saveCourseDatafromJSON
                    // return true does the code go on to the next screen.
                    String courseStructure = ((AudroValidateCourseDldResp) msg.obj).getRetVal().getCourseArr();


                    JSONHandler jsonHandle = new JSONHandler(1);


                    JSONObject courseObject = null;
                    JSONObject course = null;
                    try {
                        courseObject = new JSONObject(courseStructure);
                        course = courseObject.getJSONObject("course");
                        if (jsonHandle.parseCourse(course, mContext)) {

                            if (mAppEngine.saveCourseDatafromJSON()) {
                                // sqlEscapeString wraps the value in single quotes and doubles any
                                // inner quote. For example, AB'1 becomes 'AB''1', giving the
                                // clause data = 'AB''1'.
                                String whereClause = "data = " + DatabaseUtils.sqlEscapeString(ReleaseConstant.COURSE_CODE);
                                ArrayList<BaseBean> mCList = mAppEngine.getInfoList(2, whereClause);
                                // Takes the first matching course row, relying on the save just
                                // above having stored the course under
                                // ReleaseConstant.COURSE_CODE.
                                CourseBean bean = (CourseBean) mCList.get(0);
                                AppConfig.COURSE_NAME = bean.getName();


                                mAppEngine.addEvFrSyncStart();
                                // Pending chapter actions saved in preferences are applied now
                                // that the course rows exist. The course folder under APP_ROOT_DIR
                                // is then created if absent.
                                updateActiononChapters(ReleaseConstant.COURSE_CODE);
                                File theDir = new File(AppConfig.APP_ROOT_DIR + File.separator + ReleaseConstant.COURSE_CODE + File.separator + "course");
                                theDir.mkdirs();
                                AppUtility mAppUtility = new AppUtility(mContext, mElogger);
                                // isShowProfile decides the next screen: state 30 when it returns
                                // true, state 2 otherwise.
                                if (mAppUtility.isShowProfile(AppConfig.COURSE_EDGEID)) {
                                    mStateMachine.nextState(this, 30, true, 1);

                                } else {
                                    mStateMachine.nextState(this, 2, true, 1);
                                }

                                progDialogDismiss();
                            }
                        }


                        // Reached after parsing whether or not the parse and save succeeded, so a
                        // false result still closes the dialog but leaves the user on this screen.
                        progDialogDismiss();
                    } catch (JSONException e) {
                    }

                }

                break;
            case 59:

                // Same branch as the non-listed app types in the login case: direct course check
                // when adding a course is skipped, state 32 otherwise.
                progDialogDismiss();
                if (ReleaseConstant.IS_SKIP_ADD_COUSRSE) {
                    dldCourse();
                } else {
                    mStateMachine.nextState(this, 32, true, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies chapter changes stored as a JSON array under "updates" in the courseUpdate
     * preferences. An empty or missing value does nothing. Only entries whose course_code matches
     * courseCode are used.
     */
    public void updateActiononChapters(String courseCode) {
        SharedPreferences mSPreferences = mContext.getSharedPreferences("courseUpdate", Context.MODE_PRIVATE);
        String updates_course = mSPreferences.getString("updates", "");
        if (!updates_course.equals("")) {
            try {
                JSONArray course_list = new JSONArray(updates_course);

                // Every matching entry is processed, not just the first, so a repeated course_code
                // applies its chapter list and version update again.
                for (int i = 0; i < course_list.length(); i++) {
                    JSONObject course = (JSONObject) course_list.get(i);
                    if (course.getString("course_code").equals(courseCode)) {
                        JSONArray chapters = course.getJSONArray("chapters");

                        ArrayList<BaseBean> mScnList = null;
                        String whereClause;


                        for (int j = 0; j < chapters.length(); j++) {
                            // A fresh list per chapter means each updateRow call receives only the
                            // one bean for that chapter.
                            ArrayList<BaseBean> mScenUpList = new ArrayList<>();

                            JSONObject chapter = (JSONObject) chapters.get(j);
                            // toString on the raw value makes numeric 3 and string "3" both match
                            // the delete branch below.
                            String action = chapter.get("action").toString();

                            System.out.println("");
                            // Action "3" removes content. A scenario row (table 7, matched by
                            // scnEdgeID) has its files under SDCARD_ROOTPATH plus its data path
                            // deleted. Otherwise, a catalog content row (table 4, matched by
                            // catContEdgeID) is removed through deleteAssisment. An edge id found
                            // in neither table is skipped.
                            if (action.equals("3")) {
                                AppUtility mApputility = new AppUtility(LoginActivity.this, mElogger);
                                // For chapter {"edgeId":"77","action":"3"}, the clause becomes
                                // scnEdgeID = '77'.
                                whereClause = "scnEdgeID = " + DatabaseUtils.sqlEscapeString(String.valueOf(chapter.get("edgeId")));
                                mScnList = mAppEngine.getInfoList(7, whereClause);
                                if (mScnList != null && mScnList.size() > 0) {
                                    ScenarioBean scenario = (ScenarioBean) mScnList.get(0);
                                    mApputility.deleteChapter(AppConfig.SDCARD_ROOTPATH + scenario.getData(), scenario.getScnEdgeID(), 2);
                                } else {
                                    whereClause = "catContEdgeID" + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(chapter.get("edgeId")));
                                    ArrayList<BaseBean> mAssisList = mAppEngine.getInfoList(4, whereClause);
                                    if (mAssisList != null && mAssisList.size() > 0) {
                                        mApputility.deleteAssisment(chapter.get("edgeId").toString());
                                    }
                                }
                            } else {
                                // Any other action is stored on the matching scenario row, or,
                                // when no scenario matches, on the catalog content row; the action
                                // code itself is written as received.
                                whereClause = "scnEdgeID = " + DatabaseUtils.sqlEscapeString(String.valueOf(chapter.get("edgeId")));
                                mScnList = mAppEngine.getInfoList(7, whereClause);
                                if (mScnList != null && mScnList.size() > 0) {
                                    ScenarioBean scenario = (ScenarioBean) mScnList.get(0);

                                    scenario.setAction(action);

                                    mScenUpList.add(scenario);
                                    mAppEngine.updateRow(DeviceTableType.ScenarioTable_UPdate, mScenUpList, whereClause, null);
                                } else {
                                    whereClause = "catContEdgeID" + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(chapter.get("edgeId")));
                                    ArrayList<BaseBean> mAssisList = mAppEngine.getInfoList(4, whereClause);
                                    if (mAssisList != null && mAssisList.size() > 0) {
                                        CatLogContentBean catBean = (CatLogContentBean) mAssisList.get(0);
                                        catBean.setAction(action);
                                        mScenUpList.add(catBean);
                                        mAppEngine.updateRow(DeviceTableType.CatLogContentTable, mScenUpList, whereClause, null);
                                    }
                                }
                            }


                        }
                        // After all chapters, the course row matched by cEdgeID takes the entry's
                        // "version" as its current version and has its action reset to "0".
                        whereClause = "cEdgeID" + " = " + DatabaseUtils.sqlEscapeString(course.get("edgeId").toString());
                        ArrayList<BaseBean> mCIDBList = mAppEngine.getInfoList(2, whereClause);
                        CourseBean cb = (CourseBean) mCIDBList.get(0);
                        // A non-numeric version makes Integer.parseInt throw. The outer catch then
                        // prints the message and stops, leaving the chapter updates already
                        // written in place.
                        cb.setCurrentVersion(Integer.parseInt(course.getString("version")));
                        cb.setAction("0");
                        ArrayList<BaseBean> mCupList = new ArrayList<>();
                        mCupList.add(cb);

                        mAppEngine.updateRow(DeviceTableType.CourseTable_UPdate, mCupList, whereClause, null);

                    }
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private void dldCourse() {

        // An empty configured course code stops here with a toast. Otherwise checkCourseCode()
        // downloads the course, or opens it when it is already in the table.
        if (ReleaseConstant.COURSE_CODE.length() <= 0) {
            showToastMsg("Please enter the course code.");
        } else {
            checkCourseCode(ReleaseConstant.COURSE_CODE);
        }
    }

    /**
     * Requires a stored langType in MyPreferences; without it the state machine moves to 29 with
     * 32. With it, AppConfig is constructed for the language, app type and course code before the
     * tables are read.
     */
    public void checkCourseCode(String courseCode) {
        logDebug("Inside checkCourseCode()");
        SharedPreferences mSPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        if (mSPreferences != null && mSPreferences.getString("langType", null) != null) {
            String langType = mSPreferences.getString("langType", null);
            // LanguageType.valueOf throws IllegalArgumentException if the stored text does not
            // match a constant name exactly.
            new AppConfig(mContext, AppConfig.LanguageType.valueOf(langType), ReleaseConstant.APP_TYPE, courseCode);
            ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(0, null);
            // With no user row, the state machine goes to state 25 with 32 instead of looking at
            // courses.
            if (mUIList != null && mUIList.size() > 0) {
                String whereClause = "data = " + DatabaseUtils.sqlEscapeString(courseCode);
                ArrayList<BaseBean> mCList = mAppEngine.getInfoList(2, whereClause);
                if (mCList != null && mCList.size() > 0) {
                    CourseBean cb = (CourseBean) mCList.get(0);
                    // A stored course whose action is "2", compared ignoring case, prompts an
                    // update dialog. Any other action opens the course, choosing state 30 or 2 as
                    // in the course-check reply.
                    if (cb.getAction().equalsIgnoreCase("2")) {
                        createCustomDialogwithType("Update", "Do you want to update course now!!!", "update");
                    } else {
                        File theDir = new File(AppConfig.APP_ROOT_DIR + File.separator + ReleaseConstant.COURSE_CODE + File.separator + "course");
                        boolean result = theDir.mkdirs();
                        AppUtility mAppUtility = new AppUtility(this, mElogger);
                        if (mAppUtility.isShowProfile(AppConfig.COURSE_EDGEID)) {
                            mStateMachine.nextState(this, 30, true, 1);
                        } else {
                            mStateMachine.nextState(this, 2, true, 1);
                        }
                    }
                } else {
                    // A course code with no row in table 2 is fetched from the server instead.
                    downloadCourse(courseCode);
                }
            } else {
                mStateMachine.nextState(this, 25, true, 32);
            }

        } else {
            mStateMachine.nextState(this, 29, true, 32);
        }
        logDebug("Exit checkCourseCode()");
    }

    /**
     * Builds a courseCheck request with the course code, app version and static licence key. It
     * carries the token held in AppEngine.token and is passed to validateCourseDownload after the
     * progress dialog is shown.
     */
    public void downloadCourse(String courseCode) {
        progDialogShow(getPleaseWaitMsg());
        CourseParam mCourseParam = new CourseParam();
        mCourseParam.setCourse_code(courseCode);
        mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
        mCourseParam.setLicence_key(ReleaseConstant.Static_Licence_Key);
        AudroValidateCourseDldReq mAudroValidateReq = new AudroValidateCourseDldReq();
        mAudroValidateReq.setParam(mCourseParam);
        mAudroValidateReq.setDecree("courseCheck");
        mAudroValidateReq.setToken(AppEngine.token);
        mAppEngine.validateCourseDownload(mAudroValidateReq);
    }

    /**
     * Returns the screen to the plain login form, with the email, password, sign-in and button
     * rows visible and the lost-password panel hidden.
     */
    private void setDefaultLayout() {

        email_ll.setVisibility(View.VISIBLE);
        // The email text is cleared in both branches; the placeholder hint is reset only when no
        // login id is known.
        if (loginID != null && loginID.length() > 0) {
            email_et.setText("");
        } else {
            email_et.setText("");
            email_et.setHint(getString(R.string.LP_UNAME_PLACEHOLDER));
        }
        pass_ll.setVisibility(View.VISIBLE);
        audro_ll.setVisibility(View.VISIBLE);
        pass_ll.setVisibility(View.VISIBLE);
        lostpass_ll.setVisibility(View.VISIBLE);
        sign_ll.setVisibility(View.VISIBLE);
        lostpass_ll.setVisibility(View.GONE);
    }

    /**
     * Runs after an alert is dismissed. A pending forgot-password flag is checked first, so when
     * both flags are set only the form reset happens on this dismissal.
     */
    @Override
    protected void handleCustomAlert(AlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (isForgotPass) {
            setDefaultLayout();
            // Each flag is cleared as it is handled, so a later unrelated alert does not repeat
            // the reset or the move to state 25.
            isForgotPass = false;
        } else if (isUniqueCodeWrong) {
            isUniqueCodeWrong = false;
            mStateMachine.nextState(this, 25, true, 1);
        }
    }

    // writes the downloaded profile picture to the user picture file
    private void StoreImageonSharedPreff(Bitmap bitmap) {
        // A null bitmap, which a failed download produces, writes nothing and leaves any existing
        // picture file in place.
        if (bitmap != null) {
            try {
                File fimage = new File(AppConfig.USER_PIC);


                // The old file is removed before writing, so the new stream always starts from an
                // empty file at AppConfig.USER_PIC.
                if (fimage.exists()) {
                    fimage.delete();
                }
                Matrix matrix = new Matrix();
                // A rotation of zero keeps the image's orientation; createBitmap returns a bitmap
                // with the same width and height.
                matrix.postRotate(0);
                Bitmap bmp = bitmap;
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(),
                        matrix, true);

                FileOutputStream fos1 = null;

                fos1 = new FileOutputStream(fimage);
                // Stored as JPEG at quality 90 whatever the source format; exceptions are printed
                // and the picture step simply ends.
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos1);
                fos1.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Downloads one image off the main thread and hands the decoded bitmap to
     * StoreImageonSharedPreff on the main thread. A single URL is expected in execute().
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        String key;

        public DownloadImageTask() {


        }


        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute() is used; any others are ignored.
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            // Any failure in opening the URL or decoding the stream is logged, and null is
            // returned so that onPostExecute writes nothing.
            try {

                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);

            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {


            // onPostExecute runs on the UI thread, so the JPEG write below happens there rather
            // than on the worker thread.
            StoreImageonSharedPreff(result);

        }
    }


}
