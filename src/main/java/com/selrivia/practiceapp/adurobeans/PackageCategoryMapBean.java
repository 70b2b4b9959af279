/*
 * Maps one package code to one category ID, adding these two String fields to whatever BaseBean
 * provides.
 */
package com.selrivia.practiceapp.adurobeans;

import com.selrivia.practiceapp.beans.BaseBean;

public class PackageCategoryMapBean extends BaseBean{

    /**
     * package_code : 9EHE
     * categoryID : CbdyajuidmHXNYTeODlI5GCfBtDr
     */

    private String package_code;
    /**
     * Unset fields stay null, and neither setter checks or trims its input.
     */
    private String categoryID;

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }
}
