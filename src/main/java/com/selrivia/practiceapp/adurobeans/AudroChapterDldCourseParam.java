package com.selrivia.practiceapp.adurobeans;

/**
 * this class id used to get the param of chapter content download request
 */
public class AudroChapterDldCourseParam {


    /**
     * Identifies the course and its edge id for the chapter content request.
     */
    private String course_code;

    private  String  edge_id;


    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getEdge_id() {
        return edge_id;
    }

    public void setEdge_id(String edge_id) {
        this.edge_id = edge_id;
    }
}
