/*
 * Response body whose retVal is a CourseValidateParam, next to retStat and retCode strings and the
 * token and decree inherited from Audro. The accessors store and return values unchecked.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroValidateCourseDldResp extends Audro {

    private CourseValidateParam retVal;

    private String retStat;

    private String retCode;

    public CourseValidateParam getRetVal() {
        return retVal;
    }

    public void setRetVal(CourseValidateParam retVal) {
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
