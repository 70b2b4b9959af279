/*
 * Links one package code to one course edge ID, so a package with several courses needs one
 * instance per course. Both fields are null until set.
 */
package com.selrivia.practiceapp.beans;

/*
    class relationship between package code and coursess
 */
public class PackageCourseMapBean extends BaseBean{
    private String package_code;
    private String cEdgeID;

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public String getcEdgeID() {
        return cEdgeID;
    }

    public void setcEdgeID(String cEdgeID) {
        this.cEdgeID = cEdgeID;
    }
}
