/*
 * Holds one catalog entry for a course: its name and edge IDs, lock and completion flags, package
 * code, and download details such as the zip URL and size. It extends BaseBean, so each instance
 * also carries the inherited type and writeTime. All members are plain fields behind getters and
 * setters with no validation, so any value, including null, is stored as given.
 */
package com.selrivia.practiceapp.beans;

/**
 * POJO for catalog page
 */
public class CatLogContentBean extends BaseBean {
    /**
     * name of course
     */
    private String name;
    /**
     * edge id of course
     */
    private String catEdgeID;
    /**
     * content edge ID of course
     */
    private String catContEdgeID;
    /**
     * data
     */
    private String data;
    /**
     * description
     */
    private String desc;
    /**
     * category type of course
     */
    private int catType;
    /**
     * if true then course is locked
     */
    private boolean isLock;
    /**
     * True if course is completed
     */
    private boolean isComp;
    /**
     * package code of course
     */
    private String packageCode;
    /**
     * Starts as the string "0" rather than null, so getAction() returns "0" for an entry whose
     * action was never set.
     */
    private String action = "0";
    private String zipurl;
    /**
     * Stored as an int, so a size above 2147483647 cannot be held; it is 0 when unset.
     */
    private int zipsize;
    /**
     * A float that is 0.0f until set.
     */
    private float ir;

    public int getZipsize() {
        return zipsize;
    }

    public void setZipsize(int zipsize) {
        this.zipsize = zipsize;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getZipurl() {
        return zipurl;
    }

    public void setZipurl(String zipurl) {
        this.zipurl = zipurl;
    }

    public float getIr() {
        return ir;
    }

    public void setIr(float ir) {
        this.ir = ir;
    }

    public String getCatEdgeID() {
        return catEdgeID;
    }

    public void setCatEdgeID(String catEdgeID) {
        this.catEdgeID = catEdgeID;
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

    public int getCatType() {
        return catType;
    }

    public void setCatType(int catType) {
        this.catType = catType;
    }

    /**
     * Both flags default to false, so a new entry reads as unlocked and not completed.
     */
    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean isComp() {
        return isComp;
    }

    public void setComp(boolean comp) {
        isComp = comp;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }


}
