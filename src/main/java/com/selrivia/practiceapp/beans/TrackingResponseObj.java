/*
 * Carries package_code, edge_id and course_code strings plus a DateBean under duration_ms; it does
 * not extend BaseBean, and its accessors keep the snake_case field names.
 */
package com.selrivia.practiceapp.beans;

public class TrackingResponseObj {
    private String package_code;
    /**
     * Typed as DateBean despite the _ms name, so callers get an object, not a raw millisecond
     * count.
     */
    private DateBean duration_ms;
    private String edge_id;
    private String course_code;

    public String getPackage_code() {
        return this.package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public DateBean getDuration_ms() {
        return this.duration_ms;
    }

    public void setDuration_ms(DateBean duration_ms) {
        this.duration_ms = duration_ms;
    }

    public String getEdge_id() {
        return this.edge_id;
    }

    public void setEdge_id(String edge_id) {
        this.edge_id = edge_id;
    }

    public String getCourse_code() {
        return this.course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }
}
