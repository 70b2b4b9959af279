/*
 * Request body that adds a LoginParam payload to Audro's token and decree.
 */
package com.selrivia.practiceapp.adurobeans;

public class AduroLoginReq extends Audro{

    private LoginParam param;

    public LoginParam getParam() {
        return param;
    }

    public void setParam(LoginParam param) {
        this.param = param;
    }

}
