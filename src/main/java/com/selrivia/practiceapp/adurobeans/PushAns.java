/*
 * Holds one submitted answer: the test, question and answer ids from the sample above, plus course
 * and package codes, a date in ms, essay text and media file text. All eight fields are Strings
 * that stay null until set, and no accessor converts or checks them.
 */
package com.selrivia.practiceapp.adurobeans;

public class PushAns {

    /**
     * test_uniqid : 1234
     * ques_uniqid : 78
     * ans_uniqid : 9
     */

    private String test_uniqid;
    private String ques_uniqid;
    private String ans_uniqid;

    private String course_code;
    private String package_code;
    /**
     * date_ms is kept as a String, unlike the long millisecond fields in Track, so it must be
     * parsed before times can be compared or added.
     */
    private String date_ms;
    private String essay_answer;
    /**
     * av_media_files is a single String, not a list, so several files have to be combined into it
     * by the caller.
     */
    private String av_media_files;

    public String getAv_media_files() {
        return av_media_files;
    }

    public void setAv_media_files(String av_media_files) {
        this.av_media_files = av_media_files;
    }

    public String getEssay_answer() {
        return essay_answer;
    }

    public void setEssay_answer(String essay_answer) {
        this.essay_answer = essay_answer;
    }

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

    public String getDate_ms() {
        return date_ms;
    }

    public void setDate_ms(String date_ms) {
        this.date_ms = date_ms;
    }

    public String getTest_uniqid() {
        return test_uniqid;
    }

    public void setTest_uniqid(String test_uniqid) {
        this.test_uniqid = test_uniqid;
    }

    public String getQues_uniqid() {
        return ques_uniqid;
    }

    public void setQues_uniqid(String ques_uniqid) {
        this.ques_uniqid = ques_uniqid;
    }

    public String getAns_uniqid() {
        return ans_uniqid;
    }

    public void setAns_uniqid(String ans_uniqid) {
        this.ans_uniqid = ans_uniqid;
    }
}
