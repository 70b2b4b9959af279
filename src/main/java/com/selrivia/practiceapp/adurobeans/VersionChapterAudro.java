package com.selrivia.practiceapp.adurobeans;

/**
 * Chapter version detail: edgeId is a chapter or assessment edge id, action is "0", "1" or "2".
 */
public class VersionChapterAudro {

    private String edgeId;
    /**
     * A string, so compare with equals, for example equals("2"), never with ==.
     */
    private String action;

    public String getEdgeId() {
        return edgeId;
    }

    public void setEdgeId(String edgeId) {
        this.edgeId = edgeId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
