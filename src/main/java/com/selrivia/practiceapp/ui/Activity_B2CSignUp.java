/*
 * Lets a new user fill in a sign-up form, checks the fields in a fixed order in SignUp, builds a
 * registration request and hands it to the app engine, then reacts to the results that arrive as
 * messages in handleMessage. Terms and conditions appear either in a WebView that loads a bundled
 * asset page (for two app types) or as a text panel that HandleTC swaps in and out against the
 * form. After a successful login message, the profile picture is fetched on a background thread,
 * stored as Base64 text in the "MyPreferences" store, then read back and written as a JPEG to a
 * fixed file path. The preference store is shared by handleMessage, StoreImageonSharedPreff,
 * savePrefImage and getBitmapfromString.
 */
package com.selrivia.practiceapp.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivia.practiceapp.adurobeans.AduroLoginResp;
import com.selrivia.practiceapp.adurobeans.Audro;
import com.selrivia.practiceapp.adurobeans.Registration;
import com.selrivia.practiceapp.adurobeans.RegistrationReq;
import com.selrivia.practiceapp.appconstant.TermsAndCondText;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.cambridge.languagelab.R;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public methods that take a View match the signature Android needs for click handlers named
 * in a layout; the activity also relies on BaseUI members such as mAppEngine, mContext and the
 * progress and alert helpers.
 */
