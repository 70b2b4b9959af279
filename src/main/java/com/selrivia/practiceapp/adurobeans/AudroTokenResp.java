/*
 * Response body with retCode and retStat strings and a TokenRetValResp in retVal, extending Audro
 * for token and decree. Each field stays null until its setter runs.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroTokenResp extends Audro {


    private String retCode;
    private String retStat;
    private TokenRetValResp retVal;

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

    public TokenRetValResp getRetVal() {
        return retVal;
    }

    public void setRetVal(TokenRetValResp retVal) {
        this.retVal = retVal;
    }
}
