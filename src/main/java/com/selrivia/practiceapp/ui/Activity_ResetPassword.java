/*
 * Asks for a login ID and sends a forgot-password request through the app engine. The request's
 * class name and client are chosen from the build's application type. The reply comes back later
 * as message 19 in handleMessage. On a valid reply the progress dialog is dismissed and the
 * server's message is shown in a custom alert. Closing that alert through handleCustomAlert
 * finishes the screen. The clear icon is visible only while the field has text.
 */
package com.selrivia.practiceapp.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.selrivia.practiceapp.adurobeans.Audro;
import com.selrivia.practiceapp.adurobeans.AudroResp;
import com.selrivia.practiceapp.adurobeans.ForgotPass;
import com.selrivia.practiceapp.adurobeans.ForgotPassReq;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;

import org.cambridge.languagelab.R;

public class Activity_ResetPassword extends BaseUI {
    public EditText mUserNameText = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpassword_email);
        mElogger = LLogger.getInstance();
        mStateMachine = StateMachine.getInstance();
        mUserNameText = (EditText) findViewById(R.id.username_text);
        mUserNameText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows the field's length on every edit, including edits made by
                // ClearText.
                if (s.length() > 0) {
                    findViewById(R.id.usernamme_clear_icon).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.usernamme_clear_icon).setVisibility(View.GONE);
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

    @Override
    protected void onResume() {
        super.onResume();
    }

  /*Send request to server after validations*/
    public void ResetPassword(View v) {
        // Trimming makes a value of only spaces count as empty, which shows the empty-field toast
        // instead of sending a request.
        String userName = mUserNameText.getText().toString().trim();
        if (userName != null && userName.length() > 0) {
            ForgotPassReq mFPReq = new ForgotPassReq();
            ForgotPass mFPass = new ForgotPass();
            // Every listed type sets the same string as both class name and client. An application
            // type not listed leaves both unset on the request.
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
                    // For cam_capable, the enum constant's own name is sent, so both values are
                    // "cam_capable".
                    mFPass.setClass_name(ReleaseConstant.APP_TYPE.name());
                    mFPass.setClient(ReleaseConstant.APP_TYPE.name());
                    break;
            }
            // The login ID is set after the switch, so every application type sends it the same
            // way.
            mFPass.setLogin_id(userName);
            // The decree is the name of the frgtpass constant, the operation name carried in the
            // request.
            mFPReq.setDecree(Audro.AudroDecree.frgtpass.name());
            mFPReq.setParam(mFPass);
            // The dialog is shown before the request is queued. It is dismissed only in the
            // message 19 branch where checkResponse passes.
            progDialogShow(getPleaseWaitMsg());
            // This call only hands the request to the engine. The result arrives asynchronously
            // through handleMessage.
            mAppEngine.addEvFrForgotPass(mFPReq);
        } else {
            showToastMsg(getString(R.string.FP_EMTY_PWD));
        }
    }

    public void ClearText(View v) {
        // Only the username clear icon is handled. Other views passed here do nothing.
        switch (v.getId()) {

            case R.id.usernamme_clear_icon:
                mUserNameText.setText("");
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // forgot password response
            case 19:
                logDebug("Inside handleMessage() : FORGOT_PASS");
                // When the check fails, only an error is logged, and neither the dialog nor the
                // screen is touched.
                if (checkResponse(19, 19, msg.arg1)) {
                    AudroResp mAResp = (AudroResp) msg.obj;
                    if (mAResp != null && mAResp.getRetVal() != null) {
                        progDialogDismiss();
                        // The alert text is the message the server returned. Its dismissal leads
                        // to handleCustomAlert, which closes the screen.
                        createCustomAlert(getString(R.string.APPNAME), mAResp.getRetVal().getMsg());

                    } else {
                        // A missing reply or missing return value only logs and dismisses the
                        // dialog. The user stays on the screen with no message.
                        logError("Inside handleMessage() : REGISTRATION : mAResp is null.");
                        progDialogDismiss();
                    }
                } else {
                    logError("Inside handleMessage() : FORGOT_PASS");
                }

                break;
        }
    }

    @Override
    protected void handleCustomAlert(AlertDialog dialog) {
        // Any custom alert on this screen finishes the activity once it is handled, not just the
        // forgot-password reply.
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }
}
