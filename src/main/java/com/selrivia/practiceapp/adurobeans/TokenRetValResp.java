/*
 * Holds the token reply's retVal: the session token, the picture path and details per package,
 * each stored as read.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.List;

/**
 * retVal of the token reply; profile_pic is "" when there is no picture.
 */
public class TokenRetValResp {

    private String token;
    private String profile_pic;
    /**
     * Stays null if the reply has no packageInfo key, so check it before iterating.
     */
    private List<TokenPakageRespBean> packageInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public List<TokenPakageRespBean> getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(List<TokenPakageRespBean> packageInfo) {
        this.packageInfo = packageInfo;
    }
}
