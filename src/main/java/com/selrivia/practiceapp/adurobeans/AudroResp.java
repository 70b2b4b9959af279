/*
 * Response body with retCode and retStat strings and a RespMsg in retVal, extending Audro for
 * token and decree. Every accessor stores or returns its field without checks.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroResp extends Audro {

    private String retCode;
    private String retStat;
    private RespMsg retVal;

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

    public RespMsg getRetVal() {
        return retVal;
    }

    public void setRetVal(RespMsg retVal) {
        this.retVal = retVal;
    }

}
