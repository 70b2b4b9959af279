/*
 * Holds the state of one jumbled-conversation item: question and answer cards, their video paths,
 * the learner's recorded video and audio paths, a map of scores and a completion flag. It extends
 * BaseBean for type and writeTime. Every field is a plain value behind a getter and setter, with
 * nothing checked or derived.
 */
package com.selrivia.practiceapp.beans;

import java.util.HashMap;

public class JumbleConversationBean extends BaseBean {
    private String jumbleConversationID;
    private String exerciseID;
    private String quesCard;
    private String ansCard;
    private String quesVideoPath;
    private String ansVideoPath;
    private String recVideoPath;
    private String recAudioPath;
    /**
     * Scores are kept as strings keyed by strings, so a caller must parse a value before doing
     * arithmetic; the map is null until setScoreHashMap is called.
     */
    private HashMap<String, String> scoreHashMap;
    private boolean isComplete;


    public String getJumbleConversationID() {
        return jumbleConversationID;
    }

    public void setJumbleConversationID(String jumbleConversationID) {
        this.jumbleConversationID = jumbleConversationID;
    }

    public String getExerciseID() {
        return exerciseID;
    }

    public void setExerciseID(String exerciseID) {
        this.exerciseID = exerciseID;
    }

    public String getQuesCard() {
        return quesCard;
    }

    public void setQuesCard(String quesCard) {
        this.quesCard = quesCard;
    }

    public String getAnsCard() {
        return ansCard;
    }

    public void setAnsCard(String ansCard) {
        this.ansCard = ansCard;
    }

    public String getQuesVideoPath() {
        return quesVideoPath;
    }

    public void setQuesVideoPath(String quesVideoPath) {
        this.quesVideoPath = quesVideoPath;
    }

    public String getAnsVideoPath() {
        return ansVideoPath;
    }

    public void setAnsVideoPath(String ansVideoPath) {
        this.ansVideoPath = ansVideoPath;
    }

    public String getRecVideoPath() {
        return recVideoPath;
    }

    public void setRecVideoPath(String recVideoPath) {
        this.recVideoPath = recVideoPath;
    }

    public String getRecAudioPath() {
        return recAudioPath;
    }

    public void setRecAudioPath(String recAudioPath) {
        this.recAudioPath = recAudioPath;
    }

    /**
     * Returns the stored map itself, so changes made through it show up in this bean.
     */
    public HashMap<String, String> getScoreHashMap() {
        return scoreHashMap;
    }

    public void setScoreHashMap(HashMap<String, String> scoreHashMap) {
        this.scoreHashMap = scoreHashMap;
    }

    /**
     * False on a new bean, so an item reads as not completed until setComplete(true) is called.
     */
    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }
}
