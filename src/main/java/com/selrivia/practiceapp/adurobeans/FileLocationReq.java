/*
 * Request body with a FileType param that declares its own token and decree fields. Its overriding
 * accessors read and write these fields, so the matching fields inside Audro are never touched
 * through this type.
 */
package com.selrivia.practiceapp.adurobeans;

public class FileLocationReq extends Audro {

    private String token;

    private  String decree;

    private FileType param;

    public FileType getParam() {
        return param;
    }

    public void setParam(FileType param) {
        this.param = param;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getDecree() {
        return decree;
    }

    @Override
    public void setDecree(String decree) {
        this.decree = decree;
    }
}
