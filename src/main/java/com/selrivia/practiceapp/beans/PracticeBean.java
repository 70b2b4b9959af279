/*
 * Describes one practice item: its own edge ID, category type, name, data and description, a scene
 * edge ID, separate edge IDs for its watch, enact and review parts, and a completion flag. It
 * extends BaseBean, so each instance also has the inherited type and writeTime. Accessors store
 * and return values unchanged, with no checks.
 */
package com.selrivia.practiceapp.beans;

/**
 * POJO for Practice module
 */
public class PracticeBean extends BaseBean{
    /**
     * ID of practice edge
     */
    private String pracEdgeID;
    /**
     * category type of Exercise
     */
    private int catType;
    /**
     * name of practice
     */
    private String name;
    /**
     * data
     */
    private String data;
    /**
     * description of practice
     */
    private String desc;
    /**
     * scene edge ID
     */
    private String scnEdgeID;
    /**
     * watch edge ID
     */
    private String watchEdgeID;
    /**
     * enact edge ID
     */
    private String enactEdgeID;
    /**
     * review edge ID
     */
    private String reviewEdgeID;
    /**
     * True if practice is completed
     */
    private boolean isComp;

    /**
     * False on a new bean, so a practice reads as not completed until setComp(true) is called.
     */
    public boolean isComp() {
        return isComp;
    }

    public void setComp(boolean comp) {
        isComp = comp;
    }



    /*
        getter and setter
     */

    public String getPracEdgeID() {
        return pracEdgeID;
    }

    public void setPracEdgeID(String pracEdgeID) {
        this.pracEdgeID = pracEdgeID;
    }

    public String getScnEdgeID() {
        return scnEdgeID;
    }

    public void setScnEdgeID(String scnEdgeID) {
        this.scnEdgeID = scnEdgeID;
    }

    /**
     * The watch, enact and review IDs are separate fields, each null until its own setter is
     * called; setting one leaves the others unchanged.
     */
    public String getWatchEdgeID() {
        return watchEdgeID;
    }

    public void setWatchEdgeID(String watchEdgeID) {
        this.watchEdgeID = watchEdgeID;
    }

    public String getEnactEdgeID() {
        return enactEdgeID;
    }

    public void setEnactEdgeID(String enactEdgeID) {
        this.enactEdgeID = enactEdgeID;
    }

    public String getReviewEdgeID() {
        return reviewEdgeID;
    }

    public void setReviewEdgeID(String reviewEdgeID) {
        this.reviewEdgeID = reviewEdgeID;
    }

    /**
     * An int category type that is 0 when unset.
     */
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
}
