/*
 * Request body for tracking data, holding a token, a decree string and a list of Track records in
 * param.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.ArrayList;

public class TrackingReq {
    private String token;
    private String decree;
    private ArrayList<Track> param;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDecree() {
        return decree;
    }

    public void setDecree(String decree) {
        this.decree = decree;
    }

    /**
     * Returns the stored list itself, so items added through it become part of this object.
     */
    public ArrayList<Track> getParam() {
        return param;
    }

    public void setParam(ArrayList<Track> param) {
        this.param = param;
    }
}
