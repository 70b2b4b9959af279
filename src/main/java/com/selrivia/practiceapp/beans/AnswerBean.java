package com.selrivia.practiceapp.beans;

/**
 * POJO for Answer/Rewrite/Catalog module<br>
 */
public class AnswerBean extends BaseBean {
    /**
     * ID of answer phrase
     */
    private String textID;
    /**
     * ID of Conversation Unit
     */
    private String convUnitID;
    /**
     * tag from speech recognizer
     */
    private String tag;
    /**
     * play path
     */
    private String playPath;
    /**
     * local sdcard path of video rec
     */
    private String recVideoPath;
    /**
     * local sdcard path of audio rec
     */
    private String recAudioPath;
    /**
     * true if AnswerBean is completed
     */
    private boolean isComplete;

    /**
     * Identifies the answer phrase; pairs with convUnitID to place it inside a conversation unit.
     */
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

    /**
     * Path of the media played for this answer.
     */
    public String getPlayPath() {
        return playPath;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }

    /**
     * The two recording paths are independent, so either may be null when only audio or only video
     * was captured.
     */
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

    /**
     * Defaults to false until setComplete(true) is called.
     */
    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }
}
