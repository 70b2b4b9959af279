package com.selrivia.practiceapp.utility;

import android.content.Context;

import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CatLogContentBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.beans.CoursePrefBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns the course JSON of a courseCheck reply and the chapComponent text of a chapComponent
 * reply into beans, left in the static lists AppEngine saves. The keys are the bean field names:
 * <pre>
 * course {cEdgeID, name, description, data (course code), imgPath, currentVersion,
 *   catLogContent: [{catContEdgeID, catType (3 assessment, 4 module), name, desc, data, zipurl, zipsize,
 *     scenario: [{scnEdgeID, name, desc, data (chapter folder), zipurl, zipsize}]}]}
 * chapComponent {scnEdgeID, exercise: [{exEdgeID, catType, name, desc, data,
 *   practice: [{pracEdgeID, catType, name, desc, data, watchEdgeID, enactEdgeID, reviewEdgeID}]}]}
 * </pre>
 * A practice data given as JSON (games, voice reading) is kept as its JSON text.
 */
public class JSONHandler {

	public static ArrayList<BaseBean> mCourseList;
	public static ArrayList<BaseBean> mCatLogList;
	public static ArrayList<BaseBean> mScnList;
	public static CoursePrefBean mCPrefBean;
	public static ArrayList<BaseBean> mExList;
	public static ArrayList<BaseBean> mPracList;

	/**
	 * The callers always pass 1 (course); the type does not change what is parsed.
	 */
	public JSONHandler(int type) {
	}

