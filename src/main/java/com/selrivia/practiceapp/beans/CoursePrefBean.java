/*
 * Records, for one course, its course edge ID, scene edge ID, package code and a long duration.
 * Unlike most beans here it does not extend BaseBean, so it has no type or writeTime.
 */
package com.selrivia.practiceapp.beans;

public class CoursePrefBean {
    private String scnEdgeId;
    private String cEdgeId;
    private long duration;
    private String package_code;

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public String getcEdgeId() {
        return cEdgeId;
    }

    public void setcEdgeId(String cEdgeId) {
        this.cEdgeId = cEdgeId;
    }

    public String getScnEdgeId() {
        return scnEdgeId;
    }

    public void setScnEdgeId(String scnEdgeId) {
        this.scnEdgeId = scnEdgeId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
