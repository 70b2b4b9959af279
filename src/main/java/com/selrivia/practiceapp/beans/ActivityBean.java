/*
 * Stores an activity's edge id, its scenario's edge id, name, data, description and completion
 * flag, each behind a get/set pair with no checks.
 */
package com.selrivia.practiceapp.beans;

/**
 * POJO for an activity of a scenario (ActiviyTable)
 */
public class ActivityBean extends BaseBean {
    private String actEdgeID;
    /**
     * Ties the activity to its scenario; ExerciseBean.scnEdgeID holds the same kind of id for
     * exercises.
     */
    private String scnEdgeID;
    private String name;
    private String data;
    private String desc;
    /**
     * True if activity is completed
     */
    private boolean isComp;

    public String getActEdgeID() {
        return actEdgeID;
    }

    public void setActEdgeID(String actEdgeID) {
        this.actEdgeID = actEdgeID;
    }

    public String getScnEdgeID() {
        return scnEdgeID;
    }

    public void setScnEdgeID(String scnEdgeID) {
        this.scnEdgeID = scnEdgeID;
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

    /**
     * By JavaBeans naming, isComp and setComp expose a property called comp, not isComp, which
     * matters to anything that maps fields by property name. A new bean starts false.
     */
    public boolean isComp() {
        return isComp;
    }

    public void setComp(boolean comp) {
        isComp = comp;
    }
}
