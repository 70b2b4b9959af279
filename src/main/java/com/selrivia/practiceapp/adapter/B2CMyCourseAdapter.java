/*
 * Builds the list of the user's courses from the on-device database and shows each one as a card
 * in a RecyclerView. The constructor fills items once. It walks package-to-category mappings, then
 * category-to-course mappings, then course rows, and merges in a per-course status read from
 * shared preferences and a completion score from the landing activity. Binding turns each
 * CourseBean into a title, a shortened description, an optional remote image, a progress image and
 * a locked, update or normal state. Tapping a card hands its course code back to the landing
 * activity, but only when the status is "1".
 */
package com.selrivia.practiceapp.adapter;

import android.content.Context;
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

import com.selrivia.practiceapp.adurobeans.CategoryCourseMapBean;
import com.selrivia.practiceapp.adurobeans.PackageCategoryMapBean;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.ui.Activity_B2CLanding;
import com.selrivia.practiceapp.ui.BaseUI;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class B2CMyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = B2CMyCourseAdapter.class.getSimpleName();
    private final int PARENT = 0;
    /**
     * Static, so every instance of this adapter shares it and each constructor overwrites it. It
     * supplies completion scores while the list is built and receives course codes on click.
     */
    public static Activity_B2CLanding mCourseCodeInstance;
    private final int CHILD = 1;
    /**
     * Holds CourseBean rows in database query order. A String entry would be drawn as a header
     * row, but the builder only adds CourseBean objects.
     */
    public ArrayList<Object> items = new ArrayList<Object>();
    private BaseUI mContext;
    private AppEngine mAppEngine = null;

    public B2CMyCourseAdapter(BaseUI context) {
        mContext = context;
        mAppEngine = AppEngine.getInstance();
        // Must be assigned before the list is built, because createItemsListByReadingJsonFile
        // calls getCourseCompDuration on it for every course.
        mCourseCodeInstance = Activity_B2CLanding.getActivityInstance();
        createItemsListByReadingJsonFile();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise one row per entry.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A String becomes a header row and anything else a course card, so an unexpected type
        // still takes the card path and is cast to CourseBean when bound.
        if (items.get(position) instanceof CourseBean) {
            return CHILD;
        } else if (items.get(position) instanceof String) {
            return PARENT;
        }
        return CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = null;
        switch (viewType) {
            case PARENT:
                view = inflater.inflate(R.layout.fixed_course_header, viewGroup, false);
                viewHolder = new ParentViewHolder(view);
                break;
            case CHILD:
                view = inflater.inflate(R.layout.fixed_course_item, viewGroup, false);
                viewHolder = new ChildViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case PARENT:
                ParentViewHolder parentVH = (ParentViewHolder) viewHolder;
                configureParentViewHolder(parentVH, position);
                break;
            case CHILD:
                ChildViewHolder childVH = (ChildViewHolder) viewHolder;
                configureChildViewHolder(childVH, position);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the entry's toString() as the header text.
     */
    private void configureParentViewHolder(ParentViewHolder parentVH, int position) {
        if (items != null && items.size() > 0) {
            parentVH.headerTextView.setText(items.get(position).toString());
        }
    }

    private void configureChildViewHolder(ChildViewHolder childVH, int position) {
        if (items != null && items.size() > 0) {
            CourseBean courseDataBean = (CourseBean) items.get(position);
            String name;
            // A null or empty name is shown as "NA" rather than a blank title.
            if (courseDataBean.getName() != null && courseDataBean.getName().length() > 0) {
                name = courseDataBean.getName();
            } else {
                name = "NA";
            }
            // Turns the HTML entities for ampersand, less-than, greater-than and apostrophe back
            // into plain characters. Other entities are left as they are.
            name = name.replaceAll("&#38;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&#39;", "'");
            childVH.courseTitle.setText(name);
            if (courseDataBean.getDesc() != null && courseDataBean.getDesc().length() > 0) {
                String str;
                // The length check and the cut use the raw, still-escaped text, so entity
                // characters count toward COURSE_DESC_LENGTH. Longer text is cut to that length
                // and gets five dots appended.
                if (courseDataBean.getDesc().length() > AppConstant.COURSE_DESC_LENGTH) {
                    str = courseDataBean.getDesc().substring(0, AppConstant.COURSE_DESC_LENGTH) + ".....";
                } else {
                    str = courseDataBean.getDesc();
                }

                str = str.replaceAll("&#38;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&#39;", "'");

                childVH.courseDesc.setText(str);
            }
            // The clicked view's tag is how onClick finds the CourseBean, so the tag must be reset
            // on every bind of a recycled holder.
            childVH.child_ll.setTag(courseDataBean);
            String mImageurl = courseDataBean.getImgPath();
            if (mImageurl != null) {
                mImageurl = mImageurl.replaceAll("\\\\", "");
            }
            // Remote images load only for app types outside these five. Separately, the holder
            // makes the image view visible only for the AIS type.
            if (!ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.LanApp) && !ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp) && !ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC) && !ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.ORION) && !ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.NIESBUD)) {
                // Clears the old bitmap first so a recycled card does not briefly show the
                // previous course's image while the new one loads.
                childVH.courseImage.setImageBitmap(null);
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
                DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.NONE_SAFE).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
                imageLoader.displayImage(mImageurl, childVH.courseImage, options);
            }
            // The cast to int drops any fraction, so a score of 29.9 is treated as 29.
            int courseCompDur = (int) courseDataBean.getScore();
            // Maps the score to one of five images: up to 15 blank, 16 to 29 quarter, 30 to 64
            // half, 65 to 98 three-quarter, 99 and above complete. For example, 40 selects the
            // half image.
            if (courseCompDur <= 15) {
            /*Cc_blank*/
                childVH.courseProgress.setImageResource(R.drawable.cc_blank);
            } else if (courseCompDur > 15 && courseCompDur < 30) {
            /*Quater*/
                childVH.courseProgress.setImageResource(R.drawable.quater);
            } else if (courseCompDur >= 30 && courseCompDur < 65) {
            /*Half*/
                childVH.courseProgress.setImageResource(R.drawable.half);
            } else if (courseCompDur >= 65 && courseCompDur < 99) {
            /*Threebyfour*/
                childVH.courseProgress.setImageResource(R.drawable.threebyfour);
            } else {
            /*Complete*/
                childVH.courseProgress.setImageResource(R.drawable.complete);
            }


            // Status is set for every built item (default "1"). "0" locks the card: it shows the
            // lock icon, hides the update and progress views, and paints both layouts with the
            // same fixed background color.
            if (courseDataBean.getStatus().equals("0")) {
                childVH.courseLock.setVisibility(View.VISIBLE);
                childVH.updateView.setVisibility(View.GONE);
                childVH.courseProgress.setVisibility(View.GONE);
                childVH.parentView.setBackgroundColor(Color.parseColor("#F2F2F1"));
                childVH.child_ll.setBackgroundColor(Color.parseColor("#F2F2F1"));
            } else if (courseDataBean.getAction() != null) {
                childVH.courseLock.setVisibility(View.GONE);
                childVH.parentView.setBackgroundColor(Color.parseColor("#ffffff"));
                childVH.child_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                // Action "2" swaps the progress image for the update view. Any other non-null
                // action shows progress as normal.
                if (courseDataBean.getAction().equals("2")) {
                    childVH.updateView.setVisibility(View.VISIBLE);
                    childVH.courseProgress.setVisibility(View.GONE);
                } else {
                    childVH.updateView.setVisibility(View.GONE);
                    childVH.courseProgress.setVisibility(View.VISIBLE);
                }
            } else {
                // With no action value the card is unlocked and shows progress. Every branch sets
                // all three views, because recycled holders keep whatever the last bind left.
                childVH.parentView.setBackgroundColor(Color.parseColor("#ffffff"));
                childVH.child_ll.setBackgroundColor(Color.parseColor("#ffffff"));
                childVH.courseLock.setVisibility(View.GONE);
                childVH.updateView.setVisibility(View.GONE);
                childVH.courseProgress.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Runs a chain of database queries keyed on the static licence key and builds one CourseBean
     * per mapped course. Each course gets a status from saved preferences and a score from the
     * landing activity, and is appended to items.
     */
    private void createItemsListByReadingJsonFile() {
        //Step 1 -- select all the packages from Category_Package_Mapping_Table
        String whereClause = "package_code = \"" + ReleaseConstant.Static_Licence_Key + "\"";
        // Step 1 returns the category mappings for this package. A null result leaves items empty,
        // so the list shows no rows.
        ArrayList<BaseBean> mPCList = mAppEngine.queryTable(DeviceTableType.Category_Package_Mapping_Table, null, whereClause, null, null, null, null);
        SharedPreferences mSPreferences = mContext.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        JSONArray mCourseStatuses = null;

        try {
            // A missing "courseStatus" preference yields "", which JSONObject cannot parse. The
            // exception is swallowed and mCourseStatuses stays null, so every course keeps the
            // default status "1".
            JSONObject mCourseStatusSting = new JSONObject(mSPreferences.getString("courseStatus", ""));
            if (!mCourseStatusSting.equals("")) {
                mCourseStatuses = mCourseStatusSting.getJSONArray("courses");
            }
        } catch (Exception ex) {

        }


        // Courses are appended in the order the mapping rows come back, so each category's courses
        // end up grouped together.
        if (mPCList != null) {
            for (int i = 0; i < mPCList.size(); i++) {
                PackageCategoryMapBean mPackageCategoryMapBean = (PackageCategoryMapBean) mPCList.get(i);
                whereClause = "categoryID = \"" + mPackageCategoryMapBean.getCategoryID() + "\"";
                ArrayList<BaseBean> mCategoryList = mAppEngine.queryTable(DeviceTableType.Category_Table, null, whereClause, null, null, null, null);
                // The category rows themselves are not read. A non-null result only gates the
                // course mapping query for the same categoryID.
                if (mCategoryList != null) {
                    whereClause = "categoryID = \"" + mPackageCategoryMapBean.getCategoryID() + "\"";
                    ArrayList<BaseBean> mCaCotList = mAppEngine.queryTable(DeviceTableType.Category_Course_Mapping_Table, null, whereClause, null, null, null, null);
                    if (mCaCotList != null) {
                        for (int j = 0; j < mCaCotList.size(); j++) {
                            CategoryCourseMapBean mCaCoBean = (CategoryCourseMapBean) mCaCotList.get(j);
                            whereClause = "cEdgeID = \"" + mCaCoBean.getcEdgeID() + "\"";
                            // Takes the first matching course row by cEdgeID.
                            CourseBean mCourseBean = (CourseBean) mAppEngine.queryTable(DeviceTableType.CourseTable_UPdate, null, whereClause, null, null, null, null).get(0);
                            // Default status when no saved entry matches this course.
                            String status = "1";
                            if (mCourseStatuses != null) {
                                for (int k = 0; k < mCourseStatuses.length(); k++) {
                                    try {
                                        JSONObject mCourseStatus = (JSONObject) mCourseStatuses.get(k);
                                        // A saved entry matches when its "course_code" equals the
                                        // bean's getData() value. The first match wins, and
                                        // malformed entries are skipped by the empty catch.
                                        if (mCourseStatus.getString("course_code").equals(mCourseBean.getData())) {
                                            status = mCourseStatus.getString("status");
                                            break;
                                        }
                                    } catch (Exception ex) {

                                    }
                                }
                            }
                            mCourseBean.setStatus(status);
                            // Score is the completion duration the landing activity reports for
                            // this course's cEdgeID, which later selects the progress image.
                            mCourseBean.setScore(mCourseCodeInstance.getCourseCompDuration(mCourseBean.getcEdgeID()));
                            items.add(mCourseBean);
                        }
                    }
                }
            }
        }
    }


    /**
     * Header row holding a single text view.
     */
    public class ParentViewHolder extends RecyclerView.ViewHolder {

        TextView headerTextView;

        public ParentViewHolder(View itemView) {
            super(itemView);
            headerTextView = (TextView) itemView.findViewById(R.id.fixed_course_header_textview);
        }
    }

    /**
     * Course card row. Only the inner child_ll layout listens for taps.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView courseImage;
        ImageView courseProgress;
        TextView courseTitle;
        TextView courseDesc;
        LinearLayout child_ll;
        ImageView courseLock;
        LinearLayout parentView;
        LinearLayout updateView;
        TextView deleteCourse;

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
            // Both text colors come from one configured color string. The description is drawn at
            // 80% opacity to set it apart from the title.
            courseTitle.setTextColor(Color.parseColor(AppConfig.WIDGET_TEXT_COLOR));
            courseDesc.setTextColor(Color.parseColor(AppConfig.WIDGET_TEXT_COLOR));
            courseDesc.setAlpha(0.8f);
            // Only the AIS app type shows course images. For other types the image view is GONE
            // even though images may still be loaded into it.
            if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                courseImage.setVisibility(View.VISIBLE);
            } else {
                courseImage.setVisibility(View.GONE);
            }

            // Listens on child_ll, the same view whose tag carries the CourseBean.
            child_ll.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.child_ll:
                    CourseBean courseCode = (CourseBean) v.getTag();
                    // Only status "1" opens a course. Locked "0" cards and any other status value
                    // ignore the tap, as does a null landing activity.
                    if (mCourseCodeInstance != null && courseCode.getStatus().equals("1")) {
                        mCourseCodeInstance.checkCourseCode(courseCode.getData());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
