package com.selrivia.practiceapp.xmlhandler;

import java.util.ArrayList;

/**
 * The text of a question or answer as a list of segments in document order.
 */
public class RenderText {
    /**
     * Never null: it starts empty and the getter returns this same list, so callers add to it
     * directly.
     */
    private ArrayList<TextSegment> mSegList = new ArrayList<TextSegment>();

    public ArrayList<TextSegment> getmSegList() {
        return mSegList;
    }
}
