package com.selrivia.practiceapp.beans;

/**
 * POJO for a screen instruction (ScreenInstTable)
 */
public class ScreenInstBean extends BaseBean {
    /**
     * Kind of title; stored by name. The code names no constant.
     */
    public enum TitleType {
    }

    private String screenID;
    private String title;
    private TitleType titleType;
    private String msg;
    private boolean enable;

    public String getScreenID() {
        return screenID;
    }

    public void setScreenID(String screenID) {
        this.screenID = screenID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TitleType getTitleType() {
        return titleType;
    }

    public void setTitleType(TitleType titleType) {
        this.titleType = titleType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
