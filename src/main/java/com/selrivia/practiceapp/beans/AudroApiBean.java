package com.selrivia.practiceapp.beans;

/**
 * POJO for module
 */
public class AudroApiBean extends BaseBean {
    /**
     * ID of AudroAPi
     */
    private String audroApiID;
    /**
     * type of AudroAPi
     * <ul>
     *     <li>Login</li>
     *     <li>GetIRAverage</li>
     *     <li>PushIR</li>
     *     <li>Tracking</li>
     * </ul>
     */
    private AudroApi apiType; //eg Login,GetIRAverage,PushIR,Tracking
    /**
     * time of API invoked {@link DateBean}
     */
    private DateBean pushTime;
    /**
     * time of api comes back from server  {@link DateBean}
     */
    private DateBean pullTime;

    public String getAudroApiID() {
        return audroApiID;
    }

    public void setAudroApiID(String audroApiID) {
        this.audroApiID = audroApiID;
    }

    /**
     * Nested enum that AudroApiBean's apiType actually refers to; it shadows the empty top-level
     * AudroApi inside this class.
     */
    public enum AudroApi{
        Login,GetIRAverage,PushIR,Tracking
    }

    /**
     * Null until a type is set, since the field has no default.
     */
    public AudroApi getApiType() {
        return apiType;
    }

    public void setApiType(AudroApi apiType) {
        this.apiType = apiType;
    }

    /**
     * pushTime marks the call and pullTime the reply; both may be null until set.
     */
    public DateBean getPushTime() {
        return pushTime;
    }

    public void setPushTime(DateBean pushTime) {
        this.pushTime = pushTime;
    }

    public DateBean getPullTime() {
        return pullTime;
    }

    public void setPullTime(DateBean pullTime) {
        this.pullTime = pullTime;
    }
}
