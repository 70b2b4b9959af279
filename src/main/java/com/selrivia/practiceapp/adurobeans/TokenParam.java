/*
 * Stores the seven token-refresh values as plain String get/set pairs. Nothing is validated, and
 * an unset field stays null.
 */
package com.selrivia.practiceapp.adurobeans;

/**
 * Token refresh request param; the same fields as the login param.
 */
public class TokenParam {

    /**
     * The request carries a login and password and has no field for an earlier token.
     */
    private String login;
    private String password;
    /**
     * As in LoginParam, class_name and client hold the app-type code.
     */
    private String class_name;
    private String client;
    private String platform;
    private String deviceId;
    private String appVersion;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
