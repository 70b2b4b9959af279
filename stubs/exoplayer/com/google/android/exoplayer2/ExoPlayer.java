// Stand-in for ExoPlayer r2.4 com.google.android.exoplayer2.ExoPlayer (states and EventListener).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Unlike the library's, this interface declares no player methods.
 */
public interface ExoPlayer {

    /** Listener of player events, called on the player's application looper. */
    interface EventListener {

        void onTimelineChanged(Timeline timeline, Object manifest);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(ExoPlaybackException error);

        void onPositionDiscontinuity();

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
    }

    /** No media prepared, or preparation failed. */
    int STATE_IDLE = 1;
    /** Media is being opened. */
    int STATE_BUFFERING = 2;
    /** Media is open; playing when playWhenReady is set. */
    int STATE_READY = 3;
    /** Playback reached the end of the media. */
    int STATE_ENDED = 4;
}
