/*
 * Response body whose retVal is a plain String rather than an object, unlike most response types
 * here. retStat and retCode are strings too, and token and decree come from Audro.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroRegResp  extends Audro{

    private String retStat;

    private  String retCode;

    private String retVal;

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

    public String getRetVal() {
        return retVal;
    }

    public void setRetVal(String retVal) {
        this.retVal = retVal;
    }
}
