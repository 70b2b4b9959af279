package com.selrivia.practiceapp.xmlhandler;

/**
 * One question or answer: its text (null when the element has none), the media path from
 * "play" (relative to SDCARD_ROOTPATH) and its tag.
 */
public class RenderUnitData {
    /**
     * Null when the element has no text, so a reader must check it before reaching the segments.
     */
    private RenderText mRenderText;
    /**
     * A relative path: prefix SDCARD_ROOTPATH before opening the file.
     */
    private String video;
    private String tag;

    public RenderText getmRenderText() {
        return mRenderText;
    }

    public void setmRenderText(RenderText mRenderText) {
        this.mRenderText = mRenderText;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
