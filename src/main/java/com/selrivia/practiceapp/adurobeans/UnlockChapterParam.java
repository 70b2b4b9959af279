/*
 * Holds a client name and a list of course codes, like the one-code list in the sample.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.ArrayList;

public class UnlockChapterParam {

    /**
     * course_code : ['333VR']
     */

    private String client_name;
    /**
     * The getter returns this same list, which is null until setCourse_code is called.
     */
    private ArrayList<String> course_code;

    public void setCourse_code(ArrayList<String> course_code) {
        this.course_code = course_code;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public ArrayList<String> getCourse_code() {
        return course_code;
    }

    public String getClient_name() {
        return client_name;
    }
}
