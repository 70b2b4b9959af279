/*
 * Plays one bundled video with ExoPlayer and closes the screen when playback ends. onCreate reads
 * the screen name, scenario id and recording folder from the intent, binds the views and builds
 * the player. Leaving through the back key or back button pauses the video and asks for
 * confirmation. The confirm path releases the player and finishes, while the decline path resumes
 * playback when the camera layout is gone. onPause and onResume share the isVideoPause flag, so a
 * video paused by the lifecycle restarts shortly after the user returns.
 */
package com.selrivia.practiceapp.ui;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.selrivia.practiceapp.EXOPlayerSupportedFile.DemoApplication;
import com.selrivia.practiceapp.llooger.LLogger;
import com.selrivia.practiceapp.multilang.Propertykey;
import com.selrivia.practiceapp.relaseconstant.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.cambridge.languagelab.R;

@SuppressWarnings("ALL")
public class Activity_Conv extends BaseUI implements ExoPlayer.EventListener, PlaybackControlView.VisibilityListener {

	/**
	 * Static, so one meter is shared by every instance; it feeds the adaptive track selection
	 * built in initializePlayer.
	 */
	private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

	private Handler mainHandler;
	private EventLogger eventLogger;
	private SimpleExoPlayerView simpleExoPlayerView;
	private DataSource.Factory mediaDataSourceFactory;
	private DefaultTrackSelector trackSelector;

	private String[] extensions;
	private Uri[] uris;
	/**
	 * Nothing in this class assigns these, so they stay 0, which differs from C.INDEX_UNSET, and
	 * initializePlayer seeks to window 0 at position 0.
	 */
	private int resumeWindow;
	private long resumePosition;

	public RelativeLayout mCameraView = null;
	public FrameLayout mCameraLayout = null;
	public Camera mCamera = null;
	public Intent mIntent = null;
	private CameraSurfaceView mSurfaceView = null;
	private String mRecFileName = null;
	/**
	 * When set, confirming exit stamps mEndTime.
	 */
	private boolean isRecordingStart = false;
	private ImageView mRecordingButton = null;
	private String mSourceScreenName = null;
	private int mTotalVideoPlayed = 0;
	private TextView mSkipBtn;
	private boolean isCameraVisible = false;
	private int mCurrentPosition = 0;
	private String path = "asset:///read_aloud.mp4";

