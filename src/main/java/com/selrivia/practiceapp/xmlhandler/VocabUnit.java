/*
 * Holds one vocabulary entry as eight independent strings, each read and written through its own
 * plain accessor. No setter checks or converts its value, so any field stays null until a parser
 * sets it, and a later call simply replaces the earlier value.
 */
package com.selrivia.practiceapp.xmlhandler;

/**
 * One vocabulary word with its details; the audio path is relative to SDCARD_ROOTPATH.
 */
public class VocabUnit {
    /**
     * Nothing here enforces that the id is unique or non-null; two entries holding the same id are
     * both kept as given.
     */
    private String vocabId;
    private String word;
    private String meaning;
    private String pronunciation;
    private String partOfSpeech;
    private String etymologies;
    private String usage;
    /**
     * Kept exactly as set: the setter neither joins it to a root folder nor checks that the file
     * exists.
     */
    private String vocabAudioPath;

    public String getVocabId() {
        return vocabId;
    }

    public void setVocabId(String vocabId) {
        this.vocabId = vocabId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public String getPartOfSpeech() {
        return partOfSpeech;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        this.partOfSpeech = partOfSpeech;
    }

    public String getEtymologies() {
        return etymologies;
    }

    public void setEtymologies(String etymologies) {
        this.etymologies = etymologies;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getVocabAudioPath() {
        return vocabAudioPath;
    }

    public void setVocabAudioPath(String vocabAudioPath) {
        this.vocabAudioPath = vocabAudioPath;
    }
}
