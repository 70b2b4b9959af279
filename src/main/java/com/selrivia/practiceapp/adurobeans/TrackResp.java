/*
 * Tracking response bean on top of Audro, with return code and status strings plus retVal, a
 * TrackingRetValueObj whose tracking list holds the per-item results shown in the sample.
 */
package com.selrivia.practiceapp.adurobeans;

public class TrackResp extends Audro{

    /**
     * retCode : SC-200
     * retStat : OK
     * retVal : {"tracking":[{"status":"success"}]}
     */

    private String retCode;
    private String retStat;
    /**
     * Null until set, even when retCode is present.
     */
    private TrackingRetValueObj retVal;

    public TrackingRetValueObj getRetVal() {
        return retVal;
    }

    public void setRetVal(TrackingRetValueObj retVal) {
        this.retVal = retVal;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetStat() {
        return retStat;
    }

    public void setRetStat(String retStat) {
        this.retStat = retStat;
    }
}
