/*
 * Mutable record of one test entry: edge, test, question and answer ids, an int score, course and
 * package codes, a media-files string, an essay answer and a millisecond count. Each getter and
 * setter passes its field straight through.
 */
package com.selrivia.practiceapp.beans;

public class TestTableBean extends BaseBean {
    private String edgeId;
    private String testUid;
    private String queUid;
    private String ansUid;
    /**
     * Primitive int, so an unset score reads as 0 and cannot be told apart from a real zero.
     */
    private int score;
    private String course_code;
    private String package_code;
    private String av_media_files;

    /**
     * These accessors sit above the declaration of their field; Java allows fields anywhere in the
     * class body, so the order has no effect.
     */
    public String getEssay_answer() {
        return essay_answer;
    }

    public void setEssay_answer(String essay_answer) {
        this.essay_answer = essay_answer;
    }

    private String essay_answer;
    /**
     * Kept as a raw long; no conversion to a date type happens here.
     */
    private long dateMS;

    public String getCourse_code() {
        return course_code;
    }

    public void setCourse_code(String course_code) {
        this.course_code = course_code;
    }

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public String getAv_media_files() {
        return av_media_files;
    }

    public void setAv_media_files(String av_media_files) {
        this.av_media_files = av_media_files;
    }

    public String getEdgeId() {
        return edgeId;
    }

    public void setEdgeId(String edgeId) {
        this.edgeId = edgeId;
    }

    public String getTestUid() {
        return testUid;
    }

    public void setTestUid(String testUid) {
        this.testUid = testUid;
    }

    public String getQueUid() {
        return queUid;
    }

    public void setQueUid(String queUid) {
        this.queUid = queUid;
    }

    public String getAnsUid() {
        return ansUid;
    }

    public void setAnsUid(String ansUid) {
        this.ansUid = ansUid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getDateMS() {
        return dateMS;
    }

    public void setDateMS(long dateMS) {
        this.dateMS = dateMS;
    }
}
