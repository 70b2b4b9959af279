package com.selrivia.practiceapp.adurobeans;

/**
 * App update request param; class_name is the app-type code.
 */
public class GetVersionParam {

    /**
     * The same app-type code that LoginParam.class_name carries.
     */
    private String class_name;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
