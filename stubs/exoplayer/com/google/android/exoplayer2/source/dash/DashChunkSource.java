// Stand-in for ExoPlayer r2.4 source.dash.DashChunkSource (its Factory type).
package com.google.android.exoplayer2.source.dash;

public interface DashChunkSource {

    interface Factory {
    }
}
