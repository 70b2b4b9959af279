/*
 * Request body that adds a DldNotiFyParam payload to the token and decree inherited from Audro.
 */
package com.selrivia.practiceapp.adurobeans;

public class AduroCourseDldNotiFyReq extends Audro{

    private DldNotiFyParam param;

    public DldNotiFyParam getParam() {
        return param;
    }

    public void setParam(DldNotiFyParam param) {
        this.param = param;
    }
}
