package com.selrivia.practiceapp.xmlhandler;

import java.util.ArrayList;

/**
 * A parsed vocabulary file: its words in document order.
 */
public class Vocabulary {
    /**
     * Never null, and kept in document order, so an index matches the word's place in the file.
     */
    private ArrayList<VocabUnit> mVocabUnitList = new ArrayList<VocabUnit>();

    public ArrayList<VocabUnit> getmVocabUnitList() {
        return mVocabUnitList;
    }
}
