/*
 * Pairs an edge id with an ir value like IRPush does, except that ir is kept as a String, so an
 * unset value is null rather than 0.
 */
package com.selrivia.practiceapp.adurobeans;

public class ModuleIRArray {

    /**
     * edge_id : 2
     * ir : 33
     */

    private String edge_id;
    private String ir;

    public String getEdge_id() {
        return edge_id;
    }

    public void setEdge_id(String edge_id) {
        this.edge_id = edge_id;
    }

    public String getIr() {
        return ir;
    }

    public void setIr(String ir) {
        this.ir = ir;
    }
}
