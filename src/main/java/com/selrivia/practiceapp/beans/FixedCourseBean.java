package com.selrivia.practiceapp.beans;

import org.codehaus.jackson.annotate.JsonProperty;

import java.util.List;

/**
 * Course catalogue of a package as the server sends it: categories, each with its courses.
 * The nested classes are read by Jackson.
 */
public class FixedCourseBean {

    /**
     * A category and its courses
     */
    public static class CategoryArr {
        /**
         * The nested classes are static, so Jackson can create them without a FixedCourseBean
         * instance.
         */
        private String categoryID;
        private String categoryName;
        /**
         * Filled through either setCourseArr or setLoginCourseArr. If a reply held both keys, the
         * one read last would win.
         */
        private CourseArr courseArr;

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

        public CourseArr getCourseArr() {
            return courseArr;
        }

        public void setCourseArr(CourseArr courseArr) {
            this.courseArr = courseArr;
        }

        /**
         * The login reply spells the key "CourseArr"; the package reply "courseArr".
         */
        @JsonProperty("CourseArr")
        public void setLoginCourseArr(CourseArr courseArr) {
            // Writes the same field as setCourseArr, so getCourseArr works for both login and
            // package replies.
            this.courseArr = courseArr;
        }
    }

    /**
     * Courses of a category; courseData may be null
     */
    public static class CourseArr {
        /**
         * Can be null when a category has no course list, so check before iterating.
         */
        private List<CourseData> courseData;

        public List<CourseData> getCourseData() {
            return courseData;
        }

        public void setCourseData(List<CourseData> courseData) {
            this.courseData = courseData;
        }
    }

    /**
     * One course: edgeID becomes CourseBean.cEdgeID, courseID CourseBean.data
     */
    public static class CourseData {
        /**
         * Copied into CourseBean.cEdgeID, while courseID becomes CourseBean.data.
         */
        private String edgeID;
        private String courseID;
        private String name;
        private String desc;
        private String imgPath;

        public String getEdgeID() {
            return edgeID;
        }

        public void setEdgeID(String edgeID) {
            this.edgeID = edgeID;
        }

        public String getCourseID() {
            return courseID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }
}
