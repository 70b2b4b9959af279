/*
 * Holder of course_code, courseArr, msg and status strings, which AudroValidateCourseDldResp
 * returns in its retVal. Each accessor just stores or returns its field.
 */
package com.selrivia.practiceapp.adurobeans;

public class CourseValidateParam {

    private String course_code;

    /**
     * Typed as a single String, so any list it carries is not split here.
     */
    private  String courseArr;

    private String msg;

    private  String status;

    public String getCourseArr() {
        return courseArr;
    }

    public void setCourseArr(String courseArr) {
        this.courseArr = courseArr;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
