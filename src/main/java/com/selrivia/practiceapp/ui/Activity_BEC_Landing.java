/*
 * Runs a menu screen that can request a course package from the server and then copies the
 * returned package, course and category data into local tables. getPackageInfoAPI and
 * addPackageCodeAPI show a progress dialog and hand the shared AppEngine a request with the
 * package code, app version, device ID and platform. handleMessage then handles reply Messages by
 * their what code. Its success branches flatten each package's categories and courses into bean
 * lists, skip mapping rows already stored, and write the lists table by table before moving the
 * StateMachine on through StartNextScree. mAppEngine, mContext and the dialog helpers are
 * inherited from BaseUI, and mStateMachine must be set in onCreate before any reply reaches
 * StartNextScree.
 */
package com.selrivia.practiceapp.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.selrivia.practiceapp.adurobeans.AddPackageCodeParam;
import com.selrivia.practiceapp.adurobeans.AddPackageRetVal;
import com.selrivia.practiceapp.adurobeans.AudroAddPAckageCodeReq;
import com.selrivia.practiceapp.adurobeans.AudroAddPackageResp;
import com.selrivia.practiceapp.adurobeans.AudroFCMRegReq;
import com.selrivia.practiceapp.adurobeans.CategoryBean;
import com.selrivia.practiceapp.adurobeans.CategoryCourseMapBean;
import com.selrivia.practiceapp.adurobeans.FCMParam;
import com.selrivia.practiceapp.adurobeans.PackageCategoryMapBean;
import com.selrivia.practiceapp.adurobeans.PackageInfoAudro;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.FixedCourseBean;
import com.selrivia.practiceapp.beans.PackageCourseMapBean;
import com.selrivia.practiceapp.beans.ProductInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.StateMachine;
import com.selrivia.practiceapp.utility.AppUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.cambridge.languagelab.R;



public class Activity_BEC_Landing extends BaseUI{

	/**
	 * Loads the menu layout and keeps the instance returned by StateMachine.getInstance();
	 * StartNextScree reads mStateMachine, so this must run before any reply is handled.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_bak_menu);
		mStateMachine = StateMachine.getInstance();
	}

	/**
	 * Click handler that advances the state machine at once, with no server call, using the same
	 * transition as a successful package reply.
	 */
	public void ShowCourseList(View v) {
		StartNextScree();
	}



	/**
	 * Aduro api to get package information
	 */
	public void getPackageInfoAPI(String packageCode) {
		// The dialog is closed by the error branches and the default case of handleMessage; the
		// success path that reaches StartNextScree does not dismiss it here.
		progDialogShow(getPleaseWaitMsg());
		AddPackageCodeParam mCourseParam = new AddPackageCodeParam();
		mCourseParam.setPackage_code(packageCode);
		mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
		// The device ID sent is the Settings.Secure ANDROID_ID, and addPackageCodeAPI builds
		// exactly the same parameters.
		mCourseParam.setDeviceId(Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID));
		mCourseParam.setPlatform(ReleaseConstant.PLATFORM);

