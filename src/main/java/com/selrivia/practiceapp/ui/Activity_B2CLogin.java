/*
 * Runs a login screen: it checks the typed username and password, checks the network and the
 * storage permissions, then builds a login request whose client name follows the build's app type
 * and hands it to the AppEngine. Results come back as Message objects in handleMessage, switched
 * on msg.what: 0 for the login request, 1 for the login response and 20 for registration. A
 * successful login response starts a profile picture download, which is Base64-encoded into shared
 * preferences, decoded again and written as a JPEG file. The username and password are kept in
 * fields so that the permission callback can run the same login again once access is granted.
 */
package com.selrivia.practiceapp.ui;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selrivia.practiceapp.adurobeans.AduroLoginReq;
import com.selrivia.practiceapp.adurobeans.AduroLoginResp;
import com.selrivia.practiceapp.adurobeans.LoginParam;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.cambridge.languagelab.R;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Navigation goes through the StateMachine singleton with numeric state codes; mStateMachine,
 * mAppEngine, mElogger and mContext are used here but not declared in this class.
 */
public class Activity_B2CLogin extends BaseUI {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only acts when the
     * same code comes back.
     */
    public static final int REQUEST_EXTERNAL_PERMISSION_CODE = 1;
    /**
     * Three permissions are requested, but checkExternalStoragePermission only tests the first
     * two, so camera access does not decide whether login goes ahead.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static final String[] PERMISSIONS_EXTERNAL_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    EditText mUserNameText = null;
    EditText mPasswordText = null;
    private String TAG = Activity_B2CLogin.class.getSimpleName();

    /**
     * Filled by Login and read again by onRequestPermissionsResult, so a login held back for
     * permissions can be resent with the same values.
     */
    String mUsername = null, mPassword = null;
    TextView mSignUp_tv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls return null
        // and the listeners would fail.
        setContentView(R.layout.activity_b2c_login);

        mStateMachine = StateMachine.getInstance();
        mUserNameText = (EditText) findViewById(R.id.username_text);
        mPasswordText = (EditText) findViewById(R.id.password_text);

        mElogger = LLogger.getInstance();
        mElogger.setTag(TAG);
        mSignUp_tv = (TextView) findViewById(R.id.signUp_tv);

