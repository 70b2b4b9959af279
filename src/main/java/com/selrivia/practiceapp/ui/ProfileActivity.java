/*
 * Shows the learner's profile screen: the user name from the first user-info row, a circular
 * profile picture read from AppConfig.USER_PIC, and a page loaded through setJSInterface. Tapping
 * the picture opens a dialog that starts either the gallery picker or the camera app. The result
 * comes back in onActivityResult, is shown full screen for confirmation, and on OK is saved
 * through AppUtility and read back into the button. A second path drives a front-camera preview on
 * a SurfaceView and takes the picture itself. handleHtmlResp either opens a scenario through the
 * state machine or downloads a report whose URL arrives through handleMessage after getReportURL
 * runs on each resume.
 */
package com.selrivia.practiceapp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldReq;
import com.selrivia.practiceapp.adurobeans.CourseParam;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.UserInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.jsinterface.HtmlResponse;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.utility.AppUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.cambridge.languagelab.R;
import org.json.JSONObject;

public class ProfileActivity extends BaseUI implements SurfaceHolder.Callback {

    private String TAG = "ProfileActivity";

    private LinearLayout parent_ll = null, header_layout = null;
    private LinearLayout camera_ll = null;

    private ImageButton image_btn = null, capturing_btn = null, gallery_btn = null, cancel_btn = null;
    private TextView textView = null;
    private Button sidone_btn = null, siback_btn = null, sinext_btn = null;
    private SurfaceView surfaceView = null;
    private SurfaceHolder holder = null;
    private Camera mCamera = null;
    private PictureCallback picCallback = null;
    private AppUtility mAppUtility = null;
    private Intent returnIntent = null;
    /**
     * Last JPEG bytes handed to the picture callback; kept after the callback returns.
     */
    private byte[] data = null;
    /**
     * Chooses the save routine on OK and the retry action on cancel: true after a gallery pick,
     * false after an in-app capture.
     */
    private boolean isGallaryImage = false;
    private ImageView iv_full_image = null;

    /**
     * When true, the header back button restores the main layout instead of leaving the screen; it
     * is set when the user picks the gallery from the source dialog.
     */
    private boolean IS_IMAGE_CAPTURE = false;

    /**
     * Request code for the gallery picker; the camera app uses the literal 999 instead.
     */
    private static final int REQUEST_CODE_PICTURE = 1;

    /**
     * Absolute report URL built in handleMessage; it stays null until that reply arrives, and
     * handleHtmlResp treats null or empty as "not available".
     */
    private String mReport_URL = null;

    /**
     * Adds the inflated layout into base_ll. If inflation fails it returns before any widget
     * lookup, so the three setup calls run only on success. getWidgedID must come first because
     * setThemeUI and setListener use the fields it fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mView = mInflater.inflate(R.layout.profile_activity, null);
            base_ll.addView(mView);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        mElogger = LLogger.getInstance();
        mStateMachine = StateMachine.getInstance();

        mElogger.setTag(TAG);
        mAppUtility = new AppUtility(mContext, mElogger);

        getWidgedID();
        setThemeUI();
        setListener();
    }

    /**
     * Sends every button to the shared mCListener switch. iv_full_image is looked up here rather
     * than in getWidgedID, so the picture callback and onActivityResult depend on this method
     * having run.
     */
    private void setListener() {
        logDebug("Inside setListner()");
        home_btn.setOnClickListener(mCListener);
        back_btn.setOnClickListener(mCListener);

        capturing_btn.setOnClickListener(mCListener);
        gallery_btn.setOnClickListener(mCListener);
        image_btn.setOnClickListener(mCListener);
        textView.setOnClickListener(mCListener);
        cancel_btn.setOnClickListener(mCListener);

        iv_full_image = (ImageView) findViewById(R.id.iv_full_image);
        cancel_fullimage_tv.setOnClickListener(mCListener);
        ok_fullimage_tv.setOnClickListener(mCListener);
        logDebug("Exit setListner()");
    }

