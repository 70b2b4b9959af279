package com.selrivia.practiceapp.ui;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.selrivia.practiceapp.beans.DateBean;
import java.util.ArrayList;

/**
 * Screen state for this activity, held only in fields; every view and player reference starts
 * null.
 */
public class AssismentActivityNative extends BaseUI {

    /**
     * Four players, one per option; each stays null until one is assigned.
     */
    private MediaPlayer mOption1AudioPlayer = null, mOption2AudioPlayer = null, mOption3AudioPlayer = null,
            mOption4AudioPlayer = null;
    private TextView mMatchingTTLeft_Option1TV = null, mMatchingTTLeft_Option2TV = null,
            mMatchingTTLeft_Option3TV = null, mMatchingTTLeft_Option4TV = null,
            mMatchingTTRight_Option1TV = null, mMatchingTTRight_Option2TV = null,
            mMatchingTTRight_Option3TV = null, mMatchingTTRight_Option4TV = null;
    private LinearLayout mMTTLeft_part = null, mMTTRight_part = null;
    /**
     * These lists hold boxed Integer values, so remove(int) drops by position while
     * remove(Integer.valueOf(n)) drops by value.
     */
    private ArrayList<Integer> mLeftMatchingSelected = new ArrayList<Integer>();
    private ArrayList<Integer> mRightMatchingSelected = new ArrayList<Integer>();
    /**
     * Previous and temporary selections start at 0, the same as the default int value.
     */
    private int mPreviousLeftMatchingSelected = 0, mPreviousRightMatchingSelected = 0,
            mTempLeftSelected = 0, mTempRightSelected = 0;
    private int mTotalMatchingOption = 0;
    private RoundishImageView mMTIImageView1 = null, mMTIImageView2 = null, mMTIImageView3 = null,
            mMTIImageView4 = null;
    private TextView mMatchingTILeft_Option1TV = null, mMatchingTILeft_Option2TV = null,
            mMatchingTILeft_Option3TV = null, mMatchingTILeft_Option4TV = null;
    private RoundishImageView mMIIImageView1 = null, mMIIImageView2 = null, mMIIImageView3 = null,
            mMIIImageView4 = null, mMIIImageView5 = null, mMIIImageView6 = null,
            mMIIImageView7 = null, mMIIImageView8 = null;
    private LinearLayout mMTILeft_part = null, mMTIRight_part = null, mMIILeft_part = null,
            mMIIRight_part = null;
    private TouchImageView mZoomIn_ImageView = null;
    private RelativeLayout mZoomIn_Container = null;
    private DateBean startDBean = null;
    private String mSourceScreen = null;
    private ImageView mIntroImageView = null;
    private RelativeLayout mSampleOption = null;
    private RelativeLayout mSampleView = null;
    private boolean isSampleMenuVisible = false;
    /**
     * Sample texts start as empty strings rather than null, so they can be read before any
     * assignment without a null check.
     */
    private String mSample1Text = "";
    private String mSample2Text = "";
    /**
     * Display and option widths start at 0.
     */
    private int mDisplayWidth = 0;
    private int mOptionImageWidth = 0;
    private String mVideoPath = null;

}
