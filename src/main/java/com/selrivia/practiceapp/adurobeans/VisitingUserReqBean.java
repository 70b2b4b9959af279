/*
 * Adds a VisitingUserParam to Audro, in a public field that also has accessors.
 */
package com.selrivia.practiceapp.adurobeans;

public class VisitingUserReqBean extends  Audro {
    public VisitingUserParam param;

    public VisitingUserParam getParam() {
        return param;
    }

    public void setParam(VisitingUserParam param) {
        this.param = param;
    }
}
