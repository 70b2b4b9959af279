/*
 * Plays an exercise's conversation clips one after another in ExoPlayer, with a transcript bar, a
 * full-transcript panel and a strip of tab buttons for jumping between clips. onCreate reads an
 * ActivityState from IntentHelper, and setVideoViewData loads the exercise and flattens its
 * question and answer rows into mConvDataList, creating a tab for each listed clip. onResume then
 * calls initializePlayer, which resolves the clip at mConvDataCount through getVideoPath, builds a
 * media source and prepares a fresh player. When playback ends, onPlayerStateChanged calls
 * playScenario, which advances mConvDataCount by the rules of the exercise and instruction type.
 * playScenario then either rebuilds the player, hands an enact answer to the recording state, or
 * leaves through sendDataToLastActivity once the list is used up. Leaving through the back dialog
 * instead writes a tracking row and goes through sendDataToActivity; both paths pass a new
 * ActivityState to the StateMachine.
 */
package com.selrivia.practiceapp.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.selrivia.practiceapp.EXOPlayerSupportedFile.DemoApplication;
import com.selrivia.practiceapp.appconstant.AppConstant;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.AnswerBean;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.ConversationBean;
import com.selrivia.practiceapp.beans.DateBean;
import com.selrivia.practiceapp.beans.ExerciseBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.beans.QuestionBean;
import com.selrivia.practiceapp.beans.ScenarioBean;
import com.selrivia.practiceapp.beans.TextSegmentBean;
import com.selrivia.practiceapp.beans.TrackingBean;
import com.selrivia.practiceapp.beans.VisitorInfoBean;
import com.selrivia.practiceapp.database.DeviceTableType;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.multilang.Propertykey;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.relaseconstant.ReleaseConstant;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;
import com.selrivia.practiceapp.statemachine.StateMachine;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.cambridge.languagelab.R;

/**
 * Fields such as videoview, instructionType, excerciseType, moduleID, scnID, tempPath and
 * mAppEngine are not declared here, so they come from BaseUI. The ExoPlayer.EventListener
 * callbacks are what move the activity to the next clip. The View.OnClickListener and
 * VisibilityListener methods at the end of the class have no effect beyond printing; the header
 * buttons are wired to mClickListener instead.
 */
