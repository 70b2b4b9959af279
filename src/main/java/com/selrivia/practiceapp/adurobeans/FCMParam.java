/*
 * Bundles the push token with platform, device id and product codes as plain get/set pairs, with
 * no checks or defaults.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.ArrayList;

/**
 * Push-token request param; product_codes lists the stored packages' product codes.
 */
public class FCMParam {

    private String platform;
    private String token_value;
    private String deviceId;
    /**
     * setProduct_codes keeps the caller's list reference, so later changes to that list show up in
     * this param.
     */
    private ArrayList<String> product_codes;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getToken_value() {
        return token_value;
    }

    public void setToken_value(String token_value) {
        this.token_value = token_value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public ArrayList<String> getProduct_codes() {
        return product_codes;
    }

    public void setProduct_codes(ArrayList<String> product_codes) {
        this.product_codes = product_codes;
    }
}
