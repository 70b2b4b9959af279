/*
 * Request body that adds a TokenParam payload to Audro's token and decree. The field has package
 * access, so classes in this package can reach it without the accessors.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroTokenReq extends Audro {


    TokenParam param;

    public TokenParam getParam() {
        return param;
    }

    public void setParam(TokenParam param) {
        this.param = param;
    }
}
