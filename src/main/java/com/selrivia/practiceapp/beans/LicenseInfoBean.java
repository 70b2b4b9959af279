/*
 * Holds license details for a package: product and package codes, platform and device status,
 * product name, a duration in days and a list of courses. Status and duration values are kept as
 * strings.
 */
package com.selrivia.practiceapp.beans;

import java.util.ArrayList;
import java.util.List;

public class LicenseInfoBean extends BaseBean {
    private String product_code;
    private String platform_status;
    private String device_status;
    private String package_code;
    private String product;
    /**
     * Starts as an empty ArrayList, so getCourses() is non-null unless setCourses(null) is called;
     * the setter replaces the list rather than adding to it.
     */
    private List<FixedCourseBean.CategoryArr> courses = new ArrayList<>();
    /**
     * A string such as "30" must be parsed, e.g. with Integer.parseInt, before it is used as a
     * number.
     */
    private String duration_in_days;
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

    public String getDevice_status() {
        return device_status;
    }

    public void setDevice_status(String device_status) {
        this.device_status = device_status;
    }

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public List<FixedCourseBean.CategoryArr> getCourses() {
        return courses;
    }

    public void setCourses(List<FixedCourseBean.CategoryArr> courses) {
        this.courses = courses;
    }

    public String getDuration_in_days() {
        return duration_in_days;
    }

    public void setDuration_in_days(String duration_in_days) {
        this.duration_in_days = duration_in_days;
    }
}
