/*
 * Wraps the single course code of a download notice; it stays null until set.
 */
package com.selrivia.practiceapp.adurobeans;

/**
 * Course download notice param (user_course_signup).
 */
public class DldNotiFyParam {

    private String course_code;

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }
}
