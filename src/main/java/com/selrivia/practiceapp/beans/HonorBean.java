package com.selrivia.practiceapp.beans;

/**
 * POJO for Honor module
 */
public class HonorBean extends BaseBean {
    /**
     * ID of Honor
     */
    private String honorID;
    /**
     * Is true if honor is done
     */
    private boolean isDone;

    /**
     * Id of the honor that this record marks as done or not.
     */
    public String getHonorID() {
        return honorID;
    }

    public void setHonorID(String honorID) {
        this.honorID = honorID;
    }

    /**
     * Defaults to false until setDone(true).
     */
    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }
}
