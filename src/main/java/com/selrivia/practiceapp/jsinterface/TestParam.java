/*
 * Holds one test record's date and three unique ids, with a getter and setter for each field and
 * no checks.
 */
package com.selrivia.practiceapp.jsinterface;

public class TestParam {

	/**
	 * A long, while AssesmentScore keeps dateMS as an int, so copying this value across needs an
	 * explicit cast.
	 */
	private long date_ms;
	private String test_uniqid;
	private String ques_uniqid;
	private String ans_uniqid;

	public long getDate_ms() {
		return date_ms;
	}

	public void setDate_ms(long date_ms) {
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
