/*
 * Request body that adds a CourseParam payload to Audro's token and decree.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroValidateCourseDldReq extends Audro{

    private CourseParam param;

    public CourseParam getParam() {
        return param;
    }

    public void setParam(CourseParam param) {
        this.param = param;
    }
}
