/*
 * Keeps a single visit's day, role, user id and full timestamp as strings.
 */
package com.selrivia.practiceapp.adurobeans;

/**
 * One visit: date matches Visitor_Entry_table.visit_date, date_with_time is yyyy-MM-dd HH:mm:ss.
 */
public class VisitingUserData {

    private String date;
    private String role;
    private String user_id;
    /**
     * Neither date field is parsed or checked here, so a wrongly formatted string passes through
     * unchanged.
     */
    private String date_with_time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDate_with_time() {
        return date_with_time;
    }

    public void setDate_with_time(String date_with_time) {
        this.date_with_time = date_with_time;
    }
}
