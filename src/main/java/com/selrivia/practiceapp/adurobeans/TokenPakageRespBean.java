/*
 * Holds the package details returned for a token: package code, block flag, duration, device and
 * platform status, product and product code. Each of the seven fields is a String stored and
 * returned as is, so numeric-looking values such as is_block and duration_in_days must be parsed
 * by the caller.
 */
package com.selrivia.practiceapp.adurobeans;

public class TokenPakageRespBean {

    /**
     * package_code : AgDC
     * is_block : 1
     * duration_in_days : 3
     * device_status : unblock
     */

    private String package_code;
    /**
     * is_block is text, like the 1 in the sample, so reading it as a number or a boolean needs an
     * explicit conversion.
     */
    private String is_block;
    private String duration_in_days;
    private String device_status;
    private String product_code;


    private String product;

    /**
     * Shares most of its fields with PackageInfoAudro, but adds is_block and has no course list.
     */
    private String platform_status;

    public String getPlatform_status() {
        return platform_status;
    }

    public void setPlatform_status(String platform_status) {
        this.platform_status = platform_status;
    }


    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getDevice_status() {
        return device_status;
    }

    public void setDevice_status(String device_status) {
        this.device_status = device_status;
    }

    public String getDuration_in_days() {
        return duration_in_days;
    }

    public void setDuration_in_days(String duration_in_days) {
        this.duration_in_days = duration_in_days;
    }

    public String getIs_block() {
        return is_block;
    }

    public void setIs_block(String is_block) {
        this.is_block = is_block;
    }

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }
}
