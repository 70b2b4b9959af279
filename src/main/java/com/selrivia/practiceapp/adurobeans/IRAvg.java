package com.selrivia.practiceapp.adurobeans;

public class IRAvg {

    /**
     * Edge/node id of the course.
     */
    private String edge_id;
    /**
     * Average IR data of the user
     */
    private float avgir;

    public String getEdge_id() {
        return edge_id;
    }

    public void setEdge_id(String edge_id) {
        this.edge_id = edge_id;
    }

    public float getAvgir() {
        return avgir;
    }

    public void setAvgir(float avgir) {
        this.avgir = avgir;
    }
}
