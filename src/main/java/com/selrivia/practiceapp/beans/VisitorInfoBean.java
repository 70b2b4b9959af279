/*
 * Holds a visit_date string and an is_synch int, each with a direct getter and setter.
 */
package com.selrivia.practiceapp.beans;

public class VisitorInfoBean extends BaseBean {
    private String visit_date;

    public String getVisit_date() {
        return visit_date;
    }

    public void setVisit_date(String visit_date) {
        this.visit_date = visit_date;
    }

    /**
     * Stored as int, not boolean, so it starts at 0.
     */
    private int is_synch;

    public int getIs_synch() {
        return is_synch;
    }

    public void setIs_synch(int is_synch) {
        this.is_synch = is_synch;
    }
}
