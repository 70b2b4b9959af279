/*
 * Holds the retVal of a tracking response: an overall status string and a list of
 * TrackingResponseObj entries from the beans package.
 */
package com.selrivia.practiceapp.adurobeans;

import com.selrivia.practiceapp.beans.TrackingResponseObj;

import java.util.ArrayList;

public class TrackingRetValueObj {

    /**
     * status : success
     */

    private String status;
    private ArrayList<TrackingResponseObj> tracking;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, and is null until setTracking is called.
     */
    public ArrayList<TrackingResponseObj> getTracking() {
        return tracking;
    }

    public void setTracking(ArrayList<TrackingResponseObj> tracking) {
        this.tracking = tracking;
    }
}