	private RelativeLayout mHeaderView = null;
	private long mStartTime = 0, mEndTime = 0;
	private int mTotalRecordingTime = 0;
	private String scnId = null;
	private boolean isBackCamera = false;
	private SimpleExoPlayer player = null;
	/**
	 * Set only when pauseVideo actually paused the player; onResume reads it to decide whether to
	 * restart playback.
	 */
	private boolean isVideoPause = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player and drops the intent reference; once player is null, pauseVideo and
		// playVideo do nothing.
		if(player != null) {
			player.release();
			player = null;
			mIntent = null;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is printed, and the activity stays open with whatever views
		// were already bound.
		try {
			setContentView(R.layout.activity_conv);
			mElogger = LLogger.getInstance();
			mIntent = getIntent();
			mContext = this;
			// Keeps the screen on while the video plays.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mCameraLayout = (FrameLayout) findViewById(R.id.camera_fl);
			mSkipBtn = (TextView) findViewById(R.id.skip_btn);
			mCameraView = (RelativeLayout) findViewById(R.id.camera_rec_layout);
			mRecordingButton = (ImageView) findViewById(R.id.cam_record_button);
			mHeaderView = (RelativeLayout) findViewById(R.id.header);

			mSourceScreenName = mIntent.getStringExtra("screenName");
			scnId = mIntent.getStringExtra("scnId");
			// The recording file sits in the folder passed as mPath; for example, /x gives
			// /x/read.mp4.
			mRecFileName = mIntent.getStringExtra("mPath") + File.separator + "read.mp4";

			simpleExoPlayerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
			simpleExoPlayerView.setControllerVisibilityListener(this);
			simpleExoPlayerView.requestFocus();
			simpleExoPlayerView.findViewById(R.id.exo_fullscreen_icon).setVisibility(View.GONE);

			// Runs after the player view is bound so the new player can be attached to it.
			initializePlayer();

			mSkipBtn.setVisibility(View.GONE);

			findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Mirrors onBackPressed: while the video view is visible a tap pauses and asks
					// for confirmation; otherwise the tap does nothing.
					if (simpleExoPlayerView.getVisibility() == View.VISIBLE) {
						pauseVideo();
						// Uses the configured close-video message when it is present and
						// non-empty, else a fixed question.
						if (AppConfig.mProperties != null &&  AppConfig.mProperties.getProperty(Propertykey.POP_MSG_FR_CLOSE_VIDEO) != null && AppConfig.mProperties.getProperty(Propertykey.POP_MSG_FR_CLOSE_VIDEO).length() > 0) {
							createCustomDialog(AppConfig.COURSE_NAME, AppConfig.mProperties.getProperty(Propertykey.POP_MSG_FR_CLOSE_VIDEO));
						} else {
							createCustomDialog(AppConfig.COURSE_NAME, "Are you sure you want to exit?");
						}
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseVideo();
	}

	private void pauseVideo() {
		// Skipped while the camera is shown; isVideoPause then stays false and onResume will not
		// restart playback.
		if (player != null && !isCameraVisible) {
			player.setPlayWhenReady(false);
			isVideoPause = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		final Handler handler = new Handler();
		// After a 50 ms delay the player view is made visible and, if pauseVideo paused the video,
		// playback resumes.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				simpleExoPlayerView.setVisibility(View.VISIBLE);
				if (isVideoPause) {
					playVideo();
				}
			}
		}, 50);

	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// The system back key never finishes the screen directly; it only opens the confirmation
		// dialog when the video view is visible.
		if (simpleExoPlayerView.getVisibility() == View.VISIBLE) {
			pauseVideo();
			if (AppConfig.mProperties != null &&  AppConfig.mProperties.getProperty(Propertykey.POP_MSG_FR_CLOSE_VIDEO) != null && AppConfig.mProperties.getProperty(Propertykey.POP_MSG_FR_CLOSE_VIDEO).length() > 0) {
				createCustomDialog(AppConfig.COURSE_NAME, AppConfig.mProperties.getProperty(Propertykey.POP_MSG_FR_CLOSE_VIDEO));
			} else {
				createCustomDialog(AppConfig.COURSE_NAME, "Are you sure you want to exit?");
			}
		}
	}

	private void playVideo() {
		if (player != null) {
			player.setPlayWhenReady(true);
			isVideoPause = false;
		}
	}


	@Override
	protected void handleCustomDialog(AlertDialog dialog) {
		if(dialog != null) {
			dialog.dismiss();
		}
		if(isRecordingStart) {
			mEndTime = new Date().getTime();
		}
		if (player != null) {
			player.release();
		}
		finish();
	}

	@Override
	protected void handleCustomDialogClickFrNoBtn() {
		// Declined exit: playback resumes only when the camera layout is gone, so the video stays
		// paused while the camera layout is shown.
		if (mCameraView.getVisibility() == View.GONE) {
			playVideo();
		}
	}

	@Override
	public void onVisibilityChange(int visibility) {
		System.out.println(visibility);
	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
	}

	@Override
	public void onPlayerError(ExoPlaybackException e) {

		switch (e.type) {

			case ExoPlaybackException.TYPE_SOURCE:

				if (e.toString().contains("ExoPlaybackException") && e.getCause().toString().contains("EOFException")) {

					if (player != null && player.getDuration() - player.getCurrentPosition() < 5000) {
					}

				}
				break;

			default:
				break;

		}
	}

	private void initializePlayer() {
		// Any earlier player is released before a new one is built.
		if(player != null){
			player.release();
		}
		player = null;
		boolean needNewPlayer = player == null;

		if (needNewPlayer) {

			// Extension renderers are turned off, so only the built-in decoders are used.
			DefaultRenderersFactory renderersFactory =
					new DefaultRenderersFactory(this, null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF, 0);

			TrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);

			trackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);

			// The activity and an EventLogger both listen to the player; the logger also receives
			// audio, video and metadata events.
			player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
			player.addListener(this);

			eventLogger = new EventLogger(trackSelector);
			player.addListener(eventLogger);
			player.setAudioDebugListener(eventLogger);
			player.setVideoDebugListener(eventLogger);
			player.setMetadataOutput(eventLogger);

