/*
 * Pairs a course code with a version string, and versionCheckParam holds a list of these pairs.
 * Both fields stay null until set.
 */
package com.selrivia.practiceapp.adurobeans;

public class VersionCheckCourseReqParam  {

    private String course_code;
    private String version;

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
