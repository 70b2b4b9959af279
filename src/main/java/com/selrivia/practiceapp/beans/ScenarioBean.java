package com.selrivia.practiceapp.beans;

/**
 * POJO for a scenario (chapter)
 */
public class ScenarioBean extends BaseBean {
    private String scnEdgeID;
    /**
     * edge id of the module holding the scenario
     */
    private String catContEdgeID;
    private String name;
    /**
     * chapter directory
     */
    private String data;
    private String desc;
    private String zipurl;
    private String zipsize;
    /**
     * "0", "1" or "2"
     */
    private String action;
    /**
     * True if scenario is completed
     */
    private boolean isComp;

    public String getScnEdgeID() {
        return scnEdgeID;
    }

    public void setScnEdgeID(String scnEdgeID) {
        this.scnEdgeID = scnEdgeID;
    }

    public String getCatContEdgeID() {
        return catContEdgeID;
    }

    public void setCatContEdgeID(String catContEdgeID) {
        this.catContEdgeID = catContEdgeID;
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

    public String getZipurl() {
        return zipurl;
    }

    public void setZipurl(String zipurl) {
        this.zipurl = zipurl;
    }

    public String getZipsize() {
        return zipsize;
    }

    public void setZipsize(String zipsize) {
        this.zipsize = zipsize;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isComp() {
        return isComp;
    }

    public void setComp(boolean comp) {
        isComp = comp;
    }
}
