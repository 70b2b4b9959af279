/*
 * Holds a list of VersionCheckCourseReqParam pairs; the field is package-private, so code in the
 * same package can reach it directly.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.List;

public class versionCheckParam {

   List<VersionCheckCourseReqParam> course_list;

    public List<VersionCheckCourseReqParam> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<VersionCheckCourseReqParam> course_list) {
        this.course_list = course_list;
    }
}
