/*
 * Keeps one category's id and display name as strings. As a BaseBean it fits the BaseBean lists
 * the adapters take.
 */
package com.selrivia.practiceapp.adurobeans;

import com.selrivia.practiceapp.beans.BaseBean;

/**
 * Course category row (Category_Table).
 */
public class CategoryBean extends BaseBean {

    /**
     * The key that CategoryCourseMapBean.categoryID refers to.
     */
    private String categoryID;
    private String categoryName;

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
