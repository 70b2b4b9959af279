/*
 * Request body whose param is a list, so one request can carry several VersionCheckCourseReqParam
 * entries.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.List;

public class AudroCheckVersionReq extends Audro {

    private List<VersionCheckCourseReqParam> param;


    public List <VersionCheckCourseReqParam> getParam() {
        return param;
    }

    public void setParam(List<VersionCheckCourseReqParam> param) {
        this.param = param;
    }
}
