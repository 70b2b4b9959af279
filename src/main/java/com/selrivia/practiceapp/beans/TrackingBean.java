/*
 * Mutable tracking record combining string identifiers (package_code, moduleID, scenarioID,
 * edgeID, courseCD), an int trackType, a completion flag, start and end DateBean values and a
 * float usageScore. All accessors read or write their fields directly.
 */
package com.selrivia.practiceapp.beans;

public class TrackingBean extends BaseBean {
    private String package_code;
    private String moduleID;
    private String scenarioID;
    private String edgeID;
    private String courseCD;
    /**
     * Plain int with no constants or range check here; an unset value reads as 0.
     */
    private int trackType;
    private boolean isComplete;
    /**
     * The setters keep the passed DateBean reference rather than a copy, so later changes to that
     * object show through this bean.
     */
    private DateBean startTime;
    private DateBean endTime;
    /**
     * Starts at 0.0f; nothing here requires endTime to follow startTime or derives usageScore from
     * them.
     */
    private float usageScore;

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getScenarioID() {
        return scenarioID;
    }

    public void setScenarioID(String scenarioID) {
        this.scenarioID = scenarioID;
    }

    public String getEdgeID() {
        return edgeID;
    }

    public void setEdgeID(String edgeID) {
        this.edgeID = edgeID;
    }

    public String getCourseCD() {
        return courseCD;
    }

    public void setCourseCD(String courseCD) {
        this.courseCD = courseCD;
    }

    public int getTrackType() {
        return this.trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public DateBean getStartTime() {
        return this.startTime;
    }

    public void setStartTime(DateBean startTime) {
        this.startTime = startTime;
    }

    public DateBean getEndTime() {
        return this.endTime;
    }

    public void setEndTime(DateBean endTime) {
        this.endTime = endTime;
    }

    public float getUsageScore() {
        return usageScore;
    }

    public void setUsageScore(float usageScore) {
        this.usageScore = usageScore;
    }
}
