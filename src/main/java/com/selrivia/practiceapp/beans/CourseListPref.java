/*
 * Holds a list of CoursePrefBean entries; the list is null until setmCPList assigns one.
 */
package com.selrivia.practiceapp.beans;

import java.util.ArrayList;

public class CourseListPref {
    private ArrayList<CoursePrefBean> mCPList;

    public ArrayList<CoursePrefBean> getmCPList() {
        return mCPList;
    }

    public void setmCPList(ArrayList<CoursePrefBean> mCPList) {
        this.mCPList = mCPList;
    }
}
