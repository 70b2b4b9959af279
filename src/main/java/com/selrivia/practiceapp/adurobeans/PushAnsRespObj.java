/*
 * Body of an answer-push response, holding a status string and a tracking list of PushAns records.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.ArrayList;

public class PushAnsRespObj {

    /**
     * status : success
     */

    private String status;
    private ArrayList<PushAns> tracking;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public ArrayList<PushAns> getTracking() {
        return tracking;
    }

    public void setTracking(ArrayList<PushAns> tracking) {
        this.tracking = tracking;
    }
}
