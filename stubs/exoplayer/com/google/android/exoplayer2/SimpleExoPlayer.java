// Stand-in for ExoPlayer r2.4 com.google.android.exoplayer2.SimpleExoPlayer: decodes nothing, keeps
// state, position and duration and calls the listeners as the real player does.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {

    /** Length played when the media does not tell its duration. */
    private static final long DEFAULT_DURATION_MS = 3000;

    private final Handler handler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long durationMs = C.TIME_UNSET;
    /** Position at {@link #clockBaseMs}; the position moves on from it while playing. */
    private long positionMs;
    private long clockBaseMs;
    /** Counts prepare/release calls, so a stale preparation is dropped. */
    private int preparation;

    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            setState(STATE_ENDED);
        }
    };

    SimpleExoPlayer() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /** Nothing is decoded, so there are no decoder or metadata events to report. */
    public void setAudioDebugListener(AudioRendererEventListener listener) {
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    public void setMetadataOutput(MetadataRenderer.Output output) {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        updateClock();
        notifyState();
    }

    /** Only one window is played, so the window index is not used. */
    public void seekTo(int windowIndex, long positionMs) {
        this.positionMs = durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs);
        if (playbackState == STATE_ENDED && this.positionMs < durationMs) {
            setState(STATE_READY);
        }
        updateClock();
    }

    /**
     * Opens the media on the player's looper: STATE_BUFFERING, then STATE_READY with the media's
     * duration, or an error (then STATE_IDLE) when it cannot be opened.
     */
    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        final int id = ++preparation;
        positionMs = resetPosition ? 0 : getCurrentPosition();
        durationMs = C.TIME_UNSET;
        playbackState = STATE_BUFFERING;
        updateClock();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (id != preparation) {
                    return;
                }
                notifyState();
                long duration;
                try {
                    duration = mediaSource.prepareSource();
                } catch (IOException e) {
                    fail(id, ExoPlaybackException.createForSource(e));
                    return;
                } catch (RuntimeException e) {
                    fail(id, ExoPlaybackException.createForUnexpected(e));
                    return;
                }
                // Media of unknown length plays 3000 ms here and then ends; the library reports
                // TIME_UNSET and plays to the real end.
                durationMs = duration == C.TIME_UNSET ? DEFAULT_DURATION_MS : duration;
                positionMs = Math.min(positionMs, durationMs);
                setState(positionMs < durationMs ? STATE_READY : STATE_ENDED);
            }
        });
    }

    private void fail(int id, ExoPlaybackException error) {
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        if (id == preparation) {
            setState(STATE_IDLE);
        }
    }

    public void release() {
        preparation++;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        playbackState = STATE_IDLE;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (isAdvancing()) {
            return Math.min(durationMs, positionMs + SystemClock.elapsedRealtime() - clockBaseMs);
        }
        return positionMs;
    }

    private boolean isAdvancing() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private void setState(int state) {
        positionMs = getCurrentPosition();
        playbackState = state;
        updateClock();
        notifyState();
    }

    private void notifyState() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    /** Restarts the clock at the current position and schedules the end of the media. */
    private void updateClock() {
        handler.removeCallbacks(endOfMedia);
        clockBaseMs = SystemClock.elapsedRealtime();
        if (isAdvancing()) {
            handler.postDelayed(endOfMedia, durationMs - positionMs);
        }
    }
}
