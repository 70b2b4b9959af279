/*
 * Mutable record combining a vocabID, a word, a vocabWordID and a pracEdgeID string with a
 * completion flag, each through a direct getter and setter.
 */
package com.selrivia.practiceapp.beans;

public class VocabularyBean extends BaseBean {
    private String vocabID;
    private String word;
    private String vocabWordID;
    /**
     * Starts false and shares the isComp/setComp naming used by VocabWordBean.
     */
    private boolean isComp;
    /**
     * Kept as a String, unlike the int edgeID of VocabWordBean.
     */
    private String pracEdgeID;

    public boolean isComp() {
        return this.isComp;
    }

    public void setComp(boolean isComp) {
        this.isComp = isComp;
    }

    public String getVocabID() {
        return this.vocabID;
    }

    public void setVocabID(String vocabID) {
        this.vocabID = vocabID;
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getVocabWordID() {
        return this.vocabWordID;
    }

    public void setVocabWordID(String vocabWordID) {
        this.vocabWordID = vocabWordID;
    }

    public String getPracEdgeID() {
        return this.pracEdgeID;
    }

    public void setPracEdgeID(String pracEdgeID) {
        this.pracEdgeID = pracEdgeID;
    }
}
