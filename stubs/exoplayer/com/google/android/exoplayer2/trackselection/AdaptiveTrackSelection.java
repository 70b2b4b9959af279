// Stand-in for ExoPlayer r2.4 trackselection.AdaptiveTrackSelection (its Factory).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    /** The stand-in player has one track per media, so there is nothing to adapt. */
    public static final class Factory implements TrackSelection.Factory {

        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
