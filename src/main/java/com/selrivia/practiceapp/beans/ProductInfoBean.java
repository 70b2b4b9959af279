/*
 * Holds product license details: device and platform status, product and package codes, duration
 * in days, product name and a block value. It extends BaseBean. Codes, statuses and the duration
 * are strings, so a value such as the day count must be parsed before use as a number.
 */
package com.selrivia.practiceapp.beans;

public class ProductInfoBean extends BaseBean {
    private String device_status;
    private String product_code;
    private String platform_status;
    private String package_code;
    private String duration_in_days;
    private String product_name;
    /**
     * This int is a separate field from BaseBean's DateBean writeTime. The inherited getWriteTime
     * and setWriteTime read and write the DateBean one, and this class has no accessor for the
     * int.
     */
    private int writeTime;
    /**
     * Kept as an int rather than a boolean, and 0 when unset.
     */
    private int isBlock;



    public String getDevice_status() {
        return device_status;
    }

    public void setDevice_status(String device_status) {
        this.device_status = device_status;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getPlatform_status() {
        return platform_status;
    }

    public void setPlatform_status(String platform_status) {
        this.platform_status = platform_status;
    }



    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public String getDuration_in_days() {
        return duration_in_days;
    }

    public void setDuration_in_days(String duration_in_days) {
        this.duration_in_days = duration_in_days;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(int isBlock) {
        this.isBlock = isBlock;
    }


}
