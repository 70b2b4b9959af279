/*
 * Response body that holds retStat and retCode strings and a LoginToken in retVal, on top of
 * Audro's token and decree. Every member is a plain getter or setter with no checks, so any field
 * may be null.
 */
package com.selrivia.practiceapp.adurobeans;

public class AduroLoginResp extends Audro{

    private String retStat;
    private String retCode;
    private LoginToken retVal;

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

    public LoginToken getRetVal() {
        return retVal;
    }

    public void setRetVal(LoginToken retVal) {
        this.retVal = retVal;
    }
}
