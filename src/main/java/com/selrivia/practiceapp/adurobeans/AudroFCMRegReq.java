/*
 * Request body that adds an FCMParam payload to Audro's token and decree.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroFCMRegReq extends Audro{

    private FCMParam param;

    public FCMParam getParam() {
        return param;
    }

    public void setParam(FCMParam param) {
        this.param = param;
    }
}
