/*
 * Records one exercise attempt for tracking: exercise ID and type, start and end DateBean
 * timestamps, and a sync flag, plus the type and writeTime inherited from BaseBean.
 */
package com.selrivia.practiceapp.beans;

/**
 * POJO for Tracking
 */
public class ExTrackingBean extends BaseBean {
    /**
     * ID of Exercise
     */
    private String exerciseID;
    /**
     * category type of Exercise
     */
    private int exerciseType;
    /**
     * state of POJO(if true then pushed successfully)
     */
    private boolean isSync;
    /**
     * {@link DateBean}
     */
    private DateBean endTime;
    /**
     * {@link DateBean}
     */
    private DateBean startTime;

    public String getExerciseID() {
        return exerciseID;
    }

    public void setExerciseID(String exerciseID) {
        this.exerciseID = exerciseID;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    /**
     * False on a new bean, so a record counts as not yet pushed until setSync(true) is called.
     */
    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    /**
     * Start and end are null until set; elapsed time is end.getLongDate() minus
     * start.getLongDate(), e.g. 65000 minus 5000 gives 60000 ms.
     */
    public DateBean getStartTime() {
        return startTime;
    }

    public void setStartTime(DateBean startTime) {
        this.startTime = startTime;
    }

    public DateBean getEndTime() {
        return endTime;
    }

    public void setEndTime(DateBean endTime) {
        this.endTime = endTime;
    }

}
