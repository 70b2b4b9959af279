/*
 * Mutable record of one text segment: a textSegID, a textID, a clickItemId, and two strings,
 * simpleText and clickText. Every accessor stores or returns its field unchanged, so unset values
 * stay null.
 */
package com.selrivia.practiceapp.beans;

public class TextSegmentBean extends BaseBean {
    private String textSegID;
    private String textID;
    /**
     * No link between clickItemId and clickText is enforced here; either can be set without the
     * other.
     */
    private String clickItemId;
    private String simpleText;
    private String clickText;

    public String getTextSegID() {
        return textSegID;
    }

    public void setTextSegID(String textSegID) {
        this.textSegID = textSegID;
    }

    public String getTextID() {
        return textID;
    }

    public void setTextID(String textID) {
        this.textID = textID;
    }

    public String getClickItemId() {
        return clickItemId;
    }

    public void setClickItemId(String clickItemId) {
        this.clickItemId = clickItemId;
    }

    public String getSimpleText() {
        return simpleText;
    }

    public void setSimpleText(String simpleText) {
        this.simpleText = simpleText;
    }

    public String getClickText() {
        return clickText;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }
}
