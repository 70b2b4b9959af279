package com.selrivia.practiceapp.appengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selrivia.practiceapp.adurobeans.AduroCourseDldNotiFyReq;
import com.selrivia.practiceapp.adurobeans.AduroLoginReq;
import com.selrivia.practiceapp.adurobeans.AudroAddPAckageCodeReq;
import com.selrivia.practiceapp.adurobeans.AudroChapterContentDldResp;
import com.selrivia.practiceapp.adurobeans.AudroChapterDldReq;
import com.selrivia.practiceapp.adurobeans.AudroCheckVersionReq;
import com.selrivia.practiceapp.adurobeans.AudroFCMRegReq;
import com.selrivia.practiceapp.adurobeans.AudroGetWordReqBean;
import com.selrivia.practiceapp.adurobeans.AudroPkgReq;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldReq;
import com.selrivia.practiceapp.adurobeans.AudroValidateCourseDldResp;
import com.selrivia.practiceapp.adurobeans.CategoryBean;
import com.selrivia.practiceapp.adurobeans.CategoryCourseMapBean;
import com.selrivia.practiceapp.adurobeans.ForgotPassReq;
import com.selrivia.practiceapp.adurobeans.PackageCategoryMapBean;
import com.selrivia.practiceapp.adurobeans.RegistrationReq;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.PackageCourseMapBean;
import com.selrivia.practiceapp.beans.ProductInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.syncmgr.SyncManger;
import com.selrivia.practiceapp.ui.BaseUI;
import com.selrivia.practiceapp.utility.AppUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;

public class AppEngine {

    /**
     * Shared engine instance. The login-response branch calls inserIntoDb through this field, so
     * it must be set before such a message arrives.
     */
    public static AppEngine mAppEngine = null;
    /**
     * Handler of AppEngine
     */
    private Handler mAppEngHandler = null;
    /**
     * To store User id in Engine
     */
    private String loginId = "";
    /**
     * To store User Password in Engine
     */
    private String password = "";
    /**
     * To store User LoginRequest Object in Engine
     */
    private AduroLoginReq loginReq = null;

    private AduroCourseDldNotiFyReq courseDldReq = null;

    private AudroValidateCourseDldReq courseValidateReq = null;

    private AudroAddPAckageCodeReq addPackageCodeReq = null;

    private AudroChapterDldReq chapterContentDldReq = null;


    /**
     * The worker thread that owns the engine's message loop. Start it once, before anything posts
     * to mAppEngHandler.
     */
    public class LoopThread extends Thread {

