package com.selrivia.practiceapp.adurobeans;

/**
 * retVal of a reply read as AduroLoginResp: the session token and the server's message.
 */
public class LoginToken {

    /**
     * Session token of the reply. msg holds the server's text, stored unchanged.
     */
    private String token;
    private String msg;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
