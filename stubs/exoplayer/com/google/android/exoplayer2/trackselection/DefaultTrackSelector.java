// Stand-in for ExoPlayer r2.4 trackselection.DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

/** The stand-in player plays each media as one track, so no selection is made. */
public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
