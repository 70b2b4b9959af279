/*
 * Plain holder of four strings (status, chapComponent, course_code and msg) that serves as the
 * retVal of AudroChapterContentDldResp. Nothing here parses or checks a field, so status and
 * chapComponent reach callers exactly as they were set.
 */
package com.selrivia.practiceapp.adurobeans;

/**
 * this class id used to get the response of chapter content download response
 */
public class ChapterContentResponse {

    private String status;

    /**
     * Typed as a single String, so any structure it carries stays unparsed in this class.
     */
    private String  chapComponent;

    private String  course_code;

    private String msg;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getChapComponent() {
        return chapComponent;
    }

    public void setChapComponent(String chapComponent) {
        this.chapComponent = chapComponent;
    }

    public String getStatus() {
        return status;

    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }
}
