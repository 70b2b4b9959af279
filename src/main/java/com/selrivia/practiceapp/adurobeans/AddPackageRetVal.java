package com.selrivia.practiceapp.adurobeans;

import java.util.List;

/**
 * retVal of a successful package reply: the packages with their courses.
 */
public class AddPackageRetVal {

    /**
     * Null until set. The getter returns the held list itself, not a copy.
     */
    private List<PackageInfoAudro> packageInfo;

    public List<PackageInfoAudro> getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(List<PackageInfoAudro> packageInfo) {
        this.packageInfo = packageInfo;
    }
}
