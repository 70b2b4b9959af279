/*
 * Holds one course: edge id, course code, name, description, image path, two version numbers and
 * an action string, plus status and score, which the field comments mark as not stored.
 * RecyclerViewCourseAdapter reads name, desc, imgPath, action and cEdgeID to draw a row, and data
 * to open or delete it.
 */
package com.selrivia.practiceapp.beans;

/**
 * POJO for a course (CourseTable_UPdate)
 */
public class CourseBean extends BaseBean {
    /**
     * edge id of course
     */
    private String cEdgeID;
    /**
     * May be null or empty; the adapter then shows "NA".
     */
    private String name;
    /**
     * course code
     */
    private String data;
    private String desc;
    /**
     * May contain backslashes, which the adapter strips before it loads the image.
     */
    private String imgPath;
    /**
     * Plain ints that start at 0. Nothing in this class compares them or derives action from them.
     */
    private int currentVersion;
    private int updateVersion;
    /**
     * "0", "1" or "2" ("2": an update is available)
     */
    private String action;
    /**
     * "0" locked, "1" unlocked; not stored in the database
     */
    private String status;
    /**
     * completion percent; not stored in the database
     */
    private float score;

    public String getcEdgeID() {
        return cEdgeID;
    }

    public void setcEdgeID(String cEdgeID) {
        this.cEdgeID = cEdgeID;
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

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public int getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(int updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public float getScore() {
        return score;
    }

    /**
     * Nothing here keeps the value within 0–100.
     */
    public void setScore(float score) {
        this.score = score;
    }
}
