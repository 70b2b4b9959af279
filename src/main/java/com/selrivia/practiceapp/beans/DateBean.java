/*
 * Wraps an epoch-millisecond timestamp, taking either a given value or the current time, and
 * formats it for display.
 */
package com.selrivia.practiceapp.beans;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * POJO for Date
 */
public class DateBean {
    public DateBean(long dt){
        this.longDate = dt;
    }
    public DateBean(){
        longDate = (new Date()).getTime();
    }
    /**
     * date as epoch milliseconds
     */
    private long longDate;

    public long getLongDate() {
        return longDate;
    }

    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    @Override
    public String toString() {
        // A new formatter is created on every call, so no SimpleDateFormat, which is not
        // thread-safe, is shared; the zone comes from the ID "IST", not from the device default.
        DateFormat istFormat = new SimpleDateFormat();
        TimeZone istTime = TimeZone.getTimeZone("IST");
        istFormat.setTimeZone(istTime);
        Date dt = new Date(getLongDate());
        return istFormat.format(dt);
    }
}
