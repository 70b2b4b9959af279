/*
 * Mutable record holding a moduleID, a scnEdgeId and two float values, ir and irPercenatge, each
 * with a direct getter and setter.
 */
package com.selrivia.practiceapp.beans;

public class ScnScoreBean extends BaseBean {
    private String moduleID;
    private String scnEdgeId;
    private float ir;
    /**
     * Nothing ties this value to ir; the two are set independently and both start at 0.0f.
     */
    private float irPercenatge;

    public float getIrPercenatge() {
        return irPercenatge;
    }

    public void setIrPercenatge(float irPercenatge) {
        this.irPercenatge = irPercenatge;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getScnEdgeId() {
        return scnEdgeId;
    }

    public void setScnEdgeId(String scnEdgeId) {
        this.scnEdgeId = scnEdgeId;
    }

    public float getIr() {
        return ir;
    }

    public void setIr(float ir) {
        this.ir = ir;
    }
}