        @Override
        public void run() {

            logDebug("Inside Looper : run()");
            Looper.prepare();

            // This handler is created on the loop thread after Looper.prepare(), so every message
            // below runs one at a time on this thread. Until this assignment runs, mAppEngHandler
            // is null and there is nothing to post to.
            mAppEngHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    switch (msg.what) {
                        case 17:
                            // mSyncManger must be assigned before this message is posted.
                            mSyncManger.init();
                            break;

                        case 0:

                            // Keeps the credentials in fields because a later login-response
                            // message passes loginId and password to saveUserInfoFromAudro. That
                            // message expects this one to have run first in the same engine.
                            loginReq = (AduroLoginReq) msg.obj;
                            loginId = loginReq.getParam().getLogin();
                            password = loginReq.getParam().getPassword();
                            networkAuthenticate(loginReq);
                            break;

                        case 1:
                            EngineResponse engResp = new EngineResponse();
                            try {
                                JSONObject mLoginResp = (JSONObject) msg.obj;
                                // A null response is reported with -10023 before anything is
                                // written to preferences or the database.
                                if (mLoginResp == null) {
                                    engResp.respCode = -10023;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                // getJSONObject and getString throw when a key is missing. The
                                // catch at the bottom turns that into -10023. The static token is
                                // set here, before any database write, so it stays set even if a
                                // later step fails.
                                token = mLoginResp.getJSONObject("retVal").getString("token");
                                SharedPreferences shre = mContext.getSharedPreferences(
                                        "MyPreferences", 0); // 0 - for private mode
                                SharedPreferences.Editor edit = shre.edit();
                                edit.putString("token", token);
                                // When the server omits master_mode, masterMode is stored as true.
                                if (mLoginResp.getJSONObject("retVal").has("master_mode"))
                                    edit.putBoolean("masterMode", mLoginResp.getJSONObject("retVal").getBoolean("master_mode"));
                                else
                                    edit.putBoolean("masterMode", true);
                                // apply() writes asynchronously. The same editor is reused below
                                // for the per-course level texts.
                                edit.apply();

                                // Taken before the database inserts. This is the value later
                                // stored as CurrentLoginTime.
                                Date currentDate = new Date();
                                long timestamp = currentDate.getTime();

                                JSONArray mPackageInfoList = mLoginResp.getJSONObject("retVal").getJSONArray("packageInfo");
                                if (mPackageInfoList == null) {
                                    engResp.respCode = -10023;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }
                                DateBean mDBean = new DateBean();
                                mDBean.setLongDate(new Date().getTime());

                                ArrayList<BaseBean> mProductList = new ArrayList<BaseBean>();
                                ArrayList<BaseBean> mProductCourseList = new ArrayList<BaseBean>();
                                ArrayList<BaseBean> mProductCategoryList = new ArrayList<BaseBean>();
                                ArrayList<BaseBean> mCategoryCourseList = new ArrayList<BaseBean>();
                                ArrayList<BaseBean> mCourseList = new ArrayList<BaseBean>();
                                ArrayList<BaseBean> mCategoryList = new ArrayList<BaseBean>();

                                if (mPackageInfoList != null) {

                                    // isStudent is set to 1 only when there are two or more
                                    // packages. With zero or one package, any earlier stored value
                                    // is left as it is.
                                    if (mPackageInfoList.length() > 1) {
                                        // user is mapped with more than one package
                                        SharedPreferences mSPreferences = mContext.getSharedPreferences(
                                                "MyPreferences", 0); // 0 - for private mode
                                        SharedPreferences.Editor editor1 = mSPreferences.edit();
                                        editor1.putInt("isStudent", 1);
                                        editor1.apply();
                                    }
                                    for (int i = 0; i < mPackageInfoList.length(); i++) {
                                        JSONObject mPakageInfo = mPackageInfoList.getJSONObject(i);
                                        // Only for these three app types is the license key taken
                                        // from the packages. Every package overwrites it in turn,
                                        // so after the loop the key holds the last package's
                                        // package_code. For example, packages with codes A then B
                                        // leave LicenseKey = B.
                                        if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CUPONLINE) || ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp) || ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)) {

                                            if (i == mPackageInfoList.length() - 1) {
                                                ReleaseConstant.Static_Licence_Key = mPakageInfo.getString("package_code");
                                                SharedPreferences mSPreferences = mContext.getSharedPreferences(
                                                        "MyPreferences", 0); // 0 - for private mode
                                                SharedPreferences.Editor editor1 = mSPreferences.edit();
                                                editor1.putString("LicenseKey", mPakageInfo.getString("package_code"));
                                                editor1.apply();
                                            } else {
                                                ReleaseConstant.Static_Licence_Key = mPakageInfo.getString("package_code");
                                                SharedPreferences mSPreferences = mContext.getSharedPreferences(
                                                        "MyPreferences", 0); // 0 - for private mode
                                                SharedPreferences.Editor editor1 = mSPreferences.edit();
                                                editor1.putString("LicenseKey", mPakageInfo.getString("package_code"));
                                                editor1.apply();
                                            }
                                        }
                                        // One product row is built per package entry, even when
                                        // two entries share a package_code.
                                        ProductInfoBean mProductInfo = new ProductInfoBean();
                                        PackageCourseMapBean mPackageCourseMapBean = new PackageCourseMapBean();

                                        mProductInfo.setDuration_in_days(mPakageInfo.getString("duration_in_days"));
                                        // Every product is stored with isBlock 1 and type 0. All
                                        // products share the single write time in mDBean.
                                        mProductInfo.setIsBlock(1);
                                        mProductInfo.setPackage_code(mPakageInfo.getString("package_code"));
                                        mProductInfo.setProduct_name(mPakageInfo.getString("product"));
                                        mProductInfo.setProduct_code(mPakageInfo.getString("product_code"));
                                        mProductInfo.setDevice_status(mPakageInfo.getString("device_status"));
                                        mProductInfo.setPlatform_status(mPakageInfo.getString("platform_status"));
                                        mProductInfo.setType(0);
                                        mProductInfo.setWriteTime(mDBean);

                                        // A missing courses key throws and ends the whole login
                                        // with -10023.
                                        JSONArray mCourses = mPakageInfo.getJSONArray("courses");

                                        if (mCourses != null) {
                                            for (int j = 0; j < mCourses.length(); j++) {

                                                CategoryBean mCategoryBean = new CategoryBean();
                                                JSONObject catArr = mCourses.getJSONObject(j);
                                                PackageCategoryMapBean mPackageCategoryMapBean = new PackageCategoryMapBean();

                                                boolean isExists = false;

                                                // Categories are de-duplicated by categoryID across
                                                // all packages, so the first categoryName seen for
                                                // an ID is kept. Entries whose ID is null are
                                                // skipped in the comparison.
                                                for (int a = 0; a < mCategoryList.size(); a++) {
                                                    CategoryBean tempBean = (CategoryBean) mCategoryList.get(a);
                                                    if (tempBean.getCategoryID() != null) {
                                                        if (tempBean.getCategoryID().equals(catArr.getString("categoryID"))) {
                                                            isExists = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (isExists == false) {
                                                    mCategoryBean.setCategoryID(catArr.getString("categoryID"));
                                                    mCategoryBean.setCategoryName(catArr.getString("categoryName"));
                                                    mCategoryList.add(mCategoryBean);
                                                }

                                                // CourseArr must exist on every course entry, or the
                                                // login fails through the catch.
                                                JSONObject mCourseArr = catArr.getJSONObject("CourseArr");

                                                // courseData may be absent, JSON null, or the text
                                                // "null". All three skip the course and mapping rows
                                                // for this entry, but the category and
                                                // package-category rows are still recorded below.
                                                if (mCourseArr.has("courseData") && mCourseArr.get("courseData") != null && !mCourseArr.getString("courseData").equalsIgnoreCase("null")) {
                                                    JSONArray mFixCourseList = mCourseArr.getJSONArray("courseData");
                                                    if (mFixCourseList != null) {
                                                        for (int l = 0; l < mFixCourseList.length(); l++) {

                                                            JSONObject mFixCourse = mFixCourseList.getJSONObject(l);
                                                            CategoryCourseMapBean mCategoryCourseMapBean = new CategoryCourseMapBean();
                                                            boolean isUnique = true;
                                                            // Courses are de-duplicated by edgeID across every
                                                            // package and category. The scan has no break, so it
                                                            // always checks the whole list. It needs a non-null
                                                            // edgeID on each stored course.
                                                            for (int k = 0; k < mCourseList.size(); k++) {
                                                                CourseBean mTempCourse = (CourseBean) mCourseList.get(k);
                                                                if (mTempCourse.getcEdgeID().equals(mFixCourse.getString("edgeID"))) {
                                                                    isUnique = false;
                                                                }
                                                            }

                                                            // Only the first occurrence of an edgeID sets the
                                                            // course fields. Later duplicates only add mapping
                                                            // rows.
                                                            if (isUnique) {
                                                                CourseBean mCourse = new CourseBean();
                                                                mCourse.setAction("0");
                                                                mCourse.setcEdgeID(mFixCourse.getString("edgeID"));
                                                                mCourse.setCurrentVersion(0);
                                                                mCourse.setData(mFixCourse.getString("courseID"));
                                                                mCourse.setDesc(mFixCourse.getString("desc"));
                                                                mCourse.setName(mFixCourse.getString("name"));
                                                                mCourse.setImgPath(mFixCourse.getString("imgPath"));
                                                                /* level text of the course is stored in sharedPref */
                                                                if (mFixCourse.has("level_text")) {
                                                                    // The level text is kept under the key
                                                                    // "<edgeID>_level". For edgeID E1 that is
                                                                    // "E1_level". Each apply() also flushes any other
                                                                    // pending edits made on this editor.
                                                                    edit.putString(mFixCourse.getString("edgeID") + "_level", mFixCourse.getString("level_text"));
                                                                    edit.apply();
                                                                }
                                                                mCourse.setWriteTime(mDBean);
                                                                mCourseList.add(mCourse);
                                                            }

                                                            boolean isExistes = false;
                                                            // A package-course pair is added once. The same
                                                            // course under two categories of one package still
                                                            // yields a single row.
                                                            for (int a = 0; a < mProductCourseList.size(); a++) {
                                                                PackageCourseMapBean mPackCourBean = (PackageCourseMapBean) mProductCourseList.get(a);
                                                                if (mPackCourBean.getPackage_code().equals(mPakageInfo.getString("package_code")) && mPackCourBean.getcEdgeID().equals(mFixCourse.getString("edgeID"))) {
                                                                    isExistes = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (isExistes == false) {
                                                                mPackageCourseMapBean = new PackageCourseMapBean();
                                                                mPackageCourseMapBean.setPackage_code(mPakageInfo.getString("package_code"));
                                                                mPackageCourseMapBean.setcEdgeID(mFixCourse.getString("edgeID"));
                                                                mProductCourseList.add(mPackageCourseMapBean);
                                                            }

                                                            isExistes = false;
                                                            // A category-course pair is added once, whichever
                                                            // package it came from.
                                                            for (int a = 0; a < mCategoryCourseList.size(); a++) {
                                                                CategoryCourseMapBean mCatCorBEan = (CategoryCourseMapBean) mCategoryCourseList.get(a);
                                                                if (mCatCorBEan.getCategoryID().equals(catArr.getString("categoryID")) && mCatCorBEan.getcEdgeID().equals(mFixCourse.getString("edgeID"))) {
                                                                    isExistes = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (!isExistes) {
                                                                mCategoryCourseMapBean.setCategoryID(catArr.getString("categoryID"));
                                                                mCategoryCourseMapBean.setcEdgeID(mFixCourse.getString("edgeID"));
                                                                mCategoryCourseList.add(mCategoryCourseMapBean);
                                                            }
                                                        }
                                                    }
                                                }

                                                boolean isExistes = false;
                                                // A package-category pair is added once. Stored
                                                // entries with a null categoryID or package_code are
                                                // never treated as matches.
                                                for (int a = 0; a < mProductCategoryList.size(); a++) {

                                                    PackageCategoryMapBean mPackCatBean = (PackageCategoryMapBean) mProductCategoryList.get(a);
                                                    if (mPackCatBean.getCategoryID() != null && mPackCatBean.getPackage_code() != null) {
                                                        if (mPackCatBean.getCategoryID().equals(catArr.getString("categoryID")) && mPackCatBean.getPackage_code().equals(mPakageInfo.getString("package_code"))) {
                                                            isExistes = true;
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (isExistes == false) {
                                                    mPackageCategoryMapBean.setCategoryID(catArr.getString("categoryID"));
                                                    mPackageCategoryMapBean.setPackage_code(mPakageInfo.getString("package_code"));
                                                    mProductCategoryList.add(mPackageCategoryMapBean);
                                                }
                                            }
                                        }

                                        mProductList.add(mProductInfo);

                                    }
                                }

                                // Tables are filled in this order: packages, courses,
                                // package-course, categories, category-course, package-category.
                                // The first failed insert stops the sequence and reports -10000.
                                // Tables already written before it are not undone here.
                                int inst = mAppEngine.inserIntoDb(DeviceTableType.PackageInfo_Table,
                                        mProductList);

                                // An empty list that inserts 0 rows is not a failure. Only a
                                // non-empty list with no rows inserted counts as one.
                                if (inst <= 0 && mProductList.size() > 0) {
                                    logError("Inside saveUserInfoFromAudro() : not insert in PackageInfoTable.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                inst = mAppEngine.inserIntoDb(DeviceTableType.CourseTable_UPdate,
                                        mCourseList);
                                if (inst <= 0 && mCourseList.size() > 0) {
                                    logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                inst = mAppEngine.inserIntoDb(DeviceTableType.PackageCourseMapInfo_Table,
                                        mProductCourseList);
                                if (inst <= 0 && mProductCourseList.size() > 0) {
                                    logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Table,
                                        mCategoryList);
                                if (inst <= 0 && mCategoryList.size() > 0) {
                                    logError("Inside Category_Table() : not insert in Category_Table.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Course_Mapping_Table,
                                        mCategoryCourseList);
                                if (inst <= 0 && mCategoryCourseList.size() > 0) {
                                    logError("Inside Category_Table() : not insert in Category_Table.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Package_Mapping_Table,
                                        mProductCategoryList);
                                if (inst <= 0 && mProductCategoryList.size() > 0) {
                                    logError("Inside Category_Table() : not insert in Category_Table.");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                // The display name comes from retVal.name. A false result from
                                // saveUserInfoFromAudro is reported as -10000 after all six tables
                                // have been written.
                                if (saveUserInfoFromAudro(loginId, password, mLoginResp.getJSONObject("retVal").getString("name")) == false) {
                                    logError("Inside Looper LOGIN_RESP : error in saveUserInfoFromAudro()");
                                    engResp.respCode = -10000;
                                    BaseUI.notifyUI(1,
                                            -1, engResp);
                                    break;
                                }

                                SharedPreferences mSPreferences = mContext.getSharedPreferences(
                                        "MyPreferences", 0); // 0 - for private mode
                                SharedPreferences.Editor editor = mSPreferences.edit();
                                editor.putLong("CurrentLoginTime", timestamp);
                                // The stored LoginId is the server's user_id, not the login name
                                // kept in loginId.
                                editor.putString("LoginId", mLoginResp.getJSONObject("retVal").getString("user_id"));

                                editor.apply();
                                // app_mode is fixed here, so the "Predefined" branch is the one
                                // that runs.
                                String app_mode = "Predefined";

                                if (app_mode.equalsIgnoreCase("Multiple")) {
                                    ReleaseConstant.IS_SKIP_ADD_COUSRSE = false;
                                    mSPreferences = mContext.getSharedPreferences(
                                            "MyPreferences", 0); // 0 - for private mode
                                    edit = mSPreferences.edit();
                                    edit.putBoolean("SKIP_COURSE", false);
                                    edit.putString("COURSE_CODE", "");
                                    edit.apply();
                                } else if (app_mode.equalsIgnoreCase("Predefined")) {
                                    ReleaseConstant.IS_SKIP_ADD_COUSRSE = false;
                                    ReleaseConstant.FIXED_COURSE_FLAG = true;
                                    mSPreferences = mContext.getSharedPreferences(
                                            "MyPreferences", 0); // 0 - for private mode
                                    edit = mSPreferences.edit();
                                    edit.putBoolean("SKIP_COURSE", false);
                                    edit.putBoolean("FIXED_COURSE", true);
                                    edit.putString("COURSE_CODE", "");
                                    // commit() writes synchronously, unlike the apply() calls
                                    // elsewhere, so FIXED_COURSE is on disk before the UI is
                                    // notified.
                                    edit.commit();

                                }
                                // Only LanApp re-sends a saved push token. Nothing is sent when
                                // the stored token is null or empty.
                                if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.LanApp)) {
                                    AppUtility mAppUtility = new AppUtility(mContext, mElogger);

                                    if (mAppUtility.getTokenFromPref() != null && mAppUtility.getTokenFromPref().length() > 0) {
                                        registerTokenonServer(mAppUtility.getTokenFromPref());
                                    }
                                }


                                // On success the UI receives code 100 and the whole login JSON.
                                engResp.mObject = mLoginResp;
                                engResp.respCode = 100;
                                BaseUI.notifyUI(1,
                                        -1, engResp);
                            } catch (Exception e) {

                                engResp.respCode = -10023;
                                BaseUI.notifyUI(1,
                                        -1, engResp);
                            }

                            break;

                        case 19:

                            ForgotPassReq mFPReq = (ForgotPassReq) msg.obj;
                            forgotPassword(mFPReq);
                            break;

                        case 20:

                            RegistrationReq mRegReq = (RegistrationReq) msg.obj;
                            registration(mRegReq);

                            break;

                        case 3:
                            AduroLoginReq login1Req = (AduroLoginReq) msg.obj;
                            tokenUpdate(login1Req);

                            break;

                        case 6:

                            logDebug("Inside Looper : PARSE_REQ");
                            String scnID = (String) msg.obj;
                            pracParseXml(scnID);
                            break;

                        case 8:
                            logDebug("Inside  Looper : FILE_DOWNLOAD_REQ");
                            String fName = (String) msg.obj;
                            // arg1 carries the download type and arg2 the source, passed unchanged
                            // to dowloadFile.
                            int downloadZipType = msg.arg1;
                            int source = msg.arg2;

                            // download file
                            dowloadFile(fName, downloadZipType, source);


                            break;

                        case 18:

                            EngineResponse engSResp = new EngineResponse();
                            // This message is answered at once with code 100, without any other
                            // work.
                            engSResp.respCode = 100;
                            BaseUI.notifyUI(18,
                                    -1, engSResp);
                            break;

                        case 22:

                            AudroPkgReq mAPReq = (AudroPkgReq) msg.obj;
                            buyPackageFrIPPApp(mAPReq);

                            break;

                        case 37:

                            // msg.obj is a path relative to APP_ROOT_DIR. The resulting directory
                            // is deleted.
                            String path = AppConfig.APP_ROOT_DIR + File.separator + (String) msg.obj;

                            AppUtility mAPUtility = new AppUtility(mContext, mElogger);

                            mAPUtility.deleteDirectory(new File(path));

                            break;

                        case 39:

                            String ccode1 = (String) msg.obj;
                            // arg1 is passed to deleteCourse as its flag.
                            int delCourseFlag = msg.arg1;
                            deleteCourse(ccode1, delCourseFlag);
                            break;

                        case 40:

                            courseDldReq = (AduroCourseDldNotiFyReq) msg.obj;
                            networkCourseDldNotify(courseDldReq);

                            break;

                        case 41:

                            courseValidateReq = (AudroValidateCourseDldReq) msg.obj;
                            networkValidateCourseDownload(courseValidateReq);

                            break;

                        case 42:


                            engResp = new EngineResponse();

                            AudroValidateCourseDldResp mValidateResp = (AudroValidateCourseDldResp) msg.obj;

                            if (mValidateResp == null) {
                                engResp.respCode = -10023;
                                BaseUI.notifyUI(42,
                                        -1, engResp);
                                break;
                            }

                            // getRetVal() must be non-null, or this handler throws, because there
                            // is no catch here. Status "1" maps to 100, "0" to -10032 and "2" to
                            // -10033. Any other status sends no notification at all.
                            String status = mValidateResp.getRetVal().getStatus();
                            logDebug("Inside Looper LOGIN_RESP : token :" + token);

                            engResp.mObject = msg.obj;
                            if (status.equals("1")) {
                                logError("Inside Looper CAN_DOWNLOAD_COURSE_RESP : error in saveUserInfoFromAudro()");
                                engResp.respCode = 100;
                                BaseUI.notifyUI(42,
                                        -1, engResp);
                                break;
                            } else if (status.equals("0")) {
                                logError("Inside Looper CAN_DOWNLOAD_COURSE_RESP : error in saveUserInfoFromAudro()");
                                engResp.respCode = -10032;
                                BaseUI.notifyUI(42,
                                        -1, engResp);
                            } else if (status.equals("2")) {
                                logError("Inside Looper CAN_DOWNLOAD_COURSE_RESP : error in saveUserInfoFromAudro()");
                                engResp.respCode = -10033;
                                BaseUI.notifyUI(42,
                                        -1, engResp);

                            }
                            break;

                        case 43:
                            AudroCheckVersionReq versionCheckReq = (AudroCheckVersionReq) msg.obj;
                            checkUpdate_Course(versionCheckReq);
                            break;
                        case 59:
                            // This message ignores msg.obj and builds its own request.
                            AudroCheckVersionReq mReq = getCheckCourseStatusReq();
                            getCourseStatus(mReq);
                            break;

                        case 47:

                            chapterContentDldReq = (AudroChapterDldReq) msg.obj;
                            networkChapterContentDld(chapterContentDldReq);
                            break;

                        case 48:

                            engResp = new EngineResponse();

                            AudroChapterContentDldResp mValidateResp1 = (AudroChapterContentDldResp) msg.obj;

                            if (mValidateResp1 == null) {
                                engResp.respCode = -10023;
                                BaseUI.notifyUI(48,
                                        -1, engResp);
                                break;
                            }
                            // Status "1" maps to 100. Every other value, including null-safe
                            // mismatches, maps to -10000. A null status would throw here.
                            status = mValidateResp1.getRetVal().getStatus();
                            logDebug("Inside Looper LOGIN_RESP : token :" + token);

                            engResp.mObject = msg.obj;
                            if (status.equals("1")) {
                                logError("Inside Looper DOWNLOAD_CHAPTER_CONTENT_RESP : error in saveUserInfoFromAudro()");
                                engResp.respCode = 100;
                                BaseUI.notifyUI(48,
                                        -1, engResp);
                                break;
                            } else {
                                logError("Inside Looper DOWNLOAD_CHAPTER_CONTENT_RESP : error in saveUserInfoFromAudro()");
                                engResp.respCode = -10000;
                                BaseUI.notifyUI(48,
                                        -1, engResp);
                            }

                            break;


                        case 50:
                            addPackageCodeReq = (AudroAddPAckageCodeReq) msg.obj;
                            addPackageCodeReq(addPackageCodeReq);
                            break;
                        case 53:
                            addPackageCodeReq = (AudroAddPAckageCodeReq) msg.obj;
                            getPackageCodeReq(addPackageCodeReq);
                            break;
                        case 54:
                            // This local loginReq hides the field of the same name, so the stored
                            // login request is not changed.
                            AudroFCMRegReq loginReq = (AudroFCMRegReq) msg.obj;
                            registerFCMToken(loginReq);
                            break;
                        case 55:
                            AudroGetWordReqBean getWordReqBean = (AudroGetWordReqBean) msg.obj;
                            getWordofDayReq(getWordReqBean);

                            break;
                        case 57:
                            // Reuses the courseValidateReq field, so it replaces any request
                            // stored by the course-validation message.
                            courseValidateReq = (AudroValidateCourseDldReq) msg.obj;
                            networkGetReportURL(courseValidateReq);

                            break;
                        default:
                            break;
                    }
                }
            };

            // This blocks for the life of the looper. The thread does no further work after this
            // call, and all engine work happens inside handleMessage.
            Looper.loop();
        }

    }

    private SyncManger mSyncManger = null;

    /**
     * Context of AppEngine
     */
    private Context mContext = null;

    /**
     * Elogger for engine
     */
    private LLogger mElogger = null;

    /**
     * Static, so the latest login token is visible to every user of the class. The login-response
     * branch overwrites it on each successful parse.
     */
    public static String token = "";
}
