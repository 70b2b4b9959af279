/*
 * Fills a dialog list for choosing which chapter's content to delete, built from the keys of a
 * JSON object of chapters. The rows are a non-clickable prompt, an "All" option, one row per
 * chapter, and a Cancel row. Each selectable row carries a small JSON tag holding path, edgeId and
 * name. A tap dismisses the dialog and, unless the name is "Cancel", passes that tag to
 * CatlogActivity.deleteChapter.
 */
package com.selrivia.practiceapp.adapter;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.ui.BaseUI;
import com.selrivia.practiceapp.ui.CatlogActivity;
import com.selrivia.practiceapp.utility.AppUtility;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerViewResetChapterAdapter extends RecyclerView.Adapter<RecyclerViewResetChapterAdapter.ResetChapterViewHolder> {
    private JSONObject chapterObject;
    private JSONArray keys;
    private BaseUI mContext;
    private final AppUtility mAUtility;
    private AlertDialog mAlertDialog;
    private final CatlogActivity mCatlog;

    public RecyclerViewResetChapterAdapter(BaseUI context, LLogger elogger, AlertDialog mALertDialog, JSONObject chapterObject, CatlogActivity mCatlog) {
        mContext = context;
        mAUtility = new AppUtility(context, elogger);
        this.mCatlog = mCatlog;
        this.chapterObject = chapterObject;
        this.mAlertDialog = mALertDialog;
        // Chapter keys in the order names() returns them; positions 2 onward map onto this array.
        this.keys = chapterObject.names();
    }

    @Override
    public int getItemCount() {
        // Three extra rows surround the chapters, so 3 keys give a count of 6: the prompt, All,
        // three chapters and Cancel. A null or empty key array gives no rows at all.
        return (null != this.keys && this.keys.length() != 0) ? this.keys.length() + 3 : 0;
    }

    @Override
    public void onBindViewHolder(ResetChapterViewHolder resetChapterViewHolder, int position) {
        // Styling is reset on every bind because a holder used for the prompt may later be reused
        // for an option row, and the reverse.
        if (position == 0) {
            resetChapterViewHolder.shareTextView.setClickable(false);
            resetChapterViewHolder.shareTextView.setTextSize(16);
            resetChapterViewHolder.shareTextView.setGravity(Gravity.CENTER);
            resetChapterViewHolder.shareTextView.setTextColor(mContext.getResources().getColor(R.color.Grey));
        } else {
            resetChapterViewHolder.shareTextView.setGravity(Gravity.CENTER);
            resetChapterViewHolder.shareTextView.setClickable(true);
            resetChapterViewHolder.shareTextView.setTextSize(18);
            resetChapterViewHolder.shareTextView.setTextColor(mContext.getResources().getColor(R.color.blue));

        }
        if (position == 0) {
            if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.AIS)) {
                // The prompt row sets only text, never a tag.
                resetChapterViewHolder.shareTextView.setText("Select module to delete content");
            }else
            {
                resetChapterViewHolder.shareTextView.setText(mContext.getString(R.string.CHAP_DEL_CONT_TEXT));
            }

        }
        else if (position == 1) {
            resetChapterViewHolder.shareTextView.setText(mContext.getString(R.string.CHAP_DEL_ALL_TEXT));
            // The "All" option is tagged with an empty path, an empty edgeId and the name "All".
            JSONObject tagObject = new JSONObject();
            try {
                tagObject.put("path", "");
                tagObject.put("edgeId", "");
                tagObject.put("name", "All");
                resetChapterViewHolder.shareTextView.setTag(tagObject);

            } catch (JSONException e) {
            }

        } else if (position == (this.keys.length() + 2)) {
            // This is the last position, keys.length() + 2, and the name "Cancel" in its tag is
            // what onClick checks.
            resetChapterViewHolder.shareTextView.setText(mContext.getString(R.string.CANCEL));
            JSONObject tagObject = new JSONObject();
            try {
                tagObject.put("path", "");
                tagObject.put("edgeId", "");
                tagObject.put("name", "Cancel");
                resetChapterViewHolder.shareTextView.setTag(tagObject);
            } catch (JSONException e) {
            }
        } else {
            JSONObject tagObject = new JSONObject();
            try {
                // Position 2 maps to key 0, so with keys a, b and c, position 4 reads chapter c.
                // The tag's edgeId is the chapter's key, and optString turns a missing "path" into
                // an empty string. A JSON error leaves the row without new text or a new tag.
                JSONObject chapter = chapterObject.getJSONObject(keys.get((position - 2)).toString());
                resetChapterViewHolder.shareTextView.setText(chapter.get("name").toString());
                tagObject = new JSONObject();
                tagObject.put("path", chapter.optString("path"));
                tagObject.put("edgeId", keys.get((position - 2)).toString());
                tagObject.put("name", chapter.get("name").toString());
                resetChapterViewHolder.shareTextView.setTag(tagObject);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public ResetChapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.share_dialog_item, viewGroup, false);
        ResetChapterViewHolder sharelinkHolder = new ResetChapterViewHolder(v);
        return sharelinkHolder;
    }

    public class ResetChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView shareTextView;

        ResetChapterViewHolder(View itemView) {
            super(itemView);
            shareTextView = (TextView) itemView.findViewById(R.id.sharetextview);
            shareTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Both branches dismiss the dialog, but only a tag whose name is not "Cancel" reaches
            // deleteChapter; a JSON error while reading the name is caught and ignored.
            JSONObject tag = (JSONObject) v.getTag();
            try {
                if (tag.get("name").toString().equals("Cancel")) {
                    mAlertDialog.dismiss();
                } else {
                    mAlertDialog.dismiss();
                    mCatlog.deleteChapter(tag);
                }
            } catch (JSONException e) {
            }
        }
    }
}
