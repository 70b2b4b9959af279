package com.selrivia.practiceapp.jsinterface;

/**
 * MCQ practice picked on the page: its edge id and name.
 */
public class McqDashBoardArray {

	private String uid;
	private String practiceName;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPracticeName() {
		return practiceName;
	}

	public void setPracticeName(String practiceName) {
		this.practiceName = practiceName;
	}
}
