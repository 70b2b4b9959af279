/*
 * Keeps one course-to-category link as two id strings.
 */
package com.selrivia.practiceapp.adurobeans;

import com.selrivia.practiceapp.beans.BaseBean;

/**
 * Maps a course cEdgeID to a categoryID (Category_Course_Mapping_Table).
 */
public class CategoryCourseMapBean extends BaseBean {

    /**
     * The same course id that CourseBean.cEdgeID holds.
     */
    private String cEdgeID;
    private String categoryID;

    public String getcEdgeID() {
        return cEdgeID;
    }

    public void setcEdgeID(String cEdgeID) {
        this.cEdgeID = cEdgeID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }
}
