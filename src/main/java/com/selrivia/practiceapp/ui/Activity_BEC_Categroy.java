/*
 * Lets the user pick one of two course packs and makes sure that pack's data is stored locally
 * before moving on. A tap sets the static licence key on ReleaseConstant and a screen name.
 * ShowCourseList then checks the local PackageInfo and package–course tables: if both queries
 * return a list it advances the state machine, otherwise it sends one of two server requests while
 * a progress dialog shows. handleMessage receives the outcome, turns each package's nested
 * categories and courses into product, course, category and mapping beans, and writes them to the
 * database; on success it advances to the next screen, and every error path dismisses the dialog
 * and shows an alert.
 */
package com.selrivia.practiceapp.ui;

import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;

import com.selrivia.practiceapp.adurobeans.AddPackageCodeParam;
import com.selrivia.practiceapp.adurobeans.AddPackageRetVal;
import com.selrivia.practiceapp.adurobeans.AudroAddPAckageCodeReq;
import com.selrivia.practiceapp.adurobeans.AudroAddPackageResp;
import com.selrivia.practiceapp.adurobeans.CategoryBean;
import com.selrivia.practiceapp.adurobeans.CategoryCourseMapBean;
import com.selrivia.practiceapp.adurobeans.PackageCategoryMapBean;
import com.selrivia.practiceapp.adurobeans.PackageInfoAudro;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.FixedCourseBean.CategoryArr;
import com.selrivia.practiceapp.beans.FixedCourseBean.CourseArr;
import com.selrivia.practiceapp.beans.FixedCourseBean.CourseData;
import com.selrivia.practiceapp.beans.PackageCourseMapBean;
import com.selrivia.practiceapp.beans.ProductInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.cambridge.languagelab.R;

/**
 * Uses inherited fields (mStateMachine, mAppEngine, mContext) and the static
 * ReleaseConstant.Static_Licence_Key, which the click handler, the lookup and the reply handler
 * read or overwrite in turn.
 */
