/*
 * Mutable holder pairing an edgeID string with two float values, avgIR and maxIR, each read and
 * written through plain accessors that store the argument as given.
 */
package com.selrivia.practiceapp.beans;

public class PullIRBean extends BaseBean {
    private String edgeID;
    private float  avgIR;
    private float  maxIR;

    public String getEdgeID() {
        return edgeID;
    }

    public void setEdgeID(String edgeID) {
        this.edgeID = edgeID;
    }

    public float getAvgIR() {
        return avgIR;
    }

    public void setAvgIR(float avgIR) {
        this.avgIR = avgIR;
    }

    public float getMaxIR() {
        return maxIR;
    }

    public void setMaxIR(float maxIR) {
        this.maxIR = maxIR;
    }
}
