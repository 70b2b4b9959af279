/*
 * Request body that adds an AudroBuyApi payload to Audro's token and decree.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroBuyReq extends Audro {

    private AudroBuyApi param;

    public AudroBuyApi getParam() {
        return param;
    }

    public void setParam(AudroBuyApi param) {
        this.param = param;
    }
}
