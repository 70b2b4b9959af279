/*
 * Request wrapper holding a Registration in param and a decree string; both are stored as passed
 * and stay null until set.
 */
package com.selrivia.practiceapp.adurobeans;

public class RegistrationReq {

    private Registration param;
    private String decree;

    public Registration getParam() {
        return param;
    }

    public void setParam(Registration param) {
        this.param = param;
    }

    public String getDecree() {
        return decree;
    }

    public void setDecree(String decree) {
        this.decree = decree;
    }
}
