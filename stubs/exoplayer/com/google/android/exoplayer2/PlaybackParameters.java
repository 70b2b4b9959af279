// Stand-in for ExoPlayer r2.4 com.google.android.exoplayer2.PlaybackParameters (a callback parameter type only).
package com.google.android.exoplayer2;

/**
 * Unlike the library's, it holds no speed or pitch.
 */
public final class PlaybackParameters {

    private PlaybackParameters() {
    }
}
