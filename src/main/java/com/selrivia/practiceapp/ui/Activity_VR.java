/*
 * Runs one reading exercise: looks up the practice row for the id in the ActivityState stored
 * under "intentdata", puts its paragraph on screen and plays its audio file with ExoPlayer. When
 * playback reaches the ended state the microphone button is unlocked. A tap starts Android speech
 * recognition, and the first recognized phrase and its confidence are shown and kept. ShowPopup
 * then sends a word-match percentage and that confidence to Activity_VRScore. Two flags order the
 * steps: isEnable allows recording only after the audio ends, and isEnabled allows submitting only
 * after a result arrives.
 */
package com.selrivia.practiceapp.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;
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
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.selrivia.practiceapp.EXOPlayerSupportedFile.DemoApplication;
import com.selrivia.practiceapp.appengine.AppEngine;
import com.selrivia.practiceapp.beans.BaseBean;
import com.selrivia.practiceapp.beans.PracticeBean;
import com.selrivia.practiceapp.network.Network;
import com.selrivia.practiceapp.relaseconstant.AppConfig;
import com.selrivia.practiceapp.statemachine.ActivityState;
import com.selrivia.practiceapp.statemachine.IntentHelper;

import java.util.ArrayList;

import org.cambridge.languagelab.R;
import org.json.JSONObject;

/**
 * Reading practice: plays the paragraph's audio, then records the learner
 * reading it aloud and passes the speech result on for scoring.
 */
