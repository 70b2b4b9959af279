/*
 * Shows a vertical list of categories parsed from a bundled raw JSON resource, each row holding
 * its own horizontal list of courses. The constructor reads and parses the file once into items.
 * Row 0 is a slider image and each later row maps to the category one index earlier. Binding a
 * category row builds a fresh CourseAdapater over that category's "courses" array.
 */
package com.selrivia.practiceapp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String TAG = CategoryAdapter.class.getSimpleName();
    private final int PARENT = 0;
    private final int CHILD = 1;
    /**
     * Holds the top-level elements of the JSON array, expected to be objects with "name" and
     * "courses".
     */
    public ArrayList<Object> items = new ArrayList<Object>();
    CourseAdapater fixedCourseAdapter;
    JSONObject mObject;
    private Context mContext;

    public CategoryAdapter(Context context) {
        mContext = context;
        getContent();

    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            // Adds one extra row for the slider image at position 0. For example, 3 categories
            // give 4 rows, and an empty list gives 0 rows with no slider either.
            return items.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and binding toggles which part is visible.
        return CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = null;

        view = inflater.inflate(R.layout.caegory_item, viewGroup, false);
        viewHolder = new ChildViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChildViewHolder childVH = (ChildViewHolder) viewHolder;
        configureChildViewHolder(childVH, position);

    }

    private void configureChildViewHolder(ChildViewHolder childVH, int position) {
        // Row 0 shows only the slider image. Both visibilities are set in each branch, because a
        // recycled holder may previously have been in the other state.
        if (position == 0) {
            childVH.mSliderImage.setVisibility(View.VISIBLE);
            childVH.mMainLayout.setVisibility(View.GONE);
        } else {
            childVH.mSliderImage.setVisibility(View.GONE);
            childVH.mMainLayout.setVisibility(View.VISIBLE);
            if (items != null && items.size() > 0) {
                // Shifts by one to skip the slider row: position 1 shows items[0].
                mObject = (JSONObject) items.get(position - 1);
                try {
                    childVH.mCategoryText.setText(mObject.getString("name"));
                    // A new horizontal layout manager and a new course adapter are created on
                    // every bind. If "name" or "courses" is missing, the exception stops the rest
                    // of the row's setup.
                    LinearLayoutManager llm = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    childVH.mCourseList.setLayoutManager(llm);
                    fixedCourseAdapter = new CourseAdapater(mContext, mObject.getJSONArray("courses"));
                    childVH.mCourseList.setAdapter(fixedCourseAdapter);
                } catch (Exception ex) {

                }

            }
        }

    }


    /**
     * Loads the raw resource as UTF-8 text in 1024-char chunks, then parses it as a JSON array. A
     * read or parse failure is swallowed, leaving items empty or partly filled.
     */
    private void getContent() {
        InputStream is = mContext.getResources().openRawResource(R.raw.final_json);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            int n;
            // read returns -1 at end of stream, and each chunk writes only the n characters
            // actually read.
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception ex) {
        } finally {
            // Closes the stream whether or not reading succeeded.
            try {
                is.close();
            } catch (Exception ex1) {

            }
        }
        String jsonString = writer.toString();
        try {
            // The top level must be a JSON array. An object or bad JSON adds nothing to items.
            JSONArray mList = new JSONArray(jsonString);
            for (int i = 0; i < mList.length(); i++) {
                items.add(mList.get(i));
            }
        } catch (Exception ex) {

        }
    }


    public class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mCategoryText;
        RecyclerView mCourseList;
        LinearLayout mMainLayout;
        ImageView mSliderImage;

        ChildViewHolder(View itemView) {
            super(itemView);
            mCategoryText = (TextView) itemView.findViewById(R.id.category_name);
            mCourseList = (RecyclerView) itemView.findViewById(R.id.course_list);
            mMainLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);
            mSliderImage = (ImageView) itemView.findViewById(R.id.slider);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