public class Activity_BEC_Categroy extends BaseUI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cat_selection);
		// The state machine is fetched here and used later by StartNextScree, so it must be set
		// before any lookup or reply can change the screen.
		mStateMachine = StateMachine.getInstance();

	}

	/**
	 * Click handler shared by the back button and the two pack buttons, dispatched on view id.
	 * Each pack button overwrites the global licence key before calling ShowCourseList, because
	 * that method reads the key rather than taking a parameter.
	 */
	public void PerformAction(View v)
	{
		int id = v.getId();
		switch (id) {
		case R.id.back_btn:
			finish();
			break;

		case R.id.preliminary:
			ReleaseConstant.Static_Licence_Key = "E69FA03F3A";	//BEC 
			// ScreenName is stored through IntentHelper before the lookup, so it is already set if
			// ShowCourseList advances at once.
			IntentHelper.addObjectForKey("ScreenName", "Preliminary");
			ShowCourseList();
			break;

		case R.id.vintage:
			ReleaseConstant.Static_Licence_Key = "F2CA7482E3";	//BEC Vintage
			IntentHelper.addObjectForKey("ScreenName", "Vintage");
			ShowCourseList();
			break;

		default:
			break;
		}
	}

	/**
	 * Chooses between going straight on and contacting the server. With a PackageInfo result for
	 * the key, it checks package–course mappings: found leads to the next screen, not found to
	 * getPackageInfoAPI. With no PackageInfo result it calls addPackageCodeAPI. Only null is
	 * tested, not list size.
	 */
	public void ShowCourseList()
	{
		
		// The key is passed through sqlLiteral so the where clause holds a quoted, escaped string
		// literal.
		String whereClause = "package_code = "+sqlLiteral(ReleaseConstant.Static_Licence_Key);
		ArrayList<BaseBean> mTList = mAppEngine.queryTable(DeviceTableType.PackageInfo_Table, null, whereClause, null, null, null, null);
		if(mTList!=null){
			whereClause = "package_code = "+sqlLiteral(ReleaseConstant.Static_Licence_Key);
			ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.PackageCourseMapInfo_Table, null, whereClause, null, null, null, null);
			if(mPCList!=null){
				StartNextScree();
			}else{
				getPackageInfoAPI(ReleaseConstant.Static_Licence_Key);
			}
		}else{
			addPackageCodeAPI(ReleaseConstant.Static_Licence_Key);
		}

	}

	/**This method is used for get Package info code API from server 
	 * @param packageCode 
	 * if code is validated successfully get all product list and 
	 *  store them in database.*/

	public void getPackageInfoAPI(String packageCode)
	{
		// The wait dialog is shown before sending; within this class only handleMessage dismisses
		// it.
		progDialogShow(getPleaseWaitMsg());
		// Set parameter to send request.
		AddPackageCodeParam mCourseParam = new AddPackageCodeParam();
		mCourseParam.setPackage_code(packageCode);
		mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
		// The device is identified by the platform's ANDROID_ID secure setting, sent with the app
		// version and platform constants.
		mCourseParam.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		mCourseParam.setPlatform(ReleaseConstant.PLATFORM);

		AudroAddPAckageCodeReq mAudroValidateReq = new AudroAddPAckageCodeReq();
		mAudroValidateReq.setParam(mCourseParam);
		// Apart from the AppEngine method called, the decree string is the only field that differs
		// from the request built in addPackageCodeAPI.
		mAudroValidateReq.setDecree("getpackageinfo");
		// AppEngine.token is a static value read at the moment the request is built.
		mAudroValidateReq.setToken(AppEngine.token);

		// No value is used from this call; this class acts on the outcome only in handleMessage.
		mAppEngine.getPackageCodeinfo(mAudroValidateReq);

	}

	/**This method is used for add package code API from server 
	 * @param packageCode 
	 * if code is validated successfully get all product list and 
	 *  store them in database.*/

	public void addPackageCodeAPI(String packageCode)
	{
		// Same dialog rule as getPackageInfoAPI: it stays until handleMessage dismisses it.
		progDialogShow(getPleaseWaitMsg());
		// Set parameter to send request.
		AddPackageCodeParam mCourseParam = new AddPackageCodeParam();
		mCourseParam.setPackage_code(packageCode);
		mCourseParam.setAppVersion(ReleaseConstant.APP_VERSION);
		mCourseParam.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		mCourseParam.setPlatform(ReleaseConstant.PLATFORM);

		AudroAddPAckageCodeReq mAudroValidateReq = new AudroAddPAckageCodeReq();
		mAudroValidateReq.setParam(mCourseParam);
		// The decree "packageinfo" and the addPackageCode call are what set this request apart
		// from getPackageInfoAPI.
		mAudroValidateReq.setDecree("packageinfo");
		mAudroValidateReq.setToken(AppEngine.token);

		mAppEngine.addPackageCode(mAudroValidateReq);

	}

	/** (non-Javadoc)
	 * @see com.selrivia.practiceapp.ui.BaseUI#handleMessage(android.os.Message)
	 * View UI updation logic.
	 */
	@Override
	public void handleMessage(Message msg) 
	{
		// The base class sees every message first; this class then acts on top-level codes 51 and
		// 52, each with a sub-code in arg1.
		super.handleMessage(msg);
		int what = msg.what;
		switch (what) 
		{
		// Under code 51 with sub-code 100, PackageInfo rows are inserted as new, followed by
		// courses and mappings.
		case 51:
		{
			int pWhat = msg.arg1;
			switch (pWhat) 
			{
			// Sub-codes -10007 and -10035 are handled identically under both top-level codes: the
			// first shows AppConfig.mLanguageMaster.NW_EMSG, the second shows msg.obj as text.
			case -10007:
			{
				createCustomAlert(getString(R.string.APPNAME),AppConfig.mLanguageMaster.NW_EMSG);
				progDialogDismiss();
				break;
			}
			case -10035:
			{
				// msg.obj must be non-null for this sub-code, since toString is called on it
				// directly.
				String errorMessage = msg.obj.toString();
				createCustomAlert(getString(R.string.APPNAME),errorMessage);
				progDialogDismiss();
				break;
			}
			case 100:
			{
				// For sub-code 100, msg.obj must be an AudroAddPackageResp, or the cast throws.
				AudroAddPackageResp mAddPAckageResp = (AudroAddPackageResp) msg.obj;
				AddPackageRetVal mRetVal = mAddPAckageResp.getRetVal();
				ArrayList<PackageInfoAudro> mPackageInfoList = (ArrayList<PackageInfoAudro>) mRetVal.getPackageInfo();
				
				// One timestamp is shared by every product and course bean written from this
				// reply.
				DateBean mDBean = new DateBean();
				mDBean.setLongDate(new Date().getTime());
				// Six lists collect beans for separate tables; they are filled across all packages
				// and inserted only after the loops finish.
				ArrayList<BaseBean> mProductList =  new ArrayList<BaseBean>();
				ArrayList<BaseBean> mProductCourseList =  new ArrayList<BaseBean>();
				ArrayList<BaseBean> mProductCategoryList =  new ArrayList<BaseBean>();
				ArrayList<BaseBean> mCategoryCourseList =  new ArrayList<BaseBean>();
				ArrayList<BaseBean> mCourseList =  new ArrayList<BaseBean>();
				ArrayList<BaseBean> mCategoryList =  new ArrayList<BaseBean>();
				
				if(mPackageInfoList !=null)
				{
					for (int i = 0; i < mPackageInfoList.size(); i++) {
						PackageInfoAudro mPakageInfo = mPackageInfoList.get(i);
						// Only the first package in the reply becomes the current licence key and
						// is saved as LicenseKey in MyPreferences; commit writes synchronously, so
						// the key is stored before the inserts below.
						if(i==0)
						{
							ReleaseConstant.Static_Licence_Key = mPakageInfo.getPackage_code();
							SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences",0);
							SharedPreferences.Editor editor = mSPreferences.edit();
							editor.putString("LicenseKey", mPakageInfo.getPackage_code());
							editor.commit();
						}
						ProductInfoBean mProductInfo = new ProductInfoBean();
						mProductInfo.setDuration_in_days(mPakageInfo.getDuration_in_days());
						// Every product from this reply gets isBlock 1 and type 0, whatever the
						// server sent.
						mProductInfo.setIsBlock(1);
						mProductInfo.setPackage_code(mPakageInfo.getPackage_code());
						mProductInfo.setProduct_name(mPakageInfo.getProduct());
						mProductInfo.setProduct_code(mPakageInfo.getProduct_code());
						// Unlike the code-52 branch, this one also copies device and platform
						// status.
						mProductInfo.setDevice_status(mPakageInfo.getDevice_status());
						mProductInfo.setPlatform_status(mPakageInfo.getPlatform_status());
						mProductInfo.setType(0);
						mProductInfo.setWriteTime(mDBean);
						
						ArrayList<CategoryArr> mCourses = (ArrayList<CategoryArr>) mPakageInfo.getCourses();
						if(mCourses!=null){
							for (int j = 0; j < mCourses.size(); j++) 
							{
								PackageCategoryMapBean mPackageCategoryMapBean = new PackageCategoryMapBean();
								CategoryBean mCategoryBean = new CategoryBean();
								
								// Categories are added without a duplicate check, so the same
								// categoryID under two packages yields two beans.
								CategoryArr catArr = mCourses.get(j);
								mCategoryBean.setCategoryID(catArr.getCategoryID());
								mCategoryBean.setCategoryName(catArr.getCategoryName());
								
								mCategoryList.add(mCategoryBean);
								
								
								CourseArr mCourseArr = catArr.getCourseArr();
								List<CourseData> mFixCourseList = mCourseArr.getCourseData();
								
								for (int l = 0; l < mFixCourseList.size(); l++) 
								{
									CourseData mFixCourse = mFixCourseList.get(l);
									CategoryCourseMapBean mCategoryCourseMapBean = new CategoryCourseMapBean();
									PackageCourseMapBean mPackageCourseMapBean = new PackageCourseMapBean();
									// Courses are deduplicated by cEdgeID against those already
									// collected from this reply. For example, a course listed
									// under two categories yields one CourseBean but still gives
									// two category–course mappings. The scan does not stop at the
									// first match.
									boolean	isUnique = true;
									for(int k=0; k< mCourseList.size(); k++){
										CourseBean mTempCourse = (CourseBean) mCourseList.get(k);
										if(mTempCourse.getcEdgeID().equals(mFixCourse.getEdgeID())) isUnique = false;

									}

									if(isUnique){
										CourseBean mCourse = new CourseBean();
										// New courses start with action "0" and version 0; the
										// data field holds the server's course ID.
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

									// A package–course mapping is added only when the database has
									// no row for this cEdgeID and package. Duplicates within this
									// reply are not checked, so a course repeated across
									// categories of one package adds two beans.
									String whereClause = "cEdgeID = "+sqlLiteral(mFixCourse.getEdgeID())+" AND "+ "package_code = "+sqlLiteral(mPakageInfo.getPackage_code()); 
									ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.PackageCourseMapInfo_Table, null, whereClause, null, null, null, null);
									if(mPCList!=null){

									}else{
										mPackageCourseMapBean.setPackage_code(mPakageInfo.getPackage_code());
										mPackageCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
										mProductCourseList.add(mPackageCourseMapBean);
									}

									// Same pattern for the category–course mapping, keyed on
									// categoryID and cEdgeID without the package.
									whereClause = "categoryID = "+sqlLiteral(catArr.getCategoryID())+" AND "+ "cEdgeID = "+sqlLiteral(mFixCourse.getEdgeID());
									ArrayList<BaseBean> mCCList = mAppEngine.queryTable(DeviceTableType.Category_Course_Mapping_Table, null, whereClause, null, null, null, null);
									if(mCCList!=null){

									}else{
										mCategoryCourseMapBean.setCategoryID(catArr.getCategoryID());
										mCategoryCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
										mCategoryCourseList.add(mCategoryCourseMapBean);
									}

								}
								
								// The category–package mapping is checked once per category, after
								// that category's courses.
								String whereClause = "categoryID = "+sqlLiteral(catArr.getCategoryID())+" AND "+ "package_code = "+sqlLiteral(mPakageInfo.getPackage_code()); 
								ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.Category_Package_Mapping_Table, null, whereClause, null, null, null, null);
								if(mPCList!=null){

								}else{
									mPackageCategoryMapBean.setCategoryID(catArr.getCategoryID());
									mPackageCategoryMapBean.setPackage_code(mPakageInfo.getPackage_code());
									mProductCategoryList.add(mPackageCategoryMapBean);
								}
								
							}
						}
						mProductList.add(mProductInfo);
					}
				}
				
				// Insert order is PackageInfo, courses, then package–course, category,
				// category–course and category–package. A failed PackageInfo or course insert
				// stops with an alert; failures in the next three are only logged.
				int inst = mAppEngine.inserIntoDb(DeviceTableType.PackageInfo_Table, mProductList);

				if(inst>0){
					int instc = mAppEngine.inserIntoDb(DeviceTableType.CourseTable_UPdate, mCourseList);
					if(instc>0){
						int inpc = mAppEngine.inserIntoDb(DeviceTableType.PackageCourseMapInfo_Table, mProductCourseList);
						if(inpc<=0) logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
						int catrow = mAppEngine.inserIntoDb(DeviceTableType.Category_Table, mCategoryList);
						if(catrow<=0) logError("Inside Category_Table() : not insert in Category_Table.");
						int cateCourseRow = mAppEngine.inserIntoDb(DeviceTableType.Category_Course_Mapping_Table, mCategoryCourseList);
						if(cateCourseRow<=0)logError("Inside Category_Table() : not insert in Category_Table.");
						int packCat = mAppEngine.inserIntoDb(DeviceTableType.Category_Package_Mapping_Table, mProductCategoryList);
						// Only a failure in the package–category insert, with rows to add, stops the
						// flow before the next screen. The dialog is dismissed and an alert shown
						// before the break leaves the inner switch.
						if(packCat<=0 && !mProductCategoryList.isEmpty()){
							logError("Inside Category_Table() : not insert in Category_Table.");
							createCustomAlert(getString(R.string.APPNAME),"Course Pack was not successful added in first attempt. Please try again after sometime.");
							progDialogDismiss();
							break;
						}
						// Reached only when the PackageInfo and course inserts succeeded and the
						// category–package insert either succeeded or had nothing to add.
						StartNextScree();
					}else{
						logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
						createCustomAlert(getString(R.string.APPNAME),"Course Pack was not successful added in first attempt. Please try again after sometime.");
						progDialogDismiss();
						break;
					}
					
				}else{
					logError("Inside saveUserInfoFromAudro() : not insert in PackageInfoTable.");
					createCustomAlert(getString(R.string.APPNAME),"Course Pack was not successful added in first attempt. Please try again after sometime.");
					progDialogDismiss();
					break;
				}
				
				break;
			}
			default:
			{
				// Any other sub-code gets the fixed retry message.
				String errorMessage = "Course Pack was not successful added in first attempt. Please try again after sometime.";
				createCustomAlert(getString(R.string.APPNAME),errorMessage);
				progDialogDismiss();
				break;
			}
			}
			break;
		}
		// Code 52 builds the same beans as 51, except device and platform status, but updates
		// PackageInfo instead of inserting it, then inserts courses and mappings.
		case 52:
		{
			int pWhat = msg.arg1;
			switch (pWhat) 
			{
			case -10007:
			{
				createCustomAlert(getString(R.string.APPNAME),AppConfig.mLanguageMaster.NW_EMSG);
				progDialogDismiss();
				break;
			}
			case -10035:
			{
				String errorMessage = msg.obj.toString();
				createCustomAlert(getString(R.string.APPNAME),errorMessage);
				progDialogDismiss();
				break;
			}
			case 100:
			{
				AudroAddPackageResp mAddPAckageResp = (AudroAddPackageResp) msg.obj;
				AddPackageRetVal mRetVal = mAddPAckageResp.getRetVal();
				ArrayList<PackageInfoAudro> mPackageInfoList = (ArrayList<PackageInfoAudro>) mRetVal.getPackageInfo();
				
				DateBean mDBean = new DateBean();
				mDBean.setLongDate(new Date().getTime());
				ArrayList<BaseBean> mProductList =  new ArrayList<BaseBean>();
				ArrayList<BaseBean> mProductCourseList =  new ArrayList<BaseBean>();
				ArrayList<BaseBean> mProductCategoryList =  new ArrayList<BaseBean>();
				ArrayList<BaseBean> mCategoryCourseList =  new ArrayList<BaseBean>();
				ArrayList<BaseBean> mCourseList =  new ArrayList<BaseBean>();
				ArrayList<BaseBean> mCategoryList =  new ArrayList<BaseBean>();
				
				if(mPackageInfoList !=null)
				{
					for (int i = 0; i < mPackageInfoList.size(); i++) {
						PackageInfoAudro mPakageInfo = mPackageInfoList.get(i);
						if(i==0)
						{
							ReleaseConstant.Static_Licence_Key = mPakageInfo.getPackage_code();
							SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences",0);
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
						mProductInfo.setType(0);
						mProductInfo.setWriteTime(mDBean);
						
						ArrayList<CategoryArr> mCourses = (ArrayList<CategoryArr>) mPakageInfo.getCourses();
						if(mCourses!=null){
							for (int j = 0; j < mCourses.size(); j++) 
							{
								PackageCategoryMapBean mPackageCategoryMapBean = new PackageCategoryMapBean();
								CategoryBean mCategoryBean = new CategoryBean();
								
								CategoryArr catArr = mCourses.get(j);
								mCategoryBean.setCategoryID(catArr.getCategoryID());
								mCategoryBean.setCategoryName(catArr.getCategoryName());
								
								mCategoryList.add(mCategoryBean);
								
								
								CourseArr mCourseArr = catArr.getCourseArr();
								List<CourseData> mFixCourseList = mCourseArr.getCourseData();
								
								for (int l = 0; l < mFixCourseList.size(); l++) 
								{
									CourseData mFixCourse = mFixCourseList.get(l);
									CategoryCourseMapBean mCategoryCourseMapBean = new CategoryCourseMapBean();
									PackageCourseMapBean mPackageCourseMapBean = new PackageCourseMapBean();
									boolean	isUnique = true;
									for(int k=0; k< mCourseList.size(); k++){
										CourseBean mTempCourse = (CourseBean) mCourseList.get(k);
										if(mTempCourse.getcEdgeID().equals(mFixCourse.getEdgeID())) isUnique = false;

									}

									if(isUnique){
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

									String whereClause = "cEdgeID = "+sqlLiteral(mFixCourse.getEdgeID())+" AND "+ "package_code = "+sqlLiteral(mPakageInfo.getPackage_code()); 
									ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.PackageCourseMapInfo_Table, null, whereClause, null, null, null, null);
									if(mPCList!=null){

									}else{
										mPackageCourseMapBean.setPackage_code(mPakageInfo.getPackage_code());
										mPackageCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
										mProductCourseList.add(mPackageCourseMapBean);
									}

									whereClause = "categoryID = "+sqlLiteral(catArr.getCategoryID())+" AND "+ "cEdgeID = "+sqlLiteral(mFixCourse.getEdgeID());
									ArrayList<BaseBean> mCCList = mAppEngine.queryTable(DeviceTableType.Category_Course_Mapping_Table, null, whereClause, null, null, null, null);
									if(mCCList!=null){

									}else{
										mCategoryCourseMapBean.setCategoryID(catArr.getCategoryID());
										mCategoryCourseMapBean.setcEdgeID(mFixCourse.getEdgeID());
										mCategoryCourseList.add(mCategoryCourseMapBean);
									}

								}
								
								String whereClause = "categoryID = "+sqlLiteral(catArr.getCategoryID())+" AND "+ "package_code = "+sqlLiteral(mPakageInfo.getPackage_code()); 
								ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.Category_Package_Mapping_Table, null, whereClause, null, null, null, null);
								if(mPCList!=null){

								}else{
									mPackageCategoryMapBean.setCategoryID(catArr.getCategoryID());
									mPackageCategoryMapBean.setPackage_code(mPakageInfo.getPackage_code());
									mProductCategoryList.add(mPackageCategoryMapBean);
								}
								
							}
						}
						mProductList.add(mProductInfo);
					}
				}
				
				// The where clause uses only the first product's package_code, though the whole
				// list is passed. The update result is not checked, so the flow continues to the
				// course insert either way.
				if(!mProductList.isEmpty())
				{
					ProductInfoBean mPakageInfo =(ProductInfoBean) mProductList.get(0);	
					String whereClause = "package_code = "+sqlLiteral(mPakageInfo.getPackage_code());	
					mAppEngine.updateRow(DeviceTableType.PackageInfo_Table, mProductList, whereClause, null);
				}
				
				// Here the course insert is the first checked step; if it returns zero or less,
				// the alert is shown and the inner switch is left.
				int instc = mAppEngine.inserIntoDb(DeviceTableType.CourseTable_UPdate, mCourseList);
				if(instc>0){
					int inpc = mAppEngine.inserIntoDb(DeviceTableType.PackageCourseMapInfo_Table, mProductCourseList);
					if(inpc<=0) logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
					int catrow = mAppEngine.inserIntoDb(DeviceTableType.Category_Table, mCategoryList);
					if(catrow<=0) logError("Inside Category_Table() : not insert in Category_Table.");
					int cateCourseRow = mAppEngine.inserIntoDb(DeviceTableType.Category_Course_Mapping_Table, mCategoryCourseList);
					if(cateCourseRow<=0)logError("Inside Category_Table() : not insert in Category_Table.");
					int packCat = mAppEngine.inserIntoDb(DeviceTableType.Category_Package_Mapping_Table, mProductCategoryList);
					// As under code 51, an empty category–package list does not block the move to
					// the next screen.
					if(packCat<=0 && !mProductCategoryList.isEmpty()){
						logError("Inside Category_Table() : not insert in Category_Table.");
						createCustomAlert(getString(R.string.APPNAME),"Course Pack was not successful added in first attempt. Please try again after sometime.");
						progDialogDismiss();
						break;
					}
					StartNextScree();
				}else{
					logError("Inside saveUserInfoFromAudro() : not insert in CourseTable.");
					createCustomAlert(getString(R.string.APPNAME),"Course Pack was not successful added in first attempt. Please try again after sometime.");
					progDialogDismiss();
					break;
				}
				
				break;
			}
			default:
			{
				String errorMessage = "Course Pack was not successful added in first attempt. Please try again after sometime.";
				createCustomAlert(getString(R.string.APPNAME),errorMessage);
				progDialogDismiss();
				break;
			}
			}
			break;
		}
		// Any other top-level code only dismisses the dialog, after the base class has handled it.
		default:
		{
			progDialogDismiss();
			break;
		}
		}
	}
	
	/**
	 * Advances the shared state machine from this activity with the fixed arguments 32, true and
	 * 43. Called from ShowCourseList when local data exists and from both success paths of
	 * handleMessage.
	 */
	private void StartNextScree()
	{
		mStateMachine.nextState(this, 32,true,43);
	}

	/**
	 * Converts any value with String.valueOf, so null becomes the text "null".
	 * DatabaseUtils.sqlEscapeString then wraps it in single quotes and doubles any inner quote, so
	 * it's becomes 'it''s'.
	 */
	private static String sqlLiteral(Object value)
	{
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

}
