/*
 * Carries an edge id with start and end times kept as Strings, unlike Track, where they are long.
 * Unset values are null, so any parsing of them must handle null and non-numeric text.
 */
package com.selrivia.practiceapp.adurobeans;

public class TrackArray {
    private String edge_id;

    public String getEdge_id() {
        return edge_id;
    }

    public void setEdge_id(String edge_id) {
        this.edge_id = edge_id;
    }

    public String getStart_date_ms() {
        return start_date_ms;
    }

    public void setStart_date_ms(String start_date_ms) {
        this.start_date_ms = start_date_ms;
    }

    public String getEnd_date_ms() {
        return end_date_ms;
    }

    public void setEnd_date_ms(String end_date_ms) {
        this.end_date_ms = end_date_ms;
    }

    private String start_date_ms;
    private String end_date_ms;
}
