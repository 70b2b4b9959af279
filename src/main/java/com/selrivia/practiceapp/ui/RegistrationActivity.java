/*
 * Drives a sign-up screen. It binds the form widgets and shows the terms either as inline HTML
 * text or in a WebView, depending on the build's app type. It then validates the entered fields
 * and hands a register request to the app engine. Replies arrive later through handleMessage,
 * which records whether registration succeeded, and the dismissal of the resulting alert in
 * handleCustomAlert moves the state machine on. A login reply can start a profile picture
 * download, stored as Base64 in preferences and then written to a file, and a course check whose
 * reply is parsed into local tables before navigation. mRegistrationRunningStatus links each
 * register tap to the next reply, and mTermsType tells the shared agree and decline handlers which
 * checkbox the open terms page belongs to.
 */
package com.selrivia.practiceapp.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.selrivia.practiceapp.adurobeans.AduroLoginResp;
import com.selrivia.practiceapp.adurobeans.Audro;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldReq;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldResp;
import com.selrivia.practiceapp.adurobeans.CourseParam;
import com.selrivia.practiceapp.adurobeans.CourseValidateParam;
import com.selrivia.practiceapp.adurobeans.Registration;
import com.selrivia.practiceapp.adurobeans.RegistrationReq;
import com.selrivia.practiceapp.appconstant.TermsAndCondText;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.AppConfig.ApplicationType;
import com.selrivia.practiceapp.relaseconstant.AppConfig.LanguageType;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.utility.AppUtility;
import com.selrivia.practiceapp.utility.JSONHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseUI, from which it inherits mElogger, mAppEngine, mStateMachine, mContext and the
 * log, toast, progress-dialog and alert helpers used throughout. onCreate assigns the logger,
 * engine and state machine singletons before any click or message handler can reach them, so code
 * added to onCreate must not use them before those assignments.
 */
public class RegistrationActivity extends BaseUI {

	/**
	 * Log tag, handed to the shared logger in onCreate so that later log lines from this screen
	 * carry the class's simple name.
	 */
	private String TAG = RegistrationActivity.class.getSimpleName();
	/**
	 * terms_cond_ll holds the inline text terms and parent_reg_ll holds the form. The click, back
	 * and error handlers switch between these and the web terms layout by hiding whichever ones
	 * are not wanted.
	 */
	private LinearLayout terms_cond_ll=null;
	private LinearLayout parent_reg_ll=null;
    /**
     * Brand image. It is shown for one app type whenever the form is visible, and hidden while any
     * terms view is open.
     */
    private ImageView mBrand_image=null;
    private TextView reg_name_tv = null;
    private TextView already_sign_tv = null;
    private TextView fill_info_tv = null;
    private TextView agree_tv = null;
    private TextView tems_cond_tv = null;
    /**
     * Form inputs read by registration(). Each has a matching cross button further down that
     * clears it.
     */
    private EditText fname_et = null;
    private EditText lname_et = null;
    private EditText emailID_et = null;
    private EditText pass_et = null;
    private EditText mobNo_et = null;
    private CheckBox iagree_cb = null;
    private Button reg_btn = null;
    private Button cancel_btn = null;
    /**
     * Cross buttons. The TextWatchers in enableCrossButton keep their visibility in step with
     * whether the matching field has text.
     */
    private ImageButton fname_cross_btn = null;
    private ImageButton lname_cross_btn = null;
    private ImageButton email_cross_btn = null;
    private ImageButton pass_cross_btn = null;
    private ImageButton mno_cross_btn = null;
    
    /**
     * Agree and decline controls for the inline text terms (deciline_btn, agree_btn) and for the
     * web terms (the two *_web_btn views). All four are routed through mClickListener.
     */
    private TextView deciline_btn = null;
	private TextView agree_btn = null;
	private TextView agree_web_btn = null;
	private TextView deciline_web_btn = null;
	
	
    private RelativeLayout parent_layout = null;
    private int eventType = -1;
    private SharedPreferences mPrefs = null;
    /**
     * Set by handleMessage from server replies and read by handleCustomAlert. While true,
     * dismissing any custom alert leaves this screen for state 0. The value persists until another
     * reply changes it.
     */
    private boolean IS_REG = false;
    /**
     * Unique code row. It is shown only when the promo flag matches the true-flag string resource;
     * see getWidgetId.
     */
    private LinearLayout uniqueCodeLayout=null;
	private EditText uniqueCodeEditText=null;
	private ImageButton uniqueCodeCrossBtn=null;
	/**
	 * Container and WebView for terms fetched over the network. getWebViewObject configures the
	 * WebView's settings and client only for the two app types that show the privacy and EULA
	 * checkboxes.
	 */
	private RelativeLayout mWebTermLL=null;
	private WebView term_webView=null;
	/**
	 * Names the open terms page as "term", "privacy" or "eula", compared case-insensitively by the
	 * agree and decline handlers. While it is still empty, as at start-up, those handlers change
	 * no checkbox but still close the terms views.
	 */
	private String mTermsType="";

	/**
	 * Value that writeUnicodeCodeToPrefs stores in preferences after a successful registration
	 * reply.
	 */
	private String mUniqueCode=null;

	/**
	 * Flag to notify registration is running.
	 */
	private boolean mRegistrationRunningStatus=false;

	/**
	 * Loading dialog shared with the WebViewClient. onLoadResource creates and shows one only
	 * while this field is null. The web agree, web decline and back paths set it back to null, so
	 * the next page load creates a fresh one.
	 */
	ProgressDialog progressDialog=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// The locale is forced before setContentView so that the layout, and every getString call
		// made afterwards, resolve against ReleaseConstant.Language rather than the device locale.
		Locale myLocale = new Locale(ReleaseConstant.Language);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
		this.setContentView(R.layout.phone_reg_activity);

        /*obtain logger instance*/
        mElogger = LLogger.getInstance();

        /*set tag*/
        mElogger.setTag(TAG);

        logDebug("Inside onCreate()");

        /*obtain app engine instance*/
        mAppEngine = AppEngine.getInstance();

        /*obtain state machine instance*/
        mStateMachine = StateMachine.getInstance();


        // getWidgetId must run first. setListner, setRegText and enableCrossButton all dereference
        // the fields it fills and would throw NullPointerException on a still-null widget.
        getWidgetId();

        setListner();

        setRegText();

        enableCrossButton();

        // The two app types that use web terms hide the mobile row instead, so a mobile number is
        // never entered for them. Every other type hides the privacy and EULA checkboxes, which is
        // why registration() checks those boxes only for the two web types.
        if(!ReleaseConstant.APP_TYPE.equals(ApplicationType.CUPONLINE)  && !ReleaseConstant.APP_TYPE.equals(ApplicationType.cam_capable)) {
            findViewById(R.id.privacy_checkbox).setVisibility(View.GONE);
			findViewById(R.id.eula_checkbox).setVisibility(View.GONE);
        }else{
        	findViewById(R.id.mobile_layout).setVisibility(View.GONE);
		}

        // Screen name reported to the analytics dashboard through the BaseUI helper.
        setScnNameAtGoogleAnalyticDashBoard("RegistrationActiviy");

