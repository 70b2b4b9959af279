/*
 * Holds a response code and a response string; unlike most of its neighbours it does not extend
 * BaseBean.
 */
package com.selrivia.practiceapp.beans;

public class ServerResponseBean {
    /**
     * Starts at -1 rather than 0, so an unset code differs from a zero code.
     */
    private int serRespCode = -1;
    private String serRespStr = null;

    public int getSerRespCode() {
        return this.serRespCode;
    }

    public void setSerRespCode(int serRespCode) {
        this.serRespCode = serRespCode;
    }

    public String getSerRespStr() {
        return this.serRespStr;
    }

    public void setSerRespStr(String serRespStr) {
        this.serRespStr = serRespStr;
    }
}
