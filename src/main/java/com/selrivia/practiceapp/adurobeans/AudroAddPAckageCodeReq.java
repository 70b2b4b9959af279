/*
 * Request body that adds an AddPackageCodeParam payload to the token and decree inherited from
 * Audro.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroAddPAckageCodeReq extends Audro{

    private AddPackageCodeParam param;

    public AddPackageCodeParam getParam() {
        return param;
    }

    public void setParam(AddPackageCodeParam param) {
        this.param = param;
    }
}
