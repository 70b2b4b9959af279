/*
 * Extends Audro with an UnlockChapterParam plus the platform and app version. Each is a plain
 * get/set pair left null until set.
 */
package com.selrivia.practiceapp.adurobeans;

/**
 * Unlocked chapter list request (decree unlockedChapterList).
 */
public class UnlockChapterReqBean extends Audro {

    private UnlockChapterParam param;
    private String platform;
    private String appVersion;

    public UnlockChapterParam getParam() {
        return param;
    }

    public void setParam(UnlockChapterParam param) {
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
