/*
 * Response body with retCode and retStat strings and a list of VersionCourseAudro in retVal, plus
 * Audro's token and decree.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.List;

public class AudroCheckVersionResp extends Audro {

    private String retCode;


    private String retStat;


    /**
     * Stored and returned as the same list reference, and null unless it has been set.
     */
    private List<VersionCourseAudro> retVal;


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

    public List<VersionCourseAudro> getRetVal() {
        return retVal;
    }

    public void setRetVal(List<VersionCourseAudro> retVal) {
        this.retVal = retVal;
    }
}
