/*
 * Response bean matching the sample above, with a return code and a status as Strings plus retVal
 * as a PushAnsRespObj, on top of Audro.
 */
package com.selrivia.practiceapp.adurobeans;

public class PushAnsResp  extends Audro {


    /**
     * retCode : SC-200
     * retStat : OK
     * retVal : {"status":"success"}
     */

    private String retCode;
    private String retStat;
    /**
     * Null until set, so check it before reading its status or tracking.
     */
    private PushAnsRespObj retVal;

    public PushAnsRespObj getRetVal() {
        return retVal;
    }

    public void setRetVal(PushAnsRespObj retVal) {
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
