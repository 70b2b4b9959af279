/*
 * Holds the ten sign-up values as plain String fields with get/set pairs. Nothing is trimmed,
 * checked or defaulted, so an unset field stays null. Five of its fields share names with
 * LoginParam: class_name, client, platform, deviceId and appVersion.
 */
package com.selrivia.practiceapp.adurobeans;

/**
 * Registration request param; email_id is the login id.
 */
public class Registration {

    private String first_name;
    private String last_name;
    private String email_id;
    /**
     * Kept as given in a plain String field.
     */
    private String password;
    /**
     * Free text; no format or length is enforced here.
     */
    private String mobile;
    /**
     * Like LoginParam, class_name and client carry the app-type code.
     */
    private String class_name;
    private String client;
    private String appVersion;
    private String platform;
    /**
     * Supplied by the caller; this class does not read it from the device.
     */
    private String deviceId;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
