/*
 * Describes one course version: course code, version, edge id, an action string and a list of
 * VersionChapterAudro chapters. Every field is a String or a list and stays null until set.
 */
package com.selrivia.practiceapp.adurobeans;

import java.util.List;

public class VersionCourseAudro {
    private String course_code;
    private String version;
    private String edgeId;
    private String action;
    private List<VersionChapterAudro> chapters;

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEdgeId() {
        return edgeId;
    }

    public void setEdgeId(String edgeId) {
        this.edgeId = edgeId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Returns the stored chapter list itself, so edits made through it change this object.
     */
    public List<VersionChapterAudro> getChapters() {
        return chapters;
    }

    public void setChapters(List<VersionChapterAudro> chapters) {
        this.chapters = chapters;
    }
}
