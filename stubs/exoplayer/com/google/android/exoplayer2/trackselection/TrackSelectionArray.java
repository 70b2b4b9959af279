// Stand-in for ExoPlayer r2.4 trackselection.TrackSelectionArray (a callback parameter type only).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    private TrackSelectionArray() {
    }
}