public class VideoViewActivity extends BaseUI implements View.OnClickListener,
        ExoPlayer.EventListener,
        PlaybackControlView.VisibilityListener{

    private String TAG = "VIDEOVIEWACTIVITY";
    private LinearLayout full_trans_ll = null, sel_video_ll = null, scn_name_layout = null,
            mPlayer_layout = null;
    /**
     * Set by getVideoPath in review mode when the current entry is an answer and its recording
     * path is played. buildMediaSource uses it to open the file through a DefaultDataSource, and
     * initializePlayer uses it to pick the placeholder asset when no path is found.
     */
    private boolean isRecorded = false;
    private TextView transScript_tv = null, full_trans_tv = null;
    private RelativeLayout bottom_rl = null;
    private TextView inst_name = null, header_trans = null, scn_name = null;
    private TextView show_trans_tv = null;
    private Button skip_btn = null;
    /**
     * Ordered clips of the exercise, built once by setConvDataList: for each conversation unit,
     * its questions come first, then its answers. mConvDataCount indexes into it, and every tab
     * button stores an index into it.
     */
    private ArrayList<ConversationData> mConvDataList = null;
    private String id = null;
    private ConversationData mConvDataObj = null;
    private String textID = null;
    private String scnName = null;
    /**
     * Index of the clip being played. playScenario and the camera return in onResume advance it, a
     * tab click sets it directly, and in enact mode getVideoPath may also move it past an answer.
     * Once it reaches the list size, initializePlayer and playScenario leave through
     * sendDataToLastActivity.
     */
    private int mConvDataCount = 0;
    /**
     * Grows by 100 on each playScenario call and is only written to the log.
     */
    private int autoScroll = 0;
    /**
     * Starts at -1 and is incremented each time playScenario runs in enact mode, so the first
     * recording handed to the recording state gets seqNo 0.
     */
    private int ansRecCount = -1;
    private RelativeLayout header = null;
    /**
     * Saved from videoview in onPause and reset to 0 on a tab click. The player's start position
     * comes from resumeWindow and resumePosition instead.
     */
    private int seekTime = 0;
    /**
     * isShowFullTranscript is true while the full-transcript panel is closed and the button offers
     * to open it. showTranscript decides whether the per-clip transcript bar may be shown at all.
     */
    private boolean isShowFullTranscript = true, showTranscript;
    /**
     * isQVideoSkip is raised by the skip button and cleared by playScenario. isVideoPause mirrors
     * the last pauseVideo or playVideo call, so dialogs and the transcript toggle can resume only
     * what they paused.
     */
    private boolean isVideo = true, isConvDataList = false, isQVideoSkip = false, isVideoPause = false;
    /**
     * Every tab created by setVideoTag, in creation order, including tabs not added to the strip;
     * selectVideoTab walks this list to highlight the one whose stored path matches.
     */
    private ArrayList<Button> tempIncatButtons = new ArrayList<>();
    /**
     * Recomputed by setTranscript from the length of the spanned transcript; it is false until the
     * first transcript with segments is built.
     */
    private boolean isTranscriptExist;
    private ActivityState mAState;

    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayer player = null;
    private Handler mainHandler;
    private EventLogger eventLogger;
    private SimpleExoPlayerView simpleExoPlayerView;
    private DefaultTrackSelector trackSelector;

    /**
     * Each holds one element, built in initializePlayer. The null extension makes buildMediaSource
     * infer the content type from the URI itself.
     */
    private Uri[] uris;
    private String[] extensions;
    /**
     * True from the moment playScenario hands an enact answer to the recording state until
     * onResume comes back. While it is true, pauseVideo does nothing, and on resume it advances
     * mConvDataCount past the answer that was recorded.
     */
    private boolean isCameraOpen = false;
    /**
     * Shared by every instance. It feeds adaptive track selection and, through
     * buildDataSourceFactory(true), the data sources.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    /**
     * Not assigned anywhere in this class, so both keep Java's default of 0. initializePlayer
     * compares resumeWindow with C.INDEX_UNSET, which is -1, and therefore seeks to window 0,
     * position 0 before each prepare.
     */
    private long resumePosition;
    private int resumeWindow;

    private String mTranscriptText = "John (Teacher):  Hi Sara, how did you find the overview of the first writing task\n" +
            "Sara (Learner):  Great.  I think I understood it.\n" +
            "T: Right, lets try an exercise.  In this, we will look at two possible responses to the exercise.  I would like to get your reactions to each.\n" +
            "L: Sounds like fun.  Lets do it.\n" +
            "T: Here is the task. You are the manager of the Customer Services Department. You are planning to introduce a new computer system in your department. Write an email to all staff in your department:\n" +
            "\u2022 telling them when the new system will be introduced\n" +
            "\u2022 explaining what the advantages of the new system will be\n" +
            "\u2022 advising them who to contact if they have any questions.\n" +
            "Write 40 \u2013 50 words.\n" +
            "L: Got it.  The task is to write an email <highlight \u2018email\u2019>, to all staff <highlight \u2018all staff\u2019>, highlighting the three bullet points <highlight the bullet points>\n" +
            "T: Perfect.\n" +
            "T: Now lets look at the first response. We will be introducing a new computer system in our department on 2 July.  The present system is difficult to use and we have received more than 100 complaints.\n" +
            "The new system will help us to calculate all the figures by giving very little information and by this new system we will be consuming less time.\n" +
            "Please don\u2019t hasitate if you have a question or information and advice call Mary Black on 020 7946 0000\n" +
            "What do you think of this response.\n" +
            "L: Frankly it is confusing and seems longer than it 50 words.  Also there is a spelling mistake.\n" +
            "T: Well done.  You have identified the important points.  Lets look at the examiner notes \n" +
            "This answer addresses the bullet points.  However, there are spelling mistakes (hasitate), confusing phrases (if you have a question or information and advice call..), and unnecessary information (100 complaints).  The answer is confusing and will have a negative effect on the staff.\n" +
            "L: The examiner has very clearly identified the problems.  Its also interesting that instead of saying there are too many words, the examiner points out that there is extra information.\n" +
            "T: Yes, and also agrees that the bullet points were addressed.  This response was graded at 3.\n" +
            "L: I am getting the hang of it.\n" +
            "T: OK, now lets move to the next response.\n" +
            "T: Now lets look at the second response. I am writing to inform you that a new computer system will be introduced from June 13th. It will enable all staff to access on-line courses available on our intranet.\n" +
            "For any questions, please contact Mrs. Brown, EDP Department.\n" +
            "What do you think of this response.\n" +
            "L: Nice, clear and short.  This response has a much clearer purpose than the other \u2013 to access online courses.\n" +
            "T: I agree.  Lets see what the examiner said \n" +
            "This answer addresses all the points.  It is accurate, well organized and concise. It would have a positive effect on the reader.\n" +
            "L: Thanks, I get it now.\n";

    /**
     * Handles the three header and footer controls registered in setListner. The activity's own
     * onClick override is empty, so these cases are the only click handling for them.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Pauses first so the clip does not play on behind the close dialog. The dialog's
                // answers come back through handleCustomDialog for yes and
                // handleCustomDialogClickFrNoBtn for no. The orientation lock applies only for
                // exercise type 6 or the conversation mode.
                case R.id.back_btn:
                    pauseVideo();
                    createCustomDialog(AppConfig.COURSE_NAME, getString(R.string.POP_MSG_FR_CLOSE_VIDEO));
                    setConceptToPortraitMode();
                    break;
                case R.id.show_trans_tv:
                    // Opening the panel pauses, removes videoview's media controller, fills the
                    // panel from every clip's text segments and locks portrait. Closing does the
                    // reverse, resuming only if the open step left the player paused.
                    setClickAtGoogleAnalyticDashBoard("VideoViewActivity","show_trans_tv","Show Transcript");
                    if (isShowFullTranscript) {
                        // The check sits only in the opening branch; the closing branch reaches
                        // showSeekBar, which anchors a controller to videoview.
                        if (videoview == null) {
                            logError("Inside med_play_btn : videoview is null.");
                            return;
                        }
                        pauseVideo();
                        hideSeekBar();
                        full_trans_ll.setVisibility(View.VISIBLE);
                        show_trans_tv.setText(getString(R.string.VV_HIDE_TRANS));
                        full_trans_tv.setText(getFullTrascript());
                        isShowFullTranscript = false;
                        setConceptToPortraitMode();
                    } else {
                        showSeekBar();
                        // isVideoPause is false here if pauseVideo skipped the pause because
                        // isCameraOpen was set, so playback is not resumed in that case.
                        if(isVideoPause){
                            playVideo();
                        }
                        full_trans_ll.setVisibility(View.GONE);
                        show_trans_tv.setText(getString(R.string.VV_FULL_TRANS));
                        isShowFullTranscript = true;
                        setConceptToUnSpecifiedMode();
                    }
                    break;
                case R.id.skip_btn:
                    if (videoview == null) {
                        logError("Inside skip_btn : videoview is null.");
                        return;
                    }
                    // The flag must be raised before playScenario runs, because the enact branch
                    // reads it to jump over the answer that follows the current question rather
                    // than opening the recording screen.
                    isQVideoSkip = true;
                    pauseVideo();
                    playScenario();
                    break;
                default:
                    break;
            }
        }
    };
    private boolean isLandscapeMode = false;

    /**
     * The order matters: the layout is inflated and widgets are bound before the ActivityState is
     * read, because setVideoViewData writes to those widgets. The player itself is not created
     * here but in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mElogger = LLogger.getInstance();
        mElogger.setTag(TAG);
        showTranscript = false;
        isTranscriptExist = false;
        logDebug("Inside onCreate()");

        // Within this class the shared counter starts at -1, is raised in onPause and lowered in
        // onStop. A pause followed by a stop leaves it at -1, so onResume rebuilds the player. A
        // pause without a stop leaves it at 0, and onResume then leaves the screen through
        // onDeviceHome. Other classes can change the counter too.
        AppConstant.HOME_COUNTER = -1;
        mAppEngine = AppEngine.getInstance();
        mStateMachine = StateMachine.getInstance();

        // Keeps the display awake during playback, which has no touch input to reset the screen
        // timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        layoutInitialization(getResources().getConfiguration().orientation);
        // The state is read before the required-field check so instructionType is set even when
        // the check fails and onCreate returns early.
        mAState = (ActivityState) IntentHelper.getObjectForKey("intentdata");
        if (mAState != null) {
            instructionType = mAState.enactScn;
        }
        // Must exist before any media source is built, since buildMediaSource passes it to the
        // HLS, chunk and extractor sources.
        mediaDataSourceFactory = buildDataSourceFactory(true);
        // An incomplete state ends onCreate here, skipping data loading, the start time and the
        // binding of the player view.
        if (mAState == null || mAState.id == null || mAState.moduleID == null
                || mAState.scenarioID == null
                || mAState.exerciseID == null || mAState.modulePath == null) {
            logError("Inside onCreate(): mActivityState is null.");
            return;
        }

        if (!setVideoViewData()) {
            logError("Inside onCreate() : Error in setVideoViewData() ");
            return;
        }
        // Start of the timed session; userTracking subtracts it from the end time to score how
        // long the learner spent.
        startTime = new Date().getTime();
        playExpertQuesVideo = true;
        isBackPress = false;
        isMenuPress = false;
        isShowAlert = false;
        getPracticeBean();
        // Created on the main thread; the media sources post their events through it to
        // eventLogger.
        mainHandler = new Handler();
        simpleExoPlayerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
        simpleExoPlayerView.setControllerVisibilityListener(this);
        simpleExoPlayerView.requestFocus();
        logDebug("Exit onCreate() : " + getDPILabel());
    }

    /**
     * Called from onCreate and again from onConfigurationChanged. It updates the fullscreen window
     * flag and isLandscapeMode, and shows or hides the header and transcript bar to match.
     */
    private void layoutInitialization(int orientation) {
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Window.setFlags changes only the bits inside the mask, so this call updates just
                // the FLAG_FULLSCREEN bit.
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                isLandscapeMode = true;
            } else {
                isLandscapeMode = false;
            }

            // The layout is inflated only while base_ll has no children, so widget binding and
            // listener setup happen once. Later calls from rotation reuse the same views.
            if(base_ll != null && base_ll.getChildCount() == 0) {
                mView = mInflater.inflate(R.layout.videoview_activity, null);
                base_ll.addView(mView);
                getWidgetId();
                setListner();
            }
            // Landscape hides the header, transcript button and bar to give the video the whole
            // screen. Portrait brings the transcript back only when this clip has a transcript and
            // the mode allows one.
            if(isLandscapeMode){
                bottom_rl.setVisibility(View.GONE);
                show_trans_tv.setVisibility(View.GONE);
                header.setVisibility(View.GONE);
            }else {

                if(showTranscript && isTranscriptExist) {
                    show_trans_tv.setVisibility(View.VISIBLE);
                    bottom_rl.setVisibility(View.VISIBLE);
                }
                header.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Binds the views of the inflated layout to fields, several of them inherited. It must run
     * after the layout is added to base_ll, or the lookups would find nothing.
     */
    private void getWidgetId() {

        logDebug("Inside getWidgetId()");
            videoview = (CustomVideoView) findViewById(R.id.videoview);
            videoview_ll = (LinearLayout) findViewById(R.id.videoview_ll);
            back_btn = (ImageButton) findViewById(R.id.back_btn);
            share_btn = (ImageButton) findViewById(R.id.share_btn);
            home_btn = (ImageButton) findViewById(R.id.home_btn);
            scn_name_layout = (LinearLayout) findViewById(R.id.scn_name_layout);
            mPlayer_layout = (LinearLayout) findViewById(R.id.player_ll);
            show_trans_tv = (TextView) findViewById(R.id.show_trans_tv);
            header = (RelativeLayout) findViewById(R.id.header);
            skip_btn = (Button) findViewById(R.id.skip_btn);
            header_tv = (TextView) findViewById(R.id.header_tv);
            transScript_tv = (TextView) findViewById(R.id.transScript_tv);
            header_trans = (TextView) findViewById(R.id.header_trans);
            inst_name = (TextView) findViewById(R.id.inst_name);
            full_trans_tv = (TextView) findViewById(R.id.full_trans_tv);
            full_trans_ll = (LinearLayout) findViewById(R.id.full_trans_ll);
            sel_video_ll = (LinearLayout) findViewById(R.id.sel_video_ll);
            scn_name = (TextView) findViewById(R.id.scn_name);
            bottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
            logDebug("Exit getWidgetId()");
    }

    /**
     * Rotation is handled here without recreating the activity. Landscape gives the video and
     * player containers the full size with weight 1. Portrait sets their heights to 0, so the
     * weights decide the size: 0.6 for the video container and 0.93 for the player container,
     * shared with their siblings. layoutInitialization then reapplies the visibility rules.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            videoview_ll.setLayoutParams(param);
            mPlayer_layout.setLayoutParams(param);
            scn_name_layout.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.6f);
            videoview_ll.setLayoutParams(param);
            scn_name_layout.setVisibility(View.VISIBLE);

           LinearLayout.LayoutParams player_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.93f);
            mPlayer_layout.setLayoutParams(player_param);

        }
        layoutInitialization(newConfig.orientation);

    }

    /**
     * Fills the static labels and the scenario title. The title is prefixed with the localized
     * scenario label when the properties supply a non-empty value; for example a label "Scenario"
     * gives "Scenario : " plus the name. scnName is also saved here because playScenario passes it
     * to the recording state.
     */
    private void setVideoViewText() {

        header_trans.setText(getString(R.string.VV_TRANS));
        String scn = "";
        if (AppConfig.mProperties != null
                && AppConfig.mProperties.getProperty(Propertykey.SCN) != null
                && AppConfig.mProperties.getProperty(Propertykey.SCN).length() > 0) {
            scn = AppConfig.mProperties.getProperty(Propertykey.SCN) + " : ";
        }
        if (scnID != null) {
            // Builds the filter as column = "value" text for AppEngine.getInfoList.
            String whereClause = "scnEdgeID = "
                    + "\"" + scnID + "\"";
            ArrayList<BaseBean> mSList = mAppEngine.getInfoList(
                    7, whereClause);
            // When no scenario row matches, the title keeps whatever the layout set.
            if (mSList == null || mSList.size() <= 0) {
                logDebug("Inside setHeaderData() : mSList is null");
            } else {
                ScenarioBean mSBean = (ScenarioBean) mSList.get(0);
                if (mSBean != null && mSBean.getName() != null) {
                    scn_name.setText(scn + mSBean.getName());
                    scnName = mSBean.getName();
                }
            }
        }
        show_trans_tv.setText(getString(R.string.VV_FULL_TRANS));
        skip_btn.setText(getString(R.string.SKIP));
    }

    /**
     * Wires the three click targets and the videoview error listener; the completion hook it calls
     * is empty, because clip completion is detected through ExoPlayer's onPlayerStateChanged.
     */
    private void setListner() {
        logDebug("Inside setListner()");

        back_btn.setOnClickListener(mClickListener);
        show_trans_tv.setOnClickListener(mClickListener);
        skip_btn.setOnClickListener(mClickListener);

        setOnVideoCompletionListener();
        setOnVideoOnErrorListener();

        logDebug("Exit setListner()");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logDebug("Activity Life Cycle :  onRestart()");
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Analytics errors are caught so the screen still starts without reporting.
            GoogleAnalytics.getInstance(this).reportActivityStart(this);
        } catch (Exception e) {
            logError("Inside onStart() Exception : " + e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Lowered here and raised in onPause; see the counter note in onCreate for how
            // onResume reads the result.
            AppConstant.HOME_COUNTER--;
            GoogleAnalytics.getInstance(this).reportActivityStop(this);
        } catch (Exception e) {
            logError("Inside onStop() Exception : " + e);
        }
    }

    /**
     * Records at most one visitor row per calendar day: it queries the visitor table for today's
     * "yyyy-MM-dd" date and inserts an unsynchronised row (is_synch 0) with the current time only
     * when none exists. It then either leaves the screen or rebuilds the player, and finally
     * refreshes the header.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logDebug("Activity Life Cycle : onResume()");
        Date current_date = Calendar.getInstance().getTime();
        SimpleDateFormat date_formater = new SimpleDateFormat("yyyy-MM-dd");
        String mFormatedDate = date_formater.format(current_date);
        String whereClause = "visit_date = \""
                + mFormatedDate + "\"";
        ArrayList<BaseBean> mVisitors = mAppEngine.queryTable(
                DeviceTableType.Visitor_Entry_table, null, whereClause, null, null, null,
                null);
        if (mVisitors == null || mVisitors.size() <= 0) {
            ArrayList<BaseBean> mBean = new ArrayList<BaseBean>();
            VisitorInfoBean mTemp = new VisitorInfoBean();
            mTemp.setIs_synch(0);
            mTemp.setVisit_date(mFormatedDate);
            DateBean startDBean = new DateBean(current_date.getTime());
            mTemp.setWriteTime(startDBean);
            mBean.add(mTemp);
            mAppEngine.inserIntoDb(DeviceTableType.Visitor_Entry_table,
                    mBean);
        }
        if (AppConstant.HOME_COUNTER == 0) {
            onDeviceHome();
        } else {
            // A player is built only when none exists, so a resume after a dialog keeps the
            // current one. Returning from the recording state first steps over the recorded
            // answer; for example, with the answer at index 3, playback continues at index 4.
            if(player == null ) {

                if(isCameraOpen){
                    ++mConvDataCount;
                    isCameraOpen = false;
                }
                initializePlayer();
            }
        }
        setHeader();
    }

    /**
     * The temporary file at tempPath goes through videoFileEncrypt and the path is cleared, so the
     * same file is not handled twice. The position is saved and playback paused before the
     * activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        logDebug("Activity Life Cycle : onPause()");
        AppConstant.HOME_COUNTER++;

        if (tempPath != null) {
            videoFileEncrypt(new File(tempPath));
            tempPath = null;
        }
        if (videoview != null) {
            seekTime = videoview.getCurrentPosition();
            pauseVideo();
        }
    }

    /**
     * Releases the player so its codecs and buffers are freed with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
        logDebug("Activity Life Cycle : onDestroy()");
    }

    /**
     * Reached when onResume finds the shared counter at 0; it leaves without writing a tracking
     * row.
     */
    private void onDeviceHome() {
        logDebug("Activity Life Cycle : onDeviceHome()");
        sendDataToActivity();
    }

    /**
     * Resumes after an informational alert only if playback was paused and the mode is not enact,
     * where the next step is driven by recording.
     */
    @Override
    protected void handleCustomAlert(AlertDialog dialog) {
        if (dialog != null)
            dialog.dismiss();
        if(instructionType != 19 && isVideoPause) {
            playVideo();
        }
    }

    /**
     * The yes answer of the close dialog: the session is tracked before navigation so the tracking
     * row carries the current end time.
     */
    @Override
    protected void handleCustomDialog(AlertDialog dialog) {
        if (dialog != null)
            dialog.dismiss();
        userTracking();
        sendDataToActivity();

    }

    /**
     * The no answer of the close dialog: orientation is unlocked again. Playback resumes only if
     * the full-transcript panel is closed; with the panel open it stays paused.
     */
    @Override
    protected void handleCustomDialogClickFrNoBtn() {
        setConceptToUnSpecifiedMode();
        if (isVideoPause && player != null) {
            if (!isShowFullTranscript) {
                pauseVideo();
            } else {
                playVideo();
            }

        }

    }
    /**
     * Skipped while the recording state is open, so isVideoPause is not raised for a player that
     * is being released.
     */
    private void pauseVideo(){
        if(player != null && !isCameraOpen) {
            player.setPlayWhenReady(false);
            isVideoPause = true;
        }
    }
    private void playVideo(){
        if(player != null) {
            player.setPlayWhenReady(true);
            isVideoPause = false;
        }
    }


    /**
     * Releases the player before handing control away, so audio stops even if the next state opens
     * on top. Type 8 exercises outside conversation mode need the practice id and go to state 5;
     * every other case goes to state 11 with module, scenario and path.
     */
    private void sendDataToActivity() {
        ActivityState AState = new ActivityState();
        if (player != null) {
            player.release();
            player = null;
        }
        if (excerciseType == 8
                && instructionType != 26) {
            if (id == null) {
                logError("Inside handleCustomDialog() : id is null.");
                return;
            }
            AState.moduleID = moduleID;
            AState.scenarioID = scnID;
            AState.id = id;
            AState.modulePath = modulePath;
            IntentHelper.addObjectForKey("intentdata", AState);
            mStateMachine.nextState(this, 5, true, 13);
        } else {
            AState.moduleID = moduleID;
            AState.scenarioID = scnID;
            AState.modulePath = modulePath;
            IntentHelper.addObjectForKey("intentdata", AState);
            mStateMachine.nextState(this, 11, true, 13);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape the back key is ignored entirely, because super.onBackPressed is never
        // called; the user must rotate to portrait to get the close dialog.
        if (!isLandscapeMode) {
            isBackPress = true;
            pauseVideo();
            createCustomDialog(AppConfig.COURSE_NAME, getString(R.string.POP_MSG_FR_CLOSE_VIDEO));
            setClickAtGoogleAnalyticDashBoard("VideoViewActivity", "onBackPressed()", "Device BackPress");
            setConceptToPortraitMode();
        }
    }

    /**
     * Portrait is forced only for exercise type 6 or conversation mode, so the dialog and
     * transcript panel are laid out in portrait; other modes keep their current setting.
     */
    private void setConceptToPortraitMode() {
        if (excerciseType == 6 || instructionType == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void setConceptToUnSpecifiedMode() {
        if (excerciseType == 6 || instructionType == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Copies the ActivityState into the inherited fields, loads the exercise row and configures
     * the screen by exercise and instruction type. It then builds mConvDataList and the tab strip.
     * It returns false, leaving the screen unconfigured for playback, if the exercise row or the
     * exercise list cannot be loaded.
     */
    private boolean setVideoViewData() {
        logDebug("Inside setVideoViewData()");
        boolean retval = false;
        share_btn.setVisibility(View.INVISIBLE);
        home_btn.setVisibility(View.INVISIBLE);

        setScnNameAtGoogleAnalyticDashBoard("VideoViewActivity");

        moduleID = mAState.moduleID;
        scnID = mAState.scenarioID;
        exerciseID = mAState.exerciseID;
        id = mAState.id;
        instructionType = mAState.enactScn;
        seqPVideoNo = mAState.seqNo;
        modulePath = mAState.modulePath;

        ExerciseBean mExerTblBean = getExerciseTableBean(exerciseID);
        // Called before the exercise check so the scenario title shows even when the exercise row
        // is missing; it runs again after the exercise list is loaded.
        setVideoViewText();
        if (mExerTblBean == null) {
            logError("Inside setVideoViewData(): mExerTblBean is null.");
            return retval;
        }
        excerciseType = mExerTblBean.getCatType();

        edgeID = exerciseID;

        // Type 8 exercises are locked to portrait. Only conversation mode may show a transcript
        // and the tab strip, and the other modes show an instruction label instead.
        if(excerciseType == 8) {


            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (instructionType != 26) {
                showTranscript = false;
                show_trans_tv.setVisibility(View.GONE);
            } else {
                showTranscript = true;
            }

            if (instructionType == 26) {

                // This check runs before setConvDataList fills the strip further down.
                if (sel_video_ll.getChildCount() == 0) {

                    sel_video_ll.setVisibility(View.GONE);
                } else
                    sel_video_ll.setVisibility(View.VISIBLE);

                inst_name.setVisibility(View.GONE);

            } else {

                sel_video_ll.setVisibility(View.INVISIBLE);
                inst_name.setVisibility(View.VISIBLE);
            }

            // Watch and review hide the skip button, enact shows it so a question can be passed
            // over, and conversation shows no instruction label.
            switch (instructionType) {
                case 18: // watch
                    inst_name.setText(getString(R.string.INSTRUCTION_WATCH));
                    header_tv.setText(AppConstant.EC_PRACNAME);
                    skip_btn.setVisibility(View.GONE);
                    break;
                case 19: // enact
                    inst_name.setText(getString(R.string.INSTRUCTION_ENACT));
                    header_tv.setText(AppConstant.EC_PRACNAME);
                    skip_btn.setVisibility(View.VISIBLE);
                    break;
                case 20: // review
                    inst_name.setText(getString(R.string.INSTRUCTION_REVIEW));
                    header_tv.setText(AppConstant.EC_PRACNAME);
                    skip_btn.setVisibility(View.GONE);
                    break;
                case 26: // conversation
                    header_tv.setText(AppConstant.EC_PRACNAME);
                    skip_btn.setVisibility(View.GONE);
                    break;
            }
        }// catType Concept
        else{
            // Other exercise types may rotate freely, never show the skip button, and enable the
            // transcript in portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            skip_btn.setVisibility(View.GONE);
            if(isLandscapeMode){
                bottom_rl.setVisibility(View.GONE);
                show_trans_tv.setVisibility(View.GONE);
                header.setVisibility(View.GONE);
            }else {
                bottom_rl.setVisibility(View.VISIBLE);
                showTranscript = true;
                header.setVisibility(View.VISIBLE);
            }
        }
        // Conversation mode also rotates freely, overriding the portrait lock set for type 8
        // above.
        if (instructionType == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        if (instructionType == 26 && isTranscriptExist){
            show_trans_tv.setVisibility(View.VISIBLE);

        }
        // A fresh list is created before setExerciseTypeList, so a later call to setConvDataList
        // appends to an empty list.
        mConvDataList = new ArrayList<ConversationData>();

        if (!setExerciseTypeList(id)) {
            logError("Inside setVideoViewData(): Error in setExerciseTypeList()");
            return retval;
        }

        setVideoViewText();

        setConvDataList();
        // Resolves the clip at index 0, which also sets mConvDataObj and textID, and highlights
        // its tab so the strip matches what initializePlayer will play.
        String path = getVideoPath();
        selectVideoTab(path);
        isConvDataList = true;

        logDebug("Exit setVideoViewData()");
        retval = true;
        return retval;
    }

    /**
     * Returns the path of the clip at mConvDataCount, relative to AppConfig.SDCARD_ROOTPATH, and
     * updates mConvDataObj and textID as side effects. Review plays the learner's recording for
     * answer entries. Enact moves past an answer to the next question when one remains, and other
     * modes use the entry's video path. A null result makes initializePlayer play a placeholder
     * asset.
     */
    protected String getVideoPath() {
        logDebug("Inside getVideoPath()");
        String playPath = null;

        try {
            if (mConvDataList == null || mConvDataList.size() <= 0) {
                logError("Inside getVideoPath() : mConvDataList is null.");
                return null;
            }
            // Any pending temporary file is handled through videoFileEncrypt before switching
            // clips, and the path is cleared so it is not processed again.
            if (tempPath != null) {
                videoFileEncrypt(new File(tempPath));
                tempPath = null;
            }
            mConvDataObj = mConvDataList.get(mConvDataCount);
            if (instructionType == 20) {
                if (mConvDataObj.getTag().equalsIgnoreCase("answer")) {
                    playPath = mConvDataObj.getRecPath();
                    isRecorded = true;
                } else {
                    playPath = mConvDataObj.getVideoPath();
                    isRecorded = false;
                }
            }else if (instructionType == 19){
                // Moves only when the next index is below size - 1. For example, with 6 entries
                // and an answer at index 3, 4 < 5 holds and index 4 plays; with an answer at index
                // 4, 5 < 5 fails, the count stays and null is returned.
                if(mConvDataObj.getTag().equalsIgnoreCase("answer")) {
                    if(mConvDataCount+1 < (mConvDataList.size()-1)) {
                        ++mConvDataCount;
                        mConvDataObj = mConvDataList.get(mConvDataCount);
                        playPath = mConvDataObj.getVideoPath();
                    }

                }else if(mConvDataObj.getTag().equalsIgnoreCase("question")) {
                    playPath = mConvDataObj.getVideoPath();

                }else {
                    playPath = null;
                }
            }
            else {
                playPath = mConvDataObj.getVideoPath();
            }
            textID = mConvDataObj.getTextID();
        } catch (Exception e) {
            if (tempPath != null) {
                videoFileEncrypt(new File(tempPath));
                tempPath = null;
            }
            logError("Inside getVideoPath() Exception : " + e);
            sendDataToLastActivity();
        }
        logDebug("Exit getVideoPath()");
        return playPath;
    }

    /**
     * Computes the path stored on each tab while the list is built. Odd positions are taken as
     * answer slots, which matches lists where every conversation unit has one question and one
     * answer, such as Q0 A1 Q2 A3. In review mode those slots use the recording path. It
     * overwrites mConvDataObj and textID, which is why setVideoViewData calls getVideoPath again
     * afterwards.
     */
    protected String tempGetVideoPath(int tempmConvDataCount) {
        logDebug("Inside getVideoPath()");
        String playPath = null;

        try {
            if (mConvDataList == null || mConvDataList.size() <= 0) {
                logError("Inside getVideoPath() : mConvDataList is null.");
                return null;
            }
            if (tempPath != null) {
                videoFileEncrypt(new File(tempPath));
                tempPath = null;
            }
            mConvDataObj = mConvDataList.get(tempmConvDataCount);
            if (tempmConvDataCount % 2 != 0) {
                if (instructionType == 20) {
                    playPath = mConvDataObj.getRecPath();
                } else
                    playPath = mConvDataObj.getVideoPath();
            } else {

                playPath = mConvDataObj.getVideoPath();
            }
            textID = mConvDataObj.getTextID();

        } catch (Exception e) {
            if (tempPath != null) {
                videoFileEncrypt(new File(tempPath));
                tempPath = null;
            }
            logError("Inside tempGetVideoPath() Exception : " + e);
            sendDataToLastActivity();
        }
        logDebug("Exit getVideoPath()");
        return playPath;
    }

    /**
     * The exit taken when the clip list is exhausted or cannot be read. It writes the tracking row
     * first, then picks the next state: type 8 exercises outside conversation mode go back to
     * state 5, and in enact mode the practice row is first marked complete. BEC builds look for a
     * catType 21 practice under the scenario's catType 8 exercises and open state 28 when its data
     * is non-empty. All remaining cases go to state 11.
     */
    private void sendDataToLastActivity() {
        logDebug("Inside sendDataToLastActivity()");
        if (id == null || exerciseID == null || moduleID == null || scnID == null) {
            logError("Inside sendDataToLastActivity() : exerciseID is null.");
            return;
        }
        userTracking();
        ActivityState mAState = new ActivityState();
        if (excerciseType == 8 && instructionType != 26)
        {
            // Marks the practice complete only once, stamping the write time; an existing
            // completion is left unchanged so its time is kept.
            if(id != null && instructionType == 19){
                String whereClause = "pracEdgeID = \"" + id+"\" and catType = \"8\"";
                ArrayList<BaseBean> mPList = mAppEngine.getInfoList(10,whereClause);
                if(mPList != null && mPList.size() >0){
                    PracticeBean mPBean = ((PracticeBean) mPList.get(0));
                    if(mPBean != null){
                        if(!mPBean.isComp()) {
                            mPBean.setComp(true);
                            Date mDate = new Date();
                            DateBean mDBean = new DateBean();
                            mDBean.setLongDate(mDate.getTime());
                            mPBean.setWriteTime(mDBean);
                            ArrayList<BaseBean> mPrList = new ArrayList<BaseBean>();
                            mPrList.add(mPBean);
                            boolean isUp = mAppEngine.updateRow(DeviceTableType.PracticeTable,mPrList,whereClause,null);
                            if(!isUp){
                                logError("Inside sendDataToLastActivity() : PracticeTable is not updated.");
                            }
                        }
                    }
                }
            }
            mAState.moduleID = moduleID;
            mAState.scenarioID = scnID;
            mAState.id = id;
            mAState.modulePath = modulePath;
            IntentHelper.addObjectForKey("intentdata", mAState);
            mStateMachine.nextState(this, 5, true, 13);
        }else if (ReleaseConstant.APP_TYPE.equals(AppConfig.ApplicationType.BEC)){
            if(scnID == null || scnID.length() < 0){
                mAState.moduleID = moduleID;
                mAState.scenarioID = scnID;
                mAState.modulePath = modulePath;
                IntentHelper.addObjectForKey("intentdata", mAState);
                mStateMachine.nextState(this, 11, true, 13);
                return;
            }
            // Starts the search for a follow-up practice: each catType 8 exercise of the scenario
            // is checked for catType 21 practice rows.
            String whereClause = "scnEdgeID =\""+scnID+"\" "
                    + " and catType in(8) ";
            ArrayList<BaseBean> mEXList = mAppEngine.getInfoList(8,whereClause);
            if(mEXList == null || mEXList.size() <= 0){
                mAState.moduleID = moduleID;
                mAState.scenarioID = scnID;
                mAState.modulePath = modulePath;
                IntentHelper.addObjectForKey("intentdata", mAState);
                mStateMachine.nextState(this, 11, true,
                        13);
                return;
            }
            int size = mEXList.size();
            for (int i = 0; i < size; i++) {
                ExerciseBean mEBean = (ExerciseBean) mEXList.get(i);
                if(mEBean != null) {
                    whereClause = "exEdgeID =\""+mEBean.getExEdgeID()+"\" "
                            + " and catType in(21) ";
                    ArrayList<BaseBean> mPList = mAppEngine.getInfoList(
                            10, whereClause);
                    // An exercise with no catType 21 rows stops the search and falls back to state
                    // 11, even if later exercises have such rows.
                    if (mPList == null || mPList.size() <= 0) {
                        mAState.moduleID = moduleID;
                        mAState.scenarioID = scnID;
                        mAState.modulePath = modulePath;
                        IntentHelper.addObjectForKey("intentdata", mAState);
                        mStateMachine.nextState(this, 11, true,
                                13);
                        return;
                    }
                    int pSize = mPList.size();
                    for (int j = 0; j < pSize; j++) {
                        PracticeBean mPBean = (PracticeBean) mPList.get(j);
                        if (mPBean != null && mPBean.getCatType() == 21) {
                            // The matched practice becomes the assessment shown next, with
                            // exerciseType 1 and the current id stored for the dashboard.
                            mAState.assesmentID = mPBean.getPracEdgeID();
                            mAState.modulePath = modulePath;
                            mAState.exerciseType = 1;
                            IntentHelper.addObjectForKey("intentdata", mAState);
                            setClickAtGoogleAnalyticDashBoard("ScenarioActivity", "handleHtmlResp()", "Mcq Practice");
                            AppConstant.MCQDASHBOARD_MCQEDGEID = id;

                            if (mPList != null && mPList.size() > 0) {
                                // The dashboard name and the data check below use the first row of
                                // mPList, with a fixed fallback name when that row is null.
                                mPBean = ((PracticeBean) mPList.get(0));
                                if (mPBean != null) {
                                    AppConstant.MCQDASHBOARD_PRACNAME = mPBean.getName();
                                } else {
                                    AppConstant.MCQDASHBOARD_PRACNAME = "Mcq Practice";
                                }
                            } else {
                                AppConstant.MCQDASHBOARD_PRACNAME = "Mcq Practice";
                            }

                            if (mPBean != null && !mPBean.getData().equals("")) {
                                mStateMachine.nextState(this, 28, true, 13);
                                return;
                            } else {
                                mAState.moduleID = moduleID;
                                mAState.scenarioID = scnID;
                                mAState.modulePath = modulePath;
                                IntentHelper.addObjectForKey("intentdata", mAState);
                                mStateMachine.nextState(this, 11, true,
                                        13);
                                return;
                            }
                        }
                    }
                }
            }
        }
        else {
            mAState.moduleID = moduleID;
            mAState.scenarioID = scnID;
            mAState.modulePath = modulePath;
            IntentHelper.addObjectForKey("intentdata", mAState);
            mStateMachine.nextState(this, 11, true,
                    13);
        }
        logDebug("Exit sendDataToLastActivity()");
    }

    /**
     * Attaches a new MediaController to videoview each time the full-transcript panel closes;
     * hideSeekBar removes it while the panel is open.
     */
    private void showSeekBar() {

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoview);
        videoview.setMediaController(mediaController);

    }

    private void hideSeekBar() {

        videoview.setMediaController(null);

    }

    private void setOnVideoCompletionListener() {
    }

    /**
     * Advances to the next clip when one ends or is skipped, with rules per exercise and
     * instruction type. Every branch checks the new index against the list size and leaves through
     * sendDataToLastActivity when it runs past the end. The remaining branches rebuild the player,
     * and initializePlayer reads the current index again.
     */
    private void playScenario() {
        logDebug("Inside playScenario()");
        autoScroll += 100;
        logDebug("Inside setOnVideoCompletionListener() : autoScroll "+ autoScroll);

        switch (excerciseType) {
            // Type 6 and conversation mode resolve the next path here so the tab highlight moves
            // before the player is rebuilt.
            case 6: {
                ++mConvDataCount;
                if ((mConvDataList != null) && (mConvDataList.size() > 0) && (mConvDataList.size() <= mConvDataCount)) {
                    sendDataToLastActivity();
                    return;
                }
                String path = getVideoPath();
                selectVideoTab(path);
                initializePlayer();
                break;
            }
            case 8:
                switch (instructionType){
                    case 18: // watch
                        ++mConvDataCount;
                        if ((mConvDataList != null) && (mConvDataList.size() > 0) && (mConvDataList.size() <= mConvDataCount)) {
                            sendDataToLastActivity();
                            return;
                        }
                        initializePlayer();

                        break;
                    // Enact mode: when a question ends and the next entry is an answer, the player
                    // is released and the recording state opens with that answer, the scenario
                    // name, the running recording number and the video flag. The shared counter is
                    // raised before leaving. onResume later skips the answer because isCameraOpen
                    // is set.
                    case 19: // enact
                        ++ansRecCount;
                        if(!isQVideoSkip) {
                            ++mConvDataCount;
                            if ((mConvDataList != null) && (mConvDataList.size() > 0) && (mConvDataList.size() <= mConvDataCount)) {

                                sendDataToLastActivity();
                                return;
                            }
                            try {
                                if (mConvDataList.get(mConvDataCount).getTag().equalsIgnoreCase("answer")) {
                                    mConvDataObj = mConvDataList.get(mConvDataCount);
                                    ActivityState mAState = new ActivityState();
                                    mAState.mConvDataObj = mConvDataObj;
                                    mAState.scnName = scnName;
                                    mAState.seqNo = ansRecCount;
                                    mAState.isVideo = isVideo;
                                    IntentHelper.addObjectForKey("intentdata", mAState);
                                    AppConstant.HOME_COUNTER++;
                                    isCameraOpen = true;
                                    if (player != null) {
                                        player.release();
                                        player = null;
                                    }
                                    mStateMachine.nextState(this, 14, false, 13);

                                } else {


                                    initializePlayer();
                                }
                            } catch (Exception e) {
                                Log.d("Inside Play_Scenario", "Inside Play Scenario: Error" + e.getMessage());
                            }
                        }else{
                            isQVideoSkip = false;
                            if ((mConvDataList != null) && (mConvDataList.size() > 0) && (mConvDataList.size() <= mConvDataCount+1)) {

                                sendDataToLastActivity();
                                return;
                            }
                            if(mConvDataList.get(mConvDataCount+1).getTag().equalsIgnoreCase("answer"))
                                mConvDataCount +=2;
                            else
                                ++mConvDataCount;
                            if ((mConvDataList != null) && (mConvDataList.size() > 0) && (mConvDataList.size() <= mConvDataCount)) {

                                sendDataToLastActivity();
                                return;
                            }
                            initializePlayer();
                        }
                        break;
                    case 20: // review
                        // A skip in review mode waits 2000 ms on the calling thread before
                        // advancing to the next entry.
                        if(isQVideoSkip) {
                            isQVideoSkip = false;
                            try{
                                Thread.sleep(2000);
                            }catch (InterruptedException e){
                                e.printStackTrace();
                            }
                        }
                        ++mConvDataCount;

                        if ((mConvDataList != null) && (mConvDataList.size() > 0) && (mConvDataList.size() <= mConvDataCount)) {
                            sendDataToLastActivity();
                            return;
                        }
                        initializePlayer();

                        break;
                    case 26: // conversation
                        ++mConvDataCount;
                        if ((mConvDataList != null) && (mConvDataList.size() > 0)
                                && (mConvDataList.size() <= mConvDataCount)) {
                            sendDataToLastActivity();

                            return;
                        }

                        String path = getVideoPath();
                        selectVideoTab(path);
                        initializePlayer();
                        break;
                }
                break;
            default:
                logDebug("Inside setOnVideoCompletionListener() : onCompletion() :  Unknown Type.");
        }
        logDebug("Exit playScenario()");
    }

    /**
     * Highlights the tab whose stored path equals path, ignoring case, and resets every other tab.
     * A null path leaves all tabs unhighlighted.
     */
    private void selectVideoTab(String path){
        for (Button tempBtn : tempIncatButtons) {
            String tagPath = (String) tempBtn.getTag(R.integer.tempvideopath);
            if (path != null && path.equalsIgnoreCase(tagPath)) {
                tempBtn.setBackgroundResource(R.color.LightBlue);
                tempBtn.setTextColor(getResources().getColor(android.R.color.white));

            } else {

                tempBtn.setBackground(mResources
                        .getDrawable(R.drawable.tag_tab_click));
                tempBtn.setTextColor(getResources().getColor(android.R.color.black));

            }
        }
    }
    /**
     * Creates one tab for the entry at position, labelled "NA" when the entry has no tag. The
     * tab's plain tag holds the index as a string and the keyed tag holds its path for
     * highlighting. Tabs are 60dp tall on extra-large screens and 40dp otherwise, with a 1-pixel
     * right margin between them.
     */
    private void setVideoTag(String tag, final int position) {
        logDebug("Inside setVideoTag()");
        if ((tag == null) || (tag.length() <= 0)) {
            tag = "NA";
        }

        final Button tagButton = new Button(mContext);
        LinearLayout.LayoutParams mLParams = null;
        if (isxLarge(mContext)) {
            mLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) (mResources.getDimension(R.dimen.dim_60dp)));
        } else {
            mLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) mResources.getDimension(R.dimen.dim_40dp));
        }
        mLParams.setMargins(0, 0, 1, 0);
        tagButton.setLayoutParams(mLParams);
        tagButton.setText(tag);
        tagButton.setTag("" + position);

        String tmppath = tempGetVideoPath(position);
        tagButton.setTag(R.integer.tempvideopath, tmppath);

        tagButton.setTextColor(mResources.getColor(R.color.fd_text_color));
        tagButton.setBackground(mResources.getDrawable(R.drawable.tag_tab_click));
        // A tap restarts from the beginning of the chosen clip: the index is parsed back from the
        // tag, and the path is resolved, highlighted and played. In enact mode getVideoPath may
        // move an answer index on to the following question.
        tagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekTime = 0;
                String dataCount = (String) v.getTag();
                mConvDataCount = Integer.parseInt(dataCount);
                String path = getVideoPath();
                selectVideoTab(path);
                initializePlayer();
            }
        });
        tempIncatButtons.add(tagButton);
        // Every tab is kept for highlighting, but in conversation mode tabs labelled "NA" are not
        // shown in the strip.
        if(instructionType != 26 || !tag.equalsIgnoreCase("na")) {
            sel_video_ll.addView(tagButton);
        }
        logDebug("Exit setVideoTag()");
    }

    /**
     * Flattens the conversation units into mConvDataList. Each unit contributes its question rows,
     * tagged "Question" and each given a tab, followed by its answers. Type 8 exercises take only
     * the first answer row, tagged "Answer" with its recording path and no tab. Other types add
     * every non-null answer with a tab and no tag. Null question rows are skipped.
     */
    private void setConvDataList() {
        logDebug("Inside setConvDataList()");
        if (mbaseBeanList == null || mbaseBeanList.size() <= 0) {
            return;
        }
        if (mConvDataList == null) {
            return;
        }
        // The strip is emptied before rebuilding, so calling this twice does not duplicate the
        // visible tabs.
        sel_video_ll.removeAllViews();
        sel_video_ll.removeAllViewsInLayout();
        int cSize = mbaseBeanList.size();
        for (int i = 0; i < cSize; i++) {
            ArrayList<BaseBean> mQList = getQuestionList(i);
            if ((mQList != null) && (mQList.size() > 0)) {
                int qSize = mQList.size();
                for (int j = 0; j < qSize; j++) {
                    QuestionBean mQBean = (QuestionBean) mQList.get(j);
                    if (mQBean == null) {
                        continue;
                    }
                    ConversationData mCData = new ConversationData();
                    mCData.setTextID(mQBean.getTextID());
                    mCData.setVideoPath(mQBean.getVideoPath());
                    mCData.setConvUnitID(mQBean.getConvUnitID());
                    mCData.setTag("Question");
                    mConvDataList.add(mCData);
                    // The tab stores the index of this entry in mConvDataList as its
                    // position.
                    setVideoTag(mQBean.getTag(), mConvDataList.size() - 1);
                }
            }
            ArrayList<BaseBean> mAList = getAnswerList(i);
            if ((mAList != null) && (mAList.size() > 0)) {
                int aSize = mAList.size();
                for (int j = 0; j < aSize; j++) {
                    // The loop stops after the first answer is added, so a unit with several
                    // answer rows still adds one "Answer" entry; getVideoPath relies on that tag
                    // to choose recordings or skip answers.
                    if(excerciseType == 8){
                        AnswerBean mABean = (AnswerBean) mAList.get(0);
                        if(mABean != null){
                            ConversationData mCData = new ConversationData();
                            mCData.setTextID(mABean.getTextID());
                            mCData.setConvUnitID(mABean.getConvUnitID());
                            mCData .setVideoPath(mABean.getPlayPath());
                            mCData.setRecPath(mABean.getRecAudioPath());
                            mCData.setTag("Answer");
                            mConvDataList.add(mCData);
                            break;
                        }

                    }else {
                        AnswerBean mABean = (AnswerBean) mAList.get(j);
                        if (mABean == null) {
                            continue;
                        }
                        ConversationData mCData = new ConversationData();
                        mCData.setTextID(mABean.getTextID());
                        mCData.setConvUnitID(mABean.getConvUnitID());
                        mCData.setVideoPath(mABean.getPlayPath());
                        mConvDataList.add(mCData);
                        setVideoTag(mABean.getTag(), mConvDataList.size() - 1);
                    }

                }
            }
        }
        logDebug("Exit setConvDataList()");
    }

    /**
     * Loads the question rows of the conversation unit at convUnitCount by its convUnitID. A bad
     * index or a row of another type is caught and logged, and null is returned.
     */
    private ArrayList<BaseBean> getQuestionList(int convUnitCount) {
        logDebug("Inside getQuestionList()");
        ArrayList<BaseBean> mQList = null;
        if (mbaseBeanList == null || mbaseBeanList.size() <= 0) {
            return null;
        }
        try {
            String convID = ((ConversationBean) mbaseBeanList.get(convUnitCount))
                    .getConvUnitID();
            String whereClause = "convUnitID = \""
                    + convID + "\"";
            mQList = mAppEngine.getInfoList(
                    14,
                    whereClause);
        } catch (Exception e) {
            logError("Inside getQuestionList() Exception : " + e);
        }
        logDebug("Exit getQuestionList()");
        return mQList;
    }

    /**
     * Same lookup as getQuestionList but from the answer table; null means the unit is treated as
     * having no answers.
     */
    private ArrayList<BaseBean> getAnswerList(int convUnitCount) {
        logDebug("Inside getAnswerList()");
        ArrayList<BaseBean> mAList = null;
        if (mbaseBeanList == null || mbaseBeanList.size() <= 0) {
            return null;
        }
        try {
            String convID = ((ConversationBean) mbaseBeanList.get(convUnitCount))
                    .getConvUnitID();
            String whereClause = "convUnitID = \""
                    + convID + "\"";
            mAList = mAppEngine.getInfoList(
                    15,
                    whereClause);
        } catch (Exception e) {
            logError("Inside getAnswerList() Exception : " + e);
        }
        logDebug("Exit getAnswerList()");
        return mAList;
    }

    /**
     * Returns one value per clip from getTranscriptLength, with 0 for null entries, or the
     * one-element array {0} when the list is empty.
     */
    private int[] getTranscriptLengthArray() {
        logDebug("Inside getTranscriptLengthArray()");
        int retVal[] = {0};
        if (mConvDataList != null && mConvDataList.size() > 0) {
            int size = mConvDataList.size();
            int tScript[] = new int[size];
            for (int i = 0; i < size; i++) {
                ConversationData mCData = mConvDataList.get(i);
                if (mCData != null) {
                    tScript[i] = getTranscriptLength(mCData.getTextID());
                }
            }
            logDebug("Exit getTranscriptLengthArray()");
            return tScript;

        }
        return retVal;
    }

    private int getTranscriptLength(String textID) {
        int retVal = 0;
        try {
            ArrayList<BaseBean> mTSList = getTextSegmentList(textID);
            String mTransScript = "";

            StringBuilder mTranscriptBuilder = new StringBuilder();

            if (mTSList != null && mTSList.size() >= 0) {
                int tSLength = mTSList.size();
                for (int j = 0; j < tSLength; j++) {
                    TextSegmentBean mTSBean = (TextSegmentBean) mTSList.get(j);
                    if (mTSBean != null) {
                        if (mTSBean.getSimpleText() != null) {
                            mTranscriptBuilder = mTranscriptBuilder
                                    .append(mTSBean.getSimpleText());
                        }
                        if (mTSBean.getClickText() != null) {
                            mTranscriptBuilder = mTranscriptBuilder
                                    .append(mTSBean.getSimpleText());
                        }

                    }
                }

                return mTransScript.length();
            }
            return retVal;
        } catch (Exception e) {

        }
        return retVal;
    }

    /**
     * Joins the plain and clickable text of every clip's segments, in list order, and separates
     * clips by a blank line. Clips without segments add nothing. Stored two-character backslash-n
     * sequences become real line breaks, so "Hi\nthere" stored literally with a backslash shows on
     * two lines.
     */
    private String getFullTrascript() {
        logDebug("Inside getFullTrascript()");
        String fullTranscript = "";
        if (mConvDataList != null && mConvDataList.size() > 0) {
            int size = mConvDataList.size();
            for (int i = 0; i < size; i++) {
                ConversationData mCData = mConvDataList.get(i);
                if (mCData != null) {
                    ArrayList<BaseBean> mTSList = getTextSegmentList(mCData.getTextID());
                    if (mTSList != null && mTSList.size() > 0) {
                        int tSize = mTSList.size();
                        String simpleTScript = "";
                        for (int j = 0; j < tSize; j++) {
                            TextSegmentBean mTSBean = (TextSegmentBean) mTSList.get(j);
                            if (mTSBean != null) {
                                if (mTSBean.getSimpleText() != null) {
                                    simpleTScript += mTSBean.getSimpleText();
                                }
                                if (mTSBean.getClickText() != null) {
                                    simpleTScript += mTSBean.getClickText();
                                }

                            }
                        }
                        fullTranscript += simpleTScript
                                + "\n\n";
                    }
                }
            }
            logDebug("Exit getFullTrascript()");
            fullTranscript = fullTranscript.replace("\\n", "\n");
            return fullTranscript;
        } else {
            logError("Inside getFullTrascript() : mConvDataList is null.");
        }
        return fullTranscript;
    }

    /**
     * Shows the transcript of one clip with its clickable words marked. The display text comes
     * from getTransScript. The loop rebuilds the same text length step by step to find where each
     * clickable part starts and ends. Those offsets stay valid because getTransScript replaces the
     * two-character backslash-n with a space and a newline, also two characters.
     */
    private void setTranscript(String txtID) {
        logDebug("Inside setTranscript()");
        ArrayList<BaseBean> mTSList = getTextSegmentList(txtID);

        if (mTSList != null && mTSList.size() > 0) {
            String simpleTScript = "";
            int size = mTSList.size();
            SpannableString mSpString = new SpannableString(getTransScript(mTSList));
            for (int i = 0; i < size; i++) {

                TextSegmentBean mTSBean = (TextSegmentBean) mTSList.get(i);
                if (mTSBean != null) {
                    if (mTSBean.getSimpleText() != null) {
                        simpleTScript += mTSBean.getSimpleText();
                    }
                    // Mirrors getTransScript's " click " padding. For example, simple text "Say "
                    // gives offset 4, the added space makes it 5, and tempStr "Say  hello " has
                    // length 11, so the span covers 5 to 11, the word plus its trailing space.
                    if (mTSBean.getClickText() != null) {
                        simpleTScript += " ";
                        logDebug("Inside setTranscript() : simpleTScript "
                                + simpleTScript.length());
                        String tempStr = simpleTScript + mTSBean.getClickText() + " ";

                        logDebug("Inside setTranscript() : clickTScript "
                                + mTSBean.getClickText().length());
                        logDebug("Inside setTranscript() : tempStr "
                                + tempStr.length());

                        try {
                            MyClickableSpan mSpan = new MyClickableSpan(
                                    mTSBean.getClickItemId());
                            mSpString.setSpan(mSpan, simpleTScript.length(),
                                    tempStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan mColorSpan = new ForegroundColorSpan(
                                    mResources
                                            .getColor(R.color.Orange3));
                            mSpString.setSpan(mColorSpan, simpleTScript.length(),
                                    tempStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            simpleTScript = tempStr;
                        } catch (Exception e) {
                            logError("Inside setTranscript() : Exception  "+ e);
                        }

                    }

                }
            }
            logDebug("Inside setTranscript() : mSpString "
                    + mSpString.toString().replace("\\n", "\n"));

            transScript_tv.setText(mSpString);
            transScript_tv
                    .setMovementMethod(LinkMovementMethod.getInstance());
            // Decides whether the transcript controls may appear; when the segment list is empty
            // or missing, this method returns earlier and the previous value stays.
            if(mSpString.length() == 0){
                isTranscriptExist = false;
            }else  {
                isTranscriptExist = true;
            }
            logDebug("Exit setTranscript()");
        }
    }

    /**
     * Builds the display text: plain parts as they are and clickable parts padded with a space on
     * both sides. The backslash-n sequences become a space and a newline so every character offset
     * matches the one setTranscript computes.
     */
    private String getTransScript(ArrayList<BaseBean> mTSList) {
        StringBuilder mString = new StringBuilder();

        if (mTSList != null && mTSList.size() > 0) {
            int size = mTSList.size();

                for (int i = 0; i < size; i++) {
                    TextSegmentBean mTSBean = (TextSegmentBean) mTSList.get(i);
                    if (mTSBean != null) {
                        if (mTSBean.getSimpleText() != null) {
                            mString = mString.append(mTSBean.getSimpleText().replace(
                                    "\\n", " \n"));
                        }
                        if (mTSBean.getClickText() != null) {
                            mString = mString.append(" " + mTSBean.getClickText().replace(
                                    "\\n", " \n") + " ");
                        }
                    }
                }

            return mString.toString();
        }
        return "";
    }

    /**
     * Only logs the videoview error; returning false tells the VideoView the error was not
     * handled.
     */
    private void setOnVideoOnErrorListener() {
        logDebug("Inside setOnVideoOnErrorListener()");
        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                logDebug("Inside onError() videoview : onClick() : what " + what + " extra : " + extra);
                return false;
            }
        });
        logDebug("Exit setOnVideoOnErrorListener()");
    }

    /**
     * Returns the first catType 8 practice row of the current exercise, or null. userTracking uses
     * it to pick the watch, enact or review edge id.
     */
    private PracticeBean getPracticeBean() {
        String whereClause = "exEdgeID = "
                + "\"" + exerciseID + "\"" + " and "
                + "catType = " + "\""
                + 8 + "\"";
        ArrayList<BaseBean> mPList = mAppEngine.getInfoList(
                10, whereClause);
        if (mPList != null && mPList.size() > 0) {
            return (PracticeBean) mPList.get(0);
        }
        return null;
    }

    /**
     * Sets the header to the name of the exercise's catType 6 row when there is one. Watch, enact
     * and review then replace it with AppConstant.EC_PRACNAME.
     */
    private void setHeader() {
        String whereClause = "exEdgeID = "
                + "\"" + exerciseID + "\"" + " and "
                + "catType = " + "\""
                + 6 + "\"";
        ArrayList<BaseBean> mPList = mAppEngine.getInfoList(
                8, whereClause);
        if (mPList != null && mPList.size() > 0) {
            ExerciseBean ex = ((ExerciseBean) mPList.get(0));
            header_tv.setText(ex.getName());
        }

        switch(instructionType){
            case 18:
            case 19:
            case 20:
                header_tv.setText(AppConstant.EC_PRACNAME);
                break;
        }
    }

    /**
     * Stores a tracking row for the finished practice.
     */
    private void userTracking() {
        // The edge id written depends on the instruction type: 6 keeps the exercise id set in
        // setVideoViewData, watch, enact and review take the matching id from the practice row,
        // and conversation uses the practice id. Any other type returns without writing a row.
        logDebug("Inside userTracking()");
        if (moduleID == null || scnID == null) {
            logError("Inside userTracking() : id is null.");
            return;
        }
        if (mbaseBeanList == null || mbaseBeanList.size() <= 0) {
            logError("Inside userTracking() : mbaseBeanList is null.");
            return;
        }
        ConversationBean mCBean = (ConversationBean) mbaseBeanList.get(0);
        if (mCBean == null) {
            logError("Inside userTracking() : mCBean is null.");
            return;
        }
        // The ideal time of the first conversation unit is the target that getUserTrackScore
        // compares with the elapsed seconds.
        int idealTime = mCBean.getIdealTime();
        endTime = new Date().getTime();
        switch (instructionType) {
            case 6:
                logDebug("Inside userTracking() CONCEPT_XML : idealTime : " + idealTime + " edgeID : " + edgeID + " startTime : " + startTime + " endTime : " + endTime);
                break;
            case 18:
                PracticeBean mPBean = getPracticeBean();
                if (mPBean == null) {
                    logError("Inside userTracking() : PracticeBean is null.");
                    return;
                }
                edgeID = mPBean.getWatchEdgeID();
                logDebug("Inside userTracking() WATCH_OBSERVE : idealTime : " + idealTime + " edgeID : " + edgeID + " startTime : " + startTime + " endTime : " + endTime);
                break;
            case 19:
                 mPBean = getPracticeBean();
                if (mPBean == null) {
                    logError("Inside userTracking() : PracticeBean is null.");
                    return;
                }
                edgeID = mPBean.getEnactEdgeID();
                logDebug("Inside userTracking() ENACT_SCN : idealTime : " + idealTime + " edgeID : " + edgeID + " startTime : " + startTime + " endTime : " + endTime);
                break;
            case 20:
                mPBean = getPracticeBean();
                if (mPBean == null) {
                    logError("Inside userTracking() : PracticeBean is null.");
                    return;
                }
                edgeID = mPBean.getReviewEdgeID();
                logDebug("Inside userTracking() REVIEW : idealTime : " + idealTime + " edgeID : " + edgeID + " startTime : " + startTime + " endTime : " + endTime);
                break;
            case 26:
                logDebug("Inside userTracking() Conversation : idealTime : " + idealTime + " edgeID : " + id + " startTime : " + startTime + " endTime : " + endTime);
                edgeID = id;
                break;
            default:
                logDebug("Inside userTracking() ");
                return;
        }
        ArrayList<BaseBean> mTrackList = new ArrayList<BaseBean>();
        TrackingBean mTrackObj = new TrackingBean();

        mTrackObj.setModuleID(moduleID);
        mTrackObj.setScenarioID(scnID);
        mTrackObj.setEdgeID(edgeID);
        mTrackObj.setCourseCD(AppConfig.COURSE_CODE);
        mTrackObj.setPackage_code(ReleaseConstant.Static_Licence_Key);
        mTrackObj.setTrackType(instructionType);
        mTrackObj.setComplete(true);
        DateBean startDBean = new DateBean(startTime);
        mTrackObj.setStartTime(startDBean);
        DateBean endDBean = new DateBean(endTime);
        mTrackObj.setEndTime(endDBean);
        // Elapsed time is in whole seconds by integer division; for example 95,500 ms gives 95.
        long pracTime = ((endTime - startTime) / 1000);
        mTrackObj.setUsageScore(getUserTrackScore(idealTime, pracTime));
        mTrackList.add(mTrackObj);
        int inst = mAppEngine.inserIntoDb(DeviceTableType.TrackingTable, mTrackList);
        if (inst <= 0) {
            logError("Inside userTracking() : TrackingTable data not inserted.");
        }
        logDebug("Exit userTracking()");
    }

    /**
     * Scores elapsed time against the ideal time in bands. With idealTime 100: 85 to 115 scores 5,
     * 75 to 85 or 115 to 125 scores 4, 50 to 75 or 125 to 150 scores 3, and 20 to 50 or 150 to 180
     * scores 2. Anything else scores 1. Shared edges go to the higher score because the tests run
     * in that order, so 85 scores 5. A zero or negative ideal time scores 1.
     */
    private int getUserTrackScore(int idealTime, long pracTime) {
        int score = 1;
        if (idealTime <= 0) {
            logError("Inside getUserTrackScore() : idealTime is zero");
            return score;
        } else {

            //To calculate 15% less of idealtime.
            float min15 = (float) (idealTime - (idealTime * 0.15));
            //To calculate 15% more of idealtime.
            float max15 = (float) (idealTime + (idealTime * 0.15));

            //To calculate 25% less of idealtime.
            float min25 = (float) (idealTime - (idealTime * 0.25));
            //To calculate 25% more of idealtime.
            float max25 = (float) (idealTime + (idealTime * 0.25));

            //To calculate 50% less of idealtime.
            float min50 = (float) (idealTime - (idealTime * 0.5));
            //To calculate 50% more of idealtime.
            float max50 = (float) (idealTime + (idealTime * 0.5));
            //To calculate 80% less of idealtime.
            float min80 = (float) (idealTime - (idealTime * 0.8));
            //To calculate 80% more of idealtime.
            float max80 = (float) (idealTime + (idealTime * 0.8));

            if (((float) pracTime >= min15) && ((float) pracTime <= max15)) {
                score = 5;
            } else if (((float) pracTime >= min25) && ((float) pracTime <= min15)
                    || ((float) pracTime >= max15) && ((float) pracTime <= max25)) {
                score = 4;
            } else if (((float) pracTime >= min50) && ((float) pracTime <= min25)
                    || ((float) pracTime >= max25) && ((float) pracTime <= max50)) {
                score = 3;
            } else if (((float) pracTime >= min80) && ((float) pracTime <= min50)
                    || ((float) pracTime >= max50) && ((float) pracTime <= max80)) {
                score = 2;
            } else {
                score = 1;
            }
        }
        return score;
    }


    /**
     * Marks the clickable part of a transcript. Its click does nothing, and the empty
     * updateDrawState keeps ClickableSpan's default link colour and underline off, so the look
     * comes only from the orange ForegroundColorSpan that setTranscript adds.
     */
    private class MyClickableSpan extends ClickableSpan {
        private String clickItemID;

        public MyClickableSpan(String clickItemID) {
            this.clickItemID = clickItemID;
        }

        @Override
        public void onClick(View textView) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }
    /**
     * The application builds the factory; passing the shared meter lets the data sources report
     * transfers for bandwidth estimates.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return ((DemoApplication) getApplication()).buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    /**
     * Picks the source type from the override extension when one is given, otherwise from the URI.
     * Here the extension is always null, so the URI decides. SmoothStreaming and DASH load their
     * manifests without the meter, HLS uses the shared factory, and other files use an extractor
     * source. Unknown types throw IllegalStateException.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
        MediaSource source;
        switch (type) {
            case C.TYPE_SS:
                source = new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
                break;
            case C.TYPE_DASH:
                source = new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
                break;
            case C.TYPE_HLS:
                source = new HlsMediaSource(uri, mediaDataSourceFactory, mainHandler, eventLogger);
                break;
            case C.TYPE_OTHER:

                // Recorded files are opened eagerly through a DefaultDataSource to resolve the
                // URI. The factory returns a new instance on every call, and the source is built
                // from the URI the opened data source reports.
                if(isRecorded) {

                    final DataSpec dataSpec = new DataSpec(uri);
                    final DefaultDataSource fileDataSource = new DefaultDataSource(mContext, null, new FileDataSource());
                    try {
                        fileDataSource.open(dataSpec);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    DataSource.Factory factory = new DataSource.Factory() {
                        @Override
                        public DataSource createDataSource() {
                            return new DefaultDataSource(mContext, null, new FileDataSource());
                        }
                    };

                    // Only the URI of the opened source is kept; the source is closed right after,
                    // and playback reads through new instances made by the factory.
                    source = new ExtractorMediaSource(fileDataSource.getUri(), factory, new DefaultExtractorsFactory(), mainHandler,
                            eventLogger);
                    try {
                        fileDataSource.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else {
                    source = new ExtractorMediaSource(uri, mediaDataSourceFactory, new DefaultExtractorsFactory(), mainHandler,
                            eventLogger);
                }
                break;
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
        return source;
    }

    /**
     * Same pattern as buildDataSourceFactory but returns an HTTP-only factory.
     */
    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        return ((DemoApplication) getApplication()).buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    /**
     * Always releases any existing player, so each call starts a fresh one for the clip at
     * mConvDataCount. When the index is past the end, it leaves the screen instead. Otherwise it
     * builds the player, sets the clip's transcript and controls, and prepares the media.
     * playWhenReady is set before prepare, so playback begins as soon as enough data is buffered.
     */
    private void initializePlayer() {
        if(player != null)
            player.release();
        player = null;
        if ((mConvDataList != null) && (mConvDataList.size() > 0) && (mConvDataList.size() <= mConvDataCount)) {
            sendDataToLastActivity();
        } else {
            boolean needNewPlayer = player == null;
            if (needNewPlayer) {
                // Extension renderers are off and the allowed video joining time is 0 ms, so only
                // the platform decoders are used.
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, null,
                        DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF, 0L);
                TrackSelection.Factory adaptiveTrackSelectionFactory =
                        new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
                trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);

                player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
                player.addListener(this);

                eventLogger = new EventLogger(trackSelector);
                player.addListener(eventLogger);
                player.setAudioDebugListener(eventLogger);
                player.setVideoDebugListener(eventLogger);
                player.setMetadataOutput(eventLogger);

                player.setPlayWhenReady(true);

                // Resolving the path here also updates textID, which setTranscript below depends
                // on. A null path plays a bundled asset, with a separate file for a missing
                // recording; any other path is prefixed with the storage root.
                String mTemppath = getVideoPath();
                String mFinalPath;
                if (mTemppath == null) {
                    if(isRecorded)
                        mFinalPath = "asset:///video_na_a.mp4";
                    else
                        mFinalPath = "asset:///video_na.mp4";
                } else {
                    mFinalPath = AppConfig.SDCARD_ROOTPATH
                            + mTemppath;
                }

                LinearLayout fm = (LinearLayout) findViewById(R.id.placeholder);

                // Paths containing ".wav" are audio only, so the placeholder layout is shown in
                // place of a picture; the index test skips a match at position 0.
                if(mFinalPath.indexOf(".wav") > 0){
                    if(fm != null) fm.setVisibility(View.VISIBLE);
                    simpleExoPlayerView.setVisibility(View.VISIBLE);
                }
                else {
                    if (fm != null) fm.setVisibility(View.GONE);

                    if(simpleExoPlayerView == null) {
                        simpleExoPlayerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
                        simpleExoPlayerView.setControllerVisibilityListener(this);
                        simpleExoPlayerView.requestFocus();
                    }

                    simpleExoPlayerView.setPlayer(player);
                    simpleExoPlayerView.setVisibility(View.VISIBLE);
                }
                setTranscript(textID);
                // The transcript bar appears only in portrait, when this clip has text and the
                // mode is watch, conversation or exercise type 6. Enact leaves the bar as it was.
                if(isTranscriptExist && showTranscript && (instructionType == 18
                        || instructionType == 26 ||
                        excerciseType == 6) &&
                        !isLandscapeMode){

                    show_trans_tv.setVisibility(View.VISIBLE);
                    bottom_rl.setVisibility(View.VISIBLE);

                }else if(instructionType != 19){
                    show_trans_tv.setVisibility(View.GONE);
                    bottom_rl.setVisibility(View.GONE);
                }

                uris = new Uri[]{Uri.parse(mFinalPath)};
                extensions = new String[]{null};

                // If a storage permission request was started, playback is not prepared now. The
                // player is released so that onResume builds it again.
                if (Util.maybeRequestReadExternalStoragePermission(this, uris)) {
                    player.release();
                    player = null;
                    return;
                }

                MediaSource[] mediaSources = new MediaSource[uris.length];
                for (int i = 0; i < uris.length; i++) {
                    mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
                }
                // Several URIs would be played back to back in one timeline; with the single URI
                // built above the source is used directly.
                MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                        : new ConcatenatingMediaSource(mediaSources);
                boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
                if (haveResumePosition) {
                    player.seekTo(resumeWindow, resumePosition);
                }
                // The second argument resets the position only when no resume window was set, and
                // the third keeps the old state.
                player.prepare(mediaSource, !haveResumePosition, false);
            }
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * The end of a clip is the signal for playScenario to move on, which takes the place of a
     * completion listener.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if(playbackState == ExoPlayer.STATE_ENDED){
            playScenario();
        }
    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE:

                // A source error caused by an EOFException less than 5000 ms before the end counts
                // as a finished clip. For example, duration 60,000 ms at position 57,000 ms leaves
                // 3,000 ms, so playScenario advances; earlier failures are only logged.
                if(error.toString().contains("ExoPlaybackException") && error.getCause().toString().contains("EOFException")){
                    if(player != null && player.getDuration() - player.getCurrentPosition() < 5000){
                        playScenario();
                    }
                }
                Log.e(TAG, "TYPE_SOURCE: " + error.getSourceException().getMessage());
                break;
            case ExoPlaybackException.TYPE_RENDERER:
                Log.e(TAG, "TYPE_RENDERER: " + error.getRendererException().getMessage());
                break;
            case ExoPlaybackException.TYPE_UNEXPECTED:
                Log.e(TAG, "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                break;
        }
    }

    /**
     * Empty; clicks on this screen's controls are handled by mClickListener.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onVisibilityChange(int visibility) {
        // The controller visibility, View.VISIBLE or View.GONE, is only printed to standard
        // output.
        System.out.println(visibility);



    }

}
