/*
 * Extends Audro with the version-check values. Platform, device id and app version sit beside the
 * nested GetVersionParam, not inside it, and each is a plain get/set pair with no default.
 */
package com.selrivia.practiceapp.adurobeans;

/**
 * App update request (decree getAppUpdate); platform, deviceId and appVersion sit on the request itself.
 */
public class AudroAppVersionReq extends Audro {

    private String platform;
    private String deviceId;
    private String appVersion;
    /**
     * Holds the app-type code. It stays null until setParam is called.
     */
    private GetVersionParam param;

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

    public GetVersionParam getParam() {
        return param;
    }

    public void setParam(GetVersionParam param) {
        this.param = param;
    }
}
