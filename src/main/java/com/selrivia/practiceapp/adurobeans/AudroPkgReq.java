/*
 * Request body that adds an AudroPkgApi payload to Audro's token and decree.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroPkgReq  extends Audro {

    private AudroPkgApi param;

    public AudroPkgApi getParam() {
        return param;
    }

    public void setParam(AudroPkgApi param) {
        this.param = param;
    }
}
