/*
 * Describes one package: its code, duration, product and product code, device and platform status,
 * and its list of FixedCourseBean.CategoryArr courses. Each value is kept as given and returned as
 * stored, with no parsing or checks.
 */
package com.selrivia.practiceapp.adurobeans;

import com.selrivia.practiceapp.beans.FixedCourseBean;

import java.util.List;

public class PackageInfoAudro {
    private String package_code;
    /**
     * Duration in days is stored as text, so callers must parse it before doing arithmetic, and an
     * unset value is null, not 0.
     */
    private String duration_in_days;
    private String product_code;
    private String product;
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

    private String device_status;
    private String platform_status;

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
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

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Returns the stored list reference, so changes made through it show up in this object; it is
     * null until setCourses is called.
     */
    public List<FixedCourseBean.CategoryArr> getCourses() {
        return courses;
    }

    public void setCourses(List<FixedCourseBean.CategoryArr> courses) {
        this.courses = courses;
    }

    private List<FixedCourseBean.CategoryArr> courses;
}
