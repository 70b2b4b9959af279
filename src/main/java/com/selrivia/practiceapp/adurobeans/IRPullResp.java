/*
 * Response body with retCode and retStat strings and an IRPull in retVal, extending Audro for
 * token and decree. Nothing is filled in until the setters run.
 */
package com.selrivia.practiceapp.adurobeans;

public class IRPullResp extends Audro {

    private  String retCode;

    private String retStat;

    private IRPull retVal;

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

    public IRPull getRetVal() {
        return retVal;
    }

    public void setRetVal(IRPull retVal) {
        this.retVal = retVal;
    }
}
