/*
 * Shows a list of share labels in a RecyclerView and turns a tap on a row into a share action.
 * onCreateViewHolder inflates each row, and its holder listens for clicks on the row's TextView.
 * onBindViewHolder styles row 0 as a grey heading and tags each row with its position. onClick
 * reads that tag to pick a share call, then closes the dialog that holds the list.
 */
package com.selrivia.practiceapp.adapter;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.ui.BaseUI;
import com.selrivia.practiceapp.utility.AppUtility;

import java.util.List;

import org.cambridge.languagelab.R;

/**
 * This Adapter is Used Show Various Sharing Option.
 */
public class RecyclerViewShareAdapter extends RecyclerView.Adapter<RecyclerViewShareAdapter.ShareLinkViewHolder> {

    private BaseUI mContext;
    private List<String> mShareList;
    private final AppUtility mAUtility;
    /**
     * The dialog that holds this list; it may be null, and then a click leaves it open.
     */
    private AlertDialog mShareDialog;

    public RecyclerViewShareAdapter(BaseUI context, List<String> shareLinksList,LLogger elogger, AlertDialog shareDialog) {
        mContext = context;
        mShareList = shareLinksList;
        // One AppUtility is built per adapter and reused for every share call made from onClick.
        mAUtility = new AppUtility(context, elogger);
        mShareDialog = shareDialog;

    }

    /**
     * This Method Returns the count of List items.
     *
     * @return returns the item count
     */
    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so onBindViewHolder is never called on a null list.
        return mShareList != null && mShareList.size() > 0 ? mShareList.size() : 0;
    }

    /**
     * This Method Set HOlder Data.
     *
     * @param sharelinkHolder Getting Holder Object
     * @param position        position according position set text
     */
    @Override
    public void onBindViewHolder(ShareLinkViewHolder sharelinkHolder, int position) {
        // Both branches set clickability, size and colour because holders are recycled: a holder
        // first bound at row 0 may later show row 3 and must lose the grey, unclickable look.
        // Sizes are in sp, TextView's default unit.
        if (position == 0) {
            sharelinkHolder.shareTextView.setClickable(false);
            sharelinkHolder.shareTextView.setTextSize(16);
            sharelinkHolder.shareTextView.setTextColor(mContext.getResources().getColor(R.color.Grey));
        } else {
            sharelinkHolder.shareTextView.setClickable(true);
            sharelinkHolder.shareTextView.setTextSize(18);
            sharelinkHolder.shareTextView.setTextColor(mContext.getResources().getColor(R.color.blue));
        }
        sharelinkHolder.shareTextView.setText(mShareList.get(position));
        // The position is boxed into the tag so onClick can read it back. The action depends only
        // on this number, not on the label, so the list order must match the cases in onClick.
        sharelinkHolder.shareTextView.setTag(Integer.valueOf(position));

    }

    /**
     * This Method INflate Holder View
     *
     * @param viewGroup Getting viewGroup
     */
    @Override
    public ShareLinkViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.share_dialog_item, viewGroup, false);
        ShareLinkViewHolder sharelinkHolder = new ShareLinkViewHolder(v);
        return sharelinkHolder;
    }

    public class ShareLinkViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        TextView shareTextView;

        ShareLinkViewHolder(View itemView) {
            super(itemView);

            shareTextView = (TextView) itemView.findViewById(R.id.sharetextview);
            // Setting the listener makes the view clickable; onBindViewHolder turns that off again
            // for row 0.
            shareTextView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Tags 1 to 5 each pick one share call with the app name and AppConfig.SHARE_APP_URL.
            // Tag 0 and any higher number match no case and go straight to the dismiss.
            switch ((int) v.getTag()) {

                case 1:
                    mAUtility.shareViaFb(mContext.getString(R.string.APPNAME) + "\n " + AppConfig.SHARE_APP_URL);
                    break;
                case 2:
                    mAUtility.shareViaGPlus(mContext.getString(R.string.APPNAME), AppConfig.SHARE_APP_URL);
                    break;
                case 3:
                    mAUtility.shareViaGmail(mContext.getString(R.string.APPNAME), AppConfig.SHARE_APP_URL);
                    break;
                case 4:
                    mAUtility.shareViaTwitter(mContext.getString(R.string.APPNAME), AppConfig.SHARE_APP_URL);
                    break;
                case 5:
                    mAUtility.shareViaWhatsapp(0, mContext.getString(R.string.APPNAME) + "\n" + AppConfig.SHARE_APP_URL, null);
                    break;
            }
            if (mShareDialog != null) {
                mShareDialog.dismiss();
            }
        }
    }

}
