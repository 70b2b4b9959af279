/*
 * Response body with an AddPackageRetVal in retVal and retStat and retCode strings, extending
 * Audro for token and decree. The accessors only store and return values, and none of them checks
 * for null.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroAddPackageResp extends Audro  {


    private AddPackageRetVal retVal;

    private String retStat;

    private String retCode;

    public AddPackageRetVal getRetVal() {
        return retVal;
    }

    public void setRetVal(AddPackageRetVal retVal) {
        this.retVal = retVal;
    }

    public String getRetStat() {
        return retStat;
    }

    public void setRetStat(String retStat) {
        this.retStat = retStat;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
