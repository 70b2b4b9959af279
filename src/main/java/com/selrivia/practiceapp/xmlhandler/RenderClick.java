package com.selrivia.practiceapp.xmlhandler;

/**
 * A clickable word in a text: the id of its vocabulary entry and the word shown.
 */
public class RenderClick {
    /**
     * Both fields stay null until set; nothing here checks that vocabId names an existing entry.
     */
    private String vocabId;
    private String value;

    public String getVocabId() {
        return vocabId;
    }

    public void setVocabId(String vocabId) {
        this.vocabId = vocabId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
