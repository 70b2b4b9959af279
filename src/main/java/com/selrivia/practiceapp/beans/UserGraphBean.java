/*
 * Mutable record of a moduleID, an int edgeID and two float values, avgIR and maxIR, with direct
 * accessors.
 */
package com.selrivia.practiceapp.beans;

public class UserGraphBean extends BaseBean {
    private String moduleID;
    /**
     * Held as int here, while PullIRBean keeps its edgeID as a String, so moving values between
     * the two needs a conversion.
     */
    private int edgeID;
    private float avgIR;
    private float maxIR;

    public String getModuleID() {
        return this.moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public int getEdgeID() {
        return this.edgeID;
    }

    public void setEdgeID(int edgeID) {
        this.edgeID = edgeID;
    }

    public float getAvgIR() {
        return this.avgIR;
    }

    public void setAvgIR(float avgIR) {
        this.avgIR = avgIR;
    }

    public float getMaxIR() {
        return this.maxIR;
    }

    public void setMaxIR(float maxIR) {
        this.maxIR = maxIR;
    }
}
