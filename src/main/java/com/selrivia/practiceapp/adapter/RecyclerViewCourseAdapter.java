/*
 * Binds CourseBean rows from a list owned by CourseCodeActivity into course_item views and sends
 * their taps back to that activity. The activity swaps the list through updateUIAfterDeletion and
 * flips the edit flag through performCourseEdit; both redraw every row. Binding decodes four HTML
 * entities in name and description, shortens long descriptions, loads a cover image for some app
 * types only, and maps the activity's completion figure to one of five progress icons. The view
 * holder reads the bound bean from the tapped view's tag and passes its course code to
 * checkCourseCode or showDeleteCourseDialog.
 */
package com.selrivia.practiceapp.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.CourseBean;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.ui.CourseCodeActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

import org.cambridge.languagelab.R;

/**
 * Adapter for the downloaded courses (CourseBean rows) of the course-code screen. A row opens its
 * course; in edit mode each row shows a delete control that asks the screen to delete the course.
 */
public class RecyclerViewCourseAdapter extends RecyclerView.Adapter<RecyclerViewCourseAdapter.CourseViewHolder> {

    /**
     * Held as the caller's list reference, not copied. Every element must be a CourseBean, because
     * onBindViewHolder casts it.
     */
    private ArrayList<BaseBean> items;
    /**
     * The owning screen. It is the Context for the image loader, and it answers completion
     * duration, open and delete calls.
     */
    private CourseCodeActivity mContext;
    /**
     * When true, every bound row shows its delete control. It starts false.
     */
    private boolean isEditMode = false;

    public RecyclerViewCourseAdapter(CourseCodeActivity context, ArrayList<BaseBean> courseList) {
        mContext = context;
        items = courseList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return (null != items && items.size() > 0 ? items.size() : 0);
    }

    /**
     * Shows the list read again after a course was deleted.
     */
    public void updateUIAfterDeletion(ArrayList<BaseBean> courseList) {
        // Replaces the list reference and redraws all rows. A null list shows nothing.
        items = courseList;
        notifyDataSetChanged();
    }

    /**
     * Turns the edit mode (delete controls on every row) on or off.
     */
    public void performCourseEdit(boolean editOn) {
        isEditMode = editOn;
        notifyDataSetChanged();
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passes the parent for layout params but with attachToRoot false, because RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_item, viewGroup, false);
        return new CourseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder childVH, int position) {
        // Throws ClassCastException if the list holds any BaseBean that is not a CourseBean.
        final CourseBean courseDataBean = (CourseBean) items.get(position);
        String name;
        // A null or empty name shows as "NA".
        if (courseDataBean.getName() != null && courseDataBean.getName().length() > 0) {
            name = courseDataBean.getName();
        } else {
            name = "NA";
        }
        // Decodes only these four entities, for example "Tom &#38; Jerry" becomes "Tom & Jerry".
        // None of the patterns contains a regex metacharacter, so replaceAll matches them
        // literally.
        name = name.replaceAll("&#38;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&#39;", "'");
        childVH.courseTitle.setText(name);
        String str = "";
        if (courseDataBean.getDesc() != null && courseDataBean.getDesc().length() > 0) {
            // Cuts to COURSE_DESC_LENGTH characters and adds five dots. This runs before entity
            // decoding, so the limit counts encoded characters. A null or empty description leaves
            // the text empty.
            if (courseDataBean.getDesc().length() > AppConstant.COURSE_DESC_LENGTH) {
                str = courseDataBean.getDesc().substring(0, AppConstant.COURSE_DESC_LENGTH) + ".....";
            } else {
                str = courseDataBean.getDesc();
            }
            str = str.replaceAll("&#38;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&#39;", "'");
        }
        childVH.courseDesc.setText(str);

        // The bean travels on the row and on its delete control, so the click handlers read the
        // course of whatever position is currently bound.
        childVH.child_ll.setTag(courseDataBean);
        childVH.deleteCourse.setTag(courseDataBean);
        childVH.deleteCourse.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

        String mImageurl = courseDataBean.getImgPath();
        if (mImageurl != null) {
            // The regex "\\\\" matches one literal backslash, so every backslash is removed, for
            // example "a\/b.png" becomes "a/b.png".
            mImageurl = mImageurl.replaceAll("\\\\", "");
        }
        //set course image
        if (!ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.LanApp) && !ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.CambridgeApp)
                && !ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC) && !ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.ORION) && !ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.NIESBUD)) {
            // Clears the recycled row's previous picture before the asynchronous load starts.
            childVH.courseImage.setImageBitmap(null);
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
            // Caches on disk, decodes as RGB_565, follows EXIF orientation and fades the image in
            // over 300 ms.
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
        } else {
            childVH.courseImage.setVisibility(View.GONE);
        }

        //set course Progress
        int courseCompDur = (int) mContext.getCourseCompDuration(courseDataBean.getcEdgeID());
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

        // Action "2" (content update available) shows the update view in place of progress.
        if (courseDataBean.getAction() != null && courseDataBean.getAction().equals("2")) {
            childVH.updateView.setVisibility(View.VISIBLE);
            childVH.courseProgress.setVisibility(View.GONE);
        } else {
            // Any other action, null included, shows progress. Both branches set both views
            // because a recycled row keeps its previous visibility.
            childVH.updateView.setVisibility(View.GONE);
            childVH.courseProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row view for one course: a click opens the course, the delete control (edit mode) asks to
     * delete it.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Looked up once per holder and reused for every position bound to it.
         */
        LinearLayout child_ll, updateView;
        ImageView courseImage, courseProgress, deleteCourse;
        TextView courseTitle, courseDesc;

        CourseViewHolder(View itemView) {
            super(itemView);
            child_ll = (LinearLayout) itemView.findViewById(R.id.child_ll);
            courseImage = (ImageView) itemView.findViewById(R.id.course_imageview);
            courseTitle = (TextView) itemView.findViewById(R.id.tv_course);
            courseDesc = (TextView) itemView.findViewById(R.id.tv_course_desc);
            courseProgress = (ImageView) itemView.findViewById(R.id.iv_progress);
            updateView = (LinearLayout) itemView.findViewById(R.id.updateView);
            deleteCourse = (ImageView) itemView.findViewById(R.id.delete_course_iv);
            // parseColor throws IllegalArgumentException if WIDGET_TEXT_COLOR is not a valid
            // colour string.
            courseTitle.setTextColor(Color.parseColor(AppConfig.WIDGET_TEXT_COLOR));
            courseDesc.setTextColor(Color.parseColor(AppConfig.WIDGET_TEXT_COLOR));
            courseDesc.setAlpha(0.8f);
            // The holder handles both clicks itself, and onClick tells them apart by view id.
            child_ll.setOnClickListener(this);
            deleteCourse.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is set on every bind, so it gives the course bound now, not the one the
            // holder was first created for.
            CourseBean courseCode = (CourseBean) v.getTag();
            switch (v.getId()) {
                // A tap on the row opens the course by its code, which is CourseBean.data.
                case R.id.child_ll:
                    mContext.checkCourseCode(courseCode.getData());
                    break;
                // A GONE view gets no clicks, so this case is only reached in edit mode.
                case R.id.delete_course_iv:
                    mContext.showDeleteCourseDialog(courseCode.getData());
                    break;
            }
        }
    }
}
