/*
 * Extends Audro with the list of tracking entries to upload, plus app version and platform.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.ArrayList;

/**
 * Tracking upload (decree track); param may be null when there is nothing to send.
 */
public class TrackReq extends Audro {

    /**
     * setParam keeps the caller's list reference and does not copy it.
     */
    private ArrayList<Track> param;
    private String appVersion;
    private String platform;

    public ArrayList<Track> getParam() {
        return param;
    }

    public void setParam(ArrayList<Track> param) {
        this.param = param;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
