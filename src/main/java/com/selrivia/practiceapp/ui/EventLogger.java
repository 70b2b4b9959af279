/*
 * Writes each player event to LLogger, stamped with the milliseconds since the logger was made. It
 * implements the player, renderer, metadata and media-source listener interfaces, but overrides
 * only the player and load-error callbacks; those go through log at debug level, while player and
 * load errors go straight to error level with the same time stamp.
 */
package com.selrivia.practiceapp.ui;

import android.os.SystemClock;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.selrivia.practiceapp.llooger.LLogger;

import java.io.IOException;

/**
 * Logs the player's events through LLogger, with the time since it was made.
 */
public class EventLogger implements ExoPlayer.EventListener, AudioRendererEventListener,
        VideoRendererEventListener, MetadataRenderer.Output, AdaptiveMediaSourceEventListener,
        ExtractorMediaSource.EventListener {

    private final LLogger mElogger = LLogger.getInstance();
    /**
     * The base for every time stamp; it is taken once, when the logger is made.
     */
    private final long startTimeMs = SystemClock.elapsedRealtime();

    /**
     * The track selector is accepted but not kept.
     */
    public EventLogger(DefaultTrackSelector trackSelector) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        log("timelineChanged");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        log("tracksChanged");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        log("loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        log("state [" + playWhenReady + ", " + getStateString(playbackState) + "]");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Only the cause of the playback error is logged, not the error itself.
        mElogger.error("EventLogger: playerFailed [" + getTime() + "] " + error.getCause());
    }

    @Override
    public void onPositionDiscontinuity() {
        log("positionDiscontinuity");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        log("playbackParametersChanged");
    }

    @Override
    public void onLoadError(IOException error) {
        mElogger.error("EventLogger: loadError [" + getTime() + "] " + error);
    }

    private void log(String event) {
        mElogger.debug("EventLogger: " + event + " [" + getTime() + "]");
    }

    /**
     * For a logger made at 1000 ms of uptime, an event at 3500 ms reads "2500 ms".
     */
    private String getTime() {
        return String.valueOf(SystemClock.elapsedRealtime() - startTimeMs) + " ms";
    }

    /**
     * Maps the four player states to names; any other value gives "?".
     */
    private static String getStateString(int state) {
        switch (state) {
            case ExoPlayer.STATE_IDLE:
                return "IDLE";
            case ExoPlayer.STATE_BUFFERING:
                return "BUFFERING";
            case ExoPlayer.STATE_READY:
                return "READY";
            case ExoPlayer.STATE_ENDED:
                return "ENDED";
            default:
                return "?";
        }
    }
}
