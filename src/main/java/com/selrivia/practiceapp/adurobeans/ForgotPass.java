/*
 * Holder of client, class_name and login_id strings, which ForgotPassReq carries as its param.
 * Each accessor just stores or returns its field, with no checks.
 */
package com.selrivia.practiceapp.adurobeans;

public class ForgotPass {

    private  String client;

    private String class_name;

    private  String login_id;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }
}