public class Activity_VR extends BaseUI implements ExoPlayer
        .EventListener, PlaybackControlView.VisibilityListener {
    private static final String TAG = "MainActivity";
    /**
     * Static, so every instance of this screen shares one meter; it feeds the adaptive track
     * selection and any data source factory built with useBandwidthMeter true.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    private SimpleExoPlayerView simpleExoPlayerView;
    private MediaPlayer mAudioPlayer = null;

    private DataSource.Factory mediaDataSourceFactory;
    private Handler mainHandler;
    private EventLogger eventLogger;

    /**
     * resumePosition and resumeWindow are never assigned in this class, so both keep their default
     * of 0, and initializePlayer treats window 0 at 0 ms as a resume point.
     */
    private long resumePosition;
    private int resumeWindow;
    private SpeechRecognizer speechRecognizer;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION_CODE = 1;
    /**
     * Set when the audio finishes and cleared once a recording starts; the mic button does nothing
     * while it is false.
     */
    private boolean isEnable = false;
    /**
     * Confidence of the first recognition result, or 0 if the recognizer returned no scores.
     */
    private float mConfidenc = 0;
    /**
     * The paragraph split on single spaces; mWordMatchingPer compares against these words and
     * divides by their count.
     */
    private String[] mWords;
    private TextView mResult;
    private String mText = "";
    /**
     * Set once a recognition result arrives; ShowPopup moves to the score screen only while it is
     * true.
     */
    private boolean isEnabled = false;
    private SimpleExoPlayer player = null;
    /**
     * True until playback ends; onPause uses it so audio that has already finished is not marked
     * for resuming.
     */
    private boolean isAudioPlaying = true;
    /**
     * Set by onPause only when it stopped live playback, so onResume restarts the audio just in
     * that case.
     */
    private boolean isAudioPaused = false;

    private ImageButton listen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr);
        isEnabled = false;
        Network mNetwork = AppEngine.mNetwork;
        // With no connection only the alert is shown, and none of the views, the recognizer or the
        // player below are set up; a null mNetwork counts as connected.
        if (mNetwork != null && !mNetwork.isNetworkAvailable()) {
            createCustomAlert(getString(R.string.APPNAME), getString(R.string.NW_EMSG));
        } else {
            mResult = (TextView) findViewById(R.id.result_paragraph);
            mActivityState = (ActivityState) IntentHelper.getObjectForKey("intentdata");
            String id = mActivityState.id;
            String whereClause = "pracEdgeID = \"" + id + "\"";
            // Only the first returned row is used. With no rows the paragraph and audio stay
            // unset, mWords stays null and no player exists, so the mic is never unlocked.
            ArrayList<BaseBean> mPList = mAppEngine.getInfoList(10, whereClause);
            mediaDataSourceFactory = buildDataSourceFactory(true);
            if (mPList != null && mPList.size() > 0) {
                PracticeBean mBean = (PracticeBean) mPList.get(0);
                if (mBean != null) {
                    try {
                        // The row data is JSON: "para" is the text to read and "file" is a path
                        // under AppConfig.SDCARD_ROOTPATH. A parse failure, a missing key or an
                        // unsupported media type shows a toast and closes the screen.
                        JSONObject mData = new JSONObject(mBean.getData());
                        ((EditText) findViewById(R.id.paragraph)).setText(mData.getString("para"));
                        String filePath = AppConfig.SDCARD_ROOTPATH + mData.getString("file");
                        // Words are read back from the EditText after setText, so they match what
                        // the learner sees; splitting on one space turns double spaces into empty
                        // words that still count in the total.
                        String mPara = ((EditText) findViewById(R.id.paragraph)).getText().toString();
                        mWords = mPara.split(" ");
                        initializePlayer(filePath);
                    } catch (Exception e) {
                        Toast.makeText(mContext, "There is some problem. Please try after some time.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }

            // The recognizer is handed to the progress view, and final results reach showResults
            // through the listener registered on that view.
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            final RecognitionProgressView recognitionProgressView = (RecognitionProgressView) findViewById(R.id.recognition_view);
            recognitionProgressView.setSpeechRecognizer(speechRecognizer);
            recognitionProgressView.setRecognitionListener(new RecognitionListenerAdapter() {
                @Override
                public void onResults(Bundle results) {
                    showResults(results);
                }
            });

            recognitionProgressView.setBarMaxHeightsInDp(new int[]{20, 24, 18, 23, 16});
            recognitionProgressView.setCircleRadiusInDp(2);
            recognitionProgressView.setSpacingInDp(2);
            recognitionProgressView.setIdleStateAmplitudeInDp(2);
            recognitionProgressView.setRotationRadiusInDp(10);

            // The animation is started, but the view is then made invisible, and nothing in this
            // class shows it again.
            recognitionProgressView.play();
            recognitionProgressView.setVisibility(View.INVISIBLE);
            // listen is looked up here, outside the paragraph load, so a missing row or bad JSON
            // still leaves it set.
            listen = (ImageButton) findViewById(R.id.listen);
            listen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps before the audio ends, or after a recording has started, are ignored.
                    if (isEnable) {
                        if (ContextCompat.checkSelfPermission(Activity_VR.this, Manifest.permission.RECORD_AUDIO)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Without the permission this tap only requests it, or shows a toast
                            // when a rationale is due; recording needs another tap.
                            requestPermission();
                        } else {
                            startRecognition();
                            // Recognition starts at once and again 50 ms later. The delayed step
                            // also clears isEnable, hides the speak prompt and shows the disabled
                            // mic, so later taps do nothing.
                            recognitionProgressView.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            startRecognition();
                                            isEnable = false;
                                            findViewById(R.id.speak_text).setVisibility(View.GONE);
                                            listen.setBackgroundResource(R.drawable.asses_mic_disabled);
                                        }
                                    }, 50);
                        }
                    }
                }
            });
        }
    }

    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // With true, the shared bandwidth meter is attached so transfers update its estimate; with
        // false no meter is passed.
        return ((DemoApplication) getApplication()).buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }


    protected void handleCustomAlert(AlertDialog mDialog) {
        // Any custom alert handled here closes the exercise screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both may be null when onCreate stopped at the offline alert or found no practice row,
        // hence the checks.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio is paused only while it is still playing; after it has ended the flag is cleared,
        // so coming back does not restart it.
        if (player != null && isAudioPlaying) {
            isAudioPaused = true;
            player.setPlayWhenReady(false);
        } else {
            isAudioPaused = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAudioPaused) {
            // player is non-null here, because isAudioPaused is set only when a player existed.
            player.setPlayWhenReady(true);
        }
    }

    private void startRecognition() {
        // Free-form English recognition; the calling-package extra identifies this app to the
        // recognition service.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
        speechRecognizer.startListening(intent);
    }

    private void showResults(Bundle results) {
        // Only the top-ranked match is kept, both as the shown result and as the text scored
        // later.
        ArrayList<String> matches = results
                .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        float mScore[] = results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
        // Recognizers may omit confidence scores; mConfidenc then keeps its earlier value, which
        // is 0 for a first result.
        if (mScore != null) {
            mConfidenc = mScore[0];
        }
        mText = matches.get(0);
        // Styles the submit button as active; ShowPopup checks isEnabled, not the button's look.
        findViewById(R.id.submit_buton).setBackgroundResource(R.drawable.assesment_button_enabled_rounded);
        mResult.setText(matches.get(0));
        isEnabled = true;

    }

    public void ShowPopup(View v) {
        if (isEnabled) {
            Intent i = new Intent(this, Activity_VRScore.class);
            // Example: with 66 percent of words matched and a confidence of 0.5, the score screen
            // receives 66 and 0.5 and turns the confidence into 50 before averaging.
            i.putExtra("wordsPer", mWordMatchingPer(mText));
            i.putExtra("confidence", mConfidenc);
            startActivity(i);
            // This screen is finished, so going back from the score screen does not return to the
            // exercise.
            finish();
        }
    }

    private void requestPermission() {
        // When Android says a rationale should be shown, only a toast appears and no permission
        // request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.RECORD_AUDIO)) {
            Toast.makeText(this, "Requires RECORD_AUDIO permission", Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO_PERMISSION_CODE);
        }
    }

    /**
     * Percentage of paragraph words matched position by position in the spoken text.
     */
    private int mWordMatchingPer(String mTemp) {
        // Words are paired by index, so one inserted or dropped word shifts every later pair out
        // of line.
        String[] mTempArray = mTemp.split(" ");
        int mCorrect_Words = 0;
        int max_length = 0;
        // Only the overlap of the two arrays is compared, which keeps both indexes in range.
        if (mTempArray.length > mWords.length) {
            max_length = mWords.length;
        } else {
            max_length = mTempArray.length;
        }
        for (int i = 0; i < max_length; i++) {
            if (mWords[i].equalsIgnoreCase(mTempArray[i])) {
                mCorrect_Words = mCorrect_Words + 1;
            }
        }
        // The divisor is the paragraph length, so extra spoken words never raise the score, and
        // integer division rounds down. Example: paragraph "The cat sat" and speech "the cat sit
        // down" compare 3 pairs, 2 match ignoring case, and 200 / 3 = 66.
        return (mCorrect_Words * 100) / mWords.length;
    }

    public void onBack(View v) {
        finish();
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // A non-empty overrideExtension decides the type in place of the URI. Otherwise the type
        // comes from the URI, so a local file that is not a DASH, HLS or SmoothStreaming manifest
        // falls to TYPE_OTHER and plays through ExtractorMediaSource.
        int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
        switch (type) {
            case C.TYPE_SS:
                // For SmoothStreaming and DASH the manifest is fetched without the bandwidth
                // meter, while media chunks use mediaDataSourceFactory, which was built with it.
                return new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
            case C.TYPE_DASH:
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, mediaDataSourceFactory, mainHandler, eventLogger);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, mediaDataSourceFactory,
                        new DefaultExtractorsFactory(), mainHandler, eventLogger);
            default: {
                // Any other type throws; here that reaches the catch in onCreate, which closes the
                // screen.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }


    private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
        // Same choice of meter as buildDataSourceFactory, for HTTP sources.
        return ((DemoApplication) getApplication()).buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    private void initializePlayer(String mPath) {
        if (player != null) {
            player.release();
        }
        // player is cleared right after release, so needNewPlayer is always true and each call
        // builds a fresh player.
        player = null;
        boolean needNewPlayer = player == null;
        if (needNewPlayer) {
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(mContext, null, 0, 0);
            TrackSelection.Factory adaptiveTrackSelectionFactory     = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);

            // This activity listens for state changes to unlock the mic; the EventLogger receives
            // player, audio, video and metadata events.
            player.addListener(this);
            eventLogger = new EventLogger(trackSelector);
            player.addListener(eventLogger);
            player.setAudioDebugListener(eventLogger);
            player.setVideoDebugListener(eventLogger);
            player.setMetadataOutput(eventLogger);
            // Set before prepare, so playback starts by itself once the source is ready.
            player.setPlayWhenReady(true);
            // A single URI with no extension override, so mediaSources has one entry and the
            // ConcatenatingMediaSource branch is not taken.
            Uri[] uris = new Uri[]{Uri.parse(mPath)};
            String[] extensions = new String[]{null};
            MediaSource[] mediaSources = new MediaSource[uris.length];
            for (int i = 0; i < uris.length; i++) {
                mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
            }
            MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                    : new ConcatenatingMediaSource(mediaSources);
            // resumeWindow is 0 rather than C.INDEX_UNSET, so the player seeks to window 0 at 0 ms
            // and prepare is told to keep that position.
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
            if (haveResumePosition) {
                player.seekTo(resumeWindow, resumePosition);
            }
            player.prepare(mediaSource, !haveResumePosition, false);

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

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_ENDED is the only state acted on. The audio has played through, so recording is
        // unlocked and the speak prompt and active mic icon are shown; exceptions from these view
        // updates are swallowed.
        if (playbackState == player.STATE_ENDED) {
            try {
                isEnable = true;
                isAudioPlaying = false;
                findViewById(R.id.speak_text).setVisibility(View.VISIBLE);
                listen.setBackgroundResource(R.drawable.mic);
            } catch (Exception e) {

            }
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

    }



    @Override
    public void onVisibilityChange(int visibility) {
        // Prints the new visibility to standard output; nothing else happens.
        System.out.println(visibility);
    }
}