public class Activity_B2CSignUp extends BaseUI {
	/**
	 * These two layouts are used as alternatives: every place that changes them makes one visible
	 * and the other gone.
	 */
	private LinearLayout mSignUPLayout = null, mTermsLayout = null;
	/**
	 * username_text is bound to the mobile_text view, and SignUp sends its value as the mobile
	 * number.
	 */
	private EditText first_name_text = null, last_name_text = null,
			password_text = null, confirm_password_text = null,
			username_text = null, email_text = null;
	private CheckBox mAgreeCheck = null;
	private TextView tems_cond_tv = null;
	private LinearLayout text_terms_layout = null;
	private WebView term_webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_b2c_signup);
		// The logger and state machine singletons are fetched before any callback can use them.
		mElogger = LLogger.getInstance();
		mStateMachine = StateMachine.getInstance();
		mSignUPLayout = (LinearLayout) findViewById(R.id.signup_view);
		mTermsLayout = (LinearLayout) findViewById(R.id.terms_cond_ll);
		mAgreeCheck = (CheckBox) findViewById(R.id.iagree_cb);
		first_name_text = (EditText) findViewById(R.id.first_name_text);
		last_name_text = (EditText) findViewById(R.id.last_name_text);
		password_text = (EditText) findViewById(R.id.password_text);
		confirm_password_text = (EditText) findViewById(R.id.confirm_password_text);
		username_text = (EditText) findViewById(R.id.mobile_text);
		email_text = (EditText) findViewById(R.id.email_text);
		tems_cond_tv = (TextView) findViewById(R.id.tems_cond_tv);
		text_terms_layout = (LinearLayout) findViewById(R.id.text_terms);
		term_webView = (WebView)findViewById(R.id.term_webview);

		// Only these two app types get the WebView terms page; every other type falls to the else
		// branch and shows the static text panel.
		if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CUPONLINE) || ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)) {
			  term_webView = (WebView) findViewById(R.id.term_webview);
			  WebSettings webSettings = term_webView
			    .getSettings();
			  webSettings.setJavaScriptEnabled(true);
			  webSettings.setBuiltInZoomControls(false);
			  // The client keeps its own progressDialog, created on the first resource load and
			  // then reused across page loads.
			  term_webView.setWebViewClient(new WebViewClient() {
			   ProgressDialog progressDialog = null;

			   @Override
			   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			    Network mNetwork = AppEngine.mNetwork;
			    if (mNetwork != null && mNetwork.isNetworkAvailable() == false) {

			     createCustomAlert(
			       getString(R.string.APPNAME),
			       "Please check your network connection or try again later.");

			    } else {
			     view.loadUrl(request.getUrl().toString());
			    }
			    return false;
			   }

			   @Override
			   public void onPageStarted(WebView view, String url,
			     android.graphics.Bitmap favicon) {
			    super.onPageStarted(view, url, favicon);

			    if (progressDialog != null)
			     progressDialog.show();
			   }

			   @Override
			   public void onLoadResource(WebView view, String url) {
			    System.out.println(url);
			    if (progressDialog == null) {
			     progressDialog = new ProgressDialog(
			       mContext);
			     progressDialog.setMessage("Loading please wait...");
			     progressDialog.setCancelable(false);
			     progressDialog.show();
			     term_webView.setEnabled(false);
			    }
			   }

			   @Override
			   public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			    Toast.makeText(
			      mContext, "Please check your network connection or try again later.",
			      Toast.LENGTH_LONG).show();

			    // show sign up view
			    mSignUPLayout.setVisibility(View.VISIBLE);
			    mTermsLayout.setVisibility(View.GONE);

			    return;
			   }

			   @Override
			   public void onReceivedError(WebView view, int errorCode,
			     String description, String failingUrl) {
			    Toast.makeText(
			      mContext, "Please check your network connection or try again later.",
			      Toast.LENGTH_LONG).show();

			    // show sign up view
			    mSignUPLayout.setVisibility(View.VISIBLE);
			    mTermsLayout.setVisibility(View.GONE);

			    return;
			   }

			   @Override
			   public void onPageFinished(WebView view, String url) {
			    if (progressDialog != null)
			     progressDialog.hide();
			   }

			  });

			  // The terms page is read from the app's bundled assets, not from the network.
			  String url = "file:///android_asset/Interviewprep/src/terms.html";

			  term_webView.loadUrl(url);
			 }
			 else {
			  text_terms_layout.setVisibility(View.VISIBLE);
			 }

		// Each of the six field watchers shows that field's clear icon while the text is non-empty
		// and hides it once the text becomes empty, including when ClearText empties it.
		first_name_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					findViewById(R.id.first_name_clear_icon).setVisibility(
							View.VISIBLE);
				} else {
					findViewById(R.id.first_name_clear_icon).setVisibility(
							View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		last_name_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					findViewById(R.id.last_name_clear_icon).setVisibility(
							View.VISIBLE);
				} else {
					findViewById(R.id.last_name_clear_icon).setVisibility(
							View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		username_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					findViewById(R.id.mobile_clear_icon).setVisibility(
							View.VISIBLE);
				} else {
					findViewById(R.id.mobile_clear_icon).setVisibility(
							View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		password_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					findViewById(R.id.password_clear_icon).setVisibility(
							View.VISIBLE);
				} else {
					findViewById(R.id.password_clear_icon).setVisibility(
							View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		confirm_password_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					findViewById(R.id.con_password_clear_icon).setVisibility(
							View.VISIBLE);
				} else {
					findViewById(R.id.con_password_clear_icon).setVisibility(
							View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		email_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					findViewById(R.id.email_clear_icon).setVisibility(
							View.VISIBLE);
				} else {
					findViewById(R.id.email_clear_icon).setVisibility(
							View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Checks run top to bottom and only the first failing one shows a toast; the request is sent
	 * only when every check and the network check pass.
	 */
	public void SignUp(View v) {
		String fname = first_name_text.getText().toString().trim(), lname = last_name_text
				.getText().toString().trim(), emailID = email_text.getText()
				.toString().trim(), pass = password_text.getText().toString(), mno = username_text
				.getText().toString().trim(), conf_pass = confirm_password_text
				.getText().toString().trim();

		if (fname.length() < 1) {
			showToastMsg(getString(R.string.RP_FNAME_MSG));
		} else if (lname.length() < 1) {
			showToastMsg(getString(R.string.RP_LNAME_MSG));
		} else if (emailID.length() < 1) {
			showToastMsg(getString(R.string.RP_ENAME_MSG));
		} else if (!isValidEmail(emailID)) {
			showToastMsg(getString(R.string.RP_VALIDEMAIL_MSG));
		} else if (pass.length() < 1) {
			showToastMsg(getString(R.string.RP_PNAME_MSG));
		} else if (pass.length() < 6) {
			showToastMsg(getString(R.string.RP_VALIDPWD_MSG));
		} else if (conf_pass.length() < 1) {
			showToastMsg(getString(R.string.RP_CONF_PWD_MSG));
		} else if (!pass.equals(conf_pass)) {
			showToastMsg(getString(R.string.RP_CONF_PWD_MATCH));
		} else if (mno.length() > 0 && mno.length() < 10) {
			showToastMsg(getString(R.string.RP_MNAME_MSG));
		} else if (!mAgreeCheck.isChecked()) {
			showToastMsg(getString(R.string.RP_VALIDTC_MSG));
		} else {
			// Refreshing AppEngine.mNetwork here also updates the instance the WebView client
			// checks before loading links.
			AppEngine.mNetwork = Network.getInstance();
			if (AppEngine.mNetwork == null) {
				showToastMsg(getString(R.string.NW_EMSG));
			} else if (!AppEngine.mNetwork.isNetworkAvailable()) {
				showToastMsg(getString(R.string.NW_EMSG));
			} else {
				// The dialog shown here is dismissed by handleMessage once the registration
				// message arrives, on the -10000 path or after a non-null response.
				progDialogShow(getString(R.string.PLEASE_WAIT));
				RegistrationReq mRegReq = new RegistrationReq();
				Registration mReg = new Registration();
				mReg.setFirst_name(fname);
				mReg.setLast_name(lname);
				mReg.setEmail_id(emailID);
				mReg.setPassword(pass);
				mReg.setMobile(mno);
				// Class name and client get the same string for each app type; an app type not
				// listed leaves both unset, as the switch has no default.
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
				// This case sends the enum constant's own name, so renaming the constant changes
				// the value sent.
				case cam_capable:
					mReg.setClass_name(ReleaseConstant.APP_TYPE.name());
					mReg.setClient(ReleaseConstant.APP_TYPE.name());
					break;
				}
				mReg.setAppVersion(ReleaseConstant.APP_VERSION);
				mReg.setPlatform(ReleaseConstant.PLATFORM);
				// ANDROID_ID is the per-device identifier from the system's secure settings.
				mReg.setDeviceId(Settings.Secure.getString(this.getContentResolver(),
						Settings.Secure.ANDROID_ID));
				mRegReq.setDecree(Audro.AudroDecree.register.name());
				mRegReq.setParam(mReg);
				// The request is queued with the app engine; handleMessage case 20, which its log
				// text calls REGISTRATION, handles the outcome.
				mAppEngine.addEvFrRegistration(mRegReq);
			}

		}
	}

	private boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Clearing a field fires its TextWatcher with empty text, which also hides the icon that was
	 * tapped.
	 */
	public void ClearText(View v) {
		switch (v.getId()) {
		case R.id.con_password_clear_icon:
			confirm_password_text.setText("");
			break;
		case R.id.email_clear_icon:
			email_text.setText("");
			break;
		case R.id.first_name_clear_icon:
			first_name_text.setText("");
			break;
		case R.id.last_name_clear_icon:
			last_name_text.setText("");
			break;
		case R.id.mobile_clear_icon:
			username_text.setText("");
			break;
		case R.id.password_clear_icon:
			password_text.setText("");
			break;

		default:
			break;
		}
	}

	/**
	 * The checkbox is what SignUp tests, so agreeing or declining here decides whether sign-up can
	 * proceed; both buttons return to the form.
	 */
	public void HandleTC(View v) {
		switch (v.getId()) {
		case R.id.agree_btn:
			mAgreeCheck.setChecked(true);
			// show sign up view
			mSignUPLayout.setVisibility(View.VISIBLE);
			mTermsLayout.setVisibility(View.GONE);
			break;
		case R.id.agree_tv:

			// The terms text is set again from the constant each time the terms panel is opened.
			tems_cond_tv.setText(TermsAndCondText.TERM_COND_TEXT);

			// show terms and conditions view
			mSignUPLayout.setVisibility(View.GONE);
			mTermsLayout.setVisibility(View.VISIBLE);

			break;
		case R.id.deciline_btn:
			mAgreeCheck.setChecked(false);
			// show sign up view
			mSignUPLayout.setVisibility(View.VISIBLE);
			mTermsLayout.setVisibility(View.GONE);
			break;
		}
	}

	public void SignIn(View v) {
		finish();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 20: {
			logDebug("Inside handleMessage() : REGISTRATION");

			// An arg1 of -10000 means obj carries message text, which is shown in an alert after
			// both progress indicators are closed.
			if (msg.arg1 == -10000) {
				progDialogDismiss();
				dismissIncrProgressBar();
				createCustomAlert(getString(R.string.APPNAME),
						msg.obj.toString());

			} else {
				// When checkResponse returns false, the method logs and returns without dismissing
				// the progress dialog here.
				if (!checkResponse(20, 20,
						msg.arg1)) {
					logError("Inside handleMessage() : REGISTRATION");
					return;
				}
				AduroLoginResp mAResp = (AduroLoginResp) msg.obj;

				// A missing response or retVal closes the dialog but shows no alert.
				if (mAResp == null || mAResp.getRetVal() == null) {
					logError("Inside handleMessage() : REGISTRATION : mAResp is null.");
					progDialogDismiss();
					return;
				}
				progDialogDismiss();
				createCustomAlert(getString(R.string.APPNAME), mAResp
						.getRetVal().getMsg());
			}
		}
			break;
		case 0: {
			logDebug("Inside handleMessage() : LOGIN_REQ");
			// The progress dialog is dismissed only when the check passes.
			if (!checkResponse(0, 0, msg.arg1)) {
				logError("Inside handleMessage() : LOGIN_REQ");
			} else {
				progDialogDismiss();
			}

		}
			break;

		case 1: {

			// The sign-in state is written as "login" before the response is checked, so it is
			// saved even when the check fails; commit writes it synchronously.
			SharedPreferences.Editor mSPreferences = getSharedPreferences(
					"MyPreferences", MODE_PRIVATE).edit();
			mSPreferences.putString("signinState", "login");
			mSPreferences.commit();

			if (!checkResponse(1, 1, msg.arg1)) {
				logError("Inside handleMessage() :LOGIN_RESP failed. ");
			} else {
				mProgressDialog.cancel();
				ObjectMapper mapper = new ObjectMapper();

				// Concatenating with "" gives the string form of obj; if parsing fails, loginResp
				// stays null.
				String reqStr = "" + msg.obj;
				JSONObject loginResp = null;

				if (reqStr != null) {
					try {
						loginResp = new JSONObject(reqStr);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				progDialogDismiss();
				// Any exception here, such as a null loginResp or a missing "retVal" or
				// "profile_pic" key, is caught and ignored, so the sync and state change below
				// still run.
				try {
					if (loginResp.getJSONObject("retVal").getString(
							"profile_pic") != null
							&& !loginResp.getJSONObject("retVal")
									.getString("profile_pic").equals("")) {
						// The picture URL is SERVER_BASE plus "view/profile_pic/" plus the
						// returned name; for "u1.jpg" it ends in "view/profile_pic/u1.jpg", and
						// the download runs off the main thread.
						new DownloadImageTask()
								.execute(AppConfig.SERVER_BASE + "view/profile_pic/"
										+ loginResp.getJSONObject("retVal")
												.getString("profile_pic"));
					}
				} catch (Exception e) {

				}

				// Sync is started before the state machine moves the screen on.
				mAppEngine.addEvFrSyncStart();

				mStateMachine.nextState(this, 32, true, 1);

			}
		}
			break;
		case 37:
			progDialogDismiss();
			break;
		}
	}

	@Override
	protected void handleCustomAlert(AlertDialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * A null bitmap, as returned by a failed download, is skipped; otherwise the image is stored
	 * as Base64 text and then written to a file by savePrefImage.
	 */
	private void StoreImageonSharedPreff(Bitmap realImage) {
		if (realImage != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			realImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] b = baos.toByteArray();
			String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

			SharedPreferences shre = mContext.getSharedPreferences(
					"MyPreferences", MODE_PRIVATE);
			SharedPreferences.Editor edit = shre.edit();
			edit.putString("profile_Image", encodedImage);
			// commit must finish before savePrefImage runs, because that method reads the image
			// back from this same key.
			edit.commit();

			savePrefImage();

		}
	}

	private void savePrefImage() {
		Bitmap bmp = null;

		try {
			// Any existing picture file is deleted before the new one is written.
			File fimage = new File(AppConfig.USER_PIC);
			if (fimage.exists()) {
			    fimage.delete();
			}
			// A zero rotation leaves the pixels unturned; createBitmap returns a bitmap of the
			// same width and height.
			Matrix matrix = new Matrix();
			matrix.postRotate(0);

			bmp = getBitmapfromString();
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
					bmp.getHeight(), matrix, true);

			FileOutputStream fos = new FileOutputStream(fimage);
			// The file copy is written at JPEG quality 90, unlike the quality 100 used for the
			// stored Base64 copy.
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when the key is absent, since the default is an empty string, or when the bytes
	 * do not decode as an image.
	 */
	private Bitmap getBitmapfromString() {
		SharedPreferences shre = mContext.getSharedPreferences(
				"MyPreferences", MODE_PRIVATE);
		String previouslyEncodedImage = shre
				.getString("profile_Image", "");
		Bitmap bitmap = null;
		if (!previouslyEncodedImage.equalsIgnoreCase("")) {
			byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
		}
		return bitmap;
	}

	/**
	 * doInBackground runs off the main thread and onPostExecute runs on it, so the preference and
	 * file writes happen on the main thread.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		String key;

		public DownloadImageTask() {

		}

		@Override
		protected Bitmap doInBackground(String... urls) {

			// Only the first URL passed to execute is used.
			String urldisplay = urls[0];
			Bitmap mIcon11 = null;
			try {
				InputStream in = new URL(urldisplay).openStream();
				mIcon11 = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				// A null message from the exception is logged as the text "null".
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			}
			// The result is null when opening or decoding the stream fails;
			// StoreImageonSharedPreff then does nothing.
			return mIcon11;

		}

		@Override
		protected void onPostExecute(Bitmap result) {
			StoreImageonSharedPreff(result);
		}
	}

}
