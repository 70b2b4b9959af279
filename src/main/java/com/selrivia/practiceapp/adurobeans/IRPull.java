package com.selrivia.practiceapp.adurobeans;

import java.util.ArrayList;

public class IRPull {

    /**
     * this will let user know the max IR data
     * in calculated data list.
     */
    private float maxir;

    /**
     * Avg IR data object list
     */
    private ArrayList<IRAvg> avg_irs;

    public float getMaxir() {
        return maxir;
    }

    public void setMaxir(float maxir) {
        this.maxir = maxir;
    }

    public ArrayList<IRAvg> getAvg_irs() {
        return avg_irs;
    }

    public void setAvg_irs(ArrayList<IRAvg> avg_irs) {
        this.avg_irs = avg_irs;
    }
}
