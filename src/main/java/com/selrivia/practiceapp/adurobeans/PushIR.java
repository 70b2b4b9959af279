/*
 * Carries the same data as IRPush, an edge id and a float ir that defaults to 0, but the id field
 * is named edgeID rather than edge_id.
 */
package com.selrivia.practiceapp.adurobeans;

public class PushIR {

    /**
     * edgeID : 2
     * ir : 4
     */

    private String edgeID;
    private float ir;

    public String getEdgeID() {
        return edgeID;
    }

    public void setEdgeID(String edgeID) {
        this.edgeID = edgeID;
    }

    public float getIr() {
        return ir;
    }

    public void setIr(float ir) {
        this.ir = ir;
    }
}
