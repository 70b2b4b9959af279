package com.selrivia.practiceapp.adurobeans;

/**
 * this class is used to get the request of chapter
 * content download
 */
public class AudroChapterDldReq extends Audro {

    /**
     * Request whose param names the course and edge for chapter download.
     */
    private AudroChapterDldCourseParam param;


    public AudroChapterDldCourseParam getParam() {
        return param;
    }

    public void setParam(AudroChapterDldCourseParam param) {
        this.param = param;
    }
}
