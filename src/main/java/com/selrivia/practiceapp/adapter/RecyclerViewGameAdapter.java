/*
 * Shows a list of games from a JSON array, one title row per element. A tap hands the tapped
 * element's JSON object to the Activity_GameHome instance captured when the adapter was built; a
 * null or empty array gives no rows.
 */
package com.selrivia.practiceapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrivia.practiceapp.ui.Activity_GameHome;
import com.selrivia.practiceapp.ui.BaseUI;

import org.cambridge.languagelab.R;
import org.json.JSONArray;
import org.json.JSONObject;

public class RecyclerViewGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private JSONArray mGameArray = new JSONArray();
    private final int PARENT = 0, CHILD = 1;

    private Activity_GameHome mGameHomeInstance;

    private BaseUI mContext;


    public RecyclerViewGameAdapter(BaseUI context, JSONArray mGames) {
        mContext = context;
        // The caller's array replaces the initial empty one and is used as passed in.
        mGameArray = mGames;
        mGameHomeInstance = Activity_GameHome.getActivityInstance();
    }



    @Override
    public int getItemCount() {
        return (null != mGameArray && mGameArray.length() > 0 ? mGameArray.length() : 0);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View childView = inflater.inflate(R.layout.game_list_item, viewGroup, false);
        viewHolder = new ChildViewHolder(childView);

        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChildViewHolder childVH = (ChildViewHolder) viewHolder;
        configureChildViewHolder(childVH, position);

    }
    /**
     * The whole element is stored as the row's tag so a tap can pass it on. An element that is not
     * a JSONObject or lacks "title" throws, and the exception is caught without setting anything
     * further.
     */
    private void configureChildViewHolder(final ChildViewHolder childVH, final int position) {
        if (null != mGameArray && mGameArray.length() > 0) {
            try {
                JSONObject mGame = (JSONObject) mGameArray.get(position);
                childVH.gameTitle.setText(mGame.getString("title"));
                childVH.child_ll.setTag(mGame);
            }
            catch (Exception e){

            }
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RelativeLayout child_ll;
        TextView gameTitle;

        ChildViewHolder(View itemView) {
            super(itemView);
            child_ll = (RelativeLayout) itemView.findViewById(R.id.row_container);
            gameTitle = (TextView) itemView.findViewById(R.id.game_name);
            // Taps on the row container send its tagged game object to LaunchGame.
            child_ll.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.row_container:
                    mGameHomeInstance.LaunchGame((JSONObject)v.getTag());
                    break;

            }

        }
    }


}
