/*
 * Response body whose retVal is a ChapterContentResponse, next to retCode and retStat strings and
 * the token and decree inherited from Audro.
 */
package com.selrivia.practiceapp.adurobeans;

/**
 * this class is used to store the response
 * of chapter content download response
 */
public class AudroChapterContentDldResp  extends Audro{

    private String retCode;

    private String retStat;

    /**
     * Stays null until setRetVal runs, and getRetVal returns it as stored, so callers must check
     * it before reading its fields.
     */
    private ChapterContentResponse retVal;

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

    public ChapterContentResponse getRetVal() {
        return retVal;
    }

    public void setRetVal(ChapterContentResponse retVal) {
        this.retVal = retVal;
    }
}
