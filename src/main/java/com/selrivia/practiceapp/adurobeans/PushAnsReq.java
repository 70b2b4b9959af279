/*
 * Extends Audro with the list of answers to upload, plus the platform and app version that go with
 * it.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.ArrayList;

/**
 * Answer upload (decree pushanswer); param may be null when there is nothing to send.
 */
public class PushAnsReq extends Audro {

    /**
     * setParam keeps the caller's list reference, so changes made after the call still reach the
     * request.
     */
    private ArrayList<PushAns> param;
    private String platform;
    private String appVersion;

    public ArrayList<PushAns> getParam() {
        return param;
    }

    public void setParam(ArrayList<PushAns> param) {
        this.param = param;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