		AudroAddPAckageCodeReq mAudroValidateReq = new AudroAddPAckageCodeReq();
		mAudroValidateReq.setParam(mCourseParam);
		// The two API methods differ only in this decree string and in which AppEngine method
		// sends the request; AppEngine.token is read when the request is built, so a token
		// refreshed earlier is picked up.
		mAudroValidateReq.setDecree("getpackageinfo");
		mAudroValidateReq.setToken(AppEngine.token);
		mAppEngine.getPackageCodeinfo(mAudroValidateReq);
	}

	/**
	 * Aduro api to add package
	 */
	public void addPackageCodeAPI(String packageCode) {
		progDialogShow(getPleaseWaitMsg());
		AddPackageCodeParam mCourseParam = new AddPackageCodeParam();
		mCourseParam.setPackage_code(packageCode);
		mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
		mCourseParam.setDeviceId(Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID));
		mCourseParam.setPlatform(ReleaseConstant.PLATFORM);

		AudroAddPAckageCodeReq mAudroValidateReq = new AudroAddPAckageCodeReq();
		mAudroValidateReq.setParam(mCourseParam);
		mAudroValidateReq.setDecree("packageinfo");
		mAudroValidateReq.setToken(AppEngine.token);
		mAppEngine.addPackageCode(mAudroValidateReq);
	}

	@Override
	public void handleMessage(Message msg) {
		// The base class sees every message first; the switch below only adds this screen's
		// handling.
		super.handleMessage(msg);
		switch(msg.what){

		// fresh token response
		case 3:
			logDebug("Inside handleMessage() : FRESH_TOKEN_REQ");
			int tokenCase = 3;
			// checkResponse is given 3 both as the message code and as tokenCase; a false result
			// is only logged, and this branch leaves the progress dialog as it is.
			if (!checkResponse(3, tokenCase, msg.arg1))
				logError("Inside handleMessage() : FRESH_TOKEN_REQ");
			break;
		// package response: insert the package data
		case 51:
			// arg1 carries the result code: -10007 and -10035 are error replies, 100 is success,
			// and any other value falls through to the generic failure alert at the end of this
			// case.
			if (msg.arg1 == -10007) {
				createCustomAlert(getString(R.string.APPNAME), AppConfig.mLanguageMaster.NW_EMSG); // 'there is no network'
				progDialogDismiss();
			} else if (msg.arg1 == -10035) {
				// For -10035 the alert text is msg.obj itself, so the sender must put a non-null
				// object in obj.
				createCustomAlert(getString(R.string.APPNAME), msg.obj.toString());
				progDialogDismiss();
			} else if (msg.arg1 == 100) {
				// On success obj must be an AudroAddPackageResp; any other type throws
				// ClassCastException here.
				AudroAddPackageResp mAddPAckageResp = (AudroAddPackageResp) msg.obj;
				Date currentDate = new Date();
				long mTime = currentDate.getTime();
				AddPackageRetVal mRetVal = mAddPAckageResp.getRetVal();
				ArrayList<PackageInfoAudro> mPackageInfoList = (ArrayList<PackageInfoAudro>) mRetVal.getPackageInfo();
				// One DateBean is shared by every product and course bean built from this reply,
				// so all rows written from it carry the same write time.
				DateBean mDBean = new DateBean();
				Date date = new Date();
				mDBean.setLongDate(date.getTime());

				ArrayList<BaseBean> mProductList = new ArrayList<>();
				ArrayList<BaseBean> mProductCourseList = new ArrayList<>();
				ArrayList<BaseBean> mProductCategoryList = new ArrayList<>();
				ArrayList<BaseBean> mCategoryCourseList = new ArrayList<>();
				ArrayList<BaseBean> mCourseList = new ArrayList<>();
				ArrayList<BaseBean> mCategoryList = new ArrayList<>();
				// A null package list leaves all six lists empty, and the chain below then begins
				// with an insert of an empty product list.
				if (mPackageInfoList != null) {
					for (int i = 0; i < mPackageInfoList.size(); i++) {
						PackageInfoAudro mPakageInfo = mPackageInfoList.get(i);
						// Only the first package's code becomes the static licence key and the
						// LicenseKey preference; commit writes synchronously on this thread before
						// the loop goes on.
						if (i == 0) {
							ReleaseConstant.Static_Licence_Key = mPakageInfo.getPackage_code();
							SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", MODE_PRIVATE);
							SharedPreferences.Editor editor = mSPreferences.edit();
							editor.putString("LicenseKey", mPakageInfo.getPackage_code());
							editor.commit();
						}
						ProductInfoBean mProductInfo = new ProductInfoBean();
						mProductInfo.setDuration_in_days(mPakageInfo.getDuration_in_days());
						mProductInfo.setIsBlock(1);
						mProductInfo.setPackage_code(mPakageInfo.getPackage_code());
						mProductInfo.setProduct_name(mPakageInfo.getProduct());
						mProductInfo.setProduct_code(mPakageInfo.getProduct_code());
						mProductInfo.setDevice_status(mPakageInfo.getDevice_status());
						mProductInfo.setPlatform_status(mPakageInfo.getPlatform_status());
						mProductInfo.setType(0);
						mProductInfo.setWriteTime(mDBean);
						// Each entry returned by getCourses is a category holding its own course
						// list, so the loops below go package, then category, then course.
						ArrayList<FixedCourseBean.CategoryArr> mCourses = (ArrayList<FixedCourseBean.CategoryArr>) mPakageInfo.getCourses();
						if (mCourses != null) {
							for (int j = 0; j < mCourses.size(); j++) {
								PackageCategoryMapBean mPackageCategoryMapBean = new PackageCategoryMapBean();
								CategoryBean mCategoryBean = new CategoryBean();
								FixedCourseBean.CategoryArr catArr = mCourses.get(j);
								mCategoryBean.setCategoryID(catArr.getCategoryID());
								mCategoryBean.setCategoryName(catArr.getCategoryName());
								// Every category of the reply is queued for Category_Table without
								// any lookup, so how stored or repeated categories are treated is
								// left to inserIntoDb.
								mCategoryList.add(mCategoryBean);
								FixedCourseBean.CourseArr mCourseArr = catArr.getCourseArr();
								// getCourseArr and getCourseData are used without null checks, so
								// every category in the reply must carry a course list.
								List<FixedCourseBean.CourseData> mFixCourseList = mCourseArr.getCourseData();
								for (int l = 0; l < mFixCourseList.size(); l++) {
									FixedCourseBean.CourseData mFixCourse = mFixCourseList.get(l);
									CategoryCourseMapBean mCategoryCourseMapBean = new CategoryCourseMapBean();
									PackageCourseMapBean mPackageCourseMapBean = new PackageCourseMapBean();
									// Courses are deduplicated by edge ID against the courses
									// already built from this reply, not against the database: if
									// two categories both list edge ID E7, the first builds a
									// CourseBean and the second finds the match and adds none,
									// while both still get their own mapping rows below.
									boolean isUnique = true;
									for (int k = 0; k < mCourseList.size(); k++) {
										CourseBean mTempCourse = (CourseBean) mCourseList.get(k);
										if (mTempCourse.getcEdgeID().equals(mFixCourse.getEdgeID()))
											isUnique = false;
									}
									if (isUnique) {
										CourseBean mCourse = new CourseBean();
										mCourse.setAction("0");
										mCourse.setcEdgeID(mFixCourse.getEdgeID());
										mCourse.setCurrentVersion(0);
										mCourse.setData(mFixCourse.getCourseID());
										mCourse.setDesc(mFixCourse.getDesc());
										mCourse.setName(mFixCourse.getName());
										mCourse.setImgPath(mFixCourse.getImgPath());
										mCourse.setWriteTime(mDBean);
										mCourseList.add(mCourse);
									}
									// sqlLiteral quotes each value, so the clause matches exact
									// text; the package-course pair is queued only when this
									// lookup returns null.
									String whereClause = "cEdgeID = " + sqlLiteral(mFixCourse.getEdgeID()) + " AND package_code = " + sqlLiteral(mPakageInfo.getPackage_code());
									ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.PackageCourseMapInfo_Table, null, whereClause, null, null, null, null);
									if (mPCList == null) {
										mPackageCourseMapBean.setPackage_code(mPakageInfo.getPackage_code());
										mPackageCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
										mProductCourseList.add(mPackageCourseMapBean);
									}
									// Same check for the category-course pair, keyed by category
									// ID and edge ID.
									whereClause = "categoryID = " + sqlLiteral(catArr.getCategoryID()) + " AND cEdgeID = " + sqlLiteral(mFixCourse.getEdgeID());
									ArrayList<BaseBean> mCCList = mAppEngine.queryTable(DeviceTableType.Category_Course_Mapping_Table, null, whereClause, null, null, null, null);
									if (mCCList == null) {
										mCategoryCourseMapBean.setCategoryID(catArr.getCategoryID());
										mCategoryCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
										mCategoryCourseList.add(mCategoryCourseMapBean);
									}
								}
								// This looks for the category and package pair in the
								// category-package mapping table, and a new category-package
								// row is queued only when that lookup returns null.
								String whereClause = "categoryID = " + sqlLiteral(catArr.getCategoryID()) + " AND package_code = " + sqlLiteral(mPakageInfo.getPackage_code());
								ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.Category_Package_Mapping_Table, null, whereClause, null, null, null, null);
								if (mPCList == null) {
									mPackageCategoryMapBean.setCategoryID(catArr.getCategoryID());
									mPackageCategoryMapBean.setPackage_code(mPakageInfo.getPackage_code());
									mProductCategoryList.add(mPackageCategoryMapBean);
								}
							}
						}
						// The product bean is added after its categories are processed, so
						// mProductList keeps the reply's package order.
						mProductList.add(mProductInfo);
					}
				}
				// The inserts form a chain: the course table is written only if the package insert
				// added rows, and the next screen opens unless the final category-package insert
				// adds nothing while it had rows to add. The progress dialog is dismissed on this
				// path when the package or the course insert adds no rows.
				int inst = mAppEngine.inserIntoDb(DeviceTableType.PackageInfo_Table, mProductList);
				// A count of zero or less stops the chain here, and nothing else from this reply
				// is written.
				if (inst <= 0) {
					logError("Inside saveUserInfoFromAudro() : not insert in PackageInfoTable.");
					createCustomAlert(getString(R.string.APPNAME), "Course Pack was not successful added in first attempt. Please try again after sometime.");
					progDialogDismiss();
				} else {
					inst = mAppEngine.inserIntoDb(DeviceTableType.CourseTable_UPdate, mCourseList);
					if (inst <= 0) {
						logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
						createCustomAlert(getString(R.string.APPNAME), "Course Pack was not successful added in first attempt. Please try again after sometime.");
						progDialogDismiss();
					} else {
						// From here a failed insert is only logged and the chain carries on to the
						// next table.
						inst = mAppEngine.inserIntoDb(DeviceTableType.PackageCourseMapInfo_Table, mProductCourseList);
						if (inst <= 0) {
							logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
						}
						inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Table, mCategoryList);
						if (inst <= 0) {
							logError("Inside Category_Table() : not insert in Category_Table.");
						}
						inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Course_Mapping_Table, mCategoryCourseList);
						if (inst <= 0) {
							logError("Inside Category_Table() : not insert in Category_Table.");
						}
						// When no category-package row is new, this returns 0 or less and the
						// screen still moves on, since the package and courses were saved.
						inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Package_Mapping_Table, mProductCategoryList);
						if (inst <= 0 && !mProductCategoryList.isEmpty()) {
							logError("Inside Category_Table() : not insert in Category_Table.");
						} else {
							// Only the LanApp build registers the stored push token, and only when
							// that token is non-empty; the next screen opens either way.
							if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.LanApp)) {
								AppUtility mAppUtility = new AppUtility(mContext, mElogger);
								if (mAppUtility.getTokenFromPref() != null && mAppUtility.getTokenFromPref().length() > 0) {
									registerTokenonServer(mAppUtility.getTokenFromPref());
								}
							}
							StartNextScree();
						}
					}
				}
			} else {
				createCustomAlert(getString(R.string.APPNAME), "Course Pack was not successful added in first attempt. Please try again after sometime.");
				progDialogDismiss();
			}
			break;
		// package response: update the stored package data
		case 52:
			// Error codes are handled exactly as in the insert branch above.
			if (msg.arg1 == -10007) {
				createCustomAlert(getString(R.string.APPNAME), AppConfig.mLanguageMaster.NW_EMSG); // 'there is no network'
				progDialogDismiss();
			} else if (msg.arg1 == -10035) {
				createCustomAlert(getString(R.string.APPNAME), msg.obj.toString());
				progDialogDismiss();
			} else if (msg.arg1 == 100) {
				AudroAddPackageResp mAddPAckageResp = (AudroAddPackageResp) msg.obj;
				Date currentDate = new Date();
				long mTime = currentDate.getTime();
				AddPackageRetVal mRetVal = mAddPAckageResp.getRetVal();
				ArrayList<PackageInfoAudro> mPackageInfoList = (ArrayList<PackageInfoAudro>) mRetVal.getPackageInfo();
				DateBean mDBean = new DateBean();
				Date date = new Date();
				mDBean.setLongDate(date.getTime());

				ArrayList<BaseBean> mProductList = new ArrayList<>();
				ArrayList<BaseBean> mProductCourseList = new ArrayList<>();
				ArrayList<BaseBean> mProductCategoryList = new ArrayList<>();
				ArrayList<BaseBean> mCategoryCourseList = new ArrayList<>();
				ArrayList<BaseBean> mCourseList = new ArrayList<>();
				ArrayList<BaseBean> mCategoryList = new ArrayList<>();
				if (mPackageInfoList != null) {
					for (int i = 0; i < mPackageInfoList.size(); i++) {
						PackageInfoAudro mPakageInfo = mPackageInfoList.get(i);
						if (i == 0) {
							ReleaseConstant.Static_Licence_Key = mPakageInfo.getPackage_code();
							SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", MODE_PRIVATE);
							SharedPreferences.Editor editor = mSPreferences.edit();
							editor.putString("LicenseKey", mPakageInfo.getPackage_code());
							editor.commit();
						}
						// Unlike the insert branch, device and platform status are not copied onto
						// the bean here.
						ProductInfoBean mProductInfo = new ProductInfoBean();
						mProductInfo.setDuration_in_days(mPakageInfo.getDuration_in_days());
						mProductInfo.setIsBlock(1);
						mProductInfo.setPackage_code(mPakageInfo.getPackage_code());
						mProductInfo.setProduct_name(mPakageInfo.getProduct());
						mProductInfo.setProduct_code(mPakageInfo.getProduct_code());
						mProductInfo.setType(0);
						mProductInfo.setWriteTime(mDBean);
						ArrayList<FixedCourseBean.CategoryArr> mCourses = (ArrayList<FixedCourseBean.CategoryArr>) mPakageInfo.getCourses();
						if (mCourses != null) {
							for (int j = 0; j < mCourses.size(); j++) {
								PackageCategoryMapBean mPackageCategoryMapBean = new PackageCategoryMapBean();
								CategoryBean mCategoryBean = new CategoryBean();
								FixedCourseBean.CategoryArr catArr = mCourses.get(j);
								mCategoryBean.setCategoryID(catArr.getCategoryID());
								mCategoryBean.setCategoryName(catArr.getCategoryName());
								mCategoryList.add(mCategoryBean);
								FixedCourseBean.CourseArr mCourseArr = catArr.getCourseArr();
								List<FixedCourseBean.CourseData> mFixCourseList = mCourseArr.getCourseData();
								for (int l = 0; l < mFixCourseList.size(); l++) {
									FixedCourseBean.CourseData mFixCourse = mFixCourseList.get(l);
									CategoryCourseMapBean mCategoryCourseMapBean = new CategoryCourseMapBean();
									PackageCourseMapBean mPackageCourseMapBean = new PackageCourseMapBean();
									boolean isUnique = true;
									for (int k = 0; k < mCourseList.size(); k++) {
										CourseBean mTempCourse = (CourseBean) mCourseList.get(k);
										if (mTempCourse.getcEdgeID().equals(mFixCourse.getEdgeID()))
											isUnique = false;
									}
									if (isUnique) {
										CourseBean mCourse = new CourseBean();
										mCourse.setAction("0");
										mCourse.setcEdgeID(mFixCourse.getEdgeID());
										mCourse.setCurrentVersion(0);
										mCourse.setData(mFixCourse.getCourseID());
										mCourse.setDesc(mFixCourse.getDesc());
										mCourse.setName(mFixCourse.getName());
										mCourse.setImgPath(mFixCourse.getImgPath());
										mCourse.setWriteTime(mDBean);
										mCourseList.add(mCourse);
									}
									String whereClause = "cEdgeID = " + sqlLiteral(mFixCourse.getEdgeID()) + " AND package_code = " + sqlLiteral(mPakageInfo.getPackage_code());
									ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.PackageCourseMapInfo_Table, null, whereClause, null, null, null, null);
									if (mPCList == null) {
										mPackageCourseMapBean.setPackage_code(mPakageInfo.getPackage_code());
										mPackageCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
										mProductCourseList.add(mPackageCourseMapBean);
									}
									whereClause = "categoryID = " + sqlLiteral(catArr.getCategoryID()) + " AND cEdgeID = " + sqlLiteral(mFixCourse.getEdgeID());
									ArrayList<BaseBean> mCCList = mAppEngine.queryTable(DeviceTableType.Category_Course_Mapping_Table, null, whereClause, null, null, null, null);
									if (mCCList == null) {
										mCategoryCourseMapBean.setCategoryID(catArr.getCategoryID());
										mCategoryCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
										mCategoryCourseList.add(mCategoryCourseMapBean);
									}
								}
								String whereClause = "categoryID = " + sqlLiteral(catArr.getCategoryID()) + " AND package_code = " + sqlLiteral(mPakageInfo.getPackage_code());
								ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.Category_Package_Mapping_Table, null, whereClause, null, null, null, null);
								if (mPCList == null) {
									mPackageCategoryMapBean.setCategoryID(catArr.getCategoryID());
									mPackageCategoryMapBean.setPackage_code(mPakageInfo.getPackage_code());
									mProductCategoryList.add(mPackageCategoryMapBean);
								}
							}
						}
						mProductList.add(mProductInfo);
					}
				}

				// updateRow gets the whole product list but a where clause built only from the
				// first package's code, e.g. package_code = 'ABC' when the first package is ABC;
				// the list is created above, so the null test is never what fails.
				if (mProductList != null && !mProductList.isEmpty()) {
					ProductInfoBean mPakageInfo = (ProductInfoBean) mProductList.get(0);
					String whereClause = "package_code = " + sqlLiteral(mPakageInfo.getPackage_code());
					mAppEngine.updateRow(DeviceTableType.PackageInfo_Table, mProductList, whereClause, null);
				}
				// No package insert precedes this, so the course write alone decides whether the
				// failure alert is shown.
				int inst = mAppEngine.inserIntoDb(DeviceTableType.CourseTable_UPdate, mCourseList);
				if (inst <= 0) {
					logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
					createCustomAlert(getString(R.string.APPNAME), "Course Pack was not successful added in first attempt. Please try again after sometime.");
					progDialogDismiss();
				} else {
					inst = mAppEngine.inserIntoDb(DeviceTableType.PackageCourseMapInfo_Table, mProductCourseList);
					if (inst <= 0) {
						logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
					}
					inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Table, mCategoryList);
					if (inst <= 0) {
						logError("Inside Category_Table() : not insert in Category_Table.");
					}
					inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Course_Mapping_Table, mCategoryCourseList);
					if (inst <= 0) {
						logError("Inside Category_Table() : not insert in Category_Table.");
					}

					// Same rule as the insert branch: an empty category-package list lets the
					// screen move on, and this branch does not register a push token.
					inst = mAppEngine.inserIntoDb(DeviceTableType.Category_Package_Mapping_Table, mProductCategoryList);
					if (inst <= 0 && !mProductCategoryList.isEmpty()) {
						logError("Inside Category_Table() : not insert in Category_Table.");
					} else {

						StartNextScree();
					}
				}
			} else {
				createCustomAlert(getString(R.string.APPNAME), "Course Pack was not successful added in first attempt. Please try again after sometime.");
				progDialogDismiss();
			}
			break;

		default:
			// Any other message code just closes the progress dialog.
			progDialogDismiss();
			break;
		}
	}



	/**
	 * Sends the push token with the product codes of every row in the package table; the request
	 * carries AppEngine.token and ReleaseConstant.DEVICE_ID rather than the ANDROID_ID read by the
	 * API methods.
	 */
	private void registerTokenonServer(String token) {
		FCMParam mfcmParam = new FCMParam();
		mfcmParam.setPlatform("2");
		mfcmParam.setToken_value(token);
		mfcmParam.setDeviceId(ReleaseConstant.DEVICE_ID);
		ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.PackageInfo_Table, null, null, null, null, null, null);
		ArrayList<String> product_codes = new ArrayList<String>();
		if (mTList != null) {
			// Walking from the end puts the codes in reverse of the order queryTable returned,
			// e.g. rows P1, P2, P3 give [P3, P2, P1]; a null result sends an empty list.
			for (int i = mTList.size() -1; i >= 0 ; i--) {
				ProductInfoBean mPackageCourseBean = (ProductInfoBean) mTList.get(i);
				String product_code = mPackageCourseBean.getProduct_code();
				product_codes.add(product_code);
			}
		}
		mfcmParam.setProduct_codes(product_codes);
		AudroFCMRegReq fcmTokenReq = new AudroFCMRegReq();
		fcmTokenReq.setToken(AppEngine.token);
		fcmTokenReq.setDecree("user_device_token");
		fcmTokenReq.setParam(mfcmParam);
		mAppEngine.registerFCMTokenReq(fcmTokenReq);
	}


	/**
	 * Hands this activity to the state machine with the fixed arguments 42, false and 37;
	 * ShowCourseList and both successful reply branches end here.
	 */
	private void StartNextScree() {
		mStateMachine.nextState(this, 42, false,
				37);
	}

	/**
	 * Turns any value into a quoted SQL string literal through String.valueOf and
	 * DatabaseUtils.sqlEscapeString: the value it's becomes 'it''s', and a null value becomes the
	 * quoted text 'null'.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	@Override
	protected void handleCustomAlert(AlertDialog dialog) {
		if(dialog!=null)
			dialog.dismiss();
	}

	/**
	 * Click handlers: each has the public void name(View) form that an android:onClick attribute
	 * needs and opens a screen with an explicit Intent, leaving this activity on the back stack.
	 */
	public void TestEnglish(View v){
		Intent i = new Intent(this, Activity_Test.class);
		startActivity(i);
	}

	public void OpenAboutBec(View v){
		Intent i = new Intent(this, Activity_AboutBEC.class);
		startActivity(i);
	}

	public void OpenBecResouses(View v){
		Intent i = new Intent(this, Activity_BEC_Resourses.class);
		startActivity(i);
	}



}
