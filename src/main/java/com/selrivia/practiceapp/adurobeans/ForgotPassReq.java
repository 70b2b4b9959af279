/*
 * Request body with its own decree string and a ForgotPass param. Unlike most request types here
 * it does not extend Audro, so it has no token.
 */
package com.selrivia.practiceapp.adurobeans;

public class ForgotPassReq {

    private String decree;

    private ForgotPass param;

    public ForgotPass getParam() {
        return param;
    }

    public void setParam(ForgotPass param) {
        this.param = param;
    }

    public String getDecree() {
        return decree;
    }

    public void setDecree(String decree) {
        this.decree = decree;
    }
}
