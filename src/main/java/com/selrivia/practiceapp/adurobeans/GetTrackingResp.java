package com.selrivia.practiceapp.adurobeans;

/** this class get the Response of Track Data pull
 *
 */
public class GetTrackingResp  {


    /**
     * Track data arrives wrapped in a single array object.
     */
    private TrackArray tracks;


    public TrackArray getTracks() {
        return tracks;
    }

    public void setTracks(TrackArray tracks) {
        this.tracks = tracks;
    }
}
