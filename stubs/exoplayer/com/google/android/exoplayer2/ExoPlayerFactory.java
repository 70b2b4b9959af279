// Stand-in for ExoPlayer r2.4 com.google.android.exoplayer2.ExoPlayerFactory.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    /** A player that calls back on the current thread's looper (the main looper if it has none). */
    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory,
            TrackSelector trackSelector) {
        // Both arguments are ignored, unlike the library.
        return new SimpleExoPlayer();
    }
}
