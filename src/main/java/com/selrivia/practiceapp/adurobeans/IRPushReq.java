/*
 * Adds a list of IRPush entries in param to what Audro declares; the getter returns that same
 * list.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.ArrayList;

public class IRPushReq extends Audro {

    private ArrayList<IRPush> param;

    public ArrayList<IRPush> getParam() {
        return param;
    }

    public void setParam(ArrayList<IRPush> param) {
        this.param = param;
    }
}