	/**
	 * Fills mCourseList, mCatLogList, mScnList and mCPrefBean from the "course" object; false when
	 * a required key is missing.
	 */
	public boolean parseCourse(JSONObject course, Context context) {
		try {
			// One write time is shared by every bean built from this reply.
			DateBean mDBean = new DateBean();
			String cEdgeID = course.getString("cEdgeID");
			// A missing, zero or negative version is taken as 1. The current and update versions
			// start out equal.
			int version = Math.max(1, course.optInt("currentVersion", 1));

			CourseBean mCBean = new CourseBean();
			mCBean.setcEdgeID(cEdgeID);
			mCBean.setName(course.getString("name"));
			mCBean.setDesc(course.optString("description"));
			// Without data in the reply, the build's course code is used.
			mCBean.setData(course.optString("data", AppConfig.COURSE_CODE));
			mCBean.setImgPath(course.optString("imgPath"));
			mCBean.setCurrentVersion(version);
			mCBean.setUpdateVersion(version);
			mCBean.setAction("0");
			mCBean.setWriteTime(mDBean);
			ArrayList<BaseBean> courseList = new ArrayList<BaseBean>();
			courseList.add(mCBean);

			ArrayList<BaseBean> catList = new ArrayList<BaseBean>();
			ArrayList<BaseBean> scnList = new ArrayList<BaseBean>();
			// Becomes the first scenario of the first category that has one. It stays empty when
			// no category has a scenario.
			String firstScn = "";
			JSONArray mCatArr = course.optJSONArray("catLogContent");
			// A missing catLogContent or scenario array gives an empty list, not a failure.
			for (int i = 0; mCatArr != null && i < mCatArr.length(); i++) {
				JSONObject cat = mCatArr.getJSONObject(i);
				CatLogContentBean mCCBean = new CatLogContentBean();
				// A missing id makes getString throw, which fails the whole parse. The other keys
				// fall back to defaults.
				mCCBean.setCatContEdgeID(cat.getString("catContEdgeID"));
				mCCBean.setCatEdgeID(cEdgeID);
				// A category without a catType counts as type 4.
				mCCBean.setCatType(cat.optInt("catType", 4));
				mCCBean.setName(cat.optString("name"));
				mCCBean.setDesc(cat.optString("desc"));
				mCCBean.setData(cat.optString("data"));
				mCCBean.setZipurl(cat.optString("zipurl"));
				mCCBean.setZipsize(cat.optInt("zipsize"));
				mCCBean.setPackageCode(ReleaseConstant.Static_Licence_Key);
				mCCBean.setAction("0");
				mCCBean.setWriteTime(mDBean);
				catList.add(mCCBean);

				JSONArray mScnArr = cat.optJSONArray("scenario");
				for (int j = 0; mScnArr != null && j < mScnArr.length(); j++) {
					JSONObject scn = mScnArr.getJSONObject(j);
					ScenarioBean mSBean = new ScenarioBean();
					mSBean.setScnEdgeID(scn.getString("scnEdgeID"));
					mSBean.setCatContEdgeID(mCCBean.getCatContEdgeID());
					mSBean.setName(scn.optString("name"));
					mSBean.setDesc(scn.optString("desc"));
					mSBean.setData(scn.optString("data"));
					mSBean.setZipurl(scn.optString("zipurl"));
					// The scenario zipsize is kept as text, unlike the category's int.
					mSBean.setZipsize(scn.optString("zipsize"));
					mSBean.setAction("0");
					mSBean.setWriteTime(mDBean);
					scnList.add(mSBean);
					if (firstScn.length() == 0)
						firstScn = mSBean.getScnEdgeID();
				}
			}

			CoursePrefBean prefBean = new CoursePrefBean();
			prefBean.setcEdgeId(cEdgeID);
			prefBean.setScnEdgeId(firstScn);
			prefBean.setPackage_code(ReleaseConstant.Static_Licence_Key);

			// The statics are replaced only after everything has parsed, so a reply that fails
			// leaves the earlier lists in place.
			mCourseList = courseList;
			mCatLogList = catList;
			mScnList = scnList;
			mCPrefBean = prefBean;
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * Fills mExList and mPracList from a chapComponent text; false when it cannot be read.
	 */
	public boolean parseChapter(String chapComponent) {
		try {
			JSONObject chapter = new JSONObject(chapComponent);
			// A chapter without scnEdgeID, or an exercise or practice without its id or catType,
			// fails the whole parse.
			String scnEdgeID = chapter.getString("scnEdgeID");
			DateBean mDBean = new DateBean();
			ArrayList<BaseBean> exList = new ArrayList<BaseBean>();
			ArrayList<BaseBean> pracList = new ArrayList<BaseBean>();
			JSONArray mExArr = chapter.optJSONArray("exercise");
			for (int i = 0; mExArr != null && i < mExArr.length(); i++) {
				JSONObject ex = mExArr.getJSONObject(i);
				ExerciseBean mExBean = new ExerciseBean();
				mExBean.setExEdgeID(ex.getString("exEdgeID"));
				mExBean.setScnEdgeID(scnEdgeID);
				// Unlike in the course JSON, catType is required here.
				mExBean.setCatType(ex.getInt("catType"));
				mExBean.setName(ex.optString("name"));
				mExBean.setDesc(ex.optString("desc"));
				mExBean.setData(ex.optString("data"));
				mExBean.setWriteTime(mDBean);
				exList.add(mExBean);

				JSONArray mPArr = ex.optJSONArray("practice");
				for (int j = 0; mPArr != null && j < mPArr.length(); j++) {
					JSONObject prac = mPArr.getJSONObject(j);
					PracticeBean mPBean = new PracticeBean();
					mPBean.setPracEdgeID(prac.getString("pracEdgeID"));
					// The practice table keeps the exercise id in the bean's scnEdgeID.
					mPBean.setScnEdgeID(mExBean.getExEdgeID());
					mPBean.setCatType(prac.getInt("catType"));
					mPBean.setName(prac.optString("name"));
					mPBean.setDesc(prac.optString("desc"));
					mPBean.setData(prac.optString("data"));
					mPBean.setWatchEdgeID(prac.optString("watchEdgeID"));
					mPBean.setEnactEdgeID(prac.optString("enactEdgeID"));
					mPBean.setReviewEdgeID(prac.optString("reviewEdgeID"));
					mPBean.setWriteTime(mDBean);
					pracList.add(mPBean);
				}
			}
			// The lists are assigned only on success. A failed parse keeps the previous exercises
			// and practices.
			mExList = exList;
			mPracList = pracList;
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
