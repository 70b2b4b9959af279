/*
 * Carries the four package request values as plain get/set pairs. Nothing is checked or defaulted,
 * so an unset field stays null.
 */
package com.selrivia.practiceapp.adurobeans;

/**
 * Package request param (packageinfo / getpackageinfo); deviceId is the ANDROID_ID.
 */
public class AddPackageCodeParam {

    private String package_code;
    private String appVersion;
    /**
     * Filled in by the caller; nothing in this class reads the device itself.
     */
    private String deviceId;
    private String platform;

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