        logDebug("Inside onCreate()");
        mAppEngine = AppEngine.getInstance();
        mStateMachine = StateMachine.getInstance();
        // For the CambridgeApp build the sign-up link is hidden; every other app type shows it.
        if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp))
            mSignUp_tv.setVisibility(View.GONE);

        // Shows the clear icon only while the field holds text, so clearing a field hides its icon
        // again; for example, deleting the last character gives length 0 and the icon is set to
        // GONE.
        mUserNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    findViewById(R.id.email_clear_icon).setVisibility(View.VISIBLE);
                else
                    findViewById(R.id.email_clear_icon).setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule as the username watcher, driving the password field's own clear icon.
        mPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    findViewById(R.id.password_clear_icon).setVisibility(View.VISIBLE);
                else
                    findViewById(R.id.password_clear_icon).setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fields are emptied each time the screen comes back to the foreground, so typed
        // credentials do not stay on screen after leaving it.
        mUserNameText.setText("");
        mPasswordText.setText("");
    }

    @Override
    public void onBackPressed() {
        // CambridgeApp builds just close this screen on back; the others hand the move to the
        // state machine with code 40.
        if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp))
            finish();
        else
            mStateMachine.nextState(Activity_B2CLogin.this,
                    40, true,
                    1);
    }

    /**
     * Checks run in order and stop at the first failure: username, password length, network, then
     * permissions. For example, "  bob " is trimmed to "bob" (length 3, accepted), while the
     * password "12345" has length 5 and shows the password message.
     */
    public void Login(View v) {
        mUsername = mUserNameText.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces count toward the
        // six-character minimum.
        mPassword = mPasswordText.getText().toString();
        if (mUsername.length() > 0) {
            if (mPassword.length() >= 6) {
                // The Network singleton is stored in the shared static AppEngine.mNetwork before
                // use, so a null instance and a lost connection both show the same network
                // message.
                AppEngine.mNetwork = Network.getInstance();
                if (AppEngine.mNetwork == null)
                    showToastMsg(getString(R.string.NW_EMSG));
                else if (!AppEngine.mNetwork.isNetworkAvailable())
                    showToastMsg(getString(R.string.NW_EMSG));
                else {
                    // When permissions are missing, the check starts a request and returns false;
                    // login then resumes from onRequestPermissionsResult instead of here.
                    if (checkExternalStoragePermission(mContext))
                        doLogin(mUsername, mPassword);
                }
            } else {
                showToastMsg(getString(R.string.LP_PWD_MSG));
            }
        } else {
            showToastMsg(getString(R.string.LP_UNAME_MSG));
        }
    }

    public void SignUp(View v) {
        mStateMachine.nextState(Activity_B2CLogin.this,
                25, false,
                1);
    }

    public void ForgetPassword(View v) {
        mStateMachine.nextState(Activity_B2CLogin.this,
                41, false,
                1);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Each case matches a msg.what code; codes that no case lists are ignored.
        switch (msg.what) {
            case 0: {
                logDebug("Inside handleMessage() : LOGIN_REQ");
                // -10000 carries the server's message in msg.obj (as in LoginActivity).
                if (msg.arg1 == -10000) {
                    progDialogDismiss();
                    createCustomAlert(getString(R.string.APPNAME), msg.obj.toString());
                } else if (checkResponse(0,
                        0, msg.arg1) == false) {
                    logError("Inside handleMessage() : LOGIN_REQ");
                } else {
                    progDialogDismiss();
                }
                break;
            }

            case 1: {
                // The sign-in state is written before checkResponse runs, so "login" is stored
                // whether or not the response passes the check.
                SharedPreferences mSPreferences = getSharedPreferences("MyPreferences", 0);
                SharedPreferences.Editor mEditor = mSPreferences.edit();
                mEditor.putString("signinState", "login");
                mEditor.commit();

                if (checkResponse(1,
                        1, msg.arg1) == false) {
                    logError("Inside handleMessage() :LOGIN_RESP failed. ");
                } else {
                    mProgressDialog.cancel();
                    Log.d(TAG, "massagelogin: " + msg.obj + "_____" + msg);
                    new ObjectMapper();
                    // Concatenating with an empty string never yields null: a null msg.obj becomes
                    // the text "null", which fails JSON parsing and leaves jsonObj null.
                    String reqStr = msg.obj + "";
                    JSONObject jsonObj = null;
                    if (reqStr != null) {
                        try {
                            jsonObj = new JSONObject(reqStr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    progDialogDismiss();
                    // Any failure here, including a null jsonObj or a missing retVal or
                    // profile_pic key, is swallowed, so the picture download is skipped and the
                    // flow still moves on.
                    try {
                        if (jsonObj.getJSONObject("retVal").getString("profile_pic") != null &&
                                !jsonObj.getJSONObject("retVal").getString("profile_pic").equals("")) {
                            // The download runs on a background thread and does not hold up the
                            // state change below; its result is stored later by onPostExecute.
                            new DownloadImageTask().execute(AppConfig.SERVER_BASE + "view/profile_pic/" + jsonObj.getJSONObject("retVal").getString("profile_pic"));
                        }
                    } catch (Exception e) {

                    }
                    // The sync start is queued before the state machine leaves this screen with
                    // code 32.
                    mAppEngine.addEvFrSyncStart();
                    mStateMachine.nextState(Activity_B2CLogin.this,
                            32, true,
                            1);
                }
                break;
            }

            case 20: {
                logDebug("Inside handleMessage() : REGISTRATION");
                // Registration results use the same -10000 convention as case 0, but the alert
                // title is the course name instead of the app name.
                if (msg.arg1 == -10000) {
                    progDialogDismiss();
                    dismissIncrProgressBar();
                    createCustomAlert(AppConfig.COURSE_NAME, msg.obj.toString());
                } else {
                    if (checkResponse(20,
                            20, msg.arg1) == false) {
                        logError("Inside handleMessage() : REGISTRATION");
                    } else {
                        // On a passing check msg.obj is cast to AduroLoginResp, and the message
                        // shown comes from its retVal; a missing response or retVal only logs and
                        // closes the dialog.
                        AduroLoginResp mAResp = (AduroLoginResp) msg.obj;
                        if (mAResp != null && mAResp.getRetVal() != null) {
                            progDialogDismiss();
                            createCustomAlert(AppConfig.COURSE_NAME, mAResp.getRetVal().getMsg());
                        } else {
                            logError("Inside handleMessage() : REGISTRATION : mAResp is null.");
                            progDialogDismiss();
                        }
                    }
                }
                break;
            }
            // Only closes the progress dialog; execution then falls into default, which just
            // breaks.
            case 37: {
                progDialogDismiss();
            }
            default:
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
     * Compresses the bitmap as a JPEG at quality 100, Base64-encodes the bytes and stores them
     * under "profile_Image"; a null bitmap, as from a failed download, leaves the stored value and
     * the file untouched.
     */
    private void StoreImageonSharedPreff(Bitmap bitmap) {
        if (bitmap != null) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            byte[] b = baos.toByteArray();
            String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

            final SharedPreferences shre = mContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
            final SharedPreferences.Editor edit = shre.edit();
            edit.putString("profile_Image", encodedImage);
            edit.apply();
            // apply() updates the in-memory preferences at once, so savePrefImage can read the new
            // value back straight away even though the disk write may still be pending.
            savePrefImage();
        }
    }

    /**
     * Deletes any existing file at AppConfig.USER_PIC, decodes the stored image and writes it back
     * as a JPEG at quality 90.
     */
    private void savePrefImage() {

        try {

            File fimage = new File(AppConfig.USER_PIC);

            if (fimage.exists())
                fimage.delete();

            Matrix matrix = new Matrix();
            // A 0-degree rotation leaves the pixels unchanged; createBitmap still returns a bitmap
            // of the same size.
            matrix.postRotate(0);
            Bitmap bmp = getBitmapfromString();

            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                    bmp.getHeight(), matrix, true);

            FileOutputStream fos = new FileOutputStream(fimage);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);

            fos.close();

        } catch (Exception e) {
        }

    }

    /**
     * Returns null when no image is stored (empty default) or when the decoded bytes are not a
     * readable image.
     */
    private Bitmap getBitmapfromString() {
        String previouslyEncodedImage = mContext
                .getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                .getString("profile_Image", "");
        Bitmap bitmap = null;
        if (!previouslyEncodedImage.equalsIgnoreCase("")) {
            byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

        }
        return bitmap;
    }

    /**
     * Receives the tapped view; only the two clear icon ids empty a field, and any other id does
     * nothing.
     */
    public void ClearText(View view) {
        switch (view.getId()){
            case R.id.email_clear_icon :
                mUserNameText.setText("");
                break;
            case R.id.password_clear_icon :
                mPasswordText.setText("");
                break;
        }
    }


    /**
     * Downloads one image from the first URL given; doInBackground runs off the main thread and
     * onPostExecute runs on it.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {


        public DownloadImageTask() {
        }

        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap mIcon11 = null;
            // Any network or decode error is logged and yields a null bitmap, which the storing
            // step then ignores.
            try {
                InputStream in = new URL(urldisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return mIcon11;
        }

        protected void onPostExecute(Bitmap result) {


            StoreImageonSharedPreff(result);
        }
    }


    /**
     * Returns true only when both read and write storage are granted. On API 23 and above a
     * missing grant also starts a permission request, while on older versions it just returns
     * false with no request.
     */
    public boolean checkExternalStoragePermission(Context activity) {
        // Check if we have read and write permission
        final int readStoragePermissionState = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        final int writeStoragePermissionState = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        final boolean permissionsGranted = readStoragePermissionState == PackageManager.PERMISSION_GRANTED
                && writeStoragePermissionState == PackageManager.PERMISSION_GRANTED;

        if (!permissionsGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request the permission. The result will be received in onRequestPermissionsResult().
            requestPermissions(PERMISSIONS_EXTERNAL_STORAGE, REQUEST_EXTERNAL_PERMISSION_CODE);
        }
        return permissionsGranted;
    }

    /**
     * Only the first grant result is tested here, so login is retried by rechecking read and write
     * directly instead of trusting the rest of the array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case REQUEST_EXTERNAL_PERMISSION_CODE:
                    if (checkExternalStoragePermission(mContext))
                        doLogin(mUsername, mPassword);
                    break;
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names, so this method uses exactly the values
     * passed in, both from Login and from the permission callback.
     */
    private void doLogin(String mUsername, String mPassword) {
        progDialogShow(getPleaseWaitMsg());

        // Both values are checked again because the permission callback can call this with fields
        // that Login never validated.
        if (TextUtils.isEmpty(mUsername))
            showToastMsg(getString(R.string.LP_UNAME_MSG));
        else if (TextUtils.isEmpty(mPassword))
            showToastMsg(getString(R.string.LP_PWD_MSG));
        else {
            AduroLoginReq mLoginReq = new AduroLoginReq();
            LoginParam mLParam = new LoginParam();
            mAppEngine.getInfoList(0, null);
            mLParam.setLogin(mUsername);
            mLParam.setPassword(mPassword);
            // Sets class_name and client to the same string for each app type; cam_capable uses
            // the enum constant's own name, and app types with no case leave both unset.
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
            mLParam.setPassword(mPassword);
            // Version, platform and device id come from ReleaseConstant, so every login request
            // from one build carries the same values.
            mLParam.setAppVersion(ReleaseConstant.APP_VERSION);
            mLParam.setPlatform(ReleaseConstant.PLATFORM);
            mLParam.setDeviceId(ReleaseConstant.DEVICE_ID);
            mLoginReq.setDecree("login");
            mLoginReq.setParam(mLParam);
            progDialogShow(getPleaseWaitMsg());
            // The request is built with decree "login" and the filled parameters, then passed to
            // mAppEngine.loginReq.
            mAppEngine.loginReq(mLoginReq);
            logDebug("Exit checkCredentialFromAudro()");
        }
    }

}
