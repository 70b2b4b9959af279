/*
 * Mutable record for one question entry: a textID, a convUnitID, a tag, three path strings and a
 * completion flag. Every accessor reads or writes its field directly, with no validation, so unset
 * strings stay null and the flag stays false.
 */
package com.selrivia.practiceapp.beans;

public class QuestionBean extends BaseBean {
    private String textID;
    private String convUnitID;
    private String tag;
    /**
     * The three paths are plain strings; nothing here checks that a path is set or well formed.
     */
    private String videoPath;
    private String recVideoPath;
    private String recAudioPath;
    /**
     * The setter parameter is named complete while the field keeps the is-prefix, so isComplete()
     * and setComplete form the boolean property pair.
     */
    private boolean isComplete;

    public String getTextID() {
        return textID;
    }

    public void setTextID(String textID) {
        this.textID = textID;
    }

    public String getConvUnitID() {
        return convUnitID;
    }

    public void setConvUnitID(String convUnitID) {
        this.convUnitID = convUnitID;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getRecVideoPath() {
        return recVideoPath;
    }

    public void setRecVideoPath(String recVideoPath) {
        this.recVideoPath = recVideoPath;
    }

    public String getRecAudioPath() {
        return recAudioPath;
    }

    public void setRecAudioPath(String recAudioPath) {
        this.recAudioPath = recAudioPath;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        this.isComplete = complete;
    }
}
