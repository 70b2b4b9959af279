/*
 * Holds one edge id and its ir value; ir is a float here, so an unset value reads as 0 rather than
 * null.
 */
package com.selrivia.practiceapp.adurobeans;

public class IRPush {

    /**
     * edge_id : 2
     * ir : 4
     */

    private String edge_id;
    private float ir;

    public String getEdge_id() {
        return edge_id;
    }

    public void setEdge_id(String edge_id) {
        this.edge_id = edge_id;
    }

    public float getIr() {
        return ir;
    }

    public void setIr(float ir) {
        this.ir = ir;
    }
}
