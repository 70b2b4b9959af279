/*
 * Mutable record for one vocabulary word: a vocabWordID, an int edgeID, the word, an int pscore,
 * text fields for meaning, pronunciation, partOfSpeech, etymologies and usage, two audio path
 * strings and a completion flag. Every accessor stores or returns its field as given.
 */
package com.selrivia.practiceapp.beans;

public class VocabWordBean extends BaseBean {
    /**
     * Same name and String type as the vocabWordID field in VocabularyBean.
     */
    private String vocabWordID;
    /**
     * An int, whereas VocabularyBean keeps its pracEdgeID as a String.
     */
    private int edgeID;
    private String word;
    /**
     * Primitive int, so an unset score reads as 0.
     */
    private int pscore;
    private String meaning;
    private String pronunciation;
    /**
     * wordAudioPath and recWordAudioPath are independent strings; nothing here requires either to
     * be set.
     */
    private String wordAudioPath;
    private String recWordAudioPath;
    private String partOfSpeech;
    private String etymologies;
    private String usage;
    /**
     * Starts false; isComp() and setComp make up the boolean property pair.
     */
    private boolean isComp;

    public boolean isComp() {
        return this.isComp;
    }

    public void setComp(boolean isComp) {
        this.isComp = isComp;
    }

    public int getPscore() {
        return this.pscore;
    }

    public void setPscore(int pscore) {
        this.pscore = pscore;
    }

    public int getEdgeID() {
        return this.edgeID;
    }

    public void setEdgeID(int edgeID) {
        this.edgeID = edgeID;
    }

    public String getVocabWordID() {
        return this.vocabWordID;
    }

    public void setVocabWordID(String vocabWordID) {
        this.vocabWordID = vocabWordID;
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return this.meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getPronunciation() {
        return this.pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getWordAudioPath() {
        return this.wordAudioPath;
    }

    public void setWordAudioPath(String wordAudioPath) {
        this.wordAudioPath = wordAudioPath;
    }

    public String getRecWordAudioPath() {
        return this.recWordAudioPath;
    }

    public void setRecWordAudioPath(String recWordAudioPath) {
        this.recWordAudioPath = recWordAudioPath;
    }

    public String getPartOfSpeech() {
        return this.partOfSpeech;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        this.partOfSpeech = partOfSpeech;
    }

    public String getEtymologies() {
        return this.etymologies;
    }

    public void setEtymologies(String etymologies) {
        this.etymologies = etymologies;
    }

    public String getUsage() {
        return this.usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
