/*
 * Builds and shows a scrolling list of the licensed package's courses, optionally grouped under
 * category-name headers. The constructor fills the items list once, walking four local tables in
 * turn: package-to-category mappings, then categories, then category-to-course mappings, then
 * courses. It merges each course's lock status from JSON kept in shared preferences. String items
 * become header rows, and CourseBean items become course rows with a title, a short description,
 * an optional image, a progress icon and a lock or update marker. Tapping an unlocked course
 * passes its data to the CourseCodeActivity instance captured at construction, which also supplies
 * each course's completion score.
 */
package com.selrivia.practiceapp.adapter;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrivia.practiceapp.adurobeans.CategoryBean;
import com.selrivia.practiceapp.adurobeans.CategoryCourseMapBean;
import com.selrivia.practiceapp.adurobeans.PackageCategoryMapBean;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.ui.BaseUI;
import com.selrivia.practiceapp.ui.CourseCodeActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class RecyclerViewFixedCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = RecyclerViewFixedCourseAdapter.class.getSimpleName();

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so they must stay distinct.
     */
    private final int PARENT = 0, CHILD = 1;
    /**
     * Mixed list of String category names and CourseBean courses in display order, with each
     * header placed before the courses of its category. It is public, so code outside the adapter
     * can change it after construction.
     */
    public ArrayList<Object> items;

    private BaseUI mContext;
    private AppEngine mAppEngine;

    /**
     * Static, so every adapter instance shares it and each constructor call overwrites it; list
     * building reads it for scores and row clicks read it to open a course.
     */
    public static CourseCodeActivity mCourseCodeInstance;

    public RecyclerViewFixedCourseAdapter(BaseUI context) {
        items = new ArrayList<>();
        mContext = context;
        mAppEngine = AppEngine.getInstance();
        mCourseCodeInstance = CourseCodeActivity.getActivityInstance();
        // Must run after mAppEngine and mCourseCodeInstance are assigned, because list building
        // queries tables through the engine and asks the activity for scores.
        createItemsListByReadingJsonFile();
    }



    @Override
    public int getItemCount() {
        return (null != items && items.size() > 0 ? items.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Strings are headers; CourseBean and any other type fall through to the course row
        // layout.
        if (items.get(position) instanceof CourseBean)
            return CHILD;
        else if (items.get(position) instanceof String)
            return PARENT;

        return CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case PARENT:
                View parentView = inflater.inflate(R.layout.fixed_course_header, viewGroup, false);
                viewHolder = new ParentViewHolder(parentView);
                break;
            case CHILD:
                View childView = inflater.inflate(R.layout.fixed_course_item, viewGroup, false);
                viewHolder = new ChildViewHolder(childView);
                break;
        }

        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches on the holder's own view type so each holder is cast to the class
        // onCreateViewHolder created for it.
        switch (viewHolder.getItemViewType()) {
            case PARENT:
                ParentViewHolder parentVH = (ParentViewHolder) viewHolder;
                configureParentViewHolder(parentVH, position);
                break;
            case CHILD:
                ChildViewHolder childVH = (ChildViewHolder) viewHolder;
                configureChildViewHolder(childVH, position);
                break;
        }
    }
    private void configureParentViewHolder(ParentViewHolder parentVH, int position) {

        if (null != items&&items.size()>0) {
            // The header text is the category name stored as a String item.
            parentVH.headerTextView.setText( items.get(position).toString());
        }
    }

    private void configureChildViewHolder(final ChildViewHolder childVH, final int position) {
        if (null != items&&items.size()>0) {

            final CourseBean courseDataBean = (CourseBean) items.get(position);
            String name;
            // A missing or empty name shows as "NA".
            if(courseDataBean.getName() != null && courseDataBean.getName().length() >0) {
                name = courseDataBean.getName();
            } else {
                name = "NA";
            }
            // Turns four HTML entities back into characters; because "&#38;" is replaced first,
            // "&#38;lt;" ends up as "<".
            name = name.replaceAll("&#38;","&").replaceAll("&lt;","<").replaceAll("&gt;",">").replaceAll("&#39;","'");
            childVH.courseTitle.setText(name);
            if(courseDataBean.getDesc() != null && courseDataBean.getDesc().length() >0){
                String str;
                // A description longer than COURSE_DESC_LENGTH is cut to exactly that many
                // characters and followed by five dots, while shorter ones are shown whole;
                // cutting happens before entity replacement, so the limit counts encoded
                // characters.
                if(courseDataBean.getDesc().length()>AppConstant.COURSE_DESC_LENGTH) {
                    str = courseDataBean.getDesc().substring(0, AppConstant.COURSE_DESC_LENGTH) + ".....";
                }else{
                    str = courseDataBean.getDesc();
                }
                str = str.replaceAll("&#38;","&").replaceAll("&lt;","<").replaceAll("&gt;",">").replaceAll("&#39;","'");
                // The description is set when non-empty; courses without one get an empty text.
                childVH.courseDesc.setText(str);
            } else {
                childVH.courseDesc.setText("");
            }

            // The row container carries its course so the click handler can read it back without
            // needing the position.
            childVH.child_ll.setTag(courseDataBean);

            String mImageurl = courseDataBean.getImgPath();
            if (mImageurl != null) {
                // The regex matches a single backslash, so every backslash is stripped; an escaped
                // path such as "img\/a.png" becomes "img/a.png".
                mImageurl = mImageurl.replaceAll("\\\\", "");
            }
            //set course image
            if(!ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.LanApp) && !ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp)
                    &&!ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)&&!ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.ORION) && !ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.NIESBUD)) {
                // Images load only for app types outside the five listed, and the image view is
                // hidden for those five. Clearing the bitmap first keeps a recycled row from
                // showing the previous course's picture while the new one loads.
                childVH.courseImage.setImageBitmap(null);
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
                // Downloads are cached on disk, decoded as RGB_565 and rotated by EXIF data, then
                // faded in over 300 ms.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .resetViewBeforeLoading(true)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.NONE_SAFE)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .considerExifParams(true)
                        .displayer(new FadeInBitmapDisplayer(300))
                        .build();

                imageLoader.displayImage(mImageurl, childVH.courseImage, options);
                childVH.courseImage.setVisibility(View.VISIBLE);
            }else{
                childVH.courseImage.setVisibility(View.GONE);
            }
            //set course Progress
            int courseCompDur = (int) courseDataBean.getScore();
            // The score is cast to int and bucketed: 15 or less is blank, 16–29 is a quarter,
            // 30–64 is half, 65–98 is three-quarters, and 99 or more is complete; a score of 42
            // shows the half icon.
            if (courseCompDur <= 15)
                childVH.courseProgress.setImageResource(R.drawable.cc_blank);
            else if (courseCompDur < 30)
                childVH.courseProgress.setImageResource(R.drawable.quater);
            else if (courseCompDur < 65)
                childVH.courseProgress.setImageResource(R.drawable.half);
            else if (courseCompDur < 99)
                childVH.courseProgress.setImageResource(R.drawable.threebyfour);
            else
                childVH.courseProgress.setImageResource(R.drawable.complete);

            // Status "0" marks a locked course: the lock shows, progress and update are hidden,
            // and both backgrounds switch to the locked colour. Every branch sets all three
            // markers and both backgrounds because holders are recycled and would otherwise keep a
            // previous row's state.
            if (courseDataBean.getStatus().equals("0")){
                childVH.courseLock.setVisibility(View.VISIBLE);
                childVH.updateView.setVisibility(View.GONE);
                childVH.courseProgress.setVisibility(View.GONE);
                childVH.parentView.setBackgroundColor(Color.parseColor("#F2F2F1"));
                childVH.child_ll.setBackgroundColor(Color.parseColor("#F2F2F1"));
            }
            else if (courseDataBean.getAction() != null){
                childVH.courseLock.setVisibility(View.GONE);
                childVH.parentView.setBackgroundColor(Color.parseColor("#ffffff"));
                childVH.child_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                if (courseDataBean.getAction().equals("2")) {
                    childVH.updateView.setVisibility(View.VISIBLE);
                    childVH.courseProgress.setVisibility(View.GONE);
                }
                else{
                childVH.updateView.setVisibility(View.GONE);
                childVH.courseProgress.setVisibility(View.VISIBLE);
                }
            }
            else{
                // With no action, this is a plain unlocked row showing only progress.
                childVH.parentView.setBackgroundColor(Color.parseColor("#ffffff"));
                childVH.child_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                childVH.courseLock.setVisibility(View.GONE);
                childVH.updateView.setVisibility(View.GONE);
                childVH.courseProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds one course row's views and handles taps on its container.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        LinearLayout child_ll;
        ImageView courseImage, courseProgress,courseLock;
        TextView courseTitle,courseDesc;
        LinearLayout parentView,updateView;

        ChildViewHolder(View itemView) {
            super(itemView);
            child_ll = (LinearLayout) itemView.findViewById(R.id.child_ll);
            courseImage = (ImageView) itemView.findViewById(R.id.course_imageview);
            courseTitle = (TextView) itemView.findViewById(R.id.tv_course);
            courseDesc = (TextView) itemView.findViewById(R.id.tv_course_desc);
            courseProgress = (ImageView) itemView.findViewById(R.id.iv_progress);
            courseLock = (ImageView) itemView.findViewById(R.id.lockView);
            parentView = (LinearLayout) itemView.findViewById(R.id.parentView);
            updateView = (LinearLayout) itemView.findViewById(R.id.updateView);
            // Text colours come from AppConfig once per holder, not on every bind.
            courseTitle.setTextColor(Color.parseColor(AppConfig.WIDGET_TEXT_COLOR));
            courseDesc.setTextColor(Color.parseColor(AppConfig.WIDGET_TEXT_COLOR));
            courseDesc.setAlpha(0.8f);
            if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                courseImage.setVisibility(View.VISIBLE);
            } else {
                courseImage.setVisibility(View.VISIBLE);
            }
            // Only the container listens for clicks, so onClick reads the CourseBean that binding
            // stored as the container's tag.
            child_ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.child_ll:
                    CourseBean courseCode = (CourseBean) v.getTag();
                    // Only status "1" opens the course; locked "0" rows, any other status value,
                    // and a missing activity instance do nothing. The activity checks the course's
                    // getData value.
                    if(mCourseCodeInstance != null && courseCode.getStatus().equals("1"))
                    mCourseCodeInstance.checkCourseCode(courseCode.getData());
                    break;
            }

        }
    }

    public class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView headerTextView;

        public ParentViewHolder(View itemView){
            super(itemView);
            headerTextView = (TextView) itemView.findViewById(R.id.fixed_course_header_textview);

        }

    }

    private void createItemsListByReadingJsonFile() {

        // Table to be queried
        String[] cols = null;
        // Limits the mapping rows to the package whose code is the static licence key.
        String whereClause = "package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";
        String[] selctionArgs = null;
        String grpBy = null;
        String orderBy = null;
        String having = null;
        ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.Category_Package_Mapping_Table, cols, whereClause, selctionArgs, grpBy, having, orderBy);

        // Stored course statuses are expected as an object with a "courses" array. Any exception
        // while reading or parsing leaves mCourseStatuses null, so every course keeps the default
        // status "1".
        SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", 0);
        JSONArray mCourseStatuses = null;
        try {
            JSONObject mCourseStatusSting = new JSONObject(mSPreferences.getString("courseStatus", ""));
            if (!mCourseStatusSting.equals("")) {
                mCourseStatuses = mCourseStatusSting.getJSONArray("courses");
            }
        } catch (Exception e) {
        }

        if (null != mPCList) {


            // For each mapped category, both the category lookup and the course-mapping lookup
            // must return a list before anything is added for it.
            for (int i = 0; i < mPCList.size(); i++) {
                PackageCategoryMapBean mPackageCategoryMapBean = (PackageCategoryMapBean) mPCList.get(i);
                whereClause = "categoryID = \"" + mPackageCategoryMapBean.getCategoryID() + "\"";
                ArrayList<BaseBean> mCatList = mAppEngine.queryTable(DeviceTableType.Category_Table, cols, whereClause, selctionArgs, grpBy, having, orderBy);
                if (null != mCatList) {

                    whereClause = "categoryID = \"" + mPackageCategoryMapBean.getCategoryID() + "\"";
                    ArrayList<BaseBean> mCaCotList = mAppEngine.queryTable(DeviceTableType.Category_Course_Mapping_Table, cols, whereClause, selctionArgs, grpBy, having, orderBy);
                    if (null != mCaCotList) {

                        if (ReleaseConstant.ShowCategory) {
                            // Only the first category row's name is used as the header.
                            CategoryBean mCB = (CategoryBean) mCatList.get(0);
                            items.add(mCB.getCategoryName());
                        }

                        for (int j = 0; j < mCaCotList.size(); j++) {
                            CategoryCourseMapBean mCaCoBean = (CategoryCourseMapBean) mCaCotList.get(j);
                            whereClause = "cEdgeID = \"" + mCaCoBean.getcEdgeID() + "\"";
                            // Each mapping row is resolved by cEdgeID, and the first returned
                            // course row is used.
                            ArrayList<BaseBean> mCList = mAppEngine.queryTable(DeviceTableType.CourseTable_UPdate, cols, whereClause, selctionArgs, grpBy, having, orderBy);

                            CourseBean mCourseBean = (CourseBean) mCList.get(0);

                            // The default status is "1" (unlocked) unless the stored array has an
                            // entry whose "course_code" equals the course's data value. The first
                            // match wins, and entries that fail to parse are skipped.
                            String status = "1";
                            if (mCourseStatuses != null) {
                                for (int k = 0; k < mCourseStatuses.length(); k++) {
                                    try {
                                        JSONObject mCourseStatus = (JSONObject) mCourseStatuses.get(k);
                                        if (mCourseStatus.getString("course_code").equals(mCourseBean.getData())) {
                                            status = mCourseStatus.getString("status");
                                            break;
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            mCourseBean.setStatus(status);
                            // for cam-capable
                            if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.cam_capable)) {
                                // For cam_capable builds with exactly one package info row, the
                                // status from preferences is overridden: only the course at index
                                // 5 within each category (its sixth mapping) is unlocked, and
                                // every other course is locked. With any other row count, the
                                // preference-based status stands.
                                ArrayList<BaseBean> mPInfoList = mAppEngine.queryTable(DeviceTableType.PackageInfo_Table, cols, null, selctionArgs, grpBy, having, orderBy);
                                if (mPInfoList.size() == 1) {
                                    if (j == 5) {
                                        mCourseBean.setStatus("1");
                                    } else {
                                        mCourseBean.setStatus("0");
                                    }
                                }
                            }
                            // The score is the activity's completion duration for this course's
                            // cEdgeID, and binding turns it into the progress icon.
                            mCourseBean.setScore(mCourseCodeInstance.getCourseCompDuration(mCourseBean.getcEdgeID()));
                            items.add(mCourseBean);

                        }
                    }
                }
            }
        }
    }
}
