package com.selrivia.practiceapp.beans;

/**
 * POJO for BaseClass
 */
public class BaseBean {

    /**
     * type of POJO object
     */
    private int type;
    /**
     * time of POJO object created and saved {@link DateBean}
     */
    private DateBean writeTime;

    /**
     * Null unless set; no timestamp is filled in automatically.
     */
    public DateBean getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(DateBean writeTime) {
        this.writeTime = writeTime;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
