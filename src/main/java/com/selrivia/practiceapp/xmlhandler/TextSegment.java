package com.selrivia.practiceapp.xmlhandler;

/**
 * One text segment: plain text, a clickable vocabulary word, or both; either may be null.
 */
public class TextSegment {
    /**
     * Either or both fields may be null, so a reader must check each one separately.
     */
    private String simpleStr;
    private RenderClick mRClick;

    public String getSimpleStr() {
        return simpleStr;
    }

    public void setSimpleStr(String simpleStr) {
        this.simpleStr = simpleStr;
    }

    public RenderClick getmRClick() {
        return mRClick;
    }

    public void setmRClick(RenderClick mRClick) {
        this.mRClick = mRClick;
    }
}
