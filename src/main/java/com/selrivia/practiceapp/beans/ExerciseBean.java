/*
 * Shaped like ActivityBean, plus a catType that files each exercise under one of three kinds. All
 * fields are plain get/set pairs.
 */
package com.selrivia.practiceapp.beans;

/**
 * POJO for an exercise of a scenario
 */
public class ExerciseBean extends BaseBean {
    private String exEdgeID;
    private String scnEdgeID;
    /**
     * category type of exercise (6 concept, 7 activity, 8 practice)
     */
    private int catType;
    private String name;
    private String data;
    private String desc;
    /**
     * True if exercise is completed
     */
    private boolean isComp;

    public String getExEdgeID() {
        return exEdgeID;
    }

    public void setExEdgeID(String exEdgeID) {
        this.exEdgeID = exEdgeID;
    }

    public String getScnEdgeID() {
        return scnEdgeID;
    }

    public void setScnEdgeID(String scnEdgeID) {
        this.scnEdgeID = scnEdgeID;
    }

    public int getCatType() {
        return catType;
    }

    public void setCatType(int catType) {
        this.catType = catType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isComp() {
        return isComp;
    }

    /**
     * As in ActivityBean, bean conventions name this property comp. A new bean starts false.
     */
    public void setComp(boolean comp) {
        isComp = comp;
    }
}
