/*
 * Shows one category's courses as horizontal cards, reading fields straight from a JSON array of
 * course objects. Each bind fills the card's image, name, description, chapter count and price.
 * Tapping a card passes its course_code, kept as the card's tag, to the landing activity. Two
 * helpers compute a power-of-two sample size and decode a scaled-down bitmap from a resource.
 */
package com.selrivia.practiceapp.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrivia.practiceapp.ui.Activity_B2CLanding;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class CourseAdapater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = CourseAdapater.class.getSimpleName();
    private final int PARENT = 0;
    private final int CHILD = 1;
    public static Activity_B2CLanding mCourseCodeInstance;
    /**
     * Course objects read by key: course_code, imgPath, name, desc, total_chapters and price.
     */
    public JSONArray items = new JSONArray();
    private Context mContext;

    public CourseAdapater(Context context,JSONArray mCourses) {
        mCourseCodeInstance = Activity_B2CLanding.getActivityInstance();
        mContext = context;
        // Replaces the empty default array. A null array gives a count of 0.
        items = mCourses;

    }

    @Override
    public int getItemCount() {
        if (items != null && items.length() > 0) {
            return items.length();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = null;

        view = inflater.inflate(R.layout.b2c_course_item, viewGroup, false);
        viewHolder = new ChildViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChildViewHolder childVH = (ChildViewHolder) viewHolder;
        configureChildViewHolder(childVH, position);

    }

    private void configureChildViewHolder(ChildViewHolder childVH, int position) {
        if (items != null && items.length() > 0) {
            try {
                // Fields are filled in order, so a missing key throws and leaves the later fields
                // of this card unset. The empty catch swallows it.
                JSONObject mObject = items.getJSONObject(position);
                Resources res = mContext.getResources();
                // The tag carries the course code that onClick sends to the landing activity.
                childVH.mParentLayout.setTag(mObject.getString("course_code"));
                String mDrawableName = mObject.getString("imgPath");

                childVH.mCourseImage.setImageBitmap(null);
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
                DisplayImageOptions options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.NONE_SAFE).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
                imageLoader.displayImage("assets://"+mDrawableName+".jpg", childVH.mCourseImage, options);

                // The font is loaded from assets on every bind and applied to the download label.
                Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/fontawesome-webfont.ttf" );
                childVH.mCourseDownload.setTypeface(font);

                childVH.mCourseName.setText(mObject.getString("name"));
                childVH.mCourseDesc.setText(mObject.getString("desc"));
                // Appends a fixed label, so "12" shows as "12 Chapters".
                childVH.mChapterCount.setText(mObject.getString("total_chapters")+" Chapters");
                childVH.mCoursePrice.setText(mObject.getString("price"));



            }catch (Exception ex){

            }


        }
    }

    Bitmap bitmap1;

    /**
     * Returns the largest power of two that keeps half the image at or above the requested size in
     * both dimensions. For 2000x1000 with 500x250 requested, half is 1000x500: 1000/1 > 500 and
     * 500/1 > 250 give 2, then 1000/2 = 500 is not above 500, so 2 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the requested size keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes. The first reads only the bounds into options, then the real decode
     * uses the computed sample size.
     */
    public Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource fills outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be cleared, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }



    public class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mCourseImage;
        TextView mCourseName;
        TextView mCourseDesc;
        TextView mChapterCount;
        TextView mCourseDownload;
        RelativeLayout mParentLayout;
        TextView mCoursePrice;




        ChildViewHolder(View itemView) {
            super(itemView);
            mCourseImage = (ImageView) itemView.findViewById(R.id.course_image);
            mCourseName = (TextView) itemView.findViewById(R.id.course_name);
            mCourseDesc = (TextView) itemView.findViewById(R.id.course_desc);
            mChapterCount = (TextView) itemView.findViewById(R.id.chapter_count);
            mCourseDownload = (TextView) itemView.findViewById(R.id.download);
            mParentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
            mCoursePrice=(TextView) itemView.findViewById(R.id.course_price);
            // Only the outer parent layout listens for taps, and it is the view that carries the
            // course code tag.
            mParentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.parent_layout:
                    if(mCourseCodeInstance!=null){
                        // Sends the tag's course code, which is set on each bind, to the landing
                        // activity when it is available.
                        mCourseCodeInstance.checkCourseCode(v.getTag().toString());
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
