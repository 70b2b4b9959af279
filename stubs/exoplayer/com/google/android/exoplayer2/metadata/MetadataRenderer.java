// Stand-in for ExoPlayer r2.4 metadata.MetadataRenderer (only its Output type; no metadata is read).
package com.google.android.exoplayer2.metadata;

public final class MetadataRenderer {

    private MetadataRenderer() {
    }

    /** Receives metadata; the stand-in player reads none. */
    public interface Output {
    }
}
