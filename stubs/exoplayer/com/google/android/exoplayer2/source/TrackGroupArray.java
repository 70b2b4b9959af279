// Stand-in for ExoPlayer r2.4 source.TrackGroupArray (a callback parameter type only).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    private TrackGroupArray() {
    }
}
