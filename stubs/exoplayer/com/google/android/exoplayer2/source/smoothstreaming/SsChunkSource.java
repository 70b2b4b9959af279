// Stand-in for ExoPlayer r2.4 source.smoothstreaming.SsChunkSource (its Factory type).
package com.google.android.exoplayer2.source.smoothstreaming;

public interface SsChunkSource {

    interface Factory {
    }
}
