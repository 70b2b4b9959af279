/*
 * Request body that holds course_edge_id directly, not inside a param object, next to Audro's
 * token and decree.
 */
package com.selrivia.practiceapp.adurobeans;

public class IRPullReq extends Audro{

    private  String course_edge_id;

    public String getCourse_edge_id() {
        return course_edge_id;
    }

    public void setCourse_edge_id(String course_edge_id) {
        this.course_edge_id = course_edge_id;
    }
}
