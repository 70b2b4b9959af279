package com.selrivia.practiceapp.beans;

/**
 * POJO for the signed-in user (UserInfoTable)
 */
public class UserInfoBean extends BaseBean {
    private String loginid;
    private String userName;
    private String password;
    private String courseCode;
    private int loginType;
    private boolean isImgCapture;
    private boolean isScreenInst;

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public boolean isImgCapture() {
        return isImgCapture;
    }

    public void setImgCapture(boolean imgCapture) {
        isImgCapture = imgCapture;
    }

    public boolean isScreenInst() {
        return isScreenInst;
    }

    public void setScreenInst(boolean screenInst) {
        isScreenInst = screenInst;
    }
}
