// Stand-in for ExoPlayer r2.4 source.ConcatenatingMediaSource.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;

import java.io.IOException;

/** The given media one after another, played as one. */
public final class ConcatenatingMediaSource implements MediaSource {

    private final MediaSource[] mediaSources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
    }

    /**
     * Unlike the library, which combines its children's timelines, this only opens each child in
     * order and sums their durations; one unknown duration makes the total unknown.
     */
    @Override
    public long prepareSource() throws IOException {
        long total = 0;
        for (MediaSource source : mediaSources) {
            long duration = source.prepareSource();
            if (duration == C.TIME_UNSET || total == C.TIME_UNSET) {
                total = C.TIME_UNSET;
            } else {
                total += duration;
            }
        }
        return total;
    }
}
