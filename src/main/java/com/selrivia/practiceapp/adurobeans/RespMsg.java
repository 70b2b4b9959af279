package com.selrivia.practiceapp.adurobeans;

/**
 * retVal holding only the server's message text.
 */
public class RespMsg {

    /**
     * The reply's message text, stored as received.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
