/*
 * Holds a single package_code string, which AudroPkgReq carries as its param.
 */
package com.selrivia.practiceapp.adurobeans;

public class AudroPkgApi {

    private String package_code;


    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }
}