			// Playback starts as soon as the player is prepared.
			player.setPlayWhenReady(true);

			LinearLayout fm = (LinearLayout)findViewById(R.id.placeholder);
			path = "asset:///video_na_a.mp4";
			// With video_na_a.mp4, indexOf(".wav") is -1, so the placeholder is hidden and the
			// player is attached to the view; a .wav path would show the placeholder and leave the
			// view without a player.
			if (path.indexOf(".wav") > 0) {
				if(fm !=null) {
					fm.setVisibility(View.VISIBLE);
				}

			} else {
				if(fm !=null) {
					fm.setVisibility(View.GONE);
				}
				if (simpleExoPlayerView == null) {
					simpleExoPlayerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
					simpleExoPlayerView.setControllerVisibilityListener(this);
					simpleExoPlayerView.requestFocus();
				}
				simpleExoPlayerView.setPlayer(player);

			}
			uris = new Uri[]{Uri.parse(path)};
			// A null extension makes buildMediaSource infer the type from the URI itself.
			extensions = new String[]{null};

			// When the library has to ask for storage permission it returns true, and the player
			// is left unprepared.
			if (Util.maybeRequestReadExternalStoragePermission(this, uris)) {
				return;
			}

			MediaSource[] mediaSources = new MediaSource[uris.length];
			for (int i = 0; i < uris.length; i++) {
				mediaSources[i] = buildMediaSource(uris[i], extensions[i]);
			}
			// One URI gives its source directly; more would be played back to back through
			// ConcatenatingMediaSource.
			MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
					: new ConcatenatingMediaSource(mediaSources);

			boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
			if (haveResumePosition) {
				player.seekTo(resumeWindow, resumePosition);
			}

			// prepare gets resetPosition false when a resume window exists, so the seek above is
			// kept.
			player.prepare(mediaSource, !haveResumePosition, false);
		}

	}

	private HttpDataSource.Factory buildHttpDataSourceFactory(boolean useBandwidthMeter) {
		// Both factories come from the application object, which must be a DemoApplication; the
		// shared meter is passed only when asked for.
		return ((DemoApplication) getApplication())
				.buildHttpDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
	}

	private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
		return ((DemoApplication) getApplication())
				.buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
	}

	private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
		// An .mp4 asset URI is inferred as TYPE_OTHER and takes the extractor branch below.
		@C.ContentType int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
				: Util.inferContentType("." + overrideExtension);
		switch (type) {
			case C.TYPE_SS:
				return new SsMediaSource(uri, buildDataSourceFactory(false),
						new DefaultSsChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
			case C.TYPE_DASH:
				return new DashMediaSource(uri, buildDataSourceFactory(false),
						new DefaultDashChunkSource.Factory(mediaDataSourceFactory), mainHandler, eventLogger);
			case C.TYPE_HLS:
				return new HlsMediaSource(uri, mediaDataSourceFactory, mainHandler, eventLogger);
			case C.TYPE_OTHER:
				DataSpec dataSpec = new DataSpec(uri);
				final DefaultDataSource dataSource = new DefaultDataSource(mContext, null, new FileDataSource());
				try {
					// The source is opened and closed here before the extractor uses it, and the
					// factory below returns a new instance each time.
					dataSource.open(dataSpec);
					dataSource.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

				DataSource.Factory factory = new DataSource.Factory() {
					@Override
					public DataSource createDataSource() {
						return new DefaultDataSource(mContext, null, new FileDataSource());
					}
				};
				// The requested uri is passed to the extractor source.
				return new ExtractorMediaSource(uri, factory,
						new DefaultExtractorsFactory(), mainHandler, eventLogger);
			default: {
				// Any other content type throws, and the try block in onCreate catches it.
				throw new IllegalStateException("Unsupported type: " + type);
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

	@Override
	public void onPositionDiscontinuity() {
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		// 1	ExoPlayer.STATE_IDLE
		// 2	ExoPlayer.STATE_BUFFERING
		// 3	ExoPlayer.STATE_READY
		// 4	ExoPlayer.STATE_ENDED

		if (playbackState == 4) {
			// When playback reaches the end, the screen closes without the confirmation dialog.
			finish();
		}

	}
}