		// Matches the brand image rule repeated in every handler that brings the form back.
		if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CambridgeApp)){
			mBrand_image.setVisibility(View.VISIBLE);
		}else{
			mBrand_image.setVisibility(View.GONE);
		}
		
		// Banner colour chosen by app type. One type and the web-terms pair each get a fixed hex
		// colour; all other types get the DarkPink resource.
		if(ReleaseConstant.APP_TYPE.equals(ApplicationType.BEC)){
			findViewById(R.id.top_banner).setBackgroundColor(Color.parseColor("#e1523d"));
		}else if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CUPONLINE)  || ReleaseConstant.APP_TYPE.equals(ApplicationType.cam_capable)) {
            findViewById(R.id.top_banner).setBackgroundColor(Color.parseColor("#181818"));
        }
		else{
			findViewById(R.id.top_banner).setBackgroundColor(getResources().getColor(R.color.DarkPink));
		}

        // Only these two types load terms into the WebView, so only they need JavaScript, cache
        // and client setup. For other types the WebView keeps its defaults and is only blanked by
        // the handlers.
        if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CUPONLINE)  || ReleaseConstant.APP_TYPE.equals(ApplicationType.cam_capable)) {
            getWebViewObject();
        }

        logDebug("Exit onCreate()");
    }


    /**
     * Facilitate to bind UI widget with Instance
     *
     */
    private void getWidgetId() {

        logDebug("Inside getWidgetId()");

        // Ids come from the phone_reg_activity layout. A view id missing from that layout gives
        // null here and fails later, on first use.
        mBrand_image=(ImageView)findViewById(R.id.brand_image);
        reg_name_tv = (TextView) findViewById(R.id.reg_name_tv);
        already_sign_tv = (TextView) findViewById(R.id.already_sign_tv);
        fill_info_tv = (TextView) findViewById(R.id.fill_info_tv);
        agree_tv = (TextView) findViewById(R.id.agree_tv);
        parent_layout = (RelativeLayout) findViewById(R.id.parent_rl);
        fname_et = (EditText) findViewById(R.id.fname_et);
        lname_et = (EditText) findViewById(R.id.lname_et);
        emailID_et = (EditText) findViewById(R.id.emailID_et);
        pass_et = (EditText) findViewById(R.id.pass_et);
        mobNo_et = (EditText) findViewById(R.id.mobNo_et);
        iagree_cb = (CheckBox) findViewById(R.id.iagree_cb);
        reg_btn = (Button) findViewById(R.id.reg_btn);
        cancel_btn = (Button) findViewById(R.id.cancel_btn);
        terms_cond_ll = (LinearLayout) findViewById(R.id.terms_cond_ll);
        parent_reg_ll = (LinearLayout) findViewById(R.id.parent_reg_ll);
        tems_cond_tv = (TextView) findViewById(R.id.tems_cond_tv);
        uniqueCodeLayout=(LinearLayout)findViewById(R.id.uniquecode_layout);
		uniqueCodeEditText=(EditText)findViewById(R.id.uniquecode_et);
		uniqueCodeCrossBtn = (ImageButton) findViewById(R.id.uniquecode_cross_btn);

        fname_cross_btn = (ImageButton) findViewById(R.id.fname_cross_btn);
        lname_cross_btn = (ImageButton) findViewById(R.id.lname_cross_btn);
        email_cross_btn = (ImageButton) findViewById(R.id.email_cross_btn);
        pass_cross_btn = (ImageButton) findViewById(R.id.pass_cross_btn);
        mno_cross_btn = (ImageButton) findViewById(R.id.mno_cross_btn);

        deciline_btn = (TextView) findViewById(R.id.deciline_btn);
        agree_btn = (TextView) findViewById(R.id.agree_btn);
        
		// The web terms views are looked up for every app type, because the shared agree, decline
		// and back handlers touch them even when only inline terms are used.
		mWebTermLL= (RelativeLayout)findViewById(R.id.webterms_cond_ll);
        term_webView=(WebView)findViewById(R.id.term_webview);
        agree_web_btn= (TextView)findViewById(R.id.agree_web_btn);
        deciline_web_btn = (TextView)findViewById(R.id.deciline_web_btn);
		
		// The promo row is visible only when ReleaseConstant.SELRIVIA_PROMO_FLAG equals the
		// cl_flag_true string. equals is case-sensitive, so any other spelling or value hides it.
		if(ReleaseConstant.SELRIVIA_PROMO_FLAG.equals(getString(R.string.cl_flag_true))){

			uniqueCodeLayout.setVisibility(View.VISIBLE);
		}else{
			uniqueCodeLayout.setVisibility(View.GONE);
		}

        logDebug("Exit getWidgetId()");

    }

    /**
     * Facilitate to handle click events of different widgets
     *
     */
    private void setListner() {

        logDebug("Inside setListner()");

        // Every clickable view shares one listener, which dispatches on view id. A view that is
        // not registered here never reaches it.
        already_sign_tv.setOnClickListener(mClickListener);
        reg_btn.setOnClickListener(mClickListener);
        cancel_btn.setOnClickListener(mClickListener);
        fname_cross_btn.setOnClickListener(mClickListener);
        lname_cross_btn.setOnClickListener(mClickListener);
        email_cross_btn.setOnClickListener(mClickListener);
        pass_cross_btn.setOnClickListener(mClickListener);
        mno_cross_btn.setOnClickListener(mClickListener);
		uniqueCodeCrossBtn.setOnClickListener(mClickListener);
        deciline_btn.setOnClickListener(mClickListener);
        agree_btn.setOnClickListener(mClickListener);
        agree_tv.setOnClickListener(mClickListener);
        // privacy_tv and eula_tv are registered for every app type, but their cases in
        // mClickListener act only for the two web-terms types.
        findViewById(R.id.privacy_tv).setOnClickListener(mClickListener);
        findViewById(R.id.eula_tv).setOnClickListener(mClickListener);
        agree_web_btn.setOnClickListener(mClickListener);
        deciline_web_btn.setOnClickListener(mClickListener);
        logDebug("Exit setListner()");

    }

    /**
     * Facilitate to show change set of views
     *
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dispatches on the tapped view's id. Each terms case pairs with a close case that
            // restores the form, and the register case is the only one that leaves work pending
            // until a reply arrives.
            switch (v.getId()) {
                case R.id.already_sign_tv:
                    // Moves to state 0 with arguments true and 25. handleCustomAlert takes the
                    // same transition after a successful registration.
                    mStateMachine.nextState(RegistrationActivity.this, 0, true, 25);
                    break;
                case R.id.reg_btn:
                	// Guards against double submission. The flag is set before registration() runs
                	// and is cleared either by a failed check inside it or by the next message in
                	// handleMessage, so taps in between are ignored.
                	if(!mRegistrationRunningStatus){
                		mRegistrationRunningStatus=true;
                		registration();	
                	}
                    break;
                case R.id.cancel_btn:
                    // State 9 with arguments true and 25. onBackPressed takes the same transition
                    // when the form is the visible layer.
                    mStateMachine.nextState(RegistrationActivity.this, 9, true, 25);
                break;
                case R.id.fname_cross_btn:
                    // Setting empty text fires the field's TextWatcher, which already hides the
                    // cross button; the explicit GONE gives the same end state.
                    // requestFocusFromTouch puts the cursor back in the cleared field so the user
                    // can retype at once.
                    fname_et.setText("");
                    fname_et.requestFocusFromTouch();
                    fname_cross_btn.setVisibility(View.GONE);
                    break;
                case R.id.lname_cross_btn:
                    lname_et.setText("");
                    lname_et.requestFocusFromTouch();
                    lname_cross_btn.setVisibility(View.GONE);
                    break;
                case R.id.email_cross_btn:
                    emailID_et.setText("");
                    emailID_et.requestFocusFromTouch();
                    email_cross_btn.setVisibility(View.GONE);
                    break;
                case R.id.pass_cross_btn:
                    pass_et.setText("");
                    pass_et.requestFocusFromTouch();
                    pass_cross_btn.setVisibility(View.GONE);
                    break;
                case R.id.mno_cross_btn:
					mobNo_et.setText("");
					mobNo_et.requestFocusFromTouch();
					mno_cross_btn.setVisibility(View.GONE);
					break;
				case R.id.uniquecode_cross_btn:
					uniqueCodeEditText.setText("");
					uniqueCodeEditText.requestFocusFromTouch();
					uniqueCodeCrossBtn.setVisibility(View.GONE);
					break;

                case R.id.deciline_btn:

                    // Decline unticks the checkbox that belongs to the open page, then brings the
                    // form back.
                    if (mTermsType.equalsIgnoreCase("term")) {
                        iagree_cb.setChecked(false);
                    }else if (mTermsType.equalsIgnoreCase("privacy")) {
                        ((CheckBox)findViewById(R.id.iagree_privacy_cb)).setChecked(false);
                    }else if (mTermsType.equalsIgnoreCase("eula")) {
                        ((CheckBox)findViewById(R.id.iagree_eula_cb)).setChecked(false);
                    }
                    parent_reg_ll.setVisibility(View.VISIBLE);
                    if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CambridgeApp)){
                        mBrand_image.setVisibility(View.VISIBLE);
                    }else{
                        mBrand_image.setVisibility(View.GONE);
                    }
                    terms_cond_ll.setVisibility(View.GONE);
					// The WebView is blanked, and its history and cache cleared, so the next terms
					// page does not open with the previous page behind it.
					term_webView.loadUrl("about:blank");
					term_webView.clearHistory();
					term_webView.clearCache(true);
					mWebTermLL.setVisibility(View.GONE);

                    break;

	            case R.id.agree_btn:

	            // Agree ticks the checkbox that belongs to the open page. This is how the terms
	            // box becomes ticked, apart from the user tapping the checkbox directly.
	            if (mTermsType.equalsIgnoreCase("term")) {
		            iagree_cb.setChecked(true);
	            }else if (mTermsType.equalsIgnoreCase("privacy")) {
		            ((CheckBox)findViewById(R.id.iagree_privacy_cb)).setChecked(true);
	            }else if (mTermsType.equalsIgnoreCase("eula")) {
		            ((CheckBox)findViewById(R.id.iagree_eula_cb)).setChecked(true);
	            }
               
                parent_reg_ll.setVisibility(View.VISIBLE);
                if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CambridgeApp)){
		            mBrand_image.setVisibility(View.VISIBLE);
	            }else{
		            mBrand_image.setVisibility(View.GONE);
	            }
                terms_cond_ll.setVisibility(View.GONE);
                mWebTermLL.setVisibility(View.GONE);
	            term_webView.loadUrl("about:blank");
	            term_webView.clearHistory();
	            term_webView.clearCache(true);
	            break;
	            // agree_tv always sets mTermsType to "term", even for types that then show inline
	            // text. That lets the inline agree_btn and deciline_btn act on iagree_cb.
	            case R.id.agree_tv:

                mTermsType="term";

                // The two web-terms types show the hosted terms page. The WebView's client then
                // shows the loading dialog and handles load failures.
                if((ReleaseConstant.APP_TYPE.equals(ApplicationType.CUPONLINE)) || ReleaseConstant.APP_TYPE.equals(ApplicationType.cam_capable)){

                    parent_reg_ll.setVisibility(View.GONE);
                    terms_cond_ll.setVisibility(View.GONE);
                    mBrand_image.setVisibility(View.GONE);
					mWebTermLL.setVisibility(View.VISIBLE);

					term_webView.loadUrl("https://legalpages.example/terms.php");
                }
                else {

                    // Other types show inline text. It starts with the shared TermsAndCondText
                    // text, which four specific app types then replace with their own HTML body.
                    parent_reg_ll.setVisibility(View.GONE);
                    terms_cond_ll.setVisibility(View.VISIBLE);
                    tems_cond_tv.setText(TermsAndCondText.TERM_COND_TEXT);

                    mBrand_image.setVisibility(View.GONE);

					if(ReleaseConstant.APP_TYPE.equals(ApplicationType.BEC)){
						// Html.fromHtml turns the markup into styled text. Only this branch also
						// makes the view clickable with LinkMovementMethod, so only its embedded
						// links respond to taps.
						tems_cond_tv.setText(Html.fromHtml("<div> " +
								"<h3> Data Protection and Privacy Statement </h3> " +
								"<p>Brightwell Testing Board ('Brightwell Board') offers various education-related products and services, " +
								"including materials to support learners and teachers, training services for teachers and examiners, " +
								"and research work aimed at educators and policy makers. Brightwell Board’s address is 1 Example Road, " +
								"Sampleford, EX1 1AA.</p> " +
								"<p>The information below sets out how Brightwell Board uses and stores the personal data collected via our website, " +
								"marketing or market research. It is important to us that we protect your privacy and your personal data. " +
								"If you have any questions about such matters you can contact us at " +
								"<a href=\"mailto:data.protection@brightwell.example\">data.protection@brightwell.example</a>.</p> " +
								"<p>It is important that this notice is read together with any other privacy notice we may provide when we are collecting personal data about you, " +
								"including, if you are a learner or candidate, the privacy notice shown at " +
								"<a href=\"http://www.brightwellboard.example/in/footer/data-protection/candidates/\">www.brightwellboard.example/footer/data-protection/candidates</a>.</p> " +
								"<p>This notice supplements the other notices and is not intended to override them.</p> " +
								"<h2>What personal data do we collect?</h2> " +
								"<p>The personal information we collect from you will vary depending on the context of your interactions with us and the product and/or service that we are providing to you. " +
								"It may include, but is not limited to, the following information:</p> " +
								"<ul> " +
								"<li>identity data including your name, date of birth and gender</li> " +
								"<li>contact data including your home/work postal address, email address and phone number</li> " +
								"<li>transaction data including your credit card number when you make a payment to us</li> " +
								"<li>profile data including purchases made by you, preferences, feedback, survey responses and any usernames</li> " +
								"<li>usage data including how you use our website, products and services</li> " +
								"<li>marketing data including your preferences in receiving marketing from us</li> " +
								"<li>technical data including internet protocol (IP) address, login data, browser type and technology used to access this website.</li> " +
								"</ul> " +
								"<h2>How do we collect your personal data?</h2> " +
								"<p>We collect information about you when you:</p> " +
								"<ul> " +
								"<li>request marketing to be sent to you</li> " +
								"<li>attend an event</li> " +
								"<li>register on our website</li> " +
								"<li>request products or services</li> " +
								"<li>enter a competition, promotion or agree to participate in market research (such as surveys or questionnaires)</li> " +
								"<li>provide us with your personal information from your usage of our website and any other information you post on our website, email or otherwise send to us</li> " +
								"<li>otherwise provide us with information in the course of our interactions with you.</li> " +
								"</ul> " +
								"<h2>How do we use your personal data?</h2> " +
								"<p>We will only use your personal information in the following ways:</p> " +
								"<ol type=\"a\"> " +
								"<li>when it is necessary for our legitimate interests:</li> " +
								"<ul> " +
								"<li>to enable us to supply you with the products and services and information that you have requested</li> " +
								"<li>to help us in the development of, and to improve our products and services</li> " +
								"<li>to provide you with information about products or services that may be of interest to you, using the email address which you have provided or via social media</li> " +
								"<li>to invite you to participate in market research activities, such as responding to interview questions or completing online surveys</li> " +
								"<li>to send you marketing communications, and show you marketing communications on other websites (including social media sites where you are a member)</li> " +
								"<li>to ensure that content from our website is presented in the most effective manner for you and your computer</li> " +
								"<li>to automatically collect data about visitors to our site (for example browsing patterns) by using cookies</li> " +
								"<li>to maintain our website and ensure network and information security</li> " +
								"<li>to prevent and detect fraud and other criminal offences</li> " +
								"</ul>" +
								" as long as, in each case, these interests are in line with applicable law and your legal rights and freedoms; or " +
								"<li>where you have agreed to this for specified, explicit and legitimate purposes; or</li> " +
								"<li>where this is necessary for legal obligations which apply to us.</li> " +
								"</ol> " +
								"<h2>Marketing</h2> " +
								"<p>We may contact you for marketing purposes relating to our products and services and our website, unless you let us know that you do not want to receive marketing communications. " +
								"We will only contact you for these marketing purposes by electronic means (email or SMS) where you have agreed to this. Your agreement to the use of your personal information for these purposes is optional " +
								"and if you decline to provide your agreement, your visit to and use of the website will not be affected.</p> " +
								"<p><strong>Marketing opt out:</strong> you are entitled to opt out from receipt of marketing communications at any time and free of charge by using the contact details provided in this Privacy Policy or by using the “unsubscribe” option included in any marketing e-mail received from us.</p> " +
								"<h2>Market research</h2> " +
								"<p>If contacting you to invite you to participate in market research projects, such as questionnaires or interviews, we will only use your personal data for the purpose of the specific project to which you have consented. " +
								"That personal data will, once the project has been completed, be removed from our systems (see retention below).</p> " +
								"<h2>How do we share your personal data?</h2> " +
								"<p>We may share personal data:</p> " +
								"<ul> " +
								"<li>with Brightwell Academy and other affiliated businesses and organisations which are owned by it</li> " +
								"<li>with other people and/or businesses who provide services on our behalf or at our request</li> " +
								"<li>with regulators and law enforcement agencies, where we are required to do so by law, where necessary for the purposes of preventing fraud and other criminal offences and to ensure network and information security</li> " +
								"<li>with social media platforms, including but not limited to Facebook, Google, Google Analytics, LinkedIn, in pseudonymised or anonymised forms.</li> " +
								"</ul> " +
								"<p>Our website offers the possibility to share content on social media channels, e.g. Facebook. The respective social media provider will directly gather your personal data only " +
								"after you are registered as a visitor to their site. Please refer to the privacy policy of the social media providers to learn more about what personal data is collected and used.</p> " +
								"<h2>Advertising Cookies</h2> " +
								"<p>In addition, we may use advertising cookies. These advertise Brightwell Board across the internet by displaying to you relevant Brightwell Board advertising based on what you " +
								"have viewed. This is done by placing a cookie on your device. Cookies allow us to display advertising that may be relevant to you. For information about other cookies and how to disable" +
								" them please refer to the section on Cookies below.</p> " +
								"<h2>Transferring Personal Data</h2> " +
								"<p>The United Kingdom and countries inside the European Economic Area have specific laws which protect the way personal data is used. We may transfer personal data to countries " +
								"outside of the European Economic Area where personal data is not protected in the same way (usually to other businesses who provide services on our behalf). In such cases we will " +
								"make sure that suitable safeguards are in place to protect the personal data. What that means is that whoever we transfer data to will have to agree to protect the personal data " +
								"in an appropriate way. You can request further information about this by emailing " +
								"<a href=\"mailto:data.protection@brightwell.example\">data.protection@brightwell.example</a>.</p> " +
								"<h2>Retention</h2> " +
								"<p>It is our policy to retain your personal data for the length of time required for the specific purpose or purposes for which it was collected, " +
								"which are set out in this Privacy Policy. We may keep data which has been anonymised for longer than this period to allow us to carry out analysis of our products and services.</p> " +
								"<h2>Cookies</h2> " +
								"<p>We may use cookies on this site. This enables us to personalise your experience of our site by recording details about use of the site as a file on your computer. " +
								"You can disable the use of cookies but this may limit the functionality of web pages on our site, or your access to our site. For further information about how Brightwell Testing Board uses cookies, " +
								"visit <a href=\"http://www.brightwell.example/footer/privacy-settings\">www.brightwell.example/footer/privacy-settings</a>.</p> " +
								"<h2>Your rights</h2> " +
								"<p>Subject to applicable law, you may have the right to: obtain confirmation that we hold personal data about you, " +
								"request access to and receive information about the personal data we maintain about you, receive copies of the personal data we maintain about you, " +
								"update and correct inaccuracies in your personal data, object to the processing of your personal data, and have your personal data blocked, anonymised or deleted, as appropriate. " +
								"The right to access your personal data may be limited in some circumstances by local law requirements. To exercise these rights, please contact us by emailing " +
								"<a href=\"mailto:data.protection@brightwell.example\">data.protection@brightwell.example</a>.</p> " +
								"<h2>Changes to this Policy</h2> " +
								"<p>We may make changes to this Privacy Policy and will let you know about these changes by displaying them on this website. Changes will begin to have effect at the time they are displayed. " +
								"The version of the Privacy Policy that will apply to you is the one which is current at the time we contact you, you use this website or you use our services.</p> " +
								"</div>"));
						tems_cond_tv.setClickable(true);
						tems_cond_tv.setMovementMethod(LinkMovementMethod.getInstance());
					}else if(ReleaseConstant.APP_TYPE.equals(ApplicationType.EVOX)){
						// Inline HTML body for another app type. No movement method is set here,
						// so the view keeps whatever link handling it already had.
						tems_cond_tv.setText(Html.fromHtml("<div> "  +
								"<p>Kids apps are owned and operated by Orchard Media House. </p> "+

								"<p> Orchard Media House reserves the right, to modify, alter, or update these Terms of Use at any time. "+
								"Users are deemed to be apprised of and bounded by any changes to these Terms of Use time to time. "+
								"The user of this Application automatically agrees to be legally bound by Terms of Use.</p> "+

								"<p> <strong>1.</strong> The entire content on the application, including the graphical design, the text, graphics,"+
								" interfaces, logos, images, audio, video and their arrangement and compilation, is the property of Orchard Media House and/or"+
								" its content suppliers, and is protected by Indian and international copyright laws. Any reproduction, modification,"+
								" distribution, transmission, re-publication, display or performance, of the content on the application is strictly prohibited. "+
								"Except, as provided herein, no license or right, express or implied, is granted or created to any person/user under any "+
								"Intellectual Property Right. All trademarks, trade names and copyrights other than those belonging to Orchard Media House, belong to their "+
								"respective owners and are their property. Any unauthorized use of the Content, displayed in the application may violate copyright, "+
								"trademark and other applicable laws, and could attract strict legal action.</p> "+

								"<p> <strong>2.</strong> Orchard Media House does not share Information of Users with any third party unless for improvising purpose of services or "+
								"as permitted or required by applicable laws. Although highest possible technology &amp; care has been adopted by Orchard Media House to secure user "+
								"sensitive personal details.</p> "+

								"<p> <strong>3.</strong> The user hereby agrees &amp; confirms that Orchard Media House or its directors, representatives, officers, employees etc., "+
								"will not be liable for any damage or loss arising out of use of these applications. The user will always exclude Orchard Media House from "+
								"any liability whatsoever arising out of use of the application.</p> "+

								"<p> <strong>4.</strong>Orchard Media House cannot and does not guarantee uninterrupted, continuous or secure access to the application. "+
								"The Content, software, products and descriptions of services published or made available on the application may contain inaccuracies "+
								"or typographical errors, and Orchard Media House specifically disclaims any liability for such inaccuracies or errors. Orchard Media House will not hold any "+
								"liability includes, but is not limited to, the transmission of any viruses which may infect a user’s equipment, failure of mechanical or "+
								"electronic equipment or communication lines or, unauthorized access, theft, operator errors or any force majeure event.</p> "+

								"<p> <strong>5.</strong> All the terms shall be governed by and construed according to the laws of India and "+
								"all disputes shall be subject to Delhi jurisdiction only.</p> "+

								"<p> <strong>6.</strong> That, in case user does not wish to be bound by these terms and conditions, the user may not access or use "+
								"any content, materials on this application. However accessing the Application will deem to be user consent for this privacy policy.</p> "+

								"<br> "+
								"</div>"));
					}else if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CambridgeApp)){
						// Inline HTML body for a third app type. It uses HTML bullet entities and
						// line breaks rather than list tags, which fromHtml renders as plain
						// bullets.
						tems_cond_tv.setText(Html.fromHtml("<div> " +

								"<h3>Brightwell Academic Publishing Terms & Conditions</h3>" +

								"<br><b>What is this policy about?</b>" +
								"<br><br> &#8226; This policy covers the gathering and handling of personally identifiable information by The Governors of Brightwell Academy, acting through its department Brightwell Academic Publishing (Brightwell Academic Publishing), when you register to use our mobile application, Brightwell Discover." +
								"<br> &#8226; This policy does not cover the practices of people, organizations or companies for which Brightwell Academic Publishing do not have responsibility. " +

								"<br><br><b>What information does Brightwell Academic Publishing collect and why? </b>" +

								"<br><br>Brightwell Academic Publishing collect information that identifies you when you use Brightwell Discover mobile app. This includes your first and last name, name of the school, class and city. This is to prevent anonymous use of the product. " +

								"<br><br><b>Information storage, sharing and disclosure</b>" +

								"<br><br> &#8226; Your information is held in private databases only accessible to Brightwell Academic Publishing employees in India. " +
								"Our private databases are stored on secured servers and we have taken steps to ensure that our service providers handle your information in a manner broadly consistent with Indian/US privacy laws." +

								"<br> &#8226; Your information is also held in commercial customer relationship management databases (CRMs). These CRMs may store your data overseas, but the data can only be accessed by Brightwell Academic Publishing employees. " +
								"<br>&#8226; Please email us if you do not wish for your data to be shared with Brightwell Academic Publishing employees outside India or third party distributors. " +

								"<br><br><b>Exceptions </b>" +

								"<br><br>&#8226; The only exception to the our information storage, sharing and disclosure terms would be if Brightwell Academic Publishing is required by a court order or subpoena or relevant laws to provide information including where relevant to legal misuse of the site or for enforcement related activity." +

								"<br> <b>Your control over your personally identifying information</b>" +

								"<br><br> &#8226; You are entitled to see the information held about you and you may ask us to make any necessary changes to ensure that it is accurate and up to date. If you wish to do this, please email us at schools@brightwellpress.example. " +

								"<br><br><b>Security of information</b> <br> &#8226; SSL encryption is used in some areas of the site where sensitive data is transmitted. " +

								"<br><br><b>Changes to this policy</b>" +

								"<br><br> Brightwell Academic Publishing may change this policy from time to time. If it does so, you will be notified by a message in your message center." +

								"<br><br><b>Complaints</b>" +

								"<br><br> If you would like to lodge a complaint about our privacy policies or the storage and treatment of your personal information, please email us at schools@brightwellpress.example marked for the attention of the Brightwell Academic Publishing Privacy Officer. We will review your complaint and respond to you within 5 business days." +

								"<br><br><b> Further information</b>" +

								"<br><br> If you would like further information about this policy, or would like to request a printed version of this policy, please email us at schools@brightwellpress.example." +

								"</div>"));
					}else if(ReleaseConstant.APP_TYPE.equals(ApplicationType.ETOE)){
						// Long inline body for a fourth type. Types that match none of these
						// branches keep the TermsAndCondText text set above.
						tems_cond_tv.setText(Html.fromHtml("<div> " +

								"<p>PLEASE READ THIS TERMS OF USE AGREEMENT TOGETHER WITH THE OTHER DOCUMENTS REFERRED TO HEREIN " +
								"(COLLECTIVELY THE TERMS OF USE ) CAREFULLY BEFORE ACCESSING OR PARTICIPATING IN ANY CHATROOM, " +
								"NEWSGROUP, BULLETIN BOARD, MAILING LIST, WEBSITE, TRANSACTION OR OTHER ON-LINE FORUM, COURSE, OR SERVICE " +
								"MADE AVAILABLE BY Quillbrook Learning Company, ( ‘QUILLBROOK’) AT ENTRY-POINT URL (http://www.quillbrook.example) " +
								"AND ITS RELATED WEBSITES ( SITE OR SITES ). BY USING AND PARTICIPATING IN THE SITES, YOU SIGNIFY AND " +
								"ACKNOWLEDGE THAT YOU HAVE READ THE TERMS OF USE AND AGREE THAT THE TERMS OF USE CONSTITUTES A BINDING " +
								"LEGAL AGREEMENT BETWEEN YOU AND ‘QUILLBROOK’, AND THAT YOU " +
								"AGREE TO BE BOUND BY AND COMPLY WITH THE TERMS OF USE. IF YOU DO NOT AGREE TO BE BOUND BY THE " +
								"TERMS OF USE, PLEASE DO NOT ACCESS THE SITES. " +
								"Age Restrictions " +
								"Registration and participation on the Sites is restricted to individuals over 18 years of age, , or " +
								"those who possess legal parental or guardian consent, and are fully able and competent to enter into " +
								"the terms, conditions, obligations, affirmations, representations and warranties herein. By registering " +
								"or participating in services or functions on the Sites, you hereby represent that you are over 18 " +
								"years of age or in possession of consent by a legal parent or guardian and have the capacity to enter " +
								"into the terms herein. In addition, certain Courses (as defined below) may have additional eligibility " +
								"requirements, as specified in/on the Course terms and conditions/website, which you would need to " +
								"confirm to meet while registering/enrolling for such Courses. If you do not qualify or do not agree " +
								"to these terms, you may not use the Sites. " +
								"Right of Modification " +
								"We reserve the right to change or modify the Terms of Use or the content of the Sites at our sole " +
								"discretion at any time. Any change or modification to the Terms of Use or the content of the Sites will " +
								"be effective immediately upon posting/updating by us. For any material changes to the Terms, we will " +
								"take reasonable steps to notify you of such changes. In all cases, your continued use of the Sites after " +
								"publication of such modifications, with or without notification, constitutes binding acceptance of the " +
								"modified Terms of Use. " +
								"Disclaimer " +
								"The User Content (as defined below), information and other materials posted on the Sites are not intended to amount to advice on which reliance should be placed. The information contained in the Courses, User Content or on the Sites is not advice, and should not be treated as such. ‘Quillbrook’ shall have no liability to you or any third party whatsoever if you find such information, User Content or the Courses to be offensive, unpleasant, indecent or objectionable. ‘Quillbrook’ therefore disclaims all liability and responsibility arising from any reliance placed on such materials, User Content or Courses by you or any other visitor to the Sites, or by anyone who may be informed of any of its contents. Sites may include forums containing the personal opinions and other expressions of the persons who post entries on a wide range of topics. Neither the User Content (as defined below) on these Sites, nor any links to other websites, are screened, moderated, approved, reviewed or endorsed by ‘Quillbrook’. By posting to or viewing such forums, you agree that ‘Quillbrook’ is not responsible or liable for the content of any postings therein. ‘Quillbrook’ reserves the right (but not the obligation) to remove any content from such forums in its discretion. " +
								"Rules for Online Conduct " +
								"You agree to use the Sites in accordance with all applicable laws. Further, you agree that you will not use the Sites for organized partisan political activities or for any purpose that is unlawful, prohibited or not expressly permitted by these Terms of Use. You further agree that you will not e-mail or post any of the following content (Prohibited Content) anywhere on the Site or on any other ‘Quillbrook’ computing resources: " +
								"Content that defames, harasses or threatens others; " +
								"Content that discusses illegal activities with the intent to commit such activities, or encourages others to commit such activities; " +
								"Content that infringes or misappropriates another's intellectual property rights, including, but not limited to, copyrights, trademarks or trade secrets; " +
								"Content that you do not have the right to disclose under contractual confidentiality obligations or fiduciary duties or under law or orders of any competent legal authority; " +
								"Material that contains obscene (i.e., pornographic) language or images; " +
								"Advertising, promotional materials, or any form of commercial solicitation; " +
								"Content that otherwise harms other users or visitors to the Sites; " +
								"Content that is otherwise unlawful or that violates any applicable local, state, national or international law; " +
								"Content that probes, scans, or tests the vulnerability of any system or network; " +
								"Content that breaches or otherwise circumvents any security measures; " +
								"Content that interferes with or disrupts any user, host, or network, for example by sending a virus, overloading, flooding, spamming, or mail-bombing any other user or part of the Sites; and " +
								"Content that plants malware or otherwise uses the Sites to distribute malware. " +
								"’Quillbrook’ routinely screens and monitors the content posted by users to the Sites and reserves the right to remove Prohibited Content of which it becomes aware, but is under no obligation to do so. " +
								"Copyrighted material, including without limitation software, graphics, text, photographs, sound, video and musical recordings, may not be placed on the Sites without the express permission of the owner of the copyright in the material, or other legal entitlement to use the material. In addition, as a condition of accessing the Sites, you agree not to (a) reproduce, duplicate, copy, sell, resell or exploit any portion of the Sites other than as expressly allowed under these Terms of Use; (b) use ‘Quillbrook’s name, trademarks, server or other materials in connection with, or to transmit, any unsolicited communications or emails; (c) use any high-volume, automated or electronic means to access the Sites (including without limitation, robots, spiders, scripts or web-scraping tools); (d) frame the Sites, place pop-up windows over its pages or otherwise affect the display of its page; or (e) interfere with or disrupt the Sites or servers or networks connected to the Sites, or disobey any requirements, procedures, policies or regulations of networks connected to the Sites. Finally, you agree that you will not access or attempt to access any other user's account, or misrepresent or attempt to misrepresent your identity while using the Sites. " +
								"User Accounts " +
								"In order to fully participate in all Site activities, you must register for a personal account on the Site (a User Account) by providing an email address and a password for your User Account. You agree that you will never divulge or share access or access information to your User Account with any third party for any reason. You also agree to that you will create, use, and access only one User Account and that you will not access the Site using multiple User Accounts. " +
								"In setting up your User Account, you may be prompted or required to enter additional information, including but not limited to your name and location. Additional information may be required to confirm your identity. You represent that all information provided /to be provided by you are/would be accurate, current and complete and you agree that you will maintain and update your information to keep it accurate, current and complete. You acknowledge that if any information provided by you is untrue, inaccurate, not current or incomplete, we reserve the right to terminate your use of the Sites. " +
								"Privacy Policy " +
								"You understand that any personal information you submit to ‘Quillbrook’ on the Sites will be treated by ‘Quillbrook’ in the manner described in the Privacy Policy available at [www.quillbrook.example]. " +
								"Courses and Certifications " +
								"The Sites will, from time to time, offer online/offline courses in specific areas of study or on particular topics (Course(s)). ‘Quillbrook’ and the instructors of the Courses reserve the right to cancel, interrupt or reschedule any Course or modify its content as well as the point value or weight of any assignment, exam or other evaluation of progress. Courses offered are subject to the Disclaimer of Warranties / Limitation of Liabilities section below. For some Courses, subject to your satisfactory performance in the Course as determined in the sole discretion of the instructors and the participating institutions, you may be awarded a statement acknowledging your completion of the class (Statement of Accomplishment). This Statement of Accomplishment, if provided to you, would be from ‘Quillbrook’ and/or from the instructors. You acknowledge that the Statement of Accomplishment, if provided to you, may not be affiliated with ‘Quillbrook’ or any college or university. " +
								"Further, ‘Quillbrook’ reserves the right to offer or not offer any such Statement of Accomplishment for a Course/class based on the qualificatory parameters mentioned in a course (if any). You acknowledge that the Statement of Accomplishment and ‘Quillbrook’s Courses will not stand in the place of a Course taken at an accredited institution, and do not convey academic credit. You acknowledge that the instructors of any Course will not be involved in any attempts to get the Course recognized by any educational or accredited institution, unless explicitly stated otherwise by ‘Quillbrook’. The format of the Statement of Accomplishment will be determined at the discretion of ‘Quillbrook’ and the instructors, and may vary by Course/class in terms of formatting, e.g., whether or not it reports your detailed scores or grades in the class, etc., and in other ways. You may not take any Course offered by ‘Quillbrook’ or use any Statement of Accomplishment as part of any tuition-based or for-credit certification or program for any college, university, or other academic institution without the express written permission from ‘Quillbrook’. Such use of a Course or Statement of Accomplishment is a violation of these Terms of Use. " +
								"Disclaimer of Student-University Relationship " +
								"You agree and acknowledge that nothing in these Terms of Use or otherwise with respect to your access or use of any Course or Site (a) establishes a student-university or student-college relationship or any such relationship between you and ‘Quillbrook’, by whatever name called, (b) establishes any relationship between you and any university or other educational institution with which ‘Quillbrook’ may be affiliated, (b) enrolls or registers you in any university or other educational institution, or in any course offered by any university or other educational institution, or (c) entitles you to access or use the resources of any university or other educational institution beyond the Courses provided by the Sites. " +
								"Permission to Use Materials " +
								"All content or other materials available on the Sites, including but not limited to code, images, text, layouts, arrangements, displays, illustrations, audio and video clips, HTML files and other content are the property of ‘Quillbrook’ and/or its affiliates or licensors and are protected by copyright, patent and/or other proprietary intellectual property rights under the Indian laws. In consideration for your agreement to the terms and conditions contained herein, ‘Quillbrook’ grants you a personal, non-exclusive, non-transferable license to access and use the Sites. You may download material from the Sites only for your own personal, non-commercial use. You may not otherwise copy, reproduce, retransmit, distribute, publish, commercially exploit, license, broadcast or otherwise transfer any material, nor may you edit, modify, adapt or create derivatives works of the material. The burden of determining that your use of any information, software or any other content on the Site is permissible rests with you. If you copy, reproduce, retransmit, or distribute the material or any part thereof in breach of these Terms of Use, your right to use the Site will cease immediately and you must, at ‘Quillbrook’s option, return or destroy any copies of the materials you have made and account to ‘Quillbrook’ for the profits earned by or accrued to you by the use of such material in addition to being liable to ‘Quillbrook’ for damages for wrongful use of intellectual property of ‘Quillbrook’ and breach of these Terms. " +
								"In connection with your participation in a Course, you will have the ability to access or download content or other course-related materials provided by other users taking the Course. While ‘Quillbrook’ requires users to comply with the Terms of Use in providing User Content, ‘Quillbrook’ cannot guarantee that any such User Content will be free of viruses, worms, back doors, Trojan horses or other contaminants which may harm your computer, tablet, hand-held device or any programs or files therein. ‘Quillbrook’ disclaims any responsibility or liability relating to your access or download of such User Content. Accordingly, ‘Quillbrook’ recommends that you only download or access files from a trusted source and implement security measures to scan downloaded files for contaminants. " +
								"User Material Submission " +
								"The Sites may provide you with the ability to upload certain information, text, or materials, including without limitation, any information, text or materials you post on the Sites public forums such as the wiki or the discussion forums (User Content). Whenever you make use of a feature that allows you to upload User Content to the Sites, or to make contact with other users of the Sites, you must comply with the Terms of Use and the standards acceptable ’Quillbrook’. You warrant that any such contribution shall comply with those standards and you agree to indemnify ‘Quillbrook’ against all losses, damages or costs arising from any breach or non-compliance of that warranty. With respect to User Content you submit or otherwise make available in connection with your use of the Site, and subject to the Privacy Policy, you grant ‘Quillbrook’ a fully transferable, worldwide, perpetual, royalty-free and non-exclusive license to use, distribute, sublicense, reproduce, modify, adapt, publicly perform and publicly display such User Content. " +
								"To the extent that you provide User Content, you represent and warrant to ‘Quillbrook’ that (a) you have all necessary rights, licenses and/or clearances to provide and use User Content and permit ‘Quillbrook’ to use such User Content as provided above; (b) such User Content is accurate and reasonably complete; (c) as between you and ‘Quillbrook’, you shall be responsible for the payment of any third party fees related to the provision and use of such User Content and (d) such User Content does not and will not infringe or misappropriate any third party rights (including without limitation privacy, publicity, intellectual property and any other proprietary rights, such as copyright, trademark and patent rights) or constitute a fraudulent statement or misrepresentation or unfair business practice. " +
								"With respect to such User Content, you further agree and understand that (a) your User Content do not contain confidential or proprietary information; (b) ‘Quillbrook’ is not under any obligation of confidentiality, express or implied, and (c) you are not entitled to any payment, compensation or reimbursement of any kind from ‘Quillbrook’, for the User Content, under any circumstances whatsoever. ‘Quillbrook’ will not be responsible, or liable to any third party, in any manner whatsoever, for the content or accuracy of the User Content or any other material posted by you or any other user of the Sites. The Sites may also provide you with ability to upload or send information to ‘Quillbrook’ regarding the Sites or related services (Feedback). By submitting the Feedback, you hereby grant ‘Quillbrook’ an irrevocable license to use, disclose, reproduce, distribute, sublicense, prepare derivative works of, publicly perform and publicly display any such submission. " +
								"At all times, you agree not to post on the Site(s) any content, whether or not containing links, for any competitor of ‘Quillbrook’. ’Quillbrook’ has the right to remove the User Content or any material or posting you make on the Sites if, in ‘Quillbrook’s opinion, such material does not comply with law or the content standards acceptable ‘Quillbrook’ or may do so without assigning any reason thereof. " +
								"Links to the Sites " +
								"You may link to the home page of the Site(s), with ‘Quillbrook’s prior written permission, provided you do so in a way that is fair and legal and does not damage ‘Quillbrook’s reputation or take advantage of it, but you must not establish a link in such a way as to suggest any form of association, approval or endorsement on ‘Quillbrook’s part where none exists. " +
								"Links to Other Sites " +
								"The Sites may include hyperlinks to sites maintained or controlled by others. Neither ‘Quillbrook’ is responsible for nor does it routinely screens, approves, reviews or endorses the contents of or use of any of the products or services that may be offered at these sites and disclaims all representations as to quality, accuracy or completeness and all liabilities and responsibilities in this regard. ‘Quillbrook’ has no control over the contents of those sites or resources, and accepts no responsibility for them or for any loss or damage that may arise from your use of them. " +
								"‘Quillbrook’s inclusion of hyperlinks to such websites does not imply any endorsement of the material on such websites or any association with their operators. " +
								"Online Education Research " +
								"Records of your participation in Courses may be used for researching online education. In the interests of this research, you may be exposed to slight variations in the course materials that will not substantially alter your learning experience. All research findings will be reported at the aggregate level and will not expose your personal identity. " +
								"Fees, Taxes and Payment " +
								"In selected Courses, you may have the option to enroll for additional services in specific Courses for an additional fee. Unless otherwise stated, all fees are quoted in INR. You are responsible for paying all fees and applicable taxes associated in a timely manner accepted by the Site. " +
								"Processing of payments for orders placed through the Site is facilitated by a third party payment gateway which will handle your payment. ‘Quillbrook’ shall have no responsibility or liability for any payment related dispute or claims for refund and you should directly contact the third party payment gateway and/or the bank for any issues related to payments on the Sites. " +
								"‘Quillbrook’ does not have access to or store any information provided by you whilst making payments for any Courses or otherwise, using the third party payment gateway. The collection and usage of such information will be governed by the policies of the third party payment gateway provider. " +
								"If your payment method fails or your account is past due, we may collect fees using other collection mechanisms, in our sole discretion. " +
								"‘Quillbrook’ reserves the right to change the fees at any time in its sole discretion. Any change, update, or modification will be effective immediately upon posting on our Site. " +
								"If you are unable to sign up for a Course after a successful payment is made to ’Quillbrook’, please contact our customer service at [+91- 0000000000] within 30 (thirty) days of making the payment, for a resolution. If, however, the payment is not received by ‘Quillbrook’, you would need to approach the concerned bank/payment gateway for enquiring the status of your payment. " +
								"Trademarks " +
								"QUILLBROOK SPEAK / QUILLBROOK are registered trademarks of ‘Quillbrook’. " +
								"Severability " +
								"If any section of these Terms of Use is determined by any court or other competent authority to be unlawful and/or unenforceable, the other sections thereof would still continue in effect and such unenforceable/illegal section would be deemed severed from the remaining provisions which shall be read as if such unenforceable/ illegal provision never existed. " +
								"Choice of Law/Forum Selection " +
								"Sites are managed by Quillbrook, located in Sampletown, India. You agree that any dispute arising out of or relating to these Terms of Use or any content posted to a Site, including copies and republication thereof, whether based in contract, tort, statutory or other law, will be governed by the laws of India, excluding its conflicts of law provisions. You further consent and submit to the exclusive jurisdiction of the courts in Sampletown for any such dispute. Excluding claims for injunctive or other equitable relief, for claims related to the ‘Quillbrook’ Sites, ‘Quillbrook’ may elect, in its sole discretion, at any point during the dispute to resolve the claim through binding, non-appearance-based arbitration. The dispute will then be resolved using an arbitrator appointed by ‘Quillbrook’. The parties and the selected arbitrator shall not involve any personal appearance by the parties or witnesses, unless otherwise mutually agreed by the parties to the dispute; rather, the arbitration shall be conducted online, by telephone, or via written submissions alone. Any judgment rendered by the arbitrator may be entered in any court of competent jurisdiction. " +
								"Disclaimer of Warranty / Limitation of Liabilities " +
								"THE SITES AND ANY INFORMATION, PRODUCTS OR SERVICES THEREIN ARE PROVIDED AS IS WITHOUT WARRANTY OF ANY KIND, EITHER EXPRESS OR IMPLIED, INCLUDING WITHOUT LIMITATION, ANY IMPLIED WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, OR NON-INFRINGEMENT. " +
								"QUILLBROOK, ITS INSTRUCTORS AND ITS STAFF (THE ‘QUILLBROOK’PARTIES ) DO NOT WARRANT, AND HEREBY DISCLAIM ANY WARRANTIES, EITHER EXPRESS OR IMPLIED, WITH RESPECT TO THE ACCURACY, ADEQUACY OR COMPLETENESS OF ANY COURSE, SITE, INFORMATION OBTAINED FROM A SITE, OR LINK TO A SITE. THE ‘QUILLBROOK’ PARTIES DO NOT WARRANT THAT SITES WILL OPERATE IN AN UNINTERRUPTED OR ERROR-FREE MANNER OR THAT SITES ARE FREE OF VIRUSES OR OTHER HARMFUL COMPONENTS. WITHOUT LIMITING THE FOREGOING, THE ‘QUILLBROOK’PARTIES DO NOT WARRANT THAT (A) THE COURSES OR SITES WILL MEET YOUR REQUIREMENTS OR EXPECTATIONS OR ACHIEVE THE INTENDED PURPOSES, (B) THE COURSES OR SITES WILL NOT EXPERIENCE OUTAGES OR OTHERWISE BE UNINTERRUPTED, TIMELY, SECURE OR ERROR-FREE, (C) THE INFORMATION OR SERVICES OBTAINED THROUGH OR FROM THE COURSES OR SITES WILL BE ACCURATE, COMPLETE, CURRENT, ERROR-FREE, COMPLETELY SECURE OR RELIABLE, OR (D) THAT DEFECTS IN THE COURSES OR ON THE SITES WILL BE CORRECTED. NONE OF THE ‘QUILLBROOK’PARTIES MAKE ANY REPRESENTATION REGARDING YOUR ABILITY TO TRANSMIT AND RECEIVE INFORMATION FROM OR THROUGH THE SITES, AND YOU AGREE AND ACKNOWLEDGE THAT YOUR ABILITY TO ACCESS THE COURSES AND SITES MAY BE IMPAIRED. THE ‘QUILLBROOK’PARTIES DISCLAIM ANY AND ALL LIABILITY RESULTING FROM OR RELATED TO SUCH EVENTS OR THE ACCESS OR USE OF THE COURSES OR SITES OR ANY INFORMATION OR SERVICES RELATED TO THEM. YOU ACKNOWLEDGE AND AGREE THAT ANY ACCESS TO OR USE OF THE COURSES AND SITES OR SUCH INFORMATION OR SERVICES IS AT YOUR OWN RISK. " +
								"EXCEPT AS PROHIBITED BY LAW, YOU AGREE THAT THE ‘QUILLBROOK’ PARTIES WILL NOT BE LIABLE TO YOU FOR ANY LOSS OR DAMAGES ARISING OUT OF OR RELATING TO THESE TERMS OF USE OR YOUR (OR ANY THIRD PARTY'S) USE OR INABILITY TO USE A COURSE, SITE, DATA LOSS, YOUR PLACEMENT OF CONTENT ON A SITE, YOUR RELIANCE UPON INFORMATION OBTAINED FROM OR THROUGH A COURSE OR SITE, OR ANY OTHER POTENTIAL CLAIMS RELATED TO THE COURSES OR SITES. EXCEPT AS PROHIBITED BY LAW, ‘QUILLBROOK’ WILL NOT HAVE LIABILITY FOR ANY CONSEQUENTIAL, INDIRECT, PUNITIVE, SPECIAL OR INCIDENTAL DAMAGES, WHETHER FORESEEABLE OR UNFORESEEABLE, (INCLUDING, BUT NOT LIMITED TO, CLAIMS FOR DEFAMATION, ERRORS, LOSS OF DATA, OR INTERRUPTION IN AVAILABILITY OF DATA), ARISING OUT OF OR RELATING TO THESE TERMS OF USE, YOUR USE OR INABILITY TO USE ANY COURSE OR SITE, DATA LOSS, ANY PURCHASES ON THIS SITE, YOUR PLACEMENT OF CONTENT ON A SITE, OR YOUR RELIANCE UPON INFORMATION OBTAINED FROM OR THROUGH ANY COURSE OR SITE, WHETHER BASED IN CONTRACT, TORT, STATUTORY OR OTHER LAW, EXCEPT ONLY IN THE CASE OF DEATH OR PERSONAL INJURY WHERE AND ONLY TO THE EXTENT THAT APPLICABLE LAW REQUIRES SUCH LIABILITY. " +
								"WITHOUT PREJUDICE TO THE ABOVE, QUILLBROOK'S TOTAL CUMULATIVE LIABILITY ARISING OUT OF OR RELATED TO THE USER'S USE OF THE ‘QUILLBROOK’ SITES, IN ANY EVENT WHATSOEVER, WILL NOT EXCEED ONE THOUSAND RUPEES (INR 1000) OR THE TOTAL AMOUNT OF FEES RECEIVED BY ‘QUILLBROOK’ FROM THE USER FOR THE USE OF THE ‘QUILLBROOK’ SITES DURING THE PAST 12 MONTHS OF USE, WHICHEVER IS LOWER. YOU ACKNOWLEDGE AND AGREE THAT THE WARRANTY DISCLAIMERS AND THE LIMITATIONS OF LIABILITY SET FORTH IN THESE TERMS OF USE REFLECT A REASONABLE AND FAIR ALLOCATION OF RISK BETWEEN YOU AND ‘QUILLBROOK’, AND THAT THESE LIMITATIONS ARE ESSENTIAL FOR ‘QUILLBROOK’ TO MAKE THE SITES AVAILABLE TO YOU. YOU AGREE THAT ANY CAUSE OF ACTION RELATED TO THE SITES MUST COMMENCE WITHIN ONE (1) YEAR AFTER THE CAUSE OF ACTION ACCRUES. OTHERWISE, SUCH CAUSE OF ACTION IS PERMANENTLY BARRED. " +
								"Copyright Policy " +
								"The Copyright Act, 1957 (the Copyright Act) provides recourse for copyright owners who believe that material appearing on the Internet infringes their rights under Indian copyright law. If you believe in good faith that materials on the ‘Quillbrook’ Sites infringe your copyright, you (or your agent) may send us a notice requesting that the material be removed, or access to it blocked. " +
								"The notice must include the following information: (a) a physical or electronic signature of a person authorized to act on behalf of the owner of an exclusive right that is allegedly infringed; " +
								"(b) identification of the copyrighted work claimed to have been infringed (or if multiple copyrighted works located on the Site are covered by a single notification, a representative list of such works) along with proof or evidence in support of the alleged infringement; " +
								"(c) identification of the material that is claimed to be infringing or the subject of infringing activity, and information reasonably sufficient to allow ‘Quillbrook’ to locate the material on the Site; " +
								"(d) the name, address, telephone number, and email address (if available) of the complaining party; " +
								"(e) a statement that the complaining party has a good faith belief that use of the material in the manner complained of is not authorized by the copyright owner, its agent, or the law; and " +
								"(f) a statement that the information in the notification is accurate and that the complaining party is authorized to act on behalf of the owner of an exclusive right that is allegedly infringed. " +
								"‘Quillbrook’ shall not be obligated to react to or respond to or act under a notice which does not include the above essentials. " +
								"Notices must meet the then current statutory requirements imposed by the Copyright Act; see http://copyright.gov.in/ for details. Notices and counter-notices with respect to the Site should be sent to: " +
								"Copyright Agent Quillbrook Learning Company 1 Example Lane, Sampletown 000000 We suggest that you consult your legal advisor before filing a notice. Also, be aware that there can be penalties for false claims under the Copyright Act. " +
								"Indemnification " +
								"You agree to indemnify, defend and hold harmless ‘Quillbrook’, its affiliates, and each of its respective officers, directors, agents, employees, and assignees, including the instructors, from any and all claims, liabilities, expenses and damages, including reasonable attorney’s fees and costs, made by any third party relating to or arising out of (a) your use or attempted use of the Sites or Course in violation of the Terms of Use; (b) your violation of any law or rights of any third party, or (c) information that you post or otherwise make available on the Sites or through the Course, including without limitation any claim of infringement or misappropriation of intellectual property or other proprietary rights. " +
								"Termination Rights " +
								"You agree that ‘Quillbrook’ in their sole discretion, may terminate your use of the Site or your participation in it thereof, for any reason or without reason and that ‘Quillbrook’ shall not have any liability to you for any such action. You further acknowledge that for the purpose of any Course your sole relationship with ‘Quillbrook’ is as defined in these Terms of Use; for the avoidance of doubt, you do not have student status at any participating institution through a Course and you are not entitled to any grievance or other resolution process for student disputes at any participating institution. You further agree that ‘Quillbrook’ has the right to cancel, delay, reschedule or alter the format of any Course at any time, and that ‘Quillbrook’ shall not have any liability to you for any such action. If you no longer desire to participate in the Site, you may terminate your participation therein upon notice to ‘Quillbrook’. " +
								"Thank you for visiting this website. © 2016-17 Quillbrook Learning Company. All rights reserved.</p> " +
								"<br> " +
							"</div>"));
					}
                }

                break;

                // The EULA and privacy links act only for the two web-terms types. For any other
                // type the tap falls through to break and nothing changes.
                case R.id.eula_tv:
                	if((ReleaseConstant.APP_TYPE.equals(ApplicationType.CUPONLINE)) || (ReleaseConstant.APP_TYPE.equals(ApplicationType.cam_capable))){

						parent_reg_ll.setVisibility(View.GONE);
						terms_cond_ll.setVisibility(View.GONE);
						mBrand_image.setVisibility(View.GONE);
						mWebTermLL.setVisibility(View.VISIBLE);
						// mTermsType is set before the page loads, so that whichever web button
						// the user taps next ticks or unticks the EULA checkbox.
						mTermsType="eula";
						term_webView.loadUrl("https://legalpages.example/EULA.php");

					}
					break;

                case R.id.privacy_tv:
                	if((ReleaseConstant.APP_TYPE.equals(ApplicationType.CUPONLINE)) || (ReleaseConstant.APP_TYPE.equals(ApplicationType.cam_capable))){

						parent_reg_ll.setVisibility(View.GONE);
						terms_cond_ll.setVisibility(View.GONE);
						mBrand_image.setVisibility(View.GONE);
						mWebTermLL.setVisibility(View.VISIBLE);
						// Same pattern as the EULA case. The privacy checkbox becomes the one the
						// web buttons control.
						mTermsType="privacy";
					term_webView.loadUrl("https://legalpages.example/privacy_policy.php");

					}
                	break;

                case R.id.agree_web_btn:

               // Web agree ticks the open page's checkbox, restores the form and then rewinds and
               // blanks the WebView, so the next terms tap starts from an empty view.
               if(mTermsType.equalsIgnoreCase("term")) {
                    iagree_cb.setChecked(true);
                }else if (mTermsType.equalsIgnoreCase("privacy")) {
                    ((CheckBox)findViewById(R.id.iagree_privacy_cb)).setChecked(true);
                }else if (mTermsType.equalsIgnoreCase("eula")) {
	                ((CheckBox)findViewById(R.id.iagree_eula_cb)).setChecked(true);
                }
               
                parent_reg_ll.setVisibility(View.VISIBLE);
                if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CambridgeApp)){
                    mBrand_image.setVisibility(View.VISIBLE);
                }else{
                    mBrand_image.setVisibility(View.GONE);
                }
                terms_cond_ll.setVisibility(View.GONE);
                mWebTermLL.setVisibility(View.GONE);
                // Stepping back through the history before loading about:blank and clearing the
                // history leaves no earlier page that back navigation could return to next time.
                while(term_webView.canGoBack()) {
                    term_webView.goBack();
                }
				term_webView.loadUrl("about:blank");
				term_webView.clearHistory();
				// Dropping the reference lets onLoadResource create a new dialog for the next
				// terms page. The old dialog is not dismissed by this line.
				progressDialog=null;
                break;

                case R.id.deciline_web_btn:
                	
                    // Web decline mirrors web agree but unticks the open page's checkbox.
                    // Registration then refuses to proceed until the box is ticked again.
                    if(mTermsType.equalsIgnoreCase("term")) {
                    	iagree_cb.setChecked(false);
                    }else if (mTermsType.equalsIgnoreCase("privacy")) {
                        ((CheckBox)findViewById(R.id.iagree_privacy_cb)).setChecked(false);
                    }else if (mTermsType.equalsIgnoreCase("eula")) {
	                    ((CheckBox)findViewById(R.id.iagree_eula_cb)).setChecked(false);
                    }
                    parent_reg_ll.setVisibility(View.VISIBLE);
                    if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CambridgeApp)){
	                    mBrand_image.setVisibility(View.VISIBLE);
                    }else{
	                    mBrand_image.setVisibility(View.GONE);
                    }
                	terms_cond_ll.setVisibility(View.GONE);
                	mWebTermLL.setVisibility(View.GONE);
					while(term_webView.canGoBack()) {
						term_webView.goBack();
					}
					term_webView.loadUrl("about:blank");
					term_webView.clearHistory();
					progressDialog=null;
					break;
                default:
                    break;
            }


        }
    };


    @Override
    public void onStart() {
        super.onStart();
        try {
            // Analytics failures are logged and swallowed, so a reporting problem does not stop
            // the activity from starting.
            GoogleAnalytics.getInstance(this).reportActivityStart(this);
        } catch (Exception e) {
            logError("Inside onStart() Exception : " + e);
        }
    }

    /**
     * Facilitate to enable/disable cross button
     *
     */
    private void enableCrossButton() {


        // Each watcher shows its cross button while the field holds at least one character and
        // hides it at zero. Typing "a" makes the button visible, and deleting back to "" hides it
        // again. Only onTextChanged does any work.
        fname_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (String.valueOf(s).length() <= 0) {
                    fname_cross_btn.setVisibility(View.GONE);
                } else {
                    fname_cross_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same visibility rule, applied to the last name field and its cross button.
        lname_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (String.valueOf(s).length() <= 0) {
                    lname_cross_btn.setVisibility(View.GONE);
                } else {
                    lname_cross_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule for the email field. The check is on raw length, so a single space is enough
        // to show the button.
        emailID_et.addTextChangedListener(new TextWatcher() {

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

        // The password watcher also uses untrimmed length, so a field holding only spaces still
        // shows its cross button.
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

        // Mobile field watcher. It behaves the same even for the two web-terms types, whose mobile
        // row is hidden.
        mobNo_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (String.valueOf(s).length() <= 0) {
                    mno_cross_btn.setVisibility(View.GONE);
                } else {
                    mno_cross_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Unique code watcher. It is attached even when the promo row is hidden, where it has no
        // visible effect.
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

    }


    /**
     * Facilitate to set Registration UI text
     *
     */
    private void setRegText() {

        // Fixed background colour for the whole screen, applied whatever the app type.
        parent_layout.setBackgroundColor(Color.parseColor("#edebe1"));
        // The sign-in link colour comes from the shared AppConfig value so it matches other
        // screens.
        already_sign_tv.setTextColor(Color.parseColor(AppConfig.BACKGROUND_COLOR_TEXT_COLOR));
        reg_name_tv.setText(getString(R.string.RP_SIGNUP));
        fill_info_tv.setText(getString(R.string.RP_TEXT));
        fname_et.setHint(getString(R.string.RP_FIRSTNAME));
        lname_et.setHint(getString(R.string.RP_LASTNAME));
        emailID_et.setHint(getString(R.string.RP_EMAILID));
        pass_et.setHint(getString(R.string.RP_PASSWORD));
        mobNo_et.setHint(getString(R.string.RP_MOBILENO));
        // The terms link text is wrapped in underline markup so it reads as tappable. The privacy
        // and EULA labels use fixed English text rather than string resources, so the locale set
        // in onCreate does not translate them.
        agree_tv.setText(Html.fromHtml("<u>"+getString(R.string.RP_IAGREETEXT)+"</u>"));
        ((TextView)findViewById(R.id.privacy_tv)).setText(Html.fromHtml("<u>"+"I agree to the Privacy Policy."+"</u>"));
        ((TextView)findViewById(R.id.eula_tv)).setText(Html.fromHtml("<u>"+"I agree to EULA."+"</u>"));
	    // One app type replaces agree_tv with its own wording, in which only the words Privacy
	    // Policy are underlined.
	    if(ReleaseConstant.APP_TYPE.equals(ApplicationType.BEC)){
		    agree_tv.setText(Html.fromHtml("I agree with the Brightwell Testing Board <u>Privacy Policy</u>"));

	    }
        reg_btn.setText(getString(R.string.RP_SIGNUP));
        cancel_btn.setText(getString(R.string.BACK));

        // Buttons for the inline terms. Decline is labelled with TC_SKIP and agree with TC_IAGREE.
        deciline_btn.setText(getString(R.string.TC_SKIP));
        agree_btn.setText(getString(R.string.TC_IAGREE));

    }

    /**
     * This is the function which executes  before UI getting displayed
     */
    @Override
    protected void onResume() {
        // Nothing is refreshed on resume; the form keeps whatever the user had entered and
        // whichever layer was visible.
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // Back closes the topmost layer first: an open web terms page, then open text terms. Only
        // when the form itself is visible does it leave the screen. Unlike the decline buttons,
        // closing a terms view here leaves every checkbox as it was.
        if (mWebTermLL.getVisibility() == View.VISIBLE) {
            term_webView.loadUrl("about:blank");
            parent_reg_ll.setVisibility(View.VISIBLE);
            if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CambridgeApp)){
                mBrand_image.setVisibility(View.VISIBLE);
            }else{
                mBrand_image.setVisibility(View.GONE);
            }
            terms_cond_ll.setVisibility(View.GONE);
            mWebTermLL.setVisibility(View.GONE);
            // Releasing the dialog reference lets the next web page create a new one.
            progressDialog=null;
        }
        else if (terms_cond_ll.getVisibility() == View.VISIBLE) {
            parent_reg_ll.setVisibility(View.VISIBLE);
            if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CambridgeApp)){
                mBrand_image.setVisibility(View.VISIBLE);
            }else{
                mBrand_image.setVisibility(View.GONE);
            }
            terms_cond_ll.setVisibility(View.GONE);
            mWebTermLL.setVisibility(View.GONE);
        } else if (parent_reg_ll.getVisibility() == View.VISIBLE) {
            // If none of the three layers is visible, back does nothing. super.onBackPressed is
            // not called in any branch, so the default finish does not run here.
            mStateMachine.nextState(this, 9, true, 25);

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors onStart: a stop report that throws is logged without interrupting the lifecycle.
        try {
            GoogleAnalytics.getInstance(this).reportActivityStop(this);
        } catch (Exception e) {
            logError("Inside onStop() Exception : " + e);
        }

    }

    /**
     * Facilitate to perform user registration.
     */
    private void registration() {

    	// Names, email and mobile are trimmed but the password is not, so leading or trailing
    	// spaces count toward its length.
    	String fname = fname_et.getText().toString().trim();
    	String lname = lname_et.getText().toString().trim();
    	String emailID = emailID_et.getText().toString().trim();
    	String pass = pass_et.getText().toString();
    	String mno = mobNo_et.getText().toString().trim();

        // validation code
        if (fname != null && fname.length() > 0) {
            if (lname != null && lname.length() > 0) {
                if (emailID != null && emailID.length() > 0) {
                    // An address that is present but fails isEmailValid stops here with
                    // RP_VALIDEMAIL_MSG.
                    if (!isEmailValid(emailID)) {
                        showToastMsg(getString(R.string.RP_VALIDEMAIL_MSG));
                        mRegistrationRunningStatus=false;
                	}else{

                		 if (ReleaseConstant.APP_TYPE.equals(ApplicationType.BRIDGESTONE)){
                             // For one app type, only addresses in two fixed domains pass. The
                             // domain is the text after the last @, compared ignoring case: for
                             // "a@b@host" the tail is "host". Without any @, lastIndexOf returns
                             // -1 and the whole address becomes the tail.
                             String mTemp=emailID.substring(emailID.lastIndexOf("@")+1);
                             if (!(mTemp.equalsIgnoreCase("tyrecorp.example") || mTemp.equalsIgnoreCase("learnpartner.example"))) {
                            	 showToastMsg(getString(R.string.RP_VALIDEMAIL_MSG));
                                 mRegistrationRunningStatus=false;
                                 return;
                             }

                         }

                        if (pass != null && pass.length() > 0) {
                            // Minimum length is 6 characters: "12345" is rejected and "123456"
                            // passes. No maximum or character rule is applied here.
                            if (pass.length() < 6) {
                                showToastMsg(getString(R.string.RP_VALIDPWD_MSG));
                                mRegistrationRunningStatus=false;
                            } else {

                                // The mobile number is optional. Empty passes, 1 to 9 characters
                                // are rejected, and 10 or more pass with no upper limit or digit
                                // check. For example, "98765" fails and "9876543210" passes.
                                if((mno.length() < 10) && mno.length()>0){
                            		showToastMsg(getString(R.string.RP_MNAME_MSG));
                                    mRegistrationRunningStatus=false;
                            	}else{
    					   // The main terms box is required for every app type.
    					   if (!iagree_cb.isChecked()){
    						   showToastMsg(getString(R.string.RP_VALIDTC_MSG));
    					       mRegistrationRunningStatus=false;
    					   }else{

                               // The two web-terms types must also tick the privacy and EULA
                               // boxes. These checks fail with fixed English toasts and return
                               // early; privacy is checked before EULA, so only one message
                               // appears per tap.
                               if ((ReleaseConstant.APP_TYPE.equals(ApplicationType.CUPONLINE)) || (ReleaseConstant.APP_TYPE.equals(ApplicationType.cam_capable))){

                                  if(!((CheckBox)findViewById(R.id.iagree_privacy_cb)).isChecked()){
									  showToastMsg("Please select the Privacy Policy.");
									  mRegistrationRunningStatus=false;
									  return;
								}else if(!((CheckBox)findViewById(R.id.iagree_eula_cb)).isChecked()){
									  showToastMsg("Please select the EULA.");
									  mRegistrationRunningStatus=false;
									  return;
								}
								}

                                // Builds the request. The registration bean carries the entered
                                // fields plus app and device details, and is wrapped under the
                                // register decree name.
                                RegistrationReq mRegReq = new RegistrationReq();
                                Registration mReg = new Registration();
                                mReg.setFirst_name(fname);
                                mReg.setLast_name(lname);
                                mReg.setEmail_id(emailID);
                                // The password goes into the bean exactly as typed, including any
                                // surrounding spaces.
                                mReg.setPassword(pass);
                                mReg.setMobile(mno);
                                // Each app type maps to a fixed label that is sent as both class
                                // name and client. The last listed type sends its own enum name()
                                // instead, and any type not listed leaves both fields unset.
                                switch (ReleaseConstant.APP_TYPE) {

                                    case ORION:
                                    	 mReg.setClass_name("orion");
                                    	mReg.setClient("orion");
                                    	break;

	                                case BEC:
		                                mReg.setClass_name("BEC");
		                                mReg.setClient("BEC");
		                                break;

                                    case EVOX:
	                                	mReg.setClass_name("evox");
	                            	   	mReg.setClient("evox");
	                                	break;
	                                case LanApp:
	                            	   	mReg.setClass_name("englishEdge");
	                            	   	mReg.setClient("englishEdge");
	                                	break;
	                                case CambridgeApp:
	                            	   	mReg.setClass_name("cambridge");
	                            	   	mReg.setClient("cambridge");
	                                	break;
	                                case NIESBUD:
		                                mReg.setClass_name("niesbud");
		                                mReg.setClient("niesbud");
		                                break;
	                                case ETOE:
	                            	   	mReg.setClass_name("etoe");
	                            	   	mReg.setClient("etoe");
	                                	break;
	                                case HeroMindMine:
		                                mReg.setClass_name("hero");
		                                mReg.setClient("hero");
		                                break;
	                                case ABSF:
	                            	    mReg.setClass_name("absf");
	                            	    mReg.setClient("absf");
	                                	break;
	                                case EEBANGLA:
	                            	    mReg.setClass_name("ee-bangla");
	                            	    mReg.setClient("ee-bangla");
	                                	break;
	                                case EEGUJRATI:
	                            	    mReg.setClass_name("ee-gujarati");
	                            	    mReg.setClient("ee-gujarati");
	                                	break;
	                                case EEHINDI:
	                            	    mReg.setClass_name("ee-hindi");
	                            	    mReg.setClient("ee-hindi");
	                                	break;
	                                case EEKANADA:
	                            	    mReg.setClass_name("ee-kannada");
	                            	    mReg.setClient("ee-kannada");
	                                	break;
	                                case EEMALYALAM:
	                            	    mReg.setClass_name("ee-malayalam");
	                            	    mReg.setClient("ee-malayalam");
	                                	break;
	                                case EEMARATHI:
	                            	    mReg.setClass_name("ee-marathi");
	                            	    mReg.setClient("ee-marathi");
	                                	break;
	                                case EEORIYA:
	                            	    mReg.setClass_name("ee-oriya");
	                            	    mReg.setClient("ee-oriya");
	                                	break;
	                                case EETAMIL:
	                            	    mReg.setClass_name("ee-tamil");
	                            	    mReg.setClient("ee-tamil");
	                                	break;
	                                case EETELUGU:
	                            	    mReg.setClass_name("ee-telugu");
	                            	    mReg.setClient("ee-telugu");
	                                	break;
	                                case BRIDGESTONE:
	                            	   	mReg.setClass_name("bridgestone");
	                            	   	mReg.setClient("bridgestone");
	                                	break;
	                                case EDUDROME:
		                                mReg.setClass_name("bbc");
		                                mReg.setClient("bbc");
		                                break;
	                                case CUPONLINE:
		                                mReg.setClass_name("cuponline");
		                                mReg.setClient("cuponline");
		                                break;
	                                case TULLEEHO:
		                                mReg.setClass_name("tulleeho");
		                                mReg.setClient("tulleeho");
		                                break;
									case cam_capable:
										mReg.setClass_name(ReleaseConstant.APP_TYPE.name());
										mReg.setClient(ReleaseConstant.APP_TYPE.name());
										break;
	                                default:
	                                    break;
                                }


                                mReg.setAppVersion(ReleaseConstant.APP_VERSION);
                                mReg.setPlatform(ReleaseConstant.PLATFORM);
                                // Settings.Secure.ANDROID_ID supplies the device id sent with the
                                // registration.
                                String uid = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                                mReg.setDeviceId(uid);
                                
                               
                                
                                // The decree is the name() of the register constant, so renaming
                                // that enum constant changes the string the server receives.
                                mRegReq.setDecree(Audro.AudroDecree.register.name());
                                mRegReq.setParam(mReg);
                                // The wait dialog shown here is dismissed by handleMessage when a
                                // reply arrives. mRegistrationRunningStatus stays true until then,
                                // which keeps further taps ignored.
                                progDialogShow(getString(R.string.PLEASE_WAIT));
                                setClickAtGoogleAnalyticDashBoard("RegistrationActiviy", "registration()", "Login with Aduro");
								// The engine sends the request and nothing comes back here. The
								// outcome arrives later as a message to handleMessage.
								mAppEngine.addEvFrRegistration(mRegReq);
    					   }
                         }
                     }
                            }else {
		            showToastMsg(getString(R.string.RP_PNAME_MSG));
                    mRegistrationRunningStatus=false;
                    }
                }
            }else{
            	showToastMsg(getString(R.string.RP_ENAME_MSG));
                mRegistrationRunningStatus=false;
            }
        } else {
            showToastMsg(getString(R.string.RP_LNAME_MSG));
            mRegistrationRunningStatus=false;
        }
    } else {
        showToastMsg(getString(R.string.RP_FNAME_MSG));
        mRegistrationRunningStatus=false;
    }


}

    /**
     * Facilitate to receive message from another class
     *
     * @param msg from another class
     */
    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        // Any incoming message, whatever its code, re-enables the register button. This is the
        // only place where the flag is cleared once a request has been sent.
        mRegistrationRunningStatus=false;

        switch (msg.what) {

            // Code 0, logged as LOGIN_REQ. A passing checkResponse sets IS_REG and closes the
            // dialog. A failing one only clears IS_REG; this branch itself does not close the
            // dialog.
            case 0:
                logDebug("Inside handleMessage() : LOGIN_REQ");
                if (!checkResponse(0, 0, msg.arg1)) {
                    logError("Inside handleMessage() : LOGIN_REQ");
                    IS_REG = false;
                    break;
                }
                IS_REG = true;
                progDialogDismiss();
                break;
            // Code 37 only closes the wait dialog.
            case 37:
                progDialogDismiss();
                break;
            // Code 1, logged as LOGIN_RESP. When checkResponse passes, msg.obj is cast to a
            // JSONObject holding a retVal object.
            case 1: {

                if (!checkResponse(1, 1, msg.arg1)) {
                    logError("Inside handleMessage() :LOGIN_RESP failed. ");

                } else {
                    progDialogDismiss();
                    JSONObject loginResp = (JSONObject) msg.obj;
                    progDialogDismiss();


                        try {
                            // A profile_pic value that is present and non-empty starts a
                            // background download from the server's view/profile_pic/ path. A
                            // missing retVal or key throws JSONException, which the empty catch
                            // absorbs so the navigation below still runs.
                            if (loginResp.getJSONObject("retVal").getString("profile_pic") != null && !loginResp.getJSONObject("retVal").getString("profile_pic").equals("")) {

                                new DownloadImageTask().execute(AppConfig.SERVER_BASE + "view/profile_pic/" + loginResp.getJSONObject("retVal").getString("profile_pic"));
                            }
                        } catch (Exception e) {

                        }
                    // With ReleaseConstant.IS_SKIP_ADD_COUSRSE set, the configured course is
                    // checked straight away through dldCourse. Otherwise the state machine moves
                    // to state 32 with argument 1.
                    if (ReleaseConstant.IS_SKIP_ADD_COUSRSE){
                    	dldCourse();
                    }else{

                        mStateMachine.nextState(this, 32, true, 1);
					}

                }


            }
            break;

            // Code 20, logged as REGISTRATION. arg1 -10000 means msg.obj holds text, which is
            // shown as-is in an alert, and the user stays on the form.
            case 20: {
                logDebug("Inside handleMessage() : REGISTRATION");
                if (msg.arg1 == -10000) {
                    progDialogDismiss();
                    dismissIncrProgressBar();
                    createCustomAlert(getString(R.string.APPNAME), msg.obj.toString());
                    IS_REG = false;
                    break;
                }
                if (!checkResponse(20, 20, msg.arg1)) {
                    logError("Inside handleMessage() : REGISTRATION");
                    IS_REG = false;
                    break;
                }
                // msg.obj is an AduroLoginResp. Success requires its retCode to equal the
                // registration_success_value string, and only then is the unique code saved. In
                // both cases the server's message is shown, and handleCustomAlert then decides
                // from IS_REG whether to leave.
                AduroLoginResp mAResp = (AduroLoginResp) msg.obj;
                if (mAResp != null && mAResp.getRetVal() != null) {
                    progDialogDismiss();
                    if (mAResp.getRetCode().equals(getString(R.string.registration_success_value))) {
                        IS_REG = true;
                        writeUnicodeCodeToPrefs();
                    } else {
                        IS_REG = false;
                    }
                    createCustomAlert(getString(R.string.APPNAME), mAResp.getRetVal().getMsg());
                    break;
                }
                // A reply with no body or no retVal only logs and closes the dialog. IS_REG keeps
                // its previous value.
                logError("Inside handleMessage() : REGISTRATION : mAResp is null.");
                progDialogDismiss();
            }
            break;

            // Code 42, logged as CAN_DOWNLOAD_COURSE_RESP. arg1 -10032 carries a message inside
            // the reply's retVal, which is shown in an alert before the dialog closes.
            case 42:

                logDebug("Inside handleMessage() : CAN_DOWNLOAD_COURSE_RESP");
                if (msg.arg1 == -10032) {
                    AudroValidateCourseDldResp aresp = (AudroValidateCourseDldResp) msg.obj;
                    CourseValidateParam cp = aresp.getRetVal();
                    createCustomAlert(getString(R.string.APPNAME), cp.getMsg());
                    progDialogDismiss();
                    break;
                }

                if (!checkResponse(42, 42, msg.arg1)) {
                    logError("Inside handleMessage() : CAN_DOWNLOAD_COURSE_RESP");
                    progDialogDismiss();
                } else {
                    String courseStructure = "";
                    // courseArr holds JSON text. Its course object is parsed by JSONHandler and
                    // saved to local tables. Only when both steps return true is the course looked
                    // up by code, its name stored in AppConfig.COURSE_NAME, a sync started,
                    // pending chapter updates applied and the course folder created.
                    courseStructure = ((AudroValidateCourseDldResp) msg.obj).getRetVal().getCourseArr();

                    JSONHandler jsonHandle = new JSONHandler(1);

                    try {
                        JSONObject courseObject = new JSONObject(courseStructure);
                        JSONObject course = courseObject.getJSONObject("course");
                        if (jsonHandle.parseCourse(course, mContext) == true) {
                            if (mAppEngine.saveCourseDatafromJSON() == true) {// checking course download status
                                // Rows from getInfoList(2, ...) are cast to CourseBean. The first
                                // match is used, and the code expects a row to exist straight
                                // after the save.
                                String whereClause = "data = \"" + ReleaseConstant.COURSE_CODE + "\"";
                                ArrayList<BaseBean> mCList = mAppEngine.getInfoList(2, whereClause);
                                CourseBean bean = (CourseBean) mCList.get(0);
                                AppConfig.COURSE_NAME = bean.getName();
                                mAppEngine.addEvFrSyncStart();
                                // updateActiononChapters runs after the save, so the stored update
                                // list is applied to the freshly written rows.
                                updateActiononChapters(ReleaseConstant.COURSE_CODE);
                                File theDir = new File(AppConfig.APP_ROOT_DIR + File.separator + ReleaseConstant.COURSE_CODE
                                        + File.separator + "course");
                                theDir.mkdirs();

                                AppUtility mAppUtility = new AppUtility(this, mElogger);
                                // isShowProfile chooses the next screen: state 30 when it returns
                                // true, state 2 otherwise.
                                if (mAppUtility.isShowProfile(AppConfig.COURSE_EDGEID)) {
                                    mStateMachine.nextState(this, 30, true, 25);
                                } else {
                                    mStateMachine.nextState(this, 2, true, 25);
                                }
                                progDialogDismiss();
                                // course download complete.
                            }
                        }
                        // The dialog is also closed when parsing or saving returns false, which
                        // leaves the user on this screen.
                        progDialogDismiss();

                    } catch (JSONException j) {
                        // malformed course structure is ignored
                    }
                }

                break;

            default:
                break;
        }

    }

    /**
     * Stores the registration unique code in preferences.
     */
    private void writeUnicodeCodeToPrefs() {
        // Uses its own preferences file, separate from the MyPreferences file used elsewhere in
        // this class. The key comes from a string resource, and commit writes to storage before
        // returning.
        SharedPreferences sharedPref = getSharedPreferences("com.selrivia.ip_eng.ui.MyPreferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(getString(R.string.registration_unique_code), mUniqueCode);
        editor.commit();
    }

    /**
     * Facilitate to handle dismissal of the custom alert.
     *
     * @param dialog custom dialog
     */
    @Override
    protected void handleCustomAlert(AlertDialog dialog) {
        // Called when a custom alert is dismissed. While IS_REG is true it leaves for state 0;
        // otherwise the user stays on the form to correct the input. Because IS_REG persists, any
        // later alert dismissed while it is true also navigates, such as the course-already-added
        // alert from dldCourse.
        if (dialog != null)
            dialog.dismiss();

        if(IS_REG){
            mStateMachine.nextState(RegistrationActivity.this, 0, true, 25);
        }

    }
    
    /*
     * this function stores the image on shared preferances
     * input: Bitmap
     */
    
    private void StoreImageonSharedPreff(Bitmap bitmap){
        
	// A null bitmap, which is what a failed download produces, stores nothing and skips the file
	// write.
	if(bitmap != null)
	 {
	    Bitmap realImage = bitmap;
	  
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	    // The bitmap is compressed to JPEG at quality 100, then encoded to Base64 so it fits in a
	    // string preference under profile_Image.
	    realImage.compress(Bitmap.CompressFormat.JPEG, 100, baos); 
	  
	    byte[] b = baos.toByteArray();
	  
	    String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
	    SharedPreferences shre = mContext.getSharedPreferences("MyPreferences", MODE_PRIVATE);
	   
		 SharedPreferences.Editor edit = shre.edit();
		 edit.putString("profile_Image", encodedImage);
		 edit.commit();
		 // savePrefImage reads this value back from preferences, so the commit must happen first.
		 savePrefImage();
	 }
    
    }
    
    /*
     * Function to Store bitmap image on Local directory
     */
    
    private void savePrefImage(){
    	try{
		    // Any existing file at AppConfig.USER_PIC is deleted first. A new JPEG at quality 90
		    // is then written from the copy held in preferences, not from the downloaded bitmap
		    // directly.
		    File fimage = new File(AppConfig.USER_PIC);
		    if(fimage.exists())
		    	fimage.delete();
		    Bitmap bmp = getBitmapfromString();
		    // A 0-degree rotation leaves the pixels unchanged. createBitmap over the full width
		    // and height gives a bitmap of the same size.
		    Matrix matrix = new Matrix();
		    matrix.postRotate(0);
		    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
	    	FileOutputStream fos = new FileOutputStream(fimage);
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
	    	fos.close();
    	} catch (FileNotFoundException e) {
    		// File and IO errors only print a stack trace. The Base64 copy in preferences stays in
    		// place either way.
    		e.printStackTrace();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    }
	
    /*
     * Function to retrieve Bitmap from SharedPreferance string value
     */
    
    private Bitmap getBitmapfromString(){  
    	// Returns null when profile_Image is absent or empty. Otherwise it decodes the Base64 text
    	// back to bytes and then to a Bitmap; BitmapFactory itself returns null for bytes it
    	// cannot decode.
    	String previouslyEncodedImage = mContext.getSharedPreferences("MyPreferences", MODE_PRIVATE).getString("profile_Image", "");  
    	Bitmap bitmap=null; 
    	if (! previouslyEncodedImage.equalsIgnoreCase("")) {  
    	byte[] b = Base64.decode(previouslyEncodedImage,Base64.DEFAULT);  
    	 bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);  
    	    } 
    	return bitmap;
    	}
    
    
    /**
	 * Facilitate to download the configured course if it is not already added.
	 */

	
	private void dldCourse() {
		// An empty configured course code stops with a toast, and no request is sent.
		if (ReleaseConstant.COURSE_CODE.length() <= 0) {
			showToastMsg("Please enter the course code.");
			return;
		} else {
			/*
			 * getting course information from course table
			 */
			String whereClause = "data = \"" + ReleaseConstant.COURSE_CODE + "\"";
			// A row matching the code means the course is already stored, so only an alert is
			// shown. If IS_REG is true, dismissing that alert moves on through handleCustomAlert.
			ArrayList<BaseBean> mCList = mAppEngine.getInfoList(2, whereClause);
			/*
			 * If course is in course table, Alert will show course already added
			 */
			if (mCList != null && mCList.size() > 0) {
				createCustomAlert(getString(R.string.APPNAME), "Course is already added.");
			} else {
				checkCourseCode(ReleaseConstant.COURSE_CODE);
			}
		}
	}
	
	/**
	 * Facilitate to check  Course Code
	 */

	public void checkCourseCode(String coCode) {
		logDebug("Inside checkCourseCode()");
		// A stored langType is required. It rebuilds AppConfig for that language, the app type and
		// the code, and LanguageType.valueOf throws IllegalArgumentException if the stored text
		// names no constant. Without a langType the state machine moves to state 29 with argument
		// 32 and the method returns.
		SharedPreferences mSPreferences = getSharedPreferences("MyPreferences", MODE_PRIVATE);
		if (mSPreferences != null && mSPreferences.getString("langType", null) != null) {
			String langType = mSPreferences.getString("langType", null);
			new AppConfig(mContext, LanguageType.valueOf(langType), ReleaseConstant.APP_TYPE, coCode);

		} else {

			mStateMachine.nextState(this, 29, true, 32);
			logDebug("Exit checkCourseCode()");
			return;

		}
		// getInfoList(0, null) must return at least one row. Otherwise state 25 with argument 32
		// is taken instead of any course check.
		ArrayList<BaseBean> mUIList = mAppEngine.getInfoList(0, null);
		if (mUIList != null && mUIList.size() > 0) {
			/*
			 * getting course information from course table
			 */
			String whereClause = "data = \"" + coCode + "\"";
			ArrayList<BaseBean> mCList = mAppEngine.getInfoList(2, whereClause);
			/*
			 * If course is in course table, update it or open it
			 */
			if (mCList != null && mCList.size() > 0) {
				CourseBean cb = (CourseBean) mCList.get(0);
				// A stored course whose action is "2" prompts whether to update now. Any other
				// action creates the course folder and opens the next screen chosen by
				// isShowProfile, the same way the code-42 reply does.
				if (cb.getAction().equalsIgnoreCase("2")) {
					createCustomDialogwithType("Update", "Do you want to update course now!!!", "update");
				} else {
					File theDir = new File(AppConfig.APP_ROOT_DIR + File.separator + ReleaseConstant.COURSE_CODE
							+ File.separator + "course");
					theDir.mkdirs();

					AppUtility mAppUtility = new AppUtility(this, mElogger);
					if (mAppUtility.isShowProfile(AppConfig.COURSE_EDGEID)) {
						mStateMachine.nextState(this, 30, true, 25);
					} else {
						mStateMachine.nextState(this, 2, true, 25);
					}
				}
			} else {
				// The course is not stored yet, so a validation request is sent. Its reply arrives
				// later as a message.
				downloadCourse(coCode);
			}
		} else {

			mStateMachine.nextState(this, 25, true, 32);
		}

		logDebug("Exit checkCourseCode()");
	}
	
	/**
	 * Sends a course download validation request to the server.
	 */
	public void downloadCourse(String coCode) {

		// Shows the wait dialog, then sends the course code, app version and static licence key
		// under the courseCheck decree. The token is read from AppEngine.token at the moment of
		// the call.
		progDialogShow(getPleaseWaitMsg());

		CourseParam mCourseParam = new CourseParam();
		mCourseParam.setCourse_code(coCode);
		mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
		mCourseParam.setLicence_key(ReleaseConstant.Static_Licence_Key);
		AudroValidateCourseDldReq mAudroValidateReq = new AudroValidateCourseDldReq();
		mAudroValidateReq.setParam(mCourseParam);
		mAudroValidateReq.setDecree("courseCheck");
		mAudroValidateReq.setToken(AppEngine.token);
		mAppEngine.validateCourseDownload(mAudroValidateReq);

	}
	
	
	/**
	 * Facilitate to update course and chapter action
	 */

	public void updateActiononChapters(String code) {
		// Reads a JSON array stored as text under updates in the courseUpdate preferences. An
		// empty or missing value does nothing. Only entries whose course_code equals the given
		// code are applied, and every matching entry is processed.
		SharedPreferences mSPreferences = mContext.getSharedPreferences("courseUpdate", MODE_PRIVATE);
		String updates_course = mSPreferences.getString("updates", "");
		if (!updates_course.equals("")) {
			try {
				JSONArray course_list = new JSONArray(updates_course);
				for (int i = 0; i < course_list.length(); i++) {
					JSONObject course = (JSONObject) course_list.get(i);
					String course_code = course.getString("course_code");
					if (course_code.equals(code)) {

						JSONArray chapters = course.getJSONArray("chapters");
						for (int j = 0; j < chapters.length(); j++) {
							// A new one-element list is built for each chapter, because updateRow
							// takes a list of beans.
							ArrayList<BaseBean> mScenUpList = new ArrayList<BaseBean>();
							JSONObject chapter = (JSONObject) chapters.get(j);
							String action = chapter.get("action").toString();
							String condition = "";
							System.out.println("");
							// For each chapter, action "3" deletes it. The code first looks for a
							// scenario by scnEdgeID and removes it through
							// AppUtility.deleteChapter; failing that it looks for an assessment by
							// catContEdgeID. A chapter with no match in either table is skipped.
							if (action.equals("3")) {
								AppUtility mApputility = new AppUtility(this, mElogger);
								String whereClause1 = "scnEdgeID = \"" + chapter.get("edgeId") + "\"";
								ArrayList<BaseBean> mScnList = mAppEngine.getInfoList(7, whereClause1);
								if (mScnList != null && mScnList.size() > 0) {
									ScenarioBean scenario = (ScenarioBean) mScnList.get(0);
									mApputility.deleteChapter(AppConfig.SDCARD_ROOTPATH + scenario.getData(),
											scenario.getScnEdgeID(), 2);
								} else {
									whereClause1 = "catContEdgeID = \"" + chapter.get("edgeId") + "\"";
									ArrayList<BaseBean> mAssisList = mAppEngine.getInfoList(4, whereClause1);
									if (mAssisList != null && mAssisList.size() > 0) {
										mApputility.deleteAssisment(chapter.get("edgeId").toString());
									}
								}
							} else {
								// Any action other than "3" is written onto the matching scenario
								// row, or failing that onto the matching catalog content row,
								// using the same where clause as the update condition.
								String whereClause = "scnEdgeID = \"" + chapter.get("edgeId") + "\"";
								ArrayList<BaseBean> mScnList = mAppEngine.getInfoList(7, whereClause);
								if (mScnList != null && mScnList.size() > 0) {
									ScenarioBean scenario = (ScenarioBean) mScnList.get(0);
									scenario.setAction(action);
									mScenUpList.add(scenario);
									condition = whereClause;
									mAppEngine.updateRow(DeviceTableType.ScenarioTable_UPdate, mScenUpList, condition,
											null);
								} else {
									whereClause = "catContEdgeID = \"" + chapter.get("edgeId") + "\"";
									ArrayList<BaseBean> mAssisList = mAppEngine.getInfoList(4, whereClause);
									if (mAssisList != null && mAssisList.size() > 0) {
										CatLogContentBean catBean = (CatLogContentBean) mAssisList.get(0);
										catBean.setAction(action);
										mScenUpList.add(catBean);
										condition = whereClause;
										mAppEngine.updateRow(DeviceTableType.CatLogContentTable, mScenUpList, condition,
												null);
									}
								}
							}
						}
						// After all chapters are done, the course row looked up by its cEdgeID
						// gets the version from the update and action "0". For example, version
						// "4" becomes currentVersion 4 through Integer.parseInt.
						String whereClause = "cEdgeID = \"" + course.get("edgeId").toString() + "\"";
						ArrayList<BaseBean> mCIDBList = mAppEngine.getInfoList(2, whereClause);
						CourseBean cb = (CourseBean) mCIDBList.get(0);
						cb.setCurrentVersion(Integer.parseInt(course.getString("version")));
						cb.setAction("0");
						ArrayList<BaseBean> mCupList = new ArrayList<BaseBean>();
						mCupList.add(cb);
						mAppEngine.updateRow(DeviceTableType.CourseTable_UPdate, mCupList, whereClause, null);
					}
				}
			} catch (Exception e) {
				// Any error, including a non-numeric version, a missing key or no course row, ends
				// the whole pass and only prints the message. Changes already made to earlier
				// chapters stay in place.
				System.out.println(e.getMessage());
			}
		}
	}

	/*=======================================================================================================================*/


	private void getWebViewObject(){
		// Looks up the same WebView that getWidgetId already found.
		term_webView=(WebView)findViewById(R.id.term_webview);
		WebSettings webSettings = term_webView.getSettings();
		// JavaScript is on, caching is off so each terms page is fetched fresh, and zoom controls
		// are hidden.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(false);
		term_webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

				// Network state comes from the engine's shared Network object. When that object is
				// null, the check is skipped and the URL is loaded.
				Network mNetwork= AppEngine.mNetwork;
				if( (mNetwork != null) && (!mNetwork.isNetworkAvailable()) ){
					createCustomAlert(getString(R.string.APPNAME),"Please check your network connection or try again later.");
				}else{
					view.loadUrl(request.getUrl().toString());
				}
				return false;
			}


			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onLoadResource(WebView webView, String url) {
				// Called for every resource, so the null check keeps a single dialog per page
				// load. The WebView is also disabled on each resource load.
				if(progressDialog==null){
					progressDialog=new ProgressDialog(mContext);
					progressDialog.setMessage("Loading please wait...");
					progressDialog.show();
				}
				term_webView.setEnabled(false);
			}
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// Handle the error

				Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG).show();
				// On a load error a toast appears and the form is restored. mTermsType and the
				// checkboxes are left as they were.
				parent_reg_ll.setVisibility(View.VISIBLE);
				if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CambridgeApp)){
					mBrand_image.setVisibility(View.VISIBLE);
				}else{
					mBrand_image.setVisibility(View.GONE);
				}
				terms_cond_ll.setVisibility(View.GONE);
				mWebTermLL.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

				// Older overload that receives an error code, used on platform versions that
				// predate the WebResourceRequest variant. It restores the same views.
				Toast.makeText(mContext, "Please check your network connection or try again later.", Toast.LENGTH_LONG).show();
				parent_reg_ll.setVisibility(View.VISIBLE);
				if(ReleaseConstant.APP_TYPE.equals(ApplicationType.CambridgeApp)){
					mBrand_image.setVisibility(View.VISIBLE);
				}else{
					mBrand_image.setVisibility(View.GONE);
				}
				terms_cond_ll.setVisibility(View.GONE);
				mWebTermLL.setVisibility(View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Page loading finished
				if (progressDialog != null) {
					// Dismisses the dialog but keeps the reference, so later resource loads on the
					// same page do not open a second one.
					progressDialog.dismiss();
				}
			}

		});
	}

	/*=====================================================================================================================*/

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

		String key;

		public DownloadImageTask() {
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			// Runs on a background thread. It opens the URL and decodes the stream into a Bitmap;
			// any failure is logged and gives null.
			Bitmap mIcon11 = null;
			String urldisplay = urls[0];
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

			// onPostExecute runs on the main thread and passes the result, which may be null, to
			// StoreImageonSharedPreff.
			StoreImageonSharedPreff(result);


		}

	}

}
