package com.selrivia.practiceapp.ui;

/**
 * One line of a role-play conversation: a question or an answer with its video and recording
 */
public class ConversationData {
    /**
     * Every field is null until its setter runs, and the getters return values as stored.
     */
    private String textID;
    private String convUnitID;
    private String videoPath;
    /**
     * path of the user's recording
     */
    private String recPath;
    /**
     * "Question" or "Answer"
     */
    private String tag;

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

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getRecPath() {
        return recPath;
    }

    public void setRecPath(String recPath) {
        this.recPath = recPath;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Any string is accepted. Nothing here limits tag to "Question" or "Answer".
     */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
