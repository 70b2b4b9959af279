package com.selrivia.practiceapp.xmlhandler;

import java.util.ArrayList;

/**
 * A parsed conversation (also concept and practice) file: its units in document order and the
 * ideal answer time in seconds (0 when the file gives none).
 */
public class Conversation {
    /**
     * The parser adds units through the getter, so it returns the live list, never null.
     */
    private ArrayList<ConversationUnit> mConvUnitList = new ArrayList<ConversationUnit>();
    /**
     * Stays 0 unless an idealTime value is parsed.
     */
    private int idealTime;

    public ArrayList<ConversationUnit> getmConvUnitList() {
        return mConvUnitList;
    }

    public int getIdealTime() {
        return idealTime;
    }

    public void setIdealTime(int idealTime) {
        this.idealTime = idealTime;
    }
}