    /**
     * Fills the view fields, including several inherited ones such as home_btn, share_btn,
     * web_view and the full-image OK and cancel labels, before anything reads them.
     */
    private void getWidgedID() {
        header_tv = (TextView) findViewById(R.id.header_tv);

        header_layout = (LinearLayout) findViewById(R.id.bg_ll);
        textView = (TextView) findViewById(R.id.textView);
        back_btn = (ImageButton) findViewById(R.id.back_btn);
        cancel_btn = (ImageButton) findViewById(R.id.cancel_btn);

        siback_btn = (Button) findViewById(R.id.siback_btn);
        sinext_btn = (Button) findViewById(R.id.sinext_btn);
        sidone_btn = (Button) findViewById(R.id.sidone_btn);

        share_btn = (ImageButton) findViewById(R.id.share_btn);
        home_btn = (ImageButton) findViewById(R.id.home_btn);
        web_view = (WebView) findViewById(R.id.web_view);

        camera_ll = (LinearLayout) findViewById(R.id.camera_ll);
        capturing_btn = (ImageButton) findViewById(R.id.capturing_btn);
        gallery_btn = (ImageButton) findViewById(R.id.gallery_btn);
        image_btn = (ImageButton) findViewById(R.id.image_btn);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);

        cancel_fullimage_tv = (TextView) findViewById(R.id.cancel_fullimage_tv);
        ok_fullimage_tv = (TextView) findViewById(R.id.ok_fullimage_tv);
    }

    /**
     * Colors come from AppConfig strings; Color.parseColor throws IllegalArgumentException on a
     * malformed value, and that would abort onCreate.
     */
    private void setThemeUI() {
        header_layout.setBackgroundColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));
        parent_ll.setBackgroundColor(Color.parseColor("#edebe1"));
        textView.setTextColor(Color.parseColor(AppConfig.BACKGROUND_IMAGE_TEXT_COLOR));

        home_btn.setColorFilter(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
        share_btn.setColorFilter(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
        back_btn.setColorFilter(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
        header_tv.setTextColor(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));
        reset_view.setTextColor(Color.parseColor(AppConfig.HEADER_TEXT_ICON_COLOR));

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {   /*For Lollipop*/
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(AppConfig.HEADER_BACKGROUND_COLOR));
        }
    }

    /**
     * Runs on every resume, so a name or picture saved while the screen was away shows up on
     * return. "User" is used both when no row exists and when the first row has a null name.
     */
    private void setProfileData() {
        header_tv.setText(getString(R.string.H_PROFILE));
        ArrayList<BaseBean> mUList = mAppEngine.getInfoList(0, null);
        if (mUList != null && mUList.size() > 0) {
            if (((UserInfoBean) mUList.get(0)).getUserName() != null) {
                UserInfoBean mUInfoObj = (UserInfoBean) mUList.get(0);
                textView.setText(mUInfoObj.getUserName());
            } else {
                textView.setText("User");
            }
        } else {
            textView.setText("User");
        }

        setScnNameAtGoogleAnalyticDashBoard("ProfileActivity");

        setJSInterface("file:///android_asset/Interviewprep/src/home/Home.html");
        setUserPic(new File(AppConfig.USER_PIC));
    }

    /**
     * Does nothing when the file is absent. Otherwise it crops the decoded bitmap to a size chosen
     * by screen class and density, makes it circular, and sets it as the button background.
     */
    private void setUserPic(File fimage) {
        if (fimage.exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(fimage.getAbsolutePath());
            int dpiLevel = getDPILabel();
            // Extra-large screens take 290 before any density check. Because the first density
            // branch already takes 121–160, the second branch only sees 161–240. Example: a
            // density of 240 gets 150×150, 320 gets 180×180, and 120 or lower falls through to
            // 250×250.
            if (isxLarge(mContext)) {
                bmp = mAppUtility.cropImage(bmp, mContext, 290, 290);
            } else if (dpiLevel > 120 && dpiLevel <= 160) {
                bmp = mAppUtility.cropImage(bmp, mContext, 100, 100);
            } else if (dpiLevel > 120 && dpiLevel <= 240) {
                bmp = mAppUtility.cropImage(bmp, mContext, 150, 150);
            } else if (dpiLevel > 240 && dpiLevel <= 320) {
                bmp = mAppUtility.cropImage(bmp, mContext, 180, 180);
            } else {
                bmp = mAppUtility.cropImage(bmp, mContext, 250, 250);
            }


            // A rotation of 0 leaves the image unturned; the matrix only feeds createBitmap, which
            // builds the bitmap passed to getCircularBitmap.
            Matrix mat = new Matrix();
            mat.postRotate(0);
            if (bmp != null) {
                Bitmap bMapRotate = Bitmap.createBitmap(bmp, 0, 0,
                        bmp.getWidth(), bmp.getHeight(), mat, true);
                BitmapDrawable ob = new BitmapDrawable(getResources(), mAppUtility.getCircularBitmap(bMapRotate));
                image_btn.setBackground(ob);

                // Both intermediate bitmaps are recycled after the drawable is built and must not
                // be used again.
                bmp.recycle();
                bMapRotate.recycle();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setProfileData();
        // Requests the report URL afresh on every resume; the reply is handled in handleMessage.
        getReportURL();
    }

    @Override
    public void onBackPressed() {


        // While the full-image preview is showing, back only dismisses it and tears down the
        // camera view. Otherwise it leaves through the same state-machine call as the home button.
        if (findViewById(R.id.dashboard_image_layout).getVisibility() == View.VISIBLE) {

            findViewById(R.id.dashboard_image_layout).setVisibility(View.GONE);
            cloaseCameraView();
            mCamera = null;
        } else {
            mStateMachine.nextState(this, 2, true, 30);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Analytics failures are logged and swallowed so they never stop the activity from
            // starting; onStop does the same.
            GoogleAnalytics.getInstance(this).reportActivityStart(this);
        } catch (Exception ex) {
            logError("Inside onStart() Exception : " + ex);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            GoogleAnalytics.getInstance(this).reportActivityStop(this);
        } catch (Exception ex) {
            logError("Inside onStop() Exception : " + ex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera whenever the screen loses the foreground, so the device camera is not
        // held in the background. The next capture reopens it lazily.
        releaseCamera();
        logDebug("Activity Life Cycle :  onPause()");

    }

    /**
     * One listener serves every button on the screen, and it switches on the view id.
     */
    OnClickListener mCListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.capturing_btn:
                    try {
                        // Clears the gallery flag so that OK in the preview saves through the
                        // camera path.
                        isGallaryImage = false;
                        setClickAtGoogleAnalyticDashBoard("DashBoardActivity", "capturing_btn", "Capture");
                        boolean mCImage = captureImage();
                        if (!mCImage) {
                            showToastMsg("Please try again.");
                            cloaseCameraView();
                            break;
                        }
                        // After a successful capture, marks the first UserInfoTable row as having
                        // a captured image and writes it back. Missing rows or a failed update are
                        // only logged.
                        ArrayList<BaseBean> mUList = mAppEngine.queryTable(DeviceTableType.UserInfoTable, null, null, null, null, null, null);
                        if (mUList != null && mUList.size() > 0) {
                            UserInfoBean mUIBean = (UserInfoBean) mUList.get(0);
                            if (mUIBean != null) {
                                mUIBean.setImgCapture(true);
                                ArrayList<BaseBean> mUIList = new ArrayList<BaseBean>();
                                mUIList.add(mUIBean);
                                boolean isUp = mAppEngine.updateRow(DeviceTableType.UserInfoTable, mUIList, null, null);
                                if (!isUp) {
                                    logError("Inside capturing_btn : UserInfoTable data not updated.");
                                }
                            } else {
                                logError("Inside capturing_btn : mUIBean is null.");
                            }
                        } else {
                            logError("Inside capturing_btn : mUList is null.");
                        }
                    } catch (RuntimeException ex) {
                        logError("Inside capturing_btn : RuntimeException : " + ex);
                    } catch (Exception ex) {
                        logError("Inside capturing_btn : Exception : " + ex);
                    }

                    break;

                case R.id.gallery_btn:
                    // Sets the flag before launching the picker, so the result and the later OK
                    // use the gallery paths.
                    isGallaryImage = true;
                    chooseFromGallery();
                    break;
                case R.id.image_btn:
                    showCaptureDialog();
                    break;

                case R.id.back_btn:
                    if (IS_IMAGE_CAPTURE) {
                        IS_IMAGE_CAPTURE = false;
                        parent_ll.setVisibility(View.VISIBLE);
                        camera_ll.setVisibility(View.GONE);
                        findViewById(R.id.dashboard_image_layout).setVisibility(View.GONE);
                    } else {
                        mStateMachine.nextState(ProfileActivity.this, 2, true, 30);
                    }
                    break;
                case R.id.cancel_btn:
                    cloaseCameraView();
                    break;
                case R.id.home_btn:
                    setClickAtGoogleAnalyticDashBoard("ProfileActivity", "home_btn", "Home");
                    mStateMachine.nextState(ProfileActivity.this, 2, true, 30);
                    break;
                case R.id.cancel_fullimage_tv:

                    // Cancel retries with the same source: after a gallery pick it reopens the
                    // picker, otherwise it hides the preview and relaunches the camera app.
                    if (isGallaryImage) {
                        parent_ll.setVisibility(View.VISIBLE);
                        findViewById(R.id.dashboard_image_layout).setVisibility(View.VISIBLE);
                        chooseFromGallery();
                    } else {
                        findViewById(R.id.dashboard_image_layout).setVisibility(View.GONE);
                        Intent pictureIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE,
                        // and in that case nothing is launched.
                        if (pictureIntent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(pictureIntent, 999);
                        }
                    }

                    break;

                // Confirms the previewed image. It restores the header buttons, hides the preview
                // and the camera, saves from returnIntent (set in onActivityResult), and then
                // reloads the picture from USER_PIC.
                case R.id.ok_fullimage_tv:
                    back_btn.setVisibility(View.VISIBLE);
                    home_btn.setVisibility(View.VISIBLE);
                    findViewById(R.id.dashboard_image_layout).setVisibility(View.GONE);
                    cloaseCameraView();
                    if (isGallaryImage) {
                        mAppUtility.saveGallaryImage(returnIntent,
                                getContentResolver());
                    } else {
                        mAppUtility.saveCameraImage(returnIntent,
                                getContentResolver()
                        );
                    }

                    setProfileImage();
                    break;
                default:
                    break;
            }
        }
    };

    /* start camera Code */
    private boolean captureImage() {
        // Opens the camera if needed and takes a picture, sleeping 300 ms before and 600 ms after
        // on the calling thread. If the camera could not be opened, mCamera stays null, and
        // takePicture then throws NullPointerException, which the RuntimeException branch turns
        // into false.
        boolean isCImage = false;
        try {

            if (mCamera == null) {
                getCameraObject();
            }
            Thread.sleep(300);
            mCamera.takePicture(null, null, picCallback);
            Thread.sleep(600);
        } catch (RuntimeException ex) {
            releaseCamera();
            return isCImage;
        } catch (Exception ex) {
            releaseCamera();
            return isCImage;
        }

        // Camera.takePicture stops the preview, so it is restarted here. True is returned only
        // when a camera is still held at this point.
        if (mCamera != null) {
            mCamera.startPreview();
            isCImage = true;
        }
        return isCImage;
    }

    /**
     * Without a front camera it only logs and shows an alert. Otherwise it swaps to the camera
     * layout, registers this activity as the surface callback, which starts the camera through
     * surfaceChanged, and builds picCallback for later captures.
     */
    private void openSurfaceView() {

        logDebug("Inside openSurfaceView");
        if (!isFrontCameraAvailable()) {
            logError("Inside openSurfaceView() : front camera not available.");
            createCustomAlert(AppConfig.COURSE_NAME, " Front camera not avilable");

        } else {
            showCameraView();
            getSurfaceHolder();
            pictureCallBack();
            logDebug("Exit openSurfaceView()");
        }
    }

    /**
     * Each call registers this activity as a callback on the surface holder and returns that
     * holder.
     */
    private SurfaceHolder getSurfaceHolder() {
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        return surfaceHolder;
    }

    /**
     * Builds the callback that receives the JPEG. A non-empty result is stored in data, decoded,
     * and shown in the full-image preview turned 270 degrees; an empty array is only logged.
     */
    private void pictureCallBack() {
        picCallback = new PictureCallback() {

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                if (data.length <= 0) {
                    logError("Inside onPictureTaken() : data.length is zero.");
                } else {
                    ProfileActivity.this.data = data;
                    Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                    findViewById(R.id.dashboard_image_layout).setVisibility(View.VISIBLE);
                    iv_full_image.setImageBitmap(bmp);
                    iv_full_image.setRotation(270);
                }
            }
        };
    }

    /**
     * Releases any held camera first, so only one instance is open. When no front camera exists it
     * returns the field, which is null at that point. On success it opens cameraId, attaches it to
     * the holder (created once and reused), and starts the preview. Any failure returns null.
     */
    private Camera getCameraObject() {


        logDebug("Inside getCameraObject()");
        if (mCamera != null) {
            releaseCamera();
        }

        try {
            if (!isFrontCameraAvailable()) {
                logError("Inside getCameraObject() : mCamera is null.");
                return mCamera;
            }
            logDebug("Inside getCameraObject() cameraId : " + cameraId);
            mCamera = Camera.open(cameraId);
        } catch (RuntimeException ex) {
            releaseCamera();
            return null;
        } catch (Exception ex) {
            if (mCamera != null) {
                releaseCamera();
                mCamera = null;
            }
            return null;
        }

        if (mCamera != null) {
            if (holder == null) {
                holder = getSurfaceHolder();
            }
            try {
                mCamera.setPreviewDisplay(holder);
                mCamera.startPreview();
            } catch (Exception e) {
                if (mCamera == null) {
                    releaseCamera();
                    mCamera = null;
                }
                return null;
            }

        }
        logDebug("Exit getCameraObject()");
        return mCamera;
    }

    /**
     * Portrait locks the preview to 90 degrees. Landscape changes it only when the display is
     * wider than tall. In both cases the preview is stopped, turned, reattached to the holder and
     * restarted, and any error is only printed.
     */
    public void setCameraDisplayOrientation() {
        if (mCamera != null) {
            Display mDisplay = getWindowManager().getDefaultDisplay();
            int width = mDisplay.getWidth();
            int height = mDisplay.getHeight();
            CameraInfo info = new Camera.CameraInfo();
            // Now set correct orientation
            switch (getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT: {
                    try {
                        mCamera.stopPreview();
                        mCamera.setDisplayOrientation(90);
                        mCamera.setPreviewDisplay(getSurfaceHolder());
                        mCamera.startPreview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case Configuration.ORIENTATION_LANDSCAPE: {
                    if (width > height) {

                        try {
                            mCamera.stopPreview();
                            mCamera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_BACK ? 0 : 180);
                            mCamera.setPreviewDisplay(getSurfaceHolder());
                            mCamera.startPreview();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Ignores calls that have no surface. Otherwise it opens the camera on first use and then
     * applies the display orientation for the current configuration.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        if (mCamera == null) {
            getCameraObject();
        }
        setCameraDisplayOrientation();
    }

    /**
     * Acts only when a camera is already held. getCameraObject then releases and reopens it onto
     * the new surface. Errors release the camera so it is not left half-open.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera != null && holder != null) {
            try {
                getCameraObject();
                setCameraDisplayOrientation();
            } catch (RuntimeException ex) {
                releaseCamera();
            } catch (Exception ex) {
                releaseCamera();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * Stops the preview before releasing, and nulls the field so every later null check knows to
     * reopen.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

    }

    /**
     * show dialog which lets the user choose the picture source (gallery or camera)
     */
    private void showCaptureDialog() {

        // Each source label carries the dialog in its tag, so the shared listener can dismiss the
        // dialog whatever was tapped.
        AlertDialog shareDialog = new AlertDialog.Builder(this, 5)
                .create();
        View dialogView = LayoutInflater.from(this).inflate(
                R.layout.capture_dialog, null);
        shareDialog.setView(dialogView);
        shareDialog.setCancelable(true);
        // Get widgets reference from xml layout

        TextView choose_tv = (TextView) dialogView
                .findViewById(R.id.choose_tv);
        TextView gallery_tv = (TextView) dialogView
                .findViewById(R.id.gallery_tv);
        TextView camera_tv = (TextView) dialogView
                .findViewById(R.id.camera_tv);

        gallery_tv.setTag(shareDialog);
        camera_tv.setTag(shareDialog);

        OnClickListener mCListener = getCaptureListener();

        gallery_tv.setOnClickListener(mCListener);
        camera_tv.setOnClickListener(mCListener);
        choose_tv.setOnClickListener(mCListener);

        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.show();

    }

    /**
     * Gallery sets both the gallery flag and IS_IMAGE_CAPTURE before opening the picker. Camera
     * launches the camera app with request code 999 if one is installed. choose_tv matches neither
     * case, and every tap ends by dismissing the dialog taken from the view's tag.
     */
    private OnClickListener getCaptureListener() {

        OnClickListener mCListener = new OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.gallery_tv:
                        isGallaryImage = true;
                        IS_IMAGE_CAPTURE = true;
                        chooseFromGallery();
                        break;
                    case R.id.camera_tv:
                        Intent pictureIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        if (pictureIntent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(pictureIntent, 999);
                        }

                        break;
                }

                AlertDialog mADialog = (AlertDialog) v.getTag();
                if (mADialog != null) {
                    mADialog.dismiss();
                }
            }
        };
        return mCListener;
    }

    /**
     * Replaces USER_PIC with the JPEG in data, re-encoded at quality 90. The 270-degree turn
     * applies only when the width exceeds 2048 and the height is below 2048; for example,
     * 3000×1500 is turned and 1500×3000 is not.
     */
    private void saveCameraImage(byte[] data) {

        if (data != null) {
            File fimage = new File(AppConfig.USER_PIC);
            if (fimage.exists()) {
                fimage.delete();

            }
            try {


                Matrix matrix = new Matrix();
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);

                if ((bmp.getWidth() <= 2048 || bmp.getHeight() <= 2048)
                        && bmp.getWidth() > 2048 && bmp.getHeight() < 2048) {
                    matrix.postRotate(270);
                }
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                        bmp.getHeight(), matrix, true);
                FileOutputStream fos = new FileOutputStream(fimage);
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.close();
            } catch (IOException ex) {

                logError("Inside onPictureTaken() : IOException : " + ex);
            }
        }

    }

    /**
     * Reloads the saved picture into the profile button and logs, rather than throws, any failure.
     */
    private void setProfileImage() {
        File fimage = new File(AppConfig.USER_PIC);
        try {

            setUserPic(fimage);
        } catch (Exception ex) {
            logError("Inside onPictureTaken() : Exception : " + ex);
        }
    }

    /**
     * Method invoked when call get more points from js interface
     */
    @Override
    public void handleHtmlResp(HtmlResponse mCLResp) {
        // Type -1 opens a scenario: the uid is quoted with sqlEscapeString before it goes into the
        // scnEdgeID where clause, and the first matching row with data becomes an ActivityState
        // that is stored under "intentdata" before moving to state 11. Any missing piece falls
        // back to state 10. Every other type downloads the report.
        setClickAtGoogleAnalyticDashBoard("ProfileActivity", "handleHtmlResp()", "Get More Points");
        if (mCLResp.getType() == -1) {
            if (mCLResp != null) {
                if (mCLResp.getUid() != null && mCLResp.getUid().length() > 0) {
                    String sid = mCLResp.getUid();
                    String whereClause = "scnEdgeID = " + DatabaseUtils.sqlEscapeString(sid);
                    ArrayList<BaseBean> mSList = mAppEngine.getInfoList(7, whereClause);
                    if (mSList != null && mSList.size() > 0) {
                        ScenarioBean mSBean = (ScenarioBean) mSList.get(0);
                        if (mSBean != null && mSBean.getData() != null) {
                            ActivityState mAState = new ActivityState();
                            mAState.moduleID = mSBean.getCatContEdgeID();
                            mAState.scenarioID = sid;
                            mAState.modulePath = AppConfig.SDCARD_ROOTPATH + mSBean.getData();
                            String mName = "";
                            if (mSBean.getName() != null && mSBean.getName().length() > 0) {
                                mName = mSBean.getName();
                            } else {
                                mName = mSBean.getDesc();
                            }

                            IntentHelper.addObjectForKey("intentdata", mAState);
                            mStateMachine.nextState(this, 11, false, 30);
                        } else {
                            mStateMachine.nextState(ProfileActivity.this, 10, true, 30);
                        }
                    } else {
                        mStateMachine.nextState(ProfileActivity.this, 10, true, 30);
                    }
                } else {
                    mStateMachine.nextState(ProfileActivity.this, 10, true, 30);
                }
            } else {
                mStateMachine.nextState(ProfileActivity.this, 10, true, 30);
            }

        } else {

            // The download goes to the app's external Downloads directory as the course code
            // followed by "_AssesmentReprt.pdf", with a notification that stays visible after it
            // completes.
            if (mReport_URL != null && !mReport_URL.equalsIgnoreCase("")) {
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Request request = new Request(
                        Uri.parse(mReport_URL));


                request.setTitle("Assesment Report Download");
                request.setDescription("Assesment Report Downloading.");
                request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalFilesDir(ProfileActivity.this,
                        Environment.DIRECTORY_DOWNLOADS, AppConfig.COURSE_CODE
                                + "_AssesmentReprt.pdf");

                downloadManager.enqueue(request);
            } else {
                Toast.makeText(this, "Currently report is not available. Please try after some time", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * pick the image from the gallery
     */
    private void chooseFromGallery() {
        // Opens any image picker, and the result comes back under REQUEST_CODE_PICTURE.
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, REQUEST_CODE_PICTURE);
    }

    /**
     * show the picked or captured image for confirmation
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results read the image's orientation column, or -1 if the cursor is null or
        // empty, and use it to resize the bitmap for preview. A null bitmap or an IOException
        // reopens the picker. Camera-app results (999) show the small bitmap the camera app
        // returns in the "data" extra. Both keep the intent in returnIntent for the OK handler. A
        // cancelled or unknown result hides the preview.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICTURE
                && resultCode == Activity.RESULT_OK) {
            Bitmap bmp;
            if (data != null) {
                returnIntent = data;
                try {
                    String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION
                            };
                    Cursor cur = getContentResolver().query(data.getData(), orientationColumn, null, null, null);
                    int orientation = -1;
                    if (cur != null && cur.moveToFirst()) {
                        orientation = cur.getInt(cur.getColumnIndex(orientationColumn[0]));
                    }

                    bmp = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), data.getData());
                    if (bmp != null) {

                        bmp = mAppUtility.ResizeBitmap(bmp, getWindowManager(), orientation);

                        parent_ll.setVisibility(View.GONE);
                        findViewById(R.id.dashboard_image_layout).setVisibility(View.VISIBLE);
                        iv_full_image.setImageBitmap(bmp);

                    } else {

                        showToastMsg("Image is corrupt. Please choose another image");
                        Intent pickIntent = new Intent(Intent.ACTION_PICK);
                        pickIntent.setType("image/*");
                        startActivityForResult(pickIntent, REQUEST_CODE_PICTURE);

                    }

                } catch (IOException ex) {
                    showToastMsg("Image file is not exist. Please choose another imaege.");
                    Intent pickIntent = new Intent(Intent.ACTION_PICK);
                    pickIntent.setType("image/*");
                    startActivityForResult(pickIntent, REQUEST_CODE_PICTURE);
                    logError("Inside onPictureTaken() : Exception : " + ex);
                }
                // Runs after both the success path and the retry path, so the header stays hidden
                // while the preview or the reopened picker is up.
                parent_ll.setVisibility(View.GONE);
                back_btn.setVisibility(View.GONE);
                share_btn.setVisibility(View.GONE);
                home_btn.setVisibility(View.GONE);
                header_tv.setVisibility(View.GONE);
            }
        } else if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                findViewById(R.id.dashboard_image_layout).setVisibility(View.VISIBLE);
                returnIntent = data;
                iv_full_image.setImageBitmap(imageBitmap);
                parent_ll.setVisibility(View.GONE);
                back_btn.setVisibility(View.GONE);
                share_btn.setVisibility(View.GONE);
                home_btn.setVisibility(View.GONE);
                header_tv.setVisibility(View.GONE);
            }

        } else {
            findViewById(R.id.dashboard_image_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the profile layout for the camera layout and hides the header controls so the preview
     * fills the screen.
     */
    private void showCameraView() {
        parent_ll.setVisibility(View.GONE);
        camera_ll.setVisibility(View.VISIBLE);
        back_btn.setVisibility(View.GONE);
        home_btn.setVisibility(View.GONE);
        header_tv.setVisibility(View.GONE);
    }

    /**
     * Reverses showCameraView and also releases the camera, so every path that closes the camera
     * view frees the device.
     */
    private void cloaseCameraView() {
        parent_ll.setVisibility(View.VISIBLE);
        camera_ll.setVisibility(View.GONE);
        back_btn.setVisibility(View.VISIBLE);
        home_btn.setVisibility(View.VISIBLE);
        header_tv.setVisibility(View.VISIBLE);
        releaseCamera();
    }

    /**
     * Reads a Base64-encoded image from the "profile_Image" preference. An empty stored value
     * gives null without any decoding.
     */
    private Bitmap getBitmapfromString() {
        Bitmap bitmap = null;
        SharedPreferences prefs = mContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String previouslyEncodedImage = prefs.getString("profile_Image", "");
        if (!previouslyEncodedImage.equalsIgnoreCase("")) {
            byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        return bitmap;

    }

    /**
     * Builds a "getUserCourseReport" request from the course code, app version, static licence key
     * and the current AppEngine token, and hands it to the engine.
     */
    public void getReportURL() {
        CourseParam mCourseParam = new CourseParam();
        mCourseParam.setCourse_code(AppConfig.COURSE_CODE);
        mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
        mCourseParam.setLicence_key(ReleaseConstant.Static_Licence_Key);
        AudroValidateCourseDldReq mAudroValidateReq = new AudroValidateCourseDldReq();
        mAudroValidateReq.setParam(mCourseParam);
        mAudroValidateReq.setDecree("getUserCourseReport");
        mAudroValidateReq.setToken(AppEngine.token);
        mAppEngine.getReportURL(mAudroValidateReq);

    }

    /**
     * Message 58 with arg1 100 carries a JSONObject whose "report_url" is prefixed with
     * SERVER_BASE and stored, after which the page's showURL() function is invoked. A missing key
     * leaves mReport_URL unchanged, because the exception is swallowed. Case 58 falls through to
     * default, which does nothing.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 58:
                if (msg.arg1 == 100) {
                    JSONObject responseObject = (JSONObject) msg.obj;

                    try {
                        mReport_URL = AppConfig.SERVER_BASE + responseObject.getString("report_url");

                        web_view.loadUrl("javascript:showURL()");
                    } catch (Exception e) {
                    }

                }
            default:
                break;

        }
    }


}
