/*
 * Wraps the visit list with platform, device id and app version for one upload, all as plain
 * get/set pairs.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.ArrayList;

/**
 * Visiting user request param: one visit_data entry per unsynced visit day.
 */
public class VisitingUserParam {

    /**
     * The caller's list is stored as is; a null or empty list passes through with no check.
     */
    private ArrayList<VisitingUserData> visit_data;
    private String platform;
    private String deviceId;
    private String appVersion;

    public ArrayList<VisitingUserData> getVisit_data() {
        return visit_data;
    }

    public void setVisit_data(ArrayList<VisitingUserData> visit_data) {
        this.visit_data = visit_data;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
